/*
 * Runs a muscle-naming quiz in which the child presses one of nine on-screen buttons and then
 * answers by touching the matching spot on a printed page with the pen, or by showing the matching
 * card to the front reader. The button click listener stores the chosen button in btnId. onExecute
 * polls the robot devices and checks each pen touch or card against that choice. Each right answer
 * is sent to the handler, which updates the UI and tracks progress through correctCount and
 * checkPoint. Finishing all nine shows a praise image; the exit button, the exit spot on the page
 * or a click on that image ends the activity with a result intent.
 */
package com.mellerel.game.hospital;

import static com.mellerel.game.hospital.HospitalStaticValue.MuscleAudio;
import static com.mellerel.game.hospital.HospitalStaticValue.MuscleBtnId;
import static com.mellerel.game.hospital.HospitalStaticValue.MuscleBtnTxt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.CardInfo;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.map.FunkiPlace;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.media.soundplayer.GoodSorrySoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class HospitalMuscle extends MyRobotActivity {
	private static final int MAP_WIDTH = 53;
	private static final int MAP_HEIGHT = 37;
	Device mOIDDevice;
	private Device mFrontOIDDevice;
	Device mButtonDevice;
	/**
	 * Front card value. onExecute sets it to -1 on every pass and then to the freshly read value,
	 * so a card is only judged in the pass that read it.
	 */
	int frontOID;		
	int correctCount;
	// 1 once button i was answered right; a button answered again does not count twice.
	int[] checkPoint = new int[9];
	/**
	 * Resource id of the button being asked about, or 0 when none. buttonAct sets it. A right
	 * answer clears it, so the same touch or card cannot score again until a button is pressed
	 * again.
	 */
	int btnId;
	int[] btnid;
	
	
	FunkiMap map = new FunkiMap();
	PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates( MAP_WIDTH, MAP_HEIGHT );
	Button exit;
	Button btn[]=new  Button[9];
	ImageView correctImg;
	/**
	 * Index-aligned with MuscleBtnId, MuscleBtnTxt and MuscleAudio: entry i is the card value
	 * expected for button i.
	 */
	public int[] cardinfo = { CardInfo.TRAPS, CardInfo.DELTOID, CardInfo.SERRATUSANTERIOR,
			CardInfo.ABDOMINALMUSCLES, CardInfo.CALVES, CardInfo.BICEPS, CardInfo.TRICEPS,
			CardInfo.BRACHIORADIAL, CardInfo.QUADS };
	/**
	 * onExecute only posts a message here and does not touch the views. msg.what carries the id of
	 * the button that was answered right.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage (Message msg){
			
			for(int i=0;i<MuscleBtnId.length;i++){
				if(msg.what == MuscleBtnId[i]){
				
					btn[i].setBackgroundResource(R.drawable.game_hospital_common_box);
					btn[i].setText(MuscleBtnTxt[i]);
				}
			}
			// correctCount only rises on a button's first right answer, so it runs from 0 to 9.
			// From the sixth distinct answer on, this result replaces the default result set in
			// onCreate.
			if(correctCount > 5){
				setResult(RESULT_CANCELED, RobotStatus.getHospital01resultIntent());
			}
			// All nine buttons answered. The praise image becomes visible, and clicking it
			// finishes the activity.
			if(correctCount == 9){
				GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_good); //조건에 맞는 알맞은 음(칭찬)
				correctImg.setImageResource(R.drawable.game_common_good);
				correctImg.setVisibility(View.VISIBLE);
			}
			
			// Drops any further queued messages for the same button, so repeats do not redo the
			// update.
			handler.removeMessages(msg.what);
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_hospital_muscle);
    	turnOnFrontOIDLight();
    	
    	//정상적 종료시 

    	Intent intent = new Intent();
    	intent.putExtra("exit", 1);
    	intent.putExtra("StatusHappy", 0);
    	intent.putExtra("StatusHealth", 0);
		intent.putExtra("StatusHungry", 0);
		intent.putExtra("StatusSmart", 0);
    	
    	// Default result for when nothing else sets one: exit 1 and all statuses 0.
    	setResult(RESULT_CANCELED, intent);
    	
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	    	
    	// Each place labels a box on the page with its button's text. whereAmI then returns that
    	// text, and onExecute compares it with MuscleBtnTxt[i]. Places 0 to 4 and 5 to 8 lie in
    	// two separate column ranges.
    	map.addPlace( new FunkiPlace( 32, 9, 38, 10, MuscleBtnTxt[0] ) );
    	map.addPlace( new FunkiPlace( 34, 13, 40, 15, MuscleBtnTxt[1] ) );
    	map.addPlace( new FunkiPlace( 34, 17, 49, 19, MuscleBtnTxt[2] ) );
    	map.addPlace( new FunkiPlace( 35, 22, 52, 23, MuscleBtnTxt[3] ) );
    	map.addPlace( new FunkiPlace( 36, 28, 42, 29, MuscleBtnTxt[4] ) );
    	
    	map.addPlace( new FunkiPlace( 11, 10, 17, 12, MuscleBtnTxt[5] ) );
    	map.addPlace( new FunkiPlace( 9, 15, 15, 17, MuscleBtnTxt[6] ) );
    	map.addPlace( new FunkiPlace( 3, 19, 14, 22, MuscleBtnTxt[7] ) );
    	map.addPlace( new FunkiPlace( 9, 25, 15, 28, MuscleBtnTxt[8] ) );
    	
    	
    	// A corner box labelled "exit". A pen touch here ends the game from the page.
    	map.addPlace( new FunkiPlace( 0, 0, 5, 5, "exit" ) );
    
    	
    	//결과 이미지뷰 클릭시 종료
    	correctImg=(ImageView)findViewById(R.id.game_hospital_muscle_result_img);
    	correctImg.setOnClickListener(new View.OnClickListener() {
				
    		@Override
    		public void onClick(View v) {
    			// This image only becomes visible after nine right answers, so clicking it leaves
    			// with the hospital result.
    			setResult(RESULT_CANCELED, RobotStatus.getHospital01resultIntent());
    			finish();
    		}
    	});
    	
    	//종료 버튼
    	exit=(Button)findViewById(R.id.game_hospital_muscle_exit);
    	exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
		    	// Leaving by the exit button reports exit 0, Health 20 and Smart 8, replacing any
		    	// earlier result.
		    	Intent intent = new Intent();
		    	intent.putExtra("exit", 0);
		    	
		    	intent.putExtra("StatusHappy", 0);
		    	intent.putExtra("StatusHealth", 20);
		    	intent.putExtra("StatusHungry", 0);
		    	intent.putExtra("StatusSmart", 8);
		    	setResult(RESULT_CANCELED, intent);
		    	finish();
			}
		});
    	
		frontOID=-1;
		btnId=0;
    	
		// One listener serves all nine buttons. It highlights the pressed one as the current
		// question, resets the rest to the plain box and selects the pressed one through
		// buttonAct.
		View.OnClickListener ol=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
				int currentButtonId=v.getId();

				
				for(int i=0;i<MuscleBtnId.length;i++){
					int temp_btnid = MuscleBtnId[i];
					//버튼 번호에 맞춰 알맞은 정보 가져오기
					
					if(currentButtonId == temp_btnid){
						btn[i].setBackgroundResource(R.drawable.game_hospital_common_box_quiz);
						buttonAct(MuscleAudio[i], cardinfo[i], MuscleBtnId[i]);
					}
					else{
						btn[i].setBackgroundResource(R.drawable.game_hospital_common_box);
					}
				}
			}
		};

		//버튼의 수만큼 돌려서 OnClickListener 지정
        for(int i=0;i<MuscleBtnId.length;i++){
        btn[i]=(Button)findViewById(MuscleBtnId[i]);
        btn[i].setOnClickListener(ol);
        }
    }

	/**
	 * Plays the button's audio and records which button and card are expected next. No scoring
	 * happens here; onExecute scores the next pen touch or card against these values.
	 */
	public void buttonAct(int musicParameter, int input_fontOID, int input_btnId){
		SoundPlayer.playSound(getApplicationContext(), musicParameter);
		frontOID= input_fontOID;
		btnId=input_btnId;
		
	}
    
    @Override
    public void onInitialized( Robot robot ) {
    	super.onInitialized( robot );
    	
    	// The front card reader's device id depends on which robot is connected. The pen and
    	// button devices are looked up the same way for either robot.
    	if("kr.robomation.physical.alpha".equals(robot.getId())){
    		mFrontOIDDevice = robot.findDeviceById(0x100011);
    	}else{
            mFrontOIDDevice = robot.findDeviceById(0x200011);
    	}
   	
		mOIDDevice = robot.findDeviceById(1, 0x80100002);
		mButtonDevice = robot.findDeviceById(1, 0x80100003);

    }
	
    @Override
    public void onExecute() {

		super.onExecute();
		
		int temp_oid;

		
		int temp_front;
	

		
		// Pen path: the raw value becomes x,y coordinates in pen2oid, then the map names the
		// region touched.
		if ( mOIDDevice.e() == true ){
			temp_oid = mOIDDevice.read();
			pen2oid.putOidValue( temp_oid );
			
			for(int i=0;i<MuscleBtnId.length;i++){
				int temp_btnid=MuscleBtnId[i];
				
				if ( map.whereAmI( pen2oid.getX(), pen2oid.getY() ).compareTo( MuscleBtnTxt[i] ) == 0 ){
			
							
					// A touch on a button's region only counts if that button is the one selected.
					// With btnId 0 (nothing selected), any button region plays the incorrect
					// sound.
					if(btnId==MuscleBtnId[i]) {
						SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_correct); //if correct ->  audio
						Message msg = handler.obtainMessage();
						msg.what = MuscleBtnId[i];
						msg.arg1 = MuscleBtnId[i];
						handler.sendMessage(msg);
						btnId = 0;
						// For example, answering button 2 twice raises correctCount only once,
						// because checkPoint[2] is already 1 the second time.
						if (checkPoint[i] == 0)
							correctCount+=1;
						checkPoint[i] = 1;
					}
					
					else{	
				Log.d("hospitaldbg", "book input");
				SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_incorrect);  //if incorrect ->  audio
					}
				}
				
							if ( map.whereAmI( pen2oid.getX(), pen2oid.getY() ).compareTo( "exit" ) == 0 ){
					
								Intent intent = new Intent();
								intent.putExtra("exit", 0);
								setResult(RESULT_CANCELED, intent);
								
								finish();
								
								}	
			}
		}
		
		
		// The hardware button value is only logged.
		if ( mButtonDevice.e() == true ){
			int temp_button = mButtonDevice.read();
			Log.d("hospitaldbg", "ButtonButton : " + temp_button);
		}
		
		
		frontOID=-1;
		if ( mFrontOIDDevice.e() == true ){
			temp_front = mFrontOIDDevice.read();
			
			frontOID=temp_front;
			
			// Only values above 50000 go on to the card check; other values are ignored.
			if ( frontOID > 50000 ){
				for(int i=0;i<MuscleBtnId.length;i++){
					int temp_btnid=MuscleBtnId[i];
						// Only the selected button's expected card is compared. A card shown with
						// nothing selected plays no sound.
						if( btnId == temp_btnid){
							int temp_cardinfo=cardinfo[i];  //현재 들어온 카드 정보 값이.. 
							if ( frontOID==temp_cardinfo ){ //product 카드의 정보값과 같을경우
								SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_correct); //if correct ->  audio
								Message msg = handler.obtainMessage();
								msg.what = MuscleBtnId[i];
								msg.arg1 = MuscleBtnId[i];
								handler.sendMessage(msg);
								btnId = 0;
								if (checkPoint[i] == 0)
									correctCount+=1;
								checkPoint[i] = 1;
							}
							else{
								SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_incorrect);  //if incorrect ->  audio
							}
						}
					}
					
				return;
				
			}
			
		}

		
		
	}

    @Override  
    protected void onPause() {
    	super.onPause();
	
    }

    @Override  
    public void onDeviceDataChanged( Device device, Object values, long timestamp ) {

    	// Only logs device data for product 1; all game logic runs in onExecute.
    	if ( device.getProductId() == 1 ){
    		
    		switch( device.getId() ) {
        		case 0x80100002:    			
        			Log.d("hospitaldbg", "OID : " + ((int[])values)[0]);
        			break;
        			
        		case 0x80100003:    			
        			Log.d("hospitaldbg", "Button : " + ((int[])values)[0]);
        			break;
        		default:  		
    		}
    	}
	}
    
}
