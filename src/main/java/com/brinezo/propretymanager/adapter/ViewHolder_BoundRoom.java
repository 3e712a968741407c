/*
 * Caches one bound-property row whose outer view is a SwipeRevealLayout. It holds a delete Button,
 * a certification icon, the address text and an info container. The constructor finds each view
 * once by id. The casts require these exact view types in the layout.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brinezo.propretymanager.juxian.R;

/**
 * 绑定房产的holder
 */

class ViewHolder_BoundRoom extends RecyclerView.ViewHolder {
    SwipeRevealLayout root;              //侧滑布局
    Button button_deleteHouse;           //删除按钮

    ImageView imageView_certification;  //认证图标
    TextView textView_address;          //房产的具体地址
    LinearLayout layout_infoSpace;      //具体房产信息的space

    public ViewHolder_BoundRoom(View itemView){
        super(itemView);
        root = (SwipeRevealLayout)itemView.findViewById(R.id.layout_item_boundHouse_root);
        // Unlike the card row, this delete control must be a real Button or a subclass, because
        // the cast is to Button.
        button_deleteHouse = (Button)itemView.findViewById(R.id.button_item_boundHouse_deleteHouse);

        layout_infoSpace = (LinearLayout)itemView.findViewById(R.id.linearLayout_item_boundHouse_infoSpace);
        imageView_certification = (ImageView)itemView.findViewById(R.id.imageView_item_boundHouse_certification);
        textView_address = (TextView)itemView.findViewById(R.id.textView_item_boundHouse_address);
    }
}
