/*
 * Collects a mobile number, real name and password for a new account, checks them locally, and
 * submits them with an asynchronous Retrofit call. A tap on the register button passes the
 * connecting and fast-double-click guards, then checkRegisterValidity, which on success copies the
 * inputs into the mobileNum, realName and password fields. sendRequest_doRegister reads those
 * fields, so validation must come first. dealWith_doLogonBack handles the response: on status 200
 * it shows a dialog whose button posts AfterRegister with the mobile number through EventBus and
 * closes the screen. Network and server failures show a snackbar whose action resends the stored
 * values.
 */
package com.brinezo.propretymanager.activity;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.bean.event.AfterRegister;
import com.brinezo.propretymanager.bean.response.Response_Login;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册账号第二步
 */
public class Activity_Register_Step2 extends Activity_Base {
    //-----------------------------控件---------------------------------------------
    @Bind(R.id.editText_register_mobile)              EditTextNoEmoji editText_mobile;
    @Bind(R.id.editText_register_realName)            EditTextNoEmoji editText_realName;
    @Bind(R.id.editText_register_password)            EditTextNoEmoji editText_password;
    @Bind(R.id.editText_register_passwordCheck)       EditTextNoEmoji editText_passwordCheck;
    @Bind(R.id.textView_register_agreement)           TextView         textView_agreement;

    /**
     * Snapshot of the validated inputs, set only when every check passes; the request, its retries
     * and the success event read these, not the live text fields.
     */
    private String mobileNum;
    private String realName;
    private String password;
    //--------------------------------------------------------------------------

