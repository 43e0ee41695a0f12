/*
 * Lists room-change records for a date, page by page, and shows any record's message in a popup.
 * initWidget loads the stored login record, reads the date and a count text from the intent,
 * builds the list with a ChangeRoomAdapter, registers the click and pull listeners and requests
 * page 1. reportChange posts the token, date, page and store, then passes the parsed
 * ChangeRoomBean rows to the adapter. The pull listener and the request callbacks share pageIndex
 * to keep track of which page comes next.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.ChangeRoomAdapter;
import com.hotel.mhome.maijia.tshood.bean.ChangeRoomBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChangeRoomActivity extends BaseActivity {
    private TextView days;
    private PullLoadMoreRecyclerView cv_change_room;
    private String countText;
    private ProgressDialog progressDialog;
    private ChangeRoomBean changeRoomBean;
    private ChangeRoomAdapter mAdapter;
    private String checkTime;
    private Person person;
    private Dao dao;
    /**
     * Next page to fetch, starting at 1; onRefresh resets it, onLoadMore raises it, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_change_room);
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both extras must be read before initView, which puts countText into the days view.
        checkTime = getIntent().getStringExtra("checkTime");
        countText = getIntent().getStringExtra("str2");
        initView();

        cv_change_room.setLinearLayout();
        // The adapter must exist before setListener, which registers the item-click callback on
        // it.
        mAdapter = new ChangeRoomAdapter(this);
        cv_change_room.setAdapter(mAdapter);
        setListener();
        reportChange(0);
    }

    private void setListener() {
        //换房明细的点击事件
        mAdapter.setOnItemClickLitener(new ChangeRoomAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String msg) {
                // Each click inflates a new dialog view, so every message gets its own popup.
                final View dialogView = LayoutInflater.from(ChangeRoomActivity.this).inflate(R.layout.dialog_room_message, null);
                TextView tv_dialog = (TextView) dialogView.findViewById(R.id.tv_dialog);
                ImageView iv_ok = (ImageView) dialogView.findViewById(R.id.iv_ok);
                tv_dialog.setText(msg);


                // The window is taken from the dialog after create(), and it is centred with the
                // dialog_anim style before show.
                final AlertDialog acDialog = new AlertDialog.Builder(ChangeRoomActivity.this).setView(dialogView).create();
                Window window = acDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_anim);
                // The OK image is the only control inside the view that closes the popup.
                iv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acDialog.dismiss();
                    }
                });

                acDialog.show();
            }
        });


        //下拉刷新上拉加载
        cv_change_room.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                reportChange(0);
                // Called right after the asynchronous request is sent, so the refresh spinner
                // stops before the data comes back.
                cv_change_room.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // Load-more waits 1000 ms on the activity's Handler, then raises pageIndex and
                // fetches that page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        reportChange(1);
                        cv_change_room.setPullLoadMoreCompleted();
                    }
                }, 1000);
            }
        });

    }

    //换房页面
    private void reportChange(final int type) {
        // An exception from show is printed and the request is still sent.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/hotelPMS/reportChange");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("date", checkTime);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("storeId", person.getStoreCode() + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "换房明细=" + result);
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    changeRoomBean = new Gson().fromJson(result, ChangeRoomBean.class);
                    // type 0 (first page or refresh) goes to mAdapter.notifyList; type 1 (later
                    // page) goes to mAdapter.setList.
                    if (type == 0) {
                        mAdapter.notifyList(changeRoomBean.getData());
                    } else {
                        mAdapter.setList(changeRoomBean.getData());
                    }
                } else if ("100".equals(status)) {
                    // Status "100" hands logout to MyTools.exitLogin; "400" shows the server's
                    // data text; any other status is ignored.
                    MyTools.exitLogin(ChangeRoomActivity.this);
                } else if ("400".equals(status)) {
                    MyTools.showToast(ChangeRoomActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(ChangeRoomActivity.this, "连接失败，请检查网络设置。");
                // Rolls back the load-more increment so the failed page is requested again; e.g.
                // page 4 failing leaves pageIndex at 3, and the next pull asks for 4.
                if (type == 1) pageIndex--;
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so the progress dialog is
                // always dismissed.
                progressDialog.dismiss();
            }


        });
    }


    private void initView() {
        progressDialog = new ProgressDialog(this);
        cv_change_room = (PullLoadMoreRecyclerView) findViewById(R.id.cv_change_room);
        days = (TextView) findViewById(R.id.days);
        days.setText(countText);
    }

    public void Rback(View view) {
        finish();
    }
}
