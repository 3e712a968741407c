/*
 * Lists the communities the current user can take part in, each followed by its forum categories.
 * onCreate binds the views, sets the header and requests the data by company id and the user's
 * phone number. parseData flattens every community and its categories into one list of
 * BBSPageInfoTrue rows, type 0 for a community and type 1 for a category. initRecyclerView hands
 * that list to Adapter_BBSPage. Tapping a category serialises its row to JSON and opens
 * Activity_BBS_Main with it under "pageInfo".
 */
package com.brinezo.propretymanager.activity.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_BBSPage;
import com.brinezo.propretymanager.adapter.OnBBSCategoryClickListener;
import com.brinezo.propretymanager.bean.BBSCategory;
import com.brinezo.propretymanager.bean.BBSPageInfoTrue;
import com.brinezo.propretymanager.bean.response.BBSPageInfo;
import com.brinezo.propretymanager.bean.response.Response_GetBBSPage;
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
 * 帖子入口界面。显示用户所有可以参与帖子的楼盘，及其各个楼盘下设置的帖子的类目
 */
public class Activity_BBS_Page extends Activity_Base
{
    @Bind(R.id.headerView_bbs_page)
    HeaderView headerView;
    @Bind(R.id.recyclerView_bbs_page_list)
    RecyclerView recyclerView_page;

    /**
     * Flat row list, in server order: one community row followed by its category rows.
     */
    private List<BBSPageInfoTrue> list_page;
    private Adapter_BBSPage adapter;
    /**
     * Created on the first category tap and reused for later taps.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_page);
        try
        {
            // Views must be bound before initHeaderView touches headerView. Any exception during
            // setup ends the activity.
            ButterKnife.bind(this);
            initHeaderView();
            sendRequest_getPageInfo();
        } catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }

    }

    private void initHeaderView()
    {
        headerView.setTitle(R.string.bbs);
        headerView.setOnBackClickListener(new HeaderView.onClickListener()
        {
            @Override
            public void onClick()
            {
                if (isConnecting())
                {
                    return;
                }
                if (CommonMethod.isFastDoubleClick())
                {
                    return;
                }
                Activity_BBS_Page.this.finish();
            }
        });
    }


    /**
     * isConnecting is set true here and cleared in both callbacks, so a call made while a request
     * is in flight is ignored. An offline device only gets a snackbar.
     */
    private void sendRequest_getPageInfo()
    {
        if (isConnecting())
        {
            return;
        }
        if (!NetworkUtils.isConnected(this))
        {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_bbs_page);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        RequestServerCreator.getInstance()
                .getServerRequester()
                .getBBSPageInfo(getApplicationMine().getChosenCompany().getCompanyId(),
                        getApplicationMine().getCurrentUser().getMobilePhone())
                .enqueue(new Callback<Response_GetBBSPage>()
                {
                    @Override
                    public void onResponse(Call<Response_GetBBSPage> call, Response<Response_GetBBSPage> response)
                    {
                        hideProgressBar();
                        setConnecting(false);
                        if (response != null && response.isSuccessful())
                        {
                            // A successful HTTP response with no data shows the get-info snackbar
                            // without a retry. HTTP errors and transport failures offer a retry
                            // that calls this method again.
                            if (!CheckEmptyUtils.isEmpty(response.body().getData()))
                            {
                                parseData(response.body().getData());
                            } else
                            {
                                CommonMethod.showSnackBar_getInfoFailed(Activity_BBS_Page.this, R.id.coordinatorLayout_bbs_page);
                            }
                        } else
                        {
                            CommonMethod.showSnackBar_noServiceWork(Activity_BBS_Page.this, R.id.coordinatorLayout_bbs_page, new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    sendRequest_getPageInfo();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_GetBBSPage> call, Throwable t)
                    {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_BBS_Page.this, R.id.coordinatorLayout_bbs_page, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                sendRequest_getPageInfo();
                            }
                        });
                    }
                });

    }

    /**
     * Example: two communities with 3 and 0 categories give 5 rows: a community row, its 3
     * category rows, then the second community row. Only category rows carry categoryId and
     * certify. Rows are appended, so a repeated successful request adds to the existing rows.
     */
    private void parseData(List<BBSPageInfo> list)
    {
        if (list_page == null)
        {
            list_page = new ArrayList<BBSPageInfoTrue>();
        }
        for (BBSPageInfo pageInfo : list)
        {
            // 0: 楼盘条目
            BBSPageInfoTrue page0 = new BBSPageInfoTrue(0);
            page0.setCommunityId(pageInfo.getCommunityId());
            page0.setName(pageInfo.getCommunityName());
            list_page.add(page0);

            for (BBSCategory category : pageInfo.getBbsCategoryList())
            {
                // 1: 类目条目
                BBSPageInfoTrue page = new BBSPageInfoTrue(1);
                page.setCommunityId(pageInfo.getCommunityId());

                //楼盘是否认证
                page.setCertify("0".equals(pageInfo.getCertify()));
                page.setCategoryId(category.getId());
                page.setName(category.getName());

                list_page.add(page);
            }
        }
        initRecyclerView();
    }

    /**
     * Each call creates a new adapter over list_page and replaces the previous one.
     */
    private void initRecyclerView()
    {
        recyclerView_page.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_page.setItemAnimator(new DefaultItemAnimator());
        recyclerView_page.setHasFixedSize(true);
        adapter = new Adapter_BBSPage(this, list_page);
        adapter.setCategoryClickListener(new OnBBSCategoryClickListener()
        {
            @Override
            public void onClicked(final BBSPageInfoTrue pageInfo)
            {
                if (isConnecting())
                {
                    return;
                }
                if (CommonMethod.isFastDoubleClick())
                {
                    return;
                }
                if (gson == null)
                {
                    gson = new Gson();
                }
                IntentUtil.startActivityWithOperation(Activity_BBS_Page.this, Activity_BBS_Main.class, new IntentUtil.IntentOperation()
                {
                    @Override
                    public void operate(Intent intent)
                    {
                        // Activity_BBS_Main decodes this JSON with Gson and finishes if the extra
                        // is empty or decodes to null.
                        intent.putExtra("pageInfo", gson.toJson(pageInfo));
                    }
                });
            }
        });
        recyclerView_page.setAdapter(adapter);
    }
}
