/*
 * Integer ids for bound names, from _all as 0 through userName as 8, in the order listed.
 */
package com.jalnevia.filmrise;

public class BR {
  public static final int _all = 0;

  public static final int infoView = 1;

  public static final int isLoginEnabled = 2;

  public static final int isShowRegLog = 3;

  public static final int moreViewModel = 4;

  public static final int movie = 5;

  public static final int objectvideo = 6;

  public static final int uid = 7;

  public static final int userName = 8;
}
