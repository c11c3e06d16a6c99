/*
 * Retrofit 1 interface: each method's annotation gives the HTTP verb and path, and the parameter
 * annotations say where each argument goes. GET methods send every argument as a query parameter;
 * @FormUrlEncoded POSTs send @Field form fields; the @Body POSTs send an object serialized by the
 * converter. The methods return their result rather than take a Callback, so each call is
 * synchronous and must run off the Android main thread. A BaseEntry answer still needs
 * throwExceptionIfError to turn a non-zero code into a BizException.
 */
package com.nd.hy.android.educloud.service.biz;

import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.model.BaseListEntry;
import com.nd.hy.android.educloud.model.CreateDiscussInfo;
import com.nd.hy.android.educloud.model.DiscussModule;
import com.nd.hy.android.educloud.model.EditDiscussInfo;
import com.nd.hy.android.educloud.model.HomeAreaNew;
import com.nd.hy.android.educloud.model.HomeArticleListItem;
import com.nd.hy.android.educloud.model.HomeArticleType;
import com.nd.hy.android.educloud.model.MessageInfo;
import com.nd.hy.android.educloud.model.MsgUnread;
import com.nd.hy.android.educloud.model.MyDiscussionItem;
import com.nd.hy.android.educloud.model.PartyArticleCount;
import com.nd.hy.android.educloud.model.PartyArticleDetail;
import com.nd.hy.android.educloud.model.PartyWork;
import com.nd.hy.android.educloud.model.PartyWorkType;
import com.nd.hy.android.educloud.model.Plan;
import com.nd.hy.android.educloud.model.PraiseResult;
import com.nd.hy.android.educloud.model.QuizInfo;
import com.nd.hy.android.educloud.model.QuizReply;
import com.nd.hy.android.educloud.model.UploadFileBackInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

/**
 * The server's API. Every answer is a BaseEntry; a 0 in an optional id means "any".
 */
public interface EduCloudApi {

    /**
     * One page of messages; the MessageInfo in the answer carries totalCount and messageList.
     */
    @GET("/message/list")
    BaseEntry<MessageInfo> getMessageList(@Query("projectId") String projectId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Form POST that marks msgId as read; PraiseResult has no fields, so only the envelope's code
     * and message carry anything.
     */
    @FormUrlEncoded
    @POST("/message/read")
    BaseEntry<PraiseResult> readMessage(@Field("projectId") String projectId, @Field("msgId") long msgId);

    /**
     * type is a boxed Integer, so passing null leaves the type parameter out of the query.
     */
    @GET("/message/unread")
    BaseEntry<MsgUnread> getUnReadCount(@Query("projectId") String projectId, @Query("type") Integer type);

    @GET("/article/list")
    BaseEntry<PartyWork> getArticleList(@Query("projectId") String projectId, @Query("typeId") int typeId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Same paging as getArticleList plus a search key, which Retrofit URL-encodes as a query
     * value.
     */
    @GET("/article/search")
    BaseEntry<PartyWork> searchArticleList(@Query("projectId") String projectId, @Query("typeId") int typeId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("key") String key);

    /**
     * The data is a bare list of types, not wrapped in BaseListEntry.
     */
    @GET("/article/types")
    BaseEntry<List<PartyWorkType>> getTypeList(@Query("projectId") String projectId);

    @GET("/article/detail")
    BaseEntry<PartyArticleDetail> getArticleDetail(@Query("projectId") String projectId, @Query("articleId") int articleId);

    @GET("/article/count")
    BaseEntry<PartyArticleCount> getPartyArticleCount(@Query("projectId") String projectId);

    @GET("/discuss/modules")
    BaseEntry<BaseListEntry<DiscussModule>> getDisCussModule(@Query("projectId") String projectId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * courseId is an int here, while createDiscuss takes it as a String. The answer is a QuizInfo
     * whose quizInfos and totalCount hold the page.
     */
    @GET("/discuss/list")
    BaseEntry<QuizInfo> getQuizList(@Query("projectId") String projectId, @Query("boardId") int boardId, @Query("courseId") int courseId, @Query("catalogId") int catalogId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("/discuss/info")
    BaseEntry<QuizInfo> getQuiz(@Query("projectId") String projectId, @Query("quizId") int quizId);

    /**
     * The answer is a QuizReply that works as the page wrapper through replyList and totalCount.
     */
    @GET("/discuss/replies")
    BaseEntry<QuizReply> getReplyList(@Query("projectId") String projectId, @Query("quizId") int quizId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The first of two createDiscuss overloads: this one sends form fields without a board or
     * images, while the one below posts a CreateDiscussInfo body.
     */
    @FormUrlEncoded
    @POST("/discuss/create")
    BaseEntry<String> createDiscuss(@Field("projectId") String projectId, @Field("content") String content, @Field("courseId") String courseId, @Field("catalogId") int catalogId, @Field("title") String title);

    /**
     * projectId goes in the query string; the body also carries boardId and the image storage ids.
     */
    @POST("/discuss/create/full")
    BaseEntry<String> createDiscuss(@Query("projectId") String projectId, @Body CreateDiscussInfo info);

    @POST("/discuss/edit")
    BaseEntry<String> editDiscuss(@Query("projectId") String projectId, @Body EditDiscussInfo info);

    /**
     * All five arguments, including replyId and toUid, are sent as form fields.
     */
    @FormUrlEncoded
    @POST("/discuss/reply")
    BaseEntry<String> replyDiscuss(@Field("projectId") String projectId, @Field("content") String content, @Field("quizId") int quizId, @Field("replyId") int replyId, @Field("toUid") long toUid);

    @FormUrlEncoded
    @POST("/discuss/reply/delete")
    BaseEntry<String> deleteReply(@Field("projectId") String projectId, @Field("replyId") int replyId);

    @FormUrlEncoded
    @POST("/discuss/delete")
    BaseEntry<String> deleteDiscuss(@Field("projectId") String projectId, @Field("quizId") int quizId);

    /**
     * Multipart upload; each returned UploadFileBackInfo gives a storageId and a url.
     */
    @POST("/upload")
    BaseEntry<ArrayList<UploadFileBackInfo>> fileUpload(@Body MultipartTypedOutput files);

    /**
     * The joined and released lists share the same paging and answer shape; only the path differs.
     */
    @GET("/discuss/joined")
    BaseEntry<BaseListEntry<MyDiscussionItem>> getMyJoinedDiscussList(@Query("projectId") String projectId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("/discuss/released")
    BaseEntry<BaseListEntry<MyDiscussionItem>> getMyReleasedDiscussList(@Query("projectId") String projectId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("/plan/info")
    BaseEntry<Plan> getPlanInfo(@Query("projectId") String projectId, @Query("planId") int planId);

    @GET("/home/types")
    BaseEntry<List<HomeArticleType>> getHomeArticleTypes(@Query("projectId") String projectId);

    /**
     * The parameters follow the same order as the fields of GetHomeArticleListAction.
     */
    @GET("/home/articles")
    BaseEntry<BaseListEntry<HomeArticleListItem>> getHomeArticleList(@Query("projectId") String projectId, @Query("typeId") int typeId, @Query("areaId") int areaId, @Query("recomFilter") int recomFilter, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * One HomeAreaNew holds the whole area tree in its items list.
     */
    @GET("/home/areas")
    BaseEntry<HomeAreaNew> getHomeAreaListNew(@Query("projectId") String projectId);
}
