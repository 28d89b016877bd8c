/*
 * Shows one of two appointment lists in a RecyclerView, chosen by an int argument stored under
 * TAG: APPOINTMENT_REQUEST lists appointment requests and APPOINTMENT lists accepted appointments.
 * initData reads the type and asks the presenter for the matching list. The presenter answers
 * through refreshAppointmentRequestData or refreshAppointmentData, which move to the UI thread and
 * hand the list to the adapter. When an activity started with REQUEST_CODE returns RESULT_OK, the
 * fragment asks the presenter for the same list again.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.model.AppointmentRequest;
import net.evvera.android.tu.presenter.MyDateFragPresenter;
import net.evvera.android.tu.ui.adapter.MyDateFragAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IMyDateFragView;

public class MyDateFragment extends MVPBaseFragment<IMyDateFragView,MyDateFragPresenter> implements IMyDateFragView{
    public static final String TAG = "MyDateFragment";
    /**
     * These are the two values accepted under TAG. Any other value makes initData and
     * onActivityResult request nothing, so the list stays empty.
     */
    public static final int APPOINTMENT_REQUEST = 0;
    public static final int APPOINTMENT = 1;
    /**
     * onActivityResult reloads only for results that carry this request code.
     */
    public static final int REQUEST_CODE = 100;



    /**
     * This is set from the arguments in initData and read by initView, which passes it to the
     * adapter, and by onActivityResult.
     */
    private int mFragmentType;
    private MyDateFragAdapter mAdapter;

    @Bind(R.id.recyclerview_my_date)
    RecyclerView recyclerviewMyDate;

    /**
     * getWeakReference creates this once and then reuses it, so every call returns the same
     * reference object.
     */
    private WeakReference<MyDateFragment> weakReference;

    @Override
    protected MyDateFragPresenter createPresenter(){return new MyDateFragPresenter();}

    @Override
    protected void initData() {
        // The arguments must be set before this runs. Bundle.getInt returns 0 for a missing key,
        // so a bundle without TAG selects the request list.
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
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        recyclerviewMyDate.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter takes mFragmentType at construction. initData has to set the type before
        // this runs, or the adapter gets the default value 0.
        mAdapter = new MyDateFragAdapter(getActivity(), mFragmentType);
        recyclerviewMyDate.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<MyDateFragment> getWeakReference() {
        if(weakReference==null){
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    public void refreshAppointmentRequestData(final List<AppointmentRequest> datas) {
      // The adapter is only changed inside runOnUiThread, whatever thread the presenter calls
      // from. getActivity must still return the activity when this is called.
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
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // A result with any other request code, or without RESULT_OK, reloads nothing and goes
        // straight to super.
        if(requestCode == REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK){
                // This reloads the list this fragment was created for. For example, type 1 with
                // REQUEST_CODE and RESULT_OK calls getAcceptedAppointment.
                if(mFragmentType == APPOINTMENT_REQUEST)
                    presenter.getUnRejectAppointment();
                if(mFragmentType == APPOINTMENT)
                    presenter.getAcceptedAppointment();
            }
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
}
