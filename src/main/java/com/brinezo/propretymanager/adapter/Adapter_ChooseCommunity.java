/*
 * Shows CommunityInfo names as a list to choose from, whose rows report their view and position to
 * the listener when tapped. setData swaps the backing list but does not notify the RecyclerView,
 * so the caller must call notifyDataSetChanged afterwards for the rows to change. The listener
 * must be set before any row is tapped, since the click handler calls it directly.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.CommunityInfo;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_ChooseCommunity extends RecyclerView.Adapter<ViewHolder_ChooseCommunity> {
    private Context context;
    private List<CommunityInfo> list_community;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseCommunity(Context context, List<CommunityInfo> list_community){
        this.context = context;
        this.list_community = list_community;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Only the reference is replaced; from then on, binding and counting read the new list.
     */
    public void setData(List<CommunityInfo> list){
        this.list_community = list;
    }

    @Override
    public ViewHolder_ChooseCommunity onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base, parent, false);
        return new ViewHolder_ChooseCommunity(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseCommunity holder, final int position) {
        holder.textView_name.setText(list_community.get(position).getCommunityName());
        holder.root.setClickable(true);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // Divider visibility uses the current list's size, so after setData the last row is judged
        // against the new list.
        if(position == list_community.size() - 1){
            //最后一条隐藏分割线
            holder.split.setVisibility(View.GONE);
        } else {
            //不是最后一条显示分割线
            holder.split.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Passing null to setData or the constructor makes the list show zero rows.
        if(list_community != null){
            return list_community.size();
        } else {
            return 0;
        }
    }
}
