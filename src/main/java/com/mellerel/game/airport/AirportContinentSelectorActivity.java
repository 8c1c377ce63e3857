/*
 * Shows a continent menu and opens either the flag learning screen or the flag quiz for the chosen
 * continent, picking the target from the game mode read from the starting intent. All eight
 * buttons share one click handler, and the six continent buttons also share a touch handler that
 * shows the continent's name while the button is held down. The activity's result starts as
 * RESULT_CANCELED. After each child screen returns, the result is replaced with an intent built
 * from the accumulated robot status, so that status passes on to whoever started this menu.
 */
package com.mellerel.game.airport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;
import com.mellerel.welmetra.RobotTempStatus;

import org.roboid.robot.Robot;

public class AirportContinentSelectorActivity extends MyRobotActivity implements View.OnTouchListener, View.OnClickListener {
	private int game_mode = -1; // 0: learning, otherwise: quiz

	private Button btnAfrica;
	private Button btnAmerica;
	private Button btnAsia;
	private Button btnEurope;
	private Button btnMiddleEast;
	private Button btnOceania;
	private Button btnExit;
	private Button btnAll;
	private TextView guideTxtView;
	
	/**
	 * Collects the status returned by each child activity and lives as long as this menu, so
	 * repeated continent choices all feed the same object.
	 */
	private RobotTempStatus currentStatus = new RobotTempStatus();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_airport_continent_selector);

		btnAfrica = (Button) findViewById(R.id.game_airport_continent_selectorBtn_africa);
		btnAmerica = (Button) findViewById(R.id.game_airport_continent_selectorBtn_america);
		btnAsia = (Button) findViewById(R.id.game_airport_continent_selectorBtn_asia);
		btnEurope = (Button) findViewById(R.id.game_airport_continent_selectorBtn_europe);
		btnMiddleEast = (Button) findViewById(R.id.game_airport_continent_selectorBtn_middle_east);
		btnOceania = (Button) findViewById(R.id.game_airport_continent_selectorBtn_oceania);
		btnExit = (Button) findViewById(R.id.game_airport_continent_selectorBtn_exit);
		btnAll = (Button) findViewById(R.id.game_airport_continent_selectorBtn_All);
		guideTxtView = (TextView) findViewById(R.id.game_airport_continent_selector_guideTxtView);
		guideTxtView.setVisibility(View.INVISIBLE);

		btnAfrica.setOnClickListener(this);
		btnAmerica.setOnClickListener(this);
		btnAsia.setOnClickListener(this);
		btnEurope.setOnClickListener(this);
		btnMiddleEast.setOnClickListener(this);
		btnOceania.setOnClickListener(this);
		btnExit.setOnClickListener(this);
		btnAll.setOnClickListener(this);
		btnAfrica.setOnTouchListener(this);
		btnAmerica.setOnTouchListener(this);
		btnAsia.setOnTouchListener(this);
		btnEurope.setOnTouchListener(this);
		btnMiddleEast.setOnTouchListener(this);
		btnOceania.setOnTouchListener(this);

		// A result is set before any child runs, so leaving through exit or back still hands the
		// caller an intent.
		setResult(Activity.RESULT_CANCELED, new Intent());
		// Requires the launching intent to carry extras; a missing GAME_MODE key reads as Bundle's
		// default of 0.
		game_mode = getIntent().getExtras().getInt(AirportMainSelectorActivity.GAME_MODE);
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
	public void onExecute() {
		super.onExecute();
	}

	/**
	 * The target class is fixed before the button is identified: MODE_LEARNING opens the learning
	 * screen and any other mode value opens the quiz. Each continent button, and the "All" button,
	 * plays the submenu sound, stores its ContinentInfo constant under CONTINENT_NAME and starts
	 * the child with request code 0. Exit plays the back sound and finishes.
	 */
	public void onClick(View cv) {
		Intent mInt;
		if (game_mode == AirportMainSelectorActivity.MODE_LEARNING)
			mInt = new Intent(this, AirportFlagsLearningActivity.class);
		else
			mInt = new Intent(this, AirportFlagsQuizActivity.class);
		switch (cv.getId()) {
		case R.id.game_airport_continent_selectorBtn_america:
			SoundPlayer.playSound(getApplicationContext(),
					R.raw.common_insert_submenu);
			mInt.putExtra(ContinentInfo.CONTINENT_NAME, ContinentInfo.CONTINENT_AMERICA);
			startActivityForResult(mInt, 0);
			break;
		case R.id.game_airport_continent_selectorBtn_europe:
			SoundPlayer.playSound(getApplicationContext(),
					R.raw.common_insert_submenu);
			mInt.putExtra(ContinentInfo.CONTINENT_NAME, ContinentInfo.CONTINENT_EUROPE);
			startActivityForResult(mInt, 0);
			break;
		case R.id.game_airport_continent_selectorBtn_africa:
			SoundPlayer.playSound(getApplicationContext(),
					R.raw.common_insert_submenu);
			mInt.putExtra(ContinentInfo.CONTINENT_NAME, ContinentInfo.CONTINENT_AFRICA);
			startActivityForResult(mInt, 0);
			break;
		case R.id.game_airport_continent_selectorBtn_asia:
			SoundPlayer.playSound(getApplicationContext(),
					R.raw.common_insert_submenu);
			mInt.putExtra(ContinentInfo.CONTINENT_NAME, ContinentInfo.CONTINENT_ASIA);
			startActivityForResult(mInt, 0);
			break;
		case R.id.game_airport_continent_selectorBtn_oceania:
			SoundPlayer.playSound(getApplicationContext(),
					R.raw.common_insert_submenu);
			mInt.putExtra(ContinentInfo.CONTINENT_NAME, ContinentInfo.CONTINENT_OCEANIA);
			startActivityForResult(mInt, 0);
			break;
		case R.id.game_airport_continent_selectorBtn_middle_east:
			SoundPlayer.playSound(getApplicationContext(),
					R.raw.common_insert_submenu);
			mInt.putExtra(ContinentInfo.CONTINENT_NAME, ContinentInfo.CONTINENT_MIDDLE_EAST);
			startActivityForResult(mInt, 0);
			break;
		case R.id.game_airport_continent_selectorBtn_exit:
			SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
			finish();
			break;
		case R.id.game_airport_continent_selectorBtn_All:
			SoundPlayer.playSound(getApplicationContext(),
					R.raw.common_insert_submenu);
			mInt.putExtra(ContinentInfo.CONTINENT_NAME, ContinentInfo.CONTINENT_ALL);
			startActivityForResult(mInt, 0);
			break;
		}
	}

	/**
	 * Runs for every request and result code, so even a cancelled child's data is merged into
	 * currentStatus. The result stays RESULT_CANCELED but now carries the status intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		currentStatus.setStatusFromIntent(data);
		setResult(Activity.RESULT_CANCELED, currentStatus.getResultIntent());
	}

	/**
	 * ACTION_DOWN shows the label and ACTION_UP hides it. Returning false leaves the event
	 * unconsumed, so the button's normal press handling and onClick still run. Only the six
	 * continent buttons are registered, so exit and "All" never show a label.
	 */
	public boolean onTouch(View v, MotionEvent motionD) {
		if (motionD.getAction() == MotionEvent.ACTION_DOWN) {
			setGuideTxtView(v.getId());
		} else if (motionD.getAction() == MotionEvent.ACTION_UP) {
			guideTxtView.setVisibility(View.INVISIBLE);
		}
		return false;
	}
	
	/**
	 * Returns true when the id matches a continent button; it then makes the label visible with
	 * that continent's English name. Any other id returns false and leaves the label untouched.
	 */
	private boolean setGuideTxtView(int view_id) {
		boolean retVal = true;

		switch (view_id) {
		case R.id.game_airport_continent_selectorBtn_america:
			guideTxtView.setVisibility(View.VISIBLE);
			guideTxtView.setText("America");
			break;
		case R.id.game_airport_continent_selectorBtn_europe:
			guideTxtView.setVisibility(View.VISIBLE);
			guideTxtView.setText("Europe");
			break;
		case R.id.game_airport_continent_selectorBtn_africa:
			guideTxtView.setVisibility(View.VISIBLE);
			guideTxtView.setText("Africa");
			break;
		case R.id.game_airport_continent_selectorBtn_asia:
			guideTxtView.setVisibility(View.VISIBLE);
			guideTxtView.setText("Asia");
			break;
		case R.id.game_airport_continent_selectorBtn_oceania:
			guideTxtView.setVisibility(View.VISIBLE);
			guideTxtView.setText("Oceania");
			break;
		case R.id.game_airport_continent_selectorBtn_middle_east:
			guideTxtView.setVisibility(View.VISIBLE);
			guideTxtView.setText("Middle East");
			break;
		default:
			retVal = false;
			break;
		}
		
		return retVal;
	}

}
