/*
 * Shows a month calendar of schedule dates and works in one of two modes chosen by the "userID"
 * intent extra. With a positive id it books a date with that user: the button opens
 * MakeADateActivity for a result, and this screen finishes when that returns OK. Otherwise it
 * edits the viewer's own schedule: the button slides away, a finish menu item appears, and tapping
 * it submits the selected days through the presenter and brings the button back. Whenever the
 * shown month changes, the presenter is asked for that month's calendar and pushes it back through
 * refreshScheduleTable.
 */
package net.evvera.android.tu.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import me.wildchaos.datepicker.views.DatePickerLayout;
import me.wildchaos.datepicker.views.DatePickerTable;
import me.wildchaos.datepicker.views.DayView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.MySchedulePresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMyScheduleView;

/**
 * -desc   : 我的档期界面
 */

public class ScheduleSelectorActivity extends MVPBaseActivity<IMyScheduleView, MySchedulePresenter> implements IMyScheduleView{

    /**
     * Request code matched in onActivityResult to tell the MakeADateActivity result apart from
     * others.
     */
    public static final int REQUEST_CODE_SELECT_SCHEDULE = 100;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.date_picker)
    DatePickerLayout mDatePicker;
    @Bind(R.id.btn_edit_schedule)
    TextView btnEditSchedule;
    @Bind(R.id.rl_btn_wrapper)
    RelativeLayout rlBtnWrapper;

    /**
     * Id of the user being booked; it is 0 when the extra is absent, which selects own-schedule
     * mode everywhere userId is tested.
     */
    private long userId;
    private long mAbilityID;
    private WeakReference<ScheduleSelectorActivity> weakReference;

    @Override
    protected MySchedulePresenter createPresenter() {
        return new MySchedulePresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_schedule);
    }

    @Override
    protected void initData() {
        //获取用户id,判断进入方式
        userId = getIntent().getLongExtra("userID", 0);
        mAbilityID = getIntent().getLongExtra("abilityId",0);
        // A missing or non-positive id falls through to -1L, which the presenter receives in place
        // of a user id to load the viewer's own calendar.
        if(userId > 0){
            //获取指定user日历
            presenter.getUserScheduleCalender(userId,DateUtils.getCurrentYear(),DateUtils.getCurrentMonth());
        }else{
            //获取user日历
            presenter.getUserScheduleCalender(-1L,DateUtils.getCurrentYear(),DateUtils.getCurrentMonth());
        }
    }

    /**
     * Picks the toolbar title and button text from userId, so it relies on initData having already
     * read the extra; with userId still 0 the own-schedule texts are shown.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        //判断进入方式，更改界面内容
        if(userId > 0){
            //通过约见进入
            ViewUtils.initSimpleToolbar(this, mToolbar, "约会");
            btnEditSchedule.setText("下一步");
        }else{
            //通过我的档期进入
            ViewUtils.initSimpleToolbar(this, mToolbar, "我的档期");
            btnEditSchedule.setText("修改日程");
        }

        // The picker opens on the current year and month, matching the month requested in
        // initData.
        mDatePicker.setCurrentYear(DateUtils.getCurrentYear()).setCurrentMonth(DateUtils.getCurrentMonth()).init();
    }

    @Override
    protected void setListener() {
        //设置月改变监听器
        mDatePicker.setMonthChangeListener(new DatePickerLayout.MonthChangeListener() {

            // The id is re-read from the intent on each month change, and the picked year and
            // month replace the current date in the request, so the fetched table follows the page
            // shown.
            @Override
            public void setMonthChangeListener(int year, int month) {
                //获取要预约的userID
                userId = getIntent().getLongExtra("userID",0);
                if(userId > 0){
                    //获取指定user日历
                    presenter.getUserScheduleCalender(userId,year,month);
                }else{
                    //获取user日历
                    presenter.getUserScheduleCalender(-1L,year,month);
                }
            }
        });

        //预约模式
        if(userId > 0){
            // A single-date listener is installed only in booking mode; it restyles the tapped day
            // with the accent background, white day text and accent slash.
            mDatePicker.setSingleDateItemOnClickListener(new DatePickerTable.SingleDateItemOnClickListener() {

                @Override
                public void setDateItemOnClickListener(View view, DatePickerTable.SingleDateItemOnClickListener listener) {
                    DayView day = (DayView) view;
                    //默认样式修改代码
                    day.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    day.setDayColor(R.color.colorWhite);
                    day.setObliqueLineColor(R.color.colorAccent);
                }
            });
        }

        //设置修改按钮的点击监听器
        btnEditSchedule.setOnClickListener(new View.OnClickListener() {

            // Minimum gap in milliseconds between accepted taps in edit mode; lastClickTime holds
            // the time of the last accepted tap.
            private int delayTime = 500;
            private long lastClickTime = 0;

            @Override
            public void onClick(View v) {
                if(userId > 0){
                    // A selected day of 0 means no day is picked, so the user is prompted and
                    // nothing is opened.
                    if(mDatePicker.getSelectedDay() == 0){
                        ToastUtils.showShort(getApplicationContext(),"请选中约会日期哦~");
                        return;
                    }
                    // Year, month and day are read from the picker at tap time, so the next screen
                    // receives the page and day currently shown.
                    Intent intent = new Intent(getWeakReference().get(), MakeADateActivity.class);
                    //传递UserID,AbilityID和DateTime
                    intent.putExtra("userID",userId);
                    intent.putExtra("abilityId",mAbilityID);
                    intent.putExtra("year",mDatePicker.getCurrentYear());
                    intent.putExtra("month",mDatePicker.getCurrentMonth());
                    intent.putExtra("dayOfDate",mDatePicker.getSelectedDay());
                    //打开MakeADateActivity界面
                    startActivityForResult(intent,REQUEST_CODE_SELECT_SCHEDULE);//打开确认约会界面,回退后finish此界面
                }else{

                    long currentTime = Calendar.getInstance().getTimeInMillis(); // 获取当前时间
                    // Taps closer together than 500 ms are dropped: with the last accepted tap at
                    // 1000 and a new one at 1300, 300 is not above 500 and nothing happens; a tap
                    // at 1600 gives 600 and proceeds.
                    if (currentTime - lastClickTime > delayTime) {

                        lastClickTime= currentTime;

                        //inflate menu
                        mToolbar.inflateMenu(R.menu.menu_finish);
                        //menuItem点击完成后恢复原样
                        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.menu_finish:
                                        // Submitting sends the shown year, month and all selected
                                        // days, then removes the day listener so the calendar
                                        // stops taking edits, clears the menu and slides the
                                        // button back.
                                        presenter.setUserSchedule(mDatePicker.getCurrentYear(), mDatePicker.getCurrentMonth(), mDatePicker.getSelectedDays());//提交所选档期
                                        mDatePicker.unbindDateItemOnClickListener();//解除日期点击监听器
                                        mToolbar.getMenu().clear();
                                        showButton();
                                        return true;
                                    default:
                                        return false;
                                }
                            }
                        });

                        //setDateItemOnClickListener
                        mDatePicker.setDateItemOnClickListener(new DatePickerTable.DateItemOnClickListener() {
                            @Override
                            public void setDateItemOnClickListener(View view, DatePickerTable.DateItemOnClickListener listener) {
                                DayView day = (DayView) view;
                                //默认样式修改代码
                                day.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                                day.setDayColor(R.color.colorWhite);
                                day.setObliqueLineColor(R.color.colorAccent);
                            }
                        });

                        hideButton();
                    }
                }
            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(),content);
    }

    @Override
    public WeakReference<ScheduleSelectorActivity> getWeakReference() {
        // Created once and reused, so every caller gets the same reference to this activity.
        if(weakReference == null){
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    public void refreshScheduleTable(final List<String> dateStrList) {
        // The table is updated through runOnUiThread so the presenter may deliver the list from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDatePicker.setSchedule(dateStrList);
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog("正在更改档期...");
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    //显示按钮
    private void showButton(){
        //动画位移操作
        float beginY = rlBtnWrapper.getTranslationY();

        // Moves the wrapper up by its own height from wherever it sits now; after hideButton moved
        // a 120-pixel wrapper from 0 to 120, this takes it from 120 back to 0 over 300 ms.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(rlBtnWrapper, "translationY", new float[] { beginY, beginY - rlBtnWrapper.getHeight() });
        animator.setDuration(300);
        animator.start();
    }

    //隐藏按钮
    private void hideButton(){
        //动画位移操作
        float beginY = rlBtnWrapper.getTranslationY();

        // Pushes the wrapper down by its height from its current offset; showButton undoes exactly
        // this step.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(rlBtnWrapper, "translationY", new float[] { beginY, beginY + rlBtnWrapper.getHeight() });
        animator.setDuration(300);
        animator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 100 closes this screen, so backing out of
        // MakeADateActivity leaves the calendar open for another pick.
        if(requestCode == REQUEST_CODE_SELECT_SCHEDULE && resultCode == RESULT_OK){
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
