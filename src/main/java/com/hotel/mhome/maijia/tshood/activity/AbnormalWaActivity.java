/*
 * Shows today's RCU warning list for the logged-in store. initWidget loads the stored Person,
 * wires a RecyclerView to AbnormalWaAdapter and then calls getRcuWarnTip. That method sends a GET
 * with the person's token and store code and hands the parsed reply to the adapter. Tapping a row
 * opens a centered dialog holding that row's remark. The raw data part of a successful reply is
 * also copied into Myapplication.checkRcuWarnTip for other code to read.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.Myapplication;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.AbnormalWaAdapter;
import com.hotel.mhome.maijia.tshood.bean.AbnormalWaBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 异常预警
 */
public class AbnormalWaActivity extends BaseActivity {
    private RecyclerView rv_abnormal;
    private AbnormalWaAdapter mAdapter;
    /**
     * Loaded once in initWidget; getRcuWarnTip reads its token and store code, so it must be set
     * before that request starts.
     */
    private Person person;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_abnormal_wa);
        Dao dao = new Dao();
        // Any exception from the database read is only printed, leaving person as it was.
        try {
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        rv_abnormal = (RecyclerView) findViewById(R.id.rv_abnormal);
        rv_abnormal.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AbnormalWaAdapter(this);
        // The adapter passes the tapped row's remark; a fresh dialog view is inflated on every
        // tap.
        mAdapter.setOnItemClickLitener(new AbnormalWaAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String remark, int pos) {
                View dialog = LayoutInflater.from(AbnormalWaActivity.this).inflate(R.layout.dialog_room_message, null);
                TextView tv = (TextView) dialog.findViewById(R.id.tv_dialog);
                ImageView ivOk = (ImageView) dialog.findViewById(R.id.iv_ok);
                tv.setText(remark);
                final AlertDialog messageDialog = new AlertDialog.Builder(AbnormalWaActivity.this).setView(dialog).create();
                Window alertWindow = messageDialog.getWindow();
                alertWindow.setGravity(Gravity.CENTER);
                alertWindow.setWindowAnimations(R.style.dialog_anim);
                // No builder buttons are set; the OK image in the custom view dismisses the
                // dialog.
                ivOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageDialog.dismiss();
                    }
                });
                messageDialog.show();
            }
        });
        rv_abnormal.setAdapter(mAdapter);
        // Runs last, after the adapter is attached, so the reply always has an adapter to fill.
        getRcuWarnTip();
    }

    public void Rback(View v) {
        finish();
    }

    private void getRcuWarnTip() {
        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/hotelPMS/getRcuWarnTip");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        // bdate is today in device local time, formatted as four-digit year, month and day joined
        // by dashes.
        params.addBodyParameter("bdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // xUtils delivers these callbacks on the main thread, so the adapter is updated directly.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "异常预警=" + result);
                String status = JsonUtils.getStatus(result);
                // Status 200 fills the list, 400 toasts the server's data text, and 100 logs the
                // user out through MyTools.exitLogin; other codes, errors and cancels do nothing.
                if ("200".equals(status)) {
                    AbnormalWaBean bean = new Gson().fromJson(result, AbnormalWaBean.class);
                    mAdapter.setList(bean.getData());
                    // Stores the raw data text, not the parsed bean, in the shared application
                    // field.
                    Myapplication.checkRcuWarnTip = JsonUtils.getData(result);
                } else if ("400".equals(status)) {
                    MyTools.showToast(AbnormalWaActivity.this, JsonUtils.getData(result));
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(AbnormalWaActivity.this);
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

    @Override
    public void onResume() {
        // Analytics page tracking runs before the superclass call and pairs with onPageEnd in
        // onPause under the same page name.
        MobclickAgent.onPageStart("查看异常预警列表");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看异常预警列表");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
