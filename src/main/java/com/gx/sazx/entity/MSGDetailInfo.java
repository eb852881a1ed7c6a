/*
 * Carries the details of one message as String properties: each getter returns its field unchanged
 * and each setter replaces it, with no checks, copies or derived values. All fields start as null,
 * so a getter returns null for anything never set. The class shares field names such as FNewsTitle
 * and FNewsIssueDt with MsgBean.ListBean and NewsInfo, but keeps PFID as a String where NewsInfo
 * uses an int.
 */
package com.gx.sazx.entity;

public class MSGDetailInfo {

    private String FNewsContent;
    private String FNewsIssueDept;
    /**
     * FNewsIssueDt is stored as raw text, and nothing here parses or checks its format, so any
     * sorting or comparing by date needs parsing first.
     */
    private String FNewsIssueDt;
    private String FNewsIssueFile;
    private String FNewsResu;
    private String FNewsTitle;
    private String FNewsVideo;
    private String F_memo;
    private String PFID;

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

    public String getFNewsIssueDt() {
        return FNewsIssueDt;
    }

    public void setFNewsIssueDt(String FNewsIssueDt) {
        this.FNewsIssueDt = FNewsIssueDt;
    }

    public String getFNewsIssueFile() {
        return FNewsIssueFile;
    }

    public void setFNewsIssueFile(String FNewsIssueFile) {
        this.FNewsIssueFile = FNewsIssueFile;
    }

    public String getFNewsResu() {
        return FNewsResu;
    }

    public void setFNewsResu(String FNewsResu) {
        this.FNewsResu = FNewsResu;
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

    public String getF_memo() {
        return F_memo;
    }

    public void setF_memo(String F_memo) {
        this.F_memo = F_memo;
    }

    public String getPFID() {
        return PFID;
    }

    public void setPFID(String PFID) {
        this.PFID = PFID;
    }
}
