/*
 * Shows the wallet balance plus either the recharge and withdraw buttons or an enable-access
 * button, depending on the host Activity_MyWallet's access flag. setupPage resets the view from
 * that flag and fetches the balance. It runs on the first data load, and runs again, forced, when
 * access is enabled or a recharge completes. Each balance response, successful or not, posts
 * AfterWalletGetBalance before it is handled. The cent amount returned by the server is formatted
 * into a decimal string for display.
 */
package com.brinezo.propretymanager.fragment.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet;
import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet_BindCard_EnableAccess;
import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet_Recharge;
import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet_Withdraw;
import com.brinezo.propretymanager.activity.wallet.facelive.Activity_FaceRecognition;
import com.brinezo.propretymanager.bean.event.AfterEnableWalletAccess;
import com.brinezo.propretymanager.bean.event.AfterWalletGetBalance;
import com.brinezo.propretymanager.bean.event.AfterWalletRecharge;
import com.brinezo.propretymanager.bean.response.Response_GetWalletBalance;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.fragment.Fragment_BaseLazy;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_MyWallet_Center extends Fragment_BaseLazy {
    private View view;
    /**
     * Host activity, cast once in onCreate; it supplies the access flag, the progress helpers and
     * the current user.
     */
    private Activity_MyWallet context;

    @Bind(R.id.textView_fragment_myWallet_center_balance)
    TextView textView_balance;
    @Bind(R.id.textView_fragment_myWallet_center_recharge)
    TextView textView_recharge;
    @Bind(R.id.textView_fragment_myWallet_center_withdraw)
    TextView textView_withdraw;
    @Bind(R.id.textView_fragment_myWallet_center_enableAccess)
    TextView textView_enableAccess;

    public static Fragment_MyWallet_Center newInstance() {
        Bundle args = new Bundle();
        Fragment_MyWallet_Center fragment = new Fragment_MyWallet_Center();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (Activity_MyWallet) getActivity();
        // Registering lets the enable-access and recharge events re-run setupPage.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_wallet_center, container, false);
        try {
            ButterKnife.bind(this, view);
        } catch (Exception ex) {
            return null;
        }
        return view;
    }

    @Override
    protected void initData() {
        // Not forced, so the balance is fetched only if the host already has access.
        setupPage(false);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * force makes the balance fetch happen regardless of context.access; both event handlers pass
     * true.
     */
    private void setupPage(boolean force) {
        // The default text is restored first, so an old balance is not shown while the request
        // runs or after it fails.
        textView_balance.setText(R.string.myWallet_center_balance_default);
        // Recharge and withdraw are visible only with access, and enable-access only without it,
        // so exactly one set is shown.
        textView_recharge.setVisibility(context.access ? View.VISIBLE : View.GONE);
        textView_withdraw.setVisibility(context.access ? View.VISIBLE : View.GONE);
        textView_enableAccess.setVisibility(context.access ? View.GONE : View.VISIBLE);

        if (context.access || force) {
            sendRequest_getBalance();
        }
    }

    @OnClick(R.id.imageView_fragment_myWallet_center_topIcon)
    public void testFaceAlive(View v) {
        IntentUtil.startActivity(context, Activity_FaceRecognition.class);
    }

    @OnClick(R.id.textView_fragment_myWallet_center_enableAccess)
    public void onTextView_enableAccessClicked(View view) {
        if (CommonMethod.isFastDoubleClick()) return;
        IntentUtil.startActivity(context, Activity_MyWallet_BindCard_EnableAccess.class);
    }

    @OnClick(R.id.textView_fragment_myWallet_center_recharge)
    public void onTextView_rechargeClicked(View view) {
        if (CommonMethod.isFastDoubleClick()) return;
        IntentUtil.startActivity(context, Activity_MyWallet_Recharge.class);
    }

    @OnClick(R.id.textView_fragment_myWallet_center_withdraw)
    public void onTextView_withdrawClicked(View view) {
        if (CommonMethod.isFastDoubleClick()) return;
        IntentUtil.startActivity(context, Activity_MyWallet_Withdraw.class);
    }

    public void onEventMainThread(AfterEnableWalletAccess afterEnableWalletAccess) {
        if (afterEnableWalletAccess == null) return;
        setupPage(true);
    }

    public void onEventMainThread(AfterWalletRecharge afterWalletRecharge) {
        if (afterWalletRecharge == null) return;
        setupPage(true);
    }

    private void sendRequest_getBalance() {
        // The progress bar is hidden first thing in both callbacks.
        context.showProgressBar("正在获取信息");
        Call<Response_GetWalletBalance> call = RequestServerCreator.getInstance().getWalletRequester()
                .getWalletBalance(context.getApplicationMine().getCurrentUser().getWalletCardNum());
        call.enqueue(new Callback<Response_GetWalletBalance>() {
            @Override
            public void onResponse(Call<Response_GetWalletBalance> call, Response<Response_GetWalletBalance> response) {
                // This event is posted on every server response, unsuccessful ones included,
                // before the progress bar is hidden; onFailure does not post it.
                EventBus.getDefault().post(new AfterWalletGetBalance());
                context.hideProgressBar();
                if (response == null || !response.isSuccessful()) {
                    CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_myWallet_center, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getBalance();
                        }
                    });
                } else {
                    if (response.body().isSuccess()) {
                        // balance comes as an integer count of cents; insert the decimal point two digits from the end
                        long accountBalance = Long.parseLong(CheckEmptyUtils.isEmpty(response.body().getData().getAccountBalance()) ? "0" : response.body().getData().getAccountBalance());
                        // Values below 100 are padded: 7 becomes 0.07 and 45 becomes 0.45. An
                        // empty balance string was parsed as 0 and shows as 0.00.
                        String formatBalance;
                        if (accountBalance == 0) {
                            formatBalance = "0.00";
                        } else if (accountBalance < 10) {
                            formatBalance = "0.0" + accountBalance;
                        } else if (accountBalance < 100) {
                            formatBalance = "0." + accountBalance;
                        } else {
                            // From 100 up, the point is inserted into the raw string rather than
                            // the parsed value, two places from its end: "12345" has length 5, so
                            // the index is 3 and the result is 123.45.
                            StringBuilder builder = new StringBuilder(response.body().getData().getAccountBalance());
                            int index = response.body().getData().getAccountBalance().length() - 2;
                            builder.insert(index, ".");
                            formatBalance = builder.toString();
                        }
                        textView_balance.setText(formatBalance);
                    } else {
                        // A business failure shows a plain snackbar with no retry action, unlike
                        // the HTTP-level failure above.
                        Snackbar.make(view.findViewById(R.id.coordinatorLayout_fragment_myWallet_center), "获取钱包信息失败，请稍后再试", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Response_GetWalletBalance> call, Throwable t) {
                // A network failure hides the progress bar and offers a retry snackbar, without
                // posting AfterWalletGetBalance.
                context.hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_myWallet_center, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getBalance();
                    }
                });
            }
        });
    }
}
