/*
 * Drives a feed list whose rows are post cards, optionally preceded by one header row, both
 * described by the Section list handed to firstAddData. When that list holds more than one
 * section, section 0 supplies the header's view type and slider images and section 1 supplies the
 * feed's request data; with one section, it serves every row. firstAddData stores the sections,
 * rewinds pageIndex and replaces the cards with the first page from LayoutConfigService;
 * loadMoreData then appends later pages using the same pageIndex and notifies loadListener. The
 * one-row header offset is applied the same way in binding, counting, click handling and
 * insertion, so these must change together.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.model.PostCard;
import net.evvera.android.tu.model.Section;
import net.evvera.android.tu.service.LayoutConfigService;
import net.evvera.android.tu.service.PostApi;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.util.ToastUtils;

public class RecommendAdapter extends RecyclerView.Adapter{

    //推荐
    public static final int TYPE_RECOMMEND = 0;
    //关注
    public static final int TYPE_ATTENTION = 1;

    /**
     * Instances come from getInstance once per adapter; service fetches the feed pages and
     * mPostApi sends likes.
     */
    private LayoutConfigService service = LayoutConfigService.getInstance();
    private PostApi mPostApi = PostApi.getInstance();

    /**
     * Copy of the sections passed to firstAddData; its size decides whether row 0 is a header
     * (size > 1) and which section feeds the cards. It is empty until firstAddData runs, so
     * loadMoreData and binding expect that call first.
     */
    private List<Section> sectionList = new ArrayList<>();
    /**
     * Cards shown in the feed, in display order; row i shows index i, or index i - 1 when a header
     * row exists.
     */
    private List<PostCard> mLoadDatas = new ArrayList<>();

    /**
     * TYPE_RECOMMEND or TYPE_ATTENTION; picks which service call firstAddData and loadMoreData
     * make, and any other value makes both of them do nothing.
     */
    private int type;

    private Context mContext;
    private LayoutInflater mInflater;

    private int pageSize = 10;
    /**
     * Paging argument sent with each request: starts at 0 and grows by 10 after each page whose
     * data is non-null, so 0, then 10, then 20; a failed or empty response leaves it unchanged and
     * the same page is asked for again.
     */
    private int pageIndex = 0;
    private int loadCount = 0;
    /**
     * Makes the slider get filled once; without it every rebind of position 0 would append the
     * same slides again. firstAddData and a newly created header holder reset it.
     */
    private boolean isFirst = true;

    //加载完成的回调
    private loadListener listener;

    /**
     * Filled only by the Posts overload of firstAddData.
     */
    private List<Posts> list = new ArrayList<>();

    /**
     * The context is kept for Glide loads, toasts and starting the detail screen, as well as for
     * building the inflater.
     */
    public RecommendAdapter(Context context,int type){
        this.type = type;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder types follow getItemViewType: 0 is the slider header, 1 the second ad layout and
        // 11 a single post card; any other view type leaves holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 0:
               holder = new AD1ViewHolder(mInflater.inflate(R.layout.item_advertisement1,parent,false));
                // A new header holder starts with an empty slider, so the flag is set back to let
                // the next bind at position 0 fill it.
                isFirst = true;
                break;
            case 1:
                holder = new AD2ViewHolder(mInflater.inflate(R.layout.item_advertisement2,parent,false));
                break;
            case 11:
                holder = new PostList1ViewHolder(mInflater.inflate(R.layout.item_waterfall_single,parent,false));
                break;
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {



        // The type is looked up from the position, so it always agrees with getItemViewType for
        // the current sections.
        switch (getItemViewType(position)){
            case 0:
                if (isFirst){
                    ((AD1ViewHolder)holder).sliderLayout.removeAllSliders();
                    // 加载第一个广告的多张图片
                    int count = sectionList.get(0).getContent().size();
                    // One slide per content entry of section 0, in list order; each slide's click
                    // shows that entry's forward URL as a toast.
                    for (int i = 0;i<count;i++){
                        // Declared final so the anonymous click listener can capture this entry's
                        // URL.
                        final String url = sectionList.get(0).getContent().get(i).getForwardParameters().getUrl();
                        TextSliderView textSliderView = new TextSliderView(mContext);
                        textSliderView.image(sectionList.get(0).getContent().get(i).getImagePath())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {

                                        ToastUtils.showShort(mContext,url);
                                    }
                                });

                        ((AD1ViewHolder)holder).sliderLayout.addSlider(textSliderView);
                    }

                    //只执行一次
                    isFirst = false;
                }

                break;
            case 1:

                final AD2ViewHolder mAD2ViewHolder = (AD2ViewHolder)holder;

                break;
            case 11:

                PostList1ViewHolder  mPostList1ViewHolder = (PostList1ViewHolder)holder;
                // Holders are recycled, so the like icon is reset to the drawable captured at
                // creation before this card is shown; otherwise a pink icon from an earlier card
                // would carry over.
                mPostList1ViewHolder.btnLike.setImageDrawable(mPostList1ViewHolder.likeDefault);
                // With no cards loaded the card row is left as it is. Example: with a header and
                // 10 cards there are 11 rows, and row 3 shows mLoadDatas[2].
                if (mLoadDatas.size()>0){
                    // 判断sectionList中是否有两个布局，来控制需要数据的实际位置
                    if (sectionList.size()>1){
                        // 有ad1，postlist的position会后移一位
                        PostCard card = mLoadDatas.get(position-1);
                        // The tag records which card this holder now shows; the like callback
                        // compares it to tell whether the holder was rebound while its request was
                        // pending.
                        mPostList1ViewHolder.btnLike.setTag(card);
                        //设置帖子封面
                        if (card.getContent().getCoverMedia() != null){
                            String coverMediaPath = card.getContent().getCoverMedia().getFilePath();
                            if (!TextUtils.isEmpty(coverMediaPath)){
                                // The cover loads only for a non-empty path, cropped by Glide to
                                // fill the cover view.
                                Glide.with(mContext).load(coverMediaPath).centerCrop().into(mPostList1ViewHolder.postCover);
                            }
                        }


                        //设置帖主头像和名字
                        String ownerHeadPath = card.getContent().getAuthor().getAvatar();
                        String ownerName = card.getContent().getAuthor().getNickName();
                        //设置帖子封面上有几张图片
                        mPostList1ViewHolder.mediaCount.setText(String.valueOf(card.getContent().getMediaCount()));

                        if (!TextUtils.isEmpty(ownerHeadPath)){
                            Glide.with(mContext).load(ownerHeadPath).centerCrop().into(mPostList1ViewHolder.postOwnerHead);
                        }
                        if (!TextUtils.isEmpty(ownerName)){
                            mPostList1ViewHolder.postOwnerName.setText(ownerName);
                        }
                        //设置帖子的浏览量
                        mPostList1ViewHolder.postPageView.setText(String.valueOf(card.getContent().getViewCount()));

                    }else {
                        //只有postlist,position和数据的位置保持一致

                        PostCard card = mLoadDatas.get(position);
                        mPostList1ViewHolder.btnLike.setTag(card);
                        // A card whose content is null gets only its tag and the reset like icon.
                        if (card.getContent() != null){
                            //设置帖子封面
                            if (card.getContent().getCoverMedia() != null){
                                String coverMediaPath = card.getContent().getCoverMedia().getFilePath();
                                if (!TextUtils.isEmpty(coverMediaPath)){
                                    Glide.with(mContext).load(coverMediaPath).centerCrop().into(mPostList1ViewHolder.postCover);
                                }
                            }

                            if (card.getContent() != null){
                                if (card.getContent().getAuthor() != null){
                                    //设置帖主头像和名字
                                    String ownerHeadPath = card.getContent().getAuthor().getAvatar();
                                    String ownerName = card.getContent().getAuthor().getNickName();
                                    if (!TextUtils.isEmpty(ownerHeadPath)){
                                        Glide.with(mContext).load(ownerHeadPath).centerCrop().into(mPostList1ViewHolder.postOwnerHead);
                                    }
                                    if (!TextUtils.isEmpty(ownerName)){
                                        mPostList1ViewHolder.postOwnerName.setText(ownerName);
                                    }
                                }
                                //设置帖子的浏览量
                                mPostList1ViewHolder.postPageView.setText(String.valueOf(card.getContent().getViewCount()));

                                //设置帖子封面上有几张图片
                                mPostList1ViewHolder.mediaCount.setText(String.valueOf(card.getContent().getMediaCount()));
                            }

                        }
                    }
                }

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Example: sections [slider type 0, list type 11] make row 0 type 0 and rows 1 onward type
        // 11; a single section gives every row its type; no sections fall back to the adapter
        // default of 0.
        if (sectionList.size() > 1) {
            if (position == 0){
                return sectionList.get(0).getDisplayType();
            }else {
                return sectionList.get(1).getDisplayType();
            }

        }else if (sectionList.size() == 1){
            return sectionList.get(0).getDisplayType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts the loaded cards plus the header row when present.
        return mLoadDatas.size() + (sectionList.size() > 1 ? 1 : 0);
    }

    /**
     * Resets the feed for a new section list and filter: sections are replaced, pageIndex rewound
     * to 0 and isFirst set so the slider refills, then the first 10 cards are requested. Cards
     * already shown stay until the response arrives and are then replaced wholesale.
     */
    public void firstAddData(final List<Section> sectionList, String filterValue){
        this.sectionList.clear();
        pageIndex = 0;
        isFirst = true;
        this.sectionList.addAll(sectionList);


        //发现-PostList的位置
        int PostListpositon = 0;
        // The feed's section is index 1 when section 0 is the header, otherwise index 0; an empty
        // section list makes the get below throw IndexOutOfBoundsException.
        if (this.sectionList.size() > 1) {
            PostListpositon = 1;
        }

        // The recommend feed is requested by the section's content URI and the following feed by
        // the section's display type; both ask for 10 cards with pageIndex as the paging argument.
        switch (type){
            case TYPE_RECOMMEND:
                //加载第一页数据
                service.getRecommandPosts(sectionList.get(PostListpositon).getContentRequestURI(), 10, pageIndex, filterValue, new WebAccessResponseWrapper<List<PostCard>>() {
                    @Override
                    public void OnSuccess() {

                        // A null body leaves the cards and pageIndex unchanged.
                        if (getData() != null){
                            pageIndex += 10;
                            // Clearing before adding makes this a replacement, and
                            // notifyDataSetChanged redraws every row, header included.
                            mLoadDatas.clear();
                            mLoadDatas.addAll(getData());
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void OnFailure() {
                        // The previous cards stay on screen and the service's message is shown.
                        ToastUtils.showShort(mContext,getMessage());
                    }
                });
                break;
            case TYPE_ATTENTION:
                service.getFollowingUserPosts(10, pageIndex, filterValue, sectionList.get(PostListpositon).getDisplayType(), new WebAccessResponseWrapper<List<PostCard>>() {
                    @Override
                    public void OnSuccess() {

                        if (getData() != null){
                            pageIndex += 10;
                            mLoadDatas.clear();
                            mLoadDatas.addAll(getData());
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void OnFailure() {

                    }
                });
                break;
        }

    }

    public void firstAddData(List<Posts> list){

        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Requests the page after those already loaded and appends it. The recommend branch reads the
     * sections stored by firstAddData and sends pageSize; the following branch reads the
     * sectionList argument and always asks for 10. Both decide the header offset from the stored
     * sections.
     */
    public void loadMoreData(final List<Section> sectionList, final int pageSize, String filterValue){
        //发现-PostList的位置
        int PostListpositon = 0;
        if (this.sectionList.size() > 1) {
            PostListpositon = 1;
        }

        switch (type){
            case TYPE_RECOMMEND:
                service.getRecommandPosts(this.sectionList.get(PostListpositon).getContentRequestURI(),
                        pageSize, this.pageIndex,
                        filterValue,
                        new WebAccessResponseWrapper<List<PostCard>>() {
                            @Override
                            public void OnSuccess() {

                                // 获取到数据之后
                                if (getData() != null){
                                    // start is taken before addAll so it points at the first new
                                    // row. Example: header plus 10 cards gives start 11, and 10
                                    // new cards fill rows 11 to 20.
                                    int start = mLoadDatas.size() + (RecommendAdapter.this.sectionList.size() > 1 ? 1 : 0);
                                    //追加到列表
                                    mLoadDatas.addAll(getData());
                                    // Inserted after the cards already shown, offset by the
                                    // header row when present.
                                    notifyItemRangeInserted(start, getData().size());
                                    //更新页码，然后通知服务器返回下一页的数据
                                    pageIndex += 10;
                                    // This branch calls the listener without a null check, so
                                    // setLoadListener must run before a page arrives.
                                    listener.onLoadFinished();
                                }
                            }

                            @Override
                            public void OnFailure() {
                                ToastUtils.showShort(mContext,getMessage());
                            }
                        });
                break;
            case TYPE_ATTENTION:
                // This branch redraws all rows instead of inserting a range, and calls the
                // listener only when one is set.
                service.getFollowingUserPosts(10, pageIndex, filterValue, sectionList.get(PostListpositon).getDisplayType(), new WebAccessResponseWrapper<List<PostCard>>() {
                    @Override
                    public void OnSuccess() {

                        if (getData() != null){
                            // The following feed appends the cards to the earlier pages.
                            pageIndex += 10;
                            mLoadDatas.addAll(getData());
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onLoadFinished();
                            }
                        }
                    }

                    @Override
                    public void OnFailure() {

                    }
                });
                break;
        }
    }
    /**
     * Card row whose views are looked up once per holder; both click handlers resolve the card
     * from the holder's current layout position with the same header offset used in binding.
     */
    private class PostList1ViewHolder extends RecyclerView.ViewHolder {
        TextView mediaCount;
        ImageView postCover;
        ImageView postOwnerHead;
        TextView postOwnerName;
        TextView postPageView;
        ImageView btnLike;
        Drawable likeDefault;


        public PostList1ViewHolder(View itemView) {
            super(itemView);
            mediaCount = (TextView) itemView.findViewById(R.id.tv_photo_num_of_post);
            postCover = (ImageView) itemView.findViewById(R.id.img_post_cover);
            postOwnerHead = (ImageView) itemView.findViewById(R.id.img_post_owner_head);
            postOwnerName = (TextView) itemView.findViewById(R.id.tv_post_owner_name);
            postPageView = (TextView) itemView.findViewById(R.id.tv_score);
            btnLike = (ImageView) itemView.findViewById(R.id.btn_water_fall_single_like);
            // Keeps the layout's initial like drawable so binding can restore it on recycled
            // holders.
            likeDefault = btnLike.getDrawable();

            //点赞
            btnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final PostCard card;
                    if (sectionList.size() >1){
                        // Example: with a header, the row at layout position 4 maps to
                        // mLoadDatas[3].
                        card = mLoadDatas.get(getLayoutPosition()-1);
                    }else {
                        card = mLoadDatas.get(getLayoutPosition());
                    }

                    // The like is sent by the card's content ID, and the icon turns pink only
                    // after the server reports success.
                    mPostApi.like(card.getContent().getID(), new WebAccessResponseWrapper<String>() {
                        @Override
                        public void OnSuccess() {
                            // The tag check drops the result if the holder was rebound to another
                            // card before the reply came, so the pink icon lands only on the liked
                            // card.
                            if (btnLike.getTag() == card) {
                                btnLike.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_post_like_pink));
                            }
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(mContext,getMessage());
                        }
                    });
                }
            });



            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PostCard card;
                    if (sectionList.size() >1){
                        card = mLoadDatas.get(getLayoutPosition()-1);
                    }else {
                        card = mLoadDatas.get(getLayoutPosition());
                    }
                    // Only forward type 2 opens the post detail screen, passing the forward id
                    // through Long.valueOf as the postID extra; other forward types do nothing on
                    // tap.
                    switch (card.getForwardType()){
                        case 2:
                            final Intent intent = new Intent(mContext, PostDetailActivity.class);
                            intent.putExtra("postID",Long.valueOf(card.getForwardParameters().getId()));
                            mContext.startActivity(intent);
                            break;
                    }

                }
            });

        }
    }

    private class LoadMoreViewHolder extends RecyclerView.ViewHolder{

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

        }
    }

    private class AD1ViewHolder extends RecyclerView.ViewHolder {
        SliderLayout sliderLayout;
        public AD1ViewHolder(View itemView) {
            super(itemView);
            // Slider that the position-0 binding fills from section 0's content.
            sliderLayout = (SliderLayout) itemView.findViewById(R.id.ad1_slider);
        }
    }

    private class AD2ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ad2bg;
        public AD2ViewHolder(View itemView) {
            super(itemView);
            ad2bg = (ImageView) itemView.findViewById(R.id.img_ad2_bg);
        }
    }

    // 加载多少数据后的回调接口
    public interface loadListener {
        /**
         * Called after a page has been appended and pageIndex advanced.
         */
        void onLoadFinished();
    }

    /**
     * The listener receives onLoadFinished after each page loadMoreData appends; firstAddData does
     * not call it.
     */
    public void setLoadListener(loadListener listener){
        this.listener = listener;
    }

}
