/*
 * Holds RGB triples for the robot's eyes, each component from 0 to 255, plus place names that
 * alias those triples. PACKAGE_NAME and PLACE_EYE_COLOR are parallel arrays matched by index, so
 * both must keep the same order and length. PLACE_NUMBER follows PACKAGE_NAME's length.
 */
package com.mellerel.welmetra;

public class EyeColor {

	public static final int[] 
			OFF = {0, 0, 0},
			WHITE = {255, 255, 255}, 
			RED = {255, 0, 0}, 
			BLUE = {0, 0, 255},
			GREEN = {0, 255, 0},
			DARK_RED = {150, 0, 0}, 
			DARK_BLUE = {0, 0, 150},
			DARK_GREEN = {0, 150, 0};
	
	public static final int[] 
			DEFAULT = WHITE, 
			MARKET = RED, 
			HOSPITAL = BLUE, 
			AIRPORT = GREEN, 
			PARK = DARK_RED, 
			SCHOOL = DARK_BLUE, 
			CLOSET = WHITE, 
			TUTORIAL = RED, 
			CONVERSATION = BLUE;
	
	public static final String[] PACKAGE_NAME = {
			"market",
			"hospital",
			"airport",
			"park",
			"school",
			"closet",
			"tutorial",
			"conversation"
	};
	
	public static final int[][] PLACE_EYE_COLOR = {
			MARKET,
			HOSPITAL,
			AIRPORT,
			PARK,
			SCHOOL,
			CLOSET,
			TUTORIAL,
			CONVERSATION
	};
	
	public static final int PLACE_NUMBER = PACKAGE_NAME.length;
	
}
