/*
 * Runs the tutorial that comes before each game under Robolectric. Opened from the market menu, it
 * shows stage texts that move on with a tap or after their voice. Its exit button starts the game,
 * and the tutorial hands back the game's result as its own. Each tutorial number is then checked
 * to start its game after enough taps. Sounds last 1 s here through AppHost, and the stage timing
 * checks rely on that.
 */
package com.mellerel.funkidsworld.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mellerel.funkidsworld.AppHost;
import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.game.airport.AirportContinentSelectorActivity;
import com.mellerel.game.hospital.HospitalBodyActivity;
import com.mellerel.game.hospital.HospitalWhat;
import com.mellerel.game.market.MarketHowmuchGameActivity;
import com.mellerel.game.market.MarketMainSelectorActivity;
import com.mellerel.game.market.MarketWhatsnextGameActivity;
import com.mellerel.game.park.ParkSeesawActivity;
import com.mellerel.game.park.ParkZooWorldInitActivity;
import com.mellerel.game.school.SchoolArtMenuActivity;
import com.mellerel.game.school.SchoolRollingBallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welmetra.android.WelmeTra;

/** Job 9: the tutorials before each game: stages, skipping, the game, its result. */
@RunWith(RobolectricTestRunner.class)
public class TutorialMainActivityTest {

	@Before
	public void setUp() {
		AppHost.tellSounds();
		WelmeTra.robot().tick();
	}

	@Test
	public void stagesAdvanceByTapAndVoiceThenTheGameStartsAndItsResultGoesBack() {
		Context app = RuntimeEnvironment.getApplication();
		Activity menu = AppHost.start(new Intent(app, MarketMainSelectorActivity.class));
		// Tapping the logo and then the first game button opens that game's tutorial rather than
		// the game itself.
		menu.findViewById(R.id.game_selector_imgViewLogo).performClick();
		menu.findViewById(R.id.game_selector_btn01).performClick();
		TutorialMainActivity tutorial = AppHost.next(menu);
		TextView text = tutorial.findViewById(R.id.conversation_main_conversation_txtView02);
		View picture = tutorial.findViewById(R.id.conversation_main_background_imgView);
		assertEquals(TutorialInfo.MARKET01_TEXT[0], text.getText().toString());

		// The stage moves on at the 2-s check only once its voice (1 s here) has ended.
		AppHost.idle(1900);
		// A tap moves on at once, here at 1.9 s, and starts stage 1's voice, which runs until 2.9
		// s.
		picture.performClick();
		assertEquals(TutorialInfo.MARKET01_TEXT[1], text.getText().toString());
		// At the 2-s check that voice is still playing, so the text stays at stage 1.
		AppHost.idle(200);
		assertEquals(TutorialInfo.MARKET01_TEXT[1], text.getText().toString());
		// By the 4-s check the voice has ended, so stage 2 is shown.
		AppHost.idle(2000);
		assertEquals(TutorialInfo.MARKET01_TEXT[2], text.getText().toString());

		// The exit button skips the remaining stages and starts the game for a result.
		tutorial.findViewById(R.id.conversation_main_exit_btn).performClick();
		Intent game = shadowOf(tutorial).getNextStartedActivity();
		assertEquals(MarketHowmuchGameActivity.class.getName(), game.getComponent().getClassName());
		// The game's result passes through: the tutorial finishes with RESULT_OK and the same
		// extras, such as hungry 15.
		shadowOf(tutorial).receiveResult(game, Activity.RESULT_OK, RobotStatus.getMarket01resultIntent());
		assertTrue(tutorial.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
		assertEquals(15, shadowOf(tutorial).getResultIntent().getIntExtra(RobotStatus.NAME_OF_STATUS_HUNGRY, 0));

		// Every tutorial: a tap past its last stage starts the game of its number.
		int[] numbers = { 0, 1, 2, 3, 4, 5, 7, 8, 9 };
		Class<?>[] games = { MarketHowmuchGameActivity.class, MarketWhatsnextGameActivity.class, HospitalBodyActivity.class,
				HospitalWhat.class, ParkSeesawActivity.class, ParkZooWorldInitActivity.class,
				AirportContinentSelectorActivity.class, SchoolRollingBallActivity.class, SchoolArtMenuActivity.class };
		for (int i = 0; i < numbers.length; i++) {
			TutorialMainActivity next = AppHost.start(TutorialMainActivity.getTutorialIntent(app, numbers[i]));
			Intent started = null;
			// Taps until the tutorial starts something, at most 10 times; if nothing starts,
			// started stays null and the check below fails.
			for (int taps = 0; started == null && taps < 10; taps++) {
				next.findViewById(R.id.conversation_main_background_imgView).performClick();
				started = shadowOf(next).getNextStartedActivity();
			}
			assertEquals(games[i].getName(), started.getComponent().getClassName());
		}
	}
}
