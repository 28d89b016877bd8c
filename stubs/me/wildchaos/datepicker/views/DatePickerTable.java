// Working replacement for the date picker library's DatePickerTable; written from the app's calls.
// The month grid: one row per week (Sunday first), a DayView for each day. A tap selects a day as
// the set listener asks (several with DateItemOnClickListener, one with either single-day
// listener); without a listener days are not selectable. Days named by setSchedule are marked.
package me.wildchaos.datepicker.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DatePickerTable extends LinearLayout {

    /** Several days may be selected; called with each day as it is selected, to style it. */
    public interface DateItemOnClickListener {
        void setDateItemOnClickListener(View view, DateItemOnClickListener listener);
    }

    /** One day may be selected; called with the day as it is selected, to style it. */
    public interface SingleDateItemOnClickListener {
        void setDateItemOnClickListener(View view, SingleDateItemOnClickListener listener);
    }

    /** One day may be selected; told of the selected day (shown in the picker's own style). */
    public interface SingleDateItemOnClickListener1 {
        void onClick(View item, int day);
    }

    private final List<DayView> dayViews = new ArrayList<>();
    private final List<Integer> selectedDays = new ArrayList<>();
    private DateItemOnClickListener dateItemOnClickListener;
    private SingleDateItemOnClickListener singleDateItemOnClickListener;
    private SingleDateItemOnClickListener1 singleDateItemOnClickListener1;

    public DatePickerTable(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Lays out the given month (1 to 12); selection and marks start empty. */
    void showMonth(int year, int month) {
        removeAllViews();
        dayViews.clear();
        selectedDays.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int cell = 0; cell < leading + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            }
            View view;
            if (cell < leading) {
                view = new View(getContext());
            } else {
                final DayView dayView = new DayView(getContext(), cell - leading + 1);
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(dayView);
                    }
                });
                dayViews.add(dayView);
                view = dayView;
            }
            row.addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Fill the last week so every column keeps its width.
        for (int cell = leading + days; cell % 7 != 0; cell++) {
            row.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void onDayClick(DayView dayView) {
        int day = dayView.getDay();
        if (dateItemOnClickListener != null) {
            if (selectedDays.remove(Integer.valueOf(day))) {
                dayView.resetStyle();
            } else {
                selectedDays.add(day);
                dateItemOnClickListener.setDateItemOnClickListener(dayView, dateItemOnClickListener);
            }
        } else if (singleDateItemOnClickListener != null || singleDateItemOnClickListener1 != null) {
            clearSelection();
            selectedDays.add(day);
            if (singleDateItemOnClickListener != null) {
                singleDateItemOnClickListener.setDateItemOnClickListener(dayView, singleDateItemOnClickListener);
            } else {
                styleSelected(dayView);
                singleDateItemOnClickListener1.onClick(dayView, day);
            }
        }
    }

    /** The picker's own selected look: the theme's accent colour behind white text. */
    private void styleSelected(DayView dayView) {
        TypedValue accent = new TypedValue();
        int attr = getResources().getIdentifier("colorAccent", "attr", getContext().getPackageName());
        boolean found = attr != 0 && getContext().getTheme().resolveAttribute(attr, accent, true);
        dayView.setBackgroundColor(found ? accent.data : 0xFF888888);
        dayView.setTextColor(0xFFFFFFFF);
    }

    private void clearSelection() {
        for (DayView dayView : dayViews) {
            if (selectedDays.contains(dayView.getDay())) {
                dayView.resetStyle();
            }
        }
        selectedDays.clear();
    }

    void setDateItemOnClickListener(DateItemOnClickListener listener) {
        dateItemOnClickListener = listener;
    }

    void setSingleDateItemOnClickListener(SingleDateItemOnClickListener listener) {
        singleDateItemOnClickListener = listener;
    }

    void setSingleDateItemOnClickListener1(SingleDateItemOnClickListener1 listener) {
        singleDateItemOnClickListener1 = listener;
    }

    /** Drops every day listener and the selection. */
    void unbindDateItemOnClickListener() {
        clearSelection();
        dateItemOnClickListener = null;
        singleDateItemOnClickListener = null;
        singleDateItemOnClickListener1 = null;
    }

    void setScheduledDays(Collection<Integer> days) {
        for (DayView dayView : dayViews) {
            dayView.setScheduled(days.contains(dayView.getDay()));
        }
    }

    /** The selected day (the last one picked), or 0 when none is. */
    int getSelectedDay() {
        return selectedDays.isEmpty() ? 0 : selectedDays.get(selectedDays.size() - 1);
    }

    /** The selected days, in day order. */
    List<Integer> getSelectedDays() {
        List<Integer> days = new ArrayList<>(selectedDays);
        Collections.sort(days);
        return days;
    }
}
