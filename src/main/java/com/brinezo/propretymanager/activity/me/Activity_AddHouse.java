/*
 * Lets a signed-in user register a house by picking, in order, a company, a community, a building
 * and a room, each from a bottom sheet list loaded from the server, and then saving that room for
 * the current user. Each pick stores an id in one of four string fields and resets every lower
 * level and its label, so a lower choice can never outlive a change above it. Each network call
 * sets the connecting flag and a progress bar first, and each of its callback paths clears both.
 * The click handlers return early while the flag is set. After a successful save an event is
 * posted, and if the screen was opened with a nonzero "init" extra it reloads the user's bound
 * companies and moves on to the main screen.
 */
package com.brinezo.propretymanager.activity.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.activity.Activity_Main;
import com.brinezo.propretymanager.adapter.Adapter_ChooseBuilding;
import com.brinezo.propretymanager.adapter.Adapter_ChooseCommunity;
import com.brinezo.propretymanager.adapter.Adapter_ChooseCompany_AddHouse;
import com.brinezo.propretymanager.adapter.Adapter_ChooseRoom_AddHouse;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.AllCompanyInfo;
import com.brinezo.propretymanager.bean.AllRoomInfo;
import com.brinezo.propretymanager.bean.BuildingInfo;
import com.brinezo.propretymanager.bean.CommunityInfo;
import com.brinezo.propretymanager.bean.CompanyInfo;
import com.brinezo.propretymanager.bean.event.AfterSaveNewHouse;
import com.brinezo.propretymanager.bean.response.Response_Base_NoData;
import com.brinezo.propretymanager.bean.response.Response_GetAllCompany;
import com.brinezo.propretymanager.bean.response.Response_GetAllRoomInfo;
import com.brinezo.propretymanager.bean.response.Response_GetBuildingInfo;
import com.brinezo.propretymanager.bean.response.Response_GetCommunity;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_AddHouse extends Activity_Base
{

	// data
	private String company;
	/**
	 * Together with company, these hold the id picked at each level. Null or empty means not
	 * chosen yet. checkBeforeSave and the show-dialog methods test them with
	 * CheckEmptyUtils.isEmpty.
	 */
	private String community;
	private String building;
	private String room;

	/**
	 * Server data behind each sheet. The company list is fetched once and then reused for later
	 * openings. The other three are fetched again every time their sheet opens, because their
	 * requests take the ids chosen above them.
	 */
	private List<AllCompanyInfo> list_company;
	private List<CommunityInfo> list_community;
	private List<BuildingInfo> list_building;
	private List<AllRoomInfo> list_room;

	/**
	 * The company adapter is created on the first company sheet and reused after that. The other
	 * three adapters are rebuilt each time their sheet is shown.
	 */
	private Adapter_ChooseCompany_AddHouse adapter_chooseCompany;
	private Adapter_ChooseCommunity adapter_chooseCommunity;
	private Adapter_ChooseBuilding adapter_chooseBuilding;
	private Adapter_ChooseRoom_AddHouse adapter_chooseRoom;

	/**
	 * Each field holds the sheet most recently shown for its level. A new dialog is created on
	 * every opening, and the item click listener dismisses whatever this field refers to at the
	 * time of the pick.
	 */
	private BottomSheetDialog dialog_chooseCompany;
	private BottomSheetDialog dialog_chooseCommunity;
	private BottomSheetDialog dialog_chooseBuilding;
	private BottomSheetDialog dialog_chooseRoom;

	/**
	 * Created lazily by whichever sheet opens first, then shared by all four sheets.
	 */
	private LayoutInflater inflater;

	/**
	 * Read from the launching intent's "init" extra, which defaults to 0. Any nonzero value makes
	 * a confirmed successful save reload the bound companies and switch to the main screen.
	 */
	private int init = 0;

	// view
	@Bind(R.id.headerView_addHouse)
	HeaderView headerView;

	/**
	 * Each label shows its level's chosen name, or its choose prompt while that level is unset or
	 * has just been reset by a pick above it.
	 */
	@Bind(R.id.textView_addHouse_company)
	TextView textView_company;
	@Bind(R.id.textView_addHouse_community)
	TextView textView_community;
	@Bind(R.id.textView_addHouse_building)
	TextView textView_building;
	@Bind(R.id.textView_addHouse_room)
	TextView textView_room;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because binding looks the views up in
		// the inflated content.
		setContentView(R.layout.activity_add_house);
		// If binding, header setup or reading the extra throws, the stack trace is printed and the
		// activity finishes instead of staying open half initialised.
		try
		{
			ButterKnife.bind(this);
			initHeaderView();
			init = getIntent().getIntExtra("init", 0);
		} catch (Exception e)
		{
			e.printStackTrace();
			finish();
		}
	}

	@OnClick(R.id.relativeLayout_addHouse_chooseCompany)
	void onLayout_chooseCompanyClicked(View v)
	{
		// Taps are ignored while a request is in flight, so these buttons start at most one
		// request at a time. Rapid repeat taps are dropped next.
		if (isConnecting())
			return;
		if (CommonMethod.isFastDoubleClick())
			return;
		// The company sheet handles its own loading: it fetches from the server only when no
		// cached list exists yet.
		showDialog_chooseCompany();
	}

	@OnClick(R.id.relativeLayout_addHouse_chooseCommunity)
	void onLayout_chooseCommunityClicked(View v)
	{
		if (isConnecting())
			return;
		if (CommonMethod.isFastDoubleClick())
			return;
		// Community, building and room each go through a method that first checks the levels above
		// them.
		showDialog_chooseCommunity();
	}

	@OnClick(R.id.relativeLayout_addHouse_chooseBuilding)
	void onLayout_chooseBuildingClicked(View v)
	{
		if (isConnecting())
			return;
		if (CommonMethod.isFastDoubleClick())
			return;
		showDialog_chooseBuilding();
	}

	@OnClick(R.id.relativeLayout_addHouse_chooseRoom)
	void onLayout_chooseRoomClicked(View v)
	{
		if (isConnecting())
			return;
		if (CommonMethod.isFastDoubleClick())
			return;
		showDialog_chooseRoom();
	}

	@OnClick(R.id.button_addHouse_save)
	void onButton_saveHouseClicked(View v)
	{
		if (isConnecting())
			return;
		if (CommonMethod.isFastDoubleClick())
			return;
		// checkBeforeSave shows its own message for the first missing level, so this handler only
		// needs to stop.
		if (!checkBeforeSave())
			return;
		sendRequest_saveHouse();
	}

	/**
	 * 初始化标题栏
	 */
	private void initHeaderView()
	{
		// 设置title
		headerView.setTitle(R.string.addHouse);

		// 设置返回键点击事件
		headerView.setOnBackClickListener(new HeaderView.onClickListener()
		{
			@Override
			public void onClick()
			{
				// Back is also blocked while a request runs, so the screen stays open until the
				// pending callback has hidden the progress bar.
				if (Activity_AddHouse.this.isConnecting())
					return;
				if (CommonMethod.isFastDoubleClick())
					return;
				finish();
			}
		});
	}

	/**
	 * 保存前的检测
	 * 
	 * @return 是否通过检测
	 */
	private boolean checkBeforeSave()
	{
		// Levels are checked top-down and only the first missing one is reported. For example,
		// with a company set and community empty, pleaseChooseCommunity is shown and false is
		// returned without looking at building or room.
		if (CheckEmptyUtils.isEmpty(company))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseCompany, Snackbar.LENGTH_SHORT);
			return false;
		} else if (CheckEmptyUtils.isEmpty(community))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseCommunity, Snackbar.LENGTH_SHORT);
			return false;
		} else if (CheckEmptyUtils.isEmpty(building))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseBuilding, Snackbar.LENGTH_SHORT);
			return false;
		} else if (CheckEmptyUtils.isEmpty(room))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseRoom2, Snackbar.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/**
	 * 显示选择公司的对话框
	 */
	private void showDialog_chooseCompany()
	{
		// 如果已经存在可供选择的公司数据，则显示对话框
		// 如果不存在，则发送请求，从服务器获取数据
		if (CheckEmptyUtils.isEmpty(this.list_company))
			sendRequest_getAllCompanyInfo();
		else
		{
			// This branch is reached only with a non-empty cached list.
			// sendRequest_getAllCompanyInfo stores its result and then calls this method again,
			// which lands here.
			if (inflater == null)
				inflater = LayoutInflater.from(this);

			// 利用布局填充器将包含了对话框显示内容的布局文件转换成view对象
			View contentView = inflater
					.inflate(R.layout.layout_content_bottom_sheet_choose, null);
			// 标题
			TextView title = (TextView) contentView
					.findViewById(R.id.textView_content_bottomSheet_title);
			title.setText(getResources().getString(R.string.chooseCompany));
			// RecyclerView
			RecyclerView recyclerView = (RecyclerView) contentView
					.findViewById(R.id.recyclerView_content_bottomSheet_content);
			// 设置布局管理器
			recyclerView.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.VERTICAL, false));
			// 设置动画效果
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setHasFixedSize(true);
			// The adapter and its listener are built only on the first opening. Later openings
			// reuse them, bound to the list reference held at that time.
			if (adapter_chooseCompany == null)
			{
				// 创建adapter
				adapter_chooseCompany = new Adapter_ChooseCompany_AddHouse(
						this, this.list_company);
				// 添加点击事件监听
				adapter_chooseCompany
						.setOnItemClickListener(new OnRecyclerViewItemClickListener()
						{
							@Override
							public void onItemClick(View view, int position)
							{
								// 记录选择的数据
								company = list_company.get(position).getId();
								// Picking a company clears community, building and room and
								// restores their prompts, so a lower choice made under the
								// previous company cannot be saved with the new one.
								community = "";
								building = "";
								room = "";
								textView_community
										.setText(R.string.chooseCommunity);
								textView_building
										.setText(R.string.chooseBuilding);
								textView_room.setText(R.string.chooseRoom);
								// The label takes its name from the same list position whose id
								// was stored above.
								textView_company.setText(list_company.get(
										position).getName());
								// 隐藏对话框
								dialog_chooseCompany.dismiss();
							}
						});
			}
			// 为RecyclerView设置adapter
			recyclerView.setAdapter(adapter_chooseCompany);
			// 显示对话框
			this.dialog_chooseCompany = new BottomSheetDialog(this);
			// A fresh dialog is assigned to the field before show, so the listener's dismiss call
			// closes the sheet that is currently visible.
			this.dialog_chooseCompany.setContentView(contentView);
			this.dialog_chooseCompany.show();
		}
	}

	/**
	 * 显示选择小区(楼盘)的对话框
	 */
	private void showDialog_chooseCommunity()
	{
		// 检查公司是否已经选择了
		if (CheckEmptyUtils.isEmpty(company))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseCompany, Snackbar.LENGTH_SHORT);
			return;
		}

		// Unlike the company sheet, the community list is never cached. The sheet is opened from
		// the request callback, through showDialog_chooseCommunity_step2.
		sendRequest_getCommunityInfo();
	}

	/**
	 * 显示选择小区(楼盘)的对话框 第二步
	 */
	private void showDialog_chooseCommunity_step2()
	{
		// Called only after list_community has been filled with a non-empty server result.
		if (inflater == null)
			inflater = LayoutInflater.from(this);

		// 利用布局填充器将包含了对话框显示内容的布局文件转换成view对象
		View contentView = inflater.inflate(
				R.layout.layout_content_bottom_sheet_choose, null);
		// 标题
		TextView title = (TextView) contentView
				.findViewById(R.id.textView_content_bottomSheet_title);
		title.setText(getResources().getString(R.string.chooseCommunity));
		// RecyclerView
		RecyclerView recyclerView = (RecyclerView) contentView
				.findViewById(R.id.recyclerView_content_bottomSheet_content);
		// 设置布局管理器
		recyclerView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		// 设置动画效果
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);
		// 创建adapter
		adapter_chooseCommunity = new Adapter_ChooseCommunity(this,
				this.list_community);
		// 添加点击事件监听
		adapter_chooseCommunity
				.setOnItemClickListener(new OnRecyclerViewItemClickListener()
				{
					@Override
					public void onItemClick(View view, int position)
					{
						// 记录选择的数据
						community = list_community.get(position)
								.getCommunityId();
						// Picking a community resets only the levels below it. The company and its
						// label stay as they are.
						building = "";
						room = "";
						textView_building.setText(R.string.chooseBuilding);
						textView_room.setText(R.string.chooseRoom);
						textView_community.setText(list_community.get(position)
								.getCommunityName());
						// 隐藏对话框
						dialog_chooseCommunity.dismiss();
					}
				});
		// 为RecyclerView设置adapter
		recyclerView.setAdapter(adapter_chooseCommunity);
		// 显示对话框
		this.dialog_chooseCommunity = new BottomSheetDialog(this);
		// The sheet is built fresh each time, together with a new adapter over the latest
		// list_community.
		this.dialog_chooseCommunity.setContentView(contentView);
		this.dialog_chooseCommunity.show();
	}

	/**
	 * 显示选择楼栋的对话框
	 */
	private void showDialog_chooseBuilding()
	{
		// 检查公司是否已经选择了
		if (CheckEmptyUtils.isEmpty(company))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseCompany, Snackbar.LENGTH_SHORT);
			return;
		}

		// 检查小区是否已经选择了
		if (CheckEmptyUtils.isEmpty(community))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseCommunity, Snackbar.LENGTH_SHORT);
			return;
		}

		// Both the company and the community must be set before the building list is requested,
		// since the request uses both ids.
		sendRequest_getBuildingInfo();
	}

	/**
	 * 显示选择楼栋的对话框 第二步
	 */
	private void showDialog_chooseBuilding_step2()
	{
		// Called only after list_building has been filled with a non-empty server result.
		if (inflater == null)
			inflater = LayoutInflater.from(this);

		// 利用布局填充器将包含了对话框显示内容的布局文件转换成view对象
		View contentView = inflater.inflate(
				R.layout.layout_content_bottom_sheet_choose, null);
		// 标题
		TextView title = (TextView) contentView
				.findViewById(R.id.textView_content_bottomSheet_title);
		title.setText(getResources().getString(R.string.chooseBuilding));
		// RecyclerView
		RecyclerView recyclerView = (RecyclerView) contentView
				.findViewById(R.id.recyclerView_content_bottomSheet_content);
		// 设置布局管理器
		recyclerView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		// 设置动画效果
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);
		// 创建adapter
		adapter_chooseBuilding = new Adapter_ChooseBuilding(this,
				this.list_building);
		// 添加点击事件监听
		adapter_chooseBuilding
				.setOnItemClickListener(new OnRecyclerViewItemClickListener()
				{
					@Override
					public void onItemClick(View view, int position)
					{
						// 记录选择的数据
						building = list_building.get(position).getId();
						// A new building invalidates only the room. The company and community
						// remain.
						room = "";
						textView_room.setText(R.string.chooseRoom);
						textView_building.setText(list_building.get(position)
								.getBuildingname());
						// 隐藏对话框
						dialog_chooseBuilding.dismiss();
					}
				});
		// 为RecyclerView设置adapter
		recyclerView.setAdapter(adapter_chooseBuilding);
		// 显示对话框
		this.dialog_chooseBuilding = new BottomSheetDialog(this);
		// As with the other sheets, the field now points to this dialog, so the next pick
		// dismisses it.
		this.dialog_chooseBuilding.setContentView(contentView);
		this.dialog_chooseBuilding.show();
	}

	/**
	 * 显示选择房间的对话框
	 */
	private void showDialog_chooseRoom()
	{
		// 检查公司是否已经选择了
		if (CheckEmptyUtils.isEmpty(company))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseCompany, Snackbar.LENGTH_SHORT);
			return;
		}

		// 检查小区是否已经选择了
		if (CheckEmptyUtils.isEmpty(community))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseCommunity, Snackbar.LENGTH_SHORT);
			return;
		}

		// 检查楼栋是否已经选择了
		if (CheckEmptyUtils.isEmpty(building))
		{
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_addHouse,
					R.string.pleaseChooseBuilding, Snackbar.LENGTH_SHORT);
			return;
		}

		// All three upper ids must be present, because the room request sends company, community
		// and building.
		sendRequest_getRoomInfo();
	}

	/**
	 * 显示选择房间的对话框 第二步
	 */
	private void showDialog_chooseRoom_step2()
	{
		// Called only after list_room has been filled with a non-empty server result.
		if (inflater == null)
			inflater = LayoutInflater.from(this);

		// 利用布局填充器将包含了对话框显示内容的布局文件转换成view对象
		View contentView = inflater.inflate(
				R.layout.layout_content_bottom_sheet_choose, null);
		// 标题
		TextView title = (TextView) contentView
				.findViewById(R.id.textView_content_bottomSheet_title);
		title.setText(getResources().getString(R.string.chooseRoom));
		// RecyclerView
		RecyclerView recyclerView = (RecyclerView) contentView
				.findViewById(R.id.recyclerView_content_bottomSheet_content);
		// 设置布局管理器
		recyclerView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		// 设置动画效果
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);
		// 创建adapter
		adapter_chooseRoom = new Adapter_ChooseRoom_AddHouse(this, list_room);
		// 添加点击事件监听
		adapter_chooseRoom
				.setOnItemClickListener(new OnRecyclerViewItemClickListener()
				{
					@Override
					public void onItemClick(View view, int position)
					{
						// 记录选择的数据
						room = list_room.get(position).getId();
						// The label joins the unit, a fixed unit label followed by a space, and
						// the house number. For example, unit 3 and house number 502 give "3", the
						// label, a space, then "502".
						textView_room.setText(list_room.get(position).getUnit()
								+ "单元 " + list_room.get(position).getHousenum());
						// 隐藏对话框
						dialog_chooseRoom.dismiss();
					}
				});
		// 为RecyclerView设置adapter
		recyclerView.setAdapter(adapter_chooseRoom);
		// 显示对话框
		this.dialog_chooseRoom = new BottomSheetDialog(this);
		this.dialog_chooseRoom.setContentView(contentView);
		this.dialog_chooseRoom.show();
	}

	/**
	 * 发送请求，从服务器获取所有公司的数据
	 */
	private void sendRequest_getAllCompanyInfo()
	{
		// The network is checked before any state changes, so an offline tap leaves the connecting
		// flag and progress bar untouched.
		if (!NetworkUtils.isConnected(this))
		{
			CommonMethod.showSnackBar_noNetWork(this,
					R.id.coordinatorLayout_addHouse);
			return;
		}

		// The flag and progress bar are set before enqueue. Both onResponse and onFailure clear
		// them before doing anything else.
		setConnecting(true);
		showProgressBar(getResources().getString(R.string.gettingInfo));

		// 获取所有的公司
		Call<Response_GetAllCompany> call_getAllCompany = RequestServerCreator
				.getInstance().getServerRequester().getAllCompany();
		// 发送请求
		call_getAllCompany
				.enqueue(new Callback<Response_GetAllCompany>()
				{
					@Override
					public void onResponse(
							Call<Response_GetAllCompany> call,
							Response<Response_GetAllCompany> response)
					{
						// 隐藏dialog
						hideProgressBar();
						// 设置正在链接网络状态
						setConnecting(false);

						// isSuccessful covers only the HTTP status. The data list is then checked:
						// an empty list shows noData instead of opening an empty sheet.
						if (response != null && response.isSuccessful())
						{
							// 没有数据时提示，避免反复请求
							if (CheckEmptyUtils.isEmpty(response.body().getData()))
								CommonMethod.showSnackBar(
										Activity_AddHouse.this,
										R.id.coordinatorLayout_addHouse,
										R.string.noData, Snackbar.LENGTH_LONG);
							else
							{
								// The list is stored before showDialog_chooseCompany is called
								// again. That makes the call take its display branch instead of
								// sending another request.
								list_company = response.body().getData();
								showDialog_chooseCompany();
							}
						} else
						{
							// A failed HTTP status offers a retry action that runs the whole
							// request again, including the network check.
							CommonMethod
									.showSnackBar_noServiceWork(
											Activity_AddHouse.this,
											R.id.coordinatorLayout_addHouse,
											new View.OnClickListener()
											{
												@Override
												public void onClick(View v)
												{
													sendRequest_getAllCompanyInfo();
												}
											});
						}
					}

					@Override
					public void onFailure(Call<Response_GetAllCompany> call,
							Throwable e)
					{
						// 隐藏dialog
						hideProgressBar();
						// 设置正在链接网络状态
						setConnecting(false);

						// Transport failures, such as no route or a timeout, get the same retry
						// snackbar as a bad HTTP status.
						CommonMethod.showSnackBar_noServiceWork(
								Activity_AddHouse.this,
								R.id.coordinatorLayout_addHouse,
								new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										sendRequest_getAllCompanyInfo();
									}
								});
					}
				});
	}

	/**
	 * 发送请求，从服务器获取所选择公司对应的小区(楼盘)数据
	 */
	private void sendRequest_getCommunityInfo()
	{
		// 检测网络
		if (!NetworkUtils.isConnected(this))
		{
			CommonMethod.showSnackBar_noNetWork(this,
					R.id.coordinatorLayout_addHouse);
			return;
		}

		// The request carries the chosen company id along with a fixed second argument.
		setConnecting(true);
		showProgressBar(getResources().getString(R.string.gettingInfo));

		// 获取所选公司对应的小区
		Call<Response_GetCommunity> call_getCommunityInfo = RequestServerCreator
				.getInstance().getServerRequester()
				.getCommunity_addHouse(company, 0);
		// 发送请求
		call_getCommunityInfo
				.enqueue(new Callback<Response_GetCommunity>()
				{
					@Override
					public void onResponse(Call<Response_GetCommunity> call,
							Response<Response_GetCommunity> response)
					{
						// 隐藏dialog
						hideProgressBar();
						// 设置正在链接网络状态
						setConnecting(false);

						if (response != null && response.isSuccessful())
						{
							if (CheckEmptyUtils.isEmpty(response.body().getData()))
								CommonMethod.showSnackBar(
										Activity_AddHouse.this,
										R.id.coordinatorLayout_addHouse,
										R.string.noData, Snackbar.LENGTH_LONG);
							else
							{
								// Only a non-empty result replaces list_community and opens the
								// sheet. An empty result shows noData and keeps the current
								// selection.
								list_community = response.body().getData();
								showDialog_chooseCommunity_step2();
							}
						} else
						{
							CommonMethod
									.showSnackBar_noServiceWork(
											Activity_AddHouse.this,
											R.id.coordinatorLayout_addHouse,
											new View.OnClickListener()
											{
												@Override
												public void onClick(View v)
												{
													sendRequest_getCommunityInfo();
												}
											});
						}
					}

					@Override
					public void onFailure(Call<Response_GetCommunity> call,
							Throwable e)
					{
						// 隐藏dialog
						hideProgressBar();
						// 设置正在链接网络状态
						setConnecting(false);

						CommonMethod.showSnackBar_noServiceWork(
								Activity_AddHouse.this,
								R.id.coordinatorLayout_addHouse,
								new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										sendRequest_getCommunityInfo();
									}
								});
					}
				});
	}

	/**
	 * 发送请求，从服务器获取所选择小区对应的楼栋数据
	 */
	private void sendRequest_getBuildingInfo()
	{
		// 检测网络
		if (!NetworkUtils.isConnected(this))
		{
			CommonMethod.showSnackBar_noNetWork(this,
					R.id.coordinatorLayout_addHouse);
			return;
		}

		// The building request carries the chosen company and community ids along with a fixed
		// final argument.
		setConnecting(true);
		showProgressBar(getResources().getString(R.string.gettingInfo));

		// 获取所选小区对应的楼栋
		Call<Response_GetBuildingInfo> call_getBuildingInfo = RequestServerCreator
				.getInstance().getServerRequester()
				.getBuilding_addHouse(company, community, 1);
		// 发送请求
		call_getBuildingInfo
				.enqueue(new Callback<Response_GetBuildingInfo>()
				{
					@Override
					public void onResponse(
							Call<Response_GetBuildingInfo> call,
							Response<Response_GetBuildingInfo> response)
					{
						// 隐藏dialog
						hideProgressBar();
						// 设置正在链接网络状态
						setConnecting(false);

						if (response != null && response.isSuccessful())
						{
							if (CheckEmptyUtils.isEmpty(response.body().getData()))
								CommonMethod.showSnackBar(
										Activity_AddHouse.this,
										R.id.coordinatorLayout_addHouse,
										R.string.noData, Snackbar.LENGTH_LONG);
							else
							{
								// A non-empty result replaces any earlier building list before the
								// sheet is built from it.
								list_building = response.body().getData();
								showDialog_chooseBuilding_step2();
							}
						} else
						{
							CommonMethod
									.showSnackBar_noServiceWork(
											Activity_AddHouse.this,
											R.id.coordinatorLayout_addHouse,
											new View.OnClickListener()
											{
												@Override
												public void onClick(View v)
												{
													sendRequest_getBuildingInfo();
												}
											});
						}
					}

					@Override
					public void onFailure(Call<Response_GetBuildingInfo> call,
							Throwable e)
					{
						// 隐藏dialog
						hideProgressBar();
						// 设置正在链接网络状态
						setConnecting(false);

						CommonMethod.showSnackBar_noServiceWork(
								Activity_AddHouse.this,
								R.id.coordinatorLayout_addHouse,
								new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										sendRequest_getBuildingInfo();
									}
								});
					}
				});
	}

	/**
	 * 发送请求，从服务器获取所选择楼栋对应的房间数据
	 */
	private void sendRequest_getRoomInfo()
	{
		// 检测网络
		if (!NetworkUtils.isConnected(this))
		{
			CommonMethod.showSnackBar_noNetWork(this,
					R.id.coordinatorLayout_addHouse);
			return;
		}

		// The room request carries all three upper ids along with a fixed final argument.
		setConnecting(true);
		showProgressBar(getResources().getString(R.string.gettingInfo));

		// 获取所选楼栋对应的房间
		Call<Response_GetAllRoomInfo> call_getRoomInfo = RequestServerCreator
				.getInstance().getServerRequester()
				.getRoom_addHouse(company, community, building, 2);
		// 发送请求
		call_getRoomInfo
				.enqueue(new Callback<Response_GetAllRoomInfo>()
				{
					@Override
					public void onResponse(
							Call<Response_GetAllRoomInfo> call,
							Response<Response_GetAllRoomInfo> response)
					{
						// 隐藏dialog
						hideProgressBar();
						// 设置正在链接网络状态
						setConnecting(false);

						if (response != null && response.isSuccessful())
						{
							if (CheckEmptyUtils.isEmpty(response.body().getData()))
								CommonMethod.showSnackBar(
										Activity_AddHouse.this,
										R.id.coordinatorLayout_addHouse,
										R.string.noData, Snackbar.LENGTH_LONG);
							else
							{
								// A non-empty result replaces any earlier room list before the
								// sheet is built from it.
								list_room = response.body().getData();
								showDialog_chooseRoom_step2();
							}
						} else
						{
							CommonMethod.showSnackBar_noServiceWork(
									Activity_AddHouse.this,
									R.id.coordinatorLayout_addHouse,
									new View.OnClickListener()
									{
										@Override
										public void onClick(View v)
										{
											sendRequest_getRoomInfo();
										}
									});
						}
					}

					@Override
					public void onFailure(Call<Response_GetAllRoomInfo> call,
							Throwable e)
					{
						// 隐藏dialog
						hideProgressBar();
						// 设置正在链接网络状态
						setConnecting(false);

						CommonMethod.showSnackBar_noServiceWork(
								Activity_AddHouse.this,
								R.id.coordinatorLayout_addHouse,
								new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										sendRequest_getRoomInfo();
									}
								});
					}
				});
	}

	/**
	 * 发送请求到服务器，保存用户新添加的房屋信息
	 */
	private void sendRequest_saveHouse()
	{
		// 网络监测
		if (!NetworkUtils.isConnected(this))
		{
			CommonMethod.showSnackBar_noNetWork(this,
					R.id.coordinatorLayout_addHouse);
			return;
		}

		// 初始化状态
		setConnecting(true);
		// Saving uses its own progress message but the same connecting flag, so the choose rows
		// and back button are blocked until it finishes.
		showProgressBar(getResources().getString(R.string.savingHouse));

		// 获取请求接口对象
		Call<Response_Base_NoData> call_saveHouse = RequestServerCreator
				.getInstance().getServerRequester()
				.saveNewHouse(company, getApplicationMine().getCurrentUser()
						.getMobilePhone(), room, getApplicationMine()
						.getCurrentUser().getUserName());
		// 发送请求
		call_saveHouse.enqueue(new Callback<Response_Base_NoData>()
		{
			@Override
			public void onResponse(Call<Response_Base_NoData> call,
					Response<Response_Base_NoData> response)
			{
				// HTTP responses go to dealWith_saveHouseBack, which clears the state and then
				// decides between success, a server-side refusal and an HTTP error.
				dealWith_saveHouseBack(response);
			}

			@Override
			public void onFailure(Call<Response_Base_NoData> call,
					Throwable e)
			{
				// 隐藏dialog
				hideProgressBar();
				// 设置状态
				setConnecting(false);

				// On a transport failure the retry runs sendRequest_saveHouse again with the same
				// ids, which are still held in the fields.
				CommonMethod.showSnackBar_noServiceWork(
						Activity_AddHouse.this,
						R.id.coordinatorLayout_addHouse, new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								sendRequest_saveHouse();
							}
						});
			}
		});
	}

	/**
	 * 处理服务器返回保存房屋信息的结果
	 * 
	 * @param response
	 *            response
	 */
	private void dealWith_saveHouseBack(Response<Response_Base_NoData> response)
	{
		// 隐藏dialog
		hideProgressBar();
		// 设置状态
		setConnecting(false);

		// Cleanup comes first, so every outcome below starts with the progress bar hidden and the
		// flag cleared.
		if (response != null && response.isSuccessful())
		{
			// The body's success flag is an application-level result, separate from the HTTP
			// status. When it is false, the saveHouseFailed text is followed by the server's
			// message.
			if (response.body().isSuccess())
			{
				showAlertDialog(R.string.saveHouseSuccess,
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog,
									int which)
							{

								// The form is reset only after the user confirms the success
								// dialog, so the next house starts again from company selection.
								company = "";
								community = "";
								building = "";
								room = "";
								textView_company
										.setText(R.string.chooseCompany);
								textView_community
										.setText(R.string.chooseCommunity);
								textView_building
										.setText(R.string.chooseBuilding);
								textView_room.setText(R.string.chooseRoom);

								// The event goes out before the init check, so subscribers are
								// notified in both launch modes.
								EventBus.getDefault().post(
										new AfterSaveNewHouse());

								dialog.dismiss();

								// The connecting state is entered again here because
								// sendRequest_getBondCompany expects its caller to have done so.
								// Its offline branch undoes exactly this.
								if (init != 0)
								{
									// 刷新所绑定的公司信息
									setConnecting(true);
									showProgressBar(getResources().getString(
											R.string.gettingInfo));
									sendRequest_getBondCompany();
								}
							}
						});

			} else
			{
				CommonMethod
						.showSnackBar(
								Activity_AddHouse.this,
								R.id.coordinatorLayout_addHouse,
								getResources().getString(
										R.string.saveHouseFailed)
										+ response.body().getMessage(),
								Snackbar.LENGTH_LONG);
			}
		} else
		{
			CommonMethod.showSnackBar_noServiceWork(Activity_AddHouse.this,
					R.id.coordinatorLayout_addHouse, new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							sendRequest_saveHouse();
						}
					});
		}
	}
	
	/**
	 * 发送请求到服务器，获取用户所绑定的小区公司
	 */
	private void sendRequest_getBondCompany()
	{
		// Offline, the message is shown and the progress bar and flag set by the caller are
		// cleared, leaving the user on this screen.
		if (!NetworkUtils.isConnected(this))
		{
			CommonMethod.showSnackBar_noNetWork(Activity_AddHouse.this,
					R.id.coordinatorLayout_addHouse);
			// 调用前已进入连接状态，这里需要恢复
			hideProgressBar();
			setConnecting(false);
			return;
		}

		// The bound companies are looked up by the current user's mobile phone. The listener then
		// receives either an error code or a list.
		CommonRequest.getBondCompany(getApplicationMine().getCurrentUser().getMobilePhone(),
				new CommonRequest.GetBondCompanyListener()
				{
					@Override
					public void onError(int whichError)
					{
						// Any error code is handled the same way: getInfoFailed is shown and the
						// state is cleared.
						CommonMethod.showSnackBar(Activity_AddHouse.this,
								R.id.coordinatorLayout_addHouse,
								R.string.getInfoFailed,
								Snackbar.LENGTH_LONG);
						hideProgressBar();
						setConnecting(false);

					}

					@Override
					public void onResult(List<CompanyInfo> list)
					{
						// The application's bound-company list is replaced with whatever came
						// back, even an empty or null list, before the result is checked.
						getApplicationMine().setList_boundCompany(list);
						// With at least one bound company, the state is cleared, the main screen
						// is started and this activity finishes.
						if (!CheckEmptyUtils.isEmpty(list))
						{
							hideProgressBar();
							setConnecting(false);
							if (!CheckEmptyUtils.isEmpty(list))
							{
								// 启动主界面
								IntentUtil
										.startActivity(
												Activity_AddHouse.this,
												Activity_Main.class);
								finish();
							} else
							{
								CommonMethod
										.showSnackBar(
												Activity_AddHouse.this,
												R.id.coordinatorLayout_addHouse,
												R.string.getInfoFailed,
												Snackbar.LENGTH_LONG);
								hideProgressBar();
								setConnecting(false);
							}

						} else
						{
							// With no bound company, getInfoFailed is shown and the user stays on
							// this screen with the form already reset.
							CommonMethod.showSnackBar(Activity_AddHouse.this,
									R.id.coordinatorLayout_addHouse,
									R.string.getInfoFailed, Snackbar.LENGTH_LONG);
							hideProgressBar();
							setConnecting(false);
						}

					}
				});
	}
}
