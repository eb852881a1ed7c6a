/*
 * Serializable holder for two course lists, listY and listN, whose element classes ListYBean and
 * ListNBean declare the same fourteen fields with the same accessors. The two bean classes share
 * no supertype or interface, so one list can't be assigned to the other, and code handling both
 * needs two branches or a conversion. The holder and both beans implement Serializable, so a whole
 * GroupLessonInfo can go through Java serialization as long as the List objects it holds are
 * serializable too.
 */
package com.gx.sazx.entity;

import java.io.Serializable;
import java.util.List;

public class GroupLessonInfo implements Serializable {

    /**
     * Null until setListY runs; the getter hands out this same reference, so changes made through
     * it change the holder.
     */
    private List<ListYBean> listY;
    /**
     * Holds ListNBean elements; like listY it is null until set and shared by reference with
     * callers of getListN.
     */
    private List<ListNBean> listN;

    public List<ListNBean> getListN() {
        return listN;
    }

    public void setListN(List<ListNBean> listN) {
        this.listN = listN;
    }

    public List<ListYBean> getListY() {
        return listY;
    }

    public void setListY(List<ListYBean> listY) {
        this.listY = listY;
    }

    /**
     * Plain bean for one course in listY; every field but FScore is a String and stays null until
     * set.
     */
    public static class ListYBean implements Serializable{

        private String FCourseContent;
        private String FCourseName;
        /**
         * Kept as text, so leading zeros survive and numeric comparison needs parsing first.
         */
        private String FCourseNo;
        private String FCourseType;
        /**
         * FCourseVideo and fcourse_photo are plain strings; nothing here checks that they are
         * non-empty or well formed.
         */
        private String FCourseVideo;
        private String FFitStaff;
        private String FMadeComany;
        private String FRequire;
        private String FRecStatu;
        /**
         * A primitive int, so a course whose score was never set reads 0, not null, and callers
         * can't tell "no score" from a zero score.
         */
        private int FScore;
        private String F_memo;
        /**
         * A String, unlike the int pfid in CategoryDetailInfo.
         */
        private String PFID;
        private String fcourse_photo;
        /**
         * Lower-case with an underscore, so its accessors are getIs_favorite and setIs_favorite;
         * the lower-case fcourse_photo likewise gives getFcourse_photo.
         */
        private String is_favorite;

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

    /**
     * Same fourteen fields and accessors as ListYBean; a field added to or removed from one bean
     * has to be mirrored here to keep the two lists alike.
     */
    public static class ListNBean implements Serializable{

        private String FCourseContent;
        private String FCourseName;
        private String FCourseNo;
        /**
         * FCourseType is free text; the bean enforces no set of allowed values.
         */
        private String FCourseType;
        private String FCourseVideo;
        private String FFitStaff;
        private String FMadeComany;
        private String FRequire;
        private String FRecStatu;
        /**
         * As in ListYBean, an unset score reads 0.
         */
        private int FScore;
        private String F_memo;
        private String PFID;
        private String fcourse_photo;
        /**
         * A String, so code must compare its text, for example with equals, rather than test it as
         * a boolean.
         */
        private String is_favorite;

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
}
