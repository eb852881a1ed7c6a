/*
 * Holds one message as properties with direct getters and setters and no logic, and implements
 * Serializable so instances can be written and read through Java serialization. Strings start as
 * null and both ints, PFID and FFID, start at 0. The field names follow the news types in this
 * package, with FContentDesc added and no FNewsContent.
 */
package com.gx.sazx.entity;

import java.io.Serializable;

/**
 * 专业家园的消息类
 */
public class SubjectInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class's structure. Adding,
     * removing or retyping a field changes that value, and data serialized before such a change
     * then fails to deserialize with InvalidClassException.
     */
    private String FNewsVideo;
    private int PFID;
    private String FNewsIssueDept;
    private String FNewsIssueFile;
    private String FNewsTitle;
    /**
     * FFID is an int like PFID, so both read 0 when never set.
     */
    private int FFID;
    private String FNewsIssueDt;
    private String FContentDesc;

    public String getFNewsVideo() {
        return FNewsVideo;
    }

    public void setFNewsVideo(String FNewsVideo) {
        this.FNewsVideo = FNewsVideo;
    }

    public int getPFID() {
        return PFID;
    }

    public void setPFID(int PFID) {
        this.PFID = PFID;
    }

    public String getFNewsIssueDept() {
        return FNewsIssueDept;
    }

    public void setFNewsIssueDept(String FNewsIssueDept) {
        this.FNewsIssueDept = FNewsIssueDept;
    }

    public String getFNewsIssueFile() {
        return FNewsIssueFile;
    }

    public void setFNewsIssueFile(String FNewsIssueFile) {
        this.FNewsIssueFile = FNewsIssueFile;
    }

    public String getFNewsTitle() {
        return FNewsTitle;
    }

    public void setFNewsTitle(String FNewsTitle) {
        this.FNewsTitle = FNewsTitle;
    }

    public int getFFID() {
        return FFID;
    }

    public void setFFID(int FFID) {
        this.FFID = FFID;
    }

    public String getFNewsIssueDt() {
        return FNewsIssueDt;
    }

    public void setFNewsIssueDt(String FNewsIssueDt) {
        this.FNewsIssueDt = FNewsIssueDt;
    }

    public String getFContentDesc() {
        return FContentDesc;
    }

    public void setFContentDesc(String FContentDesc) {
        this.FContentDesc = FContentDesc;
    }
}
