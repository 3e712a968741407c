/*
 * Shows GoodInfo items in a RecyclerView, one per row. Each row shows a Fresco cover image loaded
 * from a fixed host prefix plus the goods image path, the goods name, the price with a ￥ prefix,
 * and the store name. Tapping anywhere on a row opens Activity_GoodsInfo with that item's goods id
 * in the "goods_id" extra. The list can be replaced as a whole or extended at its end, and each
 * case sends the matching RecyclerView notification.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.activity.shop.Activity_GoodsInfo;
import com.brinezo.propretymanager.bean.GoodInfo;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Currency_GoodsList extends RecyclerView.Adapter<ViewHolder_GoodsList> {

    /**
     * A null list means zero rows. This is the caller's list object, so appends also change it.
     */
    private List<GoodInfo> data;
    private Context context;
    private int oldLastPosition = 0;
    private OnRecyclerViewItemClickListener listener;
    private LayoutInflater inflater;

    public Adapter_Currency_GoodsList(Context context,
                                      List<GoodInfo> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataAndNotifyDataSetChanged(List<GoodInfo> data) {
        oldLastPosition = getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Only the appended range is announced. For example, 20 goods plus 10 more give an insert of
     * 10 items at position 20. A null data1 throws in addAll.
     */
    public void addDataAndNotifyItemChanged(List<GoodInfo> data1) {
        oldLastPosition = getItemCount();
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(data1);
        notifyItemRangeInserted(oldLastPosition, data1.size());
    }


    @Override
    public ViewHolder_GoodsList onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_goodslist, parent, false);
        final ViewHolder_GoodsList vh = new ViewHolder_GoodsList(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder_GoodsList holder,
                                 final int position) {
        //商品图片
        Uri uri = Uri.parse("http://203.0.113.10/jshop" + data.get(position).getGoods_image());
        holder.simpleDraweeView_adapter_goodslist_cover.setImageURI(uri);

        holder.textView_adapter_goodslist_goodtitle.setText(data.get(position).getGoods_name());

        holder.textView_adapter_goodslist_price.setText("￥" + data.get(position).getGoods_price());

        holder.textView_adapter_goodslist_shopname.setText(data.get(position).getStore_name());

        // 点击条目跳转至商品详情页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind sets a fresh listener that replaces the previous one, so a recycled
                // row opens the goods for its current position.
                IntentUtil.startActivityWithOperation(context, Activity_GoodsInfo.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        // The id is read at tap time, from the position captured when the row was
                        // bound. It is passed as whatever type getGoods_id returns.
                        intent.putExtra("goods_id", data.get(position).getGoods_id());
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data != null ? data.size() : 0;
    }
}
