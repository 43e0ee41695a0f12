/*
 * Shows a paged list of records for one date, fetched by POSTing the logged-in user's token, store
 * code, the date from the launching Intent and a page number to a report endpoint. initWidget
 * reads the stored Person first and leaves through MyTools.exitLogin when none is found, so no
 * view or request is set up in that case. Pull-to-refresh restarts at page 1 and calls
 * reportHU(0), while pull-up waits a second, advances pageIndex and calls reportHU(1). The shared
 * pageIndex field is the only paging state, and the reply's data list goes to the adapter by a
 * different method for each type.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.ZiYongNumberAdapter;
import com.hotel.mhome.maijia.tshood.bean.ZiYongNumberBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZiYongNumberActivity extends BaseActivity {

    private TextView days;
    private PullLoadMoreRecyclerView cv_ziyong_room;
    private Dao dao;
    private Person person;
    private String checkTime;
    private String countText;
    private ProgressDialog progressDialog;
    private ZiYongNumberBean ziYongNumberBean;
    private ZiYongNumberAdapter mAdapter;
    /**
     * Page number sent with each request: it starts at 1, is reset to 1 on refresh, is raised
     * before each load-more and is lowered again when that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Created on the main thread, so the delayed load-more runnable runs there and can touch
     * views; onDestroy clears whatever it still holds.
     */
    private Handler handler = new Handler();

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_ziyong_many);

        // If reading the stored user throws, person stays null and the check below sends the user
        // to log in.
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (person == null) {
            MyTools.exitLogin(this);
            return;
        }

        // checkTime is posted as the date parameter and countText is shown in the days view; both
        // come from the launching Intent and are null if the extra is absent.
        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        // initView must run before reportHU, because it creates progressDialog and finds
        // cv_ziyong_room, which the request path and the listener use.
        initView();
        cv_ziyong_room.setLinearLayout();
        mAdapter = new ZiYongNumberAdapter(this);
        cv_ziyong_room.setAdapter(mAdapter);
        setListener();
        // The first load takes the same type 0 path as pull-to-refresh, with pageIndex still 1.
        reportHU(0);
    }

    private void setListener() {
        //设置上拉加载和下拉刷新的监听
        cv_ziyong_room.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //下拉刷新数据
                pageIndex = 1;
                reportHU(0);
                // The refresh indicator is stopped right after the request is sent, not when the
                // reply arrives; the progress dialog covers the wait.
                cv_ziyong_room.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {         //上拉加载数据
                // pageIndex is raised inside the delayed runnable, so a load-more removed by
                // onDestroy never changes it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        reportHU(1);

                        cv_ziyong_room.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    //获取自用房的接口
    private void reportHU(final int type) {
        // type 0 marks a first load or refresh and type 1 a load-more; the callback uses it to
        // choose notifyList or setList and to undo the page step on error. The try lets a failing
        // dialog show go by without stopping the request.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://api.hotelapp.example:8080/hotelApp/hotelPMS/reportHU");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("storeId", person.getStoreCode() + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                // Status 200 parses the whole reply into ZiYongNumberBean, 100 logs out, 400 shows
                // the reply's data text as a toast, and any other status is dropped with no
                // message.
                if ("200".equals(status)) {
                    Gson gs = new Gson();
                    ziYongNumberBean = gs.fromJson(result, ZiYongNumberBean.class);
                    if (type == 0) {
                        mAdapter.notifyList(ziYongNumberBean.getData());
                    } else {
                        mAdapter.setList(ziYongNumberBean.getData());
                    }
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(ZiYongNumberActivity.this);
                } else if ("400".equals(status)) {
                    MyTools.showToast(ZiYongNumberActivity.this, JsonUtils.getData(result));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(ZiYongNumberActivity.this, "连接失败，请检查网络设置。");
                if (type == 1) {
                    // Undoes the advance made in onLoadMore so the next pull asks for the same
                    // page again; for example, page 3 fails, pageIndex goes back to 2, and the
                    // next load-more requests 3. A failed refresh leaves pageIndex at 1.
                    pageIndex--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success and after error, so the dialog opened at the start of
                // reportHU is closed on both paths.
                progressDialog.dismiss();
            }
        });
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        days = (TextView) findViewById(R.id.days);
        days.setText(countText);
        cv_ziyong_room = (PullLoadMoreRecyclerView) findViewById(R.id.cv_ziyong_room);
        cv_ziyong_room.setPullRefreshEnable(true);       //下拉刷新
        cv_ziyong_room.setPushRefreshEnable(true);          //上拉加载
        cv_ziyong_room.setFooterViewText("正在加载...");
        cv_ziyong_room.setFooterViewTextColor(R.color.black_text);
    }

    /**
     * Takes a View so it can serve as a click handler; it only finishes the activity.
     */
    public void Rback(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending load-more runnable so it cannot send a request after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
