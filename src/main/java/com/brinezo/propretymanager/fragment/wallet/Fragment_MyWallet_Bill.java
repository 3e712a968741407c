/*
 * Shows the wallet's bill history as a paged list with pull-to-refresh and load-more. Every
 * request goes through sendRequest_getBillInfo: forWhat chooses refresh (0) or load more (1), and
 * isFirstTime decides whether the progress bar is shown. dealWith_getBillListBack handles each
 * reply. The list view and adapter are built only when the first non-empty result arrives; after
 * that, each refresh or new page changes list_bill in place and notifies the adapter. A wallet
 * balance event from EventBus also starts a reload.
 */
package com.brinezo.propretymanager.fragment.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet;
import com.brinezo.propretymanager.adapter.Adapter_MyWallet_Bill;
import com.brinezo.propretymanager.bean.MyWalletBill;
import com.brinezo.propretymanager.bean.event.AfterWalletGetBalance;
import com.brinezo.propretymanager.bean.response.Response_GetWalletBill;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.fragment.Fragment_BaseLazy;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的账单
 *
 */
public class Fragment_MyWallet_Bill extends Fragment_BaseLazy {


    private Activity_MyWallet context;
    private Adapter_MyWallet_Bill adapter;
    private List<MyWalletBill> list_bill;
    private View view;

    private int pageSize = 10;
    /**
     * A one-based page number sent with each request. It is reset to 1 on refresh, raised before a
     * load more, and lowered again when that load more fails, so a retry asks for the same page.
     */
    private int currentPage = 1;

    @Bind(R.id.recyclerView_fragment_myWallet_bill) XRecyclerView recyclerView;

    public static Fragment_MyWallet_Bill newInstance() {
        Bundle args = new Bundle();
        Fragment_MyWallet_Bill fragment = new Fragment_MyWallet_Bill();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (Activity_MyWallet) getActivity();
        // Registering here lets onEventMainThread receive AfterWalletGetBalance events from the
        // default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_wallet_bill, container, false);
        try {
            ButterKnife.bind(this, view);
        } catch (Exception e) {
            return null;
        }
        return view;
    }

    @Override
    protected void initData() {
        // The first load runs only when the host activity's access flag is set; otherwise nothing
        // loads until a balance event arrives.
        if(((Activity_MyWallet)getActivity()).access)
            sendRequest_getBillInfo(true, 0);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }


