/*
 * Shows one date (appointment) and lets the user act on it at its current stage. initData takes an
 * appointment request and/or an appointment from the launching intent and hands them to the
 * presenter. The refresh* and show*Button methods of the IDateDetailView side fill in the texts,
 * avatars and progress steps and choose which bottom controls appear. Those buttons call into the
 * presenter (accept, reject, pay, cancel, start) or open further screens, and dialogs collect a
 * reason for reject and cancel or an amount for a top-up. Results from the payment and finish
 * screens return through onActivityResult and may close this activity.
 */
package net.evvera.android.tu.ui.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.rockerhieu.emojicon.EmojiconEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

import me.wildchao.stepsview.views.StepsViewLayout;

import net.evvera.android.tu.R;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.model.AppointmentRequest;
import net.evvera.android.tu.presenter.DateDetailPresenter;
import net.evvera.android.tu.service.WalletApi;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IDateDetailView;

import org.json.JSONException;
import org.json.JSONObject;

public class DateDetailActivity extends MVPBaseActivity<IDateDetailView, DateDetailPresenter>
        implements IDateDetailView {

    /**
     * Either or both of these may be set by initData. The avatar handlers prefer
     * mAppointmentRequest, while pay, start, cancel and finish read only mAppointment.
     */
    private AppointmentRequest mAppointmentRequest;
    private Appointment mAppointment;
    /**
     * Request codes matched in onActivityResult: 1001 for FinishDateActivity started from
     * showRatingButton, and 100 for the payment screen started after a successful top-up request.
     */
    private static final int REQUEST_CODE_FINISH_ACTIVITY = 1001;
    public static final int REQUEST_CODE_PAYMENT = 100;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_user_head1)
    CircleImageView imgUserHead1;
    @Bind(R.id.img_user_head2)
    CircleImageView imgUserHead2;
    @Bind(R.id.tv_date_detail_relation)
    TextView tvDateDetailRelation;
    @Bind(R.id.tv_date_state)
    TextView tvDateState;
    @Bind(R.id.tv_date_detail_title)
    TextView tvDateDetailTitle;
    @Bind(R.id.tv_date_detail_time)
    TextView tvDateDetailTime;
    @Bind(R.id.tv_date_detail_place)
    TextView tvDateDetailPlace;
    @Bind(R.id.tv_date_detail_content)
    TextView tvDateDetailContent;

    @Bind(R.id.steps_view)
    StepsViewLayout mStepsView;

    /**
     * buttonContainer holds the btnLeft/btnRight pair, and ratingButtonContainer holds the single
     * btnStartRating. The show*Button methods switch between these groups by visibility and rebind
     * the button texts and listeners each time.
     */
    @Bind(R.id.ll_button_container)
    LinearLayout buttonContainer;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.btn_start_rating)
    Button btnStartRating;
    @Bind(R.id.ll_rating_button_container)
    LinearLayout ratingButtonContainer;

    @Override
    protected DateDetailPresenter createPresenter() {
        return new DateDetailPresenter();
    }

    @Override
    protected void setContentView() {
        // This layout must define every id the binder looks up, since all of its lookups are
        // required.
        setContentView(R.layout.activity_date_detail);
    }

    @Override
    protected void initData() {
        // The request extra is checked first. If the intent also carries an appointment, both
        // presenter calls run, and the appointment one runs last and passes only the appointment's
        // ID.
        if (getIntent().getParcelableExtra("appointmentRequest") != null) {
            mAppointmentRequest = getIntent().getParcelableExtra("appointmentRequest");
            presenter.initViewByAppointmentRequestData(mAppointmentRequest);
        }
        if (getIntent().getParcelableExtra("appointment") != null) {
            mAppointment = getIntent().getParcelableExtra("appointment");
            presenter.initView(mAppointment.ID);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "约会详情");
    }

    @Override
    protected void setListener() {
        // Avatar 1 opens the target user's page and avatar 2 the requesting user's page. The id
        // comes from the request when one was supplied, otherwise from the appointment's own
        // Request, so one of the two must have been set by initData. The id is passed as a long
        // extra named userID.
        imgUserHead1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DateDetailActivity.this, UserPageActivity.class);
                if (mAppointmentRequest != null) {
                    intent.putExtra("userID", (long) mAppointmentRequest.TargetUser.getId());
                } else {
                    intent.putExtra("userID", (long) mAppointment.Request.TargetUser.getId());
                }
                startActivity(intent);
            }
        });
        imgUserHead2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DateDetailActivity.this, UserPageActivity.class);
                if (mAppointmentRequest != null) {
                    intent.putExtra("userID", (long) mAppointmentRequest.RequestUser.getId());
                } else {
                    intent.putExtra("userID", (long) mAppointment.Request.RequestUser.getId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void refreshUserHeadImg(List<String> imgList) {
        // The first URL goes to avatar 1 and the second to avatar 2, so the list needs at least
        // two entries. Glide loads each image into its view asynchronously.
        Glide.with(this).load(imgList.get(0)).into(imgUserHead1);
        Glide.with(this).load(imgList.get(1)).into(imgUserHead2);
    }

    @Override
    public void refreshWhoAndWho(List<String> nameList) {
        // For the names ["A", "B"] the text reads "A 和 B 组成约会关系", with the first name placed
        // first.
        tvDateDetailRelation.setText(nameList.get(0) + " 和 " + nameList.get(1) + " 组成约会关系");
    }

    @Override
    public void refreshState(String state) {
        tvDateState.setText(state);
    }

    @Override
    public void refreshDateTitle(String dateTitle) {
        tvDateDetailTitle.setText(dateTitle);
    }

    @Override
    public void refreshDateStartTime(String dateTime) {
        tvDateDetailTime.setText(dateTime);
    }

    @Override
    public void refreshDatePlace(String datePlace) {
        tvDateDetailPlace.setText(datePlace);
    }

    @Override
    public void refreshDateDetails(String dateDetail) {
        tvDateDetailContent.setText(dateDetail);
    }

    @Override
    public void refreshDateProgress(final List<String> leftList, final List<String> rightList) {
        // Posted with runOnUiThread, so the steps view is built on the main thread whatever thread
        // calls this. leftList and rightList become the tips on either side of the track, and
        // create() applies the chained settings.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStepsView.setOrientation(1)
                        .setLeftTips(leftList)
                        .setRightTips(rightList)
                        .setTipTextSize(12)
                        .setAnchorColor(R.color.colorPrimaryDark)
                        .setTrackColor(R.color.colorPrimaryDark)
                        .create();
            }
        });
    }

    @Override
    public void showAcceptOrRejectButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the two-button row and hides the single-button row. The visibility checks
                // only skip calls that would change nothing.
                if (buttonContainer.getVisibility() == View.GONE) {
                    buttonContainer.setVisibility(View.VISIBLE);
                }
                if (ratingButtonContainer.getVisibility() == View.VISIBLE) {
                    ratingButtonContainer.setVisibility(View.GONE);
                }
                btnLeft.setText("拒绝");
                btnRight.setText("接受");
                // Each call replaces both click listeners. Left opens the reason dialog for
                // rejecting, and right accepts at once with an empty reason.
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRejectDialog();
                    }
                });
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.acceptOrReject(true, "");
                    }
                });
            }
        });
    }

    @Override
    public void showPayOrCancelButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (buttonContainer.getVisibility() == View.GONE) {
                    buttonContainer.setVisibility(View.VISIBLE);
                }
                if (ratingButtonContainer.getVisibility() == View.VISIBLE) {
                    ratingButtonContainer.setVisibility(View.GONE);
                }
                btnLeft.setText("取消");
                btnRight.setText("付款");

                // Left opens the cancel dialog, which also asks for a reason before anything is
                // sent.
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelDialog();
                    }
                });
                // Paying sends mAppointment's ID and price to the presenter, so this mode needs an
                // appointment, not just a request.
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.pay(mAppointment.ID, mAppointment.AppointmentPriceAmount);
                    }
                });
            }
        });
    }

    @Override
    public void showCancelAppointmentButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike showStartAppointmentButton, this leaves buttonContainer as it is and only
                // shows the single-button row with a cancel action.
                ratingButtonContainer.setVisibility(View.VISIBLE);
                btnStartRating.setText("取消约会");
                btnStartRating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelDialog();
                    }
                });
            }
        });

    }

    @Override
    public void showStartAppointmentButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the two-button row and turns the single button into a start action for
                // mAppointment.ID.
                buttonContainer.setVisibility(View.GONE);
                ratingButtonContainer.setVisibility(View.VISIBLE);
                btnStartRating.setText("开始约会");
                btnStartRating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.start(mAppointment.ID);
                    }
                });
            }
        });

    }

    @Override
    public void showRatingButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ratingButtonContainer.setVisibility(View.VISIBLE);
                btnStartRating.setText("完成约会");
                btnStartRating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens FinishDateActivity with the appointment. A RESULT_OK from that
                        // screen makes onActivityResult close this activity as well.
                        Intent intent = new Intent(getWeakReference().get(), FinishDateActivity.class);
                        intent.putExtra("appointment", mAppointment);
                        startActivityForResult(intent, REQUEST_CODE_FINISH_ACTIVITY);
                    }
                });
            }
        });

    }

    @Override
    public void showNoBottomButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the two-button row and the single btnStartRating, skipping calls where the
                // view is already hidden.
                if (buttonContainer.getVisibility() == View.VISIBLE) {
                    buttonContainer.setVisibility(View.GONE);
                }
                if (btnStartRating.getVisibility() == View.VISIBLE) {
                    btnStartRating.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void showPaymentWayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请充值");
        // The top-up dialog layout supplies the amount field and the two payment-channel buttons,
        // and tapping outside the dialog does not close it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_payment_way, (ViewGroup) null);
        final EditText amount = (EditText) view.findViewById(R.id.edit_input_amount);
        TextView zhifubao = (TextView) view.findViewById(R.id.btn_zhifubao);
        TextView weixin = (TextView) view.findViewById(R.id.btn_weixin);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        final WalletApi walletApi = WalletApi.getInstance();

        zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty amount is rejected, with a toast. Otherwise the text is parsed as
                // an integer and sent with the channel name "alipay", and the dialog is dismissed
                // right away without waiting for the reply.
                if (!"".equals(amount.getText().toString())) {
                    walletApi.topUp(Integer.valueOf(amount.getText().toString()), "alipay", new WebAccessResponseWrapper() {
                        @Override
                        public void OnSuccess() {
                            // On success the response body is parsed as JSON, and its Content
                            // string is passed as the charge extra to the WXPayEntryActivity in
                            // this app's package, started for REQUEST_CODE_PAYMENT. If the body is
                            // not JSON or lacks Content, the exception is printed and no screen
                            // opens.
                            Intent intent = new Intent();
                            String packageName = getPackageName();
                            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                            intent.setComponent(componentName);
                            try {
                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", new JSONObject(getRawRespContent()).getString("Content"));
                                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(getMessage());
                        }
                    });
                    dialog.dismiss();
                }else {
                    ToastUtils.showShort("数额不能为空");
                }
            }
        });
        // Same flow as the first channel button, but with the channel name "wx".
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(amount.getText().toString())) {
                    walletApi.topUp(Integer.valueOf(amount.getText().toString()), "wx", new WebAccessResponseWrapper() {
                        @Override
                        public void OnSuccess() {
                            Intent intent = new Intent();
                            String packageName = getPackageName();
                            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                            intent.setComponent(componentName);
                            try {
                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", new JSONObject(getRawRespContent()).getString("Content"));
                                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(getMessage());
                        }
                    });
                    dialog.dismiss();
                }else {
                    ToastUtils.showShort("数额不能为空");
                }

            }
        });
        dialog.show();
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void showToast(final String content) {
        // Posted to the main thread so the toast can be requested from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(content);
            }
        });
    }

    @Override
    public WeakReference<DateDetailActivity> getWeakReference() {
        // A fresh WeakReference to this activity is created on every call.
        return new WeakReference<DateDetailActivity>(this);
    }

    /**
     * Asks for a rejection reason before calling the presenter. One listener serves both dialog
     * buttons and tells them apart by which.
     */
    private void showRejectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拒绝");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reject, (ViewGroup) null);
        final EmojiconEditText emojiconEditText = (EmojiconEditText) view.findViewById(R.id.edit_reject_content);
        DialogInterface.OnClickListener myListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_NEGATIVE:
                        // 取消
                        try {
                            // Two superclasses up from the support AlertDialog's class is the
                            // platform Dialog, whose private mShowing flag decides whether dismiss
                            // does anything. Setting it to true undoes a false left by an earlier
                            // empty-reason click, so this dismiss really closes the dialog.
                            // Reflection failures are only printed.
                            Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialog, true);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        break;
                    case AlertDialog.BUTTON_POSITIVE:
                        // 确定
                        if (TextUtils.isEmpty(emojiconEditText.getText().toString())) {
                            ToastUtils.showShort("说点什么吧~");
                            try {
                                Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                // 将mShowing变量设为false，表示对话框已关闭
                                field.set(dialog, false);
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        } else {
                            // With a non-empty reason, the reject goes out with that text and
                            // mShowing is restored so the dialog closes. The activity is then
                            // finished through the weak reference, right after the reason is
                            // handed to the presenter.
                            presenter.acceptOrReject(false, emojiconEditText.getText().toString());
                            try {
                                Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        dialog.dismiss();
                        getWeakReference().get().finish();
                        break;
                }
            }
        };
        builder.setNegativeButton("取消", myListener);
        builder.setPositiveButton("确定", myListener);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same two-button reason dialog as showRejectDialog. Here a non-empty reason goes to
     * presenter.cancel with mAppointment.ID, and the activity stays open.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("取消");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reject, (ViewGroup) null);
        final EmojiconEditText emojiconEditText = (EmojiconEditText) view.findViewById(R.id.edit_reject_content);
        DialogInterface.OnClickListener myListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_NEGATIVE:
                        // 取消
                        try {
                            Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialog, true);
                            dialog.dismiss();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        break;
                    case AlertDialog.BUTTON_POSITIVE:
                        // 确定
                        if (TextUtils.isEmpty(emojiconEditText.getText().toString())) {
                            ToastUtils.showShort("说点什么吧~");
                            try {
                                Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                // 将mShowing变量设为false，表示对话框已关闭
                                field.set(dialog, false);
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            presenter.cancel(mAppointment.ID, emojiconEditText.getText().toString());
                            try {
                                Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };
        builder.setNegativeButton("取消", myListener);
        builder.setPositiveButton("确定", myListener);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // A pay_result of "success" shows a toast and calls finish, and the combined toast
                // below still runs afterwards. For example, result "cancel" with no other extras
                // reads "cancel,null,null", because missing keys return null.
                String result = data.getExtras().getString("pay_result");
                if (TextUtils.equals(result, "success")) {
                    ToastUtils.showShort("充值成功");
                    finish();
                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                ToastUtils.showShort(this, result + "," + errorMsg + "," + extraMsg);
            }
        }
        // A RESULT_OK from FinishDateActivity closes this screen. Every result is then passed on
        // to the superclass.
        if (requestCode == REQUEST_CODE_FINISH_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller before the default back handling finishes the
        // activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
