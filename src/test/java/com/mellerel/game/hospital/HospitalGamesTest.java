/*
 * Plays the hospital menu's body quiz and word memory quiz through Robolectric, giving answers by
 * clicks, by pen touches and by card codes written through AppHost.device. startGame opens the
 * menu, picks a game and passes its tutorial, keeping menu and tutorial so each test can walk back
 * with AppHost.returnTo and read the reward the menu gets. Every MediaPlayer created during a test
 * is recorded in sounds, whose last entry is the latest sound. The memory quiz helpers read card
 * faces from background drawables.
 */
package com.mellerel.game.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.AppHost;
import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.CardInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 12 and 13: the hospital menu's body quiz and word memory quiz. */
@RunWith(RobolectricTestRunner.class)
public class HospitalGamesTest {

	private Activity menu, tutorial;
	private final List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void setUp() {
		AppHost.tellSounds();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
	}

	@After
	public void tearDown() {
		// Clearing the static create listener stops later tests from adding to a list they do not
		// own.
		ShadowMediaPlayer.setCreateListener(null);
	}

	@Test
	public void bodyQuizTakesNineRightAnswers() {
		Activity body = startGame(R.id.game_selector_btn01);
		body.findViewById(R.id.btnhosbodybodypart).performClick();
		Activity lesson = AppHost.open(body);
		lesson.findViewById(R.id.game_hospital_leaning_quiz).performClick();
		Activity quiz = AppHost.open(lesson);
		// Pen points for the nine body parts, in the order of BodyBtnId; cards lists the same
		// parts for the card answers.
		int[][] areas = { { 16, 6 }, { 38, 8 }, { 41, 15 }, { 42, 23 }, { 40, 31 }, { 13, 10 }, { 10, 15 }, { 9, 21 }, { 10, 28 } };
		int[] cards = { CardInfo.HEAD, CardInfo.EYES, CardInfo.MOUTH, CardInfo.HAND, CardInfo.FOOT, CardInfo.EAR,
				CardInfo.SHOULDER, CardInfo.ARM, CardInfo.LEG };
		Button head = quiz.findViewById(HospitalStaticValue.BodyBtnId[0]);
		String before = head.getText().toString();

		// The head asked, the pen on the eyes: the wrong sound, and the head still waits.
		head.performClick();
		AppHost.idle(1100);
		pen(areas[1][0], areas[1][1]);
		assertEquals(sound(R.raw.audio_hospital_incorrect), sounds.get(sounds.size() - 1).getDataSource());
		assertEquals(before, head.getText().toString());

		ImageView good = quiz.findViewById(R.id.game_hospital_bodypart_result_img);
		// Parts alternate between inputs: even i by pen, odd i by card. Part 0 is already picked,
		// so only the later parts are clicked.
		for (int i = 0; i < 9; i++) {
			assertTrue(good.getVisibility() != View.VISIBLE);
			Button part = quiz.findViewById(HospitalStaticValue.BodyBtnId[i]);
			if (i > 0)
				part.performClick();
			if (i % 2 == 0)
				pen(areas[i][0], areas[i][1]);
			else
				card(cards[i]);
			// A right answer puts the part's name from BodyBtnTxt on its button.
			assertEquals(HospitalStaticValue.BodyBtnTxt[i], part.getText().toString());
		}
		assertEquals(View.VISIBLE, good.getVisibility());
		assertEquals(R.drawable.game_common_good, shadowOf(good.getDrawable()).getCreatedFromResId());
		good.performClick();
		AppHost.returnTo(lesson, quiz);
		lesson.findViewById(R.id.game_hospital_leaning_exit).performClick();
		AppHost.returnTo(body, lesson);
		body.findViewById(R.id.btnhosbodyskeleton).performClick(); // another lesson, left without its quiz
		Activity skeleton = AppHost.open(body);
		skeleton.findViewById(R.id.game_hospital_leaning_exit).performClick();
		AppHost.returnTo(body, skeleton);
		body.findViewById(R.id.game_hospital_menu_exit).performClick();
		AppHost.returnTo(tutorial, body);
		AppHost.returnTo(menu, tutorial);
		// The health reward of 20 is read on the menu after walking back through the body game and
		// the tutorial.
		assertEquals(20, shadowOf(menu).getResultIntent().getIntExtra("StatusHealth", 0));
	}

