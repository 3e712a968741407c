/*
 * Shows the current user's service records for the chosen company as a paged pull-to-refresh list
 * and opens a detail screen when a record is tapped. onCreate binds the views and starts the first
 * request. The Retrofit callback updates currentPage on success and hands the response to
 * dealWith_getRecordBack, which merges the data into list_record and builds the list on the first
 * successful non-empty load. The shared connecting flag makes back presses and item taps do
 * nothing while a request is running, and loadDataComplete refreshes the adapter and stops the
 * list's refresh or load-more indicator.
 */
package com.brinezo.propretymanager.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.View.OnClickListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.activity.manager.Activity_Service_Detail;
import com.brinezo.propretymanager.adapter.Adapter_MyService;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.ServiceRecord;
import com.brinezo.propretymanager.bean.response.Response_GetServiceRecord;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.common.RequestService;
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

public class Activity_MyService extends Activity_Base {

	@Bind(R.id.headerView_myService)
	HeaderView headerView;

	@Bind(R.id.recyclerView_myService_myServiceList)
	XRecyclerView recyclerView_record;

	/**
	 * Created on the first successful response. The adapter receives this same instance, so
	 * clearing or appending here changes what it shows after a notify.
	 */
	private List<ServiceRecord> list_record;

	private int pageSize = 10;
	/**
	 * The last page loaded successfully; load-more requests currentPage + 1.
	 */
	private int currentPage = 1;

