/*
 * Plays the splash screen's entrance animation and then hands off to the presenter. On the first
 * window focus, once the views have real sizes, seven ObjectAnimators slide the pictures into
 * place along Y. The longest of them, the 1200 ms cloud2 animation, also drives a Rebound spring
 * whose value sets the logo's scale. When that animation ends, the presenter's getLayoutConfig is
 * called. The spring created in initView is shared state: the cloud2 update listener writes it and
 * onDestroy destroys it.
 */
package net.evvera.android.tu.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_presenter.SplashPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.view.ISplashView;
import net.evvera.android.tu.widget.CloudImageView;
import net.evvera.android.tu.widget.SplashPage.PendantImageView;

public class SplashActivity extends MVPBaseActivity<ISplashView, SplashPresenter> implements ISplashView {

    @Bind(R.id.img_logo) ImageView imgLogo;
    @Bind(R.id.img_sky) PendantImageView imgSky;
    @Bind(R.id.img_toy) PendantImageView imgToy;
    @Bind(R.id.img_cloud1) CloudImageView imgCloud1;
    @Bind(R.id.img_cloud2) CloudImageView imgCloud2;
    @Bind(R.id.img_rainbow) PendantImageView imgRainbow;
    @Bind(R.id.img_cloud3) CloudImageView imgCloud3;
    @Bind(R.id.img_cloud4) CloudImageView imgCloud4;
    @Bind(R.id.fl_container) FrameLayout flContainer;

    /**
     * All seven animators are created together in onWindowFocusChanged and stay null until the
     * first focus gain; onDestroy relies on that.
     */
    ObjectAnimator toyAnimator;
    ObjectAnimator skyAnimator;
    ObjectAnimator cloud1Animator;
    ObjectAnimator cloud2Animator;
    ObjectAnimator cloud3Animator;
    ObjectAnimator cloud4Animator;
    ObjectAnimator rainBowAnimator;

    private Spring mSpring;

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initData() {

    }

    /**
     * Makes sure the animators are built and started only on the first focus gain, not again each
     * time the window regains focus.
     */
    private boolean isGetWidthAndHeight = false;
    @Override
    protected void initView(Bundle savedInstanceState) {
        SpringSystem mSpringSystem = SpringSystem.create();
        mSpring = mSpringSystem.createSpring();
        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Maps the spring value to a scale linearly: value 1 gives scale 0.5, value 0
                // gives scale 1, and 0.25 gives 0.875.
                float value = (float) spring.getCurrentValue();
                float scale = 1f - (value * 0.5f);
                imgLogo.setScaleX(scale);
                imgLogo.setScaleY(scale);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public WeakReference<MVPBaseActivity> getWeakReference() {
        return getWeakRef();
    }

    @Override
    protected void onDestroy() {
        // All animators are assigned in the same block, so toyAnimator alone shows whether any
        // exist; before the first focus gain they are all null and are skipped.
        if (toyAnimator != null) {
            toyAnimator.cancel();
            skyAnimator.cancel();
            cloud1Animator.cancel();
            cloud2Animator.cancel();
            cloud3Animator.cancel();
            cloud4Animator.cancel();
            rainBowAnimator.cancel();
        }
        mSpring.destroy();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getHeight returns 0 until layout has run, so waiting for window focus means the heights
        // used as start offsets are measured values.
        if (hasFocus && !isGetWidthAndHeight) {
            isGetWidthAndHeight = true;

            // Toy and sky start one own-height above their place and drop to 0, while clouds and
            // rainbow start one own-height below and rise. Durations run from 300 ms (cloud1) up
            // to 1200 ms (cloud2), so the pieces settle at different times.
            toyAnimator  = ObjectAnimator.ofFloat(imgToy,  "translationY", -imgToy.getHeight(),  0)  .setDuration(900);
            skyAnimator  = ObjectAnimator.ofFloat(imgSky,  "translationY", -imgSky.getHeight(),  0)  .setDuration(500);
            cloud1Animator = ObjectAnimator.ofFloat(imgCloud1,"translationY", imgCloud1.getHeight(), 0).setDuration(300);
            cloud2Animator = ObjectAnimator.ofFloat(imgCloud2,"translationY", imgCloud2.getHeight(), 0).setDuration(1200);
            cloud3Animator = ObjectAnimator.ofFloat(imgCloud3,"translationY", imgCloud3.getHeight(), 0).setDuration(900);
            cloud4Animator = ObjectAnimator.ofFloat(imgCloud4,"translationY", imgCloud4.getHeight(), 0).setDuration(600);
            rainBowAnimator= ObjectAnimator.ofFloat(imgRainbow,"translationY",imgRainbow.getHeight(),0).setDuration(900);

            toyAnimator.start();
            skyAnimator.start();
            cloud1Animator.start();
            cloud2Animator.start();
            cloud3Animator.start();
            cloud4Animator.start();
            rainBowAnimator.start();

            cloud2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The value is 1 minus the animated fraction: 1 at the start (logo at scale
                    // 0.5), 0.5 halfway (scale 0.75), 0 at the end (full scale). This makes the
                    // logo grow over cloud2's 1200 ms.
                    mSpring.setCurrentValue(Math.abs(animation.getAnimatedFraction() - 1));
                }
            });
            cloud2Animator.addListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) { }
                @Override public void onAnimationEnd(Animator animation) {
                    // Dropping both listeners stops further spring writes from this animator
                    // before control passes to the presenter.
                    animation.removeAllListeners();
                    presenter.getLayoutConfig();
                }
                @Override public void onAnimationCancel(Animator animation) { }
                @Override public void onAnimationRepeat(Animator animation) { }
            });
        }
    }
}
