/*
 * Park game menu: on creation it plays the park intro sound and gives the base selector its logo,
 * option, conversation and exit images plus an opaque logo background colour. The buttons then
 * launch a park game tutorial, open the park conversation screen, or close the menu.
 */
package com.mellerel.game.park;

import android.content.Intent;
import android.os.Bundle;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.tutorial.TutorialMainActivity;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.GameSelectorActivity;

public class ParkMainActivity extends GameSelectorActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// play sound
		SoundPlayer.playSound(getApplicationContext(), R.raw.audio_park_main);
		
		// UI 설정
		setResources(
			R.drawable.game_park_main_logo,	// 로고
			R.drawable.game_park_selecter_seesaw,// 선택1
			R.drawable.game_park_selecter_zooworld,	// 선택2
			R.drawable.game_common_btn_question,	// 선택3
			R.drawable.game_common_btn_conversation,// 대화		
			R.drawable.game_common_btn_exit,	// 닫기
			0xFFC6EEC0 );							// 로고 배경 색상
	}
	
	@Override
	protected void button01Clicked() {
		// Each game opens through TutorialMainActivity's intent with its own game constant, and
		// every launch here uses request code 0.
		Intent mIntent = TutorialMainActivity.getTutorialIntent(this, TutorialMainActivity.GAME_PARK_01);
		startActivityForResult(mIntent, 0);
	}
	
	@Override
	protected void button02Clicked() {
		Intent mIntent = TutorialMainActivity.getTutorialIntent(this, TutorialMainActivity.GAME_PARK_02);
		startActivityForResult(mIntent, 0);
	}
	
	@Override
	protected void button03Clicked() {
	}
	
	@Override
	protected void button04Clicked() {
		// conversation
		Intent mIntent = new Intent(this, ParkConversationActivity.class);
		startActivityForResult(mIntent, 0);
	}
	
	@Override
	protected void exitButtonClicked() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from the launched screens are passed only to the superclass; nothing here reads
		// resultCode.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
