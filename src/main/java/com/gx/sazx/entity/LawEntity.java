/*
 * Mutable holder for one law text: version, issuing department, issue date, title, status, the
 * content body and PFID, all Strings that stay null until set.
 */
package com.gx.sazx.entity;

public class LawEntity {
    /**
     * A String, so versions compare as text: "10" orders before "9".
     */
    private String FLawVersion;
    private String FNewsIssueDept;
    private String FNewsIssueDt;
    private String FNewsTitle;
    private String FRecStatu;
    private String LawContent;
    private String PFID;

    public String getFLawVersion() {
        return FLawVersion;
    }

    public void setFLawVersion(String FLawVersion) {
        this.FLawVersion = FLawVersion;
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

    public String getLawContent() {
        return LawContent;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the parameter would
     * be assigned to itself.
     */
    public void setLawContent(String LawContent) {
        this.LawContent = LawContent;
    }

    public String getPFID() {
        return PFID;
    }

    public void setPFID(String PFID) {
        this.PFID = PFID;
    }
}
