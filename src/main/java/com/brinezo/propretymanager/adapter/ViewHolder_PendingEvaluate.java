/*
 * Holds just the operation button of a pending-evaluation row. It looks up the same id as the
 * operation field in ViewHolder_OrderAll.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_PendingEvaluate extends RecyclerView.ViewHolder {
    TextView textView;// 操作按钮

    public ViewHolder_PendingEvaluate(View itemView) {
        super(itemView);
        this.textView = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_operation);
    }
}
