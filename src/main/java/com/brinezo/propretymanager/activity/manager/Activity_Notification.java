/*
 * Shows the current user's notifications for the chosen company as a paged, pull-to-refresh list.
 * onCreate binds views and calls sendRequest_getNotificationInfo in first-time refresh mode. The
 * Retrofit callback hands the response to dealWith_getConsultingBack, which merges the page into
 * list_notification, builds the RecyclerView on the first call, and ends in loadDataComplete to
 * redraw and stop the refresh or load-more indicator. Later pulls re-enter the same request method
 * through the XRecyclerView loading listener. Tapping a row marks it read locally and opens the
 * detail screen with the item as JSON.
 */
package com.brinezo.propretymanager.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Notification;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.NotificationInfo;
import com.brinezo.propretymanager.bean.response.Response_GetNotification;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的通知界面
 */
public class Activity_Notification extends Activity_Base{
    
    /**
     * Fields are package-visible so the generated binder in this package can assign them directly.
     */
    @Bind(R.id.headerView_notification) 
    HeaderView headerView;
    
    @Bind(R.id.recyclerView_notification_notificationList)
    XRecyclerView recyclerView_notification;
    
    /**
     * Shared by this activity and the adapter; it is created on the first successful response and
     * then refilled in place, so the adapter keeps seeing the same list object.
     */
    private List<NotificationInfo> list_notification;
    private Adapter_Notification adapter;
    private Gson gson;
    
