package com.mellerel.game.airport;

import com.mellerel.funkidsworld.map.FunkiMap;

/**
 * Static country tables per continent. For each continent the name list and the card list line up
 * by index; the middle east name list has one extra trailing "null" entry.
 */
public class ContinentInfo {

	public static final String CONTINENT_NAME = "CONTINENT_NAME";

	public static final int CONTINENT_AFRICA = 0;
	public static final int CONTINENT_AMERICA = 1;
	public static final int CONTINENT_ASIA = 2;
	public static final int CONTINENT_EUROPE = 3;
	public static final int CONTINENT_MIDDLE_EAST = 4;
	public static final int CONTINENT_OCEANIA = 5;
	public static final int CONTINENT_ALL = 6;

	public static final int FLAG_TILE_SIZE = 7;

	public static final String[] AFRICA_NAME = { "Angola", " Cameroon",
			" Central African Republic", " Egypt", " Ethiopia", " Gabon",
			" Ghana", " Guinea", " Kenya", " Nigeria", " Senegal", " Somalia",
			" South Africa", " Sudan", " Tanzania", " Togo", " Tunisia",
			" Uganda", " Zimbabwe", };
	/**
	 * The card values are matched by getIdxFromCard and are not looked up as resources here.
	 */
	public static final int[] AFRICA_CARD_RESOURCE = { 50087, 50095, 50071,
			50079, 50055, 50063, 50039, 50047, 50023, 50031, 50007, 50088,
			50086, 50094, 50070, 50078, 50054, 50062, 50038 };
	public static final int[] AFRICA_BOOK_COORD_X = { 42, 33, 23, 13, 3 };
	public static final int[] AFRICA_BOOK_COORD_Y = { 5, 13, 22, 29 };

	public static final String[] AMERICA_NAME = { "Argentina", " Bolivia",
			" Brazil", " Canada", " Chile", " Colombia", " Cuba",
			" Dominican Republic", "Jamaica", " Mexico", " Nicaragua",
			" Paraguay", " Peru", " United States Of America", " Uruguay",
			" Venezuela" };
	public static final int[] AMERICA_CARD_RESOURCE = { 50046, 50022, 50030,
			50006, 50085, 50093, 50069, 50077, 50053, 50061, 50037, 50045,
			50021, 50029, 50005, 50092 };
	public static final int[] AMERICA_BOOK_COORD_X = { 42, 32, 23, 13, 3 };
	public static final int[] AMERICA_BOOK_COORD_Y = { 5, 13, 22, 30 };

	public static final String[] ASIA_NAME = { "Afghanistan", "Bangladesh",
			"Cambodia", "China", "India", "Indonesia", "Japan", "Malaysia",
			"Mongolia", "Nepal", "North Korea", "Pakistan", "Philippines",
			"Singapore", "South Korea", "Sri Lanka", "Taiwan", "Thailand",
			"Turkey", "Vietnam" };
	public static final int[] ASIA_CARD_RESOURCE = { 50068, 50076, 50052,
			50060, 50036, 50044, 50020, 50028, 50004, 50012, 50091, 50067,
			50075, 50051, 50059, 50035, 50043, 50019, 50027, 50003 };
	public static final int[] ASIA_BOOK_COORD_X = { 43, 33, 23, 13, 3 };
	public static final int[] ASIA_BOOK_COORD_Y = { 6, 14, 22, 30 };

	public static final String[] EUROPE_NAME = { "Austria", "Bosnia",
			"Bulgaria", "Czech Republic", "Denmark", "Finland", "France",
			"Germany", "Greece", "Hungary", "Ireland", "Italy", "Luxembourg",
			"Monaco", "Netherlands", "Norway", "Poland", "Portugal",
			"Romania", "Slovakia", "Spain", "Sweden", "United Kingdom" };
	public static final int[] EUROPE_CARD_RESOURCE = { 50011, 50090, 50066,
			50074, 50050, 50058, 50034, 50042, 50018, 50026, 50002, 50010,
			50089, 50065, 50073, 50047, 50057, 50033, 50041, 50017, 50025,
			50001, 50009 };
	public static final int[] EUROPE_BOOK_COORD_X = { 45, 36, 27, 17, 8, 0 };
	public static final int[] EUROPE_BOOK_COORD_Y = { 5, 13, 21, 30 };

