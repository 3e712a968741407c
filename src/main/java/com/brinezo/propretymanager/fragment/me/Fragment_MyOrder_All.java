/*
 * Shows the current user's orders as a paged list that can be pulled to refresh or scrolled to
 * load more, and sends two order actions to the server. Each list load starts in
 * sendRequest_getOrderList and its result lands in dealWith_getOrderBack. That method fills the
 * shared list, moves offset, builds the RecyclerView on the first load that has orders, and
 * otherwise stops the refresh or load-more spinner through loadDataComplete. The forWhat argument,
 * 0 for refresh and 1 for load more, is carried along this whole path. EventBus events, received
 * while the fragment is registered between onCreate and onDestroy, trigger a refresh or start
 * either action, and a confirmed receipt posts the refresh event again.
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
import com.brinezo.propretymanager.bean.event.AfterReceivingConfirmation;
import com.brinezo.propretymanager.bean.event.AfterReceivingSend;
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

public class Fragment_MyOrder_All extends Fragment {

    /**
     * Cast once in onCreate, so the fragment must be hosted by Activity_MyOrder or the cast
     * throws; every network path uses it for the progress bar, the snackbars and the current
     * user's phone number.
     */
    private Activity_MyOrder context;

    /**
     * Number of orders asked for in each request, both on refresh and on load more.
     */
    private final int pageSize = 4;
    private int offset = 0;
    private View view_fragment;

    @Bind(R.id.recyclerView_fragment_myorder_all)
    XRecyclerView recyclerView_fragment_myorder_all;
    @Bind(R.id.imageView_fragment_myorder_noData)
    ImageView imageView_fragment_myorder_noData;

    /**
     * Orders on screen: a refresh clears and refills it, load more appends to it, and whether it
     * is empty decides if the no-data image shows.
     */
    List<SubOrder> list = new ArrayList<>();
    /**
     * Stays null until the first load that returns orders, which is why loadDataComplete checks it
     * before notifying.
     */
    private Adapter_Currency_OrderAll mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = (Activity_MyOrder) getActivity();
        // Registered here rather than when the view is created, so the onEventMainThread handlers
        // below receive events until onDestroy unregisters them, even while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view_fragment = inflater.inflate(R.layout.fragment_myorder_all, container, false);

        try {
            // Views are bound before the first request because its callbacks use the no-data image
            // and the recycler view. The first load passes isFirstTime true, so a result with
            // orders builds the recycler view, and forWhat 0 treats it as a refresh.
            ButterKnife.bind(this, view_fragment);

            sendRequest_getOrderList(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from binding or starting the request closes the hosting activity.
            context.finish();
        }

        return view_fragment;
    }

    /**
     * Called from dealWith_getOrderBack after list has been filled, so the new adapter is created
     * with the loaded orders. Each call builds a new adapter over list and sets new pull
     * listeners.
     */
    private void initRecyclerView() {
        recyclerView_fragment_myorder_all.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        recyclerView_fragment_myorder_all.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new Adapter_Currency_OrderAll(context, list);
        recyclerView_fragment_myorder_all.setAdapter(mAdapter);

        recyclerView_fragment_myorder_all.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_fragment_myorder_all.setRefreshProgressStyle(25);
        recyclerView_fragment_myorder_all.setLaodingMoreProgressStyle(25);

        recyclerView_fragment_myorder_all.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh starts again from the first order.
                sendRequest_getOrderList(false, 0);
            }

            @Override
            public void onLoadMore() {
                // Load more asks for the page after the one last loaded.
                sendRequest_getOrderList(false, 1);
            }
        });
    }

    /**
     * forWhat picks both where the page starts and which spinner loadDataComplete stops.
     * isFirstTime is only passed on to dealWith_getOrderBack and to the retry.
     */
    private void sendRequest_getOrderList(final boolean isFirstTime, final int forWhat) {
        if (!NetworkUtils.isConnected(context)) {
            // The spinner is stopped even without a network, so a pull does not stay stuck
            // refreshing.
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_myOrder);
            return;
        }

        // The start is 0 for a refresh and offset + pageSize for load more. For example, with
        // offset 4 a load more asks for 4 orders starting at 8.
        Call<Response_SubOrderInfo> call = RequestServerCreator.getInstance()
                .getShopRequester().getAppOrderList(context.getApplicationMine()
                        .getCurrentUser().getMobilePhone(), null, forWhat == 1 ? offset + pageSize : 0, pageSize);
        call.enqueue(new Callback<Response_SubOrderInfo>() {
            @Override
            public void onResponse(Call<Response_SubOrderInfo> call,
                                   Response<Response_SubOrderInfo> response) {
                dealWith_getOrderBack(response, isFirstTime, forWhat);
            }

            @Override
            public void onFailure(Call<Response_SubOrderInfo> call, Throwable t) {
                // A failure leaves offset and list unchanged, so the retry on the snackbar repeats
                // the same page request with the same arguments.
                loadDataComplete(forWhat);
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_getOrderList(isFirstTime, forWhat);
                            }
                        });
            }
        });
    }

    //確認送出
    public void ReceivingSend(final String id) {
        // Without a network it only shows a snackbar and returns before the progress bar appears.
        // It is called directly or through an AfterReceivingSend event.
        if (!NetworkUtils.isConnected(context)) {
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_myOrder);
            return;
        }
        // The connecting flag and the progress bar are set here and cleared first in both
        // callbacks, so each finished call releases them.
        context.setConnecting(true);
        context.showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_Base> call = RequestServerCreator.getInstance()
                .getShopRequester().AppDeliveryByMessage(id);
        call.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                context.setConnecting(false);
                context.hideProgressBar();
                // A 200 status and any other response that has a body both show the server's
                // message. Only a missing body falls back to the generic failed message.
                if (response.isSuccessful() && response.body().getStatusCode() == 200) {
                    CommonMethod.showSnackBar(context, R.id.coordinatorLayout_myOrder, response.body().getMessage(), 0);
                } else if (response.body() != null) {
                    CommonMethod.showSnackBar(context, R.id.coordinatorLayout_myOrder, response.body().getMessage(), 0);
                } else {
                    CommonMethod.showSnackBar_getInfoFailed(context, R.id.coordinatorLayout_myOrder);
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                context.setConnecting(false);
                context.hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry runs the whole method again for the same id, including
                                // the network check.
                                ReceivingSend(id);
                            }
                        });
            }
        });
    }

    /**
     * Notifies the adapter if one exists, then stops the spinner that matches forWhat:
     * refreshComplete for 0 and loadMoreComplete for 1. Any other value only notifies.
     */
    private void loadDataComplete(int forWhat) {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if (forWhat == 0)
            recyclerView_fragment_myorder_all.refreshComplete();
        else if (forWhat == 1)
            recyclerView_fragment_myorder_all.loadMoreComplete();
    }

    /**
     * A non-2xx status offers a retry, a missing body shows a failure message, and a body is
     * merged into list. All paths end in loadDataComplete except an empty list, which returns
     * after calling it itself, and the first build of the recycler view.
     */
    private void dealWith_getOrderBack(Response<Response_SubOrderInfo> response,
                                       boolean isFirstTime, int forWhat) {
        if (response.isSuccessful()) {
            if (response.body() == null) {
                CommonMethod.showSnackBar_getInfoFailed(context, R.id.coordinatorLayout_myOrder);
            } else {
                if (list == null)
                    list = new ArrayList<>();

                // A refresh replaces the shown orders, while load more keeps them and appends. For
                // example, with orders A to D shown, a refresh returning E leaves only E, but a
                // load more returning E gives A to E.
                if (forWhat == 0)
                    list.clear();
                // offset is the start of the last page shown: a refresh resets it to 0 and each
                // load-more (which asked for offset + pageSize) adds pageSize: 0, 4, 8.
                if (forWhat == 0)
                    offset = 0;
                else
                    offset += pageSize;
                list.addAll(response.body().getData());
                // An empty list shows the no-data image and returns before initRecyclerView, so a
                // load with no orders does not build the adapter yet; mAdapter stays null until a
                // non-empty load.
                if (CheckEmptyUtils.isEmpty(list)) {
                    imageView_fragment_myorder_noData.setVisibility(View.VISIBLE);
                    loadDataComplete(forWhat);
                    return;
                } else
                    imageView_fragment_myorder_noData.setVisibility(View.GONE);


                // The recycler view is built on the first load, or on a later load when no earlier
                // load had orders. The return skips loadDataComplete, and initRecyclerView creates
                // the adapter with the already filled list instead.
                if (isFirstTime || mAdapter == null) {
                    initRecyclerView();
                    return;
                }
            }
        } else {
            // After a non-2xx status, offset and list stay as they were. The snackbar retries with
            // the same arguments, and the code below still stops the spinner.
            CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getOrderList(isFirstTime, forWhat);
                        }
                    });
        }


        // Reached after a missing body, a non-2xx status, or a load with orders onto an existing
        // adapter.
        loadDataComplete(forWhat);
    }

    //確认收货
    public void ReceivingConfirmation(final String id) {
        // Confirms receipt for order id through AppOrderOperation. The network check and the
        // connecting and progress handling work as in ReceivingSend.
        if (!NetworkUtils.isConnected(context)) {
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_myOrder);
            return;
        }
        context.setConnecting(true);
        context.showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_Base> call = RequestServerCreator.getInstance()
                .getShopRequester().AppOrderOperation(id);
        call.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                context.setConnecting(false);
                context.hideProgressBar();

                // On status 200, AfterOrderManager is posted, and because this fragment is
                // registered, its own handler refreshes the list. Any other response offers a
                // retry for the same id.
                if (response.isSuccessful() && response.body().getStatusCode() == 200) {
                    EventBus.getDefault().post(new AfterOrderManager());
                } else {
                    CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ReceivingConfirmation(id);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                context.setConnecting(false);
                context.hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_myOrder,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ReceivingConfirmation(id);
                            }
                        });

            }
        });
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread, so the refresh can
     * touch views. isFirstTime false means the recycler view is rebuilt only if no adapter exists
     * yet.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AfterOrderManager afterOrderManager) {
        sendRequest_getOrderList(false, 0);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AfterReceivingSend afterReceivingSend) {
        // A null event is ignored. Otherwise the order id it carries starts the send action.
        if (afterReceivingSend != null)
            ReceivingSend(afterReceivingSend.getId());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AfterReceivingConfirmation afterReceivingConfirmation) {
        // A null event is ignored. Otherwise the order id it carries starts the receipt
        // confirmation.
        if (afterReceivingConfirmation != null)
            ReceivingConfirmation(afterReceivingConfirmation.getId());
    }
}
