/*
 * Mutable holder for one exam item: two ids, a level name, FLevelPhotoes and a status, each kept
 * as a String and null until its setter runs.
 */
package com.gx.sazx.entity;

public class ExamObjInfo {

    /**
     * The ids are Strings, not ints, so equality needs equals rather than ==, and "01" and "1"
     * stay distinct.
     */
    private String FFID;
    private String PFID;
    private String FLevelName;
    private String FLevelPhotoes;
    private String FRecStatu;

    public String getFLevelPhotoes() {
        return FLevelPhotoes;
    }

    public void setFLevelPhotoes(String FLevelPhotoes) {
        this.FLevelPhotoes = FLevelPhotoes;
    }

    public String getFLevelName() {
        return FLevelName;
    }

    public void setFLevelName(String FLevelName) {
        this.FLevelName = FLevelName;
    }

    public String getFFID() {
        return FFID;
    }

    public void setFFID(String FFID) {
        this.FFID = FFID;
    }

    public String getFRecStatu() {
        return FRecStatu;
    }

    public void setFRecStatu(String FRecStatu) {
        this.FRecStatu = FRecStatu;
    }

    public String getPFID() {
        return PFID;
    }

    public void setPFID(String PFID) {
        this.PFID = PFID;
    }


}
