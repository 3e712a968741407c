/*
 * Shows BoundCommunity names as a list to choose from, where a tapped row sends its view and
 * position to the listener. The click handler calls the listener without checking it, so
 * setOnItemClickListener must be called before any row is tapped. The list passed to the
 * constructor must not be null, because getItemCount reads its size directly.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.BoundCommunity;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_ChooseBoundCommunity extends RecyclerView.Adapter<ViewHolder_BoundCommunity> {

    private Context context;
    private List<BoundCommunity> data;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseBoundCommunity(Context context, List<BoundCommunity> data){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder_BoundCommunity onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base, parent, false);
        return new ViewHolder_BoundCommunity(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_BoundCommunity holder, final int position) {
        holder.textView_name.setText(data.get(position).getCommunityName());
        holder.root.setClickable(true);
        // The handler captures this bind's position, and rebinding the holder replaces it.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // Because the test compares with size-1, a list with one entry hides the divider on its
        // only row.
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
        return data.size();
    }
}
