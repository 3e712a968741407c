/*
 * Shows one forum article with its paginated comments, and lets the user report the article or a
 * comment or open screens to comment and reply. onCreate registers with EventBus, binds views,
 * reads the article id and certification flag from the intent, then requests the article detail. A
 * successful detail response starts the first comment-page request, and its first success builds
 * the adapter and the list header. A connecting flag is set before each request and cleared in
 * every callback, so requests run one at a time. currentPage and pageSize drive refresh and
 * load-more paging, and an AfterComment event triggers a refresh.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_BBS_CommentList;
import com.brinezo.propretymanager.adapter.OnBBSCommentClickListener;
import com.brinezo.propretymanager.adapter.OnBBSReportClickListener;
import com.brinezo.propretymanager.bean.BBSArticleDetail;
import com.brinezo.propretymanager.bean.BBSComment;
import com.brinezo.propretymanager.bean.event.AfterComment;
import com.brinezo.propretymanager.bean.response.Response_Base_NoData;
import com.brinezo.propretymanager.bean.response.Response_GetBBSArticleDetail;
import com.brinezo.propretymanager.bean.response.Response_GetBBSCommentList;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.DateUtil;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network callbacks and click listeners below all check and update the connecting flag kept
 * through isConnecting and setConnecting.
 */
public class Activity_BBS_ArticleDetail extends Activity_Base
{
    @Bind(R.id.headerView_bbs_articleDetail)
    HeaderView headerView;

    @Bind(R.id.recyclerView_bbs_articleDetail_commentList)
    XRecyclerView recyclerView_commentList;
    @Bind(R.id.fab_bbs_articleDetail_comment)
    FloatingActionButton faButton_post;

    /**
     * Stays null until the detail request succeeds, and addHeaderViewForRecyclerView adds no
     * header while it is null.
     */
    private BBSArticleDetail articleDetail;//话题详情对象
    /**
     * Created lazily on the first successful comment response, cleared on refresh and appended to
     * on load-more.
     */
    private List<BBSComment> list_comment;//评论列表
    /**
     * Null until the first comment page arrives; that null is how dealWith_getCommentListBack
     * tells the first load from later ones.
     */
    private Adapter_BBS_CommentList adapter_comment;//评论列表适配器

    /**
     * Used both as the page length and to compute the offset sent to the server.
     */
    private int pageSize = 10;//每页展示评论条数
    /**
     * One-based page index, advanced before a load-more request and stepped back when that request
     * fails.
     */
    private int currentPage = 1;//当前所在评论列表页面

    private String articleId;//当前话题id
    /**
     * Read from the intent with false as the default; while false, the comment button and reply
     * clicks only show a snackbar.
     */
    private boolean certify = false;

    /**
     * Inflated once and reused on later calls to addHeaderViewForRecyclerView.
     */
    View view_header;

