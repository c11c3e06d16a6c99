/*
 * Fetches one study plan by id for this app's project and returns its data, after
 * throwExceptionIfError has raised any server error.
 */
package com.nd.hy.android.educloud.service.biz;

import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.exception.BizException;
import com.nd.hy.android.educloud.model.Plan;

/**
 * 学习计划相关类
 */
public class PlanService extends EduCloudService {

    /**
     * 获取学习计划
     */
    public static Plan getPlanInfo(int planId) throws BizException {
        BaseEntry<Plan> entry = getBizApi().getPlanInfo(Config.APP_ID, planId);
        entry.throwExceptionIfError();
        return entry.getData();
    }
}
