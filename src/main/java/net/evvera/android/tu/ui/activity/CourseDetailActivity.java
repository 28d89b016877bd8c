/*
 * Shows one course's details and lets the user favorite, share or book it. Startup reads the
 * course id from the launching intent and registers with the Weibo share SDK, then builds the
 * share dialog and asks CourseDetailPresenter to load the course. The presenter answers through
 * the ICourseDetailView setters, which post their view updates to the UI thread. Favorite state is
 * held in two fields and drawn into the options menu by onPrepareOptionsMenu whenever
 * setFavoriteState invalidates it. The setters other than setFavoriteState reach the activity
 * through weakReference, which exists only after getWeakReference has been called once.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.CourseDetailPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.ICourseDetailView;

public class CourseDetailActivity extends MVPBaseActivity<ICourseDetailView, CourseDetailPresenter> implements ICourseDetailView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_course_name)
    TextView tvCourseName;
    @Bind(R.id.course_price)
    TextView tvCoursePrice;
    @Bind(R.id.tv_course_range)
    TextView tvCourseRange;
    @Bind(R.id.tv_course_feature)
    TextView tvCourseFeature;
    @Bind(R.id.tv_course_content)
    TextView tvCourseContent;
    @Bind(R.id.page_container)
    LinearLayout pageContainer;
    @Bind(R.id.btn_book_class)
    RelativeLayout btnBookClass;

    /**
     * Id of the course shown, taken from the "courseId" extra; it stays null when the extra is
     * absent and is passed as is to loadData and to BookClassActivity.
     */
    private String mCourseId;
    /**
     * Built once in initShareDialog, shown from the share menu item, and dismissed and cleared in
     * onDestroy.
     */
    private AlertDialog mDialog;
    private IWeiboShareAPI mWeiboAPI;
    /**
     * Created lazily by getWeakReference and then reused; the view setters read this field
     * directly, so it must be set before they are called.
     */
    private WeakReference<CourseDetailActivity> weakReference;

    /**
     * 0 means the course is not a favorite and gets the outline icon; any other value gets the
     * solid icon.
     */
    private int mFavoriteState = 0;
    /**
     * Stays false until setFavoriteState runs, so onPrepareOptionsMenu leaves the icon from the
     * menu resource unchanged before a state is reported.
     */
    private boolean mIsFavoriteChecked = false;

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // mWeiboAPI is assigned in initData, so this call needs initData to have run first.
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
        setContentView(R.layout.activity_course_detail);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("courseId")){
            mCourseId = getIntent().getStringExtra("courseId");
        }

        //创建接口实例之后，需要注册该app到微博
        mWeiboAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboAPI.registerApp();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title starts empty; setToolBarTitle fills it in once the course name is supplied.
        ViewUtils.initSimpleToolbar(this, toolbar, "");
        initShareDialog();
        presenter.loadData(mCourseId);
    }

    @Override
    protected void setListener() {
        btnBookClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking proceeds only when the launching intent carried an "agencyId"; otherwise
                // the tap does nothing. The agency id and the course id are both forwarded to
                // BookClassActivity.
                if (getIntent().hasExtra("agencyId")){
                    Intent intent = new Intent(CourseDetailActivity.this, BookClassActivity.class);
                    intent.putExtra("agencyId", getIntent().getStringExtra("agencyId"));
                    intent.putExtra("courseId", mCourseId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    /**
     * Creates the reference on the first call and returns that same instance afterwards, so every
     * caller and this activity's setters share one reference.
     */
    @Override
    public WeakReference<CourseDetailActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    public void setToolBarTitle(final String name) {
        // If the activity has already been collected, the update is dropped; the title change
        // itself runs on the UI thread, so callers may be on any thread.
        if (weakReference.get() != null) {
            weakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toolbar.setTitle(name);
                }
            });
        }
    }

    @Override
    public void setFavoriteState(int state) {
        // The two fields are written on the calling thread, while invalidateOptionsMenu runs on
        // the UI thread and leads to onPrepareOptionsMenu reading them.
        mFavoriteState = state;
        mIsFavoriteChecked = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CourseDetailActivity.this.invalidateOptionsMenu();
            }
        });
    }

    @Override
    public void setCourseName(final String name) {
        if (weakReference.get() != null) {
            weakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCourseName.setText(name);
                }
            });
        }
    }

    @Override
    public void setCoursePrice(final String price) {
        if (weakReference.get() != null) {
            weakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // getText colors the first five characters of the price string.
                    tvCoursePrice.setText(getText(price));
                }
            });
        }
    }

    @Override
    public void setCourseRange(final String range) {
        if (weakReference.get() != null) {
            weakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCourseRange.setText(getText(range));
                }
            });
        }
    }

    @Override
    public void setCourseFeature(final String feature) {
        if (weakReference.get() != null) {
            weakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each "<br/>" tag becomes a line break before the first five characters are
                    // colored.
                    tvCourseFeature.setText(getText(feature.replace("<br/>", "\n")));
                }
            });
        }
    }

    @Override
    public void setCourseContent(final String content) {
        if (weakReference.get() != null) {
            weakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the same tag-to-newline conversion as the feature text.
                    tvCourseContent.setText(getText(content.replace("<br/>", "\n")));
                }
            });
        }
    }

    @Override
    public void setCourseImage(final List<String> imgUrls) {
        if (weakReference.get() != null) {
            weakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each URL adds a new image view to pageContainer; existing children are not
                    // removed, so a second call appends a second set of images.
                    int imgCount = imgUrls.size();
                    for (int i = 0; i < imgCount; i++){
                        View view = LayoutInflater.from(weakReference.get())
                                .inflate(R.layout.item_course_content_img, pageContainer, false);
                        ImageView img = (ImageView) view;
                        pageContainer.addView(img);
                        // Each image shows the grey placeholder while loading, bypasses the memory
                        // cache, keeps only the transformed result on disk, and is center-cropped.
                        Glide.with(weakReference.get())
                                .load(imgUrls.get(i))
                                .placeholder(R.color.colorLightGrey)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .centerCrop()
                                .into(img);
                    }
                }
            });
        }
    }

    @Override
    public void showProgressLoading() {
        showProgressDialog();
    }

    @Override
    public void hideProgressLoading() {
        hideProgressDialog();
    }

    /**
     * Wraps content and colors characters 0 up to 5 (exclusive) with colorTextGrayBlack; for
     * "Price: 100", only "Price" gets the color. Content must be at least five characters long,
     * since setSpan throws when the span end passes the text length.
     */
    private SpannableStringBuilder getText(String content){
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.colorTextGrayBlack));
        // colour the first five characters (the label prefix)
        int start = 0;
        int end = 5;
        style.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Before any state is reported, the menu resource's own icon is kept.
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
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The icon flips at once, but mFavoriteState is not changed here; it changes only through
        // setFavoriteState.
        if (item.getItemId() == R.id.menu_favorite){
            if (mFavoriteState == 0) {
                // The request passes the "agencyId" extra, which getStringExtra returns as null
                // when the intent lacks it.
                presenter.favorite(getIntent().getStringExtra("agencyId"));
                item.setIcon(R.drawable.ic_favorite_soild_24dp);
            } else {
                presenter.cancelFavorite();
                item.setIcon(R.drawable.ic_favorite_line_24dp);
            }
        } else if (item.getItemId() == R.id.menu_share){
            mDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the share dialog if it is showing and drops the reference before the activity
        // is torn down.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Inflates the three-button share layout into the dialog stored in mDialog. The buttons hand
     * off to the presenter: the circle button passes 0, the chat button passes 1, and the Weibo
     * button passes the API registered in initData.
     */
    private void initShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // No parent is given here because builder.setView supplies the dialog's container.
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
                presenter.weiboShare(mWeiboAPI);
            }
        });
    }
}
