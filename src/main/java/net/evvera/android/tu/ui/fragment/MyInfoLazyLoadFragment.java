/*
 * Shows a user profile: nickname, age, profession, relationship, motto and avatar. initData asks
 * MyInfoPresenter to load it, and the presenter fills each view through one setter per field. The
 * text setters post to the UI thread through the activity reached via getWeakReference, and the
 * avatar is loaded with Glide into the bound image view. The fragment has no listeners and does no
 * view setup beyond binding.
 */
package net.evvera.android.tu.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_presenter.MyInfoPresenter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IMyInfoView;

public class MyInfoLazyLoadFragment extends MVPBaseLazyLoadFragment<IMyInfoView,MyInfoPresenter> implements IMyInfoView {
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_profession)
    TextView tvProfession;
    @Bind(R.id.tv_relationship)
    TextView tvRelationship;
    @Bind(R.id.tv_motto)
    TextView tvMotto;
    @Bind(R.id.img_user_head)
    CircleImageView imgUserHead;

    /**
     * getWeakReference creates this on first use. setUserHead reads the field directly.
     */
    private WeakReference<MyInfoLazyLoadFragment> weakReference;

    @Override
    protected MyInfoPresenter createPresenter() {
        return new MyInfoPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
      presenter.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_user_info;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<MyInfoLazyLoadFragment> getWeakReference() {
        if(weakReference == null)
            weakReference  = new WeakReference<>(this);
        return weakReference;
    }

    @Override
    public void setUserHead(String avatar) {
        // This reads the field, not getWeakReference, so a getWeakReference call must already have
        // set it. Once the reference is cleared, no image is loaded.
        if(weakReference.get()!=null)
            Glide.with(weakReference.get().getActivity()).load(avatar).centerCrop().into(imgUserHead);
    }

    @Override
    public void setNickName(final String nickName) {
        // getWeakReference creates the reference if needed. The fragment must still be attached,
        // since getActivity is used without a null check. Each of the other text setters follows
        // the same pattern.
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvNickName.setText(nickName);
            }
        });

    }

    @Override
    public void setBirthDay(final String age) {
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAge.setText(age);
            }
        });


    }

    @Override
    public void setProfession(final String profession) {
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvProfession.setText(profession);
            }
        });

    }

    @Override
    public void setRelationship(final String relationship) {
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvRelationship.setText(relationship);
            }
        });
    }

    @Override
    public void setMotto(final String motto) {
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMotto.setText(motto);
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
}
