/*
 * Holds one technology article as String properties with plain getters and setters; every field
 * starts as null, and nothing is validated. Unlike the news types, its fields carry no F prefix,
 * apart from fissueDt.
 */
package com.gx.sazx.entity;

/**
 * 创新技术的信息
 */
public class TechnologyInfo {

    /**
     * These field names begin with a capital letter, so each accessor is just get or set followed
     * by the field name; renaming a field means renaming both of its accessors.
     */
    private String IssueDept;
    private String IssueFile;
    private String IssueVideo;
    private String KnowledgeContent;
    private String KnowledgeTitle;
    private String PFID;
    /**
     * fissueDt keeps its date as unparsed text, with a lowercase first letter unlike the other
     * fields.
     */
    private String fissueDt;

    public String getIssueDept() {
        return IssueDept;
    }

    public void setIssueDept(String IssueDept) {
        this.IssueDept = IssueDept;
    }

    public String getIssueFile() {
        return IssueFile;
    }

    public void setIssueFile(String IssueFile) {
        this.IssueFile = IssueFile;
    }

    public String getIssueVideo() {
        return IssueVideo;
    }

    public void setIssueVideo(String IssueVideo) {
        this.IssueVideo = IssueVideo;
    }

    public String getKnowledgeContent() {
        return KnowledgeContent;
    }

    public void setKnowledgeContent(String KnowledgeContent) {
        this.KnowledgeContent = KnowledgeContent;
    }

    public String getKnowledgeTitle() {
        return KnowledgeTitle;
    }

    public void setKnowledgeTitle(String KnowledgeTitle) {
        this.KnowledgeTitle = KnowledgeTitle;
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
