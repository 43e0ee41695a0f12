/*
 * Shows a paged list of report rows for one date, fetched from the hotel PMS reportExtend
 * endpoint. initWidget loads the stored Person, reads the date and a header text from the intent,
 * wires the pull-to-refresh list to an ExtendrAdapter and requests page 1. Pulling down resets
 * pageIndex to 1 and calls extend(0). Pulling up waits one second, advances pageIndex and calls
 * extend(1). extend posts token, date, page and store code, then either hands the parsed rows to
 * the adapter or reacts to the returned status.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.ExtendrAdapter;
import com.hotel.mhome.maijia.tshood.bean.ExtendBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ExtendActivity extends BaseActivity {

    /**
     * Page number sent with each request: it starts at 1, is reset to 1 on refresh, is increased
     * before each load-more and is decreased if that load-more fails.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    private PullLoadMoreRecyclerView cv_ex;
    private TextView ex_jian;
    private String checkTime;
    private Dao dao;
    private Person person;
    private String countText;
    private ProgressDialog progressDialog;

    @Override
    public void initWidget() {

        setContentView(R.layout.activity_extend);
        // A failure while reading the stored Person is only logged, and dao and person keep
        // whatever values they had.
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        initView();

        // The layout manager and adapter must be in place before setListener and the first
        // request, because the response callback writes straight into mAdapter.
        cv_ex.setLinearLayout();
        mAdapter = new ExtendrAdapter(ExtendActivity.this);
        cv_ex.setAdapter(mAdapter);
        setListener();

        // The initial load uses type 0, the same path as a pull-down refresh.
        extend(0);
    }

    ExtendrAdapter adapter;
    private ExtendrAdapter mAdapter;

    //拿网络请求
    private void extend(final int type) {
        // type chooses how rows reach the adapter: 0 (first load or refresh) calls notifyList, and
        // 1 (load more) calls setList. An exception from showing the dialog is caught, so the
        // request is still sent.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://app.example:8080/hotelApp/hotelPMS/reportExtend");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", "" + pageIndex);
        params.addBodyParameter("storeId", "" + person.getStoreCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                Log.i("aaa", "换房明细=" + result);
                String status = JsonUtils.getStatus(result);
                // Status 200 parses the whole body as ExtendBean. 100 sends the user through
                // MyTools.exitLogin. 400 shows the response's data field as a toast. Any other
                // status changes nothing.
                if ("200".equals(status)) {
                    ExtendBean extendBean = new Gson().fromJson(result, ExtendBean.class);
                    if (type == 0) {
                        mAdapter.notifyList(extendBean.getData());
                    } else {
                        mAdapter.setList(extendBean.getData());
                    }
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(ExtendActivity.this);
                } else if ("400".equals(status)) {
                    String data = JsonUtils.getData(result);
                    MyTools.showToast(ExtendActivity.this, data);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(ExtendActivity.this, "连接失败，请检查网络设置。");
                // Rolls back the page step made in onLoadMore. For example, a failed request for
                // page 3 leaves pageIndex at 2, so the next pull-up asks for page 3 again.
                if (type == 1) pageIndex--;
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error or cancel, so the dialog is dismissed whatever
                // the outcome.
                progressDialog.dismiss();
            }
        });
    }

    //设置下拉上拉功能
    private void setListener() {
        cv_ex.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                extend(0);
                // This runs right after extend is issued, so the refresh indicator stops as soon
                // as the request is sent rather than when the response arrives.
                cv_ex.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The one-second delay comes before the increment, so pageIndex only
                        // changes when the request is actually made.
                        pageIndex++;
                        extend(1);
                        cv_ex.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {
        ex_jian = (TextView) findViewById(R.id.ex_jian);
        ex_jian.setText(countText);

        cv_ex = (PullLoadMoreRecyclerView) findViewById(R.id.cv_ex);
        // progressDialog is created here, so initView must run before the first extend call.
        progressDialog = new ProgressDialog(this);

    }

    public void Rback(View view) {
        finish();
    }
}
