/*
 * Binds PaymentRecord objects into RecyclerView rows. Each row shows order number, house number,
 * record time, payment method, amount receivable and amount actually paid, with most labels built
 * from string resources through the constructor's context. The caller's list is kept by reference,
 * and getItemCount treats a null list as empty. Row clicks pass the bound position to the listener
 * from setItemClickListener, which only reaches rows bound after it is set.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.PaymentRecord;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 缴费记录adapter
 */
public class Adapter_PaymentRecord extends RecyclerView.Adapter<ViewHolder_Record> {
    private List<PaymentRecord> data;
    private LayoutInflater inflater;
    /**
     * Used during binding to load the format strings from resources.
     */
    private Context context;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_PaymentRecord(Context context, List<PaymentRecord> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_Record onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_payment_record, parent, false);
        return new ViewHolder_Record(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Record holder, final int position) {

        if (CheckEmptyUtils.isEmpty(data.get(position).getOrderNum())) {
            // An empty order number still fills the format with an empty value, so the row always
            // gets the formatted resource text instead of keeping a recycled holder's old number.
            holder.textView_orderNum.setText(String.format(context.getString(R.string.paymentRecord_orderNum), ""));
        } else {
            holder.textView_orderNum.setText(String.format(context.getString(R.string.paymentRecord_orderNum), data.get(position).getOrderNum()));
        }

        if (CheckEmptyUtils.isEmpty(data.get(position).getHouseNumber())) {
            holder.textView_houseNum.setText(String.format(context.getString(R.string.paymentRecord_houseNum), ""));
        } else {
            holder.textView_houseNum.setText(String.format(context.getString(R.string.paymentRecord_houseNum), data.get(position).getHouseNumber()));
        }

        if (CheckEmptyUtils.isEmpty(data.get(position).getRecordTime())) {
            // An empty record time shows the paymentRecord_payType_unknown string in the time
            // field.
            holder.textView_recordTime.setText(R.string.paymentRecord_payType_unknown);
        } else {
            holder.textView_recordTime.setText(data.get(position).getRecordTime());
        }

        // Pay type 1 maps to the aliPay string resource and 2 to the wechatPay one. Any other
        // value clears the text, which also resets a recycled holder.
        if (data.get(position).getPayType() == 1) {
            holder.textView_payType.setText(R.string.paymentRecord_payType_aliPay);
        } else if (data.get(position).getPayType() == 2) {
            holder.textView_payType.setText(R.string.paymentRecord_payType_wechatPay);
        } else {
            holder.textView_payType.setText("");
        }
        // DecimalFormat("0.00") always shows exactly two decimals with no grouping, e.g. 1234.5
        // becomes "1234.50" and 3 becomes "3.00". A new formatter is built for each amount on
        // every bind.
        holder.textView_receivables.setText(String.format(context.getString(R.string.paymentRecord_receivables), new DecimalFormat("0.00").format(data.get(position).getReceivables())));
        holder.textView_actualPayment.setText(String.format(context.getString(R.string.paymentRecord_actualPayment), new DecimalFormat("0.00").format(data.get(position).getActualPayment())));

        // Both branches set the handler explicitly, so a recycled holder never keeps the listener
        // from the row it showed before.
        if (listener == null) {
            holder.layout_root.setClickable(false);
            holder.layout_root.setOnClickListener(null);
        } else {
            holder.layout_root.setClickable(true);
            holder.layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }
}
