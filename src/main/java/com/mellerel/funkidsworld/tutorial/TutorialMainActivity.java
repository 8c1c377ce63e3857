/*
 * Runs a step-by-step tutorial before one of the mini-games. Each stage shows a caption, a
 * background picture and an optional voice clip. The player moves on by tapping the background, or
 * a polling handler moves on by itself once the voice clip has stopped. After the last stage, or
 * when the exit button is pressed, the chosen game activity is started for a result. That result
 * is then passed back to whoever opened the tutorial, and this activity closes.
 */
package com.mellerel.funkidsworld.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.util.ProbabilityHandler;
import com.mellerel.game.airport.AirportContinentSelectorActivity;
import com.mellerel.game.airport.AirportMainSelectorActivity;
import com.mellerel.game.hospital.HospitalBodyActivity;
import com.mellerel.game.hospital.HospitalWhat;
import com.mellerel.game.market.MarketHowmuchGameActivity;
import com.mellerel.game.market.MarketWhatsnextGameActivity;
import com.mellerel.game.park.ParkSeesawActivity;
import com.mellerel.game.park.ParkZooWorldInitActivity;
import com.mellerel.game.school.SchoolArtMenuActivity;
import com.mellerel.game.school.SchoolRollingBallActivity;
import com.mellerel.media.soundplayer.MainSoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Robot;

public class TutorialMainActivity extends MyRobotActivity implements  View.OnClickListener{

	public static final String INTENT_GAME_NUMBER="INTENT_GAME_NUMBER";//모니터에서 Tutorial 클래스에 넘겨주는 게임번호 구분값
	
	/**
	 * Game numbers 0 to 9 are the keys for both switches below, setResources and
	 * startGameActivity. A caller sends one of them under INTENT_GAME_NUMBER.
	 */
	public static final int GAME_MARKET_01=0;
	public static final int GAME_MARKET_02=1;
	public static final int GAME_HOSPITAL_01=2;
	public static final int GAME_HOSPITAL_02=3;
	public static final int GAME_PARK_01=4;
	public static final int GAME_PARK_02=5;
	public static final int GAME_AIRPORT_01=6;
	public static final int GAME_AIRPORT_02=7;
	public static final int GAME_SCHOOL_01=8;
	public static final int GAME_SCHOOL_02=9;
	
	
	
	
	private Button exitBtn; //게임설명 중단하고 게임프로세스 실행하도록
	private Button playSoundBtn; //현재스테이지의 음성재생, 버튼
	
	private ImageView backImageView;//게임설명 보여줄 화면
	private TextView txtView_unused;//텍스트 설명부분
	private TextView txtView_A;
	
