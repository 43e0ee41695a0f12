/*
 * Lists adjustment records for a date, one page per request, with a ChongZhangAdapter. initWidget
 * loads the stored login record, reads the date and a count text from the intent, shows the count,
 * sets up the pull-to-refresh list and requests page 1. chongfang posts the token, date, page and
 * store, then passes the parsed ADjustBean rows to the adapter. The pull listener changes
 * pageIndex before each call: refresh sets it to 1, load-more adds one.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.ChongZhangAdapter;
import com.hotel.mhome.maijia.tshood.bean.ADjustBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChongFangActivity extends BaseActivity {
    private TextView cf_yuan, cf_bi;
    private PullLoadMoreRecyclerView cv_chong_fang;
    private ChongZhangAdapter mAdapter;
    private String countText;
    private ProgressDialog progressDialog;
    private Dao dao;
    private Person person;
    private String checkTime;
    /**
     * Page number sent with each request, starting at 1 and reset to 1 on refresh.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_chong_tiao);
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        // initView must come after the extras are read, since it writes countText into cf_bi, and
        // before setLinearLayout, since it finds cv_chong_fang.
        initView();

        cv_chong_fang.setLinearLayout();
        mAdapter = new ChongZhangAdapter(this);
        cv_chong_fang.setAdapter(mAdapter);
        setListener();

        chongfang(0);
    }

    //冲调账
    private void chongfang(final int type) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/hotelPMS/reportAdjust");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("storeId", person.getStoreCode() + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "换房明细=" + result);
                String status = JsonUtils.getStatus(result);
                // Rows are only parsed for status "200"; "100" logs out through MyTools.exitLogin
                // and "400" shows the server's data text.
                if ("200".equals(status)) {
                    ADjustBean adjustBean = new Gson().fromJson(result, ADjustBean.class);
                    if (type == 0) {
                        mAdapter.notifyList(adjustBean.getData());
                    } else {
                        mAdapter.setList(adjustBean.getData());
                    }
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(ChongFangActivity.this);
                } else if ("400".equals(status)) {
                    MyTools.showToast(ChongFangActivity.this, JsonUtils.getData(result));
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
                // Closes the dialog opened at the start of chongfang after the request ends,
                // whatever the result.
                progressDialog.dismiss();
            }


        });
    }


    private void setListener() {
        //下拉刷新上拉加载
        cv_chong_fang.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                chongfang(0);
                // Called as soon as the asynchronous request is queued, so the indicator stops
                // before the response comes back.
                cv_chong_fang.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // After 1000 ms on the activity's Handler, pageIndex is raised and the next page
                // is requested.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        chongfang(1);
                        cv_chong_fang.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }


    private void initView() {
        cf_bi = (TextView) findViewById(R.id.cf_bi);
        cf_bi.setText(countText);
        cv_chong_fang = (PullLoadMoreRecyclerView) findViewById(R.id.cv_chong_fang);
        progressDialog = new ProgressDialog(this);
    }

    public void Rback(View view) {
        finish();
    }
}
