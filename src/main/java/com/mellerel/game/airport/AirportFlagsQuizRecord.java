/*
 * Holds one finished quiz result, its score, correct ratio, longest combo and millisecond
 * timestamp, fixed at construction with getters only.
 */
package com.mellerel.game.airport;

public class AirportFlagsQuizRecord {
	private int score, ratio, maxCombo;
	private long date;
	
	public AirportFlagsQuizRecord(int mScore, int mRatio, int mMaxCombo, long mDate){
		score = mScore; 	ratio = mRatio;		maxCombo = mMaxCombo;	date = mDate;
	}

	public int getScore() {
		return score;
	}

	public int getRatio() {
		return ratio;
	}

	public int getMaxCombo() {
		return maxCombo;
	}

	public long getDate() {
		return date;
	}
	
}
