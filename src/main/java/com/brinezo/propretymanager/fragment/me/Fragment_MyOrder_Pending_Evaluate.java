/*
 * Shows a paged, pull-to-refresh list of the signed-in user's orders for one status, four per
 * page, with a placeholder image when there are none. onCreateView binds the views and sends the
 * first request. After that, the list's refresh and load-more callbacks and AfterOrderManager
 * events from EventBus send more requests. Each request goes through sendRequest_getOrderList, and
 * dealWith_getOrderBack updates list and offset from the response. loadDataComplete then redraws
 * the list and stops the matching spinner. The list widget is configured only once a non-empty
 * page arrives, so mAdapter stays null until then.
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
 * 我的订单--待评价
 */
public class Fragment_MyOrder_Pending_Evaluate extends Fragment {

    /**
     * Hosting activity, cast in onCreate. It serves as the Context, supplies the current user's
     * phone number for requests, hosts the snackbars and is finished if setup throws.
     */
    private Activity_MyOrder context;
    private View view_fragment;
    @Bind(R.id.recyclerView_fragment_myorder_all)
    XRecyclerView recyclerView_fragment_myorder_all;
    @Bind(R.id.imageView_fragment_myorder_noData)
    ImageView imageView_fragment_myorder_noData;
    /**
     * Null until initRecyclerView runs. Both loadDataComplete and dealWith_getOrderBack read null
     * as "list widget not configured yet".
     */
    private Adapter_Currency_OrderAll mAdapter;
    /**
     * Rows of this tab: cleared by every successful refresh and extended by every successful
     * load-more.
     */
    List<SubOrder> list = new ArrayList<>();
    List<SubOrder> list1 = new ArrayList<>();
    /**
     * Start index of the last page fetched successfully. With pageSize 4 it is 0 after a refresh,
     * then 4, 8 and so on after each load-more.
     */
    private int offset = 0;
    private int pageSize = 4; //默认分页数量

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an Activity_MyOrder; any other activity makes this cast throw.
        context = (Activity_MyOrder)getActivity();
        // Registered so onEventMainThread receives AfterOrderManager events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment = inflater.inflate(R.layout.fragment_myorder_all, container, false);
        try {
            ButterKnife.bind(this, view_fragment);
            // First load: isFirstTime true makes dealWith_getOrderBack build the list widget when
            // data arrives, and forWhat 0 treats the load as a refresh.
            sendRequest_getOrderList(true, 0);
        } catch (Exception e) {
            // If binding or sending the first request throws, the whole order screen closes rather
            // than showing an unbound tab.
            context.finish();
        }
        return view_fragment;
    }

    /**
     * 配置Recyclerview
     */
    private void initRecyclerView(){

        // Runs only from dealWith_getOrderBack once list has rows. Each call builds a new adapter
        // from list and sets it on the widget.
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
                // Pull-to-refresh: forWhat 0 reloads from the first page and clears list on
                // success.
                sendRequest_getOrderList(false, 0);
            }

            @Override
            public void onLoadMore() {
                // Scrolled to the end: forWhat 1 fetches the page after offset and appends it.
                sendRequest_getOrderList(false, 1);
            }
        });

    }

    /**
     * 发送网络请求--获取订单列表
     */
    private void sendRequest_getOrderList(final boolean isFirstTime, final int forWhat){

        // Offline: the spinner for this kind of load is stopped at once so it does not keep
        // spinning, then the user is told there is no network.
        if (!NetworkUtils.isConnected(context)){
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_myOrder);
            return;
        }
        // Status "3" selects this tab's orders; a refresh asks from 0, a load-more for the page
        // after offset (the last page asked for).
        RequestServerCreator.getInstance().getShopRequester().getAppOrderList(context.getApplicationMine().getCurrentUser().getMobilePhone(), "3", forWhat == 1 ? offset + pageSize : 0, pageSize)
        .enqueue(new Callback<Response_SubOrderInfo>() {
            @Override
            public void onResponse(Call<Response_SubOrderInfo> call, Response<Response_SubOrderInfo> response) {
                dealWith_getOrderBack(response, isFirstTime, forWhat);
            }

            @Override
            public void onFailure(Call<Response_SubOrderInfo> call, Throwable t) {
                // Transport failure: the snackbar's retry resends exactly this request, with the
                // same isFirstTime and forWhat.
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

        // forWhat picks the spinner to stop: 0 ends a refresh, 1 ends a load-more, and any other
        // value stops neither.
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

        // Three outcomes. A success with a body updates list. A success without a body shows a
        // failure snackbar with no retry. A non-2xx response shows a snackbar with a retry. All
        // paths except the two early returns end in loadDataComplete.
        if (response.isSuccessful()) {
            if (response.body() != null){

                if (list == null)
                    list = new ArrayList<>();
                if (forWhat == 0)
                    list.clear();

                //初始化加载
                if (forWhat == 0) {
                    // offset moves only after a successful response, so a failed load-more asks
                    // for the same page again. It also grows by pageSize when the page came back
                    // short or empty.
                    offset = 0;
                } else {
                    //加载更多
                    offset += pageSize;
                }
                list.addAll(response.body().getData());

                //没有订单
                if (CheckEmptyUtils.isEmpty(list)){
                    // Nothing to show, for example a refresh that returned no orders: the
                    // placeholder appears and the spinner is stopped.
                    imageView_fragment_myorder_noData.setVisibility(View.VISIBLE);

                    loadDataComplete(forWhat);
                    return;
                } else {
                    imageView_fragment_myorder_noData.setVisibility(View.GONE);
                }

                // First success, or an earlier success that left the list empty so no adapter
                // exists: the widget is built around list. Returning skips loadDataComplete, so no
                // spinner is stopped on this path.
                if (initRecyclerView || mAdapter == null){
                    initRecyclerView();
                    return;
                }


            } else {
                // Successful status but no body: list and offset stay as they were.
                CommonMethod.showSnackBar_getInfoFailed(context, R.id.coordinatorLayout_myOrder);
            }
        } else {
            CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry keeps the original flags, so a failed first load still builds the
                    // widget when it succeeds.
                    sendRequest_getOrderList(initRecyclerView, forWhat);
                }
            });
        }

        loadDataComplete(forWhat);

    }


    public void onEventMainThread(AfterOrderManager afterOrderManager){
        // Each AfterOrderManager event reloads this tab from the first page, like a
        // pull-to-refresh; the event's contents are not read.
        sendRequest_getOrderList(false, 0);

    }

    @Override
    public void onDestroy() {
        // Unregistering first ensures that the bus delivers no more events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
