/*
 * Screen where the user enters an SMS code to finish enabling wallet access, given a mobile
 * number, a corporate serial number and an SMS send number from the starting intent. A 60-second
 * resend window is tracked as a timestamp in the local AppRecord table. A background task reads
 * it, and a CountDownTimer counts down what remains and re-enables the resend text. Resending
 * replaces both serial numbers and restarts the window. Verifying sends the typed code; on success
 * the wallet card number is stored on the current user, an event is posted and the screen closes
 * after a dialog.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.content.ContentValues;
import android.content.DialogInterface;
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
import com.brinezo.propretymanager.bean.event.AfterEnableWalletAccess;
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

public class Activity_MyWallet_VerifyCode_EnableAccess extends Activity_Base {
    @Bind(R.id.headerView_myWallet_verifyCode)
    HeaderView headerView;
    @Bind(R.id.editText_myWallet_verifyCode_code)
    EditTextNoEmoji editText_verifyCode;
    @Bind(R.id.textView_myWallet_verifyCode_alert)
    TextView textView_alert;
    @Bind(R.id.textView_myWallet_verifyCode_getCode)
    TextView textView_getCode;
    @Bind(R.id.button_myWallet_verifyCode_doVerify)
    Button button_doVerify;

    /**
     * Seconds left before a resend is allowed; 0 means the window has expired and no timer was
     * started.
     */
    private SimpleTask<Long> task_prepareValidateCodeCountDown;
    private CountDownTimer timer_getValidateCode;
    private int validateCodeCountDown;

    private String mobileNum;
    private String corpSerno;
    /**
     * corpSerno and smsSendNo are replaced after each successful resend, so verification always
     * uses the latest pair.
     */
    private String smsSendNo;
    /**
     * Kept in a field so the retry action on a failed request resends the same code.
     */
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_verify_code);
        // Any exception during setup, such as a missing view, closes the screen instead of leaving
        // it half built.
        try {
            ButterKnife.bind(this);

            initHeaderView();//初始化标题栏

            mobileNum = getIntent().getStringExtra("mobileNum");
            corpSerno = getIntent().getStringExtra("corpSerno");
            smsSendNo = getIntent().getStringExtra("smsSendNo");

            //如果传值有一个为空，关闭页面
            if (CheckEmptyUtils.isEmpty(mobileNum) || CheckEmptyUtils.isEmpty(corpSerno)||CheckEmptyUtils
                    .isEmpty(smsSendNo)) {
                finish();
                return;
            }

            setupDoVerifyEnableEvent();

            textView_alert.setText(getString(R.string.myWallet_verifyCode_alert, mobileNum));

            // The resend text stays disabled until the background task has worked out how much of
            // the window is left.
            textView_getCode.setEnabled(false);//进入页面倒计时完成前该按钮处于不可用状态
            button_doVerify.setEnabled(false);
            // Entering the screen counts as a send and stamps the current time. updateAll changes
            // only existing rows, so when no record exists yet nothing is stored, and the task
            // below creates a record holding 0, which makes the resend available at once.
            updateValidateCodeCountDown(System.currentTimeMillis());//本地任务，快速完成，这里可以用UI线程

            //准备从本地database中读取验证码倒数秒数
            prepareTask_validateCodeCountDown();
        } catch (Exception e) {
            finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.myWallet_bindCard_title);
        // Back is ignored while a request is in flight, so the screen is not closed under a
        // pending callback.
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;
                finish();
            }
        });
    }

    @OnClick(R.id.button_myWallet_verifyCode_doVerify)
    void onButton_doVerifyClicked(View view) {
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        // An empty field shows a hint instead of sending a request; the button is normally
        // disabled in this case anyway.
        if (CheckEmptyUtils.isEmpty(editText_verifyCode.getText())) {
            CommonMethod.showSnackBar(this, R.id.linearLayout_myWallet_verifyCode_root,
                    getString(R.string.myWallet_verifyCode_code), Snackbar.LENGTH_SHORT);
            return;
        }
        verificationCode = editText_verifyCode.getText().toString();

        sendRequest_verifyCode();
    }

    @OnClick(R.id.textView_myWallet_verifyCode_getCode)
    void onText_getVerifyCodeClicked(View view) {
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        // 请服务器重发验证码（同VerifyCode_AddNew），成功后用新的流水号并重新倒计时
        setConnecting(true);
        RequestServerCreator.getInstance().getWalletRequester().requestSendVCode(getApplicationMine().getCurrentUser().getUserId(), corpSerno)
                .enqueue(new Callback<Response_WalletSendVCode>() {
                    @Override
                    public void onResponse(Call<Response_WalletSendVCode> call, Response<Response_WalletSendVCode> response) {
                        setConnecting(false);
                        if (response == null || !response.isSuccessful() || !response.body().isSuccess()) {
                            // Any failed or unsuccessful response reuses the failure path with a
                            // null throwable, so the user sees the same message either way.
                            onFailure(call, null);
                            return;
                        }
                        corpSerno = response.body().getData().getCorp_serno();
                        smsSendNo = response.body().getData().getSms_send_no();
                        Toast.makeText(Activity_MyWallet_VerifyCode_EnableAccess.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        // A fresh send restarts the full window and stamps the current time, so a
                        // later onRestart recomputes the remainder from this moment.
                        validateCodeCountDown = 60;
                        prepareTimer_validateCodeCountDown();
                        updateValidateCodeCountDown(System.currentTimeMillis());//本地任务，快速完成，这里可以用UI线程
                    }

                    @Override
                    public void onFailure(Call<Response_WalletSendVCode> call, Throwable t) {
                        setConnecting(false);
                        CommonMethod.showSnackBar(Activity_MyWallet_VerifyCode_EnableAccess.this, R.id.linearLayout_myWallet_verifyCode_root,
                                "请求失败，请稍后再试", Snackbar.LENGTH_SHORT);
                    }
                });
    }

    private void setupDoVerifyEnableEvent() {
        editText_verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Verify is enabled only while the field holds at least one character.
                button_doVerify.setEnabled(s != null && s.length() > 0);
            }
        });
    }

    private void prepareTask_validateCodeCountDown() {
        task_prepareValidateCodeCountDown = new SimpleTask<Long>() {
            @Override
            protected Long doInBackground() {
                // Runs off the UI thread; only the first AppRecord row is used. If none exists,
                // one is saved with 0, which counts as a long-expired window.
                AppRecord appRecord = DataSupport.findFirst(AppRecord.class);
                if (appRecord != null) {
                    return appRecord.getLastGetValidateCodeCountDown();
                } else {
                    appRecord = new AppRecord();
                    appRecord.setLastGetValidateCodeCountDown(0l);
                    appRecord.save();
                    return 0l;
                }
            }

            @Override
            protected void onPostExecute(Long lastGetValidateCodeCountDown) {
                // Elapsed whole seconds since the stored time. For a stamp 25 s old this gives 25,
                // leaving 35 seconds; a stored 0 gives a huge value and takes the expired branch.
                int countDown = (int) ((System.currentTimeMillis() - lastGetValidateCodeCountDown) / 1000);
                if (countDown >= 60) {
                    validateCodeCountDown = 0;
                    textView_getCode.setText(getResources().getString(R.string.myWallet_verifyCode_retryGetCode));
                    textView_getCode.setEnabled(true);
                } else {
                    validateCodeCountDown = 60 - countDown;
                }

                // A timer starts only for a positive remainder, which is why the lifecycle methods
                // test this value before cancelling.
                if (validateCodeCountDown != 0)
                    prepareTimer_validateCodeCountDown();
            }
        };
        task_prepareValidateCodeCountDown.execute();
    }

    private void prepareTimer_validateCodeCountDown() {
        // Total length is the remaining seconds in milliseconds, with one tick per second; 35
        // seconds runs for 35,000 ms.
        timer_getValidateCode = new CountDownTimer(validateCodeCountDown * 1000, 1000) {
            @Override
            public void onTick(final long l) {
                if (l == 0)//回调至整秒数的时候会多发一个用不到的，把这个处理掉
                    return;
                // Keeps the field in step with the timer, so a stop and restart starts from
                // roughly where the display left off.
                validateCodeCountDown = (int) l / 1000;
                // Integer division truncates, so 34,990 ms remaining is shown as 34.
                textView_getCode.setText(getString(R.string.myWallet_verifyCode_retryGetCodeTimeCount, l / 1000));
                if (textView_getCode.isEnabled()) {
                    textView_getCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                textView_getCode.setText(getResources().getString(R.string.myWallet_verifyCode_retryGetCode));
                textView_getCode.setEnabled(true);
                // Storing 0 marks the window as expired, so a later read enables the resend at
                // once.
                updateValidateCodeCountDown(0l);//本地任务，快速完成，这里可以用UI线程
            }
        };
        timer_getValidateCode.start();
    }

    private void updateValidateCodeCountDown(long storeValue) {
        ContentValues values = new ContentValues();
        values.put("lastGetValidateCodeCountDown", storeValue);
        DataSupport.updateAll(AppRecord.class, values);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops ticks from touching views while the screen is hidden; onRestart reads
        // the stored time again and starts a new timer for what remains.
        if (validateCodeCountDown != 0)
            timer_getValidateCode.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (validateCodeCountDown != 0)
            timer_getValidateCode.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重新进入当前页面的时候重新拿一下剩余时间
        prepareTask_validateCodeCountDown();
    }

    private void sendRequest_verifyCode() {
        // The network check comes before the connecting flag is set, so an early return leaves the
        // flag untouched.
        if (!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.linearLayout_myWallet_verifyCode_root);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.myWallet_verifyCode_verifying));
        RequestServerCreator.getInstance().getWalletRequester()
                .verifyWalletAccessEnableRequestCode(
                        getApplicationMine().getCurrentUser().getUserId(),
                        corpSerno,
                        smsSendNo,
                        verificationCode)
                .enqueue(new Callback<Response_VerifyWalletAccessRequestCode>() {
                    @Override
                    public void onResponse(Call<Response_VerifyWalletAccessRequestCode> call, Response<Response_VerifyWalletAccessRequestCode> response) {
                        hideProgressBar();
                        setConnecting(false);
                        // Three outcomes: HTTP and body success complete the flow; an HTTP success
                        // with a failed body shows the server message, or a default text when it
                        // is empty; an HTTP error or transport failure offers a retry.
                        if (response != null && response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                getApplicationMine().getCurrentUser().setWalletCardNum(response.body().getData());
                                // Posted before the dialog so other screens that listen for this
                                // event can refresh while this one is still open.
                                EventBus.getDefault().post(new AfterEnableWalletAccess());
                                showAlertDialog("钱包开户成功！", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The screen closes only after the user dismisses the
                                        // success dialog.
                                        finish();
                                    }
                                });
                            } else {
                                Snackbar.make(findViewById(R.id.linearLayout_myWallet_verifyCode_root),
                                        CheckEmptyUtils.isEmpty(response.body().getMessage()) ?
                                                "验证失败，请稍后再试" :
                                                response.body().getMessage(),
                                        Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_VerifyCode_EnableAccess.this,
                                    R.id.linearLayout_myWallet_verifyCode_root,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Retry reuses the stored code and serial numbers; it
                                            // does not read the text field again.
                                            sendRequest_verifyCode();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_VerifyWalletAccessRequestCode> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_VerifyCode_EnableAccess.this,
                                R.id.linearLayout_myWallet_verifyCode_root,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_verifyCode();
                                    }
                                });
                    }
                });
    }
}
