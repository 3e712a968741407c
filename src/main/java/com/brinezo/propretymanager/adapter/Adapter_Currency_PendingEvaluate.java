/*
 * Feeds a RecyclerView a list of SubOrder records, inflating adapter_myorder for each row and
 * showing on every row a visible text button labelled 立即评价 that opens Activity_EvaluationOrder.
 * The list can be replaced as a whole or appended to, and both paths keep getItemCount in step
 * with the notifications sent to the RecyclerView. The bound row reads nothing from its SubOrder,
 * so the records only decide how many rows exist.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.activity.me.Activity_EvaluationOrder;
import com.brinezo.propretymanager.bean.SubOrder;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Currency_PendingEvaluate extends RecyclerView.Adapter<ViewHolder_PendingEvaluate>{

    private OnRecyclerViewItemClickListener listener;
    /**
     * Item count taken just before the latest set or add; the append path uses it as the first
     * inserted position.
     */
    private int oldLastPosition = 0;
    private LayoutInflater inflater;
    private List<SubOrder> data;
    private Context context;

    public Adapter_Currency_PendingEvaluate(Context context, List<SubOrder> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataAndNotifyDataSetChanged(List<SubOrder> data) {
        oldLastPosition = this.getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, creating one if it is null, and announces only the new
     * range: with 4 rows and 3 new ones, positions 4 to 6 are inserted. A list handed in earlier
     * through the constructor or setDataAndNotifyDataSetChanged is the one that grows.
     */
    public void addDataAndNotifyItemChanged(List<SubOrder> data) {
        oldLastPosition = this.getItemCount();
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        this.notifyItemRangeInserted(oldLastPosition, data.size());
    }

    @Override
    public ViewHolder_PendingEvaluate onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_myorder, parent, false);
        ViewHolder_PendingEvaluate holder = new ViewHolder_PendingEvaluate(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder_PendingEvaluate holder, int position) {
        holder.textView.setText("立即评价");

        // Made visible on each bind, whatever state the inflated or recycled view had.
        holder.textView.setVisibility(View.VISIBLE);

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  立即评价
                IntentUtil.startActivity(context, Activity_EvaluationOrder.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data arrives.
        if (this.data != null) {
            return this.data.size();
        } else {
            return 0;
        }
    }
}
