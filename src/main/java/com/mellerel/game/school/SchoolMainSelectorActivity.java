/*
 * Opens the school area by playing its intro sound and giving GameSelectorActivity its logo,
 * button images and a colour. The first two buttons start tutorial games for GAME_SCHOOL_01 and
 * GAME_SCHOOL_02, and the fourth opens SchoolConversationActivity, each for a result with request
 * code 0.
 */
package com.mellerel.game.school;

import android.content.Intent;
import android.os.Bundle;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.tutorial.TutorialMainActivity;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.GameSelectorActivity;

public class SchoolMainSelectorActivity extends GameSelectorActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SoundPlayer.playSound(getApplicationContext(), R.raw.audio_school_main);
		setResources(	R.drawable.game_school_main_logo, 
						R.drawable.game_school_selector_btn_physical,
						R.drawable.game_school_selector_btn_art, 
						R.drawable.game_common_btn_question, 
						R.drawable.game_common_btn_conversation, 
						R.drawable.game_common_btn_exit,
						0xffeed5f3);
	}

	@Override
	protected void button01Clicked() {
		Intent mIntent = TutorialMainActivity.getTutorialIntent(this, TutorialMainActivity.GAME_SCHOOL_01);
		startActivityForResult(mIntent, 0);
	}

	@Override
	protected void button02Clicked() {
		Intent mIntent = TutorialMainActivity.getTutorialIntent(this, TutorialMainActivity.GAME_SCHOOL_02);
		startActivityForResult(mIntent, 0);
	}

	@Override
	protected void button03Clicked() {

	}

	@Override
	protected void button04Clicked() {
		startActivityForResult(new Intent(this, SchoolConversationActivity.class), 0);
	}

	@Override
	protected void exitButtonClicked() {
		finish();
	}

	/** 다른 액티비티로 부터 결과값을 받아오는 로직을 작성한다. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from those activities are passed to the superclass and not read here.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
