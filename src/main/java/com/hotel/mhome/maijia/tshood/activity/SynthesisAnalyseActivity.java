/*
 * Shows a per-hotel summary report for one day or one month, filtered by the managertype code sent
 * to the server. The shared state is currentType (0 for daily, anything else monthly),
 * currentManager, dateStr, and the date/calendar pair whose year, month and day are copied into
 * fields by setCalender. Every change of the filter radio group, the report-type radio group or
 * the picked date rewrites that state and calls network(). network() picks the daily or monthly
 * endpoint, and on success passes the parsed rows to the adapter. Tapping a row opens a daily or
 * monthly detail screen for that hotel, using the stored year, month and day.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.SynthesisAnalyseAdapter;
import com.hotel.mhome.maijia.tshood.bean.SynthesisAnalyseBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.view.DatePickerDialogs;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 综合分析
 */

public class SynthesisAnalyseActivity extends BaseActivity {

    //总标识
    private RadioGroup title_rg;
    private RadioButton rb_zhiying;
    private RadioButton rb_jiameng;
    private RadioButton rb_quanbu;
    //主标识
    private RadioGroup main_rg;
    private RadioButton rb_ribao;
    private RadioButton rb_yuebao;
    //时间选择
    private TextView tv_dataSelect;
    //RecycleView
    private RecyclerView recyvlerView;
    //时间处理
    private Calendar calendar;
    /**
     * The selected date. It is kept in step with calendar so that switching between daily and
     * monthly reuses the same day.
     */
    private Date date;
    private SimpleDateFormat format_day;
    private SimpleDateFormat format_month;
    //当前选择的时间
    private String dateStr;
    /**
     * Mirrors of calendar, refreshed only by setCalender. month is zero-based as Calendar.MONTH
     * returns it, so January is 0.
     */
    private int day;
    private int month;
    private int year;
    //当前的状态
    private int currentType = 0;
    /**
     * The initial code "a" matches the rb_quanbu case in the listener below. The other codes are
     * "z" and "j".
     */
    private String currentManager = "a";
    //适配器
    private SynthesisAnalyseAdapter adapter;
    //进度条
    private ProgersssDialog progressDialog;
    private Dao dao;
    /**
     * Loaded once here. Every request reads the hotel name and token from it.
     */
    private Person person;
    private String storeId;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_synthesis_anlyse);
        // If the Dao lookup throws, the exception is only printed and person keeps whatever value
        // it had reached.
        try {
            dao = new Dao();
            person=dao.getPerson();
            storeId=person.getStoreCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化时间  默认为前一天
        calendar = Calendar.getInstance();
        // Going back one day lets Calendar roll across month and year boundaries, so on the first
        // of a month this gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        date = calendar.getTime();
        format_day = new SimpleDateFormat("yyyy-MM-dd");
        format_month = new SimpleDateFormat("yyyy-MM");
        // The first string is in day format because currentType starts at 0, the daily report.
        dateStr = format_day.format(date);
        // The year, month and day fields must be filled before a picker or a row tap reads them.
        setCalender();
        // initView displays dateStr, so dateStr has to be set before this call.
        initView();
        LinearLayoutManager manager_cv = new LinearLayoutManager(this);
        manager_cv.setOrientation(LinearLayoutManager.VERTICAL);
        recyvlerView.setLayoutManager(manager_cv);
        adapter = new SynthesisAnalyseAdapter(SynthesisAnalyseActivity.this);
        recyvlerView.setAdapter(adapter);
        network();
        // Listeners are attached after the adapter exists, since an item-click listener is
        // registered on it.
        setListener();
    }

    /**
     * 日报组
     */
    private void reportdayGroupjour() {
        // A new dialog is created on each request, and onFinished dismisses whichever instance the
        // field holds at that moment.
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/reportdayGroupjour");
        params.addBodyParameter("gid", "2");
        // In daily mode dateStr has the form yyyy-MM-dd.
        params.addBodyParameter("bdate", dateStr);
        params.addBodyParameter("user", person.getHotelName());
        params.addBodyParameter("managertype", currentManager);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                // Only a 200 status fills the list. A 100 status ends the session. Any other
                // status leaves the current rows unchanged.
                if ("200" .equals(status) || "200" == status) {
                    SynthesisAnalyseBean bean = new Gson().fromJson(result, SynthesisAnalyseBean.class);
                    adapter.notifyChange(bean.getData());
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(SynthesisAnalyseActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure only a toast is shown, and the previously loaded rows stay
                // visible.
                MyTools.showToast(SynthesisAnalyseActivity.this, "连接失败，请检查网络设置。");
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

    /**
     * 月报组
     */
    private void reportmonthGroupjour() {
        progressDialog = new ProgersssDialog(this);

        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/reportmonthGroupjour");
        params.addBodyParameter("gid", "2");
        // In monthly mode dateStr has the form yyyy-MM, because the type switch and the month
        // picker both write it in format_month.
        params.addBodyParameter("yearMonth", dateStr);
        params.addBodyParameter("user", person.getHotelName());
        params.addBodyParameter("managertype", currentManager);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200" .equals(status) || "200" == status) {
                    SynthesisAnalyseBean bean = new Gson().fromJson(result, SynthesisAnalyseBean.class);
                    adapter.notifyChange(bean.getData());
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(SynthesisAnalyseActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(SynthesisAnalyseActivity.this, "连接失败，请检查网络设置。");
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

    private void setListener() {
        title_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button sets its manager code and reloads with the current report type
                // and date. Unknown ids change nothing.
                switch (checkedId) {
                    case R.id.rb_zhiying:
                        currentManager = "z";
                        network();
                        break;
                    case R.id.rb_quanbu:
                        currentManager = "a";
                        network();
                        break;
                    case R.id.rb_jiameng:
                        currentManager = "j";
                        network();
                        break;
                    default:
                        break;
                }
            }
        });
        //日报 月报
        main_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ribao:
                        // Switching type reformats the same date. For example, day 5 of July gives
                        // "yyyy-07-05" for the daily report and "yyyy-07" for the monthly one.
                        currentType = 0;
                        dateStr = format_day.format(date);
                        tv_dataSelect.setText(dateStr);
                        network();
                        break;
                    case R.id.rb_yuebao:
                        currentType = 1;
                        dateStr = format_month.format(date);
                        tv_dataSelect.setText(dateStr);
                        network();
                        break;
                    default:
                        break;
                }
            }
        });
        tv_dataSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The daily picker is seeded with the mirrored fields. DatePicker months are
                // zero-based like Calendar, so the value is passed in as is and has 1 added only
                // for display.
                if (currentType == 0) {
                    new DatePickerDialog(SynthesisAnalyseActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // For example, month 0 and day 7 become "01" and "07".
                            DecimalFormat decimalFormat = new DecimalFormat("00");//不足2位时以0补足
                            String str_month = decimalFormat.format(month + 1);
                            String str_day = decimalFormat.format(day);
                            dateStr = year + "-" + str_month + "-" + str_day;
                            tv_dataSelect.setText(dateStr);
                            try {
                                // Parsing the string back updates date, calendar and the mirror
                                // fields, so later type switches and row taps use the picked day.
                                date = format_day.parse(dateStr);
                                calendar.setTime(date);
                                setCalender();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            network();
                        }
                    }, year, month, day).show();
                } else {
                    // The monthly report uses the custom DatePickerDialogs. Its listener reports
                    // the same year, month and day, but only year and month make up dateStr.
                    DatePickerDialogs datePickerDialogs = new DatePickerDialogs(SynthesisAnalyseActivity.this, 0,
                            new DatePickerDialogs.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                    DecimalFormat decimalFormat = new DecimalFormat("00");//不足2位时以0补足
                                    String str_month = decimalFormat.format(month + 1);
                                    String str_day = decimalFormat.format(day);
                                    dateStr = year + "-" + str_month;
                                    tv_dataSelect.setText(dateStr);
                                    try {
                                        // Parsing a yyyy-MM string gives the first day of that
                                        // month, so after a month pick the day field becomes 1.
                                        date = format_month.parse(dateStr);
                                        calendar.setTime(date);
                                        setCalender();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    network();
                                }
                            }, year, month, day);
                    datePickerDialogs.show();
                }
            }
        });
        adapter.setOnItemClickLitener(new SynthesisAnalyseAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(SynthesisAnalyseBean.DataBean bean, int position, View view) {
                // Daily rows send day, month and year as strings: day and month are padded to two
                // digits, and month is shifted to 1-based. Monthly rows send the raw int fields,
                // with month still zero-based.
                if (currentType == 0) {
                    Intent intent = new Intent(SynthesisAnalyseActivity.this, DailyActivity.class);
                    intent.putExtra("storeId", bean.getHotel_id());
                    intent.putExtra("hotel_name", bean.getHotel_name());
                    intent.putExtra("day", new DecimalFormat("00").format(day));
                    intent.putExtra("month", new DecimalFormat("00").format(month + 1));
                    intent.putExtra("year", year + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SynthesisAnalyseActivity.this, MonthlyActivity.class);
                    intent.putExtra("openMonthIncome", true);
                    intent.putExtra("storeId", bean.getHotel_id());
                    intent.putExtra("day", day);
                    intent.putExtra("month", month);
                    intent.putExtra("year", year);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Copies the calendar's date into the fields that the pickers and row taps read.
     */
    private void setCalender() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sends only the request that matches the current type. Any value other than 0 is treated as
     * monthly.
     */
    private void network() {
        if (currentType == 0) {
            reportdayGroupjour();
        } else {
            reportmonthGroupjour();
        }
    }

    private void initView() {
        title_rg = (RadioGroup) findViewById(R.id.title_rg);
        rb_zhiying = (RadioButton) findViewById(R.id.rb_zhiying);
        rb_jiameng = (RadioButton) findViewById(R.id.rb_jiameng);
        rb_quanbu = (RadioButton) findViewById(R.id.rb_quanbu);
        main_rg = (RadioGroup) findViewById(R.id.main_rg);
        rb_ribao = (RadioButton) findViewById(R.id.rb_ribao);
        rb_yuebao = (RadioButton) findViewById(R.id.rb_yuebao);
        tv_dataSelect = (TextView) findViewById(R.id.tv_dataSelect);
        tv_dataSelect.setText(dateStr);
        recyvlerView = (RecyclerView) findViewById(R.id.recyvlerView);
    }

    /**
     * Has the public (View) signature that an XML onClick attribute binds to, and it closes the
     * screen.
     */
    public void Rback(View v) {
        finish();
    }
}
