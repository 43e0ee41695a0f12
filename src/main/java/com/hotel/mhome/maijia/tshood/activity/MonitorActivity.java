/*
 * Shows the store's cameras as a two-column grid and opens a live-play screen for the tapped
 * camera. initWidget reads the token and store code from the stored Person, sizes grid cells from
 * the screen width, then requests the camera list. A "200" reply fills the adapter and a "100"
 * reply triggers logout. The item click listener passes the selected camera's device serial,
 * channel number and channel name to EZRealPlayActivity. onResume and onPause report page start
 * and end to Umeng analytics under one page name.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.MonitorAdapter;
import com.hotel.mhome.maijia.tshood.bean.MonitorBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.realplay.EZRealPlayActivity;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.hotel.mhome.maijia.tshood.view.SpaceItemDecorationGrid;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MonitorActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MonitorAdapter adapter;
    /**
     * Screen width in pixels, used to size the grid cells.
     */
    private int width;
    private int height;

    private Dao dao;
    private Person person;
    private String token;
    //进度框
    private ProgersssDialog progressDialog;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_monitor);
        dao = new Dao();

        try {
            person = dao.getPerson();
            token = person.getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecorationGrid(6));
        // Cell sizes come from the screen width: on a 1080-pixel-wide screen the adapter gets 540
        // and 360.
        adapter = new MonitorAdapter(MonitorActivity.this, width / 2, width / 3);
        recyclerView.setAdapter(adapter);

        // The listener is attached to the adapter, so it has to be set after the adapter exists.
        setListener();
        getCameraList();
    }


    private void setListener() {
        adapter.setOnItemClickLitener(new MonitorAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, MonitorBean.DataBean beanDta) {
                Intent intent = new Intent(MonitorActivity.this, EZRealPlayActivity.class);
                intent.putExtra("deviceSerial", beanDta.getDeviceSerial());
                intent.putExtra("channelNo", beanDta.getChannelNo());
                intent.putExtra("channelName", beanDta.getChannelName());
                startActivity(intent);
            }
        });
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyvlerView);
    }

    /**
     * 获取实时监控列表
     */
    public void getCameraList() {
        // A new dialog is created for each request and the field holds the latest one, which
        // onFinished dismisses.
        progressDialog = new ProgersssDialog(this);

        RequestParams reqParams = new RequestParams("http://api.hotel.example:8080/hotelApp/camera/getCameraList");
        reqParams.addBodyParameter("token", token);
        // Uses the logged-in person's store code; this screen takes no store id from the intent.
        reqParams.addBodyParameter("storeId", person.getStoreCode());
        // 50000 ms, i.e. a 50-second connect timeout.
        reqParams.setConnectTimeout(50000);
        x.http().post(reqParams, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    Gson gson = new Gson();
                    MonitorBean monitorBean = gson.fromJson(result, MonitorBean.class);
                    adapter.setList(monitorBean.getData());
                } else if ("100".equals(status) || "100" == status) {
                    MyTools.exitLogin(MonitorActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged, and the grid keeps whatever it showed before.
                Log.i("aaa", "onError");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows both success and error, so the dialog closes either way.
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
            }
        });
    }


    public void Rback(View v) {
        finish();
    }

    @Override
    public void onResume() {
        // Page start is recorded before the superclass resumes; onPause mirrors this with the same
        // page name.
        MobclickAgent.onPageStart("查看实时监控列表");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看实时监控列表");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
