/*
 * Shows the posts of one tag or topic on two pages, newest and hot. initData takes the id from the
 * intent, either as a long or inside a Tag or Topic parcelable, and asks the presenter for the
 * participant heads. initView then uses that id, title and count to build the toolbar, the count
 * line and a pager whose two fragments receive the kind, the id and an order type. The tab
 * header's colors and indicators follow the selected page, whether it changes by a swipe or by a
 * tab tap. The presenter reports back through the IAllTagView methods, and setTitle and
 * setRefCount post to the main thread.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Tag;
import net.evvera.android.tu.model.Topic;
import net.evvera.android.tu.presenter.AllTagTopicPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.fragment.NewestHotTagTopicFragment;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IAllTagView;
import net.evvera.android.tu.widget.UserListLayout;

/**
 * 所有与标签或话题相关的帖子
 */

public class AllTagTopicActivity extends MVPBaseActivity<IAllTagView, AllTagTopicPresenter>
        implements View.OnClickListener, ViewPager.OnPageChangeListener, IAllTagView {

    /**
     * TAG and TOPIC each name both a long id extra and a parcelable extra in the intent. They are
     * also the kind strings handed to the presenter and to the page fragments.
     */
    public final static String TAG = "tagPage";
    public final static String TOPIC = "topicPage";

    public static final String TAG_OR_TOPIC = "tagOrTopic";
    public static final String TAG_OR_TOPIC_ID = "tagOrTopicId";
    public static final String ORDER_TYPE = "orderType";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_all_tag_topic_ref_count)
    TextView tvAllTagTopicRefCount;
    @Bind(R.id.fab_all_tag_topic)
    FloatingActionButton fabAllTagTopic;
    @Bind(R.id.viewpage_all_tag_or_topic)
    ViewPager viewpageAllTagOrTopic;
    @Bind(R.id.btn_newest)
    RelativeLayout btnNewest;
    @Bind(R.id.btn_hot)
    RelativeLayout btnHot;
    @Bind(R.id.tv_bu_tab_title_newest)
    TextView tvBuTabTitleNewest;
    @Bind(R.id.img_new_indicator)
    ImageView imgNewIndicator;
    @Bind(R.id.tv_bu_tab_title_hot)
    TextView tvBuTabTitleHot;
    @Bind(R.id.img_hot_indicator)
    ImageView imgHotIndicator;
    @Bind(R.id.user_list_layout)
    UserListLayout userListLayout;

    /**
     * Stays 0 when the intent carries none of the four recognised extras.
     */
    private long id;
    private WeakReference<AllTagTopicActivity> weakReference;

    /**
     * mTitle and refCount are only filled from a parcelable. With a bare long id, the toolbar
     * title starts empty and the count shows 0.
     */
    private String mTitle = "";
    private int refCount;

    @Override
    protected AllTagTopicPresenter createPresenter() {
        return new AllTagTopicPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_tag_topic);
    }

    @Override
    protected void initData() {
        // The checks run in a fixed order and the first match wins: a non-zero long under TAG,
        // then under TOPIC, then a Tag parcelable, then a Topic parcelable. An id of 0 counts as
        // absent. For example, an intent holding only TOPIC = 42 fails the first test, sets id to
        // 42 and requests heads for TOPIC 42, leaving the title empty. If nothing matches, the
        // presenter is never called.
        if (getIntent().getLongExtra(TAG, 0) != 0) {
            id = getIntent().getLongExtra(TAG, 0);
            presenter.initUserHeadList(TAG, id);
        } else if (getIntent().getLongExtra(TOPIC, 0) != 0) {
            id = getIntent().getLongExtra(TOPIC, 0);
            presenter.initUserHeadList(TOPIC, id);
        } else if (getIntent().getParcelableExtra(TAG) != null) {
            Tag tag = getIntent().getParcelableExtra(TAG);
            id = tag.getID();
            mTitle = tag.getDisplayContent();
            refCount = tag.getRefCount();
            presenter.initUserHeadList(TAG, id);
        } else if (getIntent().getParcelableExtra(TOPIC) != null) {
            Topic topic = getIntent().getParcelableExtra(TOPIC);
            id = topic.getID();
            mTitle = topic.getDisplayContent();
            refCount = topic.getRefCount();
            presenter.initUserHeadList(TOPIC, id);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads mTitle and refCount, so it relies on initData having already run. A count of 12 is
        // shown as 12 人参与.
        ViewUtils.initSimpleToolbar(this, toolbar, mTitle);
        tvAllTagTopicRefCount.setText(String.format("%s 人参与", refCount));

        viewpageAllTagOrTopic.addOnPageChangeListener(this);
        // The adapter reads id and the intent only when it creates each page.
        viewpageAllTagOrTopic.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        viewpageAllTagOrTopic.setCurrentItem(0);
        // Sets the header for page 0 directly instead of relying on a page-selected callback, so
        // the first screen shows the newest tab highlighted.
        onNewestTab();
    }

    @Override
    protected void setListener() {
        btnNewest.setOnClickListener(this);
        btnHot.setOnClickListener(this);
        fabAllTagTopic.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist, matching the adapter's two titles. Any other position
        // leaves the header unchanged.
        switch (position) {
            case 0:
                onNewestTab();
                break;
            case 1:
                onHotTab();
                break;
        }
    }

    /**
     * Gives the hot title the accent color, greys the newest title and shows only the hot
     * indicator. onNewestTab is its mirror, and the two must change together.
     */
    private void onHotTab() {
        tvBuTabTitleNewest.setTextColor(ContextCompat.getColor(
                getApplicationContext(), R.color.colorTextGrayBlack));
        tvBuTabTitleHot.setTextColor(ContextCompat.getColor(
                getApplicationContext(), R.color.colorAccent));

        imgNewIndicator.setVisibility(View.INVISIBLE);
        imgHotIndicator.setVisibility(View.VISIBLE);
    }

    private void onNewestTab() {
        tvBuTabTitleNewest.setTextColor(ContextCompat.getColor(
                getApplicationContext(), R.color.colorAccent));
        tvBuTabTitleHot.setTextColor(ContextCompat.getColor(
                getApplicationContext(), R.color.colorTextGrayBlack));

        imgNewIndicator.setVisibility(View.VISIBLE);
        imgHotIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Tab taps only move the pager; the header is then updated by onPageSelected, so swipes and
     * taps share one path. The floating button opens PostActivity.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_newest:
                if (viewpageAllTagOrTopic.getCurrentItem() != 0) {
                    viewpageAllTagOrTopic.setCurrentItem(0);
                }
                break;
            case R.id.btn_hot:
                if (viewpageAllTagOrTopic.getCurrentItem() != 1) {
                    viewpageAllTagOrTopic.setCurrentItem(1);
                }
                break;
            case R.id.fab_all_tag_topic:
                startActivity(new Intent(this, PostActivity.class));
                break;
        }
    }

    @Override
    public void showToast(String content) {

    }

    /**
     * Created on the first request and reused afterwards, so every caller gets the same reference
     * object, and it does not keep the activity alive.
     */
    @Override
    public WeakReference<AllTagTopicActivity> getWeakReference() {

        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    public void setTitle(final String title) {
        // Posted to the main thread so that the presenter can call this from a background
        // callback; setRefCount works the same way.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(title);
            }
        }); // 进入主线程，设置标题
    }

    @Override
    public void setRefCount(final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAllTagTopicRefCount
                        .setText(String.format("%s 人参与", count));
            }
        });
    }

    /**
     * Touches the layout directly, without posting, so callers must already be on the main thread.
     * The paths go to createImgList before fillInLayout is called.
     */
    @Override
    public void setUserHeadList(List<String> imgPath) {

        userListLayout.createImgList(imgPath);
        userListLayout.fillInLayout();
    }

    /**
     * Supplies one NewestHotTagTopicFragment per page. The two pages differ only in ORDER_TYPE: 0
     * for newest and 1 for hot.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Its length sets the page count. A new title therefore needs its own getItem case;
         * without one, getItem returns null for that page.
         */
        String[] title = {"最新", "热门"};

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            NewestHotTagTopicFragment fragment;
            switch (position) {
                case 0:
                    fragment = new NewestHotTagTopicFragment();
                    Bundle bNewestData = new Bundle();
                    // The kind is TAG when a tag id or a Tag parcelable was passed; in every other
                    // case it is TOPIC.
                    if (getIntent().getLongExtra(TAG, 0) != 0 || getIntent().getParcelableExtra(TAG) != null) {
                        bNewestData.putString(TAG_OR_TOPIC, TAG);
                    } else {
                        bNewestData.putString(TAG_OR_TOPIC, TOPIC);
                    }
                    bNewestData.putLong(TAG_OR_TOPIC_ID, id);
                    bNewestData.putInt(ORDER_TYPE, 0);
                    fragment.setArguments(bNewestData);
                    break;
                case 1:
                    fragment = new NewestHotTagTopicFragment();
                    Bundle bHotData = new Bundle();
                    if (getIntent().getLongExtra(TAG, 0) != 0 || getIntent().getParcelableExtra(TAG) != null) {
                        bHotData.putString(TAG_OR_TOPIC, TAG);
                    } else {
                        bHotData.putString(TAG_OR_TOPIC, TOPIC);
                    }
                    bHotData.putLong(TAG_OR_TOPIC_ID, id);
                    bHotData.putInt(ORDER_TYPE, 1);
                    fragment.setArguments(bHotData);
                    break;
                default:
                    fragment = null;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes title directly, so position must be 0 or 1.
            return title[position];
        }
    }
}
