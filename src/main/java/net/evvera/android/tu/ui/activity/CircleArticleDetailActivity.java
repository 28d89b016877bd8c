/*
 * Shows one circle article. It asks the presenter to load the article named by the articleId
 * extra. The presenter then pushes the title, author details, view count, body blocks, likers,
 * comments and button states back through the view callbacks here. Most callbacks re-post their
 * view work with runOnUiThread and do nothing once the weak self reference is cleared. The like,
 * favorite and follow buttons keep their current 0/1 state as a view tag: the presenter's state
 * callbacks write it, and click handlers read it back to ask the presenter to toggle it.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.ArticleItem;
import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_model.CircleArticleOrder;
import net.evvera.android.tu.bmob_model.CircleComment;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.CircleArticleDetailPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.CircleArticleCommentAdapter;
import net.evvera.android.tu.ui.adapter.CircleLikeArticleAdapter;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.ICircleArticleDetailView;
import net.evvera.android.tu.widget.FullyLinearLayoutManager;
import net.evvera.android.tu.widget.GetBackEmojiEditText;
import net.evvera.android.tu.widget.InterceptMoveScrollView;
import net.evvera.android.tu.widget.RedPointImageView;

/**
 * 圈子文章详情页
 */
public class CircleArticleDetailActivity extends MVPBaseActivity<ICircleArticleDetailView, CircleArticleDetailPresenter>
        implements ICircleArticleDetailView {

    /**
     * The toolbar is set up by ViewUtils.initSimpleToolbar in initView with an empty title string;
     * the article title goes to tvArticleTitle instead.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.btn_circle_tag)
    TextView btnCircleTag;

    @Bind(R.id.tv_article_title)
    TextView tvArticleTitle;

    /**
     * Page scroll container; onWindowFocusChanged scrolls it to the comment section when the
     * opening intent carries ScrollToComment set to true.
     */
    @Bind(R.id.scrollParentLayout)
    InterceptMoveScrollView scrollParentLayout;

    @Bind(R.id.img_circle_article_author)
    RoundedImageView imgCircleArticleAuthor;

    //用户名
    @Bind(R.id.tv_author_name)
    TextView tvAuthorName;

    //宝宝信息
    @Bind(R.id.tv_baby_age)
    TextView tvBabyAge;

    //地区
    @Bind(R.id.tv_author_location)
    TextView tvAuthorLocation;

    //发布时间
    @Bind(R.id.tv_post_date)
    TextView tvPostDate;

    /**
     * Body blocks from setContent or setContentByArray are appended here in list order. Nothing
     * here removes earlier children, so each call adds to what is already shown.
     */
    @Bind(R.id.ll_article_content_container)
    LinearLayout llArticleContentContainer;

    /**
     * Its tag holds the like state, 0 or 1, written by setLikeBtnState; until that first call the
     * tag is null and taps are ignored.
     */
    @Bind(R.id.btn_cirlike_article_like)
    ImageView btnCirlikeArticleLike;

    /**
     * Its tag holds the favorite state written by setFavoriteBtnState; taps on this icon and on
     * rlFavorite run the same handler logic.
     */
    @Bind(R.id.btn_cirlike_article_favorite)
    ImageView btnCirlikeArticleFavorite;

    /**
     * Opens the share dialog; rlShare does the same.
     */
    @Bind(R.id.btn_cirlike_article_share)
    ImageView btnCirlikeArticleShare;

    //点赞的人
    @Bind(R.id.recyclerview_article_like_people)
    RecyclerView recyclerviewArticleLikePeople;

    //评论列表
    @Bind(R.id.recyclerview_comments)
    RecyclerView recyclerviewComments;

    //输入框
    @Bind(R.id.edit_input_comment)
    GetBackEmojiEditText editInputComment;

    //评论数红点
    @Bind(R.id.redpoint_comment)
    RedPointImageView redpointComment;

    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;

    @Bind(R.id.rl_favorite)
    RelativeLayout rlFavorite;

    @Bind(R.id.rl_share)
    RelativeLayout rlShare;

    /**
     * Sends whatever is in editInputComment to the presenter.
     */
    @Bind(R.id.btn_send_comment)
    ImageView btnSendComment;

    @Bind(R.id.edit_bar_ll)
    LinearLayout editBarLl;

    @Bind(R.id.tv_like)
    TextView tvLike;

    @Bind(R.id.tv_favorite)
    TextView tvFavorite;

    @Bind(R.id.tv_share)
    TextView tvShare;

    /**
     * Its tag holds the follow state from setFollowBtnState, and the click handler passes that tag
     * to presenter.follow.
     */
    @Bind(R.id.btn_follow)
    TextView btnFollow;

    @Bind(R.id.tv_views)
    TextView tvViews;

    //边界线
    @Bind(R.id.border_1)
    View view;

    /**
     * Y position of the border view in window coordinates, measured once in onWindowFocusChanged;
     * 0 means it has not been measured yet.
     */
    private int commentLayoutY = 0;
    private int oldCommentLayoutY = 0;
    private boolean isScrollToCommentLayout = false;

    /**
     * Comment list adapter; filled by setComment, extended by insertComment, and its item taps
     * start a reply.
     */
    private CircleArticleCommentAdapter commentAdapter;
    /**
     * Adapter for the horizontal row of users who liked the article, refilled by setLikePeople.
     */
    private CircleLikeArticleAdapter mAdapter;
    /**
     * Share dialog built once in initShareDialog, shown by the share button and row, and dismissed
     * in onDestroy.
     */
    private AlertDialog mDialog;

    /**
     * Weibo share API created in initData; used by the Weibo share row and by onNewIntent to
     * receive the Weibo client's reply.
     */
    private IWeiboShareAPI mWeiboAPI;

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    /**
     * Gives the presenter the base activity's weak self reference; the methods below also use it
     * as the Context for adapters, inflaters and Glide.
     */
    @Override
    public WeakReference<MVPBaseActivity> getWeakReference() {
        return getWeakRef();
    }

    @Override
    protected CircleArticleDetailPresenter createPresenter() {
        return new CircleArticleDetailPresenter();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs only while commentLayoutY is still 0, so the measurement and the optional scroll
        // happen on the first focus change after layout, not on each later one. A border measured
        // at y 0 would be measured again each time.
        if(commentLayoutY == 0){

            // getLocationInWindow fills the array as [x, y] and only y is kept. For example, a
            // border 900 px below the window top gives commentLayoutY 900, then smoothScrollTo(0,
            // 900).
            int[] location = new int[2];
            view.getLocationInWindow(location);
            commentLayoutY = location[1];

            if(getIntent().getBooleanExtra("ScrollToComment",false)) {
                scrollParentLayout.smoothScrollTo(0, commentLayoutY);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据
        mWeiboAPI.handleWeiboResponse(intent, new IWeiboHandler.Response() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                switch (baseResponse.errCode) {
                    default:
                        return;
                }
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_circle_article_detail);
    }

    /**
     * The API object is kept in mWeiboAPI, so both the Weibo share row and onNewIntent use the
     * same registered instance.
     */
    @Override
    protected void initData() {
        // 创建微博分享接口实例
        mWeiboAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        // 注册第三方应用到微博客户端中，注册成功后该应用将显示在微博的应用列表中。
        // NOTE：请务必提前注册，即界面初始化的时候或是应用程序初始化时，进行注册
        mWeiboAPI.registerApp();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The circle extra must be present, because its Name is read below without a null check.
        // The adapters and the dialog are built before presenter.loadData, because the presenter's
        // callbacks fill them.
        ViewUtils.initSimpleToolbar(this, toolbar, "");

        mAdapter = new CircleLikeArticleAdapter(getWeakReference().get());
        recyclerviewArticleLikePeople.setLayoutManager(new FullyLinearLayoutManager(getWeakReference().get(), LinearLayoutManager.HORIZONTAL, false));
        recyclerviewArticleLikePeople.setAdapter(mAdapter);
        // Adds spacing of 10 between liker items through ViewUtils; the unit is whatever
        // addHorizontalSpacing applies.
        ViewUtils.addHorizontalSpacing(recyclerviewArticleLikePeople, 10);

        // Tapping a comment starts a reply: the input takes focus, gets a prefix naming the
        // commenter, places the caret after it, and the keyboard is toggled. The empty-list
        // placeholder listener below does the same without a prefix.
        commentAdapter = new CircleArticleCommentAdapter(getWeakReference().get(), new BaseAdapter.ItemClickListener<CircleComment>() {
            @Override
            public void onClick(final CircleComment data, int position) {
                editInputComment.requestFocus();
                String toWho = String.format("评论给 %s：", data.userName);
                editInputComment.setText(toWho);
                // The caret goes to the end of the prefix; for a userName of "ab" the prefix is 7
                // characters long, so selection 7 lets typing continue after it.
                editInputComment.setSelection(toWho.length());
                InputMethodManager imm = (InputMethodManager)editInputComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current visibility instead of forcing it
                // open, so if the keyboard is already showing this call hides it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, new CircleArticleCommentAdapter.NoCommentHolderListener() {
            @Override
            public void onClick(View view) {
                editInputComment.requestFocus();
                InputMethodManager imm = (InputMethodManager)editInputComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        recyclerviewComments.setLayoutManager(new FullyLinearLayoutManager(getWeakReference().get()));
        recyclerviewComments.setAdapter(commentAdapter);
        ViewUtils.addBorderToRecyclerView(recyclerviewComments);

        // Reads the circle from the intent each time it is needed, since no field keeps it.
        btnCircleTag.setText(((Circle)getIntent().getSerializableExtra("circle")).Name);

        // The dialog must exist before the share button or row can be tapped, because their
        // handlers call mDialog.show() without a null check.
        initShareDialog();

        //加载数据
        presenter.loadData(getIntent().getStringExtra("articleId"));
    }

    @Override
    protected void setListener() {

        btnCircleTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen of the circle this article belongs to, using the same
                // circle extra that filled btnCircleTag.
                Intent intent = new Intent(getWeakReference().get(), CircleDetailActivity.class);
                // The circle goes in as id, name and the whole object, as CircleDetailActivity
                // reads them.
                Circle circle = (Circle) getIntent().getSerializableExtra("circle");
                intent.putExtra("circleId", circle.getObjectId());
                intent.putExtra("circleName", circle.Name);
                intent.putExtra("circle", circle);
                startActivity(intent);
            }
        });

        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag means setFollowBtnState has not run yet, so the tap is dropped.
                // Otherwise the current state is unboxed from the Integer tag and sent as is.
                if (btnFollow.getTag() == null) return;
                presenter.follow((Integer)btnFollow.getTag());
            }
        });

        btnCirlikeArticleLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as follow: taps before setLikeBtnState has run are ignored, then the
                // current 0/1 state goes to presenter.like.
                if (btnCirlikeArticleLike.getTag() == null) return;
                presenter.like((Integer)btnCirlikeArticleLike.getTag());
            }
        });

        btnCirlikeArticleFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorite state comes from the icon's tag even though rlFavorite has a copy of
                // this handler, so both stay in step with one stored state.
                if (btnCirlikeArticleFavorite.getTag() == null) return;
                presenter.favorite((Integer)btnCirlikeArticleFavorite.getTag());
            }
        });

        btnCirlikeArticleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows the prebuilt dialog; the share itself starts from the dialog's rows.
                mDialog.show();
            }
        });

        btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The raw input text is sent unchecked, including any reply prefix, so empty or
               // prefix-only text still reaches presenter.writeComment.
               presenter.writeComment(editInputComment.getText().toString());
            }
        });

        rlFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same logic as the favorite icon's handler, reading the icon's tag and not a tag
                // on this row.
                if (btnCirlikeArticleFavorite.getTag() == null) return;
                presenter.favorite((Integer)btnCirlikeArticleFavorite.getTag());
            }
        });

        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the share icon: shows the prebuilt dialog.
                mDialog.show();
            }
        });
    }

    /**
     * 设置标题
     * @param title
     */
    @Override
    public void setTitle(final String title) {
        // Like the other setters, this does nothing once the weak reference is cleared; otherwise
        // it posts the text change to the UI thread, so it can be called from any thread.
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvArticleTitle.setText(title);
                }
            });
        }
    }

    /**
     * 设置浏览次数
     * @param views
     */
    @Override
    public void setViews(final String views) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvViews.setText(views);
                }
            });
        }
    }

    /**
     * 设置发布者头像
     * @param avatar
     */
    @Override
    public void setAuthorAvatar(String avatar) {
        // Unlike the text setters, this starts the Glide load directly without runOnUiThread; the
        // grey placeholder shows until the image loads, and centerCrop fills the rounded view.
        if(isWeakRefNotNull()) {
            Glide.with(getWeakReference().get())
                    .load(avatar)
                    .placeholder(R.color.colorLightGrey)
                    .centerCrop()
                    .into(imgCircleArticleAuthor);
        }
    }

    /**
     * 设置发布者昵称
     * @param name
     */
    @Override
    public void setAuthorName(final String name) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvAuthorName.setText(name);
                }
            });
        }
    }

    /**
     * 设置发布者宝宝信息
     * @param info
     */
    @Override
    public void setAuthorBabyInfo(final String info) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvBabyAge.setText(info);
                }
            });
        }
    }

    /**
     * 设置发布者所在地区
     * @param location
     */
    @Override
    public void setAuthorLocation(final String location) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvAuthorLocation.setText(location);
                }
            });
        }
    }

    /**
     * 设置发布时间
     * @param date
     */
    @Override
    public void setPostDate(final String date) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvPostDate.setText(date);
                }
            });
        }
    }

    /**
     * 设置内容
     * @param content
     */
    @Override
    public void setContent(final ArrayList<CircleArticleOrder> content) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Turns each ordered block into a view. Text blocks inflate a text item with a
                    // top margin; image blocks with a non-null Image inflate an image item and
                    // load its file URL through Glide. Image blocks whose Image is null add
                    // nothing.
                    int count = content.size();

                    // One LayoutParams object is built per call and set on every text view it
                    // creates; its top margin comes from ScreenUtils.getSuitablePixel with 24.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = ScreenUtils.getSuitablePixel(24, getWeakReference().get());

                    for(int i = 0;i < count;i ++) {
                        if(content.get(i).isText) {
                            TextView text = (TextView)LayoutInflater.from(getWeakReference().get())
                                    .inflate(R.layout.item_circle_article_content_text, null);
                            text.setText(content.get(i).Text);
                            text.setLayoutParams(lp);
                            llArticleContentContainer.addView(text);
                        } else {
                            if(content.get(i).Image != null) {
                                ImageView img = (ImageView)LayoutInflater.from(getWeakReference().get())
                                        .inflate(R.layout.item_circle_article_content_img, null);
                                // In this method the image view is added without the shared
                                // params, so it keeps whatever the container gives it by default.
                                llArticleContentContainer.addView(img);

                                Glide.with(getWeakReference().get())
                                        .load(content.get(i).Image.getFileUrl(getWeakReference().get()))
                                        .placeholder(R.color.colorLightGrey)
                                        .into(img);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置内容
     * @param content
     */
    @Override
    public void setContentByArray(final List<ArticleItem> content) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same walk as setContent, but for ArticleItem blocks: images are selected by
                    // url, get the same top-margin params as text, and skip the memory cache while
                    // caching the transformed result on disk.
                    int count = content.size();

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = ScreenUtils.getSuitablePixel(24, getWeakReference().get());

                    for(int i = 0;i < count;i ++) {
                        if(content.get(i).isText) {
                            TextView text = (TextView)LayoutInflater.from(getWeakReference().get())
                                    .inflate(R.layout.item_circle_article_content_text, null);
                            text.setText(content.get(i).text);
                            text.setLayoutParams(lp);
                            llArticleContentContainer.addView(text);
                        } else {
                            // TextUtils.isEmpty is true for both null and "", so image blocks with
                            // no url add nothing.
                            if(!TextUtils.isEmpty(content.get(i).url)) {
                                ImageView img = (ImageView)LayoutInflater.from(getWeakReference().get())
                                        .inflate(R.layout.item_circle_article_content_img, null);
                                img.setLayoutParams(lp);
                                llArticleContentContainer.addView(img);

                                Glide.with(getWeakReference().get())
                                        .load(content.get(i).url)
                                        .placeholder(R.color.colorLightGrey)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .into(img);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置点赞者列表
     * @param likes
     */
    @Override
    public void setLikePeople(final ArrayList<_User> likes) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first makes this a replace, so repeated calls show only the latest
                    // liker list and not a growing one.
                    mAdapter.clearDatas();
                    mAdapter.addDatas(likes);
                }
            });
        }
    }

    /**
     * 设置关注按钮的状态
     *
     * 0：关注
     * 1：已关注
     *
     * @param state
     */
    @Override
    public void setFollowBtnState(final int state) {

        // state is used as an index, so only 0 and 1 are valid; any other value throws
        // ArrayIndexOutOfBoundsException inside the posted runnable.
        final String[] stateStr = {"关注","关注中"};

        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnFollow.setText(stateStr[state]);
                    // The stored tag is what the follow click handler later sends to
                    // presenter.follow, so the text and the tag always change together.
                    btnFollow.setTag(state);
                }
            });
        }
    }

    /**
     * 设置文章点赞按钮的文字和状态
     *
     * 0：赞
     * 1：已赞
     *
     * @param state
     */
    @Override
    public void setLikeBtnState(final int state) {

        // As with follow, only states 0 and 1 index this array without an exception.
        final String[] stateStr = {"点赞","已点赞"};

        final int[] iconIds = new int[]{
                R.drawable.ic_circle_article_like_stroke_15dp,
                R.drawable.ic_circle_article_like_solid_15dp
        };

        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Text goes on the label, while the state tag goes on the icon that the like
                    // click handler reads.
                    tvLike.setText(stateStr[state]);
                    btnCirlikeArticleLike.setTag(state);
                }
            });
        }
    }

    /**
     * 设置文章收藏按钮的文字和状态
     *
     * 0：收藏
     * 1：已收藏
     *
     * @param state
     */
    @Override
    public void setFavoriteBtnState(final int state) {

        // Only states 0 and 1 are valid indexes here.
        final String[] stateStr = {"收藏","已收藏"};

        final int[] iconIds = new int[]{
                R.drawable.ic_circle_article_favorite_stroke_15dp,
                R.drawable.ic_circle_article_favorite_solid_15dp
        };

        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Text goes on the label; the tag goes on the favorite icon, which both the
                    // icon and rlFavorite handlers read.
                    tvFavorite.setText(stateStr[state]);
                    btnCirlikeArticleFavorite.setTag(state);
                }
            });
        }
    }

    /**
     * 设置文章评论列表
     * @param comments
     */
    @Override
    public void setComment(final ArrayList<CircleComment> comments) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null list leaves the shown comments as they are instead of clearing them;
                    // a non-null list, even an empty one, replaces them.
                    if(comments != null) {
                        commentAdapter.clearDatas();
                        commentAdapter.addDatas(comments);
                    }
                }
            });
        }
    }

    /**
     * 插入评论
     * @param comment
     */
    @Override
    public void insertComment(final CircleComment comment) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commentAdapter.insertData(comment);
                }
            });
        }
    }

    /**
     * 设置评论数
     * @param count
     */
    @Override
    public void setCommentCount(final int count) {
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakReference().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the count as the red point badge on the comment icon.
                    redpointComment.setRedPointCount(count);
                }
            });
        }
    }

    /**
     * 重置输入框
     */
    @Override
    public void resetEditText() {
        // Undoes what a reply tap set up: hides the keyboard through the input's window token,
        // drops focus, then empties the text, including any reply prefix.
        if(isWeakRefNotNull()) {
            ((MVPBaseActivity)getWeakRef().get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //收起键盘
                    InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(editInputComment.getWindowToken(), 0);

                    editInputComment.clearFocus();
                    editInputComment.setText("");
                }
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so a dialog still showing does
        // not outlive its window.
        if(mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 初始化"分享对话框"
     */
    private void initShareDialog() {

        // Builds the dialog from the share layout and wires its three rows to the presenter. The
        // dialog is only created here; the share button and row show it later.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_share, null, false);

        RelativeLayout btnWxCircle = (RelativeLayout)view.findViewById(R.id.btn_share_to_wxcircle);
        RelativeLayout btnWechat = (RelativeLayout)view.findViewById(R.id.btn_share_to_wechat);
        RelativeLayout btnWeibo = (RelativeLayout)view.findViewById(R.id.btn_share_to_weibo);

        builder.setTitle("请选择分享平台");
        builder.setView(view);
        mDialog = builder.create();

        btnWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnWxCircle passes 0 and btnWechat passes 1 to the same presenter call; what
                // each value selects is decided inside shareToWx.
                presenter.shareToWx(0);
            }
        });

        btnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.shareToWx(1);
            }
        });

        btnWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the API created and registered in initData, so the presenter shares
                // through the same instance that onNewIntent uses for the reply.
                presenter.shareToWeibo(mWeiboAPI);
            }
        });
    }
}
