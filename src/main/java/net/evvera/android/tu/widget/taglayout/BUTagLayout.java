/*
 * Turns each finished touch into a new TagView placed at the point where the finger lifted, inside
 * a layout measured as a square. onTouchEvent stores every event's coordinates in the shared
 * fields x and y, and addTag reads them, so they must be set before addTag runs.
 */
package net.evvera.android.tu.widget.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Description : tag layout
 */
public class BUTagLayout extends RelativeLayout {

    private Context context;
    private onTagLayoutClickListener listener;

    public BUTagLayout(Context context) {
        super(context);
        this.context = context;
    }

    public BUTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the width spec's size, so a width of 720 gives a 720 by 720 layout
        // whatever the height spec says.
        setMeasuredDimension(measureViewSize(widthMeasureSpec), measureViewSize(widthMeasureSpec));
    }

    private int measureViewSize(int widthMeasureSpec) {
        return MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setTagLayoutClickListener(onTagLayoutClickListener listener) {
        this.listener = listener;
    }

    interface onTagLayoutClickListener {
        void onTagLayoutClick();
    }

    /**
     * Hold the coordinates of the latest touch event, relative to this layout.
     */
    private int x, y;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        x = (int) event.getX();
        y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                addTag();
                break;
            default:break;
        }

        // Returning true for every action consumes the initial down event, which is what lets the
        // later ACTION_UP reach this method.
        return true;
    }

    private void addTag() {
        TagView tag = new TagView(getContext(), x, y);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int tagWidth = tag.getMeasuredWidth();
        int tagHeight = tag.getMeasuredHeight();

        // Half the tag's size is subtracted so its centre lands on the touch point; at x = 300
        // with a tag 100 wide, the left margin is 250.
        params.leftMargin = x - tagWidth/2;
        params.topMargin = y - tagHeight/2;

        this.addView(tag, params);
    }
}
