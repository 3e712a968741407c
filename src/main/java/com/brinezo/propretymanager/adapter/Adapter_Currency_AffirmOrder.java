/*
 * Binds a list of Shops to RecyclerView rows in the confirm-order layout. Each row shows the store
 * name, then one inflated line per entry in that shop's order detail list, stacked into the
 * holder's linearLayout. Each line shows the product name, the price with a ￥ prefix, the spec
 * text, the quantity with an x prefix, and a Fresco image loaded from a fixed host prefix joined
 * to the detail's picture path. Tapping a line's image opens Activity_GoodsInfo for that detail's
 * product. When the detail's isPasted is "3", an overlay is shown instead and the image is not
 * clickable. The list is replaced with setDataAndNotifyDataSetChanged or extended with
 * addDataAndNotifyItemChanged.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.activity.shop.Activity_GoodsInfo;
import com.brinezo.propretymanager.bean.OrderDetials;
import com.brinezo.propretymanager.bean.Shops;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Currency_AffirmOrder extends RecyclerView.Adapter<ViewHolder_ComfirmOrder> {

    /**
     * Rows to show. A null list means zero rows. This is the list object the caller passed in, so
     * the append helper below also grows the caller's list.
     */
    private List<Shops> data;
    private Context context;
    private int oldLastPosition = 0;
    private OnRecyclerViewItemClickListener listener;
    private LayoutInflater inflater;

    public Adapter_Currency_AffirmOrder(Context context,
                                        List<Shops> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the row count from before the swap in oldLastPosition, then rebinds every row against
     * the new list.
     */
    public void setDataAndNotifyDataSetChanged(List<Shops> data) {
        oldLastPosition = getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void addDataAndNotifyItemChanged(List<Shops> data1) {
        oldLastPosition = getItemCount();
        if (data == null) {
            data = new ArrayList<>();
        }
        // data1 must not be null, because addAll throws a NullPointerException on a null
        // collection.
        data.addAll(data1);
        // Announces only the new tail. With 5 shops already shown and 3 added, positions 5 to 7
        // are inserted and rows 0 to 4 are not rebound.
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
        // Lines are rebuilt on every bind. A shop with an empty detail list shows only its store
        // name.
        for (int i = 0; i < data.get(position).getOrderDetailList()
                .size(); i++) {
            // Inflated with no parent. The line joins the row only through the addView at the end
            // of this loop.
            View view1 = LayoutInflater.from(context).inflate(
                    R.layout.layout_item_confirm_order_view, null);
            ((TextView) view1.findViewById(R.id.textView_item_cart_title))
                    .setText(data.get(position).getOrderDetailList()
                            .get(i).getProductName());
            ((TextView) view1.findViewById(R.id.textView_item_crat_price))
                    .setText("￥" + data.get(position).getOrderDetailList()
                            .get(i).getPrice());
            ((TextView) view1.findViewById(R.id.textView_item_cart_spec))
                    .setText(data.get(position).getOrderDetailList().get(i)
                            .getSpecInfo());
            ((TextView) view1.findViewById(R.id.textView_item_cart_num))
                    .setText("x"
                            + data.get(position).getOrderDetailList().get(i)
                            .getNumber());

            // 设置商品图片
            String url_orderdetial_picture = "http://203.0.113.10/jshop"
                    + data.get(position).getOrderDetailList().get(i)
                    .getPicture();
            Uri uri = Uri.parse(url_orderdetial_picture);
            SimpleDraweeView draweeView = (SimpleDraweeView) view1
                    .findViewById(R.id.imageView_item_cart_image);
            draweeView.setImageURI(uri);

            // Only the value "3" shows the pasted overlay and clears the image click. Any other
            // value falls to the else branch and gets a working click.
            if (!CheckEmptyUtils.isEmpty(data.get(position).getOrderDetailList().get(i).getIsPasted())
                    && "3".equals(data.get(position).getOrderDetailList().get(i).getIsPasted())) {
                view1.findViewById(R.id.linearLayout_item_cart_pasted).setVisibility(View.VISIBLE);
                view1.findViewById(R.id.imageView_item_cart_image).setOnClickListener(null);
            } else {
                view1.findViewById(R.id.linearLayout_item_cart_pasted).setVisibility(View.GONE);
                // Copied to a final local because the anonymous listener can only read effectively
                // final variables, and i keeps changing as the loop runs.
                final int finalI = i;
                view1.findViewById(R.id.imageView_item_cart_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.startActivityWithOperation(context, Activity_GoodsInfo.class,
                                new IntentUtil.IntentOperation() {
                                    @Override
                                    public void operate(Intent intent) {
                                        // Concatenating with an empty string sends the product id
                                        // as a String extra under "goods_id". The detail is looked
                                        // up when the image is tapped, using the position captured
                                        // at bind time.
                                        intent.putExtra("goods_id", "" + data.get(position).getOrderDetailList().get(finalI).getProductID());
                                    }
                                });
                    }
                });
            }

            holder.linearLayout.addView(view1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return data != null ? data.size() : 0;
    }
}
