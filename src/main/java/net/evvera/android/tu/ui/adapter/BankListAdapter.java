/*
 * Shows a fixed list of bank names with logos. When a row is tapped, it returns that name to the
 * caller as the hosting Activity's result and closes the Activity. mTitles and mImgIcons are
 * parallel arrays: row n shows icon n next to title n. The row count comes from mTitles, so both
 * arrays must keep the same length and order. The context passed to the constructor must be an
 * Activity, because the click handler casts it to one.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.evvera.android.tu.R;

public class BankListAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Display names, indexed by row; the tapped entry's string is what the caller receives.
     */
    private String[] mTitles = {"广发银行", "东亚银行", "广州农商行", "广州银行", "恒丰银行", "华夏银行", "汇丰银行", "交通银行",
            "上海浦东发展银行", "兴业银行", "招商银行", "浙商银行", "中国银行", "中国工商银行", "中国建设银行", "中国民生银行", "中国农业银行",
            "中国平安银行", "中国邮政银行", "中信银行"};

    /**
     * Logo drawables in the same order as mTitles: entry 0 pairs with title 0, and entry 19 with
     * title 19.
     */
    private int[] mImgIcons = {R.drawable.uy_bank_logos_guangfa, R.drawable.uy_bank_logos_dongya, R.drawable.uy_bank_logos_gznsh,
            R.drawable.uy_bank_logos_guangzhou, R.drawable.uy_bank_logos_hengfeng, R.drawable.uy_bank_logos_huaxia,
            R.drawable.uy_bank_logos_huifeng, R.drawable.uy_bank_logos_jiaotong, R.drawable.uy_bank_logos_shpdfzyh,
            R.drawable.uy_bank_logos_yexing, R.drawable.uy_bank_logos_zhaoshang, R.drawable.uy_bank_logos_zheshang,
            R.drawable.uy_bank_logos_zhongguo, R.drawable.uy_bank_logos_gongshang, R.drawable.uy_bank_logos_jianshe,
            R.drawable.uy_bank_logos_minsheng, R.drawable.uy_bank_logos_nongye, R.drawable.uy_bank_logos_pingan,
            R.drawable.uy_bank_logos_youzheng, R.drawable.uy_bank_logos_zhongxin};

    public BankListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankListAdapterHolder(mInflater.inflate(R.layout.list_item_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((BankListAdapterHolder) holder).imgBankIcon.setImageResource(mImgIcons[position]);
        ((BankListAdapterHolder) holder).tvBankName.setText(mTitles[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result Intent carries the bank name under the "selectedCard" key. RESULT_OK
                // followed by finish() hands it back to the Activity that started this one for a
                // result.
                Intent data = new Intent();
                data.putExtra("selectedCard", mTitles[position]);
                ((Activity) mContext).setResult(Activity.RESULT_OK, data);
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.length;
    }

    public class BankListAdapterHolder extends RecyclerView.ViewHolder {
        ImageView imgBankIcon;
        TextView tvBankName;

        BankListAdapterHolder(View view) {
            super(view);
            imgBankIcon = (ImageView) view.findViewById(R.id.img_bank_icon);
            tvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
        }
    }
}
