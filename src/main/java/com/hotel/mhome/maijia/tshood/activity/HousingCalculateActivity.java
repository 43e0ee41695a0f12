/*
 * Shows a one-day room-status and forecast summary for a hotel, fetched by GET from a House API
 * endpoint. initWidget picks the store id (intent extra, else the stored Person's store code) and
 * the date (intent extra, else today). It keeps that date in three matching forms: dateStr text,
 * dataNow Date and a Calendar. The left and right arrows move the date by one day and refetch, and
 * the forecast row opens HousingInfoActivity with the same store and date.
 * GetRpt_now_status_bydate sends the request, and setData copies the first result row into the
 * TextViews.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.TodaySimateBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HousingCalculateActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_info, tv_hireLv, tv_room_num, tv_living, tv_averange, tv_todayArr_num, tv_todayLea_num, tv_tonightUse_num, tv_saleAble_num, tv_calculateRoom, tv_calculateFood;
    private TextView tv_calculateHire, tv_calculateAverage, tv_calculateRevPar, tv_dataSelect, tv_kongjing, tv_kongzang, tv_zhujing, tv_zhuzang, tv_suofang, tv_weixiu, tv_hour_num;
    private LinearLayout ll_left, ll_right;
    private RelativeLayout rl_yujichuzu;
    /**
     * Filled by setCalender from calendar; month is zero-based, as Calendar.MONTH returns it.
     */
    private int year, month, day;
    private ProgersssDialog progressDialog;
    private Person person;
    private Dao dao;
    private String storeId;
    /**
     * Pattern yyyy-MM-dd, used both to parse the incoming date and to format the date after each
     * arrow step.
     */
    private SimpleDateFormat format;
    private Calendar calendar;
    /**
     * Date as yyyy-MM-dd text; it is sent as arg_bdate and shown in tv_dataSelect.
     */
    private String dateStr;
    private Date dataNow;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_housing_calculate);
        storeId = getIntent().getStringExtra("storeId");

        try {
            dao = new Dao();
            person = dao.getPerson();
            // An empty or missing storeId extra falls back to the logged-in Person's store code.
            if (TextUtils.isEmpty(storeId)) {
                storeId = person.getStoreCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateStr = getIntent().getStringExtra("date");
        format = new SimpleDateFormat("yyyy-MM-dd");
        // A missing date extra means today's date, formatted with the same pattern so the parse
        // below reads it back.
        if (TextUtils.isEmpty(dateStr)) {
            dateStr = format.format(new Date());
        }
        try {
            // A ParseException is only logged.
            dataNow = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // calendar becomes the working copy of the date. The arrow handlers add days to it and
        // derive dataNow and dateStr from it.
        calendar = Calendar.getInstance();
        calendar.setTime(dataNow);
        setCalender();
        // initView must run after dateStr is settled, since it displays it. It must also run
        // before setListener, which attaches listeners to the views initView finds.
        initView();
        setListener();

        GetRpt_now_status_bydate();
    }

    private void GetRpt_now_status_bydate() {
        // A new dialog is created for each request and dismissed in onFinished.
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://api.example/api/House/GetRpt_now_status_bydate");
        // The group id is the fixed value 2. The hotel id and date come from the current storeId
        // and dateStr.
        params.addBodyParameter("arg_hotel_group_id", "2");
        params.addBodyParameter("arg_hotel_id", storeId);
        params.addBodyParameter("arg_bdate", dateStr);
        params.addBodyParameter("token", person.getToken());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 200 parses the body and fills the screen. 400 shows the resultDesc from the
                // parsed body. 100 logs the user out through MyTools.exitLogin. Any other status
                // shows the generic network-failure toast.
                String resultStauts = JsonUtils.getResultStauts(result);
                if ("200" == resultStauts || "200".equals(resultStauts)) {
                    TodaySimateBean todaySimateBean = new Gson().fromJson(result, TodaySimateBean.class);
                    setData(todaySimateBean);
                } else if ("400" == resultStauts || "400".equals(resultStauts)) {
                    ToastView.showToast(HousingCalculateActivity.this, new Gson().fromJson(result, TodaySimateBean.class).getResultDesc(), 3);
                } else if ("100".equals(resultStauts)) {
                    MyTools.exitLogin(HousingCalculateActivity.this);
                } else {
                    ToastView.showToast(HousingCalculateActivity.this, "联网失败", 3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastView.showToast(HousingCalculateActivity.this, "联网失败", 3);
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

    private void setData(TodaySimateBean todaySimateBean) {
        List<TodaySimateBean.ResultDataBean> resultData = todaySimateBean.getResultData();
        // An empty result list shows a no-data toast and leaves the previous values on screen.
        if (resultData.isEmpty()) {
            ToastView.showToast(this, "暂无数据", 2);
            return;
        }
        // Only the first row of the result is displayed.
        TodaySimateBean.ResultDataBean resultDataBean = resultData.get(0);

        // Values are turned into text by string concatenation and written as they come, with no
        // rounding; only the two income fields below get a prefix.
        tv_hireLv.setText(resultDataBean.getNowlv() + "");
        tv_room_num.setText(resultDataBean.getTotalrmnum() + "");
        tv_living.setText(resultDataBean.getInrmnum() + "");
        tv_averange.setText(resultDataBean.getNowavgprice() + "");
        tv_averange.setText(resultDataBean.getNowavgprice() + "");
        tv_hour_num.setText(resultDataBean.getHormnum() + "");
        tv_todayArr_num.setText(resultDataBean.getTodayarr() + "");
        tv_todayLea_num.setText(resultDataBean.getTodaydep() + "");
        tv_tonightUse_num.setText(resultDataBean.getTodaynightz() + "");
        tv_saleAble_num.setText(resultDataBean.getSalenum() + "");

        tv_calculateHire.setText("" + resultDataBean.getYjlv());
        tv_calculateAverage.setText("" + resultDataBean.getYjavgprice());
        tv_calculateRevPar.setText("" + resultDataBean.getYjrevpar());
        // The two income figures are shown with a yuan sign and a space in front.
        tv_calculateRoom.setText("¥ " + resultDataBean.getYjtotalincome());
        tv_calculateFood.setText("¥ " + resultDataBean.getYjcyincome());

        tv_kongjing.setText(resultDataBean.getRvrmnum() + "");
        tv_kongzang.setText(resultDataBean.getDvrmnum() + "");
        tv_zhujing.setText(resultDataBean.getRormnum() + "");
        tv_zhuzang.setText(resultDataBean.getDormnum() + "");
        tv_suofang.setText(resultDataBean.getOsrmnum() + "");
        tv_weixiu.setText(resultDataBean.getOormnum() + "");
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Stepping back is refused with a toast when MyTools.isOverOneDay returns true for the
            // shown date. Otherwise the calendar moves back one day, then the date fields, label
            // and data are refreshed in that order.
            case R.id.ll_left:
                if (MyTools.isOverOneDay(dataNow)) {
                    MyTools.showToast(this, "最多选择前一天");
                    return;
                } else {
                    // Calendar.add carries across month and year boundaries; for example, the
                    // first day of a month steps back to the last day of the previous month.
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    dataNow = calendar.getTime();
                    // dataNow and dateStr are both rebuilt from calendar, so they match before the
                    // request reads dateStr.
                    dateStr = format.format(dataNow);
                    setCalender();
                    tv_dataSelect.setText(dateStr);
                    GetRpt_now_status_bydate();
                }

                break;
            case R.id.ll_right:
                // Forward steps have no limit here and follow the same update sequence as the left
                // arrow.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                dataNow = calendar.getTime();
                dateStr = format.format(dataNow);
                setCalender();
                tv_dataSelect.setText(dateStr);
                GetRpt_now_status_bydate();
                break;
            case R.id.rl_yujichuzu:
                intent = new Intent(this, HousingInfoActivity.class);
                intent.putExtra("storeId", storeId);
                // A midnight time and a +08:00 offset are appended, so a yyyy-MM-dd value becomes
                // yyyy-MM-ddT00:00:00+08:00. storeId is passed unchanged.
                intent.putExtra("data", dateStr + "T00:00:00+08:00");
                startActivity(intent);
                break;
            // Clicks on the date label reach onClick but trigger no action.
            case R.id.tv_dataSelect:
                break;
        }
    }


    /**
     * Must be called after every change to calendar so that year, month and day match it.
     */
    private void setCalender() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void setListener() {
        // All four clickable views route to onClick, which tells them apart by view id.
        rl_yujichuzu.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_dataSelect.setOnClickListener(this);
    }

    private void initView() {
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_hireLv = (TextView) findViewById(R.id.tv_hireLv);
        tv_room_num = (TextView) findViewById(R.id.tv_room_num);
        tv_living = (TextView) findViewById(R.id.tv_living);
        tv_averange = (TextView) findViewById(R.id.tv_averange);
        tv_hour_num = (TextView) findViewById(R.id.tv_hour_num);
        tv_todayArr_num = (TextView) findViewById(R.id.tv_todayArr_num);
        tv_todayLea_num = (TextView) findViewById(R.id.tv_todayLea_num);
        tv_tonightUse_num = (TextView) findViewById(R.id.tv_tonightUse_num);
        tv_saleAble_num = (TextView) findViewById(R.id.tv_saleAble_num);

        tv_calculateHire = (TextView) findViewById(R.id.tv_calculateHire);
        tv_calculateAverage = (TextView) findViewById(R.id.tv_calculateAverage);
        tv_calculateRevPar = (TextView) findViewById(R.id.tv_calculateRevPar);
        tv_calculateRoom = (TextView) findViewById(R.id.tv_calculateRoom);
        tv_calculateFood = (TextView) findViewById(R.id.tv_calculateFood);

        tv_kongjing = (TextView) findViewById(R.id.tv_kongjing);
        tv_kongzang = (TextView) findViewById(R.id.tv_kongzang);
        tv_zhujing = (TextView) findViewById(R.id.tv_zhujing);
        tv_zhuzang = (TextView) findViewById(R.id.tv_zhuzang);
        tv_suofang = (TextView) findViewById(R.id.tv_suofang);
        tv_weixiu = (TextView) findViewById(R.id.tv_weixiu);
        tv_dataSelect = (TextView) findViewById(R.id.tv_dataSelect);
        tv_dataSelect.setText(dateStr);


        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);

        rl_yujichuzu = (RelativeLayout) findViewById(R.id.rl_yujichuzu);
    }

    public void Rback(View view) {
        finish();
    }
}
