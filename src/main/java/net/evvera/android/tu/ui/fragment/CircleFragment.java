/*
 * Fragment that shows the list of circles with pull-to-refresh, lets the user join or leave a
 * circle from its icon, and opens a circle's detail screen when it is tapped. CirclePresenter
 * loads the list at the end of initView, again on each swipe refresh, and again when the detail
 * screen returns RESULT_OK. Results arrive in setCircleListDatas. Loading is shown with the
 * SwipeRefreshLayout spinner instead of a dialog, and the view callbacks post their UI changes
 * with runOnUiThread.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.presenter.CirclePresenter;
import net.evvera.android.tu.ui.activity.CircleDetailActivity;
import net.evvera.android.tu.ui.adapter.CircleAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.ICircleView;

public class CircleFragment extends MVPBaseLazyLoadFragment<ICircleView,CirclePresenter> implements ICircleView{
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recyclerview_circle)
    RecyclerView recyclerviewCircle;

    private CircleAdapter mAdapter;

    public static CircleFragment newInstance(){
        return new CircleFragment();
    }

    @Override
    protected CirclePresenter createPresenter() {
        return new CirclePresenter();
    }

    /**
     * Left empty; the first load is started at the end of initView instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerviewCircle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Opening a circle passes its object id, its Name field and the Circle object itself, and
        // starts the screen for a result so onActivityResult can reload the list.
        mAdapter = new CircleAdapter(getActivity(), new CircleAdapter.ItemClickListener() {
            @Override
            public void onClick(Circle circle) {
                Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                intent.putExtra("circleId",circle.getObjectId());
                intent.putExtra("circleName",circle.Name);
                intent.putExtra("circle",circle);
                startActivityForResult(intent,10000);
            }
        }, new CircleAdapter.IconClickListener() {
            @Override
            public void onClick(Circle circle,int state) {
                //0:如果state=0， 说明你点击的是因为你还未加入该圈子
                if(state == 0){
                    ((CirclePresenter)presenter).joinCircle(circle.getObjectId());
                }else{
                    //如果state=1,说明已加入
                    ((CirclePresenter)presenter).exitCircle(circle.getObjectId());
                }
            }
        });
        recyclerviewCircle.setAdapter(mAdapter);
        // ViewUtils adds a border decoration to the list; the first data load follows right after
        // the adapter is set.
        ViewUtils.addBorderToRecyclerView(recyclerviewCircle);
        //添加数据
        presenter.loadData();
    }

    @Override
    protected void setListener() {
        // A pull starts the spinner on its own; it only stops when the presenter calls
        // hideLoadingDialog, which sets refreshing to false.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CirclePresenter)presenter).loadData();
            }
        });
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
        // getActivity() returns null while the fragment is detached; the spinner update is then
        // skipped.
        if(getParentActivity() != null){
            getParentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Offsets the spinner from 0 to 48 scaled by ScreenUtils, without scaling the
                    // spinner, so a refresh started from code is shown in view and not hidden
                    // above the list.
                    swipeRefreshLayout.setProgressViewOffset(false,0, ScreenUtils.getSuitablePixel(48,getActivity()));
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideLoadingDialog() {
        if(getParentActivity() != null){
            getParentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * addDatas replaces the circles already listed, so a refresh shows each circle once.
     */
    @Override
    public void setCircleListDatas(final List<Circle> datas) {
        //切到主线程更新列表
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hands the list to the adapter built in initView.
                mAdapter.addDatas(datas);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on any RESULT_OK whatever the requestCode; any other result leaves the list as
        // it is.
        if(resultCode == Activity.RESULT_OK){
            presenter.loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
