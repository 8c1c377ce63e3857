/*
 * Keeps the tally of one flag quiz: each putResult call counts an answer, tracks the current and
 * longest runs of correct answers, and recomputes the total at once, so the getters reflect every
 * answer given so far.
 */
package com.mellerel.game.airport;

public class FlagsGameScore {

	private static final String STRING_COMBO = " COMBO!";

	private int gameNumber = 0;
	private int correctNumber = 0;
	private int comboNumber = 0;
	private int totalScore = 0;
	private int maxCombo = 0;

	/**
	 * Sum of the run length at each correct answer, so a run of n adds 1 + 2 + … + n.
	 */
	private int comboBonusScore = 0;

	/** 回答結果を登録 */
	public void putResult(boolean result) {
		gameNumber++;
		if (result) {
			correctNumber++;
			comboNumber++;
			comboBonusScore += comboNumber;
			if (comboNumber > maxCombo) {
				maxCombo = comboNumber;
			}
		} else {
			comboNumber = 0;
		}

		updateScore();
	}

	/** スコア計算 */
	private void updateScore() {
		// 正解数 * 正解率 =>	例 16 * 0.9 = 14.4
		totalScore = (int)((double)correctNumber * ((double)correctNumber / gameNumber));

		// コンボボーナスを加算		例 コンボ５回 : 1 + 2 + 3 + 4 + 5 = 15
		totalScore += comboBonusScore;

		// For example, ten answers with runs of 5 and 4 correct around one miss: 9 × 0.9 = 8.1
		// truncates to 8, the bonus is 15 + 10 = 25, and the total is (8 + 25) × 100 = 3300.
		totalScore *= 100;
	}

	public int getGameNumber() {
		return gameNumber;
	}

	public int getCorrectNumber() {
		return correctNumber;
	}

	public int getComboNumber() {
		return comboNumber;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public int getMaxComboNumber() {
		return maxCombo;
	}

	/** 正解率を少数切り捨てで取得 */
	public int getCorrectRatio() {
		// Before any answer gameNumber is 0, so 0.0 / 0 is NaN and the int cast turns it into 0.
		return (int)(((double)correctNumber / gameNumber) * 100);
	}

	/** 正解数と出題数（n / n）を取得 */
	public String getProgressText() {
		return String.valueOf(correctNumber) + " / " + String.valueOf(gameNumber);
	}

	/** コンボテキスト（n COMBO!）を取得 */
	public String getComboText() {
		return String.valueOf(comboNumber) + STRING_COMBO;
	}

	/** 正解率（n % ）を取得 */
	public String getCorrectRatioText() {
		return String.valueOf(getCorrectRatio()) + "%";
	}

}
