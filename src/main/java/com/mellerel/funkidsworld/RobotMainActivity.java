/*
 * Runs the main screen of a robot pet. It shows a clock, a level, four status bars with warning
 * icons, and a body LED that pulses on the robot. Two self-rescheduling handlers refresh the clock
 * and the status once per second between onResume and onPause, and each status tick may randomly
 * lower one stat. On each robot cycle, onExecute reads the position and the pen. A pen tap stops
 * the wheels and starts a navigation action toward the tapped point; otherwise the robot wanders.
 * When navigation completes, the place the robot was last found in picks a game activity, whose
 * returned stat changes come back through onActivityResult.
 */
package com.mellerel.funkidsworld;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerel.funkidsworld.closet.ClosetInfo;
import com.mellerel.funkidsworld.closet.MainClosetActivity;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.map.FunkiPlace;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.funkidsworld.util.ProbabilityHandler;
import com.mellerel.game.airport.AirportMainSelectorActivity;
import com.mellerel.game.hospital.HospitalMenuActivity;
import com.mellerel.game.market.MarketMainSelectorActivity;
import com.mellerel.game.park.ParkMainActivity;
import com.mellerel.game.school.SchoolMainSelectorActivity;
import com.mellerel.media.soundplayer.GoodSorrySoundPlayer;
import com.mellerel.media.soundplayer.MainSoundPlayer;
import com.mellerel.media.soundplayer.MainStateSoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;
import org.welmetra.android.action.Action;

/**
 * Acts as the completion listener of robotNavigation, which routes arrival to onCompleted, and as
 * the click listener registered on the background image.
 */
public class RobotMainActivity extends MyRobotActivity implements Action.OnCompletedListener, View.OnClickListener {
	
	private static final boolean SHOW_DEBUG_BUTTON = false;	// 디버그용 버튼 표기 여부
	
	// 로봇 제작물 동작에 관한 flag 
	public static final boolean MARKET_DEBUG_LEVELUP = false;	// marketMain 그래픽 작업용 레벨업 여부
	/**
	 * When true, onExecute handles pen input and movement; when false, only the LED pulse runs.
	 */
	public static final boolean MAIN_WORK_ONLY_WITH_ROBOT = true;
	
	
	private static final String TAG = "Robot:MainActivity";
	
	/**
	 * Voice clips played at random by randomStatusEvent, only when no stat is lacking.
	 */
	private static final int[] RANDOM_SPEAK_RES =
		{ R.raw.common_random01,
		  R.raw.common_random02,
		  R.raw.common_random03,
		  R.raw.common_random04,
		  R.raw.common_random05,
		  R.raw.common_random06 };

	/** Android에서 Date & Time을 처리하기 위한 객체 */
	private SimpleDateFormat dateFormatLeft = new SimpleDateFormat("yyyy:MM:dd");
	/**
	 * The left view gets a colon-separated date, and the right view gets 12-hour time with an
	 * AM/PM marker, both formatted in the default locale.
	 */
	private SimpleDateFormat dateFormatRight = new SimpleDateFormat("hh:mm:ss a");
	
	private TextView txtView_level;			// 좌상단 레벨을 표시할 변수
	private TextView txtView_timeLeft; 		// 좌상단 날짜표시 TextView
	private TextView txtView_timeRight; 	// 우상단 시간표시 TextView

	private RelativeLayout statusLayout; 	// 중앙 스테이터스 부분의 RelativeLayout
	
	private Animation ani_center2up;		// ImageView가 centor에서 up으로 올라가는 애니메이션
	private Animation ani_up2center;		// ImageView가 up에서 center로 내려가는 애니메이션
	
	private ProgressBar progressBar_health;
	private ProgressBar progressBar_hungry;
	private ProgressBar progressBar_happy;
	private ProgressBar progressBar_smart;
	
