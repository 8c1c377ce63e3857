/*
 * Lets the player rebuild the order of the six items from the belt, then scores it. Answers come
 * from the robot in onExecute, either as a card read by the front OID sensor or as a pen touch
 * mapped through itemMap's 3×4 grid of named places. Each answer is posted as an item index to
 * updateAnswerViewHandler, which fills slots left to right and skips slots solved in an earlier
 * round. When the last slot is filled, whenGameIsDone compares answer with solution, rewrites
 * answerResult per slot and shows a good or sorry result. The screen closes on a tap, the exit
 * button or a ten-second timer, while the again button returns GAME_PLAY_AGAIN with answerResult.
 */
package com.mellerel.game.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.map.FunkiPlace;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.media.soundplayer.GoodSorrySoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class MarketWhatsnextResultActivity extends MyRobotActivity implements View.OnClickListener {
	private final int MAX_ITEM_NUMBER = 6;
	/**
	 * Rows pair with ITEM_MAP_Y and columns with ITEM_MAP_X; for example, ITEM_STR[0][2], "Juice",
	 * becomes the place at x=28, y=5.
	 */
	private final String ITEM_STR[][] = {{"Milk","Jam","Juice","Coke"}, {"Bread","Apple","Candy","Banana"}, {"Snack","Ice Cream","Gum","Noodle"}};
	
	private final int ITEM_MAP_SIZE = 7;
	private final int[] ITEM_MAP_X = {9,19,28,37};
	private final int[] ITEM_MAP_Y = {5,14,23};
	private FunkiMap itemMap = new FunkiMap();
	private PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates(PenOIDtoCoordinates.BOOK_WIDTH, PenOIDtoCoordinates.BOOK_HEIGHT);
	
	private ImageView[] item_imgView = new ImageView[MAX_ITEM_NUMBER];
	private ImageView result_imgView;
	private Button result_again_btn;
	private Button exitBtn;
	
	private static final int CORRECT_PRIZE = 30;
	private static final int INCORRECT_PRIZE = -5;
	private static final int GAME_OVER_DELAY_TIME = 10000;
	
	/**
	 * solution comes from the game screen, answer holds the player's picks with -1 for empty
	 * slots, and answerResult holds 1 for a slot known correct and -1 otherwise.
	 */
	private int[] solution;
	private int[] answer;
	private int[] answerResult;
	
	/**
	 * Index of the next slot to fill.
	 */
	private int currentPoint = 0;
	private int compensationValue = 0;
	private boolean isFinished = false;
	
	private Device penOidDevice;
	private Device frontOIDDevice;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_market_whatsnext_result);
		
		item_imgView[0] = (ImageView) findViewById(R.id.game_market_whatsnext_result_item01);
		item_imgView[1] = (ImageView) findViewById(R.id.game_market_whatsnext_result_item02);
		item_imgView[2] = (ImageView) findViewById(R.id.game_market_whatsnext_result_item03);
		item_imgView[3] = (ImageView) findViewById(R.id.game_market_whatsnext_result_item04);
		item_imgView[4] = (ImageView) findViewById(R.id.game_market_whatsnext_result_item05);
		item_imgView[5] = (ImageView) findViewById(R.id.game_market_whatsnext_result_item06);
		result_imgView = (ImageView) findViewById(R.id.game_market_whatsnext_result_result_imgView01);
		result_again_btn = (Button) findViewById(R.id.game_market_whatsnext_result_btn_again);
		exitBtn = (Button) findViewById(R.id.game_market_whatsnext_result_btn_exit);
		
		solution = getIntent().getExtras().getIntArray(MarketWhatsnextGameActivity.INTENT_RESULT_STRING);
		answerResult = getIntent().getExtras().getIntArray(MarketWhatsnextGameActivity.INTENT_ANSWER_RESULT);
		// answer takes solution's length so that isCorrectAnswer's length check passes.
		answer = new int[solution.length];
		
		for(int i=0; i<answer.length; i++) {
			answer[i] = -1;
		}
		
		for(int i=0; i<ITEM_MAP_Y.length; i++) {
			for(int j=0; j<ITEM_MAP_X.length; j++) {
				itemMap.addPlace(new FunkiPlace(ITEM_MAP_X[j], ITEM_MAP_Y[i], ITEM_MAP_SIZE, ITEM_STR[i][j]));
			}
		}
		
		exitBtn.setOnClickListener(this);
		
		setResult(RESULT_CANCELED, new Intent());
		
		// Pre-fills the slots solved in an earlier round.
		updateAnswerView();
		
		turnOnFrontOIDLight();
	}
	
	/**
	 * Created on the main thread, so messages posted from onExecute are handled there, where views
	 * may be changed; msg.what carries the item index.
	 */
	private Handler updateAnswerViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int currentAnswer = msg.what;
			
			// The click sound plays for every message, including those ignored just below.
			SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
			
			if(currentAnswer == -1 || isFinished == true) {
				return;
			}
			
			// Moves currentPoint past slots that are already correct; running off the end marks
			// the round finished.
			while(answerResult[currentPoint] != -1) {
				currentPoint++;
				if(currentPoint >= MAX_ITEM_NUMBER) {
					isFinished = true;
					break;
				}
			}
			
			if(isFinished == false) {
				// For example, with answerResult [1,1,-1,1,-1,-1], the first pick fills slot 2 and
				// the next fills slot 4, because slot 3 is skipped. A third pick fills slot 5, and
				// the pointer then reaches 6 and ends the round.
				answer[currentPoint] = currentAnswer;
				item_imgView[currentPoint].setImageResource(MarketShelfItemList.ITEM_IDS[answer[currentPoint]]);
				
				// advance to the next slot that has not been answered correctly yet
				do {
					currentPoint++;
					if(currentPoint >= MAX_ITEM_NUMBER) {
						isFinished = true;
						break;
					} else if(answerResult[currentPoint] != -1) {
						continue;
					} else {
						break;
					}
				} while(true);
			}
			
			// whenGameIsDone runs only here, once the pointer has passed slot 5.
			if(currentPoint >= MAX_ITEM_NUMBER) {
				isFinished = true;
				whenGameIsDone();
			}
		}
	};
	
	private void updateAnswerView() {
		for(int i=0; i<MAX_ITEM_NUMBER; i++) {
			// Shows the solution image and copies the solution value for slots marked correct, so
			// those slots compare equal when the round is scored.
			if(answerResult[i] == 1) {
				item_imgView[i].setImageResource(MarketShelfItemList.ITEM_IDS[solution[i]]);
				answer[i] = solution[i];
			}
		}
	}
	
	private void whenGameIsDone() {
		Intent resultIntent = new Intent();
		// isCorrectAnswer also rewrites answerResult, which the again button sends back.
		if(isCorrectAnswer(solution, answer)) {
			result_imgView.setImageResource(R.drawable.game_common_good);
			GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_good);
			compensationValue = CORRECT_PRIZE;
			// Only a correct round swaps in RobotStatus.getMarket02resultIntent(). The result code
			// stays RESULT_CANCELED either way, and the game screen passes the Intent on.
			resultIntent = RobotStatus.getMarket02resultIntent();
		} else {
			compensationValue = INCORRECT_PRIZE;
			GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_sorry);
			result_imgView.setImageResource(R.drawable.game_common_sorry);
			result_again_btn.setVisibility(View.VISIBLE);
			result_again_btn.setOnClickListener(this);
		}
		result_imgView.setVisibility(View.VISIBLE);
		result_imgView.setOnClickListener(this);
		setResult(RESULT_CANCELED, resultIntent);
		// Removing first keeps at most one auto-close pending.
		gameOverHandler.removeMessages(0);
		gameOverHandler.sendEmptyMessageDelayed(0, GAME_OVER_DELAY_TIME);
	}
	
	/**
	 * Returns true only when all six entries match, setting each slot's answerResult to 1 on a
	 * match and -1 otherwise. On a length mismatch it returns false and leaves answerResult
	 * untouched.
	 */
	private boolean isCorrectAnswer(int[] _solution, int[] _answer) {
		boolean result = true;
		
		if(_solution.length != _answer.length) {
			return false;
		}
		
		for(int i=0; i<MAX_ITEM_NUMBER; i++) {
			if(_solution[i] != _answer[i]) {
				result = false;
				answerResult[i] = -1;
			} else {
				answerResult[i] = 1;
			}
		}
		
		return result;
	}
	
	/**
	 * Fires ten seconds after the round ends and acts as a tap on the result image, which closes
	 * the activity.
	 */
	private Handler gameOverHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onClick(result_imgView);
		}
	};
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		gameOverHandler.removeMessages(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The timer removed in onPause is re-armed only once the round is over.
		if(isFinished == true) {
			gameOverHandler.sendEmptyMessageDelayed(0, GAME_OVER_DELAY_TIME);
		}
	}

	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
		
		// The front OID device id depends on the robot's id string; the pen device is looked up
		// separately.
		if("kr.robomation.physical.alpha".equals(robot.getId())) {
			frontOIDDevice = robot.findDeviceById(0x00100011);
		} else {
			frontOIDDevice = robot.findDeviceById(0x00200011);
		}
		
		penOidDevice = robot.findDeviceById(1, 0x80100002);
	}
	
	@Override
	public void onExecute() {
		super.onExecute();
		
		// Both devices are read on every cycle, but a value is used only when that device's e()
		// returns true.
		int frontOidValue = frontOIDDevice.read();
		int penOidValue = penOidDevice.read();
		
		if(frontOIDDevice.e()) {
			int idx = MarketShelfItemList.getIndexByCardID(frontOidValue);
			if(idx != -1) {
				updateAnswerViewHandler.sendEmptyMessage(idx);
			}
		}
		
		if(penOidDevice.e()) {
			pen2oid.putOidValue(penOidValue);
			// The pen OID is turned into book coordinates, then a place name in itemMap, then an
			// item index; names with no shelf item give -1 and are dropped.
			String placeName = itemMap.whereAmI(pen2oid.getX(), pen2oid.getY());
			int idx = MarketShelfItemList.getIndexByItemName(placeName);
			if(idx != -1) {
				updateAnswerViewHandler.sendEmptyMessage(idx);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.game_market_whatsnext_result_result_imgView01:
				finish();
				break;
			case R.id.game_market_whatsnext_result_btn_exit:
				finish();
				break;
			case R.id.game_market_whatsnext_result_btn_again:
				Intent mIntent = new Intent();
				// Hands answerResult back so the game screen can reopen this screen with the
				// correct slots kept.
				mIntent.putExtra(MarketWhatsnextGameActivity.INTENT_ANSWER_RESULT, answerResult);
				setResult(MarketWhatsnextGameActivity.GAME_PLAY_AGAIN, mIntent);
				finish();
				break;
		}
	}
}
