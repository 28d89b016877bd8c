/*
 * Binds the splash layout's views into SplashActivity's fields and releases them again. bind looks
 * up each of nine ids in the given source, casts the view to the field's declared type and assigns
 * it, and unbind sets the same nine fields back to null. Both methods must stay in step with the
 * @Bind fields in SplashActivity, so adding a bound field means adding a lookup here and a
 * matching null assignment.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;
import net.evvera.android.tu.widget.CloudImageView;
import net.evvera.android.tu.widget.SplashPage.PendantImageView;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails here rather than leaving
   * a null field for later code; the description string names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.img_sky, "field 'imgSky'");
    target.imgSky = finder.castView(view, R.id.img_sky, "field 'imgSky'");
    view = finder.findRequiredView(source, R.id.img_toy, "field 'imgToy'");
    target.imgToy = finder.castView(view, R.id.img_toy, "field 'imgToy'");
    view = finder.findRequiredView(source, R.id.img_cloud1, "field 'imgCloud1'");
    target.imgCloud1 = finder.castView(view, R.id.img_cloud1, "field 'imgCloud1'");
    view = finder.findRequiredView(source, R.id.img_cloud2, "field 'imgCloud2'");
    target.imgCloud2 = finder.castView(view, R.id.img_cloud2, "field 'imgCloud2'");
    view = finder.findRequiredView(source, R.id.img_rainbow, "field 'imgRainbow'");
    target.imgRainbow = finder.castView(view, R.id.img_rainbow, "field 'imgRainbow'");
    view = finder.findRequiredView(source, R.id.img_cloud3, "field 'imgCloud3'");
    target.imgCloud3 = finder.castView(view, R.id.img_cloud3, "field 'imgCloud3'");
    view = finder.findRequiredView(source, R.id.img_cloud4, "field 'imgCloud4'");
    target.imgCloud4 = finder.castView(view, R.id.img_cloud4, "field 'imgCloud4'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
  }

  /**
   * After this the activity holds none of its views, so nothing that runs later may touch these
   * fields.
   */
  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.imgSky = null;
    target.imgToy = null;
    target.imgCloud1 = null;
    target.imgCloud2 = null;
    target.imgRainbow = null;
    target.imgCloud3 = null;
    target.imgCloud4 = null;
    target.flContainer = null;
  }
}
