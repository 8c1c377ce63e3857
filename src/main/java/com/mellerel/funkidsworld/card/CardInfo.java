/*
 * Holds the integer codes that identify each card: temporary picture cards, rock-paper-scissors
 * cards, digits, plus/minus steps, letters, animals, foods, body parts and nations. The constants
 * are compile-time int values, so they can serve as case labels, as in NumberCard.putCardOidValue,
 * where a code passed in as oid is matched against them. Java copies such constants into each
 * class that uses them when that class is compiled, so after a value here changes, those classes
 * must be recompiled too. The groups' code ranges overlap and interleave, so the group of a code
 * cannot be found by a range check, only by comparing it with the named constants.
 */
package com.mellerel.funkidsworld.card;

public class CardInfo {
	
	//Temp Cards
	public final static int TEMP_CARD_BALL_FRONT = 		51501;
	/**
	 * Temporary cards run from 51501 to 51532 in front/back pairs, where each front code is odd
	 * and its back is the next even number, e.g. the ball card is 51501 on the front and 51502 on
	 * the back.
	 */
	public final static int TEMP_CARD_BALL_BACK = 		51502;
	
	public final static int TEMP_CARD_MIRROR_FRONT = 51503;
	public final static int TEMP_CARD_MIRROR_BACK = 	51504;
	
	public final static int TEMP_CARD_SHOES_FRONT = 51505;
	public final static int TEMP_CARD_SHOES_BACK = 	51506;
	
	public final static int TEMP_CARD_PIG_FRONT = 		51507;
	public final static int TEMP_CARD_PIG_BACK = 		51508;
	
	public final static int TEMP_CARD_ELEPHANT_FRONT = 	51509;
	public final static int TEMP_CARD_ELEPHANT_BACK = 	51510;
	
	public final static int TEMP_CARD_CAT_FRONT = 		51511;
	public final static int TEMP_CARD_CAT_BACK = 		51512;
	
	public final static int TEMP_CARD_BUTTERFLY_FRONT = 51513;
	public final static int TEMP_CARD_BUTTERFLY_BACK = 	51514;
	
	public final static int TEMP_CARD_ICE_CREAM_FRONT = 51515;
	/**
	 * The temporary milk, candy, ice cream and elephant cards have codes of their own, separate
	 * from MILK, CANDY, ICE_CREAM and ELEPHANT further down, so code that should accept either
	 * card must test both constants.
	 */
	public final static int TEMP_CARD_ICE_CREAM_BACK = 	51516;
	
	public final static int TEMP_CARD_CANDY_FRONT = 51517;
	public final static int TEMP_CARD_CANDY_BACK = 51518;
	
	public final static int TEMP_CARD_MILK_FRONT = 51519;
	public final static int TEMP_CARD_MILK_BACK = 51520;

	public final static int TEMP_CARD_UMBRELLA_FRONT = 51521;
	public final static int TEMP_CARD_UMBRELLA_BACK = 51522;
	
	public final static int TEMP_CARD_TREE_FRONT = 51523;
	public final static int TEMP_CARD_TREE_BACK = 51524;
	
	public final static int TEMP_CARD_FLOWER_FRONT = 51525;
	public final static int TEMP_CARD_FLOWER_BACK = 51526;
	
	public final static int TEMP_CARD_BEE_FRONT = 51527;
	public final static int TEMP_CARD_BEE_BACK = 51528;
	
	public final static int TEMP_CARD_KIWI_FRONT = 51529;
	public final static int TEMP_CARD_KIWI_BACK = 51530;
	
	public final static int TEMP_CARD_LADYBUG_FRONT = 51531;
	public final static int TEMP_CARD_LADYBUG_BACK = 51532;
	
	/**
	 * The four game cards take the consecutive codes 41000 to 41003, away from the 50xxx and 515xx
	 * codes used by every other group here.
	 */
	public final static int TEMP_CARD_PAPER = 41000;
	public final static int TEMP_CARD_ROCK = 41001;
	public final static int TEMP_CARD_SCICSSORS = 41002;
	public final static int TEMP_CARD_X = 41003;
	
	//----------------------------------------------------------------------------------
	//Number Cards
	public final static int ONE = 51502;
	/**
	 * ONE, TWO and THREE reuse 51502, 51503 and 51504, the codes of TEMP_CARD_BALL_BACK,
	 * TEMP_CARD_MIRROR_FRONT and TEMP_CARD_MIRROR_BACK, so one switch cannot list both names of
	 * such a pair as case labels, and NumberCard reads those temporary cards as the digits 1 to 3.
	 */
	public final static int TWO = 51503;
	public final static int THREE = 51504;
	
