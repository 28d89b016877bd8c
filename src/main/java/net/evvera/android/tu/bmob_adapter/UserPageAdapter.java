/*
 * Feeds a RecyclerView for one user's page: position 0 is a header about that user and each later
 * position shows a post read from a map keyed by post index, or an empty row. addData stores the
 * user or a post and reports the insertion, with post positions shifted by one for the header.
 * getItemViewType picks a layout from the post's image URL count, onCreateViewHolder inflates it,
 * and onBindViewHolder fills the views. It also starts Bmob queries whose callbacks later write
 * follower, following, like and comment counts into the holder. The header's follow lookup and its
 * follow button both read and write the isFollowing flag.
 */
package net.evvera.android.tu.bmob_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.ExecutionException;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model.UserFans;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model.UserPageData;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.FastBlur;
import net.evvera.android.tu.util.ToastUtils;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so each bind casts the holder to the class
 * that onCreateViewHolder built for the same view type.
 */
public class UserPageAdapter extends RecyclerView.Adapter {

    // 三种item的type值：
    private static final int TYPE_HEADER = 0;
    /**
     * 单图
     */
    private static final int TYPE_SINGLE_IMG = 1;
    /**
     * 多图
     */
    private static final int TYPE_MULTI_IMG = 2;
    /**
     * 无图或缺失的post，显示为空行
     */
    private static final int TYPE_EMPTY = 3;

    /**
     * Both come from the constructor's context. mContext also drives Glide, the Bmob queries and
     * startActivity, and the header blur casts it to Activity.
     */
    private LayoutInflater mInflater;
    private Context mContext;

    //获取的所有数据保存的ArrayMap，添加完数据后通知改变
    // TODO: 检验post类型，添加进来的post是不是图片
    private ArrayMap<Integer, Posts> bmobPosts = new ArrayMap<>();
    /**
     * User whose page is shown. getItemCount counts the header only once this is set, and the
     * header bind dereferences it, so addData(_User) must come before the header row binds.
     */
    private _User bmobUser;


    //被访问页面的用户是否在登录用户的关注列表中
    boolean isFollowing = false;

