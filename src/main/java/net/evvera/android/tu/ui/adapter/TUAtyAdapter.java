/*
 * Feeds a RecyclerView with rated post cards for a promotion, putting a promotion header row in
 * front of them once a promotion has been set. getItemCount and getItemViewType add that header at
 * position 0 and push each post down by one, so onBindViewHolder reads datas at position - 1. The
 * header row shows the cover, the author, the days left until the deadline and the number of
 * joined posts, which is fetched with an asynchronous count query. Each post row shows its cover,
 * author, score and rank badge, plus a row of score buttons 1 to 5. A button adds the current
 * user's rating to the post locally, sends it to Bmob, and rolls the local change back if the
 * update fails. Because callbacks can return after a holder has been recycled, the photo-count
 * view is tagged with the post's objectId and checked before the row is changed.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.UpdateListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.ui.activity.AtyRuleActivity;
import net.evvera.android.tu.ui.activity.PostActivity;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.ui.dialog.AtyLeaveMsgDialog;
import net.evvera.android.tu.ui.dialog.TUAtyDialog;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.ToastUtils;

/**
 *
 * 帖子列表适配器，带一个TUAty活动头item
 *
 * 设置了活动时，position 0 为活动头item，其余position对应 datas 中的 position - 1
 *
 */

public class TUAtyAdapter extends BaseAdapter<Posts, BaseAdapter.BaseViewHolder> {

    /**
     * Controls the layout: while null the base adapter decides the count and view types, and once
     * set, row 0 becomes the header bound from this object's fields.
     */
    private Promotions promotions;
    private boolean isShowRankingDialog = false;
    private UserService mUserService;

