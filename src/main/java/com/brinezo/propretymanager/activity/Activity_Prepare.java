/*
 * Startup screen that tries to sign the user in again from the stored login record, then routes
 * them onward. doTask_prepare reads the first AppRecord off the main thread and decrypts its
 * password. With a usable name and password it calls sendRequest_doLogin. On success that stores
 * the user and calls sendRequest_getBondCompany, which stores the bound companies and calls
 * decideToWhichActivity. A missing record, a failed decryption or a server error sends the user to
 * the login page instead, and the loginName field carries the name from the background task to the
 * push alias set at the end.
 */
package com.brinezo.propretymanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.litesuits.android.async.SimpleTask;
import com.brinezo.propretymanager.activity.me.Activity_AddHouse;
import com.brinezo.propretymanager.bean.CompanyInfo;
import com.brinezo.propretymanager.bean.NotificationInfo;
import com.brinezo.propretymanager.bean.UserInfo;
import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.DisplayUtils;
import com.brinezo.propretymanager.utils.assit.EncryptUtil;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 *  启动页：读取本地登录记录尝试自动登录，再根据绑定的小区决定跳转页面
 */
public class Activity_Prepare extends Activity_Base {
    private SimpleTask<String[]> task_prepare;
    /**
     * Set only in onPostExecute just before the login request, and read in decideToWhichActivity
     * as the push alias.
     */
    private String loginName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare);
        // Any exception while setting up the screen or starting the task closes this activity.
        try {
            DisplayUtils.setFullScreen(this);
            doTask_prepare();
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }


    private void toLoginPage(){
        IntentUtil.startActivity(Activity_Prepare.this,Activity_Login.class);
        finish();
    }

    private void toMainPage(){
        IntentUtil.startActivity(Activity_Prepare.this,Activity_Main.class);
        finish();
    }

    /**
     * Used when the user has no bound community: opens the add-house screen with the extra init
     * set to 1 and closes this one.
     */
    private void toCommunitySettingPage(){
        IntentUtil.startActivityWithOperation(Activity_Prepare.this, Activity_AddHouse.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("init", 1);
            }
        });
        finish();
    }

    private void showSnackBar_autoLoginFailed(){
        CommonMethod.showSnackBar(this, R.id.containerLayout_prepare_snackBarSpace, R.string.autoLoginFailed, R.string.ok, -2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLoginPage();
            }
        });
    }

    /**
     * Reached only after both the login and the bound-company requests have succeeded, so the
     * current user and company list are already stored in the application object. An empty list
     * leads to the add-house screen; otherwise push alias and tags are registered and the main
     * screen opens.
     */
    private void decideToWhichActivity(){
        if(CheckEmptyUtils.isEmpty(getApplicationMine().getList_boundCompany())){ //业主无小区
            toCommunitySettingPage();
            finish();
            return;
        }else{
            //业主有小区
            //注册jPush 别名和标签
            ArrayList<String> list = new ArrayList<>();
            // Each bound company id becomes one push tag, e.g. companies with ids A and B give
            // tags [A, B] under the login-name alias.
            for(CompanyInfo companyInfo :getApplicationMine().getList_boundCompany()){
                list.add(companyInfo.getCompanyId());
            }
            getApplicationMine().getJPushUtil().setAliasAndTag(loginName, list);

            // If this screen was started with a notification extra, the same object is forwarded
            // to Activity_Main under the same key; without one the main screen opens plainly.
            NotificationInfo notificationInfo = getIntent().getParcelableExtra("jPushNotificationInfo");
            try {
                Log.e("ParaprePage", "notificationInfo obj =" + notificationInfo);
                if (notificationInfo == null) {
                    IntentUtil.startActivity(Activity_Prepare.this,Activity_Main.class);
                    finish();
                } else {
                    Intent intent = new Intent(this, Activity_Main.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("jPushNotificationInfo", notificationInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return;
        }
    }

    /**
     * 从本地记录读取登录名和密码
     * 		有-->尝试自动登录
     * 		无-->前往登录页
     */
    private void doTask_prepare(){
        // doInBackground does the database read and decryption off the main thread; onPostExecute
        // runs back on it and chooses between logging in and the login page.
        task_prepare = new SimpleTask<String[]>() {
            @Override
            protected String[] doInBackground() {
                AppRecord appRecord = DataSupport.findFirst(AppRecord.class);
                String[] result = null;
                // Returns null unless a record exists with both a login name and a stored
                // password.
                if (appRecord!=null&&!CheckEmptyUtils.isEmpty(appRecord.getLoginName())&&!CheckEmptyUtils.isEmpty(appRecord.getPassword())) {
                    result = new String[2];
                    result[0] = appRecord.getLoginName();
                    try {
                        // If decryption throws, the array is still returned but with a null
                        // password, which onPostExecute treats the same as having no saved login.
                        result[1] = EncryptUtil.decrypt(appRecord.getPassword());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String[] loginInfo) {
                // No saved record or no usable password both lead to the login page; only a full
                // name and password pair triggers auto-login.
                if(!CheckEmptyUtils.isEmpty(loginInfo)){
                    if(!CheckEmptyUtils.isEmpty(loginInfo[1])){
                        loginName = loginInfo[0];
                        sendRequest_doLogin(loginInfo[0], loginInfo[1]);
                    }else{
                        toLoginPage();
                    }
                }else{
                    toLoginPage();
                }
            }
        };
        task_prepare.execute();
    }

    private void sendRequest_doLogin(final String loginName,final String password){
        // Without a connection only a snackbar is shown; the screen stays here and no retry is
        // scheduled.
        if(!NetworkUtils.isConnected(this)){
            CommonMethod.showSnackBar_noNetWork(this,R.id.containerLayout_prepare_snackBarSpace);
            return;
        }

        CommonRequest.doLogin(loginName, password, new CommonRequest.DoLoginListener() {
            @Override
            public void onError(int errorCode) {
                toLoginPage();
            }

            @Override
            public void onResult(UserInfo dataInfo) {
                // The user is stored before the company request so that the next steps run with a
                // logged-in user.
                getApplicationMine().setCurrentUser(dataInfo);
                sendRequest_getBondCompany(loginName);
            }
        });
    }

    private void sendRequest_getBondCompany(final String loginName){
        if(!NetworkUtils.isConnected(this)){
            CommonMethod.showSnackBar_noNetWork(this,R.id.containerLayout_prepare_snackBarSpace);
            return;
        }
        CommonRequest.getBondCompany(loginName, new CommonRequest.GetBondCompanyListener() {
            @Override
            public void onError(int errorCode) {
                // Clears the user stored after login, so a sign-in whose company list could not be
                // fetched does not leave a current user behind.
                getApplicationMine().setCurrentUser(null);
                toLoginPage();
            }

            @Override
            public void onResult(List<CompanyInfo> list_boundCompanyInfo) {
                getApplicationMine().setList_boundCompany(list_boundCompanyInfo);
                decideToWhichActivity();
            }
        });
    }
}
