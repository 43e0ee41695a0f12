/*
 * Edits one store's cost figures for a chosen period. initWidget reads the store id and date from
 * the launching intent, loads the saved costs from the server into seven input fields, and the
 * submit button posts the edited values back. The record id returned by the load is kept in a
 * field and sent with the update, so the update depends on the load having succeeded first. A
 * successful update broadcasts a fixed action and then closes the screen. A status of "100" from
 * either request logs the user out through MyTools.exitLogin.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.MdtcBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MdcbActivity extends BaseActivity implements View.OnClickListener {

	private Person person;
	private Dao dao;
	/**
	 * Taken from the stored Person; it stays null if reading that throws, and is then sent as null
	 * with both requests.
	 */
	private String token;
	private String storeId;

	private TextView mdcb_tj;
	private EditText et_rlcb;// 人力成本
	private EditText et_zlcb;// 租赁成本
	private EditText et_nhcb;// 耗能类成本

	private EditText et_ycxcb;// 一次性消耗品
	private EditText et_xdfcb;// 洗涤费
	private EditText et_qtcb;// 其他成本
	private EditText et_it;// IT费用
	private TextView jiyuefen;

	private String month;
	/**
	 * Server-side record id, set only when getCostInfo succeeds; until then it keeps the int
	 * default 0, so a submit sends "0".
	 */
	private int id;
	private String date;

	@Override
	public void initWidget() {
		setContentView(R.layout.activity_mdcb);
		// An explicit store id from the caller takes priority; the logged-in person's store code
		// is the fallback when the extra is null or empty.
		storeId = getIntent().getStringExtra("storeId");
		try {
			dao = new Dao();
			person = dao.getPerson();
			token = person.getToken();

			if (TextUtils.isEmpty(storeId)) {
				storeId = person.getStoreCode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		month = getIntent().getStringExtra("month");
		date = getIntent().getStringExtra("date");
		Log.e("date",date);
		// Views must be bound before the listener is attached and before the load, whose callback
		// writes into the fields.
		initView();
		setListener();
		getCostInfo();
	}

	private void setListener() {
		mdcb_tj.setOnClickListener(this);
	}

	private void initView() {
		mdcb_tj = (TextView) findViewById(R.id.mdcb_tj);
		et_rlcb = (EditText) findViewById(R.id.et_rlcb);
		et_zlcb = (EditText) findViewById(R.id.et_zlcb);
		et_nhcb = (EditText) findViewById(R.id.et_nhcb);
		et_ycxcb = (EditText) findViewById(R.id.et_ycxcb);
		et_xdfcb = (EditText) findViewById(R.id.et_xdfcb);
		et_qtcb = (EditText) findViewById(R.id.et_qtcb);
		et_it = (EditText) findViewById(R.id.et_it);
		jiyuefen = (TextView) findViewById(R.id.jiyuefen);

		jiyuefen.setText(month + "编辑");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mdcb_tj:
			updateCostInfo();
			break;
		default:
			break;
		}

	}

	/**
	 * 提交成本信息
	 */
	private void updateCostInfo() {

		RequestParams reqParams = new RequestParams("http://api.hotel.example:8080/hotelApp/cost/updateCostInfo");
		reqParams.addBodyParameter("token", token);
		// Concatenating with "" turns the int into its decimal text, e.g. 57 becomes "57".
		reqParams.addBodyParameter("id", id + "");
		reqParams.addBodyParameter("storeId", storeId);
		// Each field is sent exactly as typed with no numeric parsing, so an empty field is posted
		// as an empty string.
		reqParams.addBodyParameter("personCost", et_rlcb.getText().toString());
		reqParams.addBodyParameter("leaseCost", et_zlcb.getText().toString());
		reqParams.addBodyParameter("ecsumpCost", et_nhcb.getText().toString());
		reqParams.addBodyParameter("disposableCost", et_ycxcb.getText().toString());
		reqParams.addBodyParameter("washCost", et_xdfcb.getText().toString());
		reqParams.addBodyParameter("otherCost", et_qtcb.getText().toString());
		reqParams.addBodyParameter("itCost", et_it.getText().toString());

		x.http().post(reqParams, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				String status = JsonUtils.getStatus(result);
				if ("200".equals(status) || "200" == status) {
					MyTools.showToast(MdcbActivity.this, JsonUtils.getData(result));
					// Receivers registered for this action hear about the change before this
					// screen finishes.
					sendBroadcast(new Intent("tshood.activity.mdcb"));
					finish();
				} else if ("100".equals(status)) {
					MyTools.exitLogin(MdcbActivity.this);
				} else {
					MyTools.showToast(MdcbActivity.this, JsonUtils.getData(result));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				MyTools.showToast(MdcbActivity.this, "连接失败，请检查网络设置。");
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
	 * 获取成本信息
	 */
	public void getCostInfo() {

		RequestParams reqParams = new RequestParams("http://api.hotel.example:8080/hotelApp/cost/getCostInfo");
		reqParams.addBodyParameter("token", token);
		reqParams.addBodyParameter("date", date);
		reqParams.addBodyParameter("storeId", storeId);
		x.http().post(reqParams, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				String status = JsonUtils.getStatus(result);
				if ("200".equals(status) || "200" == status) {
					Gson gson = new Gson();
					// The whole response is parsed into MdtcBean; its data part carries the record
					// id and each cost value.
					MdtcBean mdtcBean = gson.fromJson(result, MdtcBean.class);
					id = mdtcBean.getData().getId();
					// Appending "" renders whatever the getter returns as text, so the field shows
					// the server value in its default string form.
					et_rlcb.setText(mdtcBean.getData().getPersonCost() + "");
					et_zlcb.setText(mdtcBean.getData().getLeaseCost() + "");
					et_nhcb.setText(mdtcBean.getData().getEcsumpCost() + "");
					et_ycxcb.setText(mdtcBean.getData().getDisposableCost() + "");
					et_xdfcb.setText(mdtcBean.getData().getWashCost() + "");
					et_qtcb.setText(mdtcBean.getData().getOtherCost() + "");
					et_it.setText(mdtcBean.getData().getitCost() + "");
				} else if (("100").equals(status) || "100" == status) {
					MyTools.exitLogin(MdcbActivity.this);
				} else {
					// For statuses other than "200" and "100", the server's data text is shown as
					// the message and the fields keep their previous contents.
					MyTools.showToast(MdcbActivity.this, JsonUtils.getData(result));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				MyTools.showToast(MdcbActivity.this, "连接失败，请检查网络设置。");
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
}
