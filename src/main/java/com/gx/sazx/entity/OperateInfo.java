/*
 * Stores one operating-procedure entry as String properties with plain getters and setters and no
 * logic; every field starts as null. Its fields parallel NutritionBean's but use FOp and FIssue
 * prefixes, while FNewsVideo keeps the news prefix.
 */
package com.gx.sazx.entity;

/**
 * 安全生产操作规程类
 */
public class OperateInfo {
    private String FOpContent;
    private String FIssueDept;
    private String FIssueFile;
    private String FNewsVideo;
    private String FOpTitle;
    private String PFID;
    /**
     * fissueDt is lowercase like fnewsIssueDt in NutritionBean and fissueDt in TechnologyInfo, so
     * its accessors capitalize only its first letter, and the date stays as raw text.
     */
    private String fissueDt;

    public String getFOpContent() {
        return FOpContent;
    }

    public void setFOpContent(String FOpContent) {
        this.FOpContent = FOpContent;
    }

    public String getFIssueDept() {
        return FIssueDept;
    }

    public void setFIssueDept(String FIssueDept) {
        this.FIssueDept = FIssueDept;
    }

    public String getFIssueFile() {
        return FIssueFile;
    }

    public void setFIssueFile(String FIssueFile) {
        this.FIssueFile = FIssueFile;
    }

    public String getFNewsVideo() {
        return FNewsVideo;
    }

    public void setFNewsVideo(String FNewsVideo) {
        this.FNewsVideo = FNewsVideo;
    }

    public String getFOpTitle() {
        return FOpTitle;
    }

    public void setFOpTitle(String FOpTitle) {
        this.FOpTitle = FOpTitle;
    }

    public String getPFID() {
        return PFID;
    }

    public void setPFID(String PFID) {
        this.PFID = PFID;
    }

    public String getFissueDt() {
        return fissueDt;
    }

    public void setFissueDt(String fissueDt) {
        this.fissueDt = fissueDt;
    }
}
