/*
 * Immutable pair of a course identifier and its favourite state, both strings, set once in the
 * constructor and only read afterwards.
 */
package com.gx.sazx.entity;

/**
 * 课程收藏状态变化事件
 */
public class MessageEvent {

    /**
     * 课程PFID
     */
    private String type;
    private String isFavorite;

    public MessageEvent(String type, String isFavorite) {
        this.type = type;
        this.isFavorite = isFavorite;
    }

    public String getType() {
        return type;
    }

    public String getIsFavorite() {
        return isFavorite;
    }
}
