/*
 * Lists the user's bound rooms in swipe-reveal rows whose hidden menu holds a delete button. Each
 * row shows the room name and a certification mark. The ViewBinderHelper tracks each row's swipe
 * state, keyed by position. Swiping is allowed only when a swipe-menu listener was set before
 * binding.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.brinezo.propretymanager.bean.RoomInfo;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.List;

/**
 *  实现入驻房屋的列表
 */
public class Adapter_BoundRoom extends RecyclerView.Adapter<ViewHolder_BoundRoom>{

    private Context context;
    private List<RoomInfo> data;
    private LayoutInflater inflater;
    private OnRecyclerViewItemSwipeMenuClickListener listener;
    private ViewBinderHelper binderHelper ;

    public Adapter_BoundRoom(Context context, List<RoomInfo> data){
        this.data = data;
        this.context = context;
        binderHelper = new ViewBinderHelper();
        inflater = LayoutInflater.from(context);
    }

    /**
     *  设置删除按钮点击事件
     */
    public void setSwipeMenuClickListener(OnRecyclerViewItemSwipeMenuClickListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder_BoundRoom onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_bound_house, parent, false);
        return new ViewHolder_BoundRoom(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_BoundRoom holder, final int position) {
        // A null list or a position outside the list leaves the holder untouched.
        if(data == null || position < 0 || position >= data.size()){
            return;
        }
        // The position string is the key under which the helper tracks this row's swipe state.
        binderHelper.bind(holder.root, "" + position);
        holder.root.close(false);   //初始化为滑动关闭状态
        if(!CheckEmptyUtils.isEmpty(data.get(position).getRoomName())){
            holder.textView_address.setText(data.get(position).getRoomName());
        }
        // The mark is selected only when the status equals the certified literal, ignoring case.
        // Empty or other values deselect it.
        if(!CheckEmptyUtils.isEmpty(data.get(position).getIsCertified()) && "已认证".equalsIgnoreCase(data.get(position).getIsCertified())){
            holder.imageView_certification.setSelected(true);
        } else {
            holder.imageView_certification.setSelected(false);
        }
        if(listener != null){
            holder.root.setLockDrag(false);
            holder.button_deleteHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes with animation before the listener runs. The listener
                    // receives 1 and the holder's current adapter position, which can differ from
                    // the position captured at bind time.
                    holder.root.close(true);
                    listener.onItemClick(v, 1, holder.getAdapterPosition());
                }
            });
        } else {
            // Without a listener dragging is locked, so the delete menu cannot be revealed.
            holder.root.setLockDrag(true);
        }

    }

    @Override
    public int getItemCount() {
        if(data != null){
            return data.size();
        } else {
            return 0;
        }
    }
}
