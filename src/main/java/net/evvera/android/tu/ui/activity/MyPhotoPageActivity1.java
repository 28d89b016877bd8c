/*
 * Shows a user page: a blurred background, a round head image, name, following and follower
 * counts, a score, and two tabbed fragment pages. initView attaches a two-page adapter and asks
 * the presenter to load data. The view methods update the widgets, and the text setters post to
 * the UI thread. showGaussianBlurBg starts a MyRunable thread that loads the image by URL, blurs
 * it off the UI thread and posts the drawable back. onDestroy sets that runnable's volatile stop
 * flag to end its loop. The logout control calls the presenter, and the edit control opens
 * MyInfoEditActivity.
 */
package net.evvera.android.tu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_presenter.MyPhotoPagePresenter1;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.fragment.UserPageHistoryPostLazyLoadFragment;
import net.evvera.android.tu.ui.fragment.UserPageUserInfoLazyLoadFragment;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.FastBlur;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IMyPhotoPageView1;

public class MyPhotoPageActivity1 extends MVPBaseActivity<IMyPhotoPageView1, MyPhotoPagePresenter1> implements IMyPhotoPageView1 {

    @Bind(R.id.rl_gaussian_blur)
    ImageView imgGaussianBlur;
    @Bind(R.id.btn_logout)
    TextView btnLogout;
    @Bind(R.id.btn_edit)
    ImageView btnEdit;
    @Bind(R.id.img_user_head)
    CircleImageView imgUserHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_following)
    TextView tvFollowing;
    @Bind(R.id.tv_followers)
    TextView tvFollowers;
    @Bind(R.id.tv_yanzhi_score)
    TextView tvYanzhiScore;
    @Bind(R.id.tab_layout_user_page)
    TabLayout tabLayoutUserPage;
    @Bind(R.id.view_pager_user_page)
    ViewPager viewPagerUserPage;
    /**
     * Kept so onDestroy can reach the most recently started background runnable and stop it.
     */
    private MyRunable myRunable;

    private WeakReference<MyPhotoPageActivity1> weakReference;

    @Override
    protected MyPhotoPagePresenter1 createPresenter() {
        return new MyPhotoPagePresenter1();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_photo_page1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tabs take their count and titles from this adapter's two entries, which is why
        // setupWithViewPager must follow setAdapter.
        viewPagerUserPage.setAdapter(new MyPhotoPagePagerAdapter(getSupportFragmentManager()));
        tabLayoutUserPage.setupWithViewPager(viewPagerUserPage);

        // Loading is requested only after the pager and tabs are in place.
        presenter.loadData();
    }

    @Override
    protected void setListener() {
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.logout();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, so this page gets no result back from the edit
                // screen.
                startActivity(new Intent(getWeakReference().get(), MyInfoEditActivity.class));

            }
        });

    }



    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);

    }

    @Override
    public WeakReference<MyPhotoPageActivity1> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<MyPhotoPageActivity1>(this);
        }
        return weakReference;
    }



    @Override
    public void showGaussianBlurBg(String url) {

        // A new runnable and thread are created on each call, and the field keeps only the latest
        // one for onDestroy to stop.
        myRunable =  new MyRunable(weakReference.get(),url,imgGaussianBlur);
        new Thread(myRunable).start();

    }

    @Override
    public void showUserHead(String url) {
        // Glide is tied to the activity obtained through the weak reference, which
        // getWeakReference creates if needed.
        Glide.with(getWeakReference().get())
                .load(url)
                .centerCrop()
                .into(imgUserHead);
    }

    @Override
    public void showNickName(final String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvUserName.setText(name);
            }
        });

    }

    @Override
    public void showFollowingNumber(final String numberStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvFollowing.setText(numberStr);
            }
        });
    }

    @Override
    public void showFollowerNumber(final String numberStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvFollowers.setText(numberStr);
            }
        });
    }

    @Override
    public void showYanzuScore(final String scoreStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvYanzhiScore.setText(scoreStr);
            }
        });
    }

    @Override
    protected void onDestroy() {

        if (myRunable != null) {
            // Only signals the worker. The loop checks the flag after its current pass, so a pass
            // already under way may still post one more UI update.
            myRunable.stop=true;
        }

        super.onDestroy();
    }

    /**
     * Static, so it holds no hidden reference to the outer class. It keeps only the activity, URL
     * and image view passed to its constructor.
     */
    static class MyRunable implements Runnable{
        /**
         * Volatile so a write from the UI thread in onDestroy is seen by the worker thread's loop
         * check.
         */
        public volatile   boolean stop = false;
        private Activity activity;
        private String url;
        private ImageView img;


        public MyRunable(Activity activity, String url, ImageView img) {
            this.activity = activity;
            this.url = url;
            this.img = img;
        }

        /**
         * One pass fetches the image at url as a center-cropped bitmap, blurs it with
         * FastBlur.doBlur(bm, 15, true), and wraps the result as a drawable using the activity's
         * resources. It then posts the drawable to the UI thread to set on img. An interruption of
         * the blocking get() propagates out of this method to run.
         */
        private void dosomething() throws InterruptedException {
            //生成bitmap
            Bitmap bm = null;
            try {
                // get() blocks this worker thread until Glide delivers the bitmap. A failed load
                // is wrapped in ExecutionException.
                bm = Glide.with(activity).load(url).asBitmap().centerCrop().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                //生成blurbitmap
                Bitmap resultBitmap = FastBlur.doBlur(bm, 15, true);
                //生成drawable
                final BitmapDrawable bgDrawable = new BitmapDrawable(activity.getResources(), resultBitmap);
                //主线程更新ui

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is changed only inside this UI-thread Runnable, since the
                        // drawable was built on the worker thread.
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        img.setImageDrawable(bgDrawable);

                    }
                });

            } catch (ExecutionException e) {
                // A failed load is printed and ends the loop.
                e.printStackTrace();
                stop = true;
            }
        }
        @Override
        public void run() {
            try {
                // Repeats the load, blur and display pass until stop becomes true, either from
                // onDestroy or from a failed load.
                while (!stop) {
                   dosomething();   // 做事情
                }
            } catch (InterruptedException e) {
                // An interruption during get() escapes both dosomething and the while loop, ending
                // the thread here.
                e.printStackTrace();
            } finally {
                // Runs whether the loop ended through the flag, an interruption or a failed load.
                System.out.println(Thread.currentThread().getName() + " is exiting under request.");
            }
        }
    }

    class MyPhotoPagePagerAdapter extends FragmentPagerAdapter{
        String[]   titles = new String[]{"动态","资料"};

        public MyPhotoPagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null. The pager never asks for them because
            // getCount is the two titles.
            MVPBaseLazyLoadFragment fragment = null;
            switch (position){
                case 0:
                    fragment=new UserPageHistoryPostLazyLoadFragment();
                    break;
                case 1:
                    fragment=new UserPageUserInfoLazyLoadFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The titles array sets the page count at two, and getItem must handle every position
            // below it.
            return titles.length;
        }
    }
}
