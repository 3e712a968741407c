/*
 * Binds a list of PaymentRecord_Item beans to the rows of a RecyclerView, with one row for each
 * fee line of a payment record. Each row shows eight fields: time, cost name, start and end
 * readings, usage, unit price, charge type, shared amount and amount due. Each field is written
 * through a string resource used as a format pattern, so the label comes from resources and only
 * the value is filled in. A field that counts as empty by CheckEmptyUtils is formatted with an
 * empty string instead. The label then stays visible, and any text left in a recycled row is
 * overwritten.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.PaymentRecord_Item;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.List;

/**
 * Every bind reads the bean again with data.get(position), so the list must already hold that
 * position when RecyclerView asks for it.
 */
public class Adapter_PaymentRecord_Item extends RecyclerView.Adapter<ViewHolder_RecordItem> {

    private List<PaymentRecord_Item> data;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list by reference rather than a copy of it. The inflater is built once
     * from the given context and reused for every new row.
     */
    public Adapter_PaymentRecord_Item(Context context,List<PaymentRecord_Item> data){
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_RecordItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the parent's layout params are applied while RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.layout_item_payment_record_item,parent,false);
        return new ViewHolder_RecordItem(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_RecordItem holder, int position) {

        // Each field below follows the same pattern. For a fee item whose display date is set, the
        // costTime resource is formatted with that date; when the date is empty it is formatted
        // with "". Both branches call setText, so no text from an earlier item survives reuse.
        if (CheckEmptyUtils.isEmpty(data.get(position).getFeeDateShow())){
            holder.textView_time.setText(String.format(context.getString(R.string.paymentRecordDetail_costTime),""));
        }else {
            holder.textView_time.setText(String.format(context.getString(R.string.paymentRecordDetail_costTime),data.get(position).getFeeDateShow()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getFeeItemName())){
            holder.textView_costName.setText(String.format(context.getString(R.string.paymentRecordDetail_costName),""));
        }else {
            holder.textView_costName.setText(String.format(context.getString(R.string.paymentRecordDetail_costName),data.get(position).getFeeItemName()));
        }
        // The start and end readings and the usage fill separate labels, so a row shows the meter
        // values beside the amount used.
        if (CheckEmptyUtils.isEmpty(data.get(position).getStartValue())){
            holder.textView_num_start.setText(String.format(context.getString(R.string.paymentRecordDetail_num_start),""));
        }else {
            holder.textView_num_start.setText(String.format(context.getString(R.string.paymentRecordDetail_num_start),data.get(position).getStartValue()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getEndValue())){
            holder.textView_num_end.setText(String.format(context.getString(R.string.paymentRecordDetail_num_end),""));
        }else {
            holder.textView_num_end.setText(String.format(context.getString(R.string.paymentRecordDetail_num_end),data.get(position).getEndValue()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getFeeUsage())){
            holder.textView_dosage.setText(String.format(context.getString(R.string.paymentRecordDetail_dosage),""));
        }else {
            holder.textView_dosage.setText(String.format(context.getString(R.string.paymentRecordDetail_dosage),data.get(position).getFeeUsage()));
        }

        // The unit price, the charge type, the shared amount and the single amount each use their
        // own resource pattern in the same empty-or-value way.
        if (CheckEmptyUtils.isEmpty(data.get(position).getUnitPrice())){
            holder.textView_unitPrice.setText(String.format(context.getString(R.string.paymentRecordDetail_unitPrice),""));
        }else {
            holder.textView_unitPrice.setText(String.format(context.getString(R.string.paymentRecordDetail_unitPrice),data.get(position).getUnitPrice()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getFeeChargeType())){
            holder.textView_method.setText(String.format(context.getString(R.string.paymentRecordDetail_method),""));
        }else {
            holder.textView_method.setText(String.format(context.getString(R.string.paymentRecordDetail_method),data.get(position).getFeeChargeType()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getSharedFeeMoney())){
            holder.textView_sharedPrice.setText(String.format(context.getString(R.string.paymentRecordDetail_sharedPrice),""));
        }else {
            holder.textView_sharedPrice.setText(String.format(context.getString(R.string.paymentRecordDetail_sharedPrice),data.get(position).getSharedFeeMoney()));
        }
        if (CheckEmptyUtils.isEmpty(data.get(position).getSingleAmount())){
            holder.textView_shouldPay.setText(String.format(context.getString(R.string.paymentRecordDetail_shouldPay),""));
        }else {
            holder.textView_shouldPay.setText(String.format(context.getString(R.string.paymentRecordDetail_shouldPay),data.get(position).getSingleAmount()));
        }

    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the adapter can be attached before data arrives
        // and onBindViewHolder is never called on it.
        if (data != null){
            return data.size();
        }
        return 0;
    }
}
