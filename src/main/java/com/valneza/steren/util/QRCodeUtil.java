/*
 * Renders text as a QR code bitmap using ZXing. Three fixed-size shortcuts and a width/height
 * overload all reach the eight-argument method with UTF-8, error correction level H, margin 2 and
 * black on white. That method checks its input, encodes the text to a bit matrix, maps each cell
 * to one of the two colors and copies the result into an ARGB_8888 bitmap. It returns null when
 * the input is rejected or encoding fails.
 */
package com.valneza.steren.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.Map;

import javax.annotation.Nullable;

public class QRCodeUtil {

    /**
     * Side lengths in pixels for the square shortcut sizes: 100, 200 and 300.
     */
    private static final int SMALL_SIZE = 100;
    private static final int NORMAL_SIZE = 200;
    private static final int BIG_SIZE = 300;


    public static Bitmap createSmallQRCodeBitmap(String content) {
        return createQRCodeBitmap(content,
                SMALL_SIZE,
                SMALL_SIZE);
    }

    public static Bitmap createQRCodeBitmap(String content) {
        return createQRCodeBitmap(content,
                NORMAL_SIZE,
                NORMAL_SIZE);
    }

    public static Bitmap createBigQRCodeBitmap(String content) {
        return createQRCodeBitmap(content,
                BIG_SIZE,
                BIG_SIZE);
    }


    /**
     * 描述：生成二维码位图
     *
     * @param width  位图的宽
     * @param height 位图的高
     * @return Bitmap对象
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // Fills in the default encoding settings and colors, so the caller chooses only the
        // content and the size.
        return createQRCodeBitmap(content,
                width,
                height,
                "UTF-8",
                "H",
                "2",
                Color.BLACK,
                Color.WHITE);
    }

    /**
     * 描述：生成二维码位图
     *
     * @param content              二维码文本内容
     * @param width                位图的宽
     * @param height               位图的高
     * @param characterSet         字符集/字符转码格式
     * @param errorCorrectionLevel 容错级别
     * @param margin               空白边距
     * @param colorBlack           黑色色块的自定义颜色值
     * @param colorWhite           白色色块的自定义颜色值
     * @return Bitmap对象，失败时为null
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content,
                                            int width,
                                            int height,
                                            @Nullable String characterSet,
                                            @Nullable String errorCorrectionLevel,
                                            @Nullable String margin,
                                            int colorBlack,
                                            int colorWhite) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            // Null or empty content returns null without calling the encoder.
            return null;
        }
        // Only negative sizes are turned away here.
        if (width < 0 || height < 0) {
            return null;
        }
        // Each hint is added only when its string is non-empty, so passing null or "" leaves
        // ZXing's default for that setting.
        try {
            // 配置参数
            Map<EncodeHintType, Object> hints = new Hashtable<>();
            // 字符转码格式
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            // 容错级别
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            // 设置空白边距的宽度
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            // 生成二维码相关配置
            BitMatrix bitMatrix = new QRCodeWriter().encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    width,
                    height,
                    hints
            );
            // 位图数据
            int[] pixels = new int[width * height];
            // The matrix is read over the requested width and height, one cell per pixel, and
            // stored row by row: for width 200, the point x=5, y=2 lands at index 2 * 200 + 5 =
            // 405.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // 黑色块用自定义的黑色值，否则用自定义的白色值
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = colorBlack;
                    } else {
                        pixels[y * width + x] = colorWhite;
                    }
                }
            }

            // 创建Bitmap对象
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A stride equal to width matches the array's row-by-row layout, so each slice of
            // width values fills exactly one bitmap row.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught here; after it is printed, the method falls through
            // to return null.
            e.printStackTrace();
        }
        return null;
    }

}
