/*
 * Shows one sub-order passed in as JSON and lets the user post a text comment on it to the shop
 * service. onCreate binds the views, wires the header's back and 提交 actions, parses the intent
 * extra into subOrder and fills the product, price, quantity and shop fields from it. Submitting
 * reads the text box into context, and sendAppCommentAdd sends it with the product, order and
 * sub-order ids and the current user id. The connecting flag, shared with the click handlers,
 * blocks a second submit while a request is out. On success an AfterOrderManager event goes to the
 * default EventBus and the screen closes.
 */
package com.brinezo.propretymanager.activity.me;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.SubOrder;
import com.brinezo.propretymanager.bean.event.AfterOrderManager;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_EvaluationOrder extends Activity_Base{

    @Bind(R.id.headerView_evaluation_order)
    HeaderView headerView;

    @Bind(R.id.imageView_adapter_evaluation_image)
    SimpleDraweeView imageView_adapter_evaluation_image;                //图片

    @Bind(R.id.textView_adapter_evaluation_title)
    TextView textView_adapter_evaluation_title;                        //标题

    @Bind(R.id.textView_adapter_evaluation_spec)
    TextView textView_adapter_evaluation_spec;                         //规格

    @Bind(R.id.textView_adapter_evaluation_price)
    TextView textView_adapter_evaluation_price;                          //价格

    @Bind(R.id.textView_adapter_evaluation_num)
    TextView textView_adapter_evaluation_num;                            //数量

    @Bind(R.id.editText_adapter_evaluation_context)
    EditTextNoEmoji editText_adapter_evaluation_context;


    @Bind(R.id.textView_adapter_evaluation_shopName)
    TextView textView_adapter_evaluation_shopName;                                //商家名

    @Bind(R.id.imageView_adapter_evaluation_shopImage)
    SimpleDraweeView imageView_adapter_evaluation_shopImage;                                //商家图片



    /**
     * Parsed from the intent in initIntentValue; initViews and sendAppCommentAdd both read it and
     * assume it is not null.
     */
    SubOrder subOrder = null;
    /**
     * Holds the text read when 提交 was tapped, so a retry from the error snackbar sends that same
     * text even if the box was edited since.
     */
    private String context;                                                         //评论内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_order);
        // Order matters: views must be bound before the header or fields are touched, and subOrder
        // must be parsed before initViews reads it. Any exception in these steps is printed and
        // the screen closes.
        try {
            ButterKnife.bind(this);
            initHeaderView();                                 //初始化标题栏
            // finish inside this call does not stop onCreate; if subOrder is still null, initViews
            // throws on its first getter and the catch below handles it.
            initIntentValue();                                 //初始化传入的订单
            initViews();                                        //初始化界面
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    private void initViews() {
        // The picture path from the order is appended to a fixed server prefix and handed to
        // Fresco as a URI.
        imageView_adapter_evaluation_image.setImageURI(Uri.parse("http://203.0.113.10/jshop" + subOrder.getPicture()));        //设置图片
        textView_adapter_evaluation_title.setText(subOrder.getProductName());                                 //设置标题
        // The price is shown after a ￥ sign, so a price value of 12.5 is shown as ￥12.5.
        textView_adapter_evaluation_price.setText("￥"+subOrder.getPrice());                                   //设置价格
        if(!CheckEmptyUtils.isEmpty(subOrder.getSpecInfo())){
            textView_adapter_evaluation_spec.setText(subOrder.getSpecInfo());
        }else{
            textView_adapter_evaluation_spec.setText(subOrder.getSpecInfo());                                     //设置规格
        }
        // Appending an empty string turns the number into text, so setText takes the CharSequence
        // overload and does not treat the count as a resource id.
        textView_adapter_evaluation_num.setText(subOrder.getNumber() + "");                                 //设置数量
        textView_adapter_evaluation_shopName.setText(subOrder.getStore_name());                             //设置商家名
    }


    /**
     * 取得传入的订单
     */
    private void initIntentValue() {
        try {
            // The caller must put the sub-order as a JSON string under the key SuOrder; Gson
            // returns null for a null string, which leads to finish below.
            String suborder = getIntent().getStringExtra("SuOrder");
            subOrder = new Gson().fromJson(suborder, SubOrder.class);
            if(subOrder == null){
                finish();
            }
        } catch (Exception e) {
            // Malformed JSON makes Gson throw, and the screen is closed instead of crashing.
            finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.myorder);
        // Back is ignored while a request is running or on a quick repeat tap, so the page can't
        // close mid-request.
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        headerView.setOnOperationTextClickListener("提交", new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                context = editText_adapter_evaluation_context.getText().toString();
                // An empty box sends nothing and shows no message.
                if(CheckEmptyUtils.isEmpty(context)) {
                    return;
                }
                sendAppCommentAdd();                                           //向服务器发送评论请求
            }
        });


    }

    /**
     * 向服务器发送评论请求
     */
    public void sendAppCommentAdd() {
        // With no network the request is not built at all, and a snackbar in the coordinator
        // layout reports it.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_evaluation_order);
            return;
        }
        // Set before enqueueing and cleared in both callbacks; while it is true both header
        // buttons do nothing.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Product and order ids are numbers turned into strings by appending an empty string; the
        // user id comes from the application's current user, and the text is the stored context
        // field.
        RequestServerCreator.getInstance().getShopRequester().AppCommentAdd(subOrder.getProductID() + "", getApplicationMine().getCurrentUser().getUserId(),
                subOrder.getOrderID() + "", subOrder.getId(), context).enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                hideProgressBar();
                setConnecting(false);
                // Success needs both an HTTP 2xx reply and a body status code of 200; anything
                // else takes the retry branch.
                if (response.isSuccessful() && response.body().getStatusCode() == 200) {
                    //评论成功
                    //发送通知到我的订单
                    EventBus.getDefault().post(new AfterOrderManager());
                    // The event is posted first, so registered subscribers hear of the new comment
                    // before this screen closes.
                    finish();
                } else {
                    // The snackbar's action calls sendAppCommentAdd again, which re-checks the
                    // network and resends the same subOrder and context.
                    CommonMethod.showSnackBar_noServiceWork(Activity_EvaluationOrder.this, R.id.coordinatorLayout_evaluation_order, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendAppCommentAdd();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // Network errors and exceptions raised while making the request or reading the
                // reply land here; the flag is cleared so the user can act again, and the same
                // retry is offered.
                CommonMethod.showSnackBar_noServiceWork(Activity_EvaluationOrder.this, R.id.coordinatorLayout_evaluation_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendAppCommentAdd();
                    }
                });
            }
        });
    }



}
