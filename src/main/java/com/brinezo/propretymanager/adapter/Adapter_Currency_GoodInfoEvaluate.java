/*
 * Shows product reviews, one CommentInfo per row. Each row shows an avatar loaded from a fixed
 * host prefix plus the avatar path, the nickname, the review text, an optional shop reply block,
 * and the creation time. The reply block is shown when the reply text is not empty and hidden
 * otherwise. Because of that, a recycled row never keeps an earlier reply on screen. The list is
 * replaced or extended through the two notify helpers, and getItemCount treats a null list as
 * empty.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.CommentInfo;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Adapter_Currency_GoodInfoEvaluate extends RecyclerView.Adapter<ViewHolder_GoodInfoEvaluate> {

    /**
     * A null list means zero rows. Appends go into this same list object, which the caller passed
     * in.
     */
    private List<CommentInfo> data;
    private Context context;
    private int oldLastPosition = 0;
    private OnRecyclerViewItemClickListener listener;
    private LayoutInflater inflater;

    public Adapter_Currency_GoodInfoEvaluate(Context context,
                                             List<CommentInfo> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataAndNotifyDataSetChanged(List<CommentInfo> data) {
        oldLastPosition = getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Inserts only the new tail. For example, 10 reviews plus 10 more notify positions 10 to 19.
     * data1 must be non-null, or addAll throws.
     */
    public void addDataAndNotifyItemChanged(List<CommentInfo> data1) {
        oldLastPosition = getItemCount();
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(data1);
        notifyItemRangeInserted(oldLastPosition, data1.size());
    }


    @Override
    public ViewHolder_GoodInfoEvaluate onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_goodinfo_evaluate, parent, false);
        final ViewHolder_GoodInfoEvaluate vh = new ViewHolder_GoodInfoEvaluate(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder_GoodInfoEvaluate holder,
                                 final int position) {

        Uri uri = Uri.parse("http://203.0.113.10/jshop" + data.get(position).getAvatar());
        holder.avatar.setImageURI(uri);
        holder.nicename.setText(data.get(position).getNickname());
        holder.content.setText(data.get(position).getContent());
        if (!CheckEmptyUtils.isEmpty(data.get(position).getReply())) {
            holder.layout_shopManager_content.setVisibility(View.VISIBLE);
            holder.shopManager_content.setText(data.get(position).getReply());
        }else {
            holder.layout_shopManager_content.setVisibility(View.GONE);
        }
        // The timestamp is parsed and then formatted again with the same pattern. What is shown is
        // therefore the parsed date written in that fixed layout, not the raw string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createdate = null;
        try {
            createdate = sdf.parse(data.get(position).getCreatedate());
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.date.setText(sdf.format(createdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data != null ? data.size() : 0;
    }
}
