package com.mellerel.funkidsworld.robotstatus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Process-wide singleton holding the robot's level, clothes and four status values. Each value is
 * mirrored in a private SharedPreferences file.
 */
public class RobotStatus {
	
	private static final String SHARED_PEREFERENCES_NAME = "SHARED_PREF_MELLEREL_ROBOT_STATUS";
	private Context mContext;
	private SharedPreferences mPref;
	private SharedPreferences.Editor mEditor;
	
	/**
	 * Name of status
	 */
	public static final String NAME_OF_STATUS_HEALTH = "StatusHealth";
	public static final String NAME_OF_STATUS_HUNGRY = "StatusHungry";
	public static final String NAME_OF_STATUS_HAPPY = "StatusHappy";
	public static final String NAME_OF_STATUS_SMART = "StatusSmart";
	
	private static final String PREF_NAME_HEALTH = "PrefHealth";
	private static final String PREF_NAME_HUNGRY = "PrefHungry";
	private static final String PREF_NAME_HAPPY = "PrefHappy";
	private static final String PREF_NAME_SMART = "PrefSmart";
	private static final String PREF_NAME_LEVEL = "PrefLevel";
	private static final String PREF_NAME_CLOTH = "PrefCloth";
	
	private static final int INIT_VALUE_OF_HEALTH = 50;
	private static final int INIT_VALUE_OF_HUNGRY = 50;
	private static final int INIT_VALUE_OF_HAPPY = 50;
	private static final int INIT_VALUE_OF_SMART = 50;
	
	/**
	 * Threshold value for lack of status. so if value is lower than this, the status should be lack
	 */
	private static final int STATUS_LACK_THRESHOLD = 31;
	
	/**
	 * These maxima are also the clamp ceiling in statusValueValidate, so a level up needs every
	 * status at exactly 100.
	 */
	private static final int LEVEL_UP_THRESHOLD_HEALTH = 100;
	private static final int LEVEL_UP_THRESHOLD_HUNGRY = 100;
	private static final int LEVEL_UP_THRESHOLD_HAPPY = 100;
	private static final int LEVEL_UP_THRESHOLD_SMART = 100;
	private static final int LEVEL_MAXIMUM = 100;
	
	/**
	 * Clamp floors, so an updated status is never stored below 0.
	 */
	private static final int LEVEL_DOWN_THRESHOLD_HEALTH = 0;
	private static final int LEVEL_DOWN_THRESHOLD_HUNGRY = 0;
	private static final int LEVEL_DOWN_THRESHOLD_HAPPY = 0;
	private static final int LEVEL_DOWN_THRESHOLD_SMART = 0;
	
	/**
	 * Request Code for game
	 */
	public static final int ROBOT_REQ_GAME_RESULT = 0;
	
	/**
	 * Created eagerly. getInstance hands out this same object on every call.
	 */
	private static final RobotStatus instance = new RobotStatus(); 
	
	/* Loaded from shared preferences by updateStatus() */
	private int sHealth = 0;
	private int sHungry = 0;
	private int sHappy = 0;
	private int sSmart = 0;
	private int robotLevel = 1;
	private int robotCloth = 0;
	
	private RobotStatus() {
		
	}
	
	/**
	 * RobotStatus getInstance 
	 * @param mCtx
	 * @return RobotStatus Instance
	 */
	public static synchronized RobotStatus getInstance(Context mCtx) {
		// Every call rebinds the context and reloads all values from preferences, replacing the
		// in-memory ones. They agree because each change is committed before returning.
		instance.setContext(mCtx);
		return instance;
	}
	
	/**
	 * Create Shared preferences instance and update Status
	 * @param mCtx
	 */
	private void setContext(Context mCtx) {
		this.mContext = mCtx;
		mPref = mContext.getSharedPreferences(SHARED_PEREFERENCES_NAME, Context.MODE_PRIVATE);
		// One editor is reused for all writes, and each batch of puts ends with commit().
		mEditor = mPref.edit();
		updateStatus();
	}

	/**
	 * @return integer array of robotLevel, sHealth, sHungry, sHappy, sSmart, robotCloth
	 */
	public int[] getStatusAll() {
		return new int[] {robotLevel, sHealth, sHungry, sHappy, sSmart,robotCloth};
	}
	
	public int getLevel() {
		return robotLevel;
	}
	
	public int getStatusHealth() {
		return sHealth;
	}
	
	public int getStatusHungry() {
		return sHungry;
	}
	
	public int getStatusHappy() {
		return sHappy;
	}
	
	public int getStatusSmart() {
		return sSmart;
	}
	
	public int getCurrentClothesNumber() {
		return robotCloth;
	}
	
	/**
	 * Is sHealth value lower than threshold value? 
	 * @return true if the status should change to a lack status of sHealth
	 */
	public boolean isHealthLack() {
		boolean isLack = false;
		
		// Lack means 30 or less. Updates keep each status within 0..100.
		if (sHealth < STATUS_LACK_THRESHOLD ) isLack = true;
		
		return isLack;
	}
	
