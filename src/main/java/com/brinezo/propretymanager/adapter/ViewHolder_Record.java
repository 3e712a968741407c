/*
 * Caches the views of one payment-record row: the root layout and text views for pay type, order
 * number, house number, record time, receivables and actual payment. Each is found once by id in
 * the constructor for code in the same package to fill.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_Record extends RecyclerView.ViewHolder {
    /**
     * Root is a RelativeLayout here, unlike the LinearLayout roots of other holders. A layout
     * change to a different root type would make this cast throw ClassCastException.
     */
    RelativeLayout layout_root;// 根布局
    TextView textView_payType;// 付款方式
    TextView textView_orderNum;// 订单编号
    TextView textView_houseNum;// 房间号
    TextView textView_recordTime;// 入账时间
    /**
     * Amount due. It sits beside the actual payment below, so both figures can be shown on the
     * same row.
     */
    TextView textView_receivables;// 应收款项
    TextView textView_actualPayment;// 实际付款

    public ViewHolder_Record(View itemView) {
        super(itemView);
        this.textView_payType = (TextView) itemView.findViewById(R.id.textView_item_payment_record_payType);
        this.textView_orderNum = (TextView) itemView.findViewById(R.id.textView_item_payment_record_orderNum);
        this.textView_houseNum = (TextView) itemView.findViewById(R.id.textView_item_payment_record_houseNum);
        this.textView_recordTime = (TextView) itemView.findViewById(R.id.textView_item_payment_record_recordTime);
        this.textView_receivables = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receivables);
        this.textView_actualPayment = (TextView) itemView.findViewById(R.id.textView_item_payment_record_actualPayment);
        this.layout_root = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_item_payment_record_root);
    }
}
