/*
 * Shows a list of room records for picking a room, each row reading as the unit value, the literal
 * 单元 and the house number. The caller passes the list at construction and sets a listener with
 * setOnItemClickListener. A row tap sends the tapped view and the row's bound position to that
 * listener. The divider under each row is hidden only for the last row.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.AllRoomInfo;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_ChooseRoom_AddHouse extends RecyclerView.Adapter<ViewHolder_ChooseRoom_AddHouse> {
    private Context context;
    private LayoutInflater inflater;
    private List<AllRoomInfo> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseRoom_AddHouse(Context context, List<AllRoomInfo> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_ChooseRoom_AddHouse onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_base, parent , false);
        ViewHolder_ChooseRoom_AddHouse holder = new ViewHolder_ChooseRoom_AddHouse(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseRoom_AddHouse holder, final int position) {
        // With unit 2 and house number 301, the row reads "2单元 301".
        holder.textView_name.setText(data.get(position).getUnit() + "单元 " + data.get(position).getHousenum());

        holder.root.setClickable(true);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adapter_ChooseRoom_AddHouse.this.listener.onItemClick(v , position);
            }
        });

        // Visibility is set in both branches because holders are recycled; otherwise a holder
        // reused from the last row would keep its divider hidden.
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
