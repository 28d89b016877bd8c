package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class PostActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.PostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_post_title, "field 'editPostTitle'");
    target.editPostTitle = finder.castView(view, R.id.edit_post_title, "field 'editPostTitle'");
    view = finder.findRequiredView(source, R.id.edit_post_content, "field 'editPostContent'");
    target.editPostContent = finder.castView(view, R.id.edit_post_content, "field 'editPostContent'");
    view = finder.findRequiredView(source, R.id.recycler_view_post_photos, "field 'recyclerViewPostPhotos'");
    target.recyclerViewPostPhotos = finder.castView(view, R.id.recycler_view_post_photos, "field 'recyclerViewPostPhotos'");
    view = finder.findRequiredView(source, R.id.btn_add_tag, "field 'btnAddTag'");
    target.btnAddTag = finder.castView(view, R.id.btn_add_tag, "field 'btnAddTag'");
    view = finder.findRequiredView(source, R.id.btn_select_location, "field 'btnSelectLocation'");
    target.btnSelectLocation = finder.castView(view, R.id.btn_select_location, "field 'btnSelectLocation'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editPostTitle = null;
    target.editPostContent = null;
    target.recyclerViewPostPhotos = null;
    target.btnAddTag = null;
    target.btnSelectLocation = null;
  }
}
