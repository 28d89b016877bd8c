/*
 * Drives the app's post screens end to end in Robolectric, from the signed-out state `seed` leaves
 * to stored rows checked in the Bmob store. Each test signs the author in, publishes through the
 * real post screen, and for most tests signs out and signs the viewer in before acting on the feed
 * or the post's detail screen. The helpers keep one piece of shared state, `request`, which
 * `openForResult` sets and `returnResult` reads, so each activity opened for a result must be
 * answered before the next one is opened. Checks read either visible texts on screen or rows
 * fetched back through `AppDriver`.
 */
package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsTags;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.ui.activity.PostActivity;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.ui.activity.UserPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Posts: publishing a photo post, opening one from the home feed, liking, rating, commenting,
 * following its author, the author's page and sharing. The author and a viewer sign up as the
 * app's sign-up does; the gallery holds two photos; one activity (promotion) is running.
 */
@RunWith(RobolectricTestRunner.class)
// Real pixels: the seeded photos are true PNGs, decoded for the share thumbnail.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostJobsTest {

    /**
     * Author's phone number, passed as the user name to `driver.signIn`; every test signs in with
     * it and `PASSWORD`.
     */
    private static final String AUTHOR = "13800000001";
    /**
     * Viewer's phone number; only the viewer likes, comments, follows, rates or shares in these
     * tests.
     */
    private static final String VIEWER = "13800000002";
    private static final String PASSWORD = "pass1234";

    /**
     * A fresh driver per test instance; `follow` and `current` track which activity is in front
     * for the whole test.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * Absolute paths of the three seeded PNGs: the first two are the gallery's contents, the third
     * is used only as avatar and baby photo at sign-up.
     */
    private final List<String> galleryPhotos = new ArrayList<>();

    @Before
    public void seed() throws Exception {
        // The order matters: indexes 0 and 1 become gallery photos, and `register` reads index 2.
        for (String name : new String[]{"park.png", "cake.png", "head.png"}) {
            galleryPhotos.add(AppDriver.photo(name).getPath());
        }
        // Any query the photo picker makes to the media store is answered by `Gallery`, which
        // always lists just the first two paths.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(galleryPhotos.subList(0, 2)));
        register(AUTHOR, "小明妈妈", "小明");
        register(VIEWER, "朵朵爸爸", "朵朵");
        // Seeds one running promotion, so the activities list exists for
        // `rateActivityEntryOnceFromItsPostScreen` and the concurrent-rating test.
        AppDriver.promotion();
    }

    /** Signs up as the app's sign-up does (avatar, nickname, one baby); nobody is signed in after. */
    private void register(String phone, String nickName, String babyName) {
        // The same local photo serves as the parent's avatar and as the baby's photo.
        UserServiceImpl.getInstance().register(AppDriver.app(), galleryPhotos.get(2), nickName, new Date(), "妈妈",
                galleryPhotos.get(2), babyName, new Date(), phone, PASSWORD, AppDriver.failOnError());
        // Gives the asynchronous sign-up time to finish before signing out; `failOnError` makes a
        // failed sign-up fail the test.
        AppDriver.idle(100);
        // Leaves nobody signed in, so the next `register` or `driver.signIn` starts from a
        // signed-out app.
        BmobUser.logOut(AppDriver.app());
    }

    @Test
    public void publishPhotoPostWithTagsAndPlaceShowsInNewestFeed() {
        // Only the author acts in this test; no viewer is signed in.
        Activity main = driver.signIn(AUTHOR, PASSWORD);
        Activity post = openPostScreen(main);
        ((EditText) post.findViewById(R.id.edit_post_content)).setText("今天在公园");
        // Picks both gallery photos, so the saved post must carry two images.
        pickPhotos(post, 0, 1);

        // The tag screen is opened for a result; the tags come back through `returnResult` into
        // `post`.
        Activity tags = openForResult(post.findViewById(R.id.btn_add_tag));
        ((EditText) tags.findViewById(R.id.edit_add_tag)).setText("公园，春天");
        // Finishing the tag screen sets its result, which `returnResult` then hands to the post
        // screen.
        shadowOf(tags).clickMenuItem(R.id.menu_finish);
        returnResult(post);

        Activity place = openForResult(post.findViewById(R.id.btn_select_location));
        ((EditText) place.findViewById(R.id.edit_search_location)).setText("人民公园");
        // Lets the place search answer before the first result row is read; with no result,
        // `findViewHolderForAdapterPosition(0)` is null and the click throws.
        AppDriver.idle(500);
        RecyclerView pois = place.findViewById(R.id.recyclerview_pois);
        pois.findViewHolderForAdapterPosition(0).itemView.performClick();
        returnResult(post);

        // Publishing returns to the main screen, which `driver.follow` must report as the same
        // `main` activity.
        shadowOf(post).clickMenuItem(R.id.menu_finish);
        assertEquals(main, driver.follow());
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());

        // `onlyPost` also checks that this publish made exactly one post.
        Posts saved = onlyPost();
        assertEquals("今天在公园", saved.Content);
        assertEquals("人民公园", saved.Place.Name);
        // The `Images` relation holds one row per picked photo: 2 here.
        assertEquals(2, AppDriver.related("Images", saved, new AppDriver.Rows<MediaFile>() {}).size());
        List<String> tagNames = new ArrayList<>();
        for (PostsTags tag : AppDriver.related("Tags", saved, new AppDriver.Rows<PostsTags>() {})) {
            tagNames.add(tag.Name);
        }
        // `containsAll` accepts extra tags; it only requires that both entered names were stored.
        assertTrue(tagNames.containsAll(Arrays.asList("公园", "春天")));

        RecyclerView feed = newestFeed(main);
        assertEquals(1, feed.getAdapter().getItemCount());
        List<String> row = AppDriver.visibleTexts(feed.getChildAt(0));
        assertTrue(row.toString(), row.contains("小明妈妈"));
        // The row must show a `2`, matching the two photos picked above.
        assertTrue(row.toString(), row.contains("2"));
    }

    @Test
    public void openPostFromNewestFeedShowsAuthorTextPhotosAndCounts() {
        // The author's post has one photo, because `publish` picks only gallery index 0.
        Activity detail = openAuthorsPostAsViewer();
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        // Fresh post: zero likes, zero comments, and the follow button still in its not-followed
        // label.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小明妈妈", "今天在公园", "0 人喜欢", "0 人评论", "关注")));
        RecyclerView photos = detail.findViewById(R.id.recyclerview_post_photo);
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void likeOnPostScreenAddsViewerToLikersAndSecondTapTakesItBack() {
        Activity detail = openAuthorsPostAsViewer();
        // Liking goes to the store asynchronously; the idle below lets the liker heads and the
        // `Likers` relation update.
        detail.findViewById(R.id.img_like).performClick();
        AppDriver.idle(100);
        RecyclerView likerHeads = detail.findViewById(R.id.recyclerview_lovers);
        // One tap adds one head, the viewer's; `likers` checks the same thing in the stored
        // relation.
        assertEquals(1, likerHeads.getAdapter().getItemCount());
        assertEquals(Arrays.asList("朵朵爸爸"), likers());

        // A second tap on the same icon reverses the like: no heads on screen and an empty
        // `Likers` relation.
        detail.findViewById(R.id.img_like).performClick();
        AppDriver.idle(100);
        assertEquals(0, likerHeads.getAdapter().getItemCount());
        assertTrue(likers().isEmpty());
    }

    @Test
    public void likeFromNewestFeedAddsViewerToLikers() {
        Activity main = publishAsAuthorThenSignInAsViewer(false);
        RecyclerView feed = newestFeed(main);
        // The like button in the first feed row, which is the author's only post.
        feed.getChildAt(0).findViewById(R.id.btn_water_fall_single_like).performClick();
        AppDriver.idle(100);
        assertEquals(Arrays.asList("朵朵爸爸"), likers());
    }

    @Test
    public void commentFromFeedDialogOpensPostAtItsComments() {
        Activity main = publishAsAuthorThenSignInAsViewer(false);
        RecyclerView feed = newestFeed(main);
        // The comment button on the feed row opens a comment dialog inside the newest-feed
        // fragment; the idle lets it appear.
        feed.getChildAt(0).findViewById(R.id.btn_send_comment).performClick();
        AppDriver.idle(500);
        View dialog = commentDialog(main);
        // Sending with the input still empty is refused with a toast and leaves the feed screen in
        // front.
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.edit_comment_content)).setText("好可爱");
        dialog.findViewById(R.id.btn_send).performClick();
        // A successful send opens the post's detail screen, which must then show the comment count
        // of 1, the comment and the commenter.
        Activity detail = driver.follow();
        assertEquals(PostDetailActivity.class, detail.getClass());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1 人评论", "好可爱", "朵朵爸爸")));
    }

    @Test
    public void commentOnPostScreenIsListedAndEmptyOneRefused() {
        Activity detail = openAuthorsPostAsViewer();
        EditText input = detail.findViewById(R.id.edit_input_comment);
        // Whitespace only: two spaces must be refused like an empty comment.
        input.setText("  ");
        detail.findViewById(R.id.btn_send_comment).performClick();
        AppDriver.idle(100);
        assertEquals("评论不能为空哦", ShadowToast.getTextOfLatestToast());

        input.setText("宝宝真棒");
        detail.findViewById(R.id.btn_send_comment).performClick();
        AppDriver.idle(100);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A sent comment clears the input, ready for the next one.
        assertEquals("", input.getText().toString());

        input.setText("笑得真甜");
        detail.findViewById(R.id.btn_send_comment).performClick();
        AppDriver.idle(100);
        List<String> texts = AppDriver.visibleTexts(detail.findViewById(R.id.recyclerview_post_comment));
        // After a second comment the first is listed exactly once, so reloading the list after a
        // send does not add the old comments again.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "宝宝真棒"));
        assertTrue(texts.toString(), texts.contains("笑得真甜"));
    }

    @Test
    public void followAuthorFromPostScreenThenUnfollow() {
        Activity detail = openAuthorsPostAsViewer();
        // Following the author switches the button label and adds the author to the viewer's
        // `Followings`; the second tap below undoes both.
        detail.findViewById(R.id.btn_follow).performClick();
        AppDriver.idle(100);
        assertEquals("已关注", AppDriver.text(detail, R.id.btn_follow));
        assertEquals(Arrays.asList("小明妈妈"), followingsOfViewer());

        detail.findViewById(R.id.btn_follow).performClick();
        AppDriver.idle(100);
        assertEquals("关注", AppDriver.text(detail, R.id.btn_follow));
        assertTrue(followingsOfViewer().isEmpty());
    }

    @Test
    public void authorHeadOpensAuthorsPage() {
        Activity detail = openAuthorsPostAsViewer();
        // Tapping the author's avatar on the post opens the author's user page.
        detail.findViewById(R.id.img_post_userhead).performClick();
        Activity page = driver.follow();
        assertEquals(UserPageActivity.class, page.getClass());
        List<String> texts = AppDriver.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("小明妈妈"));
    }

    @Test
    public void rateActivityEntryOnceFromItsPostScreen() {
        Activity main = publishAsAuthorThenSignInAsViewer(true);
        // Row 0 of the activities list is the promotion header, row 1 the first entry published
        // and row 2 the second, the one with `六一快乐`.
        RecyclerView entries = list(main.findViewById(R.id.recyclerview_tu_aty));
        entries.getChildAt(2).performClick();
        Activity detail = driver.follow();
        assertEquals(PostDetailActivity.class, detail.getClass());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rank_layout).getVisibility());
        // Before rating, the entry's score is 0 and the rating bar is shown.
        assertEquals("小明 当前的童颜分为：0，请为 小明 打分吧", AppDriver.text(detail, R.id.tv_current_rank2));

        // Rating 4 adds 4 to `LikeCount`: 0 + 4 = 4; the bar is hidden and the text now says the
        // viewer has already rated.
        detail.findViewById(R.id.btn_score_4).performClick();
        AppDriver.idle(100);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.rank_layout).getVisibility());
        assertEquals("小明 当前的童颜分为：4，您已为 小明 打过分啦~", AppDriver.text(detail, R.id.tv_current_rank2));
        BmobQuery<Posts> rated = new BmobQuery<>();
        rated.addWhereEqualTo("Content", "六一快乐");
        Posts saved = AppDriver.find(rated, new AppDriver.Rows<Posts>() {}).get(0);
        assertEquals(4, saved.LikeCount);
        // Each element of `Raters` maps a rater's object id to the score given; the viewer's is
        // the first and only one, holding 4.
        assertEquals(Integer.valueOf(4), saved.Raters.get(0).get(BmobUser.getCurrentUser(AppDriver.app(), _User.class).getObjectId()));
    }

    @Test
    public void aRatingSavedByAnotherParentWhileThePostIsOpenIsKeptAndLeavingAtOnceEndsCleanly() {
        Activity main = publishAsAuthorThenSignInAsViewer(true);
        list(main.findViewById(R.id.recyclerview_tu_aty)).getChildAt(2).performClick();
        Activity detail = driver.follow();
        BmobQuery<Posts> entry = new BmobQuery<>();
        entry.addWhereEqualTo("Content", "六一快乐");
        // Writes another parent's rating straight to the store after the detail screen has loaded,
        // so the screen's own copy is stale.
        Posts other = AppDriver.find(entry, new AppDriver.Rows<Posts>() {}).get(0);
        other.Raters = new ArrayList<>(Collections.singletonList(Collections.singletonMap("anotherParent", 5)));
        other.LikeCount = 5;
        AppDriver.update(other);

        // Taps 4 and presses the up button at once, with no idle in between, so the save and the
        // leaving overlap.
        detail.findViewById(R.id.btn_score_4).performClick();
        shadowOf(detail).clickMenuItem(android.R.id.home);
        AppDriver.idle(100);
        assertEquals(MainActivity.class, driver.follow().getClass());
        Posts saved = AppDriver.find(entry, new AppDriver.Rows<Posts>() {}).get(0);
        // The stored row must keep the other parent's rating: 5 + 4 = 9 likes and two entries in
        // `Raters`.
        assertEquals(9, saved.LikeCount);
        assertEquals(2, saved.Raters.size());
    }

    @Test
    public void shareToWeChatIsAnsweredAsShared() throws Exception {
        Activity detail = openAuthorsPostAsViewer();
        detail.findViewById(R.id.rl_share).performClick();
        AppDriver.idle(100);
        // The share choices are read from the latest dialog shown after tapping the share area.
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        share.findViewById(R.id.btn_share_to_wechat).performClick();
        // The thumbnail is decoded on the image loader's own threads.
        for (int i = 0; i < 100 && shadowOf(detail).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            AppDriver.idle(20);
        }
        // The started activity is brought to the front; on return the post screen must show the
        // share-succeeded toast.
        driver.follow();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToWeiboComesBackToThePostScreen() {
        Activity detail = openAuthorsPostAsViewer();
        detail.findViewById(R.id.rl_share).performClick();
        AppDriver.idle(100);
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        share.findViewById(R.id.btn_share_to_weibo).performClick();
        // The Weibo share answers with an intent aimed at `PostDetailActivity` itself.
        Intent answer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), answer.getComponent().getClassName());
        // Delivers that intent to the already open detail screen as a new intent, the way the
        // system does for an activity that is reused.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(detail, answer);
        AppDriver.idle(100);
        // The intent must be handled in place, so the same detail screen stays in front and
        // nothing new is opened.
        assertEquals(detail, driver.current());
    }

    // ------------------------------------------------------------------ helpers

    /** The author publishes a photo post, signs out, and the viewer signs in: main screen. */
    private Activity publishAsAuthorThenSignInAsViewer(boolean joinActivity) {
        Activity main = driver.signIn(AUTHOR, PASSWORD);
        // With `isJoinAty` the post screen opens straight from an intent and shows its join
        // dialog; otherwise it is opened through the main screen's post button.
        publish(joinActivity ? driver.open(new Intent(main, PostActivity.class).putExtra("isJoinAty", true))
                : openPostScreen(main), "今天在公园");
        if (joinActivity) {
            // The activities list opens entries from its second one on (TUAtyFragment:67).
            publish(driver.open(new Intent(main, PostActivity.class).putExtra("isJoinAty", true)), "六一快乐");
        }
        // Signing out directly, not through the UI; `driver.signIn` then starts the viewer on a
        // fresh main screen.
        BmobUser.logOut(AppDriver.app());
        return driver.signIn(VIEWER, PASSWORD);
    }

    /** Writes and publishes a one-photo post; an activity entry is joined in its dialog first. */
    private void publish(Activity post, String text) {
        // The join dialog is present only on a post screen opened to join an activity; otherwise
        // the text is published as an ordinary post.
        Fragment join = ((FragmentActivity) post).getSupportFragmentManager().findFragmentByTag("JOIN_TU_ATY_DIALOG");
        if (join != null) {
            ((RadioButton) join.getView().findViewById(R.id.radio_btn_agree_rule_protocol)).setChecked(true);
            join.getView().findViewById(R.id.btn_join_aty).performClick();
            AppDriver.idle(100);
        }
        ((EditText) post.findViewById(R.id.edit_post_content)).setText(text);
        // One photo, gallery index 0.
        pickPhotos(post, 0);
        shadowOf(post).clickMenuItem(R.id.menu_finish);
        // Publishing must bring the caller back to the front before the toast is checked.
        driver.follow();
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the author's post from the viewer's newest feed. */
    private Activity openAuthorsPostAsViewer() {
        Activity main = publishAsAuthorThenSignInAsViewer(false);
        // Row 0 is the author's post, the only one in the newest feed.
        newestFeed(main).getChildAt(0).performClick();
        Activity detail = driver.follow();
        assertEquals(PostDetailActivity.class, detail.getClass());
        return detail;
    }

    /** Picks gallery photos in the picker opened from the post screen's add-photo tile. */
    private void pickPhotos(Activity post, int... indexes) {
        // The photo list's last adapter item is the add-photo tile, so `getItemCount() - 1`
        // targets it however many photos are already picked.
        RecyclerView photos = post.findViewById(R.id.recycler_view_post_photos);
        Activity picker = openForResult(photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView);
        GridView grid = AppDriver.findView(picker.getWindow().getDecorView(), GridView.class);
        for (int index : indexes) {
            // Each index is a position in the picker's grid, which lists the gallery's paths in
            // order.
            grid.performItemClick(null, index, index);
        }
        Toolbar bar = AppDriver.findView(picker.getWindow().getDecorView(), Toolbar.class);
        // The toolbar's first menu item confirms the selection and finishes the picker with its
        // result.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        // `returnResult` delivers the picked paths to the post screen.
        returnResult(post);
    }

    /** Switches the home tab's pager to the newest feed and returns its list. */
    private static RecyclerView newestFeed(Activity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Lets the feed load before its list is laid out.
        AppDriver.idle(500);
        return list(main.findViewById(R.id.recyclerview_tu_newest));
    }

    /** The list inside a pull-to-refresh list, laid out on a full screen. */
    private static RecyclerView list(View refreshList) {
        RecyclerView list = AppDriver.findView(refreshList, RecyclerView.class);
        // A list without measure and layout has no children, so `getChildAt` and
        // `findViewHolderForAdapterPosition` would return null; 1080 by 1920 pixels gives room for
        // the rows these tests touch.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View commentDialog(Activity main) {
        // The main screen's home fragment holds the newest-feed fragment as a child, tagged
        // `TUNewestFragment`; the comment dialog's views are looked up in that fragment's view.
        return ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MainActivity.YANZU_FRAGMENT).getChildFragmentManager()
                .findFragmentByTag("TUNewestFragment").getView();
    }

    private static Posts onlyPost() {
        BmobQuery<Posts> query = new BmobQuery<>();
        // `include` loads the `Place` pointer with the post, so `saved.Place.Name` is readable.
        query.include("Place");
        List<Posts> posts = AppDriver.find(query, new AppDriver.Rows<Posts>() {});
        // Fails if a test leaves zero posts or more than one.
        assertEquals(1, posts.size());
        return posts.get(0);
    }

    private static List<String> likers() {
        List<String> names = new ArrayList<>();
        // Lists the user names in the only post's `Likers` relation; empty once the like is taken
        // back.
        for (_User user : AppDriver.related("Likers", onlyPost(), new AppDriver.Rows<_User>() {})) {
            names.add(user.getUsername());
        }
        return names;
    }

    private static List<String> followingsOfViewer() {
        List<String> names = new ArrayList<>();
        // Gathers names across every `UserFollow` row, so one follow in the viewer's record yields
        // a one-element list.
        for (UserFollow follow : AppDriver.find(new BmobQuery<UserFollow>(), new AppDriver.Rows<UserFollow>() {})) {
            for (_User user : AppDriver.related("Followings", follow, new AppDriver.Rows<_User>() {})) {
                names.add(user.getUsername());
            }
        }
        return names;
    }

    private Activity openPostScreen(Activity main) {
        // The post button opens a chooser dialog fragment; the idle lets it attach before it is
        // looked up by tag.
        main.findViewById(R.id.btn_post).performClick();
        AppDriver.idle(500);
        View dialog = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MainActivity.DIALOG_FRAGMENT).getView();
        // The photo option of that dialog opens the post screen.
        dialog.findViewById(R.id.btn_post_photo).performClick();
        Activity post = driver.follow();
        assertEquals(PostActivity.class, post.getClass());
        return post;
    }

    /**
     * The intent of the latest activity opened for a result, kept so `returnResult` can answer the
     * matching request.
     */
    private Intent request;

    /** Clicks a view that starts an activity for a result and opens that activity. */
    private Activity openForResult(View button) {
        // The caller is read before the click, because the started activity is recorded on the
        // caller's shadow.
        Activity caller = driver.current();
        button.performClick();
        AppDriver.idle(100);
        // Fails with a null pointer if the click did not start anything for a result.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        request = started.intent;
        // Also takes this start off the plain started queue, so later reads of that queue see only
        // newer starts.
        shadowOf(caller).getNextStartedActivity();
        // The opened activity becomes `driver.current`, which `returnResult` later expects to be
        // finishing.
        return driver.open(started.intent);
    }

    /** Hands the finished activity's result back to its caller, as the system would. */
    private void returnResult(Activity caller) {
        AppDriver.idle(100);
        Activity child = driver.current();
        // The child must have finished itself, as it does after setting its result.
        assertTrue(child.isFinishing());
        ShadowActivity shadow = shadowOf(child);
        // Answers `request`, the intent saved by the latest `openForResult`, with the child's
        // result code and data.
        shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        // After the result, the caller must be the activity in front again.
        assertEquals(caller, driver.follow());
    }

    /** The device's image store, holding the photos seeded for the picker. */
    private static class Gallery extends ContentProvider {
        /**
         * The photo paths listed by every query, in the order given.
         */
        private final List<String> paths;

        Gallery(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: no type, no insert, nothing deleted or updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
