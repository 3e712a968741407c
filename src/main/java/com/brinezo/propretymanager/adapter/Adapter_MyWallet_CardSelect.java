/*
 * Binds a list of MyWalletCard objects into RecyclerView rows for picking a bank card. Each row
 * shows a bank name with the last four digits of the card number, a bank logo and a divider. The
 * constructor keeps the caller's list by reference, and getItemCount and onBindViewHolder read
 * that list each time they run. So later changes to the list appear once the caller notifies the
 * adapter. onCreateViewHolder inflates Holder_CardSelect rows and onBindViewHolder fills them.
 * Clicks go to the listener from setOnItemClickListener, which only reaches rows bound after it is
 * set, because each handler is attached at bind time.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.MyWalletCard;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

/**
 * 我的银行卡
 */
public class Adapter_MyWallet_CardSelect extends RecyclerView.Adapter<Holder_CardSelect> {

    /**
     * Built once from the constructor's context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to
     * index into it.
     */
    private List<MyWalletCard> data;
    /**
     * Optional and read only during binding, so setting or replacing it leaves rows that are
     * already bound with their old handler until they are bound again.
     */
    private OnRecyclerViewItemClickListener listener;
    private Context context;

    public Adapter_MyWallet_CardSelect(Context context, List<MyWalletCard> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Holder_CardSelect onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's own layout parameters take effect.
        View view = inflater.inflate(R.layout.layout_item_my_wallet_card_select, parent, false);
        return new Holder_CardSelect(view);
    }

    @Override
    public void onBindViewHolder(Holder_CardSelect holder, final int position) {
        // Keeps the last four characters of the card number, e.g. "12345678" gives "5678". The
        // number must be non-null and at least four characters long, or substring throws before
        // the row is filled.
        String temp = data.get(position).getCardNum().substring(data.get(position).getCardNum().length() - 4);
        //银行类型编码 -> 银行名称（卡号后四位）及银行图标，未列出的编码显示通用名称及默认图标
        switch (data.get(position).getBankType()) {
            // The bank type must be non-null, since a switch on a String throws
            // NullPointerException for null. Only codes 102, 103, 104, 105, 301 and 403 get their
            // own logo. Every other listed code sets its own bank name but uses
            // icon_bank_logo_default, e.g. "308" with "12345678" shows "招商银行（5678)" with the
            // default logo.
            case "102":
                holder.textView_cardName.setText("工商银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_102);
                break;
            case "103":
                holder.textView_cardName.setText("农业银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_103);
                break;
            case "104":
                holder.textView_cardName.setText("中国银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_104);
                break;
            case "105":
                holder.textView_cardName.setText("建设银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_105);
                break;
            case "201":
                holder.textView_cardName.setText("开发银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "202":
                holder.textView_cardName.setText("进出口银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "203":
                holder.textView_cardName.setText("农业发展银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "301":
                holder.textView_cardName.setText("交通银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_301);
                break;
            case "302":
                holder.textView_cardName.setText("中信银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "303":
                holder.textView_cardName.setText("光大银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "304":
                holder.textView_cardName.setText("华夏银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "305":
                holder.textView_cardName.setText("民生银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "306":
                holder.textView_cardName.setText("广东发展银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "307":
                holder.textView_cardName.setText("深圳发展银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "308":
                holder.textView_cardName.setText("招商银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "309":
                holder.textView_cardName.setText("兴业银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "310":
                holder.textView_cardName.setText("浦东发展银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "313":
                holder.textView_cardName.setText("商业银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "314":
                holder.textView_cardName.setText("农村商业银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "315":
                holder.textView_cardName.setText("恒丰银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "316":
                holder.textView_cardName.setText("浙商银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "317":
                holder.textView_cardName.setText("农村合作银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "318":
                holder.textView_cardName.setText("渤海银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "319":
                holder.textView_cardName.setText("村镇银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "321":
                holder.textView_cardName.setText("重庆三峡银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "401":
                holder.textView_cardName.setText("城市信用社（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "402":
                holder.textView_cardName.setText("农村信用社（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "403":
                holder.textView_cardName.setText("邮政银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_403);
                break;
            case "505":
                holder.textView_cardName.setText("中国银行（香港）（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "509":
                holder.textView_cardName.setText("星展银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "531":
                holder.textView_cardName.setText("花旗银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "001":
                holder.textView_cardName.setText("人民银行（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "011":
                holder.textView_cardName.setText("人民银行金库（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            // Any code matched by no case above, such as "999", gets the generic card label, still
            // followed by the last four digits.
            default:
                holder.textView_cardName.setText("银行卡（" + temp + ")");
                holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
        }


        // Only the final row hides its divider. It compares the holder's adapter position with the
        // list size, so with three cards only index 2 is hidden. INVISIBLE keeps the space the
        // divider takes up, unlike GONE.
        if (holder.getAdapterPosition() == (data.size() - 1)) {
            holder.splitView.setVisibility(View.INVISIBLE);
        } else {
            // Set back to VISIBLE because holders are recycled: a holder that was last can be
            // reused for a middle row and must show its divider again.
            holder.splitView.setVisibility(View.VISIBLE);
        }

        // Both branches set the click handler because a recycled holder may still carry the
        // handler from the row it showed before.
        if (listener == null) {
            holder.layout_root.setClickable(true);
            holder.layout_root.setOnClickListener(null);
        } else {
            holder.layout_root.setClickable(true);
            holder.layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured when the row was bound, not a value looked up
                    // at click time.
                    listener.onItemClick(view, position);
                }
            });
        }
    }
}
