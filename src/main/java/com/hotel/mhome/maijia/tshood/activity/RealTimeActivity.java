/*
 * Shows the live room-status board for the logged-in user's store: a five-column grid of rooms, a
 * nine-column floor selector, summary counts, and per-room actions such as check-in, booking,
 * posting charges, check-out, cleaning state, repair, unlock and power. initWidget builds the
 * views and sizes the grid cells, wires listeners, then starts four independent HTTP requests
 * whose callbacks fill permission flags, the agreement list, the counts and the room adapters.
 * Tapping a room stores it in itemDataBean and opens a menu, and every later dialog and request
 * reads that field, so a room tap must come before any menu action. All dialogs share the single
 * dialog field, so each new dialog replaces the reference that close buttons and success callbacks
 * dismiss. Room status is reloaded through roomSta after each successful change, and whenever an
 * EventBus Integer equal to REAL_REFRESH arrives.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.henry.calendarview.SimpleMonthAdapter;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.FloorAdapter;
import com.hotel.mhome.maijia.tshood.adapter.RealTimeAdapter;
import com.hotel.mhome.maijia.tshood.bean.Negotiate;
import com.hotel.mhome.maijia.tshood.bean.RealTimeBean;
import com.hotel.mhome.maijia.tshood.bean.RoomCount;
import com.hotel.mhome.maijia.tshood.bean.RoomDetail;
import com.hotel.mhome.maijia.tshood.bean.RoomStatusPermission;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.view.CustomDialog;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Extends BaseActivity, which calls initWidget for setup; handles the filter chips and header
 * links itself through onClick, while dialog buttons go through the separate listener field.
 */
public class RealTimeActivity extends BaseActivity implements View.OnClickListener {
    //查看实时房态
    public static final int REAL_REFRESH = 6440;
    /**
     * rv_fangzi holds the room grid (five columns, square cells of imageHeight) and rv_floors
     * holds the floor chips (nine columns of floorWidth); both are laid out in initWidget.
     */
    private RecyclerView rv_fangzi, rv_floors;
    private ImageView shuaxin;
    /**
     * Summary labels filled by roomCount; tv_todayNum and tv_soonNum also act as links in onClick,
     * and tv_yuanqifnagtai opens a web page built from the store code and token.
     */
    private TextView tv_yuanqifnagtai, tv_allNum, tv_onlineNum, tv_soonNum, tv_percentNum, tv_todayleavr, tv_todayNum;
    /**
     * Room grid adapter; roomSta fills it with notifyList when its flag is 0, or with setList
     * otherwise, and pushOpenStatus updates one cell in place through pushOpen.
     */
    private RealTimeAdapter adapter;
    //楼层
    private FloorAdapter flooradapter;
    /**
     * Pixel width of each floor chip, worked out from the screen width in initWidget and handed to
     * FloorAdapter.
     */
    private int floorWidth;

    /**
     * Status filter chips; daxiu is bound to the view with id mianfei in initView and selects the
     * "COM" filter in onClick.
     */
    private TextView ganjing, zang, zhujing, zhuzang, ziyongfang, weixiu, zhongdian, daxiu;
    /**
     * Floor filter sent as the "floor" parameter of every roomSta request; it starts as "全部" and
     * is replaced by the text of whichever floor chip was tapped last.
     */
    private String floors = "全部";
    private boolean z, zj, zz, zy, wx, zd, gj;
    /**
     * Status code sent as "staStr" to roomSta; the empty string means no status filter, and a chip
     * tapped a second time resets it to "".
     */
    private String staStr = "";
    /**
     * dao loads the stored login in initWidget; person then supplies the token and store code read
     * by every request in this class, and stays null if getPerson throws.
     */
    private Dao dao;
    private Person person;
    /**
     * Single shared dialog reference; each show method overwrites it, so dismiss calls always act
     * on the newest dialog, and the menu dialog is gone once an action dialog replaces it.
     */
    private CustomDialog dialog;
    /**
     * Power state copied from the tapped room in showMenu; showInclude reads it to choose the icon
     * and the openStatus value to send.
     */
    private String eleStatus;
    private boolean dx;

    //入住，入账，预定按钮
    private ImageView iv_minus_ruzhu, iv_add_ruzhu;// 减按钮 // 加按钮
    /**
     * Spinners rebound each time the check-in, booking or charge dialog is inflated; their
     * selected text is mapped to server codes when a submit button is pressed.
     */
    private NiceSpinner sp_keyuan_ruzhu, sp_idType_ru, sp_zhengjian_ruzhu, sp_fukuan_ruzhu, sp_keyuan_yuding;// 客源，入账类型，证件类型，付款方式，预订客源
    private NiceSpinner sp_xieyi_ruzhu, sp_xieyi_yuding;// 协议
    /**
     * Nights for check-in; reset to 1 when the dialog opens and never lowered below 1 by the minus
     * button.
     */
    private int dayCount_ruzhu = 1;// 住的天数，默认一天
    private TextView tv_count_ruzhu, tv_room_no_ruzhu, tv_fangxing_ruzhu;//天数// 房间号表述 // 房型表述
    private EditText et_fangjia_ruzhu, et_jine_ruzhu;//房价编辑框//付款金额编辑框
    /**
     * price_ruzhu is the nightly rate typed in, priceAll_ruzhu is rate times nights (288 for 3
     * nights gives 864), and priceEdit_ruzhu is the typed payment, where 0 is sent as an empty
     * payMoney.
     */
    private double price_ruzhu = 0, priceAll_ruzhu = 0, priceEdit_ruzhu = 0;// 默认1天的价格/价格总金额// 编辑的实际入账金额
    /**
     * Document type code sent as zjType; "01" is restored each time the check-in dialog opens and
     * "99" is chosen for the "其他" label.
     */
    private String zjType = "01";// 证件类型
    private TextView tv_depDate_ruzhu;// 离店日期
    /**
     * Moment the check-in dialog opened; changeDepdate counts nights forward from it, so the
     * departure date shifts only when the night count changes.
     */
    private Date currentDate_ruzhu;// 当前时间
    /**
     * Guest source code for check-in; one of "FIT", "MEM", "COR" or "ANG", chosen from the spinner
     * label on submit.
     */
    private String market = "FIT";//客源地
    private EditText et_zhenghao_ruzhu, et_xingming_ruzhu, et_shouji_ruzhu;//证件号码，姓名，手机号
    /**
     * Payment method code for check-in; "9900", "9901", "9907" or "9908" from the spinner label,
     * reset to "9900" when the dialog opens.
     */
    private String cashType = "9900";// 付款方式
    /**
     * cnotype and rateCode are cleared on every room tap and on submit, and filled from negoData
     * only when the chosen guest source is "COR" and the list is not empty.
     */
    private String cnotype = "";//合同编号
    private String rateCode = "";//协议编号

    private ImageView iv_minus_yuding, iv_add_yuding;// 减按钮 // 加按钮
    private TextView tv_count_yuding, tv_fangxing_yuding;//房间数// 房型表述
    /**
     * Editable room-number field of the booking dialog; roomSubmit sends its trimmed text, so the
     * number typed here may differ from the tapped room.
     */
    private EditText tv_room_no_yuding;// 房间号表述
    private EditText et_fangjia_yuding;//房价
    private Button btn_commit_yuding;//确定按钮
    /**
     * Rooms to book; reset to 1 when the booking dialog opens, the minus button stops at 1 and the
     * plus button has no upper bound.
     */
    private int roomCount_yuding = 1;// 房间数量,默认一间房
    /**
     * Nightly price for a booking, kept in step with et_fangjia_yuding by a TextWatcher; 0 blocks
     * submission.
     */
    private double price_yuding = 0;// 房间单价钱
    private String market_yuding = "FIT";//客源地
    private EditText et_xingming_yuding, et_shouji_yuding;//姓名，手机号

    /**
     * Booking dates as "yyyy-MM-dd" strings written by initDate, sent as dtB and dtE, and passed
     * to the calendar screen so it can show the current range.
     */
    private String arrDate = "", depDate = "";
    private LinearLayout ll_arrDate_yuding, ll_depDate_yuding;// 入住 // 离店
    private TextView tv_arrDate_yuding, tv_depDate_yuding;// 入住 // 离店
    /**
     * "yyyy-MM-dd" formatter used by changeDepdate for the check-in departure date.
     */
    private SimpleDateFormat format;
    /**
     * Agreement records from negotiateList; list_xieyi holds their cnotype values in the same
     * order, so the spinner's selected index also indexes negoData.
     */
    private List<Negotiate.DataBean> negoData = new ArrayList<>();
    List<String> list_xieyi = new ArrayList<>();

    //退房
    private Button btn_cancel_yuding, btn_room_check_out;//取消预定，我要退房
    /**
     * Amount field of the charge dialog; read as text when the charge button is pressed.
     */
    private EditText tv_room_jine;//入账金额
    /**
     * Backgrounds behind the filter chips; changeColor sets each to red or white from the matching
     * flag.
     */
    private RelativeLayout rl_ganjing, rl_zhongdian, rl_zhujing, rl_ziyong, rl_weixiu, rl_daxiu, rl_zangfang, rl_zhuzang;

    /**
     * Spinner created on each roomSta call and dismissed in that request's onFinished.
     */
    private ProgersssDialog progressDialog;
    /**
     * Progress dialog created once in initView and shown around action requests; show is wrapped
     * in try/catch so a failure to display does not stop the request.
     */
    private ProgressDialog progressInfo;
    /**
     * Adapter position of the last tapped room, recorded even when the tap is discarded as too
     * fast; pushOpenStatus passes it to adapter.pushOpen.
     */
    public int clickPosition;//记录取电/断电的点击位置
    /**
     * Permission flags from getRoomstaus_Permission; both stay 0 until that response arrives, and
     * the set-clean and set-dirty menu actions show a no-permission toast unless the flag is 1.
     */
    private int cleanRoom;// 1 可执净 0 不可执净
    private int dirtyRoom;// 1 可置脏 0 不可置脏
    /**
     * Remaining balance of the room shown in the check-out dialog; check-out goes ahead only when
     * it is exactly 0.
     */
    private double yue;//余额
    /**
     * Side length of a room cell in pixels, set in initWidget and given to RealTimeAdapter.
     */
    private int imageHeight;
    /**
     * Room last opened from the grid; menu actions and the dialogs and requests behind them all
     * read room number, account and type from here.
     */
    private RealTimeBean.DataBean itemDataBean;