    /**
     * Fills the context and click listener fields inherited from BaseAdapter, which the binding
     * code and the item clicks read later; the user service comes from its getInstance accessor.
     */
    public TUAtyAdapter(Context context, ItemClickListener<Posts> mItemClickListener){
        this.context = context;
        this.itemClickListener = mItemClickListener;
        this.mUserService = UserServiceImpl.getInstance();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0, as returned by getItemViewType for the header, gets the promotion layout;
        // any other type gets the single waterfall post card.
        if (viewType == 0) {
            return BaseViewHolder.getViewHolder(context, parent, R.layout.item_promotion);
        } else {
            return BaseViewHolder.getViewHolder(context, parent, R.layout.item_waterfall_single2);
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The header branch reads promotions directly, so it relies on a promotion having been set
        // whenever type 0 is produced.
        if (getItemViewType(position) == 0) {
            holder.setImageByGlideFitCenterSkipMemoryCache(R.id.img_promotion_cover_img, promotions.CoverImage.getFileUrl(context));
            // A missing author avatar is passed to Glide as an empty string rather than a URL.
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_promotion_author, promotions.Author.avatar == null ? "" : promotions.Author.avatar.getFileUrl(context));
            holder.setText(R.id.tv_promotion_author_name, promotions.Name);
            String protocol = "查看详细活动协议";
            SpannableStringBuilder ssb = new SpannableStringBuilder(protocol);
            UnderlineSpan us = new UnderlineSpan();
            // The underline covers the whole text, from 0 to its length; SPAN_INCLUSIVE_INCLUSIVE
            // also extends it to text inserted at either end.
            ssb.setSpan(us, 0, protocol.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_promotion_author_desc, ssb);

            //处理参与者隐藏显示情况
            // The join button gets one handler per bind: the leave-message dialog when the user
            // already joined, otherwise the join flow.
            if (promotions.isUserJoined) {
                holder.setText(R.id.btn_join_aty, "留言");
                holder.setChildOnClickListener(R.id.btn_join_aty, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AtyLeaveMsgDialog atyLeaveMsgDialog = AtyLeaveMsgDialog.newInstance();
                        atyLeaveMsgDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ATY_LEAVE_MSG_DIALOG");
                    }
                });
            } else {
                //参加活动
                holder.setChildOnClickListener(R.id.btn_join_aty, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PostActivity.class);
                        //告诉发表界面，我是TUAty进去的
                        intent.putExtra("isJoinAty", true);
                        context.startActivity(intent);
                    }
                });
            }

            //处理天数
            try {
                // The Bmob deadline is turned into a date string, parsed back into a Date and
                // compared with the current time; the difference is shown as the number of days.
                String deadlineDate = DateUtils.fuckBmobDateToGetBirthDay(promotions.Deadline.getDate());
                Date deadline = DateUtils.strToDate(deadlineDate);
                Date now = new Date();
                int days = DateUtils.formatDuringDate(now, deadline);

                holder.setText(R.id.tv_deadline_days, String.format("%s天", days));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            //查询该Aty多少人参加
            BmobQuery<Posts> atyBeansBmobQuery = new BmobQuery<>();
            // Counts the Posts linked to this promotion through its Applicants relation; the
            // result arrives later on the callback thread.
            atyBeansBmobQuery.addWhereRelatedTo("Applicants", new BmobPointer(promotions));
            atyBeansBmobQuery.count(context, Posts.class, new CountListener() {
                @Override
                public void onSuccess(int i) {
                    String count = String.format("%s人", i);
                    // Writes into the holder that was captured at bind time, once the count
                    // arrives.
                    holder.setText(R.id.tv_aty_joined_people_count, count);
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });

            //协议
            holder.setChildOnClickListener(R.id.btn_aty_protocol, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TUAtyDialog tuAtyDialog = new TUAtyDialog();
                    tuAtyDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "TU_ATY_DIALOG");
                }
            });

            //去活动的规则界面
            holder.mConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AtyRuleActivity.class);
                    intent.putExtra("ruleImgUrl", promotions.PromotionRule.getFileUrl(context));
                    context.startActivity(intent);
                }
            });

        } else {
            //头item占了position 0，所以数据下标要减一
            final Posts data = this.datas.get(position - 1);
            final String objectId = data.getObjectId();

            //点击事件
            if (itemClickListener != null) {
                // This listener is attached only when a listener was supplied; it reports the post
                // together with its index in datas, not its adapter position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TUAtyAdapter.this.datas.size() > 0) {
                            itemClickListener.onClick(data, position - 1);
                        }
                    }
                });
            }

            //封面
            holder.getView(R.id.tv_photo_num_of_post).setTag(objectId);

            // Posts with imageArray take precedence; a non-null but empty array shows the count 0
            // and leaves the cover as it was.
            if (data.imageArray != null) {
                //新版本，显示数量与内容
                holder.setText(R.id.tv_photo_num_of_post, String.valueOf(data.imageArray.size()));
                if (!data.imageArray.isEmpty()) {
                    holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_cover, data.imageArray.get(0).url);
                }
            } else if (data.ImageUrls != null && data.ImageUrls.size() > 0) {
                //老版本
                //显示数量与内容
                holder.setText(R.id.tv_photo_num_of_post, String.valueOf(data.ImageUrls.size()));
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_cover, data.ImageUrls.get(0));
            }

            if (data.Author != null) {
                //设置作者头像
                if (data.Author.avatar != null) {
                    holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_owner_head, data.Author.avatar
                            .getFileUrl(context));
                }

                //设置作者名称
                holder.setText(R.id.tv_post_owner_name, data.Author.getUsername());
            }

            // LikeCount is the running total of all scores given, shown as the post's score.
            holder.setText(R.id.tv_score, String.format("童颜分：%s", data.LikeCount));

            //item的点击事件处理
            holder.setItemOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view count is raised only on the in-memory Posts object, and no update
                    // is sent here; the detail page gets only the post's objectId.
                    data.Views = data.Views + 1;
                    Intent intent = new Intent(TUAtyAdapter.this.context, PostDetailActivity.class);
                    intent.putExtra("postID", data.getObjectId());
                    context.startActivity(intent);
                }
            });

            //holder可能已被复用，先确认它仍对应这个Post
            if (holder.findViewByStrTag(objectId) != null) {
                //能找到这个Post，说明还在呢
                switch (position - 1) {
                    case 0: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_first);
                        break;
                    }
                    case 1: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_second);
                        break;
                    }
                    case 2: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_third);
                        break;
                    }
                    case 3: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_4);
                        break;
                    }
                    case 4: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_5);
                        break;
                    }
                    case 5: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_6);
                        break;
                    }
                    case 6: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_7);
                        break;
                    }
                    case 7: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_8);
                        break;
                    }
                    case 8: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_9);
                        break;
                    }
                    case 9: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.VISIBLE);
                        holder.setImageByRes(R.id.img_rank_num, R.drawable.ic_aty_rank_10);
                        break;
                    }
                    default: {
                        holder.getView(R.id.img_rank_num).setVisibility(View.INVISIBLE);
                        break;
                    }
                }
            }

            // A null Raters list counts as no raters, so the loop below does not run.
            int raterCount = 0;
            if (data.Raters != null) {
                raterCount = data.Raters.size();
            }
            String currentUserId = BmobUser.getCurrentUser(context).getObjectId();
            boolean currentUserIsRated = false;

            //当前用户已评过分则隐藏评分栏
            for (int atyBeanIndex = 0; atyBeanIndex < raterCount; atyBeanIndex++) {
                if (data.Raters.get(atyBeanIndex).containsKey(currentUserId)) {
                    if (holder.findViewByStrTag(objectId) != null) {
                        holder.getView(R.id.rank_layout).setVisibility(View.INVISIBLE);
                        currentUserIsRated = true;
                    }
                    break;
                }
            }

            // The rating bar is shown again here because a recycled holder may have hidden it for
            // an earlier post.
            if (!currentUserIsRated) {
                holder.getView(R.id.rank_layout).setVisibility(View.VISIBLE);
                if (data.Raters == null) {
                    // An empty list is created so that the click handlers and hasRated can iterate
                    // and add without a null check.
                    data.Raters = new ArrayList<>();
                }

                holder.getView(R.id.btn_score_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button adds its own score to LikeCount before saving, e.g. a 3 on a
                        // post at 10 gives 13; the change is made on the list object first and is
                        // undone if the update fails. The cloud adds the rater and the score to the
                        // stored entry, so ratings made meanwhile stay.
                        if (hasRated(data, BmobUser.getCurrentUser(context, _User.class).getObjectId())) return;
                        // A single-entry map of user id to score is the same shape that the bind
                        // loop and hasRated look up by key.
                        Map<String, Integer> ratingMap = new HashMap<>();
                        ratingMap.put(BmobUser.getCurrentUser(context, _User.class).getObjectId(), 1);
                        data.Raters.add(ratingMap);
                        data.LikeCount += 1;
                        data.add("Raters", ratingMap);
                        data.increment("LikeCount", 1);
                        data.update(context, new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                // The bar is hidden only if the holder still shows this post when
                                // the update completes.
                                if (holder.findViewByStrTag(objectId) != null) {
                                    holder.getView(R.id.rank_layout).setVisibility(View.INVISIBLE);
                                }
                                ToastUtils.showShort("评分成功");
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // List.remove drops the first map equal to this one; since
                                // hasRated blocks a second rating by the same user, that is the
                                // map added above.
                                data.Raters.remove(ratingMap);
                                data.LikeCount -= 1;
                                ToastUtils.showShort("评分失败");
                            }
                        });
                    }
                });

                // Same steps as score 1, with 2 points added locally, sent as an increment, and
                // subtracted again on failure.
                holder.getView(R.id.btn_score_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasRated(data, BmobUser.getCurrentUser(context, _User.class).getObjectId())) return;
                        Map<String, Integer> ratingMap = new HashMap<>();
                        ratingMap.put(BmobUser.getCurrentUser(context, _User.class).getObjectId(), 2);
                        data.Raters.add(ratingMap);
                        data.LikeCount += 2;
                        data.add("Raters", ratingMap);
                        data.increment("LikeCount", 2);
                        data.update(context, new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                if (holder.findViewByStrTag(objectId) != null) {
                                    holder.getView(R.id.rank_layout).setVisibility(View.INVISIBLE);
                                }
                                ToastUtils.showShort("评分成功");
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                data.Raters.remove(ratingMap);
                                data.LikeCount -= 2;
                                ToastUtils.showShort("评分失败");
                            }
                        });
                    }
                });

                // Same steps as score 1, with 3 points.
                holder.getView(R.id.btn_score_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasRated(data, BmobUser.getCurrentUser(context, _User.class).getObjectId())) return;
                        Map<String, Integer> ratingMap = new HashMap<>();
                        ratingMap.put(BmobUser.getCurrentUser(context, _User.class).getObjectId(), 3);
                        data.Raters.add(ratingMap);
                        data.LikeCount += 3;
                        data.add("Raters", ratingMap);
                        data.increment("LikeCount", 3);
                        data.update(context, new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                if (holder.findViewByStrTag(objectId) != null) {
                                    holder.getView(R.id.rank_layout).setVisibility(View.INVISIBLE);
                                }
                                ToastUtils.showShort("评分成功");
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                data.Raters.remove(ratingMap);
                                data.LikeCount -= 3;
                                ToastUtils.showShort("评分失败");
                            }
                        });
                    }
                });

                // Same steps as score 1, with 4 points.
                holder.getView(R.id.btn_score_4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasRated(data, BmobUser.getCurrentUser(context, _User.class).getObjectId())) return;
                        Map<String, Integer> ratingMap = new HashMap<>();
                        ratingMap.put(BmobUser.getCurrentUser(context, _User.class).getObjectId(), 4);
                        data.Raters.add(ratingMap);
                        data.LikeCount += 4;
                        data.add("Raters", ratingMap);
                        data.increment("LikeCount", 4);
                        data.update(context, new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                if (holder.findViewByStrTag(objectId) != null) {
                                    holder.getView(R.id.rank_layout).setVisibility(View.INVISIBLE);
                                }
                                ToastUtils.showShort("评分成功");
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                data.Raters.remove(ratingMap);
                                data.LikeCount -= 4;
                                ToastUtils.showShort("评分失败");
                            }
                        });
                    }
                });

                // Same steps as score 1, with 5 points. Here LikeCount is raised before the map is
                // added, which changes nothing because neither step reads the other.
                holder.getView(R.id.btn_score_5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasRated(data, BmobUser.getCurrentUser(context, _User.class).getObjectId())) return;
                        Map<String, Integer> ratingMap = new HashMap<>();
                        ratingMap.put(BmobUser.getCurrentUser(context, _User.class).getObjectId(), 5);
                        data.LikeCount += 5;
                        data.Raters.add(ratingMap);
                        data.add("Raters", ratingMap);
                        data.increment("LikeCount", 5);
                        data.update(context, new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                if (holder.findViewByStrTag(objectId) != null) {
                                    holder.getView(R.id.rank_layout).setVisibility(View.INVISIBLE);
                                }
                                ToastUtils.showShort("评分成功");
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                data.Raters.remove(ratingMap);
                                data.LikeCount -= 5;
                                ToastUtils.showShort("评分失败");
                            }
                        });
                    }
                });
            }

            // Called last for each post row, after all of its listeners have been set.
            setItemClickListener(holder, data);
        }
    }


    //一个Adapter对应多个Layout：0为活动头item，1为帖子item
    @Override
    public int getItemViewType(int position) {
        // With a promotion set, for example, position 0 gives 0 and positions 1 to n give 1.
        int viewType = 0;
        // The header layout is used once a promotion was set, with or without posts; otherwise the
        // base class decides the type.
        if (promotions != null) {
            if (position == 0) {
                viewType = 0;
            } else {
                viewType = 1;
            }

            return viewType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A set promotion gets one extra row for the header, e.g. 12 posts give 13 rows; without
        // one the base count is used.
        if (promotions != null) {
            //长度多一条，因为有头item
            return datas.size() + 1;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * The body here is empty, so the call from onBindViewHolder has an effect only if a subclass
     * overrides this method.
     */
    public void setItemClickListener(BaseViewHolder holder, final Posts post) {

    }

    /**
     * Returns true as soon as any rating map holds the user id as a key; it needs Raters to be
     * non-null, which the bind code ensures before any button can call it.
     */
    private static boolean hasRated(Posts post, String userId) {
        for (Map<?, ?> rater : post.Raters) {
            if (rater.containsKey(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only stores the promotion and does not notify the adapter; the extra header row and the
     * shifted post indexes appear once the list is refreshed.
     */
    public void setPromotion(Promotions promotion) {
        this.promotions = promotion;
    }
}
