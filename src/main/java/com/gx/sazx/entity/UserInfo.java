/*
 * Plain holder for the faccount, nickname, showImag and userType strings, each with a getter and
 * setter. Values are stored exactly as given, with no trimming or checks, so any field stays null
 * until it is set.
 */
package com.gx.sazx.entity;

/**
 * 用户信息
 */
public class UserInfo {

    private String faccount;
    private String nickname;
    private String showImag;
    private String userType;

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShowImag() {
        return showImag;
    }

    public void setShowImag(String showImag) {
        this.showImag = showImag;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
