/*
 * Runs the login screen. It checks the entered mobile number and password, then runs two requests
 * in a row: a login request and then a request for the companies bound to the account. When both
 * succeed, it sends the user either to the house setup page (no bound companies) or to the main
 * page, after registering push alias and tags. The loginName and password fields are filled only
 * by a passing validation and are read by both requests. The connecting flag stays set across both
 * requests so the buttons ignore clicks until the chain ends. Register and reset-password events
 * prefill the login name.
 */
package com.brinezo.propretymanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.me.Activity_AddHouse;
import com.brinezo.propretymanager.bean.CompanyInfo;
import com.brinezo.propretymanager.bean.UserInfo;
import com.brinezo.propretymanager.bean.event.AfterLogin;
import com.brinezo.propretymanager.bean.event.AfterRegister;
import com.brinezo.propretymanager.bean.event.AfterResetPassword;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.CommonUtils;
import com.brinezo.propretymanager.utils.assit.DisplayUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页
 */
public class Activity_Login extends Activity_Base {

    /**
     * Both input fields are injected by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.editText_login_loginName)
    EditTextNoEmoji editText_loginName;
    @Bind(R.id.editText_login_password)
    EditTextNoEmoji editText_password;

    /**
     * Set only when checkLoginValidity passes, so they keep the last valid input; a Snackbar retry
     * reuses them.
     */
    private String loginName, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        try {
            // Registration lets the onEventMainThread handlers receive AfterRegister and
            // AfterResetPassword; any exception in this setup finishes the screen.
            EventBus.getDefault().register(this);
            DisplayUtils.setFullScreen(this);
            //初始化 view
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.button_login_doLogin)
    void onButton_doLoginClicked(View v) {
        // The flag is set in sendRequest_doLogin and cleared only when either request ends, so a
        // second click cannot start a parallel chain.
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;

        if (checkLoginValidity()) {
            sendRequest_doLogin();
        }
    }

