/*
 * Lists saved addresses, each showing name, phone, area and street, with a default marker and edit
 * and delete buttons. The adapter must be built with an Activity_AddressList context, because
 * binding and button taps call that activity's methods directly. Marking a default sends a request
 * with the item id and position, and deleting sends one with the id. Tapping the address body
 * posts the chosen address and then a manager event on the default EventBus. The list can be
 * replaced wholesale or appended to.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.propretymanager.activity.shop.Activity_AddressEdit;
import com.brinezo.propretymanager.activity.shop.Activity_AddressList;
import com.brinezo.propretymanager.bean.AddressInfo;
import com.brinezo.propretymanager.bean.event.AfterAddress;
import com.brinezo.propretymanager.bean.event.AfterAddressManager;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Adapter_Currency_AddressList extends RecyclerView.Adapter<ViewHolder_AddressList> {

    private Context context;

    private LayoutInflater inflater;

    private List<AddressInfo> data;

    private OnRecyclerViewItemClickListener listener;

    /**
     * Holds the item count before the latest replace or append, and appends use it as the first
     * inserted position.
     */
    private int oldLastPosition = 0;

    public Adapter_Currency_AddressList(Context context, List<AddressInfo> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row. A null list shows zero rows.
     */
    public void setDataAndNotifyDataSetChanged(List<AddressInfo> data) {
        this.oldLastPosition = getItemCount();
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, creating one first if there is none, so the list
     * object passed in earlier also grows.
     */
    public void addDataAndNotifyItemChanged(List<AddressInfo> data) {
        this.oldLastPosition = getItemCount();
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        // The new rows are reported as inserted from oldLastPosition, e.g. 10 old plus 5 new
        // inserts positions 10 to 14.
        notifyItemRangeInserted(oldLastPosition, data.size());
    }

    @Override
    public ViewHolder_AddressList onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_addresslist, parent, false);
        ViewHolder_AddressList holder = new ViewHolder_AddressList(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_AddressList holder, int p) {
        final int position = p;

        // Binding the default row selects its marker and also reports that address to the activity
        // through onChangeText, so the activity learns the current default whenever that row is
        // bound. Any value other than "y" leaves the marker unselected.
        if(data.get(position).getIsdefault().equals("y")){
            ((Activity_AddressList) context).onChangeText(data.get(position));
            holder.imageView_adapter_addressList_s.setSelected(true);
        }else{
            holder.imageView_adapter_addressList_s.setSelected(false);
        }

        // The set-default request passes the row position along with the id, so the activity knows
        // which row the request is for.
        holder.imageView_adapter_addressList_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity_AddressList) context).sendRequest_setAddressDefault(data.get(position).getId(), position);
            }
        });
        // AfterAddress, carrying the tapped address, is posted before AfterAddressManager, so
        // subscribers see the selection first.
        holder.relativeLayout_address_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AfterAddress(data.get(position)));
                EventBus.getDefault().post(new AfterAddressManager());
            }
        });
        // Opens Activity_AddressEdit with the address under the "addressInfo" extra. The
        // Serializable cast requires AddressInfo to be serializable at run time.
        holder.imageView_adapter_addressList_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivityWithOperation(context, Activity_AddressEdit.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        intent.putExtra("addressInfo", (Serializable) data.get(position));
                    }
                });
            }
        });
        holder.imageView_adapter_addressList_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity_AddressList) context).sendRequest_setAddressDel(data.get(position).getId());
            }
        });

        // Area info and street are joined with three spaces on one line.
        holder.textView_adapter_addressList_name.setText(data.get(position).getTrue_name());
        holder.textView_adapter_addressList_phone.setText(data.get(position).getMob_phone());
        holder.textView_adapter_addressList_address.setText(data.get(position).getArea_info() + "   " + data.get(position).getAddress());

    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }


}
