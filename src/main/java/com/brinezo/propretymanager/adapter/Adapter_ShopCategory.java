/*
 * Shows the shop's product categories in a RecyclerView. Each row has a name and a picture loaded
 * from a fixed server prefix plus the category's picture path. A tap flips the row's selected
 * state and then reports the row's position to the listener set through setOnItemClickListener.
 * The list is held by reference and is read directly on every bind.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.ShopCategory;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

/**
 * 商店界面 -- 商品种类Adapter
 */
public class Adapter_ShopCategory extends RecyclerView.Adapter<ViewHolder_ShopCategory> {

    private Context context;
    private LayoutInflater inflater;
    private List<ShopCategory> list_category;

    /**
     * Read at bind time; rows bound while it is null get no handler from this adapter.
     */
    private OnRecyclerViewItemClickListener listener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    public Adapter_ShopCategory(Context context,List<ShopCategory> list_category){
        this.context = context;
        this.list_category = list_category;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_ShopCategory onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_shop_category,parent,false);
        return new ViewHolder_ShopCategory(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_ShopCategory holder, final int position) {

        // A null entry returns before any view is set, so the row keeps whatever the reused holder
        // last showed.
        if (list_category.get(position) == null){
            return;
        }
        holder.textView_name.setText(list_category.get(position).getName());
        // The picture path is joined as it is to the fixed prefix, and a null path becomes the
        // text "null" in the URI.
        holder.imageView_img.setImageURI(Uri.parse("http://203.0.113.1/jshop"+list_category.get(position).getPicture()));

        if (listener != null){
            holder.layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state is toggled on the tapped view before the listener runs,
                    // so the listener can read it with isSelected. A second tap returns the view
                    // to unselected.
                    v.setSelected(!v.isSelected());
                    listener.onItemClick(v,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (list_category != null){
            return list_category.size();
        }
        return 0;
    }
}
