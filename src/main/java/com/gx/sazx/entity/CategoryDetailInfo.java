/*
 * Mutable holder for a category name and two int ids; unset ids read as 0, while CategoryInfo
 * keeps its PFID as a String that is null until set.
 */
package com.gx.sazx.entity;

public class CategoryDetailInfo {
    private int ffid;
    private String FCategoryName;
    private int pfid;

    public int getFfid() {
        return ffid;
    }

    public void setFfid(int ffid) {
        this.ffid = ffid;
    }

    public String getFCategoryName() {
        return FCategoryName;
    }

    public void setFCategoryName(String FCategoryName) {
        this.FCategoryName = FCategoryName;
    }

    public int getPfid() {
        return pfid;
    }

    public void setPfid(int pfid) {
        this.pfid = pfid;
    }
}
