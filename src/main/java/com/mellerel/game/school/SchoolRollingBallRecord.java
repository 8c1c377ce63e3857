/*
 * Holds one ranking entry: an int score and a long date, fixed at construction.
 */
package com.mellerel.game.school;

public class SchoolRollingBallRecord {
	private int score;
	private long date;
	
	public SchoolRollingBallRecord(int _score, long _date){
		score = _score;
		date = _date;
	}
	
	public int getScore(){
		return score;
	}
	
	public long getDate(){
		return date;
	}

}
