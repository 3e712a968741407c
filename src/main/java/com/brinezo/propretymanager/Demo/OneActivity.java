/*
 * Fills a read-only details screen from string extras of the Intent that started it: each value
 * goes into its TextView through showValue, and the result row is shown or hidden depending on
 * whether that extra exists. Tapping the back label just finishes the activity.
 */
package com.brinezo.propretymanager.Demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

/**
 * 二维码开门第二步：显示ZeroActivity传来的用户、房屋、公司编号和结果（extras: name, address,
 * companyId, result；第一行房屋不传result，此时隐藏该行）
 */
public class OneActivity extends Activity_Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oneactivity);

        Intent intent = getIntent();
        showValue(R.id.textView_oneActivity_name, intent.getStringExtra("name"));
        showValue(R.id.textView_oneActivity_address, intent.getStringExtra("address"));
        showValue(R.id.textView_oneActivity_companyId, intent.getStringExtra("companyId"));
        String result = intent.getStringExtra("result");
        // Only a null extra hides the whole row; an empty string keeps the row visible and goes
        // through showValue's empty-value handling.
        if (result == null)
            findViewById(R.id.linearLayout_oneActivity_result).setVisibility(View.GONE);
        else
            showValue(R.id.textView_oneActivity_result, result);

        // The back label calls finish directly rather than onBackPressed, so it always closes this
        // screen.
        findViewById(R.id.textView_oneActivity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 空值显示“暂无”
    private void showValue(int id, String value) {
        ((TextView) findViewById(id)).setText(CheckEmptyUtils.isEmpty(value) ? getString(R.string.demo_none) : value);
    }
}
