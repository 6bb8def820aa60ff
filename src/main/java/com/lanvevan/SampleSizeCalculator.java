/*
 * Picks a decode sample size from the source bounds in options so that a decoded bitmap comes out
 * near the requested size.
 */
package com.lanvevan;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Calculates a sample size for decoding bitmaps at a requested size.
 */
public class SampleSizeCalculator {

    private Context context;

    public SampleSizeCalculator(Context context) {
        this.context = context;
    }

    /**
     * Reads options.outWidth and outHeight, so these must already hold the source size. Example:
     * 4000x3000 with 1000x1000 requested gives ratios 4 and 3, so 3 is chosen; 12,000,000/9 is
     * about 1,330,000, under 2,000,000, so 3 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;
        int inSampleSize = 1;

        if (originalHeight > reqHeight || originalWidth > reqWidth) {
            int heightRatio = Math.round((float) originalHeight / (float) reqHeight);
            int widthRatio = Math.round((float) originalWidth / (float) reqWidth);
            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
        }

        float originalArea = originalWidth * originalHeight;
        // The pixel budget is twice the requested area. While the sampled area is above it, the
        // size grows by one, not by powers of two.
        float targetArea = (reqWidth * reqHeight) * 2;

        // Calculate inSampleSize using area approximation
        for (float totalPixels = originalArea / (float) (inSampleSize * inSampleSize); totalPixels > targetArea; totalPixels = originalArea / (float) (inSampleSize * inSampleSize)) {
            inSampleSize++;
        }

        return inSampleSize;
    }

}
