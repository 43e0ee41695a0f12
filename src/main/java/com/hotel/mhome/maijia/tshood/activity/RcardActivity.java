/*
 * Shows a paged room-card report for the date passed as checkTime. initWidget loads the stored
 * Person and Dao, creates the progress dialog and list in initView, then requests page 1.
 * Pull-to-refresh resets pageIndex to 1 and reloads. Load-more waits a second, advances pageIndex
 * and fetches the next page. rcard's type argument decides how each page reaches the adapter.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.RcardAdapter;
import com.hotel.mhome.maijia.tshood.bean.RcardBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RcardActivity extends BaseActivity {

    private PullLoadMoreRecyclerView cv_rcard;
    RcardAdapter adapter;
    private String checkTime;
    private String countText;
    private Person person;
    private Dao dao;
    /**
     * Page number sent with every request; only refresh resets it to 1 and only load-more raises
     * it.
     */
    private int pageIndex = 1;
    /**
     * Created during field setup on the main thread, so posted tasks run there.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;



    @Override
    public void initWidget() {
        setContentView(R.layout.activity_rcard_c);


        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        // initView must run before rcard, which shows and dismisses the dialog that initView
        // creates.
        initView();
        cv_rcard.setLinearLayout();
        adapter = new RcardAdapter(this);
        cv_rcard.setAdapter(adapter);
        setListener();
        rcard(0);
    }

    /**
     * type 0 hands the page to adapter.notifyList and any other value to adapter.setList; the
     * first load and refresh pass 0, and load-more passes 1.
     */
    private void rcard(final int type) {
        try {
            // Showing the dialog is wrapped so that a failure there doesn't stop the request.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/reportRcard");

        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date",checkTime);
        params.addBodyParameter("pageIndex",pageIndex+"");
        params.addBodyParameter("storeId",person.getStoreCode()+"");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "房卡登记="+result);
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    RcardBean bean = new Gson().fromJson(result, RcardBean.class);
                    if (type == 0) {
                        adapter.notifyList(bean.getData());

                    } else {
                        adapter.setList(bean.getData());

                    }

                } else if ("100".equals(status)) {
                    // On status 100 the local table is cleared and LoginActivity is opened
                    // directly, then this screen closes.
                    dao.deleteTable();
                    startActivity(new Intent(RcardActivity.this, LoginActivity.class));
                    finish();
                } else if ("400".equals(status)) {
                    MyTools.showToast(RcardActivity.this, JsonUtils.getData(result));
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
                progressDialog.dismiss();
            }
        });
    }

    private void setListener() {
        cv_rcard.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;


                rcard(0);

                // Marks the pull finished as soon as the request is sent, not when the reply
                // arrives.
                cv_rcard.setPullLoadMoreCompleted();

            }

            @Override
            public void onLoadMore() {

                // After a 1000 ms delay, pageIndex goes up by one before the request, e.g. from 1
                // to 2 on the first load-more.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pageIndex++;

                        rcard(1);

                        cv_rcard.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {


        progressDialog = new ProgressDialog(this);
        cv_rcard = (PullLoadMoreRecyclerView) findViewById(R.id.cv_rcard);
    }


    public void Rback(View view) {
        finish();
    }
}