    /**
     * Any exception during setup is printed and the activity finishes instead of staying
     * half-initialised.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_article_detail);
        try
        {
            // Registration is what lets onEventMainThread receive AfterComment events.
            EventBus.getDefault().register(this);
            // Must run before initHeaderView, which uses headerView and faButton_post assigned by
            // the binding.
            ButterKnife.bind(this);
            initHeaderView();
            // articleId has to be read here, before the detail request that sends it.
            initIntentValue();
            sendRequest_getArticleDetail();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Sets the title and back action, and wires the comment button to the comment list.
     */
    private void initHeaderView()
    {
        //初始化HeaderView
        headerView.setTitle(R.string.articleDetail);
        headerView.setOnBackClickListener(new HeaderView.onClickListener()
        {
            @Override public void onClick()
            {
                // Back is ignored while a request is in flight and on a fast double click.
                if (isConnecting())
                {
                    return;
                }
                if (CommonMethod.isFastDoubleClick())
                {
                    return;
                }
                finish();
            }
        });
        faButton_post.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Uncertified users get a snackbar and cannot open the comment screen.
                if (!certify)
                {
                    CommonMethod.showSnackBar(Activity_BBS_ArticleDetail.this,
                                              R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                              R.string.theCommunityNotCertificate, Snackbar.LENGTH_SHORT);
                    return;
                }
                if (isConnecting())
                {
                    return;
                }
                if (CommonMethod.isFastDoubleClick())
                {
                    return;
                }
                IntentUtil.startActivityWithOperation(Activity_BBS_ArticleDetail.this,
                                                      Activity_BBS_CommentArticle.class,
                                                      new IntentUtil.IntentOperation()
                                                      {
                                                          @Override public void operate(Intent intent)
                                                          {
                                                              // The comment screen gets only the article id.
                                                              intent.putExtra("articleId", articleId);
                                                          }
                                                      });
            }
        });
        // Ties the floating button's show and hide behaviour to the comment list's scrolling.
        faButton_post.attachToRecyclerView(recyclerView_commentList);
    }

    /**
     * Reads the article id and certification flag passed by the caller.
     */
    private void initIntentValue()
    {
        articleId = getIntent().getStringExtra("articleId");
        certify = getIntent().getBooleanExtra("certify", false);
        // An empty article id finishes the activity.
        if (CheckEmptyUtils.isEmpty(articleId))
        {
            //异常退出此页面
            finish();
            return;
        }
    }

    /**
     * 发送获取话题详细信息请求
     */
    private void sendRequest_getArticleDetail()
    {
        // Returns silently if another request is running; with no network it shows a snackbar and
        // sends nothing.
        if (isConnecting())
        {
            return;
        }
        if (!NetworkUtils.isConnected(this))
        {
            CommonMethod.showSnackBar_noNetWork(this,
                                                R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace);
            return;
        }

        // Set before enqueueing so any other request started meanwhile returns early.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingArticleDetail));
        // Sends the chosen company id, the article id, and the current user's name and phone
        // number.
        RequestServerCreator.getInstance().getServerRequester().getBBSArticleDetail(getApplicationMine()
                                                                                            .getChosenCompany()
                                                                                            .getCompanyId(),
                                                                                    articleId,
                                                                                    getApplicationMine()
                                                                                            .getCurrentUser()
                                                                                            .getUserName(),
                                                                                    getApplicationMine()
                                                                                            .getCurrentUser()
                                                                                            .getMobilePhone())
                .enqueue(new Callback<Response_GetBBSArticleDetail>()
                {
                    @Override public void onResponse(Call<Response_GetBBSArticleDetail> call,
                                                     Response<Response_GetBBSArticleDetail> response)
                    {
                        dealWith_getDetailBack(response);
                    }

                    // Clears the flag and offers a retry that calls this method again.
                    @Override public void onFailure(Call<Response_GetBBSArticleDetail> call, Throwable t)
                    {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_BBS_ArticleDetail.this,
                                                                R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                                                new View.OnClickListener()
                                                                {
                                                                    @Override public void onClick(View v)
                                                                    {
                                                                        sendRequest_getArticleDetail();
                                                                    }
                                                                });
                    }
                });
    }

    /**
     * Handles the detail response on success, HTTP failure and business-level failure.
     */
    private void dealWith_getDetailBack(Response<Response_GetBBSArticleDetail> response)
    {
        hideProgressBar();
        // The flag has to be cleared before sendRequest_getCommentList is called below; otherwise
        // that call would see isConnecting() and stop at once.
        setConnecting(false);
        // A null or non-2xx response gets the retry snackbar.
        if (response == null || !response.isSuccessful())
        {
            CommonMethod.showSnackBar_noServiceWork(Activity_BBS_ArticleDetail.this,
                                                    R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                                    new View.OnClickListener()
                                                    {
                                                        @Override public void onClick(View v)
                                                        {
                                                            sendRequest_getArticleDetail();
                                                        }
                                                    });
            return;
        }
        // A 2xx response whose body reports failure gets a plain failure snackbar and no retry.
        if (!response.body().isSuccess())
        {
            CommonMethod.showSnackBar_getInfoFailed(Activity_BBS_ArticleDetail.this,
                                                    R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace);
            return;
        }
        else
        {//信息正确
            // Stored for addHeaderViewForRecyclerView, which builds the header from it once the
            // first comment page arrives.
            articleDetail = response.body().getData();
            //发送获取评论列表信息请求
            sendRequest_getCommentList(true, 0);
        }
    }

    /**
     * 发送获取话题评论列表请求
     */
    private void sendRequest_getCommentList(final boolean isFirstTime, final int forWhat)
    {
        // Even when skipped, loadDataComplete is called so the list's refresh or load-more
        // indicator stops.
        if (isConnecting())
        {
            loadDataComplete(forWhat);
            return;
        }
        if (!NetworkUtils.isConnected(this))
        {
            CommonMethod.showSnackBar_noNetWork(this,
                                                R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace);
            loadDataComplete(forWhat);
            return;
        }

        setConnecting(true);
        if (isFirstTime)
        {
            showProgressBar(getResources().getString(R.string.gettingArticleDetail));
        }
        // forWhat 0 means refresh and resets to page 1; any other value advances one page.
        if (forWhat == 0)
        {//刷新
            currentPage = 1;
        }
        else
        {//加载
            currentPage++;
        }

        // The offset is pageSize * (currentPage - 1). For example, page 3 with pageSize 10
        // requests offset 20 and count 10.
        RequestServerCreator.getInstance().getServerRequester().getBBSCommentList(
                getApplicationMine().getChosenCompany().getCompanyId(), articleId,
                pageSize * (currentPage - 1), pageSize)
                .enqueue(new Callback<Response_GetBBSCommentList>()
                {
                    @Override public void onResponse(Call<Response_GetBBSCommentList> call,
                                                     Response<Response_GetBBSCommentList> response)
                    {
                        dealWith_getCommentListBack(isFirstTime, forWhat, response);
                    }

                    // On failure a load-more step is undone so the same page is asked for next
                    // time. The retry button reloads the article detail, and that request then
                    // fetches the first comment page again.
                    @Override public void onFailure(Call<Response_GetBBSCommentList> call, Throwable t)
                    {
                        hideProgressBar();
                        setConnecting(false);
                        // Refresh already set currentPage to 1, so only load-more has an increment
                        // to undo.
                        if (forWhat != 0)
                        {
                            currentPage--;
                        }
                        loadDataComplete(forWhat);
                        CommonMethod.showSnackBar_noServiceWork(Activity_BBS_ArticleDetail.this,
                                                                R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                                                new View.OnClickListener()
                                                                {
                                                                    @Override public void onClick(View v)
                                                                    {
                                                                        sendRequest_getArticleDetail();
                                                                    }
                                                                });
                    }
                });
    }

    /**
     * Merges a comment page into list_comment, or reports a failure and rolls back paging.
     */
    private void dealWith_getCommentListBack(boolean isFirstTime,
                                             int forWhat,
                                             Response<Response_GetBBSCommentList> response)
    {
        hideProgressBar();
        setConnecting(false);
        if (response == null || !response.isSuccessful())
        {
            CommonMethod.showSnackBar_noServiceWork(Activity_BBS_ArticleDetail.this,
                                                    R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                                    new View.OnClickListener()
                                                    {
                                                        @Override public void onClick(View v)
                                                        {
                                                            sendRequest_getArticleDetail();
                                                        }
                                                    });
            // Undoes the increment made for load-more so the page is not skipped.
            if (forWhat != 0)
            {
                currentPage--;
            }
            loadDataComplete(forWhat);
            return;
        }

        // The body reported failure, so paging is rolled back the same way as for an HTTP failure.
        if (!response.body().isSuccess())
        {
            CommonMethod.showSnackBar_getInfoFailed(Activity_BBS_ArticleDetail.this,
                                                    R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace);
            if (forWhat != 0)
            {
                currentPage--;
            }
            loadDataComplete(forWhat);
            return;
        }
        else
        {//信息正确
            // The list does not exist until the first successful response.
            if (list_comment == null)
            {
                list_comment = new ArrayList<>();
            }
            // Refresh replaces the whole list. Load-more keeps earlier pages and appends this one.
            if (forWhat == 0)
                list_comment.clear();
            list_comment.addAll(response.body().getData());
        }
        // Before an adapter exists, the list is handed to a new adapter and
        // the header is attached. This path returns without calling loadDataComplete, because no
        // refresh or load-more animation is running yet.
        if (adapter_comment == null)
        {//第一次进入页面，添加header
            initRecyclerView();
            return;
        }
        // Later loads notify the adapter and stop whichever indicator forWhat names.
        loadDataComplete(forWhat);
    }

    /**
     * Builds the article header once from articleDetail and attaches it to the list.
     */
    private void addHeaderViewForRecyclerView()
    {
        if (articleDetail == null)
        {
            return;
        }
        // Inflation and filling happen only on the first call; later calls re-add the cached view.
        if (view_header == null)
        {
            view_header = LayoutInflater.from(this)
                    .inflate(R.layout.layout_header_article_detail, null);

            // The empty defaults are shown for any field not yet set when an exception is thrown.
            // For example, if decoding the content fails, the title is set but the content and
            // time stay empty.
            String title = "", content = "", time = "";
            try
            {
                title = URLDecoder.decode(articleDetail.getTopicTitle(), "UTF-8");
                content = URLDecoder.decode(articleDetail.getContent(), "UTF-8");
                // The time comes from articleDetail.gettTime() and is turned into a display string
                // with format code 3 of DateUtil.
                time = DateUtil.getDateString(DateUtil.getChooseDayTime(articleDetail.gettTime()), 3);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            ((TextView) view_header.findViewById(R.id.textView_item_header_article_posterInfo_title))
                    .setText(title);
            ((TextView) view_header.findViewById(R.id.textView_item_header_article_posterInfo_content))
                    .setText(content);
            ((TextView)view_header.findViewById(R.id.textView_item_header_article_posterInfo_postTime)).setText(time);
            ((TextView) view_header.findViewById(R.id.textView_item_header_article_posterInfo_posterName))
                    .setText(articleDetail.gettUser());
            // The avatar is loaded only when a path is present, by appending that path to a fixed
            // base URL.
            if(!CheckEmptyUtils.isEmpty(articleDetail.gettUserAvator()))
            {
                ((SimpleDraweeView) view_header.findViewById(R.id.imageView_item_header_article_posterInfo_avatar))
                        .setImageURI(Uri.parse("http://203.0.113.3/jshop" + articleDetail.gettUserAvator()));
            }
            // The report icon in the header reports the article itself, using articleId.
            view_header.findViewById(R.id.imageView_item_header_article_posterInfo_report)
                    .setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override public void onClick(View v)
                                            {
                                                if (isConnecting())
                                                {
                                                    return;
                                                }
                                                if (CommonMethod.isFastDoubleClick())
                                                {
                                                    return;
                                                }
                                                sendRequest_doReport(articleId);
                                            }
                                        });
        }
        // Runs on every call, including the calls that reuse the cached view.
        recyclerView_commentList.addHeaderView(view_header);
    }

    /**
     * Runs once, on the first successful comment page. It sets up the layout, adapter, listeners
     * and loading styles, then adds the header.
     */
    private void initRecyclerView()
    {
        recyclerView_commentList.setLayoutManager(new LinearLayoutManager(this,
                                                                          LinearLayoutManager.VERTICAL, false));
        recyclerView_commentList.setItemAnimator(new DefaultItemAnimator());
        recyclerView_commentList.setHasFixedSize(true);
        // Takes list_comment as it stands after the first page has been added.
        adapter_comment = new Adapter_BBS_CommentList(this, list_comment);
        adapter_comment.setReportListener(new OnBBSReportClickListener()
        {
            @Override public void onClicked(String id)
            {
                if (isConnecting())
                {
                    return;
                }
                if (CommonMethod.isFastDoubleClick())
                {
                    return;
                }
                sendRequest_doReport(id);
            }
        });
        adapter_comment.setCommentListener(new OnBBSCommentClickListener()
        {
            // Opens the reply screen with the article id and the adapter's replay value, under the
            // same certification, busy and double-click checks as the comment button.
            @Override public void onClicked(final String replay)
            {
                if (!certify)
                {
                    CommonMethod.showSnackBar(Activity_BBS_ArticleDetail.this,
                                              R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                              R.string.theCommunityNotCertificate, Snackbar.LENGTH_SHORT);
                    return;
                }
                if (isConnecting())
                {
                    return;
                }
                if (CommonMethod.isFastDoubleClick())
                {
                    return;
                }
                IntentUtil.startActivityWithOperation(Activity_BBS_ArticleDetail.this,
                                                      Activity_BBS_CommentReplay.class,
                                                      new IntentUtil.IntentOperation()
                                                      {
                                                          @Override public void operate(Intent intent)
                                                          {
                                                              intent.putExtra("articleId", articleId);
                                                              intent.putExtra("replay", replay);
                                                          }
                                                      });
            }
        });
        recyclerView_commentList.setAdapter(adapter_comment);
        recyclerView_commentList.setArrowImageView(R.drawable.arrow_drop);
        // 25 is passed as the style for both the refresh and the load-more progress indicators.
        recyclerView_commentList.setRefreshProgressStyle(25);
        recyclerView_commentList.setLaodingMoreProgressStyle(25);
        // Pull-to-refresh sends forWhat 0 and load-more sends forWhat 1. Neither shows the
        // progress dialog, because isFirstTime is false.
        recyclerView_commentList.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override public void onRefresh()
            {
                sendRequest_getCommentList(false, 0);
            }

            @Override public void onLoadMore()
            {
                sendRequest_getCommentList(false, 1);
            }
        });
        // Added after the adapter is set, and only when articleDetail is already loaded.
        addHeaderViewForRecyclerView();
    }

    /**
     * Updates the adapter if one exists, then stops the indicator for forWhat 0 (refresh) or 1
     * (load more). Other values only update the adapter.
     */
    private void loadDataComplete(int forWhat)
    {
        //刷新视图
        if (adapter_comment != null)
        {
            adapter_comment.notifyDataSetChanged();
        }
        if (forWhat == 0)
        {
            recyclerView_commentList.refreshComplete();
        }
        else if (forWhat == 1)
        {
            recyclerView_commentList.loadMoreComplete();
        }
    }

    /**
     * 举报
     */
    private void sendRequest_doReport(final String id)
    {
        // Sends a report for the given id, which is either the article id or a comment id from the
        // adapter, with the same busy and network checks as the other requests.
        if (isConnecting())
        {
            return;
        }
        if (!NetworkUtils.isConnected(this))
        {
            CommonMethod.showSnackBar_noNetWork(this,
                                                R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace);
            return;
        }

        // Shows a progress dialog with the submitting message while the report is in flight.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commiting));
        // Sends the company id, the reported id, and the user's phone number and name.
        RequestServerCreator.getInstance().getServerRequester().reportArticleOrReplay(
                getApplicationMine().getChosenCompany().getCompanyId(), id,
                getApplicationMine().getCurrentUser().getMobilePhone(),
                getApplicationMine().getCurrentUser().getUserName())
                .enqueue(new Callback<Response_Base_NoData>()
                {
                    @Override public void onResponse(Call<Response_Base_NoData> call,
                                                     Response<Response_Base_NoData> response)
                    {
                        hideProgressBar();
                        setConnecting(false);
                        if (response == null || !response.isSuccessful())
                        {
                            CommonMethod.showSnackBar_noServiceWork(Activity_BBS_ArticleDetail.this,
                                                                    R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                                                    new View.OnClickListener()
                                                                    {
                                                                        @Override public void onClick(View v)
                                                                        {
                                                                            sendRequest_doReport(id);
                                                                        }
                                                                    });
                            return;
                        }
                        // A rejected report shows the failure text followed by the server's
                        // message.
                        if (!response.body().isSuccess())
                        {
                            CommonMethod.showSnackBar(Activity_BBS_ArticleDetail.this,
                                                      R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                                      getResources().getString(R.string.reportFailed) +
                                                              response.body().getMessage(),
                                                      Snackbar.LENGTH_SHORT);
                            return;
                        }
                        else
                        {//举报成功
                            // Success shows a snackbar only and leaves the comment list unchanged.
                            CommonMethod.showSnackBar(Activity_BBS_ArticleDetail.this,
                                                      R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                                      R.string.reportSuccess, Snackbar.LENGTH_SHORT);
                        }
                    }

                    // Network failure offers a retry that sends the same id again.
                    @Override public void onFailure(Call<Response_Base_NoData> call, Throwable t)
                    {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_BBS_ArticleDetail.this,
                                                                R.id.coordinatorLayout_bbs_articleDetail_snackBarSpace,
                                                                new View.OnClickListener()
                                                                {
                                                                    @Override public void onClick(View v)
                                                                    {
                                                                        sendRequest_doReport(id);
                                                                    }
                                                                });
                    }
                });
    }

    /**
     * 用户评论成功后调用此方法刷新评论列表
     */
    public void onEventMainThread(AfterComment afterComment)
    {
        // A null event is ignored.
        if (afterComment == null)
        {
            return;
        }
        // A refresh reloads page 1 and replaces the list so a newly posted comment can appear.
        sendRequest_getCommentList(false, 0);
    }
}