    //-----------------------------生命周期管理---------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置内容
        setContentView(R.layout.activity_register_step2);
        // initViews dereferences the bound fields, so it must run after bind; any exception
        // finishes the activity rather than leaving a screen with null views.
        try {
            // 利用ButterKnife注入控件
            ButterKnife.bind(this);
            // 初始化界面
            initViews();
        }
        catch(Exception e) {
            e.printStackTrace();
            // 如果初始化失败，则结束Activity
            finish();
        }
    }
    //--------------------------------------------------------------------------

    //-----------------------------控件响应---------------------------------------------------------

    /**
     * 【注册】按钮被点击
     * @param view view
     */
    @OnClick(R.id.button_register_doRegister)
    void onButton_doRegisterClicked(View view) {
        // The connecting flag is set while a request is in flight and cleared in both callbacks,
        // so this stops a second concurrent request.
        if(isConnecting())
            return;

        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // 检查参数合法性
        if(checkRegisterValidity())
            // 发送注册请求
            sendRequest_doRegister();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // setFlags replaces all paint flags with underline only, which is why anti-aliasing is
        // switched back on afterwards.
        textView_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView_agreement.getPaint().setAntiAlias(true);
        // 短信验证页传来的手机号
        if (getIntent().hasExtra("mobileNum")) {
            editText_mobile.setText(getIntent().getStringExtra("mobileNum"));
        }
    }

    /**
     *显示参数合法性错误信息
     * */
    private void showValiditySnackBar(String errorInfo){
        // Anchored to the screen's snackbar container with a short duration; each call shows a new
        // snackbar.
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.containerLayout_register2_snackBarSpace), errorInfo, Snackbar.LENGTH_SHORT);

        snackbar.show();
    }

    /**
     *检查注册参数的合法性
     *
     * @return boolean true 参数合法
     *                 false 不合法
     * */
    private boolean checkRegisterValidity(){
        // Checks run in order and stop at the first failure, so only one message appears; for a
        // 10-digit mobile and password "abc", only notAMobileNum is shown.
        if(CheckEmptyUtils.isEmpty(editText_mobile.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterMobileNum));
            return false;
        }

        if(CheckEmptyUtils.isEmpty(editText_realName.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterRealName));
            return false;
        }

        if(CheckEmptyUtils.isEmpty(editText_password.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterPassword));
            return false;
        }

        if(CheckEmptyUtils.isEmpty(editText_passwordCheck.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterPasswordAgain));
            return false;
        }

        if(CheckEmptyUtils.isEmpty(editText_mobile.getText().toString())){
            return false;
        }

        // Only the length is tested here, so any 11 characters pass this step.
        if(editText_mobile.getText().toString().length()!=11){
            showValiditySnackBar(getResources().getString(R.string.notAMobileNum));
            return false;
        }

        // Accepted length is 4 to 16 inclusive, counted on the untrimmed text: "abcd" passes, 3 or
        // 17 characters fail.
        if(editText_password.getText().toString().length()<4){
            showValiditySnackBar(getResources().getString(R.string.passwordCannotLessThanFour));
            return false;
        }

        if(editText_password.getText().toString().length()>16){
            showValiditySnackBar(getResources().getString(R.string.passwordCannotMoreThanSixteen));
            return false;
        }

        // Exact comparison without trimming, so "abcd " and "abcd" count as different.
        if(!editText_password.getText().toString().equals(editText_passwordCheck.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.passwordNotSame));
            return false;
        }

        // Stored only after every check has passed, so a failed attempt leaves the previous
        // snapshot in place.
        mobileNum=editText_mobile.getText().toString();
        realName=editText_realName.getText().toString();
        password=editText_password.getText().toString();
        return true;
    }

    //--------------------------------------------------------------------------

    //-----------------------------网络请求---------------------------------------------------------

    /**
     * 发送注册账号申请
     */
    private void sendRequest_doRegister() {
        // Returns before the connecting flag is set, so the button stays usable once the network
        // returns.
        if(!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_register2_snackBarSpace);
            return;
        }

        // Set before enqueue and cleared in both callbacks, which reopens the button guard
        // whatever the outcome.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.registing));

        // Arguments go in the order mobile, password, real name; enqueue runs the call off the
        // main thread and Retrofit delivers the callbacks back on it.
        RequestServerCreator.getInstance().getShopRequester().doLogon(mobileNum, password,realName).enqueue(new Callback<Response_Login>() {
            @Override
            public void onResponse(Call<Response_Login> call, Response<Response_Login> response) {
                // The progress bar and flag are reset before handling, so a retry started from the
                // result snackbar is not blocked by the guard.
                hideProgressBar();
                setConnecting(false);
                // 处理注册账号的返回
                dealWith_doLogonBack(response);
            }

            @Override
            public void onFailure(Call<Response_Login> call, Throwable t) {
                // Transport-level failure; the snackbar action calls sendRequest_doRegister again
                // with the stored values and does not re-validate the text fields.
                hideProgressBar();
                setConnecting(false);
                // 显示注册账号失败
                CommonMethod.showSnackBar_noServiceWork(Activity_Register_Step2.this, R.id.containerLayout_register2_snackBarSpace,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 网络请求
                                sendRequest_doRegister();
                            }
                        });
            }
        });
    }

    //--------------------------------------------------------------------------

    //-----------------------------网络请求结果响应---------------------------------------------------------

    /**
     * 处理注册账号的返回
     *
     * @param response 服务器返回的数据
     */
    private void dealWith_doLogonBack(Response<Response_Login> response) {
        // A null response or a non-2xx HTTP code is treated as the server being unavailable, with
        // a retry action.
        if(response!=null&&response.isSuccessful()){
            // The body's own statusCode decides success; any other value shows an indefinite
            // snackbar with the server's message appended to the failure text.
            if(response.body().getStatusCode()==200) {
                // 提示，并结束该Activity
                showAlertDialog(R.string.registerSuccess, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Posted only when the user confirms the dialog, carrying the number just
                        // registered; finish follows, so the screen closes after the event is
                        // sent.
                        EventBus.getDefault().post(new AfterRegister(mobileNum));
                        finish();
                    }
                });
            }
            else{
                // 提示失败
                CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace,
                        getResources().getString(R.string.registerFailed)+response.body().getMessage(), Snackbar.LENGTH_INDEFINITE);
            }
        }
        else{
            // 服务器响应数据不正确
            CommonMethod.showSnackBar_noServiceWork(this, R.id.containerLayout_register2_snackBarSpace, new View.OnClickListener() {
                // Resends with the stored mobile number, password and name.
                @Override
                public void onClick(View v) {
                    //重新发送注册请求
                    sendRequest_doRegister();
                }
            });
        }
    }

    //--------------------------------------------------------------------------
}
