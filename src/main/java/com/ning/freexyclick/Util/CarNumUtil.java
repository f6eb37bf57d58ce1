package com.ning.freexyclick.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Singleton that owns a fixed pool of CPU_COUNT + 1 threads; for example, 4 cores give 5 threads.
 * OCR work runs on this pool.
 */
public class CarNumUtil {
    private static final String TAG = "CarNumUtil";

    private static final CarNumUtil ourInstance = new CarNumUtil();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int maximumPoolSize = CPU_COUNT * 2 + 1;

    /**
     * 固定大小的线程池
     */
    private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(CPU_COUNT + 1);

    public static CarNumUtil getInstance() {
        return ourInstance;
    }

    private CarNumUtil() {

    }

    /**
     * 向指定 URL 发送POST方法的请求
     *
     * @param url   发送请求的 URL
     * @param param 请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
     * @return 所代表远程资源的响应结果
     */

    public static String sendPost(String url, String param) {
        // The result stays empty unless the server answers 200, or if any step throws. It is never
        // null.
        String result = "";
        try {
            URL realUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            // POST方法
            conn.setRequestMethod("POST");
            // 设置通用的请求属性
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.9");
            conn.setRequestProperty("Connection", "keep-alive");
            String bdid = strToMD5(System.currentTimeMillis() + "");
            conn.setRequestProperty("Cookie", "BAIDUID=" + bdid + ":FG=1");
            conn.setRequestProperty("Origin", "https://cloud.baidu.com");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Safari/537.36");
            // The length counts the same default-charset bytes that are written below, so the two
            // must keep the same encoding.
            conn.setRequestProperty("Content-Length", param.getBytes().length + "");
            conn.setRequestProperty("Referer", "https://cloud.baidu.com/product/ocr/general");

            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // 获取URLConnection对象对应的输出流
            OutputStream os = conn.getOutputStream();
            os.write(param.getBytes());
            os.flush();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                // A hand-set Accept-Encoding turns off automatic unzipping, so it is done here.
                if ("gzip".equals(conn.getContentEncoding())) is = new GZIPInputStream(is);
                result = readIO(is);
            }
            conn.disconnect();
        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取文件内容
     */

    public static byte[] readFile(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len;
            while ((len = fis.read(bytes)) != -1) {
                baos.write(bytes, 0, len);
            }
            return baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * 文件流转字符串
     *
     * @param is
     * @return
     */
    public static String readIO(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len;
            while ((len = is.read(bytes)) != -1) {
                baos.write(bytes, 0, len);
            }
            // Decoding happens once, after the whole stream is buffered, so a multibyte UTF-8
            // character split across two chunks is not broken.
            return new String(baos.toByteArray(), "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    public void OCR(String imagePath) {
        LogUtil.d(TAG, "开始识别：" + imagePath);
        String base64 = ImgUtil.imageToBase64(imagePath);
        base64 = "data:image/png;base64," + base64;
        // Base64 contains '+', '/' and '='. Without encoding, they would be misread in the form
        // body.
        base64 = URLEncoder.encode(base64);
        final String param = "image={base64}&image_url=&type=license_plate&detect_direction=false".replace("{base64}", base64);
        // OCR returns at once. The request runs on the pool, and its result is only logged.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = sendPost("http://cloud.baidu.com/aidemo", param);
                    LogUtil.d(TAG, "识别成功：" + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * md5加密
     *
     * @param str
     * @return
     */
    public static String strToMD5(String str) {
        String value = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed. For example, byte -1 becomes 255, which gives "ff", and
                // 10 gets a leading zero to give "0a". So each of the 16 digest bytes always gives
                // two hex digits.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }

            value = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is a 32-character hex string, or an empty string if hashing throws.
        return value;
    }
}
