/*
 * Checks RobotStatus's rules under Robolectric: each status is clamped to 0..100, and a status
 * below 31 counts as lacking. Only all four at 100 raise the level, after which every status
 * restarts at 50. stored reads back through getInstance, so the values checked are those that a
 * later start would see.
 */
package com.mellerel.funkidsworld.robotstatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mellerel.funkidsworld.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RobotStatusTest {

	private RobotStatus status;

	@Before
	public void setUp() {
		AppHost.tellSounds();
		status = RobotStatus.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Level, health, hungry, happy, smart, as a new start of the app reads them back. */
	private int[] stored() {
		int[] all = RobotStatus.getInstance(RuntimeEnvironment.getApplication()).getStatusAll();
		return new int[] { all[0], all[1], all[2], all[3], all[4] };
	}

	@Test
	public void statusesStayWithinZeroToHundredAndLackBelow31() {
		// updateStatus returns 0 when no level-up happens; 50 + 80 clamps to 100 and 50 - 80
		// clamps to 0.
		assertEquals(0, status.updateStatus(RobotStatus.NAME_OF_STATUS_HEALTH, 80));
		assertEquals(0, status.updateStatus(RobotStatus.NAME_OF_STATUS_HUNGRY, -80));
		// Happy ends at 31, which is not lacking, and smart at 30, the first lacking value.
		status.updateStatus(RobotStatus.NAME_OF_STATUS_HAPPY, -19);
		status.updateStatus(RobotStatus.NAME_OF_STATUS_SMART, -20);
		assertArrayEquals(new int[] { 1, 100, 0, 31, 30 }, stored());
		assertFalse(status.isHealthLack());
		assertTrue(status.isHungryLack());
		assertFalse(status.isHappyLack());
		assertTrue(status.isSmartLack());
	}

	@Test
	public void levelGoesUpOnlyWithAllFourAtHundred() {
		assertEquals(0, status.updateStatus(RobotStatus.NAME_OF_STATUS_HEALTH, 60));
		assertEquals(0, status.updateStatus(RobotStatus.NAME_OF_STATUS_HUNGRY, 60));
		assertEquals(0, status.updateStatus(RobotStatus.NAME_OF_STATUS_HAPPY, 60));
		assertEquals(0, status.updateStatus(RobotStatus.NAME_OF_STATUS_SMART, 49));
		assertArrayEquals(new int[] { 1, 100, 100, 100, 99 }, stored());

		// The last point brings all four to 100: the call returns 1, the level becomes 2, and
		// every status resets to 50.
		assertEquals(1, status.updateStatus(RobotStatus.NAME_OF_STATUS_SMART, 1));
		assertArrayEquals(new int[] { 2, 50, 50, 50, 50 }, stored());
	}
}
