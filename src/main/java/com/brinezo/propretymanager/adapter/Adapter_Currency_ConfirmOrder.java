/*
 * Binds a list of ShopCart entries, one per row, into the same confirm-order layout. Each row
 * shows the store name, then one inflated line per product in that cart's product list. A line's
 * price and spec text depend on whether the product carries buy-spec info. Without it, the line
 * falls back to the product's current price and an empty spec. The image is loaded through Fresco
 * from a fixed host prefix plus the product's picture path, and lines have no click handling. The
 * list is replaced or extended through the two notify helpers.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.bean.ProductCart;
import com.brinezo.propretymanager.bean.ShopCart;
import com.brinezo.propretymanager.juxian.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Currency_ConfirmOrder extends RecyclerView.Adapter<ViewHolder_ComfirmOrder> {

    /**
     * A null list means zero rows. The append helper writes into this same list object, which is
     * the one the caller passed in.
     */
    private List<ShopCart> data;
    private Context context;
    private int oldLastPosition = 0;
    private OnRecyclerViewItemClickListener listener;
    private LayoutInflater inflater;

    public Adapter_Currency_ConfirmOrder(Context context,
                                         List<ShopCart> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataAndNotifyDataSetChanged(List<ShopCart> data) {
        oldLastPosition = getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies only that range. For example, 2 existing carts plus 4 new
     * ones insert positions 2 to 5. A null data1 makes addAll throw.
     */
    public void addDataAndNotifyItemChanged(List<ShopCart> data1) {
        oldLastPosition = getItemCount();
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(data1);
        notifyItemRangeInserted(oldLastPosition, data1.size());
    }


    @Override
    public ViewHolder_ComfirmOrder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_confirm_order, parent, false);
        final ViewHolder_ComfirmOrder vh = new ViewHolder_ComfirmOrder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder_ComfirmOrder holder,
                                 final int position) {
        holder.textView_adapter_confirm_order_storename.setText(data
                .get(position).getStore_name());
        // A recycled holder still holds the lines of the row it showed before.
        holder.linearLayout.removeAllViews();
        // An empty product list leaves the row showing only its store name.
        for (int i = 0; i < data.get(position).getProductList()
                .size(); i++) {
            View view1 = LayoutInflater.from(context).inflate(
                    R.layout.layout_item_confirm_order_view, null);
            ((TextView) view1.findViewById(R.id.textView_item_cart_title))
                    .setText(data.get(position).getProductList()
                            .get(i).getName());

            // A chosen spec overrides the base price. With a spec price of 59 the line shows ￥59;
            // with no spec, the product's now-price is shown instead.
            if (data.get(position).getProductList()
                    .get(i).getBuySpecInfo() == null) {
                ((TextView) view1.findViewById(R.id.textView_item_crat_price))
                        .setText("￥" + data.get(position).getProductList()
                                .get(i).getNowPrice());
            }else {
                ((TextView) view1.findViewById(R.id.textView_item_crat_price))
                        .setText("￥" + data.get(position).getProductList()
                                .get(i).getBuySpecInfo().getSpecPrice());
            }


            // Spec color and size are joined by a single space, so "Red" and "L" become "Red L".
            // With no spec the text is set to an empty string, so the view never keeps a stale
            // spec.
            if (data.get(position).getProductList()
                    .get(i).getBuySpecInfo() != null) {
                ((TextView) view1.findViewById(R.id.textView_item_cart_spec))
                        .setText(data.get(position).getProductList()
                                .get(i).getBuySpecInfo().getSpecColor()+" "+data.get(position).getProductList()
                                .get(i).getBuySpecInfo().getSpecSize());
            } else {
                ((TextView) view1.findViewById(R.id.textView_item_cart_spec))
                        .setText("");
            }
            ((TextView) view1.findViewById(R.id.textView_item_cart_num))
                    .setText("x"
                            + data.get(position).getProductList().get(i)
                            .getNum());

            // 设置商品图片
            String url_orderdetial_picture = "http://203.0.113.10/jshop" + data.get(position).getProductList()
                    .get(i).getPicture();
            Uri uri = Uri.parse(url_orderdetial_picture);
            SimpleDraweeView draweeView = (SimpleDraweeView) view1
                    .findViewById(R.id.imageView_item_cart_image);
            draweeView.setImageURI(uri);
            holder.linearLayout.addView(view1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }
}
