/*
 * Shows BuildingInfo entries by building name as a list to choose from, whose rows report their
 * view and position to the listener when tapped. The listener is called without a null check, so
 * setOnItemClickListener must be called before rows can be tapped.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.BuildingInfo;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_ChooseBuilding extends RecyclerView.Adapter<ViewHolder_ChooseBuilding>{
    private Context context;
    private List<BuildingInfo> data;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseBuilding(Context context, List<BuildingInfo> data){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder_ChooseBuilding onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base, parent, false);
        return new ViewHolder_ChooseBuilding(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseBuilding holder, final int position) {
        holder.textView_name.setText(data.get(position).getBuildingname());
        holder.root.setClickable(true);
        // A new handler is set on every bind and replaces the one a recycled holder carried from
        // its previous position.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // Only the final row hides the divider. For 3 buildings that is position 2, while
        // positions 0 and 1 show it.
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
        // A null list gives zero rows instead of failing.
        if(data != null){
            return data.size();
        } else {
            return 0;
        }
    }
}
