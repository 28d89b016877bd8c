/*
 * Looks up six required views in the given source by resource id, casts each to the type of its
 * field and stores it on a MakeADateActivity, then clears those same fields on unbind. bind needs
 * the layout holding these ids to be in place already, because findRequiredView fails on a missing
 * id and uses the quoted field description in its error message.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconEditText;

import net.evvera.android.tu.R;

public class MakeADateActivity$$ViewBinder<T extends MakeADateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every field: each view is found first and then cast
        // to the field's declared type, so a view of the wrong type fails at the cast rather than
        // at first use.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.btn_select_price_type, "field 'mBtnSelectPriceType'");
        target.mBtnSelectPriceType = finder.castView(view, R.id.btn_select_price_type, "field 'mBtnSelectPriceType'");
        view = finder.findRequiredView(source, R.id.btn_select_date_time, "field 'mBtnSelectDateTime'");
        target.mBtnSelectDateTime = finder.castView(view, R.id.btn_select_date_time, "field 'mBtnSelectDateTime'");
        view = finder.findRequiredView(source, R.id.btn_select_date_place, "field 'mBtnSelectDatePlace'");
        target.mBtnSelectDatePlace = finder.castView(view, R.id.btn_select_date_place, "field 'mBtnSelectDatePlace'");
        view = finder.findRequiredView(source, R.id.edit_date_demand, "field 'mEditDateDemand'");
        target.mEditDateDemand = finder.castView(view, R.id.edit_date_demand, "field 'mEditDateDemand'");
        view = finder.findRequiredView(source, R.id.btn_confirm_book, "field 'mBtnConfirmBook'");
        target.mBtnConfirmBook = finder.castView(view, R.id.btn_confirm_book, "field 'mBtnConfirmBook'");
    }

    @Override
    public void unbind(T target) {
        // Setting each bound field back to null lets the activity drop its view references; the
        // fields must not be read again until bind runs.
        target.mToolbar = null;
        target.mBtnSelectPriceType = null;
        target.mBtnSelectDateTime = null;
        target.mBtnSelectDatePlace = null;
        target.mEditDateDemand = null;
        target.mBtnConfirmBook = null;
    }
}
