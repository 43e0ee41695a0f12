/*
 * Shows a store's monthly report: a "yyyy-MM" label is built from intent extras or today's date,
 * then posted with the store id and login token to the monthly endpoint, and the returned cost,
 * income, profit, budget and achievement rate fill the TextViews. The label in riqi is the shared
 * state, since monthbao and startMonthIncome both read the date from it. The report reloads when
 * the "tshood.activity.mdcb" broadcast arrives or a new date is picked. The cost row opens
 * MdcbActivity for the month before the shown one, and the income row opens MonthIncomeActivity
 * for the shown month.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.MonthlyBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.DatePickerDialogs;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MonthlyActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_month_date;
    private TextView riqi;
    private TextView tv_mdcb, tv_byys, yueyingli;
    /**
     * Holds the date last shown or picked, and seeds the date picker each time it opens.
     */
    private Calendar c;
    private RelativeLayout monthchengben, yingshouchengben;
    private TextView front_month, benmonth;
    private int year, month;
    private MyBroadcastReceiver myBroadcast;
    private Person person;
    private ProgersssDialog progressDialog;
    private Dao dao;
    private TextView tv_yusuan, tv_dachenglv;
    private int mday;
    private int mmonth;
    private int myear;
    private String storeId;
    /**
     * costYear and costMonth hold the month before the displayed month, zero-padded, and are
     * passed to the cost screen.
     */
    private int costYear;
    private String costMonth;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_monthly);
        // The store id comes from the launching intent and falls back to the logged-in person's
        // store code when absent or empty.
        storeId = getIntent().getStringExtra("storeId");
        try {
            dao = new Dao();
            person = dao.getPerson();
            if (TextUtils.isEmpty(storeId)) {
                storeId = person.getStoreCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 marks an extra that was not supplied.
        mday = getIntent().getIntExtra("day", -1);
        mmonth = getIntent().getIntExtra("month", -1);
        myear = getIntent().getIntExtra("year", -1);
        c = Calendar.getInstance();
        // The month extra goes straight into Calendar.set, so it is zero-based; without both year
        // and month, today's date is kept.
        if (myear != -1 && mmonth != -1) {
            c.set(myear, mmonth, mday);
        }
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);

        myBroadcast = new MyBroadcastReceiver();
        // Registered here and unregistered in onDestroy, so each cost change broadcast triggers a
        // reload while the screen exists.
        IntentFilter filter = new IntentFilter("tshood.activity.mdcb");
        registerReceiver(myBroadcast, filter);
        // initView must run before startMonthIncome and monthbao, because both read the date label
        // it writes into riqi.
        initView();
        if (getIntent().getBooleanExtra("openMonthIncome", false)) {
            startMonthIncome();
        }
        setListener();
        monthbao();
    }


    /** Reloads the monthly report when the cost data changes. */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                monthbao();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcast);
    }


    public void monthbao() {
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://app.example:8080/hotelApp/hotelPMS/monthly");
        // The date sent is the visible label, for example month index 2 formats as "...-03".
        params.addBodyParameter("date", riqi.getText().toString());
        params.addBodyParameter("storeId", storeId);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Status 200 fills the views, 400 shows the server's message, 100 logs the user
                // out, and any other status leaves the screen unchanged.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    Gson gson = new Gson();
                    MonthlyBean monthly = gson.fromJson(result, MonthlyBean.class);
                    // Appending "" turns the hotel money value into a string for setText.
                    tv_mdcb.setText(monthly.getData().getHotelMoney() + "");
                    tv_byys.setText(monthly.getData().getTotalInCome());
                    String s = MyTools.formatFloatNumber(monthly.getData().getMonthlyProfit());
                    yueyingli.setText(s);
                    tv_yusuan.setText(monthly.getData().getYusuan());
                    tv_dachenglv.setText(monthly.getData().getYsdcl());

                } else if ("400".equals(status) || "400" == status) {
                    ToastView.showToast(MonthlyActivity.this, JsonUtils.getData(result), 3);
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(MonthlyActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shown on any request failure, including timeouts.
                MyTools.showToast(MonthlyActivity.this, "连接失败，请检查网络设置。");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the dialog is dismissed either way.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    private void initView() {
        rl_month_date = (RelativeLayout) findViewById(R.id.rl_month_date);
        riqi = (TextView) findViewById(R.id.riqi);
        // "00" pads single-digit months, so month index 0 gives "01".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String s = decimalFormat.format(month + 1);
        riqi.setText(year + "-" + s);
        tv_mdcb = (TextView) findViewById(R.id.tv_mdcb);
        tv_byys = (TextView) findViewById(R.id.tv_byys);
        yueyingli = (TextView) findViewById(R.id.yueyingli);
        monthchengben = (RelativeLayout) findViewById(R.id.monthchengben);
        yingshouchengben = (RelativeLayout) findViewById(R.id.yingshouchengben);
        front_month = (TextView) findViewById(R.id.front_month);
        benmonth = (TextView) findViewById(R.id.benmonth);
        Calendar instance = Calendar.getInstance();
        // Day 0 of the following month is the last day of the displayed month; stepping back one
        // month then gives the previous month. For month index 0 this yields December of the prior
        // year, so costYear is year - 1 and costMonth is "12".
        instance.set(year, month + 1, 0, 0, 0, 0);
        instance.add(Calendar.MONTH, -1);
        costYear = instance.get(Calendar.YEAR);
        costMonth = new DecimalFormat("00").format(instance.get(Calendar.MONTH) + 1);
        front_month.setText(costMonth + "月份成本");
        benmonth.setText(s + "月份营收");
        tv_yusuan = (TextView) findViewById(R.id.tv_yusuan);
        tv_dachenglv = (TextView) findViewById(R.id.tv_dachenglv);
    }

    private void setListener() {
        monthchengben.setOnClickListener(this);
        yingshouchengben.setOnClickListener(this);
        rl_month_date.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.monthchengben:
                Intent intent = new Intent(MonthlyActivity.this, MdcbActivity.class);
                // The cost screen gets the previous month's date and its label, not the displayed
                // month.
                intent.putExtra("date", costYear + "-" + costMonth);
                intent.putExtra("month", front_month.getText().toString());
                intent.putExtra("storeId", storeId);
                startActivity(intent);
                break;
            case R.id.yingshouchengben:
                startMonthIncome();
                break;
            case R.id.rl_month_date:
                // The dialog opens on the date held in c.
                DatePickerDialogs datePickerDialog = new DatePickerDialogs(this, 0,
                        new DatePickerDialogs.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                                DecimalFormat decimalFormat = new DecimalFormat("00");
                                String s = decimalFormat.format(month + 1);
                                riqi.setText(year + "-" + s);
                                // Storing the pick in c makes the next dialog open on this date.
                                c.set(year, month, dayOfMonth);
                                Calendar instance = Calendar.getInstance();
                                // Calendar.add clamps the day, so a pick on March 31 steps back to
                                // the end of February and costMonth becomes "02".
                                instance.set(year, month, dayOfMonth, 0, 0, 0);
                                instance.add(Calendar.MONTH, -1);
                                costYear = instance.get(Calendar.YEAR);
                                costMonth = new DecimalFormat("00").format(instance.get(Calendar.MONTH) + 1);
                                front_month.setText(instance.get(Calendar.MONTH) + 1 + "月份成本");
                                benmonth.setText(s + "月份营收");
                                // Reloads the report for the newly picked month, which monthbao
                                // reads from riqi.
                                monthbao();

                            }

                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
                break;
            default:
                break;
        }
    }

    private void startMonthIncome() {
        Intent intent2 = new Intent(MonthlyActivity.this, MonthIncomeActivity.class);
        // Passes the displayed month label, unlike the cost screen, which gets the previous month.
        intent2.putExtra("date", riqi.getText().toString());
        intent2.putExtra("storeId", storeId);
        startActivity(intent2);
    }

    @Override
    public void onResume() {
        // The page-start and duration tracking here pair with the page-end and pause calls in
        // onPause.
        MobclickAgent.onPageStart("查看月报"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看月报");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Closes the screen and returns to the previous one.
     */
    public void Rback(View v) {
        finish();
    }

}
