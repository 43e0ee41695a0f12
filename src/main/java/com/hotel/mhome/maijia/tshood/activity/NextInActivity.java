/*
 * Shows a paged list of next check-ins for the date passed in the checkTime extra, fetched from
 * the reportNextIn endpoint for the saved user's store. pageIndex is the shared paging cursor:
 * pull-to-refresh resets it to 1, load-more raises it after a one-second delay, and a failed
 * load-more steps it back. nextIn's type argument sends a first or refreshed page to notifyList
 * and a further page to setList.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.NextInAdapter;
import com.hotel.mhome.maijia.tshood.bean.NextInBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NextInActivity extends BaseActivity {

    private Dao dao;
    private Person person;
    private PullLoadMoreRecyclerView cv_next;
    private TextView next_bi;
    NextInAdapter adapter;
    private String checkTime;
    /**
     * Page number sent to the server, starting at 1.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    private String countText;
    private ProgressDialog progressDialog;
    @Override
    public void initWidget() {
        setContentView(R.layout.activity_next_in);
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTime = getIntent().getStringExtra("checkTime");
        // Text for the header label, taken from the str2 extra.
        countText = getIntent().getStringExtra("str2");
        // initView must run before nextIn(0), because it creates the progress dialog that nextIn
        // shows.
        initView();
        cv_next.setLinearLayout();
        adapter = new NextInAdapter(this);
        cv_next.setAdapter(adapter);
        setListener();
        nextIn(0);
    }

    private void nextIn(final int type){
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://tsapp.example:8080/hotelApp/hotelPMS/reportNextIn");
        params.addBodyParameter("token",person.getToken());
        params.addBodyParameter("date",checkTime);
        params.addBodyParameter("pageIndex",pageIndex+"");
        params.addBodyParameter("storeId",person.getStoreCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                // 200 hands the data to the adapter, 100 logs the user out, 400 shows the server's
                // message, and any other status is ignored.
                if ("200".equals(status)) {
                    NextInBean bean = new Gson().fromJson(result, NextInBean.class);
                    if (type == 0) {
                        adapter.notifyList(bean.getData());
                    } else {
                        adapter.setList(bean.getData());
                    }
                } else if ("100".equals(status)) {
                   MyTools.exitLogin(NextInActivity.this);
                } else if ("400".equals(status)) {
                    MyTools.showToast(NextInActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(NextInActivity.this, "连接失败，请检查网络设置。");
                // Rolls back a failed load-more: from page 2, load-more asks for 3; if that fails
                // pageIndex returns to 2, and the next load-more asks for 3 again.
                if (type == 1) pageIndex--;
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

    private void setListener(){
        cv_next.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1.
                pageIndex = 1;
                nextIn(0);
                // The pull indicator ends at once while the request continues under the progress
                // dialog.
                cv_next.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // Load-more waits one second on the main-thread handler before raising pageIndex
                // and fetching.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        nextIn(1);
                        cv_next.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    private void initView(){
        progressDialog = new ProgressDialog(this);
        next_bi = (TextView) findViewById(R.id.next_bi);
        cv_next = (PullLoadMoreRecyclerView)findViewById(R.id.cv_next);
        next_bi.setText(countText);
    }

    /**
     * Closes this screen.
     */
    public void Rback(View view) {
        finish();
    }
}
