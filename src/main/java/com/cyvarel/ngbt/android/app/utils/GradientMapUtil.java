/*
 * Recolors a bitmap in place with a duotone effect. Pixels are reduced to luminance, stretched by
 * a contrast factor, then mapped linearly so that black becomes colorFrom and white becomes
 * colorTo. The ColorScheme overload turns the scheme's percentage opacity into a paint alpha
 * before delegating. Each pass draws the bitmap onto a Canvas backed by that same bitmap, so the
 * bitmap must be mutable and its pixels are overwritten. The optional grayscale pass always runs
 * before the duotone pass.
 */
package com.cyvarel.ngbt.android.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.cyvarel.ngbt.android.app.tiles.model.ColorScheme;

public class GradientMapUtil {

    private static final int MAX_OPACITY = 255;
    private static final int HUNDRED_PERCENT = 100;
    private static final float GRAYSCALE_SATURATION = 0.0f;
    private static final float DEFAULT_CONTRAST = 0.0f;

    private GradientMapUtil() {
    }

    /**
     * Turns a percentage into an inverted alpha: 0 gives 255, 100 gives 0, and 40 gives 255 -
     * 10200/100 = 153. Integer division truncates, so 33 gives 255 - 84 = 171, and percentages
     * outside 0–100 give results outside 0–255.
     */
    public static int convertOpacity(int percentage) {
        return MAX_OPACITY - ((MAX_OPACITY * percentage) / HUNDRED_PERCENT);
    }

    public static void applyDuotineColorFilterToBitmap(Bitmap bitmap, ColorScheme colorScheme, boolean convertToGrayscale) {
        applyDuotineColorFilterToBitmap(bitmap, colorScheme.getColorFrom(), colorScheme.getColorTo(), convertOpacity(colorScheme.getOpacity()), convertToGrayscale);
    }

    public static void applyDuotineColorFilterToBitmap(Bitmap bitmap, int colorFrom, int colorTo, int opacity, boolean convertToGrayscale) {
        // colo filter
        ColorFilter colorFilter = duotoneColorFilter(colorFrom, colorTo);

        // Convert if necessary
        if (convertToGrayscale) {
            // The grayscale pass rewrites the pixels first, so the duotone draw that follows reads
            // the already desaturated image.
            convertToGrayscale(bitmap);
        }

        // Apply color filter to bitmap
        applyColorFilterToBitmap(bitmap, colorFilter, opacity);
    }

    /**
     * Draws the bitmap onto itself through a saturation-zero filter, replacing each pixel with its
     * gray equivalent.
     */
    private static void convertToGrayscale(Bitmap bmpOriginal) {
        Canvas c = new Canvas(bmpOriginal);
        Paint paint = new Paint();
        ColorFilter colorFilter = getGrayscaleColorFilter();

        paint.setColorFilter(colorFilter);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
    }

    private static void applyColorFilterToBitmap(Bitmap bmpOriginal, ColorFilter colorFilter, int opacity) {
        Canvas c = new Canvas(bmpOriginal);
        Paint paint = new Paint();

        // Apply changes
        paint.setColorFilter(colorFilter);
        // With the default paint blending, this alpha mixes the filtered pixels over the
        // originals. At 255 the result is fully recolored; lower values let more of the original
        // image show through.
        paint.setAlpha(opacity);

        c.drawBitmap(bmpOriginal, 0, 0, paint);
    }

    public static ColorFilter getGrayscaleColorFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();

        // Adjust saturation
        colorMatrix.setSaturation(GRAYSCALE_SATURATION);

        // Apply matrix to filter
        return new ColorMatrixColorFilter(colorMatrix);
    }

    public static ColorFilter duotoneColorFilter(int colorFrom, int colorTo) {
        return duotoneColorFilter(colorFrom, colorTo, DEFAULT_CONTRAST);
    }

    public static ColorFilter duotoneColorFilter(int colorFrom, int colorTo, float contrast) {

        ColorMatrix gm = new ColorMatrix();

        // Converting to grayscale
        ColorMatrix cm2 = new ColorMatrix();
        // The three RGB rows share the same weights, so R, G and B all become one luminance value.
        // The weights sum to 1.0, so white stays 255 and black stays 0, while alpha passes through
        // unchanged.
        cm2.set(new float[] {
                0.2125f, 0.7154f, 0.0721f, 0, 0,
                0.2125f, 0.7154f, 0.0721f, 0, 0,
                0.2125f, 0.7154f, 0.0721f, 0, 0,
                0,      0,      0,      1, 0
        });

        // Adjust contrast
        ColorMatrix cm3 = new ColorMatrix();
        // Contrast 0 gives scale 1 and translate 0, which is the identity. Contrast 1 gives scale
        // 2 and translate (-1 + 0.5) * 255 = -127.5, so a mid value of 127.5 maps to 2 * 127.5 -
        // 127.5 = 127.5 and stays fixed while values on either side spread outward.
        float scale = contrast + 1.f;
        float translate = (-.5f * scale + .5f) * 255.f;
        cm3.set(new float[] {
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0
        });

        // Set color filter
        ColorMatrix cm4 = new ColorMatrix();
        // colorTo channels are the output reached at luminance 255, and colorFrom channels are the
        // output reached at luminance 0.
        float rAvg = Color.red(colorTo);
        float gAvg = Color.green(colorTo);
        float bAvg = Color.blue(colorTo);

        // Dark offset
        float rMin = Color.red(colorFrom);
        float gMin = Color.green(colorFrom);
        float bMin = Color.blue(colorFrom);

        // Each channel v maps to (to - from) / 255 * v + from. For example, with a red from of 20
        // and a red to of 220, v = 128 gives 200 * 128 / 255 + 20 ≈ 120.4. If to is below from,
        // the mapping runs downward.
        cm4.set(new float[] {
                (rAvg - rMin) / 255, 0, 0, 0, rMin,
                0, (gAvg - gMin) / 255, 0, 0, gMin,
                0, 0, (bAvg - bMin) / 255, 0, bMin,
                0, 0, 0, 1, 0,
        });

        // gm starts as the identity, and postConcat applies each added matrix after the ones
        // before it, so pixels go through grayscale, then contrast, then the color mapping.
        // Reordering these calls changes the result.
        gm.postConcat(cm2); // Converting to grayscale
        gm.postConcat(cm3); // Adjust contrast
        gm.postConcat(cm4); // Set color filter

        return new ColorMatrixColorFilter(gm);
    }
}
