/*
 * Static tables for six continents, each keeping its country names, card constants, flag pictures
 * and spoken names in one shared order, so that one index picks the same country in every table.
 * The getters select a table by continent code, and CONTINENT_ALL joins the six in code order. The
 * join skips the middle east's literal "null" name so the joined lists stay aligned at 89 entries.
 * getIdxFromCountryName and getIdxFromCard turn a name or a card back into that index. getMap lays
 * the same names out as squares on a book page, using each continent's column and row coordinate
 * lists.
 */
package com.mellerel.game.airport;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.CardInfo;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.map.FunkiPlace;

public class ContinentInfo {

	public static final String CONTINENT_NAME = "CONTINENT_NAME";

	/**
	 * Codes 0 to 5 are real continents and must stay contiguous, since every getAll method loops
	 * from CONTINENT_AFRICA to CONTINENT_OCEANIA; CONTINENT_ALL (6) selects the joined lists
	 * instead.
	 */
	public static final int CONTINENT_AFRICA = 0;
	public static final int CONTINENT_AMERICA = 1;
	public static final int CONTINENT_ASIA = 2;
	public static final int CONTINENT_EUROPE = 3;
	public static final int CONTINENT_MIDDLE_EAST = 4;
	public static final int CONTINENT_OCEANIA = 5;
	public static final int CONTINENT_ALL = 6;

	/**
	 * Side of the square each country gets in getMap, passed to every FunkiPlace.
	 */
	public static final int FLAG_TILE_SIZE = 7;

	/**
	 * The order here fixes each country's index in the matching card, picture and voice tables.
	 * Lookups compare whole strings, so the leading space in " Cameroon" is part of its name.
	 */
	public static final String[] AFRICA_NAME = { "Angola", " Cameroon",
			" Central African Republic", " Egypt", " Ethiopia", " Gabon",
			" Ghana", " Guinea", " Kenya", " Nigeria", " Senegal", " Somalia",
			" South Africa", " Sudan", " Tanzania", " Togo", " Tunisia",
			" Uganda", " Zimbabwe", };
	/**
	 * Same 19 countries in the same order as AFRICA_NAME.
	 */
	public static final int[] AFRICA_CARD_RESOURCE = { CardInfo.ANGOLA, CardInfo.CAMEROON,
			CardInfo.CENTRALAFRICANREPUBLIC, CardInfo.EGYPT, CardInfo.ETHIOPIA, CardInfo.GABON,
			CardInfo.GHANA, CardInfo.GUINEA, CardInfo.KENYA, CardInfo.NIGERIA, CardInfo.SENEGAL,
			CardInfo.SOMALIA, CardInfo.SOUTHAFRICA, CardInfo.SUDAN, CardInfo.TANZANIA,
			CardInfo.TOGO, CardInfo.TUNISIA, CardInfo.UGANDA, CardInfo.ZIMBABWE };
	/**
	 * Five columns by four rows give 20 squares for 19 countries; in getMap, country i sits at
	 * column i % 5 and row i / 5.
	 */
	public static final int[] AFRICA_BOOK_COORD_X = { 42, 33, 23, 13, 3 };
	public static final int[] AFRICA_BOOK_COORD_Y = { 5, 13, 22, 29 };

	public static final String[] AMERICA_NAME = { "Argentina", " Bolivia",
			" Brazil", " Canada", " Chile", " Colombia", " Cuba",
			" Dominican Republic", "Jamaica", " Mexico", " Nicaragua",
			" Paraguay", " Peru", " United States Of America", " Uruguay",
			" Venezuela" };
	public static final int[] AMERICA_CARD_RESOURCE = { CardInfo.ARGENTINA, CardInfo.BOLIVIA,
			CardInfo.BRAZIL, CardInfo.CANADA, CardInfo.CHILE, CardInfo.COLOMBIA, CardInfo.CUBA,
			CardInfo.DOMINICANREPUBLIC, CardInfo.JAMAICA, CardInfo.MEXICO, CardInfo.NICARAGUA,
			CardInfo.PARAGUAY, CardInfo.PERU, CardInfo.UNITEDSTATESOFAMERICA, CardInfo.URUGUAY,
			CardInfo.VENEZUELA };
	/**
	 * Five columns by four rows give 20 squares for 16 countries, so the last row holds only index
	 * 15, at X 42 and Y 30.
	 */
	public static final int[] AMERICA_BOOK_COORD_X = { 42, 32, 23, 13, 3 };
	public static final int[] AMERICA_BOOK_COORD_Y = { 5, 13, 22, 30 };

