/*
 * Shows the current user's service records for the chosen company in a paged, pull-to-refresh
 * list. onCreate registers with EventBus and loads page 1. The list view and adapter are built
 * only once a load returns records. From then on, pull-down reloads page 1 (forWhat 0) and
 * scroll-up fetches the next page (forWhat 1). Each reply clears or appends list_record, which the
 * adapter shares; loadDataComplete then refreshes the adapter and ends the matching spinner. An
 * AfterEvaluateService event from the evaluation screen also reloads page 1.
 */
package com.brinezo.propretymanager.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_ServiceRecord;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.ServiceRecord;
import com.brinezo.propretymanager.bean.event.AfterEvaluateService;
import com.brinezo.propretymanager.bean.response.Response_GetServiceRecord;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报修记录
 */
public class Activity_Service_Record extends Activity_Base {

    @Bind(R.id.headerView_serviceRecord)
    HeaderView headerView;
    @Bind(R.id.recyclerView_serviceRecord_serviceRecordList)
    XRecyclerView recyclerView_record;

    /**
     * Created on the first successful reply and shared with the adapter, so it is cleared and
     * filled in place and never replaced.
     */
    private List<ServiceRecord> list_record;

    private Adapter_ServiceRecord adapter;

    /**
     * Number of records per request; currentPage is 1-based once a request has started and is 0
     * only before the first one.
     */
    private int pageSize = 10;
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record);
        try {
            // Registration lets onEventMainThread receive AfterEvaluateService events while this
            // screen exists.
            EventBus.getDefault().register(this);

            ButterKnife.bind(this);

            initHeaderView();

            // The first load shows the full-screen progress bar and asks for page 1.
            sendRequest_getServiceRecordInfo(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.service_record);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()) return;
                if (CommonMethod.isFastDoubleClick()) return;
                finish();
            }
        });
    }

    /**
     * 向服务器发送请求获取记录
     */
    private void sendRequest_getServiceRecordInfo(final boolean isFirstTime, final int forWhat) {
        // Even without a network, the spinner for forWhat is ended, so a pull or load-more
        // indicator does not stay on screen.
        if (!NetworkUtils.isConnected(Activity_Service_Record.this)) {
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_serviceRecord);
            return;
        }
        // Blocks back and item clicks through isConnecting until a callback clears it.
        setConnecting(true);
        if (isFirstTime) {
            showProgressBar(getResources().getString(R.string.gettingInfo));
        }

        //处理分页
        if (forWhat == 0) {
            currentPage = 1;
        } else {
            // The page number goes up before the request is sent, and a failed load-more puts it
            // back, so the next try asks for the same page.
            currentPage++;
        }

        // The start argument is (currentPage - 1) * pageSize; for example, page 3 gives (3 - 1) ×
        // 10 = 20, with 10 as the count.
        RequestServerCreator.getInstance().getServerRequester()
                .getServiceRecord(getApplicationMine().getChosenCompany().getCompanyId(), "list", "0"
                        , getApplicationMine().getCurrentUser().getMobilePhone(), (currentPage - 1) * pageSize, pageSize)
                .enqueue(new Callback<Response_GetServiceRecord>() {
                    @Override
                    public void onResponse(Call<Response_GetServiceRecord> call, Response<Response_GetServiceRecord> response) {
                        hideProgressBar();
                        setConnecting(false);
                        dealWith_getRecordBack(response, isFirstTime, forWhat);
                    }

                    @Override
                    public void onFailure(Call<Response_GetServiceRecord> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        // Only load-more moved the page forward, so only load-more steps it back;
                        // a refresh had already reset the page to 1.
                        if (forWhat == 1) currentPage--;
                        loadDataComplete(forWhat);
                        CommonMethod.showSnackBar_noServiceWork(Activity_Service_Record.this, R.id.coordinatorLayout_serviceRecord, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_getServiceRecordInfo(isFirstTime, forWhat);
                            }
                        });
                    }
                });
    }

    /**
     * 处理获取记录信息服务器返回
     */
    private void dealWith_getRecordBack(Response<Response_GetServiceRecord> response, final boolean isFirstTime, final int forWhat) {
        // A non-2xx reply and a reply whose body reports failure both undo a load-more page step,
        // but only the non-2xx case offers a retry.
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().isSuccess()) {
                if (list_record == null)
                    list_record = new ArrayList<>();

                // A refresh replaces the list with the reply's records; a load-more appends them.
                if (forWhat == 0)
                    list_record.clear();
                list_record.addAll(response.body().getData());

                // With nothing to show, the list view is not built, so a later load that returns
                // records builds it then.
                if (CheckEmptyUtils.isEmpty(list_record)) {
                    loadDataComplete(forWhat);
                    return;
                }

                // The first non-empty result builds the adapter over list_record and returns
                // without loadDataComplete, since the new adapter reads the list as it stands.
                if (adapter == null) {
                    initRecyclerView();
                    return;
                }
            } else {
                if (forWhat == 1) currentPage--;
                CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_serviceRecord);
            }
        } else {
            if (forWhat == 1) currentPage--;
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_serviceRecord, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getServiceRecordInfo(isFirstTime, forWhat);
                }
            });
        }
        // Reached after a later successful load and after either failure, to update the adapter
        // and end the spinner.
        loadDataComplete(forWhat);
    }

    private void initRecyclerView() {
        recyclerView_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_record.setHasFixedSize(true);
        recyclerView_record.setItemAnimator(new DefaultItemAnimator());
        adapter = new Adapter_ServiceRecord(this, list_record);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View childView, final int position) {
                if (isConnecting()) return;
                if (CommonMethod.isFastDoubleClick()) return;

                IntentUtil.startActivityWithOperation(Activity_Service_Record.this, Activity_Service_Detail.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        // Reads the record at the clicked position from list_record, the same list
                        // the adapter shows.
                        intent.putExtra("serviceId", list_record.get(position).getId());
                        intent.putExtra("serviceNum", list_record.get(position).getServiceNum());
                    }
                });
            }
        });
        recyclerView_record.setAdapter(adapter);

        recyclerView_record.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_record.setRefreshProgressStyle(25);
        recyclerView_record.setLaodingMoreProgressStyle(25);

        // Pull-down and load-more pass isFirstTime as false, so they never show the full-screen
        // progress bar, unlike the first load.
        recyclerView_record.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest_getServiceRecordInfo(false, 0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getServiceRecordInfo(false, 1);
            }
        });
    }

    /**
     * forWhat 0 ends the refresh indicator and 1 ends the load-more one; any other value only
     * notifies the adapter.
     */
    private void loadDataComplete(int forWhat) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (forWhat == 0) {
            recyclerView_record.refreshComplete();
        } else if (forWhat == 1) {
            recyclerView_record.loadMoreComplete();
        }
    }

    /**
     * EventBus delivers this on the main thread; it reloads from page 1 so the list is fetched
     * again after an evaluation is sent.
     */
    public void onEventMainThread(AfterEvaluateService event) {
        if (event != null) {
            sendRequest_getServiceRecordInfo(false, 0);
        }
    }
}
