/*
 * Shows the first five rows of the flags quiz record list after a round. onCreate reads the score,
 * correct ratio, longest combo and date from the starting intent and stores them once through
 * AirportFlagsQuizRecordList. It keeps the row index that putData returns in dataLocation.
 * updateScore then fills five rows of text views from the record list and paints the row matching
 * dataLocation red. dataLocation survives recreation through onSaveInstanceState, so a rotated
 * screen neither stores the record again nor loses its highlight, and the reset button clears the
 * records and redraws with no highlighted row.
 */
package com.mellerel.game.airport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Robot;

public class AirportFlagsQuizResultActivity extends MyRobotActivity
		implements View.OnClickListener {

	/**
	 * Number of rows on screen; every view array is sized by it, and updateScore asks the record
	 * list for row indexes 0 to 4.
	 */
	private static final int MAX_RANK_NUMBER = 5;

	/**
	 * Extras keys the starting intent must carry: score, ratio and max combo as ints, and the date
	 * as a long; a missing key reads as 0.
	 */
	public static final String INTENT_SCORE = "INTENT_SCORE";
	public static final String INTENT_RATIO = "INTENT_RATIO";
	public static final String INTENT_MAX_COMBO = "INTENT_MAX_COMBO";
	public static final String INTENT_DATE = "INTENT_DATE";

	private Button exitBtn;
	private Button resetBtn;

	private TextView[] scoreTxtView = new TextView[MAX_RANK_NUMBER];
	private TextView[] ratioTxtView = new TextView[MAX_RANK_NUMBER];
	private TextView[] maxComboTxtView = new TextView[MAX_RANK_NUMBER];
	private TextView[] dateTxtView = new TextView[MAX_RANK_NUMBER];
	private TextView[] rankTxtView = new TextView[MAX_RANK_NUMBER];

	/**
	 * Holds the stored records; its row i feeds the text views of row i.
	 */
	AirportFlagsQuizRecordList recordList;

	/**
	 * Row of the record stored by this screen, or a value outside 0 to 4 (the initial -1, or 99
	 * after reset) when no row is to be highlighted.
	 */
	int dataLocation = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_airport_flags_quiz_result);

		exitBtn = (Button) findViewById(R.id.game_airport_flags_quiz_result_btn_exit);
		resetBtn = (Button) findViewById(R.id.game_airport_flags_quiz_result_btn_reset);

		rankTxtView[0] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_rank_txtView01);
		rankTxtView[1] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_rank_txtView02);
		rankTxtView[2] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_rank_txtView03);
		rankTxtView[3] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_rank_txtView04);
		rankTxtView[4] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_rank_txtView05);

		scoreTxtView[0] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_score_txtView01);
		scoreTxtView[1] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_score_txtView02);
		scoreTxtView[2] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_score_txtView03);
		scoreTxtView[3] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_score_txtView04);
		scoreTxtView[4] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_score_txtView05);

		ratioTxtView[0] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_ratio_txtView01);
		ratioTxtView[1] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_ratio_txtView02);
		ratioTxtView[2] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_ratio_txtView03);
		ratioTxtView[3] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_ratio_txtView04);
		ratioTxtView[4] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_ratio_txtView05);

		maxComboTxtView[0] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_maxCombo_txtView01);
		maxComboTxtView[1] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_maxCombo_txtView02);
		maxComboTxtView[2] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_maxCombo_txtView03);
		maxComboTxtView[3] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_maxCombo_txtView04);
		maxComboTxtView[4] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_maxCombo_txtView05);

		dateTxtView[0] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_date_txtView01);
		dateTxtView[1] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_date_txtView02);
		dateTxtView[2] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_date_txtView03);
		dateTxtView[3] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_date_txtView04);
		dateTxtView[4] = (TextView) findViewById(R.id.game_airport_flags_quiz_result_date_txtView05);

		recordList = new AirportFlagsQuizRecordList(getApplicationContext());

		// The starting intent must carry extras, since getExtras() is used directly without a null
		// check.
		int score = getIntent().getExtras().getInt(INTENT_SCORE);
		int ratio = getIntent().getExtras().getInt(INTENT_RATIO);
		int maxCombo = getIntent().getExtras().getInt(INTENT_MAX_COMBO);
		long date = getIntent().getExtras().getLong(INTENT_DATE);

		// The record is stored before updateScore so the new entry is part of the list drawn. A
		// recreated screen keeps the row it stored the first time.
		if (savedInstanceState == null)
			dataLocation = recordList.putData(score, ratio, maxCombo, date);
		else
			dataLocation = savedInstanceState.getInt("dataLocation");

		exitBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);

		updateScore();
	}

	private void updateScore() {
		// Every row is first set back to black because a view keeps its colour between calls;
		// after a reset, the earlier red row would otherwise stay red.
		for (int i = 0; i < MAX_RANK_NUMBER; i++) {
			rankTxtView[i].setTextColor(Color.BLACK);
			scoreTxtView[i].setTextColor(Color.BLACK);
			ratioTxtView[i].setTextColor(Color.BLACK);
			maxComboTxtView[i].setTextColor(Color.BLACK);
			dateTxtView[i].setTextColor(Color.BLACK);

			scoreTxtView[i].setText(recordList.getScoreStr(i));
			ratioTxtView[i].setText(recordList.getRatioStr(i));
			maxComboTxtView[i].setText(recordList.getMaxComboStr(i));
			dateTxtView[i].setText(recordList.getDateStr(i));

			// Only the row whose index equals dataLocation turns red; for example, dataLocation 2
			// marks the third row.
			if (dataLocation == i) {
				rankTxtView[i].setTextColor(Color.RED);
				scoreTxtView[i].setTextColor(Color.RED);
				ratioTxtView[i].setTextColor(Color.RED);
				maxComboTxtView[i].setTextColor(Color.RED);
				dateTxtView[i].setTextColor(Color.RED);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back under the same key in onCreate; if the two strings differ, a recreated screen
		// reads 0 and highlights the first row instead.
		outState.putInt("dataLocation", dataLocation);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_airport_flags_quiz_result_btn_exit:
			SoundPlayer
					.playSound(getApplicationContext(), R.raw.common_back);
			finish();
			break;
		case R.id.game_airport_flags_quiz_result_btn_reset:
			SoundPlayer.playSound(getApplicationContext(),
					R.raw.common_insert_submenu);
			// Clears the stored records and sets dataLocation to 99, which matches no row index
			// from 0 to 4, so the redraw from the cleared list shows no red row.
			recordList.clearData();
			dataLocation = 99;
			updateScore();
			break;
		}
	}
}
