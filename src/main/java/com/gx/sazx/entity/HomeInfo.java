/*
 * Mutable holder for five lists that together make up one home payload: categories, food items,
 * knowledge items, messages and nutrition items, each typed by its own nested bean. The outer
 * class does not implement Serializable while all five nested beans do, so single items can be
 * serialized but a HomeInfo itself cannot. Every list is null until its setter runs, and getters
 * return the stored reference, so callers must null-check and any change made through a returned
 * list shows up in the holder.
 */
package com.gx.sazx.entity;

import java.io.Serializable;
import java.util.List;

public class HomeInfo {
    /**
     * The five lists are independent; setting one never touches the others, so a partly filled
     * HomeInfo is possible.
     */
    private List<ResultCategoryBean> resultCategory;
    private List<ResultFoodBean> resultFood;
    private List<ResultKnowledgeBean> resultKnowledge;
    private List<ResultMesBean> resultMes;
    /**
     * Its items share field names but not a type with the ResultMesBean items in resultMes, so one
     * list can't stand in for the other.
     */
    private List<ResultNutritionBean> resultNutrition;

    public List<ResultCategoryBean> getResultCategory() {
        return resultCategory;
    }

    public void setResultCategory(List<ResultCategoryBean> resultCategory) {
        this.resultCategory = resultCategory;
    }

    public List<ResultFoodBean> getResultFood() {
        return resultFood;
    }

    public void setResultFood(List<ResultFoodBean> resultFood) {
        this.resultFood = resultFood;
    }

    public List<ResultKnowledgeBean> getResultKnowledge() {
        return resultKnowledge;
    }

    public void setResultKnowledge(List<ResultKnowledgeBean> resultKnowledge) {
        this.resultKnowledge = resultKnowledge;
    }

    public List<ResultMesBean> getResultMes() {
        return resultMes;
    }

    public void setResultMes(List<ResultMesBean> resultMes) {
        this.resultMes = resultMes;
    }

    public List<ResultNutritionBean> getResultNutrition() {
        return resultNutrition;
    }

    public void setResultNutrition(List<ResultNutritionBean> resultNutrition) {
        this.resultNutrition = resultNutrition;
    }

    /**
     * One category entry with name, FCategoryLOG, FTypeFlag and PFID, all Strings left null until
     * set.
     */
    public static class ResultCategoryBean implements Serializable {

        private String FCategoryLOG;
        private String FCategoryName;
        /**
         * Kept as text, so it must be compared with equals against string codes rather than read
         * as a number.
         */
        private String FTypeFlag;
        /**
         * PFID is a String in every nested bean, so ids are compared with equals.
         */
        private String PFID;

        public String getFCategoryLOG() {
            return FCategoryLOG;
        }

        public void setFCategoryLOG(String FCategoryLOG) {
            this.FCategoryLOG = FCategoryLOG;
        }

        public String getFCategoryName() {
            return FCategoryName;
        }

        public void setFCategoryName(String FCategoryName) {
            this.FCategoryName = FCategoryName;
        }

        public String getFTypeFlag() {
            return FTypeFlag;
        }

        public void setFTypeFlag(String FTypeFlag) {
            this.FTypeFlag = FTypeFlag;
        }

        public String getPFID() {
            return PFID;
        }

        public void setPFID(String PFID) {
            this.PFID = PFID;
        }
    }

    /**
     * One food entry: title, photo, memo and PFID plus creation and update timestamps.
     */
    public static class ResultFoodBean implements Serializable {

        /**
         * Both timestamps are raw Strings; nothing here parses them, so compareTo on them orders
         * text rather than time.
         */
        private String FCreateTs;
        private String FNewsTitle;
        /**
         * A plain string; nothing here checks that it is non-empty before use.
         */
        private String FTitlePhoto;
        private String FUpdateTs;
        private String F_memo;
        private String PFID;

        public String getFCreateTs() {
            return FCreateTs;
        }

