/*
 * Caches one store group in an order-confirmation list: the store-name text and a LinearLayout
 * container.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_ComfirmOrder extends RecyclerView.ViewHolder {
    TextView textView_adapter_confirm_order_storename;
    LinearLayout linearLayout;
    public ViewHolder_ComfirmOrder(View itemView) {
        super(itemView);
        textView_adapter_confirm_order_storename = (TextView) itemView .findViewById(R.id.textView_adapter_confirm_order_storename);
        // The container is looked up under an orderlist id, so this row layout must include a view
        // with that id; otherwise findViewById returns null.
        linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_adapter_orderlist_goodlist);
    }
}
