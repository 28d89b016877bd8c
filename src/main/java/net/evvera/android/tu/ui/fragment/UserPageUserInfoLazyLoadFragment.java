/*
 * Shows two pages in a CantScrollViewPager, one for the user's own info and one for child info,
 * and switches between them with two buttons. initView installs a FragmentPagerAdapter on the
 * child fragment manager that creates MyInfoLazyLoadFragment for page 0 and
 * MyChildInfoLazyLoadFragment for page 1. setListener points btnMyInfo at page 0 and btnChildInfo
 * at page 1, each with a smooth scroll. initData does nothing, and the weak reference to this
 * fragment is created on first request.
 */
package net.evvera.android.tu.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.UserPageUserInfoPresenter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IUserPageUserInfoView;
import net.evvera.android.tu.widget.CantScrollViewPager;

public class UserPageUserInfoLazyLoadFragment
        extends MVPBaseLazyLoadFragment<IUserPageUserInfoView, UserPageUserInfoPresenter>
        implements IUserPageUserInfoView {
    @Bind(R.id.view_pager_my_and_child_info)
    CantScrollViewPager viewPagerMyAndChildInfo;

    @Bind(R.id.btn_my_info)
    Button btnMyInfo;

    @Bind(R.id.btn_child_info)
    Button btnChildInfo;

    public UserPageUserInfoLazyLoadFragment() {
    }

    @Override
    protected UserPageUserInfoPresenter createPresenter() {
        return new UserPageUserInfoPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pages are added through the child fragment manager, so they are nested inside this
        // fragment rather than its activity.
        viewPagerMyAndChildInfo.setAdapter(new MyInfoPagerAdapter(getChildFragmentManager()));
    }

    @Override
    protected void setListener() {
        btnMyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is changed only when it differs from the current one, so a repeated tap
                // starts no scroll.
                if(viewPagerMyAndChildInfo.getCurrentItem() != 0)
                    viewPagerMyAndChildInfo.setCurrentItem(0,true);
            }
        });

        btnChildInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewPagerMyAndChildInfo.getCurrentItem() != 1)
                    viewPagerMyAndChildInfo.setCurrentItem(1,true);
            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    /**
     * Created on the first getWeakReference call and returned unchanged afterwards.
     */
    private WeakReference<UserPageUserInfoLazyLoadFragment> weakReference;

    @Override
    public WeakReference<UserPageUserInfoLazyLoadFragment> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    class MyInfoPagerAdapter extends FragmentPagerAdapter {

        public MyInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 returns null. Since getCount is 2, the pager asks
            // only for those two positions.
            MVPBaseLazyLoadFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MyInfoLazyLoadFragment();
                    break;
                case 1:
                    fragment = new MyChildInfoLazyLoadFragment();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the number of cases that getItem handles.
            return 2;
        }
    }
}
