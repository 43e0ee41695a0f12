/*
 * Shows the collections report for the store, hotel name and date passed as the storeId,
 * hotel_name and date extras. initWidget loads the stored Person, fills the header with the hotel
 * name and date, attaches ShouKuanAdapter and posts date, storeId and token. A 200 reply is parsed
 * into ShouKuanBean and handed to notifyList.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.ShouKuanAdapter;
import com.hotel.mhome.maijia.tshood.bean.ShouKuanBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 收款报表
 */
public class ShouKuanActivity extends BaseActivity {
    private RecyclerView rv_shoukuan;
    private ShouKuanAdapter adapter;
    private ProgersssDialog progressDialog;
    private Person person;
    private String storeId;
    private String date;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_shoukuan);
        try {
            // A failed read is only printed; shouKuan needs the person's token.
            person = new Dao().getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        storeId = getIntent().getStringExtra("storeId");
        date = getIntent().getStringExtra("date");
        ((TextView) findViewById(R.id.tv_hotel_name)).setText(getIntent().getStringExtra("hotel_name"));
        ((TextView) findViewById(R.id.tv_date)).setText(date);
        rv_shoukuan = (RecyclerView) findViewById(R.id.rv_shoukuan);
        rv_shoukuan.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShouKuanAdapter(this);
        rv_shoukuan.setAdapter(adapter);
        shouKuan();
    }

    private void shouKuan() {
        // Created per request and dismissed in onFinished, the last callback for success, error
        // and cancel.
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/shouKuan");
        params.addBodyParameter("date", date);
        params.addBodyParameter("storeId", storeId);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Three codes are handled: 200 fills the list, 400 shows the server's data text in
                // a ToastView with 3 as its last argument, and 100 logs out through
                // MyTools.exitLogin. Errors and cancels do nothing besides closing the dialog.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    ShouKuanBean bean = new Gson().fromJson(result, ShouKuanBean.class);
                    adapter.notifyList(bean.getData());
                } else if ("400".equals(status)) {
                    ToastView.showToast(ShouKuanActivity.this, JsonUtils.getData(result), 3);
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(ShouKuanActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Page and session tracking start before the superclass resume and end in onPause under
        // the same page name.
        MobclickAgent.onPageStart("查看收款报表");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看收款报表");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Back button handler that only closes the screen.
     */
    public void Rback(View view) {
        finish();
    }
}
