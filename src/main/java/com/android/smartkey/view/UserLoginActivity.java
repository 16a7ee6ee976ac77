/*
 * Login screen: a click on either button reads both fields, stops with a toast when Verify.isNull
 * flags either one, and otherwise starts a UserThread that calls Register or Login off the main
 * thread. The thread posts its outcome to mHandler, which runs on the main thread and then either
 * opens SlidingActivity, shows a success toast, or shows the error text.
 */
package com.android.smartkey.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.android.smartkey.R;
import com.android.smartkey.http.ErrorMessageUtils;
import com.android.smartkey.http.controller.Login;
import com.android.smartkey.http.controller.Register;
import com.android.smartkey.util.Utils;
import com.android.smartkey.util.Verify;

/**
 * 登录界面: logs in, or registers, the account typed.
 */
public class UserLoginActivity extends Activity implements View.OnClickListener {
	private static final int LOGING_SUCCESFUL = 1;
	private static final int REGISTER_SUCCESFUL = 2;
	private static final int SHOW_RETURN_MSG = 3;

	private EditText etAccount, etPassword;

	/**
	 * Created with no looper argument while the activity is being built on the main thread, so it
	 * handles messages there, where starting activities and showing toasts are allowed.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGING_SUCCESFUL:
				startActivity(new Intent(UserLoginActivity.this, SlidingActivity.class));
				// Finishing removes the login screen, so pressing back on the main screen does not
				// return here.
				finish();
				break;
			case REGISTER_SUCCESFUL:
				// After registering, the user stays on this screen.
				Utils.showToast(UserLoginActivity.this, getString(R.string.success));
				break;
			case SHOW_RETURN_MSG:
				Utils.showToast(UserLoginActivity.this, (String) msg.obj);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);

		etAccount = (EditText) findViewById(R.id.userloginAccount);
		etPassword = (EditText) findViewById(R.id.userloginPassword);
		findViewById(R.id.userloginLogin).setOnClickListener(this);
		findViewById(R.id.userloginRegister).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String account = etAccount.getText().toString();
		String password = etPassword.getText().toString();
		if (Verify.isNull(account) || Verify.isNull(password)) {
			Utils.showToast(this, getString(R.string.please_input_complete));
			return;
		}
		// Any click other than the register button logs in; each click starts a new thread, so
		// repeated taps send repeated requests.
		new UserThread(v.getId() == R.id.userloginRegister, account, password).start();
	}

	/**
	 * Logs in or registers off the main thread, and hands the result to mHandler.
	 */
	public class UserThread extends Thread {
		private boolean register;
		private String account, password;

		public UserThread(boolean register, String account, String password) {
			this.register = register;
			this.account = account;
			this.password = password;
		}

		public void run() {
			super.run();
			boolean result;
			int code;
			String message;
			if (register) {
				Register reg = new Register(UserLoginActivity.this);
				result = reg.UserRegister(account, password);
				code = reg.code;
				message = reg.message;
				// code and message are read before close, which runs whatever the result.
				reg.close();
			} else {
				Login login = new Login(UserLoginActivity.this);
				result = login.UserLogin(account, password);
				code = login.code;
				message = login.message;
				login.close();
			}
			if (result) {
				mHandler.sendEmptyMessage(register ? REGISTER_SUCCESFUL : LOGING_SUCCESFUL);
			} else {
				// A null message from the controller falls back to the text ErrorMessageUtils
				// gives for the code.
				if (message == null) {
					message = ErrorMessageUtils.getErrorMessage(UserLoginActivity.this, code);
				}
				mHandler.obtainMessage(SHOW_RETURN_MSG, message).sendToTarget();
			}
		}
	}
}
