package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.juxian.R;

/**
 * Keeps the cover, title, price and shop-name views of one goods-list row, each found once by id
 * when the holder is built.
 */
class ViewHolder_GoodsList extends RecyclerView.ViewHolder{
    /**
     * A Fresco SimpleDraweeView, so the cover is shown by giving it an image URI rather than a
     * bitmap.
     */
    SimpleDraweeView simpleDraweeView_adapter_goodslist_cover;// 封面
    TextView textView_adapter_goodslist_goodtitle;// 标题
    TextView textView_adapter_goodslist_price;// 价钱
    TextView textView_adapter_goodslist_shopname;// 店铺名称

    public ViewHolder_GoodsList(View itemView){
        // super must run before anything else. After it, setIsRecyclable(false) stops RecyclerView
        // from returning this holder to its pool, so a goods row never shows views left over from
        // another item.
        super(itemView);
        // 禁止复用此ViewHolder
        setIsRecyclable(false);
        this.simpleDraweeView_adapter_goodslist_cover = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView_adapter_goodslist_cover);
        this.textView_adapter_goodslist_goodtitle = (TextView) itemView.findViewById(R.id.textView_adapter_goodslist_goodtitle);
        this.textView_adapter_goodslist_price = (TextView) itemView.findViewById(R.id.textView_adapter_goodslist_price);
        this.textView_adapter_goodslist_shopname = (TextView) itemView.findViewById(R.id.textView_adapter_goodslist_shopname);
    }
}
