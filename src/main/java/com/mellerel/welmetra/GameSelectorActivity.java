/*
 * Serves as the base screen for a menu of four game buttons and an exit button, covered at first
 * by a logo. Subclasses pass images and a background color through setResources, or skip the logo
 * with noLogo, and implement the five button callbacks. The buttons get no click listener until
 * the logo is dismissed, either by a tap or by logoHideHandler after each resume. Results from
 * activities started here are added into a RobotTempStatus and handed back as this screen's
 * result.
 */
package com.mellerel.welmetra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mellerel.funkidsworld.R;
import com.mellerel.media.soundplayer.MainSoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;

public abstract class GameSelectorActivity extends MyRobotActivity implements
		View.OnClickListener {

	/**
	 * Delay in milliseconds between onResume and the automatic logo dismissal.
	 */
	private static final int LOGO_SHOW_TIME = 5000;
	private ImageView logoImgView;
	private Button button01, button02, button03, button04, exitButton;
	private RelativeLayout backRelativeLayout;
	/**
	 * Running totals from the results of activities started here; kept only as long as this
	 * activity instance.
	 */
	private RobotTempStatus currentStatus = new RobotTempStatus();

	@Override
	protected void onStart() {
		super.onStart();

		// Starts the looping menu music; MainSoundPlayer ignores the call while its track is still
		// playing, so coming back from a game does not restart it.
		MainSoundPlayer.playSound(getApplicationContext(), R.raw.audio_start_main);
		
	};

	@Override
	protected void onStop() {
		super.onStop();
	};

	protected GameSelectorActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_selector_activity);

		logoImgView = (ImageView) findViewById(R.id.game_selector_imgViewLogo);
		button01 = (Button) findViewById(R.id.game_selector_btn01);
		button02 = (Button) findViewById(R.id.game_selector_btn02);
		button03 = (Button) findViewById(R.id.game_selector_btn03);
		button04 = (Button) findViewById(R.id.game_selector_btn04);
		exitButton = (Button) findViewById(R.id.game_selector_exit);
		backRelativeLayout = (RelativeLayout) findViewById(R.id.game_selector_relativeLayout);

		// Sets a canceled result with no status extras up front, so the caller gets one even if no
		// game ever returns.
		Intent resultIntent = new Intent();
		setResult(RESULT_CANCELED, resultIntent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops a pending dismissal while paused; onResume schedules a fresh one.
		logoHideHandler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Scheduled on every resume; when the logo is already gone, the dismissal only sets the
		// same listeners again.
		logoHideHandler.sendEmptyMessageDelayed(0, LOGO_SHOW_TIME);
	}

	/**
	 * Calls onClick with the logo view, so the timed path and a real tap run the same dismissal
	 * code.
	 */
	final private Handler logoHideHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			logoHideHandler.removeMessages(0);

			onClick(logoImgView);
		}
	};

	abstract protected void button01Clicked();

	abstract protected void button02Clicked();

	abstract protected void button03Clicked();

	abstract protected void button04Clicked();

	abstract protected void exitButtonClicked();

	/**
	 * Needs the views found in onCreate. Any argument equal to -1 keeps the layout's default; as a
	 * color int -1 is opaque white (0xFFFFFFFF), so white cannot be set through backgroundColor.
	 * It also makes the logo tappable.
	 */
	protected void setResources(int logoImgId, int btn01imgId, int btn02imgId,
			int btn03imgId, int btn04imgId, int exitBtnImgId, int backgroundColor) {

		if (logoImgId != -1)
			logoImgView.setBackgroundResource(logoImgId);

		if (btn01imgId != -1)
			button01.setBackgroundResource(btn01imgId);

		if (btn02imgId != -1)
			button02.setBackgroundResource(btn02imgId);

		if (btn03imgId != -1)
			button03.setBackgroundResource(btn03imgId);
		if (btn04imgId != -1)
			button04.setBackgroundResource(btn04imgId);

		if (exitBtnImgId != -1)
			exitButton.setBackgroundResource(exitBtnImgId);

		if (backgroundColor != -1)
			backRelativeLayout.setBackgroundColor(backgroundColor);

		logoImgView.setOnClickListener(this);
	}

	/**
	 * Dismisses the logo at once and enables the buttons, for menus that show no logo.
	 */
	protected void noLogo() {
		logoImgView.setOnClickListener(this);
		onClick(logoImgView);
	}

	@Override
	public void onClick(View v) {
		// Each game button plays the same menu sound through SoundPlayer before its callback, and
		// exit plays a different one.
		switch (v.getId()) {
		case R.id.game_selector_btn01:
			SoundPlayer.playSound(getApplicationContext(),R.raw.common_insert_menu);
			button01Clicked();
			break;
		case R.id.game_selector_btn02:
			SoundPlayer.playSound(getApplicationContext(),R.raw.common_insert_menu);
			button02Clicked();
			break;
		case R.id.game_selector_btn03:
			SoundPlayer.playSound(getApplicationContext(),R.raw.common_insert_menu);
			button03Clicked();
			break;
		case R.id.game_selector_btn04:
			SoundPlayer.playSound(getApplicationContext(),R.raw.common_insert_menu);
			button04Clicked();
			break;
		case R.id.game_selector_exit:
			SoundPlayer.playSound(getApplicationContext(),R.raw.common_back);
			exitButtonClicked();
			break;
		// Dismissal: stop listening to the logo, remove it from the layout, then attach this
		// listener to all five buttons.
		case R.id.game_selector_imgViewLogo:

			logoImgView.setOnClickListener(null);
			logoImgView.setVisibility(View.GONE);
			button01.setOnClickListener(this);
			button02.setOnClickListener(this);
			button03.setOnClickListener(this);
			button04.setOnClickListener(this);
			exitButton.setOnClickListener(this);

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data adds nothing. Otherwise each status extra present is added to the totals,
		// and the result is rebuilt, still under RESULT_CANCELED, so the caller receives
		// cumulative values: two games returning StatusHappy 2 and 3 give StatusHappy 5.
		currentStatus.setStatusFromIntent(data);
		setResult(RESULT_CANCELED, currentStatus.getResultIntent());
	}
}
