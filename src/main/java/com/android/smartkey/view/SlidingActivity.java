/*
 * Main screen: sets the side width on the SlidingMenu, inflates the left, centre and right frames
 * into it, then puts LeftFragment and CenterFragment into the first two. showLeft and showRight
 * toggle the sides, and gotoLogin opens the login screen.
 */
package com.android.smartkey.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.android.smartkey.R;
import com.android.smartkey.view.sliding.CenterFragment;
import com.android.smartkey.view.sliding.LeftFragment;
import com.android.smartkey.view.sliding.SlidingMenu;

/**
 * 主界面: the left menu, the remote pad in the centre and the right view, in a SlidingMenu.
 */
public class SlidingActivity extends FragmentActivity {
	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmain);

		mSlidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		// 左右视图宽度 (set before addViews, which reads them)
		int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
		// Two thirds of the screen width, so 720 px on a 1080 px screen, used for both sides.
		mSlidingMenu.setLeftAlignScreenWidth(width);
		mSlidingMenu.setRightAlignScreenWidth(width);
		LayoutInflater inflater = getLayoutInflater();
		mSlidingMenu.addViews(inflater.inflate(R.layout.left_frame, null),
				inflater.inflate(R.layout.center_frame, null),
				inflater.inflate(R.layout.right_frame, null));

		// Runs after addViews, because the left_frame and center_frame containers exist only once
		// they are inflated into the menu; right_frame gets no fragment here.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.left_frame, new LeftFragment())
				.replace(R.id.center_frame, new CenterFragment()).commit();
	}

	public void showLeft() {
		mSlidingMenu.showLeftView();
	}

	public void showRight() {
		mSlidingMenu.showRightView();
	}

	public void gotoLogin() {
		// This activity stays on the back stack under the login screen.
		startActivity(new Intent(this, UserLoginActivity.class));
	}
}
