/*
 * Shows one day's report for a store. initWidget reads the store id, hotel name and optional year,
 * month and day from the launching intent. When no store id is passed, it falls back to the stored
 * Person's store code. initView binds the views and writes the report date into tv_ribao as
 * yyyy-MM-dd, and that text is the shared state: getDaily posts it, the date picker reads and
 * rewrites it, and every detail screen receives it as its "date" extra. getDaily fills the figures
 * on status 200, zeroes the headline figures on 400 and logs out on 100. initView must run before
 * setListener and getDaily, because both use the views it binds.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.DailyBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DailyActivity extends BaseActivity implements View.OnClickListener {

    private Dao dao;
    private Person person;
    private String hotel_name;
    private String storeId;
    private TextView tvzongyingshou;
    private TextView tvchuzu;
    private TextView tv_revpar;
    private TextView tv_kyfczl;
    private TextView tv_zfjczl;
    private TextView zhongdiancount;
    private TextView huiyuankacount;
    private TextView tv_pjfj;
    private LinearLayout yingshoubaobiao;
    private LinearLayout shoukuanbaobiao;
    private TextView tv_ribao;
    private RelativeLayout ribao;
    /**
     * Today's date from Calendar, with month zero-based (March is 2); used only to work out the
     * default report date.
     */
    private int year;
    private int month;
    private int day;
    private TextView tv_kefang;
    private TextView tv_canyin;
    private TextView tv_qita;
    private TextView tv_yusuan;
    private TextView tv_dachenglv;

    private ProgersssDialog progressDialog;
    /**
     * Date parts passed in by the caller as strings; only dday is checked for emptiness, so a set
     * dday makes all three be used as given.
     */
    private String dday;
    private String dmonth;
    private String dyear;
    private LinearLayout xxiangxi;
    private LinearLayout ll_chuzulv;
    private LinearLayout ll_yingshou;
    private LinearLayout ll_shoukuan;


    @Override
    public void initWidget() {
        // The layout must be set before initView calls findViewById.
        setContentView(R.layout.activity_daily);
        //读取启动页面时传入的数据
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        hotel_name = intent.getStringExtra("hotel_name");

        //查询数据库
        try {
            // If Dao or getPerson throws, the exception is only printed and storeId keeps whatever
            // the intent carried.
            dao = new Dao();
            person = dao.getPerson();
            //如果没有传入storeId就用数据库中的storeId
            if (TextUtils.isEmpty(storeId)) {
                storeId = person.getStoreCode();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //接收传入的年月日
        dday = intent.getStringExtra("day");
        dmonth = intent.getStringExtra("month");
        dyear = intent.getStringExtra("year");

        //初始化，
        progressDialog = new ProgersssDialog(this);
        Calendar instance = Calendar.getInstance();
        year = instance.get(instance.YEAR);
        month = instance.get(instance.MONTH);
        day = instance.get(instance.DAY_OF_MONTH);

        // initView reads dday, so the intent extras above must be read before it runs.
        initView();
        //点击
        setListener();
        //获得日报详情
        getDaily();
    }

    private void setListener() {
        yingshoubaobiao.setOnClickListener(this);
        xxiangxi.setOnClickListener(this);
        shoukuanbaobiao.setOnClickListener(this);
        ribao.setOnClickListener(this);
        ll_yingshou.setOnClickListener(this);
        ll_shoukuan.setOnClickListener(this);
        ll_chuzulv.setOnClickListener(this);
    }

    //初始化控件
    private void initView() {
        yingshoubaobiao = (LinearLayout) findViewById(R.id.yingshoubaobiao);
        ribao = (RelativeLayout) findViewById(R.id.ribao);
        tvzongyingshou = (TextView) findViewById(R.id.tvzongyingshou);
        tvchuzu = (TextView) findViewById(R.id.tvchuzu);
        tv_revpar = (TextView) findViewById(R.id.tv_revpar);
        tv_kyfczl = (TextView) findViewById(R.id.tv_kyfczl);
        tv_zfjczl = (TextView) findViewById(R.id.tv_zfjczl);
        zhongdiancount = (TextView) findViewById(R.id.zhongdiancount);
        huiyuankacount = (TextView) findViewById(R.id.huiyuankacount);
        tv_pjfj = (TextView) findViewById(R.id.tv_pjfj);
        xxiangxi = (LinearLayout) findViewById(R.id.xxiangxi);
        shoukuanbaobiao = (LinearLayout) findViewById(R.id.shoukuanbaobiao);
        tv_ribao = (TextView) findViewById(R.id.tv_ribao);
        tv_kefang = (TextView) findViewById(R.id.tv_kefang);
        tv_canyin = (TextView) findViewById(R.id.tv_canyin);
        tv_qita = (TextView) findViewById(R.id.tv_qita);
        ll_chuzulv = (LinearLayout) findViewById(R.id.ll_chuzulv);
        ll_yingshou = (LinearLayout) findViewById(R.id.ll_yingshou);
        ll_shoukuan = (LinearLayout) findViewById(R.id.ll_shoukuan);
        tv_yusuan = (TextView) findViewById(R.id.tv_yusuan);
        tv_dachenglv = (TextView) findViewById(R.id.tv_dachenglv);
        //如果传过来的日期为空就用前一天的日期进行初始化
        if (TextUtils.isEmpty(dday)) {
            Calendar cal = Calendar.getInstance();
            // Time is zeroed and the day stepped back one, so the first day of a month rolls back
            // to the last day of the previous month, and across a year boundary too.
            cal.set(year, month, day, 0, 0, 0);
            cal.add(Calendar.DAY_OF_MONTH, -1);//减1天
            int year2 = cal.get(Calendar.YEAR);
            // Pads to two digits: month index 1 becomes "02", day 5 becomes "05", matching the
            // yyyy-MM-dd text the picker and server use.
            DecimalFormat df = new DecimalFormat("00");
            String month2 = df.format(1 + cal.get(Calendar.MONTH));
            String day2 = df.format(cal.get(Calendar.DAY_OF_MONTH));
            tv_ribao.setText(year2 + "-" + month2 + "-" + day2);
        } else {
            // The passed strings are joined without padding, so they must already be in the form
            // the server and the date parser expect.
            tv_ribao.setText(dyear + "-" + dmonth + "-" + dday);
        }

    }

    @Override
    public void onClick(View v) {
        // Every detail screen gets the date currently shown in tv_ribao, so it follows the last
        // date picked.
        switch (v.getId()) {
            case R.id.ll_chuzulv:
                // ll_chuzulv and xxiangxi both open RoomLeaseActivity with the same extras.
                Intent intent21 = new Intent(DailyActivity.this, RoomLeaseActivity.class);
                intent21.putExtra("storeId", storeId);
                intent21.putExtra("date", tv_ribao.getText().toString());
                startActivity(intent21);
                break;
            case R.id.yingshoubaobiao:
            case R.id.ll_yingshou://应收报表
                Intent intent2 = new Intent(DailyActivity.this, RevenueListActivity.class);
                intent2.putExtra("storeId", storeId);
                intent2.putExtra("date", tv_ribao.getText().toString());
                startActivity(intent2);
                break;
            case R.id.shoukuanbaobiao:
            case R.id.ll_shoukuan://收款报表详情
                // Only this screen also receives hotel_name.
                Intent intent = new Intent(DailyActivity.this, ShouKuanActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("hotel_name", hotel_name);
                intent.putExtra("date", tv_ribao.getText().toString());
                startActivity(intent);
                break;
            //日报日期选择
            case R.id.ribao:
                // Parses the shown date back into numbers, which relies on the yyyy-MM-dd text
                // with "-" separators.
                String[] shown = tv_ribao.getText().toString().split("-");
                // The picker takes a zero-based month, so a shown month of "03" is passed as 2
                // through the minus one below.
                DatePickerDialog dialog = new DatePickerDialog(DailyActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                DecimalFormat df = new DecimalFormat("00");
                                // The picker reports a zero-based month, hence the plus one: month
                                // 0 becomes "01".
                                String month2 = df.format(1 + month);
                                String day2 = df.format(dayOfMonth);
                                tv_ribao.setText(year + "-" + month2 + "-" + day2);
                                // Reloads the report as soon as a new date is chosen.
                                getDaily();
                            }
                        }, Integer.parseInt(shown[0]), Integer.parseInt(shown[1]) - 1, Integer.parseInt(shown[2]));
                dialog.show();
                break;
            case R.id.xxiangxi:
                Intent intent22 = new Intent(DailyActivity.this, RoomLeaseActivity.class);
                intent22.putExtra("storeId", storeId);
                intent22.putExtra("date", tv_ribao.getText().toString());
                startActivity(intent22);
                break;
        }
    }

    //获得日报详情
    public void getDaily() {
        // Shown for each request and dismissed in onFinished.
        progressDialog.show();
        // The date text, store id and login token go as form body parameters.
        RequestParams params = new RequestParams("http://api.example:8080/hotelApp/hotelPMS/daily");
        params.addBodyParameter("date", tv_ribao.getText().toString());
        params.addBodyParameter("storeId", storeId);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    // The whole reply is parsed with Gson into DailyBean.
                    DailyBean dailyBean = new Gson().fromJson(result, DailyBean.class);
                    // Appending "" turns the value into a String before it is set.
                    tvzongyingshou.setText(dailyBean.getData().getTotalEarn() + "");
                    tvchuzu.setText(dailyBean.getData().getCzf());
                    tv_revpar.setText(dailyBean.getData().getRevPar());
                    tv_kyfczl.setText(dailyBean.getData().getKyRenRate());
                    tv_zfjczl.setText(dailyBean.getData().getZfRenRate());
                    zhongdiancount.setText(dailyBean.getData().getZdf());
                    huiyuankacount.setText(dailyBean.getData().getCard());
                    tv_pjfj.setText(dailyBean.getData().getAvgPrice() + "");
                    List<DailyBean.DataBean.InComeTagBean> inComeTag = dailyBean.getData().getInComeTag();

                    // Positions are fixed: entry 1 goes to tv_kefang, entry 0 to tv_canyin, entry
                    // 2 to tv_qita, so the list needs at least three entries.
                    String num1 = inComeTag.get(1).getNum();
                    String num2 = inComeTag.get(0).getNum();
                    String num3 = inComeTag.get(2).getNum();

                    // Removes ".00" wherever it appears: "1200.00" becomes "1200", while "12.50"
                    // is left as is.
                    if (num1.contains(".00")) num1 = num1.replace(".00", "");
                    if (num2.contains(".00")) num2 = num2.replace(".00", "");
                    if (num3.contains(".00")) num3 = num3.replace(".00", "");

                    tv_kefang.setText("¥ " + num1);
                    tv_canyin.setText("¥ " + num2);
                    tv_qita.setText("¥ " + num3);

                    List<DailyBean.DataBean.YusuanTagBean> yusuanTag = dailyBean.getData().getYusuanTag();
                    // The first budget entry fills tv_yusuan and the second fills tv_dachenglv.
                    tv_yusuan.setText(yusuanTag.get(0).getNum() + "");
                    tv_dachenglv.setText(yusuanTag.get(1).getNum() + "");

                } else if ("400".equals(status) || "400" == status) {
                    // Shows the server's message, then zeroes only the eight headline figures; the
                    // income and budget views keep their earlier text.
                    ToastView.showToast(DailyActivity.this, JsonUtils.getData(result), 3);

                    //展示为0
                    tvzongyingshou.setText("0");
                    tvchuzu.setText("0");
                    tv_revpar.setText("0");
                    tv_kyfczl.setText("0");
                    tv_zfjczl.setText("0");
                    zhongdiancount.setText("0");
                    huiyuankacount.setText("0");
                    tv_pjfj.setText("0");
                } else if ("100".equals(status)) {
                    //登录失效，退出登录
                    MyTools.exitLogin(DailyActivity.this);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a toast; all figures keep what the last successful load set.
                MyTools.showToast(DailyActivity.this, "连接失败，请检查网络设置。");
            }

            @Override
            public void onCancelled(CancelledException cex) {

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
        // Page start and end use the same name in onResume and onPause so the analytics page
        // timing pairs up.
        MobclickAgent.onPageStart("查看日报");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看日报");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Closes this screen; it takes the clicked View as a click handler does.
     */
    public void Rback(View view) {
        finish();

    }
}