    /**
     * Page length, also used to turn currentPage into an offset: page 1 starts at 0 and page 3 at
     * 20, each asking for 10 rows.
     */
    private int pageSize = 10;
    /**
     * One-based page counter; reset to 1 on refresh and advanced before each load-more request,
     * then stepped back if that load-more fails, so a retry asks for the same page.
     */
    private int currentPage = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        
        // Any exception while binding or starting the first request ends the screen instead of
        // leaving it half-built.
        try{
            ButterKnife.bind(this);
            initHeaderView();
            sendRequest_getNotificationInfo(true, 0);
        }catch(Exception ex){
            ex.printStackTrace();
            finish();
        }
    }

    //初始化头部
    private void initHeaderView() {
        headerView.setTitle(R.string.notification);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a request is in flight and when
                // CommonMethod.isFastDoubleClick reports a repeated tap.
                if(isConnecting())
                    return;
                if(CommonMethod.isFastDoubleClick())
                    return;
                finish();
            }
        });
    }

    //向服务器请求数据，forWhat：0 刷新，1 加载更多
    private void sendRequest_getNotificationInfo(final boolean isFirstTime , final int forWhat) {
        // Without a network nothing is sent and currentPage is left unchanged; only the indicator
        // for this mode is stopped and a snackbar is shown.
        if(!NetworkUtils.isConnected(Activity_Notification.this)){
            //没网络
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(Activity_Notification.this, R.id.coordinatorLayout_notification_snackBarSpace);
            return;
        }
        // The connecting flag makes the back button ignore taps until one of the callbacks clears
        // it.
        setConnecting(true);
        // Only the first load uses the blocking progress bar; later pulls rely on the list's own
        // refresh and load-more indicators.
        if(isFirstTime)
            showProgressBar(getResources().getString(R.string.gettingInfo));
        
        // currentPage is changed before the request is sent; a failed load-more steps it back,
        // so a retry asks for the same page again.
        if(forWhat == 0){
            currentPage = 1;
        }else{
            currentPage ++;
        }
        // Sends company id, user phone, offset and page size; the first load-more moves
        // currentPage from 1 to 2, so the offset is 10 and the limit 10.
        RequestServerCreator.getInstance().getServerRequester()
                .getNotification(getApplicationMine().getChosenCompany().getCompanyId(),
                        getApplicationMine().getCurrentUser().getMobilePhone(), 
                        pageSize*(currentPage -1), pageSize)
                .enqueue(new Callback<Response_GetNotification>() {
                    @Override
                    public void onResponse(Call<Response_GetNotification> call, Response<Response_GetNotification> response) {
                        // Both callbacks clear the progress bar and the connecting flag first, so
                        // the screen is usable again whatever the outcome.
                        hideProgressBar();
                        setConnecting(false);
                        dealWith_getConsultingBack(response ,  isFirstTime, forWhat);
                    }

                    @Override
                    public void onFailure(Call<Response_GetNotification> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        if(forWhat == 1)
                            currentPage --;
                        loadDataComplete(forWhat);
                        CommonMethod.showSnackBar_noServiceWork(Activity_Notification.this, 
                                R.id.coordinatorLayout_notification_snackBarSpace, 
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The retry repeats the same mode, so a retried load-more
                                        // asks for the same page again.
                                        sendRequest_getNotificationInfo(isFirstTime , forWhat);
                                    }
                                });
                    }
        });
    }

    //处理服务器返回的数据
    private void dealWith_getConsultingBack(Response<Response_GetNotification> response, final boolean isFirstTime, final int forWhat) {
        // A non-2xx response, or a body that is null or not successful, leaves the list untouched;
        // for load-more both roll currentPage back, and only the non-2xx case offers a retry
        // action.
        if(response.isSuccessful()){
            if(response.body() != null && response.body().isSuccess()){
                if(list_notification == null)
                    list_notification = new ArrayList<>();
                // Refresh replaces the whole list while load-more appends, so a refresh after
                // paging to page 3 shows page 1 only.
                if(forWhat == 0)
                    list_notification.clear();
                list_notification.addAll(response.body().getData());
                
                // With nothing to show on a later call, only the spinner is stopped; a first call
                // still builds the RecyclerView so the list can be pulled.
                if(CheckEmptyUtils.isEmpty(list_notification) && !isFirstTime){
                    loadDataComplete(forWhat);
                    return;
                }
                
                // The adapter only exists after the first call has returned; later calls fall
                // through to loadDataComplete, which refreshes it.
                if(isFirstTime){
                    initRecyclerView();
                    return;
                }
            }else{
                if(forWhat == 1)
                    currentPage --;
                CommonMethod.showSnackBar_getInfoFailed(Activity_Notification.this, R.id.coordinatorLayout_notification_snackBarSpace);
            }
        }else{
            if(forWhat == 1)
                currentPage --;
            CommonMethod.showSnackBar_noServiceWork(Activity_Notification.this, R.id.coordinatorLayout_notification_snackBarSpace, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getNotificationInfo(isFirstTime, forWhat);
                }
            });
        }
        // Failure paths on the first call reach here with no adapter, so the RecyclerView is still
        // created, over an empty list when needed.
        if(isFirstTime && adapter == null){
            if(list_notification == null)
                list_notification = new ArrayList<>();
            initRecyclerView();
        }
        // Stops the indicator for this mode and redraws; on a successful later call this is where
        // the new rows appear.
        loadDataComplete(forWhat);
    }

    /**
     * Sets up layout, adapter and loading listener over list_notification, which the adapter shows
     * directly rather than a copy.
     */
    private void initRecyclerView() {
        recyclerView_notification.setLayoutManager(new LinearLayoutManager(Activity_Notification.this, OrientationHelper.VERTICAL, false));
        recyclerView_notification.setItemAnimator(new DefaultItemAnimator());
        adapter = new Adapter_Notification(Activity_Notification.this, list_notification);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                IntentUtil.startActivityWithOperation(Activity_Notification.this, Activity_Notification_Detail.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        // Gson is created on the first tap and reused for later ones.
                        if(gson == null)
                            gson = new Gson();
                        // The read flag is set on the local item before serializing, so the list
                        // redraws the row as read and the detail screen receives it already
                        // marked; the server is told by the detail screen.
                        list_notification.get(position).setIsCheck("1");//设置此通知已读
                        // Activity_Notification_Detail reads this "notification" string extra and
                        // parses it back into NotificationInfo.
                        intent.putExtra("notification", gson.toJson(list_notification.get(position)));
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        recyclerView_notification.setAdapter(adapter);
        recyclerView_notification.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_notification.setRefreshProgressStyle(25);
        recyclerView_notification.setLaodingMoreProgressStyle(25);
        // Pull-down reloads from page 1 and pull-up fetches the next page, both without the
        // blocking progress bar.
        recyclerView_notification.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest_getNotificationInfo(false ,0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getNotificationInfo(false ,1);
            }

        });
    }

    /**
     * The adapter redraw is skipped until the RecyclerView exists; forWhat 0 ends the
     * pull-to-refresh indicator, 1 ends the load-more indicator, and any other value only redraws.
     */
    private void loadDataComplete(int forWhat)
    {
        if(adapter != null)
            adapter.notifyDataSetChanged();
        if(forWhat == 0)
            recyclerView_notification.refreshComplete();
        else if(forWhat == 1)
            recyclerView_notification.loadMoreComplete();
    }
}