	private Adapter_MyService adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_service);

		// An exception while binding, setting up the header or starting the first request closes
		// the screen.
		try {
			ButterKnife.bind(this);
			initHeaderView();
			sendRequest_getServiceRecordInfo(true, 0);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	private void initHeaderView() {
		headerView.setTitle(R.string.myService);
		headerView.setOnBackClickListener(new HeaderView.onClickListener() {
			@Override
			public void onClick() {
				// Back is ignored while a request is running and on a fast second tap.
				if (isConnecting()) {
					return;
				}
				if (CommonMethod.isFastDoubleClick()) {
					return;
				}

				finish();
			}
		});
	}

	/**
	 * 发送请求获取服务记录数据
	 *
	 * @param forWhat  0刷新数据 1加载更多
	 */
	private void sendRequest_getServiceRecordInfo(final boolean isFirstTime, final int forWhat) {
		// Without a network no request is sent and the connecting flag is left unchanged; only the
		// list indicator is stopped.
		if (!NetworkUtils.isConnected(Activity_MyService.this)) {
			loadDataComplete(forWhat);
			CommonMethod.showSnackBar_noNetWork(Activity_MyService.this, R.id.coordinatorLayout_myService);
			return;
		}
		setConnecting(true);

		if (isFirstTime) {
			// The progress dialog is shown only for the initial load, since pull gestures have
			// their own indicators.
			showProgressBar(getResources().getString(R.string.gettingInfo));
		}

		// forWhat 0 restarts from page 1. Any other value requests the next page. currentPage is
		// only changed once the request succeeds, so a failed load-more asks for the same page again.
		final int page;
		if (forWhat == 0) {
			page = 1;
		} else {
			page = currentPage + 1;
		}

		RequestService request = RequestServerCreator.getInstance().getServerRequester();
		// The offset is (page - 1) * pageSize, so page 1 starts at 0 and page 3 with size
		// 10 starts at 20.
		request.getServiceRecord(getApplicationMine().getChosenCompany().getCompanyId(), "list", "", getApplicationMine()
				.getCurrentUser().getMobilePhone(), (page - 1) * pageSize, pageSize)
				.enqueue(new Callback<Response_GetServiceRecord>() {
					@Override
					public void onResponse(Call<Response_GetServiceRecord> call,
							Response<Response_GetServiceRecord> response) {
						// Called whether or not a dialog was shown.
						hideProgressBar();
						setConnecting(false);
						if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
							currentPage = page;
						}
						dealWith_getRecordBack(response, isFirstTime, forWhat);
					}

					@Override
					public void onFailure(Call<Response_GetServiceRecord> call, Throwable error) {
						hideProgressBar();
						setConnecting(false);
						loadDataComplete(forWhat);
						CommonMethod.showSnackBar_noServiceWork(Activity_MyService.this,
								R.id.coordinatorLayout_myService, new OnClickListener() {
									@Override
									public void onClick(View view) {
										// Retrying reuses the same forWhat, so a retried load-more
										// requests the same page again.
										sendRequest_getServiceRecordInfo(isFirstTime, forWhat);
									}
								});
					}
				});
	}

	private void dealWith_getRecordBack(Response<Response_GetServiceRecord> response, final boolean isFirstTime,
			final int forWhat) {
		if (response.isSuccessful()) {
			if (response.body() != null && response.body().isSuccess()) {
				if (list_record == null) {
					list_record = new ArrayList<ServiceRecord>();
				}
				// A refresh replaces the contents and load-more appends: 10 records on page 1 plus
				// 10 on page 2 gives 20.
				if (forWhat == 0) {
					list_record.clear();
				}
				list_record.addAll(response.body().getData());
				// An empty result on the first load returns before initRecyclerView, so no adapter
				// or loading listener is set up yet.
				if (CheckEmptyUtils.isEmpty(list_record)) {
					loadDataComplete(forWhat);
					return;
				}
				// The first successful non-empty load builds the list and returns without reaching
				// loadDataComplete.
				if (isFirstTime) {
					initRecyclerView();
					return;
				}
			}else{
				// A missing body or a body that reports failure shows a message with no retry
				// action.
				CommonMethod.showSnackBar_getInfoFailed(Activity_MyService.this, R.id.coordinatorLayout_myService);
			}
		} else {
			// An HTTP error offers a retry with the same isFirstTime and forWhat.
			CommonMethod.showSnackBar_noServiceWork(Activity_MyService.this, R.id.coordinatorLayout_myService,
					new OnClickListener() {
						@Override
						public void onClick(View view) {
							sendRequest_getServiceRecordInfo(isFirstTime, forWhat);
						}
					});
		}
		// Reached after error responses and after successful loads that are not the first.
		loadDataComplete(forWhat);
	}

	private void initRecyclerView() {
		recyclerView_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView_record.setHasFixedSize(true);
		recyclerView_record.setItemAnimator(new DefaultItemAnimator());
		// Item positions index directly into list_record.
		adapter = new Adapter_MyService(Activity_MyService.this, list_record);
		adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, final int position) {
				if (isConnecting()) {
					return;
				}
				if (CommonMethod.isFastDoubleClick()) {
					return;
				}

				IntentUtil.startActivityWithOperation(Activity_MyService.this, Activity_Service_Detail.class,
						new IntentUtil.IntentOperation() {
							@Override
							public void operate(Intent intent) {
								// The detail screen receives the record's id and service number.
								intent.putExtra("serviceId", list_record.get(position).getId());
								intent.putExtra("serviceNum", list_record.get(position).getServiceNum());
							}
						});
			}
		});
		recyclerView_record.setAdapter(adapter);

		recyclerView_record.setArrowImageView(R.drawable.arrow_drop);
		recyclerView_record.setRefreshProgressStyle(25);
		recyclerView_record.setLaodingMoreProgressStyle(25);
		recyclerView_record.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// A refresh uses forWhat 0, which requests page 1 and replaces the list; load-more
				// uses 1, which requests the page after currentPage.
				sendRequest_getServiceRecordInfo(false, 0);
			}

			@Override
			public void onLoadMore() {
				sendRequest_getServiceRecordInfo(false, 1);
			}
		});
	}

	/**
	 * Before the list is built the adapter is null, so only the indicator is stopped.
	 */
	private void loadDataComplete(int forWhat) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (forWhat == 0) {
			recyclerView_record.refreshComplete();
		} else if (forWhat == 1) {
			recyclerView_record.loadMoreComplete();
		}
	}
}
