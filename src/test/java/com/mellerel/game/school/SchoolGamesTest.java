/*
 * Plays the school menu's rolling-ball and art games end to end. Sensor values and pen page points
 * are written to AppHost devices, wheel speeds are read back from them, and the views, started
 * intents, ranking screens and saved PNG files are checked. startGame follows the same path as the
 * park tests, through the logo, a game button and the tutorial. Devices keep the last value
 * written, so tearDown zeroes the right-hand sensor to stop one test's hand value carrying into
 * the next.
 */
package com.mellerel.game.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.AppHost;
import com.mellerel.funkidsworld.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 17 and 18: the school menu's rolling ball and art room. The ball's clock reads System time, hence the instrumenting. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mellerel.game")
public class SchoolGamesTest {

	/**
	 * The two wheels are read back as the speeds the game sets, and the right-hand sensor is
	 * written as input.
	 */
	private static final int LEFT_WHEEL = 0x00200003, RIGHT_WHEEL = 0x00200004, RIGHT_HAND = 0x0020000a;
	private Activity menu, tutorial;

	@Before
	public void setUp() {
		AppHost.tellSounds();
	}

	@After
	public void tearDown() {
		AppHost.device(RIGHT_HAND).write(0);
	}

	@Test
	public void rollingBallRollsToTheGoalAndRanksTheTime() {
		AppHost.device(0x00200009).write(0);
		// The hand value is in place before the game opens, so it acts as soon as the count ends.
		AppHost.device(RIGHT_HAND).write(100);
		Activity game = startGame(R.id.game_selector_btn01);
		View countdown = game.findViewById(R.id.game_school_rolling_ball_countdown_imgView);
		TextView time = game.findViewById(R.id.game_school_rolling_ball_pastTime_txtView);
		// Still counting at 2.9 s: the wheels stay at 0 and the clock has not started.
		AppHost.idle(2900);
		assertEquals(0, AppHost.device(LEFT_WHEEL).read());
		assertEquals("00:00:00", time.getText().toString());
		AppHost.host().callActivityOnPause(game); // paused and resumed on "1": the count goes on
		AppHost.host().callActivityOnResume(game);

		// After "go" the hand near the right sensor turns the robot.
		AppHost.idle(200);
		// Turning shows as the left wheel at 30 and the right at -30.
		assertEquals(30, AppHost.device(LEFT_WHEEL).read());
		assertEquals(-30, AppHost.device(RIGHT_WHEEL).read());
		ImageView result = game.findViewById(R.id.game_school_rolling_ball_result_imgView);
		// Polls in 1 s steps for up to 60 s; the assert below fails if the goal is not reached by
		// then.
		for (int s = 0; s < 60 && result.getVisibility() != View.VISIBLE; s++)
			AppHost.idle(1000);
		assertEquals(View.VISIBLE, result.getVisibility());
		assertEquals(R.drawable.game_common_good, shadowOf(result.getDrawable()).getCreatedFromResId());
		// The wheels stop at the goal.
		assertEquals(0, AppHost.device(LEFT_WHEEL).read());
		String score = time.getText().toString();
		assertNotEquals("00:00:00", score);

		result.performClick();
		Activity ranking = AppHost.open(game);
		Bundle state = new Bundle(); // the ranking made again from its saved state stores no second record
		AppHost.host().callActivityOnSaveInstanceState(ranking, state);
		// Rebuilt from the same intent plus the saved bundle, its first row still shows in red and
		// its second row stays 00:00:00, so the score went in once.
		Activity again = Robolectric.buildActivity(SchoolRollingBallResultActivity.class, ranking.getIntent()).setup(state).get();
		assertEquals("00:00:00", text(again, R.id.game_school_rolling_ball_result_record_txtView02));
		assertEquals(Color.RED, ((TextView) again.findViewById(R.id.game_school_rolling_ball_result_record_txtView01)).getCurrentTextColor());
		TextView first = ranking.findViewById(R.id.game_school_rolling_ball_result_record_txtView01);
		assertEquals(score, first.getText().toString());
		assertEquals(Color.RED, first.getCurrentTextColor());
		// Reset clears the shown records; again returns to the game, which shows its countdown and
		// a zeroed clock for a fresh round.
		ranking.findViewById(R.id.game_school_rolling_ball_result_btn_reset).performClick();
		assertEquals("00:00:00", first.getText().toString());
		ranking.findViewById(R.id.game_school_rolling_ball_result_btn_again).performClick();
		AppHost.returnTo(game, ranking);
		assertEquals(View.VISIBLE, countdown.getVisibility());
		assertEquals("00:00:00", time.getText().toString());

		// A second round, to the goal again.
		for (int s = 0; s < 60 && result.getVisibility() != View.VISIBLE; s++)
			AppHost.idle(1000);
		assertEquals(View.VISIBLE, result.getVisibility());
		assertNotEquals("00:00:00", time.getText().toString());
	}

