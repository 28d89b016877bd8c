/*
 * Main screen that keeps four tab fragments in one container and switches between them by showing
 * and hiding, never replacing, so each tab keeps its state. mCurrentFragment and mFragIndex track
 * the visible tab. The index is saved in onSaveInstanceState and read back in initView, which
 * finds the restored fragments by tag and shows only that one. The post button opens a choice
 * dialog, OK results are forwarded to the discovery fragment, and the back key sends the task to
 * the background instead of finishing.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.bmob.v3.update.BmobUpdateAgent;

import com.umeng.update.UmengUpdateAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.MainPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.dialog.ChooseWriteTypeDialog;
import net.evvera.android.tu.ui.fragment.DiscoveryFragment;
import net.evvera.android.tu.ui.fragment.EarlyEduFragment;
import net.evvera.android.tu.ui.fragment.MyCenterFragment;
import net.evvera.android.tu.ui.fragment.YanZuFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMainView;

public class MainActivity extends MVPBaseActivity<IMainView, MainPresenter> implements IMainView {

    /**
     * Bundle key under which the visible tab index is saved and read back.
     */
    public static final String INDEX_FRAGMENT = "currentFragIndex";

    /**
     * These tags are used both when adding and when looking up fragments, so they must match.
     * onActivityResult uses the literal "DiscoverFragment", which must equal DISCOVER_FRAGMENT.
     */
    public static final String YANZU_FRAGMENT = "YanZuFragment";
    public static final String DISCOVER_FRAGMENT = "DiscoverFragment";
    public static final String EARLY_EDU_FRAGMENT = "EarlyEduFragment";
    public static final String MYPAGE_FRAGMENT = "MyPageFragment";

    public static final String DIALOG_FRAGMENT = "DialogFragment";

    /**
     * The fragment that the next tab switch hides.
     */
    private Fragment mCurrentFragment;
    private YanZuFragment mYanZuFragment;
    private DiscoveryFragment mDiscoverFragment;
    private EarlyEduFragment mEarlyEduFragment;
    private MyCenterFragment mMyCenterFragment;

    private WeakReference<MainActivity> weakReference;
    @Bind(R.id.rb_yanzu)
    RadioButton rbYanzu;
    @Bind(R.id.rb_discover)
    RadioButton rbDiscover;
    @Bind(R.id.rb_notification)
    RadioButton rbNotification;
    @Bind(R.id.rb_mycenter)
    RadioButton rbMycenter;
    @Bind(R.id.btn_post)
    ImageView btnPost;
    @Bind(R.id.rg_navi)
    RadioGroup rgNavi;

    /**
     * Tab position 0 to 3 in the order YanZu, Discover, EarlyEdu, MyCenter. This order must match
     * the list built in initView, or a restored screen shows the wrong tab.
     */
    private int mFragIndex = 0;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INDEX_FRAGMENT, mFragIndex);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);

    }

    @Override
    protected void initData() {
        BmobUpdateAgent.initAppVersion(this);
        BmobUpdateAgent.update(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // After recreation the FragmentManager has already re-added the fragments, so they are
        // found by tag. Creating new instances here would stack duplicates in the container.
        if (savedInstanceState != null) {
            mFragIndex = savedInstanceState.getInt(INDEX_FRAGMENT);
            mYanZuFragment = (YanZuFragment) getSupportFragmentManager().findFragmentByTag(YANZU_FRAGMENT);
            mDiscoverFragment = (DiscoveryFragment) getSupportFragmentManager().findFragmentByTag(DISCOVER_FRAGMENT);
            mEarlyEduFragment = (EarlyEduFragment) getSupportFragmentManager().findFragmentByTag(EARLY_EDU_FRAGMENT);
            mMyCenterFragment = (MyCenterFragment) getSupportFragmentManager().findFragmentByTag(MYPAGE_FRAGMENT);

            //对fragment进行 隐藏/显示 处理
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(mYanZuFragment);
            fragmentList.add(mDiscoverFragment);
            fragmentList.add(mEarlyEduFragment);
            fragmentList.add(mMyCenterFragment);

            // Example: a saved index of 2 shows EarlyEdu and makes it current. remove(int) then
            // drops position 2, leaving three fragments to hide. Because mFragIndex is an int,
            // remove works by position, not by object.
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(fragmentList.get(mFragIndex));
            mCurrentFragment = fragmentList.get(mFragIndex);
            fragmentList.remove(mFragIndex);

            for (Fragment item : fragmentList) {
                transaction.hide(item);
            }
            transaction.commit();

        } else {
            // On a fresh start all four fragments are added once with their tags, and all but
            // YanZu are hidden. Tab switches then only toggle visibility.
            mYanZuFragment = YanZuFragment.newInstance();
            mDiscoverFragment = DiscoveryFragment.newInstance();
            mEarlyEduFragment = EarlyEduFragment.newInstance();
            mMyCenterFragment = MyCenterFragment.newInstance();
            mCurrentFragment = mYanZuFragment;

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, mYanZuFragment, YANZU_FRAGMENT)
                    .add(R.id.main_container, mDiscoverFragment, DISCOVER_FRAGMENT)
                    .add(R.id.main_container, mEarlyEduFragment, EARLY_EDU_FRAGMENT)
                    .add(R.id.main_container, mMyCenterFragment, MYPAGE_FRAGMENT)
                    .hide(mDiscoverFragment)
                    .hide(mEarlyEduFragment)
                    .hide(mMyCenterFragment)
                    .commit();

        }


        // Runs on both the fresh and the restored path.
        UmengUpdateAgent.update(this);

        ViewUtils.isLolipopThanSetElevation(btnPost, 12.0F);

    }

    @Override
    protected void setListener() {

        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreenDialog();
            }
        });


        rgNavi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id instead of the checkedId argument. Each case does
                // nothing if its tab is already visible. Otherwise it shows the target, hides the
                // current one and updates both trackers. Example: on Discover (index 1), checking
                // rb_mycenter shows MyCenter, hides Discover and sets the index to 3.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_yanzu: {

                        if (!isCurrentFragment(YANZU_FRAGMENT)) {
                            getSupportFragmentManager().beginTransaction().show(mYanZuFragment).hide(mCurrentFragment).commit();
                            mCurrentFragment = mYanZuFragment;
                            mFragIndex = 0;
                        }
                    }
                    break;

                    case R.id.rb_discover: {

                        if (!isCurrentFragment(DISCOVER_FRAGMENT)) {
                            getSupportFragmentManager().beginTransaction().show(mDiscoverFragment).hide(mCurrentFragment).commit();
                            mCurrentFragment = mDiscoverFragment;
                            mFragIndex = 1;
                        }
                    }
                    break;

                    // The notification button maps to the EarlyEdu fragment, at index 2.
                    case R.id.rb_notification: {

                        if (!isCurrentFragment(EARLY_EDU_FRAGMENT)) {
                            getSupportFragmentManager().beginTransaction().show(mEarlyEduFragment).hide(mCurrentFragment).commit();
                            mCurrentFragment = mEarlyEduFragment;
                            mFragIndex = 2;
                        }
                    }
                    break;

                    case R.id.rb_mycenter: {

                        if (!isCurrentFragment(MYPAGE_FRAGMENT)) {
                            getSupportFragmentManager().beginTransaction().show(mMyCenterFragment).hide(mCurrentFragment).commit();
                            mCurrentFragment = mMyCenterFragment;
                            mFragIndex = 3;
                        }

                    }
                    break;
                }

            }
        });

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<MainActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<MainActivity>(this);
        }
        return weakReference;
    }


    private boolean isCurrentFragment(String fragName) {
        // True only when a fragment with this tag exists and is visible; a tag with no fragment
        // gives false.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragName);
        return fragment != null && fragment.isVisible();
    }

    private void showFullScreenDialog() {

        ChooseWriteTypeDialog dialog = new ChooseWriteTypeDialog();
        // The dialog is shown through the FragmentManager under DIALOG_FRAGMENT.
        dialog.show(getSupportFragmentManager(), DIALOG_FRAGMENT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results go to the discovery fragment, with 100 added to the result code. Since
        // RESULT_OK is -1, the fragment receives 99. Every result then also reaches super.
        if (resultCode == RESULT_OK) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("DiscoverFragment");
            fragment.onActivityResult(requestCode, resultCode + 100, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back sends the task to the background and returns true, so the activity is not finished.
        // moveTaskToBack(false) moves the task only when this activity is its root. Other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


}
