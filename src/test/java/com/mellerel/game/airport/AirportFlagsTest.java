/*
 * Drives the airport flags screens in Robolectric, writing pen, card and proximity readings
 * through AppHost.device and checking the name, flag drawable and voice each one brings up. Every
 * test starts from the main selector built in setUp. The child helper clicks a view, reads the
 * intent the click started, pauses the parent and builds the new screen. Learning checks go
 * through assertShows, and quiz checks read the progress, combo and score texts after answer taps
 * the side that rightSide picks.
 */
package com.mellerel.game.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.mellerel.funkidsworld.AppHost;
import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.CardInfo;
import com.mellerel.media.soundplayer.SoundPlayer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;
import org.welmetra.android.WelmeTra;

/**
 * Airport flags (job 16): the menu opens the continent selector for learning, tutorial 7 opens it
 * for the quiz; learning answers the front card and the pen on the book page, the quiz counts taps
 * and the proximity sensors, continent 6 ends in the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportFlagsTest {

	/**
	 * Device ids that AppHost.device writes to: the book pen, the front card reader and the left
	 * and right proximity sensors. The pen is addressed with an extra first argument of 1.
	 */
	private static final int PEN = 0x80100002, CARD = 0x00200011;
	private static final int LEFT_PROXIMITY = 0x00200009, RIGHT_PROXIMITY = 0x0020000a;

	private ActivityController<AirportMainSelectorActivity> menu;

	@Before
	public void setUp() {
		AppHost.tellSounds();
		WelmeTra.robot().tick(); // drops device events another test left unread
		// Both sensors start far, so a quiz does not begin with a hand already near; the sensor
		// test writes 100 and then 0 again.
		AppHost.device(LEFT_PROXIMITY).write(0);
		AppHost.device(RIGHT_PROXIMITY).write(0);
		menu = Robolectric.buildActivity(AirportMainSelectorActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AirportMainSelectorActivity.class)).setup();
		AppHost.idle(5000); // the logo goes, the buttons answer
	}

	@Test
	public void learningShowsTheFlagOfACardAndOfABookSquareAndTheExitCornerCloses() {
		ActivityController<Activity> selector = child(menu, R.id.game_selector_btn01);
		Activity learning = child(selector, R.id.game_airport_continent_selectorBtn_asia).get();
		AppHost.idle(100);

		// The reader reports the code of Asia's card at index 3, and after 40 ms of idling the
		// screen shows that card's country with its flag and voice.
		AppHost.device(CARD).write(ContinentInfo.ASIA_CARD_RESOURCE[3]);
		AppHost.idle(40);
		assertShows(learning, "China");

		pen(33 + 3, 14 + 3); // Japan, country 6: X[6 % 5], Y[6 / 5]
		assertShows(learning, "Japan");
		// Waiting out the sound lets the pronounce click below start a fresh voice, so
		// isVoicePlaying reflects that click.
		AppHost.idle(AppHost.SOUND_MS);
		learning.findViewById(R.id.game_airport_flags_learning_pronounce_btn).performClick();
		assertTrue(SoundPlayer.isVoicePlaying());
		assertEquals(voiceOf("Japan"), voice());

		// A touch near the page corner at (2, 2) is the exit and finishes the learning screen.
		pen(2, 2);
		assertTrue(learning.isFinishing());
	}

	@Test
	public void everyContinentOpensLearningAndQuizAndItsBookSquaresShowItsCountries() {
		ActivityController<Activity> learnSelector = child(menu, R.id.game_selector_btn01);
		// The seven buttons in continent index order, 0 to 6, with all continents last, so the
		// loop variable picks both the button and the coordinate tables.
		int[] buttons = { R.id.game_airport_continent_selectorBtn_africa,
				R.id.game_airport_continent_selectorBtn_america, R.id.game_airport_continent_selectorBtn_asia,
				R.id.game_airport_continent_selectorBtn_europe, R.id.game_airport_continent_selectorBtn_middle_east,
				R.id.game_airport_continent_selectorBtn_oceania, R.id.game_airport_continent_selectorBtn_All };
		// Only the first four continents have their own book pages; the middle east and oceania
		// share one, and all continents has none.
		int[][] coordX = { ContinentInfo.AFRICA_BOOK_COORD_X, ContinentInfo.AMERICA_BOOK_COORD_X,
				ContinentInfo.ASIA_BOOK_COORD_X, ContinentInfo.EUROPE_BOOK_COORD_X };
		int[][] coordY = { ContinentInfo.AFRICA_BOOK_COORD_Y, ContinentInfo.AMERICA_BOOK_COORD_Y,
				ContinentInfo.ASIA_BOOK_COORD_Y, ContinentInfo.EUROPE_BOOK_COORD_Y };
		// Country names on the shared page, four per row. The null leaves an empty square that the
		// loop skips.
		String[] mePage = { "Iran", "Iraq", "Israel", "Kuwait", "Lebanon", "Saudi Arabia", "Uae", null,
				"Australia", "New Zealand", "Papua New Guinea", "Fiji" };
		for (int continent = 0; continent <= 6; continent++) {
			ActivityController<Activity> screen = child(learnSelector, buttons[continent]);
			Activity learning = screen.get();
			AppHost.idle(100);
			String first = text(learning, R.id.game_airport_flags_learning_flag_txtView01);
			assertShows(learning, first);
			if (continent < 4) {
				String[] names = ContinentInfo.getName(continent);
				int[] x = coordX[continent], y = coordY[continent];
				for (int i = 0; i < names.length; i++) {
					// Square i lies in column i % width and row i / width. With five columns,
					// country 6 falls in column 1 of row 1, and the +3 puts the touch inside the
					// square.
					pen(x[i % x.length] + 3, y[i / x.length] + 3);
					assertShows(learning, names[i]);
				}
			} else if (continent < 6) {
				// one page for both: the middle east's seven on rows 1-2, oceania's four on row 3
				for (int i = 0; i < mePage.length; i++) {
					if (mePage[i] == null)
						continue;
					String before = text(learning, R.id.game_airport_flags_learning_flag_txtView01);
					pen(ContinentInfo.ME_OCEA_BOOK_COORD_X[i % 4] + 3, ContinentInfo.ME_OCEA_BOOK_COORD_Y[i / 4] + 3);
					// Squares 0 to 7 belong to the middle east and 8 to 11 to oceania. A touch
					// counts only when its half matches the open continent; for example, square 9
					// with oceania open shows New Zealand.
					boolean own = (i < 8) == (continent == ContinentInfo.CONTINENT_MIDDLE_EAST);
					assertShows(learning, own ? mePage[i] : before);
				}
			} else {
				pen(20, 20); // all continents: cards only
				// The touch changes no country: the first name stays, with a fixed notice
				// appended.
				assertEquals(first + " (\uce74\ub4dc\ub9cc \uc0ac\uc6a9 \ud574\uc8fc\uc138\uc694!)",
						text(learning, R.id.game_airport_flags_learning_flag_txtView01));
				AppHost.device(CARD).write(CardInfo.NORWAY);
				AppHost.idle(40);
				assertShows(learning, "Norway");
				AppHost.device(CARD).write(CardInfo.KUWAIT);
				AppHost.idle(40);
				assertShows(learning, "Kuwait");
			}
			// Exit finishes learning. Pausing it and resuming the selector mimics going back, so
			// the next child call starts from the selector.
			learning.findViewById(R.id.game_airport_flags_learning_exit_btn).performClick();
			assertTrue(learning.isFinishing());
			screen.pause();
			learnSelector.resume();
		}

		learnSelector.pause();
		menu.resume();
		ActivityController<Activity> quizSelector = quizSelector();
		for (int continent = 0; continent <= 6; continent++) {
			ActivityController<Activity> screen = child(quizSelector, buttons[continent]);
			Activity quiz = screen.get();
			AppHost.idle(100);
			answer(quiz, true);
			assertEquals("1 / 1", text(quiz, R.id.game_airport_flags_quiz_progress_txtView));
			screen.pause();
			quizSelector.resume();
		}
	}

	@Test
	public void quizCountsARightTapAndARightHandNearASensor() {
		Activity quiz = child(quizSelector(), R.id.game_airport_continent_selectorBtn_europe).get();
		AppHost.idle(100);
		assertEquals("0 / 0", text(quiz, R.id.game_airport_flags_quiz_progress_txtView));

		answer(quiz, true);
		assertEquals("1 / 1", text(quiz, R.id.game_airport_flags_quiz_progress_txtView));
		assertEquals(voiceOf(text(quiz, R.id.game_airport_flags_quiz_flag_answer_txtView01)), voice());
		AppHost.idle(1000); // next flag

		// the sensors answer crosswise: the left one picks the right side
		int sensor = rightSide(quiz) == 0 ? RIGHT_PROXIMITY : LEFT_PROXIMITY;
		// Near, then far again: one sensor pass counts as a single answer, the second right one in
		// a row.
		AppHost.device(sensor).write(100);
		AppHost.idle(100);
		AppHost.device(sensor).write(0);
		assertEquals("2 / 2", text(quiz, R.id.game_airport_flags_quiz_progress_txtView));
		assertEquals("2 COMBO!", text(quiz, R.id.game_airport_flags_quiz_combo_txtView));
		assertEquals("Score\n500", text(quiz, R.id.game_airport_flags_quiz_score_txtView)); // (2 * 2/2 + combo 1 + 2) * 100
	}

	@Test
	public void rankingAfterAnAllContinentsQuizKeepsTheRoundAndResetClearsIt() {
		ActivityController<Activity> quiz = child(quizSelector(), R.id.game_airport_continent_selectorBtn_All);
		AppHost.idle(100);
		// One wrong answer, then one right: one of two, hence the 50 % and the best combo of 1
		// checked below.
		answer(quiz.get(), false);
		AppHost.idle(1000);
		answer(quiz.get(), true);
		ActivityController<Activity> ranking = child(quiz, R.id.game_airport_flags_quiz_exit_btn);
		assertTrue(quiz.get().isFinishing());
		Activity result = ranking.recreate().get(); // turned: the round is not stored twice

		TextView score = result.findViewById(R.id.game_airport_flags_quiz_result_score_txtView01);
		assertEquals("100", score.getText().toString()); // ((int) (1 * 1/2) + combo 1) * 100
		assertEquals("50 %", text(result, R.id.game_airport_flags_quiz_result_ratio_txtView01));
		assertEquals("1 Combo!", text(result, R.id.game_airport_flags_quiz_result_maxCombo_txtView01));
		// The score is drawn opaque red here and opaque black once the reset below has cleared the
		// list.
		assertEquals(0xFFFF0000, score.getCurrentTextColor());
		// Only the first slot is filled, because the recreated screen did not store the round a
		// second time.
		assertEquals("100", new AirportFlagsQuizRecordList(result).getScoreStr(0));
		assertEquals("0", new AirportFlagsQuizRecordList(result).getScoreStr(1));

		result.findViewById(R.id.game_airport_flags_quiz_result_btn_reset).performClick();
		assertEquals("0", score.getText().toString());
		assertEquals(0xFF000000, score.getCurrentTextColor());
		assertEquals("0", new AirportFlagsQuizRecordList(result).getScoreStr(0));
	}

	/** The quiz's continent selector, opened as the app does: tutorial 7, whose exit starts it. */
	private ActivityController<Activity> quizSelector() {
		ActivityController<Activity> tutorial = child(menu, R.id.game_selector_btn02);
		return child(tutorial, R.id.conversation_main_exit_btn);
	}

	/** Taps the view and starts what the screen started, pausing the screen first as Android does. */
	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> child(ActivityController<? extends Activity> parent, int viewId) {
		parent.get().findViewById(viewId).performClick();
		// Reads the intent the click started. The click must start one, otherwise there is no
		// component to build.
		Intent intent = shadowOf(parent.get()).getNextStartedActivity();
		parent.pause();
		try {
			Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void pen(int x, int y) {
		// The code is the page row counted down from 37, times 53 columns, plus x + 1; pen(2, 2)
		// writes 35 * 53 + 3 = 1858.
		AppHost.device(1, PEN).write((37 - y) * 53 + x + 1);
		AppHost.idle(40);
	}

	/** Taps the side that holds the asked country (right) or the other one; a side shows a name or a flag. */
	private static void answer(Activity quiz, boolean right) {
		// Picks the left side when the asked country's side and the wanted outcome agree. With the
		// country asked on the right (1) and right false, this gives left, the wrong side.
		boolean left = (rightSide(quiz) == 0) == right;
		int text = left ? R.id.game_airport_flags_quiz_left_answer_txtView : R.id.game_airport_flags_quiz_right_answer_txtView;
		int image = left ? R.id.game_airport_flags_quiz_left_answer_imgView : R.id.game_airport_flags_quiz_right_answer_imgView;
		// Each side shows either a name or a flag, so the click goes to whichever view of the side
		// is visible.
		View side = quiz.findViewById(text);
		(side.getVisibility() == View.VISIBLE ? side : quiz.findViewById(image)).performClick();
		AppHost.idle(20);
	}

	/** 0 when the left side holds the asked country, 1 for the right. */
	private static int rightSide(Activity quiz) {
		String asked = text(quiz, R.id.game_airport_flags_quiz_flag_answer_txtView01);
		// With the big flag shown, the sides show names and are compared by text. Otherwise the
		// asked name is shown and the sides show flags, compared by drawable resource.
		if (quiz.findViewById(R.id.game_airport_flags_quiz_flag_imgView01).getVisibility() == View.VISIBLE)
			return asked.equals(text(quiz, R.id.game_airport_flags_quiz_left_answer_txtView)) ? 0 : 1;
		return flag(quiz, R.id.game_airport_flags_quiz_left_answer_imgView) == flagOf(asked) ? 0 : 1;
	}

	private static void assertShows(Activity learning, String name) {
		assertEquals(name, text(learning, R.id.game_airport_flags_learning_flag_txtView01));
		assertEquals(flagOf(name), flag(learning, R.id.game_airport_flags_learning_flag_imgView01));
		assertEquals(voiceOf(name), voice());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int flag(Activity activity, int id) {
		// The resource id the background drawable was created from, which flagOf gives for a name.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String key(String name) {
		// Resource key of a country name: "Papua New Guinea" becomes "papua_new_guinea".
		return name.trim().toLowerCase().replace(' ', '_');
	}

	private static int flagOf(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(
				"game_airport_flag_" + key(name), "drawable", "com.mellerel.funkidsworld");
	}

	private static DataSource voiceOf(String name) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(
				"game_airport_voice_" + key(name), "raw", "com.mellerel.funkidsworld");
		// An android.resource URI with the raw id, comparable with the data source that the voice
		// player's shadow recorded.
		return DataSource.toDataSource("android.resource://com.mellerel.funkidsworld/" + id);
	}

	/** What SoundPlayer's voice player plays (private static field, read by reflection). */
	private static DataSource voice() {
		try {
			// The field is static, hence get(null); setAccessible opens the private field to the
			// test.
			Field field = SoundPlayer.class.getDeclaredField("voiceMpPlayer");
			field.setAccessible(true);
			return shadowOf((MediaPlayer) field.get(null)).getDataSource();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
