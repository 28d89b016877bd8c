/*
 * Lets the user book a class at an agency. It fills in the class address from a Bmob query on the
 * agency id passed in the intent, collects a date and a time range through a dialog, and saves a
 * ReserveClass record from the finish menu item. The time dialog writes its result only into
 * btnSelectTime's text, and that text is later both the completeness check and the saved
 * DatePeriod. The place field is shared between the query callback and the save, and stays null
 * until the query succeeds. A successful save shows a dialog whose button opens MainActivity and
 * closes this screen.
 */
package net.evvera.android.tu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SaveListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.wildchaos.datepicker.views.DatePickerLayout;
import me.wildchaos.datepicker.views.DatePickerTable;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.bmob_model.CommandChannel;
import net.evvera.android.tu.bmob_model.Place;
import net.evvera.android.tu.bmob_model.ReserveClass;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.widget.TimePickerView;

public class BookClassActivity extends AppCompatActivity {

    /**************************************
     * ***************view*****************
     **************************************/
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_parent_name)
    EditText editParentName;
    @Bind(R.id.edit_baby_name)
    EditText editBabyName;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.btn_check_class_address)
    Button btnCheckClassAddress;
    @Bind(R.id.btn_select_time)
    Button btnSelectTime;

    /**
     * Rebuilt on every tap of the time button. It is kept as a field so the confirm handler can
     * reflect on it and onDestroy can dismiss the current one.
     */
    private AlertDialog mDialog;
    /**
     * Set only by showSuccessDialog, and dismissed in onDestroy so the dialog window does not
     * outlive the activity.
     */
    private AlertDialog mBookSuccessDialog;
    /**************************************
     * ************dateTime******************
     **************************************/
    private SimpleDateFormat mFormatter = new SimpleDateFormat("MMMM dd yyyy hh:mm aa");
    /**
     * Holds the start slot wrapped as "-HH:mm~", and mEndTime holds the bare end slot, so joining
     * them gives e.g. "-09:30~11:00". Both keep their values across dialog openings because they
     * live on the activity.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * The agency's Address object from the query. It is copied into TeachPlace on save, and is
     * null if the query failed or has not yet returned.
     */
    private Place place;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_class);
        // Binding must come before any use of toolbar or the buttons; it runs the ViewBinder,
        // which assigns the six view fields.
        ButterKnife.bind(this);
        ViewUtils.initSimpleToolbar(this, toolbar, "预约课程");

        BmobQuery<Agency> bmobQuery = new BmobQuery<>();
        // include asks Bmob to return the agency's Address pointer as a full object, so
        // agency.Address.Address can be read without a second query.
        bmobQuery.include("Address");
        bmobQuery.getObject(this, getIntent().getStringExtra("agencyId"), new GetListener<Agency>() {
            @Override
            public void onSuccess(final Agency agency) {
                // The view work runs on the UI thread. The null check covers the case where the
                // activity was destroyed and unbind cleared the button before the result arrived.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        place = agency.Address;
                        if (btnCheckClassAddress != null) {
                            btnCheckClassAddress.setText(agency.Address.Address);
                        }
                    }
                });

            }

            @Override
            public void onFailure(int i, String s) {
                // On failure only the message is shown; place stays null and the address button
                // keeps its layout text.
                ToastUtils.showShort(s);
            }
        });

        btnSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with no parent because the AlertDialog supplies the container through
                // setView below.
                View view = LayoutInflater.from(BookClassActivity.this).inflate(R.layout.dialog_select_date, (ViewGroup) null, false);
                final DatePickerLayout datePicker = (DatePickerLayout) view.findViewById(R.id.date_picker);
                final TimePickerView startTime = (TimePickerView) view.findViewById(R.id.minute_pv);
                final TimePickerView endTime = (TimePickerView) view.findViewById(R.id.second_pv);

                // 初始化日期控件
                datePicker.setCurrentYear(DateUtils.getCurrentYear())
                        .setCurrentMonth(DateUtils.getCurrentMonth())
                        .init();

                // 设置日期监听事件
                datePicker.setSingleDateItemOnClickListener1(new DatePickerTable.SingleDateItemOnClickListener1() {
                    @Override
                    public void onClick(View item, int day) {

                    }
                });
                // 绑定数据
                List<String> data = new ArrayList<>();
                // Both lists get the same half-hour slots. The three loops cover hours 00–09,
                // 10–19 and 20–23 with two entries per hour, giving 20+20+8 = 48 strings from
                // "00:00" to "23:30".
                List<String> second = new ArrayList<>();
                String[] minute = {":00", ":30"};
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < minute.length; j++) {
                        data.add("0" + i + minute[j]);
                        second.add("0" + i + minute[j]);
                    }
                }
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < minute.length; j++) {
                        data.add("1" + i + minute[j]);
                        second.add("1" + i + minute[j]);
                    }
                }
                // Only four hours start with 2, so this loop stops at 3 and the list ends on
                // "23:30".
                for (int i = 0; i < 4; i++) {
                    for (int j = 0; j < minute.length; j++) {
                        data.add("2" + i + minute[j]);
                        second.add("2" + i + minute[j]);
                    }
                }
                startTime.setData(data);
                startTime.setOnSelectListener(new TimePickerView.onSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        // The start value carries its own separators so the button label can be
                        // built by plain concatenation.
                        mStartTime = "-" + text + "~";
                    }
                });
                endTime.setData(second);
                endTime.setOnSelectListener(new TimePickerView.onSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        mEndTime = text;
                    }
                });
                // Both pickers start at index 0, the "00:00" slot. The two time fields change only
                // when onSelect is called.
                startTime.setSelected(0);
                endTime.setSelected(0);
                // 24 is passed through ScreenUtils to get the padding applied on all four sides of
                // the dialog content.
                int pix = ScreenUtils.getSuitablePixel(24, BookClassActivity.this);
                mDialog = new AlertDialog.Builder(BookClassActivity.this)
                        .setTitle("请选择预约时间")
                        .setView(view, pix, pix, pix, pix)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Confirming needs a picked day, since 0 means none, and both
                                // times. mStartTime and mEndTime are assigned only in the pickers'
                                // onSelect callbacks.
                                if (datePicker.getSelectedDay() != 0 &&
                                        !TextUtils.isEmpty(mStartTime)
                                        && !TextUtils.isEmpty(mEndTime)) {
                                    // Example: month 5, selected day 12, start "-09:30~" and end
                                    // "11:00" give "5月12日-09:30~11:00". This becomes the button
                                    // text and later the saved DatePeriod.
                                    String s = datePicker.getCurrentMonth() + "月" + datePicker.getSelectedDay() + "日" +
                                            mStartTime + mEndTime;
                                    btnSelectTime.setText(s);
                                } else {
                                    try {
                                        // Looks up the private mShowing field on the superclass of
                                        // the dialog's class and sets it to false on the clicked
                                        // dialog. If the field is absent or inaccessible, the
                                        // exception is printed and the toast below still appears.
                                        Field field = mDialog.getClass().getSuperclass().getDeclaredField(
                                                "mShowing");
                                        field.setAccessible(true);
                                        // 将mShowing变量设为false，表示对话框已关闭
                                        // 设置标志，如果错误或未选择，则不让对话框关闭
                                        field.set(dialogInterface, false);
                                    } catch (NoSuchFieldException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                    // 显示错误提示
                                    ToastUtils.showShort("请选择预约时间");

                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancel does nothing extra: the dialog closes and any earlier label
                            // on the button is kept.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create();
                // Taps outside the dialog do not close it; only its buttons or the back key do.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_finish, menu);
        // Inflates the menu holding the finish item, which triggers the save in
        // onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles three cases. The finish item validates and saves, the home item closes the
        // screen, and anything else goes to the superclass; the first two return true as consumed.
        boolean isOk = false;
        if (item.getItemId() == R.id.menu_finish) {
            boolean parentName = !TextUtils.isEmpty(editParentName.getText().toString()) ? true : false;
            boolean babyName = !TextUtils.isEmpty(editBabyName.getText().toString()) ? true : false;
            boolean phone = !TextUtils.isEmpty(editPhone.getText().toString()) ? true : false;
            // The time counts as filled in by the button's text alone, since the date dialog
            // stores its result only there.
            boolean checkTime = !TextUtils.isEmpty(btnSelectTime.getText().toString()) ? true : false;
            if (parentName && babyName && phone && checkTime) {
                isOk = true; // 表示都填写完成 可以上传
            }
            if (isOk) {
                // Builds the record from the form. The author is the current Bmob user and the
                // place comes from the agency query. Agency and class are new objects that carry
                // only the object ids from the intent extras agencyId and courseId.
                ReserveClass reserveClass = new ReserveClass();
                reserveClass.Author = BmobUser.getCurrentUser(this, _User.class);
                reserveClass.ParentName = editParentName.getText().toString();
                reserveClass.BabyName = editBabyName.getText().toString();
                reserveClass.PhoneNumber = editPhone.getText().toString();
                reserveClass.TeachPlace = place;

                Agency agency = new Agency();
                agency.setObjectId(getIntent().getStringExtra("agencyId"));

                Classes classes = new Classes();
                classes.setObjectId(getIntent().getStringExtra("courseId"));

                reserveClass.ReserveAgency = agency;
                reserveClass.ReserveClass = classes;

                reserveClass.DatePeriod = btnSelectTime.getText().toString();
                // save runs asynchronously. On success the confirmation dialog is shown; on
                // failure the service's message is shown and the form stays filled in.
                reserveClass.save(this, new SaveListener() {
                    @Override
                    public void onSuccess() {
                        showSuccessDialog();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        ToastUtils.showShort(s);
                    }
                });
            } else {
                // Shown when any of the four values is empty; nothing is sent.
                ToastUtils.showShort("填写内容不能为空");
            }
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, so the query callback's null check covers results that
        // arrive after destroy.
        ButterKnife.unbind(this);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mBookSuccessDialog != null) {
            mBookSuccessDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shows the booking-complete dialog. Its button opens MainActivity with extras naming the
     * fragment to show and the channel list, then finishes this activity so back does not return
     * to the form.
     */
    private void showSuccessDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(BookClassActivity.this);
        dialog.setTitle("预约课程成功");
        dialog.setMessage("您预约成功，稍后会有相关人员与您联系，请保持手机通讯畅顺，谢谢！");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(BookClassActivity.this, MainActivity.class);
                intent.putExtra("currentFragIndex", "EarlyEduFragment");
                intent.putExtra("indexFragment", "appointmentFragment");
                // The raw ArrayList cast lets the channel list go in as a parcelable list extra;
                // its entries must be Parcelable for the intent to carry them.
                intent.putParcelableArrayListExtra("channelList", (ArrayList) CommandChannel.getChannels());
                startActivity(intent);
                finish();
            }
        });
        mBookSuccessDialog = dialog.create();
        mBookSuccessDialog.show();
    }
}
