/*
 * A FrameLayout holding a ViewPager of cropped, Glide-loaded photos, with a row of indicator
 * squares drawn over the pager near the bottom. setDatas copies the paths and builds photo views
 * sized from the last measured dimensions. It then rebuilds the indicators, notifies the adapter
 * and requests a new layout. After each notify, the adapter answers POSITION_NONE for as many
 * position queries as it has pages, forcing the pager to re-create them, and then falls back to
 * the default answer. onPageSelected highlights the indicator that matches the current page. The
 * indicators are sized through casts of the context to Activity, so the view needs an Activity
 * context.
 */
package net.evvera.android.tu.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.util.ScreenUtils;

public class UserPagePhotoPager extends FrameLayout implements ViewPager.OnPageChangeListener{
    private List<String> mImagePath = new ArrayList<>();
    private List<ImageView> mPhotos = new ArrayList<>();
    private List<ImageView> mIndicators = new ArrayList<>();
    private LinearLayout mIndicatorContainer;
    private ViewPagerAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * Updated on every measure pass and read by initPhoto. Photos built before the first measure
     * get layout params of 0 by 0.
     */
    private int mPhotoPagerWidth;
    private int mPhotoPagerHeight;
    private int mIndicatorLayoutWidth;
    private int mIndicatorLayoutHeight;

    public UserPagePhotoPager(Context context) {
        super(context);
        init();
    }

    public UserPagePhotoPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserPagePhotoPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mIndicatorContainer = new LinearLayout(getContext());
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mIndicatorContainer.setLayoutParams(lp);
        // The pager is inserted below the indicator row, and FrameLayout draws children in order, so
        // the row draws above it.
        addView(mIndicatorContainer);

        mViewPager = new ViewPager(getContext());
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(lp2);
        mAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        addView(mViewPager, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mPhotoPagerWidth = MeasureSpec.getSize(widthMeasureSpec);
        mPhotoPagerHeight = MeasureSpec.getSize(heightMeasureSpec);
        mIndicatorLayoutWidth = mPhotoPagerWidth/3;
        mIndicatorLayoutHeight = mPhotoPagerHeight/20;

        //指示器的位置
        LayoutParams lp = (LayoutParams) mIndicatorContainer.getLayoutParams();
        // The indicator row sits at 6/7 of the height and is centered horizontally using the width
        // measured by super.onMeasure. For example, a 700 px height with a 1080 px width and a 300
        // px row gives a top margin of 600 and a left margin of 390. The new margins take effect
        // in the following layout pass.
        lp.topMargin = (mPhotoPagerHeight /7) * 6;
        lp.leftMargin = (mPhotoPagerWidth -mIndicatorContainer.getMeasuredWidth())/2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for(int i=0;i<mIndicators.size();i++){
            // With no indicators the loop body never runs, so the modulo is never taken by zero.
            if(position%mIndicators.size() == i){
                mIndicators.get(i).setBackgroundResource(R.color.colorAccent);
            }else{
                mIndicators.get(i).setBackgroundResource(R.color.colorLightGrey);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class ViewPagerAdapter extends PagerAdapter{
        /**
         * The number of pending POSITION_NONE answers, reset to the page count by each
         * notifyDataSetChanged.
         */
        private int mChildCount = 0;
        @Override
        public int getCount() {
            return mImagePath.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            int r;
            // With 3 pages, the first three position queries after a notify each return
            // POSITION_NONE and count down to 0; later queries use the default answer.
            if(mChildCount>0){
                r = POSITION_NONE;
                mChildCount--;
            }else {
                r = super.getItemPosition(object);
            }
            return r;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mPhotos.get(position), 0);

            return mPhotos.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            // Set before super is called because super is what triggers the getItemPosition calls
            // that consume this count.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }
    }

    public void setDatas(List<String> imagePath){
        mImagePath.clear();
        mImagePath.addAll(imagePath);
        initPhoto();
        initIndicator();

        // The adapter is notified after mPhotos is rebuilt, so instantiateItem returns the new
        // views. requestLayout then makes onMeasure recenter the indicator row to its new width.
        mAdapter.notifyDataSetChanged();
        requestLayout();
    }

    private void initIndicator() {
        mIndicatorContainer.removeAllViews();
        // Clearing this list keeps onPageSelected iterating over the current indicators only.
        mIndicators.clear();
        int count = mImagePath.size();
        for(int i = 0; i < count; i++){
            ImageView indicator = new ImageView(getContext());
            mIndicators.add(indicator);
            if(i == 0){
                indicator.setBackgroundResource(R.color.colorAccent);
            }else{
                indicator.setBackgroundResource(R.color.colorLightGrey);
            }
            // The cast to Activity throws ClassCastException when the view was created with a
            // context that is not an Activity.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getSuitablePixel(24, (Activity) getContext()), ScreenUtils.getSuitablePixel(24, (Activity) getContext()));
            layoutParams.leftMargin = ScreenUtils.getSuitablePixel(9, (Activity) getContext());
            layoutParams.rightMargin = ScreenUtils.getSuitablePixel(9, (Activity) getContext());
            indicator.setLayoutParams(layoutParams);
            mIndicatorContainer.addView(indicator);
        }
    }

    private void initPhoto() {
        mPhotos.clear();
        int count = mImagePath.size();

        //初始化图片
        for(int i = 0; i < count; i++){
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Uses the pager size from the last measure pass; the values are 0 until the view has
            // been measured.
            LayoutParams lp = new LayoutParams(mPhotoPagerWidth, mPhotoPagerHeight);
            photo.setLayoutParams(lp);
            Glide.with(getContext()).load(mImagePath.get(i)).into(photo);

            mPhotos.add(photo);
        }
    }


}
