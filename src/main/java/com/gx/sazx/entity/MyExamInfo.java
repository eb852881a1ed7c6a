/*
 * Holds one exam result as String properties with plain getters and setters and no logic; every
 * field starts as null.
 */
package com.gx.sazx.entity;

/**
 * 我的考试的信息
 */
public class MyExamInfo {

private String IsQualified;
    private String examTitle;
    private String FRegistNo;
    /**
     * Both scores are text, so comparing FExameScore with FTotalScore needs numeric parsing;
     * compared as strings, "100" sorts before "90" because '1' comes before '9'.
     */
    private String FExameScore;
    private String PFID;
    private String FTotalScore;

    public String getIsQualified() {
        return IsQualified;
    }
    /**
     * The parameter isQualified differs from the field IsQualified only in case, so the assignment
     * without this still reaches the field.
     */
    public void setIsQualified(String isQualified) {
        IsQualified = isQualified;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public String getFRegistNo() {
        return FRegistNo;
    }

    public void setFRegistNo(String FRegistNo) {
        this.FRegistNo = FRegistNo;
    }

    public String getFExameScore() {
        return FExameScore;
    }

    public void setFExameScore(String FExameScore) {
        this.FExameScore = FExameScore;
    }

    public String getPFID() {
        return PFID;
    }

    public void setPFID(String PFID) {
        this.PFID = PFID;
    }

    public String getFTotalScore() {
        return FTotalScore;
    }

    public void setFTotalScore(String FTotalScore) {
        this.FTotalScore = FTotalScore;
    }
}
