/*
 * Holds one course record as private mutable fields (course name, content, number, video, type,
 * memo, required text, maker and three int values) that callers read and write through paired
 * getters and setters. Nothing is validated, derived or shared, so each setter simply replaces the
 * stored value.
 */
package com.gx.sazx.entity;

public class VideoInfo {
    private String FCourseName;
    private String FCourseContent;
    private String FCourseNo;
    /**
     * The int fields FFitStaff, PFID and FScore read as 0 until their setters run, so a zero
     * cannot be told apart from a value that was never set.
     */
    private int FFitStaff;
    private int PFID;
    private String F_memo;
    private String FCourseVideo;
    private String FMadeComany;
    private String FRequire;
    private int FScore;
    private String FCourseType;

    public String getFCourseName() {
        return FCourseName;
    }

    public void setFCourseName(String FCourseName) {
        this.FCourseName = FCourseName;
    }

    public String getFCourseContent() {
        return FCourseContent;
    }

    public void setFCourseContent(String FCourseContent) {
        this.FCourseContent = FCourseContent;
    }

    public String getFCourseNo() {
        return FCourseNo;
    }

    public void setFCourseNo(String FCourseNo) {
        this.FCourseNo = FCourseNo;
    }

    public int getFFitStaff() {
        return FFitStaff;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment still writes the field and not the parameter.
     */
    public void setFFitStaff(int fFitStaff) {
        FFitStaff = fFitStaff;
    }

    public int getPFID() {
        return PFID;
    }

    public void setPFID(int PFID) {
        this.PFID = PFID;
    }

    public String getF_memo() {
        return F_memo;
    }

    public void setF_memo(String f_memo) {
        F_memo = f_memo;
    }

    public String getFCourseVideo() {
        return FCourseVideo;
    }

    public void setFCourseVideo(String FCourseVideo) {
        this.FCourseVideo = FCourseVideo;
    }

    public String getFMadeComany() {
        return FMadeComany;
    }

    public void setFMadeComany(String FMadeComany) {
        this.FMadeComany = FMadeComany;
    }

    public String getFRequire() {
        return FRequire;
    }

    public void setFRequire(String FRequire) {
        this.FRequire = FRequire;
    }

    public int getFScore() {
        return FScore;
    }

    public void setFScore(int FScore) {
        this.FScore = FScore;
    }

    public String getFCourseType() {
        return FCourseType;
    }

    public void setFCourseType(String FCourseType) {
        this.FCourseType = FCourseType;
    }
}
