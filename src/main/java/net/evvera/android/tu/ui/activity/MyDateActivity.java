/*
 * Shows two appointment tabs in a ViewPager, each a MyDateLazyLoadFragment that learns its
 * position through the MyDateFragment argument. The adapter creates the two fragments on demand
 * and keeps them in fields. onSaveInstanceState stores them in the FragmentManager, and initView
 * reads them back, so after recreation the fields point at the fragments the manager restored. A
 * page listener swaps which indicator and label are highlighted, and onActivityResult routes
 * results for request codes 100 and 101 to the first and second fragment.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.MyDatePresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.fragment.MyDateLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMyDateView;

public class MyDateActivity extends MVPBaseActivity<IMyDateView, MyDatePresenter> implements IMyDateView {

    //我的约会内被邀请的tab和约会tab
    private MyDateLazyLoadFragment mAppointmentFragment;
    private MyDateLazyLoadFragment mAppointmentRequestFragment;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.view_pager_my_date) ViewPager mViewPagerMyDate;
    @Bind(R.id.tab_slider) RelativeLayout mTabSlider;
    @Bind(R.id.tv_be_invited) TextView mTvBeInvited;
    @Bind(R.id.tv_make_the_date) TextView mTvMakeTheDate;
    @Bind(R.id.tab_slider2) RelativeLayout mTabSlider2;

    /**
     * Filled lazily by getWeakReference and reused afterwards.
     */
    private WeakReference<MyDateActivity> weakReference;

    /**
     * Page count reported by the adapter; getItem handles only positions 0 and 1.
     */
    private int FRAMENT_COUNT = 2;
    private int mPositionOffsetPixels = 0;

    @Override
    protected MyDatePresenter createPresenter() {
        return new MyDatePresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_date);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(MyDateActivity.this, mToolbar, "我的约会");
        // On recreation the manager has already restored the pager's fragments. Reading them back
        // here keeps both fields pointing at those live instances rather than at null or new
        // copies, which onActivityResult relies on.
        if (savedInstanceState != null) {
            mAppointmentRequestFragment = (MyDateLazyLoadFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "mAppointmentRequestFragment");
            mAppointmentFragment = (MyDateLazyLoadFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "mAppointmentFragment");
        }
        mViewPagerMyDate.setAdapter(new MyDateFragPagerAdapter(getSupportFragmentManager()));
        // Opens on the first tab, the one holding mAppointmentRequestFragment.
        mViewPagerMyDate.setCurrentItem(0);
    }

    @Override
    protected void setListener() {
        mViewPagerMyDate.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 shows mTabSlider and colors mTvBeInvited with colorPrimary, while
                // position 1 shows mTabSlider2 and highlights mTvMakeTheDate. In each case the
                // other label turns colorGrey. INVISIBLE keeps the hidden indicator's space, so
                // the row does not shift.
                switch (position) {
                    case 0:
                        mTabSlider.setVisibility(View.VISIBLE);
                        mTabSlider2.setVisibility(View.INVISIBLE);
                        //TextView颜色
                        mTvBeInvited.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                        mTvMakeTheDate.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGrey));
                        break;
                    case 1:
                        mTabSlider.setVisibility(View.INVISIBLE);
                        mTabSlider2.setVisibility(View.VISIBLE);
                        //TextView颜色
                        mTvBeInvited.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGrey));
                        mTvMakeTheDate.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<MyDateActivity> getWeakReference() {
        // Created on the first call and kept, so every caller gets the same reference object.
        if (weakReference == null) {
            weakReference = new WeakReference<MyDateActivity>(this);
        }
        return weakReference;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only fragments currently added are stored, because putFragment throws for a fragment
        // that is not attached to this manager.
        if (mAppointmentRequestFragment != null && mAppointmentRequestFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "mAppointmentRequestFragment", mAppointmentRequestFragment);
        }
        if (mAppointmentFragment != null && mAppointmentFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "mAppointmentFragment", mAppointmentFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are forwarded: code 100 goes to the request fragment on page 0
        // and 101 to the appointment fragment on page 1. The matching field must already be set by
        // then.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mAppointmentRequestFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            mAppointmentFragment.onActivityResult(requestCode, resultCode, data);
        }
        // The base handling still runs for every result, whether forwarded or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class MyDateFragPagerAdapter extends FragmentPagerAdapter {

        public MyDateFragPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return FRAMENT_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
            // Each call reuses the cached field if set, or creates it, then sets fresh arguments
            // holding the position; for example, page 1 gets MyDateFragment = 1. Any other
            // position returns null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (mAppointmentRequestFragment == null) {
                        mAppointmentRequestFragment = new MyDateLazyLoadFragment();
                        mAppointmentRequestFragment.getTag();
                    }
                    Bundle tempBundle = new Bundle();
                    tempBundle.putInt("MyDateFragment", position);
                    mAppointmentRequestFragment.setArguments(tempBundle);
                    fragment = mAppointmentRequestFragment;
                    break;
                case 1:
                    if (mAppointmentFragment == null) {
                        mAppointmentFragment = new MyDateLazyLoadFragment();
                    }
                    Bundle tempBundle2 = new Bundle();
                    tempBundle2.putInt("MyDateFragment", position);
                    mAppointmentFragment.setArguments(tempBundle2);
                    fragment = mAppointmentFragment;
                    break;
            }
            return fragment;
        }
    }


}
