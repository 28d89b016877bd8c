/*
 * Shows the detail screen for one post: the author's avatar, name and date, the description, the
 * photos, the users who liked it, comments, like and follow state, a five-step score row and a
 * share dialog. The MVPBaseActivity hooks set the layout, read postID from the intent and build
 * the three list adapters. initView then asks the presenter to load the post, and the presenter
 * answers through the IPostDetailView setters. Each setter checks the weak reference and posts its
 * UI change to the main thread. User actions go back to the presenter, and like and follow state
 * is kept as 0/1 tags on the views.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model.PostsTags;
import net.evvera.android.tu.bmob_presenter.PostDetailPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.PhotosInPostAdapter;
import net.evvera.android.tu.ui.adapter.PostCommentAdapter;
import net.evvera.android.tu.ui.adapter.PostLoverAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IPostDetailView;
import net.evvera.android.tu.widget.AutoSpacingLayout;
import net.evvera.android.tu.widget.FullyLinearLayoutManager;
import net.evvera.android.tu.widget.GetBackEmojiEditText;
import net.evvera.android.tu.widget.InterceptMoveScrollView;
import net.evvera.android.tu.widget.RedPointImageView;

/**
 * This one class is the shared click listener for the avatar, follow button, like icon and send
 * button. The score, comment and share views get their own anonymous listeners.
 */
