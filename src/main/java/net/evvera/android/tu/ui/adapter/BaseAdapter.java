/*
 * Generic RecyclerView adapter base that keeps its items in datas. It offers methods to append,
 * replace, remove and clear items, each followed by the matching RecyclerView notification so the
 * list redraws. Subclasses supply onCreateViewHolder and either override onBindHook, which the
 * base onBindViewHolder calls after wiring the optional item click listener, or override
 * onBindViewHolder entirely and lose that wiring. BaseViewHolder is a reusable holder that caches
 * child views by id and offers setters for text, visibility, click listeners and Glide image
 * loads.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <D> 自定义BaseAdapter数据Bean类
 * @param <V> 自定义BaseAdapter的ViewHolder类
 */
public abstract class BaseAdapter<D, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    protected BaseViewHolder mViewHolder;
    protected Context context;
    protected List<D> datas;    //item数据
    /**
     * Raised only by addEmptyDatas, addDatas, addMoreDatas and insertData, and reset to 0 by
     * clearDatas. removeData and the update methods leave it unchanged, so it is not always equal
     * to datas.size().
     */
    public int dataIndex = 0;   //已添加的数据总数
    public boolean isLoaded = false;    //数据是否加载完毕


    public BaseAdapter() {
        datas = new ArrayList<>();
    }

    //获取所有数据
    public List<D> getAllDatas() {
        return datas;
    }

    //添加若干空数据，用于Loading占位图
    public void addEmptyDatas(int size, Class<D> dClass) throws IllegalAccessException, InstantiationException {
        // Each placeholder is made with Class.newInstance, so D needs an accessible no-argument
        // constructor; otherwise the reflection exceptions propagate to the caller. For size 3 and
        // an empty list, datas ends with three default objects and dataIndex becomes 3.
        List<D> temp = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            D d = dClass.newInstance();
            temp.add(d);
        }
        datas.addAll(temp);
        notifyDataSetChanged();

        dataIndex += size;
    }

    //添加数据刷新
    public void addDatas(List<D> newData) {
        // A null list is ignored, and the whole list is redrawn rather than only the new range.
        if (newData != null) {
            datas.addAll(newData);
            notifyDataSetChanged();

            dataIndex += newData.size();
        }
    }

    //添加更多数据刷新
    public void addMoreDatas(List<D> newData) {
        // newData must not be null here. The insert range starts where the new items begin: with
        // 10 items already present and 5 added, datas.size() is 15, so positions 10 to 14 are
        // reported as inserted.
        if (newData.size() > 0) {
            datas.addAll(newData);
            notifyItemRangeInserted(datas.size() - newData.size(), newData.size());

            dataIndex += newData.size();
        }
    }

    //添加一条数据到末尾刷新
    public void insertData(D item) {
        datas.add(item);
        notifyItemInserted(datas.size() - 1);

        dataIndex += 1;
    }

    /**
     * 更新数据。用于数据列表中的单个item被修改的情况
     *
     * @param pos  数据修改的Index
     * @param item 修改后要更新进数据列表中的item
     */
    public void updateData(int pos, D item) {
        // Positions at or past the end are ignored instead of throwing.
        if (datas.size() > pos) {
            datas.set(pos, item);
            notifyItemChanged(pos);
        }
    }

    public void updateDataForOneMultiItem(int pos, D item) {
        if (datas.size() > pos) {
            datas.set(pos, item);
            // Notifies adapter position pos + 1, one past the data index, so it suits lists whose
            // rows sit one position after their datas entry: updating data index 2 refreshes row
            // 3.
            notifyItemChanged(pos + 1);
        }
    }

    /**
     * 更新多条数据。用于数据列表中的item顺序发生变化的情况
     *
     * @param pos      从数据的第pos个开始修改
     * @param length   修改数据的长度
     * @param newDatas 修改后要更新进数据列表中的新数据
     */
    public void updateDatas(int pos, int length, List<D> newDatas) {
        // Needs pos + length <= datas.size() and at least length entries in newDatas; otherwise
        // List.set or get throws IndexOutOfBoundsException.
        for (int i = 0; i < length; i++) {
            datas.set(pos + i, newDatas.get(i));
        }
        notifyItemRangeChanged(pos, length);
    }

    /**
     * 移除数据
     *
     * @param pos
     */
    public void removeData(int pos) {
        datas.remove(pos);
        notifyDataSetChanged();
    }

    //清空数据
    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
        dataIndex = 0;
    }

    @Override
    public void onBindViewHolder(final V holder, final int position) {
        // The click handler is attached only when a listener exists. On click it reads datas at
        // the bound position, and the size check keeps it from calling get on an emptied list.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas.size() > 0) {
                        itemClickListener.onClick(datas.get(position), position);
                    }
                }
            });
        }

        // Subclass hook, called after the click wiring with the item already looked up from datas.
        onBindHook(holder, datas.get(position), position);
    }

    protected void onBindHook(V holder, D data, int position) {
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //简单封装了部分与View有关的操作
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public SparseArray<View> mViews;
        public View mConvertView;
        public Context mContext;

        public BaseViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            mConvertView = itemView;
            mViews = new SparseArray<>();
        }

        public static BaseViewHolder getViewHolder(Context context, ViewGroup parent, int itemView) {
            View view = LayoutInflater.from(context).inflate(itemView, parent, false);
            BaseViewHolder holder = new BaseViewHolder(context, view);
            return holder;
        }

        /**
         * Looks the id up in the item view once and caches it in mViews, so later calls skip
         * findViewById. The cast to T is unchecked: asking for the wrong view type fails with
         * ClassCastException where the result is assigned.
         */
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public void setText(int viewId, String content) {
            TextView view = getView(viewId);
            view.setText(content);
        }

        public void setText(int viewId, SpannableStringBuilder ssb) {
            TextView view = getView(viewId);
            view.setText(ssb);
        }

        public void setEditText(int viewId, String content) {
            EditText view = getView(viewId);
            view.setText(content);
        }

        public void setVisibility(int viewId, int flag) {
            View view = getView(viewId);
            view.setVisibility(flag);
        }

        public void setImageByRes(int viewId, int imgDrawableID) {
            ImageView imageView = getView(viewId);
            imageView.setImageResource(imgDrawableID);
        }

        /**
         * Glide loads the url, center-crops it to width by height pixels, bypasses the in-memory
         * cache and keeps only the transformed result in the disk cache.
         */
        public void setImageByGlideCenterCrop(int viewId, String url, int width, int height) {
            ImageView imageView = getView(viewId);
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .override(width, height)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        public void setImageByGlideCenterCrop(int viewId, String url) {
            ImageView imageView = getView(viewId);
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        public void setImageByGlideCenterCropSkipMemoryCache(int viewId, String url) {
            ImageView imageView = getView(viewId);
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        //ImageView.ScaleType：FIT_CENTER
        public void setImageByGlideFitCenter(int viewId, String url) {
            ImageView imageView = getView(viewId);
            Glide.with(mContext).load(url).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        //ImageView.ScaleType：FIT_CENTER
        public void setImageByGlideFitCenterSkipMemoryCache(int viewId, String url) {
            ImageView imageView = getView(viewId);
            Glide.with(mContext)
                    .load(url)
                    .fitCenter()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        public void setItemOnClickListener(View.OnClickListener onClickListener) {
            mConvertView.setOnClickListener(onClickListener);
        }

        public void setChildOnClickListener(int viewId, View.OnClickListener onClickListener) {
            View view = getView(viewId);
            view.setOnClickListener(onClickListener);
        }

        /**
         * Searches the item view and its descendants for a view whose tag equals the string,
         * returning null when none matches.
         */
        public View findViewByStrTag(String tag) {
            return mConvertView.findViewWithTag(tag);
        }
    }

    protected ItemClickListener<D> itemClickListener;

    /**
     * Called from the base onBindViewHolder with the clicked item and its adapter position.
     */
    public interface ItemClickListener<D> {
        void onClick(D data, int position);
    }

    protected ItemChildClickListener<D> itemChildClickListener;

    public interface ItemChildClickListener<D> {
        void onClick(View view, int position, D object);
    }
}
