/*
 * Shows pictures from a list of RequestPictureList items, one per row. Each picture is loaded into
 * a ViewHolder_Learn1 image view from a URI built by appending the item's relative URL to a fixed
 * server prefix.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_Classify_Detail_W extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RequestPictureList> dataSet;
    private Context context;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_Classify_Detail_W(Context context,List<RequestPictureList> dataSet) {
        this.dataSet = dataSet;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_classify_detail,parent,false);
        RecyclerView.ViewHolder holder = new com.brinezo.propretymanager.adapter.ViewHolder_Learn1(view);
        return holder;
    }

    /**
     * The holder is cast to ViewHolder_Learn1, which holds because onCreateViewHolder creates only
     * that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((com.brinezo.propretymanager.adapter.ViewHolder_Learn1)holder).img.setImageURI(Uri.parse("http://203.0.113.3/jshop" + dataSet.get(position).getUrl()));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed at construction, and an empty list gives 0
        // rows.
        if(dataSet.size() > 0){
            return dataSet.size();
        }else{
            return 0;
        }
    }
}
