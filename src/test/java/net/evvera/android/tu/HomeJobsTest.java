package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.ui.activity.PostDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private final AppDriver driver = new AppDriver();
    private _User me;
    private _User other;

    @Before
    public void seed() {
        Promotions promotion = new Promotions();
        promotion.Name = "六一宝贝秀";
        AppDriver.save(promotion);
        me = AppDriver.account("13800000001", "小明妈妈", "pass1234");
        other = AppDriver.account("13800000002", "豆豆爸爸", "pass5678");
    }

    @Test
    public void newestTabShowsNewestPostsWithPhotoCountAndLikeState() throws Exception {
        seededPost(other, "公园里放风筝", 2, me);
        Posts hidden = seededPost(other, "只给自己看", 1);
        hidden.Private = 1;
        update(hidden);
        Activity main = driver.signIn("13800000001", "pass1234");
        appPost("第一次游泳", 1);

        clickTab(main, R.id.tab_layout_main, 1);

        List<View> rows = rows(main, R.id.recyclerview_tu_newest);
        assertEquals(2, rows.size());
        assertEquals(Arrays.asList("1", "小明妈妈", "0", "评论"), AppDriver.visibleTexts(rows.get(0)));
        assertEquals(Arrays.asList("2", "豆豆爸爸", "0", "评论"), AppDriver.visibleTexts(rows.get(1)));
        assertEquals(R.drawable.ic_card_like_grey, likeIcon(rows.get(0)));
        assertEquals(R.drawable.ic_card_like_pink, likeIcon(rows.get(1)));
    }

    @Test
    public void likeAndUnlikeAPostFromTheNewestTab() throws Exception {
        Posts post = seededPost(other, "公园里放风筝", 2);
        Activity main = driver.signIn("13800000001", "pass1234");
        clickTab(main, R.id.tab_layout_main, 1);

        rows(main, R.id.recyclerview_tu_newest).get(0).findViewById(R.id.btn_water_fall_single_like).performClick();
        AppDriver.idle(100);
        assertEquals(Collections.singletonList(me.getObjectId()), likerIds(post));
        assertEquals(R.drawable.ic_card_like_pink, likeIcon(rows(main, R.id.recyclerview_tu_newest).get(0)));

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
    public void openingAPostFromTheNewestTabCountsAView() throws Exception {
        Posts post = seededPost(other, "公园里放风筝", 1);
        post.Views = 4;
        update(post);
        Activity main = driver.signIn("13800000001", "pass1234");
        clickTab(main, R.id.tab_layout_main, 1);
        assertEquals("4", text(rows(main, R.id.recyclerview_tu_newest).get(0), R.id.tv_score));

        rows(main, R.id.recyclerview_tu_newest).get(0).performClick();
        AppDriver.idle(100);

        assertEquals(5, stored(post).Views);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(post.getObjectId(), opened.getStringExtra("postID"));
    }

    // ---- steps ----
    // ---- steps ----

    private void clickTab(Activity activity, int tabLayoutId, int index) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(tabLayoutId)).getChildAt(0);
        strip.getChildAt(index).performClick();
        AppDriver.idle(3000);
    }

    private static List<View> rows(Activity activity, int listId) {
        RecyclerView list = find(activity.findViewById(listId), RecyclerView.class);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int likeIcon(View row) {
        Drawable icon = ((ImageView) row.findViewById(R.id.btn_water_fall_single_like)).getDrawable();
        return shadowOf(icon).getCreatedFromResId();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- cloud ----

    private static Posts stored(Posts post) {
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
        AppDriver.idle(10);
        return found[0];
    }

    private static List<String> likerIds(Posts post) {
        final List<String> ids = new ArrayList<>();
        BmobQuery<_User> query = new BmobQuery<>();
        query.addWhereRelatedTo("Likers", new BmobPointer(post));
        query.findObjects(AppDriver.app(), new FindListener<_User>() {
            @Override
            public void onSuccess(List<_User> list) {
                for (_User u : list) ids.add(u.getObjectId());
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppDriver.idle(10);
        return ids;
    }

    /** Changes a stored row as the cloud's console would. */
    private static void update(BmobObject row) {
        row.update(AppDriver.app(), new UpdateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppDriver.idle(10);
    }

    // ---- content ----

    /** A post made as the app makes it, by the signed-in user. */
    private static void appPost(String content, int photos) throws Exception {
        final String[] failure = {null};
        PostServiceImpl.getInstance().post(AppDriver.app(), content, Collections.<String>emptyList(), "人民公园",
                "人民路1号", 30.66, 104.06, photoPaths(photos), false, new BmobDataWrapper.NoDataWrapper() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        failure[0] = msg;
                    }
                });
        AppDriver.idle(100);
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }

    /** Another user's post, as stored rows: its photos, and the users who like it. */
    private static Posts seededPost(_User author, String content, int photos, _User... likers) throws Exception {
        BmobRelation images = new BmobRelation();
        for (String path : photoPaths(photos)) {
            MediaFile media = new MediaFile();
            media.Media = uploaded(path);
            AppDriver.save(media);
            images.add(media);
        }
        Posts post = new Posts();
        post.Author = author;
        post.Content = content;
        post.Images = images;
        if (likers.length > 0) {
            BmobRelation likes = new BmobRelation();
            for (_User u : likers) likes.add(u);
            post.Likers = likes;
        }
        AppDriver.save(post);
        return post;
    }

    private static BmobFile uploaded(String path) {
        BmobFile file = new BmobFile(new File(path));
        file.uploadblock(AppDriver.app(), new UploadFileListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppDriver.idle(10);
        return file;
    }

    private static int photoCount;

    private static List<String> photoPaths(int count) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(AppDriver.app().getCacheDir(), "photo" + (photoCount++) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        return paths;
    }
}
