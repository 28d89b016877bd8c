/*
 * CommonAdapter variant that hands the view type, the layout choice and the binding to a Multiple,
 * so rows in one list can use different layouts.
 */
package net.evvera.android.tu.ui.adapter.CommonAdapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public class MultiTypeCommonAdapter<T> extends CommonAdapter<T> {

    protected Multiple<T> mMultiple;

    public MultiTypeCommonAdapter(Context context, List<T> datas, Multiple<T> multiple) {
        // -1 stands in for a single layout id, which is never used because onCreateViewHolder
        // below takes the layout from mMultiple.
        super(context, -1, datas);
        mMultiple = multiple;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiple.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public void convert(CommonViewHolder holder, T data) {
        mMultiple.convert(holder, data);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value that mMultiple.getItemViewType returned for the row.
        int layoutId = mMultiple.getHolderLayoutId(viewType);
        return CommonViewHolder.getViewHolder(mContext, parent, layoutId);
    }
}
