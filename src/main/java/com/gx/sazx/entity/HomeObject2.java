/*
 * Same shape as HomeObject except that homeIfo wraps a List of HomeNews instead of a HomeInfo, so
 * code reading one can't be reused for the other without changing the type.
 */
package com.gx.sazx.entity;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;

public class HomeObject2 {
    BaseResultEntity<List<RepeatBean>> repeatInfo;
    BaseResultEntity<List<HomeNews>> homeIfo;

    public BaseResultEntity<List<RepeatBean>> getRepeatInfo() {
        return repeatInfo;
    }

    public void setRepeatInfo(BaseResultEntity<List<RepeatBean>> repeatInfo) {
        this.repeatInfo = repeatInfo;
    }

    public BaseResultEntity<List<HomeNews>> getHomeIfo() {
        return homeIfo;
    }

    public void setHomeIfo(BaseResultEntity<List<HomeNews>> homeIfo) {
        this.homeIfo = homeIfo;
    }
}
