/*
 * Fetches study articles, article types, article details and monthly comment counts from the
 * server and caches them locally. Each caching method follows the same order: call the API with
 * the app's project id, run the entry's error check, stamp the returned rows with the ids the
 * local filter uses, then pass the rows to a BaseModelDao built with a hand-written where clause.
 * Search is the one list call that returns server data without caching it. Types are read through
 * getApi() and stored per project, while articles, details and counts are stored per user.
 */
package com.nd.hy.android.educloud.service.biz;

import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.base.BaseModelDao;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.exception.BizException;
import com.nd.hy.android.educloud.model.PartyArticleCount;
import com.nd.hy.android.educloud.model.PartyArticleDetail;
import com.nd.hy.android.educloud.model.PartyArticleMonthCount;
import com.nd.hy.android.educloud.model.PartyWork;
import com.nd.hy.android.educloud.model.PartyWorkItem;
import com.nd.hy.android.educloud.model.PartyWorkType;
import com.nd.hy.android.educloud.service.auth.AuthProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习文章相关类
 */
public class PartyWorkService extends EduCloudService {


    /**
     * 获取学习文章列表
     *
     * @return 文章列表
     * @throws BizException
     */
    public static PartyWork getArticleList(int typeId, int pageIndex, int pageSize) throws BizException {
        BaseEntry<PartyWork> partyWorkBaseEntry = getBizApi().getArticleList(Config.APP_ID, typeId, pageIndex, pageSize);
        partyWorkBaseEntry.throwExceptionIfError();
        PartyWork partyWork = partyWorkBaseEntry.getData();
        if (partyWork != null) {
            // Each item gets the user, type and project ids so it matches the three placeholders
            // of the DAO clause below. The parameter array must keep the same order as the clause:
            // userId, then typeId, then projectId.
            long uid = AuthProvider.INSTANCE.getUserId();
            List<PartyWorkItem> data = partyWork.getItems();
            for (PartyWorkItem item : data) {
                item.setUserId(uid);
                item.setTypeId(typeId);
                item.setProjectId(Config.APP_ID);
            }
            BaseModelDao<PartyWorkItem> baseModelDao = new BaseModelDao<PartyWorkItem>(PartyWorkItem.class,
                    "userId = ? and typeId=? and projectId = ?", new String[]{String.valueOf(uid), String.valueOf(typeId), Config.APP_ID});
            // The first page uses the plain updateList. Page n passes pageSize and an offset of n
            // times pageSize, so page 1 of size 10 starts at 10.
            if (pageIndex == 0) {
                baseModelDao.updateList(data);
            } else {
                baseModelDao.updateList(data, pageSize, pageIndex * pageSize);
            }
        }
        return partyWork;
    }


    /**
     * Search results go straight back to the caller. pageStart and pageCount are passed through
     * unchanged, and nothing is written locally.
     */
    public static PartyWork searchArticleList(int typeId, int pageStart, int pageCount, String key)
            throws BizException {
        BaseEntry<PartyWork> partyWorkBaseEntry = getBizApi().searchArticleList(Config.APP_ID,
                typeId, pageStart, pageCount, key);
        partyWorkBaseEntry.throwExceptionIfError();
        return partyWorkBaseEntry.getData();
    }

    /**
     * 获取学习文章类型并保存到本地，列表首位插入 typeId 为 0 的“全部”类型.
     *
     * @return 始终为 null
     * @throws BizException
     */
    public static String getTypeList() throws BizException {
        BaseEntry<List<PartyWorkType>> listBaseEntry = getApi().getTypeList(Config.APP_ID);
        listBaseEntry.throwExceptionIfError();

        if (listBaseEntry.getData() != null) {
            List<PartyWorkType> data = listBaseEntry.getData();
            // A synthetic "全部" entry with typeId 0 is placed at index 0, so the saved list begins
            // with it ahead of the server's types.
            PartyWorkType partyWorkType = new PartyWorkType();
            partyWorkType.setTypeId(0);
            partyWorkType.setTitle("全部");
            partyWorkType.setProjectId(Config.APP_ID);
            data.add(0, partyWorkType);
            if (data != null && data.size() > 0) {
                for (PartyWorkType item : data) {
                    item.setProjectId(Config.APP_ID);
                }
            }
            // Types are scoped only by project, not by user, so one cached type list serves every
            // account of the app.
            BaseModelDao<PartyWorkType> baseModelDao = new BaseModelDao<PartyWorkType>(PartyWorkType.class,
                    "projectId = ?", new String[]{Config.APP_ID});
            baseModelDao.updateList(data);
        }

        // The fetched types can only be read back from the local store, because the return value
        // carries nothing.
        return null;

    }


    /**
     * 获取学习文章详情并保存到本地
     *
     * @return "success"
     * @throws BizException
     */
    public static String getArticleDetail(int meetingId) throws BizException {
        BaseEntry<PartyArticleDetail> listBaseEntry = getBizApi().getArticleDetail(Config.APP_ID, meetingId);
        listBaseEntry.throwExceptionIfError();
        if (listBaseEntry.getData() != null) {
            long uid = AuthProvider.INSTANCE.getUserId();
            PartyArticleDetail data = listBaseEntry.getData();
            data.setUserId(uid);
            data.setMeetingId(meetingId);
            data.setProjectId(Config.APP_ID);
            // The single detail is wrapped in a one-element list so the list-based updateList can
            // store it under the user, meeting and project filter.
            List<PartyArticleDetail> list = new ArrayList<>();
            list.add(data);
            BaseModelDao<PartyArticleDetail> baseModelDao = new BaseModelDao<PartyArticleDetail>(PartyArticleDetail.class, "userId=? and meetingId=? and projectId = ?", new String[]{String.valueOf(uid), String.valueOf(meetingId), Config.APP_ID});
            baseModelDao.updateList(list);
        }
        // "success" is returned even when the server sent no data and nothing was saved.
        return "success";
    }


    /**
     * 统计学习文章评论总数
     *
     * @return
     * @throws BizException
     */
    public static PartyArticleCount getPartyArticleCount() throws BizException {
        BaseEntry<PartyArticleCount> listBaseEntry = getBizApi().getPartyArticleCount(Config.APP_ID);
        listBaseEntry.throwExceptionIfError();
        if (listBaseEntry.getData() != null) {
            long uid = AuthProvider.INSTANCE.getUserId();

            // Month counts are stamped with project and user ids to match the two-placeholder DAO
            // filter. The whole count object, not just the month list, goes back to the caller.
            List<PartyArticleMonthCount> data = listBaseEntry.getData().getMonthCounts();
            for (PartyArticleMonthCount item : data) {
                item.setProjectId(Config.APP_ID);
                item.setUserId(uid);
            }
            BaseModelDao<PartyArticleMonthCount> baseModelDao = new BaseModelDao<PartyArticleMonthCount>(PartyArticleMonthCount.class,
                    "userId = ? and projectId =?", new String[]{String.valueOf(uid), Config.APP_ID});
            baseModelDao.updateList(data);
        }
        return listBaseEntry.getData();
    }
}
