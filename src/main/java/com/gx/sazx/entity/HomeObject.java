/*
 * Pairs two BaseResultEntity values, one wrapping a list of RepeatBean and one wrapping a
 * HomeInfo; the fields are package-private, so same-package code can set them without the setters,
 * and the class is not Serializable.
 */
package com.gx.sazx.entity;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;

public class HomeObject {
    BaseResultEntity<List<RepeatBean>> repeatInfo;
    BaseResultEntity<HomeInfo> homeIfo;

    public BaseResultEntity<List<RepeatBean>> getRepeatInfo() {
        return repeatInfo;
    }

    public void setRepeatInfo(BaseResultEntity<List<RepeatBean>> repeatInfo) {
        this.repeatInfo = repeatInfo;
    }

    public BaseResultEntity<HomeInfo> getHomeIfo() {
        return homeIfo;
    }

    public void setHomeIfo(BaseResultEntity<HomeInfo> homeIfo) {
        this.homeIfo = homeIfo;
    }
}
