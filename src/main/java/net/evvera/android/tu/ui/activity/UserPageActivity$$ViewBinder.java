/*
 * Binds the RecyclerView and Toolbar of a UserPageActivity from the views inside source and nulls
 * them in unbind. Each view is found by resource id and then cast to its field's type, and the
 * quoted field name is used in the error when a view is missing or of the wrong type.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class UserPageActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.UserPageActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview_user_page_list, "field 'recyclerviewUserPageList'");
		target.recyclerviewUserPageList = (RecyclerView) finder
				.castView(view, R.id.recyclerview_user_page_list, "field 'recyclerviewUserPageList'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
	}

	@Override
	public void unbind(T target) {
		target.recyclerviewUserPageList = null;
		target.toolbar = null;
	}
}
