/*
 * Main menu of the airport game: the base selector calls one method per button, and each handler
 * starts the next screen for a result. The continent selector is started with MODE_LEARNING under
 * GAME_MODE, and the menu voice starts in onCreate.
 */
package com.mellerel.game.airport;

import android.content.Intent;
import android.os.Bundle;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.tutorial.TutorialMainActivity;
import com.mellerel.media.soundplayer.MainSoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.GameSelectorActivity;

public class AirportMainSelectorActivity extends GameSelectorActivity {

	public static final int MODE_LEARNING = 0;
	public static final int MODE_QUIZ = 1;

	public static final String GAME_MODE = "GAME_MODE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SoundPlayer.playSound(getApplicationContext(), R.raw.audio_airport_main);
	}

	/** 学ぶ */
	@Override
	protected void button01Clicked() {
		// The main sound is stopped before the continent selector starts; the tutorial stops it
		// right after starting, while button04 makes no such call.
		Intent mIntent = new Intent(this,
				AirportContinentSelectorActivity.class);
		mIntent.putExtra(GAME_MODE, MODE_LEARNING);
		MainSoundPlayer.playstop();
		startActivityForResult(mIntent, 0);
	}

	/** チュートリアル */
	@Override
	protected void button02Clicked() {
		Intent mIntent = TutorialMainActivity.getTutorialIntent(this, TutorialMainActivity.GAME_AIRPORT_02);
		startActivityForResult(mIntent, 0);
		MainSoundPlayer.playstop();
	}

	@Override
	protected void button03Clicked() {
	}

	@Override
	protected void button04Clicked() {
		Intent mIntent = new Intent(this,
				AirportConversationActivity.class);
		startActivityForResult(mIntent, 0);
	}

	@Override
	protected void exitButtonClicked() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
