/*
 * Looks up one plan: the constructor stores planId, and execute returns the Plan that
 * PlanService.getPlanInfo gives for it.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.model.Plan;
import com.nd.hy.android.educloud.service.biz.PlanService;
import com.nd.hy.android.hermes.frame.action.Action;

public class GetPlanInfoAction implements Action<Plan> {
    private int planId;

    public GetPlanInfoAction() {

    }

    public GetPlanInfoAction(int planId) {
        this.planId = planId;
    }

    @Override
    public Plan execute() throws Exception {
        return PlanService.getPlanInfo(planId);
    }
}