	private String[] textA;
	/**
	 * For each stage, this holds a position in imgResourceId rather than a drawable id, so several
	 * stages can share one background picture.
	 */
	private int[] imgIndex;
	private int[]imgResourceId;
	/**
	 * Voice clip for each stage, looked up by stage index; -1 means that stage has no narration.
	 */
	private int[]soundResourceIdA;
	private int currentPoint=0;//현재 게임설명 스테이지
	private int maxPoint=-1;//최대 게임설명 스테이지
	private int gameNumber=-1;//메인모니터에서 넘어온 게임번호
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_main_view);
		
		MainSoundPlayer.playstop();//Main SoundPlayer 중단
		exitBtn = (Button) findViewById(R.id.conversation_main_exit_btn);
		playSoundBtn = (Button) findViewById(R.id.conversation_main_playSound_btn);
		
		backImageView = (ImageView) findViewById(R.id.conversation_main_background_imgView);
		txtView_unused = (TextView) findViewById(R.id.conversation_main_conversation_txtView01);
		txtView_A = (TextView) findViewById(R.id.conversation_main_conversation_txtView02);
		
		backImageView.setOnClickListener(this);
		exitBtn.setOnClickListener(this);
		playSoundBtn.setOnClickListener(this);
		
		// getExtras() must not be null here, so callers should build the intent with
		// getTutorialIntent.
		gameNumber = getIntent().getExtras().getInt(INTENT_GAME_NUMBER);//메인모니터에서 게임번호넘기기
		
		setResources(gameNumber);//선택한 게임번호에 따른 리소스적용
		// This must run after setResources, because textA is only assigned there. The caption
		// count sets the number of stages, so imgIndex and soundResourceIdA need at least that
		// many entries.
		maxPoint=textA.length;//현재 게임의 설명 총 스테이지
		
		
		txtView_unused.setVisibility(View.GONE);//텍스트 숨기기
		playSoundBtn.setVisibility(View.GONE);//오디오버튼 숨기기
		
		setStage();//현재스테이지 설명내용 적용
		
		// This is the default result, returned if the tutorial is left before a game sends back a
		// result of its own.
		setResult(RESULT_CANCELED, new Intent());//나갈준비
	}
	
	/**
	 * Shows stage currentPoint while it is a valid index; once it passes the end, the game starts
	 * instead. For example, with 3 captions maxPoint is 3: indices 0 to 2 are shown, and the next
	 * advance, to index 3, launches the game.
	 */
	private void setStage(){
	
		if(currentPoint<=(maxPoint-1)){
			txtView_A.setText(textA[currentPoint]);
			backImageView.setImageResource(imgResourceId[imgIndex[currentPoint]]);
			playCurrentAudioScript();
		}
		else{
			startGameActivity(gameNumber);
			
		}
	}
	
	/**
	 * Called both by a tap on the background and by nextCheckHandler, so either one moves the
	 * tutorial on by one stage.
	 */
	private void nextStage(){
		currentPoint++;
		setStage();
	}
	/**
	 * Called on each stage change and again from the replay button, which is hidden. It replays
	 * the clip of the stage currently shown.
	 */
	private void playCurrentAudioScript(){
		if(soundResourceIdA[currentPoint]!=-1){
			SoundPlayer.playVoiceSound(getApplicationContext(), soundResourceIdA[currentPoint]);
		}
		
	}
	/**
	 * 게임번호에 따른 초기값 설정 */
	private void setResources(int GameNumber){
		// This selects four matching tables for the chosen game: captions, background positions,
		// background drawables and voice clips.
		switch(GameNumber){
		case GAME_MARKET_01:
			textA=TutorialInfo.MARKET01_TEXT;
			imgIndex=TutorialInfo.MARKET01_BACKGROUND_INDEX;
			imgResourceId=TutorialInfo.MARKET01_BACKGROUND;
			soundResourceIdA=TutorialInfo.MARKET01_AUDIO;
			break;
		case GAME_MARKET_02:
			textA=TutorialInfo.MARKET02_TEXT;
			imgIndex=TutorialInfo.MARKET02_BACKGROUND_INDEX;
			imgResourceId=TutorialInfo.MARKET02_BACKGROUND;
			soundResourceIdA=TutorialInfo.MARKET02_AUDIO;
			break;	
		case GAME_HOSPITAL_01:
			textA=TutorialInfo.HOSPITAL01_TEXT;
			imgIndex=TutorialInfo.HOSPITAL01_BACKGROUND_INDEX;
			imgResourceId=TutorialInfo.HOSPITAL01_BACKGROUND;
			soundResourceIdA=TutorialInfo.HOSPITAL01_AUDIO;
			break;
		case GAME_HOSPITAL_02:
			textA=TutorialInfo.HOSPITAL02_TEXT;
			imgIndex=TutorialInfo.HOSPITAL02_BACKGROUND_INDEX;
			imgResourceId=TutorialInfo.HOSPITAL02_BACKGROUND;
			soundResourceIdA=TutorialInfo.HOSPITAL02_AUDIO;
			break;
		case GAME_PARK_01:
			textA=TutorialInfo.PARK01_TEXT;
			imgIndex=TutorialInfo.PARK01_BACKGROUND_INDEX;
			imgResourceId=TutorialInfo.PARK01_BACKGROUND;
			soundResourceIdA=TutorialInfo.PARK01_AUDIO;
			break;
		case GAME_PARK_02:
			textA=TutorialInfo.PARK02_TEXT;
			imgIndex=TutorialInfo.PARK02_BACKGROUND_INDEX;
			imgResourceId=TutorialInfo.PARK02_BACKGROUND;
			soundResourceIdA=TutorialInfo.PARK02_AUDIO;
			break;
		case GAME_AIRPORT_02:
			textA=TutorialInfo.AIRPORT02_TEXT;
			imgIndex=TutorialInfo.AIRPORT02_BACKGROUND_INDEX;
			imgResourceId=TutorialInfo.AIRPORT02_BACKGROUND;
			soundResourceIdA=TutorialInfo.AIRPORT02_AUDIO;
			break;
		case GAME_SCHOOL_01:
			textA=TutorialInfo.SCHOOL01_TEXT;
			imgIndex=TutorialInfo.SCHOOL01_BACKGROUND_INDEX;
			imgResourceId=TutorialInfo.SCHOOL01_BACKGROUND;
			soundResourceIdA=TutorialInfo.SCHOOL01_AUDIO;
			break;
		case GAME_SCHOOL_02:
			textA=TutorialInfo.SCHOOL02_TEXT;
			imgIndex=TutorialInfo.SCHOOL02_BACKGROUND_INDEX;
			imgResourceId=TutorialInfo.SCHOOL02_BACKGROUND;
			soundResourceIdA=TutorialInfo.SCHOOL02_AUDIO;
			break;
		}
	}
	/**
	 * 게임번호에 따른 프로세스 호출 */
	private void startGameActivity(int GameNumber){
		Intent mIntent = null;
		switch(GameNumber){
		case GAME_MARKET_01:
			mIntent = new Intent(this, MarketHowmuchGameActivity.class);
			break;
		case GAME_MARKET_02:
			mIntent = new Intent(this, MarketWhatsnextGameActivity.class);
			break;	
		case GAME_HOSPITAL_01:
			mIntent = new Intent(this, HospitalBodyActivity.class);
			break;
		case GAME_HOSPITAL_02:
			mIntent = new Intent(this, HospitalWhat.class);
			break;
		case GAME_PARK_01:
			mIntent = new Intent(this, ParkSeesawActivity.class);
			break;
		case GAME_PARK_02:
			mIntent = new Intent(this, ParkZooWorldInitActivity.class);
			break;
		case GAME_AIRPORT_01:
			break;
		case GAME_AIRPORT_02:
			mIntent = new Intent(this, AirportContinentSelectorActivity.class);
			mIntent.putExtra(AirportMainSelectorActivity.GAME_MODE, AirportMainSelectorActivity.MODE_QUIZ);
			break;
		case GAME_SCHOOL_01:
			mIntent= new Intent(this, SchoolRollingBallActivity.class);
			break;
		case GAME_SCHOOL_02:
			mIntent= new Intent(this, SchoolArtMenuActivity.class);
			break;
		}
		
		 
		// Request code 0 is started here, and its answer comes back in onActivityResult.
		this.startActivityForResult(mIntent, 0);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Polling stops while the activity is not in front, for example while the launched game is on
	 * top, so stages do not move on in the background.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		nextCheckHandler.stopEvent();
	}

	/**
	 * Polling restarts on each return to the foreground. The first tick comes 2000 ms after this
	 * call.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		 nextCheckHandler.startEvent();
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
		// Passes the game's result code and data straight through to the caller, then finishes, so
		// the tutorial and the game return to the caller as a single step.
		setResult(resultCode, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.conversation_main_background_imgView:
			nextStage();
			break;
		case R.id.conversation_main_playSound_btn:
			playCurrentAudioScript();
			break;
		// Skips any remaining stages and goes directly to the game, after playing the back sound.
		case R.id.conversation_main_exit_btn:
			SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
			startGameActivity(gameNumber);
			break;
		}
		
	}
	/**
	 * Ticks every 2000 ms with probability 1, so handleEvent runs on each tick. The stage only
	 * advances when no voice clip is playing, which means narration always gets to finish before
	 * the next stage appears.
	 */
	ProbabilityHandler nextCheckHandler = new ProbabilityHandler(2000, 1) { 
		@Override
		public void handleEvent() {
			if(!SoundPlayer.isVoicePlaying()){
				nextStage();
			}
			
		}
	};

	/**
	 * Builds the launch intent with the game number extra that onCreate reads back.
	 */
	public final static Intent getTutorialIntent(Context context, int gameNumber){
		Intent mIntent = new Intent(context, TutorialMainActivity.class);
		mIntent.putExtra(INTENT_GAME_NUMBER, gameNumber);
		return mIntent;
	}
}
