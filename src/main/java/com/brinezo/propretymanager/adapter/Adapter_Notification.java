/*
 * Shows NotificationInfo items in a RecyclerView, each with a title, a time, HTML content turned
 * into plain text, a status icon chosen from isCheck, and a divider.
 * setDataAndNotifyDataSetChanged replaces the whole held list, and addDataAndNotifyItemChanged
 * appends to it. Each tells RecyclerView what changed. During binding, removeImgTag strips img
 * tags from the content before Html.fromHtml converts it, so the text holds no images.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.NotificationInfo;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Notification extends RecyclerView.Adapter<ViewHolder_Notification> {
    private List<NotificationInfo> data;
    private LayoutInflater inflater;
    private Context context;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Row count just before the latest replace or append; the append uses it as the start index of
     * the inserted range.
     */
    private int oldLastPosition = 0;

    public Adapter_Notification(Context context, List<NotificationInfo> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the caller's list itself, with no copy, and redraws every row. A null list is allowed
     * and shows no rows.
     */
    public void setDataAndNotifyDataSetChanged(List<NotificationInfo> data) {
        oldLastPosition = getItemCount();
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so a list the caller passed in earlier is changed too. A null held list is
     * first replaced by a new ArrayList. The argument must be non-null.
     */
    public void addDataAndNotifyItemChanged(List<NotificationInfo> data) {
        oldLastPosition = getItemCount();
        if (this.data == null) this.data = new ArrayList<>();
        this.data.addAll(data);
        // With 10 existing rows and 5 new items, rows 10 to 14 are announced as inserted and row 9
        // is then bound again.
        notifyItemRangeInserted(oldLastPosition, data.size());
        // The old last row is bound again, so that it shows its divider.
        if (oldLastPosition > 0) {
            notifyItemChanged(oldLastPosition - 1);
        }
    }


    @Override
    public ViewHolder_Notification onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_notification, parent, false);
        return new ViewHolder_Notification(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Notification holder, final int position) {
        // The last row's divider is GONE, so it takes no space. Other rows set it VISIBLE again,
        // because a recycled holder may have been last before.
        if (position == (data.size() - 1)) {
            holder.split.setVisibility(View.GONE);
        } else {
            holder.split.setVisibility(View.VISIBLE);
        }

        if (listener != null) {
            holder.root.setClickable(true);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, position);
                }
            });
        } else {
            holder.root.setClickable(false);
        }
        if (!CheckEmptyUtils.isEmpty(data.get(position).getTitle())) {
            holder.textView_title.setText(data.get(position).getTitle());
        }
        if (!CheckEmptyUtils.isEmpty(data.get(position).getTitle())) {
            holder.textView_title.setText(data.get(position).getTitle());
        }
        if (!CheckEmptyUtils.isEmpty(data.get(position).getTime())) {
            holder.textView_time.setText(data.get(position).getTime());
        }
        if (!CheckEmptyUtils.isEmpty(data.get(position).getContent())) {
            // img tags are removed first. Then Html.fromHtml parses the remaining markup, and
            // toString keeps only the plain text without styling.
            String content = Html.fromHtml(removeImgTag(data.get(position).getContent())).toString();
            holder.textView_content.setText(content);
        }
        // Only an isCheck of "0", in any case, selects the close icon. Null, empty or any other
        // value shows the open icon.
        if (!CheckEmptyUtils.isEmpty(data.get(position).getIsCheck()) && "0".equalsIgnoreCase(data.get(position).getIsCheck())) {
            holder.imageView_statusImg.setImageResource(R.drawable.icon_notification_close);
        } else {
            holder.imageView_statusImg.setImageResource(R.drawable.icon_notification_open);
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    // 去掉html 中的img标签。
    public String removeImgTag(String html) {
        // Splits on the literal, case-sensitive "<img" and keeps the text before the first tag.
        // From each later piece it drops everything up to and including the first ">". Example:
        // "a<img src=x>b<img y>c" gives "abc". A piece with no ">" is dropped whole, and html must
        // be non-null.
        StringBuilder htmlString = new StringBuilder();
        String seper = "<img";
        String[] results1 = html.split(seper);
        htmlString.append(results1[0]);
        for (int i = 1; i < results1.length; i++) {
            String[] results2 = results1[i].split(">", 2);
            results2[0] = "";
            for (int j = 0; j < results2.length; j++) {
                htmlString.append(results2[j]);
            }

        }
        return htmlString.toString();
    }
}
