/*
 * Exercises SlidingActivity's three-pane layout. The home and menu buttons slide the centre pane
 * by scrolling its parent, while the pad arrows vibrate and show a pressed overlay while they are
 * held. Taps show a toast naming the button, and the left menu can toggle the panes or open the
 * login screen. Each test starts from a freshly set-up activity, so the centre always begins
 * unscrolled.
 */
package com.android.smartkey.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.android.smartkey.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlidingActivityTest {
	private SlidingActivity activity;
	private View left, center, right;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(SlidingActivity.class);
		left = activity.findViewById(R.id.left_frame);
		right = activity.findViewById(R.id.right_frame);
		// The parent is taken because the sliding is done by scrolling the view that holds
		// center_frame, not center_frame itself.
		center = (View) activity.findViewById(R.id.center_frame).getParent();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private static void touch(View view, int action) {
		// A minimal event: down and event time 0, position (1, 1), no meta keys.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	@Test
	public void homeTogglesLeftMenuAndMenuTogglesRightView() {
		// The width must be above 0 after layout, or the scroll checks below would pass with
		// everything at 0.
		assertTrue(left.getWidth() > 0);
		click(R.id.showHome);
		// Showing the left menu scrolls the centre by minus the menu's width and hides the right
		// pane, so the two menus never show together.
		assertEquals(-left.getWidth(), center.getScrollX());
		assertEquals(View.GONE, right.getVisibility());
		click(R.id.showHome);
		assertEquals(0, center.getScrollX());
		assertEquals(View.VISIBLE, right.getVisibility());

		click(R.id.showMenu);
		// The right view slides the other way, by plus its own width, and hides the left menu.
		assertEquals(right.getWidth(), center.getScrollX());
		assertEquals(View.GONE, left.getVisibility());
		click(R.id.showMenu);
		assertEquals(0, center.getScrollX());
		assertEquals(View.VISIBLE, left.getVisibility());
	}

	@Test
	public void padArrowsVibrateWhileTouchedAndToastWhenTapped() {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		View up = activity.findViewById(R.id.btnUp);
		View press = activity.findViewById(R.id.backButtonPress);
		assertEquals(View.GONE, press.getVisibility());
		// Pressing an arrow is expected to start vibration and show the press overlay until the
		// touch ends.
		touch(up, MotionEvent.ACTION_DOWN);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(View.VISIBLE, press.getVisibility());
		touch(up, MotionEvent.ACTION_UP);
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(View.GONE, press.getVisibility());

		touch(activity.findViewById(R.id.btnLeft), MotionEvent.ACTION_DOWN);
		// A cancel must end the press just like an up, or vibration would continue after a gesture
		// is taken away.
		touch(activity.findViewById(R.id.btnLeft), MotionEvent.ACTION_CANCEL);
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(View.GONE, press.getVisibility());

		// A tap on a pad button is expected to toast "click " followed by the button's id name.
		click(R.id.btnUp);
		assertEquals("click btnUp", ShadowToast.getTextOfLatestToast());
		click(R.id.confirmButton);
		assertEquals("click confirmButton", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAndTitleDoNothing() {
		click(R.id.showBack);
		click(R.id.showText);
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(0, center.getScrollX());
		// Back and the title must show no toast, leave the centre unscrolled and start no
		// activity.
		assertNull(shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void leftMenuTotalTogglesMenuAndLoginOpensLogin() {
		click(R.id.menu_total);
		assertEquals(-left.getWidth(), center.getScrollX());
		// menu_light leaves the menu open and starts nothing; only menu_total closes it again.
		click(R.id.menu_light);
		assertEquals(-left.getWidth(), center.getScrollX());
		assertNull(shadowOf(activity).peekNextStartedActivity());
		click(R.id.menu_total);
		assertEquals(0, center.getScrollX());

		click(R.id.menu_login);
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
