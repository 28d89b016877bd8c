/*
 * Copies the ranking text view and background image view out of an inflated dialog layout into the
 * matching fields of a CurrentAtyRankingDialog, and clears them again when that dialog's view is
 * torn down.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class CurrentAtyRankingDialog$$ViewBinder<T extends CurrentAtyRankingDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to its field's type, and the quoted
   * string names the field in the error raised when a lookup or cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_ranking, "field 'tvCurrentRanking'");
    target.tvCurrentRanking = finder.castView(view, R.id.tv_current_ranking, "field 'tvCurrentRanking'");
    view = finder.findRequiredView(source, R.id.img_ranking_bg, "field 'imgRankingBg'");
    target.imgRankingBg = finder.castView(view, R.id.img_ranking_bg, "field 'imgRankingBg'");
  }

  @Override public void unbind(T target) {
    target.tvCurrentRanking = null;
    target.imgRankingBg = null;
  }
}
