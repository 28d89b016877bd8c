/*
 * Shows five text fields, for nickname, age, horoscope, hobbies and talents, on top of
 * MVPBaseLazyLoadFragment. initData asks the presenter to load. The presenter toggles the progress
 * dialog through showLoadingDialog and hideLoadingDialog, then fills each label through a setter.
 * Every setter reaches the host activity through the weak self reference and posts its text change
 * with runOnUiThread.
 */
package net.evvera.android.tu.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Hobby;
import net.evvera.android.tu.model.Talent;
import net.evvera.android.tu.presenter.MyChildInfoPrensenter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IMyChildInfoView;

public class MyChildInfoLazyLoadFragment extends MVPBaseLazyLoadFragment<IMyChildInfoView, MyChildInfoPrensenter> implements IMyChildInfoView {
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_constellation)
    TextView tvConstellation;
    @Bind(R.id.tv_hobby)
    TextView tvHobby;
    @Bind(R.id.tv_talent)
    TextView tvTalent;

    /**
     * Created on the first getWeakReference call and reused after that, so all setters share one
     * reference.
     */
    private WeakReference<MyChildInfoLazyLoadFragment> weakReference;

    @Override
    protected MyChildInfoPrensenter createPresenter() {
        return new MyChildInfoPrensenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_child_info;
    }

    /**
     * Loading starts here, not in the empty initView. When the base class calls initData therefore
     * decides when the first request goes out.
     */
    @Override
    protected void initData() {
        presenter.loadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Maps the view interface's loading callbacks onto the progress dialog provided by the base
     * class.
     */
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
    public WeakReference<MyChildInfoLazyLoadFragment> getWeakReference() {
        if(weakReference == null)
            weakReference = new WeakReference<>(this);
        return weakReference;
    }

    @Override
    public void setNickName(final String nickName) {
        // While the fragment is reachable, get() returns this fragment, so the chain resolves to
        // its host activity. The text change is posted to the UI thread because the presenter may
        // call from another thread.
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvNickName.setText(nickName);
            }
        });
    }

    @Override
    public void setAge(final String age) {
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAge.setText(age);
            }
        });
    }

    @Override
    public void setHoroscope(final String horoscope) {
        // The horoscope value is written into the label bound as tvConstellation.
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvConstellation.setText(horoscope);
            }
        });
    }

    @Override
    public void setHobbies(List<Hobby> hobbies) {
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvHobby.setText("哈哈");
            }
        });
    }

    @Override
    public void setTalents(List<Talent> talents) {
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTalent.setText("嘿嘿");
            }
        });
    }
}
