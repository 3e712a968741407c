/*
 * Caches the text views of one fee line in a payment record: pay time, fee name, start and end
 * readings, usage, unit price, billing method, shared portion and amount due. All nine are found
 * once by id in the constructor, and binding code in the same package sets their text.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_RecordItem extends RecyclerView.ViewHolder {
    TextView textView_time;// 缴费时间
    TextView textView_costName;// 费用名称
    /**
     * Start and end readings are separate views. The usage view below holds its own value and is
     * not computed by this holder.
     */
    TextView textView_num_start;//起度
    TextView textView_num_end;// 止度
    TextView textView_dosage;// 用量
    TextView textView_unitPrice;// 单价
    TextView textView_method;// 计费方式
    /**
     * Shared-cost portion, shown next to the amount due.
     */
    TextView textView_sharedPrice;// 公摊
    TextView textView_shouldPay;// 应付款
    public ViewHolder_RecordItem(View itemView) {
        super(itemView);
        this.textView_time = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_time);
        this.textView_costName = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_costName);
        this.textView_num_start = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_startNum);
        // The end-reading id is written EndNum with a capital E, unlike startNum, and must match
        // the layout exactly.
        this.textView_num_end = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_EndNum);
        this.textView_dosage = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_dosage);
        this.textView_unitPrice = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_unitPrice);
        this.textView_method = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_method);
        this.textView_sharedPrice = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_sharedPrice);
        this.textView_shouldPay = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_shouldPay);
    }
}
