/*
 * Shows one service item passed in as JSON, with its pictures, text fields and HTML details, and
 * lets the user dial its phone number. onCreate binds the views, sets up the header and parses the
 * "service" extra with Gson into a Classify. initControls then fills the views and sends a request
 * with the item's id. The activity closes if the extra is empty or cannot be parsed. The dial
 * button and the back button both ignore taps while the base class reports a connection in
 * progress, and taps counted as fast double clicks.
 */
package com.brinezo.propretymanager.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Classify_Detail_W;
import com.brinezo.propretymanager.adapter.RequestPictureList;
import com.brinezo.propretymanager.bean.Classify;
import com.brinezo.propretymanager.bean.response.Response_CataFrequencylog;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务项目详情
 */
public class Activity_Classify_Detail extends Activity_Base{

    /**
     * Raw JSON from the "service" extra, kept only to build classify.
     */
    private String str_service;
    private Classify classify;

    private Adapter_Classify_Detail_W madapter;

    @Bind(R.id.headerView_classifyDetail)
    HeaderView headerView;
    @Bind(R.id.textView_classifyDetail_title)
    TextView textView_title;//商户标题
    @Bind(R.id.textView_classifyDetail_time)
    TextView textView_time;//商户上传时间
    @Bind(R.id.textView_classifyDetail_desc)
    TextView textView_desc;//商户简单描述
    @Bind(R.id.textView_classifyDetail_tel)
    TextView textView_phone;//商户电话
    @Bind(R.id.webView_classifyDetail_detail)
    WebView webView;
    @Bind(R.id.textView_classifyDetail_type)
    TextView textView_type;//商户经营范围
    @Bind(R.id.RecycleView_Image)
    RecyclerView recyclerView;
    /**
     * set_pics holds the entries from getPictureList(); set_pics2 is the list shown in the grid:
     * the main picture entries first, then set_pics.
     */
    private List<RequestPictureList> set_pics;
    private List<RequestPictureList> set_pics2;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_detail);
        try
        {
            ButterKnife.bind(this);
            initHeaderView();
            initIntentValue();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            finish();
        }
    }


    /**
     * Opens the dialer with "tel:" and the item's telephone already filled in; ACTION_DIAL does
     * not place the call by itself. It relies on initIntentValue having set classify.
     */
    @OnClick(R.id.imageView_classifyDetail_callShop)
    void onImageView_callClicked(final View v)
    {
        if (isConnecting())
        {
            return;
        }
        // 判断是否是双击事件
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + classify.getTelephone())));
    }

    private void initHeaderView()
    {
        headerView.setTitle(R.string.serviceDetail);
        headerView.setOnBackClickListener(
                new HeaderView.onClickListener()
                {
                    @Override
                    public void onClick()
                    {
                        if (isConnecting()) {
                            return;
                        }
                        // 判断是否是双击事件
                        if (CommonMethod.isFastDoubleClick()) {
                            return;
                        }
                        finish(); // 关闭当前activity
                    }
                }
        );
    }

    /**
     * Both early returns keep initControls from running with a missing or unparsed item.
     */
    private void initIntentValue(){
        str_service = getIntent().getStringExtra("service");
        if (CheckEmptyUtils.isEmpty(str_service))
        {
            finish();
            return;
        }
        // Gson maps the JSON fields onto Classify; a blank JSON document gives null, which the
        // next check catches.
        classify = new Gson().fromJson(str_service, Classify.class);
        // 检查数据
        if (classify == null)
        {
            finish();
            return;
        }
        initControls();
    }

    private void initControls(){
        // The picture grid is set up only when the main picture string is present; with no main
        // picture, pictureList alone is never shown.
        if (!CheckEmptyUtils.isEmpty(classify.getPicture())){
            // Worked example: picture "a.jpg" and pictureList "b.jpg,c.jpg" give set_pics [b, c]
            // and set_pics2 [a, b, c].
            if(!CheckEmptyUtils.isEmpty(classify.getPictureList())) {
                RequestPictureList pictureList = new RequestPictureList(classify.getPicture());
                set_pics = getPictureList(classify.getPictureList());
                try {
                    set_pics2 = getPictureList(classify.getPicture());
                    for (int i = 0; i < set_pics.size(); i++) {
                        // This append works because getPictureList returns a growable ArrayList.
                        set_pics2.add(set_pics.get(i));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                madapter = new Adapter_Classify_Detail_W(this, set_pics2);
                recyclerView.setAdapter(madapter);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            }
            // This branch and the one above cover opposite cases, so only one of them builds the
            // adapter.
            if (CheckEmptyUtils.isEmpty(classify.getPictureList())){
                    set_pics2 = getPictureList(classify.getPicture());
                    madapter = new Adapter_Classify_Detail_W(this, set_pics2);
                    recyclerView.setAdapter(madapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            }
        }

        if(!CheckEmptyUtils.isEmpty(classify.getTitle())) {
            textView_title.setText(classify.getTitle());
        }
        if(!CheckEmptyUtils.isEmpty(classify.getCreated())) {
            // Keeps the first ten characters of the created string; a value shorter than ten
            // characters makes substring throw.
            textView_time.setText("发布时间:"+classify.getCreated().substring(0,10));
        }
        if(!CheckEmptyUtils.isEmpty(classify.getIntroduce())) {
            textView_desc.setText(classify.getIntroduce());
        }
        if(!CheckEmptyUtils.isEmpty(classify.getTelephone())) {
            textView_phone.setText(classify.getTelephone());
        }
        if(!CheckEmptyUtils.isEmpty(classify.getCategoryCode())) {
            textView_type.setText(classify.getCategoryCode());
        }
        // With no telephone, the keywords text fills the phone field instead.
        if(CheckEmptyUtils.isEmpty(classify.getTelephone()) && !CheckEmptyUtils.isEmpty(classify.getKeywords())) {
            textView_phone.setText(classify.getKeywords());
        }
        if(!CheckEmptyUtils.isEmpty(classify.getInfoHtml())) {
            // The HTML is loaded with no base URL, as UTF-8 text/html.
            webView.loadDataWithBaseURL(null, classify.getInfoHtml(), "text/html", "UTF-8", null);
        }

        int id = classify.getId();
        // Sends the item's id to getCataFrequencylog; neither callback acts on the result, so
        // success or failure makes no visible difference.
        RequestServerCreator.getInstance().getShopRequester().getCataFrequencylog(id).enqueue(new Callback<Response_CataFrequencylog>() {
            @Override
            public void onResponse(Call<Response_CataFrequencylog> call, Response<Response_CataFrequencylog> response) {

            }

            @Override
            public void onFailure(Call<Response_CataFrequencylog> call, Throwable t) {

            }
        });

    }

    /**
     * Splits a comma-separated string and wraps each piece in a RequestPictureList, keeping the
     * order. String.split drops trailing empty pieces, so "a,b," gives two entries, while "" gives
     * one entry holding an empty string. A null argument throws, so callers check for empty first.
     */
    public static List<RequestPictureList> getPictureList(String pictures){
        String[] split = pictures.split(",");
        List<RequestPictureList> mlist = new ArrayList<RequestPictureList>();
        for (int i = 0; i < split.length ; i ++){
            RequestPictureList pictureList = new RequestPictureList(split[i]);
            mlist.add(pictureList);
        }
        return mlist;
    }

}
