/*
 * Home screen for a logged-in store user. It loads the locally saved Person record, fetches the
 * store's dashboard entries from the pageInfo endpoint and shows them in a three-column main grid
 * and a two-column secondary grid. Taps on grid items open feature screens gated by permission
 * flags on Person, or web pages. A full-screen popup offers a three-level area, province and store
 * picker; the chosen store is written back to Person and the dashboard reloads. The dashboard is
 * refetched on every resume and when a NOTIFY_COUNT string arrives over EventBus, and a camera
 * access token is fetched once at setup and handed to the application's SDK object.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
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
import com.hotel.mhome.maijia.tshood.adapter.NewMainAdapter;
import com.hotel.mhome.maijia.tshood.adapter.NewMainOtherAdapter;
import com.hotel.mhome.maijia.tshood.adapter.StoreNameAdapter1;
import com.hotel.mhome.maijia.tshood.adapter.StoreNameAdapter2;
import com.hotel.mhome.maijia.tshood.adapter.StoreNameAdapter3;
import com.hotel.mhome.maijia.tshood.bean.LoginBean;
import com.hotel.mhome.maijia.tshood.bean.NewMainBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.GridSpacingItemDecoration;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Logged-in user record read from Dao. Its store code and token go into every request, its
     * flags decide which feature screens open, and it is updated in place when another store is
     * picked.
     */
    private Person person;
    private Dao dao;
    private RecyclerView rv_main;
    private RecyclerView rv_other;
    private NewMainAdapter adapter;
    private NewMainOtherAdapter otherAdapter;
    private TextView tv_service;
    private ImageView setting;
    private ProgersssDialog progressDialog;
    private PopupWindow popsetting;
    private TextView dianname;
    private String name;
    /**
     * Area tree decoded from Person's areas JSON. Each area holds provinces and each province
     * holds stores, matching the three picker columns.
     */
    private List<LoginBean.DataBean.AreasBean> beanList;
    /**
     * This field and area hold the last province and area tapped in the store picker; within this
     * class they are only written, never read.
     */
    public String province;
    public String area;
    private View view_storePop;
    /**
     * Created lazily on the first tap on the store name and reused after that.
     */
    private PopupWindow storePop = null;
    private RecyclerView recyvlerView_name1, recyvlerView_name2, recyvlerView_name3;
    /**
     * Arrow icons shown to the right of the store name: drawableyes while the store picker is
     * open, drawableNo once it closes.
     */
    private Drawable drawableyes;
    private Drawable drawableNo;
    private TextView qita;
    /**
     * EventBus message that makes this screen reload its dashboard.
     */
    public static final String NOTIFY_COUNT = "notify_count";
    // 摄像头访问token
    private String accessToken;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_new_main);
        dao = new Dao();
        try {
            person = dao.getPerson();
            // Cached store name, shown on the store label by initView.
            name = dao.getPerson().getStoreName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = new ProgersssDialog(this);
        drawableyes = getResources().getDrawable(R.mipmap.sanjiaoxingg);
        drawableNo = getResources().getDrawable(R.mipmap.sanjiaoxing);
        beanList = new ArrayList<>();
        Gson g = new Gson();
        // Areas are stored on Person as a JSON string; a TypeToken is needed because Gson cannot
        // take a generic List type as a plain Class.
        beanList = g.fromJson(person.getAreas(), new TypeToken<List<LoginBean.DataBean.AreasBean>>() {
        }.getType());
        // initView must run before the adapter, decoration and listener setup below, since it
        // looks up the views they use; it also reads beanList, so it follows the decode above.
        initView();
        view_storePop = LayoutInflater.from(this).inflate(R.layout.popuwindow_dian_name, null);
        rv_main.addItemDecoration(new GridSpacingItemDecoration(3, 3, true));
        // The anonymous subclass turns off vertical scrolling for the grid itself.
        GridLayoutManager mManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_main.setLayoutManager(mManager);
        adapter = new NewMainAdapter(this);
        rv_main.setAdapter(adapter);
        rv_other.addItemDecoration(new GridSpacingItemDecoration(3, 3, true));
        GridLayoutManager otherManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_other.setLayoutManager(otherManager);
        otherAdapter = new NewMainOtherAdapter(this);
        rv_other.setAdapter(otherAdapter);
        // Order matters: initPop uses beanList and the store label, and pageInfo uses qita and
        // both adapters, so these calls come after view and adapter setup.
        initPop();
        getAccessToken();
        setListener();
        pageInfo();
    }


    /**
     * Registering here and unregistering in onStop limits NOTIFY_COUNT delivery to the time the
     * screen is visible, and keeps each register paired with one unregister.
     */
    @Override
    public void onStart() {
        super.onStart();
        //注册通知key刷新一级界面
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //解除注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // The grids are refetched each time the screen comes back to the foreground.
        super.onResume();
        pageInfo();
    }

    /**
     * Delivered on the main thread because pageInfo touches views; any other string event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String str) {
        if (TextUtils.equals(str, NOTIFY_COUNT)) {
            pageInfo();
        }
    }

    /**
     * Posts store id, token, the two pending JSON arrays held in Myapplication and today's date,
     * then fills both grids from the reply. The progress dialog is shown here and closed in
     * onFinished, which xUtils calls after success, error or cancel.
     */
    private void pageInfo() {
        progressDialog.show();
        // The secondary header stays hidden until a successful reply has filled the secondary
        // grid.
        qita.setVisibility(View.GONE);
        RequestParams pms = new RequestParams("http://tsapp.example:8080/hotelApp/user/pageInfo");
        pms.addBodyParameter("storeId", person.getStoreCode());
        pms.addBodyParameter("token", person.getToken());
        // An empty or null global is replaced with "[]", and the replacement is stored back, so
        // the server always receives a JSON array string.
        if (TextUtils.isEmpty(Myapplication.checkRcuWarnTip)) {
            Myapplication.checkRcuWarnTip = "[]";
        }
        pms.addBodyParameter("warns", Myapplication.checkRcuWarnTip);


        if (TextUtils.isEmpty(Myapplication.changes)) {
            Myapplication.changes = "[]";
        }
        pms.addBodyParameter("changes", Myapplication.changes);

        // Calendar.MONTH is zero-based, hence month + 1; DecimalFormat("00") pads to two digits,
        // so a month value of 2 and a day of 7 become "03" and "07".
        Calendar cale = Calendar.getInstance();
        int year = cale.get(Calendar.YEAR);
        int month = cale.get(Calendar.MONTH);
        int day = cale.get(Calendar.DAY_OF_MONTH);
        pms.addBodyParameter("bdate", year + "-"
                + new DecimalFormat("00").format((month + 1)) + "-" + new DecimalFormat("00").format(day));

        x.http().post(pms, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only shows a toast; the grids keep their previous contents.
                MyTools.showToast(NewMainActivity.this, "连接失败，请检查网络设置。");
            }

            @Override
            public void onFinished() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onSuccess(String result) {
                // Status picks the branch: 200 parses NewMainBean and refreshes both grids, 400
                // shows the server's data text, and any other status, including a missing one,
                // logs the user out.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    NewMainBean bean = new Gson().fromJson(result, NewMainBean.class);
                    // Main entries go to the three-column grid and other entries to the two-column
                    // grid.
                    adapter.notifyList(bean.getData().getMain_());
                    qita.setVisibility(View.VISIBLE);
                    otherAdapter.notifyList(bean.getData().getOther_());

                } else if ("400".equals(status) || "400" == status) {
                    Toast.makeText(NewMainActivity.this, JsonUtils.getData(result), Toast.LENGTH_LONG).show();
                } else {
                    MyTools.exitLogin(NewMainActivity.this);
                }
            }
        });

    }

    /**
     * Builds the three-column store picker inside the popup layout. Column one is filled once from
     * beanList; columns two and three get their lists only from clicks in the column to their
     * left.
     */
    private void initPop() {
        view_storePop = LayoutInflater.from(this).inflate(R.layout.popuwindow_dian_name, null);
        recyvlerView_name1 = (RecyclerView) view_storePop.findViewById(R.id.recyvlerView_name1);
        recyvlerView_name2 = (RecyclerView) view_storePop.findViewById(R.id.recyvlerView_name2);
        recyvlerView_name3 = (RecyclerView) view_storePop.findViewById(R.id.recyvlerView_name3);
        LinearLayout dadabuju = (LinearLayout) view_storePop.findViewById(R.id.dadabuju);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        LinearLayoutManager mManager2 = new LinearLayoutManager(this);
        LinearLayoutManager mManager3 = new LinearLayoutManager(this);
        mManager.setOrientation(RecyclerView.VERTICAL);
        mManager2.setOrientation(RecyclerView.VERTICAL);
        mManager3.setOrientation(RecyclerView.VERTICAL);
        recyvlerView_name1.setLayoutManager(mManager);
        recyvlerView_name2.setLayoutManager(mManager2);
        recyvlerView_name3.setLayoutManager(mManager3);
        final StoreNameAdapter1 adapter1 = new StoreNameAdapter1(this);
        final StoreNameAdapter2 adapter2 = new StoreNameAdapter2(this);
        final StoreNameAdapter3 adapter3 = new StoreNameAdapter3(this);
        recyvlerView_name1.setAdapter(adapter1);
        recyvlerView_name2.setAdapter(adapter2);
        recyvlerView_name3.setAdapter(adapter3);
        adapter1.setList(beanList);
        // dadabuju is the popup's outer container; tapping it closes the picker and restores the
        // closed arrow. setCompoundDrawables draws nothing unless the drawable has bounds, hence
        // setBounds first.
        dadabuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storePop.dismiss();
                drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
                dianname.setCompoundDrawables(null, null, drawableNo, null);
            }
        });
        adapter1.setOnItemClickLitener(new StoreNameAdapter1.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String area, List<LoginBean.DataBean.AreasBean.ProvinceListBean> list) {
                // Picking an area loads its provinces, empties the store column and sets the
                // highlight of columns two and three to -1, so no selection from a previous area
                // remains.
                NewMainActivity.this.area = area;
                adapter2.setList(list);
                adapter3.setList(new ArrayList<LoginBean.DataBean.AreasBean.ProvinceListBean.StoreListBean>());
                adapter1.setPosition(position);
                adapter2.setPosition(-1);
                adapter3.setPosition(-1);
            }
        });
        adapter2.setOnItemClickLitener(new StoreNameAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String province, List<LoginBean.DataBean.AreasBean.ProvinceListBean.StoreListBean> list) {
                // Picking a province loads its stores and clears the store highlight.
                NewMainActivity.this.province = province;
                adapter3.setList(list);
                adapter2.setPosition(position);
                adapter3.setPosition(-1);

            }
        });
        adapter3.setOnItemClickLitener(new StoreNameAdapter3.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String storeId, String storeName) {
                // Only storeName and storeCode are persisted, so later requests target the new
                // store. The two pending arrays are reset to "[]" before pageInfo, so the first
                // request for the new store sends empty arrays rather than the old store's values.
                person.setStoreName(storeName);
                person.setStoreCode(storeId);
                dao.update(person, "storeName", "storeCode");
                storePop.dismiss();
                Myapplication.checkRcuWarnTip = "[]";
                Myapplication.changes = "[]";
                dianname.setText(storeName);
                pageInfo();
                ToastView.showToast(NewMainActivity.this, "切换成功", 1);
                drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
                dianname.setCompoundDrawables(null, null, drawableNo, null);
                adapter3.setPosition(position);
            }
        });
    }

    private void setListener() {
        otherAdapter.setOnItemClickLitener(new NewMainOtherAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int show, String key) {
                // Entries with show 0 ignore taps; any other value acts on the key.
                if (show == 0) {
                } else {
                    if (key.equals("shopping")) {
                        Intent intent = new Intent(NewMainActivity.this, WebActivity.class);
                        intent.putExtra("url", "http://tsapp.example:8080/hotelApp//hotelShop/index");
                        startActivity(intent);
                    } else if (key.equals("judgeana")) {
                        Intent intent = new Intent(NewMainActivity.this, WebActivity.class);
                        // Token and store id ride in the query string, since WebActivity receives
                        // only a URL.
                        intent.putExtra("url", "http://tsapp.example:8080/hotelApp//hotelpricemessage/queryHotelAppraiseDay?token=" + person.getToken() + "&storeId=" + person.getStoreCode());
                        startActivity(intent);
                    }
                }
            }
        });

        // Each main-grid key maps to one screen. The matching Person flag must equal 1, any other
        // value shows only a no-permission toast, and unknown keys do nothing.
        adapter.setOnItemClickLitener(new NewMainAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int show, String key) {
                if (show == 0) {
                } else {
                    if (key.equals("dayr")) {
                        if (person.getDayr() == 1) {
                            Intent intent = new Intent(NewMainActivity.this, DailyActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewMainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                        }
                    } else if (key.equals("monthr")) {
                        if (person.getMonthr() == 1) {
                            Intent intent = new Intent(NewMainActivity.this, MonthlyActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewMainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                        }
                    } else if (key.equals("diagnosis")) {
                        if (person.getDiagnosis() == 1) {
                            Intent intent = new Intent(NewMainActivity.this, YeNeiActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewMainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                        }
                    } else if (key.equals("video")) {
                        if (person.getVideo() == 1) {
                            Intent intent = new Intent(NewMainActivity.this, MonitorActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewMainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                        }
                    } else if (key.equals("roomsta")) {
                        if (person.getRoomsta() == 1) {
                            Intent intent = new Intent(NewMainActivity.this, RealTimeActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewMainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                        }
                    } else if (key.equals("warn")) {
                        if (person.getWarn() == 1) {
                            Intent intent = new Intent(NewMainActivity.this, AbnormalWaActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewMainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                        }
                    } else if (key.equals("message")) {
                        if (person.getMessage() == 1) {
                            Intent intent = new Intent(NewMainActivity.this, BudgetReachActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewMainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                        }
                    } else if (key.equals("roompricemsg")) {
                        if (person.getRoompricemsg() == 1) {
                            Intent intent = new Intent(NewMainActivity.this, HousingCollectActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewMainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                        }
                    }else if (key.equals("news")) {
                        if (person.getRoompricemsg() == 1) {
                            Intent intent = new Intent(NewMainActivity.this, SynthesisAnalyseActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewMainActivity.this, "您尚未拥有权限", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
        // These three views are handled by the activity's own onClick.
        tv_service.setOnClickListener(this);
        setting.setOnClickListener(this);
        dianname.setOnClickListener(this);
    }

    private void initView() {
        qita = (TextView) findViewById(R.id.qita);
        rv_main = (RecyclerView) findViewById(R.id.rv_main);
        rv_other = (RecyclerView) findViewById(R.id.rv_other);
        tv_service = (TextView) findViewById(R.id.tv_service);
        dianname = (TextView) findViewById(R.id.dianname);
        setting = (ImageView) findViewById(R.id.setting);
        // The saved store name is shown only when the area list is non-empty.
        if (!beanList.isEmpty()) {
            dianname.setText(name);
        }
    }

    /**
     * Handles clicks from the activity's views and from the settings popup's rows, which
     * showpopuwindow wires to this same listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                Intent service = new Intent(this, WebActivity.class);
                service.putExtra("url", "http://m.training.example");
                startActivity(service);
                break;
            case R.id.setting:
                showpopuwindow();
                break;
            // modifypassword, dabuju, exitlogin and duka live only in the settings popup layout.
            case R.id.modifypassword:
                startActivity(new Intent(NewMainActivity.this, ModfiyPasswordActivity.class));
                break;
            case R.id.dabuju:
                // popsetting exists only after showpopuwindow has run once, hence the null check.
                if (popsetting != null) {
                    popsetting.dismiss();
                }
                break;
            case R.id.exitlogin:
                deletedao();
                break;
            case R.id.duka:
                startActivity(new Intent(NewMainActivity.this, DuKaActivity.class));
                break;
            case R.id.dianname:
                // Swaps in the open arrow before showing the picker; the drawable needs bounds for
                // setCompoundDrawables to draw it.
                drawableyes.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
                dianname.setCompoundDrawables(null, null, drawableyes, null);
                showname();
                break;
        }
    }

    /**
     * The store popup is built on first use and then reused, so the picker keeps its lists and
     * highlights between openings.
     */
    private void showname() {
        if (storePop == null) {
            storePop = new PopupWindow(view_storePop, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            storePop.setContentView(view_storePop);
            storePop.setTouchable(true);
            storePop.setOutsideTouchable(true);
            storePop.setFocusable(true);
        }
        storePop.showAtLocation(view_storePop, Gravity.CENTER, 0, 0);
    }

    /**
     * Unlike the store picker, a new settings popup is inflated and wired on every tap, and
     * popsetting is pointed at the newest one.
     */
    private void showpopuwindow() {
        View viewSetting = LayoutInflater.from(this).inflate(R.layout.popuwindow_setting, null);
        LinearLayout exitlogin = (LinearLayout) viewSetting.findViewById(R.id.exitlogin);
        LinearLayout modifypassword = (LinearLayout) viewSetting.findViewById(R.id.modifypassword);
        RelativeLayout dabuju = (RelativeLayout) viewSetting.findViewById(R.id.dabuju);
        LinearLayout duka = (LinearLayout) viewSetting.findViewById(R.id.duka);
        exitlogin.setOnClickListener(this);
        modifypassword.setOnClickListener(this);
        dabuju.setOnClickListener(this);
        duka.setOnClickListener(this);
        popsetting = new PopupWindow(viewSetting, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popsetting.setContentView(viewSetting);
        popsetting.setTouchable(true);
        // A color of 0x0000 has zero alpha, so the popup background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x0000);
        popsetting.setBackgroundDrawable(dw);
        popsetting.setOutsideTouchable(true);
        popsetting.setFocusable(true);
        popsetting.showAtLocation(viewSetting, Gravity.CENTER, 0, 0);
    }

    /**
     * Logout closes the settings popup, clears the local table holding Person, opens the login
     * screen and finishes this one, so back does not return here.
     */
    private void deletedao() {
        if (popsetting != null) {
            popsetting.dismiss();
        }
        dao.deleteTable();
        startActivity(new Intent(NewMainActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Fetches the camera access token with no parameters. On status 200 the data text is kept in
     * accessToken and passed to the SDK object from Myapplication; errors and other statuses are
     * ignored, so no token is set from this call.
     */
    public void getAccessToken() {
        RequestParams params = new RequestParams("http://tsapp.example:8080/hotelApp/camera/getAccessToken");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    accessToken = JsonUtils.getData(result);
                    Myapplication.getOpenSDK().setAccessToken(accessToken);
                }
            }

        });
    }
}