	@Test
	public void artDecoratesALoadedPhotoAndSavesIt() throws Exception {
		Activity art = startGame(R.id.game_selector_btn02);
		art.findViewById(R.id.game_school_art_camera).performClick();
		// The camera and gallery buttons are checked only by the intents they start.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(art).getNextStartedActivity().getAction());
		art.findViewById(R.id.game_school_art_gallary).performClick();
		Intent gallery = shadowOf(art).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		assertEquals("image/*", gallery.getType());
		art.findViewById(R.id.game_school_art_decoration).performClick();
		Activity deco = AppHost.open(art);
		// Before a photo: reset, a frame, red, brighter and save change nothing and write no file.
		deco.findViewById(R.id.game_school_art_decoration_reset).performClick();
		pen(34, 23);
		pen(32, 15);
		pen(40, 7);
		deco.findViewById(R.id.game_school_art_decoration_save).performClick();
		AppHost.idle(20);
		assertEquals(null, ((ImageView) deco.findViewById(R.id.game_school_art_photoimage)).getDrawable());
		// With no photo loaded, save leaves no null.png behind.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Mellerel/image/null.png").exists());

		// The gallery hands back a photo (under the host, a blank square one).
		Uri photo = Uri.parse("content://com.mellerel.test.gallery/images/1");
		// The content resolver answers the query on the photo uri with one DATA row. The saved
		// file takes its base name from that path, so /sdcard/DCIM/photo.jpg is saved below as
		// photo.png.
		RoboCursor row = new RoboCursor();
		row.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		row.setResults(new Object[][] { { "/sdcard/DCIM/photo.jpg" } });
		shadowOf(deco.getContentResolver()).setCursor(photo, row);
		deco.findViewById(R.id.game_school_art_decoration_load).performClick();
		shadowOf(deco).receiveResult(shadowOf(deco).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
		ImageView shown = deco.findViewById(R.id.game_school_art_photoimage);
		// The loaded photo is shown as a 600 by 800 bitmap.
		assertEquals(600, shown(shown).getWidth());
		assertEquals(800, shown(shown).getHeight());
		int blank = shown(shown).getPixel(300, 400);

		pen(34, 23); // the first frame: its border on the photo, the photo inside it
		int framed = shown(shown).getPixel(300, 400);
		assertEquals(blank, framed);
		// The frame leaves the centre pixel as it was and colours the corner.
		assertEquals(Color.rgb(214, 40, 40), shown(shown).getPixel(10, 10));
		pen(32, 15); // red
		// Red adds 10 to the red channel, capped at 255: a red of 250 becomes 255, and one of 100
		// becomes 110.
		assertEquals(Math.min(255, Color.red(framed) + 10), Color.red(shown(shown).getPixel(300, 400)));
		float[] before = new float[3], after = new float[3];
		Color.colorToHSV(shown(shown).getPixel(10, 10), before);
		pen(40, 7); // brighter
		Color.colorToHSV(shown(shown).getPixel(10, 10), after);
		// Brighter raises the corner's HSV value.
		assertTrue(after[2] > before[2]);

		deco.findViewById(R.id.game_school_art_decoration_save).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		File saved = new File(Environment.getExternalStorageDirectory(), "Mellerel/image/photo.png");
		byte[] png = Files.readAllBytes(saved.toPath());
		// A PNG file starts with one byte followed by the letters PNG. The IHDR width is the
		// big-endian int at bytes 16 to 19, after the 8-byte signature, the chunk length and the
		// chunk type.
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
		assertEquals(600, ByteBuffer.wrap(png, 16, 4).getInt()); // the IHDR width
		deco.findViewById(R.id.game_school_art_decoration_reset).performClick();
		AppHost.idle(20);
		// Reset, after a short idle, puts the undecorated photo back.
		assertEquals(blank, shown(shown).getPixel(300, 400));

		// A document provider's photo has no file path: the uri's last segment names the saved file.
		deco.findViewById(R.id.game_school_art_decoration_load).performClick();
		// No cursor row is set for this uri.
		shadowOf(deco).receiveResult(shadowOf(deco).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.mellerel.test.documents/document/image2")));
		deco.findViewById(R.id.game_school_art_decoration_save).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Mellerel/image/image2.png").exists());
	}

	private Activity startGame(int button) {
		menu = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SchoolMainSelectorActivity.class));
		menu.findViewById(R.id.game_selector_imgViewLogo).performClick();
		menu.findViewById(button).performClick();
		tutorial = AppHost.open(menu);
		tutorial.findViewById(R.id.conversation_main_exit_btn).performClick();
		return AppHost.open(tutorial);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Bitmap shown(ImageView view) {
		// The photo view must hold a BitmapDrawable; any other drawable fails the test with a
		// ClassCastException.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** The pen on point (x, y) of the 53 x 37 decoration page. */
	private static void pen(int x, int y) {
		// Same page code as the park tests, always on the one pen device: point (34, 23) is 13 *
		// 53 + 34 + 1 = 724.
		AppHost.device(1, 0x80100002).write((36 - y) * 53 + x + 1);
		AppHost.idle(40);
	}
}
