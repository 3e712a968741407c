/*
 * Holds the one text view that shows a size spec, found by the textView_spec_info id.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_SpecSizeInfo extends RecyclerView.ViewHolder {
    TextView spec;// 规格
    public ViewHolder_SpecSizeInfo(View itemView) {
        super(itemView);
        spec = (TextView) itemView.findViewById(R.id.textView_spec_info);
    }
}
