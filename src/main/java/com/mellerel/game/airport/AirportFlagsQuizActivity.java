/*
 * Runs a two-choice flag quiz for one continent: each round shows either a flag image with two
 * candidate names, or a name with two candidate flag images, and puts the correct answer on a
 * random side. Answers come from taps on either choice or from the robot's two proximity sensors.
 * Every answer becomes a message to answerHandler, which scores it, reveals the solution and
 * schedules the next round one second later. The isPlaying flag gates input so that only one
 * answer counts per round.
 */
package com.mellerel.game.airport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.funkidsworld.util.ProbabilityHandler;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

import java.text.DecimalFormat;
import java.util.Date;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class AirportFlagsQuizActivity extends MyRobotActivity implements View.OnClickListener {
	/**
	 * Side codes double as the message codes answerHandler receives for an answer, so a received
	 * code is compared directly with solution; NEXT_GAME must stay distinct from both.
	 */
	private static final int SOLUTION_LEFT=0, SOLUTION_RIGHT=1;
	private static final int NEXT_GAME = 10;
	private static final int NEXT_GAME_DELAY = 1000;
	private static final int REWARD_COUNT = 30;
	/**
	 * A proximity reading above this counts as a sensor answer.
	 */
	private static final int PROXIMITY_THRESHOLD = 40;
	private Button exitBtn;
	private ImageView flagImageView, flagAnswerLeftImageView, flagAnswerRightImageView;
	private ImageView flagAnswerLeftIsCorrectImageView, flagAnswerRightIsCorrectImageView;
	private TextView flagAnwerTextView, flagTextView, flagAnswerLeftTextView, flagAnswerRightTextView;
	private TextView progressTxtView, comboTxtView, scoreTxtView;
	/**
	 * Parallel arrays indexed by currentFlagIdx; flagLength is taken from the image array alone.
	 */
	private int[] flagImgResourceIDs, flagVoiceResourceIDs;
	private String[] flagNames;
	private int currentFlagIdx, continentNumber=-1;
	/**
	 * prevFlagIdx starts at -1, which matches no valid index, so the first draw is never repeated.
	 */
	private int prevFlagIdx=-1, flagLength;
	/**
	 * Side (0 left, 1 right) that holds the correct answer in the current round.
	 */
	private int solution = SOLUTION_LEFT;
	/**
	 * True only while a round waits for an answer; clicks and sensor readings are ignored
	 * otherwise.
	 */
	private boolean isPlaying = true;
	private FlagsGameScore gameScore = new FlagsGameScore();
	private Device leftProximityDevice;
	private Device rightProximityDevice;
	
	/**
	 * Handles both round changes and answers on the main thread's message queue; an answer is
	 * compared with solution, sounded, revealed and recorded in gameScore.
	 */
	private Handler answerHandler = new Handler(){
		public void handleMessage(Message msg){
			// Cleared for every message; for NEXT_GAME, randomChangeFlag sets it back to true.
			isPlaying = false;
			if(msg.what == NEXT_GAME){
				randomChangeFlag();
			} 
			else {
				if(solution == msg.what){
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_quiz_correct);
					showAnswer();
					gameScore.putResult(true);
				}
				else{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_quiz_incorrect);
					showAnswer();
					gameScore.putResult(false);				
				}
				setProgressTxtView();
				
				// From the 30th correct answer on, each answer sets the reward result again;
				// exiting in all-continents mode later replaces it.
				if(gameScore.getCorrectNumber() >= REWARD_COUNT)
					setResult(RESULT_CANCELED, RobotStatus.getAirport02resultIntent());
			
				// Drops answer messages already queued, such as repeated sensor triggers sent
				// before isPlaying turned false, and any pending round change, so exactly one next
				// round is drawn 1000 ms later.
				answerHandler.removeMessages(SOLUTION_LEFT);
				answerHandler.removeMessages(SOLUTION_RIGHT);
				answerHandler.removeMessages(NEXT_GAME);
				answerHandler.sendEmptyMessageDelayed(NEXT_GAME, NEXT_GAME_DELAY);
			}
		}
	};		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_airport_flags_quiz);
		
		exitBtn = (Button)findViewById(R.id.game_airport_flags_quiz_exit_btn);
		flagAnwerTextView = (TextView)findViewById(R.id.game_airport_flags_quiz_flag_answer_txtView01);
		flagTextView = (TextView)findViewById(R.id.game_airport_flags_quiz_flag_txtView01);
		flagImageView = (ImageView)findViewById(R.id.game_airport_flags_quiz_flag_imgView01);
		
		progressTxtView = (TextView)findViewById(R.id.game_airport_flags_quiz_progress_txtView);
		comboTxtView = (TextView)findViewById(R.id.game_airport_flags_quiz_combo_txtView);
		scoreTxtView = (TextView)findViewById(R.id.game_airport_flags_quiz_score_txtView);
		
		flagAnswerLeftImageView = (ImageView)findViewById(R.id.game_airport_flags_quiz_left_answer_imgView);
		flagAnswerRightImageView = (ImageView)findViewById(R.id.game_airport_flags_quiz_right_answer_imgView);
		flagAnswerLeftTextView = (TextView)findViewById(R.id.game_airport_flags_quiz_left_answer_txtView);
		flagAnswerRightTextView = (TextView)findViewById(R.id.game_airport_flags_quiz_right_answer_txtView);
		flagAnswerLeftIsCorrectImageView = (ImageView)findViewById(R.id.game_airport_flags_quiz_left_is_correct_imgView);
		flagAnswerRightIsCorrectImageView = (ImageView)findViewById(R.id.game_airport_flags_quiz_right_is_correct_imgView);

		// The launching intent must carry extras holding the continent number, which selects all
		// three per-continent arrays.
		continentNumber = getIntent().getExtras().getInt(ContinentInfo.CONTINENT_NAME);
		flagImgResourceIDs = ContinentInfo.getImageResource(continentNumber);
		flagVoiceResourceIDs = ContinentInfo.getVoiceResource(continentNumber);
		flagNames = ContinentInfo.getName(continentNumber);
		flagLength = flagImgResourceIDs.length;
		
		//set Onclick Event
		flagTextView.setOnClickListener(this);
		flagImageView.setOnClickListener(this);
		exitBtn.setOnClickListener(this);
		flagAnswerLeftImageView.setOnClickListener(this);
		flagAnswerRightImageView.setOnClickListener(this);
		flagAnswerLeftTextView.setOnClickListener(this);
		flagAnswerRightTextView.setOnClickListener(this);
		
		//first show flag
		answerHandler.sendEmptyMessage(NEXT_GAME);
		setProgressTxtView();

		// Default result, kept if the player leaves before any other result is set.
		Intent mIntent = new Intent();
		setResult(RESULT_CANCELED, mIntent);		
	}
	

	/* 
	 * Description :<p>회차, 정답률 보여주는 함수</p>
	 */	
	private void setProgressTxtView(){
		// For example, a total of 12345 shows as Score and 12,345 on the next line in locales that
		// group with commas; zero shows as 0.
		DecimalFormat df1=new DecimalFormat("#,##0"); 
		String scoreTmpStr = "Score\n" + df1.format(gameScore.getTotalScore());
		progressTxtView.setText(gameScore.getProgressText());
		comboTxtView.setText(gameScore.getComboText());
		scoreTxtView.setText(scoreTmpStr);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
		// The robot id decides which pair of device ids gives the left and right proximity
		// sensors; any other id uses the second pair.
		if("kr.robomation.physical.alpha".equals(robot.getId())) {
			leftProximityDevice = robot.findDeviceById(0x00100009);
		    rightProximityDevice = robot.findDeviceById(0x0010000a);
		} else {
			leftProximityDevice = robot.findDeviceById(0x00200009);
			rightProximityDevice = robot.findDeviceById(0x0020000a);
		}
	}
	
	/* 
	 * Description :<p>정답 보여주는 함수</p>
	 */	
	private void showAnswer(){
		//text 보여주기
		flagTextView.setVisibility(View.INVISIBLE);
		flagImageView.setVisibility(View.VISIBLE);
		flagAnwerTextView.setVisibility(View.VISIBLE);
		
		//RIGHT, WRONG ImageView
		flagAnswerLeftIsCorrectImageView.setVisibility(View.VISIBLE);
		flagAnswerRightIsCorrectImageView.setVisibility(View.VISIBLE);
		
		//play the country name
		SoundPlayer.playVoiceSound(getApplicationContext(), flagVoiceResourceIDs[currentFlagIdx]);
	}
	
	/* 
	 * Description :<p>국기 랜덤하게 바꿔주는 함수</p>
	 */
	private void randomChangeFlag(){
		// Input is re-enabled before the new round's views are set up.
		isPlaying = true;
		currentFlagIdx = ProbabilityHandler.randomDice(0, flagLength-1);
		// 0 or 1, the same values as SOLUTION_LEFT and SOLUTION_RIGHT.
		solution = ProbabilityHandler.randomDice(0, 1);
		
		flagAnswerLeftIsCorrectImageView.setVisibility(View.INVISIBLE);
		flagAnswerRightIsCorrectImageView.setVisibility(View.INVISIBLE);
		
		//이전에 나왔던 나라와 다론 나라가 나오게 만들기
		while(currentFlagIdx == prevFlagIdx){
			currentFlagIdx = ProbabilityHandler.randomDice(0, flagLength-1);
		}
		
		flagImageView.setBackgroundResource(flagImgResourceIDs[currentFlagIdx]);
		flagTextView.setText(flagNames[currentFlagIdx]);
		flagAnwerTextView.setText(flagNames[currentFlagIdx]);
		// The answer name is filled in now but stays hidden until showAnswer.
		flagAnwerTextView.setVisibility(View.INVISIBLE);

		//이미지 여부 결정
		if(ProbabilityHandler.isProbabilityOver(0.5)){
			//현재 있는이미지 보여줌
			flagImageView.setVisibility(View.VISIBLE);
			//답 이미지 안 보여줌
			flagAnswerLeftImageView.setVisibility(View.INVISIBLE);
			flagAnswerRightImageView.setVisibility(View.INVISIBLE);
			flagTextView.setVisibility(View.INVISIBLE);
			
			flagAnswerLeftTextView.setVisibility(View.VISIBLE);
			flagAnswerRightTextView.setVisibility(View.VISIBLE);
					
			// The correct name goes on the side given by solution; the other side gets a name
			// drawn by randomDice with currentFlagIdx passed as its third argument.
			if(solution == SOLUTION_LEFT){
				flagAnswerLeftTextView.setText(flagNames[currentFlagIdx]);
				flagAnswerRightTextView.setText(
						flagNames[ProbabilityHandler.randomDice(0, flagLength-1, currentFlagIdx)]);
			}
			else{
				flagAnswerRightTextView.setText(flagNames[currentFlagIdx]);
				flagAnswerLeftTextView.setText(
						flagNames[ProbabilityHandler.randomDice(0, flagLength-1, currentFlagIdx)]);
			}
		}
		else{
			//이미지 안 보여줌
			flagImageView.setVisibility(View.INVISIBLE);
			//flag 보여줌
			flagAnswerLeftImageView.setVisibility(View.VISIBLE);
			flagAnswerRightImageView.setVisibility(View.VISIBLE);
			flagTextView.setVisibility(View.VISIBLE);
			
			flagAnswerLeftTextView.setVisibility(View.INVISIBLE);
			flagAnswerRightTextView.setVisibility(View.INVISIBLE);
			
			
			// Same placement as the name branch, with flag images as the choices.
			if(solution == SOLUTION_LEFT){
				flagAnswerLeftImageView.setBackgroundResource(flagImgResourceIDs[currentFlagIdx]);
				flagAnswerRightImageView.setBackgroundResource(
						flagImgResourceIDs[ProbabilityHandler.randomDice(0, flagLength-1, currentFlagIdx)]);
			}
			else{
				flagAnswerRightImageView.setBackgroundResource(flagImgResourceIDs[currentFlagIdx]);
				flagAnswerLeftImageView.setBackgroundResource(
						flagImgResourceIDs[ProbabilityHandler.randomDice(0, flagLength-1, currentFlagIdx)]);
			}
			
		}
		
		// Remembered so the next draw can avoid this flag.
		prevFlagIdx = currentFlagIdx;		
	}

	@Override
	public void onExecute() {
		super.onExecute();
		// Needs onInitialized to have found both devices. The left sensor is read first, so when
		// both exceed the threshold only SOLUTION_RIGHT is sent; a right reading alone sends
		// SOLUTION_LEFT. While isPlaying stays true, each call can queue another message, and
		// answerHandler discards those left over after the first is handled.
		if(isPlaying) {
			if(leftProximityDevice.read() > PROXIMITY_THRESHOLD) {
				answerHandler.sendEmptyMessage(SOLUTION_RIGHT);
			} else if(rightProximityDevice.read() > PROXIMITY_THRESHOLD) {
				answerHandler.sendEmptyMessage(SOLUTION_LEFT);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_airport_flags_quiz_exit_btn:
			SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
			// Only all-continents mode sets this result, replacing any earlier one including the
			// reward intent, and opens the results screen; every mode then finishes.
			if(continentNumber == ContinentInfo.CONTINENT_ALL){
				Intent resultIntent = new Intent();
				resultIntent.putExtra("StatusSmart", 20);
				setResult(RESULT_CANCELED, resultIntent);
			
				Intent mIntent = new Intent(this, AirportFlagsQuizResultActivity.class);
				mIntent.putExtra(AirportFlagsQuizResultActivity.INTENT_SCORE, gameScore.getTotalScore());
				mIntent.putExtra(AirportFlagsQuizResultActivity.INTENT_RATIO, gameScore.getCorrectRatio());
				mIntent.putExtra(AirportFlagsQuizResultActivity.INTENT_MAX_COMBO, gameScore.getMaxComboNumber());
				// Current time in milliseconds since the epoch.
				mIntent.putExtra(AirportFlagsQuizResultActivity.INTENT_DATE, new Date().getTime());						
				startActivity(mIntent);
			}
			finish();
			break;
		case R.id.game_airport_flags_quiz_left_answer_imgView:
		case R.id.game_airport_flags_quiz_left_answer_txtView:
			// The image and the text of a side send the same code; taps are ignored while
			// isPlaying is false.
			if(isPlaying)
				answerHandler.sendEmptyMessage(SOLUTION_LEFT);
			break;
		case R.id.game_airport_flags_quiz_right_answer_imgView:
		case R.id.game_airport_flags_quiz_right_answer_txtView:
			if(isPlaying)
				answerHandler.sendEmptyMessage(SOLUTION_RIGHT);			
			break;
		}
	}
}
