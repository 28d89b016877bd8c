/*
 * Shows posts fetched from Bmob as cards, appending each batch passed to loadDatas and redrawing
 * the whole list. Each bind fills the avatar, author name and view count from the Posts object at
 * once, then starts a Bmob query for the MediaFile objects in the post's Images relation to set
 * the cover and image count when the reply comes. The holder remembers which post it was bound to,
 * so a late reply for an earlier post is dropped. Tapping a card opens PostDetailActivity with the
 * post's objectId.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.util.ToastUtils;

public class RecommendAdapter1 extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private List<Posts> list = new ArrayList<>();
    private Context context;
    public RecommendAdapter1(Context context){
        inflater =LayoutInflater.from(context);
        this.context = context;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_waterfall_single,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder= (ViewHolder) holder;

        // Avatar is optional; without it the recycled view's previous image is cleared.
        if(list.get(position).Author.avatar!=null) {
            Glide.with(context).load(list.get(position).Author.avatar.getFileUrl(context)).centerCrop().into(viewHolder.postOwnerHead);
        } else {
            Glide.clear(viewHolder.postOwnerHead);
            viewHolder.postOwnerHead.setImageDrawable(null);
        }
        //默认加载一张封面图片
        final Posts boundPost = list.get(position);
        // Recorded before the query starts; the query callback compares against it.
        viewHolder.boundPost = boundPost;
        BmobQuery<MediaFile> queryFile = new BmobQuery<>();
        // Selects the MediaFile objects linked to this post through its Images relation; one query
        // runs per bind, including rebinds of the same row.
        queryFile.addWhereRelatedTo("Images", new BmobPointer(list.get(position)));
        queryFile.findObjects(context, new FindListener<MediaFile>() {
            // The first file in the reply becomes the cover and the count shown is the number of
            // files; with no files only the count, 0, is set.
            @Override
            public void onSuccess(List<MediaFile> list) {
                // The holder was rebound to another post while this query ran, so this reply must
                // not touch its views.
                if (viewHolder.boundPost != boundPost) {
                    return;
                }
                //设置封面图片
                if (list.size() > 0) {
                    //加载封面
                    Glide.with(context).load(list.get(0).Media.getFileUrl(context)).centerCrop()
                            .placeholder(R.color.colorLightGrey).centerCrop().into(viewHolder.postCover);
                }
                // 展示图片张数
                viewHolder.mediaCount.setText(String.valueOf(list.size()));
            }

            @Override
            public void onError(int i, String s) {
                // A failed query shows the Bmob error message and leaves the cover and count as
                // they were.
                ToastUtils.showShort(context, s);
            }
        });
        viewHolder.postOwnerName.setText(list.get(position).Author.getUsername());
        viewHolder.postPageView.setText(String.valueOf(list.get(position).Views));

        // Set on every bind so the click uses this bind's position; it replaces the empty listener
        // set in the holder's constructor.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("postID", list.get(position).getObjectId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Appends rather than replaces, so passing the same posts twice shows them twice.
     */
    public void loadDatas(List<Posts> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    // 相册画册
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mediaCount;
        ImageView postCover;
        ImageView postOwnerHead;
        TextView postOwnerName;
        TextView postPageView;
        /**
         * Post this holder was last bound to, read by the async cover callback to tell whether its
         * reply is still wanted.
         */
        Posts boundPost;
        public ViewHolder(View itemView) {
            super(itemView);
            mediaCount = (TextView) itemView.findViewById(R.id.tv_photo_num_of_post);
            postCover = (ImageView) itemView.findViewById(R.id.img_post_cover);
            postOwnerHead = (ImageView) itemView.findViewById(R.id.img_post_owner_head);
            postOwnerName = (TextView) itemView.findViewById(R.id.tv_post_owner_name);
            postPageView = (TextView) itemView.findViewById(R.id.tv_score);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }

}
