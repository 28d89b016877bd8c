/*
 * Lists circles from the Bmob backend, each with its name, icon, newest article title, today's
 * article count and a join or exit button. Every bind issues two asynchronous CircleService
 * queries and posts their results to the UI thread through the Activity, so the constructor's
 * context must be an Activity. The holder's tvDesc tag carries the bound circle id, and both
 * callbacks write only when it still matches, so results for a circle whose holder has been reused
 * are dropped. Row taps go to ItemClickListener, and button taps go to IconClickListener with the
 * current join state.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.CircleService;
import net.evvera.android.tu.bmob_service.impl.CircleServiceImpl;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.CircleViewHolder> {

    private Context mContext;

    //该CircleAdapter使用的数据集
    private List<Circle> datas = new ArrayList<>();

    /**
     * Shared service instance used for both per-row queries.
     */
    private CircleService circleService = CircleServiceImpl.getInstance();

    private ItemClickListener itemClickListener;
    private IconClickListener iconClickListener;


    private final int[] ICON = {R.drawable.ic_circle_plane_42dp, R.drawable.ic_circle_food_42dp,
            R.drawable.ic_circle_book_42dp, R.drawable.ic_circle_health_42dp,
            R.drawable.ic_circle_trend_42dp, R.drawable.ic_circle_entertainment_42dp};
    private final String[] TITLE = {"旅行", "美食", "书籍", "健康", "潮流", "文娱"};
    private final String[] DESCRIPTION = {"旅行", "美食", "书籍", "健康", "潮流", "文娱"};

    /**
     * Fetched once in the constructor. The join check dereferences it, so a logged-in user is
     * required whenever a circle has JoinedPeople entries.
     */
    private _User currentUser;


    public CircleAdapter(Context context , ItemClickListener itemClickListener,IconClickListener iconClickListener) {
        this.mContext = context;
        this.itemClickListener = itemClickListener;
        this.iconClickListener = iconClickListener;
        currentUser = BmobUser.getCurrentUser(context.getApplicationContext(),_User.class);
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(final CircleViewHolder holder, final int position) {
        final Circle data = datas.get(position);
        final String circleId = data.getObjectId();
        // Set before the queries start so their callbacks can tell whether this holder still shows
        // the same circle.
        holder.tvDesc.setTag(circleId);

        //设置圈子最新一条文章的标题
        circleService.getNewestArticle(mContext, data.getObjectId(), new BmobDataWrapper.HasDataWrapper<CircleArticle>() {
            @Override
            public void onSuccess(final CircleArticle data) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null object id can never match, so such rows never get a title from
                        // the query.
                        if (circleId != null && circleId.equals(holder.tvDesc.getTag())) {
                            holder.tvDesc.setText(data.Title);
                        }
                    }
                });

            }

            // Failures leave the text as it was.
            @Override
            public void onFailure(int code, final String msg) {

            }
        });
        holder.tvTitle.setText(data.Name);

        if (data.Icon != null) {
            Glide.with(mContext).load(data.Icon.getFileUrl(mContext)).centerCrop().into(holder.imgCircle);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(data);
            }
        });


        //设置圈子当天的文章总量
        circleService.getTodayCircles(mContext, data.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<CircleArticle>>() {
            @Override
            public void onSuccess(List<CircleArticle> datas) {
                final List<CircleArticle> data = datas;
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Compares against tvDesc's tag, the single per-holder marker, even though
                        // it writes tvTodayArticle.
                        if (circleId != null && circleId.equals(holder.tvDesc.getTag())) {
                            holder.tvTodayArticle.setText(String.valueOf(data.size()));
                        }
                    }
                });

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

        //设置圈子的加入情况
        int currentUserIsJoined = 0;
        if(datas.get(position).JoinedPeople!=null){
            int length = datas.get(position).JoinedPeople.size();
            for(int i = 0;i<length;i++){
                if(currentUser.getObjectId().equals(datas.get(position).JoinedPeople.get(i).userId)){
                    currentUserIsJoined = 1;
                    break;
                }
            }
        }
        // Copied into a final local so the click handler can capture the state computed for this
        // bind.
        final int finalState = currentUserIsJoined;
        holder.imgBtnAddDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClickListener.onClick(data, finalState);
            }
        });


        // Index 0 is the add icon and index 1 the exit icon, matching currentUserIsJoined.
        int resIDs[] = {R.drawable.ic_circle_add_btn_26dp, R.drawable.ic_circle_exit_btn_26dp};
        holder.imgBtnAddDelete.setImageDrawable(ContextCompat.getDrawable(mContext.getApplicationContext(), resIDs[currentUserIsJoined]));
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Replaces the whole list rather than appending, then redraws every row.
     */
    public void addDatas(List<Circle> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    class CircleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_circle)
        ImageView imgCircle;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_today_article)
        TextView tvTodayArticle;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.imgBtn_add_delete)
        ImageView imgBtnAddDelete;


        CircleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the circle of the tapped row.
     */
    public interface ItemClickListener {
        void onClick(Circle circle);
    }


    /**
     * state is 0 when the current user has not joined the circle and 1 when they have.
     */
    public interface IconClickListener {
        void onClick(Circle circle, int state);
    }

}
