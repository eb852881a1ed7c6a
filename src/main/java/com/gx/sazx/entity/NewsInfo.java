/*
 * Represents one news item as mutable properties. Getters return fields as stored and setters
 * overwrite them, with no validation. Strings start as null, and PFID, the only int, starts at 0.
 */
package com.gx.sazx.entity;

/**
 *  4个类  安全警示、文件简报 、动态新闻、典型事故
 */
public class NewsInfo {

private String FNewsIssueDept;
    private String FNewsVideo;
    /**
     * PFID is an int here but a String in MSGDetailInfo, MsgBean.ListBean and LessonInfo, so
     * passing a value between these types needs conversion; Integer.parseInt throws
     * NumberFormatException on text that is not a whole number.
     */
    private int PFID;
    /**
     * FUpdateTs has no counterpart in the other news-like types in this package and, like
     * FNewsIssueDt, is kept as unparsed text.
     */
    private String FUpdateTs;
    private String F_memo;
    private String FNewsIssueFile;
    private String FNewsContent;
    private String FNewsTitle;
    private String FNewsIssueDt;
    private String FNewsResu;

    public String getFNewsVideo() {
        return FNewsVideo;
    }

    public void setFNewsVideo(String FNewsVideo) {
        this.FNewsVideo = FNewsVideo;
    }

    public String getFNewsIssueDept() {
        return FNewsIssueDept;
    }

    public void setFNewsIssueDept(String FNewsIssueDept) {
        this.FNewsIssueDept = FNewsIssueDept;
    }

    public int getPFID() {
        return PFID;
    }

    public void setPFID(int PFID) {
        this.PFID = PFID;
    }

    public String getFUpdateTs() {
        return FUpdateTs;
    }

    public void setFUpdateTs(String FUpdateTs) {
        this.FUpdateTs = FUpdateTs;
    }

    public String getF_memo() {
        return F_memo;
    }

    public void setF_memo(String F_memo) {
        this.F_memo = F_memo;
    }

    public String getFNewsIssueFile() {
        return FNewsIssueFile;
    }

    public void setFNewsIssueFile(String FNewsIssueFile) {
        this.FNewsIssueFile = FNewsIssueFile;
    }

    public String getFNewsContent() {
        return FNewsContent;
    }

    public void setFNewsContent(String FNewsContent) {
        this.FNewsContent = FNewsContent;
    }

    public String getFNewsTitle() {
        return FNewsTitle;
    }

    public void setFNewsTitle(String FNewsTitle) {
        this.FNewsTitle = FNewsTitle;
    }

    public String getFNewsIssueDt() {
        return FNewsIssueDt;
    }

    public void setFNewsIssueDt(String FNewsIssueDt) {
        this.FNewsIssueDt = FNewsIssueDt;
    }

    public String getFNewsResu() {
        return FNewsResu;
    }

    public void setFNewsResu(String FNewsResu) {
        this.FNewsResu = FNewsResu;
    }
}
