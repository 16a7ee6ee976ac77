/*
 * Shows the result of a server test call on screen. onCreate binds the text view and starts
 * GetThread, which runs the network request off the main thread, writes strTest, then sends
 * SHOW_RETURN_MSG so the handler sets the text on the main thread.
 */
package com.android.smartkey.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.android.smartkey.R;
import com.android.smartkey.http.controller.Test;

public class IndexActivity extends Activity {
	private TextView tvTest;
	private static final int AUTO_LOGING_SUCCESFUL = 1;
	private static final int AUTO_LOGING_FAILED = 2;
	private static final int SHOW_RETURN_MSG = 3;
	private String strTest;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AUTO_LOGING_SUCCESFUL:
				break;
			case AUTO_LOGING_FAILED:
				break;
			
			case SHOW_RETURN_MSG:
				tvTest.setText(strTest);
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		
		initView();
		new GetThread().start();
	}
	
	private void initView(){
		tvTest = (TextView) findViewById(R.id.tvIndexTest);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public class GetThread extends Thread {
		public void run() {
			super.run();
			Test test = new Test(IndexActivity.this);
			boolean result = test.getTest();
			if( result ){
				// Concatenates the returned action directly; with action "index" this gives
				// "return trueindex", and a reply without an action appends "null".
				strTest = "return true";
				strTest = strTest+test.returnAction;
			}
			else{
				strTest = "return false";
				strTest = strTest+test.returnAction;
			}
			mHandler.sendEmptyMessage(SHOW_RETURN_MSG);

		}
	}

}
