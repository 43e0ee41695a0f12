/*
 * Shows the occupancy report for the store and date given in the storeId and date extras. After
 * loading the stored Person for its token, initWidget shows the date, attaches a LeaseAdapter that
 * starts from an empty list, and posts date, storeId and token. On status 200 the reply's
 * data.gyRoom list is passed to the adapter's publich; 400 and 100 show a message or log out.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.LeaseAdapter;
import com.hotel.mhome.maijia.tshood.bean.LeaseBean;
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

import java.util.ArrayList;

/**
 * 出租率
 */
public class RoomLeaseActivity extends BaseActivity {
    private RecyclerView rv_lease;
    private LeaseAdapter adapter;
    private ProgersssDialog progressDialog;
    private Person person;
    private String storeId;
    private String date;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_room_lease);
        try {
            // Errors loading the person are only printed; roomLease dereferences it for the token.
            person = new Dao().getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        storeId = getIntent().getStringExtra("storeId");
        date = getIntent().getStringExtra("date");
        ((TextView) findViewById(R.id.tv_date)).setText(date);
        rv_lease = (RecyclerView) findViewById(R.id.rv_lease);
        rv_lease.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list can render before the reply arrives.
        adapter = new LeaseAdapter(new ArrayList<LeaseBean.DataBean.GyRoomBean>(), this);
        rv_lease.setAdapter(adapter);
        roomLease();
    }

    private void roomLease() {
        // A fresh dialog for each call, closed in onFinished.
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/gyfcz");
        params.addBodyParameter("date", date);
        params.addBodyParameter("storeId", storeId);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    LeaseBean bean = new Gson().fromJson(result, LeaseBean.class);
                    // Only the gyRoom list inside data reaches the adapter; other parts of the
                    // reply are unused here.
                    adapter.publich(bean.getData().getGyRoom());
                } else if ("400".equals(status)) {
                    // The server's data text is shown with ToastView, passing 3 as the final
                    // argument.
                    ToastView.showToast(RoomLeaseActivity.this, JsonUtils.getData(result), 3);
                } else if ("100".equals(status)) {
                    // Status 100 hands logout to MyTools.exitLogin.
                    MyTools.exitLogin(RoomLeaseActivity.this);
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
                // onFinished runs after success, error or cancel, so the dialog closes in every
                // case.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Begins page and session tracking before the superclass call; paired with the calls in
        // onPause.
        MobclickAgent.onPageStart("查看出租率");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看出租率");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    public void Rback(View view) {
        finish();
    }
}
