/*
 * Raises the robot to level 2 and sends it home with the pen, so that the home screen opens the
 * closet. It checks that clothes above the level stay locked, while an unlocked item becomes the
 * current clothes. Home is paused while the closet is up and resumed after the closet exits, and
 * it then redraws its background from the stored clothes number.
 */
package com.mellerel.funkidsworld.closet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.AppHost;
import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.RobotMainActivity;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.welmetra.android.WelmeTra;

/** Job 7: the closet opened at home unlocks clothes by level and keeps the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class MainClosetActivityTest {

	@Before
	public void setUp() {
		AppHost.tellSounds();
		WelmeTra.robot().tick();
	}

	/**
	 * Gives the resource id that the state picture's drawable was created from, or 0 when the view
	 * holds no bitmap.
	 */
	private static int mark(MainClosetActivity closet, int id) {
		Drawable state = ((ImageView) closet.findViewById(id)).getDrawable();
		return state instanceof BitmapDrawable && ((BitmapDrawable) state).getBitmap() != null
				? shadowOf(state).getCreatedFromResId() : 0;
	}

	@Test
	public void locksClothesAboveTheLevelAndKeepsTheTappedOne() {
		Context app = RuntimeEnvironment.getApplication();
		RobotStatus status = RobotStatus.getInstance(app);
		// Each status goes from 50 to 100; all four at 100 raise the level to 2.
		for (String name : new String[] { RobotStatus.NAME_OF_STATUS_HEALTH, RobotStatus.NAME_OF_STATUS_HUNGRY,
				RobotStatus.NAME_OF_STATUS_HAPPY, RobotStatus.NAME_OF_STATUS_SMART })
			status.updateStatus(name, 50);
		assertEquals(2, status.getLevel());

		ActivityController<RobotMainActivity> home = Robolectric
				.buildActivity(RobotMainActivity.class, new Intent(app, RobotMainActivity.class)).setup();
		// The pen sends the robot home, (77, 47) on the map pad, where it stands.
		AppHost.device(0x0020000c).write(new int[] { 77, 47 });
		AppHost.device(1, 0x80100002).write(9258);
		AppHost.idle(20);
		// Home is paused first, as a phone leaves it when the closet opens.
		home.pause();
		MainClosetActivity closet = AppHost.next(home.get());

		TextView level2 = closet.findViewById(R.id.main_closet_cloth04_info_txtView);
		TextView level3 = closet.findViewById(R.id.main_closet_cloth05_info_txtView);
		// Cloth04's level label is hidden because level 2 reaches it; cloth05 still shows Lv. 3.
		assertEquals(View.INVISIBLE, level2.getVisibility());
		assertEquals(View.VISIBLE, level3.getVisibility());
		assertEquals("Lv. 3", level3.getText().toString());
		closet.findViewById(R.id.main_closet_cloth05_relativeLayout).performClick();
		// Tapping a locked item leaves the clothes number at 0.
		assertEquals(0, status.getCurrentClothesNumber());

		closet.findViewById(R.id.main_closet_cloth04_relativeLayout).performClick();
		// Cloth04 is clothes number 3; its state picture gets the check mark, and cloth01's does
		// not.
		assertEquals(3, status.getCurrentClothesNumber());
		assertEquals(R.drawable.main_closet_check, mark(closet, R.id.main_closet_cloth04_state_imgView));
		assertNotEquals(R.drawable.main_closet_check, mark(closet, R.id.main_closet_cloth01_state_imgView));

		closet.findViewById(R.id.main_closet_exitBtn).performClick();
		assertTrue(closet.isFinishing());
		// Resuming home redraws the background from the new clothes number, showing
		// CLOTHES_IMG_RES[3].
		home.resume();
		ImageView background = home.get().findViewById(R.id.main_imgView_background);
		assertEquals(ClosetInfo.CLOTHES_IMG_RES[3], shadowOf(background.getBackground()).getCreatedFromResId());
	}
}
