/*
 * Models one mock-exam entry together with its nested ItemDtBean entries. TestInfo holds its own
 * fields plus a list of ItemDtBean objects, and both classes implement Serializable, so an entry
 * and its list can be serialized together. Each class also carries an int flag, isanswered on
 * TestInfo and isChosen on ItemDtBean, which starts at 0 and changes only through its setter. No
 * method here computes scores or compares entries; the classes only store values.
 */
package com.gx.sazx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 模拟考试
 */
public class TestInfo implements Serializable {

    /**
     * The flag starts at 0, the class gives no meaning to any other value, and the setter accepts
     * any int.
     */
    private int isanswered=0;//判斷是否做完
    private String FExplain;
    private String FObjectContent;
    private String FPeriodNo;
    private String FCourseNo;
    /**
     * FStandScore, PFID, totId and FFID are ints, so each reads 0 when never set and cannot hold
     * null.
     */
    private int FStandScore;
    /**
     * Neither class declares a serialVersionUID, so the JVM derives one from each class's
     * structure, and a field change makes earlier serialized data unreadable with
     * InvalidClassException.
     */
    private int PFID;
    private int totId;
    private String FObjectPicture;
    private String FObjectNo;
    private String FObjectType;
    private int FFID;
    /**
     * itemDt starts as null. The setter stores the caller's list and the getter returns that same
     * list, so edits through either reference show in both. Because it is serialized with the
     * object, both the list implementation and its elements must be Serializable; ItemDtBean is.
     */
    private List<ItemDtBean> itemDt;


    public int getIsanswered() {
        return isanswered;
    }

    public void setIsanswered(int isanswered) {
        this.isanswered = isanswered;
    }

    public String getFExplain() {
        return FExplain;
    }

    public void setFExplain(String FExplain) {
        this.FExplain = FExplain;
    }

    public String getFObjectContent() {
        return FObjectContent;
    }

    public void setFObjectContent(String FObjectContent) {
        this.FObjectContent = FObjectContent;
    }

    public String getFPeriodNo() {
        return FPeriodNo;
    }

    public void setFPeriodNo(String FPeriodNo) {
        this.FPeriodNo = FPeriodNo;
    }

    public String getFCourseNo() {
        return FCourseNo;
    }

    public void setFCourseNo(String FCourseNo) {
        this.FCourseNo = FCourseNo;
    }

    public int getFStandScore() {
        return FStandScore;
    }

    public void setFStandScore(int FStandScore) {
        this.FStandScore = FStandScore;
    }

    public int getPFID() {
        return PFID;
    }

    public void setPFID(int PFID) {
        this.PFID = PFID;
    }

    public int getTotId() {
        return totId;
    }

    public void setTotId(int totId) {
        this.totId = totId;
    }

    public String getFObjectPicture() {
        return FObjectPicture;
    }

    public void setFObjectPicture(String FObjectPicture) {
        this.FObjectPicture = FObjectPicture;
    }

    public String getFObjectNo() {
        return FObjectNo;
    }

    public void setFObjectNo(String FObjectNo) {
        this.FObjectNo = FObjectNo;
    }

    public String getFObjectType() {
        return FObjectType;
    }

    public void setFObjectType(String FObjectType) {
        this.FObjectType = FObjectType;
    }

    public int getFFID() {
        return FFID;
    }

    public void setFFID(int FFID) {
        this.FFID = FFID;
    }

    public List<ItemDtBean> getItemDt() {
        return itemDt;
    }

    public void setItemDt(List<ItemDtBean> itemDt) {
        this.itemDt = itemDt;
    }

    /**
     * ItemDtBean is static, so its entries can be created and serialized without an enclosing
     * TestInfo. Each entry holds its own FObjectNo, and no code here checks it against the
     * parent's FObjectNo.
     */
    public static class ItemDtBean implements Serializable {

        private String FObjectNo;
        private String FJobItem;
        /**
         * FRightFlag is stored as text, and nothing in this class reads or compares it.
         */
        private String FRightFlag;
        private String FItemOrder;
        /**
         * isChosen starts at 0, and its accessors are named getIschosen and setIschosen, which
         * differ in case from the field. Code that finds properties through accessor names and
         * code that uses the field name therefore see different spellings, so rename all three
         * together.
         */
        private  int isChosen=0;

        public int getIschosen() {
            return isChosen;
        }

        public void setIschosen(int ischosen) {
            isChosen = ischosen;
        }

        public String getFObjectNo() {
            return FObjectNo;
        }

        public void setFObjectNo(String FObjectNo) {
            this.FObjectNo = FObjectNo;
        }

        public String getFJobItem() {
            return FJobItem;
        }

        public void setFJobItem(String FJobItem) {
            this.FJobItem = FJobItem;
        }

        public String getFRightFlag() {
            return FRightFlag;
        }

        public void setFRightFlag(String FRightFlag) {
            this.FRightFlag = FRightFlag;
        }

        public String getFItemOrder() {
            return FItemOrder;
        }

        public void setFItemOrder(String FItemOrder) {
            this.FItemOrder = FItemOrder;
        }
    }
}
