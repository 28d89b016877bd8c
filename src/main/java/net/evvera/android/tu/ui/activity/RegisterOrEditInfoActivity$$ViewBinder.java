package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class RegisterOrEditInfoActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.RegisterOrEditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.edit_nick_name, "field 'editNickName'");
    target.editNickName = finder.castView(view, R.id.edit_nick_name, "field 'editNickName'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.img_bb_avatar, "field 'imgBBAvatar'");
    target.imgBBAvatar = finder.castView(view, R.id.img_bb_avatar, "field 'imgBBAvatar'");
    view = finder.findRequiredView(source, R.id.edit_bb_nick_name, "field 'editBBNickName'");
    target.editBBNickName = finder.castView(view, R.id.edit_bb_nick_name, "field 'editBBNickName'");
    view = finder.findRequiredView(source, R.id.tv_bb_birthday, "field 'tvBBBirthday'");
    target.tvBBBirthday = finder.castView(view, R.id.tv_bb_birthday, "field 'tvBBBirthday'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgAvatar = null;
    target.editNickName = null;
    target.tvBirthday = null;
    target.tvRole = null;
    target.imgBBAvatar = null;
    target.editBBNickName = null;
    target.tvBBBirthday = null;
    target.btnFinish = null;
  }
}
