/*
 * Draws the strings in mData around index mSelected and turns vertical drags into index changes.
 * onTouchEvent adds finger movement to mMoveOffset and moves the selection whenever the offset
 * passes half an item, which keeps the offset near zero. onDraw places each item at the middle
 * plus mMoveOffset plus its distance from mSelected in item heights. On release the offset snaps
 * back and the listener gets the selected text.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker of text items: the selected item sits in the middle, its neighbours above and
 * below. Dragging moves the selection one item per item height; when the drag ends the picked
 * text goes to the listener.
 */
public class TimePickerView extends View {
    /** Items shown at once when the height is not fixed by the layout. */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Kept by reference from setData, not copied.
     */
    private List<String> mData = new ArrayList<>();
    private int mSelected;
    /** How far the drag has moved the items from their rest position, in pixels. */
    private float mMoveOffset;
    private float mLastY;
    private final float mItemHeight;
    private final float mSelectedTextSize;
    private final float mTextSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Item height is 36 dp; text is 18 sp in the middle and shrinks toward 14 sp at the edges.
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface onSelectListener {
        void onSelect(String text);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Shows data, with its first item selected.
     */
    public void setData(List<String> data) {
        mData = data;
        mSelected = 0;
        mMoveOffset = 0;
        invalidate();
    }

    /**
     * Moves the selection to index without telling the listener.
     */
    public void setSelected(int index) {
        mSelected = index;
        mMoveOffset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap-content size is 2.5 items wide and five items tall, for example 90 × 180 dp;
        // resolveSize gives way to exact or smaller parent limits.
        int width = resolveSize((int) (mItemHeight * 2.5f), widthMeasureSpec);
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + mMoveOffset;
        // Counts the items that fit in half the height, plus one so an item partly in view at the
        // edge is still drawn. A 360 px view with 72 px items gives 2 + 1 = 3. With empty data the
        // loop's upper bound is -1, so nothing is drawn.
        int reach = (int) (getHeight() / 2f / mItemHeight) + 1;
        for (int i = Math.max(0, mSelected - reach); i <= Math.min(mData.size() - 1, mSelected + reach); i++) {
            float y = centerY + (i - mSelected) * mItemHeight;
            // Items fade and shrink with their distance from the middle.
            float distance = Math.min(1f, Math.abs(y - getHeight() / 2f) / (getHeight() / 2f));
            // Size and alpha are linear in distance: halfway to the edge the text is 16 sp, and
            // alpha runs from 255 in the middle to 80 at the edge.
            mPaint.setTextSize(mSelectedTextSize - (mSelectedTextSize - mTextSize) * distance);
            mPaint.setColor(Color.argb((int) (255 - 175 * distance), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean puts the middle
            // of the glyphs, not the baseline, at y.
            canvas.drawText(mData.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the whole drag here, away from any scrolling parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down by more than half an item brings the item above to the middle.
                while (mMoveOffset > mItemHeight / 2 && mSelected > 0) {
                    mSelected--;
                    mMoveOffset -= mItemHeight;
                }
                while (mMoveOffset < -mItemHeight / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mMoveOffset += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to rest on release; the item already in the middle is the one picked.
                mMoveOffset = 0;
                invalidate();
                // The size check skips the callback for an empty list, where mSelected stays 0.
                if (mSelectListener != null && mSelected < mData.size()) {
                    mSelectListener.onSelect(mData.get(mSelected));
                }
                break;
            default:
                break;
        }
        // Returning true for every action, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true;
    }
}
