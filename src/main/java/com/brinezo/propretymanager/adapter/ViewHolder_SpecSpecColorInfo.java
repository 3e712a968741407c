/*
 * Holds the one text view that shows a color spec. It uses the same textView_spec_info id as
 * ViewHolder_SpecSizeInfo.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_SpecSpecColorInfo extends RecyclerView.ViewHolder {
    TextView spec;// 规格

    public ViewHolder_SpecSpecColorInfo(View itemView) {
        super(itemView);
        spec = (TextView) itemView.findViewById(R.id.textView_spec_info);
    }
}
