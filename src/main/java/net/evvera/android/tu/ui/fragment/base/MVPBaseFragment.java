/*
 * Base fragment that ties a presenter to a screen and fixes the lifecycle order for subclasses.
 * onCreate builds the presenter, attaches this fragment to it as the view and prepares the
 * progress dialog, then calls initData, so initData runs before any view exists. onCreateView
 * inflates and binds the layout, then calls initView. Each resume re-registers listeners and calls
 * a refresh hook, each pause calls a save hook, and teardown cancels tagged requests, unbinds
 * views, detaches the presenter and dismisses the dialog.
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

public abstract class MVPBaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected T presenter;
    protected ViewGroup mRootView;
    private ProgressDialog mProgressDialog;
    protected boolean isFirst = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The cast is unchecked, so each subclass must itself implement V for the presenter to use
        // it as its view.
        presenter.attachView((V) this);
        initProgressDialog();
        initData();

    }

    protected abstract T createPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; the cast means the layout's root element must be a ViewGroup.
        mRootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        initView(inflater, container);

        return mRootView;
    }

    protected abstract int getLayoutId();
    protected abstract void initData();
    protected abstract void initView(LayoutInflater inflater, ViewGroup container);
    protected abstract void setListener();
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so a subclass's setListener must tolerate
        // being called again.
        setListener();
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
        //判断是否能拿到  因为这个会影响你能不能正常生成
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("努力加载中......");
        }

    }

    protected void showProgressDialog() {
        // Posting to the activity's UI thread lets these helpers be called from a background
        // thread.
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
                // The new message stays on the dialog, so a later no-argument show displays it too
                // instead of the default text.
                mProgressDialog.setMessage(showContent);
                mProgressDialog.show();
            }
        });

        return;

    }





}
