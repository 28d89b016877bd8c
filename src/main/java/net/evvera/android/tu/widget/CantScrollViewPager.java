/*
 * A ViewPager with its touch handling switched off: it never intercepts and never consumes touch
 * events, so the page changes only from code.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that swipes do not move; only setCurrentItem changes the page. Touches still reach
 * the pages' own views.
 */
public class CantScrollViewPager extends ViewPager {

    public CantScrollViewPager(Context context) {
        super(context);
    }

    public CantScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never claiming a gesture leaves every touch with the child that received it.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false drops the gesture here, so ViewPager's drag paging never starts.
        return false;
    }
}