        public void setFCreateTs(String FCreateTs) {
            this.FCreateTs = FCreateTs;
        }

        public String getFNewsTitle() {
            return FNewsTitle;
        }

        public void setFNewsTitle(String FNewsTitle) {
            this.FNewsTitle = FNewsTitle;
        }

        public String getFTitlePhoto() {
            return FTitlePhoto;
        }

        public void setFTitlePhoto(String FTitlePhoto) {
            this.FTitlePhoto = FTitlePhoto;
        }

        public String getFUpdateTs() {
            return FUpdateTs;
        }

        public void setFUpdateTs(String FUpdateTs) {
            this.FUpdateTs = FUpdateTs;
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

    /**
     * One knowledge entry; apart from fissueDt, which starts lower-case, its fields drop the F
     * prefix, so its accessors read getKnowledgeTitle, getIssueDept and getFissueDt.
     */
    public static class ResultKnowledgeBean implements Serializable {

        private String KnowledgeContent;
        private String IssueDept;
        private String IssueFile;
        /**
         * IssueFile and IssueVideo are plain strings with no checks, so an empty or null value
         * passes through unchanged.
         */
        private String IssueVideo;
        private String KnowledgeTitle;
        private String PFID;
        private String fissueDt;

        public String getKnowledgeContent() {
            return KnowledgeContent;
        }

        /**
         * The parameter is lower-case and the field upper-case, so the bare assignment reaches the
         * field without needing this.
         */
        public void setKnowledgeContent(String knowledgeContent) {
            KnowledgeContent = knowledgeContent;
        }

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

    /**
     * One message entry with the widest set of fields in HomeInfo: content, department, date,
     * file, FNewsResu, title, video, update time, memo and PFID.
     */
    public static class ResultMesBean implements Serializable {

        private String FNewsContent;
        private String FNewsIssueDept;
        /**
         * Capitalised here as FNewsIssueDt, while ResultNutritionBean spells its date
         * fnewsIssueDt, so the two beans expose getFNewsIssueDt and getFnewsIssueDt respectively.
         */
        private String FNewsIssueDt;
        private String FNewsIssueFile;
        /**
         * A String; the bean enforces no set of allowed values.
         */
        private String FNewsResu;
        private String FNewsTitle;
        private String FNewsVideo;
        /**
         * Kept as text like ResultFoodBean's timestamps; no parsing or time-zone handling happens
         * in the bean.
         */
        private String FUpdateTs;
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

        public String getFUpdateTs() {
            return FUpdateTs;
        }

        public void setFUpdateTs(String FUpdateTs) {
            this.FUpdateTs = FUpdateTs;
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

    /**
     * One nutrition entry; it shares content, department, file, title, video and PFID with
     * ResultMesBean but lacks FNewsResu, FUpdateTs and F_memo, and the two classes are unrelated
     * types.
     */
    public static class ResultNutritionBean implements Serializable {

        private String FNewsContent;
        private String FNewsIssueDept;
        private String FNewsIssueFile;
        private String FNewsTitle;
        private String FNewsVideo;
        private String PFID;
        /**
         * The lower-case name gives getFnewsIssueDt and setFnewsIssueDt; calling ResultMesBean's
         * capitalised spelling on this bean will not compile.
         */
        private String fnewsIssueDt;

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

        public String getFNewsIssueFile() {
            return FNewsIssueFile;
        }

        public void setFNewsIssueFile(String FNewsIssueFile) {
            this.FNewsIssueFile = FNewsIssueFile;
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

        public String getPFID() {
            return PFID;
        }

        public void setPFID(String PFID) {
            this.PFID = PFID;
        }

        public String getFnewsIssueDt() {
            return fnewsIssueDt;
        }

        public void setFnewsIssueDt(String fnewsIssueDt) {
            this.fnewsIssueDt = fnewsIssueDt;
        }
    }
}
