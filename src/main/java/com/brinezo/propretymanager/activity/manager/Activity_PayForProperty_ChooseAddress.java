/*
 * Lists the rooms bound to the current user in the chosen company so one can be picked for a
 * property payment. onCreate binds views and calls sendRequest_getBindRoomInfo, which goes through
 * CommonRequest.getBindRoomInfo; its onResult stores the rooms and builds the RecyclerView, and
 * its onError offers a retry. Tapping a certified room opens Activity_PayForProperty_CostsList
 * with that room's id, while other rooms only get a snackbar.
 */
package com.brinezo.propretymanager.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Room_PayForProperty;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.RoomInfo;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.List;

/**
 * 缴费界面选择地址的界面
 */
public class Activity_PayForProperty_ChooseAddress extends Activity_Base{
    /**
     * Package-visible so the generated binder in this package can assign it.
     */
    @Bind(R.id.headerView_payForProperty_chooseAddress) 
    HeaderView headerView;
    @Bind(R.id.recyclerView_payForProperty_chooseAddress_addressList) 
    RecyclerView recyclerView_addressList;
    
    /**
     * Taken as is from the request result and read by the click handler by adapter position, so it
     * must stay the list the adapter was built with.
     */
    private List<RoomInfo> list_room;
    private Adapter_Room_PayForProperty adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_property_choose_address);
        
        // A failure while binding or starting the request closes the screen.
        try{
            ButterKnife.bind(this);
            initHeaderView();
            sendRequest_getBindRoomInfo();
        }catch(Exception ex){
            ex.printStackTrace();
            finish();
        }
    }

    //初始化头部
    private void initHeaderView() {
        headerView.setTitle(R.string.payment);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while the room request is running and on rapid repeat taps.
                if(isConnecting())
                    return;
                if(CommonMethod.isFastDoubleClick())
                    return;
                finish();
            }
        });
    }
    
    //向服务器请求数据
    private void sendRequest_getBindRoomInfo(){
        // Offline, only a snackbar is shown, with no retry action and without setting the
        // connecting flag.
        if(!NetworkUtils.isConnected(Activity_PayForProperty_ChooseAddress.this)){
            CommonMethod.showSnackBar_noNetWork(Activity_PayForProperty_ChooseAddress.this, R.id.coordinatorLayout_payForProperty_chooseAddress);
            return;
        }
        // Setting the connecting flag blocks back presses and row taps until a callback clears it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        
        CommonRequest.getBindRoomInfo(getApplicationMine().getChosenCompany().getCompanyId(), 
                getApplicationMine().getCurrentUser().getMobilePhone(), 
                new CommonRequest.GetRoomInfoListener() {
                    @Override
                    public void onError(int errorCode) {
                        //获取信息失败
                        hideProgressBar();
                        // errorCode is not inspected; every error gets the same snackbar, whose
                        // action re-runs the whole request.
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_PayForProperty_ChooseAddress.this, 
                                R.id.coordinatorLayout_payForProperty_chooseAddress, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_getBindRoomInfo();
                                    }
                                });
                    }

                    @Override
                    public void onResult(List<RoomInfo> list_roomInfo) {
                        hideProgressBar();
                        setConnecting(false);
                        // The returned list is stored as is, and initRecyclerView then wraps it in
                        // a new adapter and layout manager.
                        list_room = list_roomInfo;
                        initRecyclerView();
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView_addressList.setLayoutManager(new LinearLayoutManager(Activity_PayForProperty_ChooseAddress.this, OrientationHelper.VERTICAL, false));
        recyclerView_addressList.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that item changes do not alter its own size, so it can
        // skip relaying out the view itself.
        recyclerView_addressList.setHasFixedSize(true);
        adapter = new Adapter_Room_PayForProperty(Activity_PayForProperty_ChooseAddress.this, list_room);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            // Row taps share the back button's guards, so no costs screen opens while a request
            // runs or on a double tap.
            @Override
            public void onItemClick(View view, final int position) {
                //进默认的费用列表
                if(isConnecting())
                    return;
                if(CommonMethod.isFastDoubleClick())
                    return;
                // Only the exact certified label, compared case-insensitively, counts as
                // certified; an empty or any other value takes the not-certified branch.
                if(!CheckEmptyUtils.isEmpty(list_room.get(position).getIsCertified())
                        && "已认证".equalsIgnoreCase(list_room.get(position).getIsCertified())){
                    IntentUtil.startActivityWithOperation(Activity_PayForProperty_ChooseAddress.this,
                            Activity_PayForProperty_CostsList.class, new IntentUtil.IntentOperation() {
                                @Override
                                public void operate(Intent intent) {
                                    // The costs screen receives the chosen room through the
                                    // "roomId" extra.
                                    intent.putExtra("roomId", list_room.get(position).getRoomId());
                                }
                            });
                }else{
                    //该房屋未认证
                    CommonMethod.showSnackBar(Activity_PayForProperty_ChooseAddress.this, 
                            R.id.coordinatorLayout_payForProperty_chooseAddress, R.string.theHouseNotCertificate, Toast.LENGTH_SHORT);
                }
            }
        });
        recyclerView_addressList.setAdapter(adapter);
    }
}
