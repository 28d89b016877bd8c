/*
 * Feeds a RecyclerView with the stored user's own posts, choosing a multi-photo or a single-photo
 * row per post from how many media files it has. Each row shows the author avatar and nickname,
 * the date text, like and comment counts, and photos loaded with Glide. Tapping a row opens
 * PostDetailActivity with the post id, and tapping its delete icon opens an operation dialog that
 * leads to a confirm dialog and then PostApi.deletePost. After a successful delete,
 * initHistoryPost refetches the posts through BUUserApi and hands them to addDatas, the only
 * method here that fills mPostList.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.service.PostApi;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.util.ToastUtils;

public class HistoryPostAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for every row; adapter positions index straight into it, and addDatas replaces
     * its whole content rather than appending.
     */
    private List<Post> mPostList;
    private PostApi mPostApi;
    private BUUserApi mBUUserApi;
    private UserDao mUserdao;
    private Context mContext;
    private int dataIndex;
    private boolean isLoaded;
    private LayoutInflater mInflater;
    /**
     * View-type codes produced by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder, so the holder class always agrees with the bound branch.
     */
    private static final int TYPE_MULTI_IMG = 1;
    private static final int TYPE_SINGLE_IMG = 0;
    /**
     * Takes the API and DAO singletons once; mContext is reused as Glide's context, to start
     * PostDetailActivity and to build both dialogs.
     */
    public HistoryPostAdapter(final Context context){

        mPostList = new ArrayList<>();
        mPostApi = PostApi.getInstance();
        mBUUserApi = BUUserApi.getInstance();
        mUserdao = UserDaoImpl.getInstance();
        mContext = context;
        //创建一个inflater来绑定到相应的item_layout
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so a multi holder is only created for posts with
        // two or more media files.
        if(viewType == TYPE_MULTI_IMG){
            return new HistoryPostMultiViewHolder(mInflater.inflate(R.layout.item_history_post_multi,parent,false));
        }else{
            return new HistoryPostSingleViewHolder(mInflater.inflate(R.layout.item_history_post_single,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is consistent because getItemViewType gave this same type when the holder was
        // created for the position.
        if(getItemViewType(position) == TYPE_MULTI_IMG){
            HistoryPostMultiViewHolder historyPostMultiViewHolder = (HistoryPostMultiViewHolder)holder;
            Glide.with(mContext)
                    .load(mPostList.get(position).getAuthor().getAvatar())
                    .centerCrop()
                    .into(historyPostMultiViewHolder.imgUserHead);
            historyPostMultiViewHolder.userName.setText(mPostList.get(position).getAuthor().getNickName());
            historyPostMultiViewHolder.postDate.setText(mPostList.get(position).getDateCreatedDescription());
            // At most three photos are shown: a post with 5 files fills photo1 to photo3 with
            // files 0 to 2, and files 3 and 4 are not displayed.
            int coverCount = mPostList.get(position).getMediaFiles().size();
            if(coverCount >= 3){
                Glide.with(mContext)
                        .load(mPostList.get(position).getMediaFiles().get(0).getFilePath())
                        .centerCrop()
                        .into(historyPostMultiViewHolder.imgHistoryPostPhoto1);
                Glide.with(mContext)
                        .load(mPostList.get(position).getMediaFiles().get(1).getFilePath())
                        .centerCrop()
                        .into(historyPostMultiViewHolder.imgHistoryPostPhoto2);
                Glide.with(mContext)
                        .load(mPostList.get(position).getMediaFiles().get(2).getFilePath())
                        .centerCrop()
                        .into(historyPostMultiViewHolder.imgHistoryPostPhoto3);
            }
            // With exactly two files the third slot is loaded with null, so a recycled row does
            // not keep the third photo of the post it showed before.
            if(coverCount == 2){
                Glide.with(mContext)
                        .load(mPostList.get(position).getMediaFiles().get(0).getFilePath())
                        .centerCrop()
                        .into(historyPostMultiViewHolder.imgHistoryPostPhoto1);
                Glide.with(mContext)
                        .load(mPostList.get(position).getMediaFiles().get(1).getFilePath())
                        .centerCrop()
                        .into(historyPostMultiViewHolder.imgHistoryPostPhoto2);
                Glide.with(mContext)
                        .load((String) null)
                        .into(historyPostMultiViewHolder.imgHistoryPostPhoto3);
            }
            if(coverCount == 1){
                Glide.with(mContext)
                        .load(mPostList.get(position).getMediaFiles().get(0).getFilePath())
                        .centerCrop()
                        .into(historyPostMultiViewHolder.imgHistoryPostPhoto1);
                Glide.with(mContext)
                        .load(mPostList.get(position).getMediaFiles().get(1).getFilePath())
                        .centerCrop()
                        .into(historyPostMultiViewHolder.imgHistoryPostPhoto2);
            }
            // Counts are turned into strings because setText with an int would be taken as a
            // string resource id.
            historyPostMultiViewHolder.numOfLove.setText(String.valueOf(mPostList.get(position).getLikeCount()));
            historyPostMultiViewHolder.numOfComment.setText(String.valueOf(mPostList.get(position).getCommentCount()));
        }else{
            HistoryPostSingleViewHolder postSingleViewHolder = (HistoryPostSingleViewHolder)holder;
            Glide.with(mContext)
                    .load(mPostList.get(position).getAuthor().getAvatar())
                    .centerCrop()
                    .into(postSingleViewHolder.imgUserHead);
            postSingleViewHolder.userName.setText(mPostList.get(position).getAuthor().getNickName());
            postSingleViewHolder.postDate.setText(mPostList.get(position).getDateCreatedDescription());
            //小于2张为单图
            if(mPostList.get(position).getMediaFiles() != null) {
                if(mPostList.get(position).getMediaFiles().size() >= 1){
                    Glide.with(mContext)
                            .load(mPostList.get(position).getMediaFiles().get(0).getFilePath())
                            .centerCrop()
                            .into(postSingleViewHolder.photoInPost);
                }else{
                    Glide.with(mContext)
                            .load((String) null)
                            .into(postSingleViewHolder.photoInPost);
                }
            }
            postSingleViewHolder.numOfLove.setText(String.valueOf(mPostList.get(position).getLikeCount()));
            postSingleViewHolder.numOfComment.setText(String.valueOf(mPostList.get(position).getCommentCount()));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // More than one media file selects the multi layout: 0 or 1 file gives the single row, 2
        // or more the multi row.
        return (mPostList.get(position).getMediaFiles().size() > 1 ?
                TYPE_MULTI_IMG : TYPE_SINGLE_IMG);
    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }

    /**
     * Replaces the list instead of appending, then redraws every row, so a refresh never
     * duplicates posts.
     */
    public void addDatas(List<Post> postList){
        mPostList.clear();
        mPostList.addAll(postList);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once; both listeners read getLayoutPosition at click time, so a
     * recycled holder acts on the post it currently shows rather than the one it was created for.
     */
    private class HistoryPostMultiViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imgUserHead;
        TextView userName;
        TextView postDate;
        ImageView deletePost;
        RoundedImageView imgHistoryPostPhoto1;
        RoundedImageView imgHistoryPostPhoto2;
        RoundedImageView imgHistoryPostPhoto3;
        TextView numOfLove;
        TextView numOfComment;

        public HistoryPostMultiViewHolder(View itemView) {
            super(itemView);
            imgUserHead = (CircleImageView)itemView.findViewById(R.id.img_post_userhead);
            userName = (TextView)itemView.findViewById(R.id.tv_author_name);
            postDate = (TextView)itemView.findViewById(R.id.tv_post_date);
            deletePost = (ImageView)itemView.findViewById(R.id.btn_delete_post);
            imgHistoryPostPhoto1 = (RoundedImageView)itemView.findViewById(R.id.img_history_post_photo1);
            imgHistoryPostPhoto2 = (RoundedImageView)itemView.findViewById(R.id.img_history_post_photo2);
            imgHistoryPostPhoto3 = (RoundedImageView)itemView.findViewById(R.id.img_history_post_photo3);
            numOfLove = (TextView)itemView.findViewById(R.id.tv_num_of_love);
            numOfComment = (TextView)itemView.findViewById(R.id.tv_num_of_comment);
            deletePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHistoryPostOperate1(getLayoutPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The post id travels as a long extra under the key postID.
                    long postID = mPostList.get(getLayoutPosition()).getID();
                    Intent intent = new Intent(mContext,PostDetailActivity.class);
                    intent.putExtra("postID",postID);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Same wiring as the multi holder, but with one photo view instead of three.
     */
    private class HistoryPostSingleViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imgUserHead;
        TextView userName;
        TextView postDate;
        ImageView deletePost;
        ImageView photoInPost;
        TextView numOfLove;
        TextView numOfComment;

        public HistoryPostSingleViewHolder(View itemView) {
            super(itemView);
            imgUserHead = (CircleImageView)itemView.findViewById(R.id.img_post_userhead);
            userName = (TextView)itemView.findViewById(R.id.tv_author_name);
            postDate = (TextView)itemView.findViewById(R.id.tv_post_date);
            deletePost = (ImageView)itemView.findViewById(R.id.btn_delete_post);
            photoInPost = (ImageView)itemView.findViewById(R.id.img_photo_in_post);
            numOfLove = (TextView)itemView.findViewById(R.id.tv_num_of_love);
            numOfComment = (TextView)itemView.findViewById(R.id.tv_num_of_comment);
            deletePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHistoryPostOperate1(getLayoutPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long postID = mPostList.get(getLayoutPosition()).getID();
                    Intent intent = new Intent(mContext,PostDetailActivity.class);
                    intent.putExtra("postID",postID);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds a chooser from dialog_history_operate: Delete opens the confirm dialog and then
     * dismisses this one, Cancel only dismisses it; touches outside do not close it. position is
     * final so the listeners can capture it.
     */
    private void showHistoryPostOperate1(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle("选择操作");
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_history_operate,null);
        final TextView delete = (TextView)view.findViewById(R.id.btn_delete_post);
        final TextView cancel = (TextView)view.findViewById(R.id.btn_cancel_operate);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On the positive button the post id is read from mPostList using the position captured when
     * the chooser opened, and sent to PostApi.deletePost; the row is not removed locally.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除这个帖子吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPostApi.deletePost(mPostList.get(position).getID(), new WebAccessResponseWrapper() {
                    @Override
                    public void OnSuccess() {

                        ToastUtils.showShort(mContext.getApplicationContext(),"删除成功");
                        // The list is reloaded from the server instead of removing the row, so
                        // positions and counts come from the refreshed result.
                        initHistoryPost();
                    }

                    @Override
                    public void OnFailure() {
                        ToastUtils.showShort(mContext.getApplicationContext(),"删除失败，请重试");
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void initHistoryPost(){
        // Fetches posts for the id of the user held by UserDao; a null result leaves the current
        // rows unchanged, and a failure only shows a toast.
        mBUUserApi.getUserAllPosts(mUserdao.getUserInfo().getId(), 10, 0, new WebAccessResponseWrapper<List<Post>>() {
            @Override
            public void OnSuccess() {
                if(getData() != null){
                    //刷新帖子列表
                    addDatas(getData());
                }
            }

            @Override
            public void OnFailure() {
                ToastUtils.showShort(mContext.getApplicationContext(),"刷新失败，请重试");
            }
        });
    }
}
