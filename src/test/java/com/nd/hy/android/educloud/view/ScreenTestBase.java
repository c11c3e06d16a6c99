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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.server.EduCloudServer;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.educloud.view.main.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Server, launcher and gestures shared by the screen tests. */
public abstract class ScreenTestBase {
    protected EduCloudServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Serves the seed (single quotes for double) to the signed-in user 1. */
    protected void serve(String seed) throws Exception {
        server = EduCloudServer.start(0, seed.replace('\'', '"'));
        Config.API_URL = server.url();
        Config.APP_ID = "1";
        AuthProvider.INSTANCE.setUserId(1);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /** Idles the main looper while background actions run, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static Intent nextStarted(Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a launcher entry and opens the screen it starts. */
    protected <T extends Activity> T open(int entry, Class<T> type) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        main.get().findViewById(entry).performClick();
        return follow(main.get(), type);
    }

    protected <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** A tap after the 500 ms in which FastClickUtils drops a second one. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    protected static int rows(PullToRefreshListView plv) {
        ListView list = plv.getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The row view at a list position; position 0 is the pull-to-refresh header. */
    protected static View row(PullToRefreshListView plv, int position) {
        ListView list = plv.getRefreshableView();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Flings the list to its end; the list reports the scroll state when the fling stops. */
    protected static void scrollToEnd(PullToRefreshListView plv) throws Exception {
        ListView list = plv.getRefreshableView();
        list.smoothScrollBy(100000, 100);
        waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
    }

    /** Drags the list down from its top and lets go. */
    protected static void pull(PullToRefreshListView plv) throws Exception {
        plv.getRefreshableView().setSelection(0);
        waitFor(() -> true);
        long t = SystemClock.uptimeMillis();
        plv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            plv.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        plv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }
}
