/*
 * RelativeLayout that spreads equally wide children across its width by rewriting each child's
 * left margin during measure, and centers each child vertically. Spacing type 0 puts children
 * flush to both edges; any other type also leaves gaps at both ends. A single child is centered.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import net.evvera.android.tu.R;

public class AutoSpacingLayout extends RelativeLayout{
    private int mSpacing = 0;
    private int mSpacingType;

    public AutoSpacingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoSpacingLayout);
        // Attribute index 0 is the spacing type, which defaults to 0.
        mSpacingType = ta.getInt(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childViewCount = this.getChildCount();
        // Child 0's width stands for every child, and at least one child must exist.
        int childWidth = this.getChildAt(0).getMeasuredWidth();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (childViewCount == 1){
            mSpacing = (width - childWidth)/2;
        }else {
            if (mSpacingType == 0){
                // Example: width 1000 with three 200-wide children. Type 0 gives a gap of 200 and
                // margins 0, 400 and 800; any other type gives a gap of 100 and margins 100, 400
                // and 700.
                mSpacing = (width-(childViewCount*childWidth))/(childViewCount-1);
            }else {
                mSpacing = (width-(childViewCount*childWidth))/(childViewCount+1);
            }
        }
        for (int i = 0;i < childViewCount;i++){
            View child = this.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.addRule(CENTER_VERTICAL);
            if (mSpacingType == 0 && childViewCount != 1){
                lp.leftMargin = i * mSpacing + i * childWidth;
            }else {
                lp.leftMargin = (i + 1) * mSpacing + i * childWidth;
            }
        }
    }
}
