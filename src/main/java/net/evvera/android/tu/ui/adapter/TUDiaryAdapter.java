/*
 * Binds diary entries to RecyclerView rows in one of two layouts, a single-photo card or a
 * multi-photo grid, chosen per entry from how many images it holds. getItemViewType picks the
 * layout, onCreateViewHolder inflates it, and onBindViewHolder fills in the title, the date
 * slider, the images, the lock icon and the like and comment counts. Each bind also asks
 * UserService for the current user's babies, and on success posts back to the UI thread to set the
 * age text from the first baby's birthday. The entry list shared with BaseAdapter grows through
 * addMoreDatas or addEmptyDatas and is patched through refreshTargetData. Each of these ends with
 * the matching RecyclerView notify call, so positions stay in step with the list.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bmob.v3.BmobUser;

import java.text.ParseException;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.bmob_model.Baby;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.TUDiaryData;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.widget.TUSlider.TUSlider;

/**
 * Works on the context, datas, dataIndex and itemClickListener fields inherited from BaseAdapter,
 * which the constructor and the methods below set and read directly.
 */
public class TUDiaryAdapter extends BaseAdapter<TUDiaryData, BaseAdapter.BaseViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the two must stay in agreement.
     */
    private static final int PHOTO = 0;
    private static final int PHOTOS = 1;

    /**
     * One service instance per adapter, used on every bind to fetch the current user's babies.
     */
    private UserService userService = UserServiceImpl.getInstance();


    /**
     * The context is later cast to Activity for runOnUiThread, so callers must pass an Activity;
     * the recyclerView argument is not kept by this constructor.
     */
    public TUDiaryAdapter(Context context,
                          ItemClickListener<TUDiaryData> itemClickListener,
                          RecyclerView recyclerView){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position){
        // Only an entry with both posts and imgs set gets a photo type: imgs of size 3 gives
        // PHOTOS, while size 1 or 0 gives PHOTO. An entry lacking either falls back to
        // BaseAdapter's type.
        return datas.size()>0 && datas.get(position).posts!=null && datas.get(position).imgs!=null
                ?(datas.get(position).imgs.size()>1 ? PHOTOS : PHOTO)
                :super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // The holder stays null unless viewType is PHOTO or PHOTOS.
        BaseViewHolder viewHolder = null;
        switch (viewType){
            case PHOTO:
                viewHolder = BaseViewHolder.getViewHolder(context,parent,R.layout.item_tu_diary_single_photo);
                break;
            case PHOTOS:
                viewHolder = BaseViewHolder.getViewHolder(context,parent,R.layout.item_tu_diary_photos);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position){
        // BaseAdapter's bind runs before the type-specific fields are filled in here.
        super.onBindViewHolder(holder,position);

        // The type is recomputed from the entry now at this position, so it follows the same rule
        // that chose the layout.
        int type = getItemViewType(position);
        final TUDiaryData data = datas.get(position);
        final Posts post = data.posts;

        switch (type){
            case PHOTO:
                if(post!=null){
                    // When the post has no text, the title falls back to the signed-in user's
                    // name.
                    if(!TextUtils.isEmpty(data.posts.Content)){
                        holder.setText(R.id.tv_diary_title,data.posts.Content);
                    }else{
                        holder.setText(R.id.tv_diary_title,((_User)BmobUser.getCurrentUser(TUApplication.getInstance(),_User.class)).getUsername());
                    }

                    TUSlider tuSlider = ((TUSlider)holder.getView(R.id.tu_slider));
                    // The day is derived from the string returned by fuckBmobDate, while year and
                    // month are read from the raw createdAt string; both feed the slider.
                    String time = DateUtils.fuckBmobDate(post.getCreatedAt());
                    tuSlider.setDay(DateUtils.getBmobDay(time));
                    tuSlider.setYearAndMonth(DateUtils.getBmobYearAndMonth(post.getCreatedAt()));
                }

                // This runs asynchronously on every bind, and the result arrives through the
                // callback below; only the first baby in the list is used.
                userService.getCurrentUserBabies(context, 10, new BmobDataWrapper.HasDataWrapper<List<Baby>>() {

                    @Override
                    public void onSuccess(final List<Baby> data) {
                        // An empty result leaves the age text at whatever the holder showed
                        // before.
                        if(data.size()>0){
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        holder.setText(R.id.tv_diary_baby_age, DateUtils.fuckDiaryAge(data.get(0).Birthday.getDate()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

                // The first image in imgs is loaded into the single photo slot.
                if(data.imgs!=null && data.imgs.size()>0){
                    holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_diary_photo,data.imgs.get(0).Media.getFileUrl(context));
                }

                // This runs after the imgs load, so when both sources have images, the post's
                // first imageArray URL is the one left showing.
                if( post!=null && post.imageArray!=null && post.imageArray.size()>0){
                    holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_diary_photo,post.imageArray.get(0).url);
                }


                // Lock icon is shown only for private posts
                if(post!=null){
                    // A Private value of 0 hides the lock with INVISIBLE, which keeps its layout
                    // space; any other value shows it.
                    if(post.Private == 0){
                        holder.getView(R.id.btn_diary_lock).setVisibility(View.INVISIBLE);
                    }else{
                        holder.getView(R.id.btn_diary_lock).setVisibility(View.VISIBLE);
                    }
                }


                // Like and comment counts are shown as plain numbers taken from the entry, not
                // from the post.
                holder.setText(R.id.tv_diary_num_of_like, String.valueOf(data.likeCount));
                holder.setText(R.id.tv_diary_num_of_comment, String.valueOf(data.commentCount));

                break;
            case PHOTOS:
                if(post!=null){
                    if(!TextUtils.isEmpty(data.posts.Content)){
                        holder.setText(R.id.tv_diary_title,data.posts.Content);
                    }else{
                        // In this layout, an empty post text falls back to the post author's name
                        // rather than the signed-in user's.
                        holder.setText(R.id.tv_diary_title,data.posts.Author.getUsername());
                    }

                    // The slider is filled the same way as in the single-photo branch.
                    TUSlider tuSlider = ((TUSlider)holder.getView(R.id.tu_slider));
                    String time = DateUtils.fuckBmobDate(post.getCreatedAt());
                    tuSlider.setDay(DateUtils.getBmobDay(time));
                    tuSlider.setYearAndMonth(DateUtils.getBmobYearAndMonth(post.getCreatedAt()));

                }

                // This is the same asynchronous baby-age lookup as in the single-photo branch,
                // with the same empty and failure handling.
                userService.getCurrentUserBabies(context, 10, new BmobDataWrapper.HasDataWrapper<List<Baby>>() {
                    @Override
                    public void onSuccess(final List<Baby> data) {
                        if(data.size()>0){
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        holder.setText(R.id.tv_diary_baby_age, DateUtils.fuckDiaryAge(data.get(0).Birthday.getDate()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

                // The imgs list takes precedence over post.imageArray, and the imageArray branch
                // below runs only when imgs is null.
                if(data.imgs!=null){
                    int imgLength = data.imgs.size();
                    // Slots 4 to 6 are made visible before the switch, so a recycled holder that
                    // hid them for a smaller entry shows them again; cases 1 to 3 then hide them.
                    holder.setVisibility(R.id.round_img_4,View.VISIBLE);
                    holder.setVisibility(R.id.round_img_5,View.VISIBLE);
                    holder.setVisibility(R.id.round_img_6,View.VISIBLE);
                    // The count is capped at the six slots. For example, 9 images fill slots 1 to
                    // 6, and 2 images fill slots 1 and 2, clear 3 to 6 and hide 4 to 6.
                    switch (imgLength>6 ? 6 : imgLength){
                        case 0:
                            // An imgs list that is present but empty changes no slots, so they
                            // keep what the holder showed before.
                            break;
                        case 1:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            // An empty URL clears a slot, so a reused holder does not show a
                            // previous entry's image.
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            holder.setVisibility(R.id.round_img_4,View.GONE);
                            holder.setVisibility(R.id.round_img_5,View.GONE);
                            holder.setVisibility(R.id.round_img_6,View.GONE);
                            break;
                        case 2:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            holder.setVisibility(R.id.round_img_4,View.GONE);
                            holder.setVisibility(R.id.round_img_5,View.GONE);
                            holder.setVisibility(R.id.round_img_6,View.GONE);
                            break;
                        case 3:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,data.imgs.get(2).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            holder.setVisibility(R.id.round_img_4,View.GONE);
                            holder.setVisibility(R.id.round_img_5,View.GONE);
                            holder.setVisibility(R.id.round_img_6,View.GONE);
                            break;
                        case 4:
                            // With four or more images, slots 4 to 6 stay visible as set before
                            // the switch; this branch only sets their images.
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,data.imgs.get(2).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,data.imgs.get(3).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            break;
                        case 5:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,data.imgs.get(2).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,data.imgs.get(3).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,data.imgs.get(4).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            break;
                        case 6:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,data.imgs.get(2).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,data.imgs.get(3).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,data.imgs.get(4).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,data.imgs.get(5).Media.getFileUrl(context));
                            break;

                    }
                }else if( post!=null && post.imageArray!=null && post.imageArray.size()>0){
                    int imgLength = post.imageArray.size();
                    switch (imgLength>6 ? 6 : imgLength){
                        case 0:
                            break;
                        case 1:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            holder.setVisibility(R.id.round_img_4,View.GONE);
                            holder.setVisibility(R.id.round_img_5,View.GONE);
                            holder.setVisibility(R.id.round_img_6,View.GONE);
                            break;
                        case 2:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            holder.setVisibility(R.id.round_img_4,View.GONE);
                            holder.setVisibility(R.id.round_img_5,View.GONE);
                            holder.setVisibility(R.id.round_img_6,View.GONE);
                            break;
                        case 3:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,data.imgs.get(2).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            holder.setVisibility(R.id.round_img_4,View.GONE);
                            holder.setVisibility(R.id.round_img_5,View.GONE);
                            holder.setVisibility(R.id.round_img_6,View.GONE);
                            break;
                        case 4:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,data.imgs.get(2).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,data.imgs.get(3).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,"");
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            break;
                        case 5:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,data.imgs.get(2).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,data.imgs.get(3).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,data.imgs.get(4).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,"");
                            break;
                        case 6:
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_1,data.imgs.get(0).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_2,data.imgs.get(1).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_3,data.imgs.get(2).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_4,data.imgs.get(3).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_5,data.imgs.get(4).Media.getFileUrl(context));
                            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.round_img_6,data.imgs.get(5).Media.getFileUrl(context));
                            break;

                    }
                }

                // Lock icon is shown only for private posts
                if(post.Private == 0){
                    // Unlike the single-photo branch, this lock update is not guarded by a null
                    // check on post.
                    holder.getView(R.id.btn_diary_lock).setVisibility(View.INVISIBLE);
                }else{
                    holder.getView(R.id.btn_diary_lock).setVisibility(View.VISIBLE);
                }

                // The counts are written for every PHOTOS row, whichever image source was used.
                holder.setText(R.id.tv_diary_num_of_like, String.valueOf(data.likeCount));
                holder.setText(R.id.tv_diary_num_of_comment, String.valueOf(data.commentCount));

                break;
        }



    }


    /**
     * An empty batch is ignored. The append and notify run together on the UI thread, so the range
     * start is the size after appending minus the batch size; for example, 10 rows plus 5 new ones
     * notifies positions 10 to 14. dataIndex is advanced by 5 on the calling thread, before the
     * posted Runnable runs, whatever the batch size.
     */
    @Override
    public void addMoreDatas(final List<TUDiaryData> posts){
        if(posts.size()>0){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    datas.addAll(posts);
                    notifyItemRangeInserted(datas.size() - posts.size(),posts.size());
                }
            });
            dataIndex += 5;
        }
    }

    /**
     * Appends count fresh entries and notifies from the old size; for example, 3 rows with count 2
     * inserts at positions 3 and 4. A count of 0 adds nothing. This runs on the caller's thread,
     * unlike addMoreDatas, so it must be called on the UI thread.
     */
    public void addEmptyDatas(int count){
        int startedIndex = datas.size();
        for(int i=0;i<count;i++){
            TUDiaryData data = new TUDiaryData();
            datas.add(data);
        }
        notifyItemRangeInserted(startedIndex,count);
    }

    /**
     * Replaces the entry in place and rebinds only that row; index must already exist in datas.
     */
    public void refreshTargetData(int index,TUDiaryData data){
        datas.set(index,data);
        notifyItemChanged(index);
    }

    /**
     * Returns the stored entry itself, so changes to it show on the next bind; dataPosition must
     * be within datas.
     */
    public TUDiaryData getData(int dataPosition){
        return datas.get(dataPosition);
    }
}
