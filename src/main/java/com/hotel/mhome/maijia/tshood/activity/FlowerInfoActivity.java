/*
 * Form screen that opens with the soft keyboard hidden and fills two NiceSpinner drop-downs from
 * fixed lists: three ID document types and three payment methods (cash, WeChat, Alipay). Rback
 * closes it, and none of the selections are read back or sent anywhere.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.view.View;
import android.view.WindowManager;

import com.hotel.mhome.maijia.tshood.R;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class FlowerInfoActivity extends BaseActivity {
    @Override
    public void initWidget() {
        setContentView(R.layout.activity_flowerinfo);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
    }

    private void initView() {
        NiceSpinner spinner=(NiceSpinner) findViewById(R.id.sp_idType);
        List<String> dataSet = new ArrayList<>();
        dataSet.add("身份证");
        dataSet.add("军官证");
        dataSet.add("残疾证");
        spinner.attachDataSource(dataSet);
        NiceSpinner spinner1=(NiceSpinner) findViewById(R.id.sp_payType);
        List<String> dataSet1 = new ArrayList<>();
        dataSet1.add("现金");
        dataSet1.add("微信");
        dataSet1.add("支付宝");
        spinner1.attachDataSource(dataSet1);

    }

    public void Rback(View view) {
        finish();
    }
}
