/*
 * Copies views from a layout into the matching view fields of DateDetailActivity, and later clears
 * them. bind looks up each view by its resource id through the supplied Finder, casts it to the
 * field's type and stores it on the target. unbind sets those same fields back to null. The layout
 * must already be in place in source when bind runs, because every lookup is required.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import me.wildchao.stepsview.views.StepsViewLayout;

import net.evvera.android.tu.R;

/**
 * The bound T extends DateDetailActivity, so this class, which sits in the same package, can write
 * the activity's package-private fields directly.
 */
public class DateDetailActivity$$ViewBinder<T extends DateDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the Finder searches, such as the activity itself. Every lookup uses
     * findRequiredView, so a layout that lacks any of these ids makes the lookup fail rather than
     * leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup. The quoted field description only feeds
        // the Finder's error message when a view is absent or has the wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.img_user_head1, "field 'imgUserHead1'");
        target.imgUserHead1 = (CircleImageView) finder.castView(view, R.id.img_user_head1, "field 'imgUserHead1'");
        view = (View) finder.findRequiredView(source, R.id.img_user_head2, "field 'imgUserHead2'");
        target.imgUserHead2 = (CircleImageView) finder.castView(view, R.id.img_user_head2, "field 'imgUserHead2'");
        view = (View) finder.findRequiredView(source, R.id.tv_date_detail_relation, "field 'tvDateDetailRelation'");
        target.tvDateDetailRelation = (TextView) finder.castView(view, R.id.tv_date_detail_relation, "field 'tvDateDetailRelation'");
        view = (View) finder.findRequiredView(source, R.id.tv_date_state, "field 'tvDateState'");
        target.tvDateState = (TextView) finder.castView(view, R.id.tv_date_state, "field 'tvDateState'");
        view = (View) finder.findRequiredView(source, R.id.tv_date_detail_title, "field 'tvDateDetailTitle'");
        target.tvDateDetailTitle = (TextView) finder.castView(view, R.id.tv_date_detail_title, "field 'tvDateDetailTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_date_detail_time, "field 'tvDateDetailTime'");
        target.tvDateDetailTime = (TextView) finder.castView(view, R.id.tv_date_detail_time, "field 'tvDateDetailTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_date_detail_place, "field 'tvDateDetailPlace'");
        target.tvDateDetailPlace = (TextView) finder.castView(view, R.id.tv_date_detail_place, "field 'tvDateDetailPlace'");
        view = (View) finder.findRequiredView(source, R.id.tv_date_detail_content, "field 'tvDateDetailContent'");
        target.tvDateDetailContent = (TextView) finder.castView(view, R.id.tv_date_detail_content, "field 'tvDateDetailContent'");
        view = (View) finder.findRequiredView(source, R.id.steps_view, "field 'mStepsView'");
        target.mStepsView = (StepsViewLayout) finder.castView(view, R.id.steps_view, "field 'mStepsView'");
        // The two button groups are bound here: the LinearLayout that holds btnLeft and btnRight,
        // and the one that holds btnStartRating. The activity toggles their visibility to switch
        // between bottom-button modes.
        view = (View) finder.findRequiredView(source, R.id.ll_button_container, "field 'buttonContainer'");
        target.buttonContainer = (LinearLayout) finder.castView(view, R.id.ll_button_container, "field 'buttonContainer'");
        view = (View) finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
        target.btnLeft = (Button) finder.castView(view, R.id.btn_left, "field 'btnLeft'");
        view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = (View) finder.findRequiredView(source, R.id.btn_start_rating, "field 'btnStartRating'");
        target.btnStartRating = (Button) finder.castView(view, R.id.btn_start_rating, "field 'btnStartRating'");
        view = (View) finder.findRequiredView(source, R.id.ll_rating_button_container, "field 'ratingButtonContainer'");
        target.ratingButtonContainer = (LinearLayout) finder.castView(view, R.id.ll_rating_button_container, "field 'ratingButtonContainer'");
    }

    /**
     * Nulls exactly the fifteen fields that bind assigned, so the activity stops referencing its
     * views. Listeners set on those views are not touched.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.imgUserHead1 = null;
        target.imgUserHead2 = null;
        target.tvDateDetailRelation = null;
        target.tvDateState = null;
        target.tvDateDetailTitle = null;
        target.tvDateDetailTime = null;
        target.tvDateDetailPlace = null;
        target.tvDateDetailContent = null;
        target.mStepsView = null;
        target.buttonContainer = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.btnStartRating = null;
        target.ratingButtonContainer = null;
    }
}
