/*
 * Runs a twelve-card memory game that must be won before a countdown runs out. indexArray builds
 * six pairs, and randomArray must run after it because it shuffles what indexArray wrote. The
 * click listener handles two-tap turns using HeadFront, firstSelect and secondSelect. A mismatch
 * sets frontCount to 1, which blocks taps until the handle handler turns both cards face down
 * after 1000 ms. The timer handler ticks every 33 ms. A win or a timeout shows the result image,
 * and tapping that image returns RobotStatus's hospital intent.
 */
package com.mellerel.game.hospital;

import static com.mellerel.game.hospital.HospitalStaticValue.whatProblem;
import static com.mellerel.game.hospital.HospitalStaticValue.whatProblemImage;
import static com.mellerel.game.hospital.HospitalStaticValue.whatQuizBtn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.media.soundplayer.GoodSorrySoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

public class HospitalWhatQuiz extends MyRobotActivity {

	public final static int HANDLERBTNVALUE = 0;
	public final static int HANDLERTIMERVALUE = 1;
	Button backBtn;
	Button pauseBtn;
	Button restartBtn;
	TextView txtTimer;
	ImageView backgroundImage;
	ImageButton[] btn = new ImageButton[12];
	/**
	 * Row 0 holds the pair key from 0 to 5 and row 1 holds the face drawable of card i; two cards
	 * match when their row-0 keys are equal.
	 */
	int[][] drawId = new int[2][12];
	/**
	 * Set to 1 once card i is matched; the click listener then ignores taps on it.
	 */
	int[] matchingMatrix = new int[12];
	/**
	 * Holds [0] the key, [1] the drawable, [2] the view id and [3] the card index of the first
	 * pick; secondSelect uses the same layout for the second pick.
	 */
	int[] firstSelect = new int[4];
	int[] secondSelect = new int[4];
	/**
	 * Counts the pairs found; six pairs covers all twelve cards.
	 */
	int correctCount;
	/**
	 * Holds 0 while waiting for a turn's first pick and 1 while waiting for its second.
	 */
	int HeadFront;

	/**
	 * Set to 20 on a win and to -10 on a timeout.
	 */
	private int compensationValue = 0;
	
	
	Handler handleFront = new Handler() {

		public void handleMessage(Message msg) {
			this.sendEmptyMessageDelayed(HANDLERTIMERVALUE, 33);
			frontCount++;

			Log.d("hospital_quiz", "handleFront : "+handleFront);
		}
	};

	// Turns both unmatched cards face down again
	Handler handle = new Handler() {
		// arg1 and arg2 carry the view ids of the mismatched pair. Both cards go face down, and
		// frontCount is cleared so taps are accepted again.
		public void handleMessage(Message msg) {

			ImageButton temp1 = (ImageButton) findViewById(msg.arg1);
			ImageButton temp2 = (ImageButton) findViewById(msg.arg2);
			temp1.setBackgroundResource(R.drawable.progressbar_status);
			temp2.setBackgroundResource(R.drawable.progressbar_status);
			
			frontCount = 0;
		
		}
	};

