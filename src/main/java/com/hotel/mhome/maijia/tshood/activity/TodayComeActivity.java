/*
 * Lists today's expected arrivals and lets staff either check one in or cancel it. On start it
 * loads the stored Person, whose token and store code go into every request. It then fires two
 * asynchronous requests: one fills the agreement-unit lists and one fills the arrivals adapter and
 * the total line. Tapping an arrival copies its fields into activity fields and opens a form
 * dialog. A single click listener handles the night count, close, cancel and commit; commit maps
 * the spinner labels back to request codes before posting the check-in. A successful check-in or
 * cancellation reloads the arrivals list, and status "100" from any handled response calls
 * MyTools.exitLogin.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.TodayComeAdapter;
import com.hotel.mhome.maijia.tshood.bean.Negotiate;
import com.hotel.mhome.maijia.tshood.bean.TodayComeBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.view.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 今日预抵
 */
public class TodayComeActivity extends BaseActivity {

    private RecyclerView cv_today_come;
    private Person person;
    private TodayComeAdapter mAdapter;
    private TodayComeBean todayComeBean;
    /**
     * The arrival last tapped; roomCheckin reads its account and customer ids, so it must be set
     * before the commit button can run.
     */
    private TodayComeBean.DataBean beanData;
    private CustomDialog dialog;

    private EditText et_room_no_ruzhu;
    private String roomNo = "";

    public int clickPosition;
    private String pk_accnt;
    private TextView tv_fangxing_ruzhu;
    private String roomType = "";
    private String TypeName = "";
    private EditText et_fangjia_ruzhu;
    private ImageView iv_minus_ruzhu;
    private ImageView iv_add_ruzhu;
    private TextView tv_count_ruzhu;
    /**
     * Nights to stay; the minus button never takes it below 1, and changeDepdate adds it to
     * currentDate_ruzhu to get the departure date.
     */
    private int dayCount_ruzhu = 1;
    private TextView tv_depDate_ruzhu;
    private String depDate = "";
    /**
     * Room rate shown in and read back from the rate field; commit rejects a value of exactly 0.
     */
    private double price_ruzhu = 0;
    /**
     * Amount typed into the payment field, kept current by its TextWatcher; 0 means no amount and
     * is sent as an empty payMoney.
     */
    private double priceEdit_ruzhu = 0;
    /**
     * Base date for departure recalculation, taken as the moment the dialog opens, not the booked
     * arrival date.
     */
    private Date currentDate_ruzhu;
    private SimpleDateFormat format;
    private EditText et_xingming_ruzhu;
    private NiceSpinner sp_keyuan_ruzhu;
    private ProgressDialog progressInfo;
    private List<String> list_keyuan;
    private NiceSpinner sp_zhengjian_ruzhu;
    private List<String> list_zhengjian;
    private NiceSpinner sp_xieyi_ruzhu;

    private EditText et_zhenghao_ruzhu;
    private EditText et_shouji_ruzhu;
    private NiceSpinner sp_fukuan_ruzhu;
    private EditText et_jine_ruzhu;
    private List<String> list_fukuan;
    private Dao dao;
    private String cusname="";
    private String ident="";
    private String phone="";
    /**
     * Request codes that start with defaults and are overwritten from the tapped bean and again
     * from the spinner labels on commit.
     */
    private String zjType="01";
    private String market="FIT";
    private String cashType="9900";
    private String cnotype="";
    private String rateCode="";

    @Override
    public void initWidget() {

        // If the DAO or Person lookup throws, the exception is only printed and person keeps its
        // previous value.
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_today_come);

        // The formatter and the three label lists must exist before any dialog opens, because
        // showRuZhuDialog binds these lists to spinners.
        format = new SimpleDateFormat("yyyy-MM-dd");
        list_keyuan = Arrays.asList(getResources().getStringArray(R.array.keyuan));
        list_zhengjian = Arrays.asList(getResources().getStringArray(R.array.zhengjian));
        list_fukuan = Arrays.asList(getResources().getStringArray(R.array.fukuan));

        progressInfo = new ProgressDialog(this);

