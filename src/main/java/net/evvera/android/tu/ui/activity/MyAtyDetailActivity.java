/*
 * Shows the logged-in user's entry in one promotion: the rule image of the promotion passed in the
 * intent, plus the cover photo, photo count, author avatar, name and like count of the user's own
 * post. initViewAndData loads the rule image, then runs a Bmob query for the posts related to the
 * promotion through Applicants. It picks the first post whose author is the logged-in user and
 * chains a second query for that post's Images. Both queries answer through callbacks that reach
 * the activity via weakReference and switch to the UI thread before touching views.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.widget.SquareRoundImage;

public class MyAtyDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.img_aty_rule) ImageView imgAtyRule;
    @Bind(R.id.img_post_cover) SquareRoundImage imgPostCover;
    @Bind(R.id.tv_photo_num_of_post) TextView tvPhotoNumOfPost;
    @Bind(R.id.img_post_owner_head) CircleImageView imgPostOwnerHead;
    @Bind(R.id.tv_post_owner_name) TextView tvPostOwnerName;
    @Bind(R.id.tv_score) TextView tvScore;
    @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the instance itself. The query callbacks go through it and check get() for null, so
     * they skip an activity that has already been collected.
     */
    private WeakReference<MyAtyDetailActivity> weakReference = new WeakReference<>(this);


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_aty_detail);
        // Binding must follow setContentView, since the lookups read views of the layout just
        // inflated.
        ButterKnife.bind(MyAtyDetailActivity.this);
    }

    @Override
    protected void initViewAndData() {
        ViewUtils.initSimpleToolbar(MyAtyDetailActivity.this, toolbar, "活动");
        //接收活动信息，在乎的是活动规则、参与活动的帖子第一张照片、帖子的参与人、帖子的分数。
        Promotions promotion = (Promotions) getIntent().getSerializableExtra("Promotions");
        Glide.with(MyAtyDetailActivity.this)
                .load(promotion.Explanation.getFileUrl(MyAtyDetailActivity.this))
                .into(imgAtyRule);

        BmobQuery<Posts> myPostQuery = new BmobQuery<>();
        // Selects the Posts linked to this promotion through its Applicants relation. include
        // fills in each post's Author, so its object id, avatar and name can be read without
        // another request.
        myPostQuery.addWhereRelatedTo("Applicants", new BmobPointer(promotion));
        myPostQuery.include("Author");
        // Moves the spinner's end position down by a screen-scaled amount before it is shown.
        swipeRefreshLayout.setProgressViewOffset(false, 0, ScreenUtils.getSuitablePixel(48, MyAtyDetailActivity.this));
        // The spinner is turned off in the photo query's success or error, or in this query's error.
        swipeRefreshLayout.setRefreshing(true);
        myPostQuery.findObjects(MyAtyDetailActivity.this, new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                //获取到结果，拿到我的帖子对象。
                for (final Posts item : list) {
                    // Compares the author's object id with that of the logged-in user. The first
                    // match wins, and the loop breaks after starting its photo query, so any later
                    // post by the same user is ignored.
                    if (item.Author.getObjectId().equals(BmobUser.getCurrentUser(weakReference.get(), _User.class).getObjectId())) {
                        // 获取到我的帖子照片们,显示第一张
                        BmobQuery<MediaFile> medisFilesQuery = new BmobQuery<>();
                        // The matched post's photos come through its Images relation, and the list
                        // may be empty.
                        medisFilesQuery.addWhereRelatedTo("Images", new BmobPointer(item));
                        medisFilesQuery.findObjects(weakReference.get(), new FindListener<MediaFile>() {
                            @Override
                            public void onSuccess(final List<MediaFile> list) {
                                if (weakReference != null && weakReference.get() != null) {
                                    // The photo count is the list size. The cover is loaded only
                                    // when at least one photo exists, so an empty list shows 0 and
                                    // leaves the cover untouched. A null avatar passes null to
                                    // Glide.
                                    weakReference.get().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //关闭刷新
                                            swipeRefreshLayout.setRefreshing(false);
                                            //设置照片数
                                            tvPhotoNumOfPost.setText(String.valueOf(list.size()));
                                            //设置封面图
                                            if (list.size() > 0)
                                                Glide.with(weakReference.get())
                                                        .load(list.get(0).Media.getFileUrl(weakReference.get()))
                                                        .into(imgPostCover);
                                            //设置楼主头像
                                            Glide.with(weakReference.get())
                                                    .load(item.Author.avatar == null ? null : item.Author.avatar.getFileUrl(weakReference.get()))
                                                    .into(imgPostOwnerHead);
                                            //设置用户的名字
                                            tvPostOwnerName.setText(item.Author.getUsername());
                                            //分数
                                            tvScore.setText(String.valueOf(item.LikeCount));
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                // A failed photo query only stops the spinner, and none of the
                                // post fields are filled.
                                if (weakReference.get() != null) {
                                    weakReference.get().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //关闭刷新
                                            swipeRefreshLayout.setRefreshing(false);
                                        }
                                    });
                                }
                            }
                        });

                        //那肯定不止一个帖子啊，break
                        break;
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                // A failed post query likewise just ends the spinner, leaving every view except
                // the rule image unset.
                if (weakReference.get() != null) {
                    weakReference.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //关闭刷新
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

}
