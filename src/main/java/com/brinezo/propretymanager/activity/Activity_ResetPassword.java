/*
 * Resets an account password: it collects the mobile number, real name and a new password entered
 * twice, checks them, sends doPassword with Retrofit and reports the result. A click passes the
 * connecting and double-click guards. check_beforeVerifyVCode then stores mobileNum, real_name and
 * the trimmed password, and passwordCallBack enqueues the request. dealWith_doLogonBack handles
 * the reply: on status 200 a dialog posts AfterResetPassword with the mobile number and finishes.
 * The activity is also registered on EventBus, and onEventMainThread finishes it on any non-null
 * AfterResetPassword. Retries from the failure snackbar go through sendRequest_doResetPassword,
 * which sends the same request with the stored fields.
 */
package com.brinezo.propretymanager.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.bean.event.AfterResetPassword;
import com.brinezo.propretymanager.bean.response.Response_ResetPassword;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.CommonUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码
 */
public class Activity_ResetPassword extends Activity_Base {

    /**
     * Validated snapshot written only when every check passes; both request methods read these
     * fields rather than the text fields.
     */
    private String mobileNum;
    private String password;
    private String real_name;
    //--------------------------控件----------------------------------------
    @Bind(R.id.editText_register_mobile)
    EditTextNoEmoji editText_mobileNum;
    @Bind(R.id.editText_register_realName)
    EditTextNoEmoji editText_register_realName;
    @Bind(R.id.editText_register_password)
    EditTextNoEmoji editText_register_password;
    @Bind(R.id.editText_register_passwordCheck)
    EditTextNoEmoji editText_register_passwordCheck;
    @Bind(R.id.button_password_callback)
    Button button_password_callback;
    //--------------------------------------------------------------------------

