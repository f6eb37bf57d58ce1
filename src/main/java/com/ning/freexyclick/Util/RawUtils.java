/*
 * Reads a raw resource fully into memory in 4096-byte chunks and decodes it as UTF-8 text.
 */
package com.ning.freexyclick.Util;

import com.ning.freexyclick.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class RawUtils {
    /** 读取raw文件的全部文本，失败返回null */
    public static String readFromRaw(int rawID) {
        try (InputStream in = MyApp.getContext().getResources().openRawResource(rawID)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once, after all bytes are collected, keeps multi-byte characters that were
            // split across chunk boundaries intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
