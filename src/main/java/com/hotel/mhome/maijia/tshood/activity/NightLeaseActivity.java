/*
 * Shows a report for a single date. initWidget reads the logged-in person from Dao, takes the date
 * from the launching intent, binds the views, and then calls nightlease, which posts date, storeId
 * and token to the server. On a "200" status the JSON is parsed into NightLeaseBean: two counts go
 * into the text views and the saleInfo list feeds a new NightLeaseAdapter. Other statuses show a
 * toast or log out. The person, storeId and date fields are filled once in initWidget and then
 * read by the request, so initWidget must run first.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.NightLeaseAdapter;
import com.hotel.mhome.maijia.tshood.bean.NightLeaseBean;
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
 * 过夜房出租率
 */

public class NightLeaseActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private String date;
    private TextView roomzong, roomnight;
    private ProgersssDialog progressDialog;
    private Person person;
    private Dao dao;
    private String storeId;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_nightlease);
        // If Dao or getPerson throws, the error is only printed, and person and storeId stay null.
        try {
            dao = new Dao();
            person = dao.getPerson();
            storeId = person.getStoreCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("aaa", "过夜房出租=");
        // The date arrives as a string extra named "date" and is sent to the server unchanged; a
        // missing extra leaves it null.
        date = getIntent().getStringExtra("date");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        initView();

        // initView must have run before this line, because recyclerView stays null until it is
        // looked up there.
        recyclerView.setLayoutManager(manager);
        nightlease();
    }

    private void nightlease() {
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/gyfcz");
        params.addBodyParameter("date", date);
        params.addBodyParameter("storeId", storeId);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                Log.i("aaa", "过夜房出租=" + result);
                // The status is the value JsonUtils extracts from the reply. Only "200", "400" and
                // "100" are handled, and any other value leaves the screen unchanged.
                if ("200".equals(status) || status == "200") {
                    NightLeaseBean nightLeaseBean = new Gson().fromJson(result, NightLeaseBean.class);
                    roomzong.setText(nightLeaseBean.getData().getZf() + "间");
                    roomnight.setText(nightLeaseBean.getData().getGyfzs() + "间");
                    // A new adapter is built on every successful reply, and the same saleInfo list
                    // is then given to it again through setList.
                    NightLeaseAdapter adapter = new NightLeaseAdapter(nightLeaseBean.getData().getSaleInfo(), NightLeaseActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.setList(nightLeaseBean.getData().getSaleInfo());
                } else if ("400".equals(status) || status == "400") {
                    ToastView.showToast(NightLeaseActivity.this, JsonUtils.getData(result), 3);
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(NightLeaseActivity.this);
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
                // onFinished runs after success, error or cancel, so the dialog is dismissed on
                // every outcome.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void initView() {
        roomzong = (TextView) findViewById(R.id.roomzong);
        roomnight = (TextView) findViewById(R.id.roomnight);

        recyclerView = (RecyclerView) findViewById(R.id.rv_roomlease);
    }

    private void setListener() {
    }

    @Override
    public void onResume() {
        // Page start and resume are reported to the analytics agent before super. The matching end
        // and pause are reported in onPause under the same page name.
        MobclickAgent.onPageStart("过夜房出租率");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("过夜房出租率");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    public void Rback(View view) {
        finish();
    }

}
