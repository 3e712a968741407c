/*
 * Lists the signed-in user's orders with status "0", four per page, in a list with pull-to-refresh
 * and load-more that shows a placeholder image when empty. The first request starts in
 * onCreateView. Later requests come from the list's refresh and load-more callbacks and from
 * AfterOrderManager events, which EventBus delivers between onCreate and onDestroy.
 * sendRequest_getOrderList sends each request; dealWith_getOrderBack merges the page into list and
 * advances offset. loadDataComplete then redraws and stops the spinner. The adapter and widget
 * setup are created only when the first non-empty page arrives.
 */
package com.brinezo.propretymanager.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.me.Activity_MyOrder;
import com.brinezo.propretymanager.adapter.Adapter_Currency_OrderAll;
import com.brinezo.propretymanager.bean.SubOrder;
import com.brinezo.propretymanager.bean.event.AfterOrderManager;
import com.brinezo.propretymanager.bean.response.Response_SubOrderInfo;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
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
 * 我的订单--待付款
 *
 */
public class Fragment_MyOrder_Pending_Payment extends Fragment {

    /**
     * Hosting activity, cast in onCreate. It is used as the Context, for the current user's phone
     * number, as the snackbars' host and to close the screen if setup throws.
     */
    private Activity_MyOrder context;
    private View view_fragment;
    @Bind(R.id.recyclerView_fragment_myorder_all)
    XRecyclerView recyclerView_fragment_myorder_all;
    @Bind(R.id.imageView_fragment_myorder_noData)
    ImageView imageView_fragment_myorder_noData;
    /**
     * Stays null until a non-empty page makes initRecyclerView run. Null here means the widget is
     * not configured.
     */
    private Adapter_Currency_OrderAll mAdapter;
    /**
     * Rows shown in this tab: replaced by a successful refresh and extended by a successful
     * load-more.
     */
    List<SubOrder> list = new ArrayList<>();
    List<SubOrder> list1 = new ArrayList<>();
    /**
     * Start index of the next page to request. A successful refresh sets it to 4, and each
     * successful load-more raises it to 8, 12 and so on.
     */
    private int offset = 0;
    private int pageSize = 4; //默认分页数量

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (Activity_MyOrder)getActivity();
        // From here until onDestroy, AfterOrderManager events reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregister before destruction so the bus stops delivering events to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment = inflater.inflate(R.layout.fragment_myorder_all, container, false);
        try {
            ButterKnife.bind(this, view_fragment);
            // First load: isFirstTime true lets dealWith_getOrderBack set up the widget, and
            // forWhat 0 makes it a refresh.
            sendRequest_getOrderList(true, 0);
        } catch (Exception e) {
            // If binding or the first request throws, the whole order screen is closed.
            context.finish();
        }
        return view_fragment;
    }

    /**
     * 配置Recyclerview
     */
    private void initRecyclerView(){

        // Reached only from dealWith_getOrderBack after list has rows. Each call creates a fresh
        // adapter from list.
        recyclerView_fragment_myorder_all.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView_fragment_myorder_all.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new Adapter_Currency_OrderAll(context, list);
        recyclerView_fragment_myorder_all.setAdapter(mAdapter);
        recyclerView_fragment_myorder_all.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_fragment_myorder_all.setRefreshProgressStyle(25);
        recyclerView_fragment_myorder_all.setLaodingMoreProgressStyle(25);
        recyclerView_fragment_myorder_all.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from index 0 and replaces list on success.
                sendRequest_getOrderList(false, 0);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the page starting at offset and appends it.
                sendRequest_getOrderList(false, 1);
            }
        });

    }

    /**
     * 发送网络请求--获取订单列表
     */
    private void sendRequest_getOrderList(final boolean isFirstTime, final int forWhat){

        // Offline: the current spinner stops immediately, then a no-network snackbar appears.
        if (!NetworkUtils.isConnected(context)){
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_myOrder);
            return;
        }
        // Example: after a refresh offset is 4, so the first load-more sends offset 4 with page
        // size 4, and a refresh always sends 0.
        RequestServerCreator.getInstance().getShopRequester().getAppOrderList(context.getApplicationMine().getCurrentUser().getMobilePhone(), "0", forWhat == 0 ? 0 : offset, pageSize)
                .enqueue(new Callback<Response_SubOrderInfo>() {
                    @Override
                    public void onResponse(Call<Response_SubOrderInfo> call, Response<Response_SubOrderInfo> response) {
                        dealWith_getOrderBack(response, isFirstTime, forWhat);
                    }

                    @Override
                    public void onFailure(Call<Response_SubOrderInfo> call, Throwable t) {
                        // Transport failure: stop the spinner first, then offer a retry that
                        // repeats the identical request.
                        loadDataComplete(forWhat);
                        CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_getOrderList(isFirstTime, forWhat);
                            }
                        });
                    }
                });

    }

    /**
     * recyclerview加载完成
     */
    private void loadDataComplete(int forWhat){

        // forWhat 0 ends the refresh spinner and 1 ends the load-more spinner; other values stop
        // neither.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if (forWhat == 0) {
            recyclerView_fragment_myorder_all.refreshComplete();
        } else if (forWhat == 1) {
            recyclerView_fragment_myorder_all.loadMoreComplete();
        }

    }

    /**
     * 处理 获取订单列表
     */
    private void dealWith_getOrderBack(Response<Response_SubOrderInfo> response, final boolean initRecyclerView, final int forWhat){

        // A success with a body updates list and offset. A body-less success only shows a failure
        // snackbar. A non-2xx response shows a snackbar with a retry. Except for the two early
        // returns, every path finishes in loadDataComplete.
        if (response.isSuccessful()) {
            if (response.body() != null){

                if (list == null)
                    list = new ArrayList<>();
                if (list1 == null)
                    list1 = new ArrayList<>();

                // A refresh replaces the rows with the first page; offset is the next page's.
                if (forWhat == 0) {
                    list.clear();
                    list.addAll(response.body().getData());
                    offset = pageSize;
                } else {
                    // offset advances only on success, so a failed load-more repeats the same
                    // page; it grows by pageSize even when the page came back short or empty.
                    offset += pageSize;
                    list.addAll(response.body().getData());
                }

                //没有订单
                if (CheckEmptyUtils.isEmpty(list)){
                    // No orders at all after this response: show the placeholder and stop the
                    // spinner.
                    imageView_fragment_myorder_noData.setVisibility(View.VISIBLE);
                    loadDataComplete(forWhat);
                    return;
                } else {
                    imageView_fragment_myorder_noData.setVisibility(View.GONE);
                }

                // First success, or every earlier success was empty and no adapter exists: build
                // the widget around list. Returning skips loadDataComplete, so no spinner is
                // stopped here.
                if (initRecyclerView || mAdapter == null){
                    initRecyclerView();
                    return;
                }


            } else {
                // Successful status with no body: list and offset are unchanged, and no retry is
                // offered.
                CommonMethod.showSnackBar_getInfoFailed(context, R.id.coordinatorLayout_myOrder);
            }
        } else {
            CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry reuses the original flags, so it still sets up the widget if the
                    // failed request was the first load.
                    sendRequest_getOrderList(initRecyclerView, forWhat);
                }
            });
        }

        // Reached after a normal update or an error snackbar; it redraws and ends the spinner.
        loadDataComplete(forWhat);

    }


    public void onEventMainThread(AfterOrderManager afterOrderManager){
        // Any AfterOrderManager event triggers a reload from the first page; the event's data is
        // ignored.
        sendRequest_getOrderList(false, 0);

    }


}
