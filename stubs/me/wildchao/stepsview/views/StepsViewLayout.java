// Working replacement for the steps view library's StepsViewLayout; written from the app's calls.
// Draws a row (orientation 0) or column (orientation 1) of steps on a track, each step an anchor
// with its tips (top tips for a row; left and right tips for a column) and the current step marked
// by the indicator. A tap on a step makes it current and reports onStepClick; dragging the
// indicator across steps reports onIndicatorChanged. Setters take resource ids and return this
// view; create() applies them.
package me.wildchao.stepsview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StepsViewLayout extends View {

    public interface StepChangeListener {
        void onIndicatorChanged(int position);

        void onStepClick(int position);
    }

    private int orientation;
    private int anchorColor = Color.GRAY;
    private int trackColor = Color.LTGRAY;
    private List<String> topTips = new ArrayList<>();
    private List<String> leftTips = new ArrayList<>();
    private List<String> rightTips = new ArrayList<>();
    private float tipTextSize;
    private Drawable indicator;
    private StepChangeListener stepChangeListener;

    private int stepCount;
    private int current;
    private boolean dragged;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public StepsViewLayout(Context context) {
        this(context, null);
    }

    public StepsViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipTextSize = sp(12);
        textPaint.setColor(Color.DKGRAY);
    }

    public StepsViewLayout setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public StepsViewLayout setAnchorColor(int colorRes) {
        anchorColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    public StepsViewLayout setTrackColor(int colorRes) {
        trackColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    public StepsViewLayout setTopTips(List<String> tips) {
        topTips = tips != null ? tips : new ArrayList<String>();
        return this;
    }

    public StepsViewLayout setLeftTips(List<String> tips) {
        leftTips = tips != null ? tips : new ArrayList<String>();
        return this;
    }

    public StepsViewLayout setRightTips(List<String> tips) {
        rightTips = tips != null ? tips : new ArrayList<String>();
        return this;
    }

    /** Text size in sp. */
    public StepsViewLayout setTipTextSize(int size) {
        tipTextSize = sp(size);
        return this;
    }

    public StepsViewLayout setIndicator(int drawableRes) {
        indicator = ContextCompat.getDrawable(getContext(), drawableRes);
        return this;
    }

    public void setStepChangeListener(StepChangeListener listener) {
        stepChangeListener = listener;
    }

    public void create() {
        stepCount = orientation == 0 ? topTips.size() : Math.max(leftTips.size(), rightTips.size());
        current = Math.max(0, Math.min(current, stepCount - 1));
        textPaint.setTextSize(tipTextSize);
        requestLayout();
        invalidate();
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float indicatorSize() {
        return dp(24);
    }

    private float stepLength() {
        return Math.max(dp(48), tipTextSize * 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (orientation == 0) {
            height = (int) (getPaddingTop() + tipTextSize * 1.5f + dp(4) + indicatorSize() + getPaddingBottom());
        } else {
            height = (int) (getPaddingTop() + stepCount * stepLength() + getPaddingBottom());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Centre of step i along the layout direction. */
    private float stepCentre(int i) {
        if (orientation == 0) {
            float room = getWidth() - getPaddingLeft() - getPaddingRight();
            return getPaddingLeft() + (i + 0.5f) * room / stepCount;
        }
        return getPaddingTop() + (i + 0.5f) * stepLength();
    }

    /** Position of the track across the layout direction. */
    private float trackCross() {
        if (orientation == 0) {
            return getHeight() - getPaddingBottom() - indicatorSize() / 2;
        }
        return getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stepCount == 0) {
            return;
        }
        float cross = trackCross();
        paint.setStrokeWidth(dp(2));
        paint.setColor(trackColor);
        if (orientation == 0) {
            canvas.drawLine(stepCentre(0), cross, stepCentre(stepCount - 1), cross, paint);
        } else {
            canvas.drawLine(cross, stepCentre(0), cross, stepCentre(stepCount - 1), paint);
        }

        float tipRoom = orientation == 0
                ? (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) stepCount
                : getWidth() / 2f - indicatorSize();
        for (int i = 0; i < stepCount; i++) {
            float along = stepCentre(i);
            float x = orientation == 0 ? along : cross;
            float y = orientation == 0 ? cross : along;
            paint.setColor(anchorColor);
            canvas.drawCircle(x, y, dp(4), paint);

            float baseline = orientation == 0 ? getPaddingTop() + tipTextSize : along + tipTextSize / 3;
            if (orientation == 0) {
                drawTip(canvas, topTips, i, x, baseline, tipRoom, Paint.Align.CENTER);
            } else {
                drawTip(canvas, leftTips, i, cross - indicatorSize(), baseline, tipRoom, Paint.Align.RIGHT);
                drawTip(canvas, rightTips, i, cross + indicatorSize(), baseline, tipRoom, Paint.Align.LEFT);
            }

            if (i == current) {
                float half = indicatorSize() / 2;
                if (indicator != null) {
                    indicator.setBounds((int) (x - half), (int) (y - half), (int) (x + half), (int) (y + half));
                    indicator.draw(canvas);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(x, y, half / 2, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
        }
    }

    private void drawTip(Canvas canvas, List<String> tips, int i, float x, float baseline, float room, Paint.Align align) {
        if (i >= tips.size() || tips.get(i) == null) {
            return;
        }
        textPaint.setTextAlign(align);
        CharSequence text = TextUtils.ellipsize(tips.get(i), textPaint, Math.max(0, room - dp(4)), TextUtils.TruncateAt.END);
        canvas.drawText(text, 0, text.length(), x, baseline, textPaint);
    }

    private int stepAt(MotionEvent event) {
        float along = orientation == 0 ? event.getX() : event.getY();
        int nearest = 0;
        for (int i = 1; i < stepCount; i++) {
            if (Math.abs(stepCentre(i) - along) < Math.abs(stepCentre(nearest) - along)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stepCount == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int step = stepAt(event);
                if (step != current) {
                    dragged = true;
                    current = step;
                    invalidate();
                    if (stepChangeListener != null) {
                        stepChangeListener.onIndicatorChanged(step);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    current = stepAt(event);
                    invalidate();
                    performClick();
                    if (stepChangeListener != null) {
                        stepChangeListener.onStepClick(current);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
