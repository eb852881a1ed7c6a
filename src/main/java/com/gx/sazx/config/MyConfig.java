/*
 * Shared constants: string codes for content kinds, favorite actions, course kinds and platforms,
 * plus int codes 100 to 103 and a request code of 1000.
 */
package com.gx.sazx.config;

public class MyConfig {

    /**
     * Values repeat across groups ("1" is NEWS, SAVE_FAVORITE and SYS_ANDROID), so a raw code only
     * has meaning together with its group.
     */
    public static final String NUTRITION = "3";//营养与健康 图片
    public static final String NEWS = "1";//营养与健康 文字(新闻)
    public static final String SUBJECT ="2";//专题
    public static final String MY_COLLECTIONS ="MY_COLLECTIONS";//我的收藏
    public static final String LESSON ="lesson";//课程
    public static final String EXAM_OBJ ="obj";//问答
    public static final String SAVE_FAVORITE ="1";//收藏
    public static final String CANCEL_FAVORITE ="0";//取消收藏
    public static final String VIDEO_LESSON ="VIDEO_LESSON";//视频课程



    public static final String NOT_REQUIRED ="not_required";//非必修课程
    public static final String REQUIRED ="required";//必修课程

    public static final String SYS_ANDROID ="1";
    public static final String SYS_IOS ="2";

    public static final int LOAD = 100;
    public static final int HOME_DATA = 101;
    public static final int CHANGE_HEAD = 102;
    public static final int CHANGE_NICK_NAME = 103;



    public static final int REQUEST_CODE = 1000;

}
