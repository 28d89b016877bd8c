/*
 * Drives the circle features end to end through AppDriver. Each test starts from sign-in, taps
 * through the Discover tab, a circle's page, an article's page, the post button or the me tab, and
 * then checks both the screen and the rows saved in the cloud. The @Before method seeds two
 * accounts, two articles by one of them and two circles, and keeps those rows in fields so later
 * reads can fetch them by object id. The step helpers chain: discover leads to openCircle, which
 * leads to openArticle, and each one follows the activity that the previous click started.
 */
package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleItem;
import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.ui.activity.CircleArticleDetailActivity;
import net.evvera.android.tu.ui.activity.CircleDetailActivity;
import net.evvera.android.tu.ui.activity.MyCircleArticlesActivity;
import net.evvera.android.tu.ui.activity.WriteCircleArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The circle jobs of the Discover tab, the post button and the me tab, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CircleJobsTest {

    /**
     * A new instance is made for each test, so every signIn, follow and current call works against
     * that test's own navigation.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * The account that signs in for most tests; joins, likes, favourites, comments and follows are
     * all checked against its object id.
     */
    private _User me;
    /**
     * The author of every article that article() builds, and so the account that the follow button
     * on those articles targets.
     */
    private _User author;
    /**
     * This circle holds both seeded articles; cloudCircle rereads it from the cloud by this id.
     */
    private Circle travel;
    /**
     * Saved before newer, so the screens that order articles newest first are expected to place
     * this one second.
     */
    private CircleArticle older;
    private CircleArticle newer;

    @Before
    public void seed() throws Exception {
        AppDriver.promotion();
        // The author is created before the member, and both are given avatars, unlike the account
        // made inside the avatar-less test.
        author = AppDriver.withAvatar(AppDriver.account("13900000001", "乐乐妈", "pass1234"));
        me = AppDriver.withAvatar(AppDriver.account("13800000000", "小明妈妈", "pass1234"));
        older = article("带娃去海边", "海风很舒服");
        newer = article("周末去爬山", "山上空气好");
        // Both articles are saved here so the relation built below points at stored rows.
        AppDriver.save(older, newer);
        travel = new Circle();
        travel.Name = "旅行";
        travel.Icon = AppDriver.upload(AppDriver.photo("plane.png"));
        travel.JoinedPeople = new ArrayList<>();
        // Linking both articles gives the travel circle two articles today, which is the "2" that
        // the list and detail tests expect.
        BmobRelation articles = new BmobRelation();
        articles.add(older);
        articles.add(newer);
        travel.CircleArticles = articles;
        // A second circle with no icon and no articles, saved in the same call, so the circle list
        // holds more than one row.
        Circle food = new Circle();
        food.Name = "美食";
        food.JoinedPeople = new ArrayList<>();
        AppDriver.save(food, travel);
    }

    /** Images load on background threads: let the last ones land while this test's screens exist. */
    @After
    public void settle() throws InterruptedException {
        // A fixed sleep comes first, then idle, so that work finishing off the main thread is
        // still drained before the test's screens go away.
        Thread.sleep(300);
        AppDriver.idle(1000);
    }

    // ---------- jobs ----------

    @Test
    public void circlesListShowsEachCircleWithItsNewestArticleAndTodaysCount() {
        // The newer article's title is expected in the row as its latest article, and "2" is the
        // count of the two articles linked in seed.
        View row = circleRow(discover(), "旅行");
        List<String> texts = AppDriver.visibleTexts(row);
        assertTrue(texts.toString(), texts.contains("周末去爬山"));
        assertTrue(texts.toString(), texts.contains("2"));
    }

    @Test
    public void joinAndLeaveACircleFromTheList() {
        // The author signs in, opens Discover once and signs out. The member then signs in and
        // must end up as the only joined person, because the author never tapped join.
        Activity other = driver.signIn("13900000001", "pass1234");
        other.findViewById(R.id.rb_discover).performClick();
        AppDriver.idle(1000);
        driver.signOut(other);
        Activity main = discover();
        // The same button toggles: the first tap joins and the second leaves. The row is looked up
        // again before each tap rather than reused.
        circleRow(main, "旅行").findViewById(R.id.imgBtn_add_delete).performClick();
        AppDriver.idle(1000);
        assertEquals("成功加入圈子", ShadowToast.getTextOfLatestToast());
        // cloudCircle reads the circle afresh on each call, so the size and the first userId
        // reflect the join that was just saved.
        assertEquals(1, cloudCircle().JoinedPeople.size());
        assertEquals(me.getObjectId(), cloudCircle().JoinedPeople.get(0).userId);

        circleRow(main, "旅行").findViewById(R.id.imgBtn_add_delete).performClick();
        AppDriver.idle(1000);
        assertEquals("已退出圈子", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cloudCircle().JoinedPeople.size());
    }

    @Test
    public void openACircleShowsItsMembersTodaysTopicsAndArticlesNewestFirst() {
        // The member count is expected to be "0" because JoinedPeople was seeded as an empty list.
        Activity detail = openCircle();
        assertTrue(detail instanceof CircleDetailActivity);
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        // visibleTexts order stands for on-screen order here, so the circle name has to come first
        // on the page.
        assertEquals("旅行", texts.get(0));
        assertEquals("0", AppDriver.text(detail, R.id.tv_circle_members2));
        assertEquals("2", AppDriver.text(detail, R.id.tv_circle_today_topics2));
        assertTrue(texts.toString(), texts.indexOf("周末去爬山") >= 0);
        // The newer title must come before the older one, which checks the newest-first order.
        assertTrue(texts.toString(), texts.indexOf("周末去爬山") < texts.indexOf("带娃去海边"));
    }

    @Test
    public void joinACircleFromItsPage() {
        Activity detail = openCircle();
        // This one button joins on the first tap and leaves on the second, and the member count on
        // the page follows each tap.
        detail.findViewById(R.id.btn_exit_circle).performClick();
        AppDriver.idle(1000);
        assertEquals("成功加入", ShadowToast.getTextOfLatestToast());
        assertEquals("1", AppDriver.text(detail, R.id.tv_circle_members2));
        assertEquals(me.getObjectId(), cloudCircle().JoinedPeople.get(0).userId);

        detail.findViewById(R.id.btn_exit_circle).performClick();
        AppDriver.idle(1000);
        assertEquals("成功退出", ShadowToast.getTextOfLatestToast());
        assertEquals("0", AppDriver.text(detail, R.id.tv_circle_members2));
    }

    @Test
    public void aMemberWithoutAnAvatarJoinsACircleAndLikesAnArticle() {
        // The account is made without withAvatar, so joining and liking run for a member who has
        // no avatar. The like list must still show exactly one person.
        AppDriver.account("13800000005", "豆豆妈妈", "pass1234");
        Activity main = driver.signIn("13800000005", "pass1234");
        main.findViewById(R.id.rb_discover).performClick();
        AppDriver.idle(1000);
        circleRow(main, "旅行").performClick();
        // follow returns the activity that the last click started; here that is the circle page.
        Activity detail = driver.follow();
        detail.findViewById(R.id.btn_exit_circle).performClick();
        AppDriver.idle(1000);
        assertEquals("成功加入", ShadowToast.getTextOfLatestToast());

        Activity article = openArticleIn(detail, "周末去爬山");
        article.findViewById(R.id.btn_cirlike_article_like).performClick();
        AppDriver.idle(1000);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) article.findViewById(R.id.recyclerview_article_like_people))
                .getAdapter().getItemCount());
    }

    @Test
    public void readAnArticleShowsItAndCountsTheView() {
        Activity article = openArticle("周末去爬山");
        assertTrue(article instanceof CircleArticleDetailActivity);
        List<String> texts = AppDriver.visibleTexts(article.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("旅行"));
        assertTrue(texts.toString(), texts.contains("周末去爬山"));
        assertTrue(texts.toString(), texts.contains("乐乐妈"));
        assertTrue(texts.toString(), texts.contains("山上空气好"));
        // Only the opened article's view count rises to 1. The older article is never opened and
        // stays at 0.
        assertEquals(1, cloudArticle(newer).Views);
        assertEquals(0, cloudArticle(older).Views);
    }

    @Test
    public void likeAnArticleAndTakeTheLikeBack() {
        Activity article = openArticle("周末去爬山");
        article.findViewById(R.id.btn_cirlike_article_like).performClick();
        AppDriver.idle(1000);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已点赞", AppDriver.text(article, R.id.tv_like));
        // The first entry in Likers must be the signed-in member.
        assertEquals(me.getObjectId(), cloudArticle(newer).Likers.get(0).user.getObjectId());
        assertEquals(1, ((RecyclerView) article.findViewById(R.id.recyclerview_article_like_people))
                .getAdapter().getItemCount());

        // A second tap on the same like button takes the like back, leaving Likers empty.
        article.findViewById(R.id.btn_cirlike_article_like).performClick();
        AppDriver.idle(1000);
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("点赞", AppDriver.text(article, R.id.tv_like));
        assertEquals(0, cloudArticle(newer).Likers.size());
    }

    @Test
    public void shareAnArticleWithoutPicturesToWeChat() {
        Activity article = openArticle("周末去爬山");
        article.findViewById(R.id.btn_cirlike_article_share).performClick();
        AppDriver.idle(100);
        // The share dialog's WeChat button must start an activity. After driver.follow moves on to
        // it, the success toast is expected.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_to_wechat).performClick();
        AppDriver.idle(100);
        assertNotNull("no share request reached the chat app", shadowOf(article).peekNextStartedActivity());
        driver.follow();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteAnArticleAndTakeItBack() {
        Activity article = openArticle("周末去爬山");
        article.findViewById(R.id.btn_cirlike_article_favorite).performClick();
        AppDriver.idle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", AppDriver.text(article, R.id.tv_favorite));
        assertEquals(me.getObjectId(), cloudArticle(newer).Favorites.get(0).User.getObjectId());

        // Taking the favourite back uses the surrounding rl_favorite layout rather than the
        // button, so both views must reach the same toggle.
        article.findViewById(R.id.rl_favorite).performClick();
        AppDriver.idle(1000);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", AppDriver.text(article, R.id.tv_favorite));
        assertEquals(0, cloudArticle(newer).Favorites.size());
    }

    @Test
    public void commentOnAnArticle() {
        Activity article = openArticle("周末去爬山");
        EditText input = (EditText) article.findViewById(R.id.edit_input_comment);
        input.setText("我们也去过");
        article.findViewById(R.id.btn_send_comment).performClick();
        AppDriver.idle(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The input box is expected to be emptied once the comment is sent.
        assertEquals("", input.getText().toString());
        assertEquals("我们也去过", cloudArticle(newer).Comments.get(0).Content);
        assertEquals("小明妈妈", cloudArticle(newer).Comments.get(0).userName);
        assertTrue(AppDriver.visibleTexts(article.findViewById(R.id.recyclerview_comments)).contains("我们也去过"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        Activity article = openArticle("周末去爬山");
        ((EditText) article.findViewById(R.id.edit_input_comment)).setText("   ");
        article.findViewById(R.id.btn_send_comment).performClick();
        AppDriver.idle(1000);
        assertEquals("评论不能为空哦", ShadowToast.getTextOfLatestToast());
        assertTrue(cloudArticle(newer).Comments == null || cloudArticle(newer).Comments.isEmpty());
    }

    @Test
    public void followTheAuthorAndUnfollow() {
        Activity article = openArticle("周末去爬山");
        assertEquals("关注", AppDriver.text(article, R.id.btn_follow));
        article.findViewById(R.id.btn_follow).performClick();
        AppDriver.idle(1000);
        assertEquals("关注中", AppDriver.text(article, R.id.btn_follow));
        // followings() also asserts that exactly one UserFollow row exists for the member, so a
        // second follow row would fail the test.
        assertEquals(1, followings().size());
        assertEquals(author.getObjectId(), followings().get(0).getObjectId());

        article.findViewById(R.id.btn_follow).performClick();
        AppDriver.idle(1000);
        assertEquals("关注", AppDriver.text(article, R.id.btn_follow));
        // After unfollowing, the member's single UserFollow row must still exist, since
        // followings() asserts one row, but its Followings relation is empty.
        assertEquals(0, followings().size());
    }

    @Test
    public void anArticleOfAFollowedAuthorShowsTheAuthorFollowed() {
        // The test follows the author from the newer article, closes that article, and opens the
        // older article by the same author from the circle page that remains.
        openArticle("周末去爬山").findViewById(R.id.btn_follow).performClick();
        AppDriver.idle(1000);
        driver.current().finish();
        Activity again = openArticleIn(driver.follow(), "带娃去海边");
        assertEquals("关注中", AppDriver.text(again, R.id.btn_follow));
    }

    @Test
    public void circleButtonOpensTheArticlesCircle() {
        Activity article = openArticle("周末去爬山");
        article.findViewById(R.id.btn_circle_tag).performClick();
        Activity circle = driver.follow();
        assertTrue(circle instanceof CircleDetailActivity);
        List<String> texts = AppDriver.visibleTexts(circle.getWindow().getDecorView());
        assertEquals("旅行", texts.get(0));
        // "2" is the seeded article count, seen this time on the circle page opened from the
        // article's tag button.
        assertEquals("2", AppDriver.text(circle, R.id.tv_circle_today_topics2));
        assertTrue(texts.toString(), texts.contains("带娃去海边"));
    }

    @Test
    public void writeAnArticleAndSeeItInTheCircle() throws Exception {
        Activity write = writeScreen();
        // The cover is picked first, because finishing without one is refused before anything else
        // is checked.
        pickCover(write);
        ((EditText) write.findViewById(R.id.edit_article_title)).setText("第一次带娃露营");
        EditText content = (EditText) write.findViewById(R.id.edit_article_content);
        content.setText("帐篷要带厚一点");
        // Putting the cursor at the end places the photo after the first text, and the append then
        // adds the second text after the photo.
        content.setSelection(content.length());
        write.findViewById(R.id.btn_insert_photo).performClick();
        AppDriver.answerPicker(write, AppDriver.photo("tent.png"));
        content.append("晚上很冷");
        // Finishing opens a dialog that lists the circles to post into.
        shadowOf(write).clickMenuItem(R.id.menu_finish);
        AppDriver.idle(1000);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list item at position 1 is expected to be the travel circle, and the click with
        // position 1 posts the article there.
        assertEquals("旅行", choose.getListView().getAdapter().getItem(1));
        choose.getListView().performItemClick(null, 1, 1);
        AppDriver.idle(1000);
        assertEquals("文章发布成功", ShadowToast.getTextOfLatestToast());

        // Going back returns to the main screen, where the test reopens the travel circle from
        // Discover.
        write.onBackPressed();
        Activity main = driver.follow();
        main.findViewById(R.id.rb_discover).performClick();
        AppDriver.idle(1000);
        circleRow(main, "旅行").performClick();
        Activity circle = driver.follow();
        // The count is "3": the two seeded articles plus the one just written.
        assertEquals("3", AppDriver.text(circle, R.id.tv_circle_today_topics2));
        Activity mine = openArticleIn(circle, "第一次带娃露营");
        List<String> texts = AppDriver.visibleTexts(mine.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("小明妈妈"));
        assertTrue(texts.toString(), texts.contains("帐篷要带厚一点"));
        assertTrue(texts.toString(), texts.contains("晚上很冷"));
        // text, photo, text
        assertEquals(3, ((ViewGroup) mine.findViewById(R.id.ll_article_content_container)).getChildCount());
    }

    @Test
    public void anArticleNeedsACoverATitleAndContent() throws Exception {
        Activity write = writeScreen();
        // Each missing field is refused in a fixed order (cover, then title, then content), so one
        // field is filled between finish taps to reach the next message.
        shadowOf(write).clickMenuItem(R.id.menu_finish);
        assertEquals("没有设置封面哦~", ShadowToast.getTextOfLatestToast());
        pickCover(write);
        shadowOf(write).clickMenuItem(R.id.menu_finish);
        assertEquals("没有标题哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edit_article_title)).setText("第一次带娃露营");
        shadowOf(write).clickMenuItem(R.id.menu_finish);
        assertEquals("内容不能为空哦~", ShadowToast.getTextOfLatestToast());
        AppDriver.idle(1000);
        // Only the two seeded articles exist, which shows that none of the refused attempts saved
        // a row.
        assertEquals(2, articleCount());
    }

    @Test
    public void myCircleArticlesListsWhatIWroteAndOpensIt() {
        // An article by the member, added to the travel circle through an update that carries only
        // the circle's object id and a relation holding the new article.
        CircleArticle mine = article("宝宝第一次坐飞机", "一路都很乖");
        mine.Author = me;
        AppDriver.save(mine);
        Circle circle = new Circle();
        circle.setObjectId(travel.getObjectId());
        BmobRelation add = new BmobRelation();
        add.add(mine);
        circle.CircleArticles = add;
        AppDriver.update(circle);

        Activity main = driver.signIn("13800000000", "pass1234");
        main.findViewById(R.id.rb_mycenter).performClick();
        AppDriver.idle(500);
        main.findViewById(R.id.btn_my_posts).performClick();
        Activity list = driver.follow();
        assertTrue(list instanceof MyCircleArticlesActivity);
        List<String> texts = AppDriver.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝第一次坐飞机"));
        assertTrue(texts.toString(), texts.contains("一路都很乖"));
        // The author's newer article must not appear, because the list holds only the signed-in
        // member's own articles.
        assertFalse(texts.toString(), texts.contains("周末去爬山"));

        AppDriver.rowWithText(list.getWindow().getDecorView(), "宝宝第一次坐飞机").performClick();
        Activity article = driver.follow();
        assertTrue(article instanceof CircleArticleDetailActivity);
        // The article's circle tag button is expected to show the name of the circle it was linked
        // into.
        assertEquals("旅行", AppDriver.text(article, R.id.btn_circle_tag));
        assertTrue(AppDriver.visibleTexts(article.getWindow().getDecorView()).contains("一路都很乖"));
    }

    // ---------- steps ----------

    /** Signs in and shows the Discover tab, whose first page lists the circles. */
    private Activity discover() {
        Activity main = driver.signIn("13800000000", "pass1234");
        main.findViewById(R.id.rb_discover).performClick();
        AppDriver.idle(1000);
        return main;
    }

    private Activity openCircle() {
        circleRow(discover(), "旅行").performClick();
        return driver.follow();
    }

    private Activity openArticle(String title) {
        return openArticleIn(openCircle(), title);
    }

    private Activity openArticleIn(Activity circle, String title) {
        // This lookup does not scroll, so the row must already be laid out on the circle page.
        AppDriver.rowWithText(circle.getWindow().getDecorView(), title).performClick();
        return driver.follow();
    }

    private Activity writeScreen() {
        FragmentActivity main = (FragmentActivity) driver.signIn("13800000000", "pass1234");
        main.findViewById(R.id.btn_post).performClick();
        AppDriver.idle(500);
        // The post button shows a DialogFragment found under the tag "DialogFragment", and its
        // article button starts the write screen.
        View dialog = main.getSupportFragmentManager().findFragmentByTag("DialogFragment").getView();
        dialog.findViewById(R.id.btn_post_article).performClick();
        Activity write = driver.follow();
        assertTrue(write instanceof WriteCircleArticleActivity);
        return write;
    }

    /** Taps the cover and answers the picker with one image, as the picker screen would. */
    private void pickCover(Activity write) throws Exception {
        write.findViewById(R.id.img_article_cover).performClick();
        AppDriver.answerPicker(write, AppDriver.photo("cover.png"));
    }

    private static View circleRow(Activity main, String name) {
        // The search is limited to recyclerview_circle, so text in other views cannot match a
        // circle row.
        return AppDriver.rowWithText(main.findViewById(R.id.recyclerview_circle), name);
    }

    // ---------- seeding and reading the cloud ----------

    private CircleArticle article(String title, String text) {
        // Builds an article without saving it: a single text item with an empty url, written by
        // author. Callers save it themselves.
        CircleArticle article = new CircleArticle();
        article.Title = title;
        article.Author = author;
        ArticleItem item = new ArticleItem();
        item.isText = true;
        item.text = text;
        item.url = "";
        article.ArticleItems = new ArrayList<>();
        article.ArticleItems.add(item);
        return article;
    }

    private Circle cloudCircle() {
        // The anonymous subclass carries the generic type into AppDriver.get. Each call is a fresh
        // read, so asserts see the current cloud state.
        return AppDriver.get(travel.getObjectId(), new AppDriver.Row<Circle>() {});
    }

    private static CircleArticle cloudArticle(CircleArticle article) {
        return AppDriver.get(article.getObjectId(), new AppDriver.Row<CircleArticle>() {});
    }

    private static int articleCount() {
        // An empty query counts every CircleArticle row.
        return AppDriver.find(new BmobQuery<CircleArticle>(), new AppDriver.Rows<CircleArticle>() {}).size();
    }

    /** The users the signed-in member follows, as saved in the cloud. */
    private List<_User> followings() {
        BmobQuery<UserFollow> mine = new BmobQuery<>();
        // Matches the UserFollow rows whose Follower points at the member.
        mine.addWhereEqualTo("Follower", new BmobPointer(me));
        List<UserFollow> follows = AppDriver.find(mine, new AppDriver.Rows<UserFollow>() {});
        assertEquals(1, follows.size());
        // The followed users are read through the Followings relation of that one row.
        return AppDriver.related("Followings", follows.get(0), new AppDriver.Rows<_User>() {});
    }
}