    /**
     * setContentView must run before initView because initView looks views up by id, and both
     * adapters must exist before setlistener attaches item click listeners to them.
     */
    @Override
    public void initWidget() {
        setContentView(R.layout.activity_real_time);
        dao = new Dao();
        // If reading the stored login fails, the error is only printed, and every later request
        // that calls person.getToken() depends on person having been set here.
        try {
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        format = new SimpleDateFormat("yyyy-MM-dd");
        initView();
        //设置房态图
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Five cells share the width less five 2dp gaps; at 1080 pixels, if dip2px(this, 2)
        // returned 6, the cell is (1080 - 30) / 5 = 210 pixels.
        imageHeight = (dm.widthPixels - MyTools.dip2px(this, 2) * 5) / 5;
        // The column count 5 must match the divisor used for imageHeight, or the cells would not
        // fill the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(RealTimeActivity.this, 5);
        rv_fangzi.setLayoutManager(gridLayoutManager);
        adapter = new RealTimeAdapter(this, imageHeight);
        rv_fangzi.setAdapter(adapter);

        //设置楼层
        floorWidth = (dm.widthPixels - MyTools.dip2px(this, 9) * 10 - 120) / 9;
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(RealTimeActivity.this, 9);
        rv_floors.setLayoutManager(gridLayoutManager1);
        // floorWidth divides the width less ten 9dp gaps and 120 pixels among nine chips; at 1080
        // pixels, if dip2px(this, 9) returned 27, it is (1080 - 270 - 120) / 9 = 76 after integer
        // division.
        flooradapter = new FloorAdapter(this, floorWidth);
        rv_floors.setAdapter(flooradapter);
        //设置监听事件
        setlistener();
        //获取清洁，置脏权限
        getRoomstaus_Permission();
        //协议
        negotiateList();
        //获取今日出租率等
        roomCount();
        //房态
        roomSta(0);
        // Registered after the first loads are started; refresh then receives Integer events on
        // the main thread until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus handler: any posted Integer arrives here, and only REAL_REFRESH (6440) triggers a
     * full reload of rooms and floors with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Integer flag) {
        if (flag == REAL_REFRESH) {
            roomSta(0);
        }
    }

    /**
     * Loads the agreement list once at start-up; its entries fill negoData and list_xieyi for the
     * agreement spinners in the check-in and booking dialogs.
     */
    private void negotiateList() {
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/negotiateList");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    Gson gson = new Gson();
                    Negotiate negotiate = gson.fromJson(result, Negotiate.class);
                    // negoData is replaced wholesale while list_xieyi is appended to, so the two
                    // stay index-aligned only because this request runs once per activity.
                    negoData = negotiate.getData();
                    for (int i = 0; i < negoData.size(); i++) {
                        list_xieyi.add(negoData.get(i).getCnotype());
                    }
                } else if ("100".equals(status)) {
                    // Status "100" is handed to MyTools.exitLogin; every request in this class
                    // handles "100" the same way.
                    MyTools.exitLogin(RealTimeActivity.this);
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
     * 获取清洁，置脏权限
     */
    private void getRoomstaus_Permission() {
        // Asks a separate API for the user's clean and dirty permissions using "arg_token"; the
        // result is read from the first row of the returned table.
        RequestParams params = new RequestParams("http://api.example/api/app/GetRoomstaus_Permission");
        params.addBodyParameter("arg_token", person.getToken());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Parsed straight with Gson rather than through JsonUtils.getStatus; a null
                // result, as Gson gives for an empty body, leaves both permission flags at 0.
                RoomStatusPermission roomStatusPermission = gson.fromJson(result, RoomStatusPermission.class);
                if (roomStatusPermission == null) {
                    return;
                }
                int code = roomStatusPermission.getResultStauts();
                if (code == 200) {
                    // Both flags come from element 0 of the table, so they are set only when the
                    // status is 200.
                    cleanRoom = roomStatusPermission.getResultData().getTable().get(0).getCleanroom();
                    dirtyRoom = roomStatusPermission.getResultData().getTable().get(0).getDirtyroom();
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


    //总览接口
    private void roomCount() {
        // Fetches store-wide counts for the header: total rooms, in-house, arriving, occupancy
        // rate and departing; called at start, on the refresh icon and after a booking.
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelPMS/roomCount");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    Gson gson = new Gson();
                    RoomCount roomCount = gson.fromJson(result, RoomCount.class);
                    // Each label is prefixed text plus the raw server value, so the rate is shown
                    // exactly as the server formats it.
                    tv_allNum.setText("总房数:" + roomCount.getData().getAc());
                    tv_onlineNum.setText("在住:" + roomCount.getData().getSc());
                    tv_soonNum.setText("将到:" + roomCount.getData().getTc());
                    tv_percentNum.setText("出租率:" + roomCount.getData().getRp());
                    tv_todayleavr.setText("预离:" + roomCount.getData().getTl());
                    tv_todayNum.setText("今日预计");
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
     * Reloads the room grid for the current staStr and floors filters; with flag 0 it also
     * replaces the floor chips, otherwise only the rooms, and every caller in this class passes 0.
     */
    private void roomSta(final int flag) {
        // A fresh ProgersssDialog is assigned here and dismissed in onFinished, which runs after
        // success, error or cancel.
        progressDialog = new ProgersssDialog(this);
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelPMS/roomStaNew");
        params.addBodyParameter("token", person.getToken());
        // An empty staStr means all statuses, and floors holds the last chip text or "全部".
        params.addBodyParameter("staStr", staStr);
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("floor", floors);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    RealTimeBean realTimeBean = gson.fromJson(result, RealTimeBean.class);
                    // notifyList is given the room list and the floors list when flag is 0;
                    // setList is given the rooms alone otherwise.
                    if (flag == 0) {
                        adapter.notifyList(realTimeBean.getData());
                        List<String> stringList = realTimeBean.getFloors();
                        flooradapter.notifyList(stringList);
                    } else {
                        adapter.setList(realTimeBean.getData());
                    }
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Wires the header views and filter chips to this activity's onClick, and the two adapters'
     * item callbacks to floor filtering and the room menu.
     */
    private void setlistener() {
        tv_todayNum.setOnClickListener(this);
        tv_yuanqifnagtai.setOnClickListener(this);
        shuaxin.setOnClickListener(this);
        ganjing.setOnClickListener(this);
        zang.setOnClickListener(this);
        zhujing.setOnClickListener(this);
        zhuzang.setOnClickListener(this);
        ziyongfang.setOnClickListener(this);
        weixiu.setOnClickListener(this);
        zhongdian.setOnClickListener(this);
        daxiu.setOnClickListener(this);
        tv_soonNum.setOnClickListener(this);
        // Tapping a floor stores its text as the filter, marks the chip as selected by position
        // and reloads rooms while keeping the status filter.
        flooradapter.setOnItemClickLitener(new FloorAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                floors = data;
                flooradapter.setposition(position);
                roomSta(0);
            }
        });

        // clickPosition is recorded before the fast-click test, and the menu opens only when
        // isFastClick(1000) returns false, so a second tap within that window is dropped.
        adapter.setOnItemClickLitener(new RealTimeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, RealTimeBean.DataBean bean) {
                clickPosition = position;
                if (!MyTools.isFastClick(1000)) {
                    itemDataBean = bean;
                    // Agreement codes from an earlier room are cleared so they cannot leak into
                    // this room's booking or check-in.
                    cnotype = "";
                    rateCode = "";
                    showMenu(bean);
                }
            }
        });
    }

    //实时房态菜单弹窗
    private void showMenu(RealTimeBean.DataBean bean) {
        // Decides which actions the menu offers from the room's status fields; eleStatus is saved
        // so the power dialog can use it later.
        eleStatus = bean.getEleStatus();
        String inc = bean.getIsInclude();
        String isInLock = bean.getIsInLock();
        String ista = bean.getIsta();
        String interType;
        // For an in-house room (ista "I") the menu follows interType, otherwise the room's sta
        // value, so "VR" and similar codes may come from either field.
        if (TextUtils.equals(ista, "I")) {
            interType = bean.getInterType();
        } else {
            interType = bean.getSta();
        }
        String roomNo = bean.getRoomNo();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_real_menu_dialog, null);
        TextView tv_room_number = (TextView) view.findViewById(R.id.tv_room_number);
        LinearLayout llZhijing = (LinearLayout) view.findViewById(R.id.ll_zhijing);
        LinearLayout llChakan = (LinearLayout) view.findViewById(R.id.ll_chakan);
        LinearLayout llRuzhu = (LinearLayout) view.findViewById(R.id.ll_ruzhu);
        LinearLayout llYuding = (LinearLayout) view.findViewById(R.id.ll_yuding);
        LinearLayout llRuzhang = (LinearLayout) view.findViewById(R.id.ll_ruzhang);
        LinearLayout llQudian = (LinearLayout) view.findViewById(R.id.ll_qudian);
        LinearLayout llKaimen = (LinearLayout) view.findViewById(R.id.ll_kaimen);
        LinearLayout llShangpin = (LinearLayout) view.findViewById(R.id.ll_shangpin);
        LinearLayout llZhizang = (LinearLayout) view.findViewById(R.id.ll_zhizang);
        LinearLayout llWeixiu = (LinearLayout) view.findViewById(R.id.ll_weixiu);
        LinearLayout llJiechu = (LinearLayout) view.findViewById(R.id.ll_jiechu);
        LinearLayout llJiesuo = (LinearLayout) view.findViewById(R.id.ll_jiesuo);
        LinearLayout llSuofang = (LinearLayout) view.findViewById(R.id.ll_suofang);
        LinearLayout llTuifang = (LinearLayout) view.findViewById(R.id.ll_tuifang);

        TextView tv_qudian = (TextView) view.findViewById(R.id.tv_qudian);
        tv_room_number.setText(roomNo);

        // Default height for branches that leave most rows as the layout defines them, such as
        // "VO" or an unlisted status.
        int diaHeight = R.dimen.dialog_height_real_menu6;
        // The menu is built and shown only when getLocked() equals "N"; for any other value no
        // dialog appears, and the unlock row hidden on the next line is never offered.
        if (TextUtils.equals("N", bean.getLocked())) {//没有锁房
            llJiesuo.setVisibility(View.GONE);
            // inc values "1" and "2" both reveal the power row labelled "电源"; several status
            // branches below hide it again, so only "OD", "HU", "VO" and unlisted statuses keep
            // this choice.
            if (inc.equals("1")) {
                llQudian.setVisibility(View.VISIBLE);
                tv_qudian.setText("电源");
            } else if (inc.equals("2")) {
                llQudian.setVisibility(View.VISIBLE);
                tv_qudian.setText("电源");
            } else {
                llQudian.setVisibility(View.GONE);
            }
            // Vacant clean room: only set-dirty is offered, plus view when eleStatus is not "0",
            // which also raises the dialog height to menu2.
            if (TextUtils.equals(interType, "VR")) {//空净房  显示置脏
                diaHeight = R.dimen.dialog_height_real_menu1;
                llZhijing.setVisibility(View.GONE);
                llZhizang.setVisibility(View.VISIBLE);
                llWeixiu.setVisibility(View.GONE);
                llJiechu.setVisibility(View.GONE);
                llJiesuo.setVisibility(View.GONE);
                llSuofang.setVisibility(View.GONE);
                llZhijing.setVisibility(View.GONE);
                llShangpin.setVisibility(View.GONE);
                llRuzhu.setVisibility(View.GONE);
                llYuding.setVisibility(View.GONE);
                llRuzhang.setVisibility(View.GONE);
                llTuifang.setVisibility(View.GONE);
                // eleStatus "0" hides the view row; any other value shows it and needs the taller
                // dialog.
                if (bean.getEleStatus().equals("0")) {
                    llChakan.setVisibility(View.GONE);
                } else {
                    llChakan.setVisibility(View.VISIBLE);
                    diaHeight = R.dimen.dialog_height_real_menu2;
                }
                llKaimen.setVisibility(View.GONE);
                llQudian.setVisibility(View.GONE);
                tv_qudian.setText("电源");
                if (TextUtils.equals(ista, "I")) {
                    llShangpin.setVisibility(View.GONE);
                } else {
                    llShangpin.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(interType, "VD")) {//空脏房  显示置净
                diaHeight = R.dimen.dialog_height_real_menu1;
                llZhijing.setVisibility(View.VISIBLE);
                llZhizang.setVisibility(View.GONE);
                llJiechu.setVisibility(View.GONE);
                llJiesuo.setVisibility(View.GONE);
                llSuofang.setVisibility(View.GONE);
                llWeixiu.setVisibility(View.GONE);
                llShangpin.setVisibility(View.GONE);
                llRuzhu.setVisibility(View.GONE);
                llYuding.setVisibility(View.GONE);
                llRuzhang.setVisibility(View.GONE);
                llTuifang.setVisibility(View.GONE);
                if (bean.getEleStatus().equals("0")) {
                    diaHeight = R.dimen.dialog_height_real_menu1;
                    llChakan.setVisibility(View.GONE);
                } else {
                    diaHeight = R.dimen.dialog_height_real_menu2;
                    llChakan.setVisibility(View.VISIBLE);
                }
                llKaimen.setVisibility(View.GONE);
                llQudian.setVisibility(View.GONE);
                tv_qudian.setText("电源");
            } else if (TextUtils.equals(interType, "OR")) {//住客净房  显示查看
                diaHeight = R.dimen.dialog_height_real_menu1;
                llZhijing.setVisibility(View.GONE);
                llZhizang.setVisibility(View.GONE);
                llJiechu.setVisibility(View.GONE);
                llSuofang.setVisibility(View.GONE);
                llJiesuo.setVisibility(View.GONE);
                llWeixiu.setVisibility(View.GONE);
                llChakan.setVisibility(View.VISIBLE);
                llRuzhu.setVisibility(View.GONE);
                llYuding.setVisibility(View.GONE);
                llRuzhang.setVisibility(View.GONE);
                llTuifang.setVisibility(View.GONE);
                llKaimen.setVisibility(View.GONE);
                llQudian.setVisibility(View.GONE);
                tv_qudian.setText("电源");
                if (TextUtils.equals(ista, "I")) {
                    llShangpin.setVisibility(View.GONE);
                } else {
                    llShangpin.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(interType, "OD")) {//住客脏房  显示置净、查看
                diaHeight = R.dimen.dialog_height_real_menu1_5;
                llZhizang.setVisibility(View.GONE);
                llJiechu.setVisibility(View.GONE);
                llSuofang.setVisibility(View.GONE);
                llJiesuo.setVisibility(View.GONE);
                llWeixiu.setVisibility(View.GONE);
                llZhijing.setVisibility(View.VISIBLE);
                llChakan.setVisibility(View.VISIBLE);
                llRuzhu.setVisibility(View.GONE);
                llYuding.setVisibility(View.GONE);
                llRuzhang.setVisibility(View.GONE);
                llTuifang.setVisibility(View.GONE);
                if (TextUtils.equals(isInLock, "1")) {
                    llKaimen.setVisibility(View.GONE);
                } else {
                    llKaimen.setVisibility(View.GONE);
                }
                if (TextUtils.equals(ista, "I")) {
                    llShangpin.setVisibility(View.GONE);
                } else {
                    llShangpin.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(interType, "HU")) {//自用房  显示查看
                diaHeight = R.dimen.dialog_height_real_menu1;
                llZhizang.setVisibility(View.GONE);
                llWeixiu.setVisibility(View.GONE);
                llJiechu.setVisibility(View.GONE);
                llSuofang.setVisibility(View.GONE);
                llZhijing.setVisibility(View.GONE);
                llJiesuo.setVisibility(View.GONE);
                llChakan.setVisibility(View.VISIBLE);
                llRuzhu.setVisibility(View.GONE);
                llYuding.setVisibility(View.GONE);
                llRuzhang.setVisibility(View.GONE);
                llTuifang.setVisibility(View.GONE);
                if (TextUtils.equals(isInLock, "1")) {
                    llKaimen.setVisibility(View.GONE);
                } else {
                    llKaimen.setVisibility(View.GONE);
                }
                if (TextUtils.equals(ista, "I")) {
                    llShangpin.setVisibility(View.GONE);
                } else {
                    llShangpin.setVisibility(View.GONE);
                }

            } else if (TextUtils.equals(interType, "COM")) {//免费房  显示查看
                diaHeight = R.dimen.dialog_height_real_menu1;
                llZhizang.setVisibility(View.GONE);
                llWeixiu.setVisibility(View.GONE);
                llZhijing.setVisibility(View.GONE);
                llChakan.setVisibility(View.VISIBLE);
                llJiesuo.setVisibility(View.GONE);
                llJiechu.setVisibility(View.GONE);
                llSuofang.setVisibility(View.GONE);
                llRuzhu.setVisibility(View.GONE);
                llYuding.setVisibility(View.GONE);
                llRuzhang.setVisibility(View.GONE);
                llTuifang.setVisibility(View.GONE);
                llKaimen.setVisibility(View.GONE);
                llQudian.setVisibility(View.GONE);
                tv_qudian.setText("电源");
                if (TextUtils.equals(ista, "I")) {
                    llShangpin.setVisibility(View.GONE);
                } else {
                    llShangpin.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(interType, "HOUR")) {//钟点房  显示查看
                diaHeight = R.dimen.dialog_height_real_menu1;
                llZhizang.setVisibility(View.GONE);
                llWeixiu.setVisibility(View.GONE);
                llJiechu.setVisibility(View.GONE);
                llSuofang.setVisibility(View.GONE);
                llZhijing.setVisibility(View.GONE);
                llChakan.setVisibility(View.VISIBLE);
                llRuzhu.setVisibility(View.GONE);
                llYuding.setVisibility(View.GONE);
                llRuzhang.setVisibility(View.GONE);
                llTuifang.setVisibility(View.GONE);
                llJiesuo.setVisibility(View.GONE);
                llKaimen.setVisibility(View.GONE);
                llQudian.setVisibility(View.GONE);
                tv_qudian.setText("电源");
                if (TextUtils.equals(ista, "I")) {
                    llShangpin.setVisibility(View.GONE);
                } else {
                    llShangpin.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(interType, "VO")) {
                diaHeight = R.dimen.dialog_height_real_menu6;
            }
            // Every action view id is passed with the shared listener to addViewOnclick, and
            // touches outside do not cancel; hidden rows are wired too but cannot be tapped.
            dialog = new CustomDialog.Builder(this)
                    .style(R.style.RoomInfoDialog)
                    .heightDimenRes(diaHeight)
                    .widthDimenRes(R.dimen.dialog_width_real_menu)
                    .cancelTouchout(false)
                    .view(view)
                    .addViewOnclick(R.id.tv_zhizang, listener)
                    .addViewOnclick(R.id.tv_weixiu, listener)
                    .addViewOnclick(R.id.tv_zhijing, listener)
                    .addViewOnclick(R.id.tv_jiechu, listener)
                    .addViewOnclick(R.id.tv_jiesuo, listener)
                    .addViewOnclick(R.id.tv_suofang, listener)
                    .addViewOnclick(R.id.tv_chakan, listener)
                    .addViewOnclick(R.id.tv_ruzhu, listener)
                    .addViewOnclick(R.id.tv_yuding, listener)
                    .addViewOnclick(R.id.tv_ruzhang, listener)
                    .addViewOnclick(R.id.tv_qudian, listener)
                    .addViewOnclick(R.id.ll_kaimen, listener)
                    .addViewOnclick(R.id.ll_shangpin, listener)
                    .addViewOnclick(R.id.tv_tuifang, listener)
                    .addViewOnclick(R.id.btn_room_close, listener)
                    .build();
            dialog.show();
        }
    }

    /**
     * Fetches the full account of a room, then opens one of three dialogs chosen by type: "查看" for
     * details, "入账" for posting a charge and "退房" for check-out.
     */
    private void roomDetail(String storeId, final String roomNo, final String interType, final String type) {
        //查看房间详情
        try {
            // progressInfo is shown here and dismissed in onFinished; a failure to show it is only
            // printed.
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelPMS/roomDetail");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", storeId);
        params.addBodyParameter("roomNo", roomNo);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "查看房间详情=" + result);
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    Gson gson = new Gson();
                    RoomDetail roomDetail = gson.fromJson(result, RoomDetail.class);
                    // Any other type string parses the result and opens nothing; interType is
                    // passed on for the detail and check-out dialogs.
                    if (TextUtils.equals(type, "查看")) {
                        showCustomDialog(roomDetail, roomNo, interType);
                    } else if (TextUtils.equals(type, "入账")) {
                        ruzhangDialog(roomDetail, roomNo);
                    } else if (TextUtils.equals(type, "退房")) {
                        checkOut(roomDetail, roomNo, interType);
                    }
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                progressInfo.dismiss();
            }
        });
    }

    //查看弹窗
    private void showCustomDialog(RoomDetail roomDetail, String roomNo, String interType) {
        // Detail dialog for an occupied room, combining server account data with the power-on time
        // and cleaner name of the tapped grid item.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_info_dialog, null);
        TextView tv_room_no = (TextView) view.findViewById(R.id.tv_room_no);
        TextView tv_room_type = (TextView) view.findViewById(R.id.tv_room_type);
        TextView tv_room_price = (TextView) view.findViewById(R.id.tv_room_price);
        TextView tv_room_yuan = (TextView) view.findViewById(R.id.tv_room_yuan);
        TextView tv_room_phone = (TextView) view.findViewById(R.id.tv_room_phone);
        TextView tv_room_sfz = (TextView) view.findViewById(R.id.tv_room_sfz);
        TextView tv_room_come = (TextView) view.findViewById(R.id.tv_room_come);
        TextView tv_room_leave = (TextView) view.findViewById(R.id.tv_room_leave);
        TextView tv_room_xiaofei = (TextView) view.findViewById(R.id.tv_room_xiaofei);
        TextView tv_room_fukuan = (TextView) view.findViewById(R.id.tv_room_fukuan);
        TextView tv_room_yue = (TextView) view.findViewById(R.id.tv_room_yue);
        TextView tv_chixu_time = (TextView) view.findViewById(R.id.tv_chixu_time);
        LinearLayout ll_chixu_time = (LinearLayout) view.findViewById(R.id.ll_chixu_time);
        Button btn_room_close = (Button) view.findViewById(R.id.btn_room_close);
        RelativeLayout rl_yuangong = (RelativeLayout) view.findViewById(R.id.rl_yuangong);
        LinearLayout ll_name = (LinearLayout) view.findViewById(R.id.ll_name);
        TextView tv_room_name = (TextView) view.findViewById(R.id.tv_room_name);
        TextView tv_room_time = (TextView) view.findViewById(R.id.tv_room_time);
        LinearLayout ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
        int diaHeight = R.dimen.dialog_identitychange_height_ed;
        final RoomDetail.DataBean data = roomDetail.getData();


        // Without an eleTime the staff section and duration rows are hidden and the shorter height
        // is used; otherwise the taller ed3 height fits them.
        if (TextUtils.isEmpty(itemDataBean.getEleTime())) {
            diaHeight = R.dimen.dialog_identitychange_height_ed;
            rl_yuangong.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);
            ll_chixu_time.setVisibility(View.GONE);
        } else {
            diaHeight = R.dimen.dialog_identitychange_height_ed3;
            rl_yuangong.setVisibility(View.VISIBLE);
            ll_name.setVisibility(View.VISIBLE);

            // Elapsed time since eleTime is split into days, hours, minutes and seconds; 93784
            // seconds gives day 1, totalHours 26, hours 2, totalMinutes 1563, minutes 3 and
            // seconds 93784 - 7200 - 86580 = 4.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            long day = 0, totalHours = 0, hours = 0, minutes = 0, seconds = 0;
            try {
                Date eleTime = timeFormat.parse(itemDataBean.getEleTime());//开锁时间
                // Now is formatted and reparsed through the same pattern so both times are whole
                // seconds in the same zone.
                Date now = timeFormat.parse(timeFormat.format(new Date()));//当前时间
                long eleMillis = eleTime.getTime();
                long nowMillis = now.getTime();
                day = (nowMillis - eleMillis) / (1000 * 60 * 60 * 24);
                //计算小时
                totalHours = (nowMillis - eleMillis) / (1000 * 60 * 60);//小时总数
                hours = totalHours - day * 24;
                //计算分钟
                long totalMinutes = (nowMillis - eleMillis) / (1000 * 60);//分钟总数
                minutes = totalMinutes - day * 24 * 60 - hours * 60;
                // Subtracting the hours, days and minutes already counted leaves the seconds
                // remainder, from 0 to 59 for an eleTime in the past.
                seconds = (nowMillis - eleMillis) / 1000 - (hours * 60 * 60) - ((day * 24 * 60 * 60) + (minutes * 60));
            } catch (ParseException e) {
                //时间解析失败时未算出的部分按0显示
            }


            //持续时长
            tv_chixu_time.setText(Html.fromHtml("<u>" + day + "天" + hours + "时" + minutes + "分" + seconds + "秒</u>"));
            // If parsing fails the counters stay 0, so the text reads "0天0时0分0秒", while the raw
            // eleTime is still shown underlined.
            tv_room_time.setText(Html.fromHtml("<u>" + itemDataBean.getEleTime() + "</u>"));
            if (TextUtils.isEmpty(itemDataBean.getCleanerName())) {
                ll_name.setVisibility(View.GONE);
            } else {
                tv_room_name.setText(Html.fromHtml("<u>" + itemDataBean.getCleanerName() + "</u>"));
            }
        }
        // Amounts are shown as "¥" followed by the server string, unformatted.
        tv_room_no.setText(data.getPk_roomno());
        tv_room_type.setText(data.getRmtpname());
        tv_room_phone.setText(data.getMobile());
        tv_room_sfz.setText(data.getIdent());
        tv_room_come.setText(data.getArrdate());
        tv_room_leave.setText(data.getDepdate());
        tv_room_yuan.setText(data.getMarkets_ch());
        tv_room_price.setText("¥" + data.getActualRate());
        tv_room_xiaofei.setText("¥" + data.getCharge());
        tv_room_fukuan.setText("¥" + data.getCredit());
        tv_room_yue.setText("¥" + data.getLeftMoney());

        // Only the close button is wired, through the shared listener.
        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(diaHeight)
                .widthDimenRes(R.dimen.dialog_identitychange_width_ed)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .build();
        dialog.show();
    }


    //取电/断电弹窗
    private void showInclude() {
        // Power dialog: one icon toggles power using the saved eleStatus and a second icon sends
        // reset value 2.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_info_dialog_include, null);
        ImageView qudian = (ImageView) view.findViewById(R.id.qudian);
        ImageView fuwei = (ImageView) view.findViewById(R.id.fuwei);
        int diaHeight = R.dimen.dialog_height_chakan;

        Button btn_room_close = (Button) view.findViewById(R.id.btn_room_close);
        Log.e("aaaa   eleStatus", eleStatus);
        // Status "0" shows the qudiann icon; "1" and every other value show duandiann.
        if (eleStatus.equals("1")) {
            qudian.setImageDrawable(getResources().getDrawable(R.drawable.duandiann));
        } else if (eleStatus.equals("0")) {
            qudian.setImageDrawable(getResources().getDrawable(R.drawable.qudiann));
        } else {
            qudian.setImageDrawable(getResources().getDrawable(R.drawable.duandiann));
        }

        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(diaHeight)
                .widthDimenRes(R.dimen.dialog_identitychange_width_ed)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .addViewOnclick(R.id.qudian, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //按当前电源状态切换
                        if (eleStatus.equals("1")) {
                            // Maps the current state to the value to send: "1" sends 0, "0" sends
                            // 1, "2" sends 0, and any other value sends nothing; the dialog stays
                            // open.
                            pushOpenStatus(0);
                        } else if (eleStatus.equals("0")) {
                            pushOpenStatus(1);
                        } else if (eleStatus.equals("2")) {
                            pushOpenStatus(0);
                        }
                    }
                })
                .addViewOnclick(R.id.fuwei, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends openStatus 2 whatever the current state is.
                        pushOpenStatus(2);
                    }
                })
                .build();
        dialog.show();
    }


    /**
     * View dialog for a room whose cusname is empty, built only from the grid item: eleTime,
     * elapsed time and, if present, the cleaner name.
     */
    private void noNameDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_info_dialog2, null);
        int diaHeight = R.dimen.dialog_height_chakan;
        RelativeLayout rl_yuangong = (RelativeLayout) view.findViewById(R.id.rl_yuangong);
        TextView tv_chixu_time = (TextView) view.findViewById(R.id.tv_chixu_time);
        LinearLayout ll_chixu_time = (LinearLayout) view.findViewById(R.id.ll_chixu_time);
        LinearLayout ll_name = (LinearLayout) view.findViewById(R.id.ll_name);
        TextView tv_room_name = (TextView) view.findViewById(R.id.tv_room_name);
        final TextView tv_room_time = (TextView) view.findViewById(R.id.tv_room_time);


        // eleTime is shown as-is; if it does not parse, the duration below stays at zeros.
        tv_room_time.setText(Html.fromHtml("<u>" + itemDataBean.getEleTime() + "</u>"));
        // Both branches compute the same duration; they differ only in whether the cleaner-name
        // row is hidden or filled.
        if (TextUtils.isEmpty(itemDataBean.getCleanerName())) {
            ll_name.setVisibility(View.GONE);
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            long day = 0, totalHours = 0, hours = 0, minutes = 0, seconds = 0;
            try {
                Date eleTime = timeFormat.parse(itemDataBean.getEleTime());//开锁时间
                Date now = timeFormat.parse(timeFormat.format(new Date()));//当前时间
                long eleMillis = eleTime.getTime();
                long nowMillis = now.getTime();
                day = (nowMillis - eleMillis) / (1000 * 60 * 60 * 24);
                //计算小时
                totalHours = (nowMillis - eleMillis) / (1000 * 60 * 60);//小时总数
                hours = totalHours - day * 24;
                //计算分钟
                long totalMinutes = (nowMillis - eleMillis) / (1000 * 60);//分钟总数
                minutes = totalMinutes - day * 24 * 60 - hours * 60;
                seconds = (nowMillis - eleMillis) / 1000 - (hours * 60 * 60) - ((day * 24 * 60 * 60) + (minutes * 60));

            } catch (ParseException e) {
                //时间解析失败时未算出的部分按0显示
            }
            // Same day, hour, minute and second split as in showCustomDialog, shown underlined
            // through Html.fromHtml.
            tv_chixu_time.setText(Html.fromHtml("<u>" + day + "天" + hours + "时" + minutes + "分" + seconds + "秒</u>"));
        } else {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            long day = 0, totalHours = 0, hours = 0, minutes = 0, seconds = 0;
            try {
                Date eleTime = timeFormat.parse(itemDataBean.getEleTime());//开锁时间
                Date now = timeFormat.parse(timeFormat.format(new Date()));//当前时间
                long eleMillis = eleTime.getTime();
                long nowMillis = now.getTime();
                day = (nowMillis - eleMillis) / (1000 * 60 * 60 * 24);
                //计算小时
                totalHours = (nowMillis - eleMillis) / (1000 * 60 * 60);//小时总数
                hours = totalHours - day * 24;
                //计算分钟
                long totalMinutes = (nowMillis - eleMillis) / (1000 * 60);//分钟总数
                minutes = totalMinutes - day * 24 * 60 - hours * 60;
                seconds = (nowMillis - eleMillis) / 1000 - (hours * 60 * 60) - ((day * 24 * 60 * 60) + (minutes * 60));
            } catch (ParseException e) {
                //时间解析失败时未算出的部分按0显示
            }
            tv_chixu_time.setText(Html.fromHtml("<u>" + day + "天" + hours + "时" + minutes + "分" + seconds + "秒</u>"));

            // The name row is made visible explicitly here, so it shows whatever the layout's
            // default visibility is.
            ll_name.setVisibility(View.VISIBLE);
            tv_room_name.setText(Html.fromHtml("<u>" + itemDataBean.getCleanerName() + "</u>"));
        }
        // Height is the fixed chakan size whichever branch ran.
        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(diaHeight)
                .widthDimenRes(R.dimen.dialog_identitychange_width_ed)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .build();
        dialog.show();
    }

    //展示弹窗(通用)
    View.OnClickListener listener = new View.OnClickListener() {
        // Shared click handler for dialog buttons, dispatching on view id; it relies on
        // itemDataBean being the tapped room and dialog being whatever dialog is open now.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The menu is dismissed before each action dialog opens, because the new dialog
                // replaces the dialog reference.
                case R.id.tv_ruzhu:
                    dialog.dismiss();
                    showRuZhuDialog();
                    break;
                // A room with no customer name is shown locally; otherwise its account is fetched
                // and shown by showCustomDialog.
                case R.id.tv_chakan://查看(房间不为空时显示)
                    dialog.dismiss();
                    if (TextUtils.isEmpty(itemDataBean.getCusname())) {
                        noNameDialog();
                    } else {
                        roomDetail(person.getStoreCode(), itemDataBean.getRoomNo(), itemDataBean.getInterType(), "查看");
                    }
                    break;
                case R.id.tv_yuding:
                    dialog.dismiss();
                    showYuDingDialog();
                    break;
                // Without permission the menu stays open and a toast is shown; with it, the menu
                // closes and a confirmation dialog opens.
                case R.id.tv_zhizang://置脏
                    if (dirtyRoom == 1) {
                        dialog.dismiss();
                        zhiZang(itemDataBean.getRoomNo());
                    } else {
                        MyTools.showToast(RealTimeActivity.this, "您无此操作权限！");
                    }
                    break;
                case R.id.tv_zhijing://置净
                    if (cleanRoom == 1) {
                        dialog.dismiss();
                        showCustomDialogVD(itemDataBean.getRoomNo());
                    } else {
                        MyTools.showToast(RealTimeActivity.this, "您无此操作权限！");
                    }
                    break;
                // Sends the open-door request at once, with no confirmation step.
                case R.id.ll_kaimen:
                    dialog.dismiss();
                    openDoor();
                    break;
                case R.id.tv_ruzhang://入账
                    dialog.dismiss();
                    roomDetail(person.getStoreCode(), itemDataBean.getRoomNo(), itemDataBean.getInterType(), "入账");
                    break;
                // Booking needs a non-zero price and a name; phone may be empty, and a failed
                // check leaves the dialog open.
                case R.id.btn_commit_yuding://确定预定
                    String name = et_xingming_yuding.getText().toString().trim();
                    String phone = et_shouji_yuding.getText().toString().trim();
                    if (price_yuding == 0 || TextUtils.isEmpty(name)) {
                        MyTools.showToast(RealTimeActivity.this, "请完善信息");
                        return;
                    }
                    // Maps the guest-source label to its code; an unmatched label keeps
                    // market_yuding, which showYuDingDialog reset to "FIT".
                    String keyyuan = sp_keyuan_yuding.getText().toString();
                    if (TextUtils.equals(keyyuan, "散客")) {
                        market_yuding = "FIT";
                    } else if (TextUtils.equals(keyyuan, "会员")) {
                        market_yuding = "MEM";
                    } else if (TextUtils.equals(keyyuan, "协议")) {
                        market_yuding = "COR";
                    } else if (TextUtils.equals(keyyuan, "中介")) {
                        market_yuding = "ANG";
                    }
                    // The agreement spinner index picks the matching negoData entry, since
                    // list_xieyi was built from negoData in order.
                    int xieyiID = sp_xieyi_yuding.getSelectedIndex();
                    if (!TextUtils.equals(market_yuding, "COR")) {
                        cnotype = "";
                        rateCode = "";
                    } else if (!negoData.isEmpty()) {
                        cnotype = negoData.get(xieyiID).getCnotype();
                        rateCode = negoData.get(xieyiID).getRateCode();
                    }
                    roomSubmit(name, phone);
                    break;
                case R.id.btn_cancel_yuding:
                    dialog.dismiss();
                    break;
                case R.id.iv_minus_yuding:
                    // The room count never falls below 1; the label is refreshed either way.
                    if (roomCount_yuding > 1) {
                        roomCount_yuding--;
                    }
                    tv_count_yuding.setText(roomCount_yuding + "");
                    break;
                case R.id.iv_add_yuding:
                    // No upper limit is applied to the room count.
                    roomCount_yuding++;
                    tv_count_yuding.setText(roomCount_yuding + "");
                    break;
                case R.id.tv_tuifang://退房
                    dialog.dismiss();
                    roomDetail(person.getStoreCode(), itemDataBean.getRoomNo(), itemDataBean.getInterType(), "退房");
                    break;
                // Opens the goods screen for the room with an empty msgId; the menu dialog stays
                // open.
                case R.id.ll_shangpin:
                    Intent intent4 = new Intent(RealTimeActivity.this, CommodityActivity.class);
                    intent4.putExtra("msgId", "");
                    intent4.putExtra("roomNo", itemDataBean.getRoomNo());
                    startActivity(intent4);
                    break;
                case R.id.tv_jiesuo:
                    dialog.dismiss();
                    jiesuo(itemDataBean.getRoomNo());
                    break;
                case R.id.tv_weixiu:
                    dialog.dismiss();
                    weiXiu(itemDataBean.getRoomNo());
                    break;
                case R.id.tv_jiechu:
                    dialog.dismiss();
                    jiechu(itemDataBean.getRoomNo());
                    break;

                // Each change of nights moves the departure date with changeDepdate and recomputes
                // the total from the stored rate, e.g. 288 for 2 nights gives 576.
                case R.id.iv_minus_ruzhu:
                    if (dayCount_ruzhu > 1) {
                        dayCount_ruzhu--;
                    }
                    tv_count_ruzhu.setText(dayCount_ruzhu + "");
                    tv_depDate_ruzhu.setText(changeDepdate());
                    priceAll_ruzhu = price_ruzhu * dayCount_ruzhu;
                    break;
                case R.id.iv_add_ruzhu:
                    dayCount_ruzhu++;
                    tv_count_ruzhu.setText(dayCount_ruzhu + "");
                    tv_depDate_ruzhu.setText(changeDepdate());
                    priceAll_ruzhu = price_ruzhu * dayCount_ruzhu;
                    break;
                // Check-in needs a non-zero rate, a non-zero total and a name; document number and
                // phone may be empty.
                case R.id.btn_commit_ruzhu:
                    String name1 = et_xingming_ruzhu.getText().toString().trim();
                    String zjNo1 = et_zhenghao_ruzhu.getText().toString().trim();
                    String phone1 = et_shouji_ruzhu.getText().toString().trim();
                    if (price_ruzhu == 0 || priceAll_ruzhu == 0 || TextUtils.isEmpty(name1)) {
                        MyTools.showToast(RealTimeActivity.this, "请完善信息");
                        return;
                    }
                    // The guest-source label maps to market as in booking; an unmatched label
                    // keeps the value reset when the dialog opened.
                    String keyyuan1 = sp_keyuan_ruzhu.getText().toString();
                    if (TextUtils.equals(keyyuan1, "散客")) {
                        market = "FIT";
                    } else if (TextUtils.equals(keyyuan1, "会员")) {
                        market = "MEM";
                    } else if (TextUtils.equals(keyyuan1, "协议")) {
                        market = "COR";
                    } else if (TextUtils.equals(keyyuan1, "中介")) {
                        market = "ANG";
                    }
                    // Only "身份证" (01) and "其他" (99) are mapped; any other label keeps the current
                    // zjType.
                    String zjleibie = sp_zhengjian_ruzhu.getText().toString();
                    if (TextUtils.equals(zjleibie, "身份证")) {
                        zjType = "01";
                    } else if (TextUtils.equals(zjleibie, "其他")) {
                        zjType = "99";
                    }
                    // Payment labels map to "9900", "9901", "9907" and "9908", the same codes the
                    // charge dialog uses for those payment labels.
                    String fufangshi = sp_fukuan_ruzhu.getText().toString();
                    if (TextUtils.equals(fufangshi, "现金")) {
                        cashType = "9900";
                    } else if (TextUtils.equals(fufangshi, "银行卡")) {
                        cashType = "9901";
                    } else if (TextUtils.equals(fufangshi, "微信")) {
                        cashType = "9907";
                    } else if (TextUtils.equals(fufangshi, "支付宝")) {
                        cashType = "9908";
                    }

                    // Agreement codes are resolved by spinner index exactly as for booking.
                    int xieyiID1 = sp_xieyi_ruzhu.getSelectedIndex();
                    if (!TextUtils.equals(market, "COR")) {
                        cnotype = "";
                        rateCode = "";
                    } else if (!negoData.isEmpty()) {
                        cnotype = negoData.get(xieyiID1).getCnotype();
                        rateCode = negoData.get(xieyiID1).getRateCode();
                    }
                    roomOrderAndCheckin(name1, zjNo1, phone1);
                    break;
                case R.id.btn_cancel_ruzhu:
                    dialog.dismiss();
                    break;
                case R.id.btn_room_close:
                    dialog.dismiss();
                    break;
                // Both date rows open the calendar with the current range; onActivityResult
                // handles request code 1301.
                case R.id.ll_depDate_yuding:
                case R.id.ll_arrDate_yuding:
                    Intent intent = new Intent(RealTimeActivity.this, CalendarSelectActivity.class);
                    intent.putExtra("arrDate", arrDate);
                    intent.putExtra("depDate", depDate);
                    startActivityForResult(intent, 1301);
                    break;
                // Replaces the menu with the power dialog, which uses eleStatus saved by showMenu.
                case R.id.tv_qudian://取电/断电
                    dialog.dismiss();
                    showInclude();
                    break;
                // Any other wired id, such as a row container, just closes the current dialog.
                default:
                    dialog.dismiss();
                    break;
            }

        }
    };

    //展示弹窗 end

    private void jiesuo(final String roomNo) {
        //解锁
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_info_dialog_jiesuo, null);
        // Confirmation dialog for unlocking; its confirm button calls setJiesuo with the room
        // number captured here.
        TextView tv_roomNo = (TextView) view.findViewById(R.id.tv_roomNo);
        Button btn_room_close = (Button) view.findViewById(R.id.btn_room_close);
        Button btn_room_queren = (Button) view.findViewById(R.id.btn_room_queren);

        tv_roomNo.setText(roomNo);

        // Close goes through the shared listener, while confirm uses its own listener so the room
        // number travels with it.
        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_height_zhijing)
                .widthDimenRes(R.dimen.dialog_width_zhijing)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .addViewOnclick(R.id.btn_room_queren, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setJiesuo(roomNo);
                    }
                }).build();
        dialog.show();
    }

    /**
     * Unlocks the room on the server; success closes the dialog and reloads rooms, status "400"
     * shows the server's data text, and the dialog stays open on failure.
     */
    private void setJiesuo(String roomNo) {
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/unLockRooom");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                // dialog is dismissed only on success, so the user can retry from the same
                // confirmation.
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(RealTimeActivity.this, "解锁成功", Toast.LENGTH_SHORT).show();
                    roomSta(0);
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                progressInfo.dismiss();
            }
        });
    }

    /**
     * Confirmation dialog for ending repair; confirm calls setJWeixiu.
     */
    private void jiechu(final String roomNo) {
        //解除维修
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_info_dialog_jiechuweixiu, null);
        TextView tv_roomNo = (TextView) view.findViewById(R.id.tv_roomNo);
        Button btn_room_close = (Button) view.findViewById(R.id.btn_room_close);
        Button btn_room_queren = (Button) view.findViewById(R.id.btn_room_queren);

        tv_roomNo.setText(roomNo);

        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_height_zhijing)
                .widthDimenRes(R.dimen.dialog_width_zhijing)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .addViewOnclick(R.id.btn_room_queren, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setJWeixiu(roomNo);
                    }
                }).build();
        dialog.show();
    }

    /**
     * Confirmation dialog for putting the room under repair; confirm calls setWeixiu.
     */
    private void weiXiu(final String roomNo) {
        //维修
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_info_dialog_weixiu, null);
        TextView tv_roomNo = (TextView) view.findViewById(R.id.tv_roomNo);
        Button btn_room_close = (Button) view.findViewById(R.id.btn_room_close);
        Button btn_room_queren = (Button) view.findViewById(R.id.btn_room_queren);

        tv_roomNo.setText(roomNo);

        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_height_zhijing)
                .widthDimenRes(R.dimen.dialog_width_zhijing)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .addViewOnclick(R.id.btn_room_queren, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setWeixiu(roomNo);
                    }
                }).build();
        dialog.show();
    }

    /**
     * Confirmation dialog for setting the room dirty; confirm calls setRoomZang.
     */
    private void zhiZang(final String roomNo) {
        //置脏
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_info_dialog_zhizang, null);
        TextView tv_roomNo = (TextView) view.findViewById(R.id.tv_roomNo);
        Button btn_room_close = (Button) view.findViewById(R.id.btn_room_close);
        Button btn_room_queren = (Button) view.findViewById(R.id.btn_room_queren);

        tv_roomNo.setText(roomNo);

        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_height_zhijing)
                .widthDimenRes(R.dimen.dialog_width_zhijing)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .addViewOnclick(R.id.btn_room_queren, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRoomZang(roomNo);
                    }
                }).build();
        dialog.show();
    }

    /**
     * Opens the tapped room's door using its account and room number by POST; only a toast reports
     * the result, with no reload or progress dialog.
     */
    private void openDoor() {
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/openDoor");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("pk_accnt", itemDataBean.getPk_accnt());
        params.addBodyParameter("roomNo", itemDataBean.getRoomNo());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "开门" + result);
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    Toast.makeText(RealTimeActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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

    //取电/断电
    private void pushOpenStatus(final int dian) {
        // Sends the chosen power state for the tapped room by POST; 0, 1 and 2 come from
        // showInclude.
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/pushOpenStatus");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("openStatus", "" + dian);
        params.addBodyParameter("roomNo", itemDataBean.getRoomNo());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "取电/断电=" + result);
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    // On success only the grid cell at clickPosition is updated, not the whole
                    // list; the power dialog stays open.
                    adapter.pushOpen(dian, clickPosition);
                    Toast.makeText(RealTimeActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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

    //房间预订
    private void roomSubmit(String name, String phone) {
        // Creates a booking from the dialog fields, with the room type taken from the tapped room.
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/roomSubmit");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomType", itemDataBean.getRoomTypeCode());
        params.addBodyParameter("roomNo", tv_room_no_yuding.getText().toString().trim());
        // Price and count go as plain strings of the Java values, so 288 is sent as "288.0" and
        // two rooms as "2".
        params.addBodyParameter("shopPrice", "" + price_yuding);
        params.addBodyParameter("cusname", name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("market", market_yuding);
        params.addBodyParameter("dtB", arrDate);
        params.addBodyParameter("dtE", depDate);
        params.addBodyParameter("num", "" + roomCount_yuding);
        // Agreement codes are empty unless the guest source was "COR".
        params.addBodyParameter("applicant", cnotype);
        params.addBodyParameter("agreeCompnyId", rateCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "房间预订=" + result);
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(RealTimeActivity.this, "预订成功", Toast.LENGTH_SHORT).show();
                    // A booking changes both the grid and the arrival counts, so both are
                    // reloaded.
                    roomSta(0);
                    roomCount();
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                progressInfo.dismiss();
            }
        });
    }

    //房间预订(预订)
    private void showYuDingDialog() {
        // Resets per-dialog state before inflating, so values from an earlier booking dialog are
        // not reused.
        roomCount_yuding = 1;
        price_yuding = 0;
        market_yuding = "FIT";
        View view = LayoutInflater.from(this).inflate(R.layout.layout_yuding_dialog, null);
        // The fields are rebound to the new layout; the shared listener reads them by name, so it
        // must act only while this dialog is current.
        tv_room_no_yuding = (EditText) view.findViewById(R.id.tv_room_no_yuding);
        tv_fangxing_yuding = (TextView) view.findViewById(R.id.tv_fangxing_yuding);
        et_fangjia_yuding = (EditText) view.findViewById(R.id.et_fangjia_yuding);
        ll_arrDate_yuding = (LinearLayout) view.findViewById(R.id.ll_arrDate_yuding);
        tv_arrDate_yuding = (TextView) view.findViewById(R.id.tv_arrDate_yuding);
        ll_depDate_yuding = (LinearLayout) view.findViewById(R.id.ll_depDate_yuding);
        tv_depDate_yuding = (TextView) view.findViewById(R.id.tv_depDate_yuding);
        iv_minus_yuding = (ImageView) view.findViewById(R.id.iv_minus_yuding);
        iv_add_yuding = (ImageView) view.findViewById(R.id.iv_add_yuding);
        tv_count_yuding = (TextView) view.findViewById(R.id.tv_count_yuding);
        et_xingming_yuding = (EditText) view.findViewById(R.id.et_xingming_yuding);
        sp_keyuan_yuding = (NiceSpinner) view.findViewById(R.id.sp_keyuan_yuding);
        sp_keyuan_yuding.setPadding(0, 0, 0, 0);
        sp_keyuan_yuding.setGravity(Gravity.CENTER);

        sp_xieyi_yuding = (NiceSpinner) view.findViewById(R.id.sp_xieyi_yuding);
        sp_xieyi_yuding.setPadding(0, 0, 0, 0);
        sp_xieyi_yuding.setGravity(Gravity.CENTER);

        et_shouji_yuding = (EditText) view.findViewById(R.id.et_shouji_yuding);
        btn_commit_yuding = (Button) view.findViewById(R.id.btn_commit_yuding);
        btn_cancel_yuding = (Button) view.findViewById(R.id.btn_cancel_yuding);

        tv_room_no_yuding.setText(itemDataBean.getRoomNo());
        tv_fangxing_yuding.setText(itemDataBean.getRoomtype());
        tv_count_yuding.setText(roomCount_yuding + "");
        //离店时间默认当期日期加一天
        Date currentDate = new Date();
        // Default stay is now until the same time tomorrow; initDate turns both into "yyyy-MM-dd"
        // strings.
        Calendar calender = new GregorianCalendar();
        calender.setTime(currentDate);
        calender.add(Calendar.DATE, 1);
        Date depDate = calender.getTime();
        // initDate writes to tv_arrDate_yuding and tv_depDate_yuding, so it must run after both
        // are bound above.
        initDate(currentDate, depDate);
        List<String> guestTypeList = Arrays.asList(getResources().getStringArray(R.array.keyuan));
        sp_keyuan_yuding.attachDataSource(guestTypeList);
        // Agreement names come from negotiateList; if that request has not returned yet the list
        // is empty.
        sp_xieyi_yuding.attachDataSource(list_xieyi);
        // Keeps price_yuding in step with the text: empty means 0, and unparsable text shows a
        // toast while the previous price stays.
        et_fangjia_yuding.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (TextUtils.isEmpty(s.toString())) {
                        price_yuding = 0;
                    } else {
                        price_yuding = Double.parseDouble(s.toString());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    MyTools.showToast(RealTimeActivity.this, "金额输入有误");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Date rows, count buttons and both action buttons are passed to addViewOnclick with the
        // shared listener.
        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_height_yuding)
                .widthDimenRes(R.dimen.dialog_width_yuding)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.ll_arrDate_yuding, listener)
                .addViewOnclick(R.id.ll_depDate_yuding, listener)
                .addViewOnclick(R.id.iv_minus_yuding, listener)
                .addViewOnclick(R.id.iv_add_yuding, listener)
                .addViewOnclick(R.id.btn_commit_yuding, listener)
                .addViewOnclick(R.id.btn_cancel_yuding, listener)
                .build();
        dialog.show();
    }

    /**
     * Stores the booking range as "yyyy-MM-dd" strings in the fields and shows them; called with
     * defaults on open and with the calendar's choice afterwards.
     */
    private void initDate(Date arrDate, Date depDate) {
        Calendar anCalendar = new GregorianCalendar();
        Calendar leaCalendar = new GregorianCalendar();
        anCalendar.setTime(arrDate);
        leaCalendar.setTime(depDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Qualified with RealTimeActivity.this because the parameters shadow the fields of the
        // same name.
        RealTimeActivity.this.arrDate = sdf.format(arrDate);
        RealTimeActivity.this.depDate = sdf.format(depDate);
        tv_arrDate_yuding.setText(RealTimeActivity.this.arrDate);
        tv_depDate_yuding.setText(RealTimeActivity.this.depDate);
    }

    //办理入住
    private void roomOrderAndCheckin(String name1, String zjNo, String phone1) {
        // Books and checks in the tapped room in one POST, from the check-in dialog fields.
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/roomOrderAndCheckin");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomType", itemDataBean.getRoomTypeCode());
        params.addBodyParameter("roomNo", itemDataBean.getRoomNo());
        params.addBodyParameter("shopPrice", "" + price_ruzhu);
        params.addBodyParameter("priceTotal", "" + priceAll_ruzhu);
        params.addBodyParameter("applicant", cnotype);
        params.addBodyParameter("agreeCompnyId", rateCode);
        // A payment of 0, as when the field is empty, is sent as an empty payMoney rather than
        // "0.0".
        if (priceEdit_ruzhu == 0) {
            params.addBodyParameter("payMoney", "");
        } else {
            params.addBodyParameter("payMoney", "" + priceEdit_ruzhu);
        }
        params.addBodyParameter("cusname", name1);
        params.addBodyParameter("zjType", zjType);
        params.addBodyParameter("zjNo", zjNo);
        params.addBodyParameter("phone", phone1);
        // The departure date is read back from the label filled by changeDepdate.
        params.addBodyParameter("dtE", tv_depDate_ruzhu.getText().toString());
        params.addBodyParameter("market", market);
        params.addBodyParameter("cashType", cashType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "房间入住=" + result);
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(RealTimeActivity.this, "办理入住成功", Toast.LENGTH_SHORT).show();
                    roomSta(0);
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the other requests, a network error here shows a connection-failure
                // toast.
                MyTools.showToast(RealTimeActivity.this, "连接失败，请检查网络设置。");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressInfo.dismiss();
            }
        });
    }

    //房间入住(入住)
    private void showRuZhuDialog() {
        // Resets counters, prices and codes so a reopened check-in dialog starts at one night with
        // default codes.
        dayCount_ruzhu = 1;
        price_ruzhu = 0;
        priceAll_ruzhu = 0;
        priceEdit_ruzhu = 0;
        zjType = "01";
        market = "FIT";
        cashType = "9900";
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ruzhu_dialog, null);
        tv_room_no_ruzhu = (TextView) view.findViewById(R.id.tv_room_no_ruzhu);
        tv_fangxing_ruzhu = (TextView) view.findViewById(R.id.tv_fangxing_ruzhu);
        et_fangjia_ruzhu = (EditText) view.findViewById(R.id.et_fangjia_ruzhu);
        iv_minus_ruzhu = (ImageView) view.findViewById(R.id.iv_minus_ruzhu);
        iv_add_ruzhu = (ImageView) view.findViewById(R.id.iv_add_ruzhu);
        tv_count_ruzhu = (TextView) view.findViewById(R.id.tv_count_ruzhu);
        tv_depDate_ruzhu = (TextView) view.findViewById(R.id.tv_depDate_ruzhu);
        et_xingming_ruzhu = (EditText) view.findViewById(R.id.et_xingming_ruzhu);
        sp_keyuan_ruzhu = (NiceSpinner) view.findViewById(R.id.sp_keyuan_ruzhu);
        sp_keyuan_ruzhu.setPadding(0, 0, 0, 0);
        sp_keyuan_ruzhu.setGravity(Gravity.CENTER);
        sp_zhengjian_ruzhu = (NiceSpinner) view.findViewById(R.id.sp_zhengjian_ruzhu);
        sp_zhengjian_ruzhu.setPadding(0, 0, 0, 0);
        sp_zhengjian_ruzhu.setGravity(Gravity.CENTER);

        sp_xieyi_ruzhu = (NiceSpinner) view.findViewById(R.id.sp_xieyi_ruzhu);
        sp_xieyi_ruzhu.setPadding(0, 0, 0, 0);
        sp_xieyi_ruzhu.setGravity(Gravity.CENTER);
        et_zhenghao_ruzhu = (EditText) view.findViewById(R.id.et_zhenghao_ruzhu);
        et_shouji_ruzhu = (EditText) view.findViewById(R.id.et_shouji_ruzhu);
        sp_fukuan_ruzhu = (NiceSpinner) view.findViewById(R.id.sp_fukuan_ruzhu);
        sp_fukuan_ruzhu.setPadding(0, 0, 0, 0);
        sp_fukuan_ruzhu.setGravity(Gravity.CENTER);
        et_jine_ruzhu = (EditText) view.findViewById(R.id.et_jine_ruzhu);
        tv_room_no_ruzhu.setText(itemDataBean.getRoomNo());
        tv_fangxing_ruzhu.setText(itemDataBean.getRoomtype());
        tv_count_ruzhu.setText(dayCount_ruzhu + "");
        // The base time must be set before changeDepdate, which reads it, is first called.
        currentDate_ruzhu = new Date();
        tv_depDate_ruzhu.setText(changeDepdate());

        List<String> guestTypeList = Arrays.asList(getResources().getStringArray(R.array.keyuan));
        sp_keyuan_ruzhu.attachDataSource(guestTypeList);
        List<String> zhengjianList = Arrays.asList(getResources().getStringArray(R.array.zhengjian));
        sp_zhengjian_ruzhu.attachDataSource(zhengjianList);
        List<String> fukuanList = Arrays.asList(getResources().getStringArray(R.array.fukuan));
        sp_fukuan_ruzhu.attachDataSource(fukuanList);
        sp_xieyi_ruzhu.attachDataSource(list_xieyi);
        // Each edit of the rate recomputes the total, e.g. "300" with 2 nights gives 600; an empty
        // field gives 0.
        et_fangjia_ruzhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    if (TextUtils.isEmpty(s.toString())) {
                        price_ruzhu = 0;
                        priceAll_ruzhu = price_ruzhu * dayCount_ruzhu;
                    } else {
                        price_ruzhu = Double.parseDouble(s.toString());
                        priceAll_ruzhu = price_ruzhu * dayCount_ruzhu;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    MyTools.showToast(RealTimeActivity.this, "金额输入有误");
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Payment amount tracked separately from the total; empty text means 0, which is sent as
        // an empty payMoney.
        et_jine_ruzhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (TextUtils.isEmpty(s)) {
                        priceEdit_ruzhu = 0;
                    } else {
                        priceEdit_ruzhu = Double.parseDouble(s.toString());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    MyTools.showToast(RealTimeActivity.this, "金额输入有误");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Commit, cancel and both night buttons are passed to addViewOnclick with the shared
        // listener.
        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_height_ruzhu)
                .widthDimenRes(R.dimen.dialog_width_ruzhu)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_commit_ruzhu, listener)
                .addViewOnclick(R.id.iv_minus_ruzhu, listener)
                .addViewOnclick(R.id.iv_add_ruzhu, listener)
                .addViewOnclick(R.id.btn_cancel_ruzhu, listener)
                .build();
        dialog.show();
    }

    /**
     * Departure date is currentDate_ruzhu plus dayCount_ruzhu days, so three nights gives the date
     * three days after the dialog opened.
     */
    private String changeDepdate() {
        Calendar calender = new GregorianCalendar();
        calender.setTime(currentDate_ruzhu);
        calender.add(Calendar.DATE, dayCount_ruzhu);
        Date depDate = calender.getTime();
        return format.format(depDate);
    }

    /**
     * Sets the total from rate and nights and writes it into the payment field, which also
     * triggers that field's TextWatcher.
     */
    private void changePrice() {
        priceAll_ruzhu = price_ruzhu * dayCount_ruzhu;
        et_jine_ruzhu.setText("" + priceAll_ruzhu);
    }


    //置为维修
    private void setWeixiu(String roomNo) {
        // Puts the room under repair; success closes the dialog and reloads rooms, and "400" shows
        // the server's message.
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/setRepair");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(RealTimeActivity.this, "置维修房成功", Toast.LENGTH_SHORT).show();
                    roomSta(0);
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                progressInfo.dismiss();
            }
        });
    }

    //解除维修
    private void setJWeixiu(String roomNo) {
        // Ends repair on the room, with the same success and error handling as setWeixiu.
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/cancelRepair");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(RealTimeActivity.this, "解除维修成功", Toast.LENGTH_SHORT).show();
                    roomSta(0);
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                progressInfo.dismiss();
            }
        });
    }

    //置脏房
    private void setRoomZang(String roomNo) {
        // Sets the room dirty by POST; success closes the dialog and reloads rooms.
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/setDirty");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "置zang房=" + result);
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(RealTimeActivity.this, "置脏成功", Toast.LENGTH_SHORT).show();
                    roomSta(0);
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                progressInfo.dismiss();
            }
        });
    }

    //执干净房
    private void setRoomClean(String roomNo) {
        // Sets the room clean; this call uses the hotelPMS path rather than hotelOperate, and
        // success closes the dialog and reloads rooms.
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelPMS/setRoomClean");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(RealTimeActivity.this, "置净成功", Toast.LENGTH_SHORT).show();
                    roomSta(0);
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                progressInfo.dismiss();
            }
        });
    }

    //执净弹窗
    private void showCustomDialogVD(final String roomNo) {
        // Confirmation dialog for setting a room clean; confirm calls setRoomClean with the room
        // number captured here.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_info_dialog_vd, null);
        TextView tv_roomNo = (TextView) view.findViewById(R.id.tv_roomNo);
        Button btn_room_close = (Button) view.findViewById(R.id.btn_room_close);
        Button btn_room_queren = (Button) view.findViewById(R.id.btn_room_queren);

        tv_roomNo.setText(roomNo);
        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_height_zhijing)
                .widthDimenRes(R.dimen.dialog_width_zhijing)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .addViewOnclick(R.id.btn_room_queren, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRoomClean(roomNo);
                    }
                })
                .build();
        dialog.show();
    }

    //入账弹窗
    private void ruzhangDialog(final RoomDetail roomDetail, final String roomNo) {
        // Charge dialog filled from the fetched account; the spinner chooses a charge or payment
        // type and the amount is checked before ruzhang is called.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_ruzhang_dialog, null);
        TextView tv_room_no = (TextView) view.findViewById(R.id.tv_room_no);
        TextView tv_room_type = (TextView) view.findViewById(R.id.tv_room_type);
        TextView tv_room_price = (TextView) view.findViewById(R.id.tv_room_price);
        TextView tv_room_yuan = (TextView) view.findViewById(R.id.tv_room_yuan);
        TextView tv_room_phone = (TextView) view.findViewById(R.id.tv_room_phone);
        TextView tv_room_sfz = (TextView) view.findViewById(R.id.tv_room_sfz);
        TextView tv_room_come = (TextView) view.findViewById(R.id.tv_room_come);
        TextView tv_room_leave = (TextView) view.findViewById(R.id.tv_room_leave);
        sp_idType_ru = (NiceSpinner) view.findViewById(R.id.sp_idType_ru);
        sp_idType_ru.setPadding(0, 0, 0, 0);
        sp_idType_ru.setGravity(Gravity.CENTER);
        TextView tv_room_xiaofei = (TextView) view.findViewById(R.id.tv_room_xiaofei);
        TextView tv_room_fukuan = (TextView) view.findViewById(R.id.tv_room_fukuan);
        // Label order here defines the spinner's choices; each label is matched by text on submit,
        // not by index.
        List<String> lianhuanList = new ArrayList<>();
        lianhuanList.add("手工房费");
        lianhuanList.add("其他消费");
        lianhuanList.add("现金");
        lianhuanList.add("银行卡");
        lianhuanList.add("微信");
        lianhuanList.add("支付宝");
        sp_idType_ru.attachDataSource(lianhuanList);
        tv_room_jine = (EditText) view.findViewById(R.id.tv_room_jine);
        Button btn_room_close = (Button) view.findViewById(R.id.btn_room_close);
        Button btn_room_ruzhang = (Button) view.findViewById(R.id.btn_room_ruzhang);
        // Kept final so the confirm listener can read the account number.
        final RoomDetail.DataBean data = roomDetail.getData();
        tv_room_no.setText(data.getPk_roomno());
        tv_room_type.setText(data.getRmtpname());
        tv_room_phone.setText(data.getMobile());
        tv_room_sfz.setText(data.getIdent());
        tv_room_come.setText(data.getArrdate());
        tv_room_leave.setText(data.getDepdate());
        tv_room_yuan.setText(data.getMarkets_ch());
        tv_room_price.setText("¥" + data.getActualRate());
        tv_room_xiaofei.setText("¥" + data.getCharge());
        tv_room_fukuan.setText("¥" + data.getCredit());

        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dilog_height_ruzhang)
                .widthDimenRes(R.dimen.dilog_width_ruzhang)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .addViewOnclick(R.id.btn_room_ruzhang, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 1010	手工房费
                         * 5700   其他消费
                         * 9900	现金
                         * 9901	银行卡
                         * 9907	微信
                         * 9908	支付宝
                         */
                        int type = RealTimeActivity.this.sp_idType_ru.getText().toString().equals("手工房费") ? 1010 : sp_idType_ru.getText().toString().equals("其他消费") ? 5700 : 0;
                        // "手工房费" gives 1010 and "其他消费" gives 5700; the four payment labels then
                        // override to 9900, 9901, 9907 or 9908.
                        if (sp_idType_ru.getText().toString().equals("现金")) {
                            type = 9900;
                        }
                        if (sp_idType_ru.getText().toString().equals("银行卡")) {
                            type = 9901;
                        }
                        if (sp_idType_ru.getText().toString().equals("微信")) {
                            type = 9907;
                        }
                        if (sp_idType_ru.getText().toString().equals("支付宝")) {
                            type = 9908;
                        }
                        // Amount is kept as typed text; an empty field stops with a toast and no
                        // request.
                        jiage = tv_room_jine.getText().toString();
                        if (TextUtils.isEmpty(jiage)) {
                            MyTools.showToast(RealTimeActivity.this, "请输入入账金额");
                            return;
                        }
                        // Non-numeric text stops with a toast instead of throwing.
                        double amount;
                        try {
                            amount = Double.parseDouble(jiage);
                        } catch (NumberFormatException e) {
                            MyTools.showToast(RealTimeActivity.this, "入账金额有误");
                            return;
                        }
                        // Zero and any magnitude above 10000 are rejected, so -500 and 10000 pass
                        // while 10000.01 fails.
                        boolean overLimit = Math.abs(amount) > 10000;
                        if (amount == 0 || overLimit) {
                            MyTools.showToast(RealTimeActivity.this, "入账金额有误");
                            return;
                        }
                        // The typed text, not the parsed number, is sent as cash, together with
                        // the account, the type code and the room number.
                        ruzhang(data.getPk_accnt(), jiage, type, roomNo);
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Last amount text from the charge dialog, written when the charge button is pressed.
     */
    private String jiage = "";

    //入账
    private void ruzhang(final String pk_accnt, String jiage, int type, final String roomNo) {
        // Posts a charge or payment to the room's account; success closes the dialog, reloads
        // rooms and shows the server's data text.
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/addAccount");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("pk_accnt", pk_accnt);
        params.addBodyParameter("roomNo", roomNo);
        params.addBodyParameter("cash", jiage);
        // Type is sent as its decimal string, e.g. "9907".
        params.addBodyParameter("type", "" + type);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    roomSta(0);
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                progressInfo.dismiss();
            }
        });
    }


    //退房
    private void checkHttp(String pk_accnt) {
        // Checks out the account by POST; success closes the dialog and reloads rooms, and "400"
        // shows the server's message.
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams("http://pms.example:8080/hotelApp/hotelOperate/checkOut");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("pk_accnt", pk_accnt);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(RealTimeActivity.this, "退房成功", Toast.LENGTH_SHORT).show();
                    roomSta(0);
                } else if ("400".equals(status)) {
                    Toast.makeText(RealTimeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(RealTimeActivity.this);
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
                progressInfo.dismiss();
            }
        });
    }

    //退房弹窗
    private void checkOut(RoomDetail roomDetail, final String roomNo, String interType) {
        // Check-out dialog showing the account; the check-out button acts only when the remaining
        // balance is exactly 0.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_room_checkout_dialog, null);
        TextView tv_room_no = (TextView) view.findViewById(R.id.tv_room_no);
        TextView tv_room_type = (TextView) view.findViewById(R.id.tv_room_type);
        TextView tv_room_price = (TextView) view.findViewById(R.id.tv_room_price);
        TextView tv_room_yuan = (TextView) view.findViewById(R.id.tv_room_yuan);
        TextView tv_room_phone = (TextView) view.findViewById(R.id.tv_room_phone);
        TextView tv_room_sfz = (TextView) view.findViewById(R.id.tv_room_sfz);
        TextView tv_room_come = (TextView) view.findViewById(R.id.tv_room_come);
        TextView tv_room_leave = (TextView) view.findViewById(R.id.tv_room_leave);
        TextView tv_room_xiaofei = (TextView) view.findViewById(R.id.tv_room_xiaofei);
        TextView tv_room_fukuan = (TextView) view.findViewById(R.id.tv_room_fukuan);
        TextView tv_room_yue = (TextView) view.findViewById(R.id.tv_room_yue);
        TextView keyituifang = (TextView) view.findViewById(R.id.keyituifang);
        Button btn_room_close = (Button) view.findViewById(R.id.btn_room_close);
        btn_room_check_out = (Button) view.findViewById(R.id.btn_room_check_out);

        final RoomDetail.DataBean data = roomDetail.getData();
        tv_room_no.setText(data.getPk_roomno());
        tv_room_type.setText(data.getRmtpname());
        tv_room_phone.setText(data.getMobile());
        tv_room_sfz.setText(data.getIdent());
        tv_room_come.setText(data.getArrdate());
        tv_room_leave.setText(data.getDepdate());
        tv_room_yuan.setText(data.getMarkets_ch());
        tv_room_price.setText("¥" + data.getActualRate());
        tv_room_xiaofei.setText("¥" + data.getCharge());
        tv_room_fukuan.setText("¥" + data.getCredit());
        tv_room_yue.setText("¥" + data.getLeftMoney());
        // The balance string is parsed here; a non-numeric value throws before the dialog is
        // built.
        yue = Double.parseDouble(data.getLeftMoney());

        // A non-zero balance shows a warning and greys the button.
        if (yue == 0) {
            keyituifang.setText("(可以退房)");
        } else {
            keyituifang.setText("(余额不为0不可退房)");
            btn_room_check_out.setBackground(getResources().getDrawable(R.drawable.shape_gray_3dp));

        }

        dialog = new CustomDialog.Builder(this)
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_height_tuifang)
                .widthDimenRes(R.dimen.dialog_width_tuifang)
                .cancelTouchout(false)
                .view(view)
                .addViewOnclick(R.id.btn_room_close, listener)
                .addViewOnclick(R.id.btn_room_check_out, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With zero balance, an account with no charges asks for confirmation
                        // first; with charges, check-out goes ahead at once.
                        if (yue == 0) {
                            if (Double.parseDouble(data.getCharge()) == 0) {
                                new AlertDialog.Builder(RealTimeActivity.this)
                                        .setTitle("提示")
                                        .setMessage("尚未产生消费，是否退房？")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface di, int which) {
                                                // Qualified with RealTimeActivity.this because di is
                                                // the alert, and the room dialog must also close
                                                // before the request.
                                                RealTimeActivity.this.dialog.dismiss();
                                                checkHttp(data.getPk_accnt());
                                            }
                                        })
                                        .create()
                                        .show();
                            } else {
                                dialog.dismiss();
                                checkHttp(data.getPk_accnt());
                            }

                        }
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Looks up the layout views used across the class and creates progressInfo, which the action
     * requests show and dismiss.
     */
    private void initView() {
        tv_todayNum = (TextView) findViewById(R.id.tv_todayNum);
        progressInfo = new ProgressDialog(this);
        rv_fangzi = (RecyclerView) findViewById(R.id.rv_fangzi);
        shuaxin = (ImageView) findViewById(R.id.shuaxin);
        rv_floors = (RecyclerView) findViewById(R.id.rv_floors);
        tv_yuanqifnagtai = (TextView) findViewById(R.id.tv_yuanqifnagtai);
        tv_allNum = (TextView) findViewById(R.id.tv_allNum);
        tv_onlineNum = (TextView) findViewById(R.id.tv_onlineNum);
        tv_soonNum = (TextView) findViewById(R.id.tv_soonNum);
        tv_percentNum = (TextView) findViewById(R.id.tv_percentNum);
        tv_todayleavr = (TextView) findViewById(R.id.tv_todayleavr);

        ganjing = (TextView) findViewById(R.id.ganjing);
        zang = (TextView) findViewById(R.id.zang);
        zhujing = (TextView) findViewById(R.id.zhujing);
        zhuzang = (TextView) findViewById(R.id.zhuzang);
        ziyongfang = (TextView) findViewById(R.id.ziyongfang);
        weixiu = (TextView) findViewById(R.id.weixiu);
        zhongdian = (TextView) findViewById(R.id.zhongdian);
        // The chip for the "COM" filter is the view with id mianfei, stored as daxiu with rl_daxiu
        // as its background.
        daxiu = (TextView) findViewById(R.id.mianfei);

        rl_ganjing = (RelativeLayout) findViewById(R.id.rl_ganjing);
        rl_zangfang = (RelativeLayout) findViewById(R.id.rl_zangfang);
        rl_zhujing = (RelativeLayout) findViewById(R.id.rl_zhujing);
        rl_zhuzang = (RelativeLayout) findViewById(R.id.rl_zhuzang);
        rl_ziyong = (RelativeLayout) findViewById(R.id.rl_ziyong);
        rl_weixiu = (RelativeLayout) findViewById(R.id.rl_weixiu);
        rl_zhongdian = (RelativeLayout) findViewById(R.id.rl_zhongdian);
        rl_daxiu = (RelativeLayout) findViewById(R.id.rl_daxiu);
    }


    /**
     * 监听，返回销毁当前页
     *
     * @param v
     */

    public void Rback(View v) {
        // Finishes the activity.
        finish();
    }


    /**
     * Filter chips set staStr and reload rooms; header views open other screens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pressing clean once selects "VR" and clears the other flags; pressing it again
            // clears staStr, so the grid shows every status.
            case R.id.ganjing://干净
                if (gj) {
                    gj = false;
                    staStr = "";
                } else {
                    gj = true;
                    staStr = "VR";
                }
                z = false;
                zj = false;
                zz = false;
                zy = false;
                wx = false;
                zd = false;
                dx = false;
                changeColor();
                roomSta(0);
                break;
            case R.id.zang://脏
                gj = false;
                if (z) {
                    z = false;
                    staStr = "";
                } else {
                    z = true;
                    staStr = "VD";
                }
                zj = false;
                zz = false;
                zy = false;
                wx = false;
                zd = false;
                dx = false;
                changeColor();
                roomSta(0);
                break;
            case R.id.zhujing://住客净
                gj = false;
                z = false;
                if (zj) {
                    zj = false;
                    staStr = "";
                } else {
                    zj = true;
                    staStr = "OR";
                }
                zz = false;
                zy = false;
                wx = false;
                zd = false;
                dx = false;
                changeColor();
                roomSta(0);
                break;
            case R.id.zhuzang://住客脏
                gj = false;
                z = false;
                zj = false;
                if (zz) {
                    zz = false;
                    staStr = "";
                } else {
                    zz = true;
                    staStr = "OD";
                }
                zy = false;
                wx = false;
                zd = false;
                dx = false;
                changeColor();
                roomSta(0);
                break;
            case R.id.ziyongfang://自用房
                gj = false;
                z = false;
                zj = false;
                zz = false;
                if (zy) {
                    zy = false;
                    staStr = "";
                } else {
                    zy = true;
                    staStr = "HU";
                }
                wx = false;
                zd = false;
                dx = false;
                changeColor();
                roomSta(0);
                break;
            case R.id.weixiu://维修房
                gj = false;
                z = false;
                zj = false;
                zz = false;
                zy = false;
                zd = false;
                if (wx) {
                    wx = false;
                    staStr = "";
                } else {
                    wx = true;
                    staStr = "VO";
                }
                dx = false;
                changeColor();
                roomSta(0);
                break;
            case R.id.zhongdian://钟点房
                gj = false;
                z = false;
                zj = false;
                zz = false;
                zy = false;
                wx = false;
                if (zd) {
                    zd = false;
                    staStr = "";
                } else {
                    zd = true;
                    staStr = "HOUR";
                }
                dx = false;
                changeColor();
                roomSta(0);
                break;
            // Reloads both the grid and the counts, keeping the current filters.
            case R.id.shuaxin://刷新
                roomSta(0);
                roomCount();
                break;
            case R.id.tv_yuanqifnagtai://原旗房态
                // Repeat taps within 3000 ms are ignored before a web page is opened.
                if (MyTools.isFastClick(3000)) {
                    return;
                }
                // The web page URL carries storeId and token as query parameters.
                String url = "http://pms.example:8080/hotelApp/hotelPMS/roomForwardPage?storeId=" + person.getStoreCode() + "&token=" + person.getToken();
                Intent intent1 = new Intent(this, WebActivity2.class);
                intent1.putExtra("url", url);
                startActivity(intent1);
                break;
            case R.id.tv_todayNum://今日预计
                startActivity(new Intent(RealTimeActivity.this, HousingCalculateActivity.class));
                break;
            case R.id.tv_soonNum://将至
                startActivity(new Intent(this, TodayComeActivity.class));
                break;
            // Free-room toggle sends "COM"; the flag dx also drives rl_daxiu in changeColor.
            case R.id.mianfei://免费房
                gj = false;
                z = false;
                zj = false;
                zz = false;
                zy = false;
                wx = false;
                zd = false;
                if (dx) {
                    dx = false;
                    staStr = "";
                } else {
                    dx = true;
                    staStr = "COM";
                }
                changeColor();
                roomSta(0);
                break;
        }
    }

    /**
     * Paints each chip background red when its flag is set and white otherwise, so after any
     * onClick at most one chip is red.
     */
    private void changeColor() {
        if (gj) {
            rl_ganjing.setBackgroundResource(R.color.red);
        } else {
            rl_ganjing.setBackgroundResource(R.color.white);
        }
        if (z) {
            rl_zangfang.setBackgroundResource(R.color.red);
        } else {
            rl_zangfang.setBackgroundResource(R.color.white);
        }
        if (zj) {
            rl_zhujing.setBackgroundResource(R.color.red);
        } else {
            rl_zhujing.setBackgroundResource(R.color.white);
        }
        if (zz) {
            rl_zhuzang.setBackgroundResource(R.color.red);
        } else {
            rl_zhuzang.setBackgroundResource(R.color.white);
        }
        if (zy) {
            rl_ziyong.setBackgroundResource(R.color.red);
        } else {
            rl_ziyong.setBackgroundResource(R.color.white);
        }
        if (wx) {
            rl_weixiu.setBackgroundResource(R.color.red);
        } else {
            rl_weixiu.setBackgroundResource(R.color.white);
        }
        if (zd) {
            rl_zhongdian.setBackgroundResource(R.color.red);
        } else {
            rl_zhongdian.setBackgroundResource(R.color.white);
        }
        if (dx) {
            rl_daxiu.setBackgroundResource(R.color.red);
        } else {
            rl_daxiu.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Receives the booking range from the calendar; results other than RESULT_OK and intents
     * without data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1301 && data != null) {
            List<SimpleMonthAdapter.CalendarDay> dateList = (List<SimpleMonthAdapter.CalendarDay>) data.getSerializableExtra("dateList");
            // Needs at least two days; the first becomes arrival and the last departure, and a
            // single-day pick changes nothing.
            if (dateList.size() >= 2) {
                Date arrDate = dateList.get(0).getDate();
                Date depDate = dateList.get(dateList.size() - 1).getDate();
                initDate(arrDate, depDate);
            }
        }
    }

    @Override
    public void onResume() {
        // Analytics page start and session resume are recorded before the base class resumes.
        MobclickAgent.onPageStart("查看实时房态");
        MobclickAgent.onResume(this);
        super.onResume();
    }


    @Override
    public void onPause() {
        // Ends the analytics page record opened in onResume.
        MobclickAgent.onPageEnd("查看实时房态");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }
}
