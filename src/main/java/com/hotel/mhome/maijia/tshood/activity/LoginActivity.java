/*
 * Signs a user in to the hotel app and stores the session locally. On start, if the stored Person
 * already has a token, it goes straight to NewMainActivity. Otherwise it shows an account and
 * password form with a shift spinner filled from a string array. login posts the credentials and a
 * shift number. On status "200", saveData writes a new Person built from the response, and
 * uploadDeviceToken then sends the push registration id before NewMainActivity opens. The
 * service-agreement and privacy links open MessageActivity with a title and a string resource as
 * content.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.LoginBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.PopWindowUtils;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.umeng.message.PushAgent;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity {

    private EditText account;
    private EditText password;
    private NiceSpinner sp_zhengjian_ruzhu;
    private RelativeLayout ll_main, rl_ban;
    private TextView login;
    private TextView tv_fuwu, tv_yinsi, tv_banban;
    private PopupWindow shiftPop;
    private String token;
    /**
     * Store ids and names from the login response are appended here and then joined into
     * comma-separated strings by saveData.
     */
    private StringBuffer sbId = new StringBuffer();
    private StringBuffer sbName = new StringBuffer();
    private Person person;
    private Dao dao;
    private ProgersssDialog progressDialog;
    private String device_token;

    /**
     * Shift number sent to the server. It starts at 1 and keeps its last value when the spinner
     * text matches none of the known shift names.
     */
    int ban = 1;


    @Override
    public void initWidget() {
        setContentView(R.layout.activity_login);
        dao = new Dao();
        // Skips the form when a token is already stored. finish() does not return, so the lines
        // below still run. Any exception, such as a failure to read the Person, is only logged,
        // and the form stays visible.
        try {
            dao = new Dao();
            person = dao.getPerson();
            token = person.getToken();
            if (!TextUtils.isEmpty(token)) {
                startActivity(new Intent(this, NewMainActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An optional "message" extra is shown as a long toast, for example a notice passed in by
        // the screen that opened this login.
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
        initView();
    }

    private void initView() {
        sp_zhengjian_ruzhu = (NiceSpinner) findViewById(R.id.sp_zhengjian_ruzhu);
        sp_zhengjian_ruzhu.setArrowTintColor(R.color.white);
        sp_zhengjian_ruzhu.setTextColor(getResources().getColor(R.color.white));
        sp_zhengjian_ruzhu.setBackground(getResources().getDrawable(R.drawable.shape_black));

        sp_zhengjian_ruzhu.setTintColor(R.color.black);


        sp_zhengjian_ruzhu.setPadding(0, 0, 0, 0);
        sp_zhengjian_ruzhu.setGravity(8);

        // The spinner entries come from the login_name array. The shift mapping in login()
        // compares the selected text against fixed names.
        String[] shifts = getResources().getStringArray(R.array.login_name);

        List<String> dataset = Arrays.asList(shifts);
        sp_zhengjian_ruzhu.attachDataSource(dataset);
        ll_main = (RelativeLayout) findViewById(R.id.ll_main);
        rl_ban = (RelativeLayout) findViewById(R.id.rl_ban);
        login = (TextView) findViewById(R.id.login);
        account = (EditText) findViewById(R.id.account);
        password = (EditText) findViewById(R.id.password);
        tv_fuwu = (TextView) findViewById(R.id.tv_fuwu);
        tv_yinsi = (TextView) findViewById(R.id.tv_yinsi);
        // The login request is sent only when both fields are non-empty. Each empty field gets its
        // own toast, and the account field is checked first.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(account.getText().toString())) {
                    ToastView.showToast(LoginActivity.this, "用户名不能为空", 3);
                } else if (TextUtils.isEmpty(password.getText().toString())) {
                    ToastView.showToast(LoginActivity.this, "密码不能为空", 3);
                } else {
                    login();
                }
            }
        });

        // Both links reuse MessageActivity: the title extra names the page and the content extra
        // carries the full text from a string resource.
        tv_fuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, MessageActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", getString(R.string.fuwu));
                startActivity(intent);
            }
        });
        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, MessageActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", getString(R.string.yinsi));
                startActivity(intent);
            }
        });
    }

    private void banban() {
        PopWindowUtils.showSelectOne(shiftPop, rl_ban, this, tv_banban);
    }

    /**
     * A new progress dialog is created for each attempt, and onFinished dismisses it after
     * success, error or cancel.
     */
    private void login() {

        progressDialog = new ProgersssDialog(this);
        progressDialog.show();

        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/user/newlogin");

        params.addBodyParameter("userName", account.getText().toString());
        params.addBodyParameter("password", password.getText().toString());
        // map the selected shift name to its shift number
        String shift = sp_zhengjian_ruzhu.getText().toString();
        if (shift.equals("早班")) {
            ban = 1;
        } else if (shift.equals("中班")) {
            ban = 2;
        } else if (shift.equals("晚班")) {
            ban = 3;
        } else if (shift.equals("凌晨")) {
            ban = 4;
        }
        params.addBodyParameter("shift", ban + "");
        // On "200", the response is parsed into a LoginBean and the areas string is extracted
        // separately. The Person is then saved and the device token is uploaded before the main
        // screen opens. A saveData failure is only logged, and navigation still proceeds. Any
        // other status toasts the server's data text.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                Log.e("aaa", "登陆信息" + status);
                if ("200" .equals(status) || "200" == status) {

                    LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                    String areas = JsonUtils.getAreasString(result);

                    try {
                        saveData(bean, areas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadDeviceToken();
                    Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    MyTools.showToast(LoginActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("aaa", "ERROR");
                // Any network or request error leaves the user on the form with a
                // connection-failure toast.
                MyTools.showToast(LoginActivity.this, "连接失败，请检查网络设置。");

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
     * Builds a fresh Person from the data and check sections of the response and persists it with
     * dao.save. It throws if either section is missing.
     */
    private void saveData(LoginBean bean, String areas) throws Exception {
        Person person = new Person();

        person.setToken(bean.getData().getToken());

        person.setStoreCode(bean.getData().getStoreCode());
        person.setStoreName(bean.getData().getStoreName());
        person.setRolename(bean.getCheck().getRolename());
        person.setDayr(bean.getCheck().getDayr());
        person.setMonthr(bean.getCheck().getMonthr());
        person.setRoomsta(bean.getCheck().getRoomsta());
        person.setCleanroom(bean.getCheck().getCleanroom());
        person.setDirtyroom(bean.getCheck().getDirtyroom());
        person.setCheckin(bean.getCheck().getCheckin());
        person.setCheckout(bean.getCheck().getCheckout());
        person.setAccntin(bean.getCheck().getAccntin());
        person.setDiagnosis(bean.getCheck().getDiagnosis());
        person.setVideo(bean.getCheck().getVideo());
        person.setMessage(bean.getCheck().getMessage());
        person.setRoompricemsg(bean.getCheck().getRoompricemsg());
        person.setWarn(bean.getCheck().getWarn());
        person.setShopping(bean.getCheck().getShopping());
        person.setHotelName(bean.getData().getHotelName());
        person.setPhone(bean.getData().getPhone());
        Log.e("cao",bean.getCheck().getShopping()+"");
        // join store ids and names into comma-separated lists
        List<LoginBean.DataBean.StoresBean> stores = bean.getData().getStores();
        for (int i = 0; i < stores.size(); i++) {
            sbId.append(stores.get(i).getStoreId());
            sbId.append(",");
            sbName.append(stores.get(i).getStoreName());
            sbName.append(",");

        }

        // Cuts the string at the last comma. For example, stores 3 and 7 give "3,7,", where
        // lastIndexOf is 3, so the result is "3,7". With no stores, lastIndexOf is -1, Math.max
        // turns that into 0, and the result is an empty string.
        person.setStoreIds(sbId.toString().substring(0, Math.max(0, sbId.toString().lastIndexOf(","))));
        person.setStoreNames(sbName.toString().substring(0, Math.max(0, sbName.toString().lastIndexOf(","))));
        person.setAreas(areas);
        dao.save(person);
    }


    /**
     * Re-reads the Person just saved, so that the token sent with the request is the one from this
     * login.
     */
    private void uploadDeviceToken() {
        try {
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }

          device_token = PushAgent.getInstance(this).getRegistrationId();
        // The request is sent only when the Umeng push agent already has a registration id.
        // Otherwise nothing is uploaded.
        if (!TextUtils.isEmpty(device_token)) {
            RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/user/updateDeviceToken");
            params.addBodyParameter("token", person.getToken());
            params.addBodyParameter("deviceToken", device_token);
            params.addBodyParameter("deviceType","0");





            // The parameters go out with an HTTP GET. The result is only logged as success or
            // failure and does not affect the login flow.
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    String status = JsonUtils.getStatus(result);
                    if ("200".equals(status)) {
                        Log.i("aaa","新增设备成功");
                    } else{
                        Log.i("aaa","新增设备失败");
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

                }
            });
        }
    }
}
