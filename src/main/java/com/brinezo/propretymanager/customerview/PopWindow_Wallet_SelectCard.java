/*
 * Bottom popup that lists the user's bank cards. The constructor inflates the layout, sets full
 * width and the slide animation, and fills a RecyclerView through Adapter_MyWallet_CardSelect. A
 * tap on a row looks up the card by position in the same list that was passed in and hands it to
 * whatever listener was set with setListener.
 */
package com.brinezo.propretymanager.customerview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brinezo.propretymanager.adapter.Adapter_MyWallet_CardSelect;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.MyWalletCard;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

/**
 * 底部弹出的银行卡选择框，点选一张卡回调WalletCardSelectedListener；关闭由调用方决定
 */
public class PopWindow_Wallet_SelectCard extends PopupWindow {

    private WalletCardSelectedListener listener;

    public PopWindow_Wallet_SelectCard(Activity context, final List<MyWalletCard> cards) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_view_wallet_select_card_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside the popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.ActionSheet_animation);

        view.findViewById(R.id.imageView_walletSelectCard_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses the popup; no card is reported.
                dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_walletSelectCard_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Adapter_MyWallet_CardSelect adapter = new Adapter_MyWallet_CardSelect(context, cards);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The listener is read at tap time, so setListener may be called after
                // construction; the position indexes the cards list given to the adapter, so that
                // list must not change while the popup is shown.
                if (listener != null)
                    listener.onSelected(cards.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces any earlier listener; null makes card taps do nothing.
     */
    public void setListener(WalletCardSelectedListener listener) {
        this.listener = listener;
    }

    public interface WalletCardSelectedListener {
        void onSelected(MyWalletCard card);
    }
}
