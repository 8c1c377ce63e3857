/*
 * Shows the hospital body menu and opens HospitalLeaningActivity with a subtitle extra of 1, 2 or
 * 3, depending on which of the three image buttons is tapped. Each launch uses request code 0.
 * Results come back through onActivityResult, which copies their status extras into tempStatus and
 * passes them on as this activity's own result. A returned exit extra of 0 closes this screen as
 * well, so quitting from inside a quiz unwinds back past the menu. Every setResult here uses
 * RESULT_CANCELED, so callers read only the extras.
 */
package com.mellerel.game.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import com.mellerel.funkidsworld.R;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;
import com.mellerel.welmetra.RobotTempStatus;

import org.roboid.robot.Robot;

/**
 * <p>
 * 병원놀이의 인체 메뉴 입니다.<br />
 * <p>
 * btnBodypart : 인체 기관 학습 및 테스트 <br />
 * btnSkeleton : 뼈 구조 학습 및 테스트 <br />
 * btnMuscle : 근육 구조 학습 및 테스트 <br />
 * btnEnd : 학습을 종료<br />
 */
public class HospitalBodyActivity extends MyRobotActivity {
	ImageButton btnBodypart;
	ImageButton btnSkeleton;
	ImageButton btnMuscle;
	Button btnEnd;
	/**
	 * The same instance is reused for every result returned from the learning screen.
	 */
	RobotTempStatus tempStatus = new RobotTempStatus();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_hospital_body);

		// Sets an empty result first, so leaving by back or by the end button still returns an
		// intent, with no status extras, until a child result replaces it.
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		
		btnBodypart = (ImageButton) findViewById(R.id.btnhosbodybodypart);
		btnSkeleton = (ImageButton) findViewById(R.id.btnhosbodyskeleton);
		btnMuscle = (ImageButton) findViewById(R.id.btnhosbodymuscle);
		btnEnd = (Button) findViewById(R.id.game_hospital_menu_exit);
		btnEnd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(HospitalBodyActivity.this.getApplicationContext(), R.raw.common_back);
				finish();
			}
		});

		btnBodypart.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(HospitalBodyActivity.this.getApplicationContext(), R.raw.common_insert_submenu);
				Intent sendintent = new Intent(HospitalBodyActivity.this,
						HospitalLeaningActivity.class);
				// Subtitle 1 selects the body-part image and quiz in HospitalLeaningActivity; the
				// skeleton and muscle buttons below send 2 and 3.
				sendintent.putExtra("subtitle", 1);
				startActivityForResult(sendintent, 0);
			}
		});
		btnSkeleton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(HospitalBodyActivity.this.getApplicationContext(), R.raw.common_insert_submenu);
				Intent sendintent = new Intent(HospitalBodyActivity.this,
						HospitalLeaningActivity.class);
				sendintent.putExtra("subtitle", 2);
				startActivityForResult(sendintent, 0);
			}
		});
		btnMuscle.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(HospitalBodyActivity.this.getApplicationContext(), R.raw.common_insert_submenu);
				Intent sendintent = new Intent(HospitalBodyActivity.this,
						HospitalLeaningActivity.class);
				sendintent.putExtra("subtitle", 3);
				startActivityForResult(sendintent, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		Log.d("yangace", "menu = " + data.getIntExtra("StatusHealth", 999));
		// Copies the child's status extras into tempStatus, then publishes its result intent so
		// the values travel up to whoever started this menu.
		tempStatus.setStatusFromIntent(data);
		setResult(RESULT_CANCELED, tempStatus.getResultIntent());
		// The quizzes set exit to 0 when the player quits; a missing extra reads as -1, and any
		// value other than 0 keeps this menu open.
		int extra = data.getIntExtra("exit", -1);
		if (extra == 0){
			Log.d("ynagace", "적용3");
			finish();
		}
	}

	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
	}

	@Override
	public void onExecute() {
		super.onExecute();
	}

}
