/*
 * Binds a list of BBSArticle entries to article rows that show the poster name, a decoded title,
 * the formatted post time, the reply count and an avatar. onBindViewHolder fills each row from the
 * entry at its position and hides the divider on the last row. A tapped row reports its view and
 * position to the listener set by setItemClickListener. Without a listener the row is made
 * unclickable.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.BBSArticle;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.DateUtil;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.net.URLDecoder;
import java.util.List;

/**
 *  实现列表文章列表的Adapter
 */
public class Adapter_BBS_ArticleList extends RecyclerView.Adapter<ViewHolder_ArticleList>{
    private Context context;
    private LayoutInflater inflater;
    private List<BBSArticle> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_BBS_ArticleList(Context context, List<BBSArticle> data){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     *  设置文章item的点击listener
     */
    public void setItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder_ArticleList onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_bbs_article, parent, false);
        return new ViewHolder_ArticleList(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_ArticleList holder, final int position) {
        // Only the row at index size-1 hides its divider. With 5 articles, position 4 hides it and
        // positions 0 to 3 show it. The else branch is needed because a recycled holder may have
        // been the last row before.
        if(position == data.size() - 1){
            //最后一条隐藏分割线
            holder.split.setVisibility(View.GONE);
        } else {
            holder.split.setVisibility(View.VISIBLE);
        }
        if(listener != null){
            holder.layout_root.setClickable(true);
            holder.layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        } else {
            holder.layout_root.setClickable(false);
        }
        // Poster name, time and avatar are cleared when empty; the title is set only when its
        // value is non-empty.
        if(!CheckEmptyUtils.isEmpty(data.get(position).gettUser())){
            holder.textView_posterName.setText(data.get(position).gettUser());
        } else {
            holder.textView_posterName.setText("");
        }
        if(!CheckEmptyUtils.isEmpty(data.get(position).getTopicTitle())){
            String tittle = "";
            // The title is URL-decoded as UTF-8, so "a+b%21" shows as "a b!". If decoding throws,
            // the title is shown as an empty string.
            try {
                tittle = URLDecoder.decode(data.get(position).getTopicTitle(), "UTF-8");
            } catch (Exception e){
                e.printStackTrace();
            }
            holder.textView_articleTitle.setText(tittle);
        }
        if(!CheckEmptyUtils.isEmpty(data.get(position).gettTime())){
            // DateUtil converts the raw time string to a long, which is then formatted with style
            // 3.
            long postTime = DateUtil.getChooseDayTime(data.get(position).gettTime());
            holder.textView_postTime.setText(DateUtil.getDateString(postTime, 3));
        } else {
            holder.textView_postTime.setText("");
        }
        // Appending "" turns the reply count into a String, so setText shows the number instead of
        // reading it as a resource id.
        holder.textView_commentNum.setText(data.get(position).getBbs_replay() + "");
        if(!CheckEmptyUtils.isEmpty(data.get(position).getFilePath())){
            // The stored path is relative and is appended to a fixed server prefix to form the
            // avatar URI.
            holder.imageView_avatar.setImageURI(Uri.parse("http://203.0.113.10/jshop" + data.get(position).getFilePath()));
        } else {
            // The cast fixes which setImageURI overload gets the null, which clears an avatar left
            // over from an earlier bind.
            holder.imageView_avatar.setImageURI((Uri) null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if(data != null){
            return data.size();
        } else {
            return 0;
        }
    }
}
