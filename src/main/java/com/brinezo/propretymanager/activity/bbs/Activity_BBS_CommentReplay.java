/*
 * Lets the user reply to an existing comment on an article, sending the new text together with a
 * description of the comment being answered. The "articleId" and "replay" extras are both
 * required. The replay extra is JSON parsed into a BBSComment, whose user, content and avatar are
 * copied into a BBSCommentReplay stamped with the current time. The OK button checks and
 * URL-encodes the typed text, then sendRequest_doComment sends it with content_replay turned back
 * into JSON by the same Gson instance. The isConnecting flag blocks repeat taps and retries until
 * a callback clears it.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.BBSComment;
import com.brinezo.propretymanager.bean.BBSCommentReplay;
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
 * 评论回复Activity
 */
public class Activity_BBS_CommentReplay extends Activity_Base {

	@Bind(R.id.headerView_bbs_comment)
	HeaderView headerView;
	@Bind(R.id.editText_bbs_comment_content)
	EditText editText_content;

	private String content;
	private String articleId;
	/**
	 * Describes the comment being answered, not the new text. It is built once in initIntentValue
	 * and serialized again on every send.
	 */
	private BBSCommentReplay content_replay; //回复
	private BBSComment replay;
	private String str_replay;
	/**
	 * Created in initIntentValue. sendRequest_doComment calls it without a null check, so it
	 * relies on that setup having run.
	 */
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_comment);

		// The header is wired before the extras are read, so its buttons exist even if
		// initIntentValue finishes the screen. Malformed replay JSON makes Gson throw into this
		// catch, which also finishes the screen.
		try {
			ButterKnife.bind(this);
			initHeaderView();
			initIntentValue();
		}catch(Exception e){
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * 获取意图传入的值
	 */
	private void initIntentValue() {
		articleId = getIntent().getStringExtra("articleId"); //文章ID
		str_replay = getIntent().getStringExtra("replay"); //评论
		if(CheckEmptyUtils.isEmpty(articleId) || CheckEmptyUtils.isEmpty(str_replay)){
			finish();
			return;
		}
		if(gson == null)
			gson = new Gson();
		// Input such as the JSON literal null parses to null instead of throwing, hence the
		// separate check below.
		replay = gson.fromJson(str_replay, BBSComment.class);
		if(replay == null){
			finish();
			return;
		}
		//初始化评论回复
		content_replay = new BBSCommentReplay();
		//回复的用户
		content_replay.settUser(replay.gettUser());
		//回复内容
		content_replay.setContent(replay.getContent());
		//回复的用户头像
		content_replay.settUserAvator(replay.gettUserAvator());
		//回复时间
		long time = System.currentTimeMillis();
		// The time is stamped when the screen opens, not when the reply is sent. "HH" gives a
		// 24-hour clock.
		CharSequence cs = DateFormat.format("yyyy-MM-dd HH:mm:ss", time);
		content_replay.settTime(cs.toString());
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
				//检查输入内容
				if(!checkBeforeCommit())
					return;
				//请求服务器服务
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
		// Encoding turns "a b&c" into "a+b%26c". If encoding throws, the raw text is kept and the
		// method still returns true.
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
		// The flag is set here, not in the click handler, because the snackbar retry calls this
		// method directly.
		setConnecting(true);
		showProgressBar(getResources().getString(R.string.commenting));
		// The last argument is content_replay as JSON, so every retry resends the same
		// answered-comment details and the same open-time stamp.
		Call<Response_Base> call = RequestServerCreator.getInstance().getServerRequester().commentArticleOrReplay(
				getApplicationMine().getChosenCompany().getCompanyId(),
				getApplicationMine().getCurrentUser().getMobilePhone(),
				getApplicationMine().getCurrentUser().getUserName(),
				articleId,
				content,
				gson.toJson(content_replay));
		call.enqueue(new Callback<Response_Base>() {
			@Override
			public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
				hideProgressBar();
				setConnecting(false);
				if (response != null && response.isSuccessful()) {
					// A 2xx reply can still report failure through the server's own flag. Its
					// message is then appended to the failure text.
					if (response.body().isSuccess()) {
						//评论成功提示
						showAlertDialog(R.string.commentSuccess, false, new DialogInterface.OnClickListener() {
							// Pressing the dialog button posts AfterComment on the default
							// EventBus before dismissing the dialog and closing the screen.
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
						CommonMethod.showSnackBar(Activity_BBS_CommentReplay.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, getResources().getString(R.string.commentFailed) + response.body().getMessage(), 0);
					}
				} else {
					// Null or non-2xx replies, like transport failures below, offer a retry that
					// resends the same encoded text and reply JSON.
					CommonMethod.showSnackBar_noServiceWork(Activity_BBS_CommentReplay.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, new View.OnClickListener() {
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
				CommonMethod.showSnackBar_noServiceWork(Activity_BBS_CommentReplay.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendRequest_doComment();
					}
				});
			}
		});
	}
}
