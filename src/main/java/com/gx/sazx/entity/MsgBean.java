/*
 * Models one page of messages. offset and total are plain ints, and list holds the entries as
 * nested ListBean objects, each a flat set of String properties. No method relates the three, so
 * nothing checks that offset or the list size stays within total, and both ints start at 0. The
 * getter hands out the stored list reference itself and the setter keeps whatever list it is
 * given, so a change made through either reference shows up in this object.
 */
package com.gx.sazx.entity;

import java.util.List;

public class MsgBean {

    private int offset;
    private int total;
    /**
     * list starts as null, not empty, so a MsgBean whose list was never set must be null-checked
     * before its entries are iterated.
     */
    private List<ListBean> list;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is static, so an entry can be created without an enclosing MsgBean. Compared with
     * MSGDetailInfo, it adds FNewsType and FRecStatu and has no FNewsContent, FNewsVideo or
     * F_memo.
     */
    public static class ListBean {

        private String FNewsType;
        private String FNewsIssueDept;
        private String FNewsIssueDt;
        private String FNewsIssueFile;
        private String FNewsResu;
        private String FNewsTitle;
        private String FRecStatu;
        private String PFID;

        public String getFNewsType() {
            return FNewsType;
        }

        public void setFNewsType(String FNewsType) {
            this.FNewsType = FNewsType;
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
}
