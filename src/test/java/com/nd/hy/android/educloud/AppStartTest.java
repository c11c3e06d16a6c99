/*
 * Robolectric tests that start MainActivity and check its screen, the update dialog for a given
 * IFlytekUpdate release, and the values and URL helpers of Config. launcherStarts seeds an
 * EduCloudServer from stubs/seed.json, points Config.API_URL at it, collects every TextView text
 * on the window, and renders the window to a PNG. tearDown clears the static release and the
 * cached project after each test, because both would otherwise carry into the next test.
 */
package com.nd.hy.android.educloud;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.UpdateInfo;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.cache.ProjectCache;
import com.nd.hy.android.educloud.model.Project;
import com.nd.hy.android.educloud.server.EduCloudServer;
import com.nd.hy.android.educloud.view.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up from the config assets, the update check, Config's helpers.
 * launcherStarts is also the README's start command: it prints the launcher's texts and writes
 * target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @After
    public void tearDown() {
        IFlytekUpdate.setRelease(null);
        ProjectCache.setProject(null);
    }

    @Test
    public void launcherStarts() throws Exception {
        // The seed file is read as UTF-8 text. The test takes the address from server.url() rather
        // than from the port it passes.
        EduCloudServer server = EduCloudServer.start(0, new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
        try {
            // Set before the activity is built, so its requests go to this server.
            Config.API_URL = server.url();
            // setup drives the activity through create, start and resume and makes it visible, so
            // the window is laid out and has a size for the bitmap.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View screen = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(screen, texts);
            System.out.println("Launcher screen: " + texts);
            // The size is the decor view's laid-out size. The qualifier's 360 by 640 dp at xhdpi
            // scale is 720 by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream does not create the target directory, so it must already exist.
            // try-with-resources closes the file even if compress throws.
            try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // containsAll checks only that the texts are present, not their order or how often
            // they appear.
            assertTrue(texts.containsAll(java.util.Arrays.asList("消息公告", "我参与的讨论", "我发布的讨论", "我要美家乡")));
            // No release is known, so the check ends with nothing shown.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.stop();
        }
    }

    @Test
    public void configComesFromTheAssetsAndACachedProjectOverridesAppId() {
        // With no project cached, APP_ID and getProjectId both give 1 and getSolution is null.
        assertEquals("http://127.0.0.1:8380", Config.RAW_API);
        assertEquals(Config.RAW_API, Config.API_URL);
        assertEquals("1", Config.APP_ID);
        assertNull(Config.getSolution());
        assertEquals("1", Config.getProjectId());

        // A project with projectId 1033 is cached and Config.init runs again. APP_ID is derived
        // anew and now takes 1033 over the 1 from the assets.
        ProjectCache.setProject(new Gson().fromJson("{\"projectId\":1033}", Project.class));
        Config.init(RuntimeEnvironment.getApplication(), "cache");
        assertEquals("1033", Config.APP_ID);
        assertEquals("1033", Config.getProjectId());
        assertFalse(Config.supPpd());
    }

    @Test
    public void updateDialogShowsOnlyForANewerRelease() {
        // Version code 1 is treated as the same version, so no dialog appears. Codes 2 and 3 are
        // newer releases.
        IFlytekUpdate.setRelease(new UpdateInfo(1, "1.0", "same version", false));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        IFlytekUpdate.setRelease(new UpdateInfo(2, "1.1", "normal", false));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs whatever the activity queued on the main looper, so the dialog exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestAlertDialog returns the newest dialog across all activities built so far, so
        // each check reads the dialog of the activity just built.
        AlertDialog normal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(normal.isShowing());
        assertEquals("normal", shadowOf(normal).getMessage());
        assertTrue(shadowOf(normal).isCancelable());

        IFlytekUpdate.setRelease(new UpdateInfo(3, "2.0", "forced", true));
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("forced", shadowOf(forced).getMessage());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void userLogoUrls() {
        // Traced: "~/a.png" drops the tilde and is appended to PIC_API. "a.png" and "/a.png" both
        // land under /data/uploadfile/userlogo/. A full https URL passes through unchanged, and
        // empty or null input gives an empty string.
        Config.PIC_API = "http://pic";
        assertEquals("http://pic/a.png", Config.initUserLogo("~/a.png"));
        assertEquals("http://pic/data/uploadfile/userlogo/a.png", Config.initUserLogo("a.png"));
        assertEquals("http://pic/data/uploadfile/userlogo/a.png", Config.initUserLogo("/a.png"));
        assertEquals("https://x/a.png", Config.initUserLogo("https://x/a.png"));
        assertEquals("", Config.initUserLogo(""));
        assertEquals("", Config.initUserLogo(null));
    }

    /**
     * Depth-first walk. A TextView's text is collected and the walk does not descend into it. A
     * ViewGroup's children are visited in index order, and a view of neither kind adds nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
