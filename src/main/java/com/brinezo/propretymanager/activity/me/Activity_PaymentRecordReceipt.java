/*
 * Shows the receipt items of one payment record, which arrives as JSON in the intent. onCreate
 * binds the views and sets up the header, then decodes the record and asks the server for its
 * receipts under the chosen company; the reply fills a vertical RecyclerView. A connecting flag
 * from Activity_Base stays set while the request is pending, and both the back button and a second
 * request are ignored during that time. Every failure ends in a snackbar, and the two
 * server-unreachable cases offer a retry that reissues the same request.
 */
package com.brinezo.propretymanager.activity.me;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_PaymentRecord_Receipt;
import com.brinezo.propretymanager.bean.PaymentRecord;
import com.brinezo.propretymanager.bean.PaymentRecord_Receipt;
import com.brinezo.propretymanager.bean.response.Response_GetPaymentRecord_Receipt;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_PaymentRecordReceipt extends Activity_Base {

    @Bind(R.id.headerView_myPaymentRecordReceipt)
    HeaderView headerView;

    @Bind(R.id.textView_myPaymentRecordReceipt_orderNum)
    TextView textView_orderNum;

    @Bind(R.id.recyclerView_myPaymentRecordReceipt_item)
    RecyclerView recyclerView_item;

    /**
     * Decoded from the "record" extra; its id keys the receipt request and its order number fills
     * the label.
     */
    private PaymentRecord record;
    /**
     * Receipts from the last successful reply, passed directly to the adapter.
     */
    private List<PaymentRecord_Receipt> list_receipt;
    private Adapter_PaymentRecord_Receipt adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_payment_record_receipt);
        // Any exception during binding or setup closes the screen instead of leaving a half-built
        // page.
        try {
            ButterKnife.bind(this);
            initHeaderView();
            initIntentValueAndSetupPage();
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    private void initHeaderView(){
        headerView.setTitle(R.string.paymentRecordReceipt);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while the receipt request is pending.
                if (isConnecting()) {
                    return;
                }
                // A fast second tap is ignored as well.
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * An empty extra, or JSON that decodes to null, finishes the activity before any view is
     * filled or any request is sent.
     */
    private void initIntentValueAndSetupPage(){
        String recordStr = getIntent().getStringExtra("record");
        if(CheckEmptyUtils.isEmpty(recordStr)){
            finish();
            return;
        }else{
            record = new Gson().fromJson(recordStr, PaymentRecord.class);
            if(record == null){
                finish();
                return;
            }
        }
        // The string resource is a format pattern whose placeholder takes the record's order
        // number.
        textView_orderNum.setText(String.format(getString(R.string.paymentRecord_orderNum),record.getOrderNum()));
        sendRequest_getReceiptItemList();
    }

    /**
     * This guard stops a retry tap from starting a second request while one is pending.
     */
    private void sendRequest_getReceiptItemList(){
        if (isConnecting()) {
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myPaymentRecordReceipt_snackBarSpace);
        } else {
            setConnecting(true);
            showProgressBar(getResources().getString(R.string.gettingInfo));
            // Retrofit runs the call asynchronously and delivers the callbacks on the main thread,
            // so they can touch views directly.
            RequestServerCreator.getInstance().getServerRequester().getPaymentRecord_receipt(getApplicationMine().getChosenCompany().getCompanyId(),
                    record.getId()).enqueue(new Callback<Response_GetPaymentRecord_Receipt>() {
                @Override
                public void onResponse(Call<Response_GetPaymentRecord_Receipt> call, Response<Response_GetPaymentRecord_Receipt> response) {
                    // The progress bar and the flag are cleared first, so a retry offered by the
                    // result can start a new request.
                    hideProgressBar();
                    setConnecting(false);
                    dealWith_getItemBack(response);
                }

                @Override
                public void onFailure(Call<Response_GetPaymentRecord_Receipt> call, Throwable t) {
                    hideProgressBar();
                    setConnecting(false);
                    CommonMethod.showSnackBar_noServiceWork(Activity_PaymentRecordReceipt.this, R.id.coordinatorLayout_myPaymentRecordReceipt_snackBarSpace,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendRequest_getReceiptItemList();
                                }
                            });
                }
            });
        }
    }

    /**
     * An HTTP-level failure offers a retry; an HTTP success whose body is missing or marked
     * unsuccessful only reports that the information could not be fetched.
     */
    private void dealWith_getItemBack(Response<Response_GetPaymentRecord_Receipt> response){
        if (response != null && response.isSuccessful()) {
            if (response.body() != null && response.body().isSuccess()) {//OK
                list_receipt = response.body().getData();
                initRecyclerView();
            } else {
                CommonMethod.showSnackBar_getInfoFailed(Activity_PaymentRecordReceipt.this,
                        R.id.coordinatorLayout_myPaymentRecordReceipt_snackBarSpace);
            }
        } else {
            CommonMethod.showSnackBar_noServiceWork(Activity_PaymentRecordReceipt.this, R.id.coordinatorLayout_myPaymentRecordReceipt_snackBarSpace,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getReceiptItemList();
                        }
                    });
        }
    }

    /**
     * Runs once per successful reply, and each call builds a new adapter over list_receipt.
     */
    private void initRecyclerView(){
        recyclerView_item.setNestedScrollingEnabled(false);
        recyclerView_item.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_item.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it skips re-measuring.
        recyclerView_item.setHasFixedSize(true);
        adapter = new Adapter_PaymentRecord_Receipt(this, list_receipt);
        recyclerView_item.setAdapter(adapter);
    }

}
