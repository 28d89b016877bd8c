/*
 * Tests the promotions tab end to end against seeded data: the signed-in parent, two entries by
 * other parents with 8 and 15 likes, and an active promotion whose `Applicants` relation holds
 * both entries. Tests act through the UI, mainly the tab's list rows, and then check the store
 * through `related` or `AppDriver` reads. `row` scrolls the tab's list to a position and returns
 * its view, with row 0 the promotion header and later rows the entries by score. `join` is the
 * shared path for taking part: agree in the join dialog, pick one photo, publish. Several tests
 * start a second `AppDriver` afterwards to reload the tab with the new entry.
 */
package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model.PromotionFeedback;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.impl.ActivityServiceImpl;
import net.evvera.android.tu.ui.activity.AtyProtocolActivity;
import net.evvera.android.tu.ui.activity.AtyRuleActivity;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.ui.activity.MyAtyActivity;
import net.evvera.android.tu.ui.activity.MyAtyDetailActivity;
import net.evvera.android.tu.ui.activity.PostActivity;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.ui.dialog.CurrentAtyRankingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The activities (promotions) tab: a promotion seeded as the console would, with two entries by
 * other parents, and a signed-in parent who has not joined yet.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {

    private final AppDriver driver = new AppDriver();
    /**
     * The signed-in parent's account; its object id is the key checked in `Raters`.
     */
    private _User me;
    private Promotions promotion;
    /**
     * Entry seeded with 8 likes, ranked second, shown at row 2.
     */
    private Posts doudou;
    /**
     * Entry seeded with 15 likes, ranked first, shown at row 1.
     */
    private Posts lele;

    @Before
    public void seed() throws Exception {
        me = account("13800000000", "小明妈妈", "pass1234");
        doudou = entry(account("13700000000", "朵朵妈妈", "ent12345"), 8);
        lele = entry(account("13600000000", "乐乐爸爸", "ent12345"), 15);
        // Starts from the promotion `AppDriver` seeds, then adds the explanation image, marks it
        // active and relates both entries.
        promotion = AppDriver.promotion();
        promotion.Explanation = AppDriver.upload(AppDriver.photo("explanation.png"));
        promotion.Active = true;
        promotion.Applicants = new BmobRelation();
        promotion.Applicants.add(doudou);
        promotion.Applicants.add(lele);
        // Saves the promotion's new fields and its relation change in one update.
        AppDriver.update(promotion);
    }

    @Test
    public void tabShowsThePromotionWithItsEntriesRankedByScore() {
        Activity main = driver.signIn("13800000000", "pass1234");
        List<String> header = AppDriver.visibleTexts(row(main, 0));
        assertTrue(header.contains("六一宝贝秀"));
        assertTrue(header.contains("参加活动"));
        // The header counts two participants, the two seeded entries.
        assertTrue(header.contains("2人"));
        assertEquals("乐乐爸爸", AppDriver.text(row(main, 1), R.id.tv_post_owner_name));
        // Rows are ordered by score: 15 at row 1 ahead of 8 at row 2, and the top row shows a rank
        // marker.
        assertEquals("童颜分：15", AppDriver.text(row(main, 1), R.id.tv_score));
        assertEquals(View.VISIBLE, row(main, 1).findViewById(R.id.img_rank_num).getVisibility());
        assertEquals("朵朵妈妈", AppDriver.text(row(main, 2), R.id.tv_post_owner_name));
    }

    @Test
    public void joiningWithAPostPutsItInThePromotion() throws Exception {
        join(driver.signIn("13800000000", "pass1234"), "小明的第一张照片");

        List<String> entries = new ArrayList<>();
        for (Posts post : related("Applicants", new AppDriver.Rows<Posts>() {})) {
            // `related` includes `Author`, so the author's user name is readable; `IsPromote` must
            // be true for a joined entry.
            entries.add(post.Author.getUsername() + ":" + post.Content + ":" + post.IsPromote);
        }
        assertTrue(entries.toString(), entries.contains("小明妈妈:小明的第一张照片:true"));
        // A new driver relaunches the main screen, so the tab reloads with the new entry.
        Activity main = new AppDriver().launch();
        // With 0 likes the new entry ranks after 15 and 8, at row 3.
        assertEquals("小明妈妈", AppDriver.text(row(main, 3), R.id.tv_post_owner_name));
        // Once joined, the header's join button turns into the leave-message button.
        assertEquals("留言", AppDriver.text(row(main, 0), R.id.btn_join_aty));
    }

    @Test
    public void joinNeedsTheAgreementAndRefusingLeaves() {
        driver.signIn("13800000000", "pass1234").findViewById(R.id.btn_join_aty).performClick();
        PostActivity post = (PostActivity) driver.follow();
        DialogFragment dialog = joinDialog(post);

        // Joining without ticking the agreement is refused with a toast, and the post screen stays
        // out of join mode.
        dialog.getView().findViewById(R.id.btn_join_aty).performClick();
        assertEquals("请先阅读并同意我们的协议哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isJoinAty);

        // Refusing closes the post screen and returns to the main screen.
        dialog.getView().findViewById(R.id.btn_refuse).performClick();
        assertEquals(MainActivity.class, driver.follow().getClass());
    }

    @Test
    public void myRankShowsWhenMyEntryComesIntoView() throws Exception {
        // A fresh relation carrying two add operations, so the update adds two entries with 3 and
        // 1 likes next to the seeded ones.
        promotion.Applicants = new BmobRelation();
        promotion.Applicants.add(entry(account("13500000000", "果果妈妈", "ent12345"), 3));
        promotion.Applicants.add(entry(account("13400000000", "豆豆妈妈", "ent12345"), 1));
        AppDriver.update(promotion);
        join(driver.signIn("13800000000", "pass1234"), "小明的照片");
        AppDriver again = new AppDriver();
        // With scores 15, 8, 3, 1 and the new entry's 0, the parent's entry is fifth.
        Activity main = again.launch();

        // Scrolls far enough to bring the last row, the parent's entry, into view; that is what
        // shows the ranking dialog.
        list(main).scrollBy(0, 10000);
        AppDriver.idle(100);

        FragmentManager fragments = tab(main).getFragmentManager();
        // The ranking dialog is added to the activities tab's fragment manager under its own tag.
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(CurrentAtyRankingDialog.TAG);
        assertNotNull("ranking dialog", dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("当前排名为：5", AppDriver.text(dialog.getView(), R.id.tv_current_ranking));
    }

    @Test
    public void leavingAMessageSavesItForTheOrganiser() throws Exception {
        join(driver.signIn("13800000000", "pass1234"), "小明的照片");
        AppDriver again = new AppDriver();
        AppCompatActivity main = (AppCompatActivity) again.launch();
        // After joining, the header's button opens the leave-message dialog instead of the join
        // screen.
        row(main, 0).findViewById(R.id.btn_join_aty).performClick();
        AppDriver.idle(10);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ATY_LEAVE_MSG_DIALOG");

        // Sending an empty message is refused with a toast and nothing is saved.
        dialog.getView().findViewById(R.id.btn_send).performClick();
        AppDriver.idle(10);
        assertEquals("留言不能为空哦~", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.getView().findViewById(R.id.edit_content)).setText("什么时候公布结果？");
        dialog.getView().findViewById(R.id.btn_send).performClick();
        AppDriver.idle(100);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // The message is stored in the promotion's `Feedbacks` relation with the parent as author.
        List<PromotionFeedback> feedback = related("Feedbacks", new AppDriver.Rows<PromotionFeedback>() {});
        assertEquals(1, feedback.size());
        assertEquals("什么时候公布结果？", feedback.get(0).Comment);
        assertEquals("小明妈妈", feedback.get(0).Author.getUsername());
    }

    @Test
    public void ratingAnEntryAddsToItsScore() {
        Activity main = driver.signIn("13800000000", "pass1234");
        View row = row(main, 2);
        // Tapped twice; only the first counts, so the stored score rises just once.
        row.findViewById(R.id.btn_score_3).performClick();
        row.findViewById(R.id.btn_score_3).performClick();
        AppDriver.idle(100);

        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        // After a rating, the row hides its rating bar but keeps its space.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.rank_layout).getVisibility());
        Posts saved = AppDriver.get(doudou.getObjectId(), new AppDriver.Row<Posts>() {});
        // 8 + 3 = 11, with one rater: the parent, who gave 3.
        assertEquals(11, saved.LikeCount);
        assertEquals(1, saved.Raters.size());
        assertEquals(Integer.valueOf(3), saved.Raters.get(0).get(me.getObjectId()));
    }

    @Test
    public void aRatingSavedByAnotherParentAfterTheTabLoadedIsKept() {
        Activity main = driver.signIn("13800000000", "pass1234");
        View row = row(main, 2);
        // Another parent's rating is written to the store after the tab has loaded its copy of the
        // entry.
        Posts other = AppDriver.get(doudou.getObjectId(), new AppDriver.Row<Posts>() {});
        other.Raters = new ArrayList<>();
        other.Raters.add(Collections.singletonMap(lele.Author.getObjectId(), 5));
        other.LikeCount = 13;
        AppDriver.update(other);

        row.findViewById(R.id.btn_score_3).performClick();
        AppDriver.idle(100);
        Posts saved = AppDriver.get(doudou.getObjectId(), new AppDriver.Row<Posts>() {});
        // The tap builds on the stored row: 13 + 3 = 16, with both ratings kept.
        assertEquals(16, saved.LikeCount);
        assertEquals(2, saved.Raters.size());
    }

    @Test
    public void anEntryIRatedShowsNoRatingBar() {
        lele.Raters = new ArrayList<>();
        // A rating by the parent already stored on the top entry.
        lele.Raters.add(Collections.singletonMap(me.getObjectId(), 4));
        AppDriver.update(lele);
        Activity main = driver.signIn("13800000000", "pass1234");
        // Only the entry the parent has rated hides its rating bar; the other still shows it.
        assertEquals(View.INVISIBLE, row(main, 1).findViewById(R.id.rank_layout).getVisibility());
        assertEquals(View.VISIBLE, row(main, 2).findViewById(R.id.rank_layout).getVisibility());
    }

    @Test
    public void commentingOnAnEntryOpensItAtTheComments() {
        Activity main = driver.signIn("13800000000", "pass1234");
        row(main, 2).findViewById(R.id.btn_send_comment).performClick();
        AppDriver.idle(10);
        // The comment dialog is added to the activities tab's fragment manager.
        DialogFragment dialog = (DialogFragment) tab(main).getFragmentManager().findFragmentByTag("SEND_COMMENT_DIALOG");
        ((EditText) dialog.getView().findViewById(R.id.edit_comment_content)).setText("好可爱！");
        dialog.getView().findViewById(R.id.btn_send).performClick();
        AppDriver.idle(100);

        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        Activity detail = driver.follow();
        assertEquals(PostDetailActivity.class, detail.getClass());
        // The detail screen is opened with the commented entry's object id in `postID`.
        assertEquals(doudou.getObjectId(), detail.getIntent().getStringExtra("postID"));
        BmobQuery<PostsComments> query = new BmobQuery<>();
        // Reads the entry's `Comments` relation; the one comment must be the text just sent.
        query.addWhereRelatedTo("Comments", new BmobPointer(doudou));
        query.include("Author");
        List<PostsComments> comments = AppDriver.find(query, new AppDriver.Rows<PostsComments>() {});
        assertEquals(1, comments.size());
        assertEquals("好可爱！", comments.get(0).Comment);
    }

    @Test
    public void theRulesPageShowsThePromotionsRuleImage() {
        Activity main = driver.signIn("13800000000", "pass1234");
        // Tapping the header opens the rules page with the promotion's rule image URL.
        row(main, 0).performClick();
        Activity rules = driver.follow();

        assertEquals(AtyRuleActivity.class, rules.getClass());
        assertEquals(promotion.PromotionRule.getFileUrl(rules), rules.getIntent().getStringExtra("ruleImgUrl"));
        assertNotNull(((ImageView) rules.findViewById(R.id.img_aty_rule)).getDrawable());

        // Finishing the rules page brings back the main screen; the rules are then opened a second
        // time, from the join dialog.
        rules.finish();
        driver.follow().findViewById(R.id.btn_join_aty).performClick();
        joinDialog((PostActivity) driver.follow()).getView().findViewById(R.id.btn_aty_rule).performClick();
        rules = driver.follow();
        assertEquals(AtyRuleActivity.class, rules.getClass());
        assertNotNull(((ImageView) rules.findViewById(R.id.img_aty_rule)).getDrawable());
    }

    @Test
    public void aPromotionWithNoEntriesYetCanBeJoined() throws Exception {
        // A fresh relation carrying remove operations for both seeded entries, so the update
        // leaves `Applicants` empty.
        promotion.Applicants = new BmobRelation();
        promotion.Applicants.remove(doudou);
        promotion.Applicants.remove(lele);
        AppDriver.update(promotion);

        join(driver.signIn("13800000000", "pass1234"), "第一个参加");
        // After joining, the relation holds just the new entry.
        assertEquals(1, related("Applicants", new AppDriver.Rows<Posts>() {}).size());
    }

    @Test
    public void theProtocolOpensFromTheTabAndFromTheJoinDialog() {
        AppCompatActivity main = (AppCompatActivity) driver.signIn("13800000000", "pass1234");
        // From the tab, the protocol opens as a dialog fragment; the close button must dismiss it.
        row(main, 0).findViewById(R.id.btn_aty_protocol).performClick();
        AppDriver.idle(10);
        DialogFragment protocol = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TU_ATY_DIALOG");
        assertTrue(protocol.getDialog().isShowing());
        protocol.getView().findViewById(R.id.btn_close_aty_protocol).performClick();
        AppDriver.idle(10);
        assertTrue(protocol.isRemoving() || !protocol.isAdded());

        row(main, 0).findViewById(R.id.btn_join_aty).performClick();
        PostActivity post = (PostActivity) driver.follow();
        // From the join dialog, the protocol opens as its own activity, whose close button returns
        // to the post screen.
        joinDialog(post).getView().findViewById(R.id.btn_aty_protocol).performClick();
        Activity page = driver.follow();
        assertEquals(AtyProtocolActivity.class, page.getClass());
        page.findViewById(R.id.btn_close_aty_protocol).performClick();
        assertEquals(PostActivity.class, driver.follow().getClass());
    }

    @Test
    public void myActivitiesListTheJoinedPromotionAndMyEntry() throws Exception {
        // A different account visits My activities first and then signs out, before the parent
        // joins.
        Activity organiser = driver.signIn("13900000000", "org12345");
        organiser.findViewById(R.id.rb_mycenter).performClick();
        AppDriver.idle(10);
        organiser.findViewById(R.id.btn_my_activities).performClick();
        driver.follow().finish();
        driver.signOut(driver.follow());
        join(driver.signIn("13800000000", "pass1234"), "小明的照片");
        Activity main = driver.current();
        main.findViewById(R.id.rb_mycenter).performClick();
        AppDriver.idle(10);
        main.findViewById(R.id.btn_my_activities).performClick();
        Activity mine = driver.follow();
        assertEquals(MyAtyActivity.class, mine.getClass());
        RecyclerView list = mine.findViewById(R.id.recyclerview_my_activity);
        // The parent's list shows exactly one promotion, the one just joined.
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Activity detail = driver.follow();
        assertEquals(MyAtyDetailActivity.class, detail.getClass());
        assertEquals("小明妈妈", AppDriver.text(detail.getWindow().getDecorView(), R.id.tv_post_owner_name));
        // The entry detail shows one photo and a score of 0, as a fresh entry has no ratings.
        assertEquals("1", AppDriver.text(detail.getWindow().getDecorView(), R.id.tv_photo_num_of_post));
        assertEquals("0", AppDriver.text(detail.getWindow().getDecorView(), R.id.tv_score));
    }

    // ---- steps ----

    /** Joins the promotion from the tab: agrees in the dialog, picks one photo and publishes. */
    private void join(Activity main, String content) throws Exception {
        // The header's join button opens the post screen, which shows the join dialog at once.
        row(main, 0).findViewById(R.id.btn_join_aty).performClick();
        PostActivity post = (PostActivity) driver.follow();
        DialogFragment dialog = joinDialog(post);
        ((RadioButton) dialog.getView().findViewById(R.id.radio_btn_agree_rule_protocol)).setChecked(true);
        dialog.getView().findViewById(R.id.btn_join_aty).performClick();
        AppDriver.idle(10);
        // Agreeing and joining puts the post screen in join mode.
        assertTrue(post.isJoinAty);

        ((EditText) post.findViewById(R.id.edit_post_content)).setText(content);
        RecyclerView photos = post.findViewById(R.id.recycler_view_post_photos);
        // The last child of the photo list is the add-photo tile; `answerPicker` answers the
        // picker with a separate photo, not a gallery one.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        AppDriver.answerPicker(post, AppDriver.photo("mine.png"));
        shadowOf(post).clickMenuItem(R.id.menu_finish);
        AppDriver.idle(100);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        // Publishing returns to the main screen.
        assertEquals(MainActivity.class, driver.follow().getClass());
    }

    private static DialogFragment joinDialog(AppCompatActivity post) {
        return (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("JOIN_TU_ATY_DIALOG");
    }

    private static Fragment tab(Activity main) {
        // Searches the home fragment's children for the one whose view holds the activities list;
        // throws `AssertionError` when none does.
        FragmentManager fragments = ((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MainActivity.YANZU_FRAGMENT).getChildFragmentManager();
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.recyclerview_tu_aty) != null) {
                return fragment;
            }
        }
        throw new AssertionError("no activities tab");
    }

    private static RecyclerView list(Activity main) {
        // The tab's list view is a container whose first child is the `RecyclerView` itself.
        return (RecyclerView) ((android.view.ViewGroup) main.findViewById(R.id.recyclerview_tu_aty)).getChildAt(0);
    }

    /** The row at an adapter position of the activities tab, scrolled into view. */
    private static View row(Activity main, int position) {
        RecyclerView list = list(main);
        // Scrolls and idles so the row at `position` is bound; an unbound position makes
        // `findViewHolderForAdapterPosition` null and the call throws.
        list.scrollToPosition(position);
        AppDriver.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // ---- console seeding and cloud reads ----

    /** An account as registration leaves it: with an avatar. */
    private static _User account(String phone, String nickName, String password) {
        return AppDriver.withAvatar(AppDriver.account(phone, nickName, password));
    }

    /** An entry posted earlier by another parent. */
    private static Posts entry(_User author, int likes) {
        Posts post = new Posts();
        post.Author = author;
        // The entry's text is the author's user name followed by a fixed suffix; `IsPromote` marks
        // it as a promotion entry.
        post.Content = author.getUsername() + "的照片";
        post.LikeCount = likes;
        post.IsPromote = true;
        // Saved before it is added to `Applicants`, so the relation can point at a stored row.
        AppDriver.save(post);
        return post;
    }

    private <T> List<T> related(String key, AppDriver.Rows<T> rows) {
        BmobQuery<T> query = new BmobQuery<>();
        // Reads rows related to the promotion under `key`, with `Author` loaded so callers can
        // read the author's user name.
        query.addWhereRelatedTo(key, new BmobPointer(promotion));
        query.include("Author");
        return AppDriver.find(query, rows);
    }
}
