/*
 * Shows the wallet's bill entries in a RecyclerView, one row per entry with the amount moved, the
 * balance after it, the operation type and the date. The list comes in through the constructor and
 * can later be replaced with a full refresh, or extended with a notice for only the new range,
 * which starts at the item count taken before the append. Binding reads the entry at the row's
 * position and passes both amounts through formatMoney. formatMoney turns a string of whole cents
 * into text with two decimals.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.MyWalletBill;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包账单列表适配器
 */

public class Adapter_MyWallet_Bill extends RecyclerView.Adapter<Holder_Bill> {

    /**
     * Held by reference rather than copied; a null list counts as zero rows in getItemCount.
     */
    private List<MyWalletBill> data;
    /**
     * Item count taken before the latest set or add call; only the append path uses it, as the
     * first index of the inserted range.
     */
    private int oldLastPosition = 0;


    private Context context;
    private LayoutInflater inflater;

    public void setDataAndNotifyDataSetChanged(List<MyWalletBill> data) {
        oldLastPosition = getItemCount();
        this.data = data;
        notifyDataSetChanged();
    }

    public void addDataAndNotifyItemChanged(List<MyWalletBill> data) {
        // The old count is read before addAll, so with 5 rows and 3 new entries the inserted range
        // covers positions 5 to 7.
        oldLastPosition = getItemCount();
        // Lets an append work after the adapter was built with a null list.
        if (this.data == null)
            this.data = new ArrayList<MyWalletBill>();
        this.data.addAll(data);
        // Here data is the parameter, so the range length is the number of added entries, not the
        // new total.
        notifyItemRangeInserted(oldLastPosition, data.size());
    }

    public Adapter_MyWallet_Bill(Context context, List<MyWalletBill> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Holder_Bill onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching to RecyclerView while still taking the
        // parent's layout params.
        View view = this.inflater.inflate(R.layout.layout_item_my_wallet_bill, parent, false);
        return new Holder_Bill(view);
    }

    @Override
    public void onBindViewHolder(Holder_Bill holder, int position) {
        // Each of the four fields is set only when its value is non-empty; an empty value writes
        // nothing to that view.
        if (!CheckEmptyUtils.isEmpty(this.data.get(position).getOpMoney())) {
            holder.textView_opMoney.setText(formatMoney(this.data.get(position).getOpMoney()));
        }
        if (!CheckEmptyUtils.isEmpty(this.data.get(position).getBalance())){
            // The formatted balance fills the argument of a string resource template, not the view
            // directly.
            holder.textView_balance.setText(this.context.getString(R.string.myWallet_bill_balance,formatMoney(this.data.get(position).getBalance())));
        }
        if (!CheckEmptyUtils.isEmpty(this.data.get(position).getOperationType())){
            holder.textView_opType.setText(this.data.get(position).getOperationType());
        }
        if (!CheckEmptyUtils.isEmpty(this.data.get(position).getOperationDate()))
            holder.textView_opTime.setText(this.data.get(position).getOperationDate());
    }

    @Override
    public int getItemCount() {
        if (this.data != null)
            return this.data.size();
        return 0;
    }

    // Converts an amount in cents to a string with two decimal places
    private String formatMoney(String money){
        // A null or empty amount returns "0.00" before any parsing.
        if (CheckEmptyUtils.isEmpty(money)){
            return "0.00";
        }
        // The string must hold a plain decimal integer, or Long.parseLong throws
        // NumberFormatException.
        long amount=Long.parseLong(CheckEmptyUtils.isEmpty(money)?"0":money);
        String amountStr="0";
        // A negative amount is formatted without its sign, which is put back in front.
        if (amount<0){
            // For example "-5" becomes "-" plus formatMoney("5"), which gives "-0.05".
            return "-"+formatMoney(money.substring(1));
        }
        if (amount==0){
            amountStr="0.00";
        }else if (amount<10){
            amountStr="0.0"+amount;
        }else if (amount<100){
            // Two digits fill both decimals, so 45 gives "0.45".
            amountStr="0."+amount;
        }else{
            // Larger values get a point two digits from the right, so 12345 becomes "123.45".
            StringBuilder strBuilder=new StringBuilder(money);
            // The point goes into the original string, not into the parsed number.
            amountStr=strBuilder.insert(money.length()-2,".").toString();
        }
        return amountStr;
    }

}
