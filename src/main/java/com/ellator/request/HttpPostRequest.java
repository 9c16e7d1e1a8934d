/*
 * A lazily created singleton whose fetch sends one form-encoded POST and returns the reply body as
 * text.
 */
package com.ellator.request;

import com.ellator.update.IoUtil;
import com.ellator.update.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 以POST方式请求服务器的交易。
 * 
 */
public final class HttpPostRequest {

    private static HttpPostRequest instance;

    private HttpPostRequest() {
    }

    public static synchronized HttpPostRequest getInstance() {
        if (instance == null) {
            instance = new HttpPostRequest();
        }
        return instance;
    }

    /**
     * Posts tradeId=trade as a form and returns the reply's text, or "" when the request fails.
     */
    public String fetch(String url, String trade) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = connection.getOutputStream();
            // The trade id is URL-encoded, so characters such as & or = cannot split the form
            // field. Both the encoding and the body bytes use UTF-8.
            os.write(("tradeId=" + URLEncoder.encode(trade, "UTF-8")).getBytes("UTF-8"));
            // Closing the output stream completes the request body before getResponseCode waits
            // for the reply.
            os.close();
            // Any status other than 200 falls through to the empty-string return, as does any
            // exception. A caller therefore sees the same empty string for a bad status, an I/O
            // error or an empty body.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return IoUtil.readStream(connection.getInputStream());
            }
        } catch (Exception e) {
            Logger.info("HttpPostRequest", "fetch failed: " + e);
        }
        return "";
    }
}