	public static final String[] MIDDLE_EAST_NAME = { "Iran", "Iraq",
			"Israel", "Kuwait", "Lebanon", "Saudi Arabia", "Uae", "null", };
	public static final int[] MIDDLE_EAST_CARD_RESOURCE = { 50096, 50072,
			50080, 50066, 50064, 50040, 50048, };

	public static final String[] OCEANIA_NAME = { "Australia", "New Zealand",
			"Papua New Guinea", "Fiji" };
	public static final int[] OCEANIA_CARD_RESOURCE = { 50024, 50008, 50016,
			50032 };

	public static final int[] ME_OCEA_BOOK_COORD_X = { 41, 28, 15, 4 };
	public static final int[] ME_OCEA_BOOK_COORD_Y = { 5, 14, 28 };

	public static int[] getImageResource(final int continent) {
		return null;
	}

	private static int[] getAllImageResources() {
		return null;
	}

	public static int[] getVoiceResource(final int continent) {
		return null;
	}

	private static int[] getAllVoiceResources() {
		return null;
	}

	/**
	 * 指定した大陸内の国名文字列リストを取得する。
	 * 
	 * @param continentNum
	 *            大陸ナンバー
	 * @return 国名文字列リスト
	 */
	public static String[] getName(int continentNum) {
		// An unknown continent number gives null.
		String[] result = null;

		switch (continentNum) {
		case CONTINENT_AFRICA:
			result = AFRICA_NAME;
			break;
		case CONTINENT_AMERICA:
			result = AMERICA_NAME;
			break;
		case CONTINENT_ASIA:
			result = ASIA_NAME;
			break;
		case CONTINENT_EUROPE:
			result = EUROPE_NAME;
			break;
		case CONTINENT_MIDDLE_EAST:
			result = MIDDLE_EAST_NAME;
			break;
		case CONTINENT_OCEANIA:
			result = OCEANIA_NAME;
			break;
		case CONTINENT_ALL:
			result = getAllName();
			break;
		default:
			break;
		}

		return result;
	}

	private static String[] getAllName() {
		// the "null" placeholder entry of MIDDLE_EAST_NAME is left out
		int length = ContinentInfo.AFRICA_NAME.length
				+ ContinentInfo.AMERICA_NAME.length
				+ ContinentInfo.ASIA_NAME.length
				+ ContinentInfo.EUROPE_NAME.length
				+ ContinentInfo.MIDDLE_EAST_NAME.length
				+ ContinentInfo.OCEANIA_NAME.length;
		// The "- 1" relies on exactly one "null" entry. 19+16+20+23+8+4 = 90 names, 89 slots; a
		// second "null" would leave a null at the end, and removing it would overflow the array.
		String[] result = new String[length - 1];
		int j = 0;

		for (int i = 0; i < ContinentInfo.AFRICA_NAME.length; i++) {
			result[j++] = ContinentInfo.AFRICA_NAME[i];
		}
		for (int i = 0; i < ContinentInfo.AMERICA_NAME.length; i++) {
			result[j++] = ContinentInfo.AMERICA_NAME[i];
		}
		for (int i = 0; i < ContinentInfo.ASIA_NAME.length; i++) {
			result[j++] = ContinentInfo.ASIA_NAME[i];
		}
		for (int i = 0; i < ContinentInfo.EUROPE_NAME.length; i++) {
			result[j++] = ContinentInfo.EUROPE_NAME[i];
		}
		for (int i = 0; i < ContinentInfo.MIDDLE_EAST_NAME.length; i++) {
			// The entry is compared as text, not as a Java null reference.
			if (!ContinentInfo.MIDDLE_EAST_NAME[i].equals("null")) {
				result[j++] = ContinentInfo.MIDDLE_EAST_NAME[i];
			}
		}
		for (int i = 0; i < ContinentInfo.OCEANIA_NAME.length; i++) {
			result[j++] = ContinentInfo.OCEANIA_NAME[i];
		}

		return result;
	}

