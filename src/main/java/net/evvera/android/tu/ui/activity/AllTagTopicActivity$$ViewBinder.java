/*
 * Fills the activity's view fields from a layout source. bind looks up each view by resource id,
 * casts it to the field's type and assigns it. unbind sets the same eleven fields back to null.
 * The string passed with each call names the field, so a missing or mistyped view can be reported
 * by field name.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class AllTagTopicActivity$$ViewBinder<T extends AllTagTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast. findRequiredView fails when the id is not found in source
   * instead of leaving the field null, so every id here must exist in the layout being bound.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for all eleven lookups; each value is only held until the next cast
    // assigns it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_all_tag_topic_ref_count, "field 'tvAllTagTopicRefCount'");
    target.tvAllTagTopicRefCount = finder.castView(view, R.id.tv_all_tag_topic_ref_count, "field 'tvAllTagTopicRefCount'");
    view = finder.findRequiredView(source, R.id.fab_all_tag_topic, "field 'fabAllTagTopic'");
    target.fabAllTagTopic = finder.castView(view, R.id.fab_all_tag_topic, "field 'fabAllTagTopic'");
    view = finder.findRequiredView(source, R.id.viewpage_all_tag_or_topic, "field 'viewpageAllTagOrTopic'");
    target.viewpageAllTagOrTopic = finder.castView(view, R.id.viewpage_all_tag_or_topic, "field 'viewpageAllTagOrTopic'");
    view = finder.findRequiredView(source, R.id.tv_bu_tab_title_newest, "field 'tvBuTabTitleNewest'");
    target.tvBuTabTitleNewest = finder.castView(view, R.id.tv_bu_tab_title_newest, "field 'tvBuTabTitleNewest'");
    view = finder.findRequiredView(source, R.id.img_new_indicator, "field 'imgNewIndicator'");
    target.imgNewIndicator = finder.castView(view, R.id.img_new_indicator, "field 'imgNewIndicator'");
    view = finder.findRequiredView(source, R.id.tv_bu_tab_title_hot, "field 'tvBuTabTitleHot'");
    target.tvBuTabTitleHot = finder.castView(view, R.id.tv_bu_tab_title_hot, "field 'tvBuTabTitleHot'");
    view = finder.findRequiredView(source, R.id.img_hot_indicator, "field 'imgHotIndicator'");
    target.imgHotIndicator = finder.castView(view, R.id.img_hot_indicator, "field 'imgHotIndicator'");
    view = finder.findRequiredView(source, R.id.btn_newest, "field 'btnNewest'");
    target.btnNewest = finder.castView(view, R.id.btn_newest, "field 'btnNewest'");
    view = finder.findRequiredView(source, R.id.btn_hot, "field 'btnHot'");
    target.btnHot = finder.castView(view, R.id.btn_hot, "field 'btnHot'");
    view = finder.findRequiredView(source, R.id.user_list_layout, "field 'userListLayout'");
    target.userListLayout = finder.castView(view, R.id.user_list_layout, "field 'userListLayout'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity no longer references those
   * views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvAllTagTopicRefCount = null;
    target.fabAllTagTopic = null;
    target.viewpageAllTagOrTopic = null;
    target.tvBuTabTitleNewest = null;
    target.imgNewIndicator = null;
    target.tvBuTabTitleHot = null;
    target.imgHotIndicator = null;
    target.btnNewest = null;
    target.btnHot = null;
    target.userListLayout = null;
  }
}
