/*
 * Lists the rooms bound to the current user in the chosen company and lets the user add or remove
 * one. onCreate registers for EventBus events, binds views and loads the list through
 * CommonRequest.getBindRoomInfo; each result rebuilds the RecyclerView adapter. Choosing
 * swipe-menu item 1 asks for confirmation, then deleteBoundHouse is called with the company id,
 * the user's mobile phone and the room id, and a successful delete reloads the list. An
 * AfterSaveNewHouse event, received on the main thread, also reloads it. The connecting flag makes
 * the buttons do nothing while a request runs.
 */
package com.brinezo.propretymanager.activity.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_BoundRoom;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemSwipeMenuClickListener;
import com.brinezo.propretymanager.bean.RoomInfo;
import com.brinezo.propretymanager.bean.event.AfterSaveNewHouse;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.customerview.UIAlertView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的房屋
 */
public class Activity_MyHouse extends Activity_Base {

    @Bind(R.id.headerView_myHouse)
    HeaderView headerView;

    @Bind(R.id.recyclerView_myHouse_houseList)
    RecyclerView recyclerView_houseList;

    /**
     * Replaced on each load; the adapter and the delete handler both index into it by row
     * position.
     */
    private List<RoomInfo> list_room;
    private Adapter_BoundRoom adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_house);
        try {
            // Registering here makes onEventMainThread receive AfterSaveNewHouse posts for as long
            // as this activity stays registered.
            EventBus.getDefault().register(this);
            ButterKnife.bind(this);
            initHeaderView();
            sendRequest_getRoomInfo();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    private void initHeaderView() {
        headerView.setTitle(R.string.myHouse);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        // Opens Activity_AddHouse; this list is reloaded when an AfterSaveNewHouse event arrives.
        headerView.setOnOperationTextClickListener(R.string.addHouse, new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                IntentUtil.startActivity(Activity_MyHouse.this, Activity_AddHouse.class);
            }
        });
    }

    //获取绑定房间信息列表
    private void sendRequest_getRoomInfo() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myHouse);
            return;
        }
        // Set before the request and cleared in both listener callbacks, so back, add and
        // swipe-menu taps are ignored meanwhile.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Rooms are looked up by the chosen company's id and the current user's mobile phone, not
        // by user id.
        CommonRequest.getBindRoomInfo(getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getMobilePhone(), new CommonRequest.GetRoomInfoListener() {
                    @Override
                    public void onError(int errorCode) {
                        hideProgressBar();
                        setConnecting(false);
                        // A failed load leaves any earlier list and adapter on screen and shows a
                        // fetch-failed snackbar with no retry action.
                        CommonMethod.showSnackBar_getInfoFailed(Activity_MyHouse.this, R.id.coordinatorLayout_myHouse);
                    }

                    @Override
                    public void onResult(List<RoomInfo> list) {
                        hideProgressBar();
                        setConnecting(false);
                        // The list is stored before initRecyclerView, which hands it to a new
                        // adapter.
                        list_room = list;
                        initRecyclerView();
                    }
                });
    }

    private void initRecyclerView() {
        // The old adapter is told to refresh, then a new adapter holding the new list is set
        // below, so after each load the old one is discarded.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Layout manager, animator and fixed size are set again on every load; setHasFixedSize
        // tells RecyclerView that item changes don't alter its own size.
        recyclerView_houseList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_houseList.setItemAnimator(new DefaultItemAnimator());
        recyclerView_houseList.setHasFixedSize(true);
        adapter = new Adapter_BoundRoom(this, list_room);
        adapter.setSwipeMenuClickListener(new OnRecyclerViewItemSwipeMenuClickListener() {
            @Override
            public void onItemClick(View itemLayout, int menuPosition, int position) {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                // Only menu position 1 acts; other positions are ignored. The room id is read from
                // list_room at the row position, which matches because the adapter was built on
                // this same list.
                if (menuPosition == 1) {
                    // 删除此房屋的绑定信息
                    showAlertView_deleteHouse(list_room.get(position).getRoomId());
                }
            }
        });
        recyclerView_houseList.setAdapter(adapter);
    }

    private void showAlertView_deleteHouse(final String houseId) {
        UIAlertView.Builder builder = new UIAlertView.Builder(this);
        // The room id is captured by the dialog, so OK deletes the room that was swiped even if
        // the list reloads before it is tapped.
        builder.setMessage(R.string.deleteHouseSure)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                dialog.dismiss();
                                sendRequest_deleteHouse(houseId);
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();
    }

    /**
     * Same network check and flag handling as the load; houseId is final so the retry action can
     * resend it.
     */
    private void sendRequest_deleteHouse(final String houseId) {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myHouse);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.deleting));
        // Goes straight through the server requester with the company id, mobile phone and room
        // id, not through CommonRequest like the load.
        RequestServerCreator.getInstance().getServerRequester().deleteBoundHouse
                (getApplicationMine().getChosenCompany().getCompanyId(), getApplicationMine().getCurrentUser().getMobilePhone(),
                        houseId).enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                // All reply handling, including hiding the progress bar and clearing the flag, is
                // in dealWith_deleteHouseBack.
                dealWith_deleteHouseBack(houseId, response);

            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                // Transport failures offer a retry that calls this method again with the same
                // houseId.
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_MyHouse.this, R.id.coordinatorLayout_myHouse, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_deleteHouse(houseId);
                    }
                });
            }
        });
    }

    private void dealWith_deleteHouseBack(final String houseId, Response<Response_Base> response) {
        hideProgressBar();
        setConnecting(false);
        // A non-2xx HTTP reply is handled like a transport failure and offers the same retry.
        if (response == null || !response.isSuccessful()) {
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_myHouse, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_deleteHouse(houseId);
                }
            });
            return;
        }

        // An HTTP success can still carry a refused delete; the body's isSuccess flag decides.
        if (response.body().isSuccess()) {
            // The reload starts a new request, which sets the connecting flag again right after it
            // was cleared above.
            sendRequest_getRoomInfo();
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_myHouse, R.string.deleteHouseSuccess, Snackbar.LENGTH_SHORT);
        } else {
            // The server's message is appended right after the local failure text with no
            // separator added, and no retry is offered.
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_myHouse, getResources().getString(R.string.deleteHouseFailed)
                    + response.body().getMessage(), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * EventBus calls this on the main thread because of its onEventMainThread name, so the reload
     * may touch views directly. Any non-null event triggers a reload, even while another request
     * is running.
     */
    public void onEventMainThread(AfterSaveNewHouse afterSaveNewHouse) {
        if (afterSaveNewHouse != null) {
            //添加了新房屋
            sendRequest_getRoomInfo();
        }
    }
}
