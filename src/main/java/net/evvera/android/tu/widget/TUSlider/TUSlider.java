/*
 * Builds a centred vertical stack of two text views over a drawable background: a larger white day
 * line above a year-and-month line. Both text sizes scale with the width the view is measured at.
 * The constructor runs init once to create the views, so setDay and setYearAndMonth work any time
 * after construction.
 */
package net.evvera.android.tu.widget.TUSlider;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.evvera.android.tu.R;

/**
 * Slider showing a day above its year and month.
 */
public class TUSlider extends RelativeLayout {

    public static final int TODAY = -1;

    private LinearLayout mContainer;
    private TextView mDay;
    private TextView mYearAndMonth;

    public TUSlider(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_slider));
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        // Wrap-content params with CENTER_IN_PARENT keep the two-line stack centred however large
        // the slider is.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContainer.setLayoutParams(lp);

        mDay = new TextView(getContext());
        mDay.setTextColor(Color.WHITE);
        mDay.setGravity(Gravity.CENTER_HORIZONTAL);

        mYearAndMonth = new TextView(getContext());
        mYearAndMonth.setGravity(Gravity.CENTER_HORIZONTAL);

        // The explicit indexes fix the order top to bottom in the vertical container: the day at
        // 0, the year and month at 1.
        mContainer.addView(mDay, 0);
        mContainer.addView(mYearAndMonth, 1);

        addView(mContainer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = MeasureSpec.getSize(widthMeasureSpec);
        mDay.setTextSize((size / 8));
        mYearAndMonth.setTextSize(size / 15);
    }

    /**
     * 设置日
     *
     * @param day 2
     */
    public void setDay(String day) {
        mDay.setText(day);
    }

    /**
     * 设置年份和月份
     *
     * @param yearAndMonth 2016年9月
     */
    public void setYearAndMonth(String yearAndMonth) {
        mYearAndMonth.setText(yearAndMonth);
    }
}
