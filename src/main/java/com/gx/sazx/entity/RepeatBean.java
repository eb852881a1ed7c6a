/*
 * Describes one image entry: name, type and URL as Strings and pfid as an int, with plain getters
 * and setters and no checks.
 */
package com.gx.sazx.entity;

/**
 * 首页轮播图片
 */
public class RepeatBean {

    private String imagName;
    private String imagType;
    private String imagUrl;
    /**
     * pfid defaults to 0, so an entry whose pfid was never set reads as 0 rather than null.
     */
    private int pfid;

    public String getImagName() {
        return imagName;
    }

    public void setImagName(String imagName) {
        this.imagName = imagName;
    }

    public String getImagType() {
        return imagType;
    }

    public void setImagType(String imagType) {
        this.imagType = imagType;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    public int getPfid() {
        return pfid;
    }

    public void setPfid(int pfid) {
        this.pfid = pfid;
    }
}
