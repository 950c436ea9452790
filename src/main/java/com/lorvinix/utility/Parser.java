/*
 * Turns JSON response strings into Category lists and ObjectVideo lists. Root-category parsing
 * also copies values from "appConfig.config" into static GlobalObject fields that other code
 * reads. The parse methods catch JSONException and return null, and they also return null when the
 * expected array is empty, so callers must null-check and cast the Object results. Both video
 * formats, "results" and "feed.items", go through parseVideoObject, so each entry fills
 * ObjectVideo the same way.
 */
package com.lorvinix.utility;

import android.util.Log;

import com.lorvinix.model.ObjectVideo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.model.Category;
import com.jalnevia.filmrise.GlobalObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser {
    private static final String TAG = "Parser";

    /**
     * Returns a List of Category, or null when status is not "ok", "channels" is empty or
     * anything fails to parse.
     */
    public Object parseRootCategoriesOld(String strResp) {
        // The older format requires "status" to equal "ok" in any letter case before "channels" is
        // read.
        try {
            JSONObject jsonObj = new JSONObject(strResp);
            Utilities.logDebug("Parser: parseCategories():" + jsonObj.getString("status"));
            if (jsonObj.getString("status").equalsIgnoreCase("ok")) {
                // getString on an array yields its JSON text, so the logged figure is a character
                // count, not an element count; a missing "channels" key throws here and the method
                // returns null.
                Utilities.logDebug("Parser: parseCategories(): length:" + jsonObj.getString("channels").length());
                JSONArray arr = jsonObj.getJSONArray("channels");
                if (arr.length() == 0)
                    return null;
                else {
                    List<Category> cats = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        Category cat = new Category();
                        // getString is strict: one entry lacking name, description, feed or
                        // feedType throws, and the whole list is discarded as null.
                        cat.title = arr.getJSONObject(i).getString("name");
                        cat.description = arr.getJSONObject(i).getString("description");
                        cat.feed = arr.getJSONObject(i).getString("feed");
                        cat.feedType = arr.getJSONObject(i).getString("feedType");
                        Utilities.logDebug("Parser: ParseCategories: addign cat: " + cat.title);
                        cats.add(cat);
                    }
                    return cats;
                }
            } else {
                Utilities.logDebug("Parser: parseCategories(): Failed to get correct data");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Parses the current root format: the app config is applied first, so GlobalObject keeps those
     * values even when this method then returns null for missing or empty "categories".
     */
    public Object parseRootCategories(String strResp) {
        try {
            JSONObject jsonObj = new JSONObject(strResp);
            // optJSONObject gives null when "appConfig" is absent, and parseAppConfigParams
            // returns at once on null.
            parseAppConfigParams(jsonObj.optJSONObject("appConfig"));

            JSONArray arr = jsonObj.getJSONArray("categories");
            if (arr.length() == 0)
                return null;
            else {
                List<Category> cats = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    Category cat = new Category();
                    // optString yields "" for missing keys, so entries are never rejected for
                    // absent fields; for example {"title":"Drama"} gives feed "" and feedType "".
                    // A non-object element still throws at getJSONObject.
                    cat.title = arr.getJSONObject(i).optString("title");
                    cat.description = arr.getJSONObject(i).optString("description");
                    cat.feed = arr.getJSONObject(i).optString("feed");
                    cat.feedType = arr.getJSONObject(i).optString("feedType");
                    Utilities.logDebug("Parser: ParseCategories: addign cat: " + cat.title);
                    cats.add(cat);
                }
                return cats;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the "subcategories" array mapped by Gson onto Category fields by name, or
     * null when it is missing or empty.
     */
    public Object parseCategories(String strResp) {
        try {
            JSONObject jsonObj = new JSONObject(strResp);
            // As in the root parsers, this logs the array's text length; a missing "subcategories"
            // key throws and leads to null.
            Utilities.logDebug("Parser: parseCategories(): length:" + jsonObj.getString("subcategories").length());
            JSONArray arr = jsonObj.getJSONArray("subcategories");
            if (arr.length() == 0)
                return null;
            else {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<Category>>() {
                }.getType();
                // The array is serialized again for Gson; a Gson parse error is not a
                // JSONException, so it is not caught here and reaches the caller.
                List<Category> categories = gson.fromJson(String.valueOf(arr), listType);
                return categories;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same old "status"/"channels" format as parseRootCategoriesOld, but it leaves out entries
     * titled "Suggested Channels".
     */
    public Object parseCategoriesOld(String strResp) {
        try {
            JSONObject jsonObj = new JSONObject(strResp);
            Utilities.logDebug("Parser: parseCategories():" + jsonObj.getString("status"));
            if (jsonObj.getString("status").equalsIgnoreCase("ok")) {
                Utilities.logDebug("Parser: parseCategories(): length:" + jsonObj.getString("channels").length());
                JSONArray arr = jsonObj.getJSONArray("channels");
                if (arr.length() == 0)
                    return null;
                else {
                    List<Category> cats = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        Category cat = new Category();
                        cat.title = arr.getJSONObject(i).getString("name");
                        // Skipped entries have their other fields left unread, so they may lack
                        // them without failing. If every entry is skipped, the result is an empty
                        // list, not null; for example, three channels with one "Suggested
                        // Channels" give two categories.
                        if (!cat.title.equalsIgnoreCase("Suggested Channels")) {
                            cat.description = arr.getJSONObject(i).getString("description");
                            cat.feed = arr.getJSONObject(i).getString("feed");
                            cat.feedType = arr.getJSONObject(i).getString("feedType");
                            Utilities.logDebug("Parser: ParseCategories: addign cat: " + cat.title);
                            cats.add(cat);
                        }
                    }
                    return cats;
                }
            } else {
                Utilities.logDebug("Parser: parseCategories(): Failed to get correct data");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the "config" object nested inside the given object; a null argument or a missing
     * "config" leaves GlobalObject unchanged.
     */
    public void parseAppConfigParams(JSONObject jsonObj) {
        if (jsonObj == null)
            return;
        JSONObject obj = jsonObj.optJSONObject("config");
        if (obj != null) {
            try {
                // An explicit JSON null comes back from optString as the text "null", so that
                // text, in any case, and a missing key both become "".
                GlobalObject.sessionId = obj.optString("sessionid", "").equalsIgnoreCase("null") ? "" : obj.optString("sessionid", "");
                // A flag is true only when its text equals "true" ignoring case; optString turns a
                // JSON boolean into that text, so both true and "true" work.
                GlobalObject.enableLogin = obj.optString("enableLogin").equalsIgnoreCase("true");
                GlobalObject.playlistSwitchingStrategy = obj.optString("playlistSwitchingStrategy");
                // searchStr is set to "a" whatever the config holds.
                GlobalObject.searchStr = "a";
                // "Guest" applies only when the key is absent; an explicit JSON null gives "null".
                GlobalObject.uname = obj.optString("username", "Guest");
                GlobalObject.showVideoInfo = obj.optString("showvideoinfo").equalsIgnoreCase("true");
                GlobalObject.showadvancedsearch = obj.optString("showadvancedsearch").equalsIgnoreCase("true");
                // A blank or missing uid becomes 0; a non-numeric uid throws
                // NumberFormatException.
                GlobalObject.uid = Integer.parseInt(StringUtils.isNotBlank(obj.optString("uid")) ? obj.optString("uid") : "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<ObjectVideo> parseVods(String strResp) {
        try {
            JSONObject jsonObject = new JSONObject(strResp);
            // A missing "status" reads as "", which fails the check and returns null.
            if (jsonObject.optString("status", "").equalsIgnoreCase("ok")) {
                JSONArray arr = jsonObject.optJSONArray("results");
                Log.d(TAG, "parseVods: " + arr);
                if (arr != null) {
                    // optJSONObject gives null for a non-object element, parseVideoObject then
                    // throws, and the catch below turns the whole list into null.
                    try {
                        ArrayList<ObjectVideo> videos = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject video = arr.optJSONObject(i);
                            videos.add(parseVideoObject(video));
                        }
                        return videos;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Reached only after the inner catch, so one bad entry voids the whole result.
        return null;
    }

    /**
     * Missing string fields become "" and missing or non-numeric integers become 0 through
     * optString and optInt; no key is required.
     */
    private ObjectVideo parseVideoObject(JSONObject video) {
        ObjectVideo obj = new ObjectVideo();
        obj.setTitle(video.optString("title", ""));
        obj.setPublisher(video.optString("publisher", ""));
        obj.setUid(video.optInt("uid"));
        obj.setDescription(video.optString("description"));
        obj.setUrl(video.optString("url"));
        obj.setHdImageUrl(video.optString("hd_image"));
        obj.setSdImageUrl(video.optString("sd_image"));
        obj.setXhdImageUrl(video.optString("xhd_image"));
        // Trimming removes whitespace around the URL that would otherwise reach the player.
        obj.setVideoUrl(video.optString("video_url").trim());
        obj.setStreamFormat(video.optString("streamFormat"));
        obj.setRuntime(video.optString("runtime"));
        // The text "null" for ad_breaks, from a JSON null, is stored as "", the same as a missing
        // key.
        obj.setAdBreaks(video.optString("ad_breaks", "").equalsIgnoreCase("null") ? "" : video.optString("ad_breaks", ""));
        obj.setAgeAppropriateRating(video.optString("age_appropriate_rating"));
        obj.setPopularityRating(video.optInt("popularity_rating"));
        obj.setType(video.optString("content_type"));
        obj.setFeedUrl(video.optString("feed"));
        obj.setFeedType(video.optString("feed_type"));
        obj.setId(video.optString("video_id"));
        obj.setActionKey(video.optString("actionkey"));
        obj.setCcPath(video.optString("cc_path"));
        // isNull is true for a missing key and for JSON null, so episode, series name and season
        // are null in both cases and a string otherwise.
        obj.setEpisodeNo(video.isNull("episode") ? null : video.optString("episode", ""));
        obj.setSeriesName(video.isNull("series_name") ? null : video.optString("series_name", ""));
        obj.setContentGenre(video.optString("content_genre", ""));
        obj.setSeasonNo(!video.isNull("season") ? video.optString("season", "") : null);
        return obj;
    }

    public ArrayList<ObjectVideo> parseTrendingList(String strResp) {
        try {
            JSONObject jsonObject = new JSONObject(strResp);
            // Needs "feed.items"; a missing key, a non-object entry or any other exception is
            // caught below and returns null, so a partial list is never returned.
            JSONObject feed = jsonObject.getJSONObject("feed");
            JSONArray arr = feed.getJSONArray("items");
            if (arr != null) {
                ArrayList<ObjectVideo> videos = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject video = arr.getJSONObject(i);
                    videos.add(parseVideoObject(video));
                }
                return videos;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
