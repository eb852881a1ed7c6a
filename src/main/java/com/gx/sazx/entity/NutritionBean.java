/*
 * Holds one diet article as String properties with direct getters and setters; all fields start as
 * null, and nothing is checked or derived.
 */
package com.gx.sazx.entity;

/**
 * 营养膳食
 */
public class NutritionBean {

    private String FNewsContent;
    private String FNewsIssueDept;
    private String FNewsIssueFile;
    private String FNewsTitle;
    private String FNewsVideo;
    private String PFID;
    /**
     * fnewsIssueDt begins in lowercase while its siblings begin with F, so its accessors
     * capitalize only the first letter. Renaming the field to match the others would also change
     * both accessor names and any code that calls them.
     */
    private String fnewsIssueDt;

    public String getFNewsContent() {
        return FNewsContent;
    }

    public void setFNewsContent(String FNewsContent) {
        this.FNewsContent = FNewsContent;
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

    public String getFNewsVideo() {
        return FNewsVideo;
    }

    public void setFNewsVideo(String FNewsVideo) {
        this.FNewsVideo = FNewsVideo;
    }

    public String getPFID() {
        return PFID;
    }

    public void setPFID(String PFID) {
        this.PFID = PFID;
    }

    public String getFnewsIssueDt() {
        return fnewsIssueDt;
    }

    public void setFnewsIssueDt(String fnewsIssueDt) {
        this.fnewsIssueDt = fnewsIssueDt;
    }
}
