/*
 * Sends one form POST and reads the whole reply body as UTF-8 text, with every failure path
 * returning null.
 */
package com.sydara.autopaint.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls of the licence client.
 */
public class HttpUtils {
    /**
     * POSTs the url-encoded form and returns the reply body, or null when the call fails or the
     * server does not answer 200.
     */
    public static String postDownloadJson(String url, String form) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("utf-8"));
            out.close();
            // A non-200 status returns before the body is read, and the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                body.write(buffer, 0, count);
            }
            in.close();
            return body.toString("utf-8");
        } catch (Exception ex) {
            return null;
        } finally {
            // The connection is null only when building or opening the URL threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
