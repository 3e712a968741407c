/*
 * Lists property cost items, each row showing the fee name, the amount prefixed with a yuan sign,
 * a start-to-end time range and a selection toggle. Tapping the toggle flips the item's selected
 * flag in the shared list. It then posts an AfterChooseCostItem event on the default EventBus
 * carrying a code and the item's total money, so a subscriber can keep a running total. Tapping
 * the row itself goes to the listener set through setItemClickListener, if one is set.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.PropertyCosts;
import com.brinezo.propretymanager.bean.event.AfterChooseCostItem;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Adapter_ChoosePropertyCostItem extends RecyclerView.Adapter<ViewHolder_ChoosePropertyCostItem> {
    private Context context;
    private LayoutInflater inflater;
    private List<PropertyCosts> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChoosePropertyCostItem(Context context, List<PropertyCosts> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_ChoosePropertyCostItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_property_cost_item, parent, false);
        ViewHolder_ChoosePropertyCostItem holder = new ViewHolder_ChoosePropertyCostItem(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ChoosePropertyCostItem holder, final int position) {
        // When no listener is set, the row's handler is cleared so a recycled holder does not keep
        // a handler bound to another position.
        if(listener != null){
            holder.layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v , position);
                }
            });
        }else{
            holder.layout_root.setOnClickListener(null);
        }

        // The selection state lives in the model, not the view, so a recycled holder shows each
        // item's own state when it is bound again.
        holder.imageView_select.setSelected(data.get(position).isSelected());

        holder.imageView_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped first and then read back, which keeps the view and the
                // posted code in step with the stored flag.
                data.get(position).setSelected(!data.get(position).isSelected());
                holder.imageView_select.setSelected(data.get(position).isSelected());
                // 0: item selected, 1: item deselected
                if(data.get(position).isSelected()){
                    EventBus.getDefault().post(new AfterChooseCostItem(0, data.get(position).getTotalmoney()));
                }else{
                    EventBus.getDefault().post(new AfterChooseCostItem(1, data.get(position).getTotalmoney()));
                }
            }
        });

        if(!CheckEmptyUtils.isEmpty(data.get(position).getFeeitemname())){
            holder.textView_itemName.setText(data.get(position).getFeeitemname());
        }

        if(!CheckEmptyUtils.isEmpty(data.get(position).getTotalmoney()) ){
            holder.textView_cost.setText("￥"+data.get(position).getTotalmoney());
        }

        // Each present time string is cut to its first ten characters. A missing start or end
        // shows as a question mark, so an item with neither shows "? ~ ?".
        String times = "";
        if(!CheckEmptyUtils.isEmpty(data.get(position).getStarttime())){
            times += (data.get(position).getStarttime().subSequence(0 , 10) + " ~ ");
        }else{
            times += "? ~ ";
        }

        if(!CheckEmptyUtils.isEmpty(data.get(position).getEndtime())){
            times += (data.get(position).getEndtime().subSequence(0 , 10));
        }else{
            times += "?";
        }

        holder.textView_timeRange.setText(times);
    }

    @Override
    public int getItemCount() {
        if(data != null){
            return data.size();
        }
        return 0;
    }
}
