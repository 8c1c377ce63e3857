/*
 * Ranks up to five game records, lowest score first, in a private SharedPreferences file, mirrored
 * in scoreList. Slot i uses the keys SCORE_NAME_i and DATE_NAME_i. The constructor loads the
 * slots, and putData appends, sorts, trims to five, writes back and reloads. For indices past the
 * list, the getters return zeros or placeholder strings.
 */
package com.mellerel.game.school;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SchoolRollingBallRecordList {
	private static final int MAX_RANK_NUMBER = 5;
	/**
	 * Marks an empty slot; clearData writes it into every slot.
	 */
	private static final int DEFAULT_ERROR_VALUE = -999;
	private static final String DATE_NAME = "DATE_NAME_";
	private static final String SCORE_NAME = "SCORE_NAME_";
	private static final String SHARED_PREF_NAME = "SCHOOL_ROLLING_BALL_RECORD";
	private ArrayList<SchoolRollingBallRecord> scoreList;
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor editor;
	private Context context;
	
	public SchoolRollingBallRecordList(Context mContext){
		scoreList = new ArrayList<SchoolRollingBallRecord>();
		context = mContext;
		sharedPref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
		editor = sharedPref.edit();
		readFromPreferences();
	}
	
	/**
	 * Indices at or past the list size give 0.
	 */
	public int getScore(int index){
		int scoreNow;
		
		if(index>=scoreList.size())scoreNow = 0;
		else scoreNow = scoreList.get(index).getScore();
		
		return scoreNow;
	}
	
	public long getDate(int index){
		long dateNow;
		
		if(index>=scoreList.size())dateNow=0;
		else dateNow = scoreList.get(index).getDate();
		
		return dateNow;
	}
	
	/**
	 * Same minutes:seconds:hundredths format as the game timer; indices past the list size give
	 * "00:00:00".
	 */
	public String getScoreStr(int index) {
		int scoreNow=0;
		String result = null;
		
		if(index>=scoreList.size()){
			result = "00:00:00";
		}
		else{
			scoreNow = scoreList.get(index).getScore();
			DecimalFormat df = new DecimalFormat("00");
			result = df.format(scoreNow/60000) +":"+df.format((int)((scoreNow%60000)*0.001))+":"+df.format((int)((scoreNow%1000)*0.1));
		}
		
		return result;
		
	}
	
	public String getDateStr(int index){
		long dateNow=0;
		String result = null;
		
		if(index>=scoreList.size()){
			result = "0000-00-00";
		}
		else{
			dateNow = scoreList.get(index).getDate();
			SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd");
			Date date = new Date(dateNow);
			result = dateFormat.format(date);
		}
		
		return result;
	}
	
	private void readFromPreferences(){
		scoreList.clear();
		int score = 0;
		long date=0;	
		for(int i=0;i<MAX_RANK_NUMBER;i++){
			score = sharedPref.getInt(SCORE_NAME+i, DEFAULT_ERROR_VALUE);
			date = sharedPref.getLong(DATE_NAME +i, DEFAULT_ERROR_VALUE);
			// A slot is skipped only when both values are the marker.
			if(score!=DEFAULT_ERROR_VALUE || date!=DEFAULT_ERROR_VALUE){
				scoreList.add(new SchoolRollingBallRecord(score, date));
			}
		}
	}
	
	/**
	 * Returns the new record's rank; the first record gets 0. One ranking sixth is dropped, yet 5
	 * is still returned.
	 */
	public int putData(int score,long date){
		int putDataLocation = -1;
		if(scoreList.size()==0){
			scoreList.add(new SchoolRollingBallRecord(score, date));
			putDataLocation = 0;
		}
		else{
			scoreList.add(new SchoolRollingBallRecord(score, date));
			putDataLocation = sortList(score,date);			
		}
		
		if(scoreList.size()>MAX_RANK_NUMBER)scoreList.remove(MAX_RANK_NUMBER);
		writeToPreferences();
		// Reloading drops entries the file marks empty.
		readFromPreferences();
		
		return putDataLocation;
	}
	
	public void clearData(){
		for(int i=0;i<MAX_RANK_NUMBER;i++){
			editor.putInt(SCORE_NAME+i, DEFAULT_ERROR_VALUE);
			editor.putLong(DATE_NAME +i, DEFAULT_ERROR_VALUE);	
			editor.commit();
		}
		readFromPreferences();
	}
	
	/**
	 * Writes only slots 0..size-1; later slots keep their old values.
	 */
	private void writeToPreferences(){
		for(int i=0;i<scoreList.size();i++){
			editor.putInt(SCORE_NAME+i, scoreList.get(i).getScore());
			editor.putLong(DATE_NAME +i, scoreList.get(i).getDate());
		}
		editor.commit();
	}
	
	/**
	 * For each position, this moves the smallest remaining score there, ascending, e.g.
	 * [1000,2000,3000] plus 1500 gives [1000,1500,2000,3000] and returns 1.
	 */
	private int sortList(int _score,long _date){
		int whereDidIPut = -1;
		//selection sort
		int idx = -1;
		for(int i=0;i<scoreList.size()-1;i++){
			idx = -1;
			int minValue = 99999999;
			for(int j=i;j<scoreList.size();j++){
				if(minValue>scoreList.get(j).getScore()){
					idx = j;		//change idx
					minValue = scoreList.get(j).getScore();
				}
			}
			SchoolRollingBallRecord tmpRecord = scoreList.get(idx);
			scoreList.remove(idx);
			scoreList.add(i, tmpRecord);
		}
		// Matches on both score and date; the last match wins, and no match returns -1.
		for(int i=0;i<scoreList.size();i++){
			if(_score == scoreList.get(i).getScore() && _date==scoreList.get(i).getDate()){
				whereDidIPut = i;
			}
		}
		return whereDidIPut;
	}
	
}
