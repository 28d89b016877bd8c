package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.presenter.FinishDatePresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IFinishDateView;
import net.evvera.android.tu.widget.BURatingBar;

/**
 * 完成约会. Started for result by DateDetailActivity with the Parcelable "appointment"; the
 * presenter sets RESULT_OK and finishes once the appointment is done.
 */
public class FinishDateActivity extends MVPBaseActivity<IFinishDateView, FinishDatePresenter> implements IFinishDateView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rating_bar_appointment)
    BURatingBar ratingBarAppointment;
    @Bind(R.id.rating_bar_appearance)
    BURatingBar ratingBarAppearance;
    @Bind(R.id.edit_date_memo)
    EditText editDateMemo;
    @Bind(R.id.btn_finish_date)
    Button btnFinishDate;

    private Appointment mAppointment;

    private WeakReference<FinishDateActivity> weakReference;

    @Override
    protected FinishDatePresenter createPresenter() {
        return new FinishDatePresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_finish_date);
    }

    @Override
    protected void initData() {
        mAppointment = getIntent().getParcelableExtra("appointment");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "完成约会");
    }

    @Override
    protected void setListener() {
        btnFinishDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An untouched rating bar gives 0.
                presenter.finishAppointment(mAppointment, ratingBarAppointment.getRating(),
                        ratingBarAppearance.getRating(), editDateMemo.getText().toString());
            }
        });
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
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<FinishDateActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
