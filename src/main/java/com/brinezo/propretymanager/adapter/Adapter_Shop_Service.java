/*
 * Lists recommended shop services in a RecyclerView. Each row has a title, an introduction and a
 * creation time. The list can be replaced with setDataAndNotifyDataSetChanged or extended with
 * addDataAndNotifyItemChanged, and the latter reports only the appended range. The creation time
 * is parsed and then written back with the same pattern. A tap on a row reports its bound position
 * to the listener.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.Classify;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商店界面 -- 推荐服务 Adapter
 */
public class Adapter_Shop_Service extends RecyclerView.Adapter<ViewHolder_Service> {

    private List<Classify> data;
    private OnRecyclerViewItemClickListener listener;
    private Context context;
    private LayoutInflater inflater;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    public Adapter_Shop_Service(Context context,List<Classify> data){
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    //Set Data And NotifyDataSetChanged()
    private int oldLastPosition = 0;
    /**
     * Takes the new list by reference and redraws all rows; a null list shows none.
     */
    public void setDataAndNotifyDataSetChanged(List<Classify> data){
        this.oldLastPosition = getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    //Add Data And NotifyItemChanged()
    public void addDataAndNotifyItemChanged(List<Classify> list){
        // New items start at the previous size, which is where the insert notice points.
        this.oldLastPosition = getItemCount();
        if (this.data == null){
            this.data = new ArrayList<>();
        }
        // With 6 rows and 3 appended, positions 6 to 8 are announced as inserted.
        this.data.addAll(list);
        this.notifyItemRangeInserted(oldLastPosition, list.size());
    }

    @Override
    public ViewHolder_Service onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_classify_service,parent,false);
        return new ViewHolder_Service(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Service holder, final int position) {

        // The title and introduction are set with no emptiness check, so whatever the getters
        // return is shown.
        holder.textView_classify_service_title.setText(data.get(position).getTitle());
        holder.textView_classify_service_context.setText(data.get(position).getIntroduce());
        if (!CheckEmptyUtils.isEmpty(data.get(position).getCreated())){
            try {
                // A new SimpleDateFormat is created on each bind. Parsing is lenient by default,
                // so a one-digit hour is accepted and written back padded to two digits.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(data.get(position).getCreated());
                holder.textView_classify_service_time.setText(sdf.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The handler reports the position captured when the row was bound.
        if (listener != null){
            holder.linearLayout_classify_service_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,position);
                }
            });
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