	/**
	 * Holds 1 while a mismatched pair is face up; the click listener acts only when it is 0.
	 */
	int frontCount;
	Handler timer = new Handler() {
		public void handleMessage(Message msg) {
			int m, s;
			// Each tick takes one from count and formats the minute and seconds with zero padding.
			// For example, the first tick turns 1200 into 1199, giving m = 19 and s = 59, so
			// "19:59" is shown; 65 would show "1:05". At 0 the sorry result is shown and no
			// further tick is scheduled.
			count--;

			m = count / 60;
			s = count % 60;
			if (s < 10) {
				txtTimer.setText(String.valueOf(m) + ":0" + String.valueOf(s));
			} else {
				txtTimer.setText(String.valueOf(m) + ":" + String.valueOf(s));
			}

			if (m == 0 && s == 0) {
				compensationValue = -10;
				GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_sorry);
				backgroundImage.setImageResource(R.drawable.game_common_sorry);
				backgroundImage.setVisibility(View.VISIBLE);
				
				this.removeMessages(HANDLERTIMERVALUE);

			} else
				this.sendEmptyMessageDelayed(HANDLERTIMERVALUE, 33);
		}
	};

	/**
	 * Holds the countdown in ticks of 33 ms each.
	 */
	int count = 1200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_hospital_what_quiz);


		Intent intent = new Intent();
		intent.putExtra("exit", 0);
		setResult(RESULT_CANCELED, intent);

		correctCount = 0;
		HeadFront = 0;
		firstSelect[0] = -1;
		secondSelect[0] = -1;
		firstSelect[1] = -1;
		secondSelect[1] = -1;

		backBtn = (Button) findViewById(R.id.game_hospital_what_quiz_exit);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundPlayer.playSound(getApplicationContext(),
						R.raw.common_back);
				finish();
			}
		});

		pauseBtn = (Button) findViewById(R.id.hospital_what_quiz_pause);
		pauseBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

                    // Removing the pending tick freezes the countdown; the start button schedules
                    // it again.
                    timer.removeMessages(HANDLERTIMERVALUE);

			}
		});

		restartBtn = (Button) findViewById(R.id.hospital_what_quiz_start);
		restartBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

					timer.removeMessages(HANDLERTIMERVALUE);
					// A won or timed-out game keeps its clock stopped.
					if (count > 0 && correctCount < 6)
						timer.sendEmptyMessageDelayed(HANDLERTIMERVALUE, 33);
			}
		});

		txtTimer = (TextView) findViewById(R.id.hospital_what_quiz_txttimer);

		backgroundImage = (ImageView) findViewById(R.id.game_hospital_what_quiz_result_imgView);

		
		handle.removeMessages(HANDLERTIMERVALUE);
		timer.sendEmptyMessageDelayed(HANDLERTIMERVALUE, 33);

		// Must come before randomArray, since the shuffle copies from drawId.
		indexArray();

		randomArray();

		View.OnClickListener ol = new OnClickListener() {
			@Override
			public void onClick(View v) {

				int currentButtonId = v.getId();
				SoundPlayer.playSound(getApplicationContext(),
						R.raw.common_insert_submenu);
				if (frontCount == 0) {
					for (int i = 0; i < whatQuizBtn.length; i++) {
						int buttonId = whatQuizBtn[i];
						// The card already turned up in this turn is not its own pair.
						if (matchingMatrix[i] == 0 && currentButtonId == buttonId && (HeadFront == 0 || firstSelect[3] != i)) {
							// A first pick only shows its face; a second pick shows its face and
							// is compared with the first.
							if (HeadFront == 0) {
								firstSelect[0] = drawId[0][i];
								firstSelect[1] = drawId[1][i];
								firstSelect[2] = currentButtonId;
								firstSelect[3] = i;
								v.setBackgroundResource(drawId[1][i]);
								HeadFront++;
							}

							else {
								secondSelect[0] = drawId[0][i];
								secondSelect[1] = drawId[1][i];
								secondSelect[2] = currentButtonId;
								secondSelect[3] = i;
								HeadFront = 0;
								frontCount = 1;
								v.setBackgroundResource(drawId[1][i]);
								Log.d("hospital_quiz", String.valueOf(firstSelect[0])
										+ " " + String.valueOf(secondSelect[0]));

								// Compares pair keys. For example, the card holding whatProblem[3]
								// and the card holding whatProblemImage[3] both carry key 3,
								// wherever the shuffle placed them.
								if (firstSelect[0] == secondSelect[0]) {
									correctCount++;
									frontCount = 0;
									matchingMatrix[secondSelect[3]] = 1;
									matchingMatrix[firstSelect[3]] = 1;

									if (correctCount >= 6) {
										Log.d("hospital_quiz", "축하합니다");
										
										compensationValue = 20;
										GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_good);
										backgroundImage.setImageResource(R.drawable.game_common_good);
										backgroundImage.setVisibility(View.VISIBLE);
										
										timer.removeMessages(HANDLERTIMERVALUE);
										
									}
								} else {
									// Any earlier pending flip-back is dropped, and this pair is
									// turned face down after 1000 ms, with their view ids passed
									// in arg1 and arg2.
									handle.removeMessages(HANDLERBTNVALUE);

									Message msg = handle.obtainMessage(
											HANDLERBTNVALUE, firstSelect[2],
											secondSelect[2]);
									handle.sendMessageDelayed(msg, 1000);
								}
							}
						}
					}
				}
			}
		};

		// Image Set
		for (int i = 0; i < whatQuizBtn.length; i++) {
			btn[i] = (ImageButton) findViewById(whatQuizBtn[i]);
			btn[i].setOnClickListener(ol);
		}
		
		// The image becomes visible only on a win or a timeout. Tapping it returns RobotStatus's
		// hospital result and closes the quiz.
		backgroundImage.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
		
					setResult(RESULT_CANCELED, RobotStatus.getHospital02resultIntent());
					finish();
				
			
			}
		});

		// Replaces the "exit" 0 intent set above, so finishing through the back button returns
		// RESULT_CANCELED with an empty intent.
		setResult(RESULT_CANCELED, new Intent());
	}

	/**
	 * Draws positions from 0 to 11 and retries the same slot (i--) when a position is already
	 * taken, so the twelve cards end up in a random order with each card used once.
	 */
	public void randomArray() {
		int random;
		int randomValue[] = new int[12];
		int tempValue[][] = new int[2][12];

		for (int i = 0; i < 12; i++) {
			tempValue[0][i] = 0;
			tempValue[1][i] = 0;
			randomValue[i] = 0;
		}

		for (int i = 0; i < 12; i++) {
			random = (int) (Math.random() * 12);
			if (randomValue[random] == 0) {
				tempValue[0][i] = drawId[0][random];
				tempValue[1][i] = drawId[1][random];
				randomValue[random] = 1;
			} else
				i--;
		}
		drawId = tempValue.clone();
	}

	/**
	 * Cards 0 to 5 get keys 0 to 5 with whatProblem faces, and cards 6 to 11 get keys 0 to 5 with
	 * whatProblemImage faces. For example, card 8 gets key 2 and whatProblemImage[2].
	 */
	public void indexArray() {
		int i, j;

		for (i = 0; i < 6; i++) {
			for (j = 0; j < 2; j++) {
				if (j == 0)
					drawId[j][i] = i;
				else {
					drawId[j][i] = whatProblem[i];
				}
			}
		}

		for (i = 6; i < 12; i++) {
			for (j = 0; j < 2; j++) {
				if (j == 0)
					drawId[j][i] = i - 6;
				else {
					drawId[j][i] = whatProblemImage[i - 6];

				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops a pending flip-back and stops the countdown, so neither fires after the screen is left.
		handle.removeMessages(HANDLERBTNVALUE);
		timer.removeMessages(HANDLERTIMERVALUE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts again what onPause stopped: the countdown, as the start button does, and the
		// flip-back of a mismatched pair still face up.
		timer.removeMessages(HANDLERTIMERVALUE);
		if (count > 0 && correctCount < 6)
			timer.sendEmptyMessageDelayed(HANDLERTIMERVALUE, 33);
		if (frontCount == 1)
			handle.sendMessageDelayed(handle.obtainMessage(HANDLERBTNVALUE, firstSelect[2], secondSelect[2]), 1000);
	}
}
