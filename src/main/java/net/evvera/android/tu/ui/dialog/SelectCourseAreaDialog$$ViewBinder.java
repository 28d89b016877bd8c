/*
 * Wires SelectCourseAreaDialog's six area TextViews to the views in its layout, and clears them
 * again later. bind looks up each id in the source view, casts the view to the field's type and
 * stores it on the target, while unbind drops those references.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class SelectCourseAreaDialog$$ViewBinder<T extends SelectCourseAreaDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws if the id is missing from the layout and names
   * the quoted field in the message. castView then assigns the found view to the matching TextView
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_guangzhou, "field 'btnGuangzhou'");
    target.btnGuangzhou = finder.castView(view, R.id.btn_guangzhou, "field 'btnGuangzhou'");
    view = finder.findRequiredView(source, R.id.btn_liwan, "field 'btnLiwan'");
    target.btnLiwan = finder.castView(view, R.id.btn_liwan, "field 'btnLiwan'");
    view = finder.findRequiredView(source, R.id.btn_yuexiu, "field 'btnYuexiu'");
    target.btnYuexiu = finder.castView(view, R.id.btn_yuexiu, "field 'btnYuexiu'");
    view = finder.findRequiredView(source, R.id.btn_tianhe, "field 'btnTianhe'");
    target.btnTianhe = finder.castView(view, R.id.btn_tianhe, "field 'btnTianhe'");
    view = finder.findRequiredView(source, R.id.btn_baiyun, "field 'btnBaiyun'");
    target.btnBaiyun = finder.castView(view, R.id.btn_baiyun, "field 'btnBaiyun'");
    view = finder.findRequiredView(source, R.id.btn_haizhu, "field 'btnHaizhu'");
    target.btnHaizhu = finder.castView(view, R.id.btn_haizhu, "field 'btnHaizhu'");
  }

  /**
   * Sets every bound field back to null so the dialog holds no views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.btnGuangzhou = null;
    target.btnLiwan = null;
    target.btnYuexiu = null;
    target.btnTianhe = null;
    target.btnBaiyun = null;
    target.btnHaizhu = null;
  }
}