	/**
	 * Is sHungry value lower than threshold value? 
	 * @return true if the status should change to a lack status of sHungry
	 */
	public boolean isHungryLack() {
		boolean isLack = false;
		
		if (sHungry < STATUS_LACK_THRESHOLD ) isLack = true;
		
		return isLack;
	}
	
	/**
	 * Is sHappy value lower than threshold value?
	 * @return true if the status should change to a lack status of sHappy
	 */
	public boolean isHappyLack() {
		boolean isLack = false;
		
		if (sHappy < STATUS_LACK_THRESHOLD ) isLack = true;
		
		return isLack;
	}
	
	/**
	 * Is sSmart value lower than threshold value?
	 * @return true if the status should change to a lack status of sSmart
	 */
	public boolean isSmartLack() {
		boolean isLack = false;
		
		if (sSmart < STATUS_LACK_THRESHOLD ) isLack = true;
		
		return isLack;
	}
	
	/**
	 * update one value of status 
	 * @param statusName
	 * @param value
	 * @return 0 if normal update was done, 1 if level up done
	 */
	public synchronized int updateStatus(String statusName,int value) {
		// -1 is never returned, since levelUpDownCheck yields only 0 or 1.
		int result = -1;
		
		// normal status update
		if (statusName.equals(NAME_OF_STATUS_HEALTH)) {
			sHealth += value; 
		} else if (statusName.equals(NAME_OF_STATUS_HUNGRY)) {
			sHungry += value;
		} else if (statusName.equals(NAME_OF_STATUS_HAPPY)) {
			sHappy += value;
		} else if (statusName.equals(NAME_OF_STATUS_SMART)) {
			sSmart += value;
		}
		// Clamping must precede the level check, so an overshoot such as 95 + 20 = 115 counts as
		// 100 and the stored value stays within 0..100.
		statusValueValidate();
		
		// Level UP check
		result = levelUpDownCheck();
		
		// On a level up, putLevelChanges has already reset and committed the values, so only the
		// normal path writes here.
		if (result == 0) writeAndUpdateStatus();	
		
		return result;
	}
	
	/**
	 * Update robot clothes number and writes
	 * @param clotheNumber
	 */
	public synchronized void setRobotClothes(int clotheNumber) {
		// Only the clothes key is written. The reload then also reads back the stored statuses and
		// level.
		this.mEditor.putInt(PREF_NAME_CLOTH, clotheNumber);
		this.mEditor.commit();
		updateStatus();
	}
	
	/**
	 * Level is not written here. It only changes in putLevelChanges.
	 */
	private void writeAndUpdateStatus() {
		
		// write all status values shared pref.
		mEditor.putInt(PREF_NAME_HEALTH, sHealth);
		mEditor.putInt(PREF_NAME_HUNGRY, sHungry);
		mEditor.putInt(PREF_NAME_HAPPY, sHappy);
		mEditor.putInt(PREF_NAME_SMART, sSmart);
		// commit() writes synchronously, so the reload below reads back exactly what was just
		// stored.
		mEditor.commit();
		
		updateStatus();
	}
	
	/**
	 * set upper or lower limit if status value is over limit 
	 */
	private void statusValueValidate() {
		if (sHealth > LEVEL_UP_THRESHOLD_HEALTH ) {
			sHealth = LEVEL_UP_THRESHOLD_HEALTH;
		} else if (sHealth < LEVEL_DOWN_THRESHOLD_HEALTH) {
			sHealth = LEVEL_DOWN_THRESHOLD_HEALTH;
		}
		
		if (sHungry > LEVEL_UP_THRESHOLD_HUNGRY) {
			sHungry = LEVEL_UP_THRESHOLD_HUNGRY;
		} else if (sHungry < LEVEL_DOWN_THRESHOLD_HUNGRY) {
			sHungry = LEVEL_DOWN_THRESHOLD_HUNGRY;
		}
		
		if (sHappy > LEVEL_UP_THRESHOLD_HAPPY ) {
			sHappy = LEVEL_UP_THRESHOLD_HAPPY;
		} else if (sHappy < LEVEL_DOWN_THRESHOLD_HAPPY) {
			sHappy = LEVEL_DOWN_THRESHOLD_HAPPY;
		}
		
		if (sSmart > LEVEL_UP_THRESHOLD_SMART ) {
			sSmart = LEVEL_UP_THRESHOLD_SMART;
		} else if (sSmart < LEVEL_DOWN_THRESHOLD_SMART) {
			sSmart = LEVEL_DOWN_THRESHOLD_SMART;
		}
	}
	
