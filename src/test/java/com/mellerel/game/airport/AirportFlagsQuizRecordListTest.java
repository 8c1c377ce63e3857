/*
 * Checks that the quiz record list keeps the five best scores in descending order, stores them so
 * that a new instance on the same context reads them back, and empties both on clear.
 */
package com.mellerel.game.airport;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AirportFlagsQuizRecordListTest {

	@Test
	public void keepsTheFiveHighestScoresFirstUntilReset() {
		Context app = RuntimeEnvironment.getApplication();
		AirportFlagsQuizRecordList list = new AirportFlagsQuizRecordList(app);
		assertEquals(0, list.putData(300, 60, 2, 1));
		assertEquals(0, list.putData(500, 80, 4, 2));
		// With 500 and 300 kept, 200 ranks third, so putData returns its index, 2.
		assertEquals(2, list.putData(200, 40, 1, 3));
		assertEquals(2, list.putData(300, 70, 3, 4)); // a tie ranks after the older score
		assertEquals(4, list.putData(100, 20, 1, 5));
		assertEquals(5, list.putData(50, 10, 0, 6)); // sixth: not kept
		assertEquals(0, list.putData(1200, 90, 9, 7)); // pushes 100 off

		// A fresh instance must see the seven rounds as five stored records.
		list = new AirportFlagsQuizRecordList(app);
		int[] best = { 1200, 500, 300, 300, 200 };
		for (int i = 0; i < 5; i++)
			assertEquals(best[i], list.getScore(i));
		assertEquals(70, list.getRatio(3));
		assertEquals(3, list.getMaxCombo(3));
		assertEquals("1,200", list.getScoreStr(0));
		// Index 5 is past the five records kept and reads as "0".
		assertEquals("0", list.getScoreStr(5));

		list.clearData();
		assertEquals("0", list.getScoreStr(0));
		assertEquals(0, new AirportFlagsQuizRecordList(app).getScore(0));
	}
}
