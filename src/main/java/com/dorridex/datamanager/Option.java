/*
 * Holds one select-screen tile and lets it pass between Android components as a Parcelable. The
 * Parcel constructor reads the six fields in the same order that writeToParcel writes them: the
 * five strings first, then the carousel flag as one byte. A field added to one method must be
 * added at the same place in the other, or every later field is read from the wrong slot.
 */
package com.dorridex.datamanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tile of the select screen: Gson reads title, url, bgColor and img from the root config;
 * Parser sets the category feed that the url's cattoload names.
 */
public class Option implements Parcelable {
    private String title;
    private String url;
    private String bgColor;
    private String img;
    private String subCategoryFeed;
    private boolean havingZeroIndexCarousel;

    /**
     * Leaves every string null and the flag false until setters, Gson or the Parcel constructor
     * fill them.
     */
    public Option() {
    }

    protected Option(Parcel in) {
        title = in.readString();
        url = in.readString();
        bgColor = in.readString();
        img = in.readString();
        subCategoryFeed = in.readString();
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        havingZeroIndexCarousel = in.readByte() != 0;
    }

    /**
     * Parcel finds this static field by the name CREATOR to rebuild Options and arrays of them.
     */
    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(bgColor);
        dest.writeString(img);
        dest.writeString(subCategoryFeed);
        dest.writeByte((byte) (havingZeroIndexCarousel ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * url has no setter, and within this class only the Parcel constructor assigns it.
     */
    public String getUrl() {
        return url;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSubCategoryFeed() {
        return subCategoryFeed;
    }

    public void setSubCategoryFeed(String subCategoryFeed) {
        this.subCategoryFeed = subCategoryFeed;
    }

    public boolean isHavingZeroIndexCarousel() {
        return havingZeroIndexCarousel;
    }

    public void setHavingZeroIndexCarousel(boolean havingZeroIndexCarousel) {
        this.havingZeroIndexCarousel = havingZeroIndexCarousel;
    }
}