	/**
	 * FOUR to ZERO use codes between 50161 and 50189 that are not in numeric order, e.g. FIVE is
	 * 50164 but SIX is 50163, so a digit cannot be computed from its code by subtraction and has
	 * to be mapped case by case.
	 */
	public final static int FOUR = 50189;
	public final static int FIVE = 50164;
	public final static int SIX	= 50163;
	public final static int SEVEN = 50162;
	public final static int EIGHT = 50161;
	public final static int NINE = 50168;
	public final static int ZERO = 50167;
	
	/**
	 * The step cards use 50084, 50109 and 50110 for plus and 50081 to 50083 for minus; NumberCard
	 * does not list them, so putCardOidValue returns -1 for any of them.
	 */
	public final static int PLUSONE = 50084;
	public final static int PLUSTEN = 50110;
	public final static int PLUSFIVE = 50109;
	
	public final static int MINUSONE = 50083;
	public final static int MINUSTEN = 50081;
	public final static int MINUSFIVE = 50082;
	

	//Alphabet Cards
	public final static int A = 50137;
	/**
	 * Letter codes lie between 50097 and 50144 and are not alphabetical (A is 50137 while B is
	 * 50144), so a letter cannot be derived from A plus an offset and must be looked up by its
	 * constant.
	 */
	public final static int B = 50144;
	public final static int C = 50143;
	public final static int D = 50142;
	public final static int E = 50141;
	public final static int F = 50116;
	public final static int G = 50115;
	public final static int H = 50114;
	public final static int I = 50113;
	public final static int J = 50120;
	public final static int K = 50119;
	public final static int L = 50118;
	public final static int M = 50117;
	public final static int N = 50124;
	public final static int O = 50123;
	public final static int P = 50122;
	public final static int Q = 50121;
	public final static int R = 50128;
	public final static int S = 50127;
	public final static int T = 50126;
	public final static int U = 50125;
	public final static int V = 50100;
	public final static int W = 50099;
	public final static int X = 50098;
	public final static int Y = 50097;
	public final static int Z = 50104;
	
	//Animal Cards
	public final static int SHEEP = 50102;
	/**
	 * Animal codes sit between 50101 and 50112, interleaved with Z at 50104 and with PLUSFIVE and
	 * PLUSTEN at 50109 and 50110.
	 */
	public final static int TIGER = 50101;
	public final static int LION = 50103;
	public final static int RABBIT = 50108;
	public final static int ZEBRA = 50107;
	public final static int MONKEY = 50106;
	public final static int ELEPHANT = 50105;
	public final static int DEER = 50112;
	public final static int GIRAFFE = 50111;
	
	//Food Cards
	public final static int MILK = 50177;
	/**
	 * Food codes fill 50177 to 50188 without gaps, between NAVEL at 50176 and FOUR at 50189.
	 */
	public final static int JUICE = 50179;
	public final static int COKE = 50180;
	public final static int BREAD = 50181;
	public final static int APPLE = 50182;
	public final static int CANDY = 50183;
	public final static int ICE_CREAM = 50186;
	public final static int GUM = 50187;
	public final static int NOODLE = 50188;
	public final static int JAM = 50178;
	public final static int SNACK = 50185;
	public final static int BANANA = 50184;
	
	//Body Cards
	public final static int HEAD = 50165;
	/**
	 * Body-part codes are spread from 50129 to 50176, interleaved with the letters A to E and with
	 * the digit codes 50161 to 50164, 50167 and 50168.
	 */
	public final static int HAND = 50174;
	public final static int WRIST = 50173;
	public final static int ARM = 50175;
	public final static int NAVEL = 50176;
	public final static int MOUTH = 50172;
	public final static int EAR = 50171;
	public final static int EYES = 50166;
	public final static int SHOULDER = 50169;
	public final static int CHEST = 50170;
	
	public final static int CERVICALVERTEBRAE = 50131;;	 
	public final static int CALVES = 50160;;	 
	 public final static int ANKLE = 50147;
	 public final static int LEG = 50145;
	 public final static int STOMACH = 50148;
	 public final static int COLLARBONE = 50132;
	 public final static int ABDOMINALMUSCLES = 50154;
	 public final static int BICEPS = 50158;
	 public final static int FOOT = 50146;
	 public final static int DELTOID = 50151;
	 public final static int TIBIA = 50140;
	 public final static int TRAPS = 50152;
	 public final static int CALCANEUM = 50138;
	 public final static int HAMSTRING = 50159;
	 public final static int RADIUS = 50136;
	 public final static int QUADS = 50153;
	 public final static int FEMUR = 50133;
	 public final static int SERRATUSANTERIOR = 50156;
	 public final static int BRACHIORADIAL = 50155;
	 public final static int FIBULA = 50139;
	 public final static int TRUERIBS = 50130;
	 public final static int ULNA = 50134;
	 public final static int SKELL = 50157;;	 
	 public final static int PECTORLISMAJOR = 50149;
	 public final static int HUMER = 50129;
	 public final static int TRICEPS = 50150;
	 public final static int ILIUM = 50135;
	