	/**
	 * Returns the index of name within the continent's list (the combined list for CONTINENT_ALL)
	 * or -1 when the continent is unknown or nothing matches. The match is exact, case and spaces
	 * included, and a null name throws.
	 */
	public static int getIdxFromCountryName(int continentNum, String name) {
		String[] searchField = null;

		switch (continentNum) {
		case CONTINENT_AFRICA:
			searchField = AFRICA_NAME;
			break;
		case CONTINENT_AMERICA:
			searchField = AMERICA_NAME;
			break;
		case CONTINENT_ASIA:
			searchField = ASIA_NAME;
			break;
		case CONTINENT_EUROPE:
			searchField = EUROPE_NAME;
			break;
		case CONTINENT_MIDDLE_EAST:
			searchField = MIDDLE_EAST_NAME;
			break;
		case CONTINENT_OCEANIA:
			searchField = OCEANIA_NAME;
			break;
		case CONTINENT_ALL:
			searchField = getAllName();
			break;
		}

		if (searchField == null) {
			return -1;
		}

		int resultIdx = -1;
		for (int i = 0; i < searchField.length; i++) {
			if (name.equals(searchField[i])) {
				resultIdx = i;
				break;
			}
		}

		return resultIdx;
	}

	/**
	 * Returns the first index whose card value equals card, or -1 when the continent is unknown or
	 * no card matches.
	 */
	public static final int getIdxFromCard(int continentNum, int card) {
		int[] searchField = null;

		switch (continentNum) {
		case CONTINENT_AFRICA:
			searchField = AFRICA_CARD_RESOURCE;
			break;
		case CONTINENT_AMERICA:
			searchField = AMERICA_CARD_RESOURCE;
			break;
		case CONTINENT_ASIA:
			searchField = ASIA_CARD_RESOURCE;
			break;
		case CONTINENT_EUROPE:
			searchField = EUROPE_CARD_RESOURCE;
			break;
		case CONTINENT_MIDDLE_EAST:
			searchField = MIDDLE_EAST_CARD_RESOURCE;
			break;
		case CONTINENT_OCEANIA:
			searchField = OCEANIA_CARD_RESOURCE;
			break;
		case CONTINENT_ALL:
			searchField = getAllCardResource();
			break;
		}

		if (searchField == null) {
			return -1;
		}

		int resultIdx = -1;
		for (int i = 0; i < searchField.length; i++) {
			if (searchField[i] == card) {
				resultIdx = i;
				break;
			}
		}

		return resultIdx;
	}

	/**
	 * Same continent order as getAllName, so with 89 entries each index refers to the same country
	 * in both combined lists.
	 */
	private static int[] getAllCardResource() {
		int len = AFRICA_CARD_RESOURCE.length + AMERICA_CARD_RESOURCE.length
				+ ASIA_CARD_RESOURCE.length + EUROPE_CARD_RESOURCE.length
				+ MIDDLE_EAST_CARD_RESOURCE.length + OCEANIA_CARD_RESOURCE.length;

		int[] resultIdx = new int[len];
		int j = 0;
		for (int i = 0; i < AFRICA_CARD_RESOURCE.length; i++) {
			resultIdx[j++] = AFRICA_CARD_RESOURCE[i];
		}
		for (int i = 0; i < AMERICA_CARD_RESOURCE.length; i++) {
			resultIdx[j++] = AMERICA_CARD_RESOURCE[i];
		}
		for (int i = 0; i < ASIA_CARD_RESOURCE.length; i++) {
			resultIdx[j++] = ASIA_CARD_RESOURCE[i];
		}
		for (int i = 0; i < EUROPE_CARD_RESOURCE.length; i++) {
			resultIdx[j++] = EUROPE_CARD_RESOURCE[i];
		}
		for (int i = 0; i < MIDDLE_EAST_CARD_RESOURCE.length; i++) {
			resultIdx[j++] = MIDDLE_EAST_CARD_RESOURCE[i];
		}
		for (int i = 0; i < OCEANIA_CARD_RESOURCE.length; i++) {
			resultIdx[j++] = OCEANIA_CARD_RESOURCE[i];
		}

		return resultIdx;
	}

	public static final FunkiMap getMap(int continentNum) {
		return null;
	}

}
