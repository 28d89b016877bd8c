/*
 * Finds the image view with id img_new_rank in the NewAtyRankDialog layout, stores it in
 * imgNewRank, and clears that field on unbind. A missing view makes bind raise an error naming the
 * field.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class NewAtyRankDialog$$ViewBinder<T extends NewAtyRankDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_new_rank, "field 'imgNewRank'");
    target.imgNewRank = finder.castView(view, R.id.img_new_rank, "field 'imgNewRank'");
  }

  @Override public void unbind(T target) {
    target.imgNewRank = null;
  }
}
