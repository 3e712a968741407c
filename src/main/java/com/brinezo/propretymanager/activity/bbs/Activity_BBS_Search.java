/*
 * Searches forum articles within one community and category and shows the results in a
 * pull-to-refresh, load-more list. A search press validates the typed text and URL-encodes it into
 * searchContent. sendRequest_getArticle then asks the server for one page, and the response
 * handler merges that page into list_article and either builds the list view or ends the list's
 * loading state. A connecting flag from the base activity blocks taps and new requests while one
 * is running, and every response or failure clears it. Refresh and load-more reuse the last
 * encoded search text, not whatever is currently typed.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_BBS_ArticleList;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.BBSArticle;
import com.brinezo.propretymanager.bean.response.Response_GetBBSArticleList;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.common.RequestService;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索帖子
 */
@SuppressWarnings("all")
public class Activity_BBS_Search extends Activity_Base {

    /**
     * Filled by the matching ViewBinder during ButterKnife.bind and set back to null by its
     * unbind.
     */
    @Bind(R.id.editText_bbs_search_content)
    EditTextNoEmoji editText_content;

    @Bind(R.id.imageView_bbs_search_clear)
    ImageView imageView_clear;

    @Bind(R.id.recyclerView_bbs_search_articleList)
    XRecyclerView recyclerView_articleList;

    /**
     * Created on the first successful page and handed to the adapter when the list view is built.
     * Later responses clear it or add to it in place and then notify the adapter.
     */
    private List<BBSArticle> list_article;
    private Adapter_BBS_ArticleList adapter_article;

    //每页显示的数量
    private int pageSize=10;
    //目前取第几页的数据
    private int currentPage=1;

    //categoryId
    private String categoryId;

    //communityId
    private String communityId;

    /**
     * Read from the intent, false when absent, and only passed on to the article detail screen.
     */
    private boolean certify;

    //搜索文本
    private String searchContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initControls because the text watcher uses the bound views. Any
        // exception during setup closes the screen, and an early finish from initIntentValue still
        // lets onCreate return normally.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_search);
        try
        {
            ButterKnife.bind(this);
            initControls();
            initIntentValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.imageView_bbs_search_back)
    void onImageView_backClicked(View view) {
        // Back, clear and search all ignore taps while a request is running, and taps that
        // isFastDoubleClick treats as repeats.
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;

        finish();
    }

    /**
     * 清除editText中的内容
     *
     * @param view
     */
    @OnClick(R.id.imageView_bbs_search_clear)
    void onImageView_clearClicked(View view) {
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;

        // Emptying the field fires the text watcher, which hides this clear icon again.
        editText_content.setText("");
    }

    /**
     * 搜索
     * @param view
     */
    @OnClick(R.id.textView_bbs_search_search)
    void onTextView_searchClicked(View view){
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        // A new search always starts as a first-time refresh: offset 0, the progress indicator,
        // and a freshly built list view.
        if(checkBeforeCommit())
            sendRequest_getArticle(true,0);
    }

    /**
     * 获取传递过来的参数
     */
    private void initIntentValue() {
        categoryId=getIntent().getStringExtra("categoryId");
        communityId=getIntent().getStringExtra("communityId");
        certify=getIntent().getBooleanExtra("certify", false);
        // Every search request sends both ids, so an absent or empty one closes the screen.
        if(CheckEmptyUtils.isEmpty(categoryId)||CheckEmptyUtils.isEmpty(communityId))
        {
            finish();
        }
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        editText_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is removed from layout whenever CheckEmptyUtils treats the text
                // as empty, and is shown otherwise.
                if (CheckEmptyUtils.isEmpty(editable.toString())) {
                    imageView_clear.setVisibility(View.GONE);
                } else {
                    imageView_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 检查数据是否符合要求
     * @return
     */
    private boolean checkBeforeCommit() {
        if(CheckEmptyUtils.isEmpty(editText_content.getText().toString())){
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_bbs_search_snackBarSpace,R.string.pleaseEnterSearchCondition,Snackbar.LENGTH_SHORT);
            return false;
        }

        // The text is URL-encoded as UTF-8 once here; for example "a b" becomes "a+b". Refresh,
        // load-more and retries all send this encoded form, and if encoding throws the unencoded
        // text is kept.
        searchContent=editText_content.getText().toString();
        try{
            searchContent=URLEncoder.encode(searchContent,"UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 发送请求，获取帖子列表
     *
     * @param isFirstTime 是否是第一次
     * @param forWhat     获取数据的目的，0：刷新；1：加载更多
     */
    private void sendRequest_getArticle(final boolean isFirstTime, final int forWhat) {
        if (isConnecting())
            return;
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_bbs_search_snackBarSpace);
            return;
        }

        setConnecting(true);
        // Only a first-time load shows the progress indicator; pull-to-refresh and load-more rely
        // on the list's own spinners.
        if (isFirstTime)
            showProgressBar(getResources().getString(R.string.gettingInfo));
        // The page to request is worked out here; the page counter only moves once the server
        // returns that page successfully, so a retry asks for the same page again.
        final int requestPage;
        // Refresh always asks for page 1, and load-more asks for the page after the last one
        // received. With pageSize 10 and currentPage 2, load-more requests page 3, which is offset
        // (3-1)*10 = 20 with a count of 10.
        if (forWhat == 0) {
            requestPage = 1;
        } else {
            requestPage = currentPage + 1;
        }

        RequestService requestService_getArticle= RequestServerCreator.getInstance().getServerRequester();
        // The server is sent an offset and a count, not a page number.
        requestService_getArticle.searchBBSArticleList(getApplicationMine().getChosenCompany().getCompanyId(),communityId,categoryId,searchContent,(requestPage-1)*pageSize,pageSize).enqueue(new Callback<Response_GetBBSArticleList>() {
            @Override
            public void onResponse(Call<Response_GetBBSArticleList> call, Response<Response_GetBBSArticleList> response) {
                // A successful refresh resets currentPage to 1 here, before the handler clears the
                // old rows.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().isSuccess())
                    currentPage = requestPage;
                dealWith_getArticleListBack(isFirstTime, forWhat, response);
            }

            @Override
            public void onFailure(Call<Response_GetBBSArticleList> call, Throwable t) {
                // A failed call clears the busy state and stops the list's spinner, then offers a
                // retry that repeats the same isFirstTime and forWhat.
                hideProgressBar();
                setConnecting(false);
                loadDataComplete(forWhat);
                CommonMethod.showSnackBar_noServiceWork(Activity_BBS_Search.this, R.id.coordinatorLayout_bbs_search_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendRequest_getArticle(isFirstTime,forWhat);
                    }
                });
            }
        });
    }

