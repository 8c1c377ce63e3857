/*
 * Drives each place menu as a fresh activity, turning button taps into short strings that name the
 * screen started and its extra. The logo's timing is checked on the market menu. Results handed
 * back from two market games are summed into the menu's exit result.
 */
package com.mellerel.welmetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellerel.funkidsworld.AppHost;
import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.game.airport.AirportMainSelectorActivity;
import com.mellerel.game.hospital.HospitalMenuActivity;
import com.mellerel.game.market.MarketMainSelectorActivity;
import com.mellerel.game.park.ParkMainActivity;
import com.mellerel.game.school.SchoolMainSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welmetra.android.WelmeTra;

/** Job 8: the place menus that the home screen opens: logo, buttons, exit, results added up. */
@RunWith(RobolectricTestRunner.class)
public class GameSelectorActivityTest {

	/**
	 * The buttons checked in every place, in the column order of the menus table.
	 */
	private static final int[] BUTTONS = { R.id.game_selector_btn01, R.id.game_selector_btn02, R.id.game_selector_btn04 };

	private Context app;

	@Before
	public void setUp() {
		AppHost.tellSounds();
		// One tick turns any write left from an earlier test into this tick's event and clears it,
		// so the menus' next tick sees no stale write.
		WelmeTra.robot().tick();
		app = RuntimeEnvironment.getApplication();
	}

	/** Taps the button; gives the screen started, with its one extra if any, or null. */
	private static String opened(Activity menu, int button) {
		menu.findViewById(button).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		if (started == null)
			return null;
		String name = started.getComponent().getClassName();
		// Keeps the text after the last dot, which is the simple class name.
		name = name.substring(name.lastIndexOf('.') + 1);
		Bundle extras = started.getExtras();
		// Adds the value of the first key iterated, as in TutorialMainActivity 0.
		return extras == null ? name : name + " " + extras.get(extras.keySet().iterator().next());
	}

	@Test
	public void logoGivesWayThenButtonsOpenTheirScreensAndResultsAddUp() {
		Activity market = AppHost.start(new Intent(app, MarketMainSelectorActivity.class));
		View logo = market.findViewById(R.id.game_selector_imgViewLogo);
		// While the logo is up, a tap starts nothing.
		assertNull(opened(market, R.id.game_selector_btn01));
		AppHost.idle(4800);
		// The logo is still up at 4.8 s and gone by 5.1 s.
		assertEquals(View.VISIBLE, logo.getVisibility());
		AppHost.idle(300);
		assertEquals(View.GONE, logo.getVisibility());
		assertEquals("TutorialMainActivity 0", opened(market, R.id.game_selector_btn01));
		// The first two buttons start for a result; their intents are kept so results can be
		// delivered to them later.
		Intent howMuch = shadowOf(market).getNextStartedActivityForResult().intent;
		assertEquals("TutorialMainActivity 1", opened(market, R.id.game_selector_btn02));
		Intent whatsNext = shadowOf(market).getNextStartedActivityForResult().intent;
		assertEquals("MarketConversationActivity", opened(market, R.id.game_selector_btn04));

		shadowOf(market).receiveResult(howMuch, Activity.RESULT_OK, RobotStatus.getMarket01resultIntent());
		shadowOf(market).receiveResult(whatsNext, Activity.RESULT_OK, RobotStatus.getMarket02resultIntent());
		market.findViewById(R.id.game_selector_exit).performClick();
		assertTrue(market.isFinishing());
		Intent result = shadowOf(market).getResultIntent();
		// The four totals are the two games' result intents added together, read back from the
		// exit result.
		assertArrayEquals(new int[] { 5, 35, 2, 5 }, new int[] { result.getIntExtra(RobotStatus.NAME_OF_STATUS_HEALTH, 0),
				result.getIntExtra(RobotStatus.NAME_OF_STATUS_HUNGRY, 0), result.getIntExtra(RobotStatus.NAME_OF_STATUS_HAPPY, 0),
				result.getIntExtra(RobotStatus.NAME_OF_STATUS_SMART, 0) });

		// The other places: a tap takes the logo away (the airport menu sets none: its logo goes after 5 s).
		Object[][] menus = {
				{ HospitalMenuActivity.class, "TutorialMainActivity 2", "TutorialMainActivity 3", "HospitalConversationActivity" },
				{ ParkMainActivity.class, "TutorialMainActivity 4", "TutorialMainActivity 5", "ParkConversationActivity" },
				{ AirportMainSelectorActivity.class, "AirportContinentSelectorActivity 0", "TutorialMainActivity 7",
						"AirportConversationActivity" },
				{ SchoolMainSelectorActivity.class, "TutorialMainActivity 8", "TutorialMainActivity 9", "SchoolConversationActivity" } };
		// Each other place runs the same way from a new activity. The tutorial index rises by one
		// per button across the places, and the airport's first button opens its continent
		// selector instead.
		for (Object[] place : menus) {
			Activity menu = AppHost.start(new Intent(app, (Class<?>) place[0]));
			menu.findViewById(R.id.game_selector_imgViewLogo).performClick();
			if (place[0] == AirportMainSelectorActivity.class)
				AppHost.idle(5000);
			assertEquals(View.GONE, menu.findViewById(R.id.game_selector_imgViewLogo).getVisibility());
			for (int i = 0; i < BUTTONS.length; i++)
				assertEquals(place[i + 1], opened(menu, BUTTONS[i]));
			menu.findViewById(R.id.game_selector_exit).performClick();
			assertTrue(menu.isFinishing());
		}
	}
}
