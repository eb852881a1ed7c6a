/*
 * Declares the network API as a Retrofit interface: each method is one server call, whose relative
 * path is a constant from HttpUrl and whose result arrives as an RxJava Observable. Most calls
 * wrap their payload in BaseResultEntity, while doFileUpLoad returns a PictureBean directly from a
 * multipart POST. POST methods send form fields through @FormUrlEncoded and @Field, GET methods
 * send @Query parameters, and getMsgList sends every entry of its map through @QueryMap. The sent
 * names come from the annotations, not the Java parameter names: saveFavorite sends examGroupId as
 * courseId, and changePassword sends phoneNumber as faccount. getExamObjList and
 * getExamObjTestList post to the same EXAM_OBJECT path and differ only in whether categoryDtId or
 * userType is sent.
 */
package com.gx.sazx.http;

import com.gx.sazx.entity.CategoryDetailInfo;
import com.gx.sazx.entity.CategoryInfo;
import com.gx.sazx.entity.ExamObjInfo;
import com.gx.sazx.entity.ExamResultInfo;
import com.gx.sazx.entity.GroupLessonInfo;
import com.gx.sazx.entity.HomeInfo;
import com.gx.sazx.entity.HomeNews;
import com.gx.sazx.entity.LawEntity;
import com.gx.sazx.entity.LessonInfo;
import com.gx.sazx.entity.MSGDetailInfo;
import com.gx.sazx.entity.MsgBean;
import com.gx.sazx.entity.MyExamInfo;
import com.gx.sazx.entity.NewsInfo;
import com.gx.sazx.entity.NutritionBean;
import com.gx.sazx.entity.OperateInfo;
import com.gx.sazx.entity.PictureBean;
import com.gx.sazx.entity.RepeatBean;
import com.gx.sazx.entity.StudyRecodeBean;
import com.gx.sazx.entity.SubjectInfo;
import com.gx.sazx.entity.TechnologyInfo;
import com.gx.sazx.entity.TestInfo;
import com.gx.sazx.entity.UserInfo;
import com.gx.sazx.entity.VersionInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 描述：请求服务
 */

public interface HttpPostService {

    // 获取菜单列表
    @GET(HttpUrl.CATEGORY)
    Observable<BaseResultEntity<List<CategoryInfo>>>getCategoryList();
    //获取闯关考试列表
	@FormUrlEncoded
	@POST(HttpUrl.EXAM_OBJECT)
	Observable<BaseResultEntity<List<ExamObjInfo>>>getExamObjList(
												   @Field("categoryDtId") String  categoryDtId);
    //获取练习考试列表
    @FormUrlEncoded
    @POST(HttpUrl.EXAM_OBJECT)
    Observable<BaseResultEntity<List<ExamObjInfo>>>getExamObjTestList(
             @Field("userType") String  userType);