	public static final String[] ASIA_NAME = { "Afghanistan", "Bangladesh",
			"Cambodia", "China", "India", "Indonesia", "Japan", "Malaysia",
			"Mongolia", "Nepal", "North Korea", "Pakistan", "Philippines",
			"Singapore", "South Korea", "Sri Lanka", "Taiwan", "Thailand",
			"Turkey", "Vietnam" };
	public static final int[] ASIA_CARD_RESOURCE = { CardInfo.AFGHANISTAN, CardInfo.BANGLADESH,
			CardInfo.CAMBODIA, CardInfo.CHINA, CardInfo.INDIA, CardInfo.INDONESIA, CardInfo.JAPAN,
			CardInfo.MALAYSIA, CardInfo.MONGOLIA, CardInfo.NEPAL, CardInfo.NORTHKOREA,
			CardInfo.PAKISTAN, CardInfo.PHILIPPINES, CardInfo.SINGAPORE, CardInfo.SOUTHKOREA,
			CardInfo.SRILANKA, CardInfo.TAIWAN, CardInfo.THAILAND, CardInfo.TURKEY,
			CardInfo.VIETNAM };
	/**
	 * Asia's 20 countries fill all five columns of all four rows.
	 */
	public static final int[] ASIA_BOOK_COORD_X = { 43, 33, 23, 13, 3 };
	public static final int[] ASIA_BOOK_COORD_Y = { 6, 14, 22, 30 };

	public static final String[] EUROPE_NAME = { "Austria", "Bosnia",
			"Bulgaria", "Czech Republic", "Denmark", "Finland", "France",
			"Germany", "Greece", "Hungary", "Ireland", "Italy", "Luxembourg",
			"Monaco", "Netherlands", "Norway", "Poland", "Portugal",
			"Romania", "Slovakia", "Spain", "Sweden", "United Kingdom" };
	public static final int[] EUROPE_CARD_RESOURCE = { CardInfo.AUSTRIA, CardInfo.BOSNIA,
			CardInfo.BULGARIA, CardInfo.CZECHREPUBLIC, CardInfo.DENMARK, CardInfo.FINLAND,
			CardInfo.FRANCE, CardInfo.GERMANY, CardInfo.GREECE, CardInfo.HUNGARY, CardInfo.IRELAND,
			CardInfo.ITALY, CardInfo.LUXEMBOURG, CardInfo.MONACO, CardInfo.NETHERLANDS,
			CardInfo.NORWAY, CardInfo.POLAND, CardInfo.PORTUGAL, CardInfo.ROMANIA,
			CardInfo.SLOVAKIA, CardInfo.SPAIN, CardInfo.SWEDEN, CardInfo.UNITEDKINGDOM };
	/**
	 * Europe is the only page with six columns: 6 × 4 = 24 squares for 23 countries.
	 */
	public static final int[] EUROPE_BOOK_COORD_X = { 45, 36, 27, 17, 8, 0 };
	public static final int[] EUROPE_BOOK_COORD_Y = { 5, 13, 21, 30 };

	/**
	 * Eight entries against seven cards, pictures and voices: the last is the literal string
	 * "null", a filler that getAllName and getMap skip, leaving the eighth square of the shared
	 * page empty.
	 */
	public static final String[] MIDDLE_EAST_NAME = { "Iran", "Iraq",
			"Israel", "Kuwait", "Lebanon", "Saudi Arabia", "Uae", "null", };
	public static final int[] MIDDLE_EAST_CARD_RESOURCE = { CardInfo.IRAN, CardInfo.IRAQ,
			CardInfo.ISRAEL, CardInfo.KUWAIT, CardInfo.LEBANON, CardInfo.SAUDIARABIA,
			CardInfo.UAE };

