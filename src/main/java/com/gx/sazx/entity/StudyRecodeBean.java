/*
 * Holds one study-record course as String properties, each with a direct getter and setter and no
 * validation; every field starts as null. It shares FCourseName, FCourseContent, FCourseVideo,
 * fcourse_photo and is_favorite with LessonInfo.
 */
package com.gx.sazx.entity;

/**
 * 学习记录课程
 */
public class StudyRecodeBean {

    private String FCourseContent;
    private String FCourseName;
    private String FCourseVideo;
    /**
     * FScore is a String here but an int in LessonInfo, so copying between the two types needs
     * Integer.parseInt one way and String.valueOf the other.
     */
    private String FScore;
    private String course_id;
    private String fcourse_photo;
    private String is_favorite;
    /**
     * study_time is kept as text, and nothing here parses it, so any arithmetic on it has to parse
     * it first.
     */
    private String study_time;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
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

    public String getFCourseVideo() {
        return FCourseVideo;
    }

    public void setFCourseVideo(String FCourseVideo) {
        this.FCourseVideo = FCourseVideo;
    }

    public String getFScore() {
        return FScore;
    }

    public void setFScore(String FScore) {
        this.FScore = FScore;
    }

    public String getFcourse_photo() {
        return fcourse_photo;
    }

    public void setFcourse_photo(String fcourse_photo) {
        this.fcourse_photo = fcourse_photo;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getStudy_time() {
        return study_time;
    }

    public void setStudy_time(String study_time) {
        this.study_time = study_time;
    }
}
