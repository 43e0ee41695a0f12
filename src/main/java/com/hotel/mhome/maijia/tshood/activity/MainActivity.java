/*
 * Builds the home screen for the logged-in store. It reads the stored Person record through Dao
 * and parses its areas JSON into an area → province → store tree, which drives a three-column
 * store picker popup. Each home tile opens a screen only when the matching permission flag on
 * Person equals 1. Four POST requests fill count labels, and each label is hidden when the
 * returned data is "0". initWidget parses beanList before initPop and initView, which both read
 * it. initView runs before setListener, and the EventBus subscription is only active between
 * onStart and onStop.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hotel.mhome.maijia.tshood.Myapplication;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.StoreNameAdapter1;
import com.hotel.mhome.maijia.tshood.adapter.StoreNameAdapter2;
import com.hotel.mhome.maijia.tshood.adapter.StoreNameAdapter3;
import com.hotel.mhome.maijia.tshood.bean.LoginBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.ToastView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_lease;
    private LinearLayout ll_lease;
    private LinearLayout collection;
    private LinearLayout daily;
    private LinearLayout monthlyreport;
    private LinearLayout realtimemonitoring;
    private LinearLayout changeprice;
    private LinearLayout abnormal;
    private ImageView setting;
    private LinearLayout ll_realtime;
    private TextView dianname;
    /**
     * Settings popup; a new instance replaces this one on each showpopuwindow call, and onClick
     * and deletedao dismiss the latest one if it exists.
     */
    private PopupWindow popsetting;
    private RecyclerView recyvlerView_name1;
    private RecyclerView recyvlerView_name2;
    private RecyclerView recyvlerView_name3;
    /**
     * Stays null until the first showname call creates the store picker window, which is then
     * reused, so the picker's selections remain between openings.
     */
    private PopupWindow storePop = null;
    private View view_storePop;
    private TextView tv_storeName;
    private TextView tv_bottom_name;
    /**
     * Set by the area column click in the store picker; public, unlike the other fields.
     */
    public String area;
    /**
     * Set by the province column click; the store click handler shows it in dianname, and it is
     * always set before any store list can appear.
     */
    public String province;
    private ImageView lingdang;
    private RelativeLayout rl_abnormal;
    private RelativeLayout rl_changeprice;
    private RelativeLayout rl_staffing;
    private String name;
    private TextView tv_roomjiaobiao;
    private TextView tv_jiaobiao;
    private Dao dao;
    private Person person;
    private TextView tv_service;
    /**
     * App version name read from PackageManager in initWidget and shown in the bottom label.
     */
    private String version;
    private TextView tv_notify;
    /**
     * Filled only by a "200" reply from getAccessToken, then handed to the SDK from Myapplication.
     */
    private String accessToken;
    private TextView tv_tongzi;

    /**
     * Startup sequence: load Person, read the version, parse the area tree, build the picker,
     * request the SDK token, bind views and listeners, and fetch the first report count.
     */
    @Override
    public void initWidget() {
        setContentView(R.layout.activity_main);
        Myapplication.addActivity(this);

        dao = new Dao();
        // The Dao lookup is guarded, so a failure only prints a stack trace and leaves person and
        // name as they were.
        try {
            person = dao.getPerson();
            name = dao.getPerson().getStoreName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // versionName comes from this app's own package; NameNotFoundException is caught and
        // leaves version unchanged.
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Two arrow icons for the dianname label: drawableyes is shown while the store picker is
        // open, and drawableNo after it closes.
        drawableyes = getResources().getDrawable(R.mipmap.sanjiaoxingg);
        drawableNo = getResources().getDrawable(R.mipmap.sanjiaoxing);
        beanList = new ArrayList<>();
        // The areas JSON string from Person is decoded with a TypeToken because a raw List class
        // would lose the element type. The empty ArrayList created above is replaced by Gson's
        // result.
        String areas = person.getAreas();
        Gson gson = new Gson();
        beanList = gson.fromJson(areas, new TypeToken<List<LoginBean.DataBean.AreasBean>>() {
        }.getType());
        // initPop must follow the parse because it hands beanList to the first adapter. Its click
        // handlers touch views bound later in initView, which is fine because they only run after
        // user taps.
        initPop();
        getAccessToken();
        initView();
        setListener();
        reportMsgCount();

    }

    /**
     * Runs on the main thread so jmsnotify and its callback can update views; any String event is
     * accepted, but only NOTIFY_COUNT acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // TextUtils.equals tolerates a null message and returns false for it.
        if (TextUtils.equals(message, NOTIFY_COUNT)) {
            jmsnotify();
        }
    }

    /**
     * Posts token and storeId and shows the returned count in tv_tongzi. It is called at startup,
     * on every resume, and after a store switch, because the count depends on storeId.
     */
    private void reportMsgCount() {
        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/hotelPMS/reportMsgCount");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only a "200" status updates the label. "400", any other status, network errors
                // and cancellation all leave the label showing its previous state.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    String data = JsonUtils.getData(result);
                    // A data value of "0" hides the label; any other value, for example "5", makes
                    // it visible with that text.
                    if (data.equals("0")) {
                        tv_tongzi.setVisibility(View.GONE);
                    } else {
                        tv_tongzi.setVisibility(View.VISIBLE);
                        tv_tongzi.setText(data);
                    }
                } else if ("400".equals(status)) {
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

            }
        });
    }

    /**
     * String event value that other code can post on the default EventBus to make this screen
     * re-fetch the message count.
     */
    public static final String NOTIFY_COUNT = "notify_count";

    /**
     * Tiles and header views share this activity as their listener, so onClick dispatches on the
     * view id.
     */
    private void setListener() {
        collection.setOnClickListener(this);
        ll_lease.setOnClickListener(this);
        daily.setOnClickListener(this);
        monthlyreport.setOnClickListener(this);
        realtimemonitoring.setOnClickListener(this);
        rl_changeprice.setOnClickListener(this);
        setting.setOnClickListener(this);
        ll_realtime.setOnClickListener(this);
        dianname.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        lingdang.setOnClickListener(this);
        rl_abnormal.setOnClickListener(this);
        rl_staffing.setOnClickListener(this);
        rl_lease.setOnClickListener(this);

    }

    /**
     * Binds the home views by id. The header label starts with the first province of the first
     * area, and the store label starts with the stored store name.
     */
    private void initView() {
        rl_lease = (RelativeLayout) findViewById(R.id.rl_lease);
        tv_tongzi = (TextView) findViewById(R.id.tv_tongzi);
        ll_lease = (LinearLayout) findViewById(R.id.ll_lease);
        collection = (LinearLayout) findViewById(R.id.collection);
        tv_jiaobiao = (TextView) findViewById(R.id.tv_jiaobiao);
        daily = (LinearLayout) findViewById(R.id.daily);
        monthlyreport = (LinearLayout) findViewById(R.id.monthlyreport);
        realtimemonitoring = (LinearLayout) findViewById(R.id.realtimemonitoring);
        changeprice = (LinearLayout) findViewById(R.id.changeprice);
        abnormal = (LinearLayout) findViewById(R.id.abnormal);
        setting = (ImageView) findViewById(R.id.setting);
        ll_realtime = (LinearLayout) findViewById(R.id.ll_realtime);
        dianname = (TextView) findViewById(R.id.dianname);
        // Only the first area and the first province in its list are read. For example, areas
        // [{provinceList:[P1,P2]}] shows P1. The local province here shadows the field, so the
        // field stays unset until the picker sets it.
        if (!beanList.isEmpty()) {
            LoginBean.DataBean.AreasBean bean = beanList.get(0);
            bean.getArea();
            List<LoginBean.DataBean.AreasBean.ProvinceListBean> provinceList = bean.getProvinceList();
            String province = provinceList.get(0).getProvince();
            dianname.setText(province);
        }
        tv_storeName = (TextView) findViewById(R.id.tv_storeName);
        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_bottom_name = (TextView) findViewById(R.id.tv_bottom_name);
        lingdang = (ImageView) findViewById(R.id.lingdang);
        tv_storeName.setText(name);
        rl_abnormal = (RelativeLayout) findViewById(R.id.rl_abnormal);
        tv_roomjiaobiao = (TextView) findViewById(R.id.tv_roomjiaobiao);
        rl_changeprice = (RelativeLayout) findViewById(R.id.rl_changeprice);
        rl_staffing = (RelativeLayout) findViewById(R.id.rl_staffing);

        tv_notify = (TextView) findViewById(R.id.tv_notify);

        // The version read in initWidget is appended after the app title text.
        tv_bottom_name.setText("酒店管控  V" + version);
    }

    /**
     * Every return to this screen refreshes all four counters, so counts change made in other
     * screens show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkRcuWarnTip();
        changes();
        jmsnotify();
        reportMsgCount();
    }

    /**
     * Posts only the token, without storeId, and fills tv_notify. That is why a store switch does
     * not re-run it, while the NOTIFY_COUNT event and onResume do.
     */
    private void jmsnotify() {
        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/hotelSystemMessage/findNewMsgCount");
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    String data = JsonUtils.getData(result);
                    if (data.equals("0")) {
                        tv_notify.setVisibility(View.GONE);
                    } else {
                        tv_notify.setVisibility(View.VISIBLE);
                        tv_notify.setText(data);
                    }

                } else if ("400".equals(status)) {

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

            }
        });

    }

    /**
     * Sends the shared Myapplication.changes JSON together with token and storeId, and shows the
     * returned number in tv_roomjiaobiao.
     */
    private void changes() {
        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/hotelPMS/checkPriceChange");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        // A null or empty value is replaced with "[]" and written back to the shared static field,
        // so later callers also send a valid empty JSON array.
        if (TextUtils.isEmpty(Myapplication.changes)) {
            Myapplication.changes = "[]";
        }

        params.addBodyParameter("changes", Myapplication.changes);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    String data = JsonUtils.getData(result);
                    if (data.equals("0")) {
                        tv_roomjiaobiao.setVisibility(View.GONE);
                    } else {
                        tv_roomjiaobiao.setVisibility(View.VISIBLE);
                        tv_roomjiaobiao.setText(data);
                    }

                } else if ("400".equals(status)) {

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

            }
        });
    }

    /**
     * Asks for the warning count for today's date, sending the shared
     * Myapplication.checkRcuWarnTip JSON as warns, and fills tv_jiaobiao.
     */
    private void checkRcuWarnTip() {
        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/hotelPMS/checkRcuWarnTip");
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 below. On the fifth of March, MONTH is 2, and
        // "00" formatting gives "03" for the month and "05" for the day, so bdate is year-03-05.
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        NumberFormat nf_month = new DecimalFormat("00");

        String format_month = nf_month.format(mMonth + 1);
        String format_day = nf_month.format(mDay);
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("bdate", mYear + "-" + format_month + "-" + format_day);
        // As with changes, a null or empty value is stored back as "[]" before it is sent.
        if (TextUtils.isEmpty(Myapplication.checkRcuWarnTip)) {
            Myapplication.checkRcuWarnTip = "[]";
        }
        params.addBodyParameter("warns", Myapplication.checkRcuWarnTip);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    String data = JsonUtils.getData(result);
                    if (data.equals("0")) {
                        tv_jiaobiao.setVisibility(View.GONE);
                    } else {
                        tv_jiaobiao.setVisibility(View.VISIBLE);
                        tv_jiaobiao.setText(data);
                    }

                } else if ("400".equals(status)) {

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

            }
        });
    }

    /**
     * One handler serves both the home tiles and the settings popup's views, which showpopuwindow
     * registers with this listener. Gated cases open their screen only when the Person flag equals
     * 1; any other value shows a no-permission toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modifypassword:
                Intent intent1 = new Intent(MainActivity.this, ModfiyPasswordActivity.class);
                startActivity(intent1);
                break;
            case R.id.dabuju:
                if (popsetting != null)
                    popsetting.dismiss();
                break;
            // ll_lease and rl_lease both check the diagnosis flag and open the same screen.
            case R.id.ll_lease:
                if (person.getDiagnosis() == 1) {
                    startActivity(new Intent(MainActivity.this, YeNeiActivity.class));
                } else {
                    Toast.makeText(MainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rl_lease:
                if (person.getDiagnosis() == 1) {
                    startActivity(new Intent(MainActivity.this, YeNeiActivity.class));
                } else {
                    Toast.makeText(MainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                }
                break;
            // This tile always shows a coming-soon toast and opens nothing.
            case R.id.collection:
                Toast.makeText(MainActivity.this, "敬请期待", Toast.LENGTH_LONG).show();
                break;
            case R.id.daily:
                if (person.getDayr() == 1) {
                    startActivity(new Intent(MainActivity.this, DailyActivity.class));
                } else {
                    Toast.makeText(MainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.monthlyreport:
                if (person.getMonthr() == 1) {
                    startActivity(new Intent(MainActivity.this, MonthlyActivity.class));
                } else {
                    Toast.makeText(MainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.realtimemonitoring:
                if (person.getVideo() == 1) {
                    startActivity(new Intent(MainActivity.this, MonitorActivity.class));
                } else {
                    Toast.makeText(MainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                }
                break;
            //注销
            case R.id.exitlogin:
                deletedao();
                break;
            case R.id.ll_realtime:
                if (person.getRoomsta() == 1) {
                    Intent intent = new Intent(MainActivity.this, RealTimeActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                }


                break;
            // The open-state arrow is given the closed icon's minimum size as bounds.
            // setCompoundDrawables draws nothing for a drawable without bounds, and equal sizes
            // keep the label from shifting when icons swap.
            case R.id.dianname:
                drawableyes.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
                dianname.setCompoundDrawables(null, null, drawableyes, null);

                showname();
                break;
            case R.id.setting:
                showpopuwindow();
                break;
            // Opens the in-app web screen with the FAQ address passed as the "url" extra.
            case R.id.tv_service:
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("url", "http://hotel-api.example:8080/hotelApp/faq/main");
                startActivity(intent);
                break;
            // The bell icon has a listener but this case takes no action.
            case R.id.lingdang:

                break;
            case R.id.rl_staffing:
                if (person.getMessage() == 1) {
                    Intent intent2 = new Intent(MainActivity.this, NotifyActivity.class);
                    startActivity(intent2);
                } else {
                    Toast.makeText(MainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.rl_changeprice:
                if (person.getRoompricemsg() == 1) {
                    Intent intent3 = new Intent(MainActivity.this, HousingChangeActivity.class);
                    startActivity(intent3);
                } else {
                    Toast.makeText(MainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.rl_abnormal:
                if (person.getWarn() == 1) {
                    Intent intent4 = new Intent(MainActivity.this, AbnormalWaActivity.class);
                    startActivity(intent4);
                } else {
                    Toast.makeText(MainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                }

                break;
            // Registered only from the settings popup, and opens the screen without a permission
            // check.
            case R.id.duka:
                Intent intent5 = new Intent(MainActivity.this, DuKaActivity.class);
                startActivity(intent5);
                break;
        }
    }

    /**
     * The settings popup is dismissed before the activity finishes so its window is not left open.
     * Clearing the Dao table removes the stored Person, and the next launch of this screen would
     * need a new login.
     */
    private void deletedao() {
        if (popsetting != null)
            popsetting.dismiss();
        dao.deleteTable();

        startActivity(new Intent(MainActivity.this, LoginActivity.class));
        finish();

    }

    /**
     * Both icons are loaded in initWidget; beanList holds the parsed area tree that feeds the
     * first picker column and the header label.
     */
    private Drawable drawableyes;
    private Drawable drawableNo;
    private List<LoginBean.DataBean.AreasBean> beanList;

    /**
     * Builds the store picker once, as three vertical lists that cascade: area, then province,
     * then store. Only the first list is filled here; each click fills the next list from the
     * chosen item.
     */
    private void initPop() {
        view_storePop = LayoutInflater.from(MainActivity.this).inflate(R.layout.popuwindow_dian_name, null);
        recyvlerView_name1 = (RecyclerView) view_storePop.findViewById(R.id.recyvlerView_name1);
        recyvlerView_name2 = (RecyclerView) view_storePop.findViewById(R.id.recyvlerView_name2);
        recyvlerView_name3 = (RecyclerView) view_storePop.findViewById(R.id.recyvlerView_name3);
        LinearLayout dadabuju = (LinearLayout) view_storePop.findViewById(R.id.dadabuju);
        LinearLayoutManager linearLayoutManager_1 = new LinearLayoutManager(MainActivity.this);
        LinearLayoutManager linearLayoutManager_2 =
                new LinearLayoutManager(MainActivity.this);
        LinearLayoutManager linearLayoutManager_3 =
                new LinearLayoutManager(MainActivity.this);
        linearLayoutManager_1.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager_2.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager_3.setOrientation(LinearLayoutManager.VERTICAL);

        recyvlerView_name1.setLayoutManager(linearLayoutManager_1);
        recyvlerView_name2.setLayoutManager(linearLayoutManager_2);
        recyvlerView_name3.setLayoutManager(linearLayoutManager_3);
        final StoreNameAdapter1 adapter_name1 = new StoreNameAdapter1(MainActivity.this);
        final StoreNameAdapter2 adapter_name2 = new StoreNameAdapter2(MainActivity.this);
        final StoreNameAdapter3 adapter_name3 = new StoreNameAdapter3(MainActivity.this);

        recyvlerView_name1.setAdapter(adapter_name1);
        recyvlerView_name2.setAdapter(adapter_name2);
        recyvlerView_name3.setAdapter(adapter_name3);

        adapter_name1.setList(beanList);

        // Tapping the outer layout closes the picker and restores the closed-state arrow.
        dadabuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storePop.dismiss();
                drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
                dianname.setCompoundDrawables(null, null, drawableNo, null);
            }
        });
        // Picking an area loads its provinces into column two and empties column three. Position
        // -1 clears the highlight in both lower columns, so a store from the previous area cannot
        // stay selected.
        adapter_name1.setOnItemClickLitener(new StoreNameAdapter1.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String area, List<LoginBean.DataBean.AreasBean.ProvinceListBean> provinceList) {
                MainActivity.this.area = area;
                adapter_name2.setList(provinceList);
                adapter_name3.setList(new ArrayList<LoginBean.DataBean.AreasBean.ProvinceListBean.StoreListBean>());
                adapter_name1.setPosition(position);
                adapter_name2.setPosition(-1);
                adapter_name3.setPosition(-1);
            }
        });

        // Picking a province loads its stores into column three and clears that column's
        // highlight.
        adapter_name2.setOnItemClickLitener(new StoreNameAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String province, List<LoginBean.DataBean.AreasBean.ProvinceListBean.StoreListBean> storeList) {
                MainActivity.this.province = province;
                adapter_name3.setList(storeList);
                adapter_name2.setPosition(position);
                adapter_name3.setPosition(-1);
            }
        });

        // Picking a store updates both labels and saves storeName and storeCode on Person through
        // dao.update, naming those two columns. The shared JSON fields are reset to "[]" so the
        // counts for the new store start empty. Then the three storeId-based counters are
        // re-fetched.
        adapter_name3.setOnItemClickLitener(new StoreNameAdapter3.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String storeCode, String storeName) {
                dianname.setText(province);
                tv_storeName.setText(storeName);
                person.setStoreName(storeName);
                person.setStoreCode(storeCode);
                dao.update(person, "storeName", "storeCode");
                storePop.dismiss();
                Myapplication.checkRcuWarnTip = "[]";
                Myapplication.changes = "[]";
                checkRcuWarnTip();
                changes();
                reportMsgCount();
                ToastView.showToast(MainActivity.this, "切换成功", 1);
                drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
                dianname.setCompoundDrawables(null, null, drawableNo, null);
                adapter_name3.setPosition(position);
            }
        });
    }

    /**
     * The window is created lazily around the view built in initPop. MATCH_PARENT in both
     * directions makes it cover the screen, and focusable lets it take touches and back presses.
     */
    private void showname() {
        if (storePop == null) {
            storePop = new PopupWindow(view_storePop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            storePop.setContentView(view_storePop);
            storePop.setTouchable(true);
            storePop.setOutsideTouchable(true);
            storePop.setFocusable(true);
        }
        storePop.showAtLocation(view_storePop, Gravity.CENTER, 0, 0);
    }


    /**
     * Inflates a new settings layout on each call. Its four clickable views are routed to onClick,
     * where exitlogin, modifypassword, dabuju and duka are handled.
     */
    private void showpopuwindow() {
        View viewpop = LayoutInflater.from(MainActivity.this).inflate(R.layout.popuwindow_setting, null);
        LinearLayout exitlogin = (LinearLayout) viewpop.findViewById(R.id.exitlogin);
        LinearLayout modifypassword =
                (LinearLayout) viewpop.findViewById(R.id.modifypassword);
        RelativeLayout dabuju = (RelativeLayout) viewpop.findViewById(R.id.dabuju);
        LinearLayout duka = (LinearLayout) viewpop.findViewById(R.id.duka);
        exitlogin.setOnClickListener(this);
        modifypassword.setOnClickListener(this);
        dabuju.setOnClickListener(this);
        duka.setOnClickListener(this);

        popsetting = new PopupWindow(viewpop, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popsetting.setContentView(viewpop);
        popsetting.setTouchable(true);
        // ColorDrawable(0) is fully transparent. It gives the window a background so touches
        // outside it can dismiss it, while keeping the content underneath visible.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        popsetting.setBackgroundDrawable(colorDrawable);
        popsetting.setOutsideTouchable(true);
        popsetting.setFocusable(true);
        popsetting.showAtLocation(viewpop, Gravity.CENTER, 0, 0);
    }


    /**
     * Posts with no parameters. On a "200" status, the data string becomes the access token and is
     * passed to the SDK from Myapplication. Any other outcome leaves the SDK token unchanged.
     */
    public void getAccessToken() {
        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/camera/getAccessToken");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    accessToken = JsonUtils.getData(result);
                    Myapplication.getOpenSDK().setAccessToken(accessToken);
                } else if ("400".equals(status)) {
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

            }
        });
    }

    /**
     * Registration is paired with unregister in onStop, so NOTIFY_COUNT events are handled only
     * while the screen is visible, and a second register call without unregistering is avoided.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering here stops events from reaching a stopped activity; any count posted meanwhile
     * is re-fetched by onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
