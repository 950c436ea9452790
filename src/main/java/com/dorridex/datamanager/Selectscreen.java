/*
 * Holds the display settings of a selection screen (images, colors, text size, promo text, option
 * image dimensions, scroll and skip images) together with its list of Option entries. Gson fills
 * it from the JSON keys named in @SerializedName, and it travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order: fifteen strings
 * through writeValue and readValue, then the options list. Adding a field means adding it at the
 * same position on both sides, or every later value is read into the wrong field.
 */
package com.dorridex.datamanager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Selectscreen implements Parcelable
{
  @SerializedName("type")
  @Expose
  private String type;
  @SerializedName("focusimg")
  @Expose
  private String focusimg;
  @SerializedName("selectimg")
  @Expose
  private String selectimg;
  @SerializedName("screenbgcolor")
  @Expose
  private String screenbgcolor;
  @SerializedName("fontcolor")
  @Expose
  private String fontcolor;
  @SerializedName("textSize")
  @Expose
  private String textSize;
  @SerializedName("textFocusColor")
  @Expose
  private String textFocusColor;
  @SerializedName("gridFocusColor")
  @Expose
  private String gridFocusColor;
  @SerializedName("promotext")
  @Expose
  private String promotext;
  /**
   * The option image width and height are kept as Strings; this class does no conversion or range
   * check on them.
   */
  @SerializedName("optimgw")
  @Expose
  private String optimgw;
  @SerializedName("optimgh")
  @Expose
  private String optimgh;
  @SerializedName("promodesc")
  @Expose
  private String promodesc;
  @SerializedName("scrollimgleft")
  @Expose
  private String scrollimgleft;
  @SerializedName("scrollimgright")
  @Expose
  private String scrollimgright;

  /**
   * Starts as an empty string rather than null. That value remains when the JSON lacks the key,
   * because Gson uses the public no-arg constructor, which runs this initializer.
   */
  @SerializedName("skipimg")
  @Expose
  private String skipimg="";
  /**
   * Stays null for objects built without options. After a round trip through a Parcel it comes
   * back as an empty list, because writeList records null as a negative length and readList then
   * adds nothing.
   */
  @SerializedName("options")
  @Expose
  private List<Option> options = null;


  public Selectscreen() {
  }


  /**
   * Reads the fields in exactly the order writeToParcel wrote them. Null strings survive, since
   * writeValue tags null values.
   */
  protected Selectscreen(Parcel in)
  {
    this.type = ((String) in.readValue(String.class.getClassLoader()));
    this.focusimg = ((String) in.readValue(String.class.getClassLoader()));
    this.selectimg = ((String) in.readValue(String.class.getClassLoader()));
    this.screenbgcolor = ((String) in.readValue(String.class.getClassLoader()));
    this.fontcolor = ((String) in.readValue(String.class.getClassLoader()));
    this.textSize = ((String) in.readValue(String.class.getClassLoader()));
    this.textFocusColor = ((String) in.readValue(String.class.getClassLoader()));
    this.gridFocusColor = ((String) in.readValue(String.class.getClassLoader()));
    this.promotext = ((String) in.readValue(String.class.getClassLoader()));
    this.optimgw = ((String) in.readValue(String.class.getClassLoader()));
    this.optimgh = ((String) in.readValue(String.class.getClassLoader()));
    this.promodesc = ((String) in.readValue(String.class.getClassLoader()));
    this.scrollimgleft = ((String) in.readValue(String.class.getClassLoader()));
    this.scrollimgright = ((String) in.readValue(String.class.getClassLoader()));
    this.skipimg = ((String) in.readValue(String.class.getClassLoader()));
    // readList fills an existing list, so one must be present
    this.options = new ArrayList<>();
    // Elements are resolved with Option's class loader, so their classes can be found when they
    // are unmarshalled.
    in.readList(this.options, Option.class.getClassLoader());
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getFocusimg() {
    return focusimg;
  }

  public void setFocusimg(String focusimg) {
    this.focusimg = focusimg;
  }

  public String getSelectimg() {
    return selectimg;
  }

  public void setSelectimg(String selectimg) {
    this.selectimg = selectimg;
  }

  public String getScreenbgcolor() {
    return screenbgcolor;
  }

  public void setScreenbgcolor(String screenbgcolor) {
    this.screenbgcolor = screenbgcolor;
  }

  public String getFontcolor() {
    return fontcolor;
  }

  public void setFontcolor(String fontcolor) {
    this.fontcolor = fontcolor;
  }

  public String getTextSize() {
    return textSize;
  }

  public void setTextSize(String textSize) {
    this.textSize = textSize;
  }

  public String getTextFocusColor() {
    return textFocusColor;
  }

  public void setTextFocusColor(String textFocusColor) {
    this.textFocusColor = textFocusColor;
  }

  public String getGridFocusColor() {
    return gridFocusColor;
  }

  public void setGridFocusColor(String gridFocusColor) {
    this.gridFocusColor = gridFocusColor;
  }

  public String getPromotext() {
    return promotext;
  }

  public void setPromotext(String promotext) {
    this.promotext = promotext;
  }

  public String getOptimgw() {
    return optimgw;
  }

  public void setOptimgw(String optimgw) {
    this.optimgw = optimgw;
  }

  public String getOptimgh() {
    return optimgh;
  }

  public void setOptimgh(String optimgh) {
    this.optimgh = optimgh;
  }

  public String getPromodesc() {
    return promodesc;
  }

  public void setPromodesc(String promodesc) {
    this.promodesc = promodesc;
  }

  public String getScrollimgleft() {
    return scrollimgleft;
  }

  public void setScrollimgleft(String scrollimgleft) {
    this.scrollimgleft = scrollimgleft;
  }

  public String getScrollimgright() {
    return scrollimgright;
  }

  public void setScrollimgright(String scrollimgright) {
    this.scrollimgright = scrollimgright;
  }

  public String getSkipimg() {
    return skipimg;
  }

  public void setSkipimg(String skipimg) {
    this.skipimg = skipimg;
  }

  /**
   * Returns the live list, not a copy, so changes made by callers are seen by this object.
   */
  public List<Option> getOptions()
  {
    return this.options;
  }

  public void setOptions(List<Option> options)
  {
    this.options = options;
  }



  /**
   * Any change to the order here must be mirrored in the Parcel constructor.
   */
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeValue(this.type);
    dest.writeValue(this.focusimg);
    dest.writeValue(this.selectimg);
    dest.writeValue(this.screenbgcolor);
    dest.writeValue(this.fontcolor);
    dest.writeValue(this.textSize);
    dest.writeValue(this.textFocusColor);
    dest.writeValue(this.gridFocusColor);
    dest.writeValue(this.promotext);
    dest.writeValue(this.optimgw);
    dest.writeValue(this.optimgh);
    dest.writeValue(this.promodesc);
    dest.writeValue(this.scrollimgleft);
    dest.writeValue(this.scrollimgright);
    dest.writeValue(this.skipimg);
    dest.writeList(this.options);
  }

  /**
   * No file descriptors are written, so no special content flags are needed.
   */
  public int describeContents()
  {
    return 0;
  }

  /**
   * Android finds this field by its name, CREATOR, when it rebuilds a Selectscreen from a Parcel;
   * newArray serves typed arrays such as those used by Parcel.createTypedArray.
   */
  public static final Parcelable.Creator<Selectscreen> CREATOR = new Creator<Selectscreen>()
  {
    public Selectscreen createFromParcel(Parcel in)
    {
      return new Selectscreen(in);
    }

    public Selectscreen[] newArray(int size)
    {
      return new Selectscreen[size];
    }
  };
}
