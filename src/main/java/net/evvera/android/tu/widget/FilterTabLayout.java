/*
 * Builds a horizontal row of text tabs from a list of Filter objects, one TextView per entry, with
 * the first tab highlighted. Each tab's click handler passes that filter's value to the registered
 * listener and then recolors the row so only the clicked tab uses the accent color. Each
 * TextView's tag records its state: 1 means selected and 0 means not. setItemTitleColor reads that
 * tag to decide whether anything needs recoloring. setOnFilterTabLayoutClickListener must be
 * called before any tab is clicked, because the click handler calls the listener directly.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Filter;

public class FilterTabLayout extends LinearLayout {
    /**
     * Tabs keyed by their position in the filter list; showTabs and setItemTitleColor look them up
     * by index 0 to size-1.
     */
    private HashMap<Integer, TextView> tabs;
    private Context mContext;
    private onFilterTabLayoutClickListener listener;

    public interface onFilterTabLayoutClickListener {
        void onClick(String value);
    }

    public FilterTabLayout(Context context) {
        super(context);
        mContext = context;
    }

    public FilterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FilterTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /*根据传入过来的数据列表来确定tab数量
               *初始化tab的参数：更改文本、更改点击事件
               */
    public void initTabs(List<Filter> filterList) {
        int count = filterList.size();
        tabs = new HashMap<>(count);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(mContext);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(layoutParams);
            tab.setTextSize(14);
            tab.setPadding(36, 0, 36, 0);
            tab.setGravity(Gravity.CENTER);
            // The first tab starts selected, with tag 1 and the accent color; every other tab
            // starts with tag 0 and grey.
            if (i == 0) {
                tab.setTag(1);
                tab.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                tab.setTag(0);
                tab.setTextColor(ContextCompat.getColor(mContext, R.color.colorLightGrey));
            }
            // Final copies are captured by the click handler below, so each tab remembers its own
            // position and value.
            final int positon = i;
            String filterTitle = filterList.get(i).getDisplayTitle();
            // A null filter value becomes an empty string, so the listener always receives a
            // non-null String.
            final String filterValue = filterList.get(i).getValue() == null ? "" : filterList.get(i).getValue();
            if (filterList.get(i) != null) {
                tab.setText(filterTitle);
                //对每个tab设置监听
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is notified before the colors change, so it runs even when
                        // the clicked tab is already selected.
                        listener.onClick(filterValue);
                        //点击之后对应tab的字体变色，其他tab字体变色
                        setItemTitleColor(tab, (int) tab.getTag(), positon);
                    }
                });
                tabs.put(i, tab);
            }
        }
        showTabs(tabs);
    }

    /**
     * @desc: 在布局中显示所有的tabs
     **/
    private void showTabs(HashMap<Integer, TextView> tabs) {
        // Views are added in key order, so their on-screen order matches the order of the filter
        // list.
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            addView(tabs.get(i));
        }
    }

    /*提供设置点击之后回调的方法*/
    public void setOnFilterTabLayoutClickListener(onFilterTabLayoutClickListener listener) {
        this.listener = listener;
    }

    /**
     * @desc: 高亮被点击的tab，其他tab变为灰色
     **/
    private void setItemTitleColor(TextView tab, int tag, int position) {
        // With three tabs and tab 0 selected, clicking tab 2 sets tab 2's tag to 1 and colors it
        // accent, then resets tabs 0 and 1 to tag 0 in grey.
        if (tag != 1) {
            tab.setTag(1);
            int count = tabs.size();
            for (int i = 0; i < count; i++) {
                if (position == i) {
                    tabs.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                } else {
                    tabs.get(i).setTag(0);
                    tabs.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.colorLightGrey));
                }
            }
        }
    }
}
