/*
 * Menu screen that first shows a logo and enables its three buttons only after the logo is tapped
 * or five seconds pass. Subclasses supply the logo through setLogoImage and the button actions,
 * and usually launch a dialogue with startConversationActivity. Whatever result intent the
 * dialogue returns is passed on as this activity's own result.
 */
package com.mellerel.game.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mellerel.funkidsworld.R;
import com.mellerel.media.soundplayer.MainSoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Robot;

public abstract class ConversationSelectorActivity extends MyRobotActivity implements View.OnClickListener {
	
	/**
	 * Milliseconds the logo stays before logoHideHandler dismisses it.
	 */
	private static final int LOGO_SHOW_TIME = 5000;
	
	private Button button01, button02, button03;
	private ImageView logoImgView;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.conversation_selector_activity);

		MainSoundPlayer.playstop();

		logoImgView = (ImageView) findViewById(R.id.conversation_selector_firstLogo_imgView);

		button01 = (Button) findViewById(R.id.conversation_selector_btn01);
		button02 = (Button) findViewById(R.id.conversation_selector_btn02);
		button03 = (Button) findViewById(R.id.conversation_selector_btn03);
		
		// Only the logo listens at first, so button taps do nothing while the logo is showing.
		logoImgView.setOnClickListener(this);
		
		setLogoImage();
	};
	
	/**
	 * Called at the end of onCreate, after logoImgView is found; implementations are expected to
	 * call setLogoImage(int).
	 */
	protected abstract void setLogoImage();
	
	protected void setLogoImage(int resourceId) {
		logoImgView.setImageResource(resourceId);
	}
	
	
	protected void onStart() {
		super.onStart();
	};

	protected void onStop() {
		super.onStop();

	};

	protected void onPause() {
		super.onPause();
		
		// Cancels the timer; onResume starts a full five seconds again on each return.
		logoHideHandler.removeMessages(0);
	};

	protected void onResume() {
		super.onResume();
		
		logoHideHandler.sendEmptyMessageDelayed(0, LOGO_SHOW_TIME);		
	};

	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
	}

	public void onExecute() {
		super.onExecute();
	}

	// Hides the logo automatically once it has been shown long enough.
	private final Handler logoHideHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			this.removeMessages(0);
			// Sends the timeout through the same logo branch of onClick as a tap, so both paths
			// reveal the buttons the same way.
			onClick(logoImgView);
		}
	};
		
	
	protected abstract void button01Click();
	protected abstract void button02Click();
	protected abstract void button03Click();
	
	/**
	 * The arrays must be parallel per line: txtA's length sets the line count, and bookCoord holds
	 * groups of four values alternating between A and B areas.
	 */
	public void startConversationActivity(Context packageContext, 
											String nameA, String nameB,
											String[] txtA, String[] txtB,
											int[] imgResID, int[] imgIndex,
											int[] soundResIdA, int[] soundResIdB,
											int[] bookCoord) {

		Intent mIntent = new Intent(packageContext, ConversationMainActivity.class);

		mIntent.putExtra(ConversationMainActivity.INTENT_NAME_A, nameA);
		mIntent.putExtra(ConversationMainActivity.INTENT_NAME_B, nameB);

		mIntent.putExtra(ConversationMainActivity.INTENT_TEXT_A, txtA);
		mIntent.putExtra(ConversationMainActivity.INTENT_TEXT_B, txtB);

		mIntent.putExtra(ConversationMainActivity.INTENT_IMAGE_RES_ID, imgResID);
		mIntent.putExtra(ConversationMainActivity.INTENT_IMAGE_INDEX, imgIndex);

		mIntent.putExtra(ConversationMainActivity.INTENT_SOUND_RES_ID_A, soundResIdA);
		mIntent.putExtra(ConversationMainActivity.INTENT_SOUND_RES_ID_B, soundResIdB);

		mIntent.putExtra(ConversationMainActivity.INTENT_BOOK_COORD, bookCoord);

		startActivityForResult(mIntent, 0);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.conversation_selector_btn01:
			button01Click();
			break;
		case R.id.conversation_selector_btn02:
			button02Click();
			break;
		case R.id.conversation_selector_btn03:
			// Plays the back sound before the subclass action, like the exit button in the
			// dialogue screen.
			SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
			button03Click();
			break;
		case R.id.conversation_selector_firstLogo_imgView:
			logoImgView.setOnClickListener(null);
			logoImgView.setVisibility(View.GONE);
			
			button01.setOnClickListener(this);
			button02.setOnClickListener(this);
			button03.setOnClickListener(this);
			break;			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards the dialogue's intent with RESULT_CANCELED; when data is null, any earlier
		// result is kept.
		if (data != null) {
			setResult(RESULT_CANCELED, data);
		}
	}

}
