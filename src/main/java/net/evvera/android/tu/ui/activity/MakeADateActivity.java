/*
 * Collects the details of a booking: it reads ids and a calendar day from the launching Intent,
 * takes a price type from a two-button dialog, an hour and minute from a time picker, and a place
 * from SelectLocationActivity, then passes the values to the presenter. The labels filled by the
 * dialogs and the place from onActivityResult are the shared state that the confirm button reads.
 * Confirming does nothing until a place has come back.
 */
package net.evvera.android.tu.ui.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.amap.api.services.core.PoiItem;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.MakeADatePresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMakeADateView;

public class MakeADateActivity extends MVPBaseActivity<IMakeADateView, MakeADatePresenter> implements IMakeADateView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_select_price_type)
    TextView mBtnSelectPriceType;
    @Bind(R.id.btn_select_date_time)
    TextView mBtnSelectDateTime;
    @Bind(R.id.btn_select_date_place)
    TextView mBtnSelectDatePlace;
    @Bind(R.id.edit_date_demand)
    EmojiconEditText mEditDateDemand;
    @Bind(R.id.btn_confirm_book)
    TextView mBtnConfirmBook;

    /**
     * Holds the place returned by the location screen; it stays null until a successful result
     * arrives, and the confirm handler treats null as no place.
     */
    private PoiItem mPoiItem;
    /**
     * These day parts are set once in initData and are only joined into text by the time picker
     * callback.
     */
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    /**
     * Created lazily by getWeakReference and reused after that.
     */
    private WeakReference<MakeADateActivity> weakReference;
    private long userId;
    private long abilityId;

    @Override
    protected MakeADatePresenter createPresenter() {
        return new MakeADatePresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_make_a_date);
    }

    @Override
    protected void initData() {
        // Any missing extra yields 0; the keys are case-sensitive, so the caller must use exactly
        // "userID", "abilityId", "year", "month" and "dayOfDate".
        userId = getIntent().getLongExtra("userID", 0);
        abilityId = getIntent().getLongExtra("abilityId", 0);
        mSelectedYear = getIntent().getIntExtra("year", 0);
        mSelectedMonth = getIntent().getIntExtra("month", 0);
        mSelectedDay = getIntent().getIntExtra("dayOfDate", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, mToolbar, "约会");
    }

    @Override
    protected void setListener() {
        mBtnSelectPriceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateType();
            }
        });

        mBtnSelectDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });

        mBtnSelectDatePlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent selectLocationIntent = new Intent(getWeakReference().get(), SelectLocationActivity.class);
                // Request code 119 must match the check in onActivityResult, which is the only
                // place this result is read.
                startActivityForResult(selectLocationIntent, 119);
            }
        });

        mBtnConfirmBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No place selected yet
                if (mPoiItem == null) {
                    return;
                }
                // The price type goes out as 1 only when the label holds the all-day text that
                // showDateType sets, and as 0 otherwise, including when no type was chosen; the
                // date-time is sent as whatever text its label currently holds.
                presenter.confirmBook(abilityId, mEditDateDemand.getText().toString(),
                        mPoiItem.getLatLonPoint().getLatitude(),
                        mPoiItem.getLatLonPoint().getLongitude(),
                        "全日".equals(mBtnSelectPriceType.getText().toString())? 1:0,
                        mBtnSelectDateTime.getText().toString(),
                        mPoiItem.getPoiId());
            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<MakeADateActivity> getWeakReference() {
        // The reference is built on first use, so every caller gets the same instance.
        if (weakReference == null){
            weakReference = new WeakReference<MakeADateActivity>(this);
        }
        return weakReference;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 119 updates the place; data is read without a null
        // check, so a RESULT_OK reply has to carry an Intent.
        if (requestCode == 119 && resultCode == RESULT_OK){
            String title = data.getStringExtra("selectedTitle");
            data.getStringExtra("poi");
            // The place comes from the "latLonPoint" extra, and the label text from
            // "selectedTitle".
            mPoiItem = data.getParcelableExtra("latLonPoint");
            mBtnSelectDatePlace.setText(title);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showDateType() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getWeakReference().get());
        alertDialog.setTitle("选择类型");
        View inflate = LayoutInflater.from(getWeakReference().get()).inflate(R.layout.dialog_select_date_type, null);
        final TextView btnAllDay = (TextView) inflate.findViewById(R.id.btn_all_day);
        final TextView btnHour = (TextView) inflate.findViewById(R.id.btn_hour);
        alertDialog.setView(inflate);
        final AlertDialog dialog = alertDialog.create();
        // Touching outside does not close the dialog, so a choice is normally made with one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);
        btnAllDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm handler compares the label against this exact text to choose price
                // code 1.
                mBtnSelectPriceType.setText("全日");
                dialog.dismiss();
            }
        });

        btnHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnSelectPriceType.setText("小时");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showTimePicker() {
        // The picker opens at the hour and minute kept in DateUtils and writes the choice back
        // there, so the next opening starts from the last pick; true selects 24-hour mode.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getWeakReference().get(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                DateUtils.setCurrentHour(hourOfDay);
                DateUtils.setCurrentMin(minute);
                // The parts are joined without zero padding: with no date extras and 9:05 picked,
                // the label reads "0-0-0 9:5:00".
                String dateTime = mSelectedYear + "-" + mSelectedMonth + "-" + mSelectedDay + " " + hourOfDay + ":" + minute + ":00";
                mBtnSelectDateTime.setText(dateTime);
            }
        }, DateUtils.getCurrentHour(), DateUtils.getCurrentMin(), true);
        timePickerDialog.show();
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }
}
