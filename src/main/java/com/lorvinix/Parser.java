/*
 * Turns JSON text from the server, plus a bundled category asset, into category lists, video
 * objects, login maps and status strings, and writes app-wide settings into GlobalObject static
 * fields. parseRootCategories builds the root category list and then hands the appConfig block to
 * parseAppConfigParams. That method fills the select screen, the layout and the config fields. The
 * select screen needs the finished category list, because its option URLs point at categories by
 * index. Video lists from parseVods, parseTrendingList and parseCarouselList all go through
 * parseVideoObject, and parseLoginUserResponse builds on parseLoginInfo to update the shared
 * session fields. Most methods catch parse failures and return null, an empty object or a fixed
 * message instead of throwing.
 */
package com.lorvinix;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dorridex.datamanager.Option;
import com.dorridex.datamanager.Selectscreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.model.Category;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.utility.Utilities;
import com.jalnevia.filmrise.GlobalObject;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every result is either returned or written into GlobalObject statics,
 * so a fresh Parser per call behaves the same as a shared one.
 */
public class Parser {

    private final static String TAG = "Parser";
    /**
     * Colour value given to the skip option that parseSelectScreen appends.
     */
    public static final String SKIP_BG_COLOR = "fed501";
    /**
     * Key of the select-screen object inside the appConfig block.
     */
    public final static String SELECTSCREEN = "selectscreen";
    /**
     * Query parameter in each select-screen option URL that holds the zero-based index of a
     * category in the root list.
     */
    public final static String CATTOLOAD = "cattoload";
    /**
     * Title given to the appended skip option, and compared case-insensitively against the titles
     * of existing options.
     */
    public final static String SKIP = "skip";

