/*
 * Declares the Retrofit calls made against apiServiceUrl for versions, courses, chapters, quizzes,
 * notices, sources and feedback. Every method returns an RxJava Observable of ApiResponse, which
 * ApiRequest unwraps through ResultMapper into either the content or an ApiException. All requests
 * pass through the shared OkHttp client, so each one carries the headers from
 * ApiClient.buildHeaders, including uid once a user is stored.
 */
package com.nordemex.training.network;

import com.nordemex.training.vo.ApiResponse;
import com.nordemex.training.vo.ChapterDetail;
import com.nordemex.training.vo.ChapterProgress;
import com.nordemex.training.vo.Course;
import com.nordemex.training.vo.CourseGroup;
import com.nordemex.training.vo.Feedback;
import com.nordemex.training.vo.FeedbackType;
import com.nordemex.training.vo.NoticeMessage;
import com.nordemex.training.vo.NoticeNews;
import com.nordemex.training.vo.Source;
import com.nordemex.training.vo.SourceGroup;
import com.nordemex.training.vo.UserIdentity;
import com.nordemex.training.vo.UserStats;
import com.nordemex.training.vo.VersionInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiEndpoint {

    /**
     * The query value type=android is fixed in the path, so callers pass nothing.
     */
    @GET("Home/GetNewestVersion?type=android")
    Observable<ApiResponse<VersionInfo>> getAppVersion();

    @GET("CrseMstr/GetCrseList")
    Observable<ApiResponse<List<Course>>> getCourseList();

    // User Methods
    @POST("User/GetUserToken")
    @FormUrlEncoded
    Observable<ApiResponse<UserIdentity>> getUserToken(@Field("user_id") String userId, @Field("pwd") String pwd, @Field("login_mode") String login_mode, @Field("os_version") String os_version, @Field("app_version") String app_version, @Field("ip_address") String ip_address);

    /**
     * Carries no parameters, so any user context travels only in the headers from
     * ApiClient.buildHeaders.
     */
    @GET("User/GetUserInfo")
    Observable<ApiResponse<UserStats>> getUserInfo();

    //  CrseMstr Method
    @GET("CrseMstr/GetCres")
    Observable<ApiResponse<Course>> getCoureChapters(@Query("crse_id") String crse_id);

    @GET("CrseMstr/GetCrseType")
    Observable<ApiResponse<List<CourseGroup>>> getCourseType();

    /**
     * The content is typed only as a list of Object, so Gson hands back its generic maps and lists
     * rather than a typed model.
     */
    @GET("CrseMstr/GetCrseById")
    Observable<ApiResponse<List<Object>>> getCourseById(@Query("code_crse_group") String code_crse_group);


    //QuizMstr
    @POST("Quiz/AddChapterLookTimes")
    @FormUrlEncoded
    Observable<ApiResponse<String>> addChapterLookTimes(@Field("chapter_id") String chapter_id);

    /**
     * read_time is sent as a form field alongside the chapter id; the Integer content is passed
     * through unchanged by ResultMapper.
     */
    @POST("Quiz/IsChapterComplete")
    @FormUrlEncoded
    Observable<ApiResponse<Integer>> isChapterComplete(@Field("chapter_id") String chapter_id, @Field("read_time") int read_time);

    @POST("Quiz/AddCrseLookTimes")
    @FormUrlEncoded
    Observable<ApiResponse<String>> addCrseLookTimes(@Field("crse_id") String crse_id);

    @GET("Quiz/GetQuizList")
    Observable<ApiResponse<List<ChapterProgress>>> getQuizList();

    @GET("Quiz/GetQuizAndQn")
    Observable<ApiResponse<ChapterDetail>> getQuizAndQn(@Query("chapter_id") String chapter_id);

    /**
     * Gson serializes the record into a JSON body using the SerializedName keys of
     * ChapterStudyRecord. The ChapterDetail result has the response message copied into its note
     * by ResultMapper.
     */
    @POST("Quiz/Add")
    Observable<ApiResponse<ChapterDetail>> addQuiz(@Body ChapterStudyRecord chapterStudyRecord);

    /**
     * Retrofit writes the boolean into the form body as the text true or false.
     */
    @POST("Quiz/CrseIsCollect")
    @FormUrlEncoded
    Observable<ApiResponse<String>> crseIsCollect(@Field("crse_id") String crse_id, @Field("is_collect") boolean is_collect);

    //MsgMstr
    @GET("MsgMstr/GetNoticeNewsList")
    Observable<ApiResponse<List<NoticeNews>>> getNoticeNewsList();

    @GET("MsgMstr/GetNoticeMsgList")
    Observable<ApiResponse<List<NoticeMessage>>> getNoticeMsgList();

    @POST("MsgMstr/ReadedNoticenews")
    @FormUrlEncoded
    Observable<ApiResponse<String>> readedNoticeNews(@Field("news_id") String news_id);

    @POST("MsgMstr/ReadedNoticeMsg")
    @FormUrlEncoded
    Observable<ApiResponse<String>> readedNoticeMsg(@Field("msg_id") String msg_id);

    //Source
    @Multipart
    @POST("Source/AddSource")
    Observable<ApiResponse<String>> addSource(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part... imgs);

    @GET("Source/GetCodeSource")
    Observable<ApiResponse<List<SourceGroup>>> getCodeSource();

    @GET("Source/GetSource")
    Observable<ApiResponse<List<Source>>> getSource();

    /**
     * Although this is a POST, source_id travels as a URL query parameter, not in a form body.
     */
    @POST("Source/DeleteSource")
    Observable<ApiResponse<String>> deleteSource(@Query("source_id") String source_id);

    /**
     * The id fills the path segment and is URL-encoded by Retrofit.
     */
    @POST("Source/DeleteSourceImg/{id}")
    Observable<ApiResponse<String>> deleteSourceImg(@Path("id") String id);

    /**
     * Unlike crseIsCollect, this is a GET with is_collect passed as a String query value, so the
     * caller decides its exact text.
     */
    @GET("Source/SourceIsCollect")
    Observable<ApiResponse<String>> sourceIsCollect(@Query("source_id") String source_id, @Query("is_collect") String is_collect);


    //Feedback
    @Multipart
    @POST("Feedback/AddFeedBack")
    Observable<ApiResponse<String>> addFeedBack(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part... imgs);

    @POST("Feedback/DeleteFeed")
    Observable<ApiResponse<String>> deleteFeedBack(@Query("feedback_id") String feedback_id);

    /**
     * Image ids here are int, while feedback ids in the neighbouring calls are String.
     */
    @POST("Feedback/DeleteFeedImg")
    Observable<ApiResponse<String>> deleteFeedBackImg(@Query("feedback_img_id") int feedback_img_id);


    @GET("Feedback/GetFeed")
    Observable<ApiResponse<List<Feedback>>> getFeedBackList();

    @GET("Feedback/GetFeedBackReply")
    Observable<ApiResponse<Feedback>> getFeedBackReply(@Query("feedback_id") String feedback_id);

    /**
     * The feedback id goes in a form-encoded body.
     */
    @POST("Feedback/ReadedFeedReplys")
    @FormUrlEncoded
    Observable<ApiResponse<String>> readedFeedReplys(@Field("feedback_id") String feedback_id);

    @GET("Feedback/Get_FeedBack_Type")
    Observable<ApiResponse<List<FeedbackType>>> getFeedBackType();
}
