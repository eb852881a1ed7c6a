/*
 * Mutable holder for one news row: PFID, issue date, issue file, FNewsResu, title and status, all
 * Strings left null until set; unlike HomeInfo's ResultMesBean it carries no content body.
 */
package com.gx.sazx.entity;

public class HomeNews {
    private String PFID;
    /**
     * The issue date stays a raw String; nothing here parses or checks its format, so compareTo on
     * two dates compares text, not time.
     */
    private String FNewsIssueDt;
    private String FNewsIssueFile;
    private String FNewsResu;
    private String FNewsTitle;
    private String FRecStatu;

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

    public String getFRecStatu() {
        return FRecStatu;
    }

    public void setFRecStatu(String FRecStatu) {
        this.FRecStatu = FRecStatu;
    }

    public String getPFID() {
        return PFID;
    }

    public void setPFID(String PFID) {
        this.PFID = PFID;
    }
}
