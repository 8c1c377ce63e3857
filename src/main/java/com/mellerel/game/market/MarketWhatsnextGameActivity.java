/*
 * Runs a conveyor-belt memory game in which six shelf items, in an order drawn from
 * ProbabilityHandler.randomDiceList, slide left one at a time and beep as each passes the scanner
 * point, after which a stop sign appears. A periodic ProbabilityHandler moves the items, and
 * switchItemPoint picks which view and layout params it moves. isFinished and currentItemPoint are
 * the state the two share. Tapping the stop sign, or waiting ten seconds, opens
 * MarketWhatsnextResultActivity with the item order and the per-slot results so far. A
 * GAME_PLAY_AGAIN reply reopens that screen with updated results; any other reply is passed to
 * this activity's caller and ends it.
 */
package com.mellerel.game.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.util.ProbabilityHandler;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Robot;

public class MarketWhatsnextGameActivity extends MyRobotActivity implements View.OnClickListener {
	public static final String INTENT_RESULT_STRING = "INTENT_RESULT_STRING";
	public static final String INTENT_ANSWER_RESULT = "INTENT_ANSWER_RESULT";
	public static final int GAME_PLAY_AGAIN = 1;
	
	
	/**
	 * Only the first six of the ten item views get images and move; currentItemPoint never goes
	 * past index 5.
	 */
	private final int ITEM_NUMBER = 6;
	/**
	 * Set in onCreate to -100dp in pixels; an item whose left margin drops below it counts as gone
	 * off the left edge.
	 */
	private int BOUNDARY_LEFT = -1;
	private final int MOVING_SPEED = -3;
	private static final int ITEM_BEEP_LOCATION = 0;
	private static final int GAME_FINISH_TIME_DELAY = 10000;
	
	private ImageView[] item_imgView = new ImageView[10];
	private ImageView stop_imgView;
	private RelativeLayout.LayoutParams conveyorBeltController = null;
	private int currentLocation;
	
	private int[] itemOrder = new int[ITEM_NUMBER];
	private int[] answerResult;
	private int currentItemPoint = -1;
	private boolean isFinished = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_market_whatsnext);
		
		item_imgView[0] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView01);
		item_imgView[1] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView02);
		item_imgView[2] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView03);
		item_imgView[3] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView04);
		item_imgView[4] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView05);
		item_imgView[5] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView06);
		item_imgView[6] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView07);
		item_imgView[7] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView08);
		item_imgView[8] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView09);
		item_imgView[9] = (ImageView) findViewById(R.id.game_market_whatsnext_item_imgView10);
		stop_imgView = (ImageView) findViewById(R.id.game_market_whatsnext_stop_imgView);
		
		// Only itemOrder[0..5] is shown, but the whole array is sent to the result screen as the
		// solution.
		itemOrder = ProbabilityHandler.randomDiceList(MarketShelfItemList.TOTAL_ITEM_NUMBER);
		BOUNDARY_LEFT = -getDPPixel(100);
		answerResult = new int[ITEM_NUMBER];
		
		
		for(int i=0; i<ITEM_NUMBER; i++) {
			item_imgView[i].setImageResource(MarketShelfItemList.ITEM_IDS[itemOrder[i]]);
			answerResult[i] = -1;
		}
		// Until the result screen replies, backing out reports RESULT_CANCELED with an empty
		// Intent.
		setResult(RESULT_CANCELED, new Intent());
		// This first call moves currentItemPoint from -1 to 0, so the handler starts on item 0.
		switchItemPoint();
	}
	
	/**
	 * Advances to the next item and caches its layout params and left margin for the handler to
	 * animate. It returns true once the sixth item has been passed, and clamps the index to 5 so
	 * the array access below stays in range.
	 */
	private boolean switchItemPoint() {
		boolean result = false;
		currentItemPoint++;
		
		if(currentItemPoint >= ITEM_NUMBER) {
			currentItemPoint = ITEM_NUMBER-1;
			result = true;
		}
		
		conveyorBeltController = (RelativeLayout.LayoutParams) item_imgView[currentItemPoint] .getLayoutParams();
		currentLocation = conveyorBeltController.leftMargin;
		
		return result;
	}
	
	/**
	 * Each event moves the current item 3 pixels left by rewriting its left margin.
	 */
	private ProbabilityHandler itemMovingHandler = new ProbabilityHandler(25, 1.0) {
		
		@Override
		public void handleEvent() {
			if(isFinished == false) {
				currentLocation += MOVING_SPEED;
				conveyorBeltController.setMargins(currentLocation, conveyorBeltController.topMargin, conveyorBeltController.rightMargin, conveyorBeltController.bottomMargin);
				item_imgView[currentItemPoint].setLayoutParams(conveyorBeltController);
				
				// beep once while the item passes the scanner position
				if(currentLocation>ITEM_BEEP_LOCATION && currentLocation<ITEM_BEEP_LOCATION-MOVING_SPEED) {
					SoundPlayer.playSound(getApplicationContext(), R.raw.game_mart_beep);
				}
				
				if(currentLocation<BOUNDARY_LEFT) {
					if(switchItemPoint() == true) {
						isFinished = true;
					}
				}
			}
			
			// Reached on the tick where the last item leaves; it stops the periodic events and
			// shows the stop sign.
			if(isFinished == true) {
				itemMovingHandler.stopEvent();
				finishGame();
			}
		}
	};
	
	/**
	 * Fires ten seconds after finishGame or onResume and acts as a tap on the stop sign.
	 */
	private Handler gameFinishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onClick(stop_imgView);
		}
	};
	
	
	private void finishGame() {
		itemMovingHandler.stopEvent();
		
		stop_imgView.setVisibility(View.VISIBLE);
		stop_imgView.setOnClickListener(this);
		
		gameFinishHandler.sendEmptyMessageDelayed(0, GAME_FINISH_TIME_DELAY);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		itemMovingHandler.stopEvent();
		gameFinishHandler.removeMessages(0);
	}
	
	/**
	 * Both timers are cancelled on pause; onResume either restarts the belt or re-arms the
	 * ten-second timer, depending on isFinished.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		itemMovingHandler.stopEvent();
		gameFinishHandler.removeMessages(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFinished == true) {
			gameFinishHandler.sendEmptyMessageDelayed(0, GAME_FINISH_TIME_DELAY);
		} else {
			itemMovingHandler.startEvent();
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
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The returned answerResult marks which slots were already right, and reopening the result
		// screen at once lets the player redo only the rest.
		if(resultCode == GAME_PLAY_AGAIN) {
			answerResult = data.getExtras().getIntArray(INTENT_ANSWER_RESULT).clone();
			onClick(stop_imgView);
		} else {
			// Forwards the result screen's Intent, which carries the outcome after a correct
			// round, to this activity's caller.
			setResult(RESULT_CANCELED, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_market_whatsnext_stop_imgView:
			Intent mIntent = new Intent(this, MarketWhatsnextResultActivity.class);
			// itemOrder serves as the solution; answerResult holds 1 for slots already solved and
			// -1 otherwise.
			mIntent.putExtra(INTENT_RESULT_STRING, itemOrder);
			mIntent.putExtra(INTENT_ANSWER_RESULT, answerResult);
			startActivityForResult(mIntent, 0);
			break;
		}
	}
	
	private int getDPPixel(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
