/*
 * Shows a vertical list of Comment items as the view side of a presenter pair. initView builds the
 * adapter and attaches it to the bound recycler view. The presenter then pushes lists through
 * refreshDatas, which forwards them to the adapter, and sends messages through showToast. The
 * fragment also hands out a weak reference to itself through the view interface.
 */
package net.evvera.android.tu.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Comment;
import net.evvera.android.tu.presenter.LeaveMsgPresenter;
import net.evvera.android.tu.ui.adapter.LeaveMsgAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.ILeaveMessage;

public class LeaveMessageFragment extends MVPBaseFragment<ILeaveMessage, LeaveMsgPresenter> implements ILeaveMessage {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerviewLeaveMsg;

    private LeaveMsgAdapter mLeaveMsgAdapter;

    /**
     * Created on the first getWeakReference call and reused afterwards, so every caller gets the
     * same reference object.
     */
    private WeakReference<LeaveMessageFragment> weakReference;

    public static LeaveMessageFragment newInstance() {
        return new LeaveMessageFragment();
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        // The adapter must exist before any refreshDatas call, because that method forwards
        // straight to this field.
        mLeaveMsgAdapter = new LeaveMsgAdapter(getActivity());
        // A LinearLayoutManager given only a context lays items out vertically.
        recyclerviewLeaveMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerviewLeaveMsg.setAdapter(mLeaveMsgAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_message;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void refreshDatas(List<Comment> datas) {
        // The whole list is passed to the adapter as received, so it decides whether the list
        // replaces or extends the old one.
        mLeaveMsgAdapter.refreshDatas(datas);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    protected LeaveMsgPresenter createPresenter() {
        return new LeaveMsgPresenter();
    }

    @Override
    public WeakReference<LeaveMessageFragment> getWeakReference() {
        if(weakReference == null)
            weakReference = new WeakReference<LeaveMessageFragment>(this);
        return weakReference;
    }
}
