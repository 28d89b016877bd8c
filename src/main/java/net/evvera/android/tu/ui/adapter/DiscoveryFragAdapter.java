/*
 * Feeds the discovery screen's RecyclerView from a list of ModuleParams, one row per item. Each
 * item's DisplayType picks both the row layout and the bind method: 0 is a sliding banner, 1 is a
 * single clickable banner image, and 50 and 60 are a hot topic or hot tag section with up to six
 * cover images. Rows arrive through addDatas, which replaces the list, or addDataItem, which
 * appends one. Banner clicks go through chooseSkipWay, which maps a Content's forward type to an
 * activity launch. The slider banner first checks the login state held by the shared UserDao and
 * sends a signed-out user to the login screen.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Content;
import net.evvera.android.tu.model.ModuleParams;
import net.evvera.android.tu.ui.activity.AllTagTopicActivity;
import net.evvera.android.tu.ui.activity.LoginActivity;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.ui.activity.UserPageActivity;
import net.evvera.android.tu.ui.activity.WebViewActivity;

public class DiscoveryFragAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Set to false after the first type-0 row is bound, so slides are added to a SliderLayout only
     * once in the adapter's lifetime. Later binds of a type-0 row leave the slider as it is.
     */
    private boolean isFirst = true;

    /**
     * Backing list owned by the adapter; the caller's elements are copied into it, and the
     * caller's list object is not kept.
     */
    private List<ModuleParams> datas = new ArrayList<>();

    private LayoutInflater mInflater;

    private UserDao mUserDao = UserDaoImpl.getInstance();

    public DiscoveryFragAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces rather than appends: it clears the list, adds all new items, then refreshes
     * everything. Passing an empty list empties the screen.
     */
    public void addDatas(List<ModuleParams> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends one row and announces only that insertion at index size - 1. For example, a list of
     * 3 grows to 4 and position 3 is reported as inserted.
     */
    public void addDataItem(ModuleParams data) {
        datas.add(data);
        notifyItemInserted(datas.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The raw DisplayType doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // must switch on the same values.
        return datas.get(position).DisplayType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0:
                holder = new AD1ViewHolder(mInflater.inflate(R.layout.item_advertisement1, parent, false));
                break;

            case 1:
                holder = new AD2ViewHolder(mInflater.inflate(R.layout.item_advertisement2, parent, false));
                break;

            // Values 50 and 60 share one layout and one holder class. The section title set at
            // bind time is the only thing that tells them apart.
            case 50:
                holder = new CommonFragViewHolder(mInflater.inflate(R.layout.section_hot_tag_or_topic2, parent, false));
                break;

            case 60:
                holder = new CommonFragViewHolder(mInflater.inflate(R.layout.section_hot_tag_or_topic2, parent, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 50 binds as a topic row (isTag false) and 60 as a tag row (isTag true).
        switch (getItemViewType(position)) {
            case 0:
                bindAD1ViewHolder(holder, position);
                break;
            case 1:
                bindAD2ViewHolder(holder, position);
                break;
            case 50:
                bindTagTopicList1ViewHolder(holder, position, false);
                break;
            case 60:
                bindTagTopicList1ViewHolder(holder, position, true);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    
    /**
     * Holder for DisplayType 0. bindAD1ViewHolder fills its SliderLayout only once.
     */
    private class AD1ViewHolder extends RecyclerView.ViewHolder {

        SliderLayout sliderLayout;

        public AD1ViewHolder(View itemView) {
            super(itemView);
            sliderLayout = (SliderLayout) itemView.findViewById(R.id.ad1_slider);
        }
    }

    private class AD2ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ad2Bg;

        public AD2ViewHolder(View itemView) {
            super(itemView);
            ad2Bg = (ImageView) itemView.findViewById(R.id.img_ad2_bg);

            // The listener is set once per holder and reads the row at click time through
            // getLayoutPosition, so a recycled holder opens the row it currently shows. Only the
            // first Content_2 entry is used.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModuleParams data = datas.get(getLayoutPosition());
                    // 广告跳转
                    chooseSkipWay(data.Content_2.get(0));
                }
            });
        }
    }

    /**
     * 条目包含：
     * Section,tag/topic title,user number,a sketch of all posts
     */
    public class CommonFragViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_go_tag_or_topic_list)
        RelativeLayout btnGoTagOrTopicList;
        @Bind(R.id.tv_section_title)
        TextView tvSectionTitle;
        @Bind(R.id.tv_tag_or_topic_title)
        TextView tvTagOrTopicTitle;
        @Bind(R.id.tv_num_of_user)
        TextView tvNumOfUser;
        @Bind(R.id.img_hot_tag_topic_cover1)
        RoundedImageView imgHotTagTopicCover1;
        @Bind(R.id.img_hot_tag_topic_cover2)
        RoundedImageView imgHotTagTopicCover2;
        @Bind(R.id.img_hot_tag_topic_cover3)
        RoundedImageView imgHotTagTopicCover3;
        @Bind(R.id.img_hot_tag_topic_cover4)
        RoundedImageView imgHotTagTopicCover4;
        @Bind(R.id.img_hot_tag_topic_cover5)
        RoundedImageView imgHotTagTopicCover5;
        @Bind(R.id.img_hot_tag_topic_cover6)
        RoundedImageView imgHotTagTopicCover6;

        /**
         * Holds the six cover views in order 1 to 6, so the bind code can address them by the same
         * index j used for coverImgPathList and postIdList.
         */
        public List<RoundedImageView> coverImgList = new ArrayList<>(6);

        public CommonFragViewHolder(View itemView) {
            super(itemView);
            // Must run before the adds below, because it sets the fields that are copied into
            // coverImgList; in the other order the list would hold nulls.
            ButterKnife.bind(this, itemView);
            coverImgList.add(imgHotTagTopicCover1);
            coverImgList.add(imgHotTagTopicCover2);
            coverImgList.add(imgHotTagTopicCover3);
            coverImgList.add(imgHotTagTopicCover4);
            coverImgList.add(imgHotTagTopicCover5);
            coverImgList.add(imgHotTagTopicCover6);
        }

    }

    private void bindAD1ViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFirst) {
            AD1ViewHolder ad1ViewHolder = (AD1ViewHolder) holder;

            // Each Content_2 entry becomes one slide, showing its image path center-cropped and
            // handling its own click.
            int contentNum = datas.get(position).Content_2.size();

            for (int i = 0 ; i < contentNum;  ++i) {
                final Content content = datas.get(position).Content_2.get(i);
                TextSliderView textSliderView = new TextSliderView(mContext);
                textSliderView.image(content.getImagePath())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // 跳转
                                if(content.isCanForward()) {
                                    // Signed in means both stored user info and a non-empty
                                    // cookie. If either is missing, the login screen is started
                                    // and the context is cast to Activity and finished, so this
                                    // path needs an Activity context.
                                    if (content.isForwardNeedSignin()) {
                                        // 需要登录
                                        if (mUserDao.getUserInfo() == null ||
                                                TextUtils.isEmpty(mUserDao.getCookie())) {
                                            // 没有登录-去登录
                                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                            ((Activity) mContext).finish();
                                        } else {
                                            chooseSkipWay(content);
                                        }
                                    } else {
                                        // 不需要登录
                                        chooseSkipWay(content);
                                    }
                                }

                            }
                        });
                ad1ViewHolder.sliderLayout.addSlider(textSliderView);
            }

            isFirst = false;
        }
    }

    private void bindAD2ViewHolder(RecyclerView.ViewHolder holder, int position) {
        AD2ViewHolder ad2ViewHolder = (AD2ViewHolder) holder;
        // Only the first Content_2 entry is shown, loaded by Glide into the background view. The
        // click for that same entry is set in AD2ViewHolder.
        Glide.with(mContext).load(datas.get(position).Content_2.get(0).getImagePath())
                .into(ad2ViewHolder.ad2Bg);
    }

    private void bindTagTopicList1ViewHolder(RecyclerView.ViewHolder holder, int position, boolean isTag) {
        CommonFragViewHolder commonFragViewHolder = (CommonFragViewHolder) holder;
        final ModuleParams params = datas.get(position);
        // isTag true (view type 60) gives the hot tags title; false (view type 50) gives the hot
        // topics title.
        if (isTag == true) {
            commonFragViewHolder.tvSectionTitle.setText("热门标签");
        } else {
            commonFragViewHolder.tvSectionTitle.setText("热门话题");
        }

        // 根据params填充
        commonFragViewHolder.tvTagOrTopicTitle.setText(params.tagOrTopicTitle);
        // numOfJoinIn is boxed and formatted with %s, so a value of 12 shows as "12 人参与" (12
        // people joined).
        commonFragViewHolder.tvNumOfUser.setText(String.format("%s 人参与", Integer.valueOf(params.numOfJoinIn)));

        // Made final so the click listener can capture it. chooseSkipWay uses the same two keys
        // for forward types 8 and 10.
        final String extraKey = isTag ? "tagPage" : "topicPage";
        commonFragViewHolder.btnGoTagOrTopicList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到对应的标签墙
                Intent intent = new Intent(mContext , AllTagTopicActivity.class);
                // The extra key is "tagPage" for tag rows and "topicPage" for topic rows.
                intent.putExtra(extraKey , params.topicOrTagId);
                mContext.startActivity(intent);
            }
        });




        // The holder has exactly six cover views, so more than six paths would overrun
        // coverImgList. With fewer paths, the remaining covers are cleared below.
        int size = params.coverImgPathList.size();
        // For example, with 4 paths the covers at indexes 4 and 5 lose both image and click
        // listener, so a recycled holder shows none of a previous row's covers there.
        for (int k = size; k < commonFragViewHolder.coverImgList.size(); ++k) {
            RoundedImageView unusedCover = commonFragViewHolder.coverImgList.get(k);
            unusedCover.setImageDrawable(null);
            unusedCover.setOnClickListener(null);
        }
        for (int j = 0; j < size; ++j) {

            // Fixes this iteration's index, so each listener opens the post at its own position.
            // postIdList needs at least as many entries as coverImgPathList.
            final int index = j;

            RoundedImageView imageView = commonFragViewHolder.coverImgList.get(j);
            Glide
                    .with(mContext)
                    .load(params.coverImgPathList.get(j))
                    .into(imageView);

            // 设置跳转对应的文章
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到对应文章的详情界面
                    Intent intent = new Intent(mContext , PostDetailActivity.class);
                    intent.putExtra("postID" , params.postIdList.get(index));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 跳转的五种选择：文章详情、用户主页、网页、标签墙、话题墙
     */
    private void chooseSkipWay(final Content content) {
        // Forward types 2, 3, 8 and 10 pass the forward id through Long.valueOf as the extra; type
        // 4 passes the URL; any other type does nothing. For example, type 3 with id 42 starts
        // UserPageActivity with userID 42.
        switch (content.getForwardType()) {

            case 2:
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("postID", Long.valueOf(content.getForwardParameters().getId()));
                mContext.startActivity(intent);
                break;

            case 3:
                Intent intent1 = new Intent(mContext ,UserPageActivity.class);
                intent1.putExtra("userID" ,Long.valueOf(content.getForwardParameters().getId()));
                mContext.startActivity(intent1);
                break;
            case 4:
                Intent intent2 = new Intent(mContext , WebViewActivity.class);
                intent2.putExtra("url" ,content.getForwardParameters().getUrl());
                mContext.startActivity(intent2);
                break;

            case 8:
                Intent intent3 = new Intent(mContext , AllTagTopicActivity.class);
                intent3.putExtra("tagPage" ,Long.valueOf(content.getForwardParameters().getId()));
                mContext.startActivity(intent3);
                break;

            case 10:
                Intent intent4 = new Intent(mContext , AllTagTopicActivity.class);
                intent4.putExtra("topicPage", Long.valueOf(content.getForwardParameters().getId()));
                mContext.startActivity(intent4);
                break;

        }
    }
}
