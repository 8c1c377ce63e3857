package com.mellerel.funkidsworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.roboid.robot.Device;

@RunWith(RobolectricTestRunner.class)
public class RobotTestActivityTest {

	@Before
	public void setUp() {
		AppHost.tellSounds();
	}

	@Test
	public void turnsBackAndForthThenReturnsStatusChanges() {
		RobotTestActivity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RobotTestActivity.class));
		Device left = AppHost.device(0x00200003), right = AppHost.device(0x00200004), light = AppHost.device(2097172);

		// After 5 ticks it spins one way (left -40, right 40) with the light on; by tick 25 it
		// spins the other way.
		AppHost.idle(20 * 5);
		assertEquals(-40, left.read());
		assertEquals(40, right.read());
		assertEquals(1, light.read());
		AppHost.idle(20 * 20);
		assertEquals(40, left.read());
		assertEquals(-40, right.read());
		assertTrue(!screen.isFinishing());

		// By tick 85 the screen has finished; the -999 default makes a missing status fail, and
		// each change stays under 50 either way.
		AppHost.idle(20 * 60);
		assertTrue(screen.isFinishing());
		Intent result = shadowOf(screen).getResultIntent();
		for (String status : new String[] { "StatusHealth", "StatusHungry", "StatusHappy", "StatusSmart" })
			assertTrue(Math.abs(result.getIntExtra(status, -999)) < 50);
	}
}
