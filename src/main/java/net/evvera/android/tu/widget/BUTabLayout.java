/*
 * Two-tab header driven by a ViewPager, with tabs held in tabNewest and tabHot. Once bound through
 * setWithViewPager, it listens for page changes. On selection of page 0 or 1 it gives that tab's
 * text the accent color and shows only that tab's indicator. Its child views are created in init,
 * and the ViewPager is the only outside input.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.evvera.android.tu.R;

public class BUTabLayout extends RelativeLayout implements ViewPager.OnPageChangeListener{
    /*
    随 ViewPager 翻页切换：
    1.indicator 的显示
    2.文字颜色
     */
    private static final int DEFAULT_HEIGHT = 108;
    private LinearLayout twoTabContainer;
    private RelativeLayout newestTabIndicatorContainer;
    private RelativeLayout hotTabIndicatorContainer;
    private ImageView indicatorNewest;
    private ImageView indicatorHot;
    private TextView tabNewest;
    private TextView tabHot;

    private ViewPager mViewPager; //就这一个值需要外界传入

    public BUTabLayout(Context context) {
        super(context);
        init(context);
    }

    public BUTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BUTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // All seven child views are built here without reading attributes, so every constructor
        // ends with the same set.
        twoTabContainer = new LinearLayout(context);
        newestTabIndicatorContainer = new RelativeLayout(context);
        hotTabIndicatorContainer = new RelativeLayout(context);
        tabNewest = new TextView(context);
        tabHot = new TextView(context);
        indicatorNewest = new ImageView(context);
        indicatorHot = new ImageView(context);
    }

    public void setWithViewPager(ViewPager viewPager){
        this.mViewPager = viewPager;
        // Registering this view as the listener is what drives onPageSelected; before this call
        // the tab state never changes. A second call with another pager leaves this listener on
        // both pagers.
        mViewPager.addOnPageChangeListener(BUTabLayout.this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(widthMeasureSpec,MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT,MeasureSpec.EXACTLY));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other page leaves colors and indicators as they
        // were.
        switch (position){
            case 0:
                /*
                处于第 0 页时，高亮 tabNewest 的文本颜色，显示其下划线
                 */
                tabNewest.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                tabHot.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextGrayBlack));
                // INVISIBLE rather than GONE keeps the hidden indicator's space, so the layout
                // does not shift between pages.
                indicatorNewest.setVisibility(VISIBLE);
                indicatorHot.setVisibility(INVISIBLE);
                break;
            case 1:
                /*
                和上面意思一样
                 */
                tabNewest.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextGrayBlack));
                tabHot.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                indicatorNewest.setVisibility(INVISIBLE);
                indicatorHot.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private int getMode(int measureSpec){
        int mode = MeasureSpec.getMode(measureSpec);
        switch (mode){
            case MeasureSpec.UNSPECIFIED:

                break;
            case MeasureSpec.EXACTLY:

                break;
            case MeasureSpec.AT_MOST:

                break;
        }
        return MeasureSpec.EXACTLY;
    }



}
