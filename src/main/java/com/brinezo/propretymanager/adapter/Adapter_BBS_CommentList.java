/*
 * Binds BBSComment entries to comment rows on a post's detail page, each showing the commenter,
 * decoded text, formatted time, avatar and a floor number. A shared Gson instance does two jobs.
 * The comment button sends the whole entry to the comment listener as a JSON string, and a nested
 * reply stored as JSON inside the entry is parsed back into a BBSCommentReplay for display. The
 * report button passes only the entry's reply id. Both listeners are read at bind time, so they
 * must be set before rows are bound.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.brinezo.propretymanager.bean.BBSComment;
import com.brinezo.propretymanager.bean.BBSCommentReplay;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.DateUtil;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.net.URLDecoder;
import java.util.List;

/**
 *  实现帖子详情页的帖子评论列表的adapter
 */
public class Adapter_BBS_CommentList extends RecyclerView.Adapter<ViewHolder_Comment>{
    private Context context;
    private LayoutInflater inflater;
    private List<BBSComment> data;
    private Gson gson;
    private OnBBSReportClickListener reportListener;
    private OnBBSCommentClickListener commentListener;

    public Adapter_BBS_CommentList(Context context, List<BBSComment> data){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        gson = new Gson();
    }

    /**
     *  设置举报按钮的listener
     */
    public void setReportListener(OnBBSReportClickListener listener){
        this.reportListener = listener;
    }

    /**
     *  设置评论按钮的listener
     */
    public void setCommentListener(OnBBSCommentClickListener listener){
        this.commentListener = listener;
    }

    @Override
    public ViewHolder_Comment onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_bbs_comment, parent, false);
        return new ViewHolder_Comment(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Comment holder, final int position) {
        // Name, text, time and avatar are written only when their values are non-empty.
        if(!CheckEmptyUtils.isEmpty(data.get(position).gettUser())){
            holder.textView_name.setText(data.get(position).gettUser());
        }
        if(!CheckEmptyUtils.isEmpty(data.get(position).getContent())){
            String comment = "";
            try {
                // Content is URL-decoded as UTF-8, and a decoding failure leaves the text empty.
                comment = URLDecoder.decode(data.get(position).getContent(), "UTF-8");
            } catch (Exception e){
                e.printStackTrace();
            }
            holder.textView_content.setText(comment);
        }
        if(!CheckEmptyUtils.isEmpty(data.get(position).gettTime())){
            long commentTime = DateUtil.getChooseDayTime(data.get(position).gettTime());
            holder.textView_time.setText(DateUtil.getDateString(commentTime, 3));
        }
        if(!CheckEmptyUtils.isEmpty(data.get(position).gettUserAvator())){
            holder.imageView_avatar.setImageURI(Uri.parse("http://203.0.113.10/jshop" + data.get(position).gettUserAvator()));
        }
        // The number shown comes from the entry, not the adapter position, and a floor suffix is
        // appended to it.
        holder.textView_floorNum.setText(data.get(position).getPositionNum() + "楼");
        // Without a listener the click handler is set to null, so a recycled holder does not keep
        // its previous handler.
        if(commentListener != null){
            holder.imageView_doComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole comment is serialized with Gson, so the receiver gets every field
                    // as one JSON string.
                    commentListener.onClicked(gson.toJson(data.get(position)));
                }
            });
        } else {
            holder.imageView_doComment.setOnClickListener(null);
        }
        if(reportListener != null){
            holder.imageView_doReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report listener receives only the reply id.
                    reportListener.onClicked(data.get(position).getReplayId());
                }
            });
        } else {
            holder.imageView_doReport.setOnClickListener(null);
        }
        //嵌套评论的处理
        if(!CheckEmptyUtils.isEmpty(data.get(position).getReplayConcent())){
            holder.layout_commentSpace.setVisibility(View.VISIBLE);
            // The nested reply arrives as a JSON string and is parsed into a BBSCommentReplay.
            BBSCommentReplay replay = gson.fromJson(data.get(position).getReplayConcent(), BBSCommentReplay.class);
            if(replay == null){
                // A null parse result ends the bind here, with the nested area already visible and
                // its fields unchanged.
                return;
            }
            if(!CheckEmptyUtils.isEmpty(replay.gettUser())){
                holder.textView_comment_name.setText(replay.gettUser());
            }
            if(!CheckEmptyUtils.isEmpty(replay.getContent())){
                String comment = "";
                try {
                    comment = URLDecoder.decode(replay.getContent(), "UTF-8");
                } catch (Exception e){
                    e.printStackTrace();
                }
                holder.textView_comment_content.setText(comment);
            }
            if(!CheckEmptyUtils.isEmpty(replay.gettUserAvator())){
                holder.imageView_comment_avatar.setImageURI(Uri.parse("http://203.0.113.10/jshop" + replay.gettUserAvator()));
            }
        } else {
            // Entries with no nested reply hide the area, so a recycled holder does not show
            // another comment's reply.
            holder.layout_commentSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if(data != null){
            return data.size();
        } else {
            return 0;
        }
    }
}
