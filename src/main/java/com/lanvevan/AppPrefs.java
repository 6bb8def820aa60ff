package com.lanvevan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static accessors for ints in one private preferences file. Keys that were never set read as 0.
 */
public class AppPrefs {

    private static String flagKey = "flag";
    private static String flashFlagKey = "flag_flash";
    private static String compressImageFlagKey = "commpress_image_flag";
    private static String engLenKey = "eng_len";
    private static String compressFlagKey = "commpress_flag";


    public static int getFlag(Context ctx) {
        return getPrefs(ctx).getInt(flagKey, 0);
    }
    public static void setFlag(Context ctx, int flag) {
        SharedPreferences prefs = getPrefs(ctx);
        SharedPreferences.Editor edit = prefs.edit();
        // commit() writes synchronously, so the value is stored by the time this returns.
        edit.putInt(flagKey, flag).commit();
    }


    public static int getFlashFlag(Context ctx) {
        return getPrefs(ctx).getInt(flashFlagKey, 0);
    }

    private static SharedPreferences getPrefs(Context ctx){
        return ctx.getSharedPreferences("com.example.test", Context.MODE_PRIVATE);
    }


}
