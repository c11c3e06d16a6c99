/*
 * Handles discussion boards, discussions, replies, image uploads and the user's own discussion
 * lists against the server, and keeps a local ActiveAndroid copy of what it fetches. Paged fetches
 * share one pattern: call the API with the app's project id, run the entry's error check, stamp
 * each row with the ids the local filter uses, then pass the rows to a BaseModelDao whose where
 * clause comes from a ProviderCriteria. Page 0 and later pages are saved through different
 * updateList calls. The edit and delete calls go to the server first and change matching local
 * rows inside a transaction only when it returns code 0.
 */
package com.nd.hy.android.educloud.service.biz;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.base.BaseModelDao;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.exception.BizException;
import com.nd.hy.android.educloud.model.BaseListEntry;
import com.nd.hy.android.educloud.model.CreateDiscussInfo;
import com.nd.hy.android.educloud.model.DiscussModule;
import com.nd.hy.android.educloud.model.EditDiscussInfo;
import com.nd.hy.android.educloud.model.ImageInfo;
import com.nd.hy.android.educloud.model.MyDiscussionItem;
import com.nd.hy.android.educloud.model.QuizInfo;
import com.nd.hy.android.educloud.model.QuizReply;
import com.nd.hy.android.educloud.model.UploadFileBackInfo;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * 讨论相关类
 */
public class QuizService extends EduCloudService {


    /**
     * 获取讨论模块列表
     *
     * @return 讨论模块列表
     * @throws BizException
     */
    public static BaseListEntry<DiscussModule> getDiscussModuleList(int pageIndex, int pageSize) throws BizException {
        // Modules are read with getApi() rather than getBizApi() and are cached per user and
        // project.
        BaseEntry<BaseListEntry<DiscussModule>> listBaseEntry = getApi().getDisCussModule(Config.APP_ID, pageIndex, pageSize);
        listBaseEntry.throwExceptionIfError();
        if (listBaseEntry.getData() != null) {
            List<DiscussModule> data = listBaseEntry.getData().getListItems();
            long uid = AuthProvider.INSTANCE.getUserId();
            for (DiscussModule item : data) {
                item.setUid(uid);
                item.setProjectId(Config.APP_ID);
            }
            ProviderCriteria providerCriteria = new ProviderCriteria("userId", uid).addEq("projectId", Config.APP_ID);
            BaseModelDao<DiscussModule> baseModelDao = new BaseModelDao<DiscussModule>(DiscussModule.class, providerCriteria.getWhereClause(), providerCriteria.getWhereParams());
            // Page 0 uses the plain updateList. Later pages pass an offset of pageIndex times
            // pageSize, so page 3 of size 15 gives offset 45.
            if (pageIndex == 0) {
                baseModelDao.updateList(data);
            } else {
                baseModelDao.updateList(data, pageSize, pageIndex * pageSize);
            }

        }
        return listBaseEntry.getData();
    }


    /**
     * 获取课程讨论列表或者所有课程的精选讨论信息
     *
     * @param boardId   版块id
     * @param courseId  课程id.可选.
     * @param catalogId 章节ID，可选
     * @param pageIndex 分页参数.
     * @param pageSize  分页大小.
     * @return 课程讨论列表
     * @throws BizException
     */
    public static QuizInfo getQuizList(int boardId, int courseId, int catalogId, int pageIndex, int pageSize) throws BizException {
        BaseEntry<QuizInfo> quizListEntry = getBizApi()
                .getQuizList(Config.APP_ID, boardId, courseId, catalogId,
                        pageIndex, pageSize);
        quizListEntry.throwExceptionIfError();
        if (quizListEntry.getData() != null) {
            List<QuizInfo> quizInfos = quizListEntry.getData().getQuizInfos();
            // A courseId or catalogId of 0 means that filter was not given. In that case the id is
            // neither stamped on the rows nor added to the criteria, so with both at 0 the cache
            // holds the board's list for this user and project across all courses.
            for (QuizInfo quizInfo : quizInfos) {
                if (courseId != 0) {
                    quizInfo.setCourseId(String.valueOf(courseId));
                }
                if (catalogId != 0) {
                    quizInfo.setCatalogId(catalogId);
                }
                quizInfo.setUid(AuthProvider.INSTANCE.getUserId());
                quizInfo.setProjectId(Config.APP_ID);
                quizInfo.setBoardId(boardId);
            }
            // Criteria are added only for the ids stamped above, so the DAO's scope matches
            // exactly the fields set on the saved rows.
            ProviderCriteria providerCriteria = new ProviderCriteria();
            if (courseId != 0) {
                providerCriteria.addEq("courseId", courseId);
            }
            if (catalogId != 0) {
                providerCriteria.addEq("catalogId", catalogId);
            }
            providerCriteria.addEq("projectId", Config.APP_ID);
            providerCriteria.addEq("boardId", boardId);
            providerCriteria.addEq("userId", AuthProvider.INSTANCE.getUserId());
            BaseModelDao<QuizInfo> baseModelDao = new BaseModelDao<QuizInfo>(QuizInfo.class, providerCriteria.getWhereClause(), providerCriteria.getWhereParams());
            // This uses the same paging split as the other lists: a plain update for page 0, and
            // an offset of pageIndex times pageSize after that.
            if (pageIndex == 0) {
                baseModelDao.updateList(quizInfos);
            } else {
                baseModelDao.updateList(quizInfos, pageSize, pageIndex * pageSize);
            }

        }
        return quizListEntry.getData();
    }


