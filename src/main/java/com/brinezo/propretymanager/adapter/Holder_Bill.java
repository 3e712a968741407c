/*
 * Caches the views of one wallet bill row so an adapter can fill them without searching the row
 * layout again. The constructor looks up each view once by id. The fields are package-private, so
 * adapters in this package write to them directly.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * 单个账单的管理器
 */

class Holder_Bill extends RecyclerView.ViewHolder {
    TextView textView_opTime, textView_opType;       //账单的操作类型和操作时间
    TextView textView_opMoney;                       //账单的操作金额
    TextView textView_balance;                       //账单的钱包余额
    LinearLayout layout_root;                        //item的根布局
    public Holder_Bill(View itemView) {
        // Each cast assumes the row layout puts that exact view type under the id; any other type
        // throws ClassCastException here.
        super(itemView);

        //获取内容
        layout_root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_myWallet_bill_root);
        textView_opType = (TextView) itemView.findViewById(R.id.textView_item_myWallet_bill_opType);
        textView_opTime = (TextView) itemView.findViewById(R.id.textView_item_myWallet_bill_opTime);
        textView_opMoney = (TextView) itemView.findViewById(R.id.textView_item_myWallet_bill_opMoney);
        textView_balance = (TextView) itemView.findViewById(R.id.textView_item_myWallet_bill_balance);
    }
}
