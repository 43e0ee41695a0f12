/*
 * Shows one page-by-page report list for a date. initWidget loads the stored login record, reads
 * the date from the intent, attaches a CcAdapter to the pull-to-refresh list and requests page 1.
 * changec posts the token, date, page and store to the server and passes the parsed CcBean rows to
 * the adapter. The pull listener drives further requests through the shared pageIndex field.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.CcAdapter;
import com.hotel.mhome.maijia.tshood.bean.CcBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CcActivity extends BaseActivity {
    private PullLoadMoreRecyclerView cv_cc;
    CcAdapter adapter;
    private String countText;

    private ProgressDialog progressDialog;
    private String checkTime;
    private Dao dao;
    private Person person;
    /**
     * Next page to request, counting from 1; refresh resets it, load-more raises it before
     * requesting, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_change_c);
        // A failure here is only printed and setup carries on.
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        // Must run before the list calls below: it finds cv_cc and creates the progress dialog
        // that changec shows.
        initView();

        cv_cc.setLinearLayout();
        adapter = new CcAdapter(this);
        cv_cc.setAdapter(adapter);
        setListener();

        changec(0);
    }

    /**
     * type 0 (first page or refresh) hands rows to adapter.notifyList; type 1 (later page) hands
     * them to adapter.setList and lets onError roll back pageIndex.
     */
    private void changec(final int type) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/hotelPMS/reportCc");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("storeId", person.getStoreCode() + "");

        Log.e("aaa", params.getUri() + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "长包房=" + result);
                // Only "200", "100" and "400" are handled; any other status leaves the list as it
                // is.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    CcBean ccBean = new Gson().fromJson(result, CcBean.class);
                    if (type == 0) {
                        adapter.notifyList(ccBean.getData());
                    } else {
                        adapter.setList(ccBean.getData());
                    }
                } else if ("100".equals(status)) {
                    // Clears the local login table, opens LoginActivity and finishes this screen.
                    dao.deleteTable();
                    startActivity(new Intent(CcActivity.this, LoginActivity.class));
                    finish();
                } else if ("400".equals(status)) {
                    MyTools.showToast(CcActivity.this, JsonUtils.getData(result));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(CcActivity.this, "连接失败，请检查网络设置。");
                // Undoes the load-more increment so the same page is asked for again, e.g. a
                // failed page 3 sets pageIndex back to 2 and the next pull requests 3.
                if (type == 1) pageIndex--;
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog shown in changec always
                // closes.
                progressDialog.dismiss();
            }


        });
    }


    private void setListener() {
        //下拉刷新上拉加载
        cv_cc.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                changec(0);
                // The request is asynchronous, so the pull indicator is cleared as soon as it is
                // sent, before any data arrives.
                cv_cc.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // Waits 1000 ms on the activity's Handler before raising pageIndex and requesting
                // the next page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        changec(1);
                        cv_cc.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        cv_cc = (PullLoadMoreRecyclerView) findViewById(R.id.cv_cc);
    }

    public void Rback(View view) {
        finish();
    }
}