    //----------------------------------生命周期管理------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // EventBus registration comes before view binding; an exception from either finishes the
        // activity.
        try{
            EventBus.getDefault().register(this);
            // 利用ButterKnife绑定注入view
            ButterKnife.bind(this);
        }
        catch(Exception e){
            e.printStackTrace();
            // 如果初始化失败，则结束该Activity
            finish();
        }
    }

    /**
     * 【重置密码】按钮被点击
     */
    @OnClick(R.id.button_password_callback)
    void onTextView_nextStepClicked(View view) {
        // Ignores the tap while a request is in flight, since the flag is only cleared in the
        // request callbacks.
        if(isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // 检查接下来参数的有效性
        if(check_beforeVerifyVCode()) {
            passwordCallBack();
        }
    }

    /**
     * 检查重置密码参数的合法性
     * */
    private boolean check_beforeVerifyVCode(){
        // Order of checks: mobile empty, mobile format, real name empty, both passwords empty
        // after trim, match after trim, then length; the first failure shows its message and
        // stops.
        if(CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.pleaseEnterMobileNum,
                    Snackbar.LENGTH_LONG);
            return false;
        }

        // Unlike the registration screen, the number format is judged by CommonUtils.isMobileNO
        // rather than by length alone.
        if(!CommonUtils.isMobileNO(editText_mobileNum.getText().toString())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.notAMobileNum,
                    Snackbar.LENGTH_LONG);
            return false;
        }

        if(CheckEmptyUtils.isEmpty(editText_register_realName.getText().toString())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.pleaseEnterRealName,
                    Snackbar.LENGTH_LONG);
            return false;
        }

        // Trimming first means a password of only spaces counts as empty.
        if(CheckEmptyUtils.isEmpty(editText_register_password.getText().toString().trim())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.pleaseEnterNewPassword,
                    Snackbar.LENGTH_LONG);
            return false;
        }

        if(CheckEmptyUtils.isEmpty(editText_register_passwordCheck.getText().toString().trim())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.pleaseEnterNewPasswordAgain,
                    Snackbar.LENGTH_LONG);
            return false;
        }

        // Compared after trimming, so "abcd " and "abcd" match.
        if(!editText_register_password.getText().toString().trim().equals(editText_register_passwordCheck.getText().toString().trim())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.passwordNotSame,
                    Snackbar.LENGTH_LONG);
            return false;
        }

        // Length is measured on the untrimmed text: "abc " has length 4 and passes, and the value
        // stored afterwards is the trimmed "abc".
        if(editText_register_password.getText().toString().length() < 4){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.passwordCannotLessThanFour,
                    Snackbar.LENGTH_LONG);
            return false;
        }

        if(editText_register_password.getText().toString().length()>16){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.passwordCannotMoreThanSixteen,
                    Snackbar.LENGTH_LONG);
            return false;
        }

        // Mobile number and real name are stored as typed; only the password is trimmed.
        mobileNum=editText_mobileNum.getText().toString();
        real_name=editText_register_realName.getText().toString();
        password=editText_register_password.getText().toString().trim();

        return true;
    }

    /**
     * Writes the countdown into the lastGetValidateCodeCountDown column of every AppRecord row,
     * since updateAll is given no condition.
     */
    private void updateValidateCodeCountDown(long countDown){
        // 记录获取验证码的倒计时
        ContentValues values = new ContentValues();
        values.put("lastGetValidateCodeCountDown", countDown);

        DataSupport.updateAll(AppRecord.class, values);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    //--------------------------------------------------------------------------
    //------------------------------网络请求操作---------------------------------------------------------
    private void passwordCallBack() {
        // Returns before the connecting flag is set, so the button remains usable.
        if(!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_register2_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.resettingPassword));

        // Arguments go as mobile, password, real name, matching the registration call's order.
        RequestServerCreator.getInstance().getShopRequester().doPassword(mobileNum, password,real_name).enqueue(new Callback<Response_ResetPassword>(){

            @Override
            public void onResponse(Call<Response_ResetPassword> call, Response<Response_ResetPassword> response) {
                hideProgressBar();
                setConnecting(false);
                // 处理服务器返回的数据
                dealWith_doLogonBack(response);
            }

            @Override
            public void onFailure(Call<Response_ResetPassword> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // 显示重置密码失败
                CommonMethod.showSnackBar_noServiceWork(Activity_ResetPassword.this, R.id.containerLayout_register2_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 再次发送重置密码请求
                        sendRequest_doResetPassword();
                    }
                });
            }
        });
    }

    /** 发送重置密码请求 */
    private void sendRequest_doResetPassword() {
        // Sends the same request as passwordCallBack; its own failure snackbar calls it again, so
        // every retry reuses the last validated values.
        if(!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_register2_snackBarSpace);
            return;
        }

        setConnecting(true);
        showProgressBar(getResources().getString(R.string.resettingPassword));

        // 发送重置密码请求
        RequestServerCreator.getInstance().getShopRequester().doPassword(mobileNum, password,real_name).enqueue(new Callback<Response_ResetPassword>() {
            @Override
            public void onResponse(Call<Response_ResetPassword> call, Response<Response_ResetPassword> response) {
                hideProgressBar();
                setConnecting(false);
                // 处理服务器返回的数据
                dealWith_doLogonBack(response);
            }

            @Override
            public void onFailure(Call<Response_ResetPassword> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // 显示重置密码失败
                CommonMethod.showSnackBar_noServiceWork(Activity_ResetPassword.this, R.id.containerLayout_register2_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 再次发送重置密码请求
                        sendRequest_doResetPassword();
                    }
                });
            }
        });
    }
    //--------------------------------------------------------------------------

    //-------------------------数据响应-------------------------------------------------------
    /**
     * 处理服务器返回的数据
     * @param response
     */
    private void dealWith_doLogonBack(Response<Response_ResetPassword> response) {
        // For a null or non-2xx response, the snackbar's action only shows an indefinite failure
        // message and does not resend.
        if(response!=null&&response.isSuccessful()){
            // The body's statusCode decides success; otherwise the server's message is appended to
            // the failure text in an indefinite snackbar.
            if(response.body().getStatusCode()==200) {
                showAlertDialog(R.string.resetPasswordSuccess, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This activity is itself subscribed to the event, so onEventMainThread
                        // also receives it and calls finish.
                        EventBus.getDefault().post(new AfterResetPassword(mobileNum));
                        finish();
                    }
                });
            }
            else{
                CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, "密码重置失败:"+response.body().getMessage(),
                        Snackbar.LENGTH_INDEFINITE);
            }
        }
        else{
            // 服务器响应数据不正确
            CommonMethod.showSnackBar_noServiceWork(this, R.id.containerLayout_register2_snackBarSpace, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonMethod.showSnackBar(Activity_ResetPassword.this, R.id.containerLayout_register2_snackBarSpace, "密码重置失败",
                            Snackbar.LENGTH_INDEFINITE);
                }
            });
        }
    }

    /**
     * With this EventBus library the method name selects main-thread delivery; any non-null
     * AfterResetPassword closes the screen, whichever screen posted it.
     */
    public void onEventMainThread(AfterResetPassword resetPassword) {
        if (resetPassword != null) {
            finish();
        }
    }
}
