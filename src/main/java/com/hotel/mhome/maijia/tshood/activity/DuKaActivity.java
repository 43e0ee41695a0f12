/*
 * Links a room's card to a cleaner. The screen lists the store's cleaners, looks up a card id from
 * a typed room number, and posts that card id with a tapped cleaner's name to the server.
 * initWidget loads the stored Person and store code, binds the views, sets up the list and
 * pull-to-refresh, then fetches the cleaners; pulling down fetches them again after a one-second
 * delay. The card id lives in the cardId field: ka clears it before each lookup and sets it on a
 * 200 reply, and bangding sends whatever it holds. For every request, status 400 shows the
 * server's message and 100 logs out.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.DuKaAdapter;
import com.hotel.mhome.maijia.tshood.bean.DuKaBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//读卡清洁：按房间号读取卡号
//再把读到的cardId传给后台与清洁员进行绑定
public class DuKaActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ll_dua;
    private Dao dao;
    private Person person;
    private String storeId;
    private RecyclerView rv_dyka;
    private DuKaAdapter mAdapter;
    private EditText et_room_number;
    private TextView tv_ka_number;
    private TwinklingRefreshLayout freshLayout;

    /**
     * Created with the activity on the main thread; used only to delay the pull-to-refresh reload.
     */
    private Handler handler = new Handler();
    /**
     * Set only by a successful ka lookup and read by bangding.
     */
    private String cardId;
    /**
     * Holds the room-number dialog built in duka so its save button can dismiss it.
     */
    private AlertDialog alertDialog;


    @Override
    public void initWidget() {
        setContentView(R.layout.activity_duka_qingjie);

        try {
            // If Dao or getPerson throws, the exception is only printed and storeId stays unset.
            dao = new Dao();
            person = dao.getPerson();
            storeId = person.getStoreCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initRefreshLayout();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dyka.setLayoutManager(manager);
        // The adapter must exist before setListener, which registers the item click on it.
        mAdapter = new DuKaAdapter(this);
        rv_dyka.setAdapter(mAdapter);

        setListener();
        //获得清洁员信息
        cleaner();
    }

    //获得清洁员信息
    private void cleaner() {
        // Posts the token and store id; the reply's data list becomes the adapter's list.
        RequestParams params = new RequestParams("http://api.example:8080/hotelApp/hotelPMS/getCleaner");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", storeId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                Log.i("aaa","清洁员列表="+result);
                if ("200".equals(status) || "200" == status) {
                    DuKaBean duKaBean = new Gson().fromJson(result, DuKaBean.class);
                    // Replaces the adapter's contents with the cleaners from this reply.
                    mAdapter.setList(duKaBean.getData());

                } else if ("400".equals(status) || "400" == status) {
                    ToastView.showToast(DuKaActivity.this, JsonUtils.getData(result), 3);
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(DuKaActivity.this);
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
                // Runs on any outcome, so the refresh indicator stops even after an error; on the
                // first load no refresh is in progress.
                freshLayout.finishRefreshing();
            }
        });
    }
    //上拉下拉刷新控件
    private void initRefreshLayout() {
        // Pull-down refresh only; load-more is turned off.
        freshLayout.setEnableRefresh(true);
        freshLayout.setEnableLoadmore(false);
        freshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cleaner();
                    }
                }, 1000);
            }

        });
    }

    private void setListener() {
        ll_dua.setOnClickListener(this);
        mAdapter.setOnItemClickLitener(new DuKaAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String name, int positon) {
                // Checks the shown card number, which ka clears and sets together with cardId, so
                // a tap binds only after a successful lookup.
                if (TextUtils.isEmpty(tv_ka_number.getText().toString())) {
                    ToastView.showToast(DuKaActivity.this, "卡号为空不能进行绑定", 3);
                } else {
                    bangding(name);
                }
            }
        });
    }
    //绑定 需要传递的参数 token cardId cname
    private void bangding(String name) {
        // Sends the token, card id and cleaner name; no store id is included.
        RequestParams params = new RequestParams("http://api.example:8080/hotelApp/hotelPMS/insertCard");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("cardId", cardId);
        params.addBodyParameter("cname", name);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    ToastView.showToast(DuKaActivity.this, "绑定成功", 1);
                } else if ("400".equals(status) || "400" == status) {
                    ToastView.showToast(DuKaActivity.this, JsonUtils.getData(result), 3);
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(DuKaActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the lookup and list requests, this one tells the user when the network
                // fails.
                ToastView.showToast(DuKaActivity.this, "连接失败，请检查网络设置。", 3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    public void Rback(View view) {
        finish();
    }

    private void initView() {
        ll_dua = (ImageView) findViewById(R.id.ll_dua);
        freshLayout = (TwinklingRefreshLayout) findViewById(R.id.freshLayout);
        rv_dyka = (RecyclerView) findViewById(R.id.rv_dyka);
        et_room_number = (EditText) findViewById(R.id.et_room_number);
        tv_ka_number = (TextView) findViewById(R.id.tv_ka_number);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dua:
                //上传房间号进行读取
                if (TextUtils.isEmpty(et_room_number.getText().toString())) {
                    // This break leaves the switch at once, so no lookup is made for an empty room
                    // number.
                    Toast.makeText(DuKaActivity.this, "输入房间号再进行读卡", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    ka(et_room_number.getText().toString());
                }


                break;

        }
    }

    //按房间号读取卡号
    private void ka(String roomNo) {
        RequestParams params = new RequestParams("http://api.example:8080/hotelApp/hotelPMS/getCardId");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", storeId);
        params.addBodyParameter("roomNo", roomNo);
        Log.i("aaa", "读卡="+roomNo);
        // Both are cleared before the request, so a failed or non-200 lookup leaves no earlier
        // card id that a tap could bind.
        cardId = null;
        tv_ka_number.setText("");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    // The reply's data field is taken as the card id.
                    cardId = JsonUtils.getData(result);
                    tv_ka_number.setText(cardId);


                } else if ("400".equals(status) || "400" == status) {
                    ToastView.showToast(DuKaActivity.this, JsonUtils.getData(result), 3);
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(DuKaActivity.this);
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

            }
        });
    }
    /**
     * Builds a room-number dialog shown at the bottom of the window. Its save button checks the
     * field is not empty, shows a toast and closes the dialog.
     */
    @SuppressLint("WrongConstant")
    private void duka() {
        View view = LayoutInflater.from(DuKaActivity.this).inflate(R.layout.dialog_room_number, null);
        final EditText rl_room = (EditText) view.findViewById(R.id.rl_room);
        ImageView saveView = (ImageView) view.findViewById(R.id.iv_baocun);
        alertDialog = new AlertDialog.Builder(this).create();
// 通过window设置Dialog的位置
        Window window = alertDialog.getWindow();

// 显示Dialog
        alertDialog.show();
// 为Dialog设置显示视图
        alertDialog.setView(view);
// 设置Dialog在窗体底部出现
        window.setGravity(Gravity.BOTTOM);
        alertDialog.setContentView(view);
        // Clearing this flag lets the EditText in the dialog bring up the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty room number keeps the dialog open and shows a toast.
                if (TextUtils.isEmpty(rl_room.getText().toString())) {
                    Toast.makeText(DuKaActivity.this, "房间号不能为空", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(DuKaActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                    alertDialog.dismiss();
                }
            }
        });
    }

}
