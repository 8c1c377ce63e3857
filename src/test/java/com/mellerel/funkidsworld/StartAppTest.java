/*
 * Follows the first run under Robolectric: the launcher activity is resolved from the manifest,
 * and its start button appears after a delay. The button shows MainDialog, and the dialog's button
 * leads to RobotMainActivity. The home screen is then checked with fresh statuses, and a line
 * describing it is printed.
 */
package com.mellerel.funkidsworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start run (README): the launcher activity that the manifest names, the logo, the start
 * button, the dialog, and the robot home screen on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Before
	public void setUp() {
		AppHost.tellSounds();
	}

	@Test
	public void startsFromTheLauncherToTheHomeScreen() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// The launcher intent is resolved through the package manager, so the test follows
		// whatever activity the manifest marks as launcher.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo found = app.getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(app, found.activityInfo.name);
		Activity logo = AppHost.start(launcher);

		View startBtn = logo.findViewById(R.id.start_btn);
		// The start button is still gone at 5 s and visible by 6 s.
		AppHost.idle(5000);
		assertEquals(View.GONE, startBtn.getVisibility());
		AppHost.idle(1000);
		assertEquals(View.VISIBLE, startBtn.getVisibility());

		startBtn.performClick();
		// The click shows MainDialog; ShadowDialog hands back the latest dialog shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btndia).performClick();
		assertTrue(!dialog.isShowing());

		// The dialog started RobotMainActivity through the logo's context, so the request is
		// recorded on the logo activity.
		Activity home = AppHost.next(logo);
		assertEquals(RobotMainActivity.class, home.getClass());
		AppHost.idle(100);
		TextView level = home.findViewById(R.id.main_txtView_statusLevel);
		int[] bars = { R.id.main_ProgressBar_statusHealth, R.id.main_ProgressBar_statusHungry,
				R.id.main_ProgressBar_statusHappy, R.id.main_ProgressBar_statusSmart };
		assertEquals("1", level.getText().toString());
		StringBuilder shown = new StringBuilder("Home screen: level ").append(level.getText());
		for (int id : bars) {
			ProgressBar bar = home.findViewById(id);
			assertEquals(View.VISIBLE, bar.getVisibility());
			// Each status starts at 50 on a fresh install, and 100 ms of drops cannot take it down
			// to 40.
			assertTrue(bar.getProgress() > 40);
			shown.append(", ").append(home.getResources().getResourceEntryName(id)).append(' ').append(bar.getProgress());
		}
		// The summary line goes only to the test output; nothing checks it.
		System.out.println(shown);
	}
}
