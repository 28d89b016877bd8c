/*
 * Generic RecyclerView adapter that inflates one layout for every row through CommonViewHolder and
 * hands each row and its item to the subclass's convert. When it is built with a RecyclerView, it
 * registers a scroll listener. When the last item shows while scrolling down, the listener asks
 * Bmob for the next ten Posts, newest first with Author included, and skips the rows already paged
 * in. addMoreDatas appends that page. isLoaded lets only one page request run at a time, and the
 * context must be an Activity because results are posted with runOnUiThread.
 */
package net.evvera.android.tu.ui.adapter.CommonAdapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.util.ToastUtils;

/**
 * 通用RecyclerViewHolder适配器
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

  protected Context mContext;
  protected List<T> mDatas;
  private int mlayoutId;
  /**
   * True while a page request is running; set before the query starts and cleared on success (on
   * the UI thread) or on error.
   */
  private boolean isLoaded = false;
  /**
   * Skip offset for the next page query; it grows by 10 for each non-empty page, so after two
   * pages the query skips 20 posts.
   */
  private int dataIndex = 0;

  public CommonAdapter(Context context, int layoutId, List<T> datas) {
    mContext = context;
    mlayoutId = layoutId;
    mDatas = datas;
  }

  public CommonAdapter(Context context, int layoutId, List<T> datas, RecyclerView recyclerView) {
    mContext = context;
    mlayoutId = layoutId;
    mDatas = datas;
    // Field initializers run before the constructor body, so onScrollListener is already built
    // when it is registered here.
    recyclerView.addOnScrollListener(onScrollListener);
  }

  @Override public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return CommonViewHolder.getViewHolder(mContext, parent, mlayoutId);
  }

  @Override public void onBindViewHolder(CommonViewHolder holder, int position) {
    convert(holder, mDatas.get(position));
  }

  @Override public int getItemCount() {
    return mDatas.size();
  }
  
  public abstract void convert(CommonViewHolder holder, T data);

  private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it; any
      // other layout manager throws ClassCastException here.
      int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
      int totalItemCount = recyclerView.getLayoutManager().getItemCount();
      // 滑到最后一项且向下滑动、当前未在加载时，加载下一页帖子
      if (lastVisibleItemPosition == totalItemCount - 1 && dy > 0 && !isLoaded) {
        // Set before the asynchronous query so the scroll events that keep firing while the
        // request runs do not start duplicate requests.
        isLoaded = true;

        BmobQuery<Posts> postQuery = new BmobQuery<>();
        postQuery.include("Author");
        postQuery.setLimit(10);
        postQuery.order("-createdAt");
        postQuery.setSkip(dataIndex);
        postQuery.findObjects(mContext, new FindListener<Posts>() {
          @Override public void onSuccess(final List<Posts> list) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
              @SuppressWarnings("unchecked")
              @Override public void run() {
                // The unchecked cast means this paging path only fits adapters whose T is Posts.
                addMoreDatas((List<T>) list);
                isLoaded = false;
              }
            });
          }

          @Override public void onError(int i, String s) {
            ToastUtils.showShort(s);
            isLoaded = false;
          }
        });
      }
    }
  };

  public void addDatas(List<T> datas) {
    // Replaces the whole content, so a full notifyDataSetChanged is used rather than a ranged
    // notification.
    if (mDatas.size() > 0) {
      mDatas.clear();
    }
    mDatas.addAll(datas);
    notifyDataSetChanged();
  }
  
  /**
   * 加载更多的方法
   */
  public void addMoreDatas(final List<T> datas) {
    if (datas.size() > 0) {
      mDatas.addAll(datas);

      ((Activity) mContext).runOnUiThread(new Runnable() {
        @Override public void run() {
          // Start position is the old size: with 10 rows and a page of 10 the list becomes 20, so
          // insertion is reported at 10 with count 10.
          notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        }
      });

      // Always adds 10, matching setLimit(10), even when the page holds fewer rows.
      dataIndex += 10;


    } else {
      // An empty page leaves dataIndex unchanged and only shows a toast.
      ToastUtils.showShort("没有更多宝宝帖了哦~");
    }
  }

}