    /**
     * 获取帖子列表的返回数据
     *
     * @param isFirstTime 是否是第一次
     * @param forWhat     获取数据的目的，0：刷新；1：加载更多
     * @param response
     */
    private void dealWith_getArticleListBack(final boolean isFirstTime, final int forWhat, Response<Response_GetBBSArticleList> response) {
        hideProgressBar();
        setConnecting(false);
        // No response, or a non-2xx HTTP status, offers a retry. A 2xx whose body is missing or
        // reports failure only shows an error, with no retry.
        if (response == null || !response.isSuccessful()) {
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_bbs_search_snackBarSpace, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendRequest_getArticle(isFirstTime, forWhat);
                }
            });
        } else {
            if (response.body() == null || !response.body().isSuccess()) {
                CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_bbs_search_snackBarSpace);
            } else {
                if (list_article == null)
                    list_article = new ArrayList<>();
                // Refresh (forWhat 0) replaces the rows and load-more appends. After pages 1 and 2
                // of 10 rows each the list holds 20 items, and a following refresh leaves only
                // page 1's 10.
                if (forWhat == 0)
                    list_article.clear();
                list_article.addAll(response.body().getData());

                // An empty result after merging only notifies any existing adapter and stops the
                // spinner, so a first search with no hits builds no list view.
                if (CheckEmptyUtils.isEmpty(list_article)) {
                    //没有数据
                    loadDataComplete(forWhat);
                    return;
                }

                // A first-time load rebuilds the list view over the filled list and returns early,
                // skipping loadDataComplete.
                if (isFirstTime || adapter_article == null) {
                    //第一次加载，初始化RecyclerView
                    initRecyclerView();
                    return;
                }
            }
        }
        // Reached on errors and on later pages: it notifies the adapter if one exists and ends
        // whichever spinner forWhat started.
        loadDataComplete(forWhat);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Runs again on every new search, replacing the adapter, the item click listener and the
        // loading listener each time.
        recyclerView_articleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_articleList.setItemAnimator(new DefaultItemAnimator());
        recyclerView_articleList.setHasFixedSize(true);

        adapter_article = new Adapter_BBS_ArticleList(this, list_article);
        adapter_article.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;

                // The position is copied into a final local so the anonymous IntentOperation can
                // read it. The article itself is looked up in list_article when the intent is
                // built.
                final int position_str = position;
                IntentUtil.startActivityWithOperation(Activity_BBS_Search.this, Activity_BBS_ArticleDetail.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        // Only the tapped article's topic id and the certify flag reach the detail
                        // screen.
                        intent.putExtra("articleId", list_article.get(position_str).getTopicId());
                        intent.putExtra("certify", certify);
                    }
                });
            }
        });
        recyclerView_articleList.setAdapter(adapter_article);
        recyclerView_articleList.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_articleList.setRefreshProgressStyle(25);
        recyclerView_articleList.setLaodingMoreProgressStyle(25);
        recyclerView_articleList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more never count as first-time, so they keep the
                // current adapter and only notify it.
                sendRequest_getArticle(false, 0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getArticle(false, 1);
            }
        });
    }

    /**
     * 获取数据完成，做一些操作
     *
     * @param forWhat 刷新还是加载更多
     */
    private void loadDataComplete(int forWhat) {
        // Guarded because an error or an empty result can arrive before any adapter has been
        // built.
        if (adapter_article != null) {
            adapter_article.notifyDataSetChanged();
        }

        // forWhat 0 ends the pull-to-refresh spinner and 1 ends the load-more spinner; any other
        // value only notifies the adapter.
        if (forWhat == 0) {
            recyclerView_articleList.refreshComplete();
        } else if (forWhat == 1) {
            recyclerView_articleList.loadMoreComplete();
        }
    }

}
