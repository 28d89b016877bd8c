/*
 * ViewPager that forces a fixed banner shape: its width equals the size given by the parent, and
 * its height is that width divided by 2.5, whatever height the parent offers.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class Ad1ViewPager extends ViewPager{
    public Ad1ViewPager(Context context) {
        super(context);
    }

    public Ad1ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both exact specs are built from the width spec, so the incoming height spec is ignored.
        // Example: a width of 1080 gives a height of 432.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidthSpec(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeightSpec(widthMeasureSpec), MeasureSpec.EXACTLY));
    }

    private int measureWidthSpec(int widthMeasureSpec){
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        return  parentWidth;
    }

    private int measureHeightSpec(int widthMeasureSpec){
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        return (int) (parentWidth / 2.5);
    }
}
