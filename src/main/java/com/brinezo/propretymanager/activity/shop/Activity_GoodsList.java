/*
 * Shows a two-column, paged grid of goods for the category id passed as "gc_id", with a keyword
 * search. onCreate binds the views and starts the first load. Each load goes through
 * sendRequest_getGoodInfoList, whose callback hands the response to dealWith_getConsultingBack,
 * and the paths end in loadDataComplete to stop the refresh or load-more indicator. The adapter
 * reads list directly, so results are written into it and the adapter is only notified. The
 * recycler and its refresh and load-more listener are created once the first non-empty page
 * arrives.
 */
package com.brinezo.propretymanager.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Currency_GoodsList;
import com.brinezo.propretymanager.bean.GoodInfo;
import com.brinezo.propretymanager.bean.response.Response_GoodInfoList;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_GoodsList extends Activity_Base {
    /**
     * Shared with the adapter by reference and replaced only if null, so the adapter keeps seeing
     * the same list.
     */
    private List<GoodInfo> list = new ArrayList<>();
    @Bind(R.id.goodslist_recycler)
    XRecyclerView goodslist_recycler;
    @Bind(R.id.imageView_goodsList_noData)
    ImageView noData;
    @Bind(R.id.editText_goodsList_search)
    EditTextNoEmoji editText_goodsList_search;
    private Adapter_Currency_GoodsList mAdapter;
    /**
     * Set to null by a search, so later refreshes and pages keep searching all categories by
     * likeName.
     */
    private String ShopCategoryId;
    private String likeName;
    private int pageSize=6;
    /**
     * Offset of the last requested page rather than a page number: 0, 6, 12 as more pages load.
     */
    private int currentPage=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // Any exception while binding, reading the intent or starting the first request finishes
        // the activity.
        try {
            ButterKnife.bind(this);
            initIntentValue();
            sendRequest_getGoodInfoList(true,0);
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }
    private void initIntentValue() {
        ShopCategoryId = this.getIntent().getStringExtra("gc_id");
    }
    /**
     * forWhat 0 restarts at offset 0 and replaces the list. forWhat 1 advances the offset by
     * pageSize and appends. The recycler is built on the first non-empty result.
     */
    private void sendRequest_getGoodInfoList(final boolean isFirstTime,final  int forWhat) {
        // Offline, the indicator for this gesture is stopped and the offset is left alone, so the
        // next attempt starts from the same place.
        if(!NetworkUtils.isConnected(this)){
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_goodlist_snackBarSpace);
            return;
        }
        setConnecting(true);
        if(isFirstTime){
            showProgressBar(this.getResources().getString(R.string.gettingInfo));
        }
        // For example, currentPage 6 with forWhat 1 becomes 12 and requests items from offset 12,
        // while forWhat 0 resets it to 0. The offset moves before the call, so the failure paths
        // must undo it.
        if(forWhat==0){
            currentPage=0;
        }else {
            currentPage+=pageSize;
        }

        showProgressBar(this.getResources().getString(R.string.gettingInfo));
        // Sends category, keyword, the shop's chosen community id, null, the chosen company id,
        // offset and page size; the community and company are read anew on every call.
        RequestServerCreator.getInstance().getShopRequester().getGoodInfoList(ShopCategoryId,
                likeName,getApplicationMine().getChosenCommunityForShop().getCommunityId(), null ,getApplicationMine().getChosenCompanyForShop().getId(),currentPage,pageSize)
                .enqueue(new retrofit2.Callback<Response_GoodInfoList>() {
                    @Override
                    public void onResponse(Call<Response_GoodInfoList> call, final Response<Response_GoodInfoList> response) {
                        hideProgressBar();
                        setConnecting(false);
                        dealWith_getConsultingBack(response,isFirstTime,forWhat);
                    }
                    @Override
                    public void onFailure(Call<Response_GoodInfoList> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        // Undo the advance made before the call, e.g. 12 back to 6, so the next
                        // load-more asks for the same page.
                        if(forWhat==1){
                            currentPage-=pageSize;
                        }
                        loadDataComplete(forWhat);
                        CommonMethod.showSnackBar_noServiceWork(Activity_GoodsList.this, R.id.coordinatorLayout_goodlist_snackBarSpace, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry reuses the original arguments, so for load-more it
                                // advances the offset again after the rollback above.
                                sendRequest_getGoodInfoList(isFirstTime,forWhat);
                            }
                        });
                    }
                });
    }
	
	@OnClick(R.id.textView_goods_list_cancel)
	void onTextView_cancelActivityClicked(){
        if(CommonMethod.isFastDoubleClick()){
            return;
        }
		this.finish();
	}
	
	@OnClick(R.id.imageView_goods_list_search)
	void onImageView_searchGoodsClicked(){

        if(CommonMethod.isFastDoubleClick()){
            return;
        }
		// An empty search box leaves the current results and keyword unchanged.
		if(CheckEmptyUtils.isEmpty(editText_goodsList_search.getText())){
			return;
		}
        likeName=editText_goodsList_search.getText().toString();
        ShopCategoryId=null;
        // forWhat 0 resets the offset to 0 and replaces the list with the search result.
        sendRequest_getGoodInfoList(false,0);
	}
    /**
     * Runs once, after the first non-empty result. The adapter wraps list itself, so later changes
     * need only notifyDataSetChanged.
     */
    private void initRecyclerView() {
        goodslist_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        goodslist_recycler.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new Adapter_Currency_GoodsList(this,list);
        goodslist_recycler.setAdapter(mAdapter);
        goodslist_recycler.setArrowImageView(R.drawable.arrow_drop);
        goodslist_recycler.setRefreshProgressStyle(25);
        goodslist_recycler.setLaodingMoreProgressStyle(25);
        // Pulling down reloads from offset 0 with the current category and keyword; reaching the
        // end appends the next page.
        goodslist_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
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
     * Refreshes the adapter if it exists and ends whichever indicator forWhat started: 0 ends
     * refresh, 1 ends load-more.
     */
    private void loadDataComplete(final int forWhat) {
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
        if(forWhat==0){
            goodslist_recycler.refreshComplete();
        }else if(forWhat==1){
            goodslist_recycler.loadMoreComplete();
        }
    }
    /**
     * A successful response with a body updates list and the empty image. One without a body shows
     * an info-failed message. An unsuccessful response undoes a load-more advance and offers a
     * retry.
     */
    private void dealWith_getConsultingBack(Response<Response_GoodInfoList> response, final boolean isFirstTime,final int forWhat) {
        if(response.isSuccessful()){
            if(response.body()!=null){
                if(list==null){
                    list = new ArrayList<>();
                }
                // A refresh or search replaces the results; load-more appends to them.
                if(forWhat==0){
                    list.clear();
                }

                list.addAll(response.body().getData());
                // Checks the combined list, so an empty later page after earlier results keeps
                // those results on screen.
                if(CheckEmptyUtils.isEmpty(list)){
                    noData.setVisibility(View.VISIBLE);
                    loadDataComplete(forWhat);
                    return;
                }
                noData.setVisibility(View.GONE);
                // Returns before loadDataComplete because no listener is attached yet, so this
                // load was not started by a gesture and no indicator is running, and the new
                // adapter reads the already filled list.
                if(mAdapter==null){
                    initRecyclerView();
                    return;
                }
            }else{
                CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_goodlist_snackBarSpace);
            }
        }else{
            // Same rollback as in onFailure, e.g. 12 back to 6.
            if(forWhat==1){
                currentPage-=pageSize;
            }
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_goodlist_snackBarSpace, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getGoodInfoList(isFirstTime,forWhat);
                }
            });
        }
        // Reached after an update to an existing adapter, a missing body or a server error.
        loadDataComplete(forWhat);
    }


}
