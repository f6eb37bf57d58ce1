/*
 * Converts bitmaps to and from PNG files and Base64 text, and draws views into bitmaps. Failures
 * come back as null rather than being thrown.
 */
package com.ning.freexyclick.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import com.ning.freexyclick.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class ImgUtil {
    /** 保存图片到文件，返回文件路径，失败返回null */
    public static String saveBitmpToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 以名称保存图片到应用目录 */
    public static String saveBitmpToFile(Bitmap bitmap, String name) {
        // For example, the name "shot" is written to shot.png in the app's private files
        // directory, replacing any file already there.
        return saveBitmpToFile(bitmap, new File(MyApp.getContext().getFilesDir(), name + ".png"));
    }

    /** 图片转Base64文本 */
    public static String convertIconToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the text on one line and matches the flag in convertStringToIcon, so the
        // two methods round-trip.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Base64文本转图片，失败返回null */
    public static Bitmap convertStringToIcon(String str) {
        try {
            byte[] bytes = Base64.decode(str, Base64.NO_WRAP);
            // Bytes that are not an image make decodeByteArray return null; malformed Base64
            // throws, and that is also turned into null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** 把控件当前的画面画成图片 */
    public static Bitmap viewToBitmap(View view) {
        // Each side is clamped to at least 1 pixel because createBitmap rejects zero sizes, as it
        // would get for a view that has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 图片文件转Base64文本，失败返回null */
    public static String imageToBase64(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
