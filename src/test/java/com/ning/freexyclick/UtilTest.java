/*
 * Tests two Util helpers directly: FileUtils' decoders on input that is not valid Base64, and
 * CarNumUtil.sendPost against a local HTTP server that answers with a gzip body.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertEquals;

import com.ning.freexyclick.Util.CarNumUtil;
import com.ning.freexyclick.Util.FileUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.GZIPOutputStream;

/** Issue 19: the small helpers in Util that no screen test reaches. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void textThatIsNotBase64DecodesToEmptyOrZero() {
        // A single character cannot form a Base64 group, yet neither decoder throws: one returns
        // an empty string and the other returns 0.
        assertEquals("", FileUtils.decodeString("a"));
        assertEquals(0, FileUtils.decode("a"));
    }

    @Test
    public void ocrReplyCompressedAsAskedIsReadAsText() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
            // A length of 0 sends a chunked body, because the gzipped size is not known in
            // advance.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(ex.getResponseBody())) {
                out.write("{\"words\":\"京A12345\"}".getBytes("UTF-8"));
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/aidemo";
            // The reply is compared in its decoded form, so sendPost must unzip a gzip
            // Content-Encoding before it returns the text.
            assertEquals("{\"words\":\"京A12345\"}", CarNumUtil.sendPost(url, "image=x"));
        } finally {
            server.stop(0);
        }
    }
}
