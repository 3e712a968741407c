/*
 * Shows the user's repair and complaint service records in a RecyclerView and supports loading
 * them page by page. A caller either replaces the whole list with setDataAndNotifyDataSetChanged
 * or appends a page with addDataAndNotifyItemChanged. Both store the previous size in
 * oldLastPosition before the list changes. While binding, the last row hides its divider, the
 * service number's prefix picks the type label and icon, and the status number picks one of two
 * icons. Clicks go to the listener set through setOnItemClickListener, together with the bound
 * position.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.ServiceRecord;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线报修/在线投诉_服务记录适配器
 */
public class Adapter_ServiceRecord extends RecyclerView.Adapter<ViewHolder_ServiceRecord> {

    private List<ServiceRecord> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read on each bind; while it is null, rows are made not clickable.
     */
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    public Adapter_ServiceRecord(Context context, List<ServiceRecord> data){
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    //Set Data And NotifyDataSetChanged()
    private int oldLastPosition = 0;
    /**
     * Takes the given list by reference and asks for a full redraw; a null list yields zero rows.
     */
    public void setDataAndNotifyDataSetChanged(List<ServiceRecord> data){
        this.oldLastPosition = getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    //Add Data And notifyItemChanged()
    public void addDataAndNotifyItemChanged(List<ServiceRecord> list){
        // The size has to be read before addAll, because it is the index of the first new row.
        // With 10 rows and a page of 5, rows 10 to 14 are reported as inserted.
        this.oldLastPosition = getItemCount();
        if (data == null){
            // Creates the list when none has been set, so the first page can arrive through this
            // method.
            data = new ArrayList<>();
        }
        data.addAll(list);
        this.notifyItemRangeInserted(oldLastPosition,list.size());
        // The old last row is bound again, so that it shows its divider.
        if (oldLastPosition > 0){
            // With 10 old rows, row 9 is bound again. Since it is no longer last, its divider
            // becomes visible.
            this.notifyItemChanged(oldLastPosition - 1);
        }
    }

    @Override
    public ViewHolder_ServiceRecord onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_service_record,parent,false);
        return new ViewHolder_ServiceRecord(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_ServiceRecord holder, final int position) {
        //查看是否是 RecyclerView 包含的数据中最后一个 子Item
        if (position == data.size()-1){
            //是的话，直接隐藏掉 分隔线控件
            holder.split.setVisibility(View.GONE);
        }else {
            //不是的话，会出现复用问题，所以重置 分隔线控件 的状态
            holder.split.setVisibility(View.VISIBLE);
        }

        if (this.listener != null){
            // The root is made clickable only while a listener exists. The handler reports the
            // position captured in this bind.
            holder.root.setClickable(true);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,position);
                }
            });
        }else {
            holder.root.setClickable(false);
        }

        // Empty fields are cleared, so a recycled row keeps no text from an earlier item.
        if (!CheckEmptyUtils.isEmpty(data.get(position).getTitle())){
            holder.textView_title.setText(data.get(position).getTitle());
        }else {
            holder.textView_title.setText("");
        }

        if (!CheckEmptyUtils.isEmpty(data.get(position).getContent())){
            holder.textView_content.setText(data.get(position).getContent());
        }else {
            holder.textView_content.setText("");
        }

        if (!CheckEmptyUtils.isEmpty(data.get(position).getSaveTime())){
            holder.textView_date.setText(data.get(position).getSaveTime());
        }else {
            holder.textView_date.setText("");
        }

        if (!CheckEmptyUtils.isEmpty(data.get(position).getServiceNum())){
            holder.textView_orderNum.setText(data.get(position).getServiceNum());
        }else {
            holder.textView_orderNum.setText("");
        }
        // The service number prefix picks the type: "ts" is shown as a complaint, "bx" as a
        // repair; any other prefix clears the type views.
        if (!CheckEmptyUtils.isEmpty(data.get(position).getServiceNum())
                && data.get(position).getServiceNum().startsWith("ts")){
            holder.textView_type.setText("投诉");
            holder.imageView_type.setImageResource(R.drawable.icon_complaint);
        }else if (!CheckEmptyUtils.isEmpty(data.get(position).getServiceNum())
                && data.get(position).getServiceNum().startsWith("bx")){
            holder.textView_type.setText("报修");
            holder.imageView_type.setImageResource(R.drawable.icon_repairs);
        }else {
            holder.textView_type.setText("");
            holder.imageView_type.setImageDrawable(null);
        }

        // A status above 3 shows the open icon, and 3 or below shows the closed one. So status 4
        // gives icon_notification_open and status 3 gives icon_notification_close.
        if (data.get(position).getStatus()>3){
            holder.imageView_status.setImageResource(R.drawable.icon_notification_open);
        }else {
            holder.imageView_status.setImageResource(R.drawable.icon_notification_close);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding is never reached before data is set.
        if (data != null){
            return data.size();
        }
        return 0;
    }
}
