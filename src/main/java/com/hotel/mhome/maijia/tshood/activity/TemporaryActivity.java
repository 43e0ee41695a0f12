/*
 * Fetches a date's paged records from the reportS_sta endpoint and shows them in a pull-to-refresh
 * list. initWidget loads the stored Person and the intent extras, builds the views and adapter,
 * then requests page 1. Pull-to-refresh resets pageIndex to 1 and refetches; load-more waits one
 * second, advances pageIndex and requests the next page. The listener and the request callback
 * share pageIndex, and the callback steps it back when a load-more request fails.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.TemporaryAdapter;
import com.hotel.mhome.maijia.tshood.bean.TemporaryBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** 临时挂账*/
public class TemporaryActivity extends BaseActivity {
	private TextView days;
	private PullLoadMoreRecyclerView rv_temporary;
	private ProgressDialog progressDialog;
	private String checkTime,countText;
	private Dao dao;
	private Person person;
	private TemporaryAdapter mAdapter;
	private TemporaryBean temporaryBean;
	/**
	 * One-based page number sent with every request; refresh resets it and load-more increments
	 * it.
	 */
	private int pageIndex=1;
	private Handler handler=new Handler();
	
	@Override
	public void initWidget() {
		setContentView(R.layout.activity_temporary);
		try {
			dao=new Dao();
			person=dao.getPerson();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// checkTime is posted as the date parameter, while the str2 extra is only displayed in the
		// days view.
		checkTime=getIntent().getStringExtra("checkTime");
		countText=getIntent().getStringExtra("str2");
		// Must run before the adapter setup and the first request, because it creates
		// progressDialog and finds rv_temporary.
		initView();
		rv_temporary.setLinearLayout();
		mAdapter=new TemporaryAdapter(this);
		rv_temporary.setAdapter(mAdapter);
		setListener();
		reportS_sta(0);
	}
	
	private void setListener() {
		rv_temporary.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
			
			@Override
			public void onRefresh() {
				pageIndex=1;
				reportS_sta(0);
				rv_temporary.setPullLoadMoreCompleted();
			}
			
			@Override
			public void onLoadMore() {
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// The page is advanced before the request, so the request posts the new
						// value, e.g. 1 becomes 2.
						pageIndex++;
						reportS_sta(1);
						rv_temporary.setPullLoadMoreCompleted();
					}
				}, 1000);
			}
		});
	}
	
	/**
	 * type 0 is the refresh or first load and hands the data to notifyList; type 1 is load-more
	 * and hands it to setList.
	 */
	private void reportS_sta(final int type) {
		try {
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params=new RequestParams("http://app.hotel.example:8080/hotelApp/hotelPMS/reportS_sta");
		params.addBodyParameter("token", person.getToken());
		params.addBodyParameter("date", checkTime);
		params.addBodyParameter("pageIndex", pageIndex+"");
		params.addBodyParameter("storeId", person.getStoreCode()+"");
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("aaa", "临时挂账="+result);
				String status = JsonUtils.getStatus(result);
				// Status 100 leads to exitLogin and 400 shows the returned data as a toast; any
				// other status changes nothing.
				if ("200".equals(status)) {
					temporaryBean = new Gson().fromJson(result, TemporaryBean.class);
					if (type==0) {
						mAdapter.notifyList(temporaryBean.getData());
					}else {
						mAdapter.setList(temporaryBean.getData());
					}
				} else if ("100".equals(status)) {
					MyTools.exitLogin(TemporaryActivity.this);
				} else if ("400".equals(status)) {
					MyTools.showToast(TemporaryActivity.this, JsonUtils.getData(result));
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				MyTools.showToast(TemporaryActivity.this, "连接失败，请检查网络设置。");
				// Rolls back the earlier increment so the next load-more asks for the same page
				// again, e.g. 2 fails and returns to 1.
				if (type == 1) pageIndex--;
			}
			@Override
			public void onCancelled(CancelledException cex) {
			}
			@Override
			public void onFinished() {
				// xUtils calls onFinished after success, error or cancel, so the dialog is closed
				// in every case.
				progressDialog.dismiss();
			}
		});
	}
	
	private void initView() {
		progressDialog=new ProgressDialog(this);
		days=(TextView) findViewById(R.id.days);
		days.setText(countText);
		rv_temporary=(PullLoadMoreRecyclerView) findViewById(R.id.rv_temporary);
	}
	
	public void Rback(View v) {
		finish();
	}
}
