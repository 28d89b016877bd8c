/*
 * A ScrollView that takes a gesture from its children once the finger has moved vertically past
 * the touch slop since ACTION_DOWN, whatever ScrollView itself decides; mDownY carries the down
 * position between calls.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView that takes every vertical drag for itself, so lists inside it do not scroll
 * vertically while taps and horizontal drags still reach them.
 */
public class InterceptMoveScrollView extends ScrollView {
    private final int mTouchSlop;
    private float mDownY;

    public InterceptMoveScrollView(Context context) {
        this(context, null);
    }

    public InterceptMoveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ScrollView still sees every event first, so its own drag tracking stays in step even
        // when its result is overridden below.
        boolean intercept = super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical travel counts. With a 16 px slop, moving 20 px up or down is taken
                // here, while a sideways drag that drifts 10 px vertically stays with the child.
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return intercept;
    }

    /**
     * How far the content is scrolled, in pixels from its top.
     */
    public int getCurrentScrolledPosition() {
        return getScrollY();
    }
}
