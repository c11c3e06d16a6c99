/*
 * Drives the hometown screens under Robolectric. Each test seeds the local server, and openList
 * walks from the launcher through the type list into the first type's article list, leaving
 * screen, plv and select set for shows and the assertions, so it must run first. The tests check
 * rows, the detail and search launches, the area picker, paging after a failed page and recovery
 * from a connection failure. A failure comes from pointing Config.API_URL at the URL of a server
 * that was started and then stopped.
 */
package com.nd.hy.android.educloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.model.HomeArticleType;
import com.nd.hy.android.educloud.view.hometown.HomeAreaCatePopWindow;
import com.nd.hy.android.educloud.view.main.BeautifulHometownActivity;
import com.nd.hy.android.educloud.view.main.ContainerActivity;
import com.nd.hy.android.educloud.view.main.HomeArticleDetailActivity;
import com.nd.hy.android.educloud.view.main.MenuFragmentTag;

import com.nd.hy.android.hermes.frame.action.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HometownScreenTest extends ScreenTestBase {
    /**
     * Type 1 (Village) has articles 3, 2 and 1 in areas 20, 12 and 11; article 4 is type 2, so the
     * list starts with three rows. Fuzhou (10) has a child 全部 with the parent's own id, plus Gulou
     * (11) and Taijiang (12). Xiamen (20) has no children. The area test expects Gulou to leave
     * a1, 全部 two rows and Xiamen a3.
     */
    private static final String SEED = "{'homeTypes':[{'typeId':1,'title':'Village'},{'typeId':2,'title':'Trade'}],"
            + "'homeArticles':[" + article(4, 2, 11) + "," + article(3, 1, 20) + "," + article(2, 1, 12) + "," + article(1, 1, 11)
            + "],'homeAreas':{'items':[{'id':10,'title':'Fuzhou','children':[{'id':10,'title':'全部'},"
            + "{'id':11,'title':'Gulou'},{'id':12,'title':'Taijiang'}]},{'id':20,'title':'Xiamen','children':[]}]}}";
    private ContainerActivity screen;
    private PullToRefreshListView plv;
    private TextView select;

    /**
     * The day is "0" plus the id, so only ids 1 to 9 give a valid date: id 45 would give
     * 2024-05-045, which the paging test rewrites to 2024-05-01.
     */
    private static String article(int id, int type, int area) {
        return "{'articleId':" + id + ",'typeId':" + type + ",'areaId':" + area + ",'title':'a" + id
                + "','summary':'s" + id + "','createTime':'2024-05-0" + id + " 09:00:00'}";
    }

    /** Launcher, hometown types, the first type's article list (with the server up or not). */
    private void openList(boolean serverUp) throws Exception {
        openList(SEED, serverUp);
    }

    /**
     * The type list loads from the live server. The URL is swapped only after the Village tap and
     * before the list activity starts, so only the article list's requests go to the chosen
     * server.
     */
    private void openList(String seed, boolean serverUp) throws Exception {
        serve(seed);
        BeautifulHometownActivity types = open(R.id.tv_hometown, BeautifulHometownActivity.class,
                MenuFragmentTag.BeautifulHometownActivity);
        // The list is taken as the first child of the activity's content frame.
        ListView typeList = (ListView) ((ViewGroup) types.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> typeList.getChildCount() == 2);
        assertEquals("Village", ((TextView) typeList.getChildAt(0)).getText().toString());
        typeList.performItemClick(typeList.getChildAt(0), 0, 0);
        Config.API_URL = serverUp ? server.url() : stoppedServerUrl();
        Intent list = started(types, ContainerActivity.class, MenuFragmentTag.HomeAriticleListFragment);
        assertEquals(1, ((HomeArticleType) list.getSerializableExtra("home_type")).getTypeId());
        screen = start(ContainerActivity.class, list);
        plv = (PullToRefreshListView) screen.findViewById(R.id.plv_contents);
        select = (TextView) screen.findViewById(R.id.tv_select);
    }

    /**
     * Position rows is the last data row, because position 0 is the pull-to-refresh header.
     * Requiring that row to be laid out, not only counted by the adapter, makes the wait cover
     * layout as well as loading.
     */
    private boolean shows(int rows, String area) {
        return rows(plv) == rows && row(plv, rows) != null && area.equals(select.getText().toString());
    }

    @Test
    public void aTypeListsItsArticlesAndOpensDetailAndSearch() throws Exception {
        openList(true);
        waitFor(() -> shows(3, "Fuzhou"));
        assertEquals("Village", text(screen.findViewById(R.id.rl_title), R.id.tv_title));
        // Row 1 is a3, the first type-1 article in seed order. Its time is shown to the minute.
        assertEquals("a3 s3 2024-05-03 09:00", text(row(plv, 1), R.id.tv_title, R.id.tv_content, R.id.tv_time));

        // Position 2 counts the header, so this row is a2 and the detail gets article_id 2.
        plv.getRefreshableView().performItemClick(row(plv, 2), 2, 2);
        Intent detail = started(screen, HomeArticleDetailActivity.class, MenuFragmentTag.HomeArticleDetailFragment);
        assertEquals(2, detail.getIntExtra("article_id", 0));

        tap(screen.findViewById(R.id.tv_search));
        Intent search = started(screen, ContainerActivity.class, MenuFragmentTag.HomeSearchFragment);
        assertEquals(1, search.getIntExtra("home_type", 0));
        assertEquals(0, search.getIntExtra("home_area", -1));
    }

    private static PopupWindow picker() {
        // Robolectric's application shadow returns the most recently shown popup, which is the
        // area picker after a tap on select.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static ListView areas(int id) {
        // Checking that the picker is showing first makes a click on a dismissed picker fail here,
        // not time out later in waitFor.
        assertTrue(picker().isShowing());
        return (ListView) picker().getContentView().findViewById(id);
    }

    @Test
    public void theAreaPickerReloadsTheListForTheChosenAreaAndLabelsIt() throws Exception {
        openList(true);
        waitFor(() -> shows(3, "Fuzhou"));
        tap(select);
        // lvsecond lists the current parent's children; position 1 is Gulou (11).
        areas(R.id.lvsecond).performItemClick(null, 1, 1);
        waitFor(() -> shows(1, "Gulou"));
        assertEquals("a1", text(row(plv, 1), R.id.tv_title));
        // "全部" stands for its parent and takes the parent's name
        tap(select);
        areas(R.id.lvfirst).performItemClick(null, 0, 0);
        areas(R.id.lvsecond).performItemClick(null, 0, 0);
        waitFor(() -> shows(2, "Fuzhou"));
        // a parent without children is chosen at once
        tap(select);
        // Xiamen has no children, so the first-level click alone reloads the list and closes the
        // picker.
        areas(R.id.lvfirst).performItemClick(null, 1, 1);
        waitFor(() -> shows(1, "Xiamen") && "a3".equals(text(row(plv, 1), R.id.tv_title)));
        assertFalse(picker().isShowing());
        // the picker's own loading and background views
        HomeAreaCatePopWindow window = (HomeAreaCatePopWindow) picker();
        window.showLoading();
        assertEquals("-", text(window.getContentView(), R.id.tv_empty));
        assertEquals(View.VISIBLE, window.getContentView().findViewById(R.id.pb_loading).getVisibility());
        window.hideLoading();
        assertEquals(View.GONE, window.getContentView().findViewById(R.id.pb_loading).getVisibility());
        window.showBg();
        View background = window.getContentView().findViewById(R.id.rl_bg);
        Animation shown = background.getAnimation();
        assertTrue(shown.getFillAfter());
        window.hideBg();
        // hideBg sets a new animation object, which also keeps its end state.
        assertTrue(background.getAnimation() != shown && background.getAnimation().getFillAfter());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        // Builds 45 type-1 articles in area 11, ids 45 down to 1, all dated the 1st so that
        // two-digit ids still give a valid date.
        StringBuilder articles = new StringBuilder();
        for (int id = 45; id > 0; id--) {
            articles.append(id < 45 ? "," : "").append(article(id, 1, 11).replace("-0" + id + " ", "-01 "));
        }
        // The lazy .*? stops at the first ], which closes the seed's article array because article
        // text holds no brackets.
        openList(SEED.replaceFirst("'homeArticles':\\[.*?\\]", "'homeArticles':[" + articles + "]"), true);
        waitFor(() -> rows(plv) == 20 && row(plv, 2) != null);
        Config.API_URL = stoppedServerUrl();
        scrollToEnd(plv);
        waitFor(() -> ShadowToast.showedToast(RequestCallback.ErrorTypeEnum.CONNECTION.getMessage()));
        Config.API_URL = server.url();
        // Going back to the top lets the next scroll travel to the end again. Reaching 40 rows
        // shows the failed page was requested again, not skipped.
        plv.getRefreshableView().setSelection(0);
        scrollToEnd(plv);
        waitFor(() -> rows(plv) == 40);
    }

    @Test
    public void aConnectionFailureOffersARetryAndTheAreasAreAskedForAgain() throws Exception {
        openList(false);
        View empty = screen.findViewById(R.id.rl_empty_view);
        String retry = screen.getString(R.string.load_fail_and_retry);
        waitFor(() -> retry.equals(text(empty, R.id.tv_empty)));
        // The areas never loaded, so select shows a failure toast instead of the picker.
        tap(select);
        assertTrue(ShadowToast.showedToast("加载区域信息失败，请重试"));

        Config.API_URL = server.url();
        tap(empty);
        waitFor(() -> rows(plv) == 3);
        // This tap requests the areas again and does not open the picker. The label reads Fuzhou
        // once they arrive, and only the next tap shows the picker.
        tap(select);
        waitFor(() -> shows(3, "Fuzhou"));
        tap(select);
        assertTrue(picker().isShowing());
    }
}
