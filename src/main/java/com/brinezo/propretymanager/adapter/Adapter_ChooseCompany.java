/*
 * Shows CompanyInfo names as a list to choose from, whose rows report their view and position to
 * the listener when tapped. setOnItemClickListener must be called before rows can be tapped,
 * because the click handler calls the listener without a check.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.CompanyInfo;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_ChooseCompany extends RecyclerView.Adapter<ViewHolder_ChooseCompany>{
    private Context context;
    private List<CompanyInfo> data;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseCompany(Context context, List<CompanyInfo> data){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder_ChooseCompany onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base, parent, false);
        return new ViewHolder_ChooseCompany(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseCompany holder, final int position) {
        holder.textView_name.setText(data.get(position).getCompanyName());
        // The row is made clickable on every bind, so the handler set below can always fire.
        holder.root.setClickable(true);
        // Each bind installs a handler for this position and replaces whatever handler the
        // recycled holder carried.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // Only position size-1 hides the divider, so with one company its single row has none.
        if(position == data.size()-1){
            //最后一条隐藏分割线
            holder.split.setVisibility(View.GONE);
        } else {
            //不是最后一条显示分割线
            holder.split.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives no rows.
        if(data != null){
            return data.size();
        } else {
            return 0;
        }
    }
}
