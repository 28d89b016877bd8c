/*
 * Shows a list of users, each with an avatar, a name and a follow toggle button. It builds on
 * BaseAdapter, which supplies context, datas and the BaseViewHolder helpers. Each bind asks
 * UserService whether the current user follows this one and styles the button from the
 * asynchronous answer. A click then follows or unfollows according to the button's current text,
 * and restyles the button on success.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;

public class FollowersAdapter extends BaseAdapter<_User , BaseAdapter.BaseViewHolder > {

    private UserService userService = UserServiceImpl.getInstance();

    public FollowersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_followers);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);


        final _User user = datas.get(position);

        if (user.avatar != null) {
            holder.setImageByGlideCenterCropSkipMemoryCache(
                    R.id.img_friend_avatar,
                    user.avatar.getFileUrl(context)
            );
        } else {
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_friend_avatar, "");
        }
        holder.setText(R.id.tv_friend_name , user.getUsername());

        final TextView btn = (TextView) holder.getView(R.id.btn_cancel_follow);
        // Tags the button with the user bound to it. The callbacks below compare this tag with the
        // user they captured and return early if the view has since been rebound to someone else,
        // so a late reply cannot restyle a recycled row.
        btn.setTag(R.id.btn_cancel_follow, user);
        // 先判断一下是不是已经关注了这个人，决定按钮的样式
        userService.isFollowingThisUser(context, user.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
            // Success means the user is already followed, so the button gets the unfollow text and
            // card background. Any failure, whatever its code, is shown as not following.
            @Override
            public void onSuccess() {
                if (btn.getTag(R.id.btn_cancel_follow) != user) return;
                btn.setText("取消关注");
                btn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_card));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (btn.getTag(R.id.btn_cancel_follow) != user) return;
                btn.setText("关注");
                btn.setTextColor(Color.WHITE);
                btn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_btn_pink));
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's text is the only follow state kept. "取消关注" means following, so a
                // click unfollows; any other text, including the text shown before the check above
                // answers, means follow. These callbacks have no tag check, and a failure leaves
                // the button unchanged.
                if (btn.getText().toString().equals("取消关注")) {
                    // 取消关注
                    userService.cancelFollowingUser(context, user.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
                        @Override
                        public void onSuccess() {
                            btn.setText("关注");
                            btn.setTextColor(Color.WHITE);
                            btn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_btn_pink));
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                } else {
                    // 关注
                    userService.followUser(context, user.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
                        @Override
                        public void onSuccess() {
                            btn.setText("取消关注");
                            btn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_card));
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                }
            }
        });

    }


}
