/*
 * Caches the views of one address-list row: name, phone and address text, delete and edit icons,
 * another icon and a content container. The constructor finds each view once by id. The
 * package-private fields let adapters in this package set content without repeated lookups.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_AddressList extends RecyclerView.ViewHolder {
    TextView textView_adapter_addressList_name, textView_adapter_addressList_phone, textView_adapter_addressList_address;
    ImageView imageView_adapter_addressList_del, imageView_adapter_addressList_edit;
    ImageView imageView_adapter_addressList_s;
    RelativeLayout relativeLayout_address_context;
    public ViewHolder_AddressList(View itemView) {
        super(itemView);
        // The layout ids spell "addresslist" in lowercase while the fields use "addressList"; new
        // lookups must match the layout's spelling.
        imageView_adapter_addressList_del = (ImageView) itemView.findViewById(R.id.imageView_adapter_addresslist_del);
        imageView_adapter_addressList_edit = (ImageView) itemView.findViewById(R.id.imageView_adapter_addresslist_edit);
        imageView_adapter_addressList_s = (ImageView) itemView.findViewById(R.id.imageView_adapter_addresslist_s);
        textView_adapter_addressList_phone = (TextView) itemView.findViewById(R.id.textView_adapter_addresslist_phone);
        textView_adapter_addressList_name = (TextView) itemView.findViewById(R.id.textView_adapter_addresslist_name);
        textView_adapter_addressList_address = (TextView) itemView.findViewById(R.id.textView_adapter_addresslist_address);

        // This container's id lacks the adapter_addresslist prefix the other views share, so
        // renaming ids must keep both schemes in step.
        relativeLayout_address_context = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_address_context);
    }
}
