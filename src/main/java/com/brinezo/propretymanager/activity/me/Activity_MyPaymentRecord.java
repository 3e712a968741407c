/*
 * Loads the user's payment records for the chosen company from the server, ten at a time, with
 * pull-to-refresh and load-more. sendRequest_getPaymentRecord checks the connecting flag and the
 * network, moves currentPage and sends the request. dealWith_getPaymentRecordBack merges the rows
 * into list_record and builds the list on the first non-empty load. loadDataComplete stops the
 * refresh or load-more indicator that forWhat names. A failed load-more rolls the page back and
 * offers a retry, and tapping a row opens the detail screen with that record as JSON.
 */
package com.brinezo.propretymanager.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_PaymentRecord;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.PaymentRecord;
import com.brinezo.propretymanager.bean.response.Response_GetPaymentRecord;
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

public class Activity_MyPaymentRecord extends Activity_Base {
	/*********************************Views*******************************/
	@Bind(R.id.headerView_myPaymentRecord)
	HeaderView headerView;

	@Bind(R.id.recyclerView_myPaymentRecord_record)
	XRecyclerView recyclerView_record;

	/**********************************Data*******************************/
	private List<PaymentRecord> list_record;
	/**
	 * The request offset is pageSize*(currentPage-1) with a 1-based page: page 1 asks from offset
	 * 0 and page 3 from offset 20, each for 10 rows.
	 */
	private int pageSize = 10;
	private int currentPage = 1;
	private Adapter_PaymentRecord adapter_record;
	/**********************************************************************
	 * System Method
	 * ****************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_payment_record);
		// Binding has to come before initHeaderView and the first request, since both use the
		// bound views; the first call passes isFirstTime true and forWhat 0 (a refresh of page 1).
		try {
			//绑定控件
			ButterKnife.bind(this);
			//初始化headerView
			initHeaderView();
			//请求
			sendRequest_getPaymentRecord(true, 0);
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
		}
	}

	private void initHeaderView() {
		headerView.setTitle(R.string.paymentRecord);
		headerView.setOnBackClickListener(new HeaderView.onClickListener() {
			@Override
			public void onClick() {
				//有网络连接则不响应后退按钮
				if (isConnecting()) return;
				//判断是否短时间内连续点击
				if (CommonMethod.isFastDoubleClick()) return;

				Activity_MyPaymentRecord.this.finish();
			}
		});
	}
	//forWhat: 0为刷新，1为加载更多
	private void sendRequest_getPaymentRecord(final boolean isFirstTime, final int forWhat) {
		// A call made while a request is in flight returns at once, so only one request runs at a
		// time.
		if (isConnecting()) return;
		// Without a network connection, the snackbar is shown and the indicator for forWhat is
		// stopped before currentPage has been touched, so nothing needs rolling back.
		if (!NetworkUtils.isConnected(this)) {
			CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myPaymentRecord_snackBarSpace);
			loadDataComplete(forWhat);
			return;
		}
		// Only the first load shows the progress dialog; refresh and load-more rely on the list's
		// own indicators.
		if (isFirstTime)
			//显示加载框
			showProgressBar(getResources().getString(R.string.gettingInfo));

		// This changes currentPage before the request is sent; a failed load-more steps it back,
		// so a retry asks for the same page.
		if (forWhat == 0)
			currentPage = 1;
		else
			currentPage++;
		setConnecting(true);

		// The company id comes from the chosen company and the phone number from the current user.
		// On the first call, currentPage is 1, so this asks for offset 0 and count 10.
		RequestServerCreator.getInstance().getServerRequester().getPaymentRecord(getApplicationMine().getChosenCompany().getCompanyId(), getApplicationMine().getCurrentUser().getMobilePhone(), pageSize * (currentPage - 1), pageSize).enqueue(new retrofit2.Callback<Response_GetPaymentRecord>() {
			@Override
			public void onResponse(Call<Response_GetPaymentRecord> call, Response<Response_GetPaymentRecord> response) {
				dealWith_getPaymentRecordBack(isFirstTime, forWhat, response);
			}

			@Override
			public void onFailure(Call<Response_GetPaymentRecord> call, Throwable t) {
				//隐藏加载框
				hideProgressBar();
				setConnecting(false);
				if (forWhat == 1) currentPage--;
				loadDataComplete(forWhat);
				//提示无法连接服务器
				CommonMethod.showSnackBar_noServiceWork(Activity_MyPaymentRecord.this, R.id.coordinatorLayout_myPaymentRecord_snackBarSpace, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The retry reuses the same forWhat; the page was stepped back, so a
						// retried load-more asks for the same page.
						sendRequest_getPaymentRecord(isFirstTime, forWhat);
					}
				});
			}
		});

	}

	private void dealWith_getPaymentRecordBack(final boolean isFirstTime, final int forWhat, Response<Response_GetPaymentRecord> response) {
		//隐藏加载框
		hideProgressBar();
		setConnecting(false);
		//处理返回结果
		if (response == null || !response.isSuccessful()) {
			if (forWhat == 1) currentPage--;
			//提示无法连接服务器
			CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_myPaymentRecord_snackBarSpace, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					sendRequest_getPaymentRecord(isFirstTime, forWhat);
				}
			});
		} else {
			// isSuccess is the server's own flag inside a 2xx reply; when it is false, the user
			// gets the get-info-failed snackbar without a retry action.
			if (response.body() != null && response.body().isSuccess()) {
				if (list_record == null)
					list_record = new ArrayList<PaymentRecord>();
				// A refresh clears before appending, so page 1 replaces what was shown; a
				// load-more appends. For example, 10 rows plus a load-more returning 4 leaves 14.
				if (forWhat == 0)
					list_record.clear();
				list_record.addAll(response.body().getData());
				// Emptiness is tested on the merged list, so an empty load-more page after earlier
				// rows does not stop here; it reaches loadDataComplete and keeps the old rows.
				if (CheckEmptyUtils.isEmpty(list_record)) {
					//列表为空,结束刷新或加载状态
					loadDataComplete(forWhat);
					return;
				}
				// The first non-empty load builds the list and returns before loadDataComplete, so
				// a brand-new adapter is not notified twice. A later refresh also lands here if
				// every earlier load was empty and adapter_record is still null.
				if (isFirstTime || adapter_record == null) {
					//初始化RecyclerView
					initRecyclerView();
					return;
				}

			} else {
				// The body reported failure, so a load-more page is stepped back just as on a
				// network failure.
				if (forWhat == 1) currentPage--;
				CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_myPaymentRecord_snackBarSpace);
			}
		}
		// This is reached after any failure, or after merging into an existing adapter: the
		// adapter sees the changed list and the matching indicator stops.
		loadDataComplete(forWhat);

	}
	private void initRecyclerView() {
		//布局管理器
		recyclerView_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		//添加动画
		recyclerView_record.setItemAnimator(new DefaultItemAnimator());
		//设置固定大小
		recyclerView_record.setHasFixedSize(true);
		//设置适配器
		adapter_record = new Adapter_PaymentRecord(this, list_record);
		adapter_record.setItemClickListener(new OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, final int position) {
				// Row taps are ignored while a request is running.
				if (isConnecting()) return;
				//判断是否短时间内连续点击
				if (CommonMethod.isFastDoubleClick()) return;

				IntentUtil.startActivityWithOperation(Activity_MyPaymentRecord.this, Activity_PaymentRecordDetail.class, new IntentUtil.IntentOperation() {
					@Override
					public void operate(Intent intent) {
						// The record at the tapped position is serialized with Gson and passed
						// under the extra key "record".
						intent.putExtra("record", (new Gson()).toJson(list_record.get(position)));
					}
				});
			}
		});
		recyclerView_record.setAdapter(adapter_record);
		//下拉刷新箭头图标
		recyclerView_record.setArrowImageView(R.drawable.arrow_drop);
		//下拉刷新风格
		recyclerView_record.setRefreshProgressStyle(25);
		//上拉加载风格
		recyclerView_record.setLaodingMoreProgressStyle(25);
		//刷新监听
		recyclerView_record.setLoadingListener(new XRecyclerView.LoadingListener() {
			// Pull-down reloads page 1 and pull-up asks for the next page; neither shows the
			// progress dialog.
			@Override
			public void onRefresh() {
				sendRequest_getPaymentRecord(false, 0);
			}

			@Override
			public void onLoadMore() {
				sendRequest_getPaymentRecord(false, 1);
			}
		});

	}

	/**
	 * forWhat 0 ends the pull-to-refresh state and 1 ends the load-more state; any other value
	 * only notifies the adapter. The null check covers loads that finish before initRecyclerView
	 * has run.
	 */
	private void loadDataComplete(int forWhat) {
		if (adapter_record != null)
			adapter_record.notifyDataSetChanged();
		if (forWhat == 0)
			recyclerView_record.refreshComplete();
		else if (forWhat == 1)
			recyclerView_record.loadMoreComplete();
	}
}
