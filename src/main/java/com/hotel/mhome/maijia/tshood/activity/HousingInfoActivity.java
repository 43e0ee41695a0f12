/*
 * Shows a per-room-type analysis for one store on one day, taken from a store id and a date passed
 * in the Intent. initWidget resolves the store, falling back to the logged-in person's store code
 * when the extra is empty. It parses the "data" extra through MyTools.dealDateFormat and sets
 * calendar, dataNow and dateStr from it before building the list and calling
 * getRoomAnalysByrmtype. The left and right controls move calendar one day at a time, and the date
 * label opens a DatePickerDialog. Each of these paths updates dataNow, dateStr and the cached
 * year/month/day, then fetches again.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.DatePickerDialog;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.HousingInfoAdapter;
import com.hotel.mhome.maijia.tshood.bean.HousingInfoBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HousingInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 房间数据
     */
    private RecyclerView recyvlerView;
    private TextView tv_dataSelect;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    /**
     * year, month and day mirror calendar and are the starting values of the DatePickerDialog, so
     * setCalender must run after every calendar change.
     */
    private int day;
    private int month;
    private int year;
    private Calendar calendar;
    /**
     * The currently selected day; dateStr is its yyyy-MM-dd text and is sent as sdate.
     */
    private Date dataNow;
    private String dateStr;
    private SimpleDateFormat format;
    private HousingInfoAdapter adapter;
    private String storeId;
    private Person person;
    private Dao dao;
    private ProgersssDialog progressDialog;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_housing_info);
        storeId = getIntent().getStringExtra("storeId");
        try {
            dao = new Dao();
            person = dao.getPerson();
        // A missing or empty storeId extra falls back to the logged-in person's store code.
        if (TextUtils.isEmpty(storeId)){
                storeId = person.getStoreCode();
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        String data = getIntent().getStringExtra("data");

        try {
            // The "data" extra is converted by MyTools.dealDateFormat; a ParseException is printed
            // and swallowed.
            dataNow  = MyTools.dealDateFormat(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        format = new SimpleDateFormat("yyyy-MM-dd");
        dateStr = format.format(dataNow);
        calendar = Calendar.getInstance();
        // calendar starts at the passed date rather than today, so day navigation is relative to
        // it.
        calendar.setTime(dataNow);
        setCalender();
        initView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyvlerView.setLayoutManager(manager);
        adapter = new HousingInfoAdapter(this);
        recyvlerView.setAdapter(adapter);
        setListener();
        // The fetch runs last, once the adapter exists to receive rows.
        getRoomAnalysByrmtype();
    }

    private void setCalender() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void getRoomAnalysByrmtype() {
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://pms.hotel.example:8080/hotelApp/hotelPMS/getRoomAnalysByrmtype");
        // POST with group id "2", the resolved store as hid, dateStr as sdate and the person's
        // token.
        params.addBodyParameter("gid", "2");
        params.addBodyParameter("hid", storeId);
        params.addBodyParameter("sdate", dateStr);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String status = JsonUtils.getStatus(s);

                // "200" is parsed into HousingInfoBean for the adapter, "400" shows the server's
                // data text as a toast, "100" logs out, and anything else shows a generic failure
                // toast.
                if ("200".equals(status) || "200" == status) {
                    HousingInfoBean bean = new Gson().fromJson(s, HousingInfoBean.class);
                    adapter.notifyList(bean.getData());
                } else if ("400".equals(status) || "400" == status) {
                    ToastView.showToast(HousingInfoActivity.this, JsonUtils.getData(s), 3);
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(HousingInfoActivity.this);
                } else {
                    ToastView.showToast(HousingInfoActivity.this, "联网失败", 3);
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastView.showToast(HousingInfoActivity.this, "联网失败", 3);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after any outcome, so the progress dialog never stays open after a request
                // ends.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void setListener() {
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_dataSelect.setOnClickListener(this);
    }

    private void initView() {
        recyvlerView = (RecyclerView) findViewById(R.id.recyvlerView);
        tv_dataSelect = (TextView) findViewById(R.id.tv_dataSelect);
        tv_dataSelect.setText(dateStr);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
    }

    public void Rback(View view) {
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // Going back stops when MyTools.isOverOneDay(dataNow) holds; only the toast is
                // shown.
                if (MyTools.isOverOneDay(dataNow)) {
                    MyTools.showToast(this, "最多选择前一天");
                    return;
                }
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                dataNow = calendar.getTime();
                dateStr = format.format(dataNow);
                setCalender();
                tv_dataSelect.setText(dateStr);
                getRoomAnalysByrmtype();
                break;
            case R.id.ll_right:
                // Going forward has no limit; Calendar rolls over month and year boundaries.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                dataNow = calendar.getTime();
                dateStr = format.format(dataNow);
                setCalender();
                tv_dataSelect.setText(dateStr);
                getRoomAnalysByrmtype();
                break;
            case R.id.tv_dataSelect:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0, so month + 1 is padded to two digits:
                        // month 2 and day 7 become "03" and "07", producing the same yyyy-MM-dd
                        // text that format.parse reads back.
                        DecimalFormat subFormat = new DecimalFormat("00");
                        String monthStr = subFormat.format(month + 1);
                        String dayStr = subFormat.format(day);
                        dateStr = year + "-" + monthStr + "-" + dayStr;
                        tv_dataSelect.setText(dateStr);
                        try {
                            // Parsing dateStr back keeps dataNow and calendar in step with the
                            // label, so later left/right taps start from the picked day.
                            dataNow = format.parse(dateStr);
                            calendar.setTime(dataNow);
                            setCalender();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        getRoomAnalysByrmtype();
                    }
                }, year, month, day).show();
                break;
        }
    }
}
