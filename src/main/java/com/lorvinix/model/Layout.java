/*
 * Holds layout and styling settings that Gson fills from keys such as "row_item_width" and
 * "bgcolor", with getters and setters for them. Several color accessors ignore the stored value:
 * colorPrimary, getAccentColor, getCardItemTitleColor, navigationBarColor, cardBackgroundColor,
 * windowBackground and textColorPrimary each write a fixed string into their backing field and
 * return it. Values from JSON or from the matching setter are therefore replaced on the first such
 * call. uncheckedIconColor returns a constant with no backing field. The other getters return what
 * Gson or a setter stored, which is null when the key was absent.
 */
package com.lorvinix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Layout {




    @SerializedName("enableMenuDescOnCallout")
    @Expose
    private String enableMenuDescOnCallout;
    /**
     * Typed String rather than boolean, as is topInfoAreaVisible, so whatever flag text the JSON
     * carries is passed on unparsed.
     */
    @SerializedName("griddescriptionvisible")
    @Expose
    private String griddescriptionvisible;
    /**
     * Integer rather than int, so a missing key leaves null; unboxing the result of
     * getRowItemWidth, getRowItemHeight or getRowHeight into an int then throws
     * NullPointerException.
     */
    @SerializedName("row_item_width")
    @Expose
    private Integer rowItemWidth;
    @SerializedName("row_item_height")
    @Expose
    private Integer rowItemHeight;
    @SerializedName("rowtofocus")
    @Expose
    private String rowtofocus;
    @SerializedName("row_height")
    @Expose
    private Integer rowHeight;
    @SerializedName("gridfocussd")
    @Expose
    private String gridfocussd;
    @SerializedName("gridfocushd")
    @Expose
    private String gridfocushd;
    @SerializedName("gridfocuscolor")
    @Expose
    private String gridfocuscolor;
    @SerializedName("bgcolor")
    @Expose
    private String bgcolor;
    @SerializedName("textcolor")
    @Expose
    private String textcolor;
    @SerializedName("textfocuscolor")
    @Expose
    private String textfocuscolor;
    @SerializedName("playerTextSize")
    @Expose
    private String playerTextSize;
    @SerializedName("playerTextColor")
    @Expose
    private String playerTextColor;
    @SerializedName("searchBackgroundColor")
    @Expose
    private String searchBackgroundColor;
    @SerializedName("topInfoAreaVisible")
    @Expose
    private String topInfoAreaVisible;
    @SerializedName("topInfoAreaColor")
    @Expose
    private String topInfoAreaColor;
    @SerializedName("unifiedapprowstyle")
    @Expose
    private String unifiedapprowstyle;
    @SerializedName("rootcatrowstyle")
    @Expose
    private String rootcatrowstyle;
    @SerializedName("textSize")
    @Expose
    private String textSize;
    @SerializedName("gridstyle")
    @Expose
    private String gridstyle;
    /**
     * The only field here with an initializer; Gson keeps that value when the key is absent,
     * because Layout has an implicit no-argument constructor.
     */
    @SerializedName("showicontitle")
    @Expose
    private String showicontitle="";
    @SerializedName("showicondesc")
    @Expose
    private String showicondesc;
    /**
     * These seven carry no Gson annotations; five are overwritten with fixed values by the
     * accessors below, and recentItemColor and darkColor have no accessor in this class.
     */
    private String navigationBarColor;
    private String primaryColor;
    private String accentColor;
    private String cardBackground;
    private String cardItemTitleColor;
    private String recentItemColor;
    private String darkColor;

    /**
     * Writes the fixed value into primaryColor before returning it, so a value from
     * setPrimaryColor is lost; for example setPrimaryColor("000000") followed by colorPrimary()
     * returns "2A2A2A" and leaves the field holding it.
     */
    public String colorPrimary() {
        primaryColor = "2A2A2A";
        return "2A2A2A";
    }

    /**
     * Only setter for primaryColor; no method in this class returns the stored value without first
     * replacing it.
     */
    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    /**
     * Named like a plain getter, but replaces accentColor with a fixed value on every call,
     * overriding setAccentColor.
     */
    public String getAccentColor() {
        accentColor = "ffffff";
        return accentColor;
    }

    /**
     * Likewise replaces cardItemTitleColor on every call; there is no setter for it.
     */
    public String getCardItemTitleColor() {
        cardItemTitleColor = "6e7ef5";
        return cardItemTitleColor;
    }

    public String navigationBarColor() {
        navigationBarColor = "252525";
        return navigationBarColor;
    }

    /**
     * Writes cardBackground on every call and has no matching setter, so it always returns the
     * same fixed value.
     */
    public String cardBackgroundColor() {
        cardBackground = "222935";
        return cardBackground;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }
    public String getGridstyle() {
        return gridstyle;
    }

    public void setGridstyle(String gridstyle) {
        this.gridstyle = gridstyle;
    }
    public Integer getRowItemWidth() {
        return rowItemWidth;
    }

    public void setRowItemWidth(Integer rowItemWidth) {
        this.rowItemWidth = rowItemWidth;
    }

    public Integer getRowItemHeight() {
        return rowItemHeight;
    }

    public void setRowItemHeight(Integer rowItemHeight) {
        this.rowItemHeight = rowItemHeight;
    }
    public Integer getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(Integer rowHeight) {
        this.rowHeight = rowHeight;
    }

    public String getGridfocussd() {
        return gridfocussd;
    }

    public void setGridfocussd(String gridfocussd) {
        this.gridfocussd = gridfocussd;
    }

    public String getGridfocushd() {
        return gridfocushd;
    }

    public void setGridfocushd(String gridfocushd) {
        this.gridfocushd = gridfocushd;
    }

    public String getGridfocuscolor() {
        return gridfocuscolor;
    }

    public void setGridfocuscolor(String gridfocuscolor) {
        this.gridfocuscolor = gridfocuscolor;
    }

    /**
     * Replaces bgcolor, the field Gson fills from "bgcolor", so the parsed value is discarded on
     * the first call; values from setBgcolor are overwritten the same way.
     */
    public String windowBackground() {
        bgcolor ="232323";
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
  public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

   /**
    * Replaces textcolor, parsed from "textcolor", with a fixed value on each call, so neither
    * setTextcolor nor the JSON value reaches callers of this method.
    */
   public String textColorPrimary() {
        textcolor = "ffffff";
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public String getTextfocuscolor() {
        return textfocuscolor;
    }

    public void setTextfocuscolor(String textfocuscolor) {
        this.textfocuscolor = textfocuscolor;
    }
    public String getPlayerTextSize() {
        return playerTextSize;
    }

    public void setPlayerTextSize(String playerTextSize) {
        this.playerTextSize = playerTextSize;
    }
    public String getPlayerTextColor() {
        return playerTextColor;
    }

    public void setPlayerTextColor(String playerTextColor) {
        this.playerTextColor = playerTextColor;
    }
     public String getSearchBackgroundColor() {
        return searchBackgroundColor;
    }

    public void setSearchBackgroundColor(String searchBackgroundColor) {
        this.searchBackgroundColor = searchBackgroundColor;
    }  public String getTopInfoAreaVisible() {
        return topInfoAreaVisible;
    }

    public void setTopInfoAreaVisible(String topInfoAreaVisible) {
        this.topInfoAreaVisible = topInfoAreaVisible;
    }
     public String getTopInfoAreaColor() {
        return topInfoAreaColor;
    }

    public void setTopInfoAreaColor(String topInfoAreaColor) {
        this.topInfoAreaColor = topInfoAreaColor;
    }
     public String getEnableMenuDescOnCallout() {
        return enableMenuDescOnCallout;
    }

    public void setEnableMenuDescOnCallout(String enableMenuDescOnCallout) {
        this.enableMenuDescOnCallout = enableMenuDescOnCallout;
    }
     public String getGriddescriptionvisible() {
        return griddescriptionvisible;
    }

    public void setGriddescriptionvisible(String griddescriptionvisible) {
        this.griddescriptionvisible = griddescriptionvisible;
    }
     public String getRowtofocus() {
        return rowtofocus;
    }

    public void setRowtofocus(String rowtofocus) {
        this.rowtofocus = rowtofocus;
    }
     public String getRootcatrowstyle() {
        return rootcatrowstyle;
    }

    public void setRootcatrowstyle(String rootcatrowstyle) {
        this.rootcatrowstyle = rootcatrowstyle;
    }
     public String getUnifiedapprowstyle() {
        return unifiedapprowstyle;
    }

    public void setUnifiedapprowstyle(String unifiedapprowstyle) {
        this.unifiedapprowstyle = unifiedapprowstyle;
    }
     public String getShowicontitle() {
        return showicontitle;
    }

    public void setShowicontitle(String showicontitle) {
        this.showicontitle = showicontitle;
    }
     public String getShowicondesc() {
        return showicondesc;
    }

    public void setShowicondesc(String showicondesc) {
        this.showicondesc = showicondesc;
    }
   
    /**
     * A constant with no backing field or setter.
     */
    public String uncheckedIconColor() {
        return "777B84";
    }

}