        cv_today_come = (RecyclerView) findViewById(R.id.cv_today_come);
        total = (TextView) findViewById(R.id.tv_total);

        cv_today_come.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mAdapter = new TodayComeAdapter(this);
        cv_today_come.setAdapter(mAdapter);

        // The agreement list and the arrivals list load independently, so a dialog opened before
        // negotiateList returns shows an empty agreement spinner.
        negotiateList();
        toDayCome();

        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemClickLitener(new TodayComeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String remark) {

                View inflate = LayoutInflater.from(TodayComeActivity.this).inflate(R.layout.dialog_room_message, null);

                TextView tv_dialog = (TextView) inflate.findViewById(R.id.tv_dialog);
                ImageView iv_ok = (ImageView) inflate.findViewById(R.id.iv_ok);

                tv_dialog.setText(remark);

                final AlertDialog dialog = new AlertDialog.Builder(TodayComeActivity.this)
                        .setView(inflate)
                        .create();
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_anim);

                iv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

            @Override
            public void onItemClickToday(View view, int position, TodayComeBean.DataBean bean) {

                // Stored before opening the dialog because roomCheckin later reads the booking ids
                // from beanData rather than from the form.
                beanData=bean;

                showRuZhuDialog(bean);

            }
        });

    }

    /**
     * Copies the booking into the shared fields, builds the check-in form from them, preselects
     * each spinner from its code, and shows it as the activity's single active dialog.
     */
    private void showRuZhuDialog(TodayComeBean.DataBean bean) {

        roomNo = bean.getRoomNo();
        pk_accnt = bean.getPk_accnt();
        roomType = bean.getRoomType();
        TypeName = bean.getTypeName();
        // getActualRate must hold a numeric string here; parseDouble throws on null or non-numeric
        // text before any view is built.
        price_ruzhu= Double.parseDouble(bean.getActualRate());
        dayCount_ruzhu = bean.getDay();
        depDate = bean.getDepDate();
        cusname=bean.getCusname();
        market=bean.getMarkets();
        zjType=bean.getIdcls();
        // The payment type and typed amount are reset on every open so values from an earlier
        // dialog are not carried over.
        cashType="9900";
        priceEdit_ruzhu = 0;
        cnotype=bean.getApplicant();
        rateCode=bean.getAgreeCompnyId();
        ident=bean.getIdent();
        phone=bean.getPhone();

        View view = LayoutInflater.from(this).inflate(R.layout.layout_yuding2ruzhu_dialog, null);
        et_room_no_ruzhu = (EditText) view.findViewById(R.id.et_room_no_ruzhu);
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

        //居住人信息
        et_room_no_ruzhu.setText(roomNo);
        tv_fangxing_ruzhu.setText(TypeName);
        et_fangjia_ruzhu.setText(price_ruzhu + "");
        tv_count_ruzhu.setText(dayCount_ruzhu + "");
        currentDate_ruzhu = new Date();
        tv_depDate_ruzhu.setText(depDate);

        et_xingming_ruzhu.setText(cusname);
        sp_keyuan_ruzhu.attachDataSource(list_keyuan);
        sp_zhengjian_ruzhu.attachDataSource(list_zhengjian);
        sp_fukuan_ruzhu.attachDataSource(list_fukuan);

        sp_xieyi_ruzhu.attachDataSource(list_xieyi);

        // Maps the booking's market code to the matching label's position; an unknown code leaves
        // index 0, and a label missing from the array makes indexOf return -1.
        int index_keyuan = 0;
        if (TextUtils.equals(market, "FIT")) {
            index_keyuan = list_keyuan.indexOf("散客");

        } else if (TextUtils.equals(market, "MEM")) {
            index_keyuan = list_keyuan.indexOf("会员");

        }else if (TextUtils.equals(market, "COR")) {
            index_keyuan = list_keyuan.indexOf("协议");

        }else if (TextUtils.equals(market, "ANG")) {
            index_keyuan = list_keyuan.indexOf("中介");

        }
        sp_keyuan_ruzhu.setSelectedIndex(index_keyuan);

        int index_zhengjian = 0;

        if (TextUtils.equals(zjType, "01")) {
            index_zhengjian = list_zhengjian.indexOf("身份证");
        }else if (TextUtils.equals(zjType, "99")) {
            index_zhengjian = list_zhengjian.indexOf("其他");
        }
        sp_zhengjian_ruzhu.setSelectedIndex(index_zhengjian);

        // Agreement units are matched by cnotype text, because list_xieyi holds the cnotype of
        // each negoData entry in the same order.
        Log.i("aaa","indexOf="+list_xieyi.indexOf(cnotype));
        // Only preselects when the booking's applicant is in the loaded list, otherwise the
        // spinner keeps its default.
        if (list_xieyi.indexOf(cnotype) >= 0) {
            sp_xieyi_ruzhu.setSelectedIndex(list_xieyi.indexOf(cnotype));
        }

        et_zhenghao_ruzhu.setText(ident);
        et_shouji_ruzhu.setText(phone);

        // cashType was just reset to "9900", so this always resolves to the 现金 label on open.
        int index_fukuan = 0;
        if (TextUtils.equals(cashType, "9900")) {
            index_fukuan = list_fukuan.indexOf("现金");
        }else if (TextUtils.equals(cashType, "9901")) {
            index_fukuan = list_fukuan.indexOf("银行卡");
        }else if (TextUtils.equals(cashType, "9907")) {
            index_fukuan = list_fukuan.indexOf("微信");

        }else if (TextUtils.equals(cashType, "9908")) {
            index_fukuan = list_fukuan.indexOf("支付宝");
        }
        sp_fukuan_ruzhu.setSelectedIndex(index_fukuan);


        et_fangjia_ruzhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });

        et_jine_ruzhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



                // Runs on each edit so priceEdit_ruzhu always reflects the field; an empty field
                // counts as 0.
                if (TextUtils.isEmpty(s)) {
                    priceEdit_ruzhu = 0.00;
                } else {
                    try {
                        priceEdit_ruzhu = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        // incomplete input such as "." counts as no amount
                        priceEdit_ruzhu = 0.00;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // All five buttons share one listener that switches on the view id; touching outside does
        // not close the dialog.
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
                .addViewOnclick(R.id.btn_close, listener)
                .build();
        dialog.show();
    }

    /**
     * Click handler for every button of the check-in dialog; it reads and writes the same fields
     * showRuZhuDialog filled in.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.btn_cancel_ruzhu:
                    cancleOrder();
                    break;

                case R.id.btn_close:
                    dialog.dismiss();
                    break;
                case R.id.iv_minus_ruzhu:
                    // The count stays at least 1, so pressing minus at 1 only redraws the same
                    // count and date.
                    if (dayCount_ruzhu > 1) {
                        dayCount_ruzhu--;
                    }
                    tv_count_ruzhu.setText(dayCount_ruzhu + "");
                    // The departure date is always recomputed from currentDate_ruzhu, so after any
                    // button press a booked departure from the server is replaced by today plus
                    // the night count, for example 3 nights gives today plus 3 days in yyyy-MM-dd
                    // form.
                    depDate = changeDepdate();
                    tv_depDate_ruzhu.setText(depDate);

                    break;
                case R.id.iv_add_ruzhu:
                    dayCount_ruzhu++;
                    tv_count_ruzhu.setText(dayCount_ruzhu + "");
                    depDate = changeDepdate();
                    tv_depDate_ruzhu.setText(depDate);

                    break;
                case R.id.btn_commit_ruzhu:

                    String name = et_xingming_ruzhu.getText().toString().trim();
                    // These locals shadow the ident and phone fields; the fields keep the
                    // booking's values while these form values are what gets sent.
                    String ident = et_zhenghao_ruzhu.getText().toString().trim();
                    String phone = et_shouji_ruzhu.getText().toString().trim();
                    roomNo = et_room_no_ruzhu.getText().toString().trim();

                    // A rate that is empty or not a number stops the commit with a toast before
                    // any field other than roomNo is changed.
                    try {
                        price_ruzhu = Double.parseDouble(et_fangjia_ruzhu.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        MyTools.showToast(TodayComeActivity.this, "金额输入有误");
                        return;
                    }

                    // Guest name, room number and a nonzero rate are required; payment amount and
                    // ID number may be blank.
                    if (price_ruzhu==0||TextUtils.isEmpty(name) || TextUtils.isEmpty(roomNo)) {
                        MyTools.showToast(TodayComeActivity.this, "请完善信息");
                        return;
                    }

                    // Reverses the mapping used on open; a label outside these four leaves the
                    // previous market code unchanged, and the same holds for the ID and payment
                    // spinners below.
                    String keyuanStr = sp_keyuan_ruzhu.getText().toString();
                    if (TextUtils.equals(keyuanStr,"散客")) {
                        market="FIT";
                    }else if (TextUtils.equals(keyuanStr,"会员")) {
                        market="MEM";
                    }else if (TextUtils.equals(keyuanStr,"协议")) {
                        market="COR";
                    }else if (TextUtils.equals(keyuanStr,"中介")) {
                        market="ANG";
                    }

                    String zhengjianStr = sp_zhengjian_ruzhu.getText().toString();
                    if (TextUtils.equals(zhengjianStr,"身份证")) {
                        zjType="01";
                    }else if (TextUtils.equals(zhengjianStr,"其他")) {
                        zjType="99";
                    }

                    String fukuanStr = sp_fukuan_ruzhu.getText().toString();
                    if (TextUtils.equals(fukuanStr,"现金")) {
                        cashType="9900";
                    }else if (TextUtils.equals(fukuanStr,"银行卡")) {
                        cashType="9901";
                    }else if (TextUtils.equals(fukuanStr,"微信")) {
                        cashType="9907";
                    }else if (TextUtils.equals(fukuanStr,"支付宝")) {
                        cashType="9908";
                    }

                    int selectedIndex = sp_xieyi_ruzhu.getSelectedIndex();
                    // Agreement fields are sent only for the COR market; for COR the spinner index
                    // picks the matching negoData entry, which lines up with list_xieyi because
                    // both were filled in one loop.
                    if (!TextUtils.equals(market, "COR")) {
                        cnotype = "";
                        rateCode = "";
                    } else if (!negoData.isEmpty()) {
                        cnotype=negoData.get(selectedIndex).getCnotype();
                        rateCode=negoData.get(selectedIndex).getRateCode();
                    }

                    roomCheckin(name,ident,phone);

                    break;
            }
        }
    };
    private TextView total;

    /**
     * Cancels the booking held in pk_accnt; only status "200" dismisses the dialog, shows a toast
     * and reloads the arrivals, while other statuses and network errors leave the dialog open
     * without a message.
     */
    private void cancleOrder() {

        RequestParams params = new RequestParams("http://api.hotelapp.example:8080/hotelApp/hotelOperate/cancelOrder");
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("pk_accnt", pk_accnt);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("aaa", "取消订单=" + result);
                String status = JsonUtils.getStatus(result);
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(TodayComeActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    toDayCome();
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
     * Adds dayCount_ruzhu days to currentDate_ruzhu with Calendar, which handles month and year
     * rollover, and formats the result with the shared yyyy-MM-dd formatter.
     */
    private String changeDepdate() {

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate_ruzhu);
        calendar.add(Calendar.DATE, dayCount_ruzhu);
        //设置离当前日期的天数
        Date date = calendar.getTime();
        //得到新的时间
        return format.format(date);
    }

    /**
     * Posts the check-in built from the form values passed in, the converted codes in the fields,
     * and the booking ids from beanData.
     */
    private void roomCheckin(String name,String ident,String phone) {

        // Showing the progress dialog is wrapped so a failure to show it does not stop the
        // request.
        try {
            progressInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams("http://api.hotelapp.example:8080/hotelApp/hotelOperate/roomCheckin");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        // A zero amount, whether never typed or unparseable, is sent as an empty payMoney instead
        // of "0.0".
        if (priceEdit_ruzhu==0) {
            params.addBodyParameter("payMoney", "");
        }else {
            params.addBodyParameter("payMoney", priceEdit_ruzhu + "");
        }

        params.addBodyParameter("cashType",cashType);
        params.addBodyParameter("pk_accnt", beanData.getPk_accnt());
        params.addBodyParameter("pk_accntid", beanData.getPk_accntid());
        params.addBodyParameter("customerid", beanData.getCusomerid());
        params.addBodyParameter("customerno", beanData.getCustomerno());
        params.addBodyParameter("cusname", name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("ident", ident);
        params.addBodyParameter("vipno", beanData.getVipno());
        params.addBodyParameter("roomType", roomType);
        // The rate and departure date are sent as a double converted to text and as the yyyy-MM-dd
        // string shown in the dialog.
        params.addBodyParameter("actualRate", price_ruzhu + "");
        params.addBodyParameter("depDate", depDate);
        params.addBodyParameter("markets", market);
        params.addBodyParameter("idcls", zjType);
        params.addBodyParameter("applicant", cnotype);
        params.addBodyParameter("agreeCompnyId", rateCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                String status = JsonUtils.getStatus(result);
                // On success the dialog closes, the arrivals list reloads, and
                // RealTimeActivity.REAL_REFRESH is posted on the default EventBus for any
                // subscriber; status "400" shows the server's data text instead.
                if (TextUtils.equals(status, "200")) {
                    dialog.dismiss();
                    Toast.makeText(TodayComeActivity.this, "办理入住成功", Toast.LENGTH_SHORT).show();
                    toDayCome();
                    EventBus.getDefault().post(RealTimeActivity.REAL_REFRESH);
                } else if ("400".equals(status)) {
                    Toast.makeText(TodayComeActivity.this, JsonUtils.getData(result), Toast.LENGTH_SHORT).show();

                } else if ("100".equals(status)) {
                    MyTools.exitLogin(TodayComeActivity.this);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(TodayComeActivity.this, "连接失败，请检查网络设置。");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the progress dialog is always closed
                // once the request ends.
                progressInfo.dismiss();
            }
        });
    }

    /**
     * negoData and list_xieyi are parallel lists: entry i of list_xieyi is the cnotype of negoData
     * entry i.
     */
    private List<Negotiate.DataBean> negoData = new ArrayList<>();
    List<String> list_xieyi = new ArrayList<>();

    /**
     * 获取协议单位列表
     */
    private void negotiateList() {

        RequestParams params = new RequestParams("http://api.hotelapp.example:8080/hotelApp/hotelOperate/negotiateList");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                String status = JsonUtils.getStatus(result);

                if (TextUtils.equals(status, "200")) {

                    Gson gson = new Gson();
                    Negotiate negotiate = gson.fromJson(result, Negotiate.class);
                    negoData = negotiate.getData();
                    // list_xieyi is appended to, not cleared, so calling this again would add a
                    // second copy of the names while negoData is replaced.
                    for (int i = 0; i < negoData.size(); i++){
                        list_xieyi.add(negoData.get(i).getCnotype());
                    }

                } else if ("100".equals(status)) {
                    MyTools.exitLogin(TodayComeActivity.this);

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
     * 获取今日预抵列表
     */
    private void toDayCome() {

        RequestParams params = new RequestParams("http://api.hotelapp.example:8080/hotelApp/hotelOperate/comeList");
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("token", person.getToken());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    todayComeBean = gson.fromJson(result, TodayComeBean.class);

                    mAdapter.notifyList(todayComeBean.getData());

                    // With a sum of 5 the text is 合计：共5间房, so 共 sits at index 3 and 间 at index 5.
                    String t = "合计：共" + todayComeBean.getSum() + "间房";

                    SpannableString spannableString = new SpannableString(t);

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_text));
                    // Colors only the characters between 共 and 间, which is the room count; in the
                    // sum-5 example the span runs from 4 to 5 and covers just "5".
                    spannableString.setSpan(foregroundColorSpan, t.indexOf("共") + 1, t.indexOf("间"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    total.setText(spannableString);

                } else if ("100".equals(status)) {
                    MyTools.exitLogin(TodayComeActivity.this);

                } else if ("400".equals(status)) {

                    // Status "400" shows the server's data text as a toast, and network errors are
                    // ignored.
                    MyTools.showToast(TodayComeActivity.this, JsonUtils.getData(result));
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


    public void Rback(View v) {
        finish();
    }
}
