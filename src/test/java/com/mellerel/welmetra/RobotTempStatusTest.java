/*
 * Checks that RobotTempStatus adds up the status extras of each intent it is given and hands the
 * totals on.
 */
package com.mellerel.welmetra;

import static org.junit.Assert.assertArrayEquals;

import android.content.Intent;

import com.mellerel.funkidsworld.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RobotTempStatusTest {

	@Before
	public void setUp() {
		AppHost.tellSounds();
	}

	private static int[] totals(RobotTempStatus status) {
		return new int[] { status.getHealth(), status.getHungry(), status.getHappy(), status.getSmart() };
	}

	@Test
	public void missingKeysAndMissingDataAddNothing() {
		RobotTempStatus status = new RobotTempStatus();
		status.setStatusFromIntent(new Intent().putExtra("StatusHungry", 20));
		status.setStatusFromIntent(new Intent().putExtra("StatusSmart", 3).putExtra("StatusHungry", -5));
		status.setStatusFromIntent(null);
		status.setStatusFromIntent(new Intent());
		// Hungry sums 20 and -5 to 15, and smart is 3; null and an intent with no extras add
		// nothing.
		assertArrayEquals(new int[] { 0, 15, 0, 3 }, totals(status));

		RobotTempStatus caller = new RobotTempStatus();
		caller.setStatusFromIntent(status.getResultIntent());
		caller.setStatusFromIntent(status.getResultIntent());
		// Each result intent carries the totals, so applying it twice doubles them: 15 to 30 and 3
		// to 6.
		assertArrayEquals(new int[] { 0, 30, 0, 6 }, totals(caller));
	}
}
