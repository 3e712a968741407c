/*
 * Holds the views of one room choice in the property-payment address list: community name, room
 * name, root layout and a split line, each found once by id.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_Room_PayForProperty extends RecyclerView.ViewHolder {
    TextView textView_communityName;// 小区名字
    TextView textView_roomName;// 房屋名字
    LinearLayout layout_root;// 根布局
    /**
     * A plain View with no cast, so any view type with this id works.
     */
    View split;// 分割线

    public ViewHolder_Room_PayForProperty(View itemView) {
        super(itemView);
        this.textView_communityName = (TextView) itemView.findViewById(R.id.textView_item_chooseAddress_payForProperty_communityName);
        this.textView_roomName = (TextView) itemView.findViewById(R.id.textView_item_chooseAddress_payForProperty_roomName);
        this.layout_root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_chooseAddress_payForProperty_root);
        this.split = itemView.findViewById(R.id.view_item_chooseAddress_payForProperty_split);
    }
}
