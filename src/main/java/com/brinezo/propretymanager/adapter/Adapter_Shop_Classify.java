/*
 * Displays shop categories in a RecyclerView, each with a title and a picture. The list is either
 * replaced as a whole or extended page by page. setDataAndNotifyDataSetChanged swaps the list and
 * redraws every row. addDataAndNotifyItemChanged appends the new items and reports only the new
 * range, which starts at the list's earlier size. Picture paths are added to a fixed server
 * prefix, and clicks report the bound position to the listener.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.ShopCategory;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Shop_Classify extends RecyclerView.Adapter<ViewHolder_Classify> {

    private List<ShopCategory> data;
    private OnRecyclerViewItemClickListener listener;
    private Context context;
    private LayoutInflater inflater;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    public Adapter_Shop_Classify(Context context,List<ShopCategory> data){
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    //Set Data And NotifyDataSetChanged()
    private int oldLastPosition = 0;
    /**
     * Takes the list by reference and redraws all rows; null leaves zero rows.
     */
    public void setDataAndNotifyDataSetChanged(List<ShopCategory> data){
        this.oldLastPosition = getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    //Add Data And NotifyItemChanged()
    public void addDataAndNotifyItemChanged(List<ShopCategory> list){
        // Read before addAll: with 8 rows and 4 new ones, positions 8 to 11 are reported as
        // inserted.
        this.oldLastPosition = getItemCount();
        // Creates the list when none was set, so an append can serve as the first load.
        if (this.data == null){
            this.data = new ArrayList<>();
        }
        this.data.addAll(list);
        this.notifyItemRangeInserted(oldLastPosition, list.size());
    }

    @Override
    public ViewHolder_Classify onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_classify,parent,false);
        return new ViewHolder_Classify(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Classify holder, final int position) {
        // An empty name leaves the title view as it was.
        if (!CheckEmptyUtils.isEmpty(data.get(position).getName())){
            holder.textView_classify_title.setText(data.get(position).getName());
        }
        // The picture path is joined as it is, so a null path becomes the text "null" in the URI.
        holder.draweeView_classify_image.setImageURI(Uri.parse("http://203.0.113.1/jshop"+data.get(position).getPicture()));
        if (listener != null){
            holder.relativeLayout_classify_root.setOnClickListener(new View.OnClickListener() {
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
