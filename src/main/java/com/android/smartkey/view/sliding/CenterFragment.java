/*
 * Drives the middle remote-control screen: onCreateView inflates R.layout.center, looks up the
 * buttons and arrow images and registers this fragment as their touch and click listener, then
 * onActivityCreated swaps the Home and Menu handlers for ones that ask the host SlidingActivity to
 * slide out its left or right panel. Touching an arrow starts a repeating vibration and shows the
 * btnPress overlay until the finger lifts or the gesture is cancelled. Because onTouch returns
 * false, the same tap still reaches onClick, which shows a toast naming the arrow or the confirm
 * button.
 */
package com.android.smartkey.view.sliding;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.smartkey.R;
import com.android.smartkey.util.Utils;
import com.android.smartkey.view.SlidingActivity;

/**
 * 中间控制界面
 */
public class CenterFragment extends Fragment implements View.OnTouchListener,
		View.OnClickListener {// Fragment

	Button btnHome, btnMenu, btnBack, btClose, btnConfirm,showRight;//返回，菜单，确认
	ImageView btnLeft, btnRight, btnUp, btnDown, btnPress;

	Vibrator vibrator;//震动
	Context context;//上下文
	
	TextView tvTitle;//标题

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The vibrator and context come from the host activity, so this must run while the
		// fragment is attached; both are kept for later use by onTouch and onClick.
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		context = getActivity();
		View view = inflater.inflate(R.layout.center, null);
		
		btClose = (Button) view.findViewById(R.id.btnClose);
		showRight = (Button) view.findViewById(R.id.showRight);
		btnConfirm = (Button)view.findViewById(R.id.confirmButton);
		btnHome = (Button) view.findViewById(R.id.showHome);
		btnBack = (Button) view.findViewById(R.id.showBack);
		btnMenu = (Button) view.findViewById(R.id.showMenu);
		btnPress =(ImageView) view.findViewById(R.id.backButtonPress);
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
		btnRight = (ImageView) view.findViewById(R.id.btnRight);
		btnUp = (ImageView) view.findViewById(R.id.btnUp);
		btnDown = (ImageView) view.findViewById(R.id.btnDown);
		
		
		tvTitle = (TextView) view.findViewById(R.id.showText);

		// 初始化长按视图
		btnPress.setVisibility(View.GONE);
		
		//设置监听
		btnLeft.setOnTouchListener(this);
		btnRight.setOnTouchListener(this);
		btnUp.setOnTouchListener(this);
		btnDown.setOnTouchListener(this);
		
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnUp.setOnClickListener(this);
		btnDown.setOnClickListener(this);
		
		btnConfirm.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnMenu.setOnClickListener(this);
		
		tvTitle.setOnClickListener(this);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so it replaces the earlier setOnClickListener(this) on
		// btnHome and btnMenu; the cast requires the host to be a SlidingActivity.
		btnHome.setOnClickListener(new View.OnClickListener() {// 创建点击处理函数
					public void onClick(View v) {
						((SlidingActivity) getActivity()).showLeft();
					}
				});
		btnMenu.setOnClickListener(new View.OnClickListener() {// 创建点击处理函数
					public void onClick(View v) {
						((SlidingActivity) getActivity()).showRight();
					}
				});
	}

	/**
	 * 触摸处理函数
	 * 
	 * */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:// 按下事件
			// Repeat index 2 means the first pass plays 10 ms off and 500 ms on twice, then the 10
			// ms off, 500 ms on pair loops until cancel() runs on release.
			long[] pattern = { 10, 500, 10, 500 };// OFF/ON/OFF/ON/....
			vibrator.vibrate(pattern, 2);
			btnPress.setVisibility(View.VISIBLE);// 显示图片
			break;
		case MotionEvent.ACTION_UP:// 抬起事件
		case MotionEvent.ACTION_OUTSIDE:// 离开事件
		case MotionEvent.ACTION_CANCEL:// 离开事件
			btnPress.setVisibility(View.GONE);
			vibrator.cancel();
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still runs
		// and onClick fires after ACTION_UP.
		return false;
	}
	
	/**
	 * 点击处理函数
	 * */
	@Override
	public void onClick(View v) {
		// Ids without a case, such as showBack and showText, reach this switch but have no effect.
		switch (v.getId()) {
		case R.id.confirmButton:
			Utils.showToast(context,"click confirmButton");
			break;
		case R.id.btnUp:
			Utils.showToast(context,"click btnUp");
			break;
		case R.id.btnLeft:
			Utils.showToast(context,"click btnLeft");
			break;
		case R.id.btnDown:
			Utils.showToast(context,"click btnDown");
			break;
		case R.id.btnRight:
			Utils.showToast(context,"click btnRight");
			break;
		}

	}
}