    @OnClick(R.id.button_login_doVisitorLogin)
    void onButton_doVistorLoginClicked(View v) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;
        IntentUtil.startActivity(this, Activity_Main.class);
    }

    @OnClick(R.id.textView_login_forgetPassword)
    void onTextView_forgetPasswordClicked(View v) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;
        IntentUtil.startActivity(this, Activity_ResetPassword.class);
    }

    @OnClick(R.id.textView_login_newUser)
    void onTextView_newUserClicked(View v) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;
        IntentUtil.startActivity(this, Activity_Register.class);
    }

    private void showValiditySnackBar(String removeContent) {
        // A duration of -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until it is
        // dismissed or replaced by the next Snackbar.
        Snackbar.make(findViewById(R.id.containerLayout_login_snackBarSpace), removeContent, -2).show();
    }

    /**
     * 登陆信息是否合法
     */
    private boolean checkLoginValidity() {
        // Checks run in order and only the first failure is shown; for example, an empty name with
        // a 2-character password reports only the missing name.
        if (CheckEmptyUtils.isEmpty(editText_loginName.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterLoginName));
            return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_password.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterPassword));
            return false;
        }
        if (!CommonUtils.isMobileNO(editText_loginName.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.notAMobileNum));
            return false;
        }
        // Accepted lengths are 4 to 16 inclusive: "abc" (3) fails, 16 characters pass, 17 fail.
        if (editText_password.getText().toString().length() < 4) {
            showValiditySnackBar(getResources().getString(R.string.passwordCannotLessThanFour));
            return false;
        }
        if (editText_password.getText().toString().length() > 16) {
            showValiditySnackBar(getResources().getString(R.string.passwordCannotMoreThanSixteen));
            return false;
        }
        loginName = editText_loginName.getText().toString();
        password = editText_password.getText().toString();
        return true;
    }

    /**
     * 下一步决定去哪个页面
     */
    private void decideToWhichActivity() {
        // Posted before either navigation branch, so subscribers learn of the login whichever page
        // comes next.
        EventBus.getDefault().post(new AfterLogin());
        // A null or empty company list counts as not set up yet and leads to the house setup page.
        if (CheckEmptyUtils.isEmpty(getApplicationMine().getList_boundCompany())) {
            toCommunitySettingPage();
            finish();
        } else {
            //设置极光推送 别名及标签
            ArrayList<String> companyIds = new ArrayList<>();
            for (CompanyInfo company : getApplicationMine().getList_boundCompany()) {//获取用户已绑定的公司 id
                companyIds.add(company.getCompanyId());
            }
            //注册极光推送别名 和标签
            getApplicationMine().getJPushUtil().setAliasAndTag(loginName, companyIds);
            //进入首页
            IntentUtil.startActivity(this, Activity_Main.class);
            //关闭登陆页
            this.finish();
        }
    }

    /**
     * 跳转到 社区设置
     */
    private void toCommunitySettingPage() {
        // Hides the progress bar that sendRequest_doLogin showed; the company request has already
        // cleared the connecting flag.
        hideProgressBar();
        IntentUtil.startActivityWithOperation(this, Activity_AddHouse.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("init", 1);
            }
        });
        finish();
    }

    //========================================================================================================
    //    网络请求
    //========================================================================================================

    /**
     * 向服务器发送登陆请求
     */
    private void sendRequest_doLogin() {
        // The network check comes before setConnecting, so returning early leaves no flag or
        // progress bar to undo.
        if (!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_login_snackBarSpace);
            return;
        }
        // Also guards the Snackbar retry path, which calls this method again without validating.
        if (CheckEmptyUtils.isEmpty(loginName) || CheckEmptyUtils.isEmpty(password)) {
            return;
        }
        // Stays true through both requests; only their onError or onResult callbacks reset it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.logging));
        CommonRequest.doLogin(loginName, password, new CommonRequest.DoLoginListener() {

            @Override
            public void onError(int type) {
                hideProgressBar();
                setConnecting(false);
                // Type 0 means the service could not be reached, and the Snackbar offers a retry
                // with the saved credentials. Any other type is reported as a name and password
                // mismatch.
                if (type == 0) {
                    CommonMethod.showSnackBar_noServiceWork(Activity_Login.this, R.id.containerLayout_login_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_doLogin();
                        }
                    });
                } else {
                    CommonMethod.showSnackBar(Activity_Login.this, R.id.containerLayout_login_snackBarSpace, getResources().getString(R.string.loginFailed) + " " + getResources().getString(R.string.loginNameAndPasswordNotMarch), -2);
                }
            }

            // The progress bar and connecting flag are left on on purpose;
            // sendRequest_getBondCompany clears them when it finishes.
            @Override
            public void onResult(final UserInfo userInfo) {
                //存储 账户信息
                getApplicationMine().setCurrentUser(userInfo);
                //获取绑定的公司
                sendRequest_getBondCompany();
            }
        });
    }

    /**
     * 查询账户 绑定的 物业社区/公司 列表
     */
    private void sendRequest_getBondCompany() {
        // The chain is already in progress here, so the progress bar and flag must be reset before
        // returning, or every button would stay blocked.
        if (!NetworkUtils.isAvailable(this)) {
            hideProgressBar();
            setConnecting(false);
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_login_snackBarSpace);
            return;
        }
        CommonRequest.getBondCompany(loginName, new CommonRequest.GetBondCompanyListener() {
            @Override
            public void onError(int type) {
                hideProgressBar();
                setConnecting(false);
                // Undoes the user that the login result stored, so a failed company lookup does
                // not leave a half-logged-in state.
                getApplicationMine().setCurrentUser(null);//恢复未登陆状态
                CommonMethod.showSnackBar(Activity_Login.this, R.id.containerLayout_login_snackBarSpace, R.string.loginFailed, -2);
            }

            @Override
            public void onResult(List<CompanyInfo> result) {
                hideProgressBar();
                setConnecting(false);
                // The list must be stored before decideToWhichActivity, which reads it to choose
                // the next page.
                getApplicationMine().setList_boundCompany(result);
                decideToWhichActivity();
            }
        });
    }

    //========================================================================================================
    //    事件处理
    //========================================================================================================

    public void onEventMainThread(AfterRegister event) {
        if (event != null) {
            editText_loginName.setText(event.getLoginName());
            // Moves the cursor to the end of the prefilled name.
            editText_loginName.setSelection(editText_loginName.getText().toString().length());
        }
    }

    public void onEventMainThread(AfterResetPassword event) {
        if (event != null) {
            editText_loginName.setText(event.getMobile());
            editText_loginName.setSelection(editText_loginName.getText().toString().length());
        }
    }
}
