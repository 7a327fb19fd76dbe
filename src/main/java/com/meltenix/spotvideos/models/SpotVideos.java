/*
 * Holds one video's title, thumbnail address and content address, and parses them from the feed's
 * JSON. getSpotVideosData walks the array and builds one object per element through
 * getSpotVideosList. The setters are private, so values come only from parsing.
 */
package com.meltenix.spotvideos.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotVideos {

    private String spotVideoTitle, spotVideoThumb, spotVideoUrl;

    public String getSpotVideoTitle() {
        return spotVideoTitle;
    }

    private void setSpotVideoTitle(String spotVideoTitle) {
        this.spotVideoTitle = spotVideoTitle;
    }

    public String getSpotVideoThumb() {
        return spotVideoThumb;
    }

    private void setSpotVideoThumb(String spotVideoThumb) {
        this.spotVideoThumb = spotVideoThumb;
    }

    public String getSpotVideoUrl() {
        return spotVideoUrl;
    }

    private void setSpotVideoUrl(String spotVideoUrl) {
        this.spotVideoUrl = spotVideoUrl;
    }

    /**
     * Null or empty input returns an empty list. If an element is not a JSON object, parsing stops
     * there and only the entries built before it are kept. A bad third element, for example,
     * yields two entries.
     */
    public static ArrayList<SpotVideos> getSpotVideosData(JSONArray spotVideosListJson) {

        ArrayList<SpotVideos> spotVideosArrayList = new ArrayList<>();
        try {
            if (spotVideosListJson != null && spotVideosListJson.length() > 0) {
                for (int i = 0; i < spotVideosListJson.length(); i++) {
                    spotVideosArrayList.add(getSpotVideosList(spotVideosListJson.getJSONObject(i)));
                }
            }

        } catch (Exception ignored) {
        }
        return spotVideosArrayList;
    }

    /**
     * A field is set only when it is present and non-null, otherwise it stays null. getString
     * turns a non-string value, such as a number, into text instead of failing.
     */
    private static SpotVideos getSpotVideosList(JSONObject obj) {
        SpotVideos spotVideos = new SpotVideos();
        try {
            if (obj.has("Title") && !obj.isNull("Title")) {
                spotVideos.setSpotVideoTitle(obj.getString("Title"));
            }
            if (obj.has("Thumbnail") && !obj.isNull("Thumbnail")) {
                spotVideos.setSpotVideoThumb(obj.getString("Thumbnail"));
            }
            if (obj.has("Content") && !obj.isNull("Content")) {
                spotVideos.setSpotVideoUrl(obj.getString("Content"));
            }

        } catch (JSONException ignored) {
        }
        return spotVideos;
    }
}
