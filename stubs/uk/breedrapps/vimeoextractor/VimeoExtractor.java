// Replacement for the vimeoextractor library, which no registry here serves (see README).
package uk.breedrapps.vimeoextractor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the video id (the URL's last run of digits), GETs &lt;host&gt;/video/&lt;id&gt;/config,
 * where host is the system property vimeo.playerHost (default https://player.vimeo.com), and maps
 * each entry of request.files.progressive to its URL by quality without the "p". It works on a
 * thread of its own; any failure goes to onFailure.
 */
public class VimeoExtractor {

    private static final VimeoExtractor INSTANCE = new VimeoExtractor();
    private static final Pattern LAST_DIGITS = Pattern.compile("(\\d+)\\D*$");

    public static VimeoExtractor getInstance() {
        return INSTANCE;
    }

    public void fetchVideoWithURL(final String url, final String referrer, final OnVimeoExtractionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> streams = new LinkedHashMap<>();
                try {
                    Matcher id = LAST_DIGITS.matcher(url);
                    if (!id.find()) {
                        throw new IllegalArgumentException("No video id in " + url);
                    }
                    String host = System.getProperty("vimeo.playerHost", "https://player.vimeo.com");
                    HttpURLConnection connection = (HttpURLConnection) new URL(host + "/video/" + id.group(1) + "/config").openConnection();
                    if (referrer != null) {
                        connection.setRequestProperty("Referer", referrer);
                    }
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    String config;
                    try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                        config = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                    }
                    JSONArray progressive = new JSONObject(config).getJSONObject("request")
                            .getJSONObject("files").getJSONArray("progressive");
                    for (int i = 0; i < progressive.length(); i++) {
                        JSONObject stream = progressive.getJSONObject(i);
                        streams.put(stream.getString("quality").replace("p", ""), stream.getString("url"));
                    }
                } catch (Exception e) {
                    listener.onFailure(e);
                    return;
                }
                listener.onSuccess(new VimeoVideo(streams));
            }
        }).start();
    }
}
