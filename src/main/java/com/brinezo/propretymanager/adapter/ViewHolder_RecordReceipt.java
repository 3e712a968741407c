/*
 * Caches the text views of one receipt line in a payment record: fee name, the start and end dates
 * of the fee period, bill creation and acceptance dates, the amount paid and the overdue fee. Each
 * view is found once by id so binding code in the same package can set it directly.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_RecordReceipt extends RecyclerView.ViewHolder {
    TextView textView_costName;// 费用名称
    /**
     * Start and end dates of the fee period. They are two separate views, so the holder does not
     * join them into one range.
     */
    TextView textView_time_start;//费用起始日期
    TextView textView_time_end;// 费用终止日期
    TextView textView_time_create;// 账单生成日期
    TextView textView_time_accept;// 账单接收日期
    TextView textView_money_pay;// 缴费金额
    /**
     * Overdue fee, shown next to the amount paid above.
     */
    TextView textView_money_overdue;// 滞纳

    public ViewHolder_RecordReceipt(View itemView) {
        super(itemView);
        this.textView_costName = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_costName);
        this.textView_time_start = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_startTime);
        this.textView_time_end = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_endTime);
        this.textView_time_create = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_createTime);
        this.textView_time_accept = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_acceptTime);
        this.textView_money_pay = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_payMoney);
        this.textView_money_overdue = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_overdueMoney);
    }
}
