/*
 * Each test calls actions and services over HTTP, then checks both the returned models and the
 * rows they cached in the ActiveAndroid database. setUp starts a fresh server before each test,
 * points Config.API_URL at it, and fixes the app id to 1 and the user id to 1; tearDown stops the
 * server. The counts asserted below follow from the seed's contents plus what each test itself
 * writes.
 */
package com.nd.hy.android.educloud.service;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.nd.hy.android.educloud.action.CreateDiscussAction;
import com.nd.hy.android.educloud.action.EditDiscussAction;
import com.nd.hy.android.educloud.action.GetArticleDetailAction;
import com.nd.hy.android.educloud.action.GetArticleListAction;
import com.nd.hy.android.educloud.action.GetHomeAreaListNewAction;
import com.nd.hy.android.educloud.action.GetHomeArticleListAction;
import com.nd.hy.android.educloud.action.GetMessageListAction;
import com.nd.hy.android.educloud.action.GetMsgUnreadAction;
import com.nd.hy.android.educloud.action.GetMyIReleasedDiscussListAction;
import com.nd.hy.android.educloud.action.GetMyJionedDiscussListAction;
import com.nd.hy.android.educloud.action.GetPlanInfoAction;
import com.nd.hy.android.educloud.action.GetQuizInfoAction;
import com.nd.hy.android.educloud.action.SetMessageReadAction;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.exception.BizException;
import com.nd.hy.android.educloud.model.HomeAreaNew;
import com.nd.hy.android.educloud.model.HomeArticleListItem;
import com.nd.hy.android.educloud.model.ImageInfo;
import com.nd.hy.android.educloud.model.Message;
import com.nd.hy.android.educloud.model.MyDiscussionItem;
import com.nd.hy.android.educloud.model.PartyArticleCount;
import com.nd.hy.android.educloud.model.PartyArticleDetail;
import com.nd.hy.android.educloud.model.PartyWork;
import com.nd.hy.android.educloud.model.PartyWorkItem;
import com.nd.hy.android.educloud.model.PartyWorkType;
import com.nd.hy.android.educloud.model.QuizInfo;
import com.nd.hy.android.educloud.model.QuizReply;
import com.nd.hy.android.educloud.model.UploadFileBackInfo;
import com.nd.hy.android.educloud.server.EduCloudServer;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.educloud.service.biz.HometownService;
import com.nd.hy.android.educloud.service.biz.PartyWorkService;
import com.nd.hy.android.educloud.service.biz.QuizService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The actions and services against the server stand-in started on the seed of stubs/seed.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * One server per test, so uploads, new discussions, edits and deletions never carry into the
     * next test.
     */
    private EduCloudServer server;

    @Before
    public void setUp() throws Exception {
        server = EduCloudServer.start(0, new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
        Config.API_URL = server.url();
        // Config and AuthProvider hold static values, so they are set anew before each test
        // instead of relying on what an earlier test left.
        Config.APP_ID = "1";
        AuthProvider.INSTANCE.setUserId(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads rows straight from the database through ActiveAndroid, so a test sees exactly what the
     * services stored.
     */
    private static <T extends Model> List<T> cached(Class<T> type, String where, Object... args) {
        return new Select().from(type).where(where, args).execute();
    }

    /**
     * Each content string becomes a temporary .jpg file holding its UTF-8 bytes. All the paths go
     * to uploadDisImages in one call with 3, and the second upload reports index 3, as asserted
     * below.
     */
    private static ArrayList<UploadFileBackInfo> upload(String... contents) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String content : contents) {
            File file = File.createTempFile("img", ".jpg");
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            paths.add(file.getPath());
        }
        return QuizService.uploadDisImages(paths, 3);
    }

    @Test
    public void uploadsImagesAndServesThem() throws Exception {
        ArrayList<UploadFileBackInfo> stored = upload("图一", "图二");
        assertEquals(2, stored.size());
        assertEquals(3, stored.get(1).getIndex());
        // Fetching the returned URL yields the uploaded bytes. The \A delimiter makes Scanner read
        // the whole stream as one token.
        assertEquals("图二", new Scanner(new URL(stored.get(1).getUrl()).openStream(), "UTF-8").useDelimiter("\\A").next());
    }

    @Test
    public void createsDiscussionsInBothForms() throws Exception {
        UploadFileBackInfo image = upload("图").get(0);
        // The two calls differ in their second argument (null versus empty), their fourth (-1
        // versus 1) and their image list (null versus one uploaded id), and both succeed.
        new CreateDiscussAction("短内容", null, 0, -1, "短", null).execute();
        String id = new CreateDiscussAction("全内容", "", 0, 1, "全", new ArrayList<>(Arrays.asList(image.getStorageId()))).execute();

        QuizInfo all = QuizService.getQuizList(0, 0, 0, 0, 10);
        // With 0 as the first argument, the total of 4 includes both new discussions, and the
        // short one is second in the list.
        assertEquals(4, all.getTotalCount());
        assertEquals("短", all.getQuizInfos().get(1).getTitle());
        // With 1 as the first argument only two discussions match. The first is the one just
        // created, carrying the uploaded image's URL.
        QuizInfo board = QuizService.getQuizList(1, 0, 0, 0, 10);
        assertEquals(2, board.getTotalCount());
        assertEquals(Integer.parseInt(id), board.getQuizInfos().get(0).getQuizId());
        assertEquals(image.getUrl(), board.getQuizInfos().get(0).getImgStores().get(0).getUrl());
        // The action returns a total: the seed's one released discussion, as
        // listActionsStoreRowsAndReturnTotals shows, plus the two created here.
        assertEquals(3, (int) new GetMyIReleasedDiscussListAction(0, 10).execute());
    }

    @Test
    public void editsDiscussionOnServerAndInCache() throws Exception {
        // Both lists are fetched first, so discussion 1 is cached twice. The edit must then update
        // both cached rows, which is why two rows are checked below.
        QuizService.getQuizList(2, 0, 0, 0, 10);
        QuizService.getQuizList(0, 0, 0, 0, 10);
        ArrayList<UploadFileBackInfo> images = upload("a", "b");
        ArrayList<Integer> ids = new ArrayList<>(Arrays.asList(images.get(0).getStorageId(), images.get(1).getStorageId()));
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(images.get(0).getUrl(), images.get(1).getUrl()));
        new EditDiscussAction("新内容", 1, "新标题", ids, urls).execute();

        QuizInfo edited = new GetQuizInfoAction(1).execute();
        assertEquals("新标题", edited.getTitle());
        assertEquals("新内容", edited.getContent());
        assertEquals(urls.get(1), edited.getImgStores().get(1).getUrl());
        List<QuizInfo> rows = cached(QuizInfo.class, "quizId = ?", 1);
        assertEquals(2, rows.size());
        for (QuizInfo row : rows) {
            // The joined string checks the title, the content and a null courseTitle in a single
            // assertion.
            assertEquals("新标题 新内容 null", row.getTitle() + " " + row.getContent() + " " + row.getCourseTitle());
            ImageInfo second = row.getImgStores().get(1);
            assertEquals(ids.get(1).intValue(), second.getImageId());
            assertEquals(urls.get(1), second.getUrl());
        }

        // With an empty title and null image lists, the server keeps the old title and drops every
        // image. The cached row follows the same rule, as the next checks show.
        new EditDiscussAction("再改", 1, "", null, null).execute();
        edited = QuizService.getQuizInfo(1);
        assertEquals("新标题", edited.getTitle());
        assertTrue(edited.getImgStores().isEmpty());
        QuizInfo cachedRow = cached(QuizInfo.class, "quizId = ?", 1).get(0);
        assertTrue(cachedRow.getImgStores().isEmpty());
        assertEquals("新标题 再改", cachedRow.getTitle() + " " + cachedRow.getContent());
    }

    @Test
    public void repliesThenDeletesReplyAndDiscussion() throws Exception {
        // The reply id comes back as a string. The seed gives discussion 1 one reply, so the total
        // becomes 2, with the new reply second.
        int replyId = Integer.parseInt(QuizService.replyDiscuss("赞同", 1, 0, 2));
        QuizReply replies = QuizService.getReplyList(1, 0, 10);
        assertEquals(2, replies.getTotalCount());
        assertEquals("赞同", replies.getReplyList().get(1).getContent());
        // Joined discussions rise from the seed's 1 to 2 once user 1 replies to discussion 1.
        assertEquals(2, (int) new GetMyJionedDiscussListAction(0, 10).execute());

        QuizService.deleteReply(replyId);
        // Deleting the reply also removes its cached row, leaving the seed's single reply both in
        // the cache and on the server.
        assertEquals(1, cached(QuizReply.class, "quizId = ?", 1).size());
        assertEquals(1, QuizService.getReplyList(1, 0, 10).getTotalCount());

        // The list is loaded first so that discussion 1 sits in the cache. deleteDiscuss must then
        // remove that cached row too.
        QuizService.getQuizList(0, 0, 0, 0, 10);
        QuizService.deleteDiscuss(1);
        assertTrue(cached(QuizInfo.class, "quizId = ?", 1).isEmpty());
        assertEquals(1, QuizService.getQuizList(0, 0, 0, 0, 10).getTotalCount());
    }

    @Test
    public void readingMessageLowersUnreadCount() throws Exception {
        // User 1 has four messages and all are cached. Three are unread overall, and the action
        // built with 2 counts one.
        assertEquals(4, new GetMessageListAction(0, 10).execute().getTotalCount());
        assertEquals(4, cached(Message.class, "userId = ?", 1).size());
        assertEquals(3, new GetMsgUnreadAction().execute().getUnreadCount());
        assertEquals(1, new GetMsgUnreadAction(2).execute().getUnreadCount());

        // Marking message 3 read returns 0 and lowers both counts by one. So message 3 was the
        // single unread message counted with 2, and its cached status becomes 1.
        assertEquals(0, (int) new SetMessageReadAction(3).execute());
        assertEquals(2, new GetMsgUnreadAction().execute().getUnreadCount());
        assertEquals(0, new GetMsgUnreadAction(2).execute().getUnreadCount());
        assertEquals(1, cached(Message.class, "msgId = ?", 3).get(0).getStatus());
    }

    @Test
    public void studyArticles() throws Exception {
        // The action reports a total of 2 but only one item, and only that item is cached under
        // type 1.
        PartyWork second = new GetArticleListAction(1, 1, 1).execute();
        assertEquals(2, second.getTotalCount());
        assertEquals("四月党建工作会议", second.getItems().get(0).getTitle());
        assertEquals(1, cached(PartyWorkItem.class, "typeId = ?", 1).size());
        assertEquals(2, PartyWorkService.searchArticleList(0, 0, 10, "会议").getTotalCount());

        // getTypeList's return value is not used here. Instead the three rows it cached for
        // project 1 are checked, with the entry titled 全部 first.
        PartyWorkService.getTypeList();
        List<PartyWorkType> types = cached(PartyWorkType.class, "projectId = ?", "1");
        assertEquals(3, types.size());
        assertEquals("全部", types.get(0).getTitle());

        // The detail action returns the string "success" and caches the detail under meetingId 2.
        assertEquals("success", new GetArticleDetailAction(2).execute());
        assertEquals("学习心得", cached(PartyArticleDetail.class, "meetingId = ?", 2).get(0).getTitle());

        PartyArticleCount count = PartyWorkService.getPartyArticleCount();
        assertEquals("2024-05", count.getMonthCounts().get(0).getMonth());
        assertEquals(2, count.getMonthCounts().get(1).getCount());
    }

    @Test
    public void listActionsStoreRowsAndReturnTotals() throws Exception {
        // Every total below comes from the seed. The two "my discussion" actions also cache their
        // rows, told apart by discussType.
        assertEquals(2, QuizService.getDiscussModuleList(0, 10).getTotalCount());
        assertEquals(1, (int) new GetMyJionedDiscussListAction(0, 10).execute());
        assertEquals(1, (int) new GetMyIReleasedDiscussListAction(0, 10).execute());
        MyDiscussionItem joined = cached(MyDiscussionItem.class, "discussType = ?", MyDiscussionItem.TYPE_JOINED).get(0);
        assertEquals(2, joined.getQuizId());
        assertEquals("学习交流", joined.getBoardTitle());
        assertEquals("李四", joined.getUserinfo().username);
        assertEquals(1, joined.getReplyCount());
        assertEquals(1, cached(MyDiscussionItem.class, "discussType = ?", MyDiscussionItem.TYPE_RELEASED).get(0).getQuizId());

        assertEquals(2, HometownService.getHomeArticleTypes().size());
        // Totals by the second argument: 0 gives 3, 10 gives 2 and 20 gives 1. Afterwards, two
        // rows are cached with areaId 10.
        assertEquals(3, (int) new GetHomeArticleListAction(1, 0, -1, 0, 10).execute());
        assertEquals(2, (int) new GetHomeArticleListAction(1, 10, -1, 0, 10).execute());
        assertEquals(1, (int) new GetHomeArticleListAction(1, 20, -1, 0, 10).execute());
        assertEquals(2, cached(HomeArticleListItem.class, "areaId = ?", 10).size());

        new GetHomeAreaListNewAction().execute();
        // The area tree is cached as a single HomeAreaNew row holding nested items. The first
        // item's children start with the entry titled 全部, and the second item has no children.
        HomeAreaNew areas = new Select().from(HomeAreaNew.class).executeSingle();
        assertEquals("全部", areas.getItems().get(0).getChildren().get(0).getTitle());
        assertTrue(areas.getItems().get(1).getChildren().isEmpty());

        assertEquals("2024年度学习计划", new GetPlanInfoAction(1).execute().getTitle());
    }

    @Test
    public void serverErrorReachesCallerWithItsMessage() throws Exception {
        // A missing article makes the action throw BizException carrying the server's message
        // text.
        try {
            new GetArticleDetailAction(99).execute();
            fail();
        } catch (BizException e) {
            assertEquals("文章 99 不存在", e.getMessage());
        }
        // The failed fetch caches nothing, so the PartyArticleDetail table stays empty.
        assertTrue(new Select().from(PartyArticleDetail.class).execute().isEmpty());
    }
}
