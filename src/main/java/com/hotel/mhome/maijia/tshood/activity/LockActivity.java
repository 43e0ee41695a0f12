/*
 * Shows a paged list of records for one date from the PMS reportLock endpoint, using a LockAdapter
 * inside a pull-to-refresh, load-more list. initWidget loads the stored Person and the "checkTime"
 * extra, sets up the list and listeners, and requests the first page. reportLock posts the token,
 * the date, the shared pageIndex and the store code. Its callback routes the result according to
 * the response status. Refresh sets the page back to 1, while load-more waits one second,
 * increments the page and requests it.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.LockAdapter;
import com.hotel.mhome.maijia.tshood.bean.LockBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LockActivity extends BaseActivity {

    private PullLoadMoreRecyclerView cv_lock;
    LockAdapter adapter;
    private Person person;
    private Dao dao;
    /**
     * Current page sent with each request. Refresh sets it to 1 and each load-more adds 1.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;
    private String checkTime;
    private String countText;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_lock_c);


        // Errors from opening the store or reading the Person are only logged, and person then
        // remains null.
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        // initView must precede the list setup and the first reportLock call, since it creates the
        // dialog and finds cv_lock.
        initView();
        cv_lock.setLinearLayout();
        adapter = new LockAdapter(this);
        cv_lock.setAdapter(adapter);
        setListener();
        reportLock(0);
    }


    /**
     * type selects the adapter path: 0 (initial or refresh) calls notifyList, and 1 (load-more)
     * calls setList with the page data.
     */
    private void reportLock(final int type) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/reportLock");

        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("storeId", person.getStoreCode() + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "长包房=" + result);
                String status = JsonUtils.getStatus(result);
                // "200" delivers the page. "100" deletes the stored Person table and opens
                // LoginActivity. "400" toasts the server's data text. Unlisted statuses do
                // nothing.
                if ("200".equals(status)) {
                    LockBean bean = new Gson().fromJson(result, LockBean.class);
                    if (type == 0) {
                        adapter.notifyList(bean.getData());

                    } else {
                        adapter.setList(bean.getData());

                    }

                } else if ("100".equals(status)) {
                    dao.deleteTable();
                    startActivity(new Intent(LockActivity.this, LoginActivity.class));
                    finish();
                } else if ("400".equals(status)) {
                    MyTools.showToast(LockActivity.this, JsonUtils.getData(result));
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
                // Runs after every outcome, so the dialog shown at the start of reportLock is
                // always dismissed.
                progressDialog.dismiss();
            }
        });
    }

    private void setListener() {
        cv_lock.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;

                reportLock(0);

                // Ends the pull animation as soon as the request is sent, without waiting for the
                // data.
                cv_lock.setPullLoadMoreCompleted();

            }

            @Override
            public void onLoadMore() {

                // After a one-second delay, the page is incremented and requested. For example,
                // starting from page 2, the request sends pageIndex 3.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        pageIndex++;


                        reportLock(1);

                        cv_lock.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {


        progressDialog = new ProgressDialog(this);
        cv_lock = (PullLoadMoreRecyclerView) findViewById(R.id.cv_lock);
    }


    public void Rback(View view) {
        finish();
    }
}
