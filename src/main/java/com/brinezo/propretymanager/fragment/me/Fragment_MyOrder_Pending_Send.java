/*
 * Lists the signed-in user's orders fetched with the fixed filter "1" in pages of pageSize rows,
 * and offers ReceivingSend to confirm shipment of an order by id. onCreateView binds the views and
 * sends the first request; dealWith_getOrderBack clears or extends list, shows the no-data image
 * when it is empty, and builds the recycler view once a non-empty page arrives. The recycler
 * view's refresh and load-more callbacks, and each AfterOrderManager event delivered to
 * onEventMainThread, feed back into sendRequest_getOrderList. The host must be Activity_MyOrder,
 * which supplies the user, progress bar and snackbar context.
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

/**-------------- 代发货 ------------
 * 我的订单 - fragment
 */

public class Fragment_MyOrder_Pending_Send extends Fragment {
    /**
     * Cast from getActivity in onCreate; the cast throws if another activity hosts this fragment.
     */
    private Activity_MyOrder context;
    @Bind(R.id.recyclerView_fragment_myorder_all) XRecyclerView recyclerView_fragment_myorder_all;
    @Bind(R.id.imageView_fragment_myorder_noData) ImageView imageView_fragment_myorder_noData;
    private View view_fragment;
    /**
     * Null until the recycler view is first set up; dealWith_getOrderBack tests it to decide
     * whether setup is still needed, and loadDataComplete to decide whether to notify.
     */
    private Adapter_Currency_OrderAll mAdapter;

