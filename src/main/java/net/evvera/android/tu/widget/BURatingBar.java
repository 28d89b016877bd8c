/*
 * Row of five CheckBoxes drawn as hearts or stars that acts as a rating bar. Clicking a box checks
 * it and every box before it, and getRating turns the stored zero-based index into a score from 1
 * to 5. onMeasure spreads the boxes evenly with left margins. The heart flag is read before init
 * builds the boxes, so the one-argument constructor always gives stars.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;

public class BURatingBar extends LinearLayout {
    /*
    仿系统的 Rating bar，可设为心形或星形
     */
    private boolean isHeartRatingBar;
    private static final int BUTTON_COUNT = 5;
    private int selectedIndex = 10;
    /**
     * Holds the boxes in index order so click handling can check or clear them by position.
     */
    private List<CheckBox> checkBoxHolder = new ArrayList<CheckBox>(5);
    public BURatingBar(Context context) {
        super(context);
        init();
    }

    public BURatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BURatingBar);
        isHeartRatingBar = ta.getBoolean(0, false);
        ta.recycle();
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int childWidth = this.getChildAt(0).getMeasuredWidth();
        // This leaves equal gaps left of each box and one at the right end. Example: width 600
        // with 90-wide boxes gives (600 - 450) / 6 = 25.
        int margin = (layoutWidth - childWidth*BUTTON_COUNT)/(BUTTON_COUNT+1);
        final int count = this.getChildCount();
        for (int i = 0;i < count;i++){
            LinearLayout.LayoutParams lp = (LayoutParams) this.getChildAt(i).getLayoutParams();
            lp.leftMargin = margin;
        }
    }

    private void init(){
        this.setOrientation(HORIZONTAL);
        for (int i = 0;i < BUTTON_COUNT;i++){
            final CheckBox item = new CheckBox(getContext());
            // With no button drawable, the selector background is the only visual, and it follows
            // the checked state.
            item.setButtonDrawable(null);
            if (isHeartRatingBar)
                item.setBackgroundResource(R.drawable.selector_check_heart_36dp);
            else
                item.setBackgroundResource(R.drawable.selector_check_star_36dp);
            // The tag carries the box's index, which the click handler reads back.
            item.setTag(i);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickIndex = (int) item.getTag();
                    // A CheckBox toggles itself before this listener runs. In the first branch the
                    // clicked box's own state comes from that toggle, while the loop sets only the
                    // boxes below it.
                    if (clickIndex > 0){
                        /*
                        点击的比原先选择的大，那么不仅要显示当前选择的，还要显示原先已经选择的
                         */
                        if (selectedIndex < clickIndex){
                            selectedIndex = clickIndex;
                            for (int i = 0;i < clickIndex;i++){
                                checkBoxHolder.get(i).setChecked(true);
                            }
                        }else {
                            /*
                            否则直接显示选择的即可
                             */
                            selectedIndex = clickIndex;
                            // The first click also lands here, since 10 is never below a valid
                            // index. Example: a first click on index 2 checks boxes 0 to 2, clears
                            // 3 and 4, and getRating gives 3.
                            for (int i = 0;i < BUTTON_COUNT;i++){
                                if (i <= clickIndex){
                                    checkBoxHolder.get(i).setChecked(true);
                                }else {
                                    checkBoxHolder.get(i).setChecked(false);
                                }
                            }
                        }
                    }else {
                        /*
                        否则的话，应该显示第一颗
                         */
                        selectedIndex = 0;
                        for (int i = 0;i < BUTTON_COUNT;i++){
                            if (i == 0){
                                checkBoxHolder.get(i).setChecked(true);
                            }else {
                                checkBoxHolder.get(i).setChecked(false);
                            }
                        }
                    }
                }
            });
            addView(item,lp);
            checkBoxHolder.add(item);
        }
    }

    /*
    selectedIndex 默认为 10 表示还没有选择，不选返回 0，只选第一颗返回 1，以此类推
     */
    public int getRating() {
        if (selectedIndex != 10) return selectedIndex+1;
        return 0;
    }

    /**
     * Checks the first level boxes without clearing later ones or changing selectedIndex, so
     * getRating is unaffected. A level above five indexes past the list and throws.
     */
    public void setLevel(int level){
        for (int i = 0;i < level;i++){
            checkBoxHolder.get(i).setChecked(true);
        }
    }


}
