/*
 * Shows one notification's title, time and HTML content, and asks the server to mark it as read.
 * onCreate binds views, then initIntentValue fills notification either from a parcelable push
 * extra or from the JSON string passed by the list screen. sendRequest_changeStatus and
 * initControls both read that field, so initIntentValue must run before them. Any exception that
 * escapes to onCreate closes the screen.
 */
package com.brinezo.propretymanager.activity.manager;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.NotificationInfo;
import com.brinezo.propretymanager.bean.response.Response_Base_NoData;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Notification_Detail extends Activity_Base{

    @Bind(R.id.headerView_notificationDetail) 
    HeaderView headerView;
    @Bind(R.id.textView_notificationDetail_title)
    TextView textView_title;
    @Bind(R.id.textView_notificationDetail_time)
    TextView textView_time;
    @Bind(R.id.webView_notificationDetail_content)
    WebView webView_content;
    
    /**
     * Raw JSON from the list screen's "notification" extra, set only on that entry path.
     */
    private String str_notification;
    /**
     * Set by initIntentValue from either entry path and read afterwards by the status request and
     * initControls.
     */
    private NotificationInfo notification;
    private Gson gson;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        
        try{
            Log.e("Notification_Detail","oncreate.");
            ButterKnife.bind(this);
            initHeaderView();
            initIntentValue();
            sendRequest_changeStatus();
            initControls();
        }catch (Exception ex){
            ex.printStackTrace();
            finish();
        }
    }

    //初始化头部
    private void initHeaderView() {
        headerView.setTitle(R.string.notificationDetail);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if(isConnecting())
                    return;
                if(CommonMethod.isFastDoubleClick())
                    return;
                finish();
            }
        });
    }

    
    /**
     * Tries the push extra first; when it carries a non-empty sid the fields are rendered and the
     * method returns without reading the list extra.
     */
    private void initIntentValue() {
        //从没有经过别的activity的途径－－极光推送进入的到这里
        notification= getIntent().getParcelableExtra("jPushNotificationInfo");
        // If the parcelable extra is absent or its sid is null, this call throws, the catch prints
        // it and control continues to the list path; an empty sid also continues there.
        try {
            if(notification.getSid().length()>0){
                //极光推送进入这里
                if(!CheckEmptyUtils.isEmpty(notification.getTitle()))
                    textView_title.setText(notification.getTitle());
                else
                    textView_title.setText(getResources().getString(R.string.notification));
                if(!CheckEmptyUtils.isEmpty(notification.getContent()))
                    webView_content.loadDataWithBaseURL(null, notification.getContent(), "text/html","UTF-8", null);
                if(!CheckEmptyUtils.isEmpty(notification.getTime()))
                    textView_time.setText(notification.getTime());
            return;}}
        catch (Exception ex){
            ex.printStackTrace();
        }
        
        //从通知列表进入到这里
        str_notification = getIntent().getStringExtra("notification");
        
        // With no JSON string there is nothing to show, so the screen finishes.
        if(CheckEmptyUtils.isEmpty(str_notification)){
            finish();
            return;
        }
        if(gson == null)
            gson = new Gson();
        // Parses the JSON written by Activity_Notification's item click; a null result also
        // finishes the screen.
        notification = gson.fromJson(str_notification, NotificationInfo.class);
        if(notification == null){
            finish();
            return;
        }
    }

    /**
     * Renders notification from whichever entry path set it; a missing title falls back to the
     * generic notification string.
     */
    private void initControls() {
        if(!CheckEmptyUtils.isEmpty(notification.getTitle()))
            textView_title.setText(notification.getTitle());
        else
            textView_title.setText(getResources().getString(R.string.notification));
        // Content is rendered as an HTML string in UTF-8 with no base or history URL; empty
        // content or time leaves those views as laid out.
        if(!CheckEmptyUtils.isEmpty(notification.getContent()))
            webView_content.loadDataWithBaseURL(null, notification.getContent(), "text/html","UTF-8", null);
        if(!CheckEmptyUtils.isEmpty(notification.getTime()))
            textView_time.setText(notification.getTime());
    }
    
    //向服务器请求改变该通知的状态
    private void sendRequest_changeStatus(){
        Log.e("Notification_Detail" , "sendRequest_changeStatus.");
        // Offline, the read status is simply not sent, and nothing in this screen sends it later.
        if(!NetworkUtils.isConnected(Activity_Notification_Detail.this)){
            //没网络
            return;
        }
        Log.e("notificationTest" , "选中的公司object="+getApplicationMine().getChosenCompany());
        Log.e("notificationTest" , "选中的公司的id="+getApplicationMine().getChosenCompany().getCompanyId());
        // Sends company id, user phone and the notification sid; both callbacks are empty, so the
        // outcome never changes what is shown.
        RequestServerCreator.getInstance().getServerRequester()
                .changeNotificationStatus(getApplicationMine().getChosenCompany().getCompanyId(),
                        getApplicationMine().getCurrentUser().getMobilePhone(),
                        notification.getSid())
                .enqueue(new Callback<Response_Base_NoData>() {
                    @Override
                    public void onResponse(Call<Response_Base_NoData> call, Response<Response_Base_NoData> response) {}
                    @Override
                    public void onFailure(Call<Response_Base_NoData> call, Throwable t) {}
                });
    }
}
