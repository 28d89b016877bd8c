/*
 * Article detail screen built on the MVP base activity. initView sets up the toolbar, the comment
 * list and the share dialog, then asks the presenter to load the article. The presenter answers
 * through the IArticlesView methods, each of which posts its view work with runOnUiThread so it
 * runs on the main thread whichever thread calls it. Favourite taps and share choices go back to
 * the presenter, and the favourite icon changes only when the presenter reports the new state
 * through setFavoriteState. Weibo share replies come back through onNewIntent to the API
 * registered in initData.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import net.evvera.android.tu.bmob_model.ArticleOrder;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.presenter.ArticlesPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.CommentsAdapter;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IArticlesView;
import net.evvera.android.tu.widget.FullyLinearLayoutManager;

/**
 * 文章详情. Reads the article id from the "articleId" extra; content, author, counts, favourite
 * state and comments arrive from the presenter.
 */
public class ArticlesActivity extends MVPBaseActivity<IArticlesView, ArticlesPresenter> implements IArticlesView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_article_title)
    TextView tvArticleTitle;
    @Bind(R.id.img_author_head)
    CircleImageView imgAuthorHead;
    @Bind(R.id.tv_author_name)
    TextView tvAuthorName;
    @Bind(R.id.tv_post_date)
    TextView tvPostDate;
    @Bind(R.id.tv_article_views)
    TextView tvArticleViews;
    @Bind(R.id.tv_article_likes)
    TextView tvArticleLikes;
    @Bind(R.id.ll_article_content_container)
    LinearLayout llArticleContentContainer;
    @Bind(R.id.tv_comment_count)
    TextView tvCommentCount;
    @Bind(R.id.recyclerview_comments)
    RecyclerView recyclerviewComments;
    @Bind(R.id.edit_input_comment)
    EditText editInputComment;
    @Bind(R.id.btn_send_comment)
    Button btnSendComment;

    /**
     * Created empty in initView; setPostCommentList replaces its whole content.
     */
    private CommentsAdapter mCommentsAdapter;

    /**
     * 0: not favourite, 1: favourite. Only setFavoriteState changes it.
     */
    private int mFavoriteState = 0;
    /**
     * Stays false until setFavoriteState runs, so the menu keeps its default icon until then.
     */
    private boolean mIsFavoriteChecked = false;

    /**
     * Built once by initShareDialog during initView. The share menu item shows it, and onDestroy
     * dismisses it.
     */
    private AlertDialog mDialog;

    /**
     * Created and registered in initData; onNewIntent hands the share reply to it.
     */
    private IWeiboShareAPI mWeiboAPI;

    @Override
    protected ArticlesPresenter createPresenter() {
        // The base activity calls this to get the presenter that the other methods use through the
        // presenter field.
        return new ArticlesPresenter();
    }

    @Override
    protected void setContentView() {
        // Inflates activity_articles, which must hold every id the bound fields name.
        setContentView(R.layout.activity_articles);
    }

    @Override
    protected void initData() {
        // mWeiboAPI must exist before onNewIntent or the Weibo share button runs, because both use
        // it without a null check.
        mWeiboAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboAPI.registerApp();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The article title goes into tvArticleTitle, not the toolbar.
        ViewUtils.initSimpleToolbar(this, toolbar, "");

        // Starts with no comments passed in; setPostCommentList fills the adapter later.
        mCommentsAdapter = new CommentsAdapter(this, null);
        recyclerviewComments.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerviewComments.setAdapter(mCommentsAdapter);
        ViewUtils.addBorderToRecyclerView(recyclerviewComments);

        // The dialog must exist before the share menu item can be tapped, because
        // onOptionsItemSelected calls mDialog.show() without a null check.
        initShareDialog();

        // Loading starts last, after the adapter and dialog exist, because presenter callbacks
        // write to them. If the extra is missing, getStringExtra returns null and null is passed
        // on.
        presenter.firstLoadData(getIntent().getStringExtra("articleId"));
    }

    @Override
    protected void setListener() {
        // The text is passed exactly as typed; the box is cleared only when the presenter calls
        // resetEditText.
        btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendComment(editInputComment.getText().toString());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // onNewIntent runs when an intent is delivered to this activity while it already exists.
        // The super call runs first, and then the share result in the intent goes to mWeiboAPI.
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

    /*********************** ActionBar ************************/
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Until the first setFavoriteState, the icon from the menu resource is left alone. After
        // it, state 0 gives the outline icon and any other value the solid one. Example:
        // setFavoriteState(1) stores 1, invalidateOptionsMenu runs this method again, and the
        // solid icon appears.
        if (mIsFavoriteChecked) {
            MenuItem menuItem = menu.findItem(R.id.menu_favorite);
            if (mFavoriteState == 0) {
                menuItem.setIcon(R.drawable.ic_favorite_line_24dp);
            } else {
                menuItem.setIcon(R.drawable.ic_favorite_soild_24dp);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_share resource supplies both the favourite item and the share item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before any state has arrived, mFavoriteState is still 0, so a tap at that point asks the
        // presenter to favourite.
        if (item.getItemId() == R.id.menu_favorite) {
            // The icon follows setFavoriteState, which the presenter calls when the change is
            // saved.
            if (mFavoriteState == 0) {
                presenter.favorite();
            } else {
                presenter.cancelFavorite();
            }
            return true;
        }
        if (item.getItemId() == R.id.menu_share) {
            // Returning true after each handled item keeps the base class from also handling it;
            // all other items go to super.
            mDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //--------------------------实现IArticlesView中的函数--------------------------
    @Override
    public void setContent(final List<ArticleOrder> list) {
        // The whole rebuild runs as one posted task, so the container is never seen half cleared.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the old views first makes a repeated call replace the article instead
                // of appending to it.
                llArticleContentContainer.removeAllViews();

                // One LayoutParams object is shared by every added view: full width, wrap height,
                // and a top margin of 24 converted by ScreenUtils.getSuitablePixel, so all
                // segments are spaced alike.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = ScreenUtils.getSuitablePixel(24, ArticlesActivity.this);

                // Each segment shows its text, then its image, whichever it has.
                for (ArticleOrder order : list) {
                    // TextUtils.isEmpty skips both null and empty text. For example, a segment
                    // with an empty Content and an Image set adds only an ImageView, while a
                    // segment with both adds a TextView followed by an ImageView.
                    if (!TextUtils.isEmpty(order.Content)) {
                        // Inflated against the container for its layout attributes but not
                        // attached, so addView below places it after the views already there.
                        TextView text = (TextView) LayoutInflater.from(ArticlesActivity.this)
                                .inflate(R.layout.item_circle_article_content_text, llArticleContentContainer, false);
                        text.setText(order.Content);
                        text.setLayoutParams(lp);
                        llArticleContentContainer.addView(text);
                    }
                    if (order.Image != null) {
                        ImageView img = (ImageView) LayoutInflater.from(ArticlesActivity.this)
                                .inflate(R.layout.item_circle_article_content_img, llArticleContentContainer, false);
                        img.setLayoutParams(lp);
                        llArticleContentContainer.addView(img);
                        // The ImageView is added before Glide loads into it, so the grey
                        // placeholder holds its place until the file URL finishes loading.
                        Glide.with(ArticlesActivity.this)
                                .load(order.Image.getFileUrl(ArticlesActivity.this))
                                .placeholder(R.color.colorLightGrey)
                                .into(img);
                    }
                }
            }
        });
    }

    @Override
    public void setTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvArticleTitle.setText(title);
            }
        });
    }

    @Override
    public void setAuthorHead(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // centerCrop fills the round head view and trims whatever overflows; the grey
                // colour shows until the URL loads.
                Glide.with(ArticlesActivity.this)
                        .load(url)
                        .placeholder(R.color.colorLightGrey)
                        .centerCrop()
                        .into(imgAuthorHead);
            }
        });
    }

    @Override
    public void setAuthorName(final String username) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAuthorName.setText(username);
            }
        });
    }

    @Override
    public void setPostArticleDate(final String date) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvPostDate.setText(date);
            }
        });
    }

    @Override
    public void setArticleViews(final String count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The count arrives already as text and gets a suffix; for example, "12" is shown
                // as "12 浏览".
                tvArticleViews.setText(count + " 浏览");
            }
        });
    }

    @Override
    public void setArticleLikes(final String count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvArticleLikes.setText(count + " 赞");
            }
        });
    }

    @Override
    public void setFavoriteState(int state) {
        // The two state fields are set on the calling thread; only the menu refresh is posted, and
        // onPrepareOptionsMenu reads the fields when it runs on the main thread.
        mFavoriteState = state;
        mIsFavoriteChecked = true;
        // invalidateOptionsMenu makes onPrepareOptionsMenu redraw the favourite icon.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArticlesActivity.this.invalidateOptionsMenu();
            }
        });
    }

    @Override
    public void setCommentCount(final int commentCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The count is appended after a prefix; for example, 3 is shown as "评论 3".
                tvCommentCount.setText("评论 " + commentCount);
            }
        });
    }

    @Override
    public void setPostCommentList(final List<PostsComments> comments) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter always sends the whole list, so it replaces the shown one.
                mCommentsAdapter.clearDatas();
                mCommentsAdapter.addDatas(comments);
            }
        });
    }

    @Override
    public void resetEditText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the keyboard tied to the comment box's window, then drops the box's focus,
                // then empties it.
                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(editInputComment.getWindowToken(), 0);
                editInputComment.clearFocus();
                editInputComment.setText("");
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        // Both loading methods only forward to the progress dialog helpers of the base activity.
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<MVPBaseActivity> getWeakReference() {
        // Hands out the base activity's weak reference, so a holder can reach the activity without
        // keeping it alive.
        return getWeakRef();
    }

    @Override
    protected void onDestroy() {
        // mDialog is null only if initView never ran. Dismissing it before super.onDestroy keeps
        // the dialog window from outliving the activity.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /****************** 社交分享 ********************/
    private void initShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent because the dialog hosts it; the three buttons are looked up in
        // this view, not in the activity's layout.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_share, null, false);
        RelativeLayout btnWxCircle = (RelativeLayout) view.findViewById(R.id.btn_share_to_wxcircle);
        RelativeLayout btnWechat = (RelativeLayout) view.findViewById(R.id.btn_share_to_wechat);
        RelativeLayout btnWeibo = (RelativeLayout) view.findViewById(R.id.btn_share_to_weibo);
        builder.setTitle("请选择分享平台");
        builder.setView(view);
        // The dialog is created once and reused for every share tap; none of the button listeners
        // dismiss it.
        mDialog = builder.create();

        btnWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 shares to the timeline, 1 to a chat.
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
                // The share goes through the same mWeiboAPI object that onNewIntent later gives
                // the reply to.
                presenter.weiboShare(mWeiboAPI);
            }
        });
    }
}