	@Test
	public void wordCardsFlipAndTheMemoryQuizWinsOrTimesOut() {
		Activity words = startGame(R.id.game_selector_btn02);
		// A word button toggles its background between the word and its picture.
		View word = words.findViewById(HospitalStaticValue.whatBtnId[0]);
		word.performClick();
		assertEquals(HospitalStaticValue.whatProblem[0], background(word));
		word.performClick();
		assertEquals(HospitalStaticValue.whatProblemImage[0], background(word));
		words.findViewById(R.id.btnwhatQuiz).performClick();
		Activity quiz = AppHost.open(words);

		// Neighbours turned up in twos show every face; a wrong pair turns back after a second.
		int[] key = new int[12];
		int wrong = -1;
		for (int i = 0; i < 12; i += 2) {
			key[i] = flip(quiz, i);
			key[i + 1] = flip(quiz, i + 1);
			if (key[i] != key[i + 1]) {
				if (wrong < 0) { // the first wrong pair: the quiz paused and resumed meanwhile
					wrong = i;
					AppHost.host().callActivityOnPause(quiz);
					AppHost.host().callActivityOnResume(quiz);
				}
				// A wrong pair is still face up at 900 ms and face down by 1100 ms.
				AppHost.idle(900);
				assertTrue(background(card(quiz, i)) != R.drawable.progressbar_status);
				AppHost.idle(200);
				assertEquals(R.drawable.progressbar_status, background(card(quiz, i)));
				assertEquals(R.drawable.progressbar_status, background(card(quiz, i + 1)));
			}
		}
		if (wrong >= 0) { // a card tapped twice is no pair: with another one both turn back
			flip(quiz, wrong);
			flip(quiz, wrong);
			flip(quiz, wrong + 1);
			AppHost.idle(1100);
			assertEquals(R.drawable.progressbar_status, background(card(quiz, wrong)));
		}
		// Flips each matching pair still face down. Pairs already matched by the neighbour pass
		// are skipped by the background check on card i.
		for (int i = 0; i < 12; i++)
			for (int j = i + 1; j < 12; j++)
				if (key[j] == key[i] && background(card(quiz, i)) == R.drawable.progressbar_status) {
					flip(quiz, i);
					flip(quiz, j);
				}
		AppHost.idle(1100);
		for (int i = 0; i < 12; i++)
			assertTrue(background(card(quiz, i)) != R.drawable.progressbar_status);
		ImageView verdict = quiz.findViewById(R.id.game_hospital_what_quiz_result_imgView);
		assertEquals(View.VISIBLE, verdict.getVisibility());
		assertEquals(R.drawable.game_common_good, shadowOf(verdict.getDrawable()).getCreatedFromResId());
		verdict.performClick();
		AppHost.returnTo(words, quiz);
		AppHost.returnTo(tutorial, words);
		AppHost.returnTo(menu, tutorial);
		assertEquals(5, shadowOf(menu).getResultIntent().getIntExtra("StatusHappy", 0));

		// Pause stops the 40 s clock, start runs it on, and the time running out shows sorry.
		quiz = AppHost.start(quiz.getIntent());
		TextView clock = quiz.findViewById(R.id.hospital_what_quiz_txttimer);
		AppHost.idle(1000);
		quiz.findViewById(R.id.hospital_what_quiz_pause).performClick();
		// Seconds left when paused; five idle seconds must not change them.
		int left = ticks(clock);
		AppHost.idle(5000);
		assertEquals(left, ticks(clock));
		View start = quiz.findViewById(R.id.hospital_what_quiz_start);
		start.performClick();
		AppHost.idle(5000);
		// Seconds the clock ran in the five seconds after start.
		int ran = left - ticks(clock);
		start.performClick(); // while running: still one clock
		AppHost.idle(5000);
		// A second start while running must keep one clock, so the next five seconds take the same
		// count, within one. With 39 left and 34 after the first run, ran is 5 and the clock must
		// read about 29.
		assertEquals(ran, left - ran - ticks(clock), 1);
		verdict = quiz.findViewById(R.id.game_hospital_what_quiz_result_imgView);
		// Twenty more seconds stay short of the limit; then up to 60 s are waited out for the
		// verdict.
		AppHost.idle(20000);
		assertTrue(verdict.getVisibility() != View.VISIBLE);
		for (int s = 0; s < 60 && verdict.getVisibility() != View.VISIBLE; s++)
			AppHost.idle(1000);
		assertEquals(View.VISIBLE, verdict.getVisibility());
		assertEquals(R.drawable.game_common_sorry, shadowOf(verdict.getDrawable()).getCreatedFromResId());
		start.performClick(); // the time is up: the clock stays at 0
		AppHost.idle(1000);
		assertEquals(0, ticks(clock));
	}

	private Activity startGame(int button) {
		menu = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HospitalMenuActivity.class));
		menu.findViewById(R.id.game_selector_imgViewLogo).performClick();
		menu.findViewById(button).performClick();
		tutorial = AppHost.open(menu);
		// The game button opens a tutorial whose exit starts the game itself.
		tutorial.findViewById(R.id.conversation_main_exit_btn).performClick();
		return AppHost.open(tutorial);
	}

	/** Turns up memory card i and gives its pair key (the index of its word or picture). */
	private static int flip(Activity quiz, int i) {
		View card = card(quiz, i);
		card.performClick();
		int face = background(card);
		// Both faces of pair k give key k. A face matching neither, such as a card left face down,
		// fails with the card's index.
		for (int k = 0; k < 6; k++)
			if (face == HospitalStaticValue.whatProblem[k] || face == HospitalStaticValue.whatProblemImage[k])
				return k;
		throw new AssertionError(i);
	}

	private static int ticks(TextView clock) {
		// Parses the clock's minutes:seconds into seconds: "1:05" gives 65.
		String[] ms = clock.getText().toString().split(":");
		return Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1]);
	}

	private static View card(Activity quiz, int i) {
		return quiz.findViewById(HospitalStaticValue.whatQuizBtn[i]);
	}

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static DataSource sound(int raw) {
		return DataSource.toDataSource("android.resource://com.mellerel.funkidsworld/" + raw);
	}

	/** The pen on point (x, y) of a 53 x 37 book page. */
	private static void pen(int x, int y) {
		// The code is (36 - y) rows times 53 columns plus x + 1; the head at (16, 6) writes 30 *
		// 53 + 17 = 1607.
		AppHost.device(1, 0x80100002).write((36 - y) * 53 + x + 1);
		AppHost.idle(40);
	}

	private static void card(int code) {
		// Writes a card code to the front reader and lets 40 ms pass for it to be read.
		AppHost.device(0x00200011).write(code);
		AppHost.idle(40);
	}
}
