package com.rd.rdnordic.ruwatchdial.natives;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rd.rdutils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Turns an image into the watch's bitmap: a 5-byte header (width and height, 2 bytes each,
 * high byte first, then a flag byte: 0x01 reversed, 0x02 compressed) followed by the pixels row
 * by row in RGB565, low byte first unless reversed. Compressed pixels come as runs: a count
 * (1 to 255) and the pixel that repeats.
 */
public class RuWatchDialNative {
    public static final int FLAG_REVERSE = 0x01;
    public static final int FLAG_COMPRESS = 0x02;

    /**
     * @param image the image file's bytes as hex text (ByteUtils.byteToString2)
     * @return the watch bitmap, or an empty array when the image cannot be decoded
     */
    public static byte[] imageToWatchBmp(String image, boolean reverse, boolean compress) {
        byte[] imageBytes = ByteUtils.string2Byte2(image);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap == null) {
            return new byte[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(width >> 8);
        out.write(width);
        out.write(height >> 8);
        out.write(height);
        out.write((reverse ? FLAG_REVERSE : 0) | (compress ? FLAG_COMPRESS : 0));
        int i = 0;
        while (i < pixels.length) {
            int rgb565 = toRgb565(pixels[i]);
            int run = 1;
            if (compress) {
                while (run < 255 && i + run < pixels.length && toRgb565(pixels[i + run]) == rgb565) {
                    run++;
                }
                out.write(run);
            }
            if (reverse) {
                out.write(rgb565 >> 8);
                out.write(rgb565);
            } else {
                out.write(rgb565);
                out.write(rgb565 >> 8);
            }
            i += run;
        }
        return out.toByteArray();
    }

    private static int toRgb565(int argb) {
        int red = (argb >> 16) & 0xff;
        int green = (argb >> 8) & 0xff;
        int blue = argb & 0xff;
        return ((red >> 3) << 11) | ((green >> 2) << 5) | (blue >> 3);
    }
}
