/*
 * Notification screen with two pages in a ViewPager and two text buttons that act as tabs.
 * initView installs the two-page adapter and colours the first button as selected. setListener
 * then links the buttons and the pager both ways: a button click moves the pager, and a page
 * change recolours the buttons. createPresenter supplies the presenter, and the view callbacks
 * show toasts and return a weak reference to the activity.
 */
package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.NotificationPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.fragment.NotificationAtyFragment;
import net.evvera.android.tu.ui.fragment.NotificationMsgFragment;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.INotificationView;

public class NotificationActivity extends MVPBaseActivity<INotificationView, NotificationPresenter> implements INotificationView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.view_pager_notification)
    ViewPager viewPagerNotification;

    @Bind(R.id.btn_event)
    TextView btnEvent;
    @Bind(R.id.btn_msg)
    TextView btnMsg;

    @Override
    protected NotificationPresenter createPresenter() {
        return new NotificationPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_notification);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Init Toolbar
        ViewUtils.initSimpleToolbar(this, toolbar, "通知");

        // Init ViewPager
        viewPagerNotification.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));

        // Init Buttons
        btnEvent.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        // These starting colours match page 0, which the pager shows first; onPageSelected keeps
        // the buttons in sync after that.
        btnMsg.setTextColor(ContextCompat.getColor(this, R.color.colorTextGrayBlack));
    }

    @Override
    protected void setListener() {
        btnEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the pager only when another page is showing. The button colours then
                // change through onPageSelected, not through this click.
                if (viewPagerNotification.getCurrentItem() != 0) {
                    viewPagerNotification.setCurrentItem(0);
                }
            }
        });
        btnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPagerNotification.getCurrentItem() != 1) {
                    viewPagerNotification.setCurrentItem(1);
                }
            }
        });
        viewPagerNotification.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Since getCount() returns 2, any position other than 0 is page 1, so the else
                // branch colours the message button as selected.
                if (position == 0) {
                    btnEvent.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    btnMsg.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextGrayBlack));
                } else {
                    btnEvent.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextGrayBlack));
                    btnMsg.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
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
    public WeakReference<MVPBaseActivity> getWeakReference() {
        return getWeakRef();
    }

    /**
     * Supplies the two pages: position 0 is NotificationAtyFragment and position 1 is
     * NotificationMsgFragment. Each is created in getItem when FragmentPagerAdapter needs a
     * fragment for that position.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 would return null, but getCount() keeps the pager to
            // those two.
            MVPBaseLazyLoadFragment fragment = null;
            switch (position) {
                case 0 :
                    fragment = NotificationAtyFragment.newInstance();
                    break;
                case 1 :
                    fragment = NotificationMsgFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and re-add every page on notifyDataSetChanged
            // instead of keeping each page in place.
            return POSITION_NONE;
        }
    }
}
