/*
 * Extends Category with a row type read from "row_type" and a list of video items attached through
 * the setter.
 */
package com.lorvinix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Object_SubCategories extends Category {
    /**
     * Package-private and null until setObjectVideoList is called.
     */
    List<ObjectVideo> objectVideoLis;

    @SerializedName("row_type")
    private String rowType;

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public String getRowType() {
        return rowType;
    }

    public List<ObjectVideo> getObjectVideoList() {
        return objectVideoLis;
    }

    public void setObjectVideoList(List<ObjectVideo> objectVideoLis) {
        this.objectVideoLis = objectVideoLis;
    }



}
