/*
 * Second step of a password reset: takes the mobile number passed in the starting intent, checks
 * the two typed passwords, and sends the number and new password to the server through a Retrofit
 * call. onCreate binds the views and reads the number, and finishes the screen if either step
 * throws or the number is empty. Validation also stores the accepted password in a field that the
 * request then reads, so validation must run before a send. The commit handler ignores clicks
 * while isConnecting() reports true; the request sets that flag before enqueueing and clears it in
 * both callbacks. On a body status of 200, a dialog's click posts an AfterResetPassword event with
 * the number and closes the activity.
 */
package com.brinezo.propretymanager.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.bean.event.AfterResetPassword;
import com.brinezo.propretymanager.bean.response.Response_ResetPassword;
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

public class Activity_ResetPassword_Step2 extends Activity_Base {
    /**
     * Filled in by the generated binder during ButterKnife.bind and cleared by its unbind.
     */
    @Bind(R.id.editText_resetPassword_password)
    EditTextNoEmoji editText_password;
    @Bind(R.id.editText_resetPassword_passwordCheck)
    EditTextNoEmoji editText_passwordCheck;

    /**
     * Taken from the "mobileNum" intent extra; sent with the request and carried in the success
     * event.
     */
    private String mobileNum;
    /**
     * Set only when checkResetPasswordValidity passes; read by sendRequest_doResetPassword,
     * including its retry path.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_step2);
        try {
            // Binding and intent reading sit inside the try, so any exception from them finishes
            // the activity instead of leaving a half-initialised screen.
            ButterKnife.bind(this);
            initIntentValue();
        }catch(Exception e){
            e.printStackTrace();
            finish();
        }
    }

    //点击提交按钮
    @OnClick(R.id.button_resetPassword_commit) void onButton_doRegisterClicked(View button){
        //正在进行网络请求时不再响应点击事件
        if(isConnecting()){
            return;
        }
        // A second guard: isFastDoubleClick filters taps that come too close together, on top of
        // the binder's debounce.
        if(CommonMethod.isFastDoubleClick()){
            return;
        }
        //有效性核对
        if(checkResetPasswordValidity()){
            //向服务器发送重置密码请求
            sendRequest_doResetPassword();
        }
    }

    /*****************************************
     * 初始化一些intent里获得的数据
     *****************************************/
    private void initIntentValue(){
        mobileNum = getIntent().getStringExtra("mobileNum");
        // The request cannot be built without the number, so an empty value ends the screen.
        if(CheckEmptyUtils.isEmpty(mobileNum)){
            //没有获得手机号码，无法重置密码
            finish();
            return;
        }
    }

    /*************************************
     * 在SnackBar容器上弹出SnackBar
     ************************************/
    private void showValiditySnackBar(String showText){
        // Snackbars are anchored on a dedicated container view in this layout.
        Snackbar.make(findViewById(R.id.containerLayout_resetPassword2_snackBarSpace),
                showText, Snackbar.LENGTH_SHORT
        ).show();
    }

    /******************************************
     * 检查重置密码输入控件的有效性
     ******************************************/
    private boolean checkResetPasswordValidity(){
        //检查密码非空
        if(CheckEmptyUtils.isEmpty(editText_password.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterNewPassword));
            return false;
        }
        //检查密码确认非空
        if(CheckEmptyUtils.isEmpty(editText_passwordCheck.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterNewPasswordAgain));
            return false;
        }
        //判断密码长度
        if(editText_password.getText().toString().length()<4){
            showValiditySnackBar(getResources().getString(R.string.passwordCannotLessThanFour));
            return false;
        }
        //判断密码长度
        if(editText_password.getText().toString().length()>16){
            showValiditySnackBar(getResources().getString(R.string.passwordCannotMoreThanSixteen));
            return false;
        }
        //判断前后密码是否一致
        if(!editText_password.getText().toString()
                .equals(editText_passwordCheck.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.passwordNotSame));
            return false;
        }
        // Stored only after every check passes; the request reads this field, not the EditText.
        password = editText_password.getText().toString();
        return true;
    }

    /*****************************************
     * 发送重置密码请求
     *****************************************/
    private void sendRequest_doResetPassword(){
        // When offline, it shows the no-network snackbar and returns before the connecting flag or
        // progress bar is set.
        if(!NetworkUtils.isAvailable(this)){
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_resetPassword2_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.resettingPassword));
        RequestServerCreator
                .getInstance().getShopRequester()
                .doPassword(mobileNum, password, password)
                .enqueue(new Callback<Response_ResetPassword>() {
                    @Override
                    public void onResponse(Call<Response_ResetPassword> call, Response<Response_ResetPassword> response) {
                        hideProgressBar();
                        setConnecting(false);
                        // Both callbacks hide the progress bar and clear the flag first, so
                        // another attempt is possible afterward.
                        dealWith_doLogonBack(response);
                    }

                    @Override
                    public void onFailure(Call<Response_ResetPassword> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_ResetPassword_Step2.this,
                                R.id.containerLayout_resetPassword2_snackBarSpace, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This retry resends the stored number and password
                                        // without re-reading the fields.
                                        sendRequest_doResetPassword();
                                    }
                                });
                    }
                });
    }

    /******************************
     * 处理重置密码请求的返回
     ******************************/
    private void dealWith_doLogonBack(Response<Response_ResetPassword> response){
        // A null response or a non-2xx HTTP status offers a retry that runs validation again
        // before resending.
        if(response==null||!response.isSuccessful()){
            CommonMethod.showSnackBar_noServiceWork(Activity_ResetPassword_Step2.this,
                    R.id.containerLayout_resetPassword2_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(checkResetPasswordValidity()){
                                sendRequest_doResetPassword();
                            }
                        }
                    });
            return;
        }
        // This is the status code inside the response body, separate from the HTTP status checked
        // above.
        if(response.body().getStatusCode() == 200) {
            //重置成功，通知重置后的手机号并关闭页面
            showAlertDialog(
                    R.string.resetPasswordSuccess,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The event and finish run from the dialog's click listener, so
                            // listeners get the number only after that click.
                            EventBus.getDefault()
                                    .post(new AfterResetPassword(mobileNum));
                            finish();
                        }
                    });
        }else{
            // For any other body status, the server's message is appended to the failure text in a
            // snackbar that stays until dismissed.
            CommonMethod.showSnackBar(
                    Activity_ResetPassword_Step2.this,
                    R.id.containerLayout_resetPassword2_snackBarSpace,
                    getResources().getString(R.string.registerFailed)
                            +response.body().getMessage(),
                    Snackbar.LENGTH_INDEFINITE);
        }
    }
}
