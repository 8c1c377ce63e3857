/*
 * Entry menu for the market games: on creation it plays the menu audio and hands the logo, button
 * images and background colour to GameSelectorActivity, whose button callbacks below launch each
 * choice.
 */
package com.mellerel.game.market;

import android.content.Intent;
import android.os.Bundle;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.tutorial.TutorialMainActivity;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.GameSelectorActivity;

public class MarketMainSelectorActivity extends GameSelectorActivity
{
	private static final boolean DEBUG_LEVELING = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		SoundPlayer.playSound(getApplicationContext(), R.raw.audio_market_main);
		setResources(R.drawable.game_market_main_logo, R.drawable.game_market_howmuch, R.drawable.game_market_whatsnext, R.drawable.game_common_btn_question,
				R.drawable.game_common_btn_conversation,R.drawable.game_common_btn_exit,0xfff1efce);
	}
	@Override
	protected void button01Clicked() {
		// The first two buttons open the tutorial for GAME_MARKET_01 or GAME_MARKET_02 rather than
		// a game screen; every launch here uses request code 0.
		Intent mIntent = TutorialMainActivity.getTutorialIntent(this, TutorialMainActivity.GAME_MARKET_01);
		startActivityForResult(mIntent, 0);
	}
	@Override
	protected void button02Clicked() {
		Intent mIntent = TutorialMainActivity.getTutorialIntent(this, TutorialMainActivity.GAME_MARKET_02);
		startActivityForResult(mIntent, 0);
	}
	@Override
	protected void button03Clicked() {
	}
	@Override
	protected void button04Clicked() {
		startActivityForResult(new Intent(MarketMainSelectorActivity.this, MarketConversationActivity.class), 0);
	}
	@Override
	protected void exitButtonClicked() {
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
}
