/*
 * Binds recyclerviewFragmentMyFavorite to the view with id recyclerview_fragment_my_favorite,
 * failing with the quoted field name if it is absent, and sets the field to null on unbind so the
 * fragment stops referencing the destroyed view.
 */
package net.evvera.android.tu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class MyFavoriteFragment$$ViewBinder<T extends MyFavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_fragment_my_favorite, "field 'recyclerviewFragmentMyFavorite'");
    target.recyclerviewFragmentMyFavorite = finder.castView(view, R.id.recyclerview_fragment_my_favorite, "field 'recyclerviewFragmentMyFavorite'");
  }

  @Override public void unbind(T target) {
    target.recyclerviewFragmentMyFavorite = null;
  }
}