	public static final String[] OCEANIA_NAME = { "Australia", "New Zealand",
			"Papua New Guinea", "Fiji" };
	public static final int[] OCEANIA_CARD_RESOURCE = { CardInfo.AUSTRALIA, CardInfo.NEWZEALAND,
			CardInfo.PAPUANEWGUINEA, CardInfo.FIJI };

	/**
	 * Shared page for the middle east and oceania: four columns by three rows, twelve squares for
	 * the eight middle east entries followed by the four oceania ones.
	 */
	public static final int[] ME_OCEA_BOOK_COORD_X = { 41, 28, 15, 4 };
	public static final int[] ME_OCEA_BOOK_COORD_Y = { 5, 14, 28 };

	/**
	 * The flag picture of each country of the continent, in the order of its name list (the
	 * middle east's "null" entry has none); CONTINENT_ALL gives all of them in the order of
	 * getAllName.
	 */
	public static int[] getImageResource(final int continent) {
		// A new array is built on each call, and a code outside 0 to 6 falls to the default and
		// returns null.
		int[] result = null;

		switch (continent) {
		case CONTINENT_AFRICA:
			result = new int[] { R.drawable.game_airport_flag_angola,
					R.drawable.game_airport_flag_cameroon,
					R.drawable.game_airport_flag_central_african_republic,
					R.drawable.game_airport_flag_egypt, R.drawable.game_airport_flag_ethiopia,
					R.drawable.game_airport_flag_gabon, R.drawable.game_airport_flag_ghana,
					R.drawable.game_airport_flag_guinea, R.drawable.game_airport_flag_kenya,
					R.drawable.game_airport_flag_nigeria, R.drawable.game_airport_flag_senegal,
					R.drawable.game_airport_flag_somalia, R.drawable.game_airport_flag_south_africa,
					R.drawable.game_airport_flag_sudan, R.drawable.game_airport_flag_tanzania,
					R.drawable.game_airport_flag_togo, R.drawable.game_airport_flag_tunisia,
					R.drawable.game_airport_flag_uganda, R.drawable.game_airport_flag_zimbabwe };
			break;
		case CONTINENT_AMERICA:
			result = new int[] { R.drawable.game_airport_flag_argentina,
					R.drawable.game_airport_flag_bolivia, R.drawable.game_airport_flag_brazil,
					R.drawable.game_airport_flag_canada, R.drawable.game_airport_flag_chile,
					R.drawable.game_airport_flag_colombia, R.drawable.game_airport_flag_cuba,
					R.drawable.game_airport_flag_dominican_republic,
					R.drawable.game_airport_flag_jamaica, R.drawable.game_airport_flag_mexico,
					R.drawable.game_airport_flag_nicaragua, R.drawable.game_airport_flag_paraguay,
					R.drawable.game_airport_flag_peru,
					R.drawable.game_airport_flag_united_states_of_america,
					R.drawable.game_airport_flag_uruguay, R.drawable.game_airport_flag_venezuela };
			break;
		case CONTINENT_ASIA:
			result = new int[] { R.drawable.game_airport_flag_afghanistan,
					R.drawable.game_airport_flag_bangladesh, R.drawable.game_airport_flag_cambodia,
					R.drawable.game_airport_flag_china, R.drawable.game_airport_flag_india,
					R.drawable.game_airport_flag_indonesia, R.drawable.game_airport_flag_japan,
					R.drawable.game_airport_flag_malaysia, R.drawable.game_airport_flag_mongolia,
					R.drawable.game_airport_flag_nepal, R.drawable.game_airport_flag_north_korea,
					R.drawable.game_airport_flag_pakistan, R.drawable.game_airport_flag_philippines,
					R.drawable.game_airport_flag_singapore,
					R.drawable.game_airport_flag_south_korea,
					R.drawable.game_airport_flag_sri_lanka, R.drawable.game_airport_flag_taiwan,
					R.drawable.game_airport_flag_thailand, R.drawable.game_airport_flag_turkey,
					R.drawable.game_airport_flag_vietnam };
			break;
		case CONTINENT_EUROPE:
			result = new int[] { R.drawable.game_airport_flag_austria,
					R.drawable.game_airport_flag_bosnia, R.drawable.game_airport_flag_bulgaria,
					R.drawable.game_airport_flag_czech_republic,
					R.drawable.game_airport_flag_denmark, R.drawable.game_airport_flag_finland,
					R.drawable.game_airport_flag_france, R.drawable.game_airport_flag_germany,
					R.drawable.game_airport_flag_greece, R.drawable.game_airport_flag_hungary,
					R.drawable.game_airport_flag_ireland, R.drawable.game_airport_flag_italy,
					R.drawable.game_airport_flag_luxembourg, R.drawable.game_airport_flag_monaco,
					R.drawable.game_airport_flag_netherlands, R.drawable.game_airport_flag_norway,
					R.drawable.game_airport_flag_poland, R.drawable.game_airport_flag_portugal,
					R.drawable.game_airport_flag_romania, R.drawable.game_airport_flag_slovakia,
					R.drawable.game_airport_flag_spain, R.drawable.game_airport_flag_sweden,
					R.drawable.game_airport_flag_united_kingdom };
			break;
		case CONTINENT_MIDDLE_EAST:
			result = new int[] { R.drawable.game_airport_flag_iran,
					R.drawable.game_airport_flag_iraq, R.drawable.game_airport_flag_israel,
					R.drawable.game_airport_flag_kuwait, R.drawable.game_airport_flag_lebanon,
					R.drawable.game_airport_flag_saudi_arabia, R.drawable.game_airport_flag_uae };
			break;
		case CONTINENT_OCEANIA:
			result = new int[] { R.drawable.game_airport_flag_australia,
					R.drawable.game_airport_flag_new_zealand,
					R.drawable.game_airport_flag_papua_new_guinea,
					R.drawable.game_airport_flag_fiji };
			break;
		case CONTINENT_ALL:
			result = getAllImageResources();
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Two passes over continents 0 to 5: the first sums the lengths (19 + 16 + 20 + 23 + 7 + 4 =
	 * 89), and the second copies each continent's pictures after the previous ones. Africa's
	 * pictures fill indexes 0 to 18 and oceania's fill 85 to 88.
	 */
	private static int[] getAllImageResources() {
		int len = 0;
		for (int c = CONTINENT_AFRICA; c <= CONTINENT_OCEANIA; c++) {
			len += getImageResource(c).length;
		}

		int[] result = new int[len];
		int j = 0;
		for (int c = CONTINENT_AFRICA; c <= CONTINENT_OCEANIA; c++) {
			int[] ids = getImageResource(c);
			for (int i = 0; i < ids.length; i++) {
				result[j++] = ids[i];
			}
		}

		return result;
	}

	/**
	 * The spoken name of each country of the continent, in the order of its name list (the
	 * middle east's "null" entry has none); CONTINENT_ALL gives all of them in the order of
	 * getAllName.
	 */
	public static int[] getVoiceResource(final int continent) {
		// Same shape as getImageResource: a fresh array on each call, and null for an unknown
		// code.
		int[] result = null;

		switch (continent) {
		case CONTINENT_AFRICA:
			result = new int[] { R.raw.game_airport_voice_angola, R.raw.game_airport_voice_cameroon,
					R.raw.game_airport_voice_central_african_republic,
					R.raw.game_airport_voice_egypt, R.raw.game_airport_voice_ethiopia,
					R.raw.game_airport_voice_gabon, R.raw.game_airport_voice_ghana,
					R.raw.game_airport_voice_guinea, R.raw.game_airport_voice_kenya,
					R.raw.game_airport_voice_nigeria, R.raw.game_airport_voice_senegal,
					R.raw.game_airport_voice_somalia, R.raw.game_airport_voice_south_africa,
					R.raw.game_airport_voice_sudan, R.raw.game_airport_voice_tanzania,
					R.raw.game_airport_voice_togo, R.raw.game_airport_voice_tunisia,
					R.raw.game_airport_voice_uganda, R.raw.game_airport_voice_zimbabwe };
			break;
		case CONTINENT_AMERICA:
			result = new int[] { R.raw.game_airport_voice_argentina,
					R.raw.game_airport_voice_bolivia, R.raw.game_airport_voice_brazil,
					R.raw.game_airport_voice_canada, R.raw.game_airport_voice_chile,
					R.raw.game_airport_voice_colombia, R.raw.game_airport_voice_cuba,
					R.raw.game_airport_voice_dominican_republic, R.raw.game_airport_voice_jamaica,
					R.raw.game_airport_voice_mexico, R.raw.game_airport_voice_nicaragua,
					R.raw.game_airport_voice_paraguay, R.raw.game_airport_voice_peru,
					R.raw.game_airport_voice_united_states_of_america,
					R.raw.game_airport_voice_uruguay, R.raw.game_airport_voice_venezuela };
			break;
		case CONTINENT_ASIA:
			result = new int[] { R.raw.game_airport_voice_afghanistan,
					R.raw.game_airport_voice_bangladesh, R.raw.game_airport_voice_cambodia,
					R.raw.game_airport_voice_china, R.raw.game_airport_voice_india,
					R.raw.game_airport_voice_indonesia, R.raw.game_airport_voice_japan,
					R.raw.game_airport_voice_malaysia, R.raw.game_airport_voice_mongolia,
					R.raw.game_airport_voice_nepal, R.raw.game_airport_voice_north_korea,
					R.raw.game_airport_voice_pakistan, R.raw.game_airport_voice_philippines,
					R.raw.game_airport_voice_singapore, R.raw.game_airport_voice_south_korea,
					R.raw.game_airport_voice_sri_lanka, R.raw.game_airport_voice_taiwan,
					R.raw.game_airport_voice_thailand, R.raw.game_airport_voice_turkey,
					R.raw.game_airport_voice_vietnam };
			break;
		case CONTINENT_EUROPE:
			result = new int[] { R.raw.game_airport_voice_austria, R.raw.game_airport_voice_bosnia,
					R.raw.game_airport_voice_bulgaria, R.raw.game_airport_voice_czech_republic,
					R.raw.game_airport_voice_denmark, R.raw.game_airport_voice_finland,
					R.raw.game_airport_voice_france, R.raw.game_airport_voice_germany,
					R.raw.game_airport_voice_greece, R.raw.game_airport_voice_hungary,
					R.raw.game_airport_voice_ireland, R.raw.game_airport_voice_italy,
					R.raw.game_airport_voice_luxembourg, R.raw.game_airport_voice_monaco,
					R.raw.game_airport_voice_netherlands, R.raw.game_airport_voice_norway,
					R.raw.game_airport_voice_poland, R.raw.game_airport_voice_portugal,
					R.raw.game_airport_voice_romania, R.raw.game_airport_voice_slovakia,
					R.raw.game_airport_voice_spain, R.raw.game_airport_voice_sweden,
					R.raw.game_airport_voice_united_kingdom };
			break;
		case CONTINENT_MIDDLE_EAST:
			result = new int[] { R.raw.game_airport_voice_iran, R.raw.game_airport_voice_iraq,
					R.raw.game_airport_voice_israel, R.raw.game_airport_voice_kuwait,
					R.raw.game_airport_voice_lebanon, R.raw.game_airport_voice_saudi_arabia,
					R.raw.game_airport_voice_uae };
			break;
		case CONTINENT_OCEANIA:
			result = new int[] { R.raw.game_airport_voice_australia,
					R.raw.game_airport_voice_new_zealand, R.raw.game_airport_voice_papua_new_guinea,
					R.raw.game_airport_voice_fiji };
			break;
		case CONTINENT_ALL:
			result = getAllVoiceResources();
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Joins the voices the same way as the pictures, giving 89 entries in the same order, so a
	 * picture and its voice share an index.
	 */
	private static int[] getAllVoiceResources() {
		int len = 0;
		for (int c = CONTINENT_AFRICA; c <= CONTINENT_OCEANIA; c++) {
			len += getVoiceResource(c).length;
		}

		int[] result = new int[len];
		int j = 0;
		for (int c = CONTINENT_AFRICA; c <= CONTINENT_OCEANIA; c++) {
			int[] ids = getVoiceResource(c);
			for (int i = 0; i < ids.length; i++) {
				result[j++] = ids[i];
			}
		}

		return result;
	}

	/**
	 * 指定した大陸内の国名文字列リストを取得する。
	 * 
	 * @param continentNum
	 *            大陸ナンバー
	 * @return 国名文字列リスト
	 */
	public static String[] getName(int continentNum) {
		// For a single continent the table array itself is returned, not a copy, so writing into
		// the result changes it for every caller. CONTINENT_ALL gets a fresh joined array, and an
		// unknown code gets null.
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
		// The name tables hold 90 entries in all (19 + 16 + 20 + 23 + 8 + 4); dropping the one
		// filler leaves 89, the size of getAllCardResource and of the joined picture and voice
		// lists.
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
			// Skipping the filler keeps oceania aligned with the other joined lists: Australia
			// lands at 85 here, as in getAllCardResource.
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
	 * Returns the index of the first table entry equal to name, or -1 when the name is absent or
	 * the code is outside 0 to 6, because the switch has no default. The match is exact: in
	 * africa, "Cameroon" gives -1 and " Cameroon" gives 1. With CONTINENT_ALL the index is into
	 * getAllName. name must not be null, since equals is called on it.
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
	 * Returns the index of the first entry equal to card, compared as ints against the CardInfo
	 * constants, or -1 when the card is absent or the code is unknown. With CONTINENT_ALL the
	 * index matches getAllName; for example, CardInfo.FIJI gives 88, the last entry.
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
	 * Joins the card tables in continent order; the middle east's table has no filler, so its 7
	 * cards keep the total at 89, equal to getAllName.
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

	/**
	 * The pen book page of the continent: one FLAG_TILE_SIZE square per country, named as in its
	 * name list, country i at X[i % X.length], Y[i / X.length]. The middle east and oceania share
	 * one page, so both get all its squares. CONTINENT_ALL has no page and gives null.
	 */
	public static final FunkiMap getMap(int continentNum) {
		String[] names;
		int[] coordX;
		int[] coordY;

		switch (continentNum) {
		case CONTINENT_AFRICA:
			names = AFRICA_NAME;
			coordX = AFRICA_BOOK_COORD_X;
			coordY = AFRICA_BOOK_COORD_Y;
			break;
		case CONTINENT_AMERICA:
			names = AMERICA_NAME;
			coordX = AMERICA_BOOK_COORD_X;
			coordY = AMERICA_BOOK_COORD_Y;
			break;
		case CONTINENT_ASIA:
			names = ASIA_NAME;
			coordX = ASIA_BOOK_COORD_X;
			coordY = ASIA_BOOK_COORD_Y;
			break;
		case CONTINENT_EUROPE:
			names = EUROPE_NAME;
			coordX = EUROPE_BOOK_COORD_X;
			coordY = EUROPE_BOOK_COORD_Y;
			break;
		case CONTINENT_MIDDLE_EAST:
		case CONTINENT_OCEANIA:
			// The middle east's eight entries fill the first two rows (its "null" slot stays
			// empty), so oceania's four land on the third.
			names = new String[MIDDLE_EAST_NAME.length + OCEANIA_NAME.length];
			System.arraycopy(MIDDLE_EAST_NAME, 0, names, 0, MIDDLE_EAST_NAME.length);
			System.arraycopy(OCEANIA_NAME, 0, names, MIDDLE_EAST_NAME.length,
					OCEANIA_NAME.length);
			coordX = ME_OCEA_BOOK_COORD_X;
			coordY = ME_OCEA_BOOK_COORD_Y;
			break;
		default:
			return null;
		}

		// Each name's index picks its square: europe's France, at index 6 with six columns, goes
		// to X[0] = 45 and Y[1] = 13.
		FunkiMap map = new FunkiMap();
		for (int i = 0; i < names.length; i++) {
			// The filler gets no place, so on the shared page index 7 (column 3, row 1) stays
			// empty and oceania starts at index 8, the first square of the third row. Other names
			// are passed as they stand, leading spaces included.
			if (!names[i].equals("null")) {
				map.addPlace(new FunkiPlace(coordX[i % coordX.length],
						coordY[i / coordX.length], FLAG_TILE_SIZE, names[i]));
			}
		}

		return map;
	}

}
