package com.mellerel.funkidsworld;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.roboid.robot.Device;

@RunWith(RobolectricTestRunner.class)
public class RobotRandomMoveTest {

	private Device left, right;
	private RobotRandomMove move;

	@Before
	public void setUp() {
		AppHost.tellSounds();
		left = AppHost.device(0x00200003);
		right = AppHost.device(0x00200004);
		move = new RobotRandomMove(153, 108, left, right);
	}

	/** The wheel speeds after a decision at that pose (decisions wait 500 ms of wall-clock time). */
	private int[] wheels(int x, int y, int heading) throws InterruptedException {
		Thread.sleep(510);
		move.randomMove(x, y, heading, 50);
		return new int[] { left.read(), right.read() };
	}

	@Test
	public void atTheBorderTheHeadingPicksTheEscape() throws InterruptedException {
		// Left edge: facing the wall it backs off, along it it turns away, facing away it goes.
		assertArrayEquals(new int[] { -30, -30 }, wheels(10, 50, 180));
		assertArrayEquals(new int[] { 30, 0 }, wheels(10, 50, 90));
		assertArrayEquals(new int[] { 30, 30 }, wheels(29, 50, 0));
		assertArrayEquals(new int[] { 0, 30 }, wheels(10, 50, -90));
		// Right and bottom edges, and the corners, with their own sectors.
		assertArrayEquals(new int[] { -30, -30 }, wheels(124, 50, 0));
		assertArrayEquals(new int[] { 30, 0 }, wheels(80, 79, 0));
		assertArrayEquals(new int[] { 30, 30 }, wheels(10, 10, 45));
		assertArrayEquals(new int[] { -30, -30 }, wheels(140, 100, 45));
		assertArrayEquals(new int[] { 0, 30 }, wheels(140, 10, 45));
	}

	@Test
	public void positionsOfMinusOneAreIgnored() throws InterruptedException {
		assertArrayEquals(new int[] { 30, 30 }, wheels(10, 50, 0));
		left.write(7);
		right.write(7);
		assertArrayEquals(new int[] { 7, 7 }, wheels(-1, 50, 180));
		assertArrayEquals(new int[] { 7, 7 }, wheels(10, -1, 180));
	}
}
