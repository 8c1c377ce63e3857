package com.mellerel.funkidsworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellerel.funkidsworld.closet.ClosetInfo;
import com.mellerel.funkidsworld.closet.MainClosetActivity;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.game.market.MarketMainSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;
import org.roboid.robot.Device;
import org.welmetra.android.WelmeTra;
import org.welmetra.android.action.Action;

/** Jobs 2 to 6: the robot home screen, its statuses, the pen navigation, the robot's life, the lost robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotMainActivityTest {

	/**
	 * BARS and STATUSES share one order (health, hungry, happy, smart), so bar(home, i) shows the
	 * status named STATUSES[i].
	 */
	private static final int[] BARS = { R.id.main_ProgressBar_statusHealth, R.id.main_ProgressBar_statusHungry,
			R.id.main_ProgressBar_statusHappy, R.id.main_ProgressBar_statusSmart };
	private static final String[] STATUSES = { RobotStatus.NAME_OF_STATUS_HEALTH, RobotStatus.NAME_OF_STATUS_HUNGRY,
			RobotStatus.NAME_OF_STATUS_HAPPY, RobotStatus.NAME_OF_STATUS_SMART };
	/** Pen codes of the 153 x 108 map pad: (10, 87) in the market, (77, 47) at home. */
	private static final int PEN_MARKET = 3071, PEN_HOME = 9258;

	private Context app;
	private RobotStatus status;
	/**
	 * The wheel speed devices, and the pose devices that the app reads: position as {x, y} and
	 * orientation as one heading.
	 */
	private Device left, right, position, orientation;

	@Before
	public void setUp() {
		AppHost.tellSounds();
		app = RuntimeEnvironment.getApplication();
		// Each test expects a start at level 1 with every status at 50; for example, health -30
		// later shows as a bar of 20.
		status = RobotStatus.getInstance(app);
		left = AppHost.device(0x00200003);
		right = AppHost.device(0x00200004);
		position = AppHost.device(0x0020000c);
		orientation = AppHost.device(0x0020000d);
		// The robot is off the pad and no pen code of an earlier test is left pending.
		position.write(new int[] { -1, -1 });
		WelmeTra.robot().tick();
	}

	private RobotMainActivity home() {
		return AppHost.start(new Intent(app, RobotMainActivity.class));
	}

	private int bar(Activity home, int i) {
		return ((ProgressBar) home.findViewById(BARS[i])).getProgress();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Only writes the values; the app sees them when a later robot tick runs, as nextDecision or
	 * pen provide.
	 */
	private void place(int x, int y, int heading) {
		position.write(new int[] { x, y });
		orientation.write(heading);
	}

	/** Lets RobotRandomMove's wall-clock decision time pass, then one robot tick. */
	private static void nextDecision() throws InterruptedException {
		// 510 ms lands just past the 500-ms wait between decisions; the 20-ms idle then covers one
		// robot tick in which the decision is taken.
		Thread.sleep(510);
		AppHost.idle(20);
	}

	/** The pen touches the pad; one robot tick later the navigation has completed. */
	private static void pen(int code) {
		// Product 1 holds the pen's devices; writing a code here is the pen touching that spot of
		// the pad.
		AppHost.device(1, 0x80100002).write(code);
		AppHost.idle(20);
	}

	@Test
	public void showsTheStoredStatusesAndClothesAndSlidesThePanel() {
		// From 50, health becomes 20 (lacking, being below 31) and hungry 90; happy and smart stay
		// at 50.
		status.updateStatus(RobotStatus.NAME_OF_STATUS_HEALTH, -30);
		status.updateStatus(RobotStatus.NAME_OF_STATUS_HUNGRY, 40);
		status.setRobotClothes(1);
		RobotMainActivity home = home();
		AppHost.idle(10);

		// The first draw comes before any random drop.
		assertEquals("1", text(home, R.id.main_txtView_statusLevel));
		assertArrayEquals(new int[] { 20, 90, 50, 50 }, new int[] { bar(home, 0), bar(home, 1), bar(home, 2), bar(home, 3) });
		assertEquals(View.VISIBLE, home.findViewById(R.id.main_imgView_lack_of_health).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.main_imgView_lack_of_hungry).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.main_imgView_lack_of_happy).getVisibility());
		// Both clock texts come from the current time, so only their digit patterns are checked.
		assertTrue(text(home, R.id.main_txtView_timeLeft).matches("\\d{4}:\\d\\d:\\d\\d"));
		assertTrue(text(home, R.id.main_txtView_timeRight).matches("\\d\\d:\\d\\d:\\d\\d .+"));

		ImageView background = home.findViewById(R.id.main_imgView_background);
		assertEquals(ClosetInfo.CLOTHES_IMG_RES[1], shadowOf(background.getBackground()).getCreatedFromResId());
		View panel = home.findViewById(R.id.main_relativeLayout_center);
		// Each tap on the background toggles the centre panel: hidden after the first tap, shown
		// again after the second.
		background.performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		background.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void gameResultsRaiseStatusesAndAllFourAtHundredLevelUp() {
		// Built through a controller rather than home() so that this screen can be taken down
		// later to check what survives it.
		ActivityController<RobotMainActivity> controller = Robolectric
				.buildActivity(RobotMainActivity.class, new Intent(app, RobotMainActivity.class)).setup();
		RobotMainActivity home = controller.get();
		place(10, 80, 0);
		// Reaching the market makes home start the market menu; its intent is kept to send game
		// results back as if from that menu.
		pen(PEN_MARKET);
		Intent menu = shadowOf(home).getNextStartedActivity();

		// Random drops take at most 5 a second: a raise of 40 stands out whatever the dice say.
		shadowOf(home).receiveResult(menu, Activity.RESULT_CANCELED, new Intent().putExtra(STATUSES[2], 40));
		AppHost.idle(1000);
		// Happy goes from 50 to 90, and one second of drops leaves at least 85.
		assertTrue(bar(home, 2) > 70);

		// Adding 60 to each status puts all four at 100 (the others are near 50 and clamp at 100),
		// which is the level-up condition.
		Intent allFour = new Intent();
		for (String name : STATUSES)
			allFour.putExtra(name, 60);
		shadowOf(home).receiveResult(menu, Activity.RESULT_CANCELED, allFour);
		AppHost.idle(10);
		ImageView levelPicture = home.findViewById(R.id.main_levelChange_imgView);
		assertEquals(View.VISIBLE, levelPicture.getVisibility());
		assertEquals(R.drawable.game_common_good, shadowOf(levelPicture.getDrawable()).getCreatedFromResId());
		AppHost.idle(1000);
		assertEquals("2", text(home, R.id.main_txtView_statusLevel));
		// After the level-up every status restarts at 50; the range 40 to 50 leaves room for the
		// random drops.
		for (int i = 0; i < 4; i++)
			assertTrue(bar(home, i) <= 50 && bar(home, i) >= 40);

		// A new screen started after this one is destroyed still shows level 2 and the reset
		// statuses, so both come from storage.
		controller.pause().stop().destroy();
		RobotMainActivity again = home();
		AppHost.idle(10);
		assertEquals("2", text(again, R.id.main_txtView_statusLevel));
		for (int i = 0; i < 4; i++)
			assertTrue(bar(again, i) <= 50 && bar(again, i) >= 40);
	}

	@Test
	public void penOnThePadStopsTheRobotAndOpensThePlaceItReaches() throws InterruptedException {
		RobotMainActivity home = home();
		place(10, 80, 0);
		// At (10, 80) with heading 0 the random walk drives off, so the left wheel is moving
		// before the pen touches.
		nextDecision();
		assertNotEquals(0, left.read());

		pen(PEN_MARKET);
		// The pen stops both wheels within the same tick that completes the navigation.
		assertArrayEquals(new int[] { 0, 0 }, new int[] { left.read(), right.read() });
		// Read by reflection from the private robotNavigation Action: its device 0x40600001 holds
		// the pen's map point and 0x40600002 a heading.
		Action navigation = ReflectionHelpers.getField(home, "robotNavigation");
		Device waypoint = navigation.findDeviceById(0x40600001);
		assertArrayEquals(new int[] { 10, 87 }, new int[] { waypoint.read(0), waypoint.read(1) });
		assertEquals(-90, navigation.findDeviceById(0x40600002).read());
		IntentForResult market = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MarketMainSelectorActivity.class.getName(), market.intent.getComponent().getClassName());
		assertEquals(0, market.requestCode);

		place(77, 47, 0);
		pen(PEN_HOME);
		assertArrayEquals(new int[] { 77, 47 }, new int[] { waypoint.read(0), waypoint.read(1) });
		IntentForResult closet = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MainClosetActivity.class.getName(), closet.intent.getComponent().getClassName());
		// The closet is started with request code -1, which Android treats as asking for no
		// result.
		assertEquals(-1, closet.requestCode);
	}

	@Test
	public void robotWandersBreathesAndShowsItsEyes() throws InterruptedException {
		home();
		place(10, 50, 90);
		nextDecision();
		// At (10, 50) with heading 90 the robot runs along the left edge, so it turns away with
		// the left wheel at 30 and the right at 0.
		assertArrayEquals(new int[] { 30, 0 }, new int[] { left.read(), right.read() });

		Device led = AppHost.device(0x00200013), leftEye = AppHost.device(2097157), rightEye = AppHost.device(2097158);
		Device light = AppHost.device(2097172);
		int[] eyes = null;
		int dimmest = 100, brightest = 0;
		// Each of the 100 ticks (2 s) first overwrites the LED, the left eye and the light, so a
		// read after the idle shows what the app wrote during that tick.
		for (int tick = 0; tick < 100; tick++) {
			led.write(-1);
			leftEye.write(new int[] { -1, -1, -1 });
			light.write(1);
			AppHost.idle(20);
			dimmest = Math.min(dimmest, led.read());
			brightest = Math.max(brightest, led.read());
			int[] now = { leftEye.read(0), leftEye.read(1), leftEye.read(2) };
			if (eyes == null)
				eyes = now;
			// The eye colour stays the same from tick to tick, and both eyes match.
			assertArrayEquals(eyes, now);
			assertArrayEquals(eyes, new int[] { rightEye.read(0), rightEye.read(1), rightEye.read(2) });
			assertEquals(0, light.read());
		}
		// The breathing LED sweeps its whole range, from 1 to 99, within the 2 s.
		assertEquals(1, dimmest);
		assertEquals(99, brightest);
		for (int colour : eyes)
			assertTrue(colour >= 0 && colour <= 255);
	}

	@Test
	public void lostRobotTurnsTheScreenToPowerOffAndATapClosesIt() {
		RobotMainActivity home = home();
		AppHost.idle(1000);
		// While the robot is connected, the power-off picture is not in the view tree at all.
		assertNull(home.findViewById(R.id.main_robot_poweroff_imgView));

		WelmeTra.deactivate();
		AppHost.idle(1000);
		View powerOff = home.findViewById(R.id.main_robot_poweroff_imgView);
		assertEquals(View.VISIBLE, powerOff.getVisibility());
		powerOff.performClick();
		assertTrue(home.isFinishing());
	}
}
