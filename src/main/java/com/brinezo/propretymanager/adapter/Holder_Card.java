/*
 * Caches the views of one bank-card row whose outer view is a SwipeRevealLayout, so the row can be
 * swiped to show a delete control. The constructor finds each view once by id. It keeps them in
 * package-private fields for adapters in this package to bind.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brinezo.propretymanager.juxian.R;

/**
 * 单个卡的holder
 */

class Holder_Card extends RecyclerView.ViewHolder {
    TextView textView_bankName, textView_cardNum;        //银行名称和银行卡号
    ImageView imageView_bankLogo;                        //银行logo
    RelativeLayout layout_CardRoot;                      //根布局
    TextView textView_delete;                            //删除银行卡的按钮
    SwipeRevealLayout swipeLayout;                       //侧滑布局

    public Holder_Card(View itemView){
        super(itemView);

        //获取视图
        swipeLayout = (SwipeRevealLayout) itemView.findViewById(R.id.layout_myWallet_card_root);
        layout_CardRoot = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_item_myWallet_card_root);
        textView_cardNum = (TextView) itemView.findViewById(R.id.textView_item_myWallet_card_cardNum);
        textView_bankName = (TextView) itemView.findViewById(R.id.textView_item_myWallet_card_bankName);
        imageView_bankLogo = (ImageView) itemView.findViewById(R.id.imageView_item_myWallet_card_bankLogo);
        // The id names a button but the field is a TextView; a Button under this id still casts,
        // because Button extends TextView.
        textView_delete= (TextView) itemView.findViewById(R.id.button_item_myWallet_card_deleteCard);
    }
}
