/*
 * Action with no parameters that returns the String HometownService.getHomeAreaListNew produces;
 * any exception from that call passes straight out of execute.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.service.biz.HometownService;
import com.nd.hy.android.hermes.frame.action.Action;

public class GetHomeAreaListNewAction implements Action<String> {

    @Override
    public String execute() throws Exception {
        return HometownService.getHomeAreaListNew();
    }
}
