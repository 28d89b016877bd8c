/*
 * Hosts a three-tab screen: a TabLayout tied to a ViewPager whose pages are TUAtyFragment,
 * TUNewestFragment and TUDiaryFragment, titled from mTitles, plus an image button that opens
 * NotificationActivity. initView builds the pager adapter on the child fragment manager, links the
 * tabs to the pager, and keeps up to two offscreen pages. With only three pages, that means every
 * page stays alive once it has been created. onResume reapplies an elevation of 12 to the tab bar
 * through ViewUtils each time the fragment resumes.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.YanZuPresenter;
import net.evvera.android.tu.ui.activity.NotificationActivity;
import net.evvera.android.tu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IYanZuView;

public class YanZuFragment extends MVPBaseFragment<IYanZuView, YanZuPresenter> implements IYanZuView {
    @Bind(R.id.tab_layout_main)
    TabLayout tabLayoutMain;

    @Bind(R.id.viewpage_main)
    ViewPager viewpageMain;

    @Bind(R.id.btn_go_notification)
    ImageView btnGoNotification;

    /**
     * Tab titles in page order. getCount and getPageTitle both read this array, so each entry
     * needs a matching case in getItem, or that page's fragment is null.
     */
    private String[] mTitles = {"活动", "最新", "日记"};

    public YanZuFragment() {
    }

    public static YanZuFragment newInstance(){
        return new YanZuFragment();
    }

    @Override
    protected YanZuPresenter createPresenter() {
        return new YanZuPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        MyFragmentAdapter pagerFragAdapter = new MyFragmentAdapter(getChildFragmentManager());
        viewpageMain.setAdapter(pagerFragAdapter);
        // Tab labels come from the adapter's getPageTitle, so the adapter must be set before this
        // call.
        tabLayoutMain.setupWithViewPager(viewpageMain);
        // With three pages, a limit of 2 keeps all of them attached. For example, on page 0 both
        // page 1 and page 2 are retained.
        viewpageMain.setOffscreenPageLimit(2);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yanzu;
    }

    @Override
    protected void setListener() {
        btnGoNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.isLolipopThanSetElevation(tabLayoutMain, 12);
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

    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MVPBaseLazyLoadFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = TUAtyFragment.newInstance();
                    break;
                case 1:
                    fragment = TUNewestFragment.newInstance();
                    // Only the middle tab gets arguments: its title, mTitles[1], stored under
                    // TUNewestFragment.FRAGMENT_TYPE.
                    Bundle data = new Bundle();
                    data.putString(TUNewestFragment.FRAGMENT_TYPE, mTitles[position]);
                    fragment.setArguments(data);
                    break;
                case 2:
                    fragment = TUDiaryFragment.newInstance();
                    break;
                default:
                    break;
            }
            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed whenever the data
            // set changes, so all pages are rebuilt.
            return POSITION_NONE;
        }
    }
}
