/*
 * Lists a spec's colour options as selectable chips, one layout_item_spec row per
 * SpecColorDetails, with each chip's selected state read from its record's isSelected flag.
 * Tapping a chip only passes the chip view and its bound position to the
 * OnRecyclerViewItemClickListener. Whatever updates the records' flags decides what the chips show
 * after the next bind.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.Color;
import com.brinezo.propretymanager.bean.SpecColorDetails;
import com.brinezo.propretymanager.juxian.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Currency_SpecSpecColorInfo extends RecyclerView.Adapter<ViewHolder_SpecSpecColorInfo>{

    private OnRecyclerViewItemClickListener listener;
    /**
     * Item count taken just before the latest set or add; the append path uses it as the first
     * inserted position.
     */
    private int oldLastPosition = 0;
    private LayoutInflater inflater;
    private List<SpecColorDetails> data;
    private Context context;

    private List<Color> colors;

    public Adapter_Currency_SpecSpecColorInfo(Context context, List<SpecColorDetails> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setSizeTag(List<Color> colors) {
        this.colors = colors;
    }

    public void setDataAndNotifyDataSetChanged(List<SpecColorDetails> data) {
        oldLastPosition = this.getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Appends in place, creating the list if it is null; with 3 colours and 1 new one, position 3
     * is inserted.
     */
    public void addDataAndNotifyItemChanged(List<SpecColorDetails> data) {
        oldLastPosition = this.getItemCount();
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        this.notifyItemRangeInserted(oldLastPosition, data.size());
    }

    @Override
    public ViewHolder_SpecSpecColorInfo onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_spec, parent, false);
        ViewHolder_SpecSpecColorInfo holder = new ViewHolder_SpecSpecColorInfo(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder_SpecSpecColorInfo holder, final int position) {

        // Both branches set the state, so a recycled holder never keeps another colour's
        // selection.
        if(data.get(position).isSelected()){
            holder.spec.setSelected(true);
        }else{
            holder.spec.setSelected(false);
        }

        holder.spec.setText(data.get(position).getSpecColor());

        // A tap does nothing when no listener is registered; the reported position is the one
        // captured at bind time.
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
