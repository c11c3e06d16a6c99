/*
 * Fetches hometown article types, pages of articles and the area tree from the server, and stores
 * pages and areas in the local cache through BaseModelDao. Each call first lets
 * throwExceptionIfError raise the server's error, so no data is used and a BizException reaches
 * the caller's action.
 */
package com.nd.hy.android.educloud.service.biz;

import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.base.BaseModelDao;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.exception.BizException;
import com.nd.hy.android.educloud.model.BaseListEntry;
import com.nd.hy.android.educloud.model.HomeAreaNew;
import com.nd.hy.android.educloud.model.HomeArticleListItem;
import com.nd.hy.android.educloud.model.HomeArticleType;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.Collections;
import java.util.List;

/**
 * 我要美家乡相关类
 */
public class HometownService extends EduCloudService {

    /**
     * 获取美家乡文章类型
     */
    public static List<HomeArticleType> getHomeArticleTypes() throws BizException {
        BaseEntry<List<HomeArticleType>> entry = getBizApi().getHomeArticleTypes(Config.APP_ID);
        entry.throwExceptionIfError();
        return entry.getData();
    }

    /**
     * 获取一个类型、一个区域的美家乡文章并保存到本地
     *
     * @return 总条数
     */
    public static Integer getHomeArticleList(int typeId, int areaId, int recomFilter, int pageIndex, int pageSize) throws BizException {
        BaseEntry<BaseListEntry<HomeArticleListItem>> entry = getBizApi().getHomeArticleList(Config.APP_ID, typeId, areaId, recomFilter, pageIndex, pageSize);
        entry.throwExceptionIfError();
        // A null payload returns null instead of a count and leaves the cache untouched.
        if (entry.getData() == null) {
            return null;
        }
        long uid = AuthProvider.INSTANCE.getUserId();
        List<HomeArticleListItem> items = entry.getData().getListItems();
        // Each row is stamped with the scope it was fetched for, so the criteria below select
        // exactly these rows.
        for (HomeArticleListItem item : items) {
            item.setTypeId(typeId);
            item.setAreaId(areaId);
            item.setProjectId(Config.APP_ID);
            item.setUserId(uid);
        }
        // The same scope as the list screen's loader.
        ProviderCriteria criteria = new ProviderCriteria("typeId", typeId).addEq("areaId", areaId)
                .addEq("projectId", Config.APP_ID).addEq("userId", uid);
        BaseModelDao<HomeArticleListItem> dao = new BaseModelDao<HomeArticleListItem>(HomeArticleListItem.class, criteria.getWhereClause(), criteria.getWhereParams());
        // Page 0 calls the plain updateList for the whole scope; later pages pass pageSize and the
        // row offset pageIndex * pageSize, for example offset 40 for page 2 with 20 rows a page.
        if (pageIndex == 0) {
            dao.updateList(items);
        } else {
            dao.updateList(items, pageSize, pageIndex * pageSize);
        }
        return entry.getData().getTotalCount();
    }

    /**
     * 获取区域列表并保存到本地
     */
    public static String getHomeAreaListNew() throws BizException {
        BaseEntry<HomeAreaNew> entry = getBizApi().getHomeAreaListNew(Config.APP_ID);
        entry.throwExceptionIfError();
        // The area tree is stored as a one-element list under this projectId.
        if (entry.getData() != null) {
            entry.getData().setProjectId(Config.APP_ID);
            new BaseModelDao<HomeAreaNew>(HomeAreaNew.class, "projectId = ?", new String[]{Config.APP_ID})
                    .updateList(Collections.singletonList(entry.getData()));
        }
        // The result is always null; the areas go only to the cache.
        return null;
    }
}
