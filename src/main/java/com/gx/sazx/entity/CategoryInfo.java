/*
 * Mutable holder for a category's name, its FCategoryLOG string and a String PFID, all null until
 * set; PFID needs parsing before it can be compared with CategoryDetailInfo's int pfid.
 */
package com.gx.sazx.entity;

public class CategoryInfo {
    private String FCategoryName;
    private String FCategoryLOG;
    private String PFID;

    public String getFCategoryName() {
        return FCategoryName;
    }

    public void setFCategoryName(String FCategoryName) {
        this.FCategoryName = FCategoryName;
    }

    public String getFCategoryLOG() {
        return FCategoryLOG;
    }

    public void setFCategoryLOG(String FCategoryLOG) {
        this.FCategoryLOG = FCategoryLOG;
    }

    public String getPFID() {
        return PFID;
    }

    public void setPFID(String PFID) {
        this.PFID = PFID;
    }
}
