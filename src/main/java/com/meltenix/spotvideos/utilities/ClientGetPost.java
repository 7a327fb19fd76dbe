package com.meltenix.spotvideos.utilities;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;

/**
 * Fetches a feed URL and parses its body as a JSON object.
 */
public class ClientGetPost {

    /**
     * GETs the URL and returns its body as a JSON object. When the system property
     * spotvideos.feedHost is set (such as http://127.0.0.1:8000) it takes the place of the URL's
     * scheme and host. Throws on an HTTP error or a body that is not a JSON object.
     */
    public static JSONObject getPostClient(String url) throws Exception {
        String feedHost = System.getProperty("spotvideos.feedHost");
        if (feedHost != null && !feedHost.isEmpty()) {
            url = url.replaceFirst("^[^:/]+://[^/]+", Matcher.quoteReplacement(feedHost));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
