/*
 * Robolectric tests that drive the app's home screens: the newest feed, notifications, the diary
 * tab and the my-photos page. Each test seeds cloud rows (accounts, posts with photo and liker
 * relations), signs in through the AppDriver, taps views and calls AppDriver.idle so queued
 * callbacks run. It then checks both the visible RecyclerView rows and the rows read back from the
 * cloud with BmobQuery. Posts by the signed-in user go through PostServiceImpl as the app makes
 * them, while seededPost writes another user's rows directly.
 */
package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.GetListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.ui.activity.MyPhotoPageActivity1;
import net.evvera.android.tu.ui.activity.PostDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeJobsTest {

    /**
     * One driver per test instance holds the screen the test is on; the static helpers use only
     * AppDriver's static calls.
     */
    private final AppDriver driver = new AppDriver();
    private _User me;
    private _User other;

    /**
     * Runs before each test, so both accounts exist before any sign-in; tests sign in as me unless
     * they switch accounts on purpose.
     */
    @Before
    public void seed() {
        AppDriver.promotion();
        me = AppDriver.account("13800000001", "小明妈妈", "pass1234");
        other = AppDriver.account("13800000002", "豆豆爸爸", "pass5678");
    }

    @Test
    public void newestTabShowsNewestPostsWithPhotoCountAndLikeState() throws Exception {
        // Another user's post with two photos that me already likes, so its heart should be pink.
        seededPost(other, "公园里放风筝", 2, me);
        // Private is set after the first save and written with update; the test expects this post
        // to be absent from the newest tab.
        Posts hidden = seededPost(other, "只给自己看", 1);
        hidden.Private = 1;
        AppDriver.update(hidden);
        Activity main = driver.signIn("13800000001", "pass1234");
        // appPost posts as whoever is signed in, so it must come after signIn.
        appPost("第一次游泳", 1);

        clickTab(main, R.id.tab_layout_main, 1);

        List<View> rows = rows(main, R.id.recyclerview_tu_newest);
        // Three posts exist but the private one is left out, giving two rows.
        assertEquals(2, rows.size());
        // The signed-in user's own post is newest and comes first; the first text is its photo
        // count, 1 here against 2 in the next row.
        assertEquals(Arrays.asList("1", "小明妈妈", "0", "评论"), AppDriver.visibleTexts(rows.get(0)));
        assertEquals(Arrays.asList("2", "豆豆爸爸", "0", "评论"), AppDriver.visibleTexts(rows.get(1)));
        // Grey for a post me does not like, pink for the seeded post whose Likers hold me.
        assertEquals(R.drawable.ic_card_like_grey, likeIcon(rows.get(0)));
        assertEquals(R.drawable.ic_card_like_pink, likeIcon(rows.get(1)));
    }

    @Test
    public void likeAndUnlikeAPostFromTheNewestTab() throws Exception {
        Posts post = seededPost(other, "公园里放风筝", 2);
        Activity main = driver.signIn("13800000001", "pass1234");
        clickTab(main, R.id.tab_layout_main, 1);

        // The first tap adds me to the post's Likers relation in the cloud and turns the heart
        // pink.
        rows(main, R.id.recyclerview_tu_newest).get(0).findViewById(R.id.btn_water_fall_single_like).performClick();
        AppDriver.idle(100);
        assertEquals(Collections.singletonList(me.getObjectId()), likerIds(post));
        // Rows are fetched again after the tap because the adapter may have rebound its views.
        assertEquals(R.drawable.ic_card_like_pink, likeIcon(rows(main, R.id.recyclerview_tu_newest).get(0)));

        // A second tap on the same heart removes the like, leaving the relation empty and the
        // heart grey.
        rows(main, R.id.recyclerview_tu_newest).get(0).findViewById(R.id.btn_water_fall_single_like).performClick();
        AppDriver.idle(100);
        assertEquals(Collections.<String>emptyList(), likerIds(post));
        assertEquals(R.drawable.ic_card_like_grey, likeIcon(rows(main, R.id.recyclerview_tu_newest).get(0)));
    }

    @Test
    public void aLikeCountsForWhoeverIsSignedInAfterAnAccountSwitch() throws Exception {
        Posts post = seededPost(other, "公园里放风筝", 2);
        Activity first = driver.signIn("13800000002", "pass5678");
        clickTab(first, R.id.tab_layout_main, 1);
        first.findViewById(R.id.rb_mycenter).performClick();
        AppDriver.idle(1000);
        first.findViewById(R.id.btn_my_settings).performClick();
        // follow() hands back the screen that the last tap moved to, here the settings screen and
        // then the login screen.
        driver.follow().findViewById(R.id.btn_exit_current_account).performClick();
        Activity login = driver.follow();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        Activity main = driver.follow();
        clickTab(main, R.id.tab_layout_main, 1);

        rows(main, R.id.recyclerview_tu_newest).get(0).findViewById(R.id.btn_water_fall_single_like).performClick();
        AppDriver.idle(100);

        assertEquals(Collections.singletonList(me.getObjectId()), likerIds(post));
    }

    @Test
    public void pullingTheNewestTabDownShowsNewPostsOnce() throws Exception {
        seededPost(other, "公园里放风筝", 2);
        Activity main = driver.signIn("13800000001", "pass1234");
        clickTab(main, R.id.tab_layout_main, 1);
        // Posted after the tab has loaded, so only the refresh can bring it in.
        appPost("第一次游泳", 1);

        pullDown(main.findViewById(R.id.recyclerview_tu_newest));

        List<String> shown = new ArrayList<>();
        for (View row : rows(main, R.id.recyclerview_tu_newest)) shown.add(AppDriver.text(row, R.id.tv_post_owner_name));
        // Newest first and each post exactly once: two rows for two posts.
        assertEquals(Arrays.asList("小明妈妈", "豆豆爸爸"), shown);
    }

    @Test
    public void openingAPostFromTheNewestTabCountsAView() throws Exception {
        Posts post = seededPost(other, "公园里放风筝", 1);
        // The stored view count is raised to 4 before sign-in, so the feed shows 4 in tv_score.
        post.Views = 4;
        AppDriver.update(post);
        Activity main = driver.signIn("13800000001", "pass1234");
        clickTab(main, R.id.tab_layout_main, 1);
        assertEquals("4", AppDriver.text(rows(main, R.id.recyclerview_tu_newest).get(0), R.id.tv_score));

        rows(main, R.id.recyclerview_tu_newest).get(0).performClick();
        AppDriver.idle(100);

        // Opening the post adds one view in the cloud: 4 becomes 5.
        assertEquals(5, stored(post).Views);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen is told which post to show through the postID extra.
        assertEquals(post.getObjectId(), opened.getStringExtra("postID"));
    }

    @Test
    public void notificationsFromTheHomeTabShowTheNewestPostsOfPeopleIFollow() throws Exception {
        AppDriver.withAvatar(other);
        // A stranger's post must not show, since me follows only the other account.
        _User stranger = AppDriver.account("13800000003", "路人甲", "pass0000");
        AppDriver.withAvatar(stranger);
        seededPost(stranger, "路人的帖子", 1);
        seededPost(other, "一", 1);
        seededPost(other, "二", 1);
        // Four posts by the followed user give three rows, newest first; the first row is the post
        // me likes, with one like, so the oldest post is left out.
        seededPost(other, "三", 2);
        seededPost(other, "四", 2, me);
        Activity main = driver.signIn("13800000001", "pass1234");
        // followUser takes only the target's id, so it runs after sign-in for the signed-in
        // account.
        followAsTheAppDoes(other);

        main.findViewById(R.id.btn_go_notification).performClick();
        Activity notifications = driver.follow();

        List<String> shown = new ArrayList<>();
        for (View row : rows(notifications, R.id.recyclerview_notification_aty)) {
            shown.add(AppDriver.text(row, R.id.tv_author_name) + " 喜欢" + AppDriver.text(row, R.id.tv_num_of_love)
                    + " 评论" + AppDriver.text(row, R.id.tv_num_of_comment));
        }
        assertEquals(Arrays.asList("豆豆爸爸 喜欢1 评论0", "豆豆爸爸 喜欢0 评论0", "豆豆爸爸 喜欢0 评论0"), shown);
    }

    @Test
    public void notificationsSayThereIsNothingWhenIFollowNobody() {
        Activity main = driver.signIn("13800000001", "pass1234");

        main.findViewById(R.id.btn_go_notification).performClick();
        Activity notifications = driver.follow();

        // With nobody followed, the screen shows a toast and no rows.
        assertEquals("暂无动态", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(notifications, R.id.recyclerview_notification_aty).size());
    }

    @Test
    public void diaryTabShowsMyOwnPostsWithTheirLikesAndComments() throws Exception {
        // Another user's post and the promotion post (third appPost, joinPromotion true) are both
        // expected to be left out of the diary.
        seededPost(other, "别人的帖子", 1);
        Activity main = driver.signIn("13800000001", "pass1234");
        appPost("第一次游泳", 1);
        appPost("外婆家", 2);
        appPost("参加六一宝贝秀", 1, true);
        Posts grandma = postCalled("外婆家");
        // The like is written straight to the stored row, while the comment goes through the
        // service as the comment dialog sends it.
        grandma.Likers = relation(other);
        AppDriver.update(grandma);
        commentAsTheAppDoes(grandma, "真可爱");

        clickTab(main, R.id.tab_layout_main, 2);

        // Newest first: the second post, with one like and one comment, above the first.
        assertEquals(Arrays.asList("外婆家 喜欢1 评论1", "第一次游泳 喜欢0 评论0"), diary(main));
    }

    @Test
    public void deleteAPostFromTheDiarySettings() throws Exception {
        Activity main = driver.signIn("13800000001", "pass1234");
        appPost("第一次游泳", 1);
        appPost("外婆家", 2);
        Posts grandma = postCalled("外婆家");
        clickTab(main, R.id.tab_layout_main, 2);

        // Row 0 is the newest post, the one to be deleted.
        diarySetting(main, 0, R.id.btn_delete_diary);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("第一次游泳 喜欢0 评论0"), diary(main));
        // stored() returns null once the row is gone, because a failed fetch leaves its result
        // unset.
        assertNull(stored(grandma));
    }

    @Test
    public void makeADiaryPostPrivateThenPublicAgain() throws Exception {
        Activity main = driver.signIn("13800000001", "pass1234");
        appPost("第一次游泳", 1);
        Posts swim = postCalled("第一次游泳");
        clickTab(main, R.id.tab_layout_main, 2);
        View lock = rows(main, R.id.recyclerview_tu_diary).get(0).findViewById(R.id.btn_diary_lock);
        // The lock stays invisible while a post is public.
        assertEquals(View.INVISIBLE, lock.getVisibility());

        diarySetting(main, 0, R.id.btn_set_private);
        assertEquals("已设置为私密日记", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(swim).Private);
        lock = rows(main, R.id.recyclerview_tu_diary).get(0).findViewById(R.id.btn_diary_lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        clickTab(main, R.id.tab_layout_main, 1);
        // Once private, the only post disappears from the newest feed.
        assertEquals(0, rows(main, R.id.recyclerview_tu_newest).size());
        clickTab(main, R.id.tab_layout_main, 2);

        diarySetting(main, 0, R.id.btn_set_public);
        assertEquals("已设置为公开日记", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored(swim).Private);
        lock = rows(main, R.id.recyclerview_tu_diary).get(0).findViewById(R.id.btn_diary_lock);
        assertEquals(View.INVISIBLE, lock.getVisibility());
    }

    @Test
    public void diarySettingsOnAPostGoneFromTheCloudSayTheyFailed() throws Exception {
        Activity main = driver.signIn("13800000001", "pass1234");
        appPost("第一次游泳", 1);
        clickTab(main, R.id.tab_layout_main, 2);
        // Deletes the row behind the screen's back while the diary still lists it; onFailure
        // throws so a failed delete fails the test here rather than later.
        postCalled("第一次游泳").delete(AppDriver.app(), new DeleteListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });

        // Both settings actions now fail: each shows its failure toast, the row stays listed and
        // the lock is unchanged.
        diarySetting(main, 0, R.id.btn_set_private);
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        diarySetting(main, 0, R.id.btn_delete_diary);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());

        assertEquals(Collections.singletonList("第一次游泳 喜欢0 评论0"), diary(main));
        assertEquals(View.INVISIBLE, rows(main, R.id.recyclerview_tu_diary).get(0).findViewById(R.id.btn_diary_lock).getVisibility());
    }

    @Test
    public void myPhotosScreenShowsMeAndLoadsMyPosts() throws Exception {
        AppDriver.withAvatar(me);
        Activity main = driver.signIn("13800000001", "pass1234");
        appPost("第一次游泳", 1);

        // Nothing in the app starts this screen (only MyPageFragment did, and no screen shows
        // that fragment), so it is opened the way that fragment opened it.
        Activity page = driver.open(new Intent(main, MyPhotoPageActivity1.class));
        // Lets the page load the user and the post list before its views are read.
        AppDriver.idle(1000);

        assertEquals("小明妈妈", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        // The list's first row is a header that repeats the user's name.
        View head = rows(page, R.id.recyclerview_user_page_list).get(0);
        assertEquals("小明妈妈", AppDriver.text(head, R.id.tv_user_name));
        // After finish(), follow() moves the driver back to the screen underneath.
        page.finish();
        driver.follow();
    }

    // ---- steps ----

    private void clickTab(Activity activity, int tabLayoutId, int index) {
        // A TabLayout's first child is the strip holding one view per tab; index is zero-based, so
        // 1 is the second tab (newest) and 2 the third (diary). The idle afterwards lets the tab's
        // fragment load its list.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(tabLayoutId)).getChildAt(0);
        strip.getChildAt(index).performClick();
        AppDriver.idle(3000);
    }

    private static List<View> rows(Activity activity, int listId) {
        // findView looks for the RecyclerView inside the view with that id, since the id can be on
        // a wrapping view, such as the refresh layout of the newest tab.
        RecyclerView list = AppDriver.findView(activity.findViewById(listId), RecyclerView.class);
        List<View> rows = new ArrayList<>();
        // Only attached children are collected, in layout order; rows the adapter holds but has
        // not laid out are not counted.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Opens the settings dialog of a diary row and taps one of its actions. */
    private static void diarySetting(Activity main, int row, int action) {
        rows(main, R.id.recyclerview_tu_diary).get(row).findViewById(R.id.btn_more_setting).performClick();
        AppDriver.idle(100);
        // The latest dialog is the one the row's more-settings button just opened; its action
        // buttons are found by id within it.
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        AppDriver.idle(100);
    }

    private static List<String> diary(Activity main) {
        List<String> shown = new ArrayList<>();
        for (View row : rows(main, R.id.recyclerview_tu_diary)) {
            // Each row becomes one string of the form "title 喜欢N 评论N", so a whole list is compared
            // in one assertEquals.
            shown.add(AppDriver.text(row, R.id.tv_diary_title) + " 喜欢" + AppDriver.text(row, R.id.tv_diary_num_of_like)
                    + " 评论" + AppDriver.text(row, R.id.tv_diary_num_of_comment));
        }
        return shown;
    }

    /**
     * Pulls a list down to refresh it: the listener the screen registered is called, as the
     * spinner does once the pull is let go (its animation does not run here).
     */
    private static void pullDown(View list) throws Exception {
        // The refresh listener is private to SwipeRefreshLayout and read by reflection; the passed
        // view must itself be the SwipeRefreshLayout, or listener.get throws
        // IllegalArgumentException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
        AppDriver.idle(3000);
    }

    private static int likeIcon(View row) {
        Drawable icon = ((ImageView) row.findViewById(R.id.btn_water_fall_single_like)).getDrawable();
        // Robolectric records which resource a drawable was made from, so the like state compares
        // directly with R.drawable ids.
        return shadowOf(icon).getCreatedFromResId();
    }

    // ---- cloud ----

    private static Posts stored(Posts post) {
        // A one-element array lets the anonymous listener hand back its result. onFailure does
        // nothing, so a missing row gives null.
        final Posts[] found = {null};
        new BmobQuery<Posts>().getObject(AppDriver.app(), post.getObjectId(), new GetListener<Posts>() {
            @Override
            public void onSuccess(Posts p) {
                found[0] = p;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        // Runs the queued fetch callback before found[0] is read.
        AppDriver.idle(10);
        return found[0];
    }

    private static List<String> likerIds(Posts post) {
        List<String> ids = new ArrayList<>();
        // The empty braces make an anonymous subclass of Rows, so its type argument is recorded in
        // that class.
        for (_User u : AppDriver.related("Likers", post, new AppDriver.Rows<_User>() {})) ids.add(u.getObjectId());
        return ids;
    }

    // ---- content ----

    private static Posts postCalled(String content) {
        BmobQuery<Posts> query = new BmobQuery<>();
        query.addWhereEqualTo("Content", content);
        // get(0) throws when no post has this content, so each test gives its posts distinct
        // contents.
        return AppDriver.find(query, new AppDriver.Rows<Posts>() {}).get(0);
    }

    private static BmobRelation relation(BmobObject... rows) {
        BmobRelation relation = new BmobRelation();
        // With no arguments this gives an empty relation.
        for (BmobObject row : rows) relation.add(row);
        return relation;
    }

    /** Follows a user as the post detail screen does. */
    private static void followAsTheAppDoes(_User user) {
        UserServiceImpl.getInstance().followUser(AppDriver.app(), user.getObjectId(), AppDriver.failOnError());
        AppDriver.idle(100);
    }

    /** Comments on a post as the comment dialog does. */
    private static void commentAsTheAppDoes(Posts post, String comment) {
        PostServiceImpl.getInstance().sendComment(AppDriver.app(), post.getObjectId(), comment, AppDriver.failOnError());
        AppDriver.idle(100);
    }

    /** A post made as the app makes it, by the signed-in user. */
    private static void appPost(String content, int photos) throws Exception {
        appPost(content, photos, false);
    }

    private static void appPost(String content, int photos, boolean joinPromotion) throws Exception {
        final boolean[] done = {false};
        // The place, address, coordinates and empty tag list are fixed; only the content, the
        // photo count and the promotion flag vary.
        PostServiceImpl.getInstance().post(AppDriver.app(), content, Collections.<String>emptyList(), "人民公园",
                "人民路1号", 30.66, 104.06, photoPaths(photos), joinPromotion, new BmobDataWrapper.NoDataWrapper() {
                    @Override
                    public void onSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        AppDriver.idle(100);
        // The done flag turns a callback that never arrived within the idle into a failure instead
        // of a silent pass.
        if (!done[0]) throw new AssertionError("the post was not finished");
    }

    /** Another user's post, as stored rows: its photos, and the users who like it. */
    private static Posts seededPost(_User author, String content, int photos, _User... likers) throws Exception {
        // Each photo is uploaded, saved as its own MediaFile row and linked through the post's
        // Images relation.
        BmobRelation images = new BmobRelation();
        for (String path : photoPaths(photos)) {
            MediaFile media = new MediaFile();
            media.Media = AppDriver.upload(new File(path));
            AppDriver.save(media);
            images.add(media);
        }
        Posts post = new Posts();
        post.Author = author;
        post.Content = content;
        post.Images = images;
        // With no likers the Likers field is left unset rather than set to an empty relation.
        if (likers.length > 0) post.Likers = relation(likers);
        AppDriver.save(post);
        return post;
    }

    /**
     * Static, so it keeps counting across tests in the same JVM and no two photos share a file
     * name: two calls asking for 2 and then 1 photos give photo0, photo1 and then photo2.
     */
    private static int photoCount;

    private static List<String> photoPaths(int count) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(AppDriver.photo("photo" + (photoCount++) + ".png").getPath());
        }
        return paths;
    }
}
