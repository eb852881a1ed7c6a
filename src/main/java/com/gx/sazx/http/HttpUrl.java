/*
 * Holds the server addresses and endpoint paths as static final String constants, because Retrofit
 * annotation values in HttpPostService must be compile-time constants. Each path is written
 * without a leading slash, so Retrofit resolves it against the base URL's path rather than the
 * host root. HTTP_PIC_ROOT and PUSH_HOST end with a slash so that a relative name can be appended
 * directly. Renaming a constant breaks every annotation that names it, and changing a path string
 * silently redirects every method that uses it. CHECK_CODE and CHECK_CODE2 are distinct paths,
 * used by getCheckCode and getCheckCode2, and both send only the mobile field.
 */
package com.gx.sazx.http;

/**
 * 描述：请求路径以及服务器地址
 */

public class HttpUrl {

    // 服务器主地址
    public static final String HTTP_ROOT = "http://203.0.113.1:8087";

    //头像图片前缀
    public static final String HTTP_PIC_ROOT ="http://203.0.113.1:8091/";
    //推送服务器
    public static final String PUSH_HOST = "http://203.0.113.2:8998/";
    // 获取菜单列表
    public static final String CATEGORY = "appinfo/AppIndex_getCategory.gx";
    // 获取首页消息
    public static final String HOME_MSG = "appinfo/AppIndex_getMesFoodCate.gx";
    // 获取首页新闻消息
    public static final String HOME_NEW = "appinfo/AppNewsMsg_getIndexMsgData.gx";
	//获取新闻列表
	public static final String NEWS_LISTS = "appinfo/AppNewsMsg_getIndexSearchData.gx";
	//获取新闻详情
	public static final String NEWS_LISTS_DETAIL = "appinfo/AppNewsMsg_getMsgDeatilsById.gx";

	//获取分类课程列表
	public static final String GROUP_LESSON = "appinfo/AppIndex_getRpkcdxmasByCate.gx";
    // 获取安全课程列表
    public static final String LESSON = "appinfo/AppIndex_getRpkcdxmas.gx";
    //获取分类资讯列表
    public static final String NEWS_LIST = "appinfo/AppIndex_getMes.gx";
    // 获取菜单栏具体内容
    public static final String CATEGORY_DT = "appinfo/AppIndex_getCategoryDt.gx";
	// 获取专题内容
	public static final String SUBJECT = "appinfo/AppIndex_getFoodSafeDt.gx";

	// 获取我的收藏
	public static final String MY_COLLECTION = "appinfo/AppIndex_getFavorite.gx";
	// 获取闯关考试列表
	public static final String EXAM_OBJECT = "appinfo/AppIndex_getRpkcdx.gx";
	// 获取我的闯关考试列表
	public static final String MY_EXAM_LIST = "appinfo/AppIndex_getMyExam.gx";
	// 获取题目
	public static final String TEST = "appinfo/AppIndex_getExamContent.gx";
	//提交考试
	public static final String SUBMIT_ANSWER = "appinfo/AppIndex_saveExamDt.gx";
	//检测最新版本
	public static final String CHECK_UPDATE = "appinfo/AppIndex_getVersion.gx";
	// 获取产品列表
	public static final String NUTRITION_LIST = "appinfo/AppIndex_getNutritionList.gx";
	// 获取产品具体内容
	public static final String NUTRITION_DETAIL = "appinfo/AppIndex_getNutritionDt.gx";
	// 获取法律法规
	public static final String LAW_LIST = "appinfo/AppIndex_getLawrulemtList.gx";
	// 获取技术知识
	public static final String TECHNOLOGY_LIST = "appinfo/AppIndex_getKnowledgeList.gx";
	// 获取检验检测项目
	public static final String OPERATE_LIST = "appinfo/AppIndex_getFeoperationList.gx";
	//添加学习记录
	public static final String ADD_STUDY_RECODE = "appinfo/AppIndex_saveStudyRecord.gx";
	//学习记录
	public static final String STUDY_RECODE = "appinfo/AppIndex_getStudyRecord.gx";
	/**
	 * Used only by HttpPostService.getPageRepeat in the code here, so editing this path affects
	 * that single GET request.
	 */
	public static final String REPEAT = "appinfo/AppIndex_getRepeatPics.gx";
	//校验验证码并重置密码
	public static final String REFESH_PASSWORD = "appinfo/EsLoginRecord_refeshPass.gx";
	//修改密码
	public static final String CHANGE_PASSWORD = "appinfo/EsLoginRecord_updatePass.gx";
	//收藏
	public static final String COLLECTION = "appinfo/AppIndex_saveFavorites.gx";
	//取消收藏
	public static final String CANCEL_COLLECTION = "appinfo/AppIndex_cancelFavorite.gx";

	//修改昵称
	public static final String CHANGE_NICKNAME = "appinfo/EsLoginRecord_updateNicename.gx";
	//登入
	public static final String LOGIN = "appinfo/EsLoginRecord_login.gx";
	//注册
	public static final String REGISTER = "appinfo/EsLoginRecord_regist.gx";
	//获取验证码
	public static final String CHECK_CODE = "appinfo/EsLoginRecord_sendCode.gx";
	//获取验证码
	public static final String CHECK_CODE2 = "appinfo/EsLoginRecord_getCode.gx";
	//修改头像
	public static final String CHANGE_HEAD_PIC = "appinfo/EsLoginRecord_updateImg.gx";
	/**
	 * 图片上传
	 */
	public static final String PIC_UPLOAD = "gx/fileUpload.json?";
}
