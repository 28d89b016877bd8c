/*
 * Presenter-backed base fragment that defers its setup until the page is first shown to the user.
 * onCreate builds and attaches the presenter and prepares the progress dialog, onCreateView only
 * inflates the layout, and onViewCreated binds it. The initView, initData and setListener sequence
 * then runs once, from whichever of setUserVisibleHint or onActivityCreated first sees a visible
 * fragment, and isFirst keeps it from running again. Resume and pause call overridable hooks, and
 * teardown cancels tagged requests, unbinds, detaches the presenter and dismisses the dialog.
 */
package net.evvera.android.tu.ui.fragment.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.presenter.base.BasePresenter;

public abstract class MVPBaseLazyLoadFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected T presenter;

    private View mRootView;
    private ProgressDialog mProgressDialog;
    protected boolean isFirst = true;
    /**
     * Set true once onCreateView has inflated the layout; this class never reads it, so it is only
     * for subclasses to check.
     */
    protected boolean isPrepared = false;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, before onActivityCreated, means the bound fields are already set when the
        // lazy initialization runs from there.
        ButterKnife.bind(this, mRootView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment is added with a view, so a hint that arrives
        // before creation is skipped here and left for onActivityCreated, while a page created off
        // screen runs its setup here when it is later shown.
        if (isVisibleToUser && isVisible() && isFirst) {
            /**
             * 先进行初始化View,后对View进行设值，联网加载数据
             */
            initView(null);
            initData();
            setListener();
            isFirst = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Covers a fragment whose hint was already true when its view was created; a fragment
        // created with the hint false waits for setUserVisibleHint instead.
        if (getUserVisibleHint() && isFirst) {
            initView(null);
            initData();
            setListener();
            isFirst = false;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
        initProgressDialog();
    }

    protected abstract T createPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        isPrepared = true;
        return mRootView;
    }

    protected abstract int getLayoutId();
    protected abstract void initData();
    protected abstract void initView(Bundle savedInstanceState);
    protected abstract void setListener();
    @Override
    public void onResume() {
        super.onResume();
        // setListener is not repeated on resume here; it runs only once, with the lazy
        // initialization.
        refreshWhenBackToFragment();
    }


    protected void refreshWhenBackToFragment() {
        return;
    }

    @Override
    public void onPause() {
        super.onPause();
        saveDataLight();
    }

    protected void saveDataLight() {
        return;
    }

    @Override
    public void onDestroyView() {
        TUApplication.getRequestQueue().cancelAll("BU_request"); //退出网络请求
        ButterKnife.unbind(this);
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        presenter.detachView();
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    private void initProgressDialog() {
        View rootView = getActivity().getWindow().getDecorView();
        ViewGroup vg = (ViewGroup) rootView;
        if(vg != null) {

            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("努力加载中......");
       }

    }

    protected void showProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.show();
            }
        });

    }

    protected void hideProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.hide();
            }
        });

    }

    protected void showProgressDialog(final String showContent) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.setMessage(showContent);
                mProgressDialog.show();
            }
        });

        return;

    }





}