    /**
     * Reads the bundled category_asset.json on every call and pairs its category entries with the
     * server's categories by position, not by title. Returns an ArrayList of Category typed as
     * Object, or null when the categories array is empty or a JSONException is raised, for example
     * when the text is not JSON or has no categories array.
     */
    public Object parseRootCategories(Context context, String dataStr) {
        try {

            JSONArray categoryArray = loadJSONFromAsset(context, "category_asset.json").optJSONArray("category");
            JSONObject data = new JSONObject(dataStr);
            JSONArray items = data.getJSONArray("categories");

            Category catObj;
            ArrayList<Category> catList = null;
            // An empty categories array returns before appConfig is read, so the select screen,
            // layout and config globals keep whatever values they had.
            if (items.length() == 0) {
                return null;
            }
            catList = new ArrayList<Category>();
            for (int index = 0; index < items.length(); index++) {
                catObj = new Category();
                catObj.title = items.getJSONObject(index).optString("title");
                catObj.description = items.getJSONObject(index).optString("description");
                catObj.feed = items.getJSONObject(index).optString("feed");
                catObj.feedType = items.getJSONObject(index).optString("feedType");

                // Image and colour fields are optional. Any exception in this block, such as the
                // asset having fewer entries than the server list, gives the category the image
                // url default_img, while fields set before the failure are kept.
                try {

                    if (items.getJSONObject(index).has("sd_image"))
                        catObj.setSd_image(items.getJSONObject(index).getString("sd_image"));
                    if (items.getJSONObject(index).has("hd_image"))
                        catObj.setHd_image(items.getJSONObject(index).getString("hd_image"));
                    if (items.getJSONObject(index).has("sd_selected_image"))
                        catObj.setSd_selected_image(items.getJSONObject(index).getString("sd_selected_image"));
                    if (items.getJSONObject(index).has("hd_selected_image"))
                        catObj.setHd_selected_image(items.getJSONObject(index).getString("hd_selected_image"));
                    if (items.getJSONObject(index).has("root_icon"))
                        catObj.setRoot_icon(items.getJSONObject(index).getString("root_icon"));

                    // A server bgColor wins; otherwise the colour comes from the asset entry at
                    // the same index. For example, the third server category without bgColor takes
                    // rgb_color from asset entry 2, and gets an empty string if that entry has no
                    // rgb_color.
                    if (items.getJSONObject(index).has("bgColor")) {
                        catObj.setRGBColor(items.getJSONObject(index).getString("bgColor"));
                    } else {
                        catObj.setRGBColor(categoryArray.getJSONObject(index).optString("rgb_color"));
                    }

                    System.out.println("----bgColorXTi----" + catObj.getTitle());
                    System.out.println("----bgColorXCa----" + catObj.getRGBColor());


                    // The image url always comes from the asset by index, even when the server
                    // sent its own image fields above.
                    catObj.setImageUrl(categoryArray.getJSONObject(index).optString("image_url"));
                } catch (Exception e) {
                    catObj.setImageUrl("default_img");
                }

                Utilities.logDebug("Parser: ParseCategories: addign cat: " + catObj.getTitle());
                catList.add(catObj);
            }
            // appConfig is applied only after the whole list is built, since the select-screen
            // options resolve their feeds from catList by index; a missing appConfig leaves all
            // globals unchanged.
            JSONObject appConfigParams = data.optJSONObject("appConfig");
            parseAppConfigParams(appConfigParams, catList);

            return catList;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Maps the subcategories array straight to Category objects with Gson, so the JSON keys must
     * match Category's field names for values to be filled. Returns null for an empty array or for
     * a JSONException such as a missing subcategories key.
     */
    public Object parseCategories(String dataStr) {
        try {
            JSONObject data = new JSONObject(dataStr);
            // getString on an array yields its JSON text, so the logged length is a character
            // count, not the number of entries.
            Utilities.logDebug("Parser: parseCategories(): length:" + data.getString("subcategories").length());
            JSONArray items = data.getJSONArray("subcategories");
            List<Category> catList = null;
            if (items.length() == 0) {
                return null;
            }
            Type listType = new TypeToken<List<Category>>() {
            }.getType();
            catList = new Gson().fromJson(String.valueOf(items), listType);
            return catList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as parseCategories, but each subcategories entry is mapped to
     * Object_SubCategories instead of Category.
     */
    public Object parseSubCategories(String dataStr) {
        try {
            JSONObject data = new JSONObject(dataStr);
            Utilities.logDebug("Parser: parseCategories(): length:" + data.getString("subcategories").length());
            JSONArray items = data.getJSONArray("subcategories");
            List<Object_SubCategories> catList;
            if (items.length() == 0) {
                return null;
            }
            Type listType = new TypeToken<List<Object_SubCategories>>() {
            }.getType();
            catList = new Gson().fromJson(String.valueOf(items), listType);
            return catList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads a response shape in which the list sits under channels and each entry's name goes into
     * title. The status must be ok in any case; any other status returns null.
     */
    public Object parseCategoriesOld(String dataStr) {

        try {
            JSONObject data = new JSONObject(dataStr);
            Utilities.logDebug("Parser: parseCategories():" + data.getString("status"));
            if (data.getString("status").equalsIgnoreCase("ok")) {
                Utilities.logDebug("Parser: parseCategories(): length:" + data.getString("channels").length());
                JSONArray items = data.getJSONArray("channels");
                Category catObj;
                ArrayList<Category> catList = null;
                if (items.length() == 0) {
                    return null;
                }
                catList = new ArrayList<Category>();
                // Every field is read with getString, so a single entry missing name, description,
                // feed or feedType raises a JSONException and the whole call returns null.
                for (int index = 0; index < items.length(); index++) {
                    catObj = new Category();
                    catObj.title = items.getJSONObject(index).getString("name");
                    // Entries titled Suggested Channels, in any case, are left out; if every entry
                    // is such, the result is an empty list rather than null.
                    if (catObj.title.equalsIgnoreCase("Suggested Channels")) {
                        continue;
                    }
                    catObj.description = items.getJSONObject(index).getString("description");
                    catObj.feed = items.getJSONObject(index).getString("feed");
                    catObj.feedType = items.getJSONObject(index).getString("feedType");
                    Utilities.logDebug("Parser: ParseCategories: addign cat: " + catObj.title);
                    catList.add(catObj);
                }
                return catList;
            } else {
                Utilities.logDebug("Parser: parseCategories(): Failed to get correct data");
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds GlobalObject.selectScreen from the select-screen JSON, fills each option's
     * subCategoryFeed from the category its URL names, and may append one skip option. The global
     * is cleared first, so a response without a select screen removes any earlier one.
     */
    private void parseSelectScreen(JSONObject selectScreenObj, ArrayList<Category> catList) {
        int pos = -1;
        int skipFound = 0;
        GlobalObject.selectScreen = null;

        if (selectScreenObj != null) {
            GlobalObject.selectScreen = new Gson().fromJson(selectScreenObj.toString(), Selectscreen.class);

            if (GlobalObject.selectScreen != null && GlobalObject.selectScreen.getOptions() != null && !GlobalObject.selectScreen.getOptions().isEmpty()) {

                List<Option> options = GlobalObject.selectScreen.getOptions();

                if (catList != null && !catList.isEmpty()) {

                    for (int i = 0; i < options.size(); i++) {

                        try {
                            // For a URL ending in cattoload=2, the option gets
                            // catList.get(2).feed. A missing parameter, a non-number or an index
                            // outside catList throws before the feed is set; the exception is
                            // swallowed and pos stays the same.
                            Uri uri = Uri.parse(options.get(i).getUrl());
                            String catpositionStr = uri.getQueryParameter(CATTOLOAD);
                            int position = Integer.parseInt(catpositionStr);
                            options.get(i).setSubCategoryFeed(catList.get(position).feed);
                            if (options.get(i).getTitle().equalsIgnoreCase(SKIP))
                                skipFound = 1;
                            // counts only the options whose category could be resolved
                            pos++;
                        } catch (Exception e) {
                        }

                    }
                }

                // pos starts at -1 and rises once per resolved option, so this branch needs at
                // least two resolved options. Three options with two valid indexes give pos 1 and
                // qualify; one valid index gives pos 0 and the options are left as they are.
                if (pos > 0) {
                    // skipFound is 1 only when a resolved option is already titled "skip" (any case), so
                    // at most one skip option is appended.
                    if (skipFound == 0) {
                        // The appended skip option copies the first option's feed, which holds a
                        // category feed only if that first option resolved above.
                        Option option = new Option();
                        option.setTitle(SKIP);
                        option.setBgColor(SKIP_BG_COLOR);
                        option.setHavingZeroIndexCarousel(true);
                        option.setImg(GlobalObject.selectScreen.getSkipimg());
                        option.setSubCategoryFeed(options.get(0).getSubCategoryFeed());
                        options.add(option);
                    }

                    GlobalObject.selectScreen.setOptions(options);
                }
            }


            Log.d(TAG, "parseAdSdk: " + GlobalObject.selectScreen);
        }


    }

    /**
     * Applies the appConfig block in a fixed order: select screen, then layout, then config. A
     * null block returns at once and changes nothing.
     */
    public void parseAppConfigParams(JSONObject appConfigParams, ArrayList<Category> catList) {

        if (appConfigParams == null)
            return;

        parseSelectScreen(appConfigParams.optJSONObject(SELECTSCREEN), catList);

        // A missing layout object reaches parseLayoutInfo as null; the failure is caught there and
        // GlobalObject.layout keeps its earlier value.
        JSONObject layout = appConfigParams.optJSONObject("layout");
        parseLayoutInfo(layout);

        JSONObject config = appConfigParams.optJSONObject("config");
        if (config != null) {
            // Fields are assigned one after another inside a single try, so the first exception
            // stops the rest. A non-numeric resumeVidMinDuration skips uname and everything after
            // it. A missing bannerAdImage, read with getString, fails only after all other fields
            // are set.
            try {
                // A missing sessionid, or the literal text null in any case, becomes an empty
                // string; any other value is stored as given.
                GlobalObject.sessionId = !config.optString("sessionid", "").equalsIgnoreCase("null") ? config.optString("sessionid", "") : "";
                // Flags read with optString are true only for the text true in any case, and a
                // missing key gives false. displaySelectScreen uses optBoolean, which also accepts
                // a real JSON boolean and defaults to false.
                GlobalObject.enableLogin = config.optString("enableLogin").equalsIgnoreCase("true");
                GlobalObject.displaySelectScreen = config.optBoolean("displaySelectScreen", false);
                GlobalObject.playlistSwitchingStrategy = config.optString("playlistSwitchingStrategy");

                GlobalObject.showVideoInfoScreen = config.optString("showvideoinfo").equalsIgnoreCase("true");
                GlobalObject.searchStr = "a";
                // A blank or missing value falls back to 0, so an empty string becomes 0L while 90
                // becomes 90L.
                GlobalObject.resumeVidMinDuration = Long.parseLong(StringUtils.isNotBlank(config.optString("resumeVidMinDuration")) ? config.optString("resumeVidMinDuration") : "0");
                // username defaults to Guest when the key is absent.
                GlobalObject.uname = config.optString("username", "Guest");
                GlobalObject.showVideoInfo = config.optString("showvideoinfo").equalsIgnoreCase("true");

                GlobalObject.showadvancedsearch = config.optString("showadvancedsearch").equalsIgnoreCase("true");
                GlobalObject.showAds = config.optString("adActivation").equalsIgnoreCase("true");
                // uid follows the same blank-means-0 rule; a non-numeric uid throws and leaves
                // bannerAdImage unset.
                GlobalObject.uid = Integer.parseInt(StringUtils.isNotBlank(config.optString("uid")) ? config.optString("uid") : "0");

                GlobalObject.bannerAdImage = config.getString("bannerAdImage");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Turns a video feed response into ObjectVideo entries in array order. Returns null when
     * status is not ok, and a missing status counts as not ok. It also returns null when results
     * is missing or not an array, or on a JSONException. An empty results array gives an empty
     * list.
     */
    public ArrayList<ObjectVideo> parseVods(String dataStr) {
        try {
            JSONObject data = new JSONObject(dataStr);
            if (!data.optString("status", "").equalsIgnoreCase("ok")) {
                return null;
            }
            JSONArray results = data.optJSONArray("results");
            Log.d(TAG, "parseVods: " + results);
            if (results == null) {
                return null;
            }
            ArrayList<ObjectVideo> videoList = new ArrayList<>();
            ObjectVideo video;
            for (int i = 0; i < results.length(); i++) {
                video = parseVideoObject(results.optJSONObject(i));
                videoList.add(video);
            }
            return videoList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies one video entry into an ObjectVideo. Missing text fields become empty strings and
     * missing numbers become 0, except where another default is passed below.
     */
    private ObjectVideo parseVideoObject(JSONObject vid) {
        ObjectVideo video = new ObjectVideo();
        video.setTitle(vid.optString("title", ""));
        video.setPublisher(vid.optString("publisher", ""));
        video.setUid(vid.optInt("uid"));
        video.setDescription(vid.optString("description"));
        video.setUrl(vid.optString("url"));
        video.setHdImageUrl(vid.optString("hd_image"));
        video.setSdImageUrl(vid.optString("sd_image"));
        video.setXhdImageUrl(vid.optString("xhd_image"));
        video.setBgImageLandscape(vid.optString("bg_image_landscape"));
        // video_url is trimmed of surrounding whitespace here, unlike in parseVideo.
        video.setVideoUrl(vid.optString("video_url").trim());
        video.setStreamFormat(vid.optString("streamFormat"));
        video.setRuntime(vid.optString("runtime"));
        // The literal text null, in any case, for ad_breaks is stored as an empty string.
        video.setAdBreaks(vid.optString("ad_breaks", "").equalsIgnoreCase("null") ? "" : vid.optString("ad_breaks", ""));
        video.setAgeAppropriateRating(vid.optString("age_appropriate_rating"));
        video.setPopularityRating(vid.optInt("popularity_rating"));
        video.setType(vid.optString("content_type"));
        video.setFeedUrl(vid.optString("feed"));
        video.setFeedType(vid.optString("feed_type"));
        // A missing video_id becomes the text 0, not an empty string.
        video.setId(vid.optString("video_id", "0"));
        video.setActionKey(vid.optString("actionkey"));
        video.setCcPath(vid.optString("cc_path"));
        // Episode, series name and season are null when the key is absent or holds JSON null, and
        // text otherwise, so null and an empty string mean different things for these three.
        video.setEpisodeNo(vid.isNull("episode") ? null : vid.optString("episode", ""));
        video.setSeriesName(vid.isNull("series_name") ? null : vid.optString("series_name", ""));
        video.setContentGenre(vid.optString("content_genre", ""));
        video.setSeasonNo(vid.isNull("season") ? null : vid.optString("season", ""));
        video.setHdImageLandscape(vid.optString("hd_image_landscape"));
        video.setHdImagePortrait(vid.optString("hd_image_portrait"));
        video.setSdImageLandscape(vid.optString("sd_image_landscape"));
        video.setSdImagePortrait(vid.optString("sd_image_portrait"));

        // actors arrives as a JSON array of strings, for example ["A","B"], which is joined to
        // A,B. A missing key hands an empty string to Gson, which yields null, and join then
        // throws; that case and any malformed value end in the catch with an empty string.
        try {
            video.setActors(TextUtils.join(",", (ArrayList<String>) (new Gson().fromJson(vid.optString("actors"), (new TypeToken<ArrayList<String>>() {

            }).getType()))));
        } catch (Exception e) {
            video.setActors("");
        }

        // directors follows the same array-to-comma-list rule as actors, with an empty string on
        // any failure.
        try {
            video.setDirectors(TextUtils.join(",", (ArrayList<String>) new Gson().fromJson(vid.optString("directors"), (new TypeToken<ArrayList<String>>() {

            }).getType())));

        } catch (Exception e) {
            video.setDirectors("");
        }
        // With no release_date, the current device time is stored in Date.toString form, so the
        // value differs between calls.
        video.setReleaseDate(vid.optString("release_date", Calendar.getInstance().getTime().toString()));

        return video;
    }

    /**
     * Like parseVods, but with no status check. getJSONArray throws when results is missing or not
     * an array; that case, like a non-object entry or any other exception, is caught and gives
     * null.
     */
    public ArrayList<ObjectVideo> parseTrendingList(String dataStr) {

        try {
            JSONObject data = new JSONObject(dataStr);
            JSONArray results = data.getJSONArray("results");
            if (results == null) {
                return null;
            }
            ArrayList<ObjectVideo> videoList = new ArrayList<>();
            ObjectVideo video;
            for (int i = 0; i < results.length(); i++) {
                video = parseVideoObject(results.getJSONObject(i));
                videoList.add(video);
            }
            return videoList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as parseTrendingList, except that optJSONArray turns a missing or non-array results
     * into a direct null return.
     */
    public ArrayList<ObjectVideo> parseCarouselList(String dataStr) {

        try {
            JSONObject data = new JSONObject(dataStr);
            JSONArray results = data.optJSONArray("results");
            if (results == null) {
                return null;
            }
            ArrayList<ObjectVideo> videoList = new ArrayList<>();
            ObjectVideo video;
            for (int i = 0; i < results.length(); i++) {
                video = parseVideoObject(results.getJSONObject(i));
                videoList.add(video);
            }
            return videoList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*--------------------------------------------------------------------------------------------------------------
     * parseLoginInfo()
     *
     * purpose: parse the login information
     *
     * Input: String
     *
     * output: Map
     *-------------------------------------------------------------------------------------------------------------- */
    public Map parseLoginInfo(String dataStr) {

        try {
            JSONObject data = new JSONObject(dataStr);
            Utilities.logDebug("Parser: parseLoginInfo(): status: " + data.getString("status"));

            Map<String, String> response = new HashMap<String, String>();
            // uid, session-id and name are added only for an "ok" status. status and message must be
            // present for any map to be returned; otherwise the result is null.
            if (data.getString("status").equalsIgnoreCase("ok")) {
                response.put("uid", data.getString("uid"));
                response.put("session-id", data.getString("session-id"));
                // name is optional and becomes an empty string when absent, while a missing uid or
                // session-id throws and the whole result is null.
                response.put("name", data.optString("name"));
            }
            response.put("status", data.getString("status"));
            response.put("msg", data.getString("message"));
            return response;

        } catch (Exception e) {
            Utilities.logDebug("Parser: parseLoginInfo(): Exception parsing login data");
        }

        return null;
    }
    /*-----------------------------------End of parseLoginInfo()----------------------------------------------------*/


    /*--------------------------------------------------------------------------------------------------------------
     * parseLayoutInfo()
     *
     * purpose: parse the layout information
     *
     * Input: JSONObject
     *-------------------------------------------------------------------------------------------------------------- */
    public void parseLayoutInfo(JSONObject data) {
        // GlobalObject.layout is replaced only when Gson maps the object; a null input or a
        // mapping failure keeps the previous layout.
        try {
            GlobalObject.layout = new Gson().fromJson(data.toString(), Layout.class);
        } catch (Exception ex) {
            Utilities.logDebug("Parser: parseLogoutInfo(): Exception parsing logout data");
        }
    }
    /*-----------------------------------End of parseLayoutInfo()---------------------------------------------------*/


    /*--------------------------------------------------------------------------------------------------------------
     * parseAddToFavRsp()
     *
     * purpose: parse the response
     *
     * Input: String
     *
     * output: String
     *-------------------------------------------------------------------------------------------------------------- */
    public String parseAddToFavRsp(String dataStr) {

        try {
            JSONObject data = new JSONObject(dataStr);
            Utilities.logDebug("Parser: parseAddToFavRsp(): status: " + data.getString("status"));

            // Returns the text true when status is true in any case. Otherwise it returns the
            // server's description, or the fixed apology when the description is empty or missing
            // or the response cannot be parsed. Callers tell success from a message by comparing
            // with true.
            if (data.getString("status").equalsIgnoreCase("true")) {
                return "true";
            } else {
                String rspStr = data.getString("description");
                if (rspStr.length() == 0)
                    return "Sorry, your request could not be served at the moment. Please try again later";
                else
                    return rspStr;

            }

        } catch (Exception e) {
            Utilities.logDebug("Parser: parseAddToFavRsp(): Exception parsing logout data");
            return "Sorry, your request could not be served at the moment. Please try again later";
        }
    }
    /*-----------------------------------End of parseAddToFavRsp()--------------------------------------------------*/


    /*--------------------------------------------------------------------------------------------------------------
     * parseRemoveFromFavRsp()
     *
     * purpose: parse the response
     *
     * Input: String
     *
     * output: String
     *-------------------------------------------------------------------------------------------------------------- */
    public String parseRemoveFromFavRsp(String dataStr) {

        try {
            JSONObject data = new JSONObject(dataStr);
            Utilities.logDebug("Parser: parseRemoveFromFavRsp(): status: " + data.getString("status"));

            // Same result rules as parseAddToFavRsp: true for status true, else the description or
            // the fixed apology.
            if (data.getString("status").equalsIgnoreCase("true")) {
                return "true";
            } else {

                String rspStr = data.getString("description");
                if (rspStr.length() == 0)
                    return "Sorry, your request could not be served at the moment. Please try again later";
                else
                    return rspStr;

            }

        } catch (Exception e) {
            Utilities.logDebug("Parser: parseRemoveFromFavRsp(): Exception parsing logout data");
            return "Sorry, your request could not be served at the moment. Please try again later";
        }
    }
    /*-----------------------------------End of parseRemoveFromFavRsp()---------------------------------------------*/


    /*--------------------------------------------------------------------------------------------------------------
     * parseRegistrationInfo()
     *
     * purpose: parse the given string
     *
     * Input: String
     *
     * output: Map
     *-------------------------------------------------------------------------------------------------------------- */
    public Map parseRegistrationInfo(String dataStr) {

        // The map is created before parsing, but any exception, including a missing status or
        // message, still returns null rather than a partial map. Unlike parseLoginInfo, no name is
        // stored.
        Map<String, String> response = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject(dataStr);
            Utilities.logDebug("Parser: parseRegistrationInfo(): status: " + data.getString("status"));

            if (data.getString("status").equalsIgnoreCase("ok")) {
                response.put("uid", data.getString("uid"));
                response.put("session-id", data.getString("session-id"));
            }
            response.put("status", data.getString("status"));
            response.put("msg", data.getString("message"));
            return response;

        } catch (Exception e) {
            Utilities.logDebug("Parser: parseRegistrationInfo(): Exception parsing logout data");
        }
        return null;
    }
    /*-----------------------------------End of parseRegistrationInfo()---------------------------------------------*/


    /*--------------------------------------------------------------------------------------------------------------
     * parseVideo()
     *
     * purpose: parse a single video info
     *
     * Input: String
     *
     * output: ObjectVideo
     *-------------------------------------------------------------------------------------------------------------- */
    public ObjectVideo parseVideo(String dataStr) throws Exception {

        JSONObject vid;

        // JSON text that does not parse gives a new empty ObjectVideo instead of an exception.
        try {
            vid = new JSONObject(dataStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ObjectVideo();
        }

        // Fills a smaller field set than parseVideoObject: no actors, directors, episode, season,
        // series name, genre, release date, action key or landscape background image. video_url is
        // not trimmed, and a missing video_id becomes an empty string.
        ObjectVideo video = new ObjectVideo();
        video.setTitle(vid.optString("title", ""));
        video.setPublisher(vid.optString("publisher", ""));
        video.setUid(vid.optInt("uid"));
        video.setDescription(vid.optString("description"));
        video.setUrl(vid.optString("url"));
        video.setHdImageUrl(vid.optString("hd_image"));
        video.setSdImageUrl(vid.optString("sd_image"));
        video.setXhdImageUrl(vid.optString("xhd_image"));
        video.setVideoUrl(vid.optString("video_url"));
        video.setStreamFormat(vid.optString("streamFormat"));
        video.setRuntime(vid.optString("runtime"));
        video.setAdBreaks(vid.optString("ad_breaks", "").equalsIgnoreCase("null") ? "" : vid.optString("ad_breaks", ""));
        video.setAgeAppropriateRating(vid.optString("age_appropriate_rating"));
        video.setPopularityRating(vid.optInt("popularity_rating"));
        video.setType(vid.optString("content_type"));
        video.setFeedUrl(vid.optString("feed"));
        video.setFeedType(vid.optString("feed_type"));
        video.setId(vid.optString("video_id"));
        video.setCcPath(vid.optString("cc_path"));
        video.setHdImageLandscape(vid.optString("hd_image_landscape"));
        video.setHdImagePortrait(vid.optString("hd_image_portrait"));
        video.setSdImageLandscape(vid.optString("sd_image_landscape"));
        video.setSdImagePortrait(vid.optString("sd_image_portrait"));

        return video;
    }
    /*-----------------------------------End of parseVideo()--------------------------------------------------------*/


    /*--------------------------------------------------------------------------------------------------------------
     * parseLogoutInfo()
     *
     * purpose: parse the logout information
     *
     * input: String
     *
     * output: boolean
     *-------------------------------------------------------------------------------------------------------------- */
    public boolean parseLogoutInfo(String dataStr) {

        try {
            JSONObject data = new JSONObject(dataStr);
            Utilities.logDebug("Parser: parseLogoutInfo(): status: " + data.getString("status"));

            // Returns true only when status is the text true in any case; any other status, a
            // missing status or unparseable text gives false.
            if (data.getString("status").equalsIgnoreCase("true")) {
                return true;
            }

        } catch (Exception e) {
            Utilities.logDebug("Parser: parseLogoutInfo(): Exception parsing logout data");
        }
        return false;
    }
    /*--------------------------------End of parseLogoutInfo()----------------------------------------------------*/

    /**
     * Applies a login response to the global session state.
     */
    public String parseLoginUserResponse(String dataStr) {
        // Null or empty text sets the generic failure message and returns the text false without
        // touching uid or sessionId.
        if (dataStr == null || dataStr.isEmpty()) {
            GlobalObject.loginMsg = "Sorry, you cannot be logged in at the moment. Please try again later";
            return "false";
        }

        Map loginInfo = parseLoginInfo(dataStr);
        if (loginInfo != null) {
            String status = (String) loginInfo.get("status");
            // A case-insensitive ok stores uid, session id, message and name into the globals and
            // returns the text true; the result is always a string, never a boolean.
            if (status.equalsIgnoreCase("ok")) {
                GlobalObject.uid = Integer.parseInt((String) loginInfo.get("uid"));
                GlobalObject.sessionId = (String) loginInfo.get("session-id");
                GlobalObject.loginMsg = (String) loginInfo.get("msg");
                GlobalObject.uname = (String) loginInfo.get("name");
                return "true";
            } else {
                GlobalObject.loginMsg = (String) loginInfo.get("msg");
            }
        } else {
            GlobalObject.loginMsg = "Sorry, you cannot be logged in at the moment. Please try again later";
        }

        // Every path that reaches here, whether a failed parse or a non-ok status, resets uid to 0
        // and sessionId to empty, so a failed login also drops an earlier session.
        GlobalObject.uid = 0;
        GlobalObject.sessionId = "";
        return "false";
    }


    /**
     * Reads a whole asset file as UTF-8 JSON. The buffer is sized from available() and filled by
     * one read call. Returns null when the file cannot be opened or read, or when its text is not
     * a JSON object.
     */
    public JSONObject loadJSONFromAsset(Context context, String filename) {
        String json = null;

        try {
            InputStream is = context.getAssets().open(filename);
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
            JSONObject data = null;
            try {
                data = new JSONObject(json);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data;

        } catch (Exception ex) {

            return null;
        }


    }
}
