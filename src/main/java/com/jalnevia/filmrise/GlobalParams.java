/*
 * Lazily creates one shared instance. It holds the position and url of the category chosen on the
 * select screen, which the dashboard reads. Until they are set, the position is 0 and the url is
 * null.
 */
package com.jalnevia.filmrise;

/**
 * Carries the category picked on the select screen to the dashboard.
 */
public class GlobalParams {
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static GlobalParams instance;
    private int selectCategoryPosition;
    private String selectCategoryUrl;

    public static GlobalParams getInstance() {
        if (instance == null) {
            instance = new GlobalParams();
        }
        return instance;
    }

    public int getSelectCategoryPosition() {
        return selectCategoryPosition;
    }

    public void setSelectCategoryPosition(int selectCategoryPosition) {
        this.selectCategoryPosition = selectCategoryPosition;
    }

    public String getSelectCategoryUrl() {
        return selectCategoryUrl;
    }

    public void setSelectCategoryUrl(String selectCategoryUrl) {
        this.selectCategoryUrl = selectCategoryUrl;
    }
}
