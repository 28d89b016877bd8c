/*
 * Robolectric tests for following other users: the followings, followers and friends lists, the
 * counts on the me tab, and a user's page with its follow button. Four accounts with avatars are
 * seeded before each test, and follows() writes the cloud rows the app keeps for a follow: one
 * UserFollow per follower and one UserFans per idol. Tests then reach the screens from the me tab,
 * the newest feed or notifications, and check both the row texts and the relations read back
 * through followingsOf and fansOf.
 */
package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.UserFans;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.ui.activity.FollowersActivity;
import net.evvera.android.tu.ui.activity.FollowingsActivity;
import net.evvera.android.tu.ui.activity.FriendsActivity;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.ui.activity.UserPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    /**
     * Every seeded account shares PASSWORD, and tests sign in as ME.
     */
    private static final String ME = "13800000001";
    private static final String PASSWORD = "pass1234";

    private final AppDriver driver = new AppDriver();
    private _User me;
    private _User lily;
    private _User tom;
    private _User sam;

    @Before
    public void seed() {
        AppDriver.promotion();
        me = person(ME, "小明妈妈");
        lily = person("13800000002", "莉莉爸爸");
        tom = person("13800000003", "汤姆妈妈");
        sam = person("13800000004", "山姆爸爸");
    }

    // ---- jobs ----

    @Test
    public void followingsFromMeTabListWhomIFollowAndUnfollowDropsTheRow() {
        // Two follows by the same follower leave one UserFollow row that links both users.
        follows(me, lily);
        follows(me, tom);
        Activity followings = openFromMeTab(R.id.btn_followings);
        assertEquals(FollowingsActivity.class, followings.getClass());
        RecyclerView rows = followings.findViewById(R.id.recyclerview_friends);
        // Rows are listed in the order the app shows them.
        assertEquals(Arrays.asList("莉莉爸爸", "汤姆妈妈"), names(rows));

        // The same RecyclerView object is read again after the tap, and the unfollowed row is gone
        // from it.
        rowOf(rows, "莉莉爸爸").findViewById(R.id.btn_cancel_follow).performClick();
        AppDriver.idle(100);

        assertEquals(Arrays.asList("汤姆妈妈"), names(rows));
        // Unfollowing also removes the link from the stored Followings relation.
        assertEquals(Arrays.asList("汤姆妈妈"), followingsOf(me));
    }

    @Test
    public void followersFromMeTabListMyFollowersAndFollowBackFollowsThem() {
        follows(lily, me);
        // me follows tom but not lily, so lily's row should offer a follow.
        follows(me, tom);
        Activity followers = openFromMeTab(R.id.btn_followers);
        assertEquals(FollowersActivity.class, followers.getClass());
        RecyclerView rows = followers.findViewById(R.id.recyclerview_followers);
        assertEquals(Arrays.asList("莉莉爸爸"), names(rows));
        TextView button = rowOf(rows, "莉莉爸爸").findViewById(R.id.btn_cancel_follow);
        assertEquals("关注", button.getText().toString());

        button.performClick();
        AppDriver.idle(100);

        assertEquals("取消关注", button.getText().toString());
        // Following back adds lily to me's existing Followings next to tom, and adds me to lily's
        // Fans.
        assertEquals(Arrays.asList("莉莉爸爸", "汤姆妈妈"), followingsOf(me));
        assertEquals(Arrays.asList("小明妈妈"), fansOf(lily));
    }

    @Test
    public void meTabShowsHowManyIFollowAndHowManyFollowMe() {
        follows(me, lily);
        follows(lily, me);
        follows(tom, me);
        Activity main = meTab();
        // One person followed by me against two following me.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_following)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_followers)).getText().toString());
    }

    @Test
    public void postAuthorOpensTheirPageWithPostsCountsAndAFollowButtonThatFollows() {
        follows(lily, tom);
        follows(lily, sam);
        post(lily, "莉莉的新衣服");
        Activity main = driver.signIn(ME, PASSWORD);
        ViewPager pager = main.findViewById(R.id.viewpage_main);
        // Switches pages through the ViewPager directly instead of tapping a tab, then waits for
        // the feed to load.
        pager.setCurrentItem(1);
        AppDriver.idle(3000);
        RecyclerView feed = AppDriver.findView(pager.findViewById(R.id.recyclerview_tu_newest), RecyclerView.class);
        // Position 0 is lily's post, the only post in the feed.
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = driver.follow();
        detail.findViewById(R.id.img_post_userhead).performClick();
        Activity page = driver.follow();

        assertEquals(UserPageActivity.class, page.getClass());
        assertEquals("莉莉爸爸", text(page, R.id.tv_user_name));
        assertEquals("2", text(page, R.id.tv_following));
        assertEquals("0", text(page, R.id.tv_followers));
        // Two items for lily's single post: the header and the post.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerview_user_page_list)).getAdapter().getItemCount());
        // me does not follow lily yet, so the button offers to follow.
        assertEquals("关注", text(page, R.id.btn_follow));

        page.findViewById(R.id.btn_follow).performClick();
        AppDriver.idle(100);

        assertEquals("已关注", text(page, R.id.btn_follow));
        assertEquals(Arrays.asList("莉莉爸爸"), followingsOf(me));
        assertEquals(Arrays.asList("小明妈妈"), fansOf(lily));
        // Following lily leaves lily's own two followings untouched.
        assertEquals(Arrays.asList("汤姆妈妈", "山姆爸爸"), followingsOf(lily));
    }

    @Test
    public void followingRowOpensTheirPageWhereTheFollowButtonUnfollows() {
        follows(me, lily);
        post(lily, "莉莉的新衣服");
        Activity followings = openFromMeTab(R.id.btn_followings);
        RecyclerView rows = followings.findViewById(R.id.recyclerview_friends);
        rowOf(rows, "莉莉爸爸").findViewById(R.id.img_friend_avatar).performClick();
        Activity page = driver.follow();

        assertEquals(UserPageActivity.class, page.getClass());
        assertEquals("莉莉爸爸", text(page, R.id.tv_user_name));
        // me is lily's only follower, so the count is 1 and the button shows the already-followed
        // label.
        assertEquals("1", text(page, R.id.tv_followers));
        assertEquals("已关注", text(page, R.id.btn_follow));

        page.findViewById(R.id.btn_follow).performClick();
        AppDriver.idle(100);

        assertEquals("关注", text(page, R.id.btn_follow));
        // The UserFollow row still exists but its relation is empty, so followingsOf returns an
        // empty list.
        assertEquals(Collections.<String>emptyList(), followingsOf(me));
    }

    @Test
    public void anAuthorWithoutAnAvatarOpensTheirPageWithOneHeaderOverAPostWithoutPhotos() {
        // Made with account instead of person, so this author has no avatar.
        _User dan = AppDriver.account("13900000020", "丹丹妈妈", PASSWORD);
        post(dan, "丹丹的新衣服");
        // A second post with no Images relation at all.
        Posts plain = new Posts();
        plain.Author = dan;
        plain.Content = "今天下雨";
        AppDriver.save(plain);
        follows(me, dan);
        Activity followings = openFromMeTab(R.id.btn_followings);
        rowOf(followings.findViewById(R.id.recyclerview_friends), "丹丹妈妈").findViewById(R.id.img_friend_avatar).performClick();
        Activity page = driver.follow();

        assertEquals("丹丹妈妈", text(page, R.id.tv_user_name));
        View list = page.findViewById(R.id.recyclerview_user_page_list);
        // The already-followed label appears once among the page's visible texts, showing exactly
        // one header above the posts.
        assertEquals(1, Collections.frequency(AppDriver.visibleTexts(list), "已关注"));
    }

    @Test
    public void friendsFromNotificationsListWhomIFollow() {
        follows(me, lily);
        Activity main = meTab();
        myCenter(main).findViewById(R.id.btn_go_notification).performClick();
        Activity notifications = driver.follow();
        // Switches to the messages part of the notifications screen so the friends button can be
        // tapped.
        notifications.findViewById(R.id.btn_msg).performClick();
        AppDriver.idle(100);
        notifications.findViewById(R.id.btn_friends).performClick();
        Activity friends = driver.follow();

        assertEquals(FriendsActivity.class, friends.getClass());
        // The friends screen lists the people me follows.
        assertEquals(Arrays.asList("莉莉爸爸"), names((RecyclerView) friends.findViewById(R.id.recyclerview_friends)));
    }

    // ---- rules and branches ----

    @Test
    public void followerIAlreadyFollowIsOfferedUnfollowWhichUnfollows() {
        follows(lily, me);
        // Following runs both ways, so the row offers to unfollow.
        follows(me, lily);
        Activity followers = openFromMeTab(R.id.btn_followers);
        RecyclerView rows = followers.findViewById(R.id.recyclerview_followers);
        TextView button = rowOf(rows, "莉莉爸爸").findViewById(R.id.btn_cancel_follow);
        assertEquals("取消关注", button.getText().toString());

        button.performClick();
        AppDriver.idle(100);

        assertEquals("关注", button.getText().toString());
        // Unfollowing empties me's Followings in the cloud.
        assertEquals(Collections.<String>emptyList(), followingsOf(me));
    }

    @Test
    public void meTabCountsFollowersWhenIFollowNobody() {
        follows(lily, me);
        follows(tom, me);
        Activity main = meTab();
        // me has no UserFollow row, yet the me tab still shows 0.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_following)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_followers)).getText().toString());
    }

    @Test
    public void emptyListsSayNobodyFollowedAndNoFollowers() {
        // With no follow rows at all, each list screen shows its empty toast and an empty adapter.
        Activity followings = openFromMeTab(R.id.btn_followings);
        assertEquals("暂无关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) followings.findViewById(R.id.recyclerview_friends)).getAdapter().getItemCount());
        followings.finish();
        // Finishing the followings screen and calling follow() returns to the main screen for the
        // second check.
        Activity main = driver.follow();

        myCenter(main).findViewById(R.id.btn_followers).performClick();
        Activity followers = driver.follow();
        assertEquals("暂无粉丝", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) followers.findViewById(R.id.recyclerview_followers)).getAdapter().getItemCount());
    }

    // ---- steps ----

    private Activity meTab() {
        Activity main = driver.signIn(ME, PASSWORD);
        // Sign-in must land on MainActivity before the me tab is chosen.
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.rb_mycenter).performClick();
        AppDriver.idle(100);
        return main;
    }

    private Activity openFromMeTab(int button) {
        myCenter(meTab()).findViewById(button).performClick();
        return driver.follow();
    }

    private static View myCenter(Activity main) {
        // Looks up buttons inside the me fragment's view, so a lookup cannot land on a view with
        // the same id elsewhere in the activity.
        return ((MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MainActivity.MYPAGE_FRAGMENT).getView();
    }

    private static String text(Activity activity, int id) {
        // Trimmed so labels compare without surrounding whitespace.
        return AppDriver.text(activity, id).trim();
    }

    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Reads only laid-out children, in layout order.
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_friend_name)).getText().toString());
        }
        return names;
    }

    private static View rowOf(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_friend_name)).getText().toString())) {
                return row;
            }
        }
        // A missing name fails the test with that name in the message.
        throw new AssertionError("no row for " + name);
    }

    /** Names in the user's Followings, as the cloud holds them. */
    private static List<String> followingsOf(_User user) {
        UserFollow row = followRow(user);
        // No UserFollow row means nobody is followed, so an empty list is returned.
        return row == null ? Collections.<String>emptyList() : related("Followings", row);
    }

    /** Names in the user's Fans, as the cloud holds them. */
    private static List<String> fansOf(_User user) {
        UserFans row = fansRow(user);
        return row == null ? Collections.<String>emptyList() : related("Fans", row);
    }

    private static UserFollow followRow(_User follower) {
        List<UserFollow> rows = AppDriver.find(new BmobQuery<UserFollow>().addWhereEqualTo("Follower", follower),
                new AppDriver.Rows<UserFollow>() {});
        // Takes the first match; follows() keeps at most one row per follower or idol.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static UserFans fansRow(_User idol) {
        List<UserFans> rows = AppDriver.find(new BmobQuery<UserFans>().addWhereEqualTo("Idol", idol),
                new AppDriver.Rows<UserFans>() {});
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<String> related(String key, BmobObject owner) {
        List<String> names = new ArrayList<>();
        for (_User user : AppDriver.related(key, owner, new AppDriver.Rows<_User>() {})) {
            // getUsername returns the second argument given to account, which is the name shown in
            // the lists.
            names.add(user.getUsername());
        }
        return names;
    }

    /** A photo post as the post screen saves it: the post, its photo file and the Images relation. */
    private static Posts post(_User author, String content) {
        MediaFile photo = new MediaFile();
        // The file name comes from the content's hashCode, so posts with the same content share a
        // photo name.
        photo.Media = AppDriver.upload(AppDriver.photo(content.hashCode() + ".png"));
        AppDriver.save(photo);
        Posts posts = new Posts();
        posts.Author = author;
        posts.Content = content;
        posts.Images = new BmobRelation();
        posts.Images.add(photo);
        AppDriver.save(posts);
        return posts;
    }

    /** An account as the sign-up screens make it: every account has an avatar. */
    private static _User person(String phone, String nick) {
        return AppDriver.withAvatar(AppDriver.account(phone, nick, PASSWORD));
    }

    /**
     * The rows following leaves in the cloud, as the app keeps them: one UserFollow per follower
     * holding whom they follow, one UserFans per idol holding their fans.
     */
    private static void follows(_User follower, _User idol) {
        UserFollow follow = followRow(follower);
        if (follow == null) {
            follow = new UserFollow();
            follow.Follower = follower;
        }
        // A fresh BmobRelation holds only the new link; the stored relation keeps earlier links as
        // well, as the tests with two followings show.
        follow.Followings = new BmobRelation();
        follow.Followings.add(idol);
        UserFans fans = fansRow(idol);
        if (fans == null) {
            fans = new UserFans();
            fans.Idol = idol;
        }
        fans.Fans = new BmobRelation();
        fans.Fans.add(follower);
        // Rows without an objectId are new and are saved, while existing rows are updated.
        for (BmobObject row : new BmobObject[]{follow, fans}) {
            if (row.getObjectId() == null) {
                AppDriver.save(row);
            } else {
                AppDriver.update(row);
            }
        }
    }
}