public class PostDetailActivity extends MVPBaseActivity<IPostDetailView, PostDetailPresenter> implements IPostDetailView, View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.scroll_container)
    LinearLayout scrollContainer;
    @Bind(R.id.scrollParentLayout)
    InterceptMoveScrollView scrollParentLayout;

    @Bind(R.id.img_post_userhead)
    CircleImageView imgPostUserhead;
    @Bind(R.id.tv_post_username)
    TextView tvPostUsername;
    @Bind(R.id.tv_post_date)
    TextView tvPostDate;
    @Bind(R.id.btn_follow)
    Button btnFollow;
    @Bind(R.id.tv_post_description)
    TextView tvPostDescription;
    @Bind(R.id.recyclerview_post_photo)
    RecyclerView recyclerviewPostPhoto;
    @Bind(R.id.recyclerview_lovers)
    RecyclerView recyclerViewLovers;
    @Bind(R.id.recyclerview_post_comment)
    RecyclerView recyclerviewPostComment;

    @Bind(R.id.tv_num_of_lover)
    TextView tvNumOfLover;
    @Bind(R.id.tv_num_of_comment)
    TextView tvNumOfComment;

    @Bind(R.id.img_like)
    ImageView imgLike;
    @Bind(R.id.edit_input_comment)
    GetBackEmojiEditText editInputComment;
    @Bind(R.id.redpoint_comment)
    RedPointImageView redpointComment;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;
    @Bind(R.id.rl_share)
    RelativeLayout rlShare;
    @Bind(R.id.btn_send_comment)
    ImageView btnPostComment;

    @Bind(R.id.rl_1)
    RelativeLayout rl1;
    @Bind(R.id.btn_score_1)
    RelativeLayout btnScore1;
    @Bind(R.id.btn_score_2)
    RelativeLayout btnScore2;
    @Bind(R.id.btn_score_3)
    RelativeLayout btnScore3;
    @Bind(R.id.btn_score_4)
    RelativeLayout btnScore4;
    @Bind(R.id.btn_score_5)
    RelativeLayout btnScore5;
    @Bind(R.id.tv_current_rank2)
    TextView tvCurrentRank2;
    @Bind(R.id.ll_rank_desc)
    LinearLayout llRankDesc;
    @Bind(R.id.rank_layout)
    AutoSpacingLayout rankLayout;

    
    /**
     * Post id taken from the "postID" extra. It is null if the launching intent did not supply it,
     * and it is passed as is to loadData and finishWriteComment.
     */
    private String postID;

    /**
     * Window Y of the comment count label, measured on the first window focus; 0 means it has not
     * been measured yet. This is the target of the comment jump.
     */
    private int commentLayoutY = 0;
    /**
     * Scroll position saved just before jumping to the comments, so the next tap on rlComment can
     * return to it.
     */
    private int oldCommentLayoutY = 0;
    /**
     * Toggle for rlComment: false means the next tap jumps to the comments, true means it jumps
     * back.
     */
    private boolean isScrollToCommentLayout = false;

    public static final int REQUEST_CODE_PAYMENT = 100;
    public static final String TAG = PostDetailActivity.class.getSimpleName();

    /**
     * Weibo share API, created and registered in initData. It is used by the Weibo share button
     * and by onNewIntent for share results.
     */
    private IWeiboShareAPI mWeiboAPI;


    /**
     * Share platform chooser built once in initShareDialog. It is opened from rlShare and from the
     * toolbar share item, and dismissed in onDestroy.
     */
    private AlertDialog mDialog;


    /**
     * The photo, liker and comment adapters are created in initView and filled later by the
     * presenter's setters on the UI thread.
     */
    private PhotosInPostAdapter mPhotosInPostAdapter;
    private PostLoverAdapter mPostLoverAdapter;
    private PostCommentAdapter mPostCommentAdapter;


    @Override
    protected PostDetailPresenter createPresenter() {
        return new PostDetailPresenter();
    }

    /**
     * Share results come back to this activity as a new intent. handleWeiboResponse reads that
     * intent and reports the result to the callback, so mWeiboAPI must already be set by initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //来自微博的分享结果回调
        mWeiboAPI.handleWeiboResponse(intent, new IWeiboHandler.Response() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                switch (baseResponse.errCode) {
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_detail);
    }

    @Override
    protected void initData() {
        // initView passes postID to loadData, so this must have run before initView for the load
        // to use the right post.
        postID = getIntent().getStringExtra("postID");

        //微博回调实例声明与注册
        mWeiboAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Registering the app with the Weibo client lets share requests and their responses go
        // through mWeiboAPI.
        mWeiboAPI.registerApp();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Sets up the toolbar with the title "详情".
        ViewUtils.initSimpleToolbar(this, toolbar, "详情");
        // The photo list stacks vertically inside the outer scroll view. Each RecyclerView here
        // gets its layout manager before its adapter.
        recyclerviewPostPhoto.setLayoutManager(new FullyLinearLayoutManager(this));
        mPhotosInPostAdapter = new PhotosInPostAdapter(this, new BaseAdapter.ItemClickListener<String>() {
            @Override
            public void onClick(String data, int position) {

            }
        });
        recyclerviewPostPhoto.setAdapter(mPhotosInPostAdapter);
        recyclerviewPostPhoto.setNestedScrollingEnabled(true);

        // The likers list runs horizontally, with spacing of 9 added between items.
        recyclerViewLovers.setLayoutManager(new FullyLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        mPostLoverAdapter = new PostLoverAdapter(this);
        recyclerViewLovers.setAdapter(mPostLoverAdapter);
        recyclerViewLovers.setNestedScrollingEnabled(true);
        ViewUtils.addHorizontalSpacing(recyclerViewLovers, 9);

        recyclerviewPostComment.setLayoutManager(new FullyLinearLayoutManager(this));
        mPostCommentAdapter = new PostCommentAdapter(this, new BaseAdapter.ItemClickListener<PostsComments>() {
            @Override
            public void onClick(PostsComments data, int position) {
            }
        });
        recyclerviewPostComment.setAdapter(mPostCommentAdapter);
        recyclerviewPostComment.setNestedScrollingEnabled(true);
        // The share dialog is built here, so mDialog exists before setListener's rlShare listener
        // or the menu item can show it.
        initShareDialog();

        // Starts the load. Nothing is shown until the presenter calls the setters below, which may
        // happen from another thread.
        presenter.loadData(postID);

    }



    @Override
    protected void setListener() {
        imgPostUserhead.setOnClickListener(this);
        btnFollow.setOnClickListener(this);
        imgLike.setOnClickListener(this);
        // Opens the share chooser. This depends on initShareDialog having already assigned
        // mDialog.
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
            }
        });

        btnPostComment.setOnClickListener(this);

        // Each of the five score views sends its fixed value, 1 to 5, to the presenter. The
        // presenter decides what the score does and reports back through setCurrentRankScore and
        // showOrNotShowRankLayout.
        btnScore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setScore(1);
            }
        });
        btnScore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setScore(2);
            }
        });
        btnScore3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setScore(3);
            }
        });
        btnScore4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setScore(4);
            }
        });
        btnScore5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setScore(5);
            }
        });

        // Two-way jump between the current position and the comments. For example, scrolled at 200
        // with commentLayoutY 1500, the first tap saves 200 and scrolls to 1500, and the second
        // tap scrolls back to 200. The flag flips on every tap whatever the user scrolled in
        // between.
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isScrollToCommentLayout) {
                    oldCommentLayoutY = scrollParentLayout.getCurrentScrolledPosition();
                    scrollParentLayout.smoothScrollTo(0, commentLayoutY);
                    isScrollToCommentLayout = true;
                } else {
                    scrollParentLayout.smoothScrollTo(0, oldCommentLayoutY);
                    isScrollToCommentLayout = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                // A null tag means the presenter has not yet reported follow state through
                // setFollowOrUnFollow, so the click is ignored. Tag 0 means already following, so
                // the click unfollows. The tag is flipped at once, before the presenter answers,
                // so a second tap goes the other way.
                if (btnFollow.getTag() == null) break;
                if ((int) btnFollow.getTag() == 0) {
                    btnFollow.setTag(1);
                    presenter.unFollow();
                } else {
                    btnFollow.setTag(0);
                    presenter.follow();
                }
                break;
            case R.id.img_post_userhead:
                presenter.goToUserPage();
                break;
            case R.id.img_like:
                // Same scheme as follow: null means the like state is unknown and the click is
                // ignored, and 0 means already liked. The tag flips at once and the presenter
                // confirms later through setLikeOrUnLike.
                if (imgLike.getTag() == null) break;
                if ((int) imgLike.getTag() == 0) {//已赞,点击取消赞
                    imgLike.setTag(1);
                    presenter.unLike();
                } else {
                    imgLike.setTag(0);
                    presenter.like();
                }
                break;
            case R.id.btn_send_comment:
                // Sends the post id and the typed text as they are, including empty text. Clearing
                // the field and hiding the keyboard happen only if the presenter later calls
                // resetEditText.
                presenter.finishWriteComment(postID, editInputComment.getText().toString());
                break;
        }
    }

    @Override
    public void setUserHead(String url) {
        // Loads the avatar only while the weak reference still points to a live activity. Glide
        // fetches the image and puts a center-cropped copy into the circular view.
        if (isWeakRefNotNull()) {
            Glide.with(PostDetailActivity.this)
                    .load(url)
                    .centerCrop()
                    .into(imgPostUserhead);
        }
    }

    @Override
    public void setUserName(final String userName) {
        if (isWeakRefNotNull()) {
            // The presenter may call the setters from a background thread, so each setter posts
            // its view change through runOnUiThread on the referenced activity. Views may only be
            // touched on the main thread.
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    tvPostUsername.setText(userName);

                }
            });
        }
    }

    @Override
    public void setPostDate(final String date) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvPostDate.setText(date);
                }
            });
        }

    }

    @Override
    public void setPostDescription(final String desc) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvPostDescription.setText(desc);
                }
            });
        }
    }

    @Override
    public void setPhotoList(final List<String> photoUrlList) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // addDatas appends, so each further call adds photos after the ones already
                    // shown rather than replacing them.
                    mPhotosInPostAdapter.addDatas(photoUrlList);
                }
            });
        }
    }

    @Override
    public void setPostPlace(String placeName) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void setPostTag(List<PostsTags> tagList) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measures only while commentLayoutY is still 0, which is the first time the window gains
        // focus and the layout has positions. location[1] is the label's Y in window coordinates.
        // If the "ScrollToComment" extra is true, the screen scrolls straight to the comments on
        // opening. A measured Y of exactly 0 would cause the measurement to repeat on each later
        // focus change.
        if (commentLayoutY == 0) {
            int[] location = new int[2];
            tvNumOfComment.getLocationInWindow(location);
            commentLayoutY = location[1];
            if (getIntent().getBooleanExtra("ScrollToComment", false)) {
                scrollParentLayout.smoothScrollTo(0, commentLayoutY);
            }
        }
    }

    @Override
    public void setNumberOfLover(final int num) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // %s formats the int as its decimal text, so 12 becomes "12 人喜欢".
                    tvNumOfLover.setText(String.format("%s 人喜欢", num));
                }
            });
        }
    }

    @Override
    public void setCommentCount(final int count) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same count drives both the label ("3" gives "3 人评论") and the badge on
                    // the comment icon.
                    tvNumOfComment.setText(String.format("%s 人评论", count));
                    redpointComment.setRedPointCount(count);
                }
            });
        }
    }

    @Override
    public void setPostLoverList(final List<String> photoUrlList) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Appends the given liker list to the adapter's current data.
                    mPostLoverAdapter.addData(photoUrlList);
                }
            });
        }
    }

    @Override
    public void setPostCommentList(final List<PostsComments> commentList) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The old comments are cleared before the new list is added, so reloading
                    // after a comment is posted replaces the list instead of duplicating it.
                    mPostCommentAdapter.clearDatas();
                    mPostCommentAdapter.addDatas(commentList);
                }
            });

        }
    }

    @Override
    public void setLikeOrUnLike(final int flag) {
        // Flag 0 means liked: tag 0 and the pink icon. Any other flag means not liked: tag 1 and
        // the grey icon. These tags are the values that onClick's img_like case reads.
        if (flag == 0) {//点击了赞
            if (isWeakRefNotNull()) {
                getWeakRef().get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgLike.setTag(0);
                        imgLike.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_pink));
                    }
                });
            }
        } else {
            if (isWeakRefNotNull()) {
                getWeakRef().get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgLike.setTag(1);
                        imgLike.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_grey));
                    }
                });
            }

        }
    }

    @Override
    public void setFollowOrUnFollow(final int flag) {
        // Flag 0 means following: tag 0 and the text "已关注". Any other flag gives tag 1 and "关注".
        // This matches the tag meaning that onClick's btn_follow case relies on.
        if (flag == 0) {//点击了关注
            if (isWeakRefNotNull()) {
                getWeakRef().get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        btnFollow.setTag(0);
                        btnFollow.setText("已关注");
                    }
                });
            }
        } else {
            if (isWeakRefNotNull()) {
                getWeakRef().get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnFollow.setTag(1);
                        btnFollow.setText("关注");
                    }
                });
            }
        }
    }

    @Override
    public void setCurrentRankScore(final String score) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The text comes already formatted from the presenter and is shown as it is.
                    tvCurrentRank2.setText(score);
                }
            });
        }
    }

    @Override
    public void showOrNotShowRankLayout(final boolean show) {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // GONE removes the rank layout from the layout pass entirely, so the space it
                    // took is freed, not just left blank.
                    rankLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void resetEditText() {
        if (isWeakRefNotNull()) {
            getWeakRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After a comment is sent, this hides the soft keyboard for the input's
                    // window, drops focus and empties the field, ready for the next comment.
                    InputMethodManager mgr =
                            (InputMethodManager) PostDetailActivity.this
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);

                    mgr.hideSoftInputFromWindow(editInputComment.
                            getWindowToken(), 0);
                    editInputComment.clearFocus();
                    editInputComment.setText("");
                }
            });
        }
    }

    @Override
    public void showLoadingProgressDialog() {
        // These delegate to the base class's progress dialog around the presenter's network work.
        showProgressDialog();
    }

    @Override
    public void hideLoadingProgressDialog() {
        hideProgressDialog();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }


    /**
     * Gives the presenter, through the view interface, the same weak reference that the setters
     * check, so holding it does not keep a finished activity alive.
     */
    @Override
    public WeakReference<MVPBaseActivity> getWeakReference() {
        return getWeakRef();
    }

    /*********************** ActionBar ************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share1, menu);
        // Inflates menu_share1, whose menu_share item opens the same share chooser as rlShare.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_share) {
            // Any other item, such as toolbar navigation, is passed on to the superclass.
            mDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that may still be showing keeps it from outliving its window when
        // the activity is destroyed.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /****************** 社交分享 ********************/
    private void initShareDialog() {
        // Builds the chooser from dialog_social_share and wires its three platform buttons to the
        // presenter. The presenter does the actual sharing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_share, null, false);
        RelativeLayout btnWxCircle = (RelativeLayout) view.findViewById(R.id.btn_share_to_wxcircle);
        RelativeLayout btnWechat = (RelativeLayout) view.findViewById(R.id.btn_share_to_wechat);
        RelativeLayout btnWeibo = (RelativeLayout) view.findViewById(R.id.btn_share_to_weibo);
        builder.setTitle("请选择分享平台");
        builder.setView(view);
        mDialog = builder.create();

        btnWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two WeChat buttons call the same method with a different argument: 0 from
                // the btn_share_to_wxcircle button and 1 from btn_share_to_wechat.
                presenter.wechatShare(0);
            }
        });
        btnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.wechatShare(1);
            }
        });
        btnWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the registered mWeiboAPI, so the share request and the response handled
                // in onNewIntent use the same instance.
                presenter.weiboShare(mWeiboAPI);
            }
        });
    }
}
