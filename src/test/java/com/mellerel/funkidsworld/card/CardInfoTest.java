/*
 * Checks CardInfo's public int constants by name through reflection. No two of the listed names
 * may share a code, and the card tables of the market and hospital games must equal the constants
 * that their items are named after.
 */
package com.mellerel.funkidsworld.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mellerel.game.hospital.HospitalBodypart;
import com.mellerel.game.hospital.HospitalMuscle;
import com.mellerel.game.hospital.HospitalSkeleton;
import com.mellerel.game.market.MarketShelfItemList;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The printed cards' codes, as the games that read them look them up. */
@RunWith(RobolectricTestRunner.class)
public class CardInfoTest {

	/**
	 * Groups of constant names: digits, plus and minus cards, letters, animals, shelf items, and
	 * three hospital groups whose order must match each hospital activity's cardinfo array;
	 * split("") gives the 26 single letters.
	 */
	private static final String[][] KINDS = {
			{ "ZERO", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE" },
			{ "PLUSONE", "PLUSFIVE", "PLUSTEN", "MINUSONE", "MINUSFIVE", "MINUSTEN" },
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ".split(""),
			{ "SHEEP", "TIGER", "LION", "RABBIT", "ZEBRA", "MONKEY", "ELEPHANT", "DEER", "GIRAFFE" },
			{ "MILK", "JUICE", "COKE", "BREAD", "APPLE", "CANDY", "ICE_CREAM", "GUM", "NOODLE", "JAM", "SNACK", "BANANA" },
			{ "HEAD", "EYES", "MOUTH", "HAND", "FOOT", "EAR", "SHOULDER", "ARM", "LEG" },
			{ "SKELL", "COLLARBONE", "TRUERIBS", "ULNA", "TIBIA", "HUMER", "ILIUM", "FEMUR", "FIBULA" },
			{ "TRAPS", "DELTOID", "SERRATUSANTERIOR", "ABDOMINALMUSCLES", "CALVES", "BICEPS", "TRICEPS", "BRACHIORADIAL", "QUADS" } };

	@Test
	public void noTwoGameCardsShareACode() {
		Map<Integer, String> seen = new HashMap<Integer, String>();
		// put returns the name already stored for that code, so a shared code fails the test with
		// the second name as its message.
		for (String[] kind : KINDS)
			for (String name : kind)
				assertNull(name, seen.put(code(name), name));
	}

	@Test
	public void gameTablesHoldTheCardsTheyName() {
		for (int i = 0; i < MarketShelfItemList.TOTAL_ITEM_NUMBER; i++)
			assertEquals(MarketShelfItemList.ITEM_NAMES[i], code(MarketShelfItemList.ITEM_NAMES[i].toUpperCase().replace(' ', '_')),
					MarketShelfItemList.CARD_IDS[i]);
		// The activities are only constructed, not created, so cardinfo must already be filled
		// without onCreate running.
		assertArrayEquals(codes(KINDS[5]), Robolectric.buildActivity(HospitalBodypart.class).get().cardinfo);
		assertArrayEquals(codes(KINDS[6]), Robolectric.buildActivity(HospitalSkeleton.class).get().cardinfo);
		assertArrayEquals(codes(KINDS[7]), Robolectric.buildActivity(HospitalMuscle.class).get().cardinfo);
	}

	private static int[] codes(String[] names) {
		int[] codes = new int[names.length];
		for (int i = 0; i < names.length; i++)
			codes[i] = code(names[i]);
		return codes;
	}

	private static int code(String name) {
		try {
			// getField sees only public fields, and getInt(null) needs a static int; a missing
			// name fails the test.
			return CardInfo.class.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
