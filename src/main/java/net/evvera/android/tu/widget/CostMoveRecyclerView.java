/*
 * RecyclerView that keeps a chosen ancestor layout from taking over its gestures. On each down and
 * move it asks that layout not to intercept touches, then dispatches the event as usual.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class CostMoveRecyclerView extends RecyclerView {
    private int mLastY = 0;
    private ViewGroup mViewGroup;

    public CostMoveRecyclerView(Context context) {
        super(context);
    }

    public CostMoveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CostMoveRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before the first touch, because dispatchTouchEvent uses the layout without a
     * null check.
     */
    public void bindInterceptLayout(ViewGroup viewGroup){
        mViewGroup = viewGroup;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The framework clears the disallow flag at the start of each gesture, so it is
                // set again on every down.
                mViewGroup.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mViewGroup.requestDisallowInterceptTouchEvent(true);
                break;
        }
        mLastY = eventY;
        return super.dispatchTouchEvent(event);
    }
}
