/*
 * Teaches the flags of one continent, identified by an int extra. A flag can change in three ways:
 * tapping the flag image picks a random flag, the pen touching a country on the continent's book
 * map selects that country, and a card under the front OID reader selects its country. Robot reads
 * in onExecute are posted through flagChangeHandler, so every display change runs in changeFlag on
 * the thread that created the activity. Each change shows the flag and its name, plays its voice
 * and counts one learning step. Once the count passes REWARD_COUNT, the activity result is
 * replaced with the reward intent.
 */
package com.mellerel.game.airport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.funkidsworld.util.ProbabilityHandler;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class AirportFlagsLearningActivity extends MyRobotActivity implements
		View.OnClickListener {
	
	/**
	 * The reward result is set once learningCounter exceeds this value, that is, on the 31st flag
	 * change (counting the random flag shown at start).
	 */
	private static final int REWARD_COUNT = 30;
	/**
	 * Sentinel message code. changeFlag tests for it before the index-range check, so it is never
	 * treated as a flag index.
	 */
	private static final int MODE_NO_PEN = 0x00FFFFFF;

	private int continentNumber = -1;
	private int flagLength;
	private int flagImgResourceIDs[];
	private int flagVoiceResourceIDs[];
	private String flagNames[];
	/**
	 * Used only by randomChangeFlag to avoid showing the same flag twice in a row. Flags chosen by
	 * pen or card do not update it.
	 */
	private int prevFlagNumber = -1;
	private int currentFlagNumber = -1;

	private FunkiMap bookMap;

	private Device penDeivce;
	/**
	 * Turns each pen OID reading into x/y positions on the book page, which bookMap then resolves
	 * to a place name.
	 */
	private PenOIDtoCoordinates penOid2axis = new PenOIDtoCoordinates(
			PenOIDtoCoordinates.BOOK_WIDTH, PenOIDtoCoordinates.BOOK_HEIGHT);
	
	private Device frontOidDevice;

	ImageView flagImgView;
	TextView flagTextView;
	Button pronounceBtn;
	Button exitBtn;
	
	private String currentFlagNameStr = null;
	
	private int learningCounter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_airport_flags_learning);

		flagImgView = (ImageView) findViewById(R.id.game_airport_flags_learning_flag_imgView01);
		flagTextView = (TextView) findViewById(R.id.game_airport_flags_learning_flag_txtView01);
		pronounceBtn = (Button) findViewById(R.id.game_airport_flags_learning_pronounce_btn);
		exitBtn = (Button) findViewById(R.id.game_airport_flags_learning_exit_btn);

		continentNumber = getIntent().getExtras().getInt(ContinentInfo.CONTINENT_NAME);
		flagImgResourceIDs = ContinentInfo.getImageResource(continentNumber);
		flagVoiceResourceIDs = ContinentInfo.getVoiceResource(continentNumber);
		flagNames = ContinentInfo.getName(continentNumber);
		// The image array sets the flag count; the voice and name arrays are indexed with the same
		// numbers, so all three must line up.
		flagLength = flagImgResourceIDs.length;

		flagImgView.setOnClickListener(this);
		pronounceBtn.setOnClickListener(this);
		exitBtn.setOnClickListener(this);

		// Showing a random flag here sets currentFlagNumber before the pronounce button can be
		// pressed.
		randomChangeFlag();

		Intent mIntent = new Intent();
		setResult(Activity.RESULT_CANCELED, mIntent);

		// When there is no map for the continent, no exit region is registered.
		bookMap = ContinentInfo.getMap(continentNumber);
		if (bookMap != null)
			bookMap.addBookExitPlace();

		// turn on front oid scanner
		turnOnFrontOIDLight();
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
		// The front OID reader's device id depends on the robot's id string; the pen device is
		// looked up the same way for every robot.
		penDeivce = robot.findDeviceById(1, 0x80100002);
		if ("kr.robomation.physical.alpha".equals(robot.getId()))
			frontOidDevice = robot.findDeviceById(0x00100011);
		else
			frontOidDevice = robot.findDeviceById(0x00200011);
	}

	@Override
	public void onExecute() {
		super.onExecute();
		// Both devices are read on every cycle, and e() tells whether each produced a fresh event
		// this cycle.
		int penOid = penDeivce.read();

		int frontOidCardNumber;

		frontOidCardNumber = frontOidDevice.read();

		int result;
		if (penDeivce.e()) {
			penOid2axis.putOidValue(penOid);
			// all continents: pen is not used, only cards
			if (continentNumber == ContinentInfo.CONTINENT_ALL) {
				flagChangeHandler.sendEmptyMessage(MODE_NO_PEN);
				return;
			}
			if (FunkiMap.PLACE_BOOK_EXIT.equals(bookMap.whereAmI(penOid2axis.getX(), penOid2axis.getY()))) {
				finish();
			}
			// Resolves the pen position to a country name on the map and then to that country's
			// flag index; -1 means the point matched no country of this continent.
			result = ContinentInfo.getIdxFromCountryName(continentNumber,
					bookMap.whereAmI(penOid2axis.getX(), penOid2axis.getY()));
			if (result != -1)
				flagChangeHandler.sendEmptyMessage(result);
		}
		if (frontOidDevice.e()) {

			// Card input is handled for every continent, including the all-continents mode that
			// rejects the pen.
			result = ContinentInfo.getIdxFromCard(continentNumber,
					frontOidCardNumber);
			if (result != -1) {
				flagChangeHandler.sendEmptyMessage(result);
			}
		}
	}

	/**
	 * Converts message codes from onExecute into changeFlag calls on the thread that created this
	 * activity.
	 */
	Handler flagChangeHandler = new Handler() {
		public void handleMessage(Message msg) {
			changeFlag(msg.what);
		}
	};

	/**
	 * Re-rolls until the result differs from the last randomly shown flag. For example, with
	 * prevFlagNumber 2, a roll of 2 is drawn again, and a roll of 4 shows flag 4 and stores 4.
	 */
	private void randomChangeFlag() {
		int next;

		next = ProbabilityHandler.randomDice(0, flagLength - 1);
		while (next == prevFlagNumber)
			next = ProbabilityHandler.randomDice(0, flagLength - 1);

		changeFlag(next);

		prevFlagNumber = next;
	}

	private void changeFlag(int next) {
		// The sentinel keeps the current image and only appends a fixed notice to the stored flag
		// name, centred. Codes at or beyond the image array length fall through and change
		// nothing.
		if(next == MODE_NO_PEN) {
			flagTextView.setText(currentFlagNameStr + " (\uce74\ub4dc\ub9cc \uc0ac\uc6a9 \ud574\uc8fc\uc138\uc694!)");
			flagTextView.setGravity(Gravity.CENTER);
		} else if (next < flagImgResourceIDs.length) {
			flagImgView.setBackgroundResource(flagImgResourceIDs[next]);
			flagTextView.setText(flagNames[next]);
			SoundPlayer.playVoiceSound(getApplicationContext(),
					flagVoiceResourceIDs[next]);
			
			// Stored separately so that a later notice is appended to the plain name, not to
			// earlier notice text.
			currentFlagNameStr = flagTextView.getText().toString();
			currentFlagNumber = next;
			
			// Every accepted change counts, whatever its source, so repeatedly selecting the same
			// card also moves toward the reward.
			learningCounter++;
			if(learningCounter > REWARD_COUNT)
				setResult(Activity.RESULT_CANCELED, RobotStatus.getAirport01resultIntent());
			
		}
	}

	public void onClick(View cv) {
		switch (cv.getId()) {
		case R.id.game_airport_flags_learning_flag_imgView01:
			randomChangeFlag();
			break;
		case R.id.game_airport_flags_learning_pronounce_btn:
			// Repeats the voice of whichever flag was shown last, whether it was chosen by tap,
			// pen or card.
			SoundPlayer.playVoiceSound(getApplicationContext(),
					flagVoiceResourceIDs[currentFlagNumber]);
			break;
		case R.id.game_airport_flags_learning_exit_btn:
			SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
			finish();
			break;
		}
	}
}
