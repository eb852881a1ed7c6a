/*
 * Holds one course record as plain mutable properties with no logic of its own. Each private field
 * has a public getter that returns it as stored and a setter that overwrites it, with no
 * validation, copying or derived values. Every field starts as null except FScore, which starts at
 * 0, so a reader cannot tell an unset score from a real zero. Nothing ties the fields together, so
 * any subset may be filled, in any order.
 */
package com.gx.sazx.entity;

/**
 *
 * 两个类：我的课程 和首页课程
 */
public class LessonInfo {

/**
 * is_favorite is held as text rather than a boolean, so callers compare string values, and null
 * means it was never set.
 */
private String is_favorite;

    private String FCourseContent;
    private String FCourseName;
    private String FCourseNo;
    private String FCourseType;
    private String FCourseVideo;
    private String FFitStaff;
    private String FMadeComany;
    private String FRequire;
    /**
     * FScore is the only int here, while StudyRecodeBean keeps a field of the same name as a
     * String, so copying a value between the two types needs String.valueOf one way and parsing
     * the other.
     */
    private int FScore;
    private String F_memo;
    private String PFID;
    private String fcourse_photo;
    /**
     * FRecStatu is plain text with no allowed values enforced, and the setter accepts null.
     */
    private String FRecStatu;

    public String getFRecStatu() {
        return FRecStatu;
    }

    public void setFRecStatu(String FRecStatu) {
        this.FRecStatu = FRecStatu;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getFCourseContent() {
        return FCourseContent;
    }

    public void setFCourseContent(String FCourseContent) {
        this.FCourseContent = FCourseContent;
    }

    public String getFCourseName() {
        return FCourseName;
    }

    public void setFCourseName(String FCourseName) {
        this.FCourseName = FCourseName;
    }

    public String getFCourseNo() {
        return FCourseNo;
    }

    public void setFCourseNo(String FCourseNo) {
        this.FCourseNo = FCourseNo;
    }

    public String getFCourseType() {
        return FCourseType;
    }

    public void setFCourseType(String FCourseType) {
        this.FCourseType = FCourseType;
    }

    public String getFCourseVideo() {
        return FCourseVideo;
    }

    public void setFCourseVideo(String FCourseVideo) {
        this.FCourseVideo = FCourseVideo;
    }

    public String getFFitStaff() {
        return FFitStaff;
    }

    public void setFFitStaff(String FFitStaff) {
        this.FFitStaff = FFitStaff;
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

    public String getFcourse_photo() {
        return fcourse_photo;
    }

    public void setFcourse_photo(String fcourse_photo) {
        this.fcourse_photo = fcourse_photo;
    }
}
