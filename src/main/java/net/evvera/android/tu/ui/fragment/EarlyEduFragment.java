/*
 * Host screen with a title bar, a notification button that opens NotificationActivity, and a
 * ViewPager whose only page is an EarlyEducationFragment. It fills the template hooks of
 * MVPBaseFragment: createPresenter supplies an EarlyEduPresenter, getLayoutId the layout, initView
 * the title and pager adapter, and setListener the button's click handler. initView and
 * setListener read the @Bind fields, so they only work after the views have been bound. The
 * IEarlyEduView callbacks pass toasts to ToastUtils and loading state to the base class's progress
 * dialog.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.EarlyEduPresenter;
import net.evvera.android.tu.ui.activity.NotificationActivity;
import net.evvera.android.tu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IEarlyEduView;

public class EarlyEduFragment extends MVPBaseFragment<IEarlyEduView,EarlyEduPresenter> implements IEarlyEduView{

    public static final String INDEX_FRAGMENT = "indexFragment";
    public static final String APPOINTMENT_FRAGMENT = "appointmentFragment";

    @Bind(R.id.tv_title_name)TextView tvTitleName;
    @Bind(R.id.btn_go_notification)ImageView btnGoNotification;
    @Bind(R.id. view_pager_message) ViewPager viewPagerMessage;

    /**
     * Takes no arguments, so there is nothing to read back from a Bundle.
     */
    public static EarlyEduFragment newInstance()
    {
        return new EarlyEduFragment();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected EarlyEduPresenter createPresenter() {
        return new EarlyEduPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        View view =inflater.inflate(R.layout.include_title_bar, container,false);
        // Sets the title bar text to a fixed string.
        tvTitleName.setText("机构");
        ViewUtils.isLolipopThanSetElevation(view.findViewById(R.id.title_bar), 12);
        // getChildFragmentManager makes the page a child of this fragment, so the page follows
        // this fragment's lifecycle rather than the activity's.
        viewPagerMessage.setAdapter(new MessageViewPagerAdapter(getChildFragmentManager()));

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
    public Activity getParentActivity() {
       return getActivity();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    /**
     * Pager adapter with exactly one page. getCount returns 1, so the pager only asks getItem for
     * position 0, which builds an EarlyEducationFragment; the null result for other positions is
     * not requested by the pager.
     */
    private class MessageViewPagerAdapter extends FragmentPagerAdapter{

        public MessageViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position){
                case 0:
                    fragment = EarlyEducationFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

}
