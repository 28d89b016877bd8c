/*
 * Shows either appointment requests or accepted appointments in a RecyclerView, chosen by the int
 * argument under TAG. initData asks MyDateFragPresenter2 for the matching list. The presenter's
 * refresh callbacks pass the result to the adapter on the UI thread. After an activity returns,
 * the reload is picked by request code rather than by the fragment's own type.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.model.AppointmentRequest;
import net.evvera.android.tu.presenter.MyDateFragPresenter2;
import net.evvera.android.tu.ui.adapter.MyDateFragAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IMyDateFragView2;

public class MyDateLazyLoadFragment extends MVPBaseLazyLoadFragment<IMyDateFragView2,MyDateFragPresenter2> implements IMyDateFragView2{

    public static final String TAG = "MyDateFragment";
    /**
     * These are the values read under TAG. Any other value gives initData no presenter call.
     */
    public static final int APPOINTMENT_REQUEST = 0;
    public static final int APPOINTMENT = 1;
    public static final int REQUEST_CODE = 100;

    @Bind(R.id.recyclerview_my_date)
    RecyclerView recyclerviewMyDate;

    /**
     * This is set in initData and then given to the adapter in initView, so initData must run
     * first for the adapter to see the real type.
     */
    private int mFragmentType;
    private MyDateFragAdapter mAdapter;
    /**
     * getWeakReference fills this lazily and reuses it on later calls.
     */
    private WeakReference<MyDateLazyLoadFragment> weakReference;

    @Override
    public void refreshAppointmentRequestData(final List<AppointmentRequest> datas) {
        // The adapter is only changed on the UI thread. The fragment must be attached, because
        // getActivity is used without a null check.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addAppointmentRequestDatas(datas);
            }
        });
    }

    @Override
    public void refreshAppointmentData(final List<Appointment> datas) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addAppointmentDatas(datas);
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
    public WeakReference<MyDateLazyLoadFragment> getWeakReference() {
        if(weakReference==null)
            weakReference = new WeakReference<>(this);
        return weakReference;
    }

    @Override
    protected MyDateFragPresenter2 createPresenter() {
      return new MyDateFragPresenter2();
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 when TAG is missing, which selects the request list.
        mFragmentType = getArguments().getInt(TAG);
        switch (mFragmentType){
            case APPOINTMENT_REQUEST://该界面显示的是预约申请列表
                presenter.getUnRejectAppointment();
                break;
            case APPOINTMENT://该界面显示的是确定的会面列表
                presenter.getAcceptedAppointment();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_date;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
      recyclerviewMyDate.setLayoutManager(new LinearLayoutManager(getActivity()));
        // If initData has not run yet, mFragmentType is still 0 here.
        mAdapter = new MyDateFragAdapter(getActivity(),mFragmentType);
        recyclerviewMyDate.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // The reload depends only on requestCode, not mFragmentType. REQUEST_CODE with RESULT_OK
        // reloads requests, and 101 with RESULT_OK reloads accepted appointments. For example, 101
        // with RESULT_CANCELED reloads nothing.
        if(requestCode == REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK)
                presenter.getUnRejectAppointment();
            }else if(requestCode == 101) {
            if (resultCode == Activity.RESULT_OK)
                presenter.getAcceptedAppointment();
            }
        // super receives every result, including those this method ignored.
        super.onActivityResult(requestCode,resultCode,data);
    }

}
