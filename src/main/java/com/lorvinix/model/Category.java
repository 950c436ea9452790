/*
 * Holds one category's display data: title, feed address, feed type, image variants, icon,
 * background colour, image address, row size and sub-category rows. Public fields are read and
 * written directly. The private ones are reached through accessors, and only some of them have
 * both a getter and a setter. Three JSON keys are mapped onto differently named fields by
 * annotation.
 */
package com.lorvinix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category of the root config, or a row of a category feed (see Object_SubCategories).
 * Parser fills the public fields by hand; Gson maps the rest by field name.
 */
public class Category {
    public String title;
    public String description;
    public String feed;
    public String feedType;
    private String sd_image;
    private String hd_image;
    private String sd_selected_image;
    private String hd_selected_image;
    private String root_icon;
    /**
     * Gson reads the JSON key bgColor into RGBColor, so the field name itself never has to match
     * the payload.
     */
    @SerializedName("bgColor")
    private String RGBColor;
    private String imageUrl;
    /**
     * Row height and width are kept as the strings received, so any numeric use must parse them
     * first.
     */
    @SerializedName("row_height")
    private String rowHeight;
    @SerializedName("row_width")
    private String rowWidth;
    /**
     * This class has no setter for it, so it stays null unless Gson fills it from the payload.
     */
    private List<Object_SubCategories> subCategoriesList;

    public String getTitle() {
        return title;
    }

    public String getFeed() {
        return feed;
    }

    public String getHd_image() {
        return hd_image;
    }

    public void setHd_image(String hd_image) {
        this.hd_image = hd_image;
    }

    public void setSd_image(String sd_image) {
        this.sd_image = sd_image;
    }

    public void setSd_selected_image(String sd_selected_image) {
        this.sd_selected_image = sd_selected_image;
    }

    public void setHd_selected_image(String hd_selected_image) {
        this.hd_selected_image = hd_selected_image;
    }

    public String getRoot_icon() {
        return root_icon;
    }

    public void setRoot_icon(String root_icon) {
        this.root_icon = root_icon;
    }

    public String getRGBColor() {
        return RGBColor;
    }

    public void setRGBColor(String RGBColor) {
        this.RGBColor = RGBColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRowHeight() {
        return rowHeight;
    }

    public String getRowWidth() {
        return rowWidth;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this category.
     */
    public List<Object_SubCategories> getSubCategoriesList() {
        return subCategoriesList;
    }
}
