/*
 * Keeps up to five quiz records ranked by score, highest first, in a list mirrored to private
 * SharedPreferences under keys made of a field prefix plus slot number 0 to 4. The constructor
 * loads the list; putData inserts, sorts, trims to five, writes back and reloads. The getters read
 * by rank and return zero or placeholder text for ranks past the end.
 */
package com.mellerel.game.airport;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AirportFlagsQuizRecordList {
	private static final String SHARED_PREF_NAME = "AIRPORT_FLAGS_QUIZ_RECORD";
	private static final String SCORE_NAME = "SCORE_NAME_";
	private static final String RATIO_NAME = "RATIO_NAME_";
	private static final String MAX_COMBO_NAME = "MAX_COMBO_NAME_";
	private static final String DATE_NAME = "DATE_NAME_";
	/**
	 * Stored and default value that marks an empty slot.
	 */
	private static final int DEFAULT_ERROR_VALUE = -999; 
	/**
	 * Slots 0 to 4 are read, written and cleared.
	 */
	private static final int MAX_RANK_NUMBER = 5;
	
	private ArrayList<AirportFlagsQuizRecord> scoreList = new ArrayList<AirportFlagsQuizRecord>();
	
	private Context context;
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor editor;
	
	public AirportFlagsQuizRecordList(Context mContext){
		context = mContext;
		sharedPref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
		editor = sharedPref.edit();
		readFromPreferences();
	}
	
	/*	score, ratio, combo, date GETTER		*/
	public int getScore(int index){	//return value (idx(0~max) score) (score sorted) 
		// Ranks are zero-based; a rank at or beyond the list size gives 0.
		return index >= scoreList.size() ? 0 : scoreList.get(index).getScore();
	}	
	public int getRatio(int index){	//return value (idx(0~max) ratio) (score sorted)
		return index >= scoreList.size() ? 0 : scoreList.get(index).getRatio();
	}	
	public int getMaxCombo(int index){//return value (idx(0~max) maxCombo) (score sorted)
		return index >= scoreList.size() ? 0 : scoreList.get(index).getMaxCombo();
	}	
	public long getDate(int index){	//return value (idx(0~max) date) (score sorted)
		return index >= scoreList.size() ? 0 : scoreList.get(index).getDate();
	}	
	public String getScoreStr(int index){
		if(index >= scoreList.size())
			return "0";
		else{
			int scoreNow = scoreList.get(index).getScore();
			// For example, 12345 becomes 12,345 in locales that group with commas.
			DecimalFormat df1=new DecimalFormat("#,##0");
			return df1.format(scoreNow);
		}
	}
	public String getRatioStr(int index){
		if(index >= scoreList.size())
			return "0";
		else{
			int ratioNow = scoreList.get(index).getRatio();
			return (ratioNow + " %");
		}
	}
	public String getMaxComboStr(int index){
		if(index >= scoreList.size())
			return "0";
		else{
			int maxComboNow = scoreList.get(index).getMaxCombo();
			return (maxComboNow + " Combo!");
		}
	}
	public String getDateStr(int index){
		if(index >= scoreList.size())
			return "0000-00-00";
		else{
			long dateNow = scoreList.get(index).getDate();			
			// Formats in the device's default time zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			return dateFormat.format(new Date(dateNow));
		}
	}
	
	/**
	 * Returns the new record's zero-based position after sorting. Example: stored scores 900, 800,
	 * 700, 600, 500 plus 650 sort to 900, 800, 700, 650, 600, 500, so 3 is returned and 500 is
	 * dropped. A record that sorts to position 5 is dropped, yet 5 is still returned.
	 */
	public int putData(int score, int ratio, int maxCombo, long date) {
		//adds the record, sorts by score and returns its rank
		int putDataLocation = 0;
		
		// With an empty list, the record is the only entry and stays at position 0.
		if(scoreList.size() == 0){
			scoreList.add(new AirportFlagsQuizRecord(score, ratio, maxCombo, date));
		}
		else{
			scoreList.add(new AirportFlagsQuizRecord(score, ratio, maxCombo, date));
			putDataLocation = sortList(score, date);
		}

		// At most one entry over the limit exists here: the lowest score after sorting.
		if(scoreList.size() > MAX_RANK_NUMBER){
			scoreList.remove(MAX_RANK_NUMBER);
		}
		
		writeToPreferences();
		// Rebuilds the list from what was just committed.
		readFromPreferences();
		return putDataLocation;
	}
	
	public int putData(AirportFlagsQuizRecord currentRecord){
		return putData(currentRecord.getScore(), currentRecord.getRatio(), currentRecord.getMaxCombo(), currentRecord.getDate());
	}
	
	private void readFromPreferences(){ // SharedPreference Value -> ArrayList Value
		scoreList.clear();
		
		for(int i=0;i<MAX_RANK_NUMBER;i++){
			int score = sharedPref.getInt(SCORE_NAME + i, DEFAULT_ERROR_VALUE);
			int ratio = sharedPref.getInt(RATIO_NAME + i, DEFAULT_ERROR_VALUE);
			int maxCombo = sharedPref.getInt(MAX_COMBO_NAME + i, DEFAULT_ERROR_VALUE);
			long date = sharedPref.getLong(DATE_NAME + i, DEFAULT_ERROR_VALUE);
			// A slot is skipped only when both score and date hold the marker; missing keys read
			// as the marker, so a fresh store loads as an empty list.
			if(score == DEFAULT_ERROR_VALUE && date == DEFAULT_ERROR_VALUE);
			else{
				scoreList.add(new AirportFlagsQuizRecord(score, ratio, maxCombo, date));
			}
		}
		
	}
	
	/**
	 * Writes the marker into every slot, so the reload at the end leaves the list empty.
	 */
	public void clearData() { // clear All SharedPreference Data
		for(int i=0; i < MAX_RANK_NUMBER; i++) {
			editor.putInt(SCORE_NAME + i, DEFAULT_ERROR_VALUE);
			editor.putInt(RATIO_NAME + i, DEFAULT_ERROR_VALUE);
			editor.putInt(MAX_COMBO_NAME + i, DEFAULT_ERROR_VALUE);
			editor.putLong(DATE_NAME + i, DEFAULT_ERROR_VALUE);
			editor.commit();
		}
		readFromPreferences();
	}

	private void writeToPreferences(){ //ArrayList Value -> SharedPreference Value
		// Only slots below the list size are written; higher slots keep their stored values.
		for(int i=0;i<scoreList.size();i++){
			editor.putInt(SCORE_NAME + i, scoreList.get(i).getScore());
			editor.putInt(RATIO_NAME + i, scoreList.get(i).getRatio());
			editor.putInt(MAX_COMBO_NAME + i, scoreList.get(i).getMaxCombo());
			editor.putLong(DATE_NAME + i, scoreList.get(i).getDate());
		}
		editor.commit();
	}
	
	/**
	 * Selection sort, highest score first. The strict comparison keeps the earlier of equal
	 * scores, so a new record appended at the end lands after stored records with the same score.
	 */
	private int sortList(final int _score, final long _date){
		int i=0, j=0;
		for(i=0;i<scoreList.size()-1;i++){//n개면 n-1번만 뽑으면 됨
			int maxIdx=-1, maxValue=DEFAULT_ERROR_VALUE;
			for(j=i;j<scoreList.size();j++){
				if(maxValue < scoreList.get(j).getScore()){
					maxIdx = j;
					maxValue = scoreList.get(j).getScore();
				}
			}
			if(maxIdx != -1){
				AirportFlagsQuizRecord tmpRecord = scoreList.get(maxIdx);
				scoreList.remove(maxIdx);
				scoreList.add(i, tmpRecord);
			}
		}
		// Finds the record matching both score and date; if several match, the last index wins,
		// and -1 is returned if none does.
		int whereDidIPut = -1;
		for(i=0;i<scoreList.size();i++){
			if(_score == scoreList.get(i).getScore() && _date == scoreList.get(i).getDate())
				whereDidIPut = i;
		}
		return whereDidIPut;
	}
}
