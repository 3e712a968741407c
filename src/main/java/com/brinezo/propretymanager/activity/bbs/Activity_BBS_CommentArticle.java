/*
 * Lets the user write a comment on one article, named by the "articleId" extra, and send it to the
 * server. onCreate binds the views, reads the extra and wires the header: back closes the screen,
 * and the OK text checks the input, then sendRequest_doComment posts it with the chosen company id
 * and the current user's phone and name. The base class isConnecting flag blocks taps and retries
 * while a request is in flight. Success posts AfterComment and closes the screen.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.event.AfterComment;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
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
 * 评论文章Activity
 */
public class Activity_BBS_CommentArticle extends Activity_Base {

	@Bind(R.id.headerView_bbs_comment)
	HeaderView headerView;
	@Bind(R.id.editText_bbs_comment_content)
	EditText editText_content;

	/**
	 * A required extra; an empty value closes the screen during onCreate.
	 */
	private String articleId;

	/**
	 * Holds the comment text after URL encoding. Only checkBeforeCommit sets it, and snackbar
	 * retries reuse it unchanged.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_comment);

		// Any exception while binding or reading the intent, such as a missing view id, closes the
		// screen instead of crashing it.
		try{
			ButterKnife.bind(this);
			initIntentValue();
			initHeaderView();
		}catch(Exception e){
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * 获取意图传入的值
	 */
	private void initIntentValue() {
		articleId = getIntent().getStringExtra("articleId");
		// finish() only schedules the close, so onCreate goes on to set up the header.
		if (CheckEmptyUtils.isEmpty(articleId)) {
			finish();
			return;
		}
	}

	/**
	 * 初始化头部
	 */
	private void initHeaderView(){
		headerView.setTitle(R.string.comment);
		headerView.setOnBackClickListener(new HeaderView.onClickListener() {
			@Override
			public void onClick() {
				// 正在请求服务器
				if (isConnecting()) {
					return;
				}
				// 快速双击屏蔽
				if (CommonMethod.isFastDoubleClick()) {
					return;
				}
				finish();
			}
		});
		headerView.setOnOperationTextClickListener(R.string.ok, new HeaderView.onClickListener() {
			@Override
			public void onClick() {
				// 正在请求服务器
				if (isConnecting()) {
					return;
				}
				// 快速双击屏蔽
				if (CommonMethod.isFastDoubleClick()) {
					return;
				}
				//检查文字框
				if(!checkBeforeCommit())
					return;
				//请求服务器
				sendRequest_doComment();
			}
		});
	}

	/**
	 * 检查评论内容
	 */
	private boolean checkBeforeCommit(){
		//检查内容
		if (CheckEmptyUtils.isEmpty(editText_content.getText().toString())) {
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, R.string.pleaseEnterContent, 0);
			return false;
		}
		// Encoding turns, for example, "a b&c" into "a+b%26c". If encoding throws, content keeps
		// the raw text and the method still returns true.
		content = editText_content.getText().toString();
		try {
			content = URLEncoder.encode(content,"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 评论信息
	 */
	private void sendRequest_doComment(){
		//正在请求服务器
		if(isConnecting())
			return;
		//检查网络连接
		if(!NetworkUtils.isConnected(this)){
			CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_bbs_comment_snackBarSpace);
			return;
		}
		// The flag is raised here rather than in the click handler because the snackbar retry
		// calls this method directly. The isConnecting check at the top then stops overlapping
		// requests.
		setConnecting(true);
		showProgressBar(getResources().getString(R.string.commenting));
		// Passes an empty string as the last argument, where the reply screen sends its serialized
		// BBSCommentReplay.
		Call<Response_Base> call = RequestServerCreator.getInstance().getServerRequester().commentArticleOrReplay(
				getApplicationMine().getChosenCompany().getCompanyId(),
				getApplicationMine().getCurrentUser().getMobilePhone(),
				getApplicationMine().getCurrentUser().getUserName(),
				articleId,
				content,
				"");
		call.enqueue(new Callback<Response_Base>() {
			@Override
			public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
				hideProgressBar();
				setConnecting(false);
				if (response != null && response.isSuccessful()) {
					// A 2xx reply still carries the server's own success flag. When that flag is
					// false, the server message is appended to the failure text.
					if (response.body().isSuccess()) {
						//评论成功提示
						showAlertDialog(R.string.commentSuccess, false, new DialogInterface.OnClickListener() {
							// Pressing the dialog button posts AfterComment on the default
							// EventBus, then dismisses the dialog and closes the screen.
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//发送事件
								EventBus.getDefault().post(new AfterComment());
								dialog.dismiss();
								//关闭当前Activity
								finish();
							}
						});
					} else {
						CommonMethod.showSnackBar(Activity_BBS_CommentArticle.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, getResources().getString(R.string.commentFailed) + response.body().getMessage(), 0);
					}
				} else {
					// Null or non-2xx replies, like transport failures below, offer a retry action
					// that resends the same encoded content.
					CommonMethod.showSnackBar_noServiceWork(Activity_BBS_CommentArticle.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sendRequest_doComment();
						}
					});
				}
			}

			@Override
			public void onFailure(Call<Response_Base> call, Throwable t) {
				hideProgressBar();
				setConnecting(false);
				CommonMethod.showSnackBar_noServiceWork(Activity_BBS_CommentArticle.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendRequest_doComment();
					}
				});
			}
		});
	}
}
