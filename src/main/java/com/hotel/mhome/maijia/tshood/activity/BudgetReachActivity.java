/*
 * Lists budget attainment per hotel for the day before today. initWidget loads the stored Person,
 * attaches BudgetReachAdapter and requests the data; tapping a row opens DailyActivity for that
 * hotel. The request posts fixed gid and managertype values with the date, the person's hotel name
 * as user, and the token. The reply goes to the adapter through notifyChange.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.BudgetReachAdapter;
import com.hotel.mhome.maijia.tshood.bean.BudgetReachBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 预算达成
 */
public class BudgetReachActivity extends BaseActivity {

    private RecyclerView rv_budget;
    private BudgetReachAdapter adapter;
    private ProgersssDialog progressDialog;
    private Person person;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_budget_reach);
        try {
            // A failed read only prints the stack trace; the request below reads person's hotel
            // name and token.
            person = new Dao().getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        rv_budget = (RecyclerView) findViewById(R.id.rv_budget);
        rv_budget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BudgetReachAdapter(this, this);
        rv_budget.setAdapter(adapter);
        // The tapped row's hotelid becomes the storeId extra and its hotelname the hotel_name
        // extra for DailyActivity.
        adapter.setOnItemClickLitener(new BudgetReachAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(BudgetReachBean.DataBean bean, int position, View view) {
                Intent intent = new Intent(BudgetReachActivity.this, DailyActivity.class);
                intent.putExtra("storeId", bean.getHotelid());
                intent.putExtra("hotel_name", bean.getHotelname());
                startActivity(intent);
            }
        });
        // Called after the adapter is attached so notifyChange has a target.
        reportbudgetGroupjour();
    }

    /**
     * 预算达成组(默认前一天)
     */
    private void reportbudgetGroupjour() {
        // A new dialog is made for each request; onFinished dismisses it whether the call succeeds
        // or fails.
        progressDialog = new ProgersssDialog(this);
        Calendar calendar = Calendar.getInstance();
        // Subtracting one day of year rolls across month and year ends; for example, the 1st of a
        // month gives the last day of the month before.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/reportbudgetGroupjour");
        params.addBodyParameter("gid", "2");
        params.addBodyParameter("bdate", new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        // user carries the hotel name from the stored Person.
        params.addBodyParameter("user", person.getHotelName());
        params.addBodyParameter("managertype", "a");
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only 200, 400 and 100 are handled; errors and cancellations leave the list
                // unchanged and just close the dialog.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    BudgetReachBean bean = new Gson().fromJson(result, BudgetReachBean.class);
                    adapter.notifyChange(bean.getData());
                } else if ("400".equals(status)) {
                    MyTools.showToast(BudgetReachActivity.this, JsonUtils.getData(result));
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(BudgetReachActivity.this);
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
                // Guards the dismiss, which runs after success, error or cancel alike.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void Rback(View v) {
        finish();
    }
}
