/*
 * Shows the splash screen, then opens the login screen after a fixed delay. onCreate schedules
 * that navigation through the handler, and onDestroy clears pending handler work so a delayed
 * start cannot fire after the activity is gone. autoLogin checks the network and stored accounts
 * and starts LoginThread when an account exists; the thread reports back through the handler, and
 * a failed login also schedules the login screen.
 */
package com.android.smartkey.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.smartkey.AppConfig;
import com.android.smartkey.R;
import com.android.smartkey.database.controller.AccountCtrl;
import com.android.smartkey.http.controller.Login;
import com.android.smartkey.util.Utils;

public class SplashActivity extends Activity {
	private static final int AUTO_LOGING_SUCCESFUL = 1;
	private static final int AUTO_LOGING_FAILED = 2;
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AUTO_LOGING_SUCCESFUL:
				break;
			case AUTO_LOGING_FAILED:
				gotoLoginPage();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//读取是否第一次启动应用的标记（结果未使用）
		SharedPreferences preferences = getSharedPreferences("AppGuide", Activity.MODE_PRIVATE);
		preferences.getBoolean("isstartonce", false);

		setContentView(R.layout.activity_splash);
		
		gotoLoginPage();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Posts on the main-thread handler, so it can be called from handleMessage; each call queues
	 * another delayed start.
	 */
	private void gotoLoginPage() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				Intent i = new Intent(SplashActivity.this, UserLoginActivity.class);
				startActivity(i);
				finish();
			}
		}, AppConfig.SPLASH_DISPLAY_LENGHT); //Set running time of Splash Activity
	}

	/**
	 * Returns true only when a login attempt was started; the outcome arrives later as a handler
	 * message.
	 */
	private boolean autoLogin(){
		boolean result = false;//当网络没有连接跳转至登录界面
		if( Utils.isNetWorkConnect(this) ){
			AccountCtrl account = new AccountCtrl(this);
			if( account.getCount() > 0 ){	
				account.close();
				new LoginThread().start();
				result = true;
			}
			else{
				account.close();
				gotoLoginPage();
			}
		}
		else{
			gotoLoginPage();
		}
		return result;
	}
	
	
	/**
	 * Runs the blocking login request off the main thread and hands the result to mHandler.
	 */
	public class LoginThread extends Thread {
		public void run() {
			super.run();
			Login login = new Login(SplashActivity.this);
			boolean result = login.UserAutoLogin();
			if( result ){
				mHandler.sendEmptyMessage(AUTO_LOGING_SUCCESFUL);
			}
			else{
				mHandler.sendEmptyMessage(AUTO_LOGING_FAILED);
			}
		}
	}
	
	private class VersionUpdateThread extends Thread {
		public void run() {
			super.run();
		}
	}
	
}
