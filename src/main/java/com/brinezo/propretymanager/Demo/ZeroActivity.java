/*
 * Lists up to four of the user's certified rooms as tappable rows; tapping a row opens OneActivity
 * for that room. onCreate reads the "name" and "companyId" extras, hides the rows and requests the
 * rooms bound to the application's chosen company and current user. On success, rooms whose
 * certification status equals "已认证" are copied into list_room_2 in server order, and the first
 * four fill rows 1 to 4. The request uses the company held by Application_Mine, while the intent's
 * companyId is only passed on to OneActivity.
 */
package com.brinezo.propretymanager.Demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.RoomInfo;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ZeroActivity extends Activity_Base {
    @Bind(R.id.layout_1)
    LinearLayout layout_1;
    @Bind(R.id.layout_2)
    LinearLayout layout_2;
    @Bind(R.id.layout_3)
    LinearLayout layout_3;
    @Bind(R.id.layout_4)
    LinearLayout layout_4;
    @Bind(R.id.tex_1_1)
    TextView tex_1_1;
    @Bind(R.id.tex_1_2)
    TextView tex_1_2;
    @Bind(R.id.tex_1_3)
    TextView tex_1_3;
    @Bind(R.id.tex_1_4)
    TextView tex_1_4;

    @Bind(R.id.back)
    TextView back;

    /**
     * Taken from the "name" extra and passed on unchanged to OneActivity from every row.
     */
    String name;
    String address;
    /**
     * Raw server result; list_room_2 holds the certified subset and is only appended to, never
     * cleared.
     */
    private List<RoomInfo> list_room;
    String companyId;
    private List<RoomInfo> list_room_2= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView because the binder looks the views up in
        // the content just set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zeroactivity);
        ButterKnife.bind(this);

        Intent intetnt=getIntent();
         name =intetnt.getStringExtra("name");
        // Only forwarded to OneActivity; the room request ignores it.
        companyId=intetnt.getStringExtra("companyId");


        // Rows 1 to 4 start hidden and become visible only when the certified-room list fills
        // them.
        layout_1.setVisibility(View.GONE);
        layout_2.setVisibility(View.GONE);
        layout_3.setVisibility(View.GONE);
        layout_4.setVisibility(View.GONE);
        sendRequest_getRoomInfo();
    }
    @OnClick(R.id.layout_1)
    void doclickLayout_1(View view) {
        // The row's displayed room name is sent as "address". Row 1, unlike rows 2 to 4, sends no
        // "result" extra.
        String s = tex_1_1.getText().toString();
        Intent intetnt = new Intent(this, OneActivity.class);
        intetnt.putExtra("name",name);
        intetnt.putExtra("address",s);
        intetnt.putExtra("companyId",companyId);
        startActivity(intetnt);
    }

    @OnClick(R.id.layout_2)
    void doclickLayout_2(View view) {
        String s=tex_1_2.getText().toString();
        Intent intetnt=new Intent(this,OneActivity.class);
        intetnt.putExtra("name",name);
        intetnt.putExtra("address",s);
        intetnt.putExtra("companyId",companyId);
        // Rows 2 to 4 send the same room name twice, as "address" and as "result".
        intetnt.putExtra("result",s);
        startActivity(intetnt);
    }

    @OnClick(R.id.layout_3)
    void doclickLayout_3(View view) {
        String s=tex_1_3.getText().toString();
        Intent intetnt=new Intent(this,OneActivity.class);
        intetnt.putExtra("name",name);
        intetnt.putExtra("address",s);
        intetnt.putExtra("companyId",companyId);
        intetnt.putExtra("result",s);
        startActivity(intetnt);
    }

    @OnClick(R.id.layout_4)
    void doclickLayout_4(View view) {
        String s=tex_1_4.getText().toString();
        Intent intetnt=new Intent(this,OneActivity.class);
        intetnt.putExtra("name",name);
        intetnt.putExtra("address",s);
        intetnt.putExtra("companyId",companyId);
        intetnt.putExtra("result",s);
        startActivity(intetnt);
    }



    @OnClick(R.id.back)
    void doBack(View view) {
        finish();
    }

    private void sendRequest_getRoomInfo() {
        // With no network the rows stay hidden and this screen makes no retry.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myHouse_ewm);
            return;
        }

        // Both the connecting flag and the progress bar are reset in each callback, on error as
        // well as on success.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));

        // The application must already hold a chosen company and a current user; if either is
        // null, this line throws before any request is sent.
        CommonRequest.getBindRoomInfo(getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getMobilePhone(), new CommonRequest.GetRoomInfoListener() {
                    @Override
                    public void onError(int errorType) {
                        // On failure list_room stays null and no row is shown.
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_getInfoFailed(ZeroActivity.this, R.id.coordinatorLayout_myHouse_ewm);
                    }

                    @Override
                    public void onResult(List<RoomInfo> list) {
                        hideProgressBar();
                        setConnecting(false);
                        // The filter must run before initRecyclerView, which reads only
                        // list_room_2.
                        list_room = list;
                        initDateIsCertified();
                        initRecyclerView();
                    }
                }
                );
    }

    private void initDateIsCertified() {
        for (int i=0;i<list_room.size();i++){
            // Rooms with an empty status are skipped before the comparison. For example, statuses
            // "已认证", "", "已认证" put two rooms into list_room_2, in that order.
            if (!CheckEmptyUtils.isEmpty(list_room.get(i).getIsCertified())) {
                if ("已认证".equalsIgnoreCase(
                        list_room.get(i).getIsCertified())) {
                    list_room_2.add(list_room.get(i));
                }
            }
        }
    }

    /**
     * Rows are filled when there is at least 1 certified room, and in the same order as
     * the list. For example, 3 rooms fill rows 1 to 3. With 5 or more, the first four fill
     * rows 1 to 4.
     */
    private void initRecyclerView(){
        // The size checks exclude each other, so only one branch runs; with zero certified rooms
        // none runs and all rows stay GONE.
        if(list_room_2.size()==1){
            layout_1.setVisibility(View.VISIBLE);
            // toString() on the room name throws if the server returned a room without a name.
            tex_1_1.setText(list_room_2.get(0).getRoomName().toString());
        }
        if(list_room_2.size()==2){
            layout_1.setVisibility(View.VISIBLE);
            tex_1_1.setText(list_room_2.get(0).getRoomName().toString());
            layout_2.setVisibility(View.VISIBLE);
            tex_1_2.setText(list_room_2.get(1).getRoomName().toString());
        }
        if(list_room_2.size()==3){
            layout_1.setVisibility(View.VISIBLE);
            tex_1_1.setText(list_room_2.get(0).getRoomName().toString());
            layout_2.setVisibility(View.VISIBLE);
            tex_1_2.setText(list_room_2.get(1).getRoomName().toString());
            layout_3.setVisibility(View.VISIBLE);
            tex_1_3.setText(list_room_2.get(2).getRoomName().toString());
        }
        // Any certified rooms after index 3 are not shown.
        if(list_room_2.size()>=4){
            layout_1.setVisibility(View.VISIBLE);
            tex_1_1.setText(list_room_2.get(0).getRoomName().toString());
            layout_2.setVisibility(View.VISIBLE);
            tex_1_2.setText(list_room_2.get(1).getRoomName().toString());
            layout_3.setVisibility(View.VISIBLE);
            tex_1_3.setText(list_room_2.get(2).getRoomName().toString());
            layout_4.setVisibility(View.VISIBLE);
            tex_1_4.setText(list_room_2.get(3).getRoomName().toString());
        }
    }
}
