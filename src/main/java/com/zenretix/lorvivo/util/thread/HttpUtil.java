/*
 * Sends blocking GET and form POST requests with HttpURLConnection and returns the reply body as
 * text. Both go through open, which routes the address through ServerAddress and sets timeouts,
 * and then through readBody, which turns a non-2xx status into an IOException. The connection is
 * disconnected in finally either way.
 */
package com.zenretix.lorvivo.util.thread;

import com.taltevan.base.common.ServerAddress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 同步HTTP请求，须在子线程调用
 * Addresses go through ServerAddress, so the server setting applies here as well.
 */
public class HttpUtil {
    /**
     * In milliseconds, used for both connecting and reading, so a stalled call fails after 15 s at
     * either stage.
     */
    private static final int TIMEOUT = 15000;

    /**
     * GET; the body of a 2xx reply as UTF-8 text. Any other status throws IOException.
     */
    public static String GetSendUpdate(String url) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod("GET");
            return readBody(connection);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * POST of params as form fields; the body of a 2xx reply as UTF-8 text. Any other status
     * throws IOException.
     */
    public static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // URLEncoder form-encodes each part. For example, key "q" with value "a b&c" gives
            // q=a+b%26c, and a null value is sent as the text null.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        // Encoded before the connection opens, so an encoding failure leaves no connection to
        // close.
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            return readBody(connection);
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerAddress.of(url)).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it has not gone yet and waits for the status line.
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            throw new IOException("HTTP " + code + " for " + connection.getURL());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4 KB chunks until the end of the stream and decodes the whole body at once,
            // so a multi-byte character split across chunks stays whole.
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