    /**
     * 钱包余额更新后，重新获取账单
     */
    public void onEventMainThread(AfterWalletGetBalance event) {
        if(event == null) return;
        // isFirstTime is true only while no adapter exists, so the first non-empty result builds
        // the list view. Once the adapter exists, this reload behaves like a refresh with forWhat
        // 0.
        sendRequest_getBillInfo(adapter == null?true:false, 0);
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context
                , LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        adapter = new Adapter_MyWallet_Bill(context, list_bill);
        recyclerView.setAdapter(adapter);
        recyclerView.setArrowImageView(R.drawable.arrow_drop);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLaodingMoreProgressStyle(25);
        // Pull-to-refresh reloads page 1 and load-more asks for the next page. Neither shows the
        // progress bar, because both pass isFirstTime as false.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                sendRequest_getBillInfo(false, 0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getBillInfo(false, 1);
            }
        });
    }

    /**
     * Redraws the list if the adapter exists, then stops the matching indicator: 0 ends a refresh
     * and 1 ends a load more. Any other value only notifies the adapter.
     */
    private void loadDataComplete(int forWhat) {
        if(adapter != null)
            adapter.notifyDataSetChanged();
        if(forWhat == 0) {
            recyclerView.refreshComplete();
        }else if(forWhat == 1) {
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * 获得最新的交易数据
     */
    private void sendRequest_getBillInfo(final boolean isFirstTime, final int forWhat) {

        // The call is skipped while the host reports a request in progress; both callbacks clear
        // that flag with setConnecting(false).
        if(context.isConnecting())  return;
        if(!NetworkUtils.isConnected(context)) {
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_fragment_myWallet_bill);
            return;
        }
        if(isFirstTime)
            context.showProgressBar(getResources().getString(R.string.gettingInfo));

        int getType = 1;
        String lastOperationDate = "";
        String lastRowRecord = "";

        // For example, after the first page a load more raises currentPage from 1 to 2. It is
        // neither the first load nor a refresh, so it uses getType 3.
        if(forWhat == 0){
            currentPage = 1;
        }else {
            currentPage ++;
        }

        if(isFirstTime||forWhat==0){
            getType = 1;
        }else {
            getType = 3;
        }
        // A type 1 request sends empty cursor values. A type 3 request sends the operation date
        // and row record of the last bill already held.
        if(CheckEmptyUtils.isEmpty(list_bill) || getType==1){
            lastOperationDate = "";
            lastRowRecord = "";
        }else {
            lastOperationDate = list_bill.get(list_bill.size()-1).getOperationDate();
            lastRowRecord = list_bill.get(list_bill.size()-1).getRowRecord();
        }

        Call<Response_GetWalletBill> call = RequestServerCreator
                .getInstance()
                .getWalletRequester()
                .getBillList(context
                                .getApplicationMine()
                                .getCurrentUser()
                                .getWalletCardNum(),
                        currentPage,
                        getType,
                        lastOperationDate,
                        lastRowRecord
                );
        call.enqueue(new Callback<Response_GetWalletBill>() {
            @Override
            public void onResponse(Call<Response_GetWalletBill> call, Response<Response_GetWalletBill> response) {
                dealWith_getBillListBack(isFirstTime, forWhat, response);
            }

            @Override
            public void onFailure(Call<Response_GetWalletBill> call, Throwable t) {
                context.hideProgressBar();
                context.setConnecting(false);
                // This undoes the page increment, so the retry, which increments again, asks for
                // the same page.
                if(forWhat == 1) currentPage--;
                CommonMethod.showSnackBar_noServiceWork(context
                        , R.id.coordinatorLayout_fragment_myWallet_bill, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The retry reuses the original isFirstTime and forWhat, so it
                                // repeats the same kind of request.
                                sendRequest_getBillInfo(isFirstTime, forWhat);
                            }
                        });
            }
        });
    }

    /**
     * 获得账单列表后的处理
     */
    private void dealWith_getBillListBack(final boolean isFirstTime, final int forWhat, Response<Response_GetWalletBill> response) {
        context.hideProgressBar();
        context.setConnecting(false);
        // After an HTTP failure the indicator must still be stopped through loadDataComplete;
        // otherwise the refresh or load-more spinner keeps running.
        if(response == null || !response.isSuccessful()) {
            if(forWhat == 1) currentPage--;
            CommonMethod.showSnackBar_noServiceWork(context
                    , R.id.coordinatorLayout_fragment_myWallet_bill, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendRequest_getBillInfo(isFirstTime, forWhat);
                        }
                    });
            loadDataComplete(forWhat);
            return;
        }
        // A missing body, or a reply not marked successful, shows a failure message with no retry
        // and leaves the list unchanged.
        if(response.body() == null || !response.body().isSuccess() ) {
            CommonMethod.showSnackBar_getInfoFailed(context, R.id.coordinatorLayout_fragment_myWallet_bill);
            loadDataComplete(forWhat);
            return;
        }
        // The list is created on the first successful reply, so list_bill may be null until then.
        if(list_bill == null){
            list_bill = new ArrayList<MyWalletBill>();
        }
        // A refresh replaces the list and a load more appends to it. For example, holding 10 bills
        // and loading 10 more gives 20.
        if(forWhat == 0){
            list_bill.clear();
        }
        list_bill.addAll(response.body().getData());
        // When there is nothing to show, the list view is not set up at all; only the indicator is
        // stopped.
        if(CheckEmptyUtils.isEmpty(list_bill)) {
            loadDataComplete(forWhat);
            return;
        }else {
            // The first non-empty result builds the adapter directly over list_bill, so this path
            // skips both the notify step and the indicator step.
            if(isFirstTime || adapter==null) {
                initRecyclerView();
                return;
            }
        }
        loadDataComplete(forWhat);
    }


}
