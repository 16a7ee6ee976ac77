/*
 * Builds the left slide-out menu: onCreateView inflates R.layout.left and keeps references to its
 * menu entries. onActivityCreated runs once those views exist and wires two of them to the host
 * SlidingActivity: the total-control entry calls showLeft() and the login entry calls gotoLogin().
 */
package com.android.smartkey.view.sliding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.smartkey.R;
import com.android.smartkey.view.SlidingActivity;

/**
 * 左菜单函数
 */
public class LeftFragment extends Fragment {

	/**
	 * Apart from tvTotal and tvLogin, these entries are only looked up; this class attaches no
	 * listener to them, so taps on them do nothing here.
	 */
	private TextView tvTotal,tvTv,tvAdd,tvPower,tvControl,tvLight,tvMusic,tvHelp;//总控...

	private TextView tvLock,tvSnow,tvSetting,tvLogin;//门锁,温,设置,用户
	
	private TextView tvCamera;//摄像头

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.left, null);
		
		tvTotal= (TextView) view.findViewById(R.id.menu_total);
		
		tvControl= (TextView) view.findViewById(R.id.menu_control);
		tvLight= (TextView) view.findViewById(R.id.menu_light);
		tvTv= (TextView) view.findViewById(R.id.menu_tv);
		tvCamera= (TextView) view.findViewById(R.id.menu_video);
		
		tvLock= (TextView) view.findViewById(R.id.menu_lock);
		tvMusic= (TextView) view.findViewById(R.id.menu_music);
		tvSnow= (TextView) view.findViewById(R.id.menu_snow);
		
		tvAdd = (TextView) view.findViewById(R.id.menu_add);
		tvSetting = (TextView) view.findViewById(R.id.menu_setting);
		tvHelp = (TextView) view.findViewById(R.id.menu_question);
		
		tvPower = (TextView) view.findViewById(R.id.menu_power);
		
		tvLogin = (TextView) view.findViewById(R.id.menu_login);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast means this fragment must be hosted by a SlidingActivity, or the first tap
		// throws ClassCastException.
		tvTotal.setOnClickListener(new View.OnClickListener() {// 创建点击处理函数
					public void onClick(View v) {
						((SlidingActivity) getActivity()).showLeft();
					}
				});
		tvLogin.setOnClickListener(new View.OnClickListener() {// 创建点击处理函数
					public void onClick(View v) {
						((SlidingActivity) getActivity()).gotoLogin();
					}
				});
	}

}
