/*
 * First registration step: the user enters a mobile number, requests a verification code, then has
 * it checked by the server before Activity_Register_Step2 opens with that number. Getting a code
 * starts a 60-second countdown on the get-code button and stores the request time in AppRecord.
 * onStop cancels the timer, and onRestart recomputes the remaining seconds from the stored time,
 * so the wait continues after leaving the screen. isConnecting blocks the click handlers while a
 * request runs, and an AfterRegister event on EventBus closes this screen once registration has
 * finished.
 */
package com.brinezo.propretymanager.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.litesuits.android.async.SimpleTask;
import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.bean.event.AfterRegister;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.UIAlertView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.CommonUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import org.litepal.crud.DataSupport;

public class Activity_Register extends Activity_Base{

    @Bind(R.id.editText_register_mobile)EditTextNoEmoji editText_mobileNum;
    @Bind(R.id.editText_register_verificationCode)EditTextNoEmoji editText_verificationCode;
    @Bind(R.id.textView_register_getVerificationCode)TextView textView_getVerificationCode;
    /**
     * Copied from the input only after a check passes; both requests send these fields, not the
     * live text.
     */
    private String mobileNum;
    private String verificationCode;
    /**
     * Set only by a successful code request and never reset, so the next step stays allowed for
     * the rest of this screen's life.
     */
    private boolean haveVerificationCode = false; //标记当前是否拿到过验证码
    private CountDownTimer timer_getValidateCode; //获取验证码计时器
    /**
     * onTick keeps it equal to the seconds shown on the button, and onStop and onDestroy check it
     * before cancelling the timer.
     */
    private int validateCodeCountDown; //倒计时器当前剩余秒数
    private UIAlertView alertView_cancel;
    private SimpleTask<Long> task_prepareValidateCodeCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        try {
            EventBus.getDefault().register(this);
            ButterKnife.bind(this);
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    /**
     * A running request or a too-quick repeat tap returns before the input is checked, so neither
     * a snackbar nor a second request is produced.
     */
    @OnClick(R.id.textView_register_getVerificationCode) void onTextView_getVerificationCodeClicked(View view){
        if(isConnecting()){
            return;
        }
        if(CommonMethod.isFastDoubleClick()) {
            return;
        }
        if(check_getVerificationCode()){
            sendRequest_getVCode();
        }
    }

    @OnClick(R.id.textView_register_nextStep) void onTextView_nextStepClicked(View view){
        if(isConnecting()){
            return;
        }
        if(CommonMethod.isFastDoubleClick()) {
            return;
        }
        // The gate is a code actually received during this screen's life, not the state of the
        // get-code button.
        if(!haveVerificationCode){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.pleaseGetVerificationCodeFirst, -1);
            return;
        }
        if(check_beforeVerifyVCode()) {
            sendRequest_verifyVCode();
        }
    }

    @OnClick(R.id.imageView_register_back) void doBactToLogin(View view){
        finish();
    }

