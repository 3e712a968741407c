/*
 * Shows the wallet's bank cards in a RecyclerView, where each row can be swiped open to show a
 * delete action. One ViewBinderHelper, shared by all rows and keyed by position, keeps the open or
 * closed state of the swipe layouts and lets only one row be open at a time. Binding shows the
 * last four digits of the card number and gives rows alternating red and blue backgrounds. It maps
 * the bank type code to a name and logo, then wires the row and delete clicks to two listeners
 * supplied through setters. The listeners are read while a row is bound, so they should be set
 * before the list is shown; a listener set later reaches existing rows only after they are bound
 * again.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.brinezo.propretymanager.bean.MyWalletCard;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_MyWallet_Card extends RecyclerView.Adapter<Holder_Card> {


    /**
     * Held by reference, not copied; a null list counts as zero rows in getItemCount.
     */
    private List<MyWalletCard> data;
    private Context context;
    private LayoutInflater inflater;

    /**
     * One helper for the whole adapter, so swipe state outlives the holders that RecyclerView
     * recycles.
     */
    private ViewBinderHelper binderHelper;

    /**
     * Read in onBindViewHolder, so rows already bound keep their old click setup until they are
     * bound again.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * When null, bound rows are made non-clickable and get no click handler.
     */
    private OnRecyclerViewItemClickListener listener;

    /**
     * Same timing as the row listener: it only reaches rows bound after this call.
     */
    public void setOnItemSwipListener(OnRecyclerViewItemSwipeMenuClickListener swipListener) {
        this.swipListener = swipListener;
    }

    /**
     * When null, the delete view of bound rows is made non-clickable.
     */
    private OnRecyclerViewItemSwipeMenuClickListener swipListener;

    public void setDataAndNotifyDataSetChanged(List<MyWalletCard> data) {
        // The count is recorded here too, but only the append path uses oldLastPosition.
        oldLastPosition = getItemCount();
        this.data = data;
        notifyDataSetChanged();
    }

    public void addDataAndNotifyItemChanged(List<MyWalletCard> data) {
        // The old count is read before addAll, so it is the first index of the new rows; with 4
        // cards and 2 added, positions 4 and 5 are announced.
        oldLastPosition = getItemCount();
        // Lets an append work after the adapter was built with a null list.
        if (this.data == null)
            this.data = new ArrayList<MyWalletCard>();
        this.data.addAll(data);
        // Here data is the parameter, so the range length is the number of added cards.
        notifyItemRangeInserted(oldLastPosition, data.size());
    }

    /**
     * Item count taken before the latest set or add call.
     */
    private int oldLastPosition = 0;

    public Adapter_MyWallet_Card(Context context, List<MyWalletCard> data) {
        this.data = data;
        this.context = context;

        this.binderHelper = new ViewBinderHelper();
        // Opening one row's menu closes any other open row.
        binderHelper.setOpenOnlyOne(true);

        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        if (this.data != null)
            return this.data.size();
        return 0;
    }

    @Override
    public Holder_Card onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching to RecyclerView while keeping the
        // parent's layout params.
        View view = this.inflater.inflate(R.layout.layout_item_my_wallet_card, parent, false);
        return new Holder_Card(view);
    }


    @Override
    public void onBindViewHolder(final Holder_Card holder, final int position) {
        // A position outside the list leaves the holder untouched instead of throwing from
        // data.get.
        if (this.data != null && position >= 0 && position < this.data.size()) {
            // The key is the position as text, so row 3 is tracked under "3"; the state belongs to
            // the position, not to a particular card.
            binderHelper.bind(holder.swipeLayout, "" + position);
            // Every bound row starts closed, without animation, even if a recycled view was left
            // open.
            holder.swipeLayout.close(false);

            if (!CheckEmptyUtils.isEmpty(this.data.get(position).getCardNum())) {
                // Keeps the last four characters, so "6222021234567890" shows "7890"; a number
                // shorter than four characters makes substring throw.
                String cardNum = this.data.get(position).getCardNum().substring(this.data.get(position).getCardNum().length() - 4);
                holder.textView_cardNum.setText(cardNum);
            }
            // Even positions get red and odd ones blue, so rows 0, 1 and 2 are red, blue and red.
            if (position % 2 == 0)
                holder.layout_CardRoot.setBackgroundResource(R.drawable.style_background_my_wallet_card_red);
            else
                holder.layout_CardRoot.setBackgroundResource(R.drawable.style_background_my_wallet_card_blue);
            // A null bank type is switched on as an empty code. Only the codes listed below have a
            // name and logo.
            String bankType = data.get(position).getBankType();
            if (bankType == null)
                bankType = "";
            // A String switch compares with equals, so only an exact three-character code matches;
            // "1" or " 102" fall through to default.
            switch (bankType) {
                case "001":
                    holder.textView_bankName.setText("\u4eba\u6c11\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "011":
                    holder.textView_bankName.setText("\u4eba\u6c11\u94f6\u884c\u91d1\u5e93");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                // Only 102, 103, 104, 105, 301 and 403 have their own logo resource; every other
                // listed code, 001 and 011 included, uses icon_bank_logo_default.
                case "102":
                    holder.textView_bankName.setText("\u5de5\u5546\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_102);
                    break;
                case "103":
                    holder.textView_bankName.setText("\u519c\u4e1a\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_103);
                    break;
                case "104":
                    holder.textView_bankName.setText("\u4e2d\u56fd\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_104);
                    break;
                case "105":
                    holder.textView_bankName.setText("\u5efa\u8bbe\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_105);
                    break;
                case "201":
                    holder.textView_bankName.setText("\u5f00\u53d1\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "202":
                    holder.textView_bankName.setText("\u8fdb\u51fa\u53e3\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "203":
                    holder.textView_bankName.setText("\u519c\u4e1a\u53d1\u5c55\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "301":
                    holder.textView_bankName.setText("\u4ea4\u901a\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_301);
                    break;
                case "302":
                    holder.textView_bankName.setText("\u4e2d\u4fe1\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "303":
                    holder.textView_bankName.setText("\u5149\u5927\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "304":
                    holder.textView_bankName.setText("\u534e\u590f\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "305":
                    holder.textView_bankName.setText("\u6c11\u751f\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "306":
                    holder.textView_bankName.setText("\u5e7f\u4e1c\u53d1\u5c55\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "307":
                    holder.textView_bankName.setText("\u6df1\u5733\u53d1\u5c55\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "308":
                    holder.textView_bankName.setText("\u62db\u5546\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "309":
                    holder.textView_bankName.setText("\u5174\u4e1a\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "310":
                    holder.textView_bankName.setText("\u6d66\u4e1c\u53d1\u5c55\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "313":
                    holder.textView_bankName.setText("\u5546\u4e1a\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "314":
                    holder.textView_bankName.setText("\u519c\u6751\u5546\u4e1a\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "315":
                    holder.textView_bankName.setText("\u6052\u4e30\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "316":
                    holder.textView_bankName.setText("\u6d59\u5546\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "317":
                    holder.textView_bankName.setText("\u519c\u6751\u5408\u4f5c\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "318":
                    holder.textView_bankName.setText("\u6e24\u6d77\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "319":
                    holder.textView_bankName.setText("\u6751\u9547\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "321":
                    holder.textView_bankName.setText("\u91cd\u5e86\u4e09\u5ce1\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "401":
                    holder.textView_bankName.setText("\u57ce\u5e02\u4fe1\u7528\u793e");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "402":
                    holder.textView_bankName.setText("\u519c\u6751\u4fe1\u7528\u793e");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "403":
                    holder.textView_bankName.setText("\u90ae\u653f\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_403);
                    break;
                case "505":
                    holder.textView_bankName.setText("\u4e2d\u56fd\u94f6\u884c\uff08\u9999\u6e2f\uff09");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "509":
                    holder.textView_bankName.setText("\u661f\u5c55\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "531":
                    holder.textView_bankName.setText("\u82b1\u65d7\u94f6\u884c");
                    holder.imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                // An unlisted code sets neither name nor logo, so the views keep whatever they
                // last showed.
                default:
                    break;
            }
            // The row is clickable only while a listener exists.
            if (listener != null) {
                holder.layout_CardRoot.setClickable(true);
                holder.layout_CardRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured at bind time, the final parameter of
                        // onBindViewHolder.
                        listener.onItemClick(view, position);
                    }
                });
            } else {
                // Both clickability and the handler are cleared, so a recycled holder does not
                // keep a handler from an earlier bind.
                holder.layout_CardRoot.setClickable(false);
                holder.layout_CardRoot.setOnClickListener(null);
            }
            // The delete view follows the same rule as the row: clickable only while a swipe
            // listener exists.
            if (swipListener != null) {
                holder.textView_delete.setClickable(true);
                holder.textView_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row closes with animation before the listener hears of the delete,
                        // so the menu is already shutting when the list changes.
                        holder.swipeLayout.close(true);

                        // The last argument is always 0, because this row has a single
                        // swipe-menu action: delete.
                        swipListener.onItemClick(view, position, 0);
                    }
                });
            } else {
                // Clearing the handler stops a recycled holder from reporting a delete for a
                // position it no longer shows.
                holder.textView_delete.setClickable(false);
                holder.textView_delete.setOnClickListener(null);
            }
        }

    }
}
