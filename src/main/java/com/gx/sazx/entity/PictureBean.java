/*
 * Plain holder with a getter and setter for each of the two fields of a picture upload result;
 * check resultCode before treating resultMsg as an address.
 */
package com.gx.sazx.entity;

/**
 * 图片上传结果
 */
public class PictureBean {

    /**
     * "SUCCESS"表示上传成功，此时resultMsg为图片地址
     */
    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
