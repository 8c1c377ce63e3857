/*
 * Runs a timed game with a countdown, a ball and goal on screen, and a two-wheeled robot driven by
 * hand gestures. A countdown handler ticks once a second through counter images, then starts a
 * timer that runs about every 33 ms. The timer shows the elapsed time and, while a gesture is
 * active, grows the goal image, then slides it down until the game ends. onExecute reads two
 * proximity sensors to start a gesture and spins the robot while it lasts. The handlers and the
 * robot callback coordinate only through the shared flags and counters; tapping the result image
 * opens the result screen, whose result code either restarts through initGame or finishes.
 */
package com.mellerel.game.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.media.soundplayer.GoodSorrySoundPlayer;
import com.mellerel.media.soundplayer.MainSoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

import java.text.DecimalFormat;
import java.util.Date;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class SchoolRollingBallActivity extends MyRobotActivity implements View.OnClickListener{
	/**
	 * Extra keys for the result screen: the elapsed milliseconds and the tap time in epoch
	 * milliseconds.
	 */
	public static final String INTENT_GAME_SCORE = "INTENT_GAME_SCORE";
	public static final String INTENT_GAME_DATE = "INTENT_GAME_DATE";
	/**
	 * Result code from the result screen that makes onActivityResult restart the game; any other
	 * code finishes this screen.
	 */
	public static final int INTENT_GAME_AGAIN = 1;
	
	//constance
	private static final int GOAL_POINT_MAX_RATIO = 3;
	/**
	 * The goal starts at 1/10 of the shorter screen side and may grow to 1/3 of it (see initGame).
	 */
	private static final int GOAL_POINT_START_RATIO = 10;
	/**
	 * The goal slides down until its top margin reaches screen height divided by this ratio.
	 */
	private static final double GOAL_POINT_MAX_LOCATION_RATIO = 2.5;
	private static final int HAND_BOTTOM_MARGIN = -40;
	/**
	 * A reading must exceed this value, not merely equal it, to start a gesture.
	 */
	private static final int PROXIMITY_THRESHOLD = 40;
	private static final int GOAL_MOVING_DIRECTION_NONE = 0;
	private static final int GOAL_MOVING_DIRECTION_LEFT = 1;
	private static final int GOAL_MOVING_DIRECTION_RIGHT = 2;
	/**
	 * A gesture lasts while goalMovingCount runs 0..20, which is 21 timer ticks; the direction is
	 * cleared once the count passes 10.
	 */
	private static final int GOAL_POINT_MAX_MOVING_POINT = 20;
	private static final int START_COUNT_VALUE = 3;
	private static final int ROBOT_MOVE_SPEED = 30;

	//records
	private long gameStartTime;

	//display
	private int screenWidth,screenHeight;
		
	//sensor, motor
	private Device leftWheel,rightWheel,leftProximitySensor,rightProximitySensor;
		
	//sprite(imageView)
	private ImageView startCounting_imgView,result_imgView;
	private TextView pastTime_txtView;
	private ImageView goalPoint_imgView,ball_imgView;
	private ImageView leftHand_imgView,rightHand_imgView;
	/**
	 * Indexed by startCount: 0 is the go image and 1..5 are counters; starting from
	 * START_COUNT_VALUE 3, indices 3 down to 0 are shown.
	 */
	private final int COUNTER_IMG_RES[] = {R.drawable.game_school_rolling_ball_counter_go,R.drawable.game_school_rolling_ball_counter1,R.drawable.game_school_rolling_ball_counter2,R.drawable.game_school_rolling_ball_counter3,R.drawable.game_school_rolling_ball_counter4,R.drawable.game_school_rolling_ball_counter5};

	//game control
	private int startCount = START_COUNT_VALUE;
	private boolean isGameStarted = false;
	private boolean isGameFinished = false;
	private boolean isGoalMoving = false;
	/**
	 * Set per screen in initGame; pastTime is the elapsed milliseconds, also sent on as the score.
	 */
	private int GOAL_POINT_MAX_SIZE,GOAL_POINT_START_SIZE,GOAL_POINT_MAX_LOCATION,pastTime;
	private int currentGoalPointSize = 1;
	private int currentGoalPointLocation = 0;
	/**
	 * Ticks into the current gesture; the timer handler advances it and resets it to 0 when the
	 * gesture ends.
	 */
	private int goalMovingCount = 0;
	private int goalMovingDirection = GOAL_MOVING_DIRECTION_NONE;
	
	///////////////// Handler
	//start count update handler
	private Handler startCountingUpdateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dropping any pending tick before scheduling the next keeps a single countdown chain,
			// even when initGame and onResume both send a message.
			startCountingUpdateHandler.removeMessages(0);
			startCountingUpdateHandler.sendEmptyMessageDelayed(0, 1000);
			SoundPlayer.playStop();
			// With startCount 3, ticks show counters 3, 2, 1, then go at 0; the tick at -1 hides
			// the counter.
			if(startCount>=0){
				startCounting_imgView.setImageResource(COUNTER_IMG_RES[startCount]);
				if(startCount==0){
					//START!
					isGameStarted = true;
					gameStartTime = System.currentTimeMillis();
					// Starts the elapsed-time loop; it reschedules itself until isGameFinished is
					// set.
					pastTimeUpdateHandler.sendEmptyMessageDelayed(0, 33);
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_go);
				}
				SoundPlayer.playSound(getApplicationContext(), R.raw.game_school_rolling_ball_count);
			}
			else{
				//counter done
				startCounting_imgView.setVisibility(View.INVISIBLE);
				// Cancels the tick scheduled at the top of this call, so the countdown stops here.
				startCountingUpdateHandler.removeMessages(0);
			}
				// Decrementing after the check lets the tick at 0 both show go and start the game.
				startCount--;
		}
	};
	
	//past time update handler
	private Handler pastTimeUpdateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Measured from the wall-clock start, so time spent paused is included.
			pastTime = (int) (System.currentTimeMillis() - gameStartTime);
			
			//show past time
			DecimalFormat df = new DecimalFormat("00");
			// Minutes:seconds:hundredths, e.g. 75,430 ms gives 1, 15430*0.001=15, and 430*0.1=43,
			// which shows "01:15:43".
			String strPastTime = df.format(pastTime/60000) +":"+df.format((int)((pastTime%60000)*0.001))+":"+df.format((int)((pastTime%1000)*0.1));
			
			pastTime_txtView.setText(strPastTime);
			
			//ball ready!
			if(isGoalMoving){
				// The goal advances one pixel per tick only during a gesture: first in size, then
				// in top margin; it is done when both limits are reached.
				if(currentGoalPointSize< GOAL_POINT_MAX_SIZE){
					//goal point scaling
					ViewGroup.LayoutParams param = goalPoint_imgView.getLayoutParams();
					param.width = currentGoalPointSize;
					// Post-increment gives width and height the same value before the size grows.
					param.height = currentGoalPointSize++;
					goalPoint_imgView.setLayoutParams(param);
				}
				else if(currentGoalPointLocation< GOAL_POINT_MAX_LOCATION){
					//goal point moving
					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) goalPoint_imgView.getLayoutParams();
					// Pushes the goal down one pixel per tick by its top margin.
					param.setMargins(0, currentGoalPointLocation++, 0, 0);
					goalPoint_imgView.setLayoutParams(param);
				}
				else{
					//GAME OVER
					whenGameIsDone();
				}
				
				//ball scaling
				setImageViewMargin(ball_imgView, 0, 0, 0, -(goalMovingCount * 2));
				
				//ball moving
				goalMovingCount++;
				// After 21 ticks the gesture ends, and onExecute may start the next one.
				if(goalMovingCount> GOAL_POINT_MAX_MOVING_POINT){
					goalMovingCount = 0;
					isGoalMoving = false;
				}
			}
			
			//finish hand cylates
			if(goalMovingDirection!=GOAL_MOVING_DIRECTION_NONE && goalMovingCount> GOAL_POINT_MAX_MOVING_POINT/2){
				// From here onExecute writes 0,0 to the wheels for the rest of the gesture, so the
				// robot turns only in its first half.
				goalMovingDirection = GOAL_MOVING_DIRECTION_NONE;
			}
					
			//finish
			pastTimeUpdateHandler.removeMessages(0);
			// The tick that calls whenGameIsDone is the last one.
			if(!isGameFinished)pastTimeUpdateHandler.sendEmptyMessageDelayed(0, 33);
		}
	};
	
	//hand UI handler
	private Handler handUIHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what carries the direction sent by onExecute; the matching hand gets bottom
			// margin 0, the other gets HAND_BOTTOM_MARGIN, as both have at rest.
			switch(msg.what){
			case GOAL_MOVING_DIRECTION_NONE:
				setImageViewMargin(leftHand_imgView, 0, 0, 0, HAND_BOTTOM_MARGIN);
				setImageViewMargin(rightHand_imgView, 0, 0, 0, HAND_BOTTOM_MARGIN);
				break;
			case GOAL_MOVING_DIRECTION_LEFT:
				setImageViewMargin(leftHand_imgView, 0, 0, 0, 0);
				setImageViewMargin(rightHand_imgView, 0, 0, 0, HAND_BOTTOM_MARGIN);
				break;
			case GOAL_MOVING_DIRECTION_RIGHT:
				setImageViewMargin(leftHand_imgView, 0, 0, 0, HAND_BOTTOM_MARGIN);
				setImageViewMargin(rightHand_imgView, 0, 0, 0, 0);
				break;
			}
		}
		
	};

	/**
	 * Setting isGameFinished stops the timer rescheduling and makes onExecute hold the wheels at
	 * 0,0.
	 */
	private void whenGameIsDone() {
		// finish ui thread
		isGameFinished = true;

		//show result image
		result_imgView.setVisibility(View.VISIBLE);
		
		//play sound
		GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_good);
		
		result_imgView.setImageResource(R.drawable.game_common_good);
		// Only from this point does tapping the result image reach onClick.
		result_imgView.setOnClickListener(this);
	}

	//////////////////Life cycles	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_school_rolling_ball);
		
		//find views
		goalPoint_imgView = (ImageView) findViewById(R.id.game_school_rolling_ball_goalPoint_imgView);
		ball_imgView = (ImageView) findViewById(R.id.game_school_rolling_ball_ball_imgView);
		rightHand_imgView = (ImageView) findViewById(R.id.game_school_rolling_ball_rightHand_imgView);
		leftHand_imgView = (ImageView) findViewById(R.id.game_school_rolling_ball_leftHand_imgView);
		result_imgView = (ImageView) findViewById(R.id.game_school_rolling_ball_result_imgView);
		
		startCounting_imgView = (ImageView) findViewById(R.id.game_school_rolling_ball_countdown_imgView);
		pastTime_txtView = (TextView) findViewById(R.id.game_school_rolling_ball_pastTime_txtView);
		
		//result
		setResult(RESULT_CANCELED,new Intent());
		// Must follow the findViewById calls, since initGame uses these views.
		initGame();
	}
	
	/**
	 * Used both at creation and on replay, so every value the game changes is reset here.
	 */
	private void initGame(){
		//set screen size
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display dsp = wm.getDefaultDisplay();
		screenWidth = dsp.getWidth();
		screenHeight = dsp.getHeight();
		// The size limits follow the shorter side, e.g. 1280x720 gives start 72, max 240, and max
		// location (int)(720/2.5)=288, which means 168+288 one-pixel steps, about 22 gestures.
		if(screenWidth > screenHeight){
			GOAL_POINT_START_SIZE = screenHeight/GOAL_POINT_START_RATIO;
			GOAL_POINT_MAX_SIZE = screenHeight/GOAL_POINT_MAX_RATIO;
		}
		else{
			GOAL_POINT_START_SIZE = screenWidth/GOAL_POINT_START_RATIO;
			GOAL_POINT_MAX_SIZE = screenWidth/GOAL_POINT_MAX_RATIO;
		}
		GOAL_POINT_MAX_LOCATION = (int) (screenHeight/GOAL_POINT_MAX_LOCATION_RATIO);
		currentGoalPointSize = GOAL_POINT_START_SIZE;
		
		//game cotrol flags init
		goalMovingDirection = GOAL_MOVING_DIRECTION_NONE;
		isGoalMoving = false;
		goalMovingCount = 0;
		currentGoalPointLocation = 0;
		isGameFinished = false;
		isGameStarted = false;
		startCounting_imgView.setVisibility(View.VISIBLE);
		pastTime_txtView.setText("00:00:00");
		result_imgView.setVisibility(View.GONE);
		// Restoring the count restarts the countdown from 3 on replay.
		startCount = START_COUNT_VALUE;
		
		//init goal point position & size
		ViewGroup.LayoutParams param = goalPoint_imgView.getLayoutParams();
		param.width = currentGoalPointSize;
		param.height = currentGoalPointSize;
		goalPoint_imgView.setLayoutParams(param);
		
		// The cast requires the goal view's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) goalPoint_imgView.getLayoutParams();
		param2.setMargins(0, currentGoalPointLocation, 0, 0);
		goalPoint_imgView.setLayoutParams(param2);
		
		//start count
		startCountingUpdateHandler.sendEmptyMessage(0);

		//hand placement
		setImageViewMargin(leftHand_imgView, 0, 0, 0, HAND_BOTTOM_MARGIN);
		setImageViewMargin(rightHand_imgView, 0, 0, 0, HAND_BOTTOM_MARGIN);
		// The ball rests at the same -40 bottom margin it reaches on a gesture's last tick.
		setImageViewMargin(ball_imgView, 0, 0, 0, HAND_BOTTOM_MARGIN);
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the background music that onResume starts.
		MainSoundPlayer.playstop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//remove all timer
		startCountingUpdateHandler.removeMessages(0);
		pastTimeUpdateHandler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the countdown until its last tick, the one that hides the counter, has run.
		if(startCount>=-1)startCountingUpdateHandler.sendEmptyMessage(0);
		// The timer resumes only mid-game; before go, the countdown restarts it.
		if(!isGameFinished && isGameStarted)pastTimeUpdateHandler.sendEmptyMessageDelayed(0, 33);
		MainSoundPlayer.playSound(getApplicationContext(), R.raw.audio_bgm_active);
	}

	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
				
		// Both branches look up the same four roles, but under different device ids chosen by the
		// robot id.
		if("kr.robomation.physical.alpha".equals(robot.getId())){
			leftProximitySensor = robot.findDeviceById(0x00100009);
			rightProximitySensor = robot.findDeviceById(0x0010000a);
			leftWheel = robot.findDeviceById(0x00100003);
			rightWheel = robot.findDeviceById(0x00100004);
		}
		else{
			leftProximitySensor = robot.findDeviceById(0x00200009);
			rightProximitySensor = robot.findDeviceById(0x0020000a);
			leftWheel = robot.findDeviceById(0x00200003);
			rightWheel = robot.findDeviceById(0x00200004);	
		}
	}

	@Override
	public void onExecute() {
		super.onExecute();
		// Both sensors are read on every call, whatever the game state.
		int leftProximity = leftProximitySensor.read();
		int rightProximity = rightProximitySensor.read();
		
		/*
		*  start hand gesture move
		*/
		if(!isGameFinished && isGameStarted && !isGoalMoving){	
			
			// Gestures start only when no direction is set; the hand update is sent on every idle
			// call, so the hands return to rest with NONE.
			if(goalMovingDirection == GOAL_MOVING_DIRECTION_NONE){
				// The right sensor is checked first, so when both exceed the threshold, the
				// direction is LEFT.
				if(rightProximity>PROXIMITY_THRESHOLD){
					//GO LEFT
					goalMovingDirection = GOAL_MOVING_DIRECTION_LEFT;
					isGoalMoving = true;
				}
				else if(leftProximity > PROXIMITY_THRESHOLD){
					//GO RIGHT
					goalMovingDirection = GOAL_MOVING_DIRECTION_RIGHT;
					isGoalMoving = true;
				}
				//send handler msg
				handUIHandler.sendEmptyMessage(goalMovingDirection);
			}
			//// end hand gesture move
		}
		/*
		*  start robot move
		*/
		else if(isGoalMoving){
			// Within a gesture the direction drops to NONE after 10 ticks, and this switch then
			// stops the wheels.
			switch(goalMovingDirection){			
			case GOAL_MOVING_DIRECTION_NONE:
				move(0,0);
				break;
			case GOAL_MOVING_DIRECTION_LEFT:
				// Opposite signs make the wheels turn against each other; RIGHT uses the mirror
				// pair.
				move(+ROBOT_MOVE_SPEED,-ROBOT_MOVE_SPEED);
				break;
			case GOAL_MOVING_DIRECTION_RIGHT:
				move(-ROBOT_MOVE_SPEED, +ROBOT_MOVE_SPEED);
				break;
			}	
		}
		else{
			move(0,0);
		}
		//end robot move

		/*
		 * 
		 *  check for gameover
		 * 
		 */
		//stop robot
		if(isGameFinished || !isGameStarted) move(0,0);
		///// end check for gameover
	}
	
	/**
	 * Writes the left wheel, then the right; onInitialized must have found both devices.
	 */
	private void move(int lv,int rv) {
		leftWheel.write(lv);
		rightWheel.write(rv);
	}
	
	@Override
	public void onClick(View v) {
		// Only the result image registers this listener, and only after the game ends.
		switch (v.getId()) {
		case R.id.game_school_rolling_ball_result_imgView:
			// Set up all of the information for the transitions to the result
			// screen.
			Intent startIntent = new Intent(this, SchoolRollingBallResultActivity.class);
			// The score is the elapsed milliseconds at the moment the game ended.
			startIntent.putExtra(INTENT_GAME_SCORE, pastTime);
			startIntent.putExtra(INTENT_GAME_DATE, new Date().getTime());
			// Request code 0; the outcome comes back through onActivityResult.
			startActivityForResult(startIntent, 0);
		
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Replay resets state and restarts the countdown; onResume also runs on return and may
		// send the first tick again, which the countdown handler's removeMessages absorbs.
		if(resultCode== INTENT_GAME_AGAIN){
			initGame();
		}
		else{
			// Any other result code leaves with the robot-status result intent.
			setResult(RESULT_CANCELED,RobotStatus.getSchool01resultIntent());
			finish();
		}
	}
	
	/////util function: set margin for image view
	private void setImageViewMargin(ImageView imgView,int left,int top, int right, int bottom){
		// The cast requires the view's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
		param.setMargins(left, top, right, bottom);
		imgView.setLayoutParams(param);
	}
}
