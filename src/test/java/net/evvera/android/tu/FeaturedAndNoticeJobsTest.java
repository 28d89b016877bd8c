/*
 * Exercises the article, notification and settings screens end to end under Robolectric, with real
 * Activities, toasts and dialogs inspected through shadows. Each test seeds backend rows
 * (articles, channels, notices, places, users) with static AppDriver calls, signs in, taps through
 * the screens, and asserts on visible text, the latest toast and the rows left saved afterwards.
 * The private step helpers chain together: signedIn creates the account and calls signedInAs, and
 * featuredTab feeds readFirstFeatured. After each tap that opens a screen, the test calls
 * driver.follow() and treats its result as the new current screen.
 */
package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.exception.BmobException;

import java.util.List;

import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.ArticleOrder;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.bmob_model.DiscoveryChannel;
import net.evvera.android.tu.bmob_model.Favorite;
import net.evvera.android.tu.bmob_model.OfficialNotice;
import net.evvera.android.tu.bmob_model.Place;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.ui.activity.AboutUsActivity;
import net.evvera.android.tu.ui.activity.AppointmentActivity;
import net.evvera.android.tu.ui.activity.ArticleListActivity;
import net.evvera.android.tu.ui.activity.ArticlesActivity;
import net.evvera.android.tu.ui.activity.BookClassActivity;
import net.evvera.android.tu.ui.activity.LeaveMsgActivity;
import net.evvera.android.tu.ui.activity.LoginActivity;
import net.evvera.android.tu.ui.activity.MySettingActivity;
import net.evvera.android.tu.ui.activity.NotificationActivity;
import net.evvera.android.tu.ui.activity.TUOfficialNoticeActivity;
import net.evvera.android.tu.ui.activity.WebViewActivity;
import net.evvera.android.tu.util.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner lets shadowOf reach started intents, menu clicks and results without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedAndNoticeJobsTest {

    /**
     * signedIn creates the signed-in account with these credentials and signedInAs signs in with
     * them. The booking test also types PHONE into the form.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "pass1234";

    /**
     * JUnit builds a new instance for every test method, so this driver's navigation state starts
     * fresh in each test.
     */
    private final AppDriver driver = new AppDriver();

    // ------------------------------------------------------------------ featured articles

    @Test
    public void discoverTabListsTheFeaturedArticles() throws Exception {
        // Two articles are seeded, so the adapter must hold exactly 2 rows. The second-saved
        // article is expected among the first rows shown, and the first-saved one is reached by
        // scrolling to position 1.
        article("宝宝辅食怎么做", "从米粉开始，一次只加一种。");
        article("夜醒怎么办", "固定入睡时间。");

        Activity main = featuredTab(signedIn());

        RecyclerView list = AppDriver.findView(main.findViewById(R.id.recyclerview_channel), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = AppDriver.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("夜醒怎么办"));
        // The author name comes from editor(), which article() sets as the Author of every seeded
        // article.
        assertTrue(texts.toString(), texts.contains("育儿编辑"));
        list.scrollToPosition(1);
        // Idling after scrollToPosition lets the RecyclerView lay out the new rows before
        // visibleTexts reads them.
        AppDriver.idle(100);
        texts = AppDriver.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("宝宝辅食怎么做"));
    }

    @Test
    public void aFeaturedArticleOpensWithItsTextAndAuthor() throws Exception {
        article("宝宝辅食怎么做", "从米粉开始，一次只加一种。");

        // readFirstFeatured signs in, opens the featured tab and taps its first row, so every
        // reading test starts from the same path.
        Activity read = readFirstFeatured();

        assertEquals(ArticlesActivity.class, read.getClass());
        List<String> texts = AppDriver.visibleTexts(read.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝辅食怎么做"));
        assertTrue(texts.toString(), texts.contains("从米粉开始，一次只加一种。"));
        assertTrue(texts.toString(), texts.contains("育儿编辑"));
    }

    @Test
    public void anArticleSavedLastParagraphFirstAndWithoutPicturesReadsInOrderAndShares() throws Exception {
        // The segments are saved and related with index 1 first and carry no Image. The screen
        // must therefore order paragraphs by index and cope with text-only segments.
        ArticleOrder second = new ArticleOrder();
        second.index = 1;
        second.Content = "再加蔬菜泥。";
        ArticleOrder first = new ArticleOrder();
        first.index = 0;
        first.Content = "从米粉开始。";
        AppDriver.save(second, first);
        Articles article = new Articles();
        article.Title = "宝宝辅食怎么做";
        article.Author = editor();
        article.Orders = new BmobRelation();
        article.Orders.add(second);
        article.Orders.add(first);
        AppDriver.save(article);

        Activity read = readFirstFeatured();
        List<String> texts = AppDriver.visibleTexts(read.getWindow().getDecorView());
        // indexOf gives -1 for a missing text, so this guard is needed: without it, a missing
        // first paragraph (-1) would still pass the less-than check below.
        assertTrue(texts.toString(), texts.indexOf("从米粉开始。") >= 0);
        assertTrue(texts.toString(), texts.indexOf("从米粉开始。") < texts.indexOf("再加蔬菜泥。"));

        shareDialog(read).findViewById(R.id.btn_share_to_wechat).performClick();
        // The share request starts only after a background image load, so it is polled with
        // awaitStarted rather than read once.
        assertNotNull("no share request reached the chat app", awaitStarted(read));
    }

    @Test
    public void favouritingAnArticleSavesItAndTheNextTapsTakeItBackAndSaveItAgain() throws Exception {
        Articles article = article("宝宝辅食怎么做", "从米粉开始，一次只加一种。");
        Activity read = readFirstFeatured();

        // Three taps must alternate saved, removed, saved. favouritedArticles also asserts that
        // exactly one Favorite row exists each time, so removing an article has to empty its
        // relation rather than delete the row.
        shadowOf(read).clickMenuItem(R.id.menu_favorite);
        AppDriver.idle(100);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favouritedArticles().size());
        assertEquals(article.getObjectId(), favouritedArticles().get(0).getObjectId());

        shadowOf(read).clickMenuItem(R.id.menu_favorite);
        AppDriver.idle(100);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favouritedArticles().size());

        shadowOf(read).clickMenuItem(R.id.menu_favorite);
        AppDriver.idle(100);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favouritedArticles().size());
    }

    @Test
    public void aFavouriteShowsAsSavedWhenTheArticleIsOpenedAgain() throws Exception {
        article("宝宝辅食怎么做", "从米粉开始，一次只加一种。");
        Activity read = readFirstFeatured();
        shadowOf(read).clickMenuItem(R.id.menu_favorite);
        AppDriver.idle(100);
        // Finishing the reading screen and following back gives a fresh ArticlesActivity on the
        // next tap, not the instance that saved the favourite.
        read.finish();
        Activity main = driver.follow();

        firstRow(main.findViewById(R.id.recyclerview_channel)).performClick();
        Activity again = driver.follow();
        shadowOf(again).clickMenuItem(R.id.menu_favorite);
        AppDriver.idle(100);

        // The first tap on the reopened screen must un-favourite. That proves the saved state was
        // loaded from the backend on open.
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favouritedArticles().size());
    }

    @Test
    public void aCommentIsSavedOnTheArticleAndShownUnderIt() throws Exception {
        Articles article = article("宝宝辅食怎么做", "从米粉开始，一次只加一种。");
        Activity read = readFirstFeatured();

        ((EditText) read.findViewById(R.id.edit_input_comment)).setText("很实用，谢谢");
        read.findViewById(R.id.btn_send_comment).performClick();
        AppDriver.idle(100);

        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = AppDriver.visibleTexts(read.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("评论 1"));
        assertTrue(texts.toString(), texts.contains("很实用，谢谢"));
        assertTrue(texts.toString(), texts.contains("小雨妈妈"));
        assertEquals("", ((EditText) read.findViewById(R.id.edit_input_comment)).getText().toString());
        List<PostsComments> saved = commentsOn(article);
        assertEquals(1, saved.size());
        assertEquals("很实用，谢谢", saved.get(0).Comment);
    }

    @Test
    public void aBlankCommentIsRefusedAndNothingIsSaved() throws Exception {
        Articles article = article("宝宝辅食怎么做", "从米粉开始，一次只加一种。");
        Activity read = readFirstFeatured();

        ((EditText) read.findViewById(R.id.edit_input_comment)).setText("   ");
        read.findViewById(R.id.btn_send_comment).performClick();
        AppDriver.idle(100);

        assertEquals("评论不能为空哦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, commentsOn(article).size());
    }

    @Test
    public void sharingToWeChatReportsSuccess() throws Exception {
        article("宝宝辅食怎么做", "从米粉开始，一次只加一种。");
        Activity read = readFirstFeatured();

        Dialog share = shareDialog(read);
        // The expected start targets the app's WXEntryActivity. The test opens that intent itself
        // and follows back, then checks the success toast and that the article screen is current
        // again.
        share.findViewById(R.id.btn_share_to_wechat).performClick();
        Intent answer = awaitStarted(read);
        assertNotNull("no share request reached the chat app", answer);
        assertEquals("net.evvera.android.tu.wxapi.WXEntryActivity", answer.getComponent().getClassName());
        driver.open(answer);
        driver.follow();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ArticlesActivity.class, driver.current().getClass());
    }

    @Test
    public void sharingToWeiboHandsTheAnswerBackToTheSameArticleScreen() throws Exception {
        article("宝宝辅食怎么做", "从米粉开始，一次只加一种。");
        Activity read = readFirstFeatured();

        Dialog share = shareDialog(read);
        // The btn_share_to_weibo answer comes back as a SINGLE_TOP intent to ArticlesActivity. It
        // is delivered by hand with callActivityOnNewIntent to the same instance, which must then
        // keep running.
        share.findViewById(R.id.btn_share_to_weibo).performClick();
        AppDriver.idle(100);
        Intent answer = shadowOf(read).getNextStartedActivity();

        assertEquals(ArticlesActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue((answer.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(read, answer);
        AppDriver.idle(100);
        assertFalse(read.isFinishing());
    }

    @Test
    public void aChannelsArticleListOpensItsArticles() throws Exception {
        Articles article = article("宝宝辅食怎么做", "从米粉开始，一次只加一种。");
        // The channel links the article through its Articles relation. Only its id and title
        // travel to the list screen, as intent extras.
        DiscoveryChannel channel = new DiscoveryChannel();
        channel.Title = "辅食专题";
        channel.Articles = new BmobRelation();
        channel.Articles.add(article);
        AppDriver.save(channel);
        // Only the signed-in session is needed here; the returned main screen is not used.
        signedIn();

        // Nothing in the app starts this screen yet; it is opened as a channel link would.
        Intent intent = new Intent(AppDriver.app(), ArticleListActivity.class);
        intent.putExtra(Constants.DISCOVERY_CHANNEL_ID, channel.getObjectId());
        intent.putExtra(Constants.DISCOVERY_CHANNEL_TITLE, channel.Title);
        Activity list = driver.open(intent);
        // The longer idle leaves time for the channel and its related articles to load before the
        // texts are read.
        AppDriver.idle(500);
        List<String> texts = AppDriver.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("辅食专题"));
        assertTrue(texts.toString(), texts.contains("宝宝辅食怎么做"));

        firstRow(list.findViewById(R.id.recyclerview_article)).performClick();
        Activity read = driver.follow();
        assertEquals(ArticlesActivity.class, read.getClass());
        assertTrue(AppDriver.visibleTexts(read.getWindow().getDecorView()).contains("从米粉开始，一次只加一种。"));
    }

    // ------------------------------------------------------------------ notifications

    @Test
    public void commentsOnMyPostsAreListedUnderMessages() throws Exception {
        // The account is created here with PHONE, so the test later calls signedInAs rather than
        // signedIn, which would create the same account again.
        _User me = AppDriver.account(PHONE, "小雨妈妈", PASSWORD);
        Posts post = new Posts();
        post.Author = me;
        post.Content = "第一次自己吃饭";
        AppDriver.save(post);
        AppDriver.account("13800000002", "豆豆爸爸", "pass5678");
        // commentAs logs the commenter out afterwards, so the session is empty before this user
        // signs in.
        commentAs("13800000002", "pass5678", post, "吃得真香！");

        // notificationMessages returns the notification screen with its btn_msg section selected,
        // and btn_message then opens the comment list.
        Activity messages = notificationMessages(signedInAs());
        messages.findViewById(R.id.btn_message).performClick();
        Activity comments = driver.follow();

        assertEquals(LeaveMsgActivity.class, comments.getClass());
        List<String> texts = AppDriver.visibleTexts(comments.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("吃得真香！"));
        assertTrue(texts.toString(), texts.contains("豆豆爸爸"));
    }

    @Test
    public void officialNoticesAreListed() throws Exception {
        OfficialNotice notice = new OfficialNotice();
        notice.Title = "系统维护";
        notice.Content = "本周六凌晨系统维护两小时。";
        AppDriver.save(notice);

        Activity messages = notificationMessages(signedIn());
        // btn_baby_face inside the messages section opens the official notice list.
        messages.findViewById(R.id.btn_baby_face).performClick();
        Activity notices = driver.follow();

        assertEquals(TUOfficialNoticeActivity.class, notices.getClass());
        List<String> texts = AppDriver.visibleTexts(notices.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("本周六凌晨系统维护两小时。"));
    }

    @Test
    public void aClassIBookedIsListedUnderBookings() throws Exception {
        // The chain is Place, then Agency.Address, with the agency and course handed to the
        // booking screen as the "agencyId" and "courseId" extras. The shown address must come
        // through that link.
        Place place = new Place();
        place.Name = "小树苗早教中心";
        place.Address = "幸福路8号";
        AppDriver.save(place);
        Agency agency = new Agency();
        agency.Address = place;
        AppDriver.save(agency);
        Classes course = new Classes();
        AppDriver.save(course);
        signedIn();

        Intent book = new Intent(AppDriver.app(), BookClassActivity.class);
        book.putExtra("agencyId", agency.getObjectId());
        book.putExtra("courseId", course.getObjectId());
        Activity form = driver.open(book);
        ((EditText) form.findViewById(R.id.edit_parent_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.edit_baby_name)).setText("小雨");
        ((EditText) form.findViewById(R.id.edit_phone)).setText(PHONE);
        ((Button) form.findViewById(R.id.btn_select_time)).setText("6月1日 09:00~10:00");
        shadowOf(form).clickMenuItem(R.id.menu_finish);
        AppDriver.idle(100);
        // android.R.id.button1 is the dialog's positive button; confirming it is expected to send
        // the user back to the main screen.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Activity main = driver.follow();

        Activity messages = notificationMessages(main);
        messages.findViewById(R.id.btn_book).performClick();
        Activity bookings = driver.follow();

        assertEquals(AppointmentActivity.class, bookings.getClass());
        List<String> texts = AppDriver.visibleTexts(bookings.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("小雨"));
        assertTrue(texts.toString(), texts.contains("幸福路8号"));
        assertTrue(texts.toString(), texts.contains("6月1日 09:00~10:00"));
    }

    @Test
    public void theFollowFeedSaysThereIsNothingYetForSomeoneWhoFollowsNobody() throws Exception {
        // No follows are seeded, so the follow feed has nothing to show and must say so in a
        // toast.
        Activity main = signedIn();
        main.findViewById(R.id.btn_go_notification).performClick();
        Activity notifications = driver.follow();

        assertEquals(NotificationActivity.class, notifications.getClass());
        assertEquals("暂无动态", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void settingsAboutOpensTheContactPage() throws Exception {
        Activity settings = settings(signedIn());

        settings.findViewById(R.id.btn_about_us).performClick();
        Activity page = driver.follow();

        assertEquals(WebViewActivity.class, page.getClass());
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The contact page is a bundled asset loaded into the WebView.
        assertEquals("file:///android_asset/contact.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theAboutPageShowsTheUserProtocol() throws Exception {
        signedIn();

        // Only MyPageFragment starts this screen, and no screen shows that fragment.
        Activity about = driver.open(new Intent(AppDriver.app(), AboutUsActivity.class));
        about.findViewById(R.id.btn_babyface_protocol).performClick();
        AppDriver.idle(100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = AppDriver.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("童颜用户协议"));
        // The dialog's body must match the userProtocol string resource exactly.
        assertTrue(texts.toString(), texts.contains(about.getString(R.string.userProtocol)));
    }

    @Test
    public void signingOutLeadsBackToSignInWithNobodyCurrent() throws Exception {
        Activity main = signedIn();
        Activity settings = settings(main);

        // The settings screen finishes with a result. That result is handed to main by hand with
        // receiveResult, and main must react by starting LoginActivity, finishing itself and
        // leaving no current user.
        settings.findViewById(R.id.btn_exit_current_account).performClick();
        AppDriver.idle(100);
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());
        Activity shown = driver.follow();

        assertEquals(LoginActivity.class, shown.getClass());
        assertTrue(main.isFinishing());
        assertNull(BmobUser.getCurrentUser(AppDriver.app()));
    }

    // ------------------------------------------------------------------ steps

    private Activity signedIn() {
        AppDriver.account(PHONE, "小雨妈妈", PASSWORD);
        return signedInAs();
    }

    private Activity signedInAs() {
        // Every sign-in in this class goes through here, so promotion() always runs before signIn.
        AppDriver.promotion();
        return driver.signIn(PHONE, PASSWORD);
    }

    /**
     * Opens the Discover tab, idles so its content can attach, and selects tab index 1. The screen
     * returned by follow() is what callers search for recyclerview_channel.
     */
    private Activity featuredTab(Activity main) {
        main.findViewById(R.id.rb_discover).performClick();
        AppDriver.idle(100);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout_discover);
        tabs.getTabAt(1).select();
        return driver.follow();
    }

    private Activity readFirstFeatured() {
        Activity main = featuredTab(signedIn());
        firstRow(main.findViewById(R.id.recyclerview_channel)).performClick();
        return driver.follow();
    }

    /**
     * Opens the share menu and asserts that the latest dialog is showing before handing it back
     * for button clicks.
     */
    private Dialog shareDialog(Activity read) {
        shadowOf(read).clickMenuItem(R.id.menu_share);
        AppDriver.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Waits for an activity start that comes from a background image load. */
    private static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            AppDriver.idle(100);
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Returns the notification screen itself after selecting its btn_msg section, so callers can
     * tap the buttons in that section.
     */
    private Activity notificationMessages(Activity main) {
        main.findViewById(R.id.btn_go_notification).performClick();
        Activity notifications = driver.follow();
        notifications.findViewById(R.id.btn_msg).performClick();
        AppDriver.idle(100);
        return notifications;
    }

    /**
     * Goes through the my-center tab, then my settings, and asserts that the settings screen was
     * the one opened.
     */
    private Activity settings(Activity main) {
        main.findViewById(R.id.rb_mycenter).performClick();
        AppDriver.idle(100);
        main.findViewById(R.id.btn_my_settings).performClick();
        Activity settings = driver.follow();
        assertEquals(MySettingActivity.class, settings.getClass());
        return settings;
    }

    /**
     * Finds the RecyclerView at or under the container and asserts it has rows. getChildAt(0) is
     * the first laid-out child, which after scrolling is the first visible row rather than adapter
     * position 0.
     */
    private static View firstRow(View container) {
        RecyclerView list = AppDriver.findView(container, RecyclerView.class);
        assertNotNull(list);
        assertTrue("the list is empty", list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    // ------------------------------------------------------------------ seeded and saved data

    /** An article as the console publishes it: one text segment with a picture, by an editor. */
    private static Articles article(String title, String text) throws Exception {
        _User author = editor();
        ArticleOrder first = new ArticleOrder();
        first.index = 0;
        first.Content = text;
        // A missing Image field is what the out-of-order test uses to cover the text-only path.
        first.Image = AppDriver.upload(AppDriver.photo(title.hashCode() + ".png"));
        AppDriver.save(first);
        Articles article = new Articles();
        article.Title = title;
        article.Tags = "育儿";
        article.Author = author;
        article.Orders = new BmobRelation();
        article.Orders.add(first);
        AppDriver.save(article);
        return article;
    }

    /**
     * Reuses an existing "育儿编辑" user when found, so several articles in one test share one author
     * and the editor account is created only once.
     */
    private static _User editor() {
        BmobQuery<_User> query = new BmobQuery<>();
        query.addWhereEqualTo("username", "育儿编辑");
        List<_User> found = AppDriver.find(query, new AppDriver.Rows<_User>() {});
        if (!found.isEmpty()) {
            return found.get(0);
        }
        // Only a newly created editor gets an avatar from withAvatar.
        return AppDriver.withAvatar(AppDriver.account("13900000009", "育儿编辑", "editor99"));
    }

    /** Another parent comments on a post through the app's own post service. */
    private static void commentAs(String phone, String password, Posts post, String text) {
        // Passes the MD5 of the password, matching how the app signs in. A failed login throws
        // from the callback so the test stops.
        BmobUser.loginByAccount(AppDriver.app(), phone, MD5Utils.md5_32(password), new LogInListener<_User>() {
            @Override
            public void done(_User user, BmobException e) {
                if (e != null) {
                    throw new AssertionError(e.getMessage());
                }
            }
        });
        // The short idles let the login callback and the comment send finish before logOut clears
        // the session.
        AppDriver.idle(10);
        // Sends through PostServiceImpl, so the comment row is built the same way the app builds
        // it, and failOnError makes a failed send fail the test.
        PostServiceImpl.getInstance().sendComment(AppDriver.app(), post.getObjectId(), text, AppDriver.failOnError());
        AppDriver.idle(10);
        BmobUser.logOut(AppDriver.app());
    }

    private static List<Articles> favouritedArticles() {
        // Looks up Favorite rows whose Collector is the current user, asserts there is exactly
        // one, and returns the articles in its Articles relation.
        _User me = BmobUser.getCurrentUser(AppDriver.app(), _User.class);
        BmobQuery<Favorite> query = new BmobQuery<>();
        query.addWhereEqualTo("Collector", me);
        List<Favorite> favorites = AppDriver.find(query, new AppDriver.Rows<Favorite>() {});
        assertEquals(1, favorites.size());
        return AppDriver.related("Articles", favorites.get(0), new AppDriver.Rows<Articles>() {});
    }

    private static List<PostsComments> commentsOn(Articles article) {
        // Reads the article's Comments relation as PostsComments rows, which is where a sent
        // comment must end up.
        return AppDriver.related("Comments", article, new AppDriver.Rows<PostsComments>() {});
    }
}
