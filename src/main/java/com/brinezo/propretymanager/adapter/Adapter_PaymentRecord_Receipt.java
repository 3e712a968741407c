/*
 * Binds PaymentRecord_Receipt beans to the rows of a RecyclerView, with one row for each receipt.
 * Each row shows the fee item name and the start, end, creation and last-modified times. It also
 * shows the paid and overdue amounts, each through its own format-string resource. An empty value
 * is formatted as an empty string, so the label stays and stale text from a recycled row is
 * replaced. The list is held by reference, and no method here replaces it, so the caller changes
 * that same list and sends the notifications itself.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.PaymentRecord_Receipt;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.List;

public class Adapter_PaymentRecord_Receipt extends RecyclerView.Adapter<ViewHolder_RecordReceipt> {

    private List<PaymentRecord_Receipt> data;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Stores the given list and context; the inflater is created once here and used for every row
     * the RecyclerView asks for.
     */
    public Adapter_PaymentRecord_Receipt(Context context,List<PaymentRecord_Receipt> data){
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_RecordReceipt onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so that layout params resolve, with attachToRoot false because
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.layout_item_payment_record_receipt,parent,false);
        return new ViewHolder_RecordReceipt(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_RecordReceipt holder, int position) {
        // The getters here are all lowercase, such as getFeeitemname and getStarttime. Each value
        // becomes the single argument of its resource pattern, or "" when CheckEmptyUtils treats
        // it as empty.
        if (CheckEmptyUtils.isEmpty(data.get(position).getFeeitemname())){
            holder.textView_costName.setText(String.format(context.getString(R.string.paymentRecordReceipt_costName),""));
        }else {
            holder.textView_costName.setText(String.format(context.getString(R.string.paymentRecordReceipt_costName),data.get(position).getFeeitemname()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getStarttime())){
            holder.textView_time_start.setText(String.format(context.getString(R.string.paymentRecordReceipt_startTime),""));
        }else {
            holder.textView_time_start.setText(String.format(context.getString(R.string.paymentRecordReceipt_startTime),data.get(position).getStarttime()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getEndtime())){
            holder.textView_time_end.setText(String.format(context.getString(R.string.paymentRecordReceipt_endTime),""));
        }else {
            holder.textView_time_end.setText(String.format(context.getString(R.string.paymentRecordReceipt_endTime),data.get(position).getEndtime()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getCreated())){
            holder.textView_time_create.setText(String.format(context.getString(R.string.paymentRecordReceipt_createTime),""));
        }else {
            holder.textView_time_create.setText(String.format(context.getString(R.string.paymentRecordReceipt_createTime),data.get(position).getCreated()));
        }
        // The receipt's last-modified time fills the accepted-time label.
        if (CheckEmptyUtils.isEmpty(data.get(position).getLastmodified())){
            holder.textView_time_accept.setText(String.format(context.getString(R.string.paymentRecordReceipt_acceptTime),""));
        }else {
            holder.textView_time_accept.setText(String.format(context.getString(R.string.paymentRecordReceipt_acceptTime),data.get(position).getLastmodified()));
        }
        // The paid and overdue amounts are passed into their patterns unchanged, so any number
        // formatting comes from the resource strings.
        if (CheckEmptyUtils.isEmpty(data.get(position).getPaidmoney())){
            holder.textView_money_pay.setText(String.format(context.getString(R.string.paymentRecordReceipt_payMoney),""));
        }else {
            holder.textView_money_pay.setText(String.format(context.getString(R.string.paymentRecordReceipt_payMoney),data.get(position).getPaidmoney()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getOvermoney())){
            holder.textView_money_overdue.setText(String.format(context.getString(R.string.paymentRecordReceipt_overdueMoney),""));
        }else {
            holder.textView_money_overdue.setText(String.format(context.getString(R.string.paymentRecordReceipt_overdueMoney),data.get(position).getOvermoney()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps the RecyclerView empty until data is given.
        if (data != null){
            return data.size();
        }
        return 0;
    }
}
