/*
 * Checks FunkiMap.whereAmI: it names the place that holds a point, edges included, gives null for
 * a point in no place, and lets the later place win where places overlap.
 */
package com.mellerel.funkidsworld.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mellerel.funkidsworld.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunkiMapTest {

	@Before
	public void setUp() {
		AppHost.tellSounds();
	}

	@Test
	public void whereAmITakesEdgesInsideLetsTheLastPlaceWinAndGivesNullOutside() {
		FunkiMap map = new FunkiMap();
		map.addPlace(new FunkiPlace(50, 80, 40, 30, "school", 0));
		map.addPlace(new FunkiPlace(64, 33, 90, 62, "home"));

		// School covers 50..90 by 80..110 inclusive, so (90, 110) is inside, while (91, 110) and
		// (50, 111) are outside.
		assertEquals("school", map.whereAmI(50, 80));
		assertEquals("school", map.whereAmI(90, 110));
		assertNull(map.whereAmI(91, 110));
		assertNull(map.whereAmI(50, 111));
		assertEquals("home", map.whereAmI(64, 33));
		assertEquals("home", map.whereAmI(90, 62));
		assertNull(map.whereAmI(63, 40));

		map.addPlace(new FunkiPlace(60, 60, 20, "corner"));
		// (65, 62) also lies in home, but corner, added last, wins there; (65, 59) is above corner
		// and stays home.
		assertEquals("corner", map.whereAmI(65, 62));
		assertEquals("corner", map.whereAmI(70, 80));
		assertEquals("home", map.whereAmI(65, 59));
		assertNull(map.whereAmI(-1, -1));
	}
}
