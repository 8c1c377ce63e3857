/*
 * Checks how PenOIDtoCoordinates turns a pen code into a point on a 153 by 108 pad.
 */
package com.mellerel.pen;

import static org.junit.Assert.assertArrayEquals;

import com.mellerel.funkidsworld.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PenOIDtoCoordinatesTest {

	private final PenOIDtoCoordinates pen = new PenOIDtoCoordinates(153, 108);

	@Before
	public void setUp() {
		AppHost.tellSounds();
	}

	private int[] point(int oid) {
		pen.putOidValue(oid);
		return new int[] { pen.getX(), pen.getY() };
	}

	@Test
	public void codesGivePadPointsTheCentreWhenOffThePadAndNoPointWithoutCode() {
		// Codes run along rows of 153 from the bottom row of the pad.
		assertArrayEquals(new int[] { 0, 107 }, point(1));
		assertArrayEquals(new int[] { 152, 107 }, point(153));
		assertArrayEquals(new int[] { 0, 106 }, point(154));
		// 3071 - 1 = 3070 = 20 * 153 + 10, so x is 10 and y is 107 - 20 = 87.
		assertArrayEquals(new int[] { 10, 87 }, point(3071));
		// 16523 - 1 = 107 * 153 + 151, so x is 151 on the top row; the pad's last code is 108 *
		// 153 = 16524.
		assertArrayEquals(new int[] { 151, 0 }, point(16523));
		// Off the pad: its centre.
		assertArrayEquals(new int[] { 76, 54 }, point(0));
		// Code 0 and codes past 16524 give (153 / 2, 108 / 2) = (76, 54).
		assertArrayEquals(new int[] { 76, 54 }, point(16600));
		assertArrayEquals(new int[] { 76, 54 }, point(65534));
		// No code.
		assertArrayEquals(new int[] { -1, -1 }, point(65535));
		assertArrayEquals(new int[] { -1, -1 }, point(-1));
	}
}