	/**
	 * Missing keys fall back to 50 per status, level 1 and clothes 0, which is the state of a new
	 * robot.
	 */
	private void updateStatus() {
		sHealth = mPref.getInt(PREF_NAME_HEALTH, INIT_VALUE_OF_HEALTH);
		sHungry = mPref.getInt(PREF_NAME_HUNGRY, INIT_VALUE_OF_HUNGRY);
		sHappy = mPref.getInt(PREF_NAME_HAPPY, INIT_VALUE_OF_HAPPY);
		sSmart = mPref.getInt(PREF_NAME_SMART, INIT_VALUE_OF_SMART);
		robotLevel = mPref.getInt(PREF_NAME_LEVEL, 1);
		robotCloth = mPref.getInt(PREF_NAME_CLOTH, 0);
	}
	
	/**
	 * level up when all status values reached the threshold
	 * @return 1 when level up was done, 0 otherwise
	 */
	private int levelUpDownCheck() {
		int result = 0;	
		
		// All four statuses must be at the ceiling, so a single status at 99 blocks the level up.
		if (sHealth >= LEVEL_UP_THRESHOLD_HEALTH
				&& sHungry >= LEVEL_UP_THRESHOLD_HUNGRY
				&& sHappy >= LEVEL_UP_THRESHOLD_HAPPY
				&& sSmart >= LEVEL_UP_THRESHOLD_SMART
				&& robotLevel < LEVEL_MAXIMUM) {
			robotLevel++;
			result = 1;
			putLevelChanges();
		}
		
		return result;
	}
	
    /**
     * Reset sHealth, sHungry, sHappy, sSmart to initial values and store them
     * with the current level in shared preferences file.
     * It is called when level up happened.
     */
	private void putLevelChanges() {
		
		// Statuses restart at 50 after each level up, both in memory and in preferences.
		sHealth = INIT_VALUE_OF_HEALTH;	
		sHungry = INIT_VALUE_OF_HUNGRY;
		sHappy = INIT_VALUE_OF_HAPPY;
		sSmart = INIT_VALUE_OF_SMART;
		
		// write all status values shared pref.
		mEditor.putInt(PREF_NAME_HEALTH, sHealth);
		mEditor.putInt(PREF_NAME_HUNGRY, sHungry);
		mEditor.putInt(PREF_NAME_HAPPY, sHappy);
		mEditor.putInt(PREF_NAME_SMART, sSmart);
		// Level and reset statuses go in one commit, so the stored values change together.
		mEditor.putInt(PREF_NAME_LEVEL, robotLevel);	
		mEditor.commit();
	}

	/**
	 * @return intent containing information of earning sHungry, sSmart, sHealth, sHappy status
	 */
	public final static Intent getMarket01resultIntent() {	
		// Extras are keyed by the NAME_OF_STATUS_* constants that updateStatus(String,int)
		// matches. Each value is the amount earned for that status.
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 15);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 5);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 5);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 1);
		
		return resultIntent;
	}
	
	/**
	 * @return intent containing information of earning sHungry, sHappy status
	 */
	public final static Intent getMarket02resultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 20);
		// Zero amounts are still put so that every status key is present in each result intent.
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 1);
		
		return resultIntent;
	}
	
	/**
	 * @return intent containing information of earning sSmart, sHealth status
	 */
	public final static Intent getHospital01resultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 0);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 8);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 20);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 0);
		
		return resultIntent;
	}
	
	/**
	 * @return intent containing information of earning sHealth,sHappy status
	 */
	public final static Intent getHospital02resultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 0);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 20);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 5);
		
		return resultIntent;
	}

	/**
	 * @return intent containing information of earning sHungry,sSmart,sHappy status
	 */
	public final static Intent getPark01resultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 5);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 8);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 5);
		
		return resultIntent;
	}
	
	/**
	 * @return intent containing information of earning sSmart,sHappy status
	 */
	public final static Intent getPark02resultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 0);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 10);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 5);
		
		return resultIntent;
	}
	
	/**
	 * @return intent containing information of earning sSmart, sHappy status
	 */
	public final static Intent getAirport01resultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 0);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 5);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 10);
		
		return resultIntent;
	}
	
	/**
	 * @return intent containing information of earning sSmart,sHappy status
	 */
	public final static Intent getAirport02resultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 0);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 8);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 15);
		
		return resultIntent;
	}
	
	/**
	 * @return intent containing information of earning sHealth,sHungry,sHappy status
	 */
	public final static Intent getSchool01resultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 5);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 10);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 5);
		
		return resultIntent;
	}
	
	/**
	 * @return intent containing information of earning sHappy status
	 */
	public final static Intent getSchool02resultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 0);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 5);
		
		return resultIntent;
	}
	
	/**
	 * @return intent containing information of earning sSmart status
	 */
	public final static Intent getConversationResultIntent() {	
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra(NAME_OF_STATUS_HUNGRY, 0);
		resultIntent.putExtra(NAME_OF_STATUS_SMART, 2);
		resultIntent.putExtra(NAME_OF_STATUS_HEALTH, 0);
		resultIntent.putExtra(NAME_OF_STATUS_HAPPY, 0);
		
		return resultIntent;
	}
}
