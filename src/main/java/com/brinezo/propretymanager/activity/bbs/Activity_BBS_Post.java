/*
 * Lets the user write a new forum article for the community and category passed in the intent,
 * then sends it to the server. The header's commit action checks that title and content are
 * filled, stores them, and calls sendRequest_commitNewPost. That method URL-encodes both and posts
 * them with the chosen company's id and the current user's phone and name. Both result paths clear
 * the shared connecting flag. On success an AfterPostNewArticle event goes out over EventBus and
 * the screen closes; otherwise a snackbar shows the error, with a retry for network or HTTP
 * failures.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.event.AfterPostNewArticle;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both header listeners and the request share the connecting flag from Activity_Base, so back and
 * commit are ignored while a post is in flight.
 */
@SuppressWarnings("all")
public class Activity_BBS_Post extends Activity_Base {

    /**
     * These three views are set by Activity_BBS_Post$$ViewBinder when ButterKnife.bind runs and
     * are nulled again by its unbind.
     */
    @Bind(R.id.headerView_bbs_post)
    HeaderView headerView;

    @Bind(R.id.editText_bbs_post_title)
    EditTextNoEmoji editText_title;

    @Bind(R.id.editText_bbs_post_content)
    EditText editText_content;

    //categoryId
    private String categoryId;

    //communityId
    private String communityId;

    //title
    private String title;

    //content
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_bbs_post);
        try
        {
            ButterKnife.bind(this);
            // initIntentValue may call finish, but onCreate carries on, so the header is still set
            // up. An exception anywhere in this block also closes the screen.
            initIntentValue();
            initHeaderView();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }

    }


    /**
     * 初始化部分控件
     */
    private void initHeaderView() {
        headerView.setTitle(R.string.postArticle);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a post is in flight, or when isFastDoubleClick reports a
                // repeat tap.
                if(Activity_BBS_Post.this.isConnecting())
                    return;
                if(CommonMethod.isFastDoubleClick())
                    return;
                Activity_BBS_Post.this.finish();
            }
        });
        headerView.setOnOperationTextClickListener(R.string.commitArticle, new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if(Activity_BBS_Post.this.isConnecting())
                    return;
                if(CommonMethod.isFastDoubleClick())
                    return;
                // Validation must pass first because it is the step that copies the typed text
                // into title and content.
                if(!checkBeforeCommit())
                    return;
                sendRequest_commitNewPost();
            }
        });
    }

    /**
     * 获取传递过来的参数
     */
    private void initIntentValue() {
        categoryId=getIntent().getStringExtra("categoryId");
        communityId=getIntent().getStringExtra("communityId");
        // Both ids are sent with every post, so an absent or empty one closes the screen.
        if(CheckEmptyUtils.isEmpty(categoryId)||CheckEmptyUtils.isEmpty(communityId))
        {
            finish();
        }
    }

    /**
     * 提交之前，检查输入的内容是否符合标准
     * @return
     */
    private boolean checkBeforeCommit() {
        // Title is checked before content, so with both fields empty only the title prompt
        // appears.
        if(CheckEmptyUtils.isEmpty(editText_title.getText().toString())){
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_bbs_post_snackBarSpace,R.string.pleaseEnterTitle,Snackbar.LENGTH_LONG);
            return false;
        }else if(CheckEmptyUtils.isEmpty(editText_content.getText().toString())){
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_bbs_post_snackBarSpace,R.string.pleaseEnterContent,Snackbar.LENGTH_LONG);
            return false;
        }

        // title and content change only here. A retry after a failure resends these stored values
        // even if the fields were edited since.
        title=editText_title.getText().toString();
        content=editText_content.getText().toString();
        return true;
    }


    /**
     * 发送请求，发表新的帖子
     */
    private void sendRequest_commitNewPost(){
        // Checked again here because the retry snackbars call this method directly, without going
        // through the header listener's guard.
        if(isConnecting())
            return;
        if(!NetworkUtils.isConnected(this)){
            CommonMethod.showSnackBar_noNetWork(this,R.id.coordinatorLayout_bbs_post_snackBarSpace);
            return;
        }
        // Set before the call is enqueued so a second tap cannot start another post; both
        // callbacks clear it again.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.postingArticle));
        // encode into locals so a retry does not encode the fields twice
        String encodedTitle=title;
        String encodedContent=content;
        // If encoding throws, the raw text is sent unencoded. For example, a title "Lost key" is
        // sent as "Lost+key".
        try{
            encodedTitle=URLEncoder.encode(title,"UTF-8");
            encodedContent=URLEncoder.encode(content,"UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestServerCreator.getInstance().getServerRequester().postNewArticle(getApplicationMine().getChosenCompany().getCompanyId(),getApplicationMine().getCurrentUser().getMobilePhone(),communityId,categoryId,getApplicationMine().getCurrentUser().getUserName(),encodedTitle,encodedContent).enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                dealWith_postBack(response);
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                // A failure at the network level clears the busy state and offers a retry of the
                // whole send.
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_BBS_Post.this,R.id.coordinatorLayout_bbs_post_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendRequest_commitNewPost();
                    }
                });
            }
        });
    }

    /**
     * 提交之后返回的数据
     * @param response
     */
    private void dealWith_postBack(Response<Response_Base> response) {
        hideProgressBar();
        setConnecting(false);
        // No response, or a non-2xx HTTP status, offers a retry. A 2xx whose body is missing or
        // reports failure shows the failure text followed by response.message(), with no retry.
        if(response==null||!response.isSuccessful()){
            CommonMethod.showSnackBar_noServiceWork(this,R.id.coordinatorLayout_bbs_post_snackBarSpace, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendRequest_commitNewPost();
                }
            });
        }else{
            if(!response.isSuccessful()||response.body()==null||!response.body().isSuccess()){
                CommonMethod.showSnackBar(this,R.id.coordinatorLayout_bbs_post_snackBarSpace,getResources().getString(R.string.postArticleFailed)+response.message(),Snackbar.LENGTH_LONG);
            }else{
                // Any EventBus subscriber to AfterPostNewArticle is notified before the screen
                // closes.
                EventBus.getDefault().post(new AfterPostNewArticle());
                finish();
            }
        }
    }
}
