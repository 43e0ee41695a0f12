/*
 * Shows a paged list of report rows for one date from the hotel PMS reportAr180 endpoint.
 * initWidget reads the date and header text from the intent, loads the stored Person and its store
 * code, and sends the user to login if none is stored. The pull-to-refresh list gets a divider,
 * footer text and a FinanceAdapter before the first finance(0) call. finance posts token, date,
 * page and store id, then either feeds rows to the adapter or handles the status. onDestroy drops
 * any pending delayed load-more.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.FinanceAdapter;
import com.hotel.mhome.maijia.tshood.bean.FinanceBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FinanceActivity extends BaseActivity {

    /**
     * Current page sent to the server: 1 after a refresh, increased by each load-more, and
     * decreased again when that load-more fails.
     */
    private int pageIndex = 1;
    private PullLoadMoreRecyclerView cv_finance;
    private TextView days;
    private String checkTime;
    private Person person;
    private ProgersssDialog progressDialog;
    private Dao dao;
    private String countText;
    /**
     * Copied from the Person at start-up and reused for every request.
     */
    private String storeId;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_finance);
        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        dao = new Dao();
        // If getPerson throws, person stays null and the check below ends the screen.
        try {
            person = dao.getPerson();
            storeId = person.getStoreCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a Person there is no token to send, so the screen goes to login and returns
        // before any view or request is set up.
        if (person == null) {
            MyTools.exitLogin(this);
            return;
        }
        // Created before finance(0), which shows it at once.
        progressDialog = new ProgersssDialog(this);
        initView();
        // Both pulling down (refresh) and pushing up (load more) are enabled.
        cv_finance.setPullRefreshEnable(true);
        cv_finance.setPushRefreshEnable(true);
        cv_finance.setFooterViewText("正在加载...");
        cv_finance.setFooterViewTextColor(R.color.black_text);
        cv_finance.setLinearLayout();
        cv_finance.addItemDecoration(new DividerItemDecoration(FinanceActivity.this, DividerItemDecoration.VERTICAL));
        fAdapter = new FinanceAdapter(this);
        cv_finance.setAdapter(fAdapter);
        setListener();
        finance(0);
    }

    private void setListener() {
        cv_finance.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                finance(0);
                cv_finance.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // The load-more waits one second on the handler. onDestroy clears the handler, so
                // a queued request does not run after the screen is gone.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        finance(1);
                        cv_finance.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    private FinanceAdapter fAdapter;
    private Handler handler = new Handler();

    /**
     * type 0 means first load or refresh and passes rows to notifyList. type 1 means load more and
     * passes them to setList.
     */
    private void finance(final int type) {
        progressDialog.show();
        RequestParams params = new RequestParams("http://app.example:8080/hotelApp/hotelPMS/reportAr180");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", "" + pageIndex);
        params.addBodyParameter("storeId", "" + storeId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                Log.i("aaa", "finance=" + result);
                String status = JsonUtils.getStatus(result);
                // 200 parses the body as FinanceBean. 400 shows a fixed connection message. 100
                // clears the local table through dao.deleteTable, opens LoginActivity and closes
                // this screen. Any other status is ignored.
                if ("200".equals(status)) {
                    FinanceBean financeBean = new Gson().fromJson(result, FinanceBean.class);
                    if (type == 0) {
                        fAdapter.notifyList(financeBean.getData());
                    } else {
                        fAdapter.setList(financeBean.getData());
                    }
                } else if ("400".equals(status)) {
                    ToastView.showToast(FinanceActivity.this, "链接异常", 2);
                } else if ("100".equals(status)) {
                    dao.deleteTable();
                    startActivity(new Intent(FinanceActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastView.showToast(FinanceActivity.this, "链接异常", 2);
                // Only a failed load-more undoes its page step; for example, pageIndex 4 returns
                // to 3. A failed refresh keeps pageIndex at 1.
                if (type == 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Null-checked before dismissing. onFinished follows success, error or cancel.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void initView() {
        days = (TextView) findViewById(R.id.days);
        days.setText(countText);
        cv_finance = (PullLoadMoreRecyclerView) findViewById(R.id.cv_finance);
    }

    public void Rback(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending runnable on this handler, including a queued load-more, before the
        // activity is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
