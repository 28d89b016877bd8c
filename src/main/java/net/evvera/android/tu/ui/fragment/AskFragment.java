/*
 * Fragment that lists Bounty items in a vertical RecyclerView and acts as the IAskView for
 * AskPresenter. initData asks the presenter for data, and the presenter pushes results back
 * through refreshRecyclerView, which passes them to the adapter's refreshDatas. getWeakReference
 * gives out a weak handle to this fragment.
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
import net.evvera.android.tu.model.Bounty;
import net.evvera.android.tu.presenter.AskPresenter;
import net.evvera.android.tu.ui.adapter.AskAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IAskView;

public class AskFragment extends MVPBaseFragment<IAskView,AskPresenter> implements IAskView{
    /**
     * Created on the first getWeakReference call and then reused, so every caller gets the same
     * WeakReference object.
     */
    private WeakReference<AskFragment> weakReference;

    @Bind(R.id.recyclerview_ask)
    RecyclerView recyclerviewAsk;

    private AskAdapter mAskAdapter;

    public static AskFragment newInstance(){
        return new AskFragment();
    }

    @Override
    protected AskPresenter createPresenter() {
        return new AskPresenter();
    }

    @Override
    protected void initData() {
        presenter.receiveQuetion(true);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        mAskAdapter = new AskAdapter(getActivity());
        recyclerviewAsk.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerviewAsk.setAdapter(mAskAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<AskFragment> getWeakReference() {
        // Lazy creation; after the first call the cached reference is returned unchanged.
        if(weakReference == null){
            weakReference = new WeakReference<AskFragment>(this);
        }
        return weakReference;
    }

    @Override
    public void refreshRecyclerView(List<Bounty> datas) {
        // Relies on mAskAdapter from initView; called before initView, it would hit a null
        // adapter.
        mAskAdapter.refreshDatas(datas);
    }
}
