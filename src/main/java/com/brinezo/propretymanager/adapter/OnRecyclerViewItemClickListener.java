package com.brinezo.propretymanager.adapter;

import android.view.View;

/**
 * Callback for a tap on a RecyclerView row, reporting the tapped view and its row position.
 */
public interface OnRecyclerViewItemClickListener {
    /**
     * 回调点击事件
     *
     * @param view     被点击的控件
     * @param position 控件所在的行
     */
    public abstract void onItemClick(View view, int position);
}
