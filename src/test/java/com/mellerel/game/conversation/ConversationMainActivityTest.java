package com.mellerel.game.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.AppHost;
import com.mellerel.funkidsworld.R;
import com.mellerel.game.market.MarketMainSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Conversations: the market menu's button 4 opens its conversation menu, whose button 1 plays
 * conversation 01 (two lines, a voice for each speaker) in the player; the reward goes back to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationMainActivityTest {

	private static final String LINE_1 = "Mommy : I have a list of things we need to buy. Let\u2019s start with some fruit.";
	private static final String LINE_2 = "Mommy : Good job! You found the apples. We will get this one.";

	private Activity place, menu, player;

	@Before
	public void setUp() {
		AppHost.tellSounds();
		place = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MarketMainSelectorActivity.class));
		AppHost.idle(5000);
		place.findViewById(R.id.game_selector_btn04).performClick();
		menu = AppHost.open(place);
		AppHost.idle(5000);
		menu.findViewById(R.id.conversation_selector_btn01).performClick();
		player = AppHost.open(menu);
	}

	@Test
	public void playsTheLinesByTapAndPenAndRewards() {
		assertEquals(ConversationMainActivity.class, player.getClass());
		AppHost.idle(100);
		assertLine(LINE_1);
		ImageView picture = player.findViewById(R.id.conversation_main_background_imgView);
		assertEquals(R.drawable.conversation_market_action01_01, shadowOf(picture.getDrawable()).getCreatedFromResId());

		pen(40, 10); // B area of line 2 (B1: 30,10 - 52,11)
		assertLine(LINE_2);
		assertFalse(shadowOf(player).getResultIntent().hasExtra("StatusSmart"));

		picture.performClick(); // past the last line: back to line 1
		assertLine(LINE_1);

		pen(40, 8); // A area of line 2 (A1: 28,7 - 52,9)
		assertLine(LINE_2);

		assertEquals(2, shadowOf(player).getResultIntent().getIntExtra("StatusSmart", -1));
	}

	@Test
	public void autoPlaysTheNextLineAfterBothVoicesAndStopsOnTheLast() {
		AppHost.idle(3000); // voice A has ended, voice B plays
		assertLine(LINE_1);
		AppHost.idle(2000);
		assertLine(LINE_2);
		AppHost.idle(6000);
		assertLine(LINE_2);
	}

	@Test
	public void tappingThroughTheLinesRewards() {
		ImageView picture = player.findViewById(R.id.conversation_main_background_imgView);
		picture.performClick(); // line 2
		picture.performClick(); // past the last line: back to line 1
		assertFalse(shadowOf(player).getResultIntent().hasExtra("StatusSmart"));
		picture.performClick(); // line 2 again: as many plays as lines
		player.findViewById(R.id.conversation_main_exit_btn).performClick();
		AppHost.returnTo(menu, player);
		menu.findViewById(R.id.conversation_selector_btn03).performClick();
		AppHost.returnTo(place, menu);
		assertEquals(2, shadowOf(place).getResultIntent().getIntExtra("StatusSmart", -1));
	}

	/** A pen touch at book point (x, y), x below 52: the OID that the player reads back as (x, y). */
	private void pen(int x, int y) {
		AppHost.device(1, -2146435070).write(53 * (37 - y) + x + 1);
		AppHost.idle(40);
	}

	private void assertLine(String textA) {
		assertEquals(textA, ((TextView) player.findViewById(R.id.conversation_main_conversation_txtView01)).getText().toString());
	}
}
