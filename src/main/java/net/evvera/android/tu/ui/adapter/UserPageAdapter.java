/*
 * Feeds a RecyclerView showing one user's page: a header row for that user, followed by one row
 * per post. Adapter position 0 is the header, and position p maps to mPostList index p-1.
 * getItemViewType picks the header, single-image or multi-image layout from that post's media
 * count, and onCreateViewHolder and onBindViewHolder switch on the same type numbers. addDatas
 * stores the author, appends to bmobPosts and refreshes the list; the header slot is counted only
 * once the author is set. Binding the header starts two server queries for follow counts and a
 * background thread that blurs the avatar, and each writes back into the held views when done.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.UserFans;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model.UserPageData;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.model.UserInfo;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.util.FastBlur;
import net.evvera.android.tu.util.ToastUtils;

public class UserPageAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Posts drawn below the header; element i appears at adapter position i+1.
     */
    private List<Post> mPostList = new ArrayList<>();

    private static final int TYPE_SINGLE_IMG = 1;
    private static final int TYPE_MULTI_IMG = 2;
    private static final int TYPE_HEADER = 0;
    /**
     * Owner of the page; null until addDatas runs, and while null getItemCount leaves out the
     * header slot. Header binding dereferences it and its avatar, so the header must only be bound
     * after addDatas.
     */
    private _User bmobUser = null;
    /**
     * Receives the posts passed to addDatas; each call appends, so passing the same data twice
     * stores it twice.
     */
    private List<Posts> bmobPosts = new ArrayList<>();
    private UserInfo mUserInfo;
    /**
     * The context also serves Glide, the Bmob queries and intent launches, and header binding
     * casts it to Activity to post the blurred image back, so it must be an Activity.
     */
    public UserPageAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_HEADER:
                return new HeadViewHolder(mInflater.inflate(R.layout.item_user_page_head,parent,false));
            case TYPE_SINGLE_IMG:
                return new ListItemSingleViewHolder(mInflater.inflate(R.layout.item_history_post_single, parent, false));
            case TYPE_MULTI_IMG:
                return new ListItemMultiViewHolder(mInflater.inflate(R.layout.item_history_post_multi, parent, false));
        }
        return viewHolder;

    }

    /**
     * Example: position 0 gives TYPE_HEADER; position 3 reads mPostList.get(2), giving
     * TYPE_SINGLE_IMG for exactly one media file or TYPE_MULTI_IMG for four; any other count keeps
     * the value from super.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        itemViewType = position==0? TYPE_HEADER:
                mPostList.get(position - 1).getMediaFiles().size() == 1? TYPE_SINGLE_IMG:
                        mPostList.get(position - 1).getMediaFiles().size() > 1? TYPE_MULTI_IMG : itemViewType;
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Index into mPostList, one below the adapter position because the header takes position
        // 0; the click listeners below capture it.
        int curPosition = position-1;
        // The literal labels 0, 1 and 2 are the values of TYPE_HEADER, TYPE_SINGLE_IMG and
        // TYPE_MULTI_IMG.
        switch (getItemViewType(position)){
            case 0:
                final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                Glide.with(mContext)
                        .load(bmobUser.avatar.getFileUrl(mContext))
                        .centerCrop()
                        .into(headViewHolder.imgUserHead);
                headViewHolder.tvUserName.setText(bmobUser.getUsername());
                // 关注的人的数量
                BmobQuery<UserFollow> userFollowBmobQuery = new BmobQuery<>();
                // The pointer is built from a new _User that carries only the owner's objectId.
                // The query matches UserFollow rows whose Follower is that user, and the following
                // count is the size of the returned list.
                _User user = new _User();
                user.setObjectId(bmobUser.getObjectId());
                userFollowBmobQuery.addWhereEqualTo("Follower", new BmobPointer(user));
                userFollowBmobQuery.findObjects(mContext, new FindListener<UserFollow>() {
                    @Override
                    public void onSuccess(List<UserFollow> list) {
                        headViewHolder.tvFollowing.setText(String.valueOf(list.size()));
                    }

                    @Override
                    public void onError(int i, String s) {
                        // On failure the server message is toasted and tvFollowing keeps whatever
                        // text it already had.
                        ToastUtils.showShort(s);
                    }
                });
                // inquire Fans
                BmobQuery<UserFans> userFansBmobQuery = new BmobQuery<>();
                // Matches UserFans rows whose Fans pointer is the owner. The result arrives
                // asynchronously into the headViewHolder captured at bind time, which then shows
                // the list size.
                userFansBmobQuery.addWhereEqualTo("Fans", new BmobPointer(bmobUser));
                userFansBmobQuery.findObjects(mContext, new FindListener<UserFans>() {
                    @Override
                    public void onSuccess(List<UserFans> list) {
                        headViewHolder.tvFollowers.setText(String.valueOf(list.size()));
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showShort(s);
                    }
                });
                // The score field always shows 0 here and is not taken from any query.
                headViewHolder.tvYanzhiScore.setText(String.valueOf(0));
                // 设置高斯模糊背景
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Bitmap resultBitmap = FastBlur.doBlur(Glide
                                            .with(mContext).load(bmobUser.avatar.getFileUrl(mContext))
                                            .asBitmap().centerCrop().into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                            .get(), 15, true);
                            final BitmapDrawable bgDrawable = new BitmapDrawable(mContext.getResources(), resultBitmap);
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    headViewHolder.imgGaussianBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    headViewHolder.imgGaussianBlur.setImageDrawable(bgDrawable);
                                }
                            });
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            case 1:
                final ListItemSingleViewHolder singleViewHolder = (ListItemSingleViewHolder) holder;
                Glide.with(mContext)
                        .load(mPostList.get(curPosition).getAuthor().getAvatar())
                        .centerCrop()
                        .into(singleViewHolder.imgUserHead);
                singleViewHolder.userName.setText(mPostList.get(curPosition).getAuthor().getNickName());
                singleViewHolder.postDate.setText(mPostList.get(curPosition).getDateCreatedDescription());
                // The first media file fills the single photo view; the null and size check skips
                // the load when the post has no media.
                if (mPostList.get(curPosition).getMediaFiles()!=null&&mPostList.get(curPosition).getMediaFiles().size()>=1){
                    Glide.with(mContext)
                            .load(mPostList.get(curPosition).getMediaFiles().get(0).getFilePath())
                            .centerCrop()
                            .into(singleViewHolder.photoInPost);
                }
                singleViewHolder.numOfLove.setText(String.valueOf(mPostList.get(curPosition).getLikeCount()));
                singleViewHolder.numOfComment.setText(String.valueOf(mPostList.get(curPosition).getCommentCount()));
                // The listener reads mPostList at click time with the captured index. It opens
                // PostDetailActivity with that post's id as a long extra named postID.
                singleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //  跳转到帖子详情页
                        long postID = mPostList.get(curPosition).getID();
                        Intent intent = new Intent(mContext,PostDetailActivity.class);
                        intent.putExtra("postID", postID);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 2:
                final ListItemMultiViewHolder multiViewHolder = (ListItemMultiViewHolder) holder;
                Glide.with(mContext)
                        .load(mPostList.get(curPosition).getAuthor().getAvatar())
                        .centerCrop()
                        .into(multiViewHolder.imgUserHead);
                multiViewHolder.userName.setText(mPostList.get(curPosition).getAuthor().getNickName());
                multiViewHolder.postDate.setText(mPostList.get(curPosition).getDateCreatedDescription());
                // The number of media files decides which of the three photo slots are loaded.
                // With five files, for example, files 0, 1 and 2 fill slots 1 to 3 and the rest
                // are not shown. With exactly two files, only slots 1 and 2 are set.
                int coverCount = mPostList.get(curPosition).getMediaFiles().size();
                if (coverCount>=3){
                    Glide.with(mContext).load(mPostList.get(curPosition).getMediaFiles().get(0).getFilePath()).centerCrop().into(multiViewHolder.imgHistoryPostPhoto1);
                    Glide.with(mContext).load(mPostList.get(curPosition).getMediaFiles().get(1).getFilePath()).centerCrop().into(multiViewHolder.imgHistoryPostPhoto2);
                    Glide.with(mContext).load(mPostList.get(curPosition).getMediaFiles().get(2).getFilePath()).centerCrop().into(multiViewHolder.imgHistoryPostPhoto3);
                }
                if (coverCount==2){
                    Glide.with(mContext).load(mPostList.get(curPosition).getMediaFiles().get(0).getFilePath()).centerCrop().into(multiViewHolder.imgHistoryPostPhoto1);
                    Glide.with(mContext).load(mPostList.get(curPosition).getMediaFiles().get(1).getFilePath()).centerCrop().into(multiViewHolder.imgHistoryPostPhoto2);
                }
                if (coverCount==1){
                    Glide.with(mContext).load(mPostList.get(curPosition).getMediaFiles().get(0).getFilePath()).centerCrop().into(multiViewHolder.imgHistoryPostPhoto1);
                    Glide.with(mContext).load(mPostList.get(curPosition).getMediaFiles().get(1).getFilePath()).centerCrop().into(multiViewHolder.imgHistoryPostPhoto2);
                }
                multiViewHolder.numOfLove.setText(String.valueOf(mPostList.get(curPosition).getLikeCount()));
                multiViewHolder.numOfComment.setText(String.valueOf(mPostList.get(curPosition).getCommentCount()));
                // Same navigation as the single-image row: the post id under postID opens
                // PostDetailActivity.
                multiViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //  跳转到帖子详情页
                        long postID = mPostList.get(curPosition).getID();
                        Intent intent = new Intent(mContext,PostDetailActivity.class);
                        intent.putExtra("postID", postID);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        // Example: with the author set and four posts this returns 5 (header plus four rows);
        // before addDatas it returns mPostList.size() with no header.
        return bmobUser==null? mPostList.size(): 1 + mPostList.size();
    }

    /**
     * bmobData and its posts list must be non-null, since addAll throws on null. The author is
     * replaced and the posts are appended. notifyDataSetChanged rebinds every visible row,
     * including the header, which reruns both count queries and starts a new blur thread.
     */
    public void addDatas(UserPageData bmobData) {
        bmobUser = bmobData.author;
        bmobPosts.addAll(bmobData.posts);
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private because the matching ViewBinder assigns them directly;
     * ButterKnife.bind in the constructor fills all seven from itemView.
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
        @Bind(R.id.btn_follow)
        Button btnFollow;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holds one multi-image post row, with three rounded photo slots filled in order by
     * onBindViewHolder. Views are looked up by id once per holder, so rebinding reuses them
     * without repeated searches.
     */
    class ListItemMultiViewHolder extends RecyclerView.ViewHolder {
        CircleImageView    imgUserHead;
        TextView    userName;
        TextView    postDate;
        ImageView deletePost;
        RoundedImageView imgHistoryPostPhoto1;
        RoundedImageView imgHistoryPostPhoto2;
        RoundedImageView imgHistoryPostPhoto3;
        TextView    numOfLove;
        TextView    numOfComment;

        public ListItemMultiViewHolder(View itemView) {
            super(itemView);
            imgUserHead = (CircleImageView) itemView.findViewById(R.id.img_post_userhead);
            userName = (TextView) itemView.findViewById(R.id.tv_author_name);
            postDate = (TextView) itemView.findViewById(R.id.tv_post_date);
            deletePost = (ImageView) itemView.findViewById(R.id.btn_delete_post);
            imgHistoryPostPhoto1 = (RoundedImageView) itemView.findViewById(R.id.img_history_post_photo1);
            imgHistoryPostPhoto2 = (RoundedImageView) itemView.findViewById(R.id.img_history_post_photo2);
            imgHistoryPostPhoto3 = (RoundedImageView) itemView.findViewById(R.id.img_history_post_photo3);
            numOfLove = (TextView) itemView.findViewById(R.id.tv_num_of_love);
            numOfComment = (TextView) itemView.findViewById(R.id.tv_num_of_comment);
        }
    }

    /**
     * Uses the same view ids as the multi-image holder except for a single photo view,
     * img_photo_in_post, which receives the post's first media file.
     */
    class ListItemSingleViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUserHead;
        TextView    userName;
        TextView    postDate;
        ImageView deletePost;
        ImageView photoInPost;
        TextView    numOfLove;
        TextView    numOfComment;

        public ListItemSingleViewHolder(View itemView) {
            super(itemView);
            imgUserHead = (CircleImageView) itemView.findViewById(R.id.img_post_userhead);
            userName = (TextView) itemView.findViewById(R.id.tv_author_name);
            postDate = (TextView) itemView.findViewById(R.id.tv_post_date);
            deletePost = (ImageView) itemView.findViewById(R.id.btn_delete_post);
            photoInPost = (ImageView) itemView.findViewById(R.id.img_photo_in_post);
            numOfLove = (TextView) itemView.findViewById(R.id.tv_num_of_love);
            numOfComment = (TextView) itemView.findViewById(R.id.tv_num_of_comment);
        }
    }

    public final static int USER_PAGE = 0X0000000;
}
