/*
 * Shows the signed-in user's orders, fetched with the fixed filter "2" in pages of pageSize rows,
 * and offers ReceivingConfirmation to confirm an order by id. onCreateView binds the views and
 * starts the first request; dealWith_getOrderBack merges each reply into list, toggles the no-data
 * image and, on the first load, builds the recycler view whose refresh and load-more callbacks
 * call sendRequest_getOrderList again. loadDataComplete ends whichever spinner is pending. A
 * confirmed order posts AfterOrderManager, which reaches onEventMainThread here and triggers a
 * refresh.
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
import com.brinezo.propretymanager.bean.response.Response_Base;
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

/**-------------- 代收货 ------------
 * 我的订单 - fragment
 */

public class Fragment_MyOrder_Pending_Receipt extends Fragment {
    /**
     * Host activity, cast once in onCreate; it supplies the current user, the progress bar, the
     * connecting flag and the context for every snackbar.
     */
    private Activity_MyOrder context;
    private View view_fragment;
    @Bind(R.id.recyclerView_fragment_myorder_all) XRecyclerView recyclerView_fragment_myorder_all;
    @Bind(R.id.imageView_fragment_myorder_noData) ImageView imageView_fragment_myorder_noData;
    private Adapter_Currency_OrderAll mAdapter;

