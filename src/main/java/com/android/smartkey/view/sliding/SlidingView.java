/*
 * Scrolls its content so that a negative scrollX uncovers the left side and a positive one the
 * right; both side views must be set before their show method runs, because their widths set the
 * distance.
 */
package com.android.smartkey.view.sliding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The centre of SlidingMenu: holds the centre view, filling it, and slides it aside to uncover
 * the left (menu) or right (detail) view below.
 */
public class SlidingView extends FrameLayout {

	private View mMenuView, mDetailView;

	public SlidingView(Context context) {
		super(context);
	}

	public void setView(View v) {
		removeAllViews();
		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenuView(View v) {
		mMenuView = v;
	}

	public void setDetailView(View v) {
		mDetailView = v;
	}

	/**
	 * Moves the centre right by the left view's width, or back when the left view is open.
	 */
	public void showLeftView() {
		// With a 720 px menu: from 0 this scrolls to -720, a second call returns to 0, and with
		// the right side open it jumps straight to -720.
		scrollTo(getScrollX() < 0 ? 0 : -mMenuView.getWidth(), 0);
	}

	/**
	 * Moves the centre left by the right view's width, or back when the right view is open.
	 */
	public void showRightView() {
		scrollTo(getScrollX() > 0 ? 0 : mDetailView.getWidth(), 0);
	}
}
