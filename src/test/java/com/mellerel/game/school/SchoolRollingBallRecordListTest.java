/*
 * Checks the rolling-ball ranking: putData returns the rank a time takes, with lower times first.
 * Only five records are kept, a new list on the same context reads them back, and clearData
 * empties them.
 */
package com.mellerel.game.school;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchoolRollingBallRecordListTest {

	@Test
	public void keepsTheFiveBestTimesFirstUntilReset() {
		Context app = RuntimeEnvironment.getApplication();
		SchoolRollingBallRecordList list = new SchoolRollingBallRecordList(app);
		assertEquals(0, list.putData(5000, 1));
		assertEquals(0, list.putData(3000, 2));
		// 7000 falls after 3000 and 5000, so it takes rank 2.
		assertEquals(2, list.putData(7000, 3));
		assertEquals(2, list.putData(5000, 4)); // a tie ranks after the older time
		assertEquals(4, list.putData(9000, 5));
		assertEquals(5, list.putData(9500, 6)); // sixth: not kept
		assertEquals(0, list.putData(1000, 7)); // pushes 9000 off

		list = new SchoolRollingBallRecordList(app);
		int[] best = { 1000, 3000, 5000, 5000, 7000 };
		for (int i = 0; i < 5; i++)
			assertEquals(best[i], list.getScore(i));
		assertEquals(4, list.getDate(3));
		assertEquals("00:01:00", list.getScoreStr(0));
		// Index 5 is past the five kept records and reads as zero.
		assertEquals("00:00:00", list.getScoreStr(5));

		list.clearData();
		assertEquals("00:00:00", list.getScoreStr(0));
		assertEquals(0, new SchoolRollingBallRecordList(app).getScore(0));
	}
}
