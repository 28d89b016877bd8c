// Working replacement for the date picker library's DatePickerLayout; written from the app's calls.
// A month calendar: a header with the month and buttons to the previous and next month, the
// weekday names, and the month grid (DatePickerTable). Months run 1 to 12.
package me.wildchaos.datepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerLayout extends LinearLayout {

    public interface MonthChangeListener {
        void setMonthChangeListener(int year, int month);
    }

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private int currentYear;
    private int currentMonth;
    private final TextView title;
    private final DatePickerTable table;
    private MonthChangeListener monthChangeListener;

    public DatePickerLayout(Context context) {
        this(context, null);
    }

    public DatePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        currentYear = today.get(Calendar.YEAR);
        currentMonth = today.get(Calendar.MONTH) + 1;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerText("‹", pad);
        title = headerText("", pad);
        TextView next = headerText("›", pad);
        header.addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });

        LinearLayout weekdays = new LinearLayout(context);
        for (String name : WEEKDAYS) {
            TextView weekday = new TextView(context);
            weekday.setText(name);
            weekday.setGravity(Gravity.CENTER);
            weekday.setPadding(0, pad / 2, 0, pad / 2);
            weekdays.addView(weekday, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        table = new DatePickerTable(context);
        addView(table, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView headerText(String text, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    public DatePickerLayout setCurrentYear(int year) {
        currentYear = year;
        return this;
    }

    public DatePickerLayout setCurrentMonth(int month) {
        currentMonth = month;
        return this;
    }

    /** Shows the current year and month. */
    public void init() {
        title.setText(currentYear + "年" + currentMonth + "月");
        table.showMonth(currentYear, currentMonth);
    }

    private void changeMonth(int delta) {
        int months = currentYear * 12 + (currentMonth - 1) + delta;
        currentYear = months / 12;
        currentMonth = months % 12 + 1;
        init();
        if (monthChangeListener != null) {
            monthChangeListener.setMonthChangeListener(currentYear, currentMonth);
        }
    }

    public void setMonthChangeListener(MonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setDateItemOnClickListener(DatePickerTable.DateItemOnClickListener listener) {
        table.setDateItemOnClickListener(listener);
    }

    public void setSingleDateItemOnClickListener(DatePickerTable.SingleDateItemOnClickListener listener) {
        table.setSingleDateItemOnClickListener(listener);
    }

    public void setSingleDateItemOnClickListener1(DatePickerTable.SingleDateItemOnClickListener1 listener) {
        table.setSingleDateItemOnClickListener1(listener);
    }

    public void unbindDateItemOnClickListener() {
        table.unbindDateItemOnClickListener();
    }

    /**
     * Marks the shown month's days named in the list. Each entry is a day of the month ("5") or a
     * date ("2016-05-05", optionally followed by a time after 'T' or a space).
     */
    public void setSchedule(List<String> dates) {
        List<Integer> days = new ArrayList<>();
        if (dates != null) {
            for (String date : dates) {
                String text = date.trim().split("[T ]")[0];
                days.add(Integer.parseInt(text.substring(text.lastIndexOf('-') + 1)));
            }
        }
        table.setScheduledDays(days);
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public int getSelectedDay() {
        return table.getSelectedDay();
    }

    public List<Integer> getSelectedDays() {
        return table.getSelectedDays();
    }
}
