/*
 * Shows a paged list of records for one date from the PMS reportLON endpoint, using a LonAdapter
 * inside a pull-to-refresh, load-more list. The header text comes from the "str2" extra.
 * initWidget loads the stored Person, reads the extras, builds the views and listeners, and
 * requests the first page. Each request posts the token, the date, the shared pageIndex and the
 * store code. Refresh resets the page to 1, and load-more increments it after a one-second delay.
 * A network error rolls back a load-more increment, so the same page is requested again on the
 * next pull.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.LonAdapter;
import com.hotel.mhome.maijia.tshood.bean.LONBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LONActivity extends BaseActivity {


    private PullLoadMoreRecyclerView cv_lon;
    private LonAdapter mAdapter;
    private Person person;
    private Dao dao;
    private ProgressDialog progressDialog;
    private String checkTime;
    private String countText;
    /**
     * Shared page counter. Refresh resets it, load-more increments it, and a failed load-more
     * decrements it again.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    private TextView lon_bi;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_lon);


        // If reading the stored Person throws, the exception is only logged and person stays null.
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        // initView has to come first, because it creates the dialog and finds cv_lon, which the
        // lines below use.
        initView();
        setListener();
        cv_lon.setLinearLayout();
        mAdapter = new LonAdapter(this);
        cv_lon.setAdapter(mAdapter);
        lon(0);

    }


    /**
     * type 0 is the first load or a refresh, and its data goes to notifyList. type 1 is load-more,
     * and its data goes to setList.
     */
    private void lon(final int type) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/reportLON");

        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("storeId", person.getStoreCode() + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "长包房=" + result);
                String status = JsonUtils.getStatus(result);
                // "200" passes the parsed page to the adapter. "100" clears the Person table and
                // returns to LoginActivity. "400" toasts the server's message. Other codes are
                // ignored.
                if ("200".equals(status)) {
                    LONBean bean = new Gson().fromJson(result, LONBean.class);
                    if (type == 0) {
                        mAdapter.notifyList(bean.getData());

                    } else {
                        mAdapter.setList(bean.getData());
                    }

                } else if ("100".equals(status)) {
                    dao.deleteTable();
                    startActivity(new Intent(LONActivity.this, LoginActivity.class));
                    finish();
                } else if ("400".equals(status)) {
                    MyTools.showToast(LONActivity.this, JsonUtils.getData(result));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows a network-failure toast for any error.
                MyTools.showToast(LONActivity.this, "连接失败，请检查网络设置。");
                // Undoes the increment made by onLoadMore. For example, if loading page 4 fails,
                // pageIndex returns to 3, so the next load-more asks for page 4 again.
                if (type == 1) pageIndex--;
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Called after success, error or cancel, so the dialog is always closed.
                progressDialog.dismiss();
            }
        });
    }

    private void setListener() {
        cv_lon.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                lon(0);
                // Completion is signalled right after the request is issued, not after the
                // response is handled.
                cv_lon.setPullLoadMoreCompleted();

            }

            @Override
            public void onLoadMore() {

                // The page is incremented inside the delayed runnable, one second after the pull,
                // and is then sent with lon(1).
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pageIndex++;
                        lon(1);
                        cv_lon.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        lon_bi = (TextView) findViewById(R.id.lon_bi);
        // Fills the header with the "str2" extra, which is read before initView is called.
        lon_bi.setText(countText);
        cv_lon = (PullLoadMoreRecyclerView) findViewById(R.id.cv_lon);
    }


    public void Rback(View view) {
        finish();
    }
}
