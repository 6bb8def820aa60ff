/*
 * Reads and writes small integer settings in one private SharedPreferences file, looked up by the
 * static key strings below. Every accessor opens that file through getPrefs, so renaming the file
 * or a key cuts off any values already stored under it.
 */
package com.lanvevan;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    private static String cameraFacingKey = "flag";
    private static String flashFlagKey = "flag_flash";
    private static String compressImageFlagKey = "commpress_image_flag";
    private static String engLenKey = "eng_len";
    private static String compressFlagKey = "commpress_flag";


    public static int getCameraFacing(Context ctx) {
        // Returns 0 when no camera facing has been stored yet.
        return getPrefs(ctx).getInt(cameraFacingKey, 0);
    }
    public static void setCameraFacing(Context ctx, int facing) {
        SharedPreferences prefs = getPrefs(ctx);
        SharedPreferences.Editor edit = prefs.edit();
        // commit writes synchronously and blocks the calling thread until the write finishes.
        edit.putInt(cameraFacingKey, facing).commit();
    }


    public static int getFlashFlag(Context ctx) {
        // Returns 0 when no flash flag has been stored yet.
        return getPrefs(ctx).getInt(flashFlagKey, 0);
    }

    private static SharedPreferences getPrefs(Context ctx){
        return ctx.getSharedPreferences("com.example.test", Context.MODE_PRIVATE);
    }


}
