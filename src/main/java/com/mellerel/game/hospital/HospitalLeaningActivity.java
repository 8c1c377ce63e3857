/*
 * Shows the learning image chosen by the subtitle extra. The quiz button starts the matching quiz
 * (HospitalBodypart, HospitalSkeleton or HospitalMuscle) for a result. The quiz's result intent is
 * passed on unchanged as this screen's result, so its status and exit extras reach
 * HospitalBodyActivity. An exit extra of 0 from the quiz also closes this screen.
 */
package com.mellerel.game.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.mellerel.funkidsworld.R;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

/**
 * <p>
 * 병원놀이의 학습 화면입니다.<br />
 * <p>
 * subtitle 값(1: 인체 기관, 2: 뼈 구조, 3: 근육)에 따라 학습 이미지를 보여주고<br />
 * 퀴즈 버튼을 누르면 해당 테스트로 넘어갑니다.<br />
 * 
 */

public class HospitalLeaningActivity extends MyRobotActivity {

	int subtitleInt;
	Button quizImg;
	Button endImg;
	ImageView leaningImg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_hospital_leaning);

		endImg = (Button) findViewById(R.id.game_hospital_leaning_exit);
		endImg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(HospitalLeaningActivity.this.getApplicationContext(), R.raw.common_back);
				finish();
			}
		});

		leaningImg = (ImageView) findViewById(R.id.game_hospital_leaning_img);
		
		// Sets an empty result so that ending by the end button sends no exit extra; the body menu
		// then reads -1 and stays open.
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);

		// A missing subtitle reads as 0 and, like any value other than 1 to 3, ends the screen.
		// finish does not stop the rest of onCreate, so the quiz button below is still wired.
		subtitleInt = getIntent().getIntExtra("subtitle", 0);
		if (subtitleInt == 1) {
			try {
				leaningImg.setImageResource(R.drawable.game_hospital_bodypart_leaning);
			} catch (Exception e) {
			}
		}
		else if (subtitleInt == 2) {
			leaningImg.setImageResource(R.drawable.game_hospital_skeleton_leaning);
		}
		else if (subtitleInt == 3) {
			leaningImg.setImageResource(R.drawable.game_hospital_muscle_leaning);
		} 
		else {
			finish();
		}
		// 퀴즈 버튼을 누를 때 어떤 게임으로 넘어갈것인지의 구분
		quizImg = (Button) findViewById(R.id.game_hospital_leaning_quiz);
		quizImg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(HospitalLeaningActivity.this.getApplicationContext(), R.raw.common_insert_submenu);
				Intent sendIntent;
				// Uses the subtitleInt field set in onCreate, so the quiz that starts matches the
				// image shown.
				if (subtitleInt == 1) {
					sendIntent = new Intent(HospitalLeaningActivity.this,
							HospitalBodypart.class);
					startActivityForResult(sendIntent, 0);
				} else if (subtitleInt == 2) {
					sendIntent = new Intent(HospitalLeaningActivity.this,
							HospitalSkeleton.class);
					startActivityForResult(sendIntent,0);
				} else if (subtitleInt == 3) {
					sendIntent = new Intent(HospitalLeaningActivity.this,
							HospitalMuscle.class);
					startActivityForResult(sendIntent,0);
				} else {
					finish();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.d("yangace", "leaning = " + data.getIntExtra("StatusHealth", 999));
		// Passing data on as it is keeps the quiz's status extras, such as health 20 from the
		// quiz's exit button, for the menu above.
		setResult(RESULT_CANCELED, data);
		int extra = data.getIntExtra("exit", -1);
		if (extra == 0) {
			finish();
		}
	}

}
