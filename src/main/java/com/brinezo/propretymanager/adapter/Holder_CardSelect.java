/*
 * Caches one row of a bank-card selection list: logo, card text, root layout and a bottom divider.
 * The constructor finds each view once by id so adapters in this package can bind them directly.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * 选择银行的holder
 */

class Holder_CardSelect extends RecyclerView.ViewHolder {
    ImageView imageView_bankLogo;        //银行logo
    TextView textView_cardName;          //银行卡号
    LinearLayout layout_root;            //根布局
    View splitView;                      //分割线

    public Holder_CardSelect(View itemView){
        super(itemView);

        //获取视图
        splitView = itemView.findViewById(R.id.view_item_myWallet_cardSelect_bottomSplit);
        layout_root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_myWallet_cardSelect_root);
        textView_cardName = (TextView) itemView.findViewById(R.id.textView_item_myWallet_cardSelect_cardName);
        imageView_bankLogo= (ImageView) itemView.findViewById(R.id.imageView_item_myWallet_cardSelect_bankLogo);
    }
}