    /**
     * 根据讨论id获取讨论
     *
     * @param quizId
     * @return
     */
    public static QuizInfo getQuizInfo(int quizId) throws BizException {
        // A single discussion is returned without being cached.
        BaseEntry<QuizInfo> quizInfoEntry = getBizApi()
                .getQuiz(Config.APP_ID, quizId);
        quizInfoEntry.throwExceptionIfError();
        return quizInfoEntry.getData();
    }


    /**
     * 获取讨论回复列表
     *
     * @param quizId
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws BizException
     */
    public static QuizReply getReplyList(int quizId, int pageIndex, int pageSize) throws BizException {
        BaseEntry<QuizReply> quizReplyEntry = getBizApi().getReplyList(Config.APP_ID, quizId, pageIndex, pageSize);
        quizReplyEntry.throwExceptionIfError();

        if (quizReplyEntry.getData() != null) {
            List<QuizReply> replyList = quizReplyEntry.getData().getReplyList();
            long uid = AuthProvider.INSTANCE.getUserId();
            // Replies carry their quizId, so each discussion's reply pages are cached separately
            // under user, quiz and project.
            for (QuizReply item : replyList) {
                item.setUid(uid);
                item.setQuizId(quizId);
                item.setProjectId(Config.APP_ID);
            }
            ProviderCriteria providerCriteria = new ProviderCriteria("userId", uid).addEq("quizId", quizId).addEq("projectId", Config.APP_ID);
            BaseModelDao<QuizReply> dao = new BaseModelDao<QuizReply>(QuizReply.class, providerCriteria.getWhereClause(), providerCriteria.getWhereParams());
            if (pageIndex == 0) {
                dao.updateList(replyList);
            } else {
                dao.updateList(replyList, pageSize, pageIndex * pageSize);
            }

        }
        return quizReplyEntry.getData();
    }

    /**
     * 发起新讨论
     *
     * @param content
     * @param courseId  可选
     * @param catalogId 可选
     * @param title
     * @return
     */
    public static String createQuiz(String content, String courseId, int catalogId, String title) throws BizException {
        // This overload sends the fields directly, without a board or images. The other overload
        // builds a CreateDiscussInfo body.
        BaseEntry<String> createDiscussBaseEntry = getBizApi().createDiscuss(Config.APP_ID, content, courseId, catalogId, title);
        createDiscussBaseEntry.throwExceptionIfError();
        return createDiscussBaseEntry.getData();
    }


    /**
     * 发起新讨论
     *
     * @param content
     * @param courseId  可选
     * @param catalogId 可选
     * @param boardId   可选
     * @param title
     * @param images    图片存储id列表
     * @return
     */
    public static String createQuiz(String content, String courseId, int catalogId, int boardId, String title, List<Integer> images) throws BizException {
        // All fields, including the list of image storage ids, go into one CreateDiscussInfo body
        // sent as a single request.
        CreateDiscussInfo createDiscussInfo = new CreateDiscussInfo();
        createDiscussInfo.setCatalogId(catalogId);
        createDiscussInfo.setContent(content);
        createDiscussInfo.setCourseId(courseId);
        createDiscussInfo.setBoardId(boardId);
        createDiscussInfo.setTitle(title);
        createDiscussInfo.setImgStorageIds(images);
        BaseEntry<String> createDiscussBaseEntry = getBizApi().createDiscuss(Config.APP_ID, createDiscussInfo);
        createDiscussBaseEntry.throwExceptionIfError();
        return createDiscussBaseEntry.getData();
    }

