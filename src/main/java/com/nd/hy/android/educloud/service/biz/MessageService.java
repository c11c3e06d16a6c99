/*
 * Wraps the server's message endpoints and mirrors the results into the local ActiveAndroid store.
 * Each method calls the remote API with the app's project id and runs the entry's error check
 * before it touches any local row. Message pages are stamped with the current user id and project
 * id, then handed to a DAO scoped by those same two fields. Marking a message read updates the
 * matching cached row only after the server accepts it. Unread counts are fetched but not cached.
 */
package com.nd.hy.android.educloud.service.biz;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.base.BaseModelDao;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.exception.BizException;
import com.nd.hy.android.educloud.model.Message;
import com.nd.hy.android.educloud.model.MessageInfo;
import com.nd.hy.android.educloud.model.MsgUnread;
import com.nd.hy.android.educloud.model.PraiseResult;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

/**
 * 消息相关类
 */
public class MessageService extends EduCloudService {


    /**
     * 获取消息列表
     *
     * @return 消息列表信息
     * @throws BizException
     */
    public static MessageInfo getMessageList(int pageIndex, int pageSize) throws BizException {
        BaseEntry<MessageInfo> messageInfoBaseEntry = getBizApi().getMessageList(Config.APP_ID, pageIndex, pageSize);
        messageInfoBaseEntry.throwExceptionIfError();
        if (messageInfoBaseEntry.getData() != null) {
            List<Message> messageList = messageInfoBaseEntry.getData().getMessageList();
            // Every message gets the user and project ids so the saved rows match the DAO's where
            // clause built below, and later reads under the same user and project find them.
            long uid = AuthProvider.INSTANCE.getUserId();
            for (Message message : messageList) {
                message.setUid(uid);
                message.setProjectId(Config.APP_ID);
            }
            ProviderCriteria providerCriteria = new ProviderCriteria("userId", uid).addEq("projectId", Config.APP_ID);
            BaseModelDao<Message> baseModelDao = new BaseModelDao<Message>(Message.class, providerCriteria.getWhereClause(), providerCriteria.getWhereParams());
            // Page 0 goes through the one-argument updateList. Later pages pass the page size and
            // an offset of pageIndex times pageSize, so page 2 of size 20 gives offset 40.
            if (pageIndex == 0) {
                baseModelDao.updateList(messageList);
            } else {
                baseModelDao.updateList(messageList, pageSize, pageIndex * pageSize);
            }

        }
        return messageInfoBaseEntry.getData();
    }


    /**
     * 设置为已读
     *
     * @param id
     * @return
     */
    public static int readMessage(long id) throws BizException {
        BaseEntry<PraiseResult> baseEntry = getBizApi().readMessage(Config.APP_ID, id);
        baseEntry.throwExceptionIfError();
        // The local row changes only when the server returns code 0. The criteria object is built
        // twice, once for the clause and once for the parameters, so both must list user, msgId
        // and project in the same order for the placeholders to line up.
        if (baseEntry.getCode() == 0) {
            //更新本地
            Message message = new Select()
                    .from(Message.class)
                    .where(new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserId()).addEq("msgId", id).addEq("projectId", Config.APP_ID).getWhereClause(),
                            new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserId()).addEq("msgId", id).addEq("projectId", Config.APP_ID).getWhereParams()).executeSingle();
            if (null != message) {
                // Status 1 is written as the read state, and the save runs inside a transaction
                // that is marked successful before it ends.
                message.setStatus(1);
                ActiveAndroid.beginTransaction();
                message.save();
                ActiveAndroid.setTransactionSuccessful();
                ActiveAndroid.endTransaction();

            }

        }
        // The caller gets the raw server code, which is 0 on the path that updated the local row.
        return baseEntry.getCode();
    }

    /**
     * 获取指定消息类型的未读条数.
     *
     * @param type 必选
     * @return
     * @throws BizException
     */
    public static MsgUnread getUnreadCount(Integer type) throws BizException {
        BaseEntry<MsgUnread> baseEntry = getBizApi().getUnReadCount(Config.APP_ID, type);
        baseEntry.throwExceptionIfError();
        return baseEntry.getData();
    }
}
