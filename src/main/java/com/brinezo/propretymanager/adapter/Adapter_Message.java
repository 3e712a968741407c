package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.bean.database.MessageRecord;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.List;

/**
 * Shows stored message records with the HTML content reduced to plain text.
 */
public class Adapter_Message extends RecyclerView.Adapter<ViewHolder_Message>{

    private LayoutInflater inflater;
    private List<MessageRecord> data;
    private Context context;

    public Adapter_Message(Context context, List<MessageRecord> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder_Message onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_message, parent, false);
        ViewHolder_Message holder = new ViewHolder_Message(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder_Message holder, int position) {

        // Each text is set when the field is non-empty and cleared otherwise, so a recycled
        // holder does not keep the previous row's text for empty fields.
        if (!CheckEmptyUtils.isEmpty(data.get(holder.getAdapterPosition()).getTitle())) {
            holder.textView_title.setText(data.get(holder.getAdapterPosition()).getTitle());
        } else {
            holder.textView_title.setText("");
        }

        if (!CheckEmptyUtils.isEmpty(data.get(holder.getAdapterPosition()).getContent())) {
            // Image tags are stripped before the HTML is parsed, so only text is shown.
            String content = Html.fromHtml(removeImgTag(data.get(holder.getAdapterPosition()).getContent())).toString();
            holder.textView_content.setText(content);
        } else {
            holder.textView_content.setText("");
        }

        if (!CheckEmptyUtils.isEmpty(data.get(holder.getAdapterPosition()).getTime())) {
            holder.textView_time.setText(data.get(holder.getAdapterPosition()).getTime());
        } else {
            holder.textView_time.setText("");
        }


    }

    @Override
    public int getItemCount() {
        if (this.data != null) {
            return this.data.size();
        } else {
            return 0;
        }
    }


    /**
     * Splits on "<img", keeps the text before the first tag and drops each tag up to its first
     * ">"; "a<img src=x/>b" gives "ab". Tags without ">" lose all of their following text.
     */
    public String removeImgTag(String content) {

        StringBuilder contentNew = new StringBuilder();
        String contentArrays[] = content.split("<img");
        contentNew.append(contentArrays[0]);
        // every later part starts inside an <img> tag; drop it up to ">"
        for (int i = 1; i < contentArrays.length; i++) {
            String contentArrays1[] = contentArrays[i].split(">", 2);
            contentArrays1[0] = "";
            for (int j = 0; j < contentArrays1.length; j++) {
                contentNew.append(contentArrays1[j]);
            }
        }

        return contentNew.toString();
    }
}
