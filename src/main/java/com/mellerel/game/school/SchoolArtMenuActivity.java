/*
 * Shows the art-room menu, whose buttons play a sound and then open the phone camera, the
 * decoration activity or an image picker, or close the menu. None of these is started for a
 * result, so photos taken or picked here are not handed back to this activity.
 */
package com.mellerel.game.school;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

/**
 * 미술실에 입장한 초기 화면입니다. 갤러리, 카메라, 꾸미기활동을 할 수 있습니다.
 *
 */
public class SchoolArtMenuActivity extends MyRobotActivity {
	Button photoBtn, decorationBtn, gallaryBtn, EndBtn;

	/** 액티비티가 처음 생성될 때 호출되는 로직을 작성한다. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_school_art_main);
		photoBtn = (Button) this.findViewById(R.id.game_school_art_camera);
		decorationBtn = (Button) this
				.findViewById(R.id.game_school_art_decoration);
		gallaryBtn = (Button) this.findViewById(R.id.game_school_art_gallary);
		// The cancelled result and the intent from RobotStatus are set before any button is used,
		// and nothing here sets another, so the caller gets them whenever this menu finishes.
		setResult(RESULT_CANCELED, RobotStatus.getSchool01resultIntent());
		EndBtn = (Button) this.findViewById(R.id.game_school_art_exit);

		EndBtn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(getApplicationContext(),
						R.raw.common_back);
				finish();
			}
		});

		photoBtn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(getApplicationContext(),
						R.raw.common_insert_submenu);
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				startActivity(cameraIntent);
			}
		});
		decorationBtn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(getApplicationContext(),
						R.raw.common_insert_submenu);
				Intent intent = new Intent(SchoolArtMenuActivity.this,
						SchoolArtDecoration.class);
				startActivity(intent);
			}

		});
		gallaryBtn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(getApplicationContext(),
						R.raw.common_insert_submenu);
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType("image/*");
				// The picker is started without a result, so it only lets the user browse; the
				// decoration activity runs its own picker to load a photo.
				startActivity(i);
			}
		});
	}
}
