/*
 * Plays the park menu's seesaw and zoo games end to end: card codes and pen page points are
 * written to AppHost devices, and the games' views and result intents are read back. startGame
 * taps past the logo and a game button and closes the tutorial. It keeps menu and tutorial in
 * fields so the seesaw's result can be handed back up through them. A 40 ms idle follows each
 * input so the game has handled it before the next assertion.
 */
package com.mellerel.game.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.AppHost;
import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.CardInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 14 and 15: the park menu's seesaw and zoo. */
@RunWith(RobolectricTestRunner.class)
public class ParkGamesTest {

	private Activity menu, tutorial;

	@Before
	public void setUp() {
		AppHost.tellSounds();
	}

	@Test
	public void seesawBalancesOnlyAtTheOtherWeight() {
		Activity seesaw = startGame(R.id.game_selector_btn01);
		int other = weight(seesaw, R.id.txtotherweight);
		ImageView good = seesaw.findViewById(R.id.game_park_seesaw_result_img);
		card(CardInfo.PLUSTEN);
		// Weight starts at 0 here: 10 from the card, then +5 and -1 from the two page points,
		// gives 14.
		pen(0x80200002, 35, 6); // +5
		pen(0x80200002, 22, 6); // -1
		assertEquals(14, weight(seesaw, R.id.txtmyweight));
		// Steps up by 5 or 1 until one short of the other weight. With other at 30 that is 14, 19,
		// 24, 29; the card of 10 then gives 39, which is other + 9.
		for (int gap; (gap = other - 1 - weight(seesaw, R.id.txtmyweight)) > 0;)
			card(gap >= 5 ? CardInfo.PLUSFIVE : CardInfo.PLUSONE);
		card(CardInfo.PLUSTEN);
		assertEquals(other + 9, weight(seesaw, R.id.txtmyweight));
		card(CardInfo.MINUSTEN);
		assertTrue(good.getVisibility() != View.VISIBLE);
		card(CardInfo.PLUSONE);
		assertEquals(View.VISIBLE, good.getVisibility());
		// Once balanced, a further card leaves the weight unchanged.
		card(CardInfo.PLUSONE);
		assertEquals(other, weight(seesaw, R.id.txtmyweight));
		assertEquals(R.drawable.game_common_good, shadowOf(good.getDrawable()).getCreatedFromResId());
		good.performClick();
		AppHost.returnTo(tutorial, seesaw);
		AppHost.returnTo(menu, tutorial);
		assertEquals(8, shadowOf(menu).getResultIntent().getIntExtra("StatusSmart", 0));
	}

	@Test
	public void zooPicksAnimalsAndSpellsThem() {
		Activity zoo = startGame(R.id.game_selector_btn02);
		ImageView picture = zoo.findViewById(R.id.game_park_zooworld_selected_animal);
		card(CardInfo.LION);
		// The card shows the picture with a lower-case name, while a page point shows another
		// animal with its name in upper case.
		assertEquals(R.drawable.game_park_zoworld_lion, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertEquals("lion", text(zoo, R.id.game_park_zooworld_selected_animal_text));
		pen(0x80100002, 26, 21);
		assertEquals(R.drawable.game_park_zoworld_elephant, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertEquals("ELEPHANT", text(zoo, R.id.game_park_zooworld_selected_animal_text));

		// The pen on the page's learning corner opens the quiz with the picked animal.
		pen(0x80100002, 50, 1);
		Activity quiz = AppHost.open(zoo);
		assertEquals("ELEPHANT", quiz.getIntent().getStringExtra("name"));
		ImageView shown = quiz.findViewById(R.id.game_park_zooworld_animal);
		int animal = -1;
		// The quiz's animal is found by matching the shown picture's resource in animalIdArray
		// rather than assumed, and its name is read at the same index.
		for (int i = 0; i < ParkZooWorldLeangAndQuiz.animalIdArray.length; i++)
			if (ParkZooWorldLeangAndQuiz.animalIdArray[i] == shadowOf(shown.getDrawable()).getCreatedFromResId())
				animal = i;
		String name = ParkZooWorldLeangAndQuiz.animalNameArray[animal];
		ImageView good = quiz.findViewById(R.id.game_park_zooworld_result_img);
		// Each round the word has one blank fewer: a wrong letter changes nothing and shows no
		// result, then the card for the letter at the first blank fills it.
		for (int blank = 3; blank > 0; blank--) {
			String word = text(quiz, R.id.game_park_zooworld_animal_name);
			assertEquals(blank, word.length() - word.replace("_", "").length());
			card(CardInfo.Q); // in no animal's name
			assertEquals(word, text(quiz, R.id.game_park_zooworld_animal_name));
			assertTrue(good.getVisibility() != View.VISIBLE);
			card(letter(name.charAt(word.indexOf('_'))));
		}
		assertEquals(name, text(quiz, R.id.game_park_zooworld_animal_name));
		assertEquals(View.VISIBLE, good.getVisibility());
		assertEquals(R.drawable.game_common_good, shadowOf(good.getDrawable()).getCreatedFromResId());
	}

	private Activity startGame(int button) {
		menu = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ParkMainActivity.class));
		menu.findViewById(R.id.game_selector_imgViewLogo).performClick();
		menu.findViewById(button).performClick();
		tutorial = AppHost.open(menu);
		tutorial.findViewById(R.id.conversation_main_exit_btn).performClick();
		return AppHost.open(tutorial);
	}

	private static int letter(char c) {
		try {
			// Reads the CardInfo constant whose name is the letter; it is a static field, so the
			// receiver is null, and a letter with no such field fails the test.
			return CardInfo.class.getField(String.valueOf(c)).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static int weight(Activity a, int id) {
		return Integer.parseInt(text(a, id).replace("kg", ""));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The pen (device id) on point (x, y) of a 53 x 37 book page. */
	private static void pen(int id, int x, int y) {
		// Codes count 53 to a row from the bottom row up, starting at 1: point (35, 6) is 30 * 53
		// + 35 + 1 = 1626.
		AppHost.device(1, id).write((36 - y) * 53 + x + 1);
		AppHost.idle(40);
	}

	private static void card(int code) {
		AppHost.device(0x00200011).write(code);
		AppHost.idle(40);
	}
}
