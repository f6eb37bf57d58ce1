/*
 * Registers this device's ID with the server each time regist() is called. regist() starts a
 * worker thread that POSTs the ID, records success in DataUtil and reports the outcome through the
 * listener. A single eagerly created instance is shared through getInstance().
 */
package com.ning.freexyclick.Util;

import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.inteface.OnBasicListener;
import com.ning.freexyclick.wxapi.PhoneUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 与服务器的通信
 */
public class HttpUtilNew {
    private static final HttpUtilNew ourInstance = new HttpUtilNew();

    public static HttpUtilNew getInstance() {
        return ourInstance;
    }

    private HttpUtilNew() {
    }

    /** 在子线程把设备码注册到服务器，成功后记下已注册 */
    public void regist(final OnBasicListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(ADSDK.HOST + "/regist").openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        // Sends a form-encoded body; for example, an ID of "ab c" goes out as
                        // userID=ab+c.
                        out.write(("userID=" + URLEncoder.encode(PhoneUtil.getIMEI(MyApp.getContext()), "UTF-8")).getBytes("UTF-8"));
                    }
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    // Only a 200 response counts as success, and the flag is stored before the
                    // listener runs, so the listener already sees it set.
                    if (code == HttpURLConnection.HTTP_OK) {
                        DataUtil.setUserRetist(MyApp.getContext(), true);
                        // Every listener call happens on the worker thread, never the main thread,
                        // so any UI work inside it must be posted back.
                        listener.result(true, "注册成功");
                    } else {
                        listener.result(false, "注册失败：" + code);
                    }
                } catch (Exception e) {
                    listener.result(false, "注册失败：" + e.getMessage());
                }
            }
        }.start();
    }
}