    /**
     * Stores the context and builds the inflater from it. No data is present until addData is
     * called.
     */
    public UserPageAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Each layout is inflated with attachToRoot false, since RecyclerView attaches item views
     * itself. The empty type wraps a bare View in an anonymous subclass because ViewHolder is
     * abstract.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the four constants leaves holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeadViewHolder(mInflater.inflate(R.layout.item_user_page_head,
                        parent, false));
                break;
            case TYPE_SINGLE_IMG:
                holder = new ListItemSingleViewHolder(
                        mInflater.inflate(R.layout.item_history_post_single, parent, false));
                break;
            case TYPE_MULTI_IMG:
                holder = new ListItemMultiViewHolder(
                        mInflater.inflate(R.layout.item_history_post_multi, parent, false));
                break;
            case TYPE_EMPTY:
                holder = new RecyclerView.ViewHolder(new View(mContext)) {};
                break;
        }
        return holder;
    }

    /**
     * Position 0 is always the header, and any position p above 0 reads the map at key p - 1. For
     * example, a post at key 2 with three image URLs sits at position 3 and gets TYPE_MULTI_IMG.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = TYPE_HEADER;
        } else {
            // Exactly one image URL selects the single layout and more than one the multi layout.
            // A missing key or an empty list gets an empty row.
            if (bmobPosts.get(position - 1) == null)
                type = TYPE_EMPTY;
            else if (bmobPosts.get(position - 1).ImageUrls.size() == 1)
                type = TYPE_SINGLE_IMG;
            else if (bmobPosts.get(position - 1).ImageUrls.size() > 1)
                type = TYPE_MULTI_IMG;
            else type = TYPE_EMPTY;
        }
        return type;
    }

    /**
     * Fills one row. Header rows read bmobUser, and post rows read the map at position - 1. Each
     * of these starts several asynchronous Bmob queries. TYPE_EMPTY rows match no case and bind
     * nothing.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The switch recomputes the type from the position, so the cast in each case relies on the
        // entry at position - 1 being the one onCreateViewHolder was asked to build for.
        switch (getItemViewType(position)) {

            case TYPE_HEADER:
                final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                //显示用户头像
                Glide.with(mContext)
                        .load(bmobUser.avatar == null ? null : bmobUser.avatar.getFileUrl(mContext))
                        .centerCrop()
                        .into(headViewHolder.imgUserHead);

                //显示用户名称
                headViewHolder.tvUserName.setText(bmobUser.getUsername());

                //显示粉丝人数
                BmobQuery<UserFollow> userFollowBmobQuery = new BmobQuery<>();
                // The pointer needs only an objectId, so a fresh _User that carries just the page
                // user's id is passed to it.
                _User user = new _User();
                user.setObjectId(bmobUser.getObjectId());
                userFollowBmobQuery.addWhereEqualTo("Followings", new BmobPointer(user));
                // findObjects is asynchronous, so binding returns before any header count arrives.
                // Each callback writes into the holder captured at bind time.
                userFollowBmobQuery.findObjects(mContext, new FindListener<UserFollow>() {
                    @Override
                    public void onSuccess(List<UserFollow> list) {
                        // Fans count is the number of UserFollow rows whose Followings hold this
                        // user. It is set when the async query returns.
                        headViewHolder.tvFollowers.setText(String.valueOf(list.size()));
                    }

                    @Override
                    public void onError(int i, String s) {
                        // A query error shows only a short toast with the server message and
                        // leaves the count text unchanged.
                        ToastUtils.showShort(s);
                    }
                });

                //显示关注人数
                BmobQuery<UserFans> userFansBmobQuery = new BmobQuery<>();
                // Following count is the number of UserFans rows whose Fans hold this user.
                userFansBmobQuery.addWhereEqualTo("Fans", new BmobPointer(bmobUser));
                userFansBmobQuery.findObjects(mContext, new FindListener<UserFans>() {
                    @Override
                    public void onSuccess(List<UserFans> list) {
                        headViewHolder.tvFollowing.setText(String.valueOf(list.size()));
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showShort(s);
                    }
                });

                //显示言值
                headViewHolder.tvYanzhiScore.setText(String.valueOf(0));

                //显示高斯模糊背景


                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Loads the avatar center-cropped at Target.SIZE_ORIGINAL in both
                            // dimensions and blocks in get() until it arrives, which is why this
                            // runs on a new thread rather than on the main thread.
                            Bitmap originBitmap = Glide.with(mContext)
                                    .load(bmobUser.avatar == null ? null : bmobUser.avatar.getFileUrl(mContext))
                                    .asBitmap().centerCrop()
                                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get();
                            Bitmap resultBitmap = FastBlur.doBlur(originBitmap, (int) 15, true);
                            // Building the drawable with the context's resources sets its density
                            // from the display.
                            final BitmapDrawable bgDrawable = new BitmapDrawable(mContext.getResources(), resultBitmap);
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This runs through runOnUiThread because views may only be
                                    // touched on the UI thread, which needs mContext to be an
                                    // Activity.
                                    headViewHolder.imgGaussianBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    headViewHolder.imgGaussianBlur.setImageDrawable(bgDrawable);
                                }
                            });
                        } catch (ExecutionException e) {
                            // A failed or interrupted load only prints the trace, and the blur
                            // view keeps whatever it showed before.
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();


                //"关注"、"已关注"按钮设置
                BmobQuery<UserFollow> followerQuery = new BmobQuery<>();
                // Follow state has two steps. First find the UserFollow row whose Follower is the
                // logged-in user. Then look for the page's user in that row's Followings relation.
                followerQuery.addWhereEqualTo("Follower", BmobUser.getCurrentUser(mContext, _User.class));
                followerQuery.findObjects(mContext, new FindListener<UserFollow>() {
                    @Override
                    public void onSuccess(List<UserFollow> list) {
                        // Only the first matching row is used. With no row the button reads "关注".
                        if (list.size() > 0) {
                            BmobQuery<_User> followingQuery = new BmobQuery<>();
                            // addWhereRelatedTo lists the _User objects in the Followings relation
                            // of that first UserFollow row.
                            followingQuery.addWhereRelatedTo("Followings", new BmobPointer(list.get(0)));
                            // This second query starts only after the first succeeds, since it
                            // needs the UserFollow row as the relation owner.
                            followingQuery.findObjects(mContext, new FindListener<_User>() {
                                @Override
                                public void onSuccess(List<_User> list) {
                                    for (_User item : list) {
                                        // Users are matched by objectId against the page's
                                        // user, and the loop stops at the first hit.
                                        if (TextUtils.equals(item.getObjectId(), bmobUser.getObjectId())) {
                                            isFollowing = true;
                                            break;
                                        }
                                    }
                                    if (isFollowing)
                                        ((HeadViewHolder) holder).btnFollow.setText("已关注");
                                    else
                                        ((HeadViewHolder) holder).btnFollow.setText("关注");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    // An error here leaves the button text as the layout or an
                                    // earlier bind set it.
                                    ToastUtils.showShort(s);
                                }
                            });
                        } else
                            ((HeadViewHolder) holder).btnFollow.setText("关注");
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showShort(s);
                    }
                });

                ((HeadViewHolder) holder).btnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click toggles on isFollowing. The user service writes both my
                        // UserFollow row and the page user's UserFans row. A failure leaves the
                        // flag and label as they were and shows a toast.
                        if (!isFollowing) {
                            UserServiceImpl.getInstance().followUser(mContext, bmobUser.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
                                @Override
                                public void onSuccess() {
                                    // The flag and the label change together, and only after the
                                    // service reports success.
                                    isFollowing = true;
                                    ((HeadViewHolder) holder).btnFollow.setText("已关注");
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    ToastUtils.showShort(s);
                                }
                            });
                        } else {
                            UserServiceImpl.getInstance().cancelFollowingUser(mContext, bmobUser.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
                                @Override
                                public void onSuccess() {
                                    isFollowing = false;
                                    ((HeadViewHolder) holder).btnFollow.setText("关注");
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    ToastUtils.showShort(s);
                                }
                            });
                        }
                    }
                });

                break;

            case TYPE_SINGLE_IMG:
                // Row position p maps to map key p - 1 because the header takes position 0. The
                // variable is final so that the query callbacks and the click listener can capture
                // it.
                final int curPosition = position - 1;
                final ListItemSingleViewHolder listItemSingleViewHolder = (ListItemSingleViewHolder) holder;
                //插入用户头像
                Glide.with(mContext)
                        .load(bmobPosts.get(curPosition).Author.avatar == null ? null : bmobPosts.get(curPosition).Author.avatar.getFileUrl(mContext))
                        .centerCrop()
                        .into(listItemSingleViewHolder.imgUserHead);

                //插入用户名
                listItemSingleViewHolder.userName.setText(bmobPosts.get(curPosition).Author.getUsername());

                //插入发帖时间
                listItemSingleViewHolder.postDate.setText(DateUtils.fuckBmobDate(bmobPosts.get(curPosition).getCreatedAt()));

                //插入帖子封面
                Glide.with(mContext)
                        .load(bmobPosts.get(curPosition).ImageUrls.get(0))
                        .centerCrop()
                        .into(listItemSingleViewHolder.photoInPost);

                //插入点赞数
                BmobQuery<_User> userBmobQuery = new BmobQuery<>();
                // Likes are counted as the number of users the query returns from the post's
                // Likers relation. The count appears only when the callback runs, so until then
                // the field keeps its earlier text.
                userBmobQuery.addWhereRelatedTo("Likers", new BmobPointer(bmobPosts.get(curPosition)));
                // Both counts run as separate queries on every bind, so a row that scrolls back
                // into view queries again.
                userBmobQuery.findObjects(mContext, new FindListener<_User>() {
                    @Override
                    public void onSuccess(List<_User> list) {
                        listItemSingleViewHolder.numOfLove.setText(String.valueOf(list.size()));
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showShort(s);
                    }
                });

                //插入评论数
                BmobQuery<PostsComments> comments = new BmobQuery<>();
                // Comments are counted the same way, from the post's Comments relation.
                comments.addWhereRelatedTo("Comments", new BmobPointer(bmobPosts.get(curPosition)));
                comments.findObjects(mContext, new FindListener<PostsComments>() {
                    @Override
                    public void onSuccess(List<PostsComments> list) {
                        listItemSingleViewHolder.numOfComment.setText(String.valueOf(list.size()));
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showShort(s);
                    }
                });

                // The listener reads the map when the row is clicked, not when it is bound. It
                // opens PostDetailActivity with the post's objectId under the extra key postID.
                listItemSingleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到帖子详情页
                        String postID = bmobPosts.get(curPosition).getObjectId();

                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                        intent.putExtra("postID", postID);

                        mContext.startActivity(intent);
                    }
                });
                break;

            case TYPE_MULTI_IMG:
                // Same mapping as the single-image case: position p reads key p - 1.
                final int curPostion = position - 1;
                final ListItemMultiViewHolder listItemMultiViewHolder = (ListItemMultiViewHolder) holder;
                //插入用户头像
                Glide.with(mContext)
                        .load(bmobPosts.get(curPostion).Author.avatar == null ? null : bmobPosts.get(curPostion).Author.avatar.getFileUrl(mContext))
                        .centerCrop()
                        .into(listItemMultiViewHolder.imgUserHead);

                //插入用户名
                listItemMultiViewHolder.userName.setText(bmobPosts.get(curPostion).Author.getUsername());

                //插入发帖时间
                listItemMultiViewHolder.postDate.setText(DateUtils.fuckBmobDate(bmobPosts.get(curPostion).getCreatedAt()));

                //插入封面图片
                int numOfCover = bmobPosts.get(curPostion).ImageUrls.size();
                // Three or more URLs fill all three slots, and URLs beyond the third are not
                // shown. Two URLs fill the first two slots and clear the third.
                if (numOfCover >= 3) {
                    Glide.with(mContext)
                            .load(bmobPosts.get(curPostion).ImageUrls.get(0))
                            .centerCrop()
                            .into(listItemMultiViewHolder.imgHistoryPostPhoto1);

                    Glide.with(mContext)
                            .load(bmobPosts.get(curPostion).ImageUrls.get(1))
                            .centerCrop()
                            .into(listItemMultiViewHolder.imgHistoryPostPhoto2);

                    Glide.with(mContext)
                            .load(bmobPosts.get(curPostion).ImageUrls.get(2))
                            .centerCrop()
                            .into(listItemMultiViewHolder.imgHistoryPostPhoto3);
                }

                if (numOfCover == 2) {
                    Glide.with(mContext)
                            .load(bmobPosts.get(curPostion).ImageUrls.get(0))
                            .centerCrop()
                            .into(listItemMultiViewHolder.imgHistoryPostPhoto1);

                    Glide.with(mContext)
                            .load(bmobPosts.get(curPostion).ImageUrls.get(1))
                            .centerCrop()
                            .into(listItemMultiViewHolder.imgHistoryPostPhoto2);

                    // Holders are reused, so clearing cancels any Glide load still pending for
                    // photo3 and drops an image left from an earlier three-photo post.
                    Glide.clear(listItemMultiViewHolder.imgHistoryPostPhoto3);
                    listItemMultiViewHolder.imgHistoryPostPhoto3.setImageDrawable(null);
                }
                if (numOfCover == 1) {
                    Glide.with(mContext)
                            .load(bmobPosts.get(curPostion).ImageUrls.get(0))
                            .centerCrop()
                            .into(listItemMultiViewHolder.imgHistoryPostPhoto1);
                }

                //插入点赞数
                BmobQuery<_User> userBmobeQuery = new BmobQuery<>();
                // Like and comment counts come from the post's Likers and Comments relations, as
                // in the single-image row.
                userBmobeQuery.addWhereRelatedTo("Likers", new BmobPointer(bmobPosts.get(curPostion)));
                userBmobeQuery.findObjects(mContext, new FindListener<_User>() {
                    @Override
                    public void onSuccess(List<_User> list) {
                        listItemMultiViewHolder.numOfLove.setText(String.valueOf(list.size()));
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showShort(s);
                    }
                });

                //插入评论数
                BmobQuery<PostsComments> postsCommentsBmobQuery = new BmobQuery<>();
                postsCommentsBmobQuery.addWhereRelatedTo("Comments", new BmobPointer(bmobPosts.get(curPostion)));
                postsCommentsBmobQuery.findObjects(mContext, new FindListener<PostsComments>() {
                    @Override
                    public void onSuccess(List<PostsComments> list) {
                        listItemMultiViewHolder.numOfComment.setText(String.valueOf(list.size()));
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showShort(s);
                    }
                });

                // Opens the same detail screen as the single-image row, with the objectId read at
                // click time.
                listItemMultiViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到帖子详情页
                        String postID = bmobPosts.get(curPostion).getObjectId();

                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                        intent.putExtra("postID", postID);

                        mContext.startActivity(intent);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // The header counts only after addData(_User). For example, a user plus posts at keys 0 to
        // 2 gives 4 rows.
        return (bmobUser == null ? 0 : 1) + bmobPosts.size();
    }

    /**
     * The header layout must hold every annotated id, with views of the declared types, or binding
     * fails.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_gaussian_blur)
        ImageView imgGaussianBlur;
        @Bind(R.id.img_user_head)
        CircleImageView imgUserHead;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_following)
        TextView tvFollowing;
        @Bind(R.id.tv_followers)
        TextView tvFollowers;
        @Bind(R.id.tv_yanzhi_score)
        TextView tvYanzhiScore;
        /**
         * btnFollow is relabelled by the follow lookup and by its own click handler, switching
         * between 关注 and 已关注.
         */
        @Bind(R.id.btn_follow)
        Button btnFollow;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView here, so they can be used
            // as soon as onCreateViewHolder returns.
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holder for posts with exactly one image URL, whose fields are bound the same way from
     * item_history_post_single.
     */
    class ListItemSingleViewHolder extends RecyclerView.ViewHolder {
        /**
         * imgUserHead is typed CircleImageView in both post holders, so the shared
         * img_post_userhead id must be that view type in both layouts.
         */
        @Bind(R.id.img_post_userhead)
        CircleImageView imgUserHead;
        @Bind(R.id.tv_author_name)
        TextView userName;
        @Bind(R.id.tv_post_date)
        TextView postDate;
        @Bind(R.id.btn_delete_post)
        ImageView deletePost;
        @Bind(R.id.img_photo_in_post)
        ImageView photoInPost;
        @Bind(R.id.tv_num_of_love)
        TextView numOfLove;
        @Bind(R.id.tv_num_of_comment)
        TextView numOfComment;

        public ListItemSingleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for posts with two or more image URLs, bound from item_history_post_multi. It shows
     * at most three of them.
     */
    class ListItemMultiViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_post_userhead)
        CircleImageView imgUserHead;
        @Bind(R.id.tv_author_name)
        TextView userName;
        @Bind(R.id.tv_post_date)
        TextView postDate;
        @Bind(R.id.btn_delete_post)
        ImageView deletePost;
        /**
         * The three photo slots are RoundedImageView, so the multi layout must declare views of
         * that type at these ids or binding fails.
         */
        @Bind(R.id.img_history_post_photo1)
        RoundedImageView imgHistoryPostPhoto1;
        @Bind(R.id.img_history_post_photo2)
        RoundedImageView imgHistoryPostPhoto2;
        @Bind(R.id.img_history_post_photo3)
        RoundedImageView imgHistoryPostPhoto3;
        @Bind(R.id.tv_num_of_love)
        TextView numOfLove;
        @Bind(R.id.tv_num_of_comment)
        TextView numOfComment;

        public ListItemMultiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void addDatas(UserPageData userPageData) {

    }

    /**
     * The post is stored under index, replacing any post already at that key. Position index + 1
     * is reported as inserted because the header sits at 0, so index 0 shows as row 1.
     */
    public void addData(Posts posts, int index) {
        bmobPosts.put(index, posts);
        notifyItemInserted(index + 1);
    }

    /**
     * Sets the page's user and reports row 0 as inserted, which makes the header count in
     * getItemCount.
     */
    public void addData(_User user) {
        bmobUser = user;
        notifyItemInserted(0);
    }


}
