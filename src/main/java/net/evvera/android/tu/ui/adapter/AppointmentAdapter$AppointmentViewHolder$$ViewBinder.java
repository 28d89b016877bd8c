/*
 * Binds the eight view fields of an appointment row: bind looks up each view by its ID in the
 * source and assigns it, cast to the field's type, and unbind clears the same fields so the holder
 * stops referring to those views.
 */
package net.evvera.android.tu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;

public class AppointmentAdapter$AppointmentViewHolder$$ViewBinder<T extends AppointmentAdapter.AppointmentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs while the holder is constructed, through ButterKnife.bind in AppointmentViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the row, and the quoted field name is what
    // its error message reports; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.img_booker_avatar, "field 'imgBookerAvatar'");
    target.imgBookerAvatar = finder.castView(view, R.id.img_booker_avatar, "field 'imgBookerAvatar'");
    view = finder.findRequiredView(source, R.id.tv_booker_name, "field 'tvBookerName'");
    target.tvBookerName = finder.castView(view, R.id.tv_booker_name, "field 'tvBookerName'");
    view = finder.findRequiredView(source, R.id.tv_book_post_date, "field 'tvBookPostDate'");
    target.tvBookPostDate = finder.castView(view, R.id.tv_book_post_date, "field 'tvBookPostDate'");
    view = finder.findRequiredView(source, R.id.tv_parent_name2, "field 'tvParentName2'");
    target.tvParentName2 = finder.castView(view, R.id.tv_parent_name2, "field 'tvParentName2'");
    view = finder.findRequiredView(source, R.id.tv_baby_name2, "field 'tvBabyName2'");
    target.tvBabyName2 = finder.castView(view, R.id.tv_baby_name2, "field 'tvBabyName2'");
    view = finder.findRequiredView(source, R.id.tv_phone_number2, "field 'tvPhoneNumber2'");
    target.tvPhoneNumber2 = finder.castView(view, R.id.tv_phone_number2, "field 'tvPhoneNumber2'");
    view = finder.findRequiredView(source, R.id.tv_book_address2, "field 'tvBookAddress2'");
    target.tvBookAddress2 = finder.castView(view, R.id.tv_book_address2, "field 'tvBookAddress2'");
    view = finder.findRequiredView(source, R.id.tv_book_date2, "field 'tvBookDate2'");
    target.tvBookDate2 = finder.castView(view, R.id.tv_book_date2, "field 'tvBookDate2'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set, in the same order, releasing the row's views.
    target.imgBookerAvatar = null;
    target.tvBookerName = null;
    target.tvBookPostDate = null;
    target.tvParentName2 = null;
    target.tvBabyName2 = null;
    target.tvPhoneNumber2 = null;
    target.tvBookAddress2 = null;
    target.tvBookDate2 = null;
  }
}