	private ImageView imgView_health; 	/* 부족함을 표기하는 이미지 */
	private ImageView imgView_hungry; 	/* 부족함을 표기하는 이미지 */
	private ImageView imgView_happy;  	/* 부족함을 표기하는 이미지 */
	private ImageView imgView_smart;  	/* 부족함을 표기하는 이미지 */
	private ImageView backgroundImgView;// 배경 컨트롤하는 변수
	private ImageView levelChange_imgView;	/*	레벨이 변화할시에 표기하는 imgView */
	
	private Button[] testBtn = new Button[8]; /*	테스트용 버튼들 */
	
	private Device mRobotLedDevice = null;
	
	private Device leftWheel;
	private Device rightWheel;
	private Device mPadSize;
    private Device mPosition;
    private Device mOrientationDevice;
    private Device penOIDDevice;
    
    private Device mFinalOrientationDevice;
    private Device mWayPointDevice;
    
	/**
	 * The pad dimensions are written to the pad-size device and also given to the pen converter
	 * and the random mover, so all three share one coordinate space.
	 */
	private static final int MAP_SIZE_X = 153;
	private static final int MAP_SIZE_Y = 108;
	/**
	 * The final heading written to the navigation action each time a target is set.
	 */
	private static final int NAVI_FINAL_ORIENTATION = -90;
	
	private RobotRandomMove robotRandomMove;
	
	private Action robotNavigation;
	
	/**
	 * The name of the FunkiMap place that contains the latest position, or null when the robot is
	 * outside every place. It is refreshed on each onExecute and read by onCompleted.
	 */
	private String whereAmI = null;
	
	/**
	 * Set when a pen tap starts navigation and cleared in onCompleted; while it is true, random
	 * wandering is suppressed.
	 */
	private boolean isNavigating = false;
	
	/**
	 * Turns pen OIDs into pad coordinates within MAP_SIZE_X by MAP_SIZE_Y.
	 */
	private PenOIDtoCoordinates pen2coord = new PenOIDtoCoordinates(MAP_SIZE_X, MAP_SIZE_Y);
	private FunkiMap funkiMap = new FunkiMap();
	
	private RobotStatus robotStatus;		// 로봇의 데이터베이스를 관리하는 객체

	// 몸체 LED 밝기 변화 관련 변수들
	private static final double BODY_LED_CHANGE_AMOUNT = 0.1;
	/**
	 * Equals ln(100), so Math.exp of the ramp value runs from 1 up to about 100. At 0.1 per cycle,
	 * the ramp passes this bound after about 47 cycles.
	 */
	private static final double MAX_BODY_LED = 4.60517018599;
	
	private double robotBodyLedValue = 0;
	
	/**
	 * Chooses between a rising brightness (exp) and a falling brightness (100 minus exp); it flips
	 * each time the ramp wraps.
	 */
	private boolean isBodyLedUp = true;

	// Event 확률 관련 변수들
	private static final double EVENT_RANDOM_PROBABILITY = 0.1;
	/**
	 * Applied once per status tick to the single stat chosen that tick: a 10% chance of a
	 * complaint voice if that stat is lacking, and a 5% chance of lowering it.
	 */
	private static final double STATUS_MINUS_PROBABILITY = 0.05;
	
	// 무작위로 선택되는 Status 종류
	private static final int STATUS_HEALTH = 1;
	private static final int STATUS_HUNGRY = 2;
	private static final int STATUS_HAPPY = 3;
	/**
	 * These match the range 1..4 produced in randomStatusEvent.
	 */
	private static final int STATUS_SMART = 4;
	
	// Status 애니메이션을 위한 변수들	
	private static final int LEVEL_DOWN = -1;
	private static final int LEVEL_NOTHING = 0;
	private static final int LEVEL_UP = 1;
	/**
	 * LEVEL_DOWN, LEVEL_NOTHING and LEVEL_UP are the values taken from robotStatus.updateStatus
	 * and posted as message codes. LEVEL_EVENT_FINISH is posted internally to hide the image.
	 */
	private static final int LEVEL_EVENT_FINISH = 99;
	
