/*
 * Lists the rooms a user can choose as the address to pay property fees for. Each room name is
 * split on a dash into a community part and a room part, and these fill two text views. A tap on a
 * row is passed to the listener set through setItemClickListener, together with the row's
 * position. The listener is read at bind time, so a listener set later only reaches rows bound
 * after that.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.RoomInfo;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.List;

/**
 * 为物业交费用 -- 选择收费地址适配器
 */
public class Adapter_Room_PayForProperty extends RecyclerView.Adapter<ViewHolder_Room_PayForProperty> {

    private List<RoomInfo> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May stay null; each bind then clears the row's click handler.
     */
    private OnRecyclerViewItemClickListener listener;
    public void setItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    public Adapter_Room_PayForProperty(Context context,List<RoomInfo> data){
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_Room_PayForProperty onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_choose_address_pay_for_proprety,parent,false);
        return new ViewHolder_Room_PayForProperty(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Room_PayForProperty holder, final int position) {
        // The room name is expected as "community-room"; a name without "-" leaves splitArr with
        // one element, and the room field is then cleared. An empty name leaves both fields as they were,
        // which may show a recycled row's text.
        if (!CheckEmptyUtils.isEmpty(data.get(position).getRoomName())){
            String roomName = data.get(position).getRoomName();
            // split takes a regular expression, and a single dash matches itself literally. For
            // "A-12", splitArr is ["A", "12"]. For "A-12-3", only "A" and "12" are shown.
            String[] splitArr = roomName.split("-");
            holder.textView_communityName.setText(splitArr[0]);
            holder.textView_roomName.setText(splitArr.length > 1 ? splitArr[1] : "");
        }
        // Without a listener the click handler is cleared, so a recycled row does not keep a
        // handler that reports an earlier item's position.
        if (this.listener != null){
            holder.layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound; it is not read again
                    // at click time.
                    listener.onItemClick(view,position);
                }
            });
        }else {
            holder.layout_root.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (data != null){
            return data.size();
        }
        return 0;
    }
}
