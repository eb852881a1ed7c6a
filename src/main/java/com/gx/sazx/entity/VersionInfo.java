/*
 * Carries one version-update record as properties with plain getters and setters. Every value is
 * held exactly as given, with no parsing or comparison. Strings start as null and pfid starts at
 * 0.
 */
package com.gx.sazx.entity;

/**
 * 版本更新消息
 */

public class VersionInfo {

    private String content;
    private int pfid;
    private String phone_type;
    /**
     * renew is a String rather than a boolean, and nothing here limits its values.
     */
    private String renew;
    private String up_path;
    private String up_time;
    /**
     * version_no is text, so comparing versions by string order misleads: "1.10" sorts before
     * "1.9" character by character, and nothing here splits the parts and compares them as
     * numbers.
     */
    private String version_no;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPfid() {
        return pfid;
    }

    public void setPfid(int pfid) {
        this.pfid = pfid;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public String getRenew() {
        return renew;
    }

    public void setRenew(String renew) {
        this.renew = renew;
    }

    public String getUp_path() {
        return up_path;
    }

    public void setUp_path(String up_path) {
        this.up_path = up_path;
    }

    public String getUp_time() {
        return up_time;
    }

    public void setUp_time(String up_time) {
        this.up_time = up_time;
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }
}