    /**
     * Rows handed to the adapter, changed in place with clear and addAll.
     */
    List<SubOrder>list = new ArrayList<>();
    List<SubOrder>list1 = new ArrayList<>();
    /**
     * Start index of the last page requested: 0 after a refresh, raised by pageSize after each
     * successful load-more.
     */
    private int offset = 0;
    private int pageSize = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context  = (Activity_MyOrder) getActivity();
        // Lets EventBus deliver AfterOrderManager to onEventMainThread on the main thread until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment = inflater.inflate(R.layout.fragment_myorder_all,container,false);
        try {
            // Binding must come before the request, whose callbacks write to the bound views; only
            // exceptions thrown before the asynchronous request is enqueued reach the catch.
            ButterKnife.bind(this,view_fragment);
            //将数据更新
            sendRequest_getOrderList(true,0);
        }catch (Exception e){
            // Any such exception finishes the whole host activity.
            context.finish();
        }
        return view_fragment;
    }


    // 初始化 recvclerView
    private void initRecyclerView() {
        // Runs from dealWith_getOrderBack when a non-empty page arrives on the first load or while
        // mAdapter is still null; its listener always passes isFirstTime false.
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
    private void sendRequest_getOrderList(final boolean isFirstTime,final int forWhat) {
        // 先判断是否联网
        if (!NetworkUtils.isConnected(context)) {
            // 通知加载结束
            loadDataComplete(forWhat);
            // 无网络
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_myOrder);
            // Without a connection nothing is sent; the spinner of the triggering gesture was
            // already stopped above.
            return;
        }
        // 拿到当前登录的手机号
        String mobilePhone = context.getApplicationMine().getCurrentUser().getMobilePhone();
        // 进行联网请求
        RequestServerCreator.getInstance()
                .getShopRequester()
                .getAppOrderList(mobilePhone,"1",forWhat==1 ? offset+pageSize : 0,pageSize)
                .enqueue(new Callback<Response_SubOrderInfo>() {
                    @Override
                    public void onResponse(Call<Response_SubOrderInfo> call, Response<Response_SubOrderInfo> response) {
                        // Every server reply goes to dealWith_getOrderBack with the flags this
                        // request was sent with.
                        dealWith_getOrderBack(response,isFirstTime,forWhat);
                    }
                    @Override
                    public void onFailure(Call<Response_SubOrderInfo> call, Throwable t) {
                        // A transport failure shows a snackbar whose retry repeats the request
                        // with the same isFirstTime and forWhat.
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
    * 确认发货*/
    public void ReceivingSend(final String  Id) {
        // 先判断是否联网
        if (!NetworkUtils.isConnected(context)) {
            // 无网络
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_myOrder);//没有网络什么都不做
            return;
        }
        // 向服务器发送请求
        context.setConnecting(true); // 标明开始连接
        // The connecting flag and progress bar set here are cleared first in both callbacks.
        context.showProgressBar(getResources().getString(R.string.gettingInfo));
        // 进行联网请求
        RequestServerCreator.getInstance()
                .getShopRequester()
                .AppDeliveryByMessage(Id)
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        context.setConnecting(false);
                        context.hideProgressBar();
                        // A successful HTTP response with an empty body falls through to the
                        // no-body branch.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatusCode()==200){
                            // The 200 case and any other code with a body both just show the
                            // server's message; neither posts AfterOrderManager, so the list is
                            // not reloaded from here.
                            CommonMethod.showSnackBar(context,R.id.coordinatorLayout_myOrder,response.body().getMessage(),0);
                        }else if (response.body() != null){
                            CommonMethod.showSnackBar(context,R.id.coordinatorLayout_myOrder,response.body().getMessage(),0);
                        }else {
                            // 错误响应没有body
                            CommonMethod.showSnackBar_getInfoFailed(context, R.id.coordinatorLayout_myOrder);
                        }
                    }
                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        context.setConnecting(false);
                        context.hideProgressBar();
                        // The retry repeats ReceivingSend with the same Id.
                        CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 重新发送请求
                                ReceivingSend(Id);
                            }
                        });
                    }
                });
    }

    /*
    * 通知recyclerView加载结束
    * @ param forWhat  0(刷新)   1(加载更多)*/
    private void loadDataComplete(int forWhat) {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        // forWhat 0 stops the refresh header and 1 the load-more footer; other values stop
        // neither.
        if (forWhat==0){
            recyclerView_fragment_myorder_all.refreshComplete();
        }else if (forWhat==1){
            recyclerView_fragment_myorder_all.loadMoreComplete();
        }
    }

    /**
     * Applies a list reply to list and the views; isFirstTime and forWhat are passed unchanged to
     * any snackbar retry.
     */
    private void dealWith_getOrderBack(Response<Response_SubOrderInfo> response, boolean isFirstTime, int forWhat) {
        if (response.isSuccessful()){
            if (response.body()!= null) {
                if (list==null) list = new ArrayList<>();
                //forWhat. 0(刷新)  ；1(加载更多)

                if (forWhat==0) {
                    list.clear();
                }
                if (forWhat==0) {
                    // Example with pageSize 4: after a refresh offset is 0, so the next load-more
                    // asks from 0+4=4 and then sets offset to 4; the one after asks from 8.
                    offset = 0;
                }else {
                    // offset is the start of the last page asked for; load-more asked for the next.
                    offset+= pageSize;
                }
                // Appended after any reset, so a refresh ends with exactly the returned page and a
                // load-more adds it after the existing rows.
                list.addAll(response.body().getData());
                // An empty list returns here, before the adapter check, so an empty first load
                // leaves mAdapter null.
                if (CheckEmptyUtils.isEmpty(list)){
                    imageView_fragment_myorder_noData.setVisibility(View.VISIBLE);
                    // 通知加载完成
                    loadDataComplete(forWhat);
                    return;
                }else {
                    imageView_fragment_myorder_noData.setVisibility(View.GONE);
                }
                // The mAdapter test lets a later refresh, such as one from an AfterOrderManager
                // event, set the view up when earlier loads were empty; the adapter is built on
                // the filled list, hence the return before loadDataComplete.
                if (isFirstTime || mAdapter == null) {
                    initRecyclerView();
                    return;
                }
            }else {
                // A successful response with no body leaves list and offset as they were and still
                // ends the spinner below.
                CommonMethod.showSnackBar_getInfoFailed(context, R.id.coordinatorLayout_myOrder);
            }
        }else {
            // An HTTP error offers a retry with the same flags; loadDataComplete below ends the
            // current spinner.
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
}
