/*
 * Shows the details of one property cost item, whose id is passed in through the Intent. onCreate
 * binds the widgets, sets up the header and reads costsId, then fetches the item from the server
 * with an asynchronous Retrofit call for the chosen company. The response is stored in
 * propertyCosts, and initControls copies each non-empty value into its TextView, turning coded
 * values into Chinese labels and prefixing amounts with a yuan sign. While a request is pending,
 * the connecting flag blocks the back button. A failure or an unsuccessful reply shows a snackbar
 * whose action sends the request again.
 */
package com.brinezo.propretymanager.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.PropertyCosts;
import com.brinezo.propretymanager.bean.response.Response_GetPropertyCostsDetail;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_PayForProperty_CostsDetail extends Activity_Base
{
    //上级界面传递的参数
    private String costsId;

    /**
     * Holds the data part of the last successful response; it stays null until
     * dealWith_getDetailBack runs, and initControls reads it.
     */
    private PropertyCosts propertyCosts;

    @Bind(R.id.headerView_payForProperty_costsDetail)
    HeaderView headerView;

    @Bind(R.id.linearLayout_payForProperty_costsDetail_content)
    LinearLayout layout_content;

    @Bind(R.id.textView_payForProperty_costsDetail_costsName)
    TextView textView_costsName;

    @Bind(R.id.textView_payForProperty_costsDetail_totalMoney)
    TextView textView_totalMoney;

    @Bind(R.id.textView_payForProperty_costsDetail_baseMoney)
    TextView textView_baseMoney;

    @Bind(R.id.textView_payForProperty_costsDetail_itemtype)
    TextView textView_itemType;

    @Bind(R.id.textView_payForProperty_costsDetail_calculatetype)
    TextView textView_calculateType;

    @Bind(R.id.textView_payForProperty_costsDetail_calusage)
    TextView textView_calusage;

    @Bind(R.id.textView_payForProperty_costsDetail_calprice)
    TextView textView_calprice;

    @Bind(R.id.textView_payForProperty_costsDetail_starttime)
    TextView textView_startTime;

    @Bind(R.id.textView_payForProperty_costsDetail_endtime)
    TextView textView_endTime;

    @Bind(R.id.textView_payForProperty_costsDetail_duration)
    TextView textView_duration;

    @Bind(R.id.textView_payForProperty_costsDetail_durationunit)
    TextView textView_durationUnit;

    @Bind(R.id.textView_payForProperty_costsDetail_sharedfeecaltype)
    TextView textView_sharedFeecalType;

    @Bind(R.id.textView_payForProperty_costsDetail_sharedfeeusage)
    TextView textView_sharedFeeUsage;

    @Bind(R.id.textView_payForProperty_costsDetail_sharedfeemoney)
    TextView textView_sharedFeeMoney;

    @Bind(R.id.textView_payForProperty_costsDetail_hasoverdue)
    TextView textView_hasOverdue;

    @Bind(R.id.textView_payForProperty_costsDetail_overduestarttime)
    TextView textView_overdueStartTime;

    @Bind(R.id.textView_payForProperty_costsDetail_overduemoneytype)
    TextView textView_overdueMoneyType;

    @Bind(R.id.textView_payForProperty_costsDetail_overduemoney)
    TextView textView_overdueMoney;

    @Bind(R.id.textView_payForProperty_costsDetail_hasdiscount)
    TextView textView_hasDiscount;

    @Bind(R.id.textView_payForProperty_costsDetail_discountvalue)
    TextView textView_discountValue;


    /**
     * The steps must run in this order: views are bound before the header is set up, and costsId
     * must be read before the request uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_property_costs_detail);
        // Any exception from binding, header setup, reading the intent or starting the request is
        // printed and then the activity is closed, so the user never sees a half-built screen.
        try
        {
            //绑定控件
            ButterKnife.bind(this);

            initHeaderView();

            initIntentValue();

            sendRequest_getCostsDetail();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Sets the title and a back handler that closes the screen.
     */
    private void initHeaderView()
    {
        headerView.setTitle(R.string.costsDetail);
        headerView.setOnBackClickListener(new HeaderView.onClickListener()
        {
            @Override
            public void onClick()
            {
                // While the detail request is in flight, back presses do nothing. The flag is
                // cleared in both the response and the failure path, so closing becomes possible
                // again afterwards.
                if(isConnecting())
                    return;

                //防止连续点击
                if(CommonMethod.isFastDoubleClick())
                    return;

                finish();
            }
        });
    }

    /**
     * Reads the cost id that the calling screen placed under the key "costsId".
     */
    private void initIntentValue()
    {
        costsId=getIntent().getStringExtra("costsId");

        //至少要传递一个参数
        if(CheckEmptyUtils.isEmpty(costsId))
            finish();
    }

    /**
     * Starts loading the cost detail. The snackbar actions call this method again as a retry, so
     * it must stay safe to call repeatedly.
     */
    private void sendRequest_getCostsDetail()
    {
        //确认网络
        if(!NetworkUtils.isConnected(this))
        {
            // Without a network connection, no request is sent and the connecting flag stays
            // false, so the back button keeps working.
            CommonMethod.showSnackBar_noNetWork(this,R.id.coordinatorLayout_payForProperty_costsDetail);
            return;
        }

        // The flag is set before the call is queued, so a back press in between is already
        // ignored.
        setConnecting(true);
        //提示正在请求数据
        showProgressBar(getResources().getString(R.string.gettingInfo));

        //获取具体费用
        Call<Response_GetPropertyCostsDetail> call_get= RequestServerCreator.
            getInstance().
            getServerRequester().
            getPropertyCostsDetail(getApplicationMine().getChosenCompany().getCompanyId(), costsId);
        // enqueue runs the request in the background; Retrofit on Android delivers onResponse or
        // onFailure on the main thread, which lets the callbacks update views directly.
        call_get.enqueue(new retrofit2.Callback<Response_GetPropertyCostsDetail>()
        {
            @Override
            public void onResponse(Call<Response_GetPropertyCostsDetail> call, Response<Response_GetPropertyCostsDetail> response)
            {
                dealWith_getDetailBack(response);
            }

            @Override
            public void onFailure(Call<Response_GetPropertyCostsDetail> call, Throwable t)
            {
                // Failure path, for example no reply or a network error. It clears the progress
                // bar and flag the same way dealWith_getDetailBack does, then offers a retry
                // through the snackbar action.
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_PayForProperty_CostsDetail.this,R.id.coordinatorLayout_payForProperty_costsDetail,new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        sendRequest_getCostsDetail();
                    }
                });
            }
        });
    }

    /**
     * Handles any HTTP reply. An HTTP error status arrives here too, not in onFailure, so it is
     * checked for explicitly.
     */
    private void dealWith_getDetailBack(Response<Response_GetPropertyCostsDetail> response)
    {
        hideProgressBar();

        setConnecting(false);

        // A null response or one whose status is outside 200 to 299 is treated like a failed
        // request and offers the same retry action.
        if(response==null||!response.isSuccessful())
        {
            CommonMethod.showSnackBar_noServiceWork(Activity_PayForProperty_CostsDetail.this,R.id.coordinatorLayout_payForProperty_costsDetail,new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    sendRequest_getCostsDetail();
                }
            });
        }
        else
        {
            // On success, only the data part of the body is kept, and the screen is filled from
            // it.
            propertyCosts=response.body().getData();
            initControls();
        }
    }
    /**
     * Fills each TextView from propertyCosts. Empty values and codes outside the known sets leave
     * the text the layout defines. The content container is made visible only at the end, so if
     * propertyCosts is null it keeps the visibility it had before.
     */
    private void initControls()
    {

        if(propertyCosts==null)
            return;

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getFeeitemname()))
            textView_costsName.setText(propertyCosts.getFeeitemname());

        // Amounts are shown as the raw server string after a yuan sign; for example, a total of
        // "120.50" is shown as "￥120.50" with no rounding or formatting.
        if(!CheckEmptyUtils.isEmpty(propertyCosts.getTotalmoney()))
            textView_totalMoney.setText("￥"+propertyCosts.getTotalmoney());

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getBasemoney()))
            textView_baseMoney.setText("￥"+propertyCosts.getBasemoney());

        //0：一次性收费    1：周期性收费
        if(!CheckEmptyUtils.isEmpty(propertyCosts.getItemtype()))
        {
            // The item type code is compared as a string; a value such as "2" matches neither
            // branch and leaves the text unchanged.
            if("0".equals(propertyCosts.getItemtype()))
                textView_itemType.setText("一次性收费");
            else if("1".equals(propertyCosts.getItemtype()))
                textView_itemType.setText("周期性收费");
        }

        //0：用量    1：面积    2：户数    3：固定价格
        if(!CheckEmptyUtils.isEmpty(propertyCosts.getCalculatetype()))
        {
            if("0".equals(propertyCosts.getCalculatetype()))
                textView_calculateType.setText("用量");
            else if("1".equals(propertyCosts.getCalculatetype()))
                textView_calculateType.setText("面积");
            else if("2".equals(propertyCosts.getCalculatetype()))
                textView_calculateType.setText("户数");
            else if("3".equals(propertyCosts.getCalculatetype()))
                textView_calculateType.setText("固定价格");
        }

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getCalusage()))
            textView_calusage.setText(propertyCosts.getCalusage());

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getCalprice()))
            textView_calprice.setText("￥"+propertyCosts.getCalprice());

        // Only the first ten characters are shown; if the value starts with a yyyy-MM-dd date,
        // only that date part appears.
        if(!CheckEmptyUtils.isEmpty(propertyCosts.getStarttime()))
            textView_startTime.setText(propertyCosts.getStarttime().substring(0, 10));

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getEndtime()))
            textView_endTime.setText(propertyCosts.getEndtime().substring(0, 10));

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getCalusage()))
            textView_calusage.setText(propertyCosts.getCalusage());

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getDuration()))
            textView_duration.setText(propertyCosts.getDuration());

        //D：天 M：月 S：季 Y：年
        if(!CheckEmptyUtils.isEmpty(propertyCosts.getDurationunit()))
        {
            if("D".equals(propertyCosts.getDurationunit()))
                textView_durationUnit.setText("天");
            else if("M".equals(propertyCosts.getDurationunit()))
                textView_durationUnit.setText("月");
            else if("S".equals(propertyCosts.getDurationunit()))
                textView_durationUnit.setText("季");
            else if("Y".equals(propertyCosts.getDurationunit()))
                textView_durationUnit.setText("年");
        }

        //分摊收费计算方式：0：总额系数 1：固定金额 2：固定用量
        if(!CheckEmptyUtils.isEmpty(propertyCosts.getSharedfeecaltype()))
        {
            if("0".equals(propertyCosts.getSharedfeecaltype()))
                textView_sharedFeecalType.setText("总额系数");
            else if("1".equals(propertyCosts.getSharedfeecaltype()))
                textView_sharedFeecalType.setText("固定金额");
            else if("2".equals(propertyCosts.getSharedfeecaltype()))
                textView_sharedFeecalType.setText("固定用量");
        }

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getSharedfeeusage()))
            textView_sharedFeeUsage.setText(propertyCosts.getSharedfeeusage());

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getSharedfeemoney()))
            textView_sharedFeeMoney.setText("￥"+propertyCosts.getSharedfeemoney());

        //是否计算滞纳金：0：无 其他：是
        if(!CheckEmptyUtils.isEmpty(propertyCosts.getHasoverdue()))
        {
            // Unlike the other coded fields, any non-empty value other than "0" counts as yes, so
            // "1" and "2" both show 是.
            if("0".equals(propertyCosts.getHasoverdue()))
                textView_hasOverdue.setText("无");
            else
                textView_hasOverdue.setText("是");
        }

        //滞纳金起始时间
        if(!CheckEmptyUtils.isEmpty(propertyCosts.getOverduestarttime()))
            textView_overdueStartTime.setText(propertyCosts.getOverduestarttime().substring(0, 10));

        //滞纳金计算方式：0：总额系数 1：固定金额
        if(!CheckEmptyUtils.isEmpty(propertyCosts.getOverduemoneytype()))
        {
            if("0".equals(propertyCosts.getOverduemoneytype()))
                textView_overdueMoneyType.setText("总额系数");
            else if("1".equals(propertyCosts.getOverduemoneytype()))
                textView_overdueMoneyType.setText("固定金额");
        }

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getCountoverduemoney()))
            textView_overdueMoney.setText("￥"+propertyCosts.getCountoverduemoney());

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getHasdiscount()))
        {
            // Uses the same rule as the overdue flag, with the test written the other way round:
            // "0" shows 无 and any other non-empty value shows 是.
            if(!"0".equals(propertyCosts.getHasdiscount()))
                textView_hasDiscount.setText("是");
            else
                textView_hasDiscount.setText("无");
        }

        if(!CheckEmptyUtils.isEmpty(propertyCosts.getDiscountvalue()))
            textView_discountValue.setText("￥"+propertyCosts.getDiscountvalue());

        //显示视图
        layout_content.setVisibility(View.VISIBLE);
    }
}
