/*
 * A pull-to-refresh layout that creates and hosts its own RecyclerView and adds a load-more signal
 * on top. Chained setters configure the list, but the adapter is only attached when build() is
 * called; the data methods then forward to BaseAdapter. A scroll listener watches for the last
 * item becoming visible while scrolling down, sets isLoaded to block repeats, and reports the
 * event to the caller's listener with isLoadMore true. The caller re-enables loading with
 * setCanLoad or insertEmptyDatas once new data has arrived. The layout manager must be a
 * LinearLayoutManager or subclass, because the listener casts to it.
 */
package net.evvera.android.tu.widget.SwipeRefreshRecyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.List;

import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.util.ViewUtils;

/**
 * SwipeRefreshLayout下拉刷新封装 <br/>
 * 使用范例：<br/>
 * ① 初始化（请勿在setContentView之前初始化） <br/>
 * srrv_layout = (SwipeRefreshRecyclerView<String>) findViewById(R.id.srrv_layout);<br/>
 * ② 对 SwipeRefreshRecyclerView 进行设置 <br/>
 * srrv_layout.setRecyclerViewLayoutManager(layoutManager) <br/>
 * .setAdapter(recyclerAdapter) <br/>
 * .setItemCountPerPage(5) <br/>
 * .setBorder() <br/>
 * .setRecyclerViewOnScrollListener(new SwipeRefreshRecyclerView.RecyclerViewOnScrollListener<String>() { <br/>
 * ...... <br/>
 * }); <br/>
 * ③ 构建此View（必须调用build()方法） <br/>
 * srrv_layout.build();
 */

public class SwipeRefreshRecyclerView<D> extends SwipeRefreshLayout {

    /** 每页默认条目数量 */
    private static final int DEFAULT_ITEM_COUNT_PER_PAGE = 10;
    /** RecyclerView */
    private RecyclerView mRecyclerView;
    /** RecyclerViewOnScrollListener */
    private RecyclerViewOnScrollListener recyclerViewOnScrollListener;
    /** Adapter */
    private BaseAdapter<D, BaseAdapter.BaseViewHolder> mAdapter;
    /** 每页条目数量 */
    private int mItemCountPerPage = DEFAULT_ITEM_COUNT_PER_PAGE;
    /** 防止加载更多正在多次加载数据的数据时加载更多的标识*/
    private boolean isLoaded = false;


    /**
     * Only this attribute constructor exists, so the view is created through inflation, and init
     * builds the RecyclerView before any setter can touch it.
     */
    public SwipeRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRecyclerView = new RecyclerView(getContext());

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mRecyclerView.setLayoutParams(lp);

        // onScrollListener is set by an instance field initializer, which has already run when the
        // constructor body calls init, so it is not null here.
        mRecyclerView.addOnScrollListener(onScrollListener);

        // The created RecyclerView becomes the child whose pull gesture the refresh layout
        // handles.
        addView(mRecyclerView);

