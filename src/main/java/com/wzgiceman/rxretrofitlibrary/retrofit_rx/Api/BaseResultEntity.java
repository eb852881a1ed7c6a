/*
 * Generic envelope of every server reply: a status, a msg and a payload typed by T. BaseApi.call
 * reads status to decide whether data or msg reaches the caller.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

/**
 * 回调信息统一封装类
 */
public class BaseResultEntity<T> {
    //  判断标示，1为成功
    private int status;
    //  提示信息
    private String msg;
    //  显示数据（用户需要关心的数据）
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
