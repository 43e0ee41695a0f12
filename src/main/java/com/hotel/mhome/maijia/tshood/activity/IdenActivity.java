/*
 * Shows a paged list of records for one date, fetched from the hotel PMS reportIden endpoint and
 * fed to an IdenAdapter inside a pull-to-refresh, load-more list. initWidget reads the stored
 * Person and the "checkTime" extra, builds the views, wires the listeners and requests the first
 * page. Every request posts the Person's token and store code together with the shared pageIndex.
 * Refresh resets that index to 1, while load-more raises it after a one-second delay. The status
 * in each response decides whether the adapter gets the data, the user is sent back to login, or
 * the server's message is shown.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.IdenAdapter;
import com.hotel.mhome.maijia.tshood.bean.IdenBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class IdenActivity extends BaseActivity {

    private PullLoadMoreRecyclerView cv_iden;
    IdenAdapter adapter;
    private String checkTime;
    private String countText;
    private Person person;
    private Dao dao;
    /**
     * Page number sent with every request. Refresh sets it back to 1 and load-more increments it,
     * so it always names the page most recently requested.
     */
    private int pageIndex = 1;
    /**
     * Created during construction on the main thread, so the delayed load-more runnables also run
     * on the main thread.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;



    @Override
    public void initWidget() {
        setContentView(R.layout.activity_iden_c);


        // A failure to read the stored Person is only logged, and person then stays null.
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        // initView must run before iden(0), because it creates the progress dialog and finds the
        // list that the next lines configure.
        initView();
        cv_iden.setLinearLayout();
        adapter = new IdenAdapter(this);
        cv_iden.setAdapter(adapter);
        setListener();
        iden(0);
    }

    /**
     * type 0 marks a first load or a refresh, and type 1 marks a load-more page. It selects which
     * adapter method receives the page data.
     */
    private void iden(final int type) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/reportIden");

        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date",checkTime);
        params.addBodyParameter("pageIndex",pageIndex+"");
        params.addBodyParameter("storeId",person.getStoreCode()+"");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "长包房="+result);
                String status = JsonUtils.getStatus(result);
                // Status "200" carries the page in its data field. Status "100" wipes the stored
                // Person table and opens LoginActivity. Status "400" toasts the server's data
                // text. Any other status is ignored.
                if ("200".equals(status)) {
                    IdenBean bean = new Gson().fromJson(result, IdenBean.class);
                    if (type == 0) {
                        adapter.notifyList(bean.getData());

                    } else {
                        adapter.setList(bean.getData());

                    }

                } else if ("100".equals(status)) {
                    dao.deleteTable();
                    startActivity(new Intent(IdenActivity.this, LoginActivity.class));
                    finish();
                } else if ("400".equals(status)) {
                    MyTools.showToast(IdenActivity.this, JsonUtils.getData(result));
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
                // onFinished runs after success, error or cancel, so the dialog shown at the start
                // of iden is dismissed in every case.
                progressDialog.dismiss();
            }
        });
    }

    private void setListener() {
        cv_iden.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;


                iden(0);

                // The pull is marked finished as soon as the request is issued, not when its
                // response arrives.
                cv_iden.setPullLoadMoreCompleted();

            }

            @Override
            public void onLoadMore() {

                // pageIndex changes only when this runnable fires, one second after the pull. For
                // example, from page 1 the next request asks for page 2.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pageIndex++;

                        iden(1);

                        cv_iden.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {


        progressDialog = new ProgressDialog(this);
        cv_iden = (PullLoadMoreRecyclerView) findViewById(R.id.cv_iden);
    }


    /**
     * Click handler for a back control, presumably bound from the layout, since nothing in this
     * class calls it.
     */
    public void Rback(View view) {
        finish();
    }
}
