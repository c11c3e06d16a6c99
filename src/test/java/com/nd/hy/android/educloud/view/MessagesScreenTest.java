/*
 * Tests the system message list under Robolectric. openMessages seeds the server and opens the
 * list from the launcher, leaving screen and plv set for dot, tapRow and the assertions. The tests
 * cover row text and read dots, paging with the no-more-data footer, pull-to-refresh and the empty
 * view. They also check that a tap marks a message read and opens a screen chosen by the message's
 * type, objectId and data.
 */
package com.nd.hy.android.educloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.action.GetMessageListAction;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest extends ScreenTestBase {
    private ContainerActivity screen;
    private PullToRefreshListView plv;

    private static String msg(int id, int uid, int type, int objectId, int status, String data) {
        // The minute is 10 plus the id, so message 45 reads 10:55. Status, type, objectId and data
        // go into the JSON as given.
        return "{'msgId':" + id + ",'uid':" + uid + ",'title':'m" + id + "','type':" + type + ",'objectId':" + objectId
                + ",'status':" + status + ",'createTime':'2024-05-01 10:" + (10 + id) + ":00','data':" + data + "}";
    }

    private void openMessages(String seed) throws Exception {
        serve(seed);
        screen = open(R.id.tv_messages, ContainerActivity.class, MenuFragmentTag.SystemMsgFragment);
        plv = (PullToRefreshListView) screen.findViewById(R.id.plv_contents);
    }

    /**
     * Visibility of the read dot in the row at a list position, where position 0 is the header.
     */
    private int dot(int position) {
        return row(plv, position).findViewById(R.id.iv_status).getVisibility();
    }

    @Test
    public void messagesShowTheirRowsPageOnToTheEndAndPullReloadsPageZero() throws Exception {
        // Message 99 belongs to user 2, so signed-in user 1 sees 45 rows, ids 45 down to 1. Status
        // id % 2 makes 45 read and 44 unread, which rows 1 and 2 show as GONE and VISIBLE dots.
        StringBuilder seed = new StringBuilder("{'messages':[").append(msg(99, 2, 1, 1, 0, "{}"));
        for (int id = 45; id > 0; id--) {
            seed.append(',').append(msg(id, 1, 1, 1, id % 2, "{}"));
        }
        openMessages(seed.append("]}").toString());
        waitFor(() -> rows(plv) == 20 && row(plv, 2) != null);
        assertEquals("m45 2024-05-01 10:55", text(row(plv, 1), R.id.tv_content, R.id.tv_time));
        assertEquals(View.GONE, dot(1));
        assertEquals(View.VISIBLE, dot(2));

        // the next page follows the loaded rows: page 1 after a partial 25, page 2 after 40
        new GetMessageListAction(4, 5).execute();
        waitFor(() -> rows(plv) == 25);
        scrollToEnd(plv);
        waitFor(() -> rows(plv) == 40);
        scrollToEnd(plv);
        View footer = screen.findViewById(R.id.footer_view);
        // After the last 5 rows arrive, the footer must show the no-more-data text.
        waitFor(() -> rows(plv) == 45 && footer.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.no_more_data), text(footer, R.id.tv_foot_message));

        pull(plv);
        // A pull reloads page zero, so the list is back to 20 rows once refreshing ends.
        waitFor(() -> rows(plv) == 20 && !plv.isRefreshing());
    }

    @Test
    public void noMessagesShowTheEmptyView() throws Exception {
        // The only message belongs to user 2, so user 1's list is empty.
        openMessages("{'messages':[" + msg(1, 2, 1, 1, 0, "{}") + "]}");
        View empty = screen.findViewById(R.id.vg_empty_container);
        waitFor(() -> "暂无消息公告".equals(text(empty, R.id.tv_empty)));
        assertEquals(0, rows(plv));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    private Intent tapRow(int position, Class<?> type, MenuFragmentTag tag) throws Exception {
        // The clicked view is null; only the position picks the message, with the header at 0.
        plv.getRefreshableView().performItemClick(null, position, position);
        return started(screen, type, tag);
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensItsTarget() throws Exception {
        // Rows 1 to 8 hold messages 8 down to 1. Message 1 is already read and names plan 5, which
        // the seed lacks. Message 5 names article 9, also absent, and message 2 has no articleId
        // in its data.
        openMessages("{'messages':[" + String.join(",", msg(8, 1, 1, 1, 0, "{}"),
                msg(7, 1, 2, 3, 0, "{'taskType':1,'examId':7}"), msg(6, 1, 3, 1, 0, "{}"), msg(5, 1, 3, 9, 0, "{}"),
                msg(4, 1, 5, 1, 0, "{'quizId':1}"), msg(3, 1, 7, 3, 0, "{'articleId':3}"), msg(2, 1, 7, 0, 0, "{}"), msg(1, 1, 1, 5, 1, "{}"))
                + "],'plans':[{'planId':1,'title':'plan'}],'articles':[{'articleId':1,'typeId':1,'title':'a'}],"
                + "'discussions':[{'quizId':1,'uid':2,'boardId':1,'title':'q','imgStores':[]}]}");
        waitFor(() -> rows(plv) == 8);
        Class<?> container = ContainerActivity.class;

        Intent plan = tapRow(1, container, MenuFragmentTag.MyLearnTaskFragment);
        assertEquals("plan", ((Plan) plan.getSerializableExtra("plan_info")).getTitle());
        waitFor(() -> dot(1) == View.GONE);
        // Seven messages start unread, and reading message 8 leaves 6.
        assertEquals(6, MessageService.getUnreadCount(null).getUnreadCount());

        assertTrue(tapRow(2, TaskDetailActivity.class, MenuFragmentTag.ExamDetailFragment).hasExtra("task_info"));
        Intent article = tapRow(3, container, MenuFragmentTag.PartyWorkDetailFragment);
        assertEquals(1, article.getIntExtra("article_id", 0));
        assertFalse(article.getBooleanExtra("is_delete", true));
        // Article 9 is not served, so its screen opens with is_delete set to true.
        assertTrue(tapRow(4, container, MenuFragmentTag.PartyWorkDetailFragment).getBooleanExtra("is_delete", false));
        Intent reply = tapRow(5, container, MenuFragmentTag.QuizDetailFragment);
        assertEquals(1, ((QuizInfo) reply.getSerializableExtra("quizInfo")).getQuizId());
        Intent home = tapRow(6, HomeArticleDetailActivity.class, MenuFragmentTag.HomeArticleDetailFragment);
        assertEquals(3, home.getIntExtra("article_id", 0));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A type-7 message with no articleId opens the hometown type list instead of an article.
        tapRow(7, BeautifulHometownActivity.class, MenuFragmentTag.BeautifulHometownActivity);
        // a plan the server no longer holds: its message is shown and nothing opens
        plv.getRefreshableView().performItemClick(null, 8, 8);
        waitFor(() -> ShadowToast.showedToast("计划 5 不存在"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Each tap marks its message read, so the count reaches 0 once all those requests finish.
        waitFor(() -> MessageService.getUnreadCount(null).getUnreadCount() == 0);
    }
}
