/*
 * Shows a store's revenue for one month as a total in ten-thousand-yuan units and a per-day list.
 * initWidget resolves the store id, reads the date from the intent, sets up a vertical list and
 * requests the month's figures. On "200" the total is formatted and an adapter is built from the
 * daily entries. Tapping a day opens DailyActivity for that day, and the web-view link opens
 * MonthRevenueActivity with the same store id and date. Page start and end are reported to Umeng
 * analytics.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.MonthIncomeAdapter;
import com.hotel.mhome.maijia.tshood.bean.IncomeBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MonthIncomeActivity extends BaseActivity implements View.OnClickListener {

	private TextView income;
	private RecyclerView recyvlerView;
	private MonthIncomeAdapter adapter;

	private String storeId;
	private Person person;
	private Dao dao;
	private String date;
	//进度框
	private ProgersssDialog progressDialog;
	private TextView tv_web_view;
	
	/**
	 * Passed on to DailyActivity under the key "hotel_name" for each tapped day.
	 */
	private String hotelname;

	public void initWidget() {
		setContentView(R.layout.activity_monthincome);

		storeId = getIntent().getStringExtra("storeId");
		hotelname = getIntent().getStringExtra("hotelname");
		try {
			dao = new Dao();
			person = dao.getPerson();

			// An explicit store id from the caller wins; otherwise the logged-in person's store
			// code is used.
			if (TextUtils.isEmpty(storeId)) {
				storeId = person.getStoreCode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		date = getIntent().getStringExtra("date");

		initView();
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// The layout manager is set now, but the adapter is attached only once the data arrives.
		recyvlerView.setLayoutManager(layoutManager);
		setListener();
		monthincome();
	}

	private void initView() {
		income = (TextView) findViewById(R.id.income);
		recyvlerView = (RecyclerView) findViewById(R.id.recyvlerView);
		tv_web_view = (TextView) findViewById(R.id.tv_web_view);
	}

	
	private void setListener() {
		tv_web_view.setOnClickListener(this);
	}

	/**
	 * 获得本月营收
	 */
	public void monthincome() {
		progressDialog = new ProgersssDialog(this);
		RequestParams reqParams = new RequestParams("http://api.hotel.example:8080/hotelApp/hotelPMS/monthlyfee");
		reqParams.addBodyParameter("date", date);
		reqParams.addBodyParameter("storeId", storeId);
		reqParams.addBodyParameter("token",person.getToken());

		x.http().post(reqParams, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				String status = JsonUtils.getStatus(result);
				if ("200".equals(status) || "200" == status) {
					Gson gson = new Gson();
					IncomeBean incomeBean = gson.fromJson(result, IncomeBean.class);
					double inCome = incomeBean.getData().getTotalInCome();
				    // Always at least one integer digit and exactly two decimals, so values below
				    // one show a leading zero.
				    DecimalFormat format = new DecimalFormat("######0.00");
					// Converts yuan to ten-thousands: 123456.0 becomes 12.3456 and prints as
					// "12.35万元"; 5000 gives "0.50万元".
					income.setText(format.format((inCome / 10000.000))+"万元");
					// A new adapter is built on each successful load, and the day listener is
					// attached to it before it is set on the list.
					adapter = new MonthIncomeAdapter(incomeBean.getData().getEveryDay(), MonthIncomeActivity.this);
					setDayClickListener();
					recyvlerView.setAdapter(adapter);
				} else if ("100".equals(status)) {
					MyTools.exitLogin(MonthIncomeActivity.this);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				MyTools.showToast(MonthIncomeActivity.this, "连接失败，请检查网络设置。");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
				// Runs after both success and failure, so the progress dialog is always closed.
				if(progressDialog!=null){
					progressDialog.dismiss();
				}
			}
		});
	}

	private void setDayClickListener() {
		adapter.setOnItemClickLitener(new MonthIncomeAdapter.OnItemClickLitener() {
			
			@Override
			public void onItemClick(String day,String month, String year) {
				//当天收益
				Intent intent = new Intent(MonthIncomeActivity.this,DailyActivity.class);
				intent.putExtra("storeId", storeId);
				intent.putExtra("hotel_name", hotelname);
				intent.putExtra("day",day);
				intent.putExtra("month",month);
				intent.putExtra("year",year);
				startActivity(intent);
			}
		});
		
	}

	public void Rback(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_web_view:
			Intent intent = new Intent(this,MonthRevenueActivity.class);
			intent.putExtra("storeId",storeId);
			intent.putExtra("date",date);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart("查看本月营收详情");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd("查看本月营收详情");
		MobclickAgent.onPause(this);
		super.onPause();
	}
}
