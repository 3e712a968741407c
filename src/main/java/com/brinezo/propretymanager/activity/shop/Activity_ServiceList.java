/*
 * Lists the services under the catalog passed as "catelogId" and "catelogName", ten per page in a
 * vertical list, and opens Activity_Classify_Detail for a tapped entry. onCreate binds the views,
 * sets up the header and starts the first load. sendRequest_getGoodInfoList computes the page
 * offset, and its callback passes the response to dealWith_getConsultingBack, which updates the
 * shared list and calls loadDataComplete. The offset is computed into a local and stored in
 * currentPage only when a successful response with a body arrives, so failures need no rollback.
 * The recycler is set up from the first load's non-empty result.
 */
package com.brinezo.propretymanager.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Shop_Service;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.Classify;
import com.brinezo.propretymanager.bean.response.Response_ClassifyList;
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
import retrofit2.Response;

public class Activity_ServiceList extends Activity_Base {
    /**
     * Shared by reference with the adapter and indexed by position in the item-click handler.
     */
    private List<Classify> list = new ArrayList<>();
    @Bind(R.id.recyclerView_classify_list_details)
    XRecyclerView classify_recycler;
    @Bind(R.id.imageView_classify_noData_details)
    ImageView noData;
    @Bind(R.id.headerView_classify_details)
    HeaderView headerView;
    private String catelogId;
    private String catelogName;
    private Adapter_Shop_Service mAdapter;
    /**
     * Created on the first item tap and reused after that.
     */
    private Gson gson;
    private int pageSize=10;
    /**
     * Offset of the last page that loaded with a body.
     */
    private int currentPage=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_details_list);
        // Any exception during setup finishes the activity.
        try {
            ButterKnife.bind(this);
            initIntentValue();
            initHeaderView();
            sendRequest_getGoodInfoList(true,0);
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }
    private void initHeaderView() {
        // Default title, replaced below when the intent carries a non-empty catalog name.
        headerView.setTitle(R.string.catalog);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if(CommonMethod.isFastDoubleClick()){
                    return;
                }
                finish();
            }
        });
        if(!CheckEmptyUtils.isEmpty(catelogName)){
            headerView.setTitle(catelogName);
        }
    }
    private void initIntentValue() {
        catelogId = this.getIntent().getStringExtra("catelogId");
        catelogName = this.getIntent().getStringExtra("catelogName");
    }
    private void sendRequest_getGoodInfoList(final boolean isFirstTime, final int forWhat) {
        // Offline, the gesture's indicator is stopped and currentPage is unchanged.
        if(!NetworkUtils.isConnected(this)){
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_classify_snackBarSpace_details);
            return;
        }
        setConnecting(true);
        if(isFirstTime){
            showProgressBar(this.getResources().getString(R.string.gettingInfo));
        }
        // For example, currentPage 10 with forWhat 1 requests offset 20, and forWhat 0 requests 0.
        // currentPage stays at 10 until the response arrives.
        final int offset;
        if(forWhat==0){
            offset=0;
        }else {
            offset=currentPage+pageSize;
        }
        showProgressBar(this.getResources().getString(R.string.gettingInfo));
        // Sends catalog id, the shop's chosen community id and chosen company id, then page size
        // before offset.
        RequestServerCreator.getInstance().getShopRequester().
                AppGetServiceMsg(catelogId,getApplicationMine().getChosenCommunityForShop().getCommunityId(),  getApplicationMine().getChosenCompanyForShop().getId(),pageSize,offset).enqueue(new retrofit2.Callback<Response_ClassifyList>() {
            @Override
            public void onResponse(Call<Response_ClassifyList> call, final Response<Response_ClassifyList> response) {
                hideProgressBar();
                setConnecting(false);
                // Stores the offset only for a usable response, so a failed or empty-body
                // load-more asks for the same offset next time; a refresh sets it back to 0.
                if(response.isSuccessful()&&response.body()!=null){
                    currentPage=offset;
                }
                dealWith_getConsultingBack(response,isFirstTime,forWhat);
            }

            @Override
            public void onFailure(Call<Response_ClassifyList> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                loadDataComplete(forWhat);
                CommonMethod.showSnackBar_noServiceWork(Activity_ServiceList.this, R.id.coordinatorLayout_classify_snackBarSpace_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry recomputes the offset from the unchanged currentPage, so it
                        // asks for the same page.
                        sendRequest_getGoodInfoList(isFirstTime,forWhat);
                    }
                });

            }
        });
    }
    /**
     * Runs from the first load's non-empty result; until then there is no adapter and no loading
     * listener.
     */
    private void initRecyclerView() {
        classify_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        classify_recycler.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new Adapter_Shop_Service(this,list);
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Taps are ignored while a request is in flight, when the list may be about to be
                // cleared or extended.
                if(isConnecting()){
                    return;
                }
                if(CommonMethod.isFastDoubleClick()){
                    return;
                }
                if(gson==null){
                    gson=new Gson();
                }
                IntentUtil.startActivityWithOperation(Activity_ServiceList.this, Activity_Classify_Detail.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent t) {
                        // The tapped Classify is passed as JSON under "service"; position indexes
                        // the same list the adapter shows.
                        t.putExtra("service", gson.toJson(list.get(position),Classify.class));
                    }
                });
            }
        });
        classify_recycler.setAdapter(mAdapter);
        classify_recycler.setArrowImageView(R.drawable.arrow_drop);
        classify_recycler.setRefreshProgressStyle(25);
        classify_recycler.setLaodingMoreProgressStyle(25);
        // Pulling down reloads from offset 0; reaching the end asks for the page after
        // currentPage.
        classify_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest_getGoodInfoList(false,0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getGoodInfoList(false,1);
            }
        });
    }
    /**
     * Notifies the adapter if it exists, then ends refresh for forWhat 0 or load-more for forWhat
     * 1.
     */
    private void loadDataComplete(final int forWhat) {
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
        if(forWhat==0){
            classify_recycler.refreshComplete();
        }else if(forWhat==1){
            classify_recycler.loadMoreComplete();
        }
    }
    private void dealWith_getConsultingBack(Response<Response_ClassifyList> response, final boolean isFirstTime, final int forWhat) {
        if(response.isSuccessful()){
            if(response.body()!=null){
                if(list==null){
                    list = new ArrayList<>();
                }if(forWhat==0){
                    list.clear();
                }
                list.addAll(response.body().getData());
                // Checks the combined list, so an empty later page keeps the earlier entries
                // visible.
                if(CheckEmptyUtils.isEmpty(list)){
                    noData.setVisibility(View.VISIBLE);
                    loadDataComplete(forWhat);
                    return;
                }
                noData.setVisibility(View.GONE);
                // Only the first load builds the recycler, returning before loadDataComplete
                // because no indicator is running yet. Later loads notify the existing adapter
                // through loadDataComplete.
                if(isFirstTime){
                    initRecyclerView();
                    return;
                }
            }else{
                CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_classify_snackBarSpace_details);
            }
        }else{
            // A server error offers a retry of the same request; currentPage was not changed.
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_classify_snackBarSpace_details, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getGoodInfoList(isFirstTime,forWhat);
                }
            });
        }
        // Reached after a later successful load, a missing body or a server error.
        loadDataComplete(forWhat);

    }

}
