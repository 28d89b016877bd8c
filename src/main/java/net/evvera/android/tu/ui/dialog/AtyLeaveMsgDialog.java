/*
 * Dialog fragment for leaving a message on a promotion. When send is pressed with non-empty text,
 * it fetches Promotions from Bmob and takes the first one. It then saves a PromotionFeedback
 * written by the current user, links that feedback to the promotion through a relation and updates
 * the promotion. Each step starts only from the success callback of the step before. Any failure
 * shows a toast and keeps the dialog open.
 */
package net.evvera.android.tu.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.bmob_model.PromotionFeedback;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.util.ToastUtils;

/**
 * 专题社区留言
 */

public class AtyLeaveMsgDialog extends DialogFragment {

  @Bind(R.id.btn_cancel) Button btnCancel;
  @Bind(R.id.btn_send) Button btnSend;
  @Bind(R.id.edit_content) EmojiconEditText editContent;

  public AtyLeaveMsgDialog() {
  }

  public static AtyLeaveMsgDialog newInstance() {
    return new AtyLeaveMsgDialog();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // A transparent window background lets only the inflated layout's own drawing show around the
    // content.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    View view = inflater.inflate(R.layout.dialog_aty_leave_msg, container, false);
    // Binding must come before the listeners below, which use the bound fields.
    ButterKnife.bind(this, view);

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });

    btnSend.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!TextUtils.isEmpty(editContent.getText().toString())) {
          BmobQuery<Promotions> query = new BmobQuery<Promotions>();
          // The query has no conditions, so the promotion used is whichever one the backend
          // returns first.
          query.findObjects(getActivity(), new FindListener<Promotions>() {
            @Override
            public void onSuccess(List<Promotions> list) {
              // An empty result does nothing at all: no toast, and the dialog stays open.
              if (list.size() > 0) {
                final Promotions promotions = list.get(0);
                final PromotionFeedback feedback = new PromotionFeedback();
                feedback.Author =
                    BmobUser.getCurrentUser(TUApplication.getInstance(), _User.class);
                // The text is read again when the callback runs, so edits made after pressing send
                // are what get saved.
                feedback.Comment = editContent.getText().toString();
                feedback.save(getActivity(), new SaveListener() {
                  @Override
                  public void onSuccess() {
                    BmobRelation feedbacks = new BmobRelation();
                    feedbacks.add(feedback);
                    // BmobRelation.add marks the saved feedback to be added to the promotion's
                    // Feedbacks relation when update runs; the feedback must already be saved so
                    // it has an object id.
                    promotions.Feedbacks = feedbacks;
                    promotions.update(getActivity(), new UpdateListener() {
                          @Override public void onSuccess() {
                            ToastUtils.showShort("留言成功");
                            dismiss();
                          }

                          // The saved feedback remains stored when this update fails; pressing
                          // send again saves another PromotionFeedback.
                          @Override public void onFailure(int i, String s) {
                            ToastUtils.showShort("发送失败，请重试");
                          }
                        });
                  }

                  @Override
                  public void onFailure(int i, String s) {
                    ToastUtils.showShort("发送失败，请重试");
                  }
                });
              }
            }

            @Override
            public void onError(int i, String s) {
              ToastUtils.showShort(s);
            }
          });
        } else {
          ToastUtils.showShort("留言不能为空哦~");
        }
      }
    });

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // unbind nulls the bound view fields after the view is gone.
    ButterKnife.unbind(this);
  }
}
