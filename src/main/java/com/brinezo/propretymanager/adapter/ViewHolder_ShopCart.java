/*
 * Holds the store name and the layout that lists the goods of one shop-cart group, found once by
 * id.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_ShopCart extends RecyclerView.ViewHolder{

    /**
     * Container for the group's goods. Views can be added to it at bind time, so one row can show
     * several goods.
     */
    LinearLayout linearLayout_adapter_cartlist_goodlist;
    TextView store_name;


    public ViewHolder_ShopCart(View itemView){
        super(itemView);

        this.linearLayout_adapter_cartlist_goodlist = (LinearLayout) itemView.findViewById(R.id.linearLayout_adapter_cartlist_goodlist);
        this.store_name = (TextView) itemView.findViewById(R.id.textView_cartlist_store_name);
    }
}
