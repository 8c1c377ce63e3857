/*
 * Shows the five ranked rows of rolling-ball records after a round, with the row for the round
 * just played drawn in red. onCreate reads that round's score and date from the launching Intent,
 * stores them once through SchoolRollingBallRecordList.putData, and keeps the returned row index
 * in dataLocation, which onSaveInstanceState carries across recreation. updateScores then repaints
 * all five rows from the list. The buttons set what the caller receives: exit returns
 * RESULT_CANCELED, again returns RESULT_FIRST_USER, and reset empties the list without leaving the
 * screen.
 */
package com.mellerel.game.school;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Robot;

public class SchoolRollingBallResultActivity extends MyRobotActivity implements View.OnClickListener {

	/**
	 * Row count of the layout; each view array below holds one TextView per row, indexed 0 to 4.
	 */
	private static final int MAX_RANK_NUMBER = 5;
	private SchoolRollingBallRecordList scoreList;
	private TextView[] rankTxtView = new TextView[MAX_RANK_NUMBER];
	private TextView[] recordTxtView = new TextView[MAX_RANK_NUMBER];
	private TextView[] dateTxtView = new TextView[MAX_RANK_NUMBER];
	private Button exitBtn, againBtn, resetBtn;
	private int scoreNow;
	private long dateNow;
	/**
	 * Index of the highlighted row, or -1 for none; reset puts it back to -1.
	 */
	int dataLocation = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_school_rolling_ball_result);

		rankTxtView[0] = (TextView) findViewById(R.id.game_school_rolling_ball_result_rank_txtView01);
		rankTxtView[1] = (TextView) findViewById(R.id.game_school_rolling_ball_result_rank_txtView02);
		rankTxtView[2] = (TextView) findViewById(R.id.game_school_rolling_ball_result_rank_txtView03);
		rankTxtView[3] = (TextView) findViewById(R.id.game_school_rolling_ball_result_rank_txtView04);
		rankTxtView[4] = (TextView) findViewById(R.id.game_school_rolling_ball_result_rank_txtView05);

		recordTxtView[0] = (TextView) findViewById(R.id.game_school_rolling_ball_result_record_txtView01);
		recordTxtView[1] = (TextView) findViewById(R.id.game_school_rolling_ball_result_record_txtView02);
		recordTxtView[2] = (TextView) findViewById(R.id.game_school_rolling_ball_result_record_txtView03);
		recordTxtView[3] = (TextView) findViewById(R.id.game_school_rolling_ball_result_record_txtView04);
		recordTxtView[4] = (TextView) findViewById(R.id.game_school_rolling_ball_result_record_txtView05);

		dateTxtView[0] = (TextView) findViewById(R.id.game_school_rolling_ball_result_date_txtView01);
		dateTxtView[1] = (TextView) findViewById(R.id.game_school_rolling_ball_result_date_txtView02);
		dateTxtView[2] = (TextView) findViewById(R.id.game_school_rolling_ball_result_date_txtView03);
		dateTxtView[3] = (TextView) findViewById(R.id.game_school_rolling_ball_result_date_txtView04);
		dateTxtView[4] = (TextView) findViewById(R.id.game_school_rolling_ball_result_date_txtView05);

		exitBtn = (Button) findViewById(R.id.game_school_rolling_ball_result_btn_exit);
		againBtn = (Button) findViewById(R.id.game_school_rolling_ball_result_btn_again);
		resetBtn = (Button) findViewById(R.id.game_school_rolling_ball_result_btn_reset);

		exitBtn.setOnClickListener(SchoolRollingBallResultActivity.this);
		againBtn.setOnClickListener(SchoolRollingBallResultActivity.this);
		resetBtn.setOnClickListener(SchoolRollingBallResultActivity.this);

		scoreList = new SchoolRollingBallRecordList(getApplicationContext());

		// Both extras are read with keys defined by SchoolRollingBallActivity; Bundle.getInt and
		// getLong give 0 when a key is absent.
		scoreNow = getIntent().getExtras().getInt(SchoolRollingBallActivity.INTENT_GAME_SCORE);
		dateNow = getIntent().getExtras().getLong(SchoolRollingBallActivity.INTENT_GAME_DATE);
		// Only a value from 0 to 4 matches a row in updateScores. Any other value highlights
		// nothing. A recreated screen keeps the row it stored the first time.
		if (savedInstanceState == null)
			dataLocation = scoreList.putData(scoreNow, dateNow);
		else
			dataLocation = savedInstanceState.getInt("dataLocation");

		updateScores();

		// Default result, so leaving through exit or the back key reports RESULT_CANCELED; only
		// the again button replaces it.
		setResult(RESULT_CANCELED);
	}

	/**
	 * Every row is set back to black before the match test, so a row that was red before a reset
	 * or a new dataLocation loses its highlight. For example, dataLocation 2 paints the third row
	 * red and rows 0, 1, 3 and 4 black. The rank views only change color; their text stays as the
	 * layout set it.
	 */
	private void updateScores() {
		for (int i = 0; i < MAX_RANK_NUMBER; i++) {

			rankTxtView[i].setTextColor(Color.BLACK);
			recordTxtView[i].setTextColor(Color.BLACK);
			dateTxtView[i].setTextColor(Color.BLACK);

			recordTxtView[i].setText(scoreList.getScoreStr(i));
			dateTxtView[i].setText(scoreList.getDateStr(i));

			if (dataLocation == i) {
				rankTxtView[i].setTextColor(Color.RED);
				recordTxtView[i].setTextColor(Color.RED);
				dateTxtView[i].setTextColor(Color.RED);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets onCreate restore the highlight on recreation without a second putData call for the
		// same round.
		outState.putInt("dataLocation", dataLocation);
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

	/**
	 * Delegates to MyRobotActivity.onExecute, the only place that sets isRobotConnected to true
	 * and refreshes the front light and eye color each cycle.
	 */
	public void onExecute() {
		super.onExecute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_school_rolling_ball_result_btn_exit:
			finish();
			break;
		case R.id.game_school_rolling_ball_result_btn_again:
			// The only path that reports RESULT_FIRST_USER instead of the RESULT_CANCELED set in
			// onCreate.
			setResult(RESULT_FIRST_USER);
			finish();
			break;
		case R.id.game_school_rolling_ball_result_btn_reset:
			// Clears the stored records, drops the highlight and redraws at once, so the screen
			// matches the emptied list while it stays open.
			scoreList.clearData();
			dataLocation = -1;
			updateScores();
			break;
		}

	}
}
