/*
 * Represents one video item mapped from JSON by Gson, with snake_case keys bound through
 * @SerializedName, and marked Serializable so it can be passed whole. Besides plain accessors it
 * derives some values: the HD image getters fall back to the generic HD image, getRunTimeLong
 * parses the runtime string, and equality and hashing go by id. Static helpers write into views.
 * They load an image with Glide, format time and date text through Utils, and choose a favorite
 * icon by checking membership in GlobalObject lists, which relies on equals.
 */
package com.lorvinix.model;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.SerializedName;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.Utils;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ObjectVideo implements Serializable {


    @SerializedName("ad_breaks")
    private String adBreaks;
    /**
     * Public fields such as title and id can be written directly or through their setters; both
     * routes change the same storage.
     */
    public String author;
    public String video_format;
    public String title;
    public String id;

    @SerializedName("content_type")
    public String type;
    public String nodeId;
    public String imageUrl;
    public String url;
    public String webUrl;
    public String feedUrl;
    public String hlsUrl;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("sd_image_landscape")
    private String sdImageLandscape;
    @SerializedName("hd_image_landscape")
    private String hdImageLandscape;
    private String actionKey;
    private String publisher;
    /**
     * Boxed, so getUid may return null, and unboxing that into an int throws NullPointerException.
     */
    private Integer uid;
    @SerializedName("sd_image_portrait")
    private String sdImagePortrait;
    @SerializedName("hd_image_portrait")
    private String hdImagePortrait;
    private String description;
    private String streamFormat;
    public String feedType;
    @SerializedName("popularity_rating")
    private Integer popularityRating;
    @SerializedName("age_appropriate_rating")
    private String ageAppropriateRating;
    @SerializedName("hd_image")
    private String hdImageUrl;
    @SerializedName("sd_image")
    private String sdImageUrl;
    @SerializedName("xhd_image")
    private String xhdImageUrl;
    private String runtime;
    private int runTimeLong;
    @SerializedName("bg_image_landscape")
    private String bgImageLandscape;
    private String releaseDate;
    private String actors;
    private String directors;
    private String contentGenre;
    /**
     * Starts as an empty list, so getPlaylist is non-null unless setPlaylist is given null.
     */
    private ArrayList<ObjectVideo> playlist = new ArrayList<>();
    private String ccPath;
    private String seasonNo;
    private String episodeNo;
    private String seriesName;
    private int watchedTime;
    /**
     * Format patterns for String.format: hMformat with hours 1 and minutes 5 gives "1h 05m", and
     * timerFormat with 1, 2, 3 gives "1:02:03".
     */
    private String hMformat = "%dh %02dm";
    private String timerFormat = "%d:%02d:%02d";

    public String gethMformat() {
        return hMformat;
    }

    public String getTimerFormat() {
        return timerFormat;
    }

    /**
     * Falls back to hdImageUrl when the portrait value is null, empty or whitespace-only
     * (StringUtils.isBlank), so a feed that has only "hd_image" still yields a portrait image; the
     * fallback itself may be null.
     */
    public String getHdImagePortrait() {
        if (StringUtils.isBlank(hdImagePortrait)) {
            return hdImageUrl;
        } else {
            return hdImagePortrait;
        }
    }

    public void setHdImagePortrait(String hdImagePortrait) {
        this.hdImagePortrait = hdImagePortrait;
    }

    /**
     * Same fallback to hdImageUrl as the HD portrait getter.
     */
    public String getHdImageLandscape() {
        if (StringUtils.isBlank(hdImageLandscape)) {
            return hdImageUrl;
        } else {
            return hdImageLandscape;
        }
    }

    public void setHdImageLandscape(String hdImageLandscape) {
        this.hdImageLandscape = hdImageLandscape;
    }

    public ArrayList<ObjectVideo> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(ArrayList<ObjectVideo> playlist) {
        this.playlist = playlist;
    }

    /**
     * Unlike the HD getters, the SD image getters return the field with no fallback.
     */
    public String getSdImagePortrait() {
        return sdImagePortrait;
    }

    public void setSdImagePortrait(String sdImagePortrait) {
        this.sdImagePortrait = sdImagePortrait;
    }

    public String getSdImageLandscape() {
        return sdImageLandscape;
    }

    public void setSdImageLandscape(String sdImageLandscape) {
        this.sdImageLandscape = sdImageLandscape;
    }


    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getDirectors() {
        return directors;
    }

    public void setDirectors(String directors) {
        this.directors = directors;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }


    public String getBgImageLandscape() {
        return bgImageLandscape;
    }

    public void setBgImageLandscape(String bgImageLandscape) {
        this.bgImageLandscape = bgImageLandscape;
    }

    public int getWatchedTime() {
        return watchedTime;
    }

    public void setWatchedTime(int watchedTime) {
        this.watchedTime = watchedTime;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public void setEpisodeNo(String episodeNo) {
        this.episodeNo = episodeNo;
    }

    public String getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(String seasonNo) {
        this.seasonNo = seasonNo;
    }

    public String getContentGenre() {
        return contentGenre;
    }

    public void setContentGenre(String contentGenre) {
        this.contentGenre = contentGenre;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getAgeAppropriateRating() {
        return ageAppropriateRating;
    }

    public void setAgeAppropriateRating(String ageAppropriateRating) {
        this.ageAppropriateRating = ageAppropriateRating;
    }

    public Integer getPopularityRating() {
        return popularityRating;
    }

    public void setPopularityRating(Integer popularityRating) {
        this.popularityRating = popularityRating;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_format() {
        return video_format;
    }

    public void setVideo_format(String video_format) {
        this.video_format = video_format;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getActionKey() {
        return actionKey;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public String getAdBreaks() {
        return adBreaks;
    }

    public void setAdBreaks(String adBreaks) {
        this.adBreaks = adBreaks;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getHdImageUrl() {
        return hdImageUrl;
    }

    public void setHdImageUrl(String hdImageUrl) {
        this.hdImageUrl = hdImageUrl;
    }

    public String getSdImageUrl() {
        return sdImageUrl;
    }

    public void setSdImageUrl(String sdImageUrl) {
        this.sdImageUrl = sdImageUrl;
    }

    public String getXhdImageUrl() {
        return xhdImageUrl;
    }

    public void setXhdImageUrl(String xhdImageUrl) {
        this.xhdImageUrl = xhdImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getStreamFormat() {
        return streamFormat;
    }

    public void setStreamFormat(String streamFormat) {
        this.streamFormat = streamFormat;
    }

    public String getCcPath() {
        return ccPath;
    }

    public void setCcPath(String ccPath) {
        this.ccPath = ccPath;
    }

    /**
     * Glide shows R.drawable.place_holder in the view until the image at url has loaded.
     */
    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.place_holder).into(view);
    }

    /**
     * Displays whatever Utils.getTimeInterval makes of the raw time string; the formatting rules
     * are in Utils.
     */
    public static void getTimeFormat(TextView textView, String time) {
        textView.setText(Utils.getTimeInterval(time));
    }

    /**
     * Shows only what Utils.getYear derives from the date string.
     */
    public static void getDate(TextView textView, String date) {
        textView.setText(Utils.getYear(date));
    }

    /**
     * Parses runtime as a base-10 int: "90" gives 90, null or empty gives 0, and non-numeric text
     * such as "1h30" throws NumberFormatException.
     */
    public int getRunTimeLong() {
        if (runtime != null && !runtime.isEmpty())
            return Integer.parseInt(runtime);
        else return 0;
    }

    /**
     * Parses id as an int, so a null or non-numeric id throws NumberFormatException here,
     * including when the item is put into a hash-based collection. Ids "7" and "007" hash alike
     * even though equals treats them as different, which the hashCode contract allows.
     */
    @Override
    public int hashCode() {
        return Integer.parseInt(id);
    }

    /**
     * Compares ids ignoring case after the null, type and identity checks; a null id on this
     * object throws NullPointerException, while a null id on the other object yields false.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ObjectVideo)) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        return this.getId().equalsIgnoreCase(((ObjectVideo) obj).getId());
    }

    /**
     * Picks the icon by list membership, which uses equals and so matches on id, not on object
     * identity. With login disabled it checks GlobalObject.queueList; with login enabled it checks
     * GlobalObject.favoriteList, first creating an empty list if it is null, so that call changes
     * shared state. Items found get the "rmv_favorite" drawable and all others get "add_fav".
     */
    public static void setDrawable(ImageView imageView, ObjectVideo item) {
        if (!(GlobalObject.enableLogin)) {
            if (GlobalObject.queueList.contains(item)) {
                imageView.setImageDrawable(Utilities.getImageFromDrawable(imageView.getContext(), "rmv_favorite"));

            } else {
                imageView.setImageDrawable(Utilities.getImageFromDrawable(imageView.getContext(), "add_fav"));
            }
        } else {
            if (GlobalObject.favoriteList == null) {
                GlobalObject.favoriteList = new ArrayList<>();
            }
            if (GlobalObject.favoriteList.contains(item)) {
                imageView.setImageDrawable(Utilities.getImageFromDrawable(imageView.getContext(), "rmv_favorite"));
            } else {
                imageView.setImageDrawable(Utilities.getImageFromDrawable(imageView.getContext(), "add_fav"));
            }
        }
    }
}
