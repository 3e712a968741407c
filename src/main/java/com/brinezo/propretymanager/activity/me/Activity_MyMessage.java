/*
 * Shows the current user's locally stored messages in a vertical list, newest first. onCreate
 * binds the views, sets up the header and starts a background task. The task queries the database
 * for message records whose userPhoneNumber matches the login name of the first AppRecord and
 * reverses their order. On the UI thread, a non-empty result then gets an adapter. The connecting
 * flag is raised for the task's lifetime, and the back button ignores taps while it is set.
 */
package com.brinezo.propretymanager.activity.me;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.litesuits.android.async.SimpleTask;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Message;
import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.bean.database.MessageRecord;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class Activity_MyMessage extends Activity_Base {

    /*********************************Views*******************************/
    @Bind(R.id.headerView_myMessage)
    HeaderView headerView;

    @Bind(R.id.recyclerView_myMessage_myMessageList)
    RecyclerView recyclerView_messageList;

    /**********************************Data*******************************/
    private List<MessageRecord> list_message;
    private Adapter_Message adapter;
    /*********************************Tasks*******************************/
    private SimpleTask<List<MessageRecord>> task_getData;

    /**********************************************************************
     * System Method
     * ****************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Any exception while binding, setting up the header or starting the task prints the trace
        // and closes the screen.
        try {
            //绑定控件
            ButterKnife.bind(this);
            //初始化headerView
            initHeaderView();
            //请求
            doTask_getData();
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.myMessage);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                //有网络连接则不响应后退按钮
                if (isConnecting()) return;
                //判断是否短时间内连续点击
                if (CommonMethod.isFastDoubleClick()) return;

                Activity_MyMessage.this.finish();
            }
        });
    }
    private void doTask_getData() {
        // With no logged-in user, no task runs and the connecting flag stays false, so the screen
        // stays empty but can still be left.
        if (getApplicationMine().getCurrentUser()==null)
            return;
        setConnecting(true);
        //显示加载框
        showProgressBar(getResources().getString(R.string.gettingInfo));
        task_getData=new SimpleTask<List<MessageRecord>>() {
            @Override
            protected List<MessageRecord> doInBackground() {
                //连接数据库，经消息表记录拉出来
                List<MessageRecord>list= DataSupport.where("userPhoneNumber = ?", DataSupport.findFirst(AppRecord.class).getLoginName()).find(MessageRecord.class);
                List<MessageRecord>list_new=new ArrayList<>();
                //将查询结果倒序排列
                for (int i=list.size();i>0;i--){
                    list_new.add(list.get(i-1));
                }
                return list_new;
            }

            @Override
            protected void onPostExecute(List<MessageRecord> response) {
                //隐藏加载框
                hideProgressBar();
                setConnecting(false);
                //处理返回结果
                if (!CheckEmptyUtils.isEmpty(response)){
                    list_message = response;
                    initRecyclerView();
                }
            }
        };
        task_getData.execute();
    }

    /**
     * This is reached only from onPostExecute, after list_message holds a non-empty result; the
     * adapter is given that list directly.
     */
    private void initRecyclerView() {
        //布局管理器
        recyclerView_messageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //设置固定大小
        recyclerView_messageList.setHasFixedSize(true);
        //添加动画
        recyclerView_messageList.setItemAnimator(new DefaultItemAnimator());
        //设置适配器
        adapter = new Adapter_Message(this, list_message);

        recyclerView_messageList.setAdapter(adapter);

    }
}