    /**
     * Rows handed to the adapter; refresh and load-more change this list in place with clear and
     * addAll rather than assigning a new one.
     */
    List<SubOrder>list = new ArrayList<>();
    List<SubOrder>list1 = new ArrayList<>();
    /**
     * Start index for the next load-more request: set to pageSize by each successful refresh and
     * raised by pageSize after each successful load-more.
     */
    private int offset = 0;
    /**
     * Rows asked for per request, and also the step offset moves by.
     */
    private int pageSize = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if any activity other than Activity_MyOrder hosts
        // this fragment.
        context  = (Activity_MyOrder) getActivity();
        // Registering lets EventBus call onEventMainThread on the main thread for every posted
        // AfterOrderManager, including the one ReceivingConfirmation posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout is inflated by the pending-send fragment, so both share these view ids.
        view_fragment = inflater.inflate(R.layout.fragment_myorder_all,container,false);
        try {
            // Binding must precede the request because its callbacks write to the bound views; the
            // request is asynchronous, so only exceptions thrown before it is enqueued, such as a
            // failed bind, reach the catch.
            ButterKnife.bind(this,view_fragment);
            //将数据更新
            sendRequest_getOrderList(true,0);
        }catch (Exception e){
            // Any such exception closes the whole host activity rather than leaving this page
            // without views.
            context.finish();
        }
        return view_fragment;
    }


    // 初始化 recvclerView
    private void initRecyclerView() {
        // Called only from dealWith_getOrderBack when isFirstTime is set; the listener installed
        // below passes isFirstTime false, so later refreshes and load-mores never rebuild the
        // adapter.
        recyclerView_fragment_myorder_all.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView_fragment_myorder_all.setItemAnimator(new DefaultItemAnimator());// 设置item动画
        mAdapter = new Adapter_Currency_OrderAll(context,list);
        recyclerView_fragment_myorder_all.setAdapter(mAdapter);
        recyclerView_fragment_myorder_all.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_fragment_myorder_all.setRefreshProgressStyle(25);
        recyclerView_fragment_myorder_all.setLaodingMoreProgressStyle(25);
        recyclerView_fragment_myorder_all.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新
                sendRequest_getOrderList(false,0);
            }
            @Override
            public void onLoadMore() {
                // 加载更多
                sendRequest_getOrderList(false,1);
            }
        });

    }

    // 向服务器发送请求
    /*
        * @param isFirstTime -> 是否是第一次 初始化（是的话，对recyclerView初始化）*/
    private void sendRequest_getOrderList(final boolean isFirstTime, final int forWhat) {
        // 先判断是否联网
        if (!NetworkUtils.isConnected(context)) {
            // 通知加载结束
            loadDataComplete(forWhat);
            // 无网络
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_myOrder);
            // With no connection nothing is sent and the spinner was already stopped above;
            // otherwise the request asks for pageSize rows from index 0 on refresh or from offset
            // on load-more.
            return;
        }
        // 拿到当前登录的手机号
        String mobilePhone = context.getApplicationMine().getCurrentUser().getMobilePhone();
        // 进行联网请求
        RequestServerCreator.getInstance()
                .getShopRequester()
                .getAppOrderList(mobilePhone,"2",forWhat==0 ? 0 : offset,pageSize)
                .enqueue(new Callback<Response_SubOrderInfo>() {
                    @Override
                    public void onResponse(Call<Response_SubOrderInfo> call, Response<Response_SubOrderInfo> response) {
                        // Every server reply, success or error, goes to dealWith_getOrderBack with
                        // the flags this request was sent with.
                        dealWith_getOrderBack(response,isFirstTime,forWhat);
                    }
                    @Override
                    public void onFailure(Call<Response_SubOrderInfo> call, Throwable t) {
                        // On failure the spinner is stopped; only the snackbar retry
                        // re-issues the same request with the same flags.
                        loadDataComplete(forWhat);
                        CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 重新发送请求
                                sendRequest_getOrderList(isFirstTime,forWhat);
                            }
                        });
                    }
                });
    }

    /*
    * 确认收货*/
    public void ReceivingConfirmation(final String  Id) {
        // 先判断是否联网
        if (!NetworkUtils.isConnected(context)) {
            // 无网络
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_myOrder);//没有网络什么都不做
            return;
        }
        // 向服务器发送请求
        context.setConnecting(true); // 标明开始连接
        // The connecting flag and progress bar set here are cleared first in both callbacks,
        // before any result is shown.
        context.showProgressBar(getResources().getString(R.string.gettingInfo));
        // 进行联网请求
        RequestServerCreator.getInstance()
                .getShopRequester()
                .AppOrderOperation(Id)
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        context.setConnecting(false);
                        context.hideProgressBar();
                        // Only an HTTP success whose body carries status code 200 posts the
                        // refresh event; any other code or an HTTP error offers a snackbar that
                        // repeats the confirmation with the same Id.
                        if (response.isSuccessful()){
                            if (response.body().getStatusCode() == 200){
                                // 重新获取数据
                                EventBus.getDefault().post(new AfterOrderManager());
                            }else {
                                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 重新发送请求
                                        ReceivingConfirmation(Id);
                                    }
                                });
                            }
                        }else {
                            CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 重新发送请求
                                    ReceivingConfirmation(Id);
                                }
                            });
                        }
                    }
                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        context.setConnecting(false);
                        context.hideProgressBar();
                        CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 重新发送请求
                                ReceivingConfirmation(Id);
                            }
                        });
                    }
                });
    }

    /*
    * 通知recyclerView加载结束
    * @ param forWhat  0(刷新)   1(加载更多)*/
    private void loadDataComplete(int forWhat) {
        // mAdapter stays null until the first successful load builds it, so the refresh can run
        // before the list exists.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        // forWhat 0 stops the pull-to-refresh header and 1 the load-more footer; any other value
        // stops neither.
        if (forWhat==0){
            recyclerView_fragment_myorder_all.refreshComplete();
        }else if (forWhat==1){
            recyclerView_fragment_myorder_all.loadMoreComplete();
        }
    }

    /**
     * Merges a list reply into list and updates the views; isFirstTime and forWhat are reused
     * unchanged if the user retries from the snackbar.
     */
    private void dealWith_getOrderBack(Response<Response_SubOrderInfo> response, boolean isFirstTime, int forWhat) {
        if (response.isSuccessful()){
            if (response.body()!= null) {
                if (list==null) list = new ArrayList<>();
                if (list1==null) list1 = new ArrayList<>();
                //forWhat. 0(刷新)  ；1(加载更多)
                if (forWhat==0) {
                    // A refresh replaces the rows with the first page; offset is the next page's.
                    list.clear();
                    list.addAll(response.body().getData());
                    // Example with pageSize 4: a refresh fetches rows 0 to 3 and sets offset to 4;
                    // the next load-more asks from 4 and then moves offset to 8.
                    offset = pageSize;
                }else {
                    // offset advances by a full pageSize whatever number of rows came back.
                    offset+= pageSize;
                    list.addAll(response.body().getData());
                }
                // An empty list shows the no-data image; on the first load the recycler view is
                // still set up so a later refresh can fill it.
                if (CheckEmptyUtils.isEmpty(list)){
                    // Tested after merging, so a load-more that returns nothing while earlier rows
                    // remain keeps the list shown.
                    imageView_fragment_myorder_noData.setVisibility(View.VISIBLE);
                    if (isFirstTime) initRecyclerView();
                    // 通知加载完成
                    loadDataComplete(forWhat);
                    return;
                }else {
                    imageView_fragment_myorder_noData.setVisibility(View.GONE);
                }
                // On a first non-empty load the adapter is created around the already-filled list,
                // so the method returns without going through loadDataComplete.
                if (isFirstTime) {
                    initRecyclerView();
                    return;
                }
            }else {
                // A successful response without a body leaves list and offset unchanged but still
                // falls through to loadDataComplete.
                CommonMethod.showSnackBar_getInfoFailed(context, R.id.coordinatorLayout_myOrder);
            }
        }else {
            // For an HTTP error the retry re-sends with the same flags; loadDataComplete below
            // still ends the current spinner.
            CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重新发送请求
                    sendRequest_getOrderList(isFirstTime,forWhat);
                }
            });
        }
        // 通知加载完成
        loadDataComplete(forWhat);
    }

    /*
    * eventBus事件响应*/
    // 我的订单事件管理
    public void onEventMainThread(AfterOrderManager afterOrderManager) {
        // 重新获取数据
        sendRequest_getOrderList(false,0);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate so no further events reach this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
