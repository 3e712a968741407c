/*
 * Feeds a RecyclerView with a mixed list of BBSPageInfoTrue entries and picks one of two row
 * layouts for each entry. getItemViewType returns each entry's own type, onCreateViewHolder
 * inflates a community row for type 0 and a category row for any other value, and onBindViewHolder
 * tells the two apart by holder class. Only category rows get a click handler, which passes the
 * clicked entry to the listener set through setCategoryClickListener.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.BBSPageInfoTrue;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

public class Adapter_BBSPage extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<BBSPageInfoTrue> data;
    private OnBBSCategoryClickListener listener;

    public Adapter_BBSPage(Context context, List<BBSPageInfoTrue> data){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCategoryClickListener(OnBBSCategoryClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 selects the community layout and every other value selects the category layout.
        // For example, types [0, 1, 2] give one community row followed by two category rows.
        if(viewType == 0){
            View view = inflater.inflate(R.layout.layout_item_bbs_page_community, parent, false);
            return new ViewHolder_BBSPage_Community(view);
        } else {
            View view = inflater.inflate(R.layout.layout_item_bbs_page_category, parent, false);
            return new ViewHolder_BBSPage_Category(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolder_BBSPage_Community){
            ViewHolder_BBSPage_Community community = (ViewHolder_BBSPage_Community)holder;
            community.textView_name.setText(data.get(position).getName());
        } else if (holder instanceof ViewHolder_BBSPage_Category){
            ViewHolder_BBSPage_Category category = (ViewHolder_BBSPage_Category)holder;
            category.textView_name.setText(data.get(position).getName());
            // The handler is attached only when a listener exists at bind time, so rows already
            // shown get it only after they are bound again.
            if(listener != null){
                category.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClicked(data.get(position));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type drives the layout choice, so this value must match the test in
        // onCreateViewHolder.
        return data.get(position).getType();
    }
}
