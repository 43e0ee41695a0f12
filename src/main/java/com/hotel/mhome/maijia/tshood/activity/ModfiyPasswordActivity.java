/*
 * Lets the logged-in user change the password. The submit button first checks the three inputs on
 * the device and only then posts the old and new password with the stored token. A server status
 * of "200" shows the server's message and closes the screen. Any other status only shows that
 * message, and a network failure shows a connection error.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ModfiyPasswordActivity extends BaseActivity implements View.OnClickListener{

	private EditText et_password;//旧密码
	private EditText et_newpassword;
	private EditText et_againpassword;
	private TextView tv_codfily;//提交
	
	private Dao dao;
	private Person person;
	/**
	 * Read from the stored Person in initWidget; it stays null if that read throws.
	 */
	private String token;

	public void initWidget() {
		setContentView(R.layout.activity_modfiypassword);
		
		try {
			dao = new Dao();
			person = dao.getPerson();
			token = person.getToken();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		
		initView();
		setListener();
	}

	private void setListener() {
		tv_codfily.setOnClickListener(this);
	}

	
	private void initView() {
		et_password = (EditText) findViewById(R.id.et_password);
		et_newpassword = (EditText) findViewById(R.id.et_newpassword);
		et_againpassword = (EditText) findViewById(R.id.et_againpassword);
		tv_codfily = (TextView) findViewById(R.id.tv_codfily);
		
	}
	
	
	public void Rback(View v) {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_codfily:
			// All three fields must be non-empty before the match check; e.g. an empty old
			// password stops here with the "incomplete" toast even when both new entries agree.
			if (!TextUtils.isEmpty(et_password.getText().toString())&&!TextUtils.isEmpty(et_againpassword.getText().toString())
					&&!TextUtils.isEmpty(et_newpassword.getText().toString())) {
				// Compares exact strings, so "abc" and "abc " count as different and the mismatch
				// toast is shown.
				if (et_newpassword.getText().toString().equals(et_againpassword.getText().toString())) {
					codfily();
				} else {
					Toast.makeText(ModfiyPasswordActivity.this,"两次输入的新密码不一致",Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(ModfiyPasswordActivity.this,"请输入完整信息",Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
	private void codfily() {
		RequestParams reqParams = new RequestParams("http://api.hotel.example:8080/hotelApp/user/resetPass");
		// The repeated entry is used only for the check on the device and is not sent.
		reqParams.addBodyParameter("oldPass", et_password.getText().toString());
		reqParams.addBodyParameter("newPass", et_newpassword.getText().toString());
		reqParams.addBodyParameter("token", token);
		Log.i("aaa", "修改密码");
		x.http().post(reqParams, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("aaa", "修改密码="+result);
				String status = JsonUtils.getStatus(result);
				if ("200".equals(status) || "200" == status) {
					MyTools.showToast(ModfiyPasswordActivity.this, JsonUtils.getData(result));
					finish();
				} else {
					MyTools.showToast(ModfiyPasswordActivity.this, JsonUtils.getData(result));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				MyTools.showToast(ModfiyPasswordActivity.this, "连接失败，请检查网络设置。");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}


}
