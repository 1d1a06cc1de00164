/*
 * Shrinks a bitmap to fit a box while keeping its aspect ratio, then turns it into Base64 text of
 * a JPEG at quality 80.
 */
package com.cydario.common;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Scales a photo and encodes it for Unity.
 */
public class PhotoUtil {

    /**
     * 等比缩放到 maxWidth x maxHeight 以内；已在范围内的原样返回
     */
    public static Bitmap compBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        // The smaller ratio makes both sides fit: 1000x800 into 500x500 gives min(0.5, 0.625) =
        // 0.5, so the result is 500x400.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    /**
     * 图片转为 JPEG 后的 Base64 文本
     */
    public static String getBitmapStrBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Base64.DEFAULT wraps the output into lines, so the text contains newlines and a reader
        // must decode with a mode that accepts them.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
