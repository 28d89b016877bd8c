/*
 * A ViewPager that shows one Glide-loaded image per path passed to setDatas. setDatas copies the
 * paths, rebuilds a row of indicator squares in a separate LinearLayout, and creates one full-size
 * ImageView per path. It then notifies the inner adapter, whose pages are exactly those
 * ImageViews. The adapter answers POSITION_NONE for every page, so each data change makes the
 * pager discard its current pages and re-create them from the new views. getCount and
 * instantiateItem both rely on mImagePath and mPhotos having the same length, which setDatas keeps
 * by rebuilding both.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;

public class PhotosPager extends ViewPager{
    private List<String> mImagePath = new ArrayList<>();
    private List<ImageView> mPhotos = new ArrayList<>();
    private List<ImageView> mIndicators = new ArrayList<>();
    private LinearLayout mIndicatorContainer;
    private ViewPagerAdapter mAdapter;

    public PhotosPager(Context context) {
        super(context);
        init();
    }

    public PhotosPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // init creates the adapter and indicator container.
        init();
    }

    /**
     * The height spec is replaced by one built from the width's size and mode, so an exact width
     * gives a square pager. For example, a width of 1080 EXACTLY also measures the height as 1080
     * EXACTLY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureWidth, mode));
    }

    /**
     * Runs from both constructors. The adapter is attached right away, so the pager has one before
     * any data arrives; getCount returns 0 until setDatas is called.
     */
    private void init(){
        mIndicatorContainer = new LinearLayout(getContext());
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter = new ViewPagerAdapter();
        setAdapter(mAdapter);
    }

    /**
     * The paths are copied first because initIndicator and initPhoto both read mImagePath. The
     * adapter is notified last, so it sees the rebuilt mPhotos.
     */
    public void setDatas(List<String> imagePath){
        mImagePath.clear();
        mImagePath.addAll(imagePath);
        initIndicator();
        initPhoto();

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each indicator is a 20 by 20 px square with 10 px margins on each side; the first is
     * accent-colored and the rest are grey.
     */
    private void initIndicator() {
        mIndicatorContainer.removeAllViews();
        int count = mImagePath.size();
        for(int i = 0; i < count; i++){
            ImageView indicator = new ImageView(getContext());
            mIndicators.add(indicator);
            if(i == 0){
                indicator.setBackgroundResource(R.color.colorAccent);
            }else{
                indicator.setBackgroundResource(R.color.colorLightGrey);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            indicator.setLayoutParams(layoutParams);
            mIndicatorContainer.addView(indicator);
        }
    }

    private void initPhoto() {
        // Cleared so that index i of mPhotos always matches index i of mImagePath, which
        // instantiateItem depends on.
        mPhotos.clear();
        int count = mImagePath.size();

        //初始化图片
        for(int i = 0; i < count; i++){
            ImageView photo = new ImageView(getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photo.setLayoutParams(lp);
            // Glide loads the image asynchronously into the view, so a page can appear before its
            // image has arrived.
            Glide.with(getContext()).load(mImagePath.get(i)).into(photo);

            mPhotos.add(photo);
        }
    }

    private class ViewPagerAdapter extends PagerAdapter{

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
            // POSITION_NONE makes the pager treat every existing page as removed on
            // notifyDataSetChanged. It then calls destroyItem and instantiateItem again with the
            // new ImageViews.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The ImageView itself serves as the page key, which isViewFromObject matches by
            // identity.
            container.addView(mPhotos.get(position), 0);

            return mPhotos.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            int count = mImagePath.size();

            super.notifyDataSetChanged();
        }
    }
}
