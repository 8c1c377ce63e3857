/*
 * Plays a two-speaker dialogue one line at a time. onCreate reads parallel arrays of names, texts,
 * image indices and sound ids from the launching intent, and setStage draws the line at
 * currentPoint. Speaker A's sound plays first. secondAudioCheckHandler then waits until the voice
 * stops, posts B's sound and starts nextStageCheckHandler, which moves on to the next line while
 * auto-play is on. Background taps, the play button, and pen taps on book areas built by setMap
 * and read in onExecute all move to or replay a line, and each adds to learningCount.
 */
package com.mellerel.game.conversation;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.map.FunkiPlace;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.funkidsworld.util.ProbabilityHandler;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class ConversationMainActivity extends MyRobotActivity implements View.OnClickListener {

	public static final String INTENT_NAME_A = "INTENT_NAME_A";
	public static final String INTENT_NAME_B = "INTENT_NAME_B";

	public static final String INTENT_TEXT_A = "INTENT_TEXT_A";
	public static final String INTENT_TEXT_B = "INTENT_TEXT_B";

	public static final String INTENT_IMAGE_RES_ID = "INTENT_IMAGE_RES_ID";
	public static final String INTENT_IMAGE_INDEX = "INTENT_IMAGE_INDEX";

	public static final String INTENT_SOUND_RES_ID_A = "INTENT_SOUND_RES_ID_A";
	public static final String INTENT_SOUND_RES_ID_B = "INTENT_SOUND_RES_ID_B";

	public static final String INTENT_BOOK_COORD = "INTENT_BOOK_COORD";

	private static final int PLAY_AUDIO_DELAY = 500;

	private Button exitBtn, playSoundBtn;
	private ImageView backImageView;

	private TextView txtView_A, txtView_B;

	private String[] textA, textB;
	private int[] imgResourceId, imgIndex, soundResourceIdA, soundResourceIdB;
	private String nameA, nameB;

	/**
	 * currentPoint indexes every per-line array; maxPoint is the line count set in onCreate;
	 * isAutoPlay is cleared once setStage wraps past the last line.
	 */
	private int currentPoint = 0;
	private int maxPoint = -1;
	private int learningCount = 0;
	private boolean isAutoPlay = true;

	private PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates(PenOIDtoCoordinates.BOOK_WIDTH, PenOIDtoCoordinates.BOOK_HEIGHT);
	private FunkiMap bookMap = new FunkiMap();
	private Device penOidDevice;

	/**
	 * Plays B's sound for currentPoint, where -1 means the line has none; the result intent
	 * switches once learningCount reaches maxPoint.
	 */
	private Handler play2ndAudioHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			this.removeMessages(0);

			if (learningCount >= maxPoint) {
				setResult(RESULT_CANCELED, RobotStatus.getConversationResultIntent());
			}

			if (soundResourceIdB[currentPoint] != -1) {
				SoundPlayer.playVoiceSound(getApplicationContext(), soundResourceIdB[currentPoint]);
			}
		}
	};

	/**
	 * Because it is created on the activity's thread, posting here moves pen-triggered UI and
	 * sound work out of onExecute. Both pollers are stopped first so a running auto-play chain
	 * cannot advance past the tapped line; what 0 plays A, anything else plays B.
	 */
	private Handler penPlayScriptHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {

			secondAudioCheckHandler.stopEvent();
			nextStageCheckHandler.stopEvent();

			super.handleMessage(msg);

			if (msg.what == 0) {
				play1stAudio();
			} else {
				play2ndAudioHandler.sendEmptyMessage(0);
			}
			setStage();
		}
	};

	/**
	 * Each time it fires, it checks whether A's voice has finished; only then does it queue B,
	 * stop itself and hand over to the advance check.
	 */
	private ProbabilityHandler secondAudioCheckHandler = new ProbabilityHandler(2000, 1.0d) {
		@Override
		public void handleEvent() {
			if (SoundPlayer.isVoicePlaying() == false) {
				play2ndAudioHandler.sendEmptyMessage(0);
				stopEvent();
				nextStageCheckHandler.startEvent();
			}
		}
	};

	/**
	 * Advances only while another line exists: with 5 lines it stops after moving to currentPoint
	 * 4. If auto-play was turned off, polling simply ends.
	 */
	private ProbabilityHandler nextStageCheckHandler = new ProbabilityHandler(2000, 1.0d) {
		@Override
		public void handleEvent() {
			if (isAutoPlay == true && SoundPlayer.isVoicePlaying() == false && (currentPoint + 1) < maxPoint) {
				nextStage();
				stopEvent();
			} else if (isAutoPlay == false) {
				stopEvent();
			}
		}
	};

	protected void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.conversation_main_view);

		exitBtn = (Button) findViewById(R.id.conversation_main_exit_btn);
		playSoundBtn = (Button) findViewById(R.id.conversation_main_playSound_btn);
		backImageView = (ImageView) findViewById(R.id.conversation_main_background_imgView);

		txtView_A = (TextView) findViewById(R.id.conversation_main_conversation_txtView01);
		txtView_B = (TextView) findViewById(R.id.conversation_main_conversation_txtView02);

		backImageView.setOnClickListener(this);
		exitBtn.setOnClickListener(this);
		playSoundBtn.setOnClickListener(this);

		nameA = getIntent().getExtras().getString(INTENT_NAME_A);
		nameB = getIntent().getExtras().getString(INTENT_NAME_B);

		textA = getIntent().getExtras().getStringArray(INTENT_TEXT_A);
		textB = getIntent().getExtras().getStringArray(INTENT_TEXT_B);

		imgIndex = getIntent().getExtras().getIntArray(INTENT_IMAGE_INDEX);
		imgResourceId = getIntent().getExtras().getIntArray(INTENT_IMAGE_RES_ID);

		soundResourceIdA = getIntent().getExtras().getIntArray(INTENT_SOUND_RES_ID_A);
		soundResourceIdB = getIntent().getExtras().getIntArray(INTENT_SOUND_RES_ID_B);

		int[] bookCoords = getIntent().getExtras().getIntArray(INTENT_BOOK_COORD);

		setMap(bookCoords);

		// textA's length defines the line count, so the other per-line arrays must be at least
		// this long.
		maxPoint = textA.length;

		setStage();

		// This empty result is replaced by the robot-status intent once enough lines have been
		// practised.
		this.setResult(RESULT_CANCELED, new Intent());
	};

	// Coordinates come in groups of four; the areas alternate between speaker A and B of the same line.
	private void setMap(int[] bookCoords) {
		// b grows only after a B area, so both areas of a pair share a number: 16 values give A0,
		// B0, A1, B1, matching the line indices onExecute parses back.
		int i, b = 0, count = 0;

		for (i = 0; i < bookCoords.length; i += 4) {
			if ((count % 2) == 0) {
				bookMap.addPlace(new FunkiPlace(bookCoords[i], bookCoords[i + 1], bookCoords[i + 2], bookCoords[i + 3],
						"A" + b));
			} else {
				bookMap.addPlace(new FunkiPlace(bookCoords[i], bookCoords[i + 1], bookCoords[i + 2], bookCoords[i + 3],
						"B" + b));
				b++;
			}
			count++;
		}
	}

	private boolean setStage() {
		boolean result = false;

		if (currentPoint < maxPoint) {
			txtView_A.setText(nameA + " : " + textA[currentPoint]);
			txtView_B.setText(nameB + " : " + textB[currentPoint]);
			backImageView.setImageResource(imgResourceId[imgIndex[currentPoint]]);
			result = true;

		} else {
			currentPoint = 0;
			isAutoPlay = false;
			setStage();
		}
		return result;
	}

	private void nextStage() {
		currentPoint++;
		setStage();
		playCurrentAudioScript();
	}

	private void playCurrentAudioScript() {
		secondAudioCheckHandler.stopEvent();

		// Lines with no A sound start no playback chain here, so B is not played automatically
		// either.
		if (soundResourceIdA[currentPoint] != -1) {
			play1stAudio();
			secondAudioCheckHandler.startEvent();
		}
	}

	private void play1stAudio() {
		if (soundResourceIdA[currentPoint] != -1) {
			SoundPlayer.playVoiceSound(getApplicationContext(), soundResourceIdA[currentPoint]);
		}

		if (learningCount >= maxPoint) {
			setResult(RESULT_CANCELED, RobotStatus.getConversationResultIntent());
		}
	}

	protected void onStart() {
		super.onStart();
	};

	protected void onStop() {
		super.onStop();
		// Halts the voice and both pollers so nothing keeps advancing while the screen is hidden.
		SoundPlayer.stopPlayVoiceSound();
		secondAudioCheckHandler.stopEvent();
		nextStageCheckHandler.stopEvent();
	};

	protected void onPause() {
		super.onPause();
		// Drops a queued B-sound message so it does not play after the user leaves.
		play2ndAudioHandler.removeMessages(0);
	};

	protected void onResume() {
		super.onResume();

		// Auto-play of the first line begins here at launch and resumes the current line on
		// return.
		if (isAutoPlay == true) {
			playCurrentAudioScript();
		}
	};

	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
		penOidDevice = robot.findDeviceById(1, 0x80100002);
	}

	@Override
	public void onExecute() {
		super.onExecute();
		int penOidValue = penOidDevice.read();
		if (penOidDevice.e()) {
			pen2oid.putOidValue(penOidValue);
			String placeStr = bookMap.whereAmI(pen2oid.getX(), pen2oid.getY());

			if (placeStr != null) {
				if (placeStr.startsWith("A")) {
					// The area name's letter picks the speaker and the rest is the line: "B3" sets
					// currentPoint to 3 and sends what 1, so B's sound plays.
					currentPoint = Integer.valueOf(placeStr.substring(1, placeStr.length()));
					penPlayScriptHandler.sendEmptyMessage(0);
					learningCount++;
				} else if (placeStr.startsWith("B")) {
					currentPoint = Integer.valueOf(placeStr.substring(1, placeStr.length()));
					penPlayScriptHandler.sendEmptyMessage(1);
					learningCount++;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		// Each taken branch except exit counts as one learning step toward the maxPoint threshold.
		case R.id.conversation_main_background_imgView:
			nextStage();
			learningCount++;
			break;
		case R.id.conversation_main_playSound_btn:
			playCurrentAudioScript();
			learningCount++;
			break;
		case R.id.conversation_main_exit_btn:
			SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
			finish();
			break;
		}

	}
}
