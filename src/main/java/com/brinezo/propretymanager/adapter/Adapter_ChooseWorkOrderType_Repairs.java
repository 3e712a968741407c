/*
 * Shows repair work order types for picking one, each row displaying the type's classification
 * text. setOnItemClickListener decides whether rows respond to taps; when a listener is set, it
 * gets the tapped view and the bound position. setData only replaces the list reference, so the
 * caller must trigger a notify call for the new items to appear.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.WorkOrderType;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.List;

public class Adapter_ChooseWorkOrderType_Repairs extends RecyclerView.Adapter<ViewHolder_ChooseRepairsType> {
    private Context context;
    private LayoutInflater inflater;
    private List<WorkOrderType> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseWorkOrderType_Repairs(Context context, List<WorkOrderType> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<WorkOrderType> data) {
        this.data = data;
    }

    @Override
    public ViewHolder_ChooseRepairsType onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base , parent ,false);
        ViewHolder_ChooseRepairsType holder = new ViewHolder_ChooseRepairsType(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseRepairsType holder, final int position) {
        // A null or empty classification skips the text update, leaving the view with its previous
        // content.
        if(!CheckEmptyUtils.isEmpty(data.get(position).getClassfy())){
            holder.textView_name.setText(data.get(position).getClassfy());
        }

        // Clickability follows the listener: with none registered, the row is made not clickable,
        // and with one, each bind attaches a handler for that row's position.
        if(listener != null){
            holder.root.setClickable(true);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }else{
            holder.root.setClickable(false);
        }

        // Holders are recycled, so visibility is set on every bind. With 5 types, positions 0 to 3
        // show the divider and position 4 hides it.
        if(position == data.size() - 1){
            holder.split.setVisibility(View.GONE);
        }else{
            holder.split.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        if(data!=null){
            return data.size();
        }
        return 0;
    }
}
