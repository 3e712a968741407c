/*
 * Lists the current user's shipping addresses and lets them be reloaded, set as default or deleted
 * through the shop server. onCreate binds views, reads closeStatus, attaches the adapter to the
 * shared list, fetches the list and registers for events. Each request checks connectivity, marks
 * the screen connecting and shows progress; its Retrofit callback hides progress and clears the
 * flag before acting. Success edits or refills the shared list and notifies the adapter, while
 * failure offers a snackbar that reloads the list. Default and delete results are posted to
 * EventBus, and incoming events reload or close the screen.
 */
package com.brinezo.propretymanager.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Currency_AddressList;
import com.brinezo.propretymanager.bean.AddressInfo;
import com.brinezo.propretymanager.bean.event.AfterAddress;
import com.brinezo.propretymanager.bean.event.AfterAddressAdd;
import com.brinezo.propretymanager.bean.event.AfterAddressManager;
import com.brinezo.propretymanager.bean.event.AfterDeleteAddress;
import com.brinezo.propretymanager.bean.response.Response_AddressList;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_AddressList extends Activity_Base {
    @Bind(R.id.shopcart_recycler)
    RecyclerView shopcart_recycler;
    @Bind(R.id.textView_adapter_addresslist_name)
    TextView textView_adapter_addresslist_name;
    @Bind(R.id.textView_adapter_addresslist_phone)
    TextView textView_adapter_addresslist_phone;
    @Bind(R.id.textView_adapter_addresslist_address)
    TextView textView_adapter_addresslist_address;
    @Bind(R.id.relativeLayout_addressList)
    RelativeLayout relativeLayout_addressList;

    private LinearLayoutManager mLayoutManager;
    private Adapter_Currency_AddressList mAdapter;
    /**
     * The adapter receives this same list instance, so the list is changed in place (clear,
     * addAll, setIsdefault) and the adapter is then notified; assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<AddressInfo> list = new ArrayList<>();

    /**
     * Read from the "closeStatus" intent extra; when true, an AfterAddressManager event closes
     * this screen.
     */
    private boolean closeStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Any exception during setup is printed and the screen is closed rather than left half
        // initialised.
        try {
            // Binding must come first, since initRecyclerView and the request callbacks use the
            // bound views.
            ButterKnife.bind(this);
            closeStatus = getIntent().getBooleanExtra("closeStatus", false);
            initRecyclerView();
            sendRequest_getAddressList();
            // Once registered, EventBus delivers AfterAddressAdd and AfterAddressManager events to
            // the onEventMainThread methods on the main thread.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
    @OnClick(R.id.imageView_address_list_back)
    void back(){
        finish();
    }
    private void initRecyclerView() {
        shopcart_recycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        shopcart_recycler.setLayoutManager(mLayoutManager);
        mAdapter = new Adapter_Currency_AddressList(this, list);
        shopcart_recycler.setAdapter(mAdapter);
    }

    /**
     * position must index list when the response arrives. On success every entry is marked "n" and
     * then the one at position "y"; for three addresses and position 1 the flags become n, y, n.
     * The chosen address is then posted as AfterAddress.
     */
    public void sendRequest_setAddressDefault(String addressId, final int position) {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_address_list_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // The server identifies the user by the current user's mobile phone number.
        Call<Response_Base> responseCall = RequestServerCreator.getInstance().getShopRequester().setAddressDefault(getApplicationMine().getCurrentUser().getMobilePhone(), addressId);
        responseCall.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                hideProgressBar();
                setConnecting(false);
                // A non-successful HTTP response changes nothing and shows no message; only
                // transport failures reach onFailure.
                if (response != null && response.isSuccessful()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIsdefault("n");
                    }
                    list.get(position).setIsdefault("y");
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new AfterAddress(list.get(position)));
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // The retry action reloads the address list; it does not resend the set-default
                // request.
                CommonMethod.showSnackBar_noServiceWork(Activity_AddressList.this, R.id.coordinatorLayout_address_list_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getAddressList();
                    }
                });
            }
        });
    }

    /**
     * On success the list is reloaded from the server rather than edited locally, and an
     * AfterDeleteAddress event is posted for the removed id.
     */
    public void sendRequest_setAddressDel(final String addressId) {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_address_list_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_Base> responseCall = RequestServerCreator.getInstance().getShopRequester().setAddressDel("0", addressId);
        responseCall.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                hideProgressBar();
                setConnecting(false);
                if (response != null && response.isSuccessful()) {
                    sendRequest_getAddressList();
                    // The posted AddressInfo carries only the deleted id; its other fields stay
                    // unset.
                    AddressInfo addressInfo = new AddressInfo();
                    addressInfo.setId(addressId);
                    EventBus.getDefault().post(new AfterDeleteAddress(addressInfo));
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_AddressList.this, R.id.coordinatorLayout_address_list_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getAddressList();
                    }
                });
            }
        });
    }

    /**
     * Used by onCreate, every retry snackbar, delete success and the AfterAddressAdd event. When
     * offline it returns after the no-network snackbar, so the list keeps its previous contents.
     */
    private void sendRequest_getAddressList() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_address_list_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_AddressList> responseCall = RequestServerCreator.getInstance().getShopRequester().getAddressList(getApplicationMine().getCurrentUser().getMobilePhone());
        responseCall.enqueue(new Callback<Response_AddressList>() {
            @Override
            public void onResponse(Call<Response_AddressList> call, Response<Response_AddressList> response) {
                hideProgressBar();
                setConnecting(false);
                if (response != null && response.isSuccessful()) {
                    // Clearing and refilling keeps the instance the adapter holds; a successful
                    // body must carry a data list, whose entries replace the old ones.
                    list.clear();
                    list.addAll(response.body().getData());
                    mAdapter.notifyDataSetChanged();
                    if (list.size()<=0){
                        relativeLayout_addressList.setVisibility(View.GONE);
                    }else {
                        relativeLayout_addressList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response_AddressList> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_AddressList.this, R.id.coordinatorLayout_address_list_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getAddressList();
                    }
                });
            }
        });
    }

    /**
     * Clicks are ignored while a request is in flight or when CommonMethod reports a fast double
     * click, so the add screen opens once per tap.
     */
    @OnClick(R.id.imageView_address_list_add)
    void onImageView_doAddressClicked(View view) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;
        IntentUtil.startActivity(Activity_AddressList.this, Activity_AddressAdd.class);
    }

    /**
     * A non-null AfterAddressAdd event triggers a full reload so a newly added address appears.
     */
    public void onEventMainThread(AfterAddressAdd addressAdd) {
        if (addressAdd != null) {
            sendRequest_getAddressList();
        }
    }
    /**
     * Hides relativeLayout_addressList and copies the given address's name, phone and area text
     * into the three bound text views.
     */
    public void onChangeText(AddressInfo addressInfo) {
        relativeLayout_addressList.setVisibility(View.GONE);
        textView_adapter_addresslist_name.setText(addressInfo.getTrue_name());
        textView_adapter_addresslist_phone.setText(addressInfo.getMob_phone());
        textView_adapter_addresslist_address.setText(addressInfo.getArea_info());
    }

    /**
     * The event's content is not read; it only finishes the screen when it was opened with
     * closeStatus true.
     */
    public void onEventMainThread(AfterAddressManager addressAdd) {
        if (closeStatus) {
            finish();
        }
    }
}
