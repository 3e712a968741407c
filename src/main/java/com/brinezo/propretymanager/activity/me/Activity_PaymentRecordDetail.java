/*
 * Shows one past payment record. The record arrives as JSON in the launching intent, its summary
 * values are formatted into the header text views, and its cost breakdown is fetched from the
 * server and listed in a RecyclerView. onCreate binds views first and then sets up the header and
 * the page, so every helper can assume the bound fields are set. The base activity's connecting
 * flag gates the request, the back button and the receipt button, so none of them act while a
 * request is in flight. The receipt screen receives the same record, re-serialized as JSON under
 * the "record" key.
 */
package com.brinezo.propretymanager.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_PaymentRecord_Item;
import com.brinezo.propretymanager.bean.PaymentRecord;
import com.brinezo.propretymanager.bean.PaymentRecord_Item;
import com.brinezo.propretymanager.bean.response.Response_GetPaymentRecord_Item;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.NumberToCN;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_PaymentRecordDetail extends Activity_Base {
    @Bind(R.id.headerView_myPaymentRecordDetail)
    HeaderView headerView;

    @Bind(R.id.textView_myPaymentRecordDetail_comName)
    TextView textView_comName;
    @Bind(R.id.textView_myPaymentRecordDetail_orderNum)
    TextView textView_orderNum;
    @Bind(R.id.textView_myPaymentRecordDetail_payType)
    TextView textView_payType;
    @Bind(R.id.textView_myPaymentRecordDetail_houseNum)
    TextView textView_houseNum;
    @Bind(R.id.textView_myPaymentRecordDetail_owner)
    TextView textView_ownerName;
    @Bind(R.id.textView_myPaymentRecordDetail_buildingArea)
    TextView textView_buildingArea;
    @Bind(R.id.textView_myPaymentRecordDetail_recordTime)
    TextView textView_recordTime;
    @Bind(R.id.textView_myPaymentRecordDetail_cost)
    TextView textView_cost;
    @Bind(R.id.textView_myPaymentRecordDetail_breachOfContract)
    TextView textView_breachOfContract;
    @Bind(R.id.textView_myPaymentRecordDetail_paidInCash)
    TextView textView_paidInCash;
    @Bind(R.id.textView_myPaymentRecordDetail_paidInPrePay)
    TextView textView_paidInPrePay;
    @Bind(R.id.textView_myPaymentRecordDetail_allCost)
    TextView textView_allCost;
    @Bind(R.id.textView_myPaymentRecordDetail_costInChinese)
    TextView textView_costInChinese;

    @Bind(R.id.recyclerView_myPaymentRecordDetail_costBreakdown)
    RecyclerView recyclerView_item;

    /**
     * Parsed once from the intent and null-checked before any use; the receipt button serializes
     * it again.
     */
    private PaymentRecord record;
    /**
     * Holds whatever list the server returned; it is only set on a successful response and is then
     * handed to a fresh adapter.
     */
    private List<PaymentRecord_Item> list_item;
    private Adapter_PaymentRecord_Item adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_payment_record_detail);
        // Any exception from binding or setup, such as a missing view or JSON that Gson cannot
        // parse, is printed and closes the screen instead of leaving a half-filled page.
        try {
            // Must run before the helpers below, since they call methods on the bound fields,
            // which stay null until this call.
            ButterKnife.bind(this);
            initHeaderView();
            initIntentValueAndSetupPage();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    // 查看收据
    @OnClick(R.id.button_myPaymentRecordDetail_toDetail)
    void onButton_toDetailClicked(View view) {
        // Taps are ignored while the cost request runs and on rapid double taps, so each
        // deliberate tap opens only one receipt screen.
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        IntentUtil.startActivityWithOperation(this, Activity_PaymentRecordReceipt.class,
                new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        // The parsed object is serialized rather than the incoming string passed
                        // on, so the extra carries only the fields PaymentRecord maps.
                        intent.putExtra("record", new Gson().toJson(record));
                    }
                });
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.paymentRecordDetail);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is blocked while a request is in flight, which keeps the user on the page
                // until a callback clears the flag.
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }

                finish();
            }
        });
    }

    private void initIntentValueAndSetupPage() {
        String recordJsonString = getIntent().getStringExtra("record");
        // Without a record there is nothing to show, so both an empty extra and a null parse
        // result end the activity before any view is filled.
        if (CheckEmptyUtils.isEmpty(recordJsonString)) {
            finish();
            return;
        }

        Gson gson = new Gson();
        this.record = gson.fromJson(recordJsonString, PaymentRecord.class);
        if (this.record == null) {
            finish();
            return;
        }

        // The header is filled first from local data, so the page shows the record while the
        // breakdown request is pending.
        setupPage_header();
        sendRequest_getCostItemList();
    }

    // 设置页面顶部基本信息
    private void setupPage_header() {
        if (record == null) {
            return;
        }

        if (CheckEmptyUtils.isEmpty(record.getCompanyName())) {
            // An empty company name is replaced with a single space, whereas the order and house
            // numbers below fall back to an empty string.
            textView_comName.setText(String.format(getString(R.string.paymentRecordDetail_title), " "));
        } else {
            textView_comName.setText(String.format(getString(R.string.paymentRecordDetail_title), record.getCompanyName()));
        }

        if (CheckEmptyUtils.isEmpty(record.getOrderNum())) {
            textView_orderNum.setText(String.format(getString(R.string.paymentRecord_orderNum), ""));
        } else {
            textView_orderNum.setText(String.format(getString(R.string.paymentRecord_orderNum), record.getOrderNum()));
        }

        if (CheckEmptyUtils.isEmpty(record.getHouseNumber())) {
            textView_houseNum.setText(String.format(getString(R.string.paymentRecord_houseNum), ""));
        } else {
            textView_houseNum.setText(String.format(getString(R.string.paymentRecord_houseNum), record.getHouseNumber()));
        }

        // A missing record time falls back to the same "unknown" string resource that the owner
        // and area lines also use.
        if (CheckEmptyUtils.isEmpty(record.getRecordTime())) {
            textView_recordTime.setText(R.string.paymentRecord_payType_unknown);
        } else {
            textView_recordTime.setText(record.getRecordTime());
        }

        // Pay types 1 and 2 each pick their own label and paid-amount template. Any other value
        // leaves the type label blank and uses the generic template. For example, type 2 with an
        // actual payment of 88.5 shows the WeChat label and "88.50" in its template.
        if (record.getPayType() == 1) {
            textView_payType.setText(R.string.paymentRecord_payType_aliPay);
            // The pattern "0.00" always gives two decimals and at least one integer digit: 88.5
            // becomes "88.50" and 0.456 becomes "0.46".
            textView_paidInCash.setText(String.format(getString(R.string.paymentRecordDetail_paidInCash_aliPay), (new DecimalFormat("0.00")).format(record.getActualPayment())));
        } else if (record.getPayType() == 2) {
            textView_payType.setText(R.string.paymentRecord_payType_wechatPay);
            textView_paidInCash.setText(String.format(getString(R.string.paymentRecordDetail_paidInCash_wechatPay), (new DecimalFormat("0.00")).format(record.getActualPayment())));
        } else {
            textView_payType.setText("");
            textView_paidInCash.setText(String.format(getString(R.string.paymentRecordDetail_paidInCash), (new DecimalFormat("0.00")).format(record.getActualPayment())));
        }

        if (CheckEmptyUtils.isEmpty(record.getOwnerName())) {
            textView_ownerName.setText(String.format(getString(R.string.paymentRecordDetail_owner), getString(R.string.paymentRecord_payType_unknown)));
        } else {
            textView_ownerName.setText(String.format(getString(R.string.paymentRecordDetail_owner), record.getOwnerName()));
        }

        if (CheckEmptyUtils.isEmpty(record.getBuildingArea())) {
            textView_buildingArea.setText(String.format(getString(R.string.paymentRecordDetail_buildingArea), getString(R.string.paymentRecord_payType_unknown)));
        } else {
            textView_buildingArea.setText(String.format(getString(R.string.paymentRecordDetail_buildingArea), record.getBuildingArea()));
        }

        textView_cost.setText(String.format(getString(R.string.paymentRecordDetail_cost), (new DecimalFormat("0.00")).format(record.getCostAmount())));

        textView_breachOfContract.setText(String.format(getString(R.string.paymentRecordDetail_breachOfContract), (new DecimalFormat("0.00")).format(record.getOverdueFine())));

        textView_paidInPrePay.setText(String.format(getString(R.string.paymentRecordDetail_paidInPrePay), (new DecimalFormat("0.00")).format(record.getPaid_prePay())));

        textView_allCost.setText(String.format(getString(R.string.paymentRecordDetail_allCost), (new DecimalFormat("0.00")).format(record.getReceivables())));

        // The receivables amount appears twice: as digits in the total line above, and here
        // spelled out by NumberToCN as a monetary amount.
        textView_costInChinese.setText(String.format(getString(R.string.paymentRecordDetail_costChinese), NumberToCN.number2CNMontrayUnit(new BigDecimal(record.getReceivables()))));
    }

    // 请求服务器，获取历史缴费记录的费用构成
    private void sendRequest_getCostItemList() {
        // The call is skipped entirely if a request is already running, so retries from the
        // snackbar cannot stack duplicate requests.
        if (isConnecting()) {
            return;
        }
        // With no network a snackbar is shown and the flag is left clear, so a later attempt can
        // still start.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this,
                    R.id.coordinatorLayout_myPaymentRecordDetail_snackBarSpace);
            return;
        }
        // The flag is set before enqueueing and cleared in both callbacks, which are the only
        // places this request resets it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));

        // Asks for this record's breakdown under the company currently chosen in the application
        // object; the request passes both ids.
        Call<Response_GetPaymentRecord_Item> call = RequestServerCreator
                .getInstance().getServerRequester().getPaymentRecord_item(
                        getApplicationMine().getChosenCompany().getCompanyId(),
                        record.getId());
        call.enqueue(new Callback<Response_GetPaymentRecord_Item>() {
            @Override
            public void onResponse(Call<Response_GetPaymentRecord_Item> call, Response<Response_GetPaymentRecord_Item> response) {
                // Retrofit delivers these callbacks on the main thread on Android, so views and
                // the flag can be touched directly here.
                hideProgressBar();
                setConnecting(false);
                dealWith_getItemBack(response);
            }

            @Override
            public void onFailure(Call<Response_GetPaymentRecord_Item> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // A transport failure offers a retry action that repeats the whole request,
                // including the connectivity check.
                CommonMethod.showSnackBar_noServiceWork(
                        Activity_PaymentRecordDetail.this,
                        R.id.coordinatorLayout_myPaymentRecordDetail_snackBarSpace,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_getCostItemList();
                            }
                        });
            }
        });
    }

    private void dealWith_getItemBack(Response<Response_GetPaymentRecord_Item> response) {
        // A non-2xx HTTP status is treated like an unreachable server and offered for retry. A 2xx
        // response whose body is missing or reports failure is shown as a fetch failure, with no
        // retry.
        if (response == null || !response.isSuccessful()) {
            // 服务器未响应
            CommonMethod.showSnackBar_noServiceWork(this,
                    R.id.coordinatorLayout_myPaymentRecordDetail_snackBarSpace,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getCostItemList();
                        }
                    });
            return;
        }
        if (response.body() == null || !response.body().isSuccess()) {
            CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_myPaymentRecordDetail_snackBarSpace);
            return;
        }

        list_item = response.body().getData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Turns off the list's own nested scrolling, so it does not run its scrolling separately
        // inside the page.
        recyclerView_item.setNestedScrollingEnabled(false);
        recyclerView_item.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_item.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter content changes do not alter the list's own size, so it
        // can skip re-measuring on updates.
        recyclerView_item.setHasFixedSize(true);

        // A new adapter is created on every successful response, so a repeated request replaces
        // the shown list rather than appending to it.
        adapter = new Adapter_PaymentRecord_Item(this, list_item);
        recyclerView_item.setAdapter(adapter);
    }
}
