/*
 * Shows today's preview list for the logged-in person's store, fetched once when the screen opens.
 * initWidget sets up a vertical RecyclerView with an empty TodayAdapter and reads the stored
 * Person through Dao. It then calls data(), which sends a GET with the person's token and store
 * code. The response's status field decides whether the adapter gets the parsed list or the
 * session is ended.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.TodayAdapter;
import com.hotel.mhome.maijia.tshood.bean.TodayBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TodaySimate extends BaseActivity {

    private RecyclerView tv_today;
    private Person person;
    private TodayBean todaybean;
    private TodayAdapter mAdapter;
    private Handler handler = new Handler();
    private int pageIndex = 1;
    private ProgersssDialog progressDialog;
    private String storeId;
    private Dao dao;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_today_stimate);
        tv_today = (RecyclerView) findViewById(R.id.tv_today);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tv_today.setLayoutManager(layoutManager);
        dao = new Dao();
        try {
            // Any exception from the lookup or from reading the store code is printed, and setup
            // continues to the adapter and the request.
            person = dao.getPerson();
            storeId = person.getStoreCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is attached empty so the list can render at once; the request callback fills
        // it later.
        mAdapter = new TodayAdapter(this);
        tv_today.setAdapter(mAdapter);
        data();
    }

    private void data() {
        // onFinished dismisses this dialog once the request ends, whether it succeeded, failed or
        // was cancelled.
        progressDialog = new ProgersssDialog(this);
        RequestParams requestParams = new RequestParams("http://api.hotel-app.example:8080/hotelApp/hotelOperate/todayPreview");
        requestParams.addBodyParameter("token", person.getToken());
        requestParams.addBodyParameter("storeId", storeId);

        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "今日预定=" + result);
                // Status "200" parses the whole body into TodayBean and passes its data to the
                // adapter. Status "100" logs the user out. Any other status, and a transport
                // error, leaves the list unchanged.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    todaybean = new Gson().fromJson(result, TodayBean.class);
                    mAdapter.notifyList(todaybean.getData());
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(TodaySimate.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * The View parameter gives this method the shape of a click callback; it just closes the
     * screen.
     */
    public void Rback(View view) {
        this.finish();
    }
}
