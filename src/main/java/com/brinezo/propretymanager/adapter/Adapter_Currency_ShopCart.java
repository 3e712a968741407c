/*
 * Renders shopping cart groups: one row per ShopCart store, each filled at bind time with one
 * child view per ProductCart. Every selection toggle, quantity change and deletion calls back into
 * Activity_ShopCart (initTotal, changeSelect), so the Context passed in must be that activity or
 * the casts fail. Quantities live in two places, the ProductCart objects on screen and CartRecord
 * rows read and written through LitePal's DataSupport, matched by product id and spec id.
 * Deletions edit the list here and then rebind everything with notifyDataSetChanged.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.android.async.SimpleTask;
import com.brinezo.propretymanager.activity.shop.Activity_GoodsInfo;
import com.brinezo.propretymanager.activity.shop.Activity_ShopCart;
import com.brinezo.propretymanager.bean.ProductCart;
import com.brinezo.propretymanager.bean.ShopCart;
import com.brinezo.propretymanager.bean.database.CartRecord;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class Adapter_Currency_ShopCart extends RecyclerView.Adapter<ViewHolder_ShopCart>{

    private OnRecyclerViewItemClickListener listener;
    /**
     * Item count taken just before the latest set or add; the append path uses it as the first
     * inserted position.
     */
    private int oldLastPosition = 0;
    private LayoutInflater inflater;
    private List<ShopCart> data;
    private Context context;

    public Adapter_Currency_ShopCart(Context context, List<ShopCart> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataAndNotifyDataSetChanged(List<ShopCart> data) {
        oldLastPosition = this.getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Appends in place, creating the list if it is null, and notifies only the new range: with 2
     * stores and 1 new one, position 2 is inserted.
     */
    public void addDataAndNotifyItemChanged(List<ShopCart> data) {
        oldLastPosition = this.getItemCount();
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        this.notifyItemRangeInserted(oldLastPosition, data.size());
    }

    @Override
    public ViewHolder_ShopCart onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_cartlist, parent, false);
        ViewHolder_ShopCart holder = new ViewHolder_ShopCart(view);
        return holder;
    }


    /**
     * Rebuilds the row from scratch: child views are cleared, then one layout_item_cart_view is
     * inflated and wired per product, so bind cost grows with the store's product count.
     */
    @Override
    public void onBindViewHolder(ViewHolder_ShopCart holder, final int position) {

        holder.store_name.setText(data.get(position).getStore_name());

        // Needed because a recycled holder still holds the previous store's product views; without
        // it, products would pile up across binds.
        holder.linearLayout_adapter_cartlist_goodlist.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);

        for (final ProductCart cartInfo : data.get(position).getProductList()) {

            View view_item_cart = inflater.inflate(R.layout.layout_item_cart_view, null);
            holder.linearLayout_adapter_cartlist_goodlist.addView(view_item_cart);

            final ImageView imageView_item_cart = (ImageView) view_item_cart.findViewById(R.id.imageView_item_cart);
            SimpleDraweeView imageView_item_cart_image = (SimpleDraweeView) view_item_cart.findViewById(R.id.imageView_item_cart_image);
            TextView textView_item_cart_spec = (TextView) view_item_cart.findViewById(R.id.textView_item_cart_spec);
            final TextView textView_goodsinfo_num = (TextView) view_item_cart.findViewById(R.id.textView_goodsinfo_num);
            TextView textView_item_cart_price = (TextView) view_item_cart.findViewById(R.id.textView_item_cart_price);
            TextView textView_item_cart_title = (TextView) view_item_cart.findViewById(R.id.textView_item_cart_title);
            ImageView imageView_itemCart_Delete = (ImageView) view_item_cart.findViewById(R.id.imageView_itemCart_Delete);
            LinearLayout linearLayout_cartItem_root = (LinearLayout) view_item_cart.findViewById(R.id.linearLayout_cartItem_root);
            LinearLayout linearLayout_itemCart_pasted = (LinearLayout) view_item_cart.findViewById(R.id.linearLayout_itemCart_pasted);

            // The pasted layout is shown only when status equals 3 and is hidden in every other
            // case.
            if (cartInfo.getStatus() == 3) {
                linearLayout_itemCart_pasted.setVisibility(View.VISIBLE);
            } else {
                linearLayout_itemCart_pasted.setVisibility(View.GONE);
            }

            if (cartInfo.isSelected()) {
                imageView_item_cart.setSelected(true);
            }

            // Toggles the product flag and the icon together, then calls changeSelect(false) on
            // deselect or changeSelect() on select; initTotal runs after either branch so the
            // total reflects the new selection.
            imageView_item_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cartInfo.isSelected()) {
                        cartInfo.setSelected(false);
                        imageView_item_cart.setSelected(false);

                        ((Activity_ShopCart) context).changeSelect(false);
                    } else {
                        cartInfo.setSelected(true);
                        imageView_item_cart.setSelected(true);

                        ((Activity_ShopCart) context).changeSelect();
                    }
                    ((Activity_ShopCart) context).initTotal();
                }
            });



            imageView_item_cart_image.setImageURI(Uri.parse("http://203.0.113.10/jshop" + cartInfo.getPicture()));
            textView_item_cart_title.setText(cartInfo.getName());

            // Keeps its initial value when BuySpecInfo is null, and that value is still passed to
            // every CartRecord query and update below.
            String specID = "";

            // With spec info, the spec label and price come from the chosen spec; without it,
            // nowPrice is shown and the spec text is left as inflated.
            if(cartInfo.getBuySpecInfo() != null){

                textView_item_cart_spec.setText(cartInfo.getBuySpecInfo().getSpecColor() + " " + cartInfo.getBuySpecInfo().getSpecSize());

                textView_item_cart_price.setText("￥"+ cartInfo.getBuySpecInfo().getSpecPrice());

                specID = cartInfo.getBuySpecInfo().getId();
            }else{

                textView_item_cart_price.setText("￥"+ cartInfo.getNowPrice());
            }

            // Copied to a final local because the anonymous listeners can capture only effectively
            // final variables, and specID is reassigned above.
            final String finalSpecID = specID;
            imageView_itemCart_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ignores a tap that follows the previous one too quickly.
                    if (CommonMethod.isFastDoubleClick()) {
                        return;
                    }
                    // Deletes only the first CartRecord matching product and spec; if none
                    // matches, the click changes nothing, not even on screen.
                    List<CartRecord> cartRecords = DataSupport.where("productID=? and specID = ?", cartInfo.getId(), finalSpecID).find(CartRecord.class);
                    if (cartRecords.size() != 0) {
                        cartRecords.get(0).delete();
                        // A store whose last product is deleted is removed entirely, so no empty
                        // group stays listed; otherwise only this product leaves its store's list.
                        if(data.get(position).getProductList().size() <= 1){
                            data.remove(position);
                        }else{
                            data.get(position).getProductList().remove(cartInfo);
                        }

                        // A full rebind, because removing a store shifts every later position; the
                        // activity then recomputes the total and the selection state.
                        notifyDataSetChanged();
                        ((Activity_ShopCart) context).initTotal();
                        ((Activity_ShopCart) context).changeSelect();
                    }
                }
            });

            linearLayout_cartItem_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (CommonMethod.isFastDoubleClick()) {
                        return;
                    }
                    // Opens the product details, passing the product id as the goods_id extra.
                    IntentUtil.startActivityWithOperation(context, Activity_GoodsInfo.class, new IntentUtil.IntentOperation() {
                        @Override
                        public void operate(Intent intent) {
                            intent.putExtra("goods_id", cartInfo.getId());
                        }
                    });
                }
            });



            // The initial quantity comes from the matching CartRecord and is copied into cartInfo
            // so totals use the stored number; with no record, the text keeps its layout value and
            // cartInfo's num is left unchanged.
            List<CartRecord> cartRecords = DataSupport.where("productID=? and specID = ?", cartInfo.getId(), specID).find(CartRecord.class);
            if (cartRecords.size() != 0) {
                //  说明已经存在
                textView_goodsinfo_num.setText(cartRecords.get(0).getNum() + "");
                cartInfo.setNum(cartRecords.get(0).getNum());
            }

            final String finalSpecID1 = specID;
            view_item_cart.findViewById(R.id.textView_goodsinfo_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The count is parsed from the shown text, so that text must hold a plain
                    // integer; 2 becomes 3. The screen and cartInfo change at once, and initTotal
                    // runs before the database write, which happens on a background SimpleTask.
                    final int nowNum = Integer.parseInt(textView_goodsinfo_num.getText() + "");
                    final int finalNum = nowNum + 1;
                    textView_goodsinfo_num.setText(finalNum + "");
                    cartInfo.setNum(finalNum);

                    ((Activity_ShopCart) context).initTotal();

                    new SimpleTask<Void>() {

                        @Override
                        protected Void doInBackground() {
                            //  更新下新增数量
                            CartRecord cartRecord = new CartRecord();
                            cartRecord.setProductID(cartInfo.getId());
                            cartRecord.setSpecID(finalSpecID1);
                            cartRecord.setNum(finalNum);
                            // Writes the fields set on this object into every CartRecord whose
                            // productID and specID match.
                            cartRecord.updateAll("productID=? and specID = ?", cartInfo.getId(), finalSpecID1);
                            return null;
                        }
                    }.execute();

                }
            });

            view_item_cart.findViewById(R.id.textView_goodsinfo_reduce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final int nowNum = Integer.parseInt(textView_goodsinfo_num.getText() + "");
                    // Decrementing stops at 1: a tap at 1 does nothing, so a product leaves the
                    // cart only through the delete icon.
                    if (nowNum > 1) {
                        final int finalNum = nowNum - 1;
                        textView_goodsinfo_num.setText(finalNum + "");
                        cartInfo.setNum(finalNum);

                        ((Activity_ShopCart) context).initTotal();

                        new SimpleTask<Void>() {

                            @Override
                            protected Void doInBackground() {
                                CartRecord cartRecord = new CartRecord();
                                cartRecord.setProductID(cartInfo.getId());
                                cartRecord.setSpecID(finalSpecID1);
                                cartRecord.setNum(finalNum);
                                cartRecord.updateAll("productID=? and specID = ?", cartInfo.getId(), finalSpecID1);
                                return null;
                            }
                        }.execute();
                    }

                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (this.data != null) {
            return this.data.size();
        } else {
            return 0;
        }
    }

}
