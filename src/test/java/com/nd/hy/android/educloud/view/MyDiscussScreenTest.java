/*
 * Tests the joined and released discussion lists under Robolectric. serveDiscussions seeds users,
 * boards, discussions and replies, and openList opens one list from a launcher entry. The tests
 * check the row fields, image grid and manager badge, paging with the footer and pull-to-refresh.
 * They also check that two open lists keep their own rows, and they cover the empty and error
 * views.
 */
package com.nd.hy.android.educloud.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.action.GetMyJionedDiscussListAction;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.view.main.ContainerActivity;
import com.nd.hy.android.educloud.view.main.MenuFragmentTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDiscussScreenTest extends ScreenTestBase {

    /** Discussions 1..joined by manager 2, each replied to by user 1; when released, one more by user 1 with no update time. */
    private void serveDiscussions(int joined, boolean released) throws Exception {
        List<String> quizzes = new ArrayList<>();
        List<String> replies = new ArrayList<>();
        for (int id = joined; id > 0; id--) {
            // Only the newest discussion has an image, so row 1 shows the grid and row 2 hides it.
            quizzes.add(quiz(id, 2, "q" + id, id == joined ? "{'imageId':1,'url':'http://127.0.0.1:1/1.png'}" : ""));
            // User 1 replies once to each discussion, which gives every row a comment count of 1.
            replies.add("{'replyId':" + id + ",'quizId':" + id + ",'uid':1,'content':'ok','toUid':2}");
        }
        if (released) {
            // Dropping updateTime leaves the released discussion with no update time, and its row
            // shows an empty time.
            quizzes.add(quiz(joined + 1, 1, "", "").replace("'updateTime':'2024-05-03 08:00:00',", ""));
        }
        serve("{'users':[{'userId':1,'username':'u1'},{'userId':2,'username':'u2','isManager':true}],"
                + "'boards':[{'boardId':1,'title':'b1'},{'boardId':2,'title':'b2'}],"
                + "'discussions':[" + String.join(",", quizzes) + "],'replies':[" + String.join(",", replies) + "]}");
    }

    private static String quiz(int id, int uid, String title, String images) {
        // boardId equals uid, so manager 2's discussions sit on board b2 and user 1's on b1.
        // diggCount equals the id, so q45 shows 45 likes.
        return "{'quizId':" + id + ",'uid':" + uid + ",'boardId':" + uid + ",'title':'" + title + "','content':'c" + id
                + "','updateTime':'2024-05-03 08:00:00','diggCount':" + id + ",'imgStores':[" + images + "]}";
    }

    private PullToRefreshListView openList(int entry, MenuFragmentTag tag) throws Exception {
        return (PullToRefreshListView) open(entry, ContainerActivity.class, tag).findViewById(R.id.plv_contents);
    }

    @Test
    public void joinedDiscussionsShowTheirRowsPageOnAndPullReloadsPageZero() throws Exception {
        serveDiscussions(45, false);
        PullToRefreshListView plv = openList(R.id.tv_my_joined, MenuFragmentTag.MyJoinedFragment);
        waitFor(() -> rows(plv) == 20 && row(plv, 2) != null);
        // The fields, in order, are title, content, author u2, 45 likes, 1 comment, board b2, and
        // the date without its time.
        assertEquals("q45 c45 u2 45 1 b2 2024-05-03", text(row(plv, 1), R.id.tv_my_discussion_item_title,
                R.id.tv_my_discussion_item_content, R.id.tv_user_name, R.id.tv_like_count, R.id.tv_comments_count,
                R.id.tv_modle, R.id.tv_last_update_time));
        assertEquals(View.VISIBLE, row(plv, 1).findViewById(R.id.iv_is_admin).getVisibility());
        assertEquals(View.VISIBLE, row(plv, 1).findViewById(R.id.gv_grid).getVisibility());
        assertEquals(View.GONE, row(plv, 2).findViewById(R.id.gv_grid).getVisibility());

        // the next page follows the loaded rows: page 1 after a partial 25, page 2 after 40
        new GetMyJionedDiscussListAction(4, 5).execute();
        waitFor(() -> rows(plv) == 25);
        scrollToEnd(plv);
        waitFor(() -> rows(plv) == 40);
        scrollToEnd(plv);
        // The footer is looked up from the root view, not inside the list.
        View footer = plv.getRootView().findViewById(R.id.footer_view);
        waitFor(() -> rows(plv) == 45 && footer.getVisibility() == View.VISIBLE);
        assertEquals(plv.getContext().getString(R.string.no_more_data), text(footer, R.id.tv_foot_message));

        pull(plv);
        waitFor(() -> rows(plv) == 20 && !plv.isRefreshing());
    }

    @Test
    public void eachListShowsOnlyItsOwnRowsWhileBothAreOpen() throws Exception {
        serveDiscussions(2, true);
        PullToRefreshListView joined = openList(R.id.tv_my_joined, MenuFragmentTag.MyJoinedFragment);
        waitFor(() -> rows(joined) == 2);
        PullToRefreshListView released = openList(R.id.tv_my_released, MenuFragmentTag.MyReleaseFragment);
        waitFor(() -> rows(released) == 1 && row(released, 1) != null);
        // with no update time the time is left empty
        assertEquals("- c3 b1 ", text(row(released, 1), R.id.tv_my_discussion_item_title,
                R.id.tv_my_discussion_item_content, R.id.tv_module_name, R.id.tv_last_update_time));

        // Refreshing the released list must leave the joined list's two rows untouched.
        pull(released);
        waitFor(() -> !released.isRefreshing());
        assertEquals(1, rows(released));
        assertEquals(2, rows(joined));
        assertEquals("q2", text(row(joined, 1), R.id.tv_my_discussion_item_title));
    }

    @Test
    public void noDiscussionsShowTheEmptyViewAndAFailureTheErrorView() throws Exception {
        serveDiscussions(0, false);
        View empty = openList(R.id.tv_my_released, MenuFragmentTag.MyReleaseFragment).getRootView();
        waitFor(() -> "暂无讨论".equals(text(empty, R.id.tv_empty)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_empty_view).getVisibility());

        // The joined screen opens against a stopped server and must show the load-failure text.
        Config.API_URL = stoppedServerUrl();
        View error = openList(R.id.tv_my_joined, MenuFragmentTag.MyJoinedFragment).getRootView();
        waitFor(() -> "加载失败".equals(text(error, R.id.tv_empty)));
    }
}
