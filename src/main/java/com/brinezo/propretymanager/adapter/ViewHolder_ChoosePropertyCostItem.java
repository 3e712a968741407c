/*
 * Caches one payment-item row: a selection image, item name, price text, time range text, root
 * layout and divider. The constructor finds each view once by id. The holder stores no selection
 * state itself; adapters in this package show it only through the selection image.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * 选择缴费项目的holder
 */

class ViewHolder_ChoosePropertyCostItem extends RecyclerView.ViewHolder {
    /**
     * Holds no selected flag of its own, so whatever state it shows has to come from the data
     * bound to the row.
     */
    ImageView imageView_select;              //该项目是否被选中
    TextView textView_itemName;              //缴费项目名
    TextView textView_cost;                  //缴费项目单价
    TextView textView_timeRange;             //缴费时间

    RelativeLayout layout_root;              //根布局
    View split;                              //分割线
    public ViewHolder_ChoosePropertyCostItem(View itemView){
        super(itemView);
        // Each cast fails with ClassCastException if the layout holds a different view type under
        // these ids.
        imageView_select = (ImageView) itemView.findViewById(R.id.imageView_item_choosePropertyItem_select);
        textView_itemName = (TextView) itemView.findViewById(R.id.textView_item_choosePropertyItem_itemName);
        textView_cost = (TextView) itemView.findViewById(R.id.textView_item_choosePropertyItem_cost);
        textView_timeRange= (TextView) itemView.findViewById(R.id.textView_item_choosePropertyItem_timeRange);

        layout_root = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_item_choosePropertyItem_root);
        split = itemView.findViewById(R.id.view_item_choosePropertyItem_split);
    }
}