    // 获取首页消息
    @GET(HttpUrl.HOME_MSG)
    Observable<BaseResultEntity<HomeInfo>>getHomeMsg();
    //查询我的闯关考试列表
    @FormUrlEncoded
    @POST(HttpUrl.MY_EXAM_LIST)
    Observable<BaseResultEntity<List<MyExamInfo>>>getMyExamList(
                                            @Field("faccount") String faccount);
    // 获取头条新闻列表
    @FormUrlEncoded
    @POST(HttpUrl.NEWS_LIST)
    Observable<BaseResultEntity<List<NewsInfo>>>getNewsList(
                                              @Field("pfid") String pfid);
    // 获取安全课程列表
    @FormUrlEncoded
    @POST(HttpUrl.LESSON)
    Observable<BaseResultEntity<List<LessonInfo>>>getLessonMsg(
                                                            @Field("registNo") String registNo, @Field("userType") String userType);
	//获取分类课程列表
	@GET(HttpUrl.GROUP_LESSON)
	Observable<BaseResultEntity<GroupLessonInfo>>getGroupLesson(
			@Query("categoryDtId") String  categoryDtId,@Query("registNo") String registNo,
																											   @Query("userType") String  userType);
    // 获取菜单栏具体内容
    @FormUrlEncoded
    @POST(HttpUrl.CATEGORY_DT)
    Observable<BaseResultEntity<List<CategoryDetailInfo>>>getCategoryDetail(
                                                            @Field("ffid") String ffid);
	// 获取专题内容
	@FormUrlEncoded
	@POST(HttpUrl.SUBJECT)
	Observable<BaseResultEntity<List<SubjectInfo>>>getSubjectDetailMsg(
																			@Field("ffid") String ffid);
	// 获取我的收藏
	@FormUrlEncoded
	@POST(HttpUrl.MY_COLLECTION)
	Observable<BaseResultEntity<List<LessonInfo>>>getMyCollections(
																	   @Field("registNo") String registNo);
	// 获取题目
	@FormUrlEncoded
	@POST(HttpUrl.TEST)
	Observable<BaseResultEntity<List<TestInfo>>>getTestList(
	   @Field("examObjId") String examObjId,@Field("FCourseNo") String fCourseNo);
	//提交考试
@FormUrlEncoded
@POST(HttpUrl.SUBMIT_ANSWER)
Observable<BaseResultEntity<List<ExamResultInfo>>>doSubmitAnswer(
		@Field("examTitle") String examTitle,@Field("list")String submitJson,
															   @Field("examObjId")String examObjId);
//检测更新
@GET(HttpUrl.CHECK_UPDATE)
Observable<BaseResultEntity<VersionInfo>>getVersionInfo(@Query("phoneType")String  phoneType);
// 获取产品列表
@GET(HttpUrl.NUTRITION_LIST)
Observable<BaseResultEntity<List<NutritionBean>>>getNutritionList();
	// 获取产品具体内容
	@FormUrlEncoded
	@POST(HttpUrl.NUTRITION_DETAIL)
	Observable<BaseResultEntity<List<NutritionBean>>>getNutritionDetail(
																  @Field("PFID") String PFID);
// 获取法律法规
	@GET(HttpUrl.LAW_LIST)
	Observable<BaseResultEntity<List<LawEntity>>>getLawList();
	// 获取技术知识
	@GET(HttpUrl.TECHNOLOGY_LIST)
	Observable<BaseResultEntity<List<TechnologyInfo>>>getTechnologyList();
	//获取检验检测项目
	@GET(HttpUrl.OPERATE_LIST)
	Observable<BaseResultEntity<List<OperateInfo>>>getOperateList();
	//添加学习记录
	@FormUrlEncoded
	@POST(HttpUrl.ADD_STUDY_RECODE)
	Observable<BaseResultEntity<Object>>addStudyRecode(
			@Field("courseId")String  courseId,@Field("registNo")String  registNo,
			@Field("studyTime")String  studyTime);
	//学习记录
	@FormUrlEncoded
	@POST(HttpUrl.STUDY_RECODE)
	Observable<BaseResultEntity<List<StudyRecodeBean>>>getStudyRecode(
			@Field("registNo")String  registNo);
    @GET(HttpUrl.REPEAT)
    Observable<BaseResultEntity<List<RepeatBean>>>getPageRepeat();
	//校验验证码并重置密码
	@FormUrlEncoded
	@POST(HttpUrl.REFESH_PASSWORD)
	Observable<BaseResultEntity<Object>>refreshPassword(
			@Field("mobile")String  phoneNumber,@Field("code")String  checkCode,
			@Field("faccount")String  faccount,@Field("newfpassword")String  password);
	//修改密码
	@FormUrlEncoded
	@POST(HttpUrl.CHANGE_PASSWORD)
	Observable<BaseResultEntity<Object>>changePassword(
			@Field("faccount")String  phoneNumber,@Field("fpassword")String  oldPassword,
			@Field("newfpassword")String  newPassword);
    //收藏
 @FormUrlEncoded
 @POST(HttpUrl.COLLECTION)
 Observable<BaseResultEntity<Object>>saveFavorite(
		 @Field("courseId")String  examGroupId,@Field("registNo")String  collectionId);
	//取消收藏
	@FormUrlEncoded
	@POST(HttpUrl.CANCEL_COLLECTION)
	Observable<BaseResultEntity<Object>>cancelFavorite(
			@Field("courseId")String  examGroupId,@Field("registNo")String  collectionId);
	//修改昵称
	@GET(HttpUrl.CHANGE_NICKNAME)
	Observable<BaseResultEntity<Object>>changeNickName(
			@Query("faccount")String  phoneNumber,@Query("nickname")String  nickname);
	//登入
	@FormUrlEncoded
	@POST(HttpUrl.LOGIN)
	Observable<BaseResultEntity<List<UserInfo>>>login(
			@Field("faccount")String  phone,@Field("fpassword")String  passWord);
	//注册
	@FormUrlEncoded
	@POST(HttpUrl.REGISTER)
	Observable<BaseResultEntity<List<UserInfo>>>register(
			@Field("faccount")String  phone,@Field("fpassword")String  passWord,
			@Field("code")String  checkCode);
	//获取验证码
	@FormUrlEncoded
	@POST(HttpUrl.CHECK_CODE)
	Observable<BaseResultEntity<Object>>getCheckCode(
			@Field("mobile")String  phone);
	//获取验证码
	@FormUrlEncoded
	@POST(HttpUrl.CHECK_CODE2)
	Observable<BaseResultEntity<Object>>getCheckCode2(
			@Field("mobile")String  phone);
	/**
	 * 上传头像图片
	 * @param file
	 * @return Observable<PictureBean>
	 */
	@Multipart
	@POST(HttpUrl.PIC_UPLOAD)
	Observable<PictureBean> doFileUpLoad(
			@Part MultipartBody.Part file);
	//修改头像
	@GET(HttpUrl.CHANGE_HEAD_PIC)
	Observable<BaseResultEntity<Object>>changeHeadPic(
			@Query("faccount")String  phoneNumber,@Query("showImag")String  photoUrl);
// 获取首页新闻列表
@GET(HttpUrl.HOME_NEW)
Observable<BaseResultEntity<List<HomeNews>>>getHomeNews(@Query("userType")String  userType);
//获取新闻列表
@GET(HttpUrl.NEWS_LISTS)
Observable<BaseResultEntity<MsgBean>>getMsgList(
		@QueryMap Map<String , Object> map);
// 获取新闻详情
@GET(HttpUrl.NEWS_LISTS_DETAIL)
Observable<BaseResultEntity<MSGDetailInfo>>getMsgDetail(@Query("PFID")String  type);
}
