/*
 * Shows room-forecast summaries in one of two modes chosen by a RadioGroup. In group mode
 * (currentType false), GetRealforecastinfo_total sends the selected date and a manager-type filter
 * and fills HousingCollectAdapter inside ll_front. In own-store mode (currentType true),
 * getRoomAnalysBydate posts the store id with the opening day and fills HousingCalculateAdapter
 * inside ll_back. The radio buttons and the left/right day controls change the shared fields
 * (currentType, arg_managertype, calendar, dateSelect, dateStr) and then call changeList, which
 * swaps visibility and calls network() again. Tapping a row opens HousingCalculateActivity with
 * the selected date.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.HousingCalculateAdapter;
import com.hotel.mhome.maijia.tshood.adapter.HousingCollectAdapter;
import com.hotel.mhome.maijia.tshood.bean.HousingCalulateBean;
import com.hotel.mhome.maijia.tshood.bean.HousingCollectBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HousingCollectActivity extends BaseActivity implements View.OnClickListener{
    private RadioGroup title_rg;
    private RadioButton rb_zhiying;
    private RadioButton rb_jiameng;
    private RadioButton rb_quanbu;
    private RadioButton rb_bendian;
    private TextView tv_dataSelect;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private RelativeLayout rl_bottom;
    private RecyclerView rv_front;
    /**
     * year, month and day mirror calendar; setCalender refreshes them after every calendar change.
     */
    private int day;
    private int month;
    private int year;
    private Calendar calendar;
    /**
     * dateNow stays fixed to the day the screen opened and is what getRoomAnalysBydate sends,
     * while dateStr follows the day navigation and feeds GetRealforecastinfo_total and the Intent
     * extras.
     */
    private String dateNow;
    private String dateStr;
    private Date dateSelect;
    private Person person;
    private Dao dao;
    private ProgersssDialog progressDialog;
    private SimpleDateFormat format;
    private LinearLayout ll_front;
    private LinearLayout ll_back;
    private HousingCollectAdapter adapter_front;
    private HousingCalculateAdapter adapter_back;
    private RecyclerView rv_back;
    private String storeId;
    /**
     * false selects the group view (ll_front with HousingCollectAdapter), true selects the
     * own-store view (ll_back with HousingCalculateAdapter); network() and changeList both branch
     * on it.
     */
    private boolean currentType = false;
    /*经理类型*/
    private String arg_managertype = "a";

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_housing_collect);
        // storeId is read here so getRoomAnalysBydate can send it as hid; a failure is printed and
        // setup continues.
        try {
            dao = new Dao();
            person = dao.getPerson();
            storeId = person.getStoreCode();
        }catch (Exception e){
            e.printStackTrace();
        }
        Date date  = new Date();
         // Zero-padded year-month-day is the form both sent to the server and shown in
         // tv_dataSelect.
         format = new SimpleDateFormat("yyyy-MM-dd");
        dateNow = format.format(date);
        calendar = Calendar.getInstance();
        // calendar starts at the current time, so dateSelect and dateStr begin on the same day as
        // dateNow.
        dateSelect = calendar.getTime();
        dateStr = format.format(dateSelect);
        setCalender();
        initView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_front.setLayoutManager(manager);
        adapter_front = new HousingCollectAdapter(this);
        rv_front.setAdapter(adapter_front);
        LinearLayoutManager manager_back = new LinearLayoutManager(this);
        manager_back.setOrientation(LinearLayoutManager.VERTICAL);
        rv_back.setLayoutManager(manager_back);
        adapter_back = new HousingCalculateAdapter(this);
        rv_back.setAdapter(adapter_back);
        // The first request runs after both adapters exist; currentType is still false, so it is
        // the group request.
        network();
        setListener();
    }

    private void GetRealforecastinfo_total() {
        // Each request stores a new ProgersssDialog in the shared field, and onFinished dismisses
        // whatever the field holds at that moment.
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://api.hotel.example/api/House/GetRealforecastinfo_total");
        // Group id is always "2" here; dateStr, the manager filter, the user's phone and the token
        // complete the GET query.
        params.addBodyParameter("arg_hotel_group_id","2");
        params.addBodyParameter("arg_bdate",dateStr);
        params.addBodyParameter("arg_managertype",arg_managertype);
        params.addBodyParameter("arg_user",person.getPhone());
        params.addBodyParameter("token",person.getToken());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // This endpoint's status is read with getResultStauts rather than getStatus: "200"
                // parses rows from ResultData.Table, "100" logs out, and other values are ignored.
                String resultStauts = JsonUtils.getResultStauts(s);
                if ("200".equals(resultStauts)||"200"==resultStauts){
                    HousingCollectBean bean = new Gson().fromJson(s, HousingCollectBean.class);
                    adapter_front.notifyList(bean.getResultData().getTable());
                }else if ("100".equals(resultStauts)){
                    MyTools.exitLogin(HousingCollectActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                MyTools.showToast(HousingCollectActivity.this, "连接失败，请检查网络设置。");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the dialog is closed
                // on every outcome.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }
    private void getRoomAnalysBydate(){
        progressDialog = new ProgersssDialog(this);
        // Own-store analysis posts group id "2", storeId as hid and dateNow as sdate.
        RequestParams params = new RequestParams("http://pms.hotel.example:8080/hotelApp/hotelPMS/getRoomAnalysBydate");
        params.addBodyParameter("gid","2");
        params.addBodyParameter("hid",storeId);
        params.addBodyParameter("sdate",dateNow);
        params.addBodyParameter("token",person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // "400" shows the server's data text as a toast, "100" logs out, and any other
                // non-"200" status shows a generic failure toast.
                String status = JsonUtils.getStatus(s);
                if ("200".equals(status)||"200"==status){
                    HousingCalulateBean bean = new Gson().fromJson(s, HousingCalulateBean.class);
                    adapter_back.notifyList(bean.getData());
                }else if ("400".equals(status)||"400"==status){
                    ToastView.showToast(HousingCollectActivity.this, JsonUtils.getData(s),3);
                }else if ("100".equals(status)){
                    MyTools.exitLogin(HousingCollectActivity.this);
                }else {
                    ToastView.showToast(HousingCollectActivity.this, "联网失败",3);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastView.showToast(HousingCollectActivity.this, "联网失败",3);
            }

            @Override
            public void onCancelled(CancelledException e) {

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
        // Each tab sets currentType, and the group tabs also set the manager filter, before
        // changeList runs, because changeList and network() read those fields; rb_bendian keeps
        // the last filter, which own-store mode does not send.
        title_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_zhiying:
                        currentType = false;
                        arg_managertype ="z";
                        changeList();
                        break;
                    case R.id.rb_jiameng:
                        currentType = false;
                        arg_managertype ="j";
                        changeList();
                        break;
                    case R.id.rb_quanbu:
                        currentType = false;
                        arg_managertype ="a";
                        changeList();
                        break;
                    case R.id.rb_bendian:
                        currentType = true;
                        changeList();
                        break;
                }
            }
        });
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_dataSelect.setOnClickListener(this);
        adapter_front.setOnItemClickListener(new HousingCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HousingCollectBean.ResultDataBean.TableBean data, int position, View view) {
                // A tap only navigates in group mode; the row's hotel id becomes the storeId
                // extra, joined with "" to turn it into a String.
                if (!currentType) {
                    Intent intent = new Intent(HousingCollectActivity.this, HousingCalculateActivity.class);
                    intent.putExtra("storeId",data.getHotel_id()+"");
                    intent.putExtra("date",dateStr);
                    startActivity(intent);
                }
            }
        });
        adapter_back.setOnItemClickListener(new HousingCalculateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HousingCalulateBean.DataBean data, int position, View view) {
                // Own-store rows pass only the date, so HousingCalculateActivity gets no storeId
                // extra from here.
                Intent intent = new Intent(HousingCollectActivity.this,HousingCalculateActivity.class);
                intent.putExtra("date",dateStr);
                startActivity(intent);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View view) {
    switch (view.getId()){
        case R.id.ll_left:
            // Going back stops when MyTools.isOverOneDay(dateSelect) is true; the toast shows and
            // no state changes.
            if (MyTools.isOverOneDay(dateSelect)) {
                MyTools.showToast(this, "最多选择前一天");
                return;
            }
            // calendar is moved first, then dateSelect, dateStr, the cached fields and the label
            // are taken from it, and the list reloads; from today one left tap gives the previous
            // day, and the next tap is refused if isOverOneDay then holds.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            dateSelect = calendar.getTime();
            dateStr = format.format(dateSelect);
            setCalender();
            tv_dataSelect.setText(dateStr);
            changeList();
            break;
        case R.id.ll_right:
            // Going forward has no limit; each tap adds one day, and Calendar rolls over month and
            // year ends.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dateSelect = calendar.getTime();
            dateStr = format.format(dateSelect);
            setCalender();
            tv_dataSelect.setText(dateStr);
            changeList();
            break;
    }
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean isOverOneDay() {
        long longBefore = dateSelect.getTime();
        long longNow = System.currentTimeMillis();
        return Math.toIntExact((longNow - longBefore) / 1000 / 60 / 60 / 24) >= 1;
    }

    private void setCalender() {
         year = calendar.get(Calendar.YEAR);
         month = calendar.get(Calendar.MONTH);
         day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the container for the current mode and hides rl_bottom in own-store mode, then
     * reloads; both branches call network(), which picks the request by the same flag.
     */
    private void changeList() {
        if (!currentType){
            ll_front.setVisibility(View.VISIBLE);
            ll_back.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.VISIBLE);
            network();
        }else {
            ll_front.setVisibility(View.GONE);
            ll_back.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
            network();
        }
    }

    private void network() {
        if (!currentType){
            GetRealforecastinfo_total();
        }else {
            getRoomAnalysBydate();
        }
    }

    private void initView() {
        title_rg = (RadioGroup) findViewById(R.id.title_rg);
        rb_zhiying = (RadioButton) findViewById(R.id.rb_zhiying);
        rb_jiameng = (RadioButton) findViewById(R.id.rb_jiameng);
        rb_quanbu = (RadioButton) findViewById(R.id.rb_quanbu);
        rb_bendian = (RadioButton) findViewById(R.id.rb_bendian);
        tv_dataSelect = (TextView) findViewById(R.id.tv_dataSelect);
        tv_dataSelect.setText(dateStr);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        ll_front = (LinearLayout) findViewById(R.id.ll_front);
        // The initial visibility matches currentType's starting value of false: group list shown,
        // own-store list hidden.
        ll_front.setVisibility(View.VISIBLE);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setVisibility(View.GONE);
        rv_front = (RecyclerView) findViewById(R.id.rv_front);
        rv_back = (RecyclerView) findViewById(R.id.rv_back);
    }
    public void Rback(View view) {
        finish();
    }
}
