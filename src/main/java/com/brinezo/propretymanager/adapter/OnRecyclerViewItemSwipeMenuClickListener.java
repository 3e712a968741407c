package com.brinezo.propretymanager.adapter;

import android.view.View;

//定义RecyclerView选项单击事件的回调接口
public interface OnRecyclerViewItemSwipeMenuClickListener {
    /**
     * 回调点击事件
     *
     * @param view     被点击的控件
     * @param itemPosition 控件所在的行
     * @param menuPosition 控件所在的列
     */
    public abstract void onItemClick(View view, int itemPosition, int menuPosition);
}
