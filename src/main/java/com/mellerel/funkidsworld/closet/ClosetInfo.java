/*
 * Holds the static catalogue of twelve robot outfits as parallel arrays, where one index picks an
 * outfit's unlock level, full image, closet thumbnail and eye colour entry.
 */
package com.mellerel.funkidsworld.closet;

import com.mellerel.funkidsworld.R;
import com.mellerel.welmetra.EyeColor;

public class ClosetInfo
{
	/**
	 * This is the minimum robot level for each outfit, two outfits per level: index i unlocks at
	 * level i/2+1, so index 7 needs level 4.
	 */
	public static final int[] CLOTHES_LEVEL
		= {1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6};
	public static final int[] CLOTHES_IMG_RES = 
		{
			R.drawable.main_robot_clothes_school_01,
			R.drawable.main_robot_clothes_school_02,
			R.drawable.main_robot_clothes_school_03,
			R.drawable.main_robot_clothes_office_01,
			R.drawable.main_robot_clothes_office_02,
			R.drawable.main_robot_clothes_office_03,
			R.drawable.main_robot_clothes_clown_01,
			R.drawable.main_robot_clothes_clown_02,
			R.drawable.main_robot_clothes_clown_03,
			R.drawable.main_robot_clothes_kitchen_01,
			R.drawable.main_robot_clothes_kitchen_02,
			R.drawable.main_robot_clothes_kitchen_03
		};
	/**
	 * These are the closet grid images; in the shown code the closet shows these rather than
	 * CLOTHES_IMG_RES.
	 */
	public static final int[] CLOTHES_THUMBNAIL_IMG_RES = 
		{
			R.drawable.main_robot_clothes_closet_school_01,
			R.drawable.main_robot_clothes_closet_school_02,
			R.drawable.main_robot_clothes_closet_school_03,
			R.drawable.main_robot_clothes_closet_office_01,
			R.drawable.main_robot_clothes_closet_office_02,
			R.drawable.main_robot_clothes_closet_office_03,
			R.drawable.main_robot_clothes_closet_clown_01,
			R.drawable.main_robot_clothes_closet_clown_02,
			R.drawable.main_robot_clothes_closet_clown_03,
			R.drawable.main_robot_clothes_closet_kitchen_01,
			R.drawable.main_robot_clothes_closet_kitchen_02,
			R.drawable.main_robot_clothes_closet_kitchen_03
		};
	/**
	 * Each row is an EyeColor array, and the row order must stay in step with the image arrays.
	 */
	public static final int[][] CLOTHES_EYES_COLOR = 
		{
			EyeColor.BLUE,		//school_01
			EyeColor.DARK_BLUE,	//school_02
			EyeColor.DARK_GREEN,//school_03
			EyeColor.DARK_RED,	//office_01
			EyeColor.GREEN,		//office_02
			EyeColor.RED,		//office_03
			EyeColor.WHITE,		//clown_01
			EyeColor.BLUE,		//clown_02
			EyeColor.DARK_BLUE,	//clown_03
			EyeColor.DARK_RED,	//kitchen_01
			EyeColor.GREEN,		//kitchen_02
			EyeColor.RED		//kitchen_03
		};
	/**
	 * This count comes from the thumbnail array, so it is 12. Every other array here needs at
	 * least this many entries, or the lookups in the closet loop throw.
	 */
	public static final int MAX_CLOTH_NUMBER = CLOTHES_THUMBNAIL_IMG_RES.length;
}
