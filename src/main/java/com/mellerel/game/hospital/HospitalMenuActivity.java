/*
 * Sets up the hospital main menu on top of GameSelectorActivity. It plays the intro sound, hands
 * the logo, button images and a colour value to setResources, and maps the buttons to actions.
 * Buttons 1 and 2 open the tutorials for the two hospital games, button 4 opens
 * HospitalConversationActivity, button 3 does nothing, and exit closes the menu.
 */
package com.mellerel.game.hospital;

import android.content.Intent;
import android.os.Bundle;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.tutorial.TutorialMainActivity;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.GameSelectorActivity;

/**
 * <p>
 * 병원놀이의 메인메뉴입니다.
 * 
 * <p>
 * 버튼 1 : 튜토리얼 2 실행 <br/> 
 * 버튼 2 : 튜토리얼 3 실행 <br/>  
 * 버튼 4 : 대화하기 <br/>   
 * 
 */
public class HospitalMenuActivity extends GameSelectorActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_main);
		
		setResources(R.drawable.game_hospital_main_logo,
				R.drawable.game_hospital_body,
				R.drawable.game_hospital_what,
				R.drawable.game_common_btn_question,
				R.drawable.game_common_btn_conversation,
				R.drawable.game_common_btn_exit,
				0xFFFFE7E7);
	}
	
	@Override
	protected void button01Clicked()
	{ 
		// The tutorial is chosen by the GAME_HOSPITAL_01 constant passed to getTutorialIntent.
		Intent mIntent = TutorialMainActivity.getTutorialIntent(this, TutorialMainActivity.GAME_HOSPITAL_01);
		startActivityForResult(mIntent, 0);
	}
	
	
	@Override
	protected void button02Clicked()
	{
		Intent mIntent = TutorialMainActivity.getTutorialIntent(this, TutorialMainActivity.GAME_HOSPITAL_02);
		startActivityForResult(mIntent, 0);
	}
	
	/**
	 * Button 3 has no action.
	 */
	@Override protected void button03Clicked(){}
	
	@Override
	protected void button04Clicked() 
	{
		startActivityForResult(new Intent(this, HospitalConversationActivity.class), 0);
	}
	
	@Override protected void exitButtonClicked() {
		finish();
	}

	
	/**
	 * Results from the tutorials and the conversation are not read here; only the superclass
	 * receives them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				
		super.onActivityResult(requestCode, resultCode, data);
		
	}
}
