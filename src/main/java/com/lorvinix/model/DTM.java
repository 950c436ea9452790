/*
 * Holds a serializable set of navigation values: category, subcategory and show ids, a position, a
 * page number, a URL, an optional video list and a related-video flag. Each constructor fills only
 * some of the fields and leaves the rest at Java defaults (0, false or null), so a reader must
 * know which constructor built an instance. Only the three ids can change after construction;
 * position, page number, url, the list and the flag have getters only.
 */
package com.lorvinix.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DTM implements Serializable {

    private int categoryId;



    private int subCatId;
    private int showId;

    private int position;
    private int pageNumber;
    private boolean isShowRelatedVideo;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getVideoArrayList; ObjectVideo is Serializable, so the list can travel with this object.
     */
    public DTM(int categoryId, int subCatId, int showId, int position, int pageNumber, String url, ArrayList<ObjectVideo> videoArrayList) {
        this.categoryId = categoryId;
        this.subCatId = subCatId;
        this.showId = showId;
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
        this.videoArrayList = videoArrayList;
    }

    public DTM(int categoryId, int subCatId, int showId, int position, int pageNumber, String url) {
        this.categoryId = categoryId;
        this.subCatId = subCatId;
        this.showId = showId;
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
    }

    /**
     * Leaves all three ids at 0, the related-video flag false and the video list null.
     */
    public DTM(int position, int pageNumber, String url) {
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
    }

    public DTM(int position, int pageNumber, String url, int subCatId) {
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
        this.subCatId= subCatId;
    }
    /**
     * Leaves every field at its default: ids, position and page number 0, flag false, url and list
     * null.
     */
    public DTM() {

        }

    /**
     * The only constructor that sets the related-video flag; every other one leaves it false.
     */
    public DTM(int position, int pageNumber, String url,boolean isShowRelatedVideo) {
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
        this.isShowRelatedVideo=isShowRelatedVideo;
    }

    public DTM(int position, int pageNumber, String url, ArrayList<ObjectVideo> videoArrayList) {
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
        this.videoArrayList = videoArrayList;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public int getShowId() {
        return showId;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public boolean isShowRelatedVideo() {
        return isShowRelatedVideo;
    }

    private String url;

    public int getPosition() {
        return position;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<ObjectVideo> getVideoArrayList() {
        return videoArrayList;
    }

    private ArrayList<ObjectVideo> videoArrayList;
}
