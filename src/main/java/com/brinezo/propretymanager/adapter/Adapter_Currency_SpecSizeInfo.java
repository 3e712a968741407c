/*
 * Lists a spec's size options as selectable chips, one layout_item_spec row per SpecSizeDetails,
 * with each chip's selected state taken from its record's isSelected flag. Tapping a chip does not
 * change the selection here. It only reports the chip view and its position to the
 * OnRecyclerViewItemClickListener, and the records' flags decide what the next bind shows.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.Size;
import com.brinezo.propretymanager.bean.SpecSizeDetails;
import com.brinezo.propretymanager.juxian.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Currency_SpecSizeInfo extends RecyclerView.Adapter<ViewHolder_SpecSizeInfo>{

    private OnRecyclerViewItemClickListener listener;
    /**
     * Item count taken just before the latest set or add; the append path uses it as the first
     * inserted position.
     */
    private int oldLastPosition = 0;
    private LayoutInflater inflater;
    private List<SpecSizeDetails> data;
    private Context context;

    private List<Size> sizes;

    public Adapter_Currency_SpecSizeInfo(Context context, List<SpecSizeDetails> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setColorTag(List<Size> sizes) {
        this.sizes = sizes;
    }

    public void setDataAndNotifyDataSetChanged(List<SpecSizeDetails> data) {
        oldLastPosition = this.getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Appends in place, creating the list if it is null; with 5 sizes and 2 new ones, positions 5
     * and 6 are inserted.
     */
    public void addDataAndNotifyItemChanged(List<SpecSizeDetails> data) {
        oldLastPosition = this.getItemCount();
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        this.notifyItemRangeInserted(oldLastPosition, data.size());
    }

    @Override
    public ViewHolder_SpecSizeInfo onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_spec, parent, false);
        ViewHolder_SpecSizeInfo holder = new ViewHolder_SpecSizeInfo(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder_SpecSizeInfo holder, final int position) {

        // Both branches set the state, so a recycled holder drops the previous chip's selection.
        if(data.get(position).isSelected()){
            holder.spec.setSelected(true);
        }else{
            holder.spec.setSelected(false);
        }

        holder.spec.setText(data.get(position).getSpecSize());

        // With no listener set, a tap has no effect; the position reported is the one captured at
        // bind time.
        holder.spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( listener != null){
                    listener.onItemClick(holder.spec, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (this.data != null) {
            return this.data.size();
        } else {
            return 0;
        }
    }

}
