/*
 * Shows a paged warning list for one check date in a pull-to-refresh list. initWidget loads the
 * Person, or ends the login and returns if there is none. It then reads the date and a count text
 * from the Intent, wires views and listeners, and requests page 1. warn(type) posts token, date,
 * pageIndex and store code: type 0 (first load or refresh) hands the data to adapter.notifyList,
 * and type 1 (load more) to adapter.setList. pageIndex is shared state: refresh resets it to 1,
 * load more increments it before the request, and a failed load-more rolls it back.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.WarmAdapter;
import com.hotel.mhome.maijia.tshood.bean.WarnBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WarnActivity extends BaseActivity {

    private WarmAdapter mAdapter;
    private String checkTime, countText;
    private Handler handler = new Handler();
    private int pageIndex = 1;
    private PullLoadMoreRecyclerView cv_warm;
    private TextView warm_bi;
    private ProgressDialog progressDialog;
    private Dao dao;
    private Person person;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_warm);
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning here keeps warn() from reading the token of a null person; none of the views
        // or listeners are set up.
        if (person == null) {
            MyTools.exitLogin(this);
            return;
        }
        // "checkTime" is sent as the date parameter. "str2" is only shown in warm_bi by initView,
        // so both must be read before initView runs.
        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        initView();
        cv_warm.setLinearLayout();
        mAdapter = new WarmAdapter(WarnActivity.this);
        cv_warm.setAdapter(mAdapter);
        setListener();
        warn(0);
    }

    private void warn(final int type) {
        // progressDialog is created in initView, so warn() must not run before it; the try keeps a
        // failing show() from stopping the request.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://api.hotel-app.example:8080/hotelApp/hotelPMS/reportWarn");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", pageIndex + "");
        // Appending "" turns a null store code into the text "null" instead of a null parameter.
        params.addBodyParameter("storeId", person.getStoreCode() + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "OTA会员价倒挂=" + result);
                // "200" loads the page into the adapter, "100" logs the user out, and "400" shows
                // the response's data field as a toast. Any other status changes nothing.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    WarnBean warnbean = new Gson().fromJson(result, WarnBean.class);
                    if (type == 0) {
                        mAdapter.notifyList(warnbean.getData());
                    } else {
                        mAdapter.setList(warnbean.getData());
                    }
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(WarnActivity.this);
                } else if ("400".equals(status)) {
                    MyTools.showToast(WarnActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(WarnActivity.this, "连接失败，请检查网络设置。");
                // Only a load-more is rolled back. Example: on page 2 a load-more raises pageIndex
                // to 3; if that fails it returns to 2, so the next load-more asks for page 3
                // again.
                if (type == 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The library calls this after success, error or cancel, closing the dialog shown
                // at the start of warn.
                progressDialog.dismiss();
            }
        });
    }

    private void setListener() {
        cv_warm.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 1 with type 0. setPullLoadMoreCompleted is
                // called straight away, not when the response arrives.
                pageIndex = 1;
                warn(0);
                cv_warm.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // Load-more waits 1000 ms on the shared handler before incrementing and
                // requesting; onDestroy removes any such pending Runnable.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        warn(1);
                        cv_warm.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    public void Rback(View view) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed load-more so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        warm_bi = (TextView) findViewById(R.id.warm_bi);
        warm_bi.setText(countText);
        cv_warm = (PullLoadMoreRecyclerView) findViewById(R.id.cv_warm);
    }
}
