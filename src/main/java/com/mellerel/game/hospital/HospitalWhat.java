/*
 * Shows six buttons that each toggle between two drawables when tapped; each button's state is
 * kept in cardState. An overlay image hides itself on its first tap. The exit button returns
 * RESULT_CANCELED with "exit" 0. The quiz button starts HospitalWhatQuiz for a result; whatever
 * comes back is passed on as this screen's result, and this screen then finishes as well.
 */
package com.mellerel.game.hospital;

import static com.mellerel.game.hospital.HospitalStaticValue.whatBtnId;
import static com.mellerel.game.hospital.HospitalStaticValue.whatProblem;
import static com.mellerel.game.hospital.HospitalStaticValue.whatProblemImage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.mellerel.funkidsworld.R;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;
import com.mellerel.welmetra.RobotTempStatus;

public class HospitalWhat extends MyRobotActivity {

	ImageView background;

	/**
	 * Sized to match the six entries of whatBtnId, which fill it in onCreate.
	 */
	Button btn[] = new Button[6]; 	// Problem, Image
	Button btnExit; 				// Exit
	Button btnQuiz; 				// Quiz

	RobotTempStatus tempStatus = new RobotTempStatus();
	/**
	 * Holds 0 or 1 per card and starts at 0, so the first tap on card i shows whatProblem[i] and
	 * the second tap shows whatProblemImage[i].
	 */
	int cardState[] = new int[6];

		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_hospital_what);

		// Setting a default result up front means that leaving by any path other than the exit
		// button or a quiz return still reports "exit" 0.
		Intent intent = new Intent();
		intent.putExtra("exit", 0);
		setResult(RESULT_CANCELED, intent);
		background = (ImageView) findViewById(R.id.game_hospital_what_background);
		background.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				background.setVisibility(View.GONE);

			}
		});

		View.OnClickListener ol = new OnClickListener() {
			@Override
			public void onClick(View v) {

				int currentButtonId = v.getId();

				SoundPlayer.playSound(getApplicationContext(),
						R.raw.common_insert_submenu);

				// Scans all six ids for the clicked one. For example, a tap on btnwhat3 matches i
				// = 2: with cardState[2] at 0 it shows whatProblem[2] and sets the state to 1.
				for (int i = 0; i < whatBtnId.length; i++) {
					int buttonId = whatBtnId[i];

					if (currentButtonId == buttonId) {
						if (cardState[i] == 0) {
							btn[i].setBackgroundResource(whatProblem[i]);
							cardState[i] = 1;
						} else {
							btn[i].setBackgroundResource(whatProblemImage[i]);
							cardState[i] = 0;
						}
					}
				}
			}
		};

		for (int i = 0; i < whatBtnId.length; i++) {
			btn[i] = (Button) findViewById(whatBtnId[i]);
			btn[i].setOnClickListener(ol);
		}

		btnExit = (Button) findViewById(R.id.game_hospital_what_exit);
		btnExit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.playSound(getApplicationContext(),
						R.raw.common_back);

				Intent intent = new Intent();
				intent.putExtra("exit", 0);
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});// 종료버튼

		btnQuiz = (Button) findViewById(R.id.btnwhatQuiz);
		btnQuiz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.playSound(getApplicationContext(),
						R.raw.common_insert_submenu);

				startActivityForResult(new Intent(HospitalWhat.this,
						HospitalWhatQuiz.class), 0);

			}
		});// Quiz, HospitalWhatQuiz Activity로 연결
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Relays the quiz's result whatever requestCode or resultCode it carries, then finishes,
		// so returning from the quiz also closes this screen.
		tempStatus.setStatusFromIntent(data);

		setResult(RESULT_CANCELED, tempStatus.getResultIntent());

		finish();
	}
}
