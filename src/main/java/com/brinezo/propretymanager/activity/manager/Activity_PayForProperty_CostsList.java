/*
 * Shows the unpaid property costs of one room, lets the user pick items and optionally apply a
 * prepaid balance, and submits the choice as an order. onCreate binds views, reads the room id and
 * requests the list; a successful response fills the adapter and the prepaid balance. Selection
 * changes arrive as AfterChooseCostItem events, which add or subtract an item's amount from the
 * running total and recompute the payable split through calculatePrepay. Paying sends the chosen
 * ids and both amounts, then either finishes or opens the pay screen. The connecting flag from the
 * base class blocks clicks and new requests while one is in flight.
 */
package com.brinezo.propretymanager.activity.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_ChoosePropertyCostItem;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.PropertyCosts;
import com.brinezo.propretymanager.bean.event.AfterChooseCostItem;
import com.brinezo.propretymanager.bean.event.AfterPayPropertyCosts;
import com.brinezo.propretymanager.bean.response.Response_CommitPropertyCosts;
import com.brinezo.propretymanager.bean.response.Response_GetPropertyCosts;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.customerview.UIAlertView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_PayForProperty_CostsList extends Activity_Base {

    @Bind(R.id.headerView_payForProperty_expenseList)
    HeaderView headerView;
    @Bind(R.id.recyclerView_payForProperty_expenseList_addressList)
    RecyclerView recyclerView_costsList;
    @Bind(R.id.textView_payForProperty_expenseList_prepay)
    TextView textView_prepay;
    @Bind(R.id.textView_payForProperty_expenseList_shouldPay)
    TextView textView_shouldPay;
    @Bind(R.id.imageView_payForProperty_expenseList_usePrepay)
    ImageView imageView_usePrepay;
    @Bind(R.id.imageView_payForProperty_expenseList_allCheck)
    ImageView imageView_allCheck;

    /**
     * Whether the prepaid balance is applied; flipped only by the prepay row, and read by
     * calculatePrepay and the pay button.
     */
    private boolean usePrepay = false;

    private String roomId;

    /**
     * Set only from a successful list response and null until then, which the click handlers check
     * before acting.
     */
    private List<PropertyCosts> list_costs;
    private Adapter_ChoosePropertyCostItem adapter;

    /**
     * Four amounts shared by the selection and payment steps: money_total is the sum of selected
     * items, money_prepay the balance from the server, and calculatePrepay splits money_total into
     * money_shouldPay (cash) and money_shouldPay_prepay (balance used); both split values are sent
     * on commit.
     */
    private BigDecimal money_shouldPay;
    private BigDecimal money_prepay;
    private BigDecimal money_total;
    private BigDecimal money_shouldPay_prepay;

    private UIAlertView alert_usePrepay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_property_costs_list);

        // Any exception during setup closes the screen rather than leaving it half built.
        try {
            // Registering here lets the onEventMainThread methods below receive selection and
            // payment events.
            EventBus.getDefault().register(this);
            ButterKnife.bind(this);

            initHeaderView();

            initIntentValue();

            // Amounts start at zero so addCosts and calculatePrepay can run before any item is
            // chosen.
            money_total = new BigDecimal(0);
            money_prepay = new BigDecimal(0);
            money_shouldPay = new BigDecimal(0);
            money_shouldPay_prepay = new BigDecimal(0);

            sendRequest_getCostList();
        } catch (Exception e) {
            e.printStackTrace();

            finish();
        }
    }

    @OnClick(R.id.linearLayout_payForProperty_expenseList_usePrepay)
    void onImageView_usePrepayClicked(View v) {
        // Each handler first drops taps while a request runs and rapid repeated taps.
        if (isConnecting())
            return;

        if (CommonMethod.isFastDoubleClick())
            return;

        // Toggling is ignored until the list has loaded.
        if (CheckEmptyUtils.isEmpty(list_costs)) return;

        // The split is recomputed right away so the payable text reflects the toggle.
        usePrepay = !usePrepay;

        imageView_usePrepay.setSelected(usePrepay);

        calculatePrepay();
    }

    @OnClick(R.id.imageView_payForProperty_expenseList_allCheck)
    void onImageView_allCheckClicked(View v) {
        if (isConnecting())
            return;

        if (CommonMethod.isFastDoubleClick())
            return;

        if (CheckEmptyUtils.isEmpty(list_costs)) return;

        // The target state is the opposite of the checkbox's current selection, so the same
        // control selects and clears all items.
        allCheck(!imageView_allCheck.isSelected());
    }

    @OnClick(R.id.button_payForProperty_expenseList_pay)
    void onButton_commitCostsClicked(View v) {
        if (isConnecting())
            return;

        if (CommonMethod.isFastDoubleClick())
            return;

        // Applying the balance first asks for confirmation; the dialog's confirm button then
        // commits.
        if (usePrepay) {
            showAlert_usePrepayCheck();
        } else {
            sendRequest_commitCosts();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.costList);

        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a request runs, so the screen is not closed mid-request.
                if (isConnecting())
                    return;

                if (CommonMethod.isFastDoubleClick())
                    return;

                finish();
            }
        });
    }

    private void initIntentValue() {
        roomId = getIntent().getStringExtra("roomId");
        // Without a room id there is no list to ask for, so the screen is closed.
        if (CheckEmptyUtils.isEmpty(roomId)) {
            finish();
            return;
        }
    }

    /**
     * 网络请求：访问某地址下的费用列表
     **/
    private void sendRequest_getCostList() {
        if (isConnecting())
            return;

        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_payForProperty_expenseList);
            return;
        }

        // The flag is set before the request so every guarded handler ignores input until a
        // callback clears it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));

        Call<Response_GetPropertyCosts> call =
                RequestServerCreator.getInstance().getServerRequester()
                        .getPropertyCosts(getApplicationMine().getChosenCompany().getCompanyId(), roomId);
        call.enqueue(new retrofit2.Callback<Response_GetPropertyCosts>() {
            @Override
            public void onResponse(Call<Response_GetPropertyCosts> call,
                                   Response<Response_GetPropertyCosts> response) {
                dealWith_getCostListBack(response);
            }

            @Override
            public void onFailure(Call<Response_GetPropertyCosts> call, Throwable t) {
                // A network failure clears the busy state and offers a retry that reruns this
                // request.
                hideProgressBar();
                setConnecting(false);

                CommonMethod.showSnackBar_noServiceWork(Activity_PayForProperty_CostsList.this, R.id.coordinatorLayout_payForProperty_expenseList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getCostList();
                    }
                });
            }
        });
    }

    private void dealWith_getCostListBack(Response<Response_GetPropertyCosts> response) {
        hideProgressBar();
        setConnecting(false);

        // A missing or non-2xx response clears the busy state the same way and offers the same
        // retry.
        if (response == null || !response.isSuccessful()) {
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_payForProperty_expenseList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getCostList();
                }
            });
            return;
        }

        if (response.body().isSuccess()) {
            // An empty list shows an indefinite message whose button closes the screen.
            if (CheckEmptyUtils.isEmpty(response.body().getData())) {
                CommonMethod.showSnackBar(this, R.id.coordinatorLayout_payForProperty_expenseList,
                        R.string.noCostInfo, R.string.ok,
                        Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                return;
            }

            // The balance is kept as BigDecimal for arithmetic; the displayed text goes through
            // its float value.
            money_prepay = new BigDecimal(response.body().getPrepay());
            textView_prepay.setText("￥" + money_prepay.floatValue());

            // The same list is passed to the adapter and later scanned by allCheck and
            // getChosenCostsId for selected items.
            list_costs = response.body().getData();
            initRecyclerView();
        } else {
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_payForProperty_expenseList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getCostList();
                }
            });
        }
    }

    private void initRecyclerView() {
        recyclerView_costsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_costsList.setItemAnimator(new DefaultItemAnimator());
        recyclerView_costsList.setHasFixedSize(true);
        adapter = new Adapter_ChoosePropertyCostItem(this, list_costs);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                if (isConnecting())
                    return;

                if (CommonMethod.isFastDoubleClick())
                    return;

                // The clicked item's id is read from list_costs when the intent is built and
                // passed to the detail screen as costsId.
                IntentUtil.startActivityWithOperation(Activity_PayForProperty_CostsList.this, Activity_PayForProperty_CostsDetail.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        intent.putExtra("costsId", list_costs.get(position).getId());
                    }
                });
            }
        });
        recyclerView_costsList.setAdapter(adapter);
    }

    /**
     * Adds one item's amount, given as a decimal string, to the running total and refreshes the
     * split; subtractCosts mirrors it.
     */
    private void addCosts(String money) {
        BigDecimal tempECost = new BigDecimal(money);
        money_total = money_total.add(tempECost);

        calculatePrepay();
    }

    private void subtractCosts(String money) {
        BigDecimal tempECost = new BigDecimal(money);
        money_total = money_total.subtract(tempECost);

        calculatePrepay();
    }

    /**
     * Sets every item's flag, redraws the list, then rebuilds the totals from zero instead of
     * adjusting them. With allCheck true each selected item is re-added through addCosts, so
     * calculatePrepay runs once per item and the last run leaves the final split. When clearing,
     * calculatePrepay is not called; the text is set straight from the just-zeroed
     * money_shouldPay.
     */
    private void allCheck(boolean allCheck) {
        for (PropertyCosts costs : list_costs) {
            costs.setSelected(allCheck);
        }

        adapter.notifyDataSetChanged();

        imageView_allCheck.setSelected(allCheck);
        money_total = new BigDecimal(0);
        money_shouldPay = new BigDecimal(0);
        money_shouldPay_prepay = new BigDecimal(0);
        if (allCheck) {
            for (PropertyCosts costs : list_costs) {
                if (costs.isSelected())
                    addCosts(costs.getTotalmoney());
            }
        } else {
            textView_shouldPay.setText("￥" + money_shouldPay.toString());
        }
    }

    private void calculatePrepay() {
        // Worked split with prepay on: total 50 and balance 30 give compareTo 1, so cash 20 and
        // balance used 30; total 20 and balance 30 give -1, so cash 0 and balance used 20; equal
        // amounts give 0, which also takes the first branch and uses the whole total from the
        // balance.
        if (usePrepay) {
            if (money_total.compareTo(money_prepay) < 1) {
                money_shouldPay = new BigDecimal(0);
                money_shouldPay_prepay = new BigDecimal(money_total.floatValue());
            } else {
                money_shouldPay = new BigDecimal(money_total.subtract(money_prepay).floatValue());
                money_shouldPay_prepay = new BigDecimal(money_prepay.floatValue());
            }
        } else {
            // With prepay off the whole total is cash and no balance is used.
            money_shouldPay = new BigDecimal(money_total.floatValue());
            money_shouldPay_prepay = new BigDecimal(0);
        }
        textView_shouldPay.setText("￥" + money_shouldPay.floatValue());
    }

    // 显示dialog
    private void showAlert_usePrepayCheck() {
        // The dialog is built once and reused; a second tap while it is showing does nothing.
        if (alert_usePrepay != null && alert_usePrepay.isShowing()) {
            return;
        }
        if (alert_usePrepay == null) {
            UIAlertView.Builder builder = new UIAlertView.Builder(this);
            builder.setMessage(R.string.usePrepaySure);

            builder.setPositiveButton(R.string.ok, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming dismisses the dialog before starting the commit.
                    dialog.dismiss();

                    sendRequest_commitCosts();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alert_usePrepay = builder.create();
        }
        alert_usePrepay.show();
    }

    /**
     * 网络请求：提交订单号
     **/
    private void sendRequest_commitCosts() {
        if (isConnecting())
            return;

        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_payForProperty_expenseList);
            return;
        }

        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commiting));

        // The selection is checked only after the busy state is set, so the empty case must undo
        // it before returning.
        String costsIds = getChosenCostsId();
        if (CheckEmptyUtils.isEmpty(costsIds)) {
            hideProgressBar();
            setConnecting(false);

            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_payForProperty_expenseList,
                    R.string.atLeastOneChosenCosts, Snackbar.LENGTH_LONG);
            return;
        }

        // Amounts are sent as strings of their float values, as split by the last calculatePrepay
        // run.
        String prepay = money_shouldPay_prepay.floatValue() + "";
        String pay = money_shouldPay.floatValue() + "";


        Call<Response_CommitPropertyCosts> call =
                RequestServerCreator.getInstance().getServerRequester()
                        .commitPropertyCosts(getApplicationMine().getChosenCompany().getCompanyId(),
                                roomId, costsIds, prepay, pay);
        call.enqueue(new retrofit2.Callback<Response_CommitPropertyCosts>() {
            @Override
            public void onResponse(Call<Response_CommitPropertyCosts> call,
                                   Response<Response_CommitPropertyCosts> response) {
                dealWith_commitCostsBack(response);
            }

            @Override
            public void onFailure(Call<Response_CommitPropertyCosts> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);

                CommonMethod.showSnackBar_noServiceWork(Activity_PayForProperty_CostsList.this, R.id.coordinatorLayout_payForProperty_expenseList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_commitCosts();
                    }
                });
            }
        });
    }

    private void dealWith_commitCostsBack(final Response<Response_CommitPropertyCosts> response) {
        hideProgressBar();
        setConnecting(false);

        // A missing or non-2xx response clears the busy state and offers a retry of the whole
        // commit.
        if (response == null || !response.isSuccessful()) {
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_payForProperty_expenseList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_commitCosts();
                }
            });
            return;
        }

        if (response.body().isSuccess()) {
            //0元
            if ("-1".equalsIgnoreCase(response.body().getOrderPay())) {
                // When the order pay is "-1", no pay screen is opened; confirming the success
                // dialog closes this screen.
                showAlertDialog(R.string.payForPropertyCostsSuccess,
                        false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                return;
            }

            // Otherwise the pay screen gets the server's dbName and orderId plus the two amounts,
            // formatted again from the fields when the intent is built.
            IntentUtil.startActivityWithOperation(this, Activity_PayForProperty_Pay.class, new IntentUtil.IntentOperation() {
                @Override
                public void operate(Intent intent) {
                    intent.putExtra("dbName", response.body().getDbName());
                    intent.putExtra("orderId", response.body().getOrderId());

                    String prepay = money_shouldPay_prepay.floatValue() + "";
                    String pay = money_shouldPay.floatValue() + "";

                    intent.putExtra("prepay", prepay);
                    intent.putExtra("totalPay", pay);
                }
            });
        } else {
            // A server-side rejection appends the server's message to the failure text and offers
            // no retry.
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_payForProperty_expenseList,
                    getResources().getString(R.string.commitCostsFailed) + response.body().getMessage(),
                    Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Joins the ids of selected items with commas and drops the trailing comma: ids 7 and 9 build
     * "7,9," and return "7,9". No list or no selection returns the empty string, which the commit
     * treats as nothing chosen.
     */
    private String getChosenCostsId() {
        if (CheckEmptyUtils.isEmpty(list_costs))
            return "";

        StringBuilder costIds = new StringBuilder();
        for (PropertyCosts costs : list_costs) {
            if (costs.isSelected())
                costIds.append(costs.getId() + ",");
        }
        String ids = "";
        if (costIds.length() > 0) {
            ids = costIds.toString();
            ids = ids.substring(0, ids.length() - 1);
        }

        return ids;
    }

    public void onEventMainThread(AfterChooseCostItem event) {
        if (event != null) {
            // Operation 0 adds the event's amount and 1 subtracts it; any other code is ignored.
            if (event.getOperation() == 0) {
                addCosts(event.getMoney());
            } else if (event.getOperation() == 1) {
                subtractCosts(event.getMoney());
            }
        }
    }

    /**
     * Any non-null payment-completed event closes this list.
     */
    public void onEventMainThread(AfterPayPropertyCosts event) {
        if (event != null) {
            finish();
        }
    }
}