	/**
	 * Delay in milliseconds before the good or sorry image is hidden.
	 */
	private static final int LEVEL_EVENT_FINISH_TIME = 2000;
	
	/** 현재시간을 UI에 표시하기 위한 Handler */
	private Handler timeUpdater = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			txtView_timeLeft.setText(dateFormatLeft.format(Calendar.getInstance().getTime()));
			txtView_timeRight.setText(dateFormatRight.format(Calendar.getInstance().getTime()));
			// Clearing pending messages before re-posting keeps a single tick in the queue, even
			// when onResume posts again while a tick is still waiting.
			timeUpdater.removeMessages(0);
			timeUpdater.sendEmptyMessageDelayed(0, 1000);
		}
	};

	/** 로봇의 Status 정보를 UI에 업데이트 하기 위한 Handler */
	private Handler statusUpdater = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Robot Status 부분 업데이트
			txtView_level.setText(new StringBuilder().append(robotStatus.getLevel()).toString());
			progressBar_health.setProgress(robotStatus.getStatusHealth());
			progressBar_hungry.setProgress(robotStatus.getStatusHungry());
			progressBar_happy.setProgress(robotStatus.getStatusHappy());
			progressBar_smart.setProgress(robotStatus.getStatusSmart());
			
			// Robot Status(부족)이미지 표시
			if (robotStatus.isHealthLack()) {
				imgView_health.setVisibility(View.VISIBLE);
			} else {
				imgView_health.setVisibility(View.INVISIBLE);
			}
			
			if (robotStatus.isHungryLack()) {
				imgView_hungry.setVisibility(View.VISIBLE);
			} else {
				imgView_hungry.setVisibility(View.INVISIBLE);
			}
			
			if (robotStatus.isHappyLack()) {
				imgView_happy.setVisibility(View.VISIBLE);
			} else {
				imgView_happy.setVisibility(View.INVISIBLE);
			}
			
			if (robotStatus.isSmartLack()) {
				imgView_smart.setVisibility(View.VISIBLE);
			} else {
				imgView_smart.setVisibility(View.INVISIBLE);
			}
			
			// The random stat decay rides on this once-per-second tick, so it also stops when
			// onPause removes the messages.
			randomStatusEvent();
						
			statusUpdater.removeMessages(0);
			statusUpdater.sendEmptyMessageDelayed(0, 1000);
		}
	};

	/** 로봇이 Status가 증감할때 애니메이션을 처리하는 Handler */
	private Handler levelChangeEventHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// LEVEL_UP and LEVEL_DOWN show an image, play a voice, and schedule LEVEL_EVENT_FINISH
			// 2000 ms later. LEVEL_NOTHING falls to default, so the frequent no-change posts do
			// nothing.
			switch (msg.what) {
			case LEVEL_UP:
				levelChange_imgView.setImageResource(R.drawable.game_common_good);
				levelChange_imgView.setVisibility(View.VISIBLE);
				levelChangeEventHandler.sendEmptyMessageDelayed(LEVEL_EVENT_FINISH, LEVEL_EVENT_FINISH_TIME);
				GoodSorrySoundPlayer.playVoiceSound(getApplicationContext(), R.raw.common_levelup);
				break;
			case LEVEL_DOWN:
				levelChange_imgView.setImageResource(R.drawable.game_common_sorry);
				levelChange_imgView.setVisibility(View.VISIBLE);
				levelChangeEventHandler.sendEmptyMessageDelayed(LEVEL_EVENT_FINISH, LEVEL_EVENT_FINISH_TIME);
				GoodSorrySoundPlayer.playVoiceSound(getApplicationContext(), R.raw.common_sorry);
				break;
			case LEVEL_EVENT_FINISH:
				levelChange_imgView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			
		}
	};
	
    /**
     * 액티비티가 생성될 때, 호출된다.
     * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Activity의 Layout를 설정한다.
		setContentView(R.layout.main_activity_robot_main);
		
		// 해당 Activity가 Running중일때는 화면이 보여지기만 하는게 아니라 Screen 상태를 계속 ON으로 유지한다.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Layout에서 구성요소들을 찾아 연결	
		txtView_level = (TextView) findViewById(R.id.main_txtView_statusLevel);
		txtView_timeLeft = (TextView) findViewById(R.id.main_txtView_timeLeft);
		txtView_timeRight = (TextView) findViewById(R.id.main_txtView_timeRight);
		statusLayout = (RelativeLayout) findViewById(R.id.main_relativeLayout_center);
		
		// Status 애니메이션 설정		
		ani_center2up = AnimationUtils.loadAnimation(this, R.anim.center2up);
		ani_up2center = AnimationUtils.loadAnimation(this, R.anim.up2center);
		
		// Status ProgressBar 설정		
		progressBar_health = (ProgressBar) findViewById(R.id.main_ProgressBar_statusHealth);
		progressBar_hungry = (ProgressBar) findViewById(R.id.main_ProgressBar_statusHungry);
		progressBar_happy = (ProgressBar) findViewById(R.id.main_ProgressBar_statusHappy);
		progressBar_smart = (ProgressBar) findViewById(R.id.main_ProgressBar_statusSmart);
		
		imgView_health = (ImageView) findViewById(R.id.main_imgView_lack_of_health);
		imgView_hungry = (ImageView) findViewById(R.id.main_imgView_lack_of_hungry);
		imgView_happy = (ImageView) findViewById(R.id.main_imgView_lack_of_happy);
		imgView_smart = (ImageView) findViewById(R.id.main_imgView_lack_of_smart);
		
		//  Background 설정
		backgroundImgView = (ImageView) findViewById(R.id.main_imgView_background);
		levelChange_imgView = (ImageView) findViewById(R.id.main_levelChange_imgView);
		backgroundImgView.setOnClickListener(this);
		
		// Button 버튼들 설정
		testBtn[0] = (Button) findViewById(R.id.main_btn_test01);
		testBtn[1] = (Button) findViewById(R.id.main_btn_test02);
		testBtn[2] = (Button) findViewById(R.id.main_btn_test03);
		testBtn[3] = (Button) findViewById(R.id.main_btn_test04);
		testBtn[4] = (Button) findViewById(R.id.main_btn_test05);
		testBtn[5] = (Button) findViewById(R.id.main_btn_test06);
		testBtn[6] = (Button) findViewById(R.id.main_btn_test07);
		testBtn[7] = (Button) findViewById(R.id.main_btn_test08);
		// All eight test buttons start hidden.
		for( int i = 0; i < 8; i++ ) testBtn[i].setVisibility( View.GONE );
			
		// The navigation action is obtained by name. Its completion is reported to onCompleted
		// through the listener set next.
		robotNavigation = Action.obtain(this, "org.welmetra.android.action.navigation");
		robotNavigation.setOnCompletedListener(this);
		
		// RobotStatus is obtained through getInstance with the application context, so the stats
		// read here are the ones other screens update.
		robotStatus = RobotStatus.getInstance(getApplicationContext());
		
		/* 맵 데이터를 넣기 */
		funkiMap.addPlace(new FunkiPlace(0, 70, 35, 30, "마켓", 0));
		funkiMap.addPlace(new FunkiPlace(50, 80, 40, 30, "학교", 0));
		funkiMap.addPlace(new FunkiPlace(120, 70, 30, 20, "병원", 0));
		funkiMap.addPlace(new FunkiPlace(110, 0, 40, 40, "공원", 0));
		funkiMap.addPlace(new FunkiPlace(10, 10, 30, 20, "공항", 0));
		funkiMap.addPlace(new FunkiPlace(64, 33, 90, 62, "집"));
		
		funkiMap.getPlaceNames();
	}
	
	/**
	 * 안드로이드 액티비티의 onInitialized 핸들러
	 * */
	@Override
	public void onInitialized( Robot robot ) {
		super.onInitialized( robot );
		
		// Device ids depend on the robot id. Only the non-alpha branch looks up an LED device, so
		// for the alpha robot mRobotLedDevice stays null and the LED step in onExecute is skipped.
		if ("kr.robomation.physical.alpha".equals(robot.getId())) {
			leftWheel = robot.findDeviceById(0x00100003);
			rightWheel = robot.findDeviceById(0x00100004);
			mPadSize = robot.findDeviceById(0x00100008);
			mPosition = robot.findDeviceById(0x0010000c);
			mOrientationDevice = robot.findDeviceById(0x0010000d);
		} else {
			leftWheel = robot.findDeviceById(0x00200003);
			rightWheel = robot.findDeviceById(0x00200004);
			mPadSize = robot.findDeviceById(0x00200008);
			mPosition = robot.findDeviceById(0x0020000c);
			mOrientationDevice = robot.findDeviceById(0x0020000d);
			mRobotLedDevice = robot.findDeviceById(0x00200013);
		}

		penOIDDevice = robot.findDeviceById(1, 0x80100002);
		mFinalOrientationDevice = robotNavigation.findDeviceById(0x40600002);
		mWayPointDevice = robotNavigation.findDeviceById(0x40600001);
		
		// The pad size is sent to the robot so its position readings use the same MAP_SIZE_X by
		// MAP_SIZE_Y space as the map and the pen.
		mPadSize.write(0, MAP_SIZE_X);
		mPadSize.write(1, MAP_SIZE_Y);

		// The random mover is created here because it needs the wheel devices. onExecute therefore
		// depends on onInitialized having run.
		robotRandomMove = new RobotRandomMove(MAP_SIZE_X, MAP_SIZE_Y, leftWheel, rightWheel);
	}
	
	
	/** 
	 * 액티비티가 시작될 때, 호출된다.
	 * */
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * 액티비티가 다시 시작할 때, 호출된다. ( 액티비티가 스톱상태에서 시작될 때 호출된다 )
	 * */
	@Override
	protected void onRestart() {
		super.onRestart();
		MainSoundPlayer.playSound(this.getApplicationContext(), R.raw.audio_start_main);
	}

	/**
	 * 액티비티가 사용자의 Interaction이 가능한 상태가 될때 호출된다.
	 * 즉, 화면에 보여지는 상태가 될때 불려진다.
	 * 지정된 음원을 로드한 후에 재생한다.
	 * */
	@Override
	protected void onResume() {
		super.onResume();
		
		MainSoundPlayer.playSound(this.getApplicationContext(), R.raw.audio_start_main);

		// 현재 시간 표시를 위한 handler 호출
		timeUpdater.sendEmptyMessage(0);
		
		// Status 표시를 위한 handler 호출
		statusUpdater.sendEmptyMessage(0);
		
		// The background is re-read from the current clothes index on every resume, so a change
		// made in the closet shows on return.
		backgroundImgView.setBackgroundResource(ClosetInfo.CLOTHES_IMG_RES[robotStatus.getCurrentClothesNumber()]);
	}
	
	/**
	 * 액티비티가 포커스를 잃을 때 호출된다.
	 * 시간 및 Status 업데이트를 멈춘다.
	 * */
	@Override
	protected void onPause() {
		super.onPause();
		// These stop the clock and status loops; onResume restarts them by posting one message
		// each.
		timeUpdater.removeMessages(0);
		statusUpdater.removeMessages(0);
	}

	/**
	 * 액티비티가 사용자에게 보여지지 않게 되었을 때 호출된다. ( 다른 행동이 있든, 수행이 종료되었든 )
	 * 만약 활동 중단 상태에서 유저가 다시 활동상태로 돌아와야 할 경우 onRestart()를 호출한다.
	 * */
	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "onStop()");
	}

	@Override
	public void onActivated() {
		super.onActivated();
	}

	@Override
	public void onDeactivated() {
		super.onDeactivated();
	}

	/**
	 * 액티비티가 완전히 종료되기 전에 호출된다.
	 * */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The navigation action is deactivated before it is disposed.
		robotNavigation.deactivate();
		robotNavigation.dispose();
			
		MainSoundPlayer.playstop();
	}
	
	@Override
	public void onExecute() {
		super.onExecute();
		
        int x = mPosition.read(0);
        int y = mPosition.read(1);
        int orientation = mOrientationDevice.read();
        
        // This is recomputed every cycle, so onCompleted sees the place from the last cycle before
        // arrival.
        whereAmI = funkiMap.whereAmI(x, y);
		
		if( MAIN_WORK_ONLY_WITH_ROBOT ) {
			// Pen input is read only when the pen device's e() returns true.
			if (penOIDDevice.e()) {
	            int oid = penOIDDevice.read();
	            
	            // Every read OID is passed to the converter, including zero, but only a positive
	            // OID starts navigation.
	            pen2coord.putOidValue(oid);
	            
	            if (oid > 0) {
		            // Zeroing both wheels stops any random-move speed before navigation takes
		            // over.
		            leftWheel.write(0);
		            rightWheel.write(0);
		            
		            // Deactivating before writing the new waypoint and heading, then activating
		            // again, lets a new tap replace a navigation that is still running.
		            robotNavigation.deactivate();
		            mWayPointDevice.write(new int[] {pen2coord.getX(), pen2coord.getY()});
		            mFinalOrientationDevice.write(NAVI_FINAL_ORIENTATION);
		            robotNavigation.activate();
		            
		            isNavigating = true;
	            }
	        }
	        
			// Wandering uses the hunger stat as an input and runs only while no pen navigation is
			// in progress.
			if(!isNavigating) robotRandomMove.randomMove(x, y, orientation, robotStatus.getStatusHungry());
		}
        
        // Example: when the ramp is at 2.0, exp gives 7.39, so the LED gets 7 while rising and 93
        // while falling. Past the bound, the ramp resets to 0 and the direction flips, giving an
        // exponential fade up and then down.
        robotBodyLedValue += BODY_LED_CHANGE_AMOUNT;
        
        if (robotBodyLedValue > MAX_BODY_LED) {
        	robotBodyLedValue = 0;
        	isBodyLedUp = (isBodyLedUp) ? false : true;
        }
 
        if( mRobotLedDevice != null ) {
            if (isBodyLedUp) {
                mRobotLedDevice.write((int)Math.exp(robotBodyLedValue));
            } else {
                mRobotLedDevice.write(100 - (int)Math.exp(robotBodyLedValue));
            }
        }
	}
	
	/**
	 * Navigation has finished, so wandering resumes on the next cycle. The destination comes from
	 * whereAmI, not from the tapped point. Games are started with request code 0 so their results
	 * reach onActivityResult; the closet is started without a result.
	 */
	public void onCompleted(Action action) {
		isNavigating = false;
		
		if( whereAmI == null ) ;
		else if( whereAmI.equals( "마켓" ) ) {
			startActivityForResult( new Intent(this, MarketMainSelectorActivity.class), 0 );
		} else if( whereAmI.equals( "공항" ) ) {
			startActivityForResult( new Intent(this, AirportMainSelectorActivity.class), 0 );
		} else if( whereAmI.equals( "학교" ) ) {
			startActivityForResult( new Intent(this, SchoolMainSelectorActivity.class), 0 );
		} else if( whereAmI.equals( "병원" ) ) {
			startActivityForResult( new Intent(this, HospitalMenuActivity.class), 0 );
		} else if( whereAmI.equals( "공원" ) ) {
			startActivityForResult( new Intent(this, ParkMainActivity.class), 0 );
		} else if( whereAmI.equals( "집" ) ) {
			startActivity( new Intent(this, MainClosetActivity.class) );
		}
	}
	
	/**
	 * Runs once per status tick. It picks one stat, may play a complaint about it, may lower it,
	 * and then posts the level result to the animation handler.
	 */
	private void randomStatusEvent() {
		int minusAmount = 0;	/* status가 감소하는 양 */
		int levelChangeEventResult = LEVEL_NOTHING;	/* 레벨 증감에 대한 결과를 저장하는 변수 */
		
		// The negated value of randomDice(1, 5), used only if the 5% decrement fires.
		minusAmount = -ProbabilityHandler.randomDice(1, 5);
		
		// Math.random() is in [0,1), so this yields 1 to 4 with equal odds. For example, 0.6 gives
		// 1 + 2.4 = 3.4, which casts to 3 (STATUS_HAPPY).
		int statusRandomNumber = ( int )( 1 + Math.random() * 4 );
		
		switch( statusRandomNumber ) {
			case STATUS_HEALTH:
				if( robotStatus.isHealthLack() && Math.random() < EVENT_RANDOM_PROBABILITY ) {
					if( ProbabilityHandler.isProbabilityOver( 0.5 ) ) MainStateSoundPlayer.playSound(this.getApplicationContext(), R.raw.common_sick01);
					else MainStateSoundPlayer.playSound(this.getApplicationContext(), R.raw.common_sick02);
				}
				if( Math.random() < STATUS_MINUS_PROBABILITY ) levelChangeEventResult = robotStatus.updateStatus("StatusHealth", minusAmount);
				break;
			case STATUS_HUNGRY:
				if( robotStatus.isHungryLack() && Math.random() < EVENT_RANDOM_PROBABILITY ) {
					if( ProbabilityHandler.isProbabilityOver( 0.5 ) ) MainStateSoundPlayer.playSound(this.getApplicationContext(), R.raw.common_hungry01);
					else MainStateSoundPlayer.playSound(this.getApplicationContext(), R.raw.common_hungry02);
				}
				if( Math.random() < STATUS_MINUS_PROBABILITY ) levelChangeEventResult = robotStatus.updateStatus("StatusHungry", minusAmount);
				break;
			case STATUS_HAPPY:
				if( robotStatus.isHappyLack() && Math.random() < EVENT_RANDOM_PROBABILITY ) {
					if( ProbabilityHandler.isProbabilityOver( 0.5 ) ) MainStateSoundPlayer.playSound(this.getApplicationContext(), R.raw.common_bored01);
					else MainStateSoundPlayer.playSound(this.getApplicationContext(), R.raw.common_bored02);
				}
				if( Math.random() < STATUS_MINUS_PROBABILITY ) levelChangeEventResult = robotStatus.updateStatus("StatusHappy", minusAmount);
				break;
			case STATUS_SMART:
				if( robotStatus.isSmartLack() && Math.random() < EVENT_RANDOM_PROBABILITY ) {
					if( ProbabilityHandler.isProbabilityOver( 0.5 ) ) MainStateSoundPlayer.playSound(this.getApplicationContext(), R.raw.common_study01);
					else MainStateSoundPlayer.playSound(this.getApplicationContext(), R.raw.common_study02);
				}
				if( Math.random() < STATUS_MINUS_PROBABILITY ) levelChangeEventResult = robotStatus.updateStatus("StatusSmart", minusAmount);
			break;
		}

		// The chatter clips are considered only when none of the four stats is lacking.
		if( !robotStatus.isHappyLack() && !robotStatus.isHealthLack() && !robotStatus.isHungryLack() && !robotStatus.isSmartLack() ) {
			if( ProbabilityHandler.isProbabilityOver( 0.1 ) )
				SoundPlayer.playSound(
					this.getApplicationContext(),
					RANDOM_SPEAK_RES[ProbabilityHandler.randomDice(0, RANDOM_SPEAK_RES.length - 1 ) ] );
		}
		
		// This is posted every tick, even for LEVEL_NOTHING, which the handler ignores.
		levelChangeEventHandler.sendEmptyMessage(levelChangeEventResult);
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
		super.onActivityResult( requestCode, resultCode, intent );
		
		// LEVEL_NOTHING lets the chained updates below start.
		int levelChangeEventResult = LEVEL_NOTHING;
		
		if( requestCode == 0 ) {
			// A game that finishes without data leaves intent null; the resulting exception is
			// caught here, and LEVEL_NOTHING is then posted.
			try {
				// -999 marks an extra that the game did not return, so that stat is left
				// unchanged.
				int healthChangeAmount	= intent.getIntExtra( "StatusHealth", -999 );
				int hungryChangeAmount	= intent.getIntExtra( "StatusHungry", -999 );
				int happyChangeAmount	= intent.getIntExtra( "StatusHappy", -999 );
				int smartChangeAmount	= intent.getIntExtra( "StatusSmart", -999 );
				
				// Each later stat is applied only while the earlier ones returned LEVEL_NOTHING.
				// For example, if the health change yields LEVEL_UP, the hungry, happy and smart
				// changes in the same result are not applied.
				if( healthChangeAmount	!= -999 && levelChangeEventResult == LEVEL_NOTHING ) levelChangeEventResult = robotStatus.updateStatus("StatusHealth", healthChangeAmount);
				if( hungryChangeAmount	!= -999 && levelChangeEventResult == LEVEL_NOTHING ) levelChangeEventResult = robotStatus.updateStatus("StatusHungry", hungryChangeAmount);
				if( happyChangeAmount	!= -999 && levelChangeEventResult == LEVEL_NOTHING ) levelChangeEventResult = robotStatus.updateStatus("StatusHappy", happyChangeAmount);
				if( smartChangeAmount	!= -999 && levelChangeEventResult == LEVEL_NOTHING ) levelChangeEventResult = robotStatus.updateStatus("StatusSmart", smartChangeAmount);
			} catch( Exception e ) {
			   e.printStackTrace();
			}
		}

		// Posted for every request code; non-zero codes and failed reads send LEVEL_NOTHING.
		levelChangeEventHandler.sendEmptyMessage(levelChangeEventResult);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_imgView_background:
			// Tapping the background toggles the status panel between visible and invisible, with
			// a slide animation. A panel in the GONE state matches neither branch and is left as
			// is.
			if( statusLayout.getVisibility() == View.VISIBLE ) {
				statusLayout.startAnimation(ani_center2up);
				statusLayout.setVisibility(View.INVISIBLE);
			}
			else if( statusLayout.getVisibility() == View.INVISIBLE ) {
				statusLayout.startAnimation(ani_up2center);
				statusLayout.setVisibility(View.VISIBLE);
			}
			break;
		// These test buttons open the same games with request code 0 as onCompleted does, so their
		// results also update the stats.
		case R.id.main_btn_test01:
			startActivityForResult( new Intent(this, MarketMainSelectorActivity.class), 0 );
			break;
		case R.id.main_btn_test02:
			startActivityForResult( new Intent(this, HospitalMenuActivity.class), 0 );
			break;
		case R.id.main_btn_test03:
			startActivityForResult( new Intent(this, AirportMainSelectorActivity.class), 0 );
			break;
		case R.id.main_btn_test04:
			startActivityForResult( new Intent(this, ParkMainActivity.class), 0 );
			break;
		case R.id.main_btn_test05:
			startActivityForResult( new Intent(this, SchoolMainSelectorActivity.class), 0 );
			break;
		case R.id.main_btn_test06:
			// Unlike a pen tap, these test waypoints neither stop the wheels nor set isNavigating.
			mWayPointDevice.write(funkiMap.getLocationCenter("테스트3"));
			mFinalOrientationDevice.write(NAVI_FINAL_ORIENTATION);
			robotNavigation.activate();
			break;
		case R.id.main_btn_test07:
			mWayPointDevice.write(funkiMap.getLocationCenter("테스트2"));
			mFinalOrientationDevice.write(NAVI_FINAL_ORIENTATION);
			robotNavigation.activate();
			break;
		case R.id.main_btn_test08:
			startActivity( new Intent(this, MainClosetActivity.class) );
			break;
		default:
			break;
		}
	}

	@Override
	public void onStateChanged(int state) {
		super.onStateChanged( state );
	}
}
