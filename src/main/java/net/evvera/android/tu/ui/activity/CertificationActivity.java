/*
 * Certification screen built on MVPBaseActivity. It supplies CertificationPresenter and the
 * activity_certification layout to the base class, and leaves the data, view, listener and toast
 * hooks empty. The view interface's loading calls are routed to the base class's progress dialog.
 */
package net.evvera.android.tu.ui.activity;

import android.os.Bundle;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.CertificationPresenter;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.view.ICertificationView;

/**
 * @des 证明
 */
public class CertificationActivity extends MVPBaseActivity implements ICertificationView {
    @Override
    protected BasePresenter createPresenter() {
        return new CertificationPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_certification);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Each call makes a new WeakReference, so holders can reach the activity without keeping it
     * from being collected.
     */
    @Override
    public WeakReference<CertificationActivity> getWeakReference() {
        return new WeakReference<>(this);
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
