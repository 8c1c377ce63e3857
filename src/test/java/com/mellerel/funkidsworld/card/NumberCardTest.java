/*
 * Checks that NumberCard builds a number from digit cards in the order they are read and refuses
 * other cards.
 */
package com.mellerel.funkidsworld.card;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberCardTest {

	private static final int[] DIGITS = { CardInfo.ZERO, CardInfo.ONE, CardInfo.TWO, CardInfo.THREE, CardInfo.FOUR,
			CardInfo.FIVE, CardInfo.SIX, CardInfo.SEVEN, CardInfo.EIGHT, CardInfo.NINE };

	@Test
	public void digitCardsAppendAndOtherCardsAreRefused() {
		// A fresh card given digit d reads d.
		for (int d = 1; d < 10; d++)
			assertEquals(d, new NumberCard().putCardOidValue(DIGITS[d]));

		NumberCard paid = new NumberCard();
		assertEquals(0, paid.putCardOidValue(CardInfo.ZERO)); // a leading zero stays 0
		assertEquals(1, paid.putCardOidValue(CardInfo.ONE));
		// Each digit is appended: 1 then 0 gives 10, and then 5 gives 105.
		assertEquals(10, paid.putCardOidValue(CardInfo.ZERO));
		assertEquals(105, paid.putCardOidValue(CardInfo.FIVE));
		// Non-digit cards return -1 and leave the number as it was, so the next ZERO gives 1050.
		assertEquals(-1, paid.putCardOidValue(CardInfo.A));
		assertEquals(-1, paid.putCardOidValue(CardInfo.PLUSONE));
		assertEquals(-1, paid.putCardOidValue(CardInfo.MILK));
		assertEquals(1050, paid.putCardOidValue(CardInfo.ZERO));
		// The text form groups thousands with a comma.
		assertEquals("1,050", paid.getStringCurrentNumber());
	}
}
