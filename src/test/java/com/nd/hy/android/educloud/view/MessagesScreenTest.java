package com.nd.hy.android.educloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.model.LearningTask;
import com.nd.hy.android.educloud.model.Plan;
import com.nd.hy.android.educloud.model.QuizInfo;
import com.nd.hy.android.educloud.service.biz.MessageService;
import com.nd.hy.android.educloud.view.main.BeautifulHometownActivity;
import com.nd.hy.android.educloud.view.main.ContainerActivity;
import com.nd.hy.android.educloud.view.main.HomeArticleDetailActivity;
import com.nd.hy.android.educloud.view.main.MenuFragmentTag;
import com.nd.hy.android.educloud.view.main.TaskDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest extends ScreenTestBase {
    private ContainerActivity screen;
    private PullToRefreshListView plv;

    private static String msg(int id, int uid, int type, int objectId, int status, String data) {
        return "{'msgId':" + id + ",'uid':" + uid + ",'title':'消息" + id + "','type':" + type + ",'objectId':" + objectId
                + ",'status':" + status + ",'createTime':'2024-05-01 10:" + (10 + id) + ":00','data':" + data + "},";
    }

    private void openMessages(String seed) throws Exception {
        serve(seed);
        screen = open(R.id.tv_messages, ContainerActivity.class);
        assertEquals(MenuFragmentTag.SystemMsgFragment, screen.getIntent().getSerializableExtra(ContainerActivity.KEY_TAG));
        plv = (PullToRefreshListView) screen.findViewById(R.id.plv_contents);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesShowTheirRowsPageOnToTheEndAndPullReloadsPageZero() throws Exception {
        StringBuilder seed = new StringBuilder("{'messages':[").append(msg(99, 2, 1, 1, 0, "{}"));
        for (int id = 45; id > 0; id--) {
            seed.append(msg(id, 1, 1, 1, id % 2, "{}"));
        }
        openMessages(seed.append("]}").toString());
        waitFor(() -> rows(plv) == 20);
        waitFor(() -> row(plv, 2) != null);
        assertEquals("消息45", text(row(plv, 1), R.id.tv_content));
        assertEquals("2024-05-01 10:55", text(row(plv, 1), R.id.tv_time));
        assertEquals(View.GONE, row(plv, 1).findViewById(R.id.iv_status).getVisibility());
        assertEquals(View.VISIBLE, row(plv, 2).findViewById(R.id.iv_status).getVisibility());

        // page 1 from 20 rows, page 2 from 40, then the total is loaded
        scrollToEnd(plv);
        waitFor(() -> rows(plv) == 40);
        scrollToEnd(plv);
        waitFor(() -> rows(plv) == 45 && screen.findViewById(R.id.footer_view).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.no_more_data), ((TextView) screen.findViewById(R.id.tv_foot_message)).getText());

        pull(plv);
        waitFor(() -> rows(plv) == 20 && !plv.isRefreshing());
    }

    @Test
    public void noMessagesShowTheEmptyView() throws Exception {
        openMessages("{'messages':[" + msg(1, 2, 1, 1, 0, "{}") + "]}");
        TextView empty = (TextView) screen.findViewById(R.id.tv_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(plv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vg_empty_container).getVisibility());
        assertEquals("暂无消息公告", empty.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.pb_empty_loader).getVisibility());
    }

    private Intent tapRow(int position) throws Exception {
        plv.getRefreshableView().performItemClick(null, position, position);
        return nextStarted(screen);
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensItsTarget() throws Exception {
        openMessages("{'messages':[" + msg(8, 1, 1, 1, 0, "{}")
                + msg(7, 1, 2, 3, 0, "{'taskType':1,'examId':7,'taskTitle':'党史','description':'第一章'}")
                + msg(6, 1, 3, 1, 0, "{}") + msg(5, 1, 3, 9, 0, "{}") + msg(4, 1, 5, 1, 0, "{'quizId':1}")
                + msg(3, 1, 7, 3, 0, "{'articleId':3}") + msg(2, 1, 7, 0, 0, "{}") + "],"
                + "'plans':[{'planId':1,'title':'年度计划'}],"
                + "'articles':[{'articleId':1,'typeId':1,'title':'会议','content':'纪要','createTime':'2024-04-01 09:00:00'}],"
                + "'discussions':[{'quizId':1,'uid':2,'boardId':1,'title':'建议','content':'内容','imgStores':[]}]}");
        waitFor(() -> rows(plv) == 7);

        Intent plan = tapRow(1);
        assertEquals(MenuFragmentTag.MyLearnTaskFragment, plan.getSerializableExtra(ContainerActivity.KEY_TAG));
        assertEquals("年度计划", ((Plan) plan.getSerializableExtra("plan_info")).getTitle());
        waitFor(() -> row(plv, 1).findViewById(R.id.iv_status).getVisibility() == View.GONE);
        assertEquals(6, MessageService.getUnreadCount(null).getUnreadCount());

        Intent task = tapRow(2);
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(MenuFragmentTag.ExamDetailFragment, task.getSerializableExtra(ContainerActivity.KEY_TAG));
        assertTrue(task.getSerializableExtra("task_info") instanceof LearningTask);

        Intent article = tapRow(3);
        assertEquals(MenuFragmentTag.PartyWorkDetailFragment, article.getSerializableExtra(ContainerActivity.KEY_TAG));
        assertEquals(1, article.getIntExtra("article_id", 0));
        assertFalse(article.getBooleanExtra("is_delete", true));
        Intent missing = tapRow(4);
        assertEquals(MenuFragmentTag.PartyWorkDetailFragment, missing.getSerializableExtra(ContainerActivity.KEY_TAG));
        assertTrue(missing.getBooleanExtra("is_delete", false));

        Intent reply = tapRow(5);
        assertEquals(MenuFragmentTag.QuizDetailFragment, reply.getSerializableExtra(ContainerActivity.KEY_TAG));
        assertEquals(1, ((QuizInfo) reply.getSerializableExtra("quizInfo")).getQuizId());

        Intent home = tapRow(6);
        assertEquals(HomeArticleDetailActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("article_id", 0));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent hometown = tapRow(7);
        assertEquals(BeautifulHometownActivity.class.getName(), hometown.getComponent().getClassName());

        waitFor(() -> MessageService.getUnreadCount(null).getUnreadCount() == 0);
    }
}
