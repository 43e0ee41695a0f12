/*
 * Shows a paged list of entries for the date passed in the "checkTime" extra, fetched with the
 * stored token, store code and the current pageIndex. pageIndex is shared by all loads:
 * pull-to-refresh resets it to 1, load-more raises it after a one-second delay, and a failed
 * load-more lowers it again. changec's pageType decides whether a returned page goes to the
 * adapter's notifyList (0) or setList (1). A 100 status clears the stored login and returns to the
 * login screen.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.Teldapter;
import com.hotel.mhome.maijia.tshood.bean.TelBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TelActivity extends BaseActivity {
    private PullLoadMoreRecyclerView cv_tel;
    Teldapter adapter;
    private String checkTime, countText;
    /**
     * A 1-based page number, sent with every request.
     */
    private int pageIndex = 1;
    private Dao dao;
    private Person person;
    /**
     * Created while the activity is being built on the main thread, so delayed load-more work runs
     * on the UI thread.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_tel_c);
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        // initView creates progressDialog, which the first changec call below needs.
        initView();
        cv_tel.setLinearLayout();
        adapter = new Teldapter(this);
        cv_tel.setAdapter(adapter);
        setListener();
        changec(0);
    }

    private void changec(final int pageType) {
        try {
            // show() is wrapped so that a failure to display the dialog does not stop the request.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/reportTel");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", "" + pageIndex);
        params.addBodyParameter("storeId", person.getStoreCode() + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "长包房=" + result);
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    TelBean telBean = new Gson().fromJson(result, TelBean.class);
                    if (pageType == 0) {
                        adapter.notifyList(telBean.getData());
                    } else {
                        adapter.setList(telBean.getData());
                    }
                } else if ("100".equals(status)) {
                    // A 100 status clears the locally stored login before opening the login
                    // screen, so the next start does not reuse the rejected token.
                    dao.deleteTable();
                    startActivity(new Intent(TelActivity.this, LoginActivity.class));
                    finish();
                } else if ("400".equals(status)) {
                    // A 400 status shows the server's data text as a toast.
                    MyTools.showToast(TelActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(TelActivity.this, "连接失败，请检查网络设置。");
                // A failed load-more steps the page back. For example, if page 2 fails the index
                // returns to 1, and the next pull raises it to 2 again.
                if (pageType == 1) pageIndex--;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The dialog is dismissed after every request ends, whether it succeeded, failed
                // or was cancelled.
                progressDialog.dismiss();
            }
        });
    }

    private void setListener() {
        cv_tel.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                changec(0);
                // Completion is signalled as soon as the request is sent, not when its reply
                // arrives.
                cv_tel.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // Waits 1000 ms before raising pageIndex and requesting the next page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        changec(1);
                        cv_tel.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        cv_tel = (PullLoadMoreRecyclerView) findViewById(R.id.cv_tel);
        // Enables both pull-down refresh and push-up load-more on the list.
        cv_tel.setPullRefreshEnable(true);
        cv_tel.setPushRefreshEnable(true);
    }

    public void Rback(View v) {
        finish();
    }
}
