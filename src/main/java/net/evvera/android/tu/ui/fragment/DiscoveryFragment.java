/*
 * Fragment that hosts a two-page pager, one page of circles and one of featured content, with a
 * tab strip and a button that opens NotificationActivity. The inner DiscoverFragAdapter builds the
 * pages inside the child fragment manager and takes its page count and titles from the fixed
 * TITLES array. initData separately collects, only on the first run, the channels from the host
 * activity's intent whose names contain a fixed marker, putting them into mTabTitle and
 * mDiscoverChannelList. Loading and toast feedback go through the base class progress dialog and
 * ToastUtils.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Channel;
import net.evvera.android.tu.presenter.DiscoverPresenter;
import net.evvera.android.tu.ui.activity.NotificationActivity;
import net.evvera.android.tu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IDiscoverView;

public class DiscoveryFragment extends MVPBaseFragment<IDiscoverView,DiscoverPresenter> implements IDiscoverView{
    public static DiscoveryFragment newInstance(){
        return new DiscoveryFragment();
    }

    /**
     * The array length sets the page count, so a new page needs both a title here and a case in
     * getItem.
     */
    private String[] TITLES = new String[]{
            "圈子","精选"
    };

    @Bind(R.id.tab_layout_discover)
    TabLayout tabLayoutDiscover;

    @Bind(R.id.viewpage_discover)
    ViewPager viewpageDiscover;

    @Bind(R.id.discover_container)
    LinearLayout discoverContainer;

    @Bind(R.id.btn_go_notification)
    ImageView btnGoNotification;


    private List<String> mTabTitle = new ArrayList<>();
    private List<Channel> mDiscoverChannelList = new ArrayList<>();

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    protected void initData() {
        // isFirst comes from the base class; clearing it keeps later calls from adding the same
        // channels a second time.
        if(isFirst){
            // getParcelableArrayListExtra returns null when the extra is absent, and size() would
            // then throw, so the host activity must be started with "channelList".
            List<Channel> channelList = getActivity().getIntent().getParcelableArrayListExtra("channelList");
            int count = channelList.size();
            for(int i=0;i<count;i++){
                if(channelList.get(i).getName().contains("发现-")){
                    mTabTitle.add(channelList.get(i).getDisplayTitle());
                    mDiscoverChannelList.add(channelList.get(i));
                }
            }
            //保证只加载一次
            isFirst = false;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        // The child fragment manager makes the page fragments belong to this fragment;
        // setupWithViewPager then makes one tab for each page, titled by getPageTitle.
        viewpageDiscover.setAdapter(new DiscoverFragAdapter(getChildFragmentManager()));
        tabLayoutDiscover.setupWithViewPager(viewpageDiscover);
        //5.0以上才设置elevation
        ViewUtils.isLolipopThanSetElevation(tabLayoutDiscover,12f);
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
        // Uses the application context for the toast; getActivity() must not be null here.
        ToastUtils.showShort(getActivity().getApplicationContext(),content);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    class DiscoverFragAdapter extends FragmentPagerAdapter{

        public DiscoverFragAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives a CircleFragment and 1 a FeatureFragment; any other position would
            // return null, but getCount keeps positions within TITLES.
            MVPBaseLazyLoadFragment fragment = null;
            switch (position){
                case 0:
                    fragment = CircleFragment.newInstance();
                    break;
                case 1:
                    fragment = FeatureFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes TITLES directly, so position must be below getCount().
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
