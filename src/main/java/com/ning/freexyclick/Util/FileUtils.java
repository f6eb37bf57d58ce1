/*
 * Static helpers for files and Base64 text: writing a string to a file, reading a file back as one
 * string, converting between file bytes and Base64, Base64 encoding and decoding of plain strings,
 * and formatting a file size for display. String and byte conversions use the platform default
 * charset. Reading helpers catch their own errors, while the Base64 file helpers pass exceptions
 * to the caller.
 */
package com.ning.freexyclick.Util;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class FileUtils {
    /**
     * Uses the platform default charset. A failed write throws, so the caller can report it.
     */
    public static void saveStringToFile(String content, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
    }

    /**
     * Returns the file's lines joined without line breaks, null if the file does not exist, or
     * whatever was read before an error.
     */
    public static String getFileString(File f) {
        if (f.exists()) {
            InputStream instream = null;
            String result = "";
            BufferedReader reader = null;
            try {
                instream = new FileInputStream(f);
                reader = new BufferedReader(new InputStreamReader(instream));
                String line = "";

                // readLine strips line endings, so "a\nb" becomes "ab".
                while ((line = reader.readLine()) != null) {
                    result = result + line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                    instream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
        return null;

    }

    /**
     * Reads the whole file into a buffer sized to its length and encodes it as one Base64 line
     * with no line breaks.
     */
    public static String fileToBase64String(String filePath) throws Exception {
        File file = new File(filePath);
        try (FileInputStream inputFile = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            return Base64.encodeToString(buffer, Base64.NO_WRAP);
        }
    }

    public static void base64StringToFile(String base64Data, String path) throws Exception {
        // DEFAULT decoding accepts both wrapped and NO_WRAP input. Input that is not Base64 throws
        // IllegalArgumentException to the caller.
        byte[] bytes = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(bytes);
        }
    }

    /**
     * Same reading steps as getFileString: lines joined without breaks, null for a missing file.
     */
    public static String readFileToString(File f) {
        if (f.exists()) {
            InputStream instream = null;
            String result = "";
            BufferedReader reader = null;
            try {
                instream = new FileInputStream(f);
                reader = new BufferedReader(new InputStreamReader(instream));
                String line = "";

                while ((line = reader.readLine()) != null) {
                    result = result + line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                    instream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Gives single-line Base64 of the string's default-charset bytes, for example "hi" becomes
     * "aGk=". decodeString reverses it.
     */
    public static String encode(String con) {
        return Base64.encodeToString(con.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Invalid Base64 gives "" instead of an exception.
     */
    public static String decodeString(String con) {
        try {
            byte[] bytes = Base64.decode(con, Base64.DEFAULT);
            return new String(bytes);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Expects Base64 of decimal digits, so Base64 of "42" gives 42. Text that is not Base64 or
     * not a number gives 0.
     */
    public static int decode(String con) {
        try {
            byte[] bytes = Base64.decode(con, Base64.DEFAULT);
            return Integer.parseInt(new String(bytes));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Get File Size
     * <p>
     * <b>Example</b> {@code FileUtils.getFileSize(new File("/root/a/aa.mp3"))} , result: 152KB
     *
     * @param f file
     * @return file size
     */
    public static String getFileSize(final File f) {
        long size = 0;
        if (f.exists() && f.isFile()) {
            size = f.length();
            // "#.00" keeps two decimals: 1536 bytes is 1536 / 1024 = 1.5, shown as "1.50KB".
            DecimalFormat df = new DecimalFormat("#.00");
            String fileSizeString;
            // Below 1024 bytes the "#" pattern prints a whole number, for example "500B".
            if (size < 1024) {
                df = new DecimalFormat("#");
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1048576) {
                fileSizeString = df.format((double) size / 1024) + "KB";
            } else if (size < 1073741824) {
                fileSizeString = df.format((double) size / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) size / 1073741824) + "GB";
            }
            return fileSizeString;
        } else if (f.exists() && f.isDirectory()) {
            return "";
        } else {
            return "0BT";
        }
    }
}
