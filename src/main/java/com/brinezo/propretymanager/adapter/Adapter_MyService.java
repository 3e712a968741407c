/*
 * Shows ServiceRecord entries in a RecyclerView using layout_item_my_service, copying each
 * record's number, date, designator, receiver, title and content into the row's text views. Row
 * taps go to the OnRecyclerViewItemClickListener together with the bound position. Whether a row
 * is clickable depends on a listener being set at the moment it is bound, so rows bound before
 * setOnItemClickListener stay unclickable until they are bound again.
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

import java.util.List;

public class Adapter_MyService extends RecyclerView.Adapter<ViewHolder_MyService>{

    private OnRecyclerViewItemClickListener listener;
    private int oldLastPosition = 0;
    private LayoutInflater inflater;
    private List<ServiceRecord> data;
    private Context context;

    public Adapter_MyService(Context context, List<ServiceRecord> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_MyService onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_my_service, parent, false);
        ViewHolder_MyService holder = new ViewHolder_MyService(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder_MyService holder, final int position) {

        // Without a listener the root is made non-clickable rather than given a handler that does
        // nothing.
        if (listener != null) {
            holder.root.setClickable(true);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        } else {
            holder.root.setClickable(false);
        }

        // Empty fields are cleared, so a recycled holder keeps no text from another record.
        if (!CheckEmptyUtils.isEmpty(data.get(position).getServiceNum())) {
            holder.textView_orderNum.setText(data.get(position).getServiceNum());
        } else {
            holder.textView_orderNum.setText("");
        }
        if (!CheckEmptyUtils.isEmpty(data.get(position).getSaveTime())) {
            // Only the first 10 characters of the save time are shown; a 19-character timestamp
            // keeps only its leading 10. A non-empty value shorter than 10 characters makes
            // substring throw.
            holder.textView_time.setText(data.get(position).getSaveTime().substring(0, 10));
        } else {
            holder.textView_time.setText("");
        }
        if (!CheckEmptyUtils.isEmpty(data.get(position).getDesignator())) {
            holder.textView_designator.setText(data.get(position).getDesignator());
        } else {
            holder.textView_designator.setText("");
        }

        if (!CheckEmptyUtils.isEmpty(data.get(position).getReceiver())) {
            holder.textView_receiver.setText(data.get(position).getReceiver());
        } else {
            holder.textView_receiver.setText("");
        }

        if (!CheckEmptyUtils.isEmpty(data.get(position).getTitle())) {
            holder.textView_title.setText(data.get(position).getTitle());
        } else {
            holder.textView_title.setText("");
        }
        if (!CheckEmptyUtils.isEmpty(data.get(position).getContent())) {
            holder.textView_content.setText(data.get(position).getContent());
        } else {
            holder.textView_content.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // A null list is not handled here, so the list passed to the constructor must be non-null.
        return this.data.size();
    }

}
