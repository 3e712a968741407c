/*
 * Shows the articles of one forum category. onCreate decodes a JSON BBSPageInfoTrue from the
 * intent, sets up the header and the post button, and requests page one.
 * sendRequest_getArticleList sends each request, and its success callback hands the response to
 * dealWith_getArticleListBack. That method merges the results into list_article, builds the
 * RecyclerView on the first filled load, and lets loadDataComplete stop the refresh or load-more
 * indicator. Refresh, load-more and retry all share currentPage and list_article, so a failed
 * load-more steps currentPage back. An AfterPostNewArticle event reloads the list from page one.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_BBS_ArticleList;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.BBSArticle;
import com.brinezo.propretymanager.bean.BBSPageInfoTrue;
import com.brinezo.propretymanager.bean.event.AfterPostNewArticle;
import com.brinezo.propretymanager.bean.response.Response_GetBBSArticleList;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 帖子主界面
 */
public class Activity_BBS_Main extends Activity_Base
{
    @Bind(R.id.headerView_bbs_main)
    HeaderView headerView;
    @Bind(R.id.recyclerView_bbs_main_articleList)
    XRecyclerView recyclerView_articleList;
    @Bind(R.id.fab_bbs_main_post)
    FloatingActionButton faButton_post;

    /**
     * Articles per request. Together with currentPage it gives the server offset: page 3 starts at
     * (3-1)*10 = 20.
     */
    private int pageSize = 10;
    /**
     * One-based page last requested. A refresh resets it to 1, a load-more advances it, and a
     * failed load-more steps it back.
     */
    private int currentPage = 1;
    private String str_pageInfo;
    private Gson gson;
    /**
     * Category context decoded from the intent. The header title, the request parameters, search
     * and posting all read it.
     */
    private BBSPageInfoTrue pageInfo;
    /**
     * Backing list passed to the adapter. A refresh clears and refills this same list, so the
     * adapter keeps a valid reference.
     */
    private List<BBSArticle> list_article;
    /**
     * Stays null until a load returns a non-empty list; until then loadDataComplete has nothing to
     * notify.
     */
    private Adapter_BBS_ArticleList adapter_article;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_main);
        try
        {
            // Pairs with onEventMainThread; without this registration, posted-article events never
            // reach this screen.
            EventBus.getDefault().register(this);
            ButterKnife.bind(this);
            // The two calls after this one read pageInfo. If the extra is missing, finish() does
            // not stop this method, so initHeaderView hits the null pageInfo and the catch below
            // ends the activity.
            initIntentValue();
            initHeaderView();
            // isFirstTime true shows the blocking progress dialog, and forWhat 0 asks for a fresh
            // load from page one.
            sendRequest_getArticleList(true, 0);
        } catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.linearLayout_bbs_main_searchBar)
    void onLayout_searchClicked(View view)
    {
        // Taps are ignored while a request is running or when they follow the previous tap too
        // quickly.
        if (isConnecting())
        {
            return;
        }
        if (CommonMethod.isFastDoubleClick())
        {
            return;
        }

        //跳转到搜索界面
        IntentUtil.startActivityWithOperation(this, Activity_BBS_Search.class, new IntentUtil.IntentOperation()
        {
            @Override
            public void operate(Intent intent)
            {
                // The search screen gets the same category, community and certification flag, so
                // results stay within this category.
                intent.putExtra("categoryId", pageInfo.getCategoryId());
                intent.putExtra("communityId", pageInfo.getCommunityId());
                intent.putExtra("certify", pageInfo.isCertify());
            }
        });
    }


    private void initIntentValue()
    {
        str_pageInfo = getIntent().getStringExtra("pageInfo");
        if (CheckEmptyUtils.isEmpty(str_pageInfo))
        {
            Activity_BBS_Main.this.finish();
        } else
        {
            if (gson == null)
            {
                gson = new Gson();
            }
            // JSON that decodes to nothing yields null, which the check below turns into finish().
            pageInfo = gson.fromJson(str_pageInfo, BBSPageInfoTrue.class);
            if (pageInfo == null)
            {
                Activity_BBS_Main.this.finish();
            }
        }
    }

    private void initHeaderView()
    {
        // The title is the category name taken from the decoded page info.
        headerView.setTitle(pageInfo.getName());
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
                Activity_BBS_Main.this.finish();
            }
        });

        faButton_post.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isConnecting())
                {
                    return;
                }
                if (CommonMethod.isFastDoubleClick())
                {
                    return;
                }
                // Only certified communities may post; for others a snackbar explains why. The
                // flag is set in Activity_BBS_Page, where a community certify value of "0" becomes
                // true.
                if (pageInfo.isCertify()) //已经认证的楼盘
                {
                    IntentUtil.startActivityWithOperation(Activity_BBS_Main.this, Activity_BBS_Post.class, new IntentUtil.IntentOperation()
                    {
                        @Override
                        public void operate(Intent intent)
                        {
                            intent.putExtra("categoryId", pageInfo.getCategoryId());
                            intent.putExtra("communityId", pageInfo.getCommunityId());
                        }
                    });
                } else
                {
                    CommonMethod.showSnackBar(Activity_BBS_Main.this, R.id.coordinatorLayout_bbs_main_snackBarSpace, R.string.theCommunityNotCertificate, Snackbar.LENGTH_SHORT);
                }
            }
        });

        //关联悬浮按钮和recyclerView，实现滚动自动隐藏
        faButton_post.attachToRecyclerView(recyclerView_articleList);
    }


    /**
     * forWhat selects the mode: 0 reloads from page one and 1 fetches the next page. isFirstTime
     * only decides whether the dialog is shown and whether the list is rebuilt. The method returns
     * early while isConnecting() is true or the device is offline, leaving currentPage untouched.
     */
    private void sendRequest_getArticleList(final boolean isFirstTime, final int forWhat)
    {
        if (isConnecting())
        {
            return;
        }
        if (!NetworkUtils.isConnected(this))
        {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_bbs_main_snackBarSpace);
            return;
        }
        if (isFirstTime)
        {
            showProgressBar(getResources().getString(R.string.gettingInfo));
        }

        // Example: after two load-mores currentPage is 3, so the offset below is 20; a refresh
        // puts it back to 1, giving offset 0.
        if (forWhat == 0)
        {
            currentPage = 1;
        } else
        {
            currentPage++;
        }

        // The server receives an offset and a count rather than a page number, both derived from
        // currentPage and pageSize.
        RequestServerCreator.getInstance()
                .getServerRequester()
                .getBBSArticleList(
                        getApplicationMine().getChosenCompany().getCompanyId(),
                        pageInfo.getCommunityId(),
                        pageInfo.getCategoryId(),
                        (currentPage - 1) * pageSize,
                        pageSize)
                .enqueue(new Callback<Response_GetBBSArticleList>()
                {
                    @Override
                    public void onResponse(Call<Response_GetBBSArticleList> call, Response<Response_GetBBSArticleList> response)
                    {
                        dealWith_getArticleListBack(isFirstTime, forWhat, response);
                    }

                    @Override
                    public void onFailure(Call<Response_GetBBSArticleList> call, Throwable t)
                    {
                        hideProgressBar();
                        setConnecting(false);
                        // Undoing the increment makes the next load-more ask for the same page
                        // instead of skipping one.
                        if (forWhat == 1) currentPage--;
                        // Stops whichever indicator this request started, so the list does not
                        // stay in its loading state.
                        loadDataComplete(forWhat);
                        CommonMethod.showSnackBar_noServiceWork(Activity_BBS_Main.this, R.id.coordinatorLayout_bbs_main_snackBarSpace, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // The retry repeats the same kind of request; currentPage was
                                // stepped back, so a load-more asks for the same page again.
                                sendRequest_getArticleList(isFirstTime, forWhat);
                            }
                        });
                    }
                });
    }

    /**
     * Every path ends in loadDataComplete except a filled load that builds the list. That path
     * calls initRecyclerView instead, which attaches a new adapter rather than notifying the old
     * one.
     */
    private void dealWith_getArticleListBack(final boolean isFirstTime, final int forWhat, Response<Response_GetBBSArticleList> response)
    {
        hideProgressBar();
        setConnecting(false);
        if (response != null && response.isSuccessful())
        {
            if (response.body() != null && response.body().isSuccess())
            {
                if (list_article == null)
                {
                    list_article = new ArrayList<BBSArticle>();
                }
                if (forWhat == 0)
                {
                    // A refresh replaces the contents and a load-more appends. For example, 10
                    // loaded articles plus a load-more returning 4 leaves 14.
                    list_article.clear();
                }
                list_article.addAll(response.body().getData());
                // Nothing to show after merging, so only the indicators stop. On a first load the
                // adapter stays null and the list is not built.
                if (CheckEmptyUtils.isEmpty(list_article))
                {
                    loadDataComplete(forWhat);
                    return;
                }

                // Builds the list on a first load, or on any later load if no adapter exists yet.
                // Other successes fall through to loadDataComplete, which notifies the existing
                // adapter.
                if (isFirstTime || adapter_article == null)
                {
                    initRecyclerView();
                    return;
                }
            } else
            {
                // A server-reported failure also rolls back a load-more's page step. The snackbar
                // here offers no retry.
                if (forWhat == 1) currentPage--;
                CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_bbs_main_snackBarSpace);
            }
        } else
        {
            if (forWhat == 1) currentPage--;
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_bbs_main_snackBarSpace, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    sendRequest_getArticleList(isFirstTime, forWhat);
                }
            });
        }
        loadDataComplete(forWhat);
    }

    /**
     * Sets up the layout manager, the adapter over the shared list_article, item clicks, and the
     * pull-to-refresh and load-more listener. It is reached only once list_article holds data.
     */
    private void initRecyclerView()
    {
        recyclerView_articleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_articleList.setItemAnimator(new DefaultItemAnimator());
        recyclerView_articleList.setHasFixedSize(true);
        adapter_article = new Adapter_BBS_ArticleList(this, list_article);
        adapter_article.setItemClickListener(new OnRecyclerViewItemClickListener()
        {
            @Override
            public void onItemClick(View view, final int position)
            {
                if (isConnecting())
                {
                    return;
                }
                if (CommonMethod.isFastDoubleClick())
                {
                    return;
                }
                IntentUtil.startActivityWithOperation(Activity_BBS_Main.this, Activity_BBS_ArticleDetail.class, new IntentUtil.IntentOperation()
                {
                    @Override
                    public void operate(Intent intent)
                    {
                        // Uses position as an index into list_article, the same list the adapter
                        // was built over.
                        intent.putExtra("articleId", list_article.get(position).getTopicId());
                        intent.putExtra("certify", pageInfo.isCertify());
                    }
                });
            }
        });
        recyclerView_articleList.setAdapter(adapter_article);
        //设置xRecyclerView的指示箭头和动画
        recyclerView_articleList.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_articleList.setRefreshProgressStyle(25);
        recyclerView_articleList.setLaodingMoreProgressStyle(25);
        recyclerView_articleList.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh reloads page one without the dialog, and load-more asks for the
                // next page.
                sendRequest_getArticleList(false, 0);
            }

            @Override
            public void onLoadMore()
            {
                sendRequest_getArticleList(false, 1);
            }
        });
    }

    /**
     * forWhat picks which XRecyclerView indicator to stop; any other value only notifies the
     * adapter.
     */
    private void loadDataComplete(int forWhat)
    {
        if (adapter_article != null)
        {
            adapter_article.notifyDataSetChanged();
        }
        if (forWhat == 0)
        {
            recyclerView_articleList.refreshComplete();
        } else if (forWhat == 1)
        {
            recyclerView_articleList.loadMoreComplete();
        }
    }

    /**
     * EventBus delivers this on the main thread. Because isFirstTime is passed as true, a
     * successful reload shows the dialog and rebuilds the adapter.
     */
    public void onEventMainThread(AfterPostNewArticle event)
    {
        if (event != null)
        {
            sendRequest_getArticleList(true, 0);
        }
    }
}
