/*
 * Lets the user confirm a new wallet bank card with an SMS code. The phone number and two request
 * identifiers come from the Intent, and the verify button is enabled only while a code is typed.
 * The code is sent with both identifiers to the wallet service; on success the returned card
 * number is saved on the current user, an AfterBindCardSuccess event is posted, and the screen
 * closes after a dialog. A 60-second resend lock is stored as a start time in the first AppRecord
 * row, rebuilt on create and on restart, and shown with a CountDownTimer. The base activity's
 * connecting flag keeps one request in flight at a time.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.litesuits.android.async.SimpleTask;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.bean.event.AfterBindCardSuccess;
import com.brinezo.propretymanager.bean.response.Response_VerifyWalletAccessRequestCode;
import com.brinezo.propretymanager.bean.response.Response_WalletSendVCode;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//增加银行卡时，进入验证页面

public class Activity_MyWallet_VerifyCode_AddNew extends Activity_Base {


    @Bind(R.id.headerView_myWallet_verifyCode) HeaderView headerView;

    @Bind(R.id.editText_myWallet_verifyCode_code) EditTextNoEmoji editText_verifyCode;

    @Bind(R.id.textView_myWallet_verifyCode_alert) TextView textView_alert;

    @Bind(R.id.textView_myWallet_verifyCode_getCode) TextView  textView_getCode;

    @Bind(R.id.button_myWallet_verifyCode_doVerify) Button button_doVerify;


    /**
     * Background task that reads or creates the stored countdown start time, then decides on the
     * main thread whether a timer is needed; rebuilt on each call to
     * prepareTask_validateCodeCountDown.
     */
    private SimpleTask<Long> task_prepareValidateCodeCountDown;

    /**
     * Ticks once a second and is created only when some seconds remain, so it can still be unset
     * while validateCodeCountDown is zero.
     */
    private CountDownTimer timer_getValidateCode;

    /**
     * Seconds left before another code may be requested; 0 means resending is allowed, and onStop
     * and onDestroy check it before cancelling the timer.
     */
    private int validateCodeCountDown;


    /**
     * Phone number the code went to; used only in the alert text.
     */
    private String mobileNum;

    /**
     * Sent together with the typed code; a successful resend replaces this and smsSendNo, so
     * verification uses the identifiers of the latest code sent.
     */
    private String corpSerno;

    private String smsSendNo;

    /**
     * Filled from the edit text when verify is tapped and read by sendRequest_verifyCode.
     */
    private String verificationCode;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_verify_code);
        try {
            ButterKnife.bind(this);

            initHeaderView();

            Intent getIntent=getIntent();

            mobileNum=getIntent.getStringExtra("mobileNum");

            corpSerno=getIntent.getStringExtra("corpSerno");

            smsSendNo=getIntent.getStringExtra("smsSendNo");

            // Both requests need these values, so a screen opened without any one of them closes
            // at once.
            if (CheckEmptyUtils.isEmpty(mobileNum) || CheckEmptyUtils.isEmpty(corpSerno) || CheckEmptyUtils.isEmpty(smsSendNo)) {
                finish();
                return ;
            }
            setupDoVerifyEnableEvent();

            textView_alert.setText(getString(R.string.myWallet_verifyCode_alert, mobileNum));

            // The get-code text stays disabled until the countdown task reports, and the verify
            // button until a code is typed.
            textView_getCode.setEnabled(false);

            button_doVerify.setEnabled(false);

            // Writes the current time into any existing AppRecord row before the task reads it, so
            // opening the screen starts a lock of about 60 seconds; with no row yet nothing is
            // updated and the task inserts one holding the current time.
            updateValidateCodeCountDown(System.currentTimeMillis());

            prepareTask_validateCodeCountDown();
        }catch (Exception e) {
         finish();
        }
    }

    private void initHeaderView(){
        headerView.setTitle(R.string.myWallet_bindCard_title);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a request is in flight, so the screen stays open until its
                // callback runs.
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }



    @OnClick(R.id.button_myWallet_verifyCode_doVerify)
    void onButton_doVerifyClicked(View view){
        if (isConnecting()) {
            return ;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return ;
        }
        // Guards against an empty code even though the button is disabled for empty text.
        if (CheckEmptyUtils.isEmpty(editText_verifyCode.getText())) {
            CommonMethod.showSnackBar(this, R.id.linearLayout_myWallet_verifyCode_root, getString(R.string.myWallet_verifyCode_code), Snackbar.LENGTH_SHORT);
            return ;
        }
        verificationCode=editText_verifyCode.getText().toString();

        sendRequest_verifyCode();
    }


    @OnClick(R.id.textView_myWallet_verifyCode_getCode)
    void onText_getVerifyCodeClicked(View view){
        if (isConnecting()) {
            return ;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return ;
        }
        sendRequest_reGetCode();
    }

    private void setupDoVerifyEnableEvent(){
        editText_verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables verify; the content itself is not checked here.
                button_doVerify.setEnabled(s!=null &&s.length()>0);
            }
        });
    }

    private void prepareTask_validateCodeCountDown() {
        task_prepareValidateCodeCountDown = new SimpleTask<Long>() {

            @Override
            protected Long doInBackground() {
                // The countdown start time is kept in the first AppRecord row so it survives
                // leaving and reopening the screen. A new row is created on the first
                // run, holding the current time, because updateValidateCodeCountDown only changes
                // rows that already exist.
                AppRecord record = DataSupport.findFirst(AppRecord.class);
                if (record != null) {
                    return record.getLastGetValidateCodeCountDown();
                }else {
                   long now = System.currentTimeMillis();
                   AppRecord newRecord = new AppRecord();
                   newRecord.setLastGetValidateCodeCountDown(now);
                   newRecord.save();
                    return now;
                }
            }

            @Override
            protected void onPostExecute(Long lastGetValidateCodeCountDown) {
                // Example: a start time 15,000 ms ago gives 15 seconds and a countdown of 45; the
                // 0 stored by onFinish gives far more than 60, so resending is enabled at once.
                int secondsBetween = (int) ((System.currentTimeMillis() - lastGetValidateCodeCountDown) / 1000);
                if (secondsBetween >= 60) {
                    validateCodeCountDown = 0;
                }else {
                    validateCodeCountDown = 60 - secondsBetween;
                }
                // Only a positive remainder needs a timer; at zero the label switches straight to
                // the retry text.
                if (validateCodeCountDown != 0) {
                    prepareTimer_validateCodeCountDown();
                } else {
                    textView_getCode.setText(getResources().getString(R.string.myWallet_verifyCode_retryGetCode));
                    textView_getCode.setEnabled(true);
                }
            }
        };
        task_prepareValidateCodeCountDown.execute();
    }

    private void prepareTimer_validateCodeCountDown(){
      // Runs for the remaining seconds converted to milliseconds, with a tick every 1000 ms.
      timer_getValidateCode = new CountDownTimer(validateCodeCountDown *1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished == 0) {
                    return ;
                }
                // Integer division truncates, e.g. 44,980 ms left gives 44, the same value shown
                // in the label.
                validateCodeCountDown =(int) millisUntilFinished / 1000;

                textView_getCode.setText(getString(R.string.myWallet_verifyCode_retryGetCodeTimeCount, millisUntilFinished / 1000));
                if (textView_getCode.isEnabled()) {
                    textView_getCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                textView_getCode.setText(getResources().getString(R.string.myWallet_verifyCode_retryGetCode));
                textView_getCode.setEnabled(true);
                // Storing 0 marks the lock as over, so a later prepareTask_validateCodeCountDown
                // computes a zero countdown instead of starting again.
                updateValidateCodeCountDown(0L);
            }
        };
        timer_getValidateCode.start();
    }

    private void updateValidateCodeCountDown(long lastGetValidateCodeCountDown){
        ContentValues values = new ContentValues();
        values.put("lastGetValidateCodeCountDown", lastGetValidateCodeCountDown);
        DataSupport.updateAll(AppRecord.class, values);
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Stops the timer from updating a hidden view; onRestart rebuilds the countdown from the
        // stored start time.
        if (validateCodeCountDown != 0) {
         timer_getValidateCode.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (validateCodeCountDown != 0) {
            timer_getValidateCode.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recomputes the remaining seconds from the stored time, so time spent away from the
        // screen is counted.
        prepareTask_validateCodeCountDown();
    }


    private void sendRequest_verifyCode(){
        if (isConnecting()) {
            return ;
        }
        if (!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.linearLayout_myWallet_verifyCode_root);
            return ;
        }
        // Set before enqueuing so taps and back presses are ignored until one of the callbacks
        // clears it again.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.myWallet_verifyCode_verifying));


        Call<Response_VerifyWalletAccessRequestCode> call = RequestServerCreator.getInstance().getWalletRequester().verifyWalletAccessEnableRequestCode(getApplicationMine().getCurrentUser().getUserId(), corpSerno, smsSendNo, verificationCode);
        call.enqueue(new Callback<Response_VerifyWalletAccessRequestCode>() {
            @Override
            public void onResponse(Call<Response_VerifyWalletAccessRequestCode> call, Response<Response_VerifyWalletAccessRequestCode> response) {
              hideProgressBar();
              setConnecting(false);
              if (response!=null&&response.isSuccessful()) {
                // An HTTP success can still carry a business failure; its message is shown, or a
                // default text when the message is empty.
                if (response.body().isSuccess()) {
                  //成功   取到银行卡号保存
                  String cardNum=response.body().getData();
                  // The data of a successful response is taken as the bound card number and kept
                  // on the current user.
                  getApplicationMine().getCurrentUser().setWalletCardNum(cardNum);
                    //send event after binding card
                    EventBus.getDefault().post(new AfterBindCardSuccess());
                  showAlertDialog("绑定银行卡成功！", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          dialog.dismiss();
                          finish();
                      }
                  });
                }else {
                  Snackbar.make(findViewById(R.id.linearLayout_myWallet_verifyCode_root), CheckEmptyUtils.isEmpty(response.body().getMessage()) ? "验证失败，请稍后再试" : response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                }
              }else {
                // HTTP errors and transport failures both show a service-error snackbar whose
                // action resends the same code with the same identifiers.
                CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_VerifyCode_AddNew.this, R.id.linearLayout_myWallet_verifyCode_root, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    sendRequest_verifyCode();
                  }
                });
              }
            }

            @Override
            public void onFailure(Call<Response_VerifyWalletAccessRequestCode> call, Throwable t) {
              hideProgressBar();
              setConnecting(false);
              CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_VerifyCode_AddNew.this, R.id.linearLayout_myWallet_verifyCode_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  sendRequest_verifyCode();
                }
              });
            }
        });
    }

    private void sendRequest_reGetCode(){
        if (isConnecting()) {
            return ;
        }
        if (!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.linearLayout_myWallet_verifyCode_root);
            return ;
        }
        setConnecting(true);
        showProgressBar("正在请求重新发送");

        Call<Response_WalletSendVCode> call=RequestServerCreator.getInstance().getWalletRequester().requestSendVCode(getApplicationMine().getCurrentUser().getUserId(),corpSerno);
        call.enqueue(new Callback<Response_WalletSendVCode>() {
            @Override
            public void onResponse(Call<Response_WalletSendVCode> call, Response<Response_WalletSendVCode> response) {
             hideProgressBar();
             setConnecting(false);
                if (response!=null && response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Later verification must use the identifiers of the newly sent code, so
                        // both fields are replaced here.
                        corpSerno=response.body().getData().getCorp_serno();
                        smsSendNo=response.body().getData().getSms_send_no();

                        Toast.makeText(Activity_MyWallet_VerifyCode_AddNew.this, "验证码已发送", Toast.LENGTH_SHORT).show();

                        // Restarts a full 60-second lock and stores the current time, so reopening
                        // the screen resumes this lock instead of ending it.
                        validateCodeCountDown=60;

                        prepareTimer_validateCodeCountDown();

                        updateValidateCodeCountDown(System.currentTimeMillis());

                    }else {
                        Snackbar.make(findViewById(R.id.linearLayout_myWallet_verifyCode_root), CheckEmptyUtils.isEmpty(response.body().getMessage()) ? "请求失败，请稍后再试" : response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }else {
                    CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_VerifyCode_AddNew.this, R.id.linearLayout_myWallet_verifyCode_root, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_reGetCode();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<Response_WalletSendVCode> call, Throwable t) {
             hideProgressBar();
             setConnecting(false);
              // The retry action repeats the resend with the current corpSerno.
              CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_VerifyCode_AddNew.this, R.id.linearLayout_myWallet_verifyCode_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  sendRequest_reGetCode();
                }
              });
            }
        });
    }

}
