/*
 * Lists system notices in a pull-to-refresh, load-more list, filtered by a message type and an
 * optional date. initWidget loads the person and storeId, records today's date for the picker,
 * configures the list and adapter, wires the listeners, requests the first page and sends
 * readNewMsg. Every query goes through findMessage, which sends token, storeId, date, type and
 * pageIndex. Those three fields (type, date, pageIndex) are shared state that the filter buttons,
 * date picker, reset and pull gestures change before calling it. Tapping a notice of type 3 first
 * asks the server through canCheck whether MTRNotifyActivity may open.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.NotifyAdapter;
import com.hotel.mhome.maijia.tshood.bean.NotifyBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.umeng.analytics.MobclickAgent;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 系统通知列表
 */

public class NotifyActivity extends BaseActivity implements View.OnClickListener {

    private PullLoadMoreRecyclerView rv_notify;
    private NotifyBean notifyBean;
    private NotifyAdapter mAdapter;
    /**
     * Page number sent by findMessage. It starts at 1, is reset to 1 by every refresh, filter or
     * date change, and is incremented only by load-more.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    private TextView quanbu, zaocan, chafang, dasao, tuifang, shengji; //消息模块
    private TextView chongzhi;
    private LinearLayout rilili;
    private ProgersssDialog progressDialog;
    private Dao dao;
    private Person person;
    /**
     * Message type filter sent with each query. It starts at 0, the same value the quanbu button
     * sets.
     */
    private int type = 0;
    private String storeId;
    /**
     * Date filter in year-month-day form as built by the date picker. It is empty until a date is
     * picked and is emptied again by chongzhi.
     */
    private String date = "";
    /**
     * Date captured once when the screen is created and used only as the picker's initial
     * selection; month is zero-based, as Calendar returns it.
     */
    private int year, month, day;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_notify);
        dao = new Dao();
        // A failure here is only printed, leaving person and storeId null.
        try {
            person = dao.getPerson();
            storeId = person.getStoreCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);//获取年份
        month = ca.get(Calendar.MONTH);//获取月份
        day = ca.get(Calendar.DAY_OF_MONTH);//获取日
        rv_notify = (PullLoadMoreRecyclerView) findViewById(R.id.rv_notify);
        rv_notify.setPullRefreshEnable(true);
        rv_notify.setPushRefreshEnable(true);
        rv_notify.setFooterViewText("正在加载...");
        rv_notify.setFooterViewTextColor(R.color.black_text);  // loading...的字体颜色
        rv_notify.setLinearLayout();
        rv_notify.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new NotifyAdapter(this);
        rv_notify.setAdapter(mAdapter);
        initView();
        setListener();
        // The first page is requested with flag 0, and the read call is sent right after; neither
        // request waits for the other.
        findMessage(0);
        readNewMsg();
    }

    private void initView() {
        zaocan = (TextView) findViewById(R.id.zaocan);
        rilili = (LinearLayout) findViewById(R.id.rilili);
        chongzhi = (TextView) findViewById(R.id.chongzhi);
        quanbu = (TextView) findViewById(R.id.quanbu);
        chafang = (TextView) findViewById(R.id.chafang);
        dasao = (TextView) findViewById(R.id.dasao);
        tuifang = (TextView) findViewById(R.id.tuifang);
        shengji = (TextView) findViewById(R.id.shengji);
    }

    /**
     * Posts only the token. Every callback is empty, so the reply and any failure are ignored.
     */
    private void readNewMsg() {
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelSystemMessage/readNewMsg");
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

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

    private void setListener() {
        zaocan.setOnClickListener(this);
        chongzhi.setOnClickListener(this);
        rilili.setOnClickListener(this);
        quanbu.setOnClickListener(this);
        chafang.setOnClickListener(this);
        dasao.setOnClickListener(this);
        tuifang.setOnClickListener(this);
        shengji.setOnClickListener(this);
        // Only notices of type 3 react to a tap. Their id and room number go to canCheck rather
        // than opening a screen directly.
        mAdapter.setOnItemClickLitener(new NotifyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, NotifyBean.DataBean data) {
                if (data.getType() == 3) {
                    canCheck(data.getId(), data.getRoomNo());
                }
            }
        });
        rv_notify.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with flag 0. The loading indicator is marked
                // complete as soon as the request is sent, before any reply arrives.
                pageIndex = 1;
                findMessage(0);
                rv_notify.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // Load-more waits 1000 ms on the handler, then advances the page and requests it
                // with flag 1. For example, after two load-mores from a fresh list, pageIndex is
                // 3.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        findMessage(1);
                        rv_notify.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Sends the notice id as msgId, together with the token, via GET; the data field of the reply
     * decides what happens next.
     */
    private void canCheck(final int id, final String roomNo) {
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelOperate/canCheck");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("msgId", id + "");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "查询是否可查房=" + result);

                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    String s = JsonUtils.getData(result);
                    // Only a data value of exactly "1" opens MTRNotifyActivity with msgId and
                    // roomNo extras. Any other value, including null, shows the expired-notice
                    // toast.
                    if (TextUtils.equals(s, "1")) {
                        Intent intent = new Intent(NotifyActivity.this, MTRNotifyActivity.class);
                        intent.putExtra("msgId", id + "");
                        intent.putExtra("roomNo", roomNo);
                        startActivity(intent);
                    } else {
                        ToastView.showToast(NotifyActivity.this, "该消息已过期", 2);
                    }
                } else if ("400".equals(status)) {
                    ToastView.showToast(NotifyActivity.this, JsonUtils.getData(result), 3);
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(NotifyActivity.this);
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
     * isLoadMore selects how the page reaches the adapter: 0 hands it to notifyList, as used after
     * a reset, and any other value hands it to setList, as used by load-more.
     */
    private void findMessage(final int isLoadMore) {
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelSystemMessage/findMessage");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", storeId);
        params.addBodyParameter("date", date);
        // The int fields are sent as strings; for example, type 3 and pageIndex 2 become "3" and
        // "2".
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("pageIndex", pageIndex + "");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "系统通知=" + result);
                String status = JsonUtils.getStatus(result);
                // Only "200" and "100" are handled here. A "400" or any other status leaves the
                // list as it was, unlike canCheck, which shows a toast on "400".
                if ("200".equals(status)) {
                    notifyBean = new Gson().fromJson(result, NotifyBean.class);
                    if (isLoadMore == 0) {
                        mAdapter.notifyList(notifyBean.getData());
                    } else {
                        mAdapter.setList(notifyBean.getData());
                    }
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(NotifyActivity.this);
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
                // The dismissed dialog is whichever one the latest findMessage call stored in the
                // field.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Page start and resume are reported under the same page name that onPause ends.
        MobclickAgent.onPageStart("查看通知公告列表");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看通知公告列表");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Closes the screen; it takes a View so that it can serve as a click handler.
     */
    public void Rback(View view) {
        finish();
    }


    @Override
    public void onClick(View v) {
        // The default case comes first but only matches ids that have no case of their own, so its
        // position has no effect.
        switch (v.getId()) {
            default:
                break;
            case R.id.rilili:
                // The picker always opens on the creation-day fields, not on the last picked date,
                // because those fields are never updated after initWidget.
                DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        DecimalFormat fmt = new DecimalFormat("00");
                        // monthOfYear is zero-based, so 1 is added, and DecimalFormat("00") pads
                        // to two digits: month index 2 and day 5 give "03" and "05".
                        String month = fmt.format(monthOfYear + 1);
                        String day = fmt.format(dayOfMonth);
                        date = year + "-" + month + "-" + day;
                        pageIndex = 1;
                        findMessage(0);
                    }
                }, year, month, day);
                dpd.show();
                break;
            case R.id.chongzhi:
                // Clearing the date keeps the current type filter and restarts from page 1.
                date = "";
                pageIndex = 1;
                findMessage(0);
                break;
            case R.id.zaocan://早餐
                // Each filter case sets type, paints the five other buttons black and itself in
                // the cleanroom color, then reloads page 1 with flag 0. The type values used are
                // 0, 2, 3, 4, 5 and 6.
                type = 6;
                shengji.setTextColor(getResources().getColor(R.color.black));
                quanbu.setTextColor(getResources().getColor(R.color.black));
                chafang.setTextColor(getResources().getColor(R.color.black));
                dasao.setTextColor(getResources().getColor(R.color.black));
                tuifang.setTextColor(getResources().getColor(R.color.black));
                zaocan.setTextColor(getResources().getColor(R.color.cleanroom));
                pageIndex = 1;
                findMessage(0);
                break;
            case R.id.shengji://升级
                type = 4;
                quanbu.setTextColor(getResources().getColor(R.color.black));
                chafang.setTextColor(getResources().getColor(R.color.black));
                dasao.setTextColor(getResources().getColor(R.color.black));
                tuifang.setTextColor(getResources().getColor(R.color.black));
                zaocan.setTextColor(getResources().getColor(R.color.black));
                shengji.setTextColor(getResources().getColor(R.color.cleanroom));
                pageIndex = 1;
                findMessage(0);
                break;
            case R.id.quanbu://全部
                type = 0;
                chafang.setTextColor(getResources().getColor(R.color.black));
                dasao.setTextColor(getResources().getColor(R.color.black));
                tuifang.setTextColor(getResources().getColor(R.color.black));
                zaocan.setTextColor(getResources().getColor(R.color.black));
                shengji.setTextColor(getResources().getColor(R.color.black));
                quanbu.setTextColor(getResources().getColor(R.color.cleanroom));
                pageIndex = 1;
                findMessage(0);
                break;
            case R.id.chafang://查房
                // Type 3 is also the value that makes a tapped notice go through canCheck.
                type = 3;
                quanbu.setTextColor(getResources().getColor(R.color.black));
                dasao.setTextColor(getResources().getColor(R.color.black));
                tuifang.setTextColor(getResources().getColor(R.color.black));
                shengji.setTextColor(getResources().getColor(R.color.black));
                zaocan.setTextColor(getResources().getColor(R.color.black));
                chafang.setTextColor(getResources().getColor(R.color.cleanroom));
                pageIndex = 1;
                findMessage(0);
                break;
            case R.id.dasao://打扫
                type = 2;
                quanbu.setTextColor(getResources().getColor(R.color.black));
                chafang.setTextColor(getResources().getColor(R.color.black));
                tuifang.setTextColor(getResources().getColor(R.color.black));
                shengji.setTextColor(getResources().getColor(R.color.black));
                zaocan.setTextColor(getResources().getColor(R.color.black));
                dasao.setTextColor(getResources().getColor(R.color.cleanroom));
                pageIndex = 1;
                findMessage(0);
                break;
            case R.id.tuifang://退房
                type = 5;
                quanbu.setTextColor(getResources().getColor(R.color.black));
                chafang.setTextColor(getResources().getColor(R.color.black));
                dasao.setTextColor(getResources().getColor(R.color.black));
                shengji.setTextColor(getResources().getColor(R.color.black));
                tuifang.setTextColor(getResources().getColor(R.color.cleanroom));
                zaocan.setTextColor(getResources().getColor(R.color.black));
                pageIndex = 1;
                findMessage(0);
                break;
        }
    }
}
