/*
 * Shows room entries for picking a room, each row displaying the room name. The list is fixed at
 * construction. setOnItemClickListener registers the listener that each row tap calls with the
 * tapped view and the position the row was bound to. Every row but the last shows a divider.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.RoomInfo;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_ChooseRoom_WorkOrder extends RecyclerView.Adapter<ViewHolder_ChooseRoom> {
    private Context context;
    private LayoutInflater inflater;
    private List<RoomInfo> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseRoom_WorkOrder(Context context, List<RoomInfo> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_ChooseRoom onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base, parent , false);
        ViewHolder_ChooseRoom holder = new ViewHolder_ChooseRoom(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseRoom holder, final int position) {
        holder.textView_name.setText(data.get(position).getRoomName());

        holder.root.setClickable(true);
        // The handler reads the listener field when clicked, not when bound, so a listener set
        // after binding still receives taps.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adapter_ChooseRoom_WorkOrder.this.listener.onItemClick(v , position);
            }
        });

        // Both visibility states are set because recycled holders keep their last value. With 4
        // rooms, only position 3 hides the divider.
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