    /**
     * 显示退出注册对话框
     */
    private void showAlert_cancel(){
        // Built on the first back press and reused for later ones.
        if(alertView_cancel == null){
            alertView_cancel = new UIAlertView.Builder(this)
                    .setMessage(R.string.beSureQuiteRegister)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .create();
        }
        alertView_cancel.show();
    }
    /**
     * 获取验证码前，检查用户输入信息
     */
    private boolean check_getVerificationCode(){
        // An empty field is reported before the format check so the user gets the more specific
        // message.
        if(CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.pleaseEnterMobileNum, 0);
            return false;
        }
        if(!CommonUtils.isMobileNO(editText_mobileNum.getText().toString())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.notAMobileNum, 0);
            return false;
        }
        // mobileNum changes only when both checks pass, so a failed check leaves any earlier value
        // in place.
        this.mobileNum = editText_mobileNum.getText().toString();
        return true;
    }

    /**
     * 验证验证码前，检查用户输入信息
     */
    private boolean check_beforeVerifyVCode(){
        if(CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.pleaseEnterMobileNum, 0);
            return false;
        }
        if(!CommonUtils.isMobileNO(editText_mobileNum.getText().toString())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.notAMobileNum, 0);
            return false;
        }
        if(CheckEmptyUtils.isEmpty(editText_verificationCode.getText().toString())){
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.pleaseEnterVerificationCode, 0);
            return false;
        }
        // Both values are re-read here, so a number edited after the code was sent is the one that
        // gets verified.
        this.mobileNum = editText_mobileNum.getText().toString();
        this.verificationCode = editText_verificationCode.getText().toString();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the quit confirmation instead of leaving at once; the dialog's OK
        // button finishes the screen, and other keys get no handling here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlert_cancel();
        }
        return false;
    }

    /**
     * 操作倒计时前的前置工作（取出上次记录获取验证码的时间，然后做后续安排工作）
     */
    private void prepareTask_validateCodeCountDown(){
        // Runs only from onRestart. The background part reads the time of the last code request
        // and creates an AppRecord holding 0 when none exists.
        task_prepareValidateCodeCountDown = new SimpleTask<Long>() {
            @Override
            protected Long doInBackground() {
                AppRecord appRecord = DataSupport.findFirst(AppRecord.class);
                long lastGetTime = 0;
                if(appRecord!=null){
                    lastGetTime = appRecord.getLastGetValidateCodeCountDown();
                }else{
                    appRecord = new AppRecord();
                    appRecord.setLastGetValidateCodeCountDown(0);
                    appRecord.save();
                }
                return lastGetTime;
            }
            @Override
            protected void onPostExecute(Long lastGetTime) {
                // Elapsed seconds since that request, e.g. a request stored 25 s ago gives second
                // 25 and a new 35-second timer. A stored 0, from a new record or a finished
                // countdown, gives a very large value, so the button is simply re-enabled.
                int second=(int)((System.currentTimeMillis()-lastGetTime)/1000);
                if(second>=60){
                    validateCodeCountDown = 0;
                    textView_getVerificationCode.setText(getResources().getString(R.string.getVerificationCode));
                    textView_getVerificationCode.setEnabled(true);
                }else{
                    validateCodeCountDown = 60 - second;

                }
                // After the re-enable branch above the counter is 0, so no timer is created.
                if(validateCodeCountDown!=0){
                    prepareTimer_validateCodeCountDown();
                }
            }
        };
        task_prepareValidateCodeCountDown.execute();
    }

    /**
     * 准备 获取验证码计时 工作
     */
    private void prepareTimer_validateCodeCountDown(){
        // Length is the remaining seconds in milliseconds with one tick per second, e.g. 60 gives
        // a 60000 ms timer.
        timer_getValidateCode = new CountDownTimer(validateCodeCountDown*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(millisUntilFinished==0){
                    return;
                }
                // The cast applies before the division, e.g. 59400 ms gives 59, which is also the
                // number shown on the button.
                validateCodeCountDown = (int)millisUntilFinished/1000;
                textView_getVerificationCode.setText(millisUntilFinished / 1000 + "s后再获取");
                // The button is disabled on the first tick rather than when the code is requested.
                if(textView_getVerificationCode.isEnabled()){
                    textView_getVerificationCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                textView_getVerificationCode.setText(getResources().getString(R.string.getVerificationCode));
                textView_getVerificationCode.setEnabled(true);
                // Clearing the stored time to 0 makes a later onRestart treat the wait as over.
                updateValidateCodeCountDown(0);
            }
        };
        timer_getValidateCode.start();
    }

    /**
     * 存储上次获取验证码的时间（倒计时结束时清零）
     * @param endTime
     */
    private void updateValidateCodeCountDown(long endTime){
        ContentValues values = new ContentValues();
        values.put("lastGetValidateCodeCountDown", endTime);
        // updateAll writes the value to every AppRecord row; the value is a millisecond timestamp
        // or 0.
        DataSupport.updateAll(AppRecord.class, values);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here pairs with onRestart, which rebuilds the timer from the stored request
        // time.
        if(validateCodeCountDown!=0){
            timer_getValidateCode.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(validateCodeCountDown!=0){
            timer_getValidateCode.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        prepareTask_validateCodeCountDown();
    }

    private void sendRequest_getVCode(){
        if(!NetworkUtils.isAvailable(Activity_Register.this)){
            CommonMethod.showSnackBar_noNetWork(this,R.id.containerLayout_register_snackBarSpace);
            return;
        }
        // Blocks both click handlers until one of the callbacks below resets the flag.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingVCode));
        // mobileNum was set by check_getVerificationCode just before this call.
        CommonRequest.getValidateCode(mobileNum, 1, new CommonRequest.GetValidateCodeListener() {
            @Override
            public void onError(int code, String message) {
                hideProgressBar();
                setConnecting(false);
                // Code 0 shows a snackbar whose action resends the same request; any other code
                // shows the failure text followed by the server's message.
                if (code == 0) {
                    CommonMethod.showSnackBar_noServiceWork(Activity_Register.this, R.id.containerLayout_register_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getVCode();
                        }
                    });
                } else {
                    String text = getResources().getString(R.string.getVerificationCodeFailed)+ message;
                    CommonMethod.showSnackBar(Activity_Register.this, R.id.containerLayout_register_snackBarSpace,text , -1);
                }
            }

            @Override
            public void onResult() {
                hideProgressBar();
                setConnecting(false);
                // Success unlocks the next step, starts a fresh 60-second countdown and stores the
                // current time so that a later onRestart can resume the wait.
                haveVerificationCode = true;
                validateCodeCountDown = 60;
                prepareTimer_validateCodeCountDown();
                updateValidateCodeCountDown(System.currentTimeMillis());
            }
        });
    }

    private void sendRequest_verifyVCode(){
        if(!NetworkUtils.isAvailable(Activity_Register.this)){
            CommonMethod.showSnackBar_noNetWork(this,R.id.containerLayout_register_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.verifying));
        CommonRequest.verifyValidateCode(mobileNum, verificationCode, new CommonRequest.VerifyValidateCodeListener() {
            @Override
            public void onError(int code, String message) {
                hideProgressBar();
                setConnecting(false);
                if (code == 0) {
                    CommonMethod.showSnackBar_noServiceWork(Activity_Register.this, R.id.containerLayout_register_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_verifyVCode();
                        }
                    });
                } else {
                    String text = getResources().getString(R.string.verifyFailed)+ message;
                    CommonMethod.showSnackBar(Activity_Register.this, R.id.containerLayout_register_snackBarSpace,text , -1);
                }
            }

            @Override
            public void onResult() {
                hideProgressBar();
                setConnecting(false);
                // This screen stays open beneath step 2 and closes only when the AfterRegister
                // event arrives.
                IntentUtil.startActivityWithOperation(Activity_Register.this, Activity_Register_Step2.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        intent.putExtra("mobileNum", mobileNum);
                    }
                });
            }
        });
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, for the
     * registration made in onCreate.
     */
    public void onEventMainThread(AfterRegister event){
        if(event!=null){
            finish();
        }
    }

}
