/*
 * Shows the receivables report for one store and date, taken from the storeId and date extras.
 * initWidget loads the stored Person for its token, prints the date in the header, attaches
 * RevenueListAdapter and posts the request. A 200 reply is parsed and passed to notifyList.
 * Analytics page tracking brackets the time the screen is in the foreground.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.RevenueListAdapter;
import com.hotel.mhome.maijia.tshood.bean.RevenyeListBeab;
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
 * 应收报表
 */
public class RevenueListActivity extends BaseActivity {
    private RecyclerView rv_revenue;
    private RevenueListAdapter adapter;
    private ProgersssDialog progressDialog;
    private Person person;
    private String storeId;
    private String date;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_revenue_list);
        try {
            // A failure here is only printed; revenueList needs person for the token.
            person = new Dao().getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        storeId = getIntent().getStringExtra("storeId");
        // Used both as the header text and, unchanged, as the request's date parameter.
        date = getIntent().getStringExtra("date");
        ((TextView) findViewById(R.id.tv_date)).setText(date);
        rv_revenue = (RecyclerView) findViewById(R.id.rv_revenue);
        rv_revenue.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RevenueListAdapter(this);
        rv_revenue.setAdapter(adapter);
        revenueList();
    }

    private void revenueList() {
        // Built anew on each call; onFinished dismisses it after success, error or cancel.
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/revenueList");
        params.addBodyParameter("date", date);
        params.addBodyParameter("storeId", storeId);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                // Status 200 fills the list; 400 shows the server's data text through ToastView
                // with 3 as its last argument; 100 logs out via MyTools.exitLogin. Anything else,
                // and network errors, change nothing.
                if ("200".equals(status)) {
                    RevenyeListBeab bean = new Gson().fromJson(result, RevenyeListBeab.class);
                    adapter.notifyList(bean.getData());
                } else if ("400".equals(status)) {
                    ToastView.showToast(RevenueListActivity.this, JsonUtils.getData(result), 3);
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RevenueListActivity.this);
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
                // The null check guards the dismiss in the callback that always runs last.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Starts the page and session counts before the superclass resume; onPause ends them under
        // the same name.
        MobclickAgent.onPageStart("查看应收报表");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看应收报表");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    public void Rback(View view) {
        finish();
    }
}
