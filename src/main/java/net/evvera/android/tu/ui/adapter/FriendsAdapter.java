/*
 * Lists the users the current user follows, using BaseAdapter's context, datas and holder helpers.
 * Each row shows the user's avatar and name. Tapping the avatar opens that user's page, and the
 * unfollow button removes the row once UserService confirms the unfollow.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.ui.activity.UserPageActivity;
import net.evvera.android.tu.util.ToastUtils;

public class FriendsAdapter extends BaseAdapter<_User , BaseAdapter.BaseViewHolder > {

    private UserService userService = UserServiceImpl.getInstance();

    public FriendsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_friends);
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

        // Opens UserPageActivity with the user's object id string as the userID extra.
        holder.setChildOnClickListener(R.id.img_friend_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去往该用户的具体信息
                Intent intent = new Intent(context, UserPageActivity.class);
                intent.putExtra("userID", user.getObjectId());
                context.startActivity(intent);
            }
        });

        // On success the row is removed from datas and only that removal is animated. On failure
        // the service's message is shown in a short toast and the row stays.
        holder.setChildOnClickListener(R.id.btn_cancel_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userService.cancelFollowingUser(context, user.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
                    @Override
                    public void onSuccess() {
                        // 绑定时的position在之前有条目被移除后会失效，按当前位置移除
                        int index = datas.indexOf(user);
                        // indexOf returns -1 when the user is no longer in datas, for example
                        // after the list was replaced while the request was pending; then nothing
                        // is removed.
                        if (index >= 0) {
                            datas.remove(index);
                            notifyItemRemoved(index);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });




    }



}
