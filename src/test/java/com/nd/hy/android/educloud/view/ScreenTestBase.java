package com.nd.hy.android.educloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.server.EduCloudServer;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.educloud.util.FastClickUtils;
import com.nd.hy.android.educloud.view.main.ContainerActivity;
import com.nd.hy.android.educloud.view.main.MainActivity;
import com.nd.hy.android.educloud.view.main.MenuFragmentTag;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Server, launcher, waiting and gestures for the screen tests. */
public abstract class ScreenTestBase {
    protected EduCloudServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Serves the seed (' for ") to the signed-in user 1. */
    protected void serve(String seed) throws Exception {
        server = EduCloudServer.start(0, seed.replace('\'', '"'));
        Config.API_URL = server.url();
        Config.APP_ID = "1";
        AuthProvider.INSTANCE.setUserId(1);
    }

    protected static String stoppedServerUrl() throws Exception {
        EduCloudServer gone = EduCloudServer.start(0, "{}");
        gone.stop();
        return gone.url();
    }

    /** FastClickUtils keeps the last tap's time; the clock restarts in each test. */
    @Before
    public void forgetLastTap() throws Exception {
        Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /** Runs the main looper (actions run in the background) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next screen started from an activity, checked for its activity and tag. */
    protected static Intent started(Activity from, Class<?> type, MenuFragmentTag tag) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        assertEquals(tag, next[0].getSerializableExtra(ContainerActivity.KEY_TAG));
        return next[0];
    }

    /** Taps a launcher entry and opens the screen it starts. */
    protected <T extends Activity> T open(int entry, Class<T> type, MenuFragmentTag tag) throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(entry).performClick();
        return start(type, started(main, type, tag));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Taps after the 500 ms in which FastClickUtils drops a second tap. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    protected static int rows(PullToRefreshListView plv) {
        return ((HeaderViewListAdapter) plv.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
    }

    /** The row at a list position; position 0 is the pull-to-refresh header. */
    protected static View row(PullToRefreshListView plv, int position) {
        ListView list = plv.getRefreshableView();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The texts of the views, "-" for a hidden one, space-separated. */
    protected static String text(View parent, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            TextView view = (TextView) parent.findViewById(id);
            texts.append(' ').append(view.getVisibility() == View.VISIBLE ? view.getText() : "-");
        }
        return texts.substring(1);
    }

    /** Flings the list to its end; the list reports the idle scroll state when it stops. */
    protected static void scrollToEnd(PullToRefreshListView plv) {
        plv.getRefreshableView().smoothScrollBy(100000, 2000);
    }

    /** Drags the list down from its top and lets go. */
    protected static void pull(PullToRefreshListView plv) throws Exception {
        plv.getRefreshableView().setSelection(0);
        waitFor(() -> plv.getRefreshableView().getFirstVisiblePosition() <= 1);
        long t = SystemClock.uptimeMillis();
        for (int y = 100; y <= 900; y += 50) {
            int action = y == 100 ? MotionEvent.ACTION_DOWN : y == 900 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            plv.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, 100, y, 0));
        }
    }
}