	//Nation Cards
	public static final int AFGHANISTAN = 50068;
	/**
	 * Nation codes lie between 50001 and 50096 and are listed alphabetically by name rather than
	 * by code (SWEDEN is 50001, IRELAND 50002); the step codes 50081 to 50084 also fall inside
	 * this span.
	 */
	public static final int ANGOLA = 50087;
	public static final int ARGENTINA = 50046;
	public static final int AUSTRALIA = 50024;
	public static final int AUSTRIA = 50011;
	public static final int BANGLADESH = 50076;
	public static final int BOLIVIA = 50022;
	public static final int BOSNIA = 50090;
	public static final int BRAZIL = 50030;
	public static final int BULGARIA = 50066;
	public static final int CAMBODIA = 50052;
	public static final int CAMEROON = 50095;
	public static final int CANADA = 50006;
	public static final int CENTRALAFRICANREPUBLIC = 50071;
	public static final int CHILE = 50085;
	public static final int CHINA = 50060;
	public static final int COLOMBIA = 50093;
	public static final int CUBA = 50069;
	public static final int CZECHREPUBLIC = 50074;
	public static final int DENMARK = 50050;
	public static final int DOMINICANREPUBLIC = 50077;
	public static final int EGYPT = 50079;
	public static final int ETHIOPIA = 50055;
	public static final int FIJI = 50032;
	public static final int FINLAND = 50058;
	public static final int FRANCE = 50034;
	public static final int GABON = 50063;
	public static final int GERMANY = 50042;
	public static final int GHANA = 50039;
	public static final int GREECE = 50018;
	public static final int GUINEA = 50047;
	public static final int HUNGARY = 50026;
	public static final int INDIA = 50036;
	public static final int INDONESIA = 50044;
	public static final int IRAN = 50096;
	public static final int IRAQ = 50072;
	public static final int IRELAND = 50002;
	public static final int ISRAEL = 50080;
	public static final int ITALY = 50010;
	public static final int JAMAICA = 50053;
	public static final int JAPAN = 50020;
	public static final int KENYA = 50023;
	public static final int KUWAIT = 50056;
	public static final int LEBANON = 50064;
	public static final int LUXEMBOURG = 50089;
	public static final int MALAYSIA = 50028;
	public static final int MEXICO = 50061;
	public static final int MONACO = 50065;
	public static final int MONGOLIA = 50004;
	public static final int NEPAL = 50012;
	public static final int NETHERLANDS = 50073;
	public static final int NEWZEALAND = 50008;
	public static final int NICARAGUA = 50037;
	public static final int NIGERIA = 50031;
	public static final int NORTHKOREA = 50091;
	public static final int NORWAY = 50049;
	public static final int PAKISTAN = 50067;
	public static final int PAPUANEWGUINEA = 50016;
	public static final int PARAGUAY = 50045;
	public static final int PERU = 50021;
	public static final int PHILIPPINES = 50075;
	public static final int POLAND = 50057;
	public static final int PORTUGAL = 50033;
	public static final int ROMANIA = 50041;
	public static final int SAUDIARABIA = 50040;
	public static final int SENEGAL = 50007;
	public static final int SINGAPORE = 50051;
	public static final int SLOVAKIA = 50017;
	public static final int SOMALIA = 50088;
	public static final int SOUTHAFRICA = 50086;
	public static final int SOUTHKOREA = 50059;
	public static final int SPAIN = 50025;
	public static final int SRILANKA = 50035;
	public static final int SUDAN = 50094;
	public static final int SWEDEN = 50001;
	public static final int TAIWAN = 50043;
	public static final int TANZANIA = 50070;
	public static final int THAILAND = 50019;
	public static final int TOGO = 50078;
	public static final int TUNISIA = 50054;
	public static final int TURKEY = 50027;
	public static final int UAE = 50048;
	public static final int UGANDA = 50062;
	public static final int UNITEDKINGDOM = 50009;
	public static final int UNITEDSTATESOFAMERICA = 50029;
	public static final int URUGUAY = 50005;
	public static final int VENEZUELA = 50092;
	public static final int VIETNAM = 50003;
	public static final int ZIMBABWE = 50038;
}
