/*
 * Shows a two-column grid of shop categories under a parent id, and opens the service list for the
 * tapped category. onCreate binds the views and reads the "pid" extra, then sets up the header and
 * fires the first catalog request. The asynchronous response goes to dealWith_getConsultingBack,
 * which fills the shared list, toggles the no-data image and builds the RecyclerView on the first
 * load. Every failure path shows a snackbar whose action repeats the request with the same
 * arguments.
 */
package com.brinezo.propretymanager.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Shop_Classify;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.ShopCategory;
import com.brinezo.propretymanager.bean.response.Response_Catalog;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.DividerGridItemDecoration;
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
 * 分类界面
 */
public class Activity_Classify extends Activity_Base{
    /**
     * Backing data for the grid; the adapter is given this same reference, so responses add into
     * it in place.
     */
    private List<ShopCategory> list = new ArrayList<ShopCategory>();

    private Adapter_Shop_Classify mAdapter;

    @Bind(R.id.recyclerView_classify_list)
    RecyclerView classify_recycler;
    @Bind(R.id.imageView_classify_noData)
    ImageView noData;
    @Bind(R.id.headerView_classify)
    HeaderView headerView;
    /**
     * Parent id from the "pid" extra; it is the only parameter of the catalog request.
     */
    private String pid;

    /**
     * Page step: currentPage moves by this amount for each request with a non-zero forWhat.
     */
    private int pageSize = 6;
    private int currentPage=0;

    /**
     * Any exception during binding or setup closes the activity rather than leaving it
     * half-initialised.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_list);
        try
        {
            // Must run before the helpers below, since they use the bound headerView, RecyclerView
            // and image fields.
            ButterKnife.bind(this);
            initIntentValue();
            initHeaderView();
            sendRequest_getClassifyList(true,0);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            finish();
        }
    }

    private void initIntentValue()
    {
        // If the extra is empty, finish() only schedules the close, so onCreate still goes on to
        // set up the header and send the request.
        pid = getIntent().getStringExtra("pid");
        if(CheckEmptyUtils.isEmpty(pid))
        {
            finish();
        }
    }

    private void initHeaderView()
    {
        headerView.setTitle(R.string.catalog);
        // The back button ignores a tap that CommonMethod reports as a fast double click, so one
        // fast double tap closes the activity only once.
        headerView.setOnBackClickListener(
                new HeaderView.onClickListener()
                {
                    @Override
                    public void onClick()
                    {
                        // 判断是否是双击事件
                        if (CommonMethod.isFastDoubleClick()) {
                            return;
                        }
                        finish(); // 关闭当前activity
                    }
                }
        );
    }

    /**
     * forWhat 0 is a fresh load that resets paging; any other value is a follow-up load that
     * appends. isFirstTime controls whether the RecyclerView is built on success.
     */
    private void sendRequest_getClassifyList(final boolean isFirstTime, final int forWhat){
        // With no connection, only the no-network snackbar appears and no state changes, so
        // currentPage stays where it was.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_classify_snackBarSpace);
            return;
        }
        setConnecting(true);
        if (isFirstTime)
        {
            showProgressBar(getResources().getString(R.string.gettingInfo));
        }
        // Paging trace: a call with forWhat 0 sets currentPage to 0; two later calls with forWhat
        // 1 make it 6, then 12.
        if (forWhat == 0) {
            currentPage = 0;
        } else {
            currentPage+=pageSize;
        }
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Retrofit runs the call asynchronously and hands the outcome to exactly one of the two
        // callbacks below.
        RequestServerCreator.getInstance().getShopRequester().getCatalogList(pid).enqueue(new Callback<Response_Catalog>() {
            @Override
            public void onResponse(Call<Response_Catalog> call, Response<Response_Catalog> response) {
                hideProgressBar();
                // A non-success HTTP status takes the else branch, so dealWith_getConsultingBack
                // only sees successful responses from here.
                if (response!=null&&response.isSuccessful()){
                    dealWith_getConsultingBack(response, isFirstTime, forWhat);
                }else{
                    hideProgressBar();
                    CommonMethod.showSnackBar_noServiceWork(
                            Activity_Classify.this,
                            R.id.coordinatorLayout_classify_snackBarSpace,
                            new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // The retry reuses isFirstTime and forWhat; with a non-zero
                                    // forWhat it advances currentPage again, for example from 6 to
                                    // 12.
                                    sendRequest_getClassifyList(isFirstTime, forWhat);
                                }
                            });
                }
            }

            // Called for transport errors, such as a timeout or no route, and offers the same
            // retry action as a bad status.
            @Override
            public void onFailure(Call<Response_Catalog> call, Throwable t) {
                hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(
                        Activity_Classify.this,
                        R.id.coordinatorLayout_classify_snackBarSpace,
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                sendRequest_getClassifyList(isFirstTime, forWhat);
                            }
                        });
            }
        });

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(){
        // Two columns in a vertical grid; the DividerGridItemDecoration draws the lines between
        // the cells.
        classify_recycler.setLayoutManager(new GridLayoutManager(this,2,OrientationHelper.VERTICAL,false));
        classify_recycler.setItemAnimator(new DefaultItemAnimator());
        // 添加分割线
        classify_recycler.addItemDecoration(new DividerGridItemDecoration(this));
        // Must run after the list holds data, because the click handler below indexes into this
        // same list.
        mAdapter = new Adapter_Shop_Classify(this, list);
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position)
            {
                IntentUtil.startActivityWithOperation(
                        Activity_Classify.this,
                        Activity_ServiceList.class,
                        new IntentUtil.IntentOperation()
                        {
                            @Override
                            public void operate(Intent intent)
                            {
                                // The id and name are read from the list when the item is tapped,
                                // so they match the item shown at that position.
                                intent.putExtra("catelogId", list.get(position).getId());
                                intent.putExtra("catelogName", list.get(position).getName());
                            }
                        });
            }
        });
        classify_recycler.setAdapter(mAdapter);
    }

    /**
     * 处理返回结果
     */
    private void dealWith_getConsultingBack(Response<Response_Catalog> response, final boolean isFirstTime, final int forWhat)
    {
        // Appends or replaces entries according to forWhat, then shows the no-data image or the
        // grid. Missing bodies and failed statuses get their own snackbars.
        if (response.isSuccessful())
        {
            if (response.body() != null)
            {
                // Recreates the list if it is null; otherwise it keeps the instance the adapter
                // already holds.
                if (list == null)
                {
                    list = new ArrayList<>();
                }
                // Only a fresh load clears the list; other loads append, so the same response
                // loaded twice with forWhat 1 lists its categories twice.
                if (forWhat == 0)
                {
                    list.clear();
                }
                // getData() must not return null, or addAll throws a NullPointerException.
                list.addAll(response.body().getData());
                // Checks the whole accumulated list, not just this response, so an empty follow-up
                // page keeps the existing grid visible.
                if (CheckEmptyUtils.isEmpty(list))
                {
                    noData.setVisibility(View.VISIBLE);
                }
                else
                {
                    noData.setVisibility(View.GONE);
                    // The adapter is created only on the first load; later loads change the shared
                    // list that the existing adapter was given.
                    if (isFirstTime)
                    {
                        initRecyclerView();
                    }
                }
            }
            else
            {
                CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_classify_snackBarSpace);
            }
        }
        else
        {
            CommonMethod.showSnackBar_noServiceWork(
                    this, R.id.coordinatorLayout_classify_snackBarSpace,
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            sendRequest_getClassifyList(isFirstTime, forWhat);
                        }
                    });
        }
    }

}
