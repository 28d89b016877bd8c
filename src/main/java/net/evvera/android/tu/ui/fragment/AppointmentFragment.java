/*
 * Fragment that shows a vertical list of ReserveClass items and acts as the view for
 * AppointmentFragPresenter. It overrides the lazy-load base class hooks: createPresenter,
 * initView, initData and setListener. initView builds the list and its adapter, initData asks the
 * presenter to load, and the presenter hands results back through setDatas. Loading and message
 * feedback go through the base progress dialog and ToastUtils.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.ReserveClass;
import net.evvera.android.tu.presenter.AppointmentFragPresenter;
import net.evvera.android.tu.ui.adapter.AppointmentAdapter;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IAppointmentFragView;

public class AppointmentFragment extends MVPBaseLazyLoadFragment<IAppointmentFragView,AppointmentFragPresenter>
        implements IAppointmentFragView{

    @Bind(R.id.recyclerview)
    RecyclerView recyclerviewLeaveMsg;

    private AppointmentAdapter mAdapter;

    public static AppointmentFragment newInstance(){
        return new AppointmentFragment();
    }

    @Override
    public Activity getParentActivity() {
        return getActivity();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showShort(info);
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
    protected AppointmentFragPresenter createPresenter() {
        return new AppointmentFragPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ScreenUtils scales the value 24 for this screen, and the result is used as equal left
        // and right padding, with top and bottom padding at 0.
        int suitablePx = ScreenUtils.getSuitablePixel(24,getActivity());
        recyclerviewLeaveMsg.setPadding(suitablePx,0,suitablePx,0);
        recyclerviewLeaveMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AppointmentAdapter(getActivity(), new BaseAdapter.ItemClickListener<ReserveClass>() {
            @Override
            public void onClick(ReserveClass data, int positionInList) {
            }
        });
        recyclerviewLeaveMsg.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Starts the load; the results come back through setDatas, not as a return value.
        presenter.loadDatas();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_message;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setDatas(List<ReserveClass> datas) {
        // Adds the list to the adapter created in initView, so this must not be called before
        // initView has run, or mAdapter is still null.
        mAdapter.addDatas(datas);
    }
}
