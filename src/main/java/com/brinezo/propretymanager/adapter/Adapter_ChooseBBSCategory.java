/*
 * Shows BBSCategory names as a single-choice list in which a tapped row reports its view and
 * position to the listener. The row click calls the listener directly, so setItemClickListener
 * must be called before any row can be tapped.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.BBSCategory;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_ChooseBBSCategory extends RecyclerView.Adapter<ViewHolder_BBSCategory>{
    private Context context;
    private LayoutInflater inflater;
    private List<BBSCategory> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseBBSCategory(Context context, List<BBSCategory> data){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder_BBSCategory onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base, parent, false);
        return new ViewHolder_BBSCategory(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_BBSCategory holder, final int position) {
        // Each bind replaces the row's click handler, so the position it reports is the one from
        // the latest bind.
        holder.textView_name.setText(data.get(position).getName());
        holder.root.setClickable(true);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // With 4 categories only position 3 hides the divider. The else branch restores the
        // divider on recycled holders.
        if(position == data.size() - 1){
            //最后一条隐藏分割线
            holder.split.setVisibility(View.GONE);
        } else {
            //不是最后一条显示分割线
            holder.split.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if(data != null){
            return data.size();
        } else {
            return 0;
        }
    }
}