    /**
     * 编辑讨论
     *
     * @param content
     * @param quizId
     * @param title
     * @param images
     * @return
     */
    public static String editDiscuss(String content, int quizId, String title, ArrayList<Integer> images, ArrayList<String> urls) throws BizException {
        // The title counts as edited only when it is non-empty. An empty or null title therefore
        // sends isEditTitle false and leaves the cached title unchanged.
        boolean isEditTitle = false;
        if (!TextUtils.isEmpty(title)) {
            isEditTitle = true;
        }
        EditDiscussInfo editDiscussInfo = new EditDiscussInfo();
        editDiscussInfo.setEditTitle(isEditTitle);
        editDiscussInfo.setContent(content);
        editDiscussInfo.setTitle(title);
        editDiscussInfo.setQuizId(quizId);
        editDiscussInfo.setImgStorageIds(images);
        BaseEntry<String> baseEntry = getBizApi().editDiscuss(Config.APP_ID, editDiscussInfo);
        baseEntry.throwExceptionIfError();
        // After the server accepts the edit, every cached row with this quizId in the project is
        // updated, whichever board, course or user list it was saved under.
        if (baseEntry.getCode() == 0) {
            //修改本地的

            List<QuizInfo> quizInfos = new Select().
                    from(QuizInfo.class).
                    where(new ProviderCriteria("quizId", quizId).addEq("projectId", Config.APP_ID).getWhereClause(),
                            new ProviderCriteria("quizId", quizId).addEq("projectId", Config.APP_ID).getWhereParams()).execute();
            if (quizInfos != null && quizInfos.size() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ActiveAndroid.beginTransaction();
                for (QuizInfo item : quizInfos) {
                    if (isEditTitle) {
                        item.setTitle(title);
                    }
                    item.setContent(content);
                    // createTime on the cached rows is overwritten with the device's current time
                    // in yyyy-MM-dd HH:mm:ss form.
                    item.setCreateTime(sdf.format(new Date()));
                    // Images are rebuilt only when the ids and urls are both non-empty and the
                    // same length, and they are paired by index: ids [11, 12] with urls [u0, u1]
                    // give the entries (11, u0) and (12, u1). If the lengths differ, the cached
                    // images stay as they were. A null or empty id list clears them to an empty
                    // list.
                    if (images != null && images.size() != 0) {
                        if (urls != null && urls.size() > 0 && images.size() == urls.size()) {
                            ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
                            for (int i = 0; i < urls.size(); i++) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setUrl(urls.get(i));
                                imageInfo.setImageId(images.get(i));
                                imageInfos.add(imageInfo);
                            }
                            item.setImgStores(imageInfos);

                        }
                    } else {
                        ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
                        item.setImgStores(imageInfos);
                    }
                    item.save();
                }
                // All edited rows are saved inside one transaction that is marked successful
                // before it ends.
                ActiveAndroid.setTransactionSuccessful();
                ActiveAndroid.endTransaction();

            }
        }
        return baseEntry.getData();
    }


    /**
     * 回复讨论
     *
     * @param content
     * @param quizId
     * @param replyId
     * @param toUid
     * @return
     */
    public static String replyDiscuss(String content, int quizId, int replyId, long toUid) throws BizException {
        // replyId and toUid are passed to the server unchanged, and nothing is cached for the new
        // reply.
        BaseEntry<String> baseEntry = getBizApi().replyDiscuss(Config.APP_ID, content, quizId, replyId, toUid);
        baseEntry.throwExceptionIfError();
        return baseEntry.getData();
    }


    /**
     * 删除回复
     *
     * @param replyId
     * @return
     * @throws BizException
     */
    public static String deleteReply(int replyId) throws BizException {
        BaseEntry<String> baseEntry = getBizApi().deleteReply(Config.APP_ID, replyId);
        baseEntry.throwExceptionIfError();
        // Only the reply row saved under the current user, this replyId and the project is
        // removed. Copies cached for other accounts stay.
        if (baseEntry.getCode() == 0) {
            //删除本地的回复
            QuizReply quizReply = new Select()
                    .from(QuizReply.class)
                    .where(new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserId()).addEq("replyId", replyId).addEq("projectId", Config.APP_ID).getWhereClause(),
                            new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserId()).addEq("replyId", replyId).addEq("projectId", Config.APP_ID).getWhereParams()).executeSingle();
            if (quizReply != null) {
                ActiveAndroid.beginTransaction();
                quizReply.delete();
                ActiveAndroid.setTransactionSuccessful();
                ActiveAndroid.endTransaction();
            }
        }
        return baseEntry.getData();
    }


    /**
     * 删除讨论
     *
     * @param quizId
     * @return
     * @throws BizException
     */
    public static String deleteDiscuss(int quizId) throws BizException {
        BaseEntry<String> baseEntry = getBizApi().deleteDiscuss(Config.APP_ID, quizId);
        baseEntry.throwExceptionIfError();
        // The local delete removes every cached row with this quizId and project, in any board or
        // course list, with no user id filter.
        if (baseEntry.getCode() == 0) {
            //删除本地数据库的讨论
            List<QuizInfo> quizInfos = new Select()
                    .from(QuizInfo.class)
                    .where(new ProviderCriteria("quizId", quizId).addEq("projectId", Config.APP_ID).getWhereClause(),
                            new ProviderCriteria("quizId", quizId).addEq("projectId", Config.APP_ID).getWhereParams()).execute();
            // Each matching row is deleted inside one transaction. An empty result opens and
            // closes an empty transaction.
            if (quizInfos != null) {
                ActiveAndroid.beginTransaction();
                for (QuizInfo quizInfo : quizInfos) {
                    quizInfo.delete();
                }
                ActiveAndroid.setTransactionSuccessful();
                ActiveAndroid.endTransaction();
            }
        }
        // Unlike the other calls in this class, this returns the server's message text, not its
        // data.
        return baseEntry.getMessage();
    }


    /**
     * 上传讨论图片
     *
     * @param files
     * @return
     */
    public static ArrayList<UploadFileBackInfo> uploadDisImages(ArrayList<String> files, int index) throws BizException {

        // Each path becomes a file part under the same field name uploadfile[], so all the files
        // go up in one multipart request.
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        for (String file : files) {
            TypedFile typedFile = new TypedFile("", new File(file));
            multipartTypedOutput.addPart("uploadfile[]", typedFile);

        }
        BaseEntry<ArrayList<UploadFileBackInfo>> uploadFileBackInfoEntry = getBizApi().fileUpload(multipartTypedOutput);
        uploadFileBackInfoEntry.throwExceptionIfError();
        // The caller's index is stamped on every returned result, so the results can be matched to
        // the index that was passed in.
        if (uploadFileBackInfoEntry.getData() != null && uploadFileBackInfoEntry.getData().size() > 0) {
            for (UploadFileBackInfo uploadFileBackInfo : uploadFileBackInfoEntry.getData()) {
                uploadFileBackInfo.setIndex(index);
            }
        }
        return uploadFileBackInfoEntry.getData();
    }

    /**
     * 获取我参与的讨论并保存到本地
     *
     * @return 总条数
     */
    public static Integer getMyJoinedDiscussList(int pageIndex, int pageSize) throws BizException {
        // The joined and released lists differ only in the endpoint and in the type constant
        // passed to saveMyDiscussList.
        return saveMyDiscussList(getBizApi().getMyJoinedDiscussList(Config.APP_ID, pageIndex, pageSize), MyDiscussionItem.TYPE_JOINED, pageIndex, pageSize);
    }

    /**
     * 获取我发布的讨论并保存到本地
     *
     * @return 总条数
     */
    public static Integer getMyReleasedDiscussList(int pageIndex, int pageSize) throws BizException {
        return saveMyDiscussList(getBizApi().getMyReleasedDiscussList(Config.APP_ID, pageIndex, pageSize), MyDiscussionItem.TYPE_RELEASED, pageIndex, pageSize);
    }

    /**
     * Runs the error check, stamps type, user and project on every item, saves the items through a
     * DAO scoped by myDiscussCriteria, and returns the server's total count, or null when the
     * entry has no data. Both lists share one table and are kept apart by the discussType column.
     * Paging follows the same split as the other lists, so page 1 of size 20 saves from offset 20.
     */
    private static Integer saveMyDiscussList(BaseEntry<BaseListEntry<MyDiscussionItem>> entry, int discussType, int pageIndex, int pageSize) throws BizException {
        entry.throwExceptionIfError();
        if (entry.getData() == null) {
            return null;
        }
        long uid = AuthProvider.INSTANCE.getUserId();
        List<MyDiscussionItem> items = entry.getData().getListItems();
        for (MyDiscussionItem item : items) {
            item.setDiscussType(discussType);
            item.setUserId(uid);
            item.setProjectId(Config.APP_ID);
        }
        ProviderCriteria criteria = myDiscussCriteria(discussType);
        BaseModelDao<MyDiscussionItem> dao = new BaseModelDao<MyDiscussionItem>(MyDiscussionItem.class, criteria.getWhereClause(), criteria.getWhereParams());
        if (pageIndex == 0) {
            dao.updateList(items);
        } else {
            dao.updateList(items, pageSize, pageIndex * pageSize);
        }
        return entry.getData().getTotalCount();
    }

    /**
     * The cached rows of one of the two "my discussions" lists.
     */
    public static ProviderCriteria myDiscussCriteria(int discussType) {
        // This is the same filter the saver uses, built in the order discussType, userId,
        // projectId, so rows selected with it are the ones saveMyDiscussList wrote for that type,
        // user and project.
        return new ProviderCriteria("discussType", discussType).addEq("userId", AuthProvider.INSTANCE.getUserId()).addEq("projectId", Config.APP_ID);
    }

}
