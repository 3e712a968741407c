/*
 * Shows a list of company records as one-line rows, each displaying the company name, for picking
 * a company. The caller passes the list at construction and registers a listener through
 * setOnItemClickListener. A row tap forwards the tapped view and the row's bound position to that
 * listener. A divider under each row is hidden only for the final row.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.AllCompanyInfo;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_ChooseCompany_AddHouse extends RecyclerView.Adapter<ViewHolder_ChooseCompany_AddHouse> {
    private Context context;
    private LayoutInflater inflater;
    private List<AllCompanyInfo> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseCompany_AddHouse(Context context, List<AllCompanyInfo> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_ChooseCompany_AddHouse onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base, parent , false);
        ViewHolder_ChooseCompany_AddHouse holder = new ViewHolder_ChooseCompany_AddHouse(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseCompany_AddHouse holder, final int position) {
        holder.textView_name.setText(data.get(position).getName());

        holder.root.setClickable(true);
        // The click handler captures the position at bind time, so the listener receives the index
        // this row was last bound to.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adapter_ChooseCompany_AddHouse.this.listener.onItemClick(v , position);
            }
        });

        // Holders are recycled, so the divider is set both ways; otherwise a holder that once
        // showed the final row would keep its divider hidden at another position. With 3 items,
        // only position 2 hides it.
        if(position == data.size() - 1){
            holder.split.setVisibility(View.GONE);
        }else{
            holder.split.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        if(data != null){
            return data.size();
        }
        return 0;
    }
}
