/*
 * Shows complaint work order types for picking one, each row displaying the type's classification
 * text. Rows are tappable only while a listener is registered through setOnItemClickListener,
 * which then receives the tapped view and the bound position. setData swaps in a new list without
 * notifying the RecyclerView, so the caller has to request a refresh afterwards.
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

public class Adapter_ChooseWorkOrderType_Complaint extends RecyclerView.Adapter<ViewHolder_ChooseComplaintType> {
    private Context context;
    private LayoutInflater inflater;
    private List<WorkOrderType> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseWorkOrderType_Complaint(Context context, List<WorkOrderType> data) {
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
    public ViewHolder_ChooseComplaintType onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base , parent ,false);
        ViewHolder_ChooseComplaintType holder = new ViewHolder_ChooseComplaintType(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseComplaintType holder, final int position) {
        // Text is written only when the classification is non-empty, so an empty value leaves
        // whatever the view already showed.
        if(!CheckEmptyUtils.isEmpty(data.get(position).getClassfy())){
            holder.textView_name.setText(data.get(position).getClassfy());
        }

        // Without a listener, the row is marked not clickable so taps are ignored. With a
        // listener, a new handler is attached for this position on every bind.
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

        // The last row hides its divider, and every other row restores it, because holders are
        // reused across positions.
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