        // 设置下拉进度的主题颜色
        setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_dark);
    }



    /**
     * The manager must be a LinearLayoutManager or subclass; any other kind makes the cast in
     * onScrolled throw a ClassCastException.
     */
    public SwipeRefreshRecyclerView setRecyclerViewLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);

        return this;
    }

    /**
     * Only stored here; the RecyclerView does not see the adapter until build().
     */
    public SwipeRefreshRecyclerView setAdapter(BaseAdapter<D, BaseAdapter.BaseViewHolder> adapter) {
        this.mAdapter = adapter;

        return this;
    }

    public SwipeRefreshRecyclerView setRecyclerViewOnScrollListener(RecyclerViewOnScrollListener listener) {
        this.recyclerViewOnScrollListener = listener;

        return this;
    }


    public SwipeRefreshRecyclerView setItemCountPerPage(int countPerPage) {
        this.mItemCountPerPage = countPerPage;

        return this;
    }


    /** 设置item之间的垂直间隔(直接增加item外部高度) */
    public SwipeRefreshRecyclerView setVerticalSpacing(int spacing) {
        ViewUtils.addVerticalSpacing(mRecyclerView, spacing);

        return this;
    }


    /** 设置item之间的垂直间隔(在item外面加Container里面缩进)  */
    public SwipeRefreshRecyclerView setVerticalSpacingPlus(int spacing) {
        ViewUtils.addVerticalSpacingPlus(mRecyclerView, spacing);
        return this;
    }


    /** 给RecyclerView添加边框 */
    public SwipeRefreshRecyclerView setBorder() {
        ViewUtils.addBorderToRecyclerView(mRecyclerView);

        return this;
    }

    /**
     * Must follow setAdapter; every data method below calls mAdapter directly.
     */
    public void build() {
        mRecyclerView.setAdapter(mAdapter);
    }

    /** 加入空数据占位 */
    public void insertEmptyDatas(int count, Class<D> clazz) throws InstantiationException, IllegalAccessException {
        // Adding placeholder data also clears isLoaded, so the next scroll to the bottom can
        // trigger load-more again.
        mAdapter.addEmptyDatas(count, clazz);

        if (isLoaded) {
            isLoaded = false;
        }
    }

    /** 初始化数据位 */
    public void firstInsertDatas(List<D> datas) {
        // Clears before adding, so the adapter ends up holding exactly the given list.
        mAdapter.clearDatas();
        mAdapter.addDatas(datas);

    }

    /** 追加一条数据 */
    public void insertData(D data) {
        mAdapter.insertData(data);
    }

    /** 追加数据*/
    public void insertDatas(List<D> datas) {
        mAdapter.addDatas(datas);

    }

    /** 显示已加载数据，上拉加载更多*/
    public void insertMoreDatas(List<D> datas) {
        mAdapter.addMoreDatas(datas);
    }

    /** 移除某一位置的数据 */
    public void removeData(int position) {
        mAdapter.removeData(position);
    }

    /** 更新某一位置的数据 */
    public void updateData(int position, D data) {
        mAdapter.updateData(position, data);
    }

    /** updateData的变体，更新某一个多类型item */
    public void updateDataForMultiItem(int position, D data) {
        mAdapter.updateDataForOneMultiItem(position, data);
    }


    /** 更新某一范围的数据 */
    public void updateDatas(int startPosition, int itemCount, List<D> datas) {
        mAdapter.updateDatas(startPosition, itemCount, datas);
    }

    /** 清空所有数据 */
    public void clearAllDatas() {
        mAdapter.clearDatas();
    }

    /** 获取所有数据 */
    public List<D> getAllDatas() {
        return mAdapter.getAllDatas();
    }

    /** 允许加载更多 */
    public void setCanLoad() {
        // isLoaded false lets the next scroll to the last item report isLoadMore true.
        isLoaded = false;
    }

    /** 禁止加载更多 */
    public void setCantLoad() {
        // isLoaded true suppresses the load-more signal until setCanLoad or insertEmptyDatas
        // clears it.
        isLoaded = true;
    }


    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 获取最后一个可见的ItemPosition
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            // findLastVisibleItemPosition returns -1 when no item is visible, for example an empty
            // list, and then nothing is reported.
            if (lastVisibleItemPosition != -1) {
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // 判断是否滚动到底部，并且是向下滚动，
                // 用isLoaded标识一次，防止加载完成前再次触发加载更多
                if (lastVisibleItemPosition == totalItemCount - 1 && dy > 0 && !isLoaded) {
                    // The flag is set before the callback, so later scroll events that arrive
                    // before new data is loaded take the else branch.
                    isLoaded = true;

                    if (recyclerViewOnScrollListener != null) {
                        // dataIndex is read straight from the adapter's public field at the moment
                        // of the event.
                        recyclerViewOnScrollListener.onScrolled(recyclerView, layoutManager, dx, dy, mAdapter.dataIndex, true);
                    }
                } else {
                    if (recyclerViewOnScrollListener != null) {
                        // Every other scroll event is still reported, with isLoadMore false,
                        // including ones at the bottom while loading is blocked.
                        recyclerViewOnScrollListener.onScrolled(recyclerView, layoutManager, dx, dy, mAdapter.dataIndex, false);
                    }
                }
            }
        }
    };


    /**
     * Callback that the scroll listener invokes on every scroll event that has a visible item.
     */
    public interface RecyclerViewOnScrollListener<D> {

        /**
         * 方法功能概述：定制滚动监听
         *
         * @param recyclerView  RecyclerView
         * @param layoutManager layoutManager
         * @param dx            dx
         * @param dy            dy
         * @param dataIndex     dataIndex 当前数据下标
         * @param isLoadMore    是否最后一个条目需要加载更多
         */
        void onScrolled(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, int dx, int dy, int dataIndex, boolean isLoadMore);
    }
}
