/*
 * Runs a nine-question bone-naming quiz with the same flow as the muscle game: a screen button
 * picks the bone to find, then a pen touch on the page or a card on the front reader answers it.
 * The Skeleton tables and the cardinfo array, aligned by index, tie each button to its audio, page
 * region and expected card. onExecute checks answers against btnId and posts right ones to the
 * handler. The handler updates the button and reports the result after six distinct answers and
 * praise after nine.
 */
package com.mellerel.game.hospital;

import static com.mellerel.game.hospital.HospitalStaticValue.SkeletonAudio;
import static com.mellerel.game.hospital.HospitalStaticValue.SkeletonBtnId;
import static com.mellerel.game.hospital.HospitalStaticValue.SkeletonBtnTxt;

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

public class HospitalSkeleton extends MyRobotActivity {
	private static final int MAP_WIDTH = 53;
	private static final int MAP_HEIGHT = 37;
	Device mOIDDevice;
	private Device mFrontOIDDevice;
	Device mButtonDevice;
	/**
	 * Reset to -1 on each onExecute pass before the front reader is read.
	 */
	int frontOID;		
	int correctCount;
	// 1 once button i was answered right; a button answered again does not count twice.
	int[] checkPoint = new int[9];
	/**
	 * Id of the selected button, or 0 once it is answered or before any press. Both answer paths
	 * compare against it.
	 */
	int btnId;
	int[] btnid;
	
	
	FunkiMap map = new FunkiMap();
	PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates( MAP_WIDTH, MAP_HEIGHT );
	Button exit;
	Button btn[]=new  Button[9];
	ImageView correctImg;
	/**
	 * Entry i is the card expected for SkeletonBtnId[i]; the order must match the Skeleton tables.
	 */
	public int[] cardinfo = { CardInfo.SKELL, CardInfo.COLLARBONE, CardInfo.TRUERIBS, CardInfo.ULNA,
			CardInfo.TIBIA, CardInfo.HUMER, CardInfo.ILIUM, CardInfo.FEMUR, CardInfo.FIBULA };
	/**
	 * Receives right answers from onExecute and applies the view changes on the thread that
	 * created it.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage (Message msg){
			
			for(int i=0;i<SkeletonBtnId.length;i++){
				if(msg.what == SkeletonBtnId[i]){
				
					btn[i].setBackgroundResource(R.drawable.game_hospital_common_box);
					btn[i].setText(SkeletonBtnTxt[i]);
				}
			}
			// Six or more distinct right answers switch the result to the hospital result intent.
			if(correctCount > 5){
				setResult(RESULT_CANCELED, RobotStatus.getHospital01resultIntent());
			}
			if(correctCount == 9){
				GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_good); //조건에 맞는 알맞은 음(칭찬)
				correctImg.setImageResource(R.drawable.game_common_good);
				correctImg.setVisibility(View.VISIBLE);
			}
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_hospital_skeleton);
    	turnOnFrontOIDLight();
    	
    	//정상적 종료시 

    	Intent intent = new Intent();
    	intent.putExtra("exit", 1);
    	intent.putExtra("StatusHappy", 0);
    	intent.putExtra("StatusHealth", 0);
		intent.putExtra("StatusHungry", 0);
		intent.putExtra("StatusSmart", 0);
    	
    	setResult(RESULT_CANCELED, intent);
    	
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	    	
    	// Boxes for the nine bones on the page, matched by text against SkeletonBtnTxt, plus an
    	// exit box in the corner.
    	map.addPlace( new FunkiPlace( 34, 6, 40, 8, SkeletonBtnTxt[0] ) );
    	map.addPlace( new FunkiPlace( 36, 11, 46, 13, SkeletonBtnTxt[1] ) );
    	map.addPlace( new FunkiPlace( 36, 17, 45, 19, SkeletonBtnTxt[2] ) );
    	map.addPlace( new FunkiPlace( 37, 22, 43, 24, SkeletonBtnTxt[3] ) );
    	map.addPlace( new FunkiPlace( 35, 27, 41, 29, SkeletonBtnTxt[4] ) );
    	
    	map.addPlace( new FunkiPlace( 10, 10, 17, 12, SkeletonBtnTxt[5] ) );
    	map.addPlace( new FunkiPlace( 10, 16, 17, 18, SkeletonBtnTxt[6] ) );
    	map.addPlace( new FunkiPlace( 9, 21, 16, 24, SkeletonBtnTxt[7] ) );
    	map.addPlace( new FunkiPlace( 10, 28, 17, 29, SkeletonBtnTxt[8] ) );

    	
    	map.addPlace( new FunkiPlace( 0, 0, 5, 5, "exit" ) );
    
    	
    	//결과 이미지뷰 클릭시 종료
    	correctImg=(ImageView)findViewById(R.id.game_hospital_skeleton_result_img);
    	correctImg.setOnClickListener(new View.OnClickListener() {
				
    		@Override
    		public void onClick(View v) {
    			// Reachable only after the praise image appears at nine right answers.
    			setResult(RESULT_CANCELED, RobotStatus.getHospital01resultIntent());
    			finish();
    		}
    	});
    	
    	//종료 버튼
    	exit=(Button)findViewById(R.id.game_hospital_skeleton_exit);
    	exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
		    	Intent intent = new Intent();
		    	// Exit button result: exit 0, Health 20, Smart 8.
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
    	
		// Shared click handler. The pressed button gets the quiz background and becomes the
		// selection; every other button goes back to the plain box.
		View.OnClickListener ol=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
				int currentButtonId=v.getId();

				
				for(int i=0;i<SkeletonBtnId.length;i++){
					int temp_btnid = SkeletonBtnId[i];
					//버튼 번호에 맞춰 알맞은 정보 가져오기
					
					if(currentButtonId == temp_btnid){
						btn[i].setBackgroundResource(R.drawable.game_hospital_common_box_quiz);
						buttonAct(SkeletonAudio[i], cardinfo[i], SkeletonBtnId[i]);
					}
					else{
						btn[i].setBackgroundResource(R.drawable.game_hospital_common_box);
					}
				}
			}
		};

		//버튼의 수만큼 돌려서 OnClickListener 지정
        for(int i=0;i<SkeletonBtnId.length;i++){
        btn[i]=(Button)findViewById(SkeletonBtnId[i]);
        btn[i].setOnClickListener(ol);
        }
    }

	/**
	 * Stores the expected card and button for the current question after playing its audio prompt.
	 */
	public void buttonAct(int musicParameter, int input_fontOID, int input_btnId){
		SoundPlayer.playSound(getApplicationContext(), musicParameter);
		frontOID= input_fontOID;
		btnId=input_btnId;
		
	}
    
    @Override
    public void onInitialized( Robot robot ) {
    	super.onInitialized( robot );
    	
    	// The front reader id is chosen per robot id; the pen and button ids do not change.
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
	

		
		if ( mOIDDevice.e() == true ){
			temp_oid = mOIDDevice.read();
			pen2oid.putOidValue( temp_oid );
			
			for(int i=0;i<SkeletonBtnId.length;i++){
				int temp_btnid=SkeletonBtnId[i];
				
				// The pen position is looked up on the map and compared with each bone's label.
				if ( map.whereAmI( pen2oid.getX(), pen2oid.getY() ).compareTo( SkeletonBtnTxt[i] ) == 0 ){
			
					
							
					if(btnId==SkeletonBtnId[i]) {
						SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_correct); //if correct ->  audio
						Message msg = handler.obtainMessage();
						msg.what = SkeletonBtnId[i];
						msg.arg1 = SkeletonBtnId[i];
						handler.sendMessage(msg);
						btnId = 0;
						// checkPoint keeps a repeated right answer from counting twice toward the
						// nine.
						if (checkPoint[i] == 0)
							correctCount+=1;
						checkPoint[i] = 1;
					}
					
					else{	
				Log.d("hospitaldbg", "book input");
				SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_incorrect);  //if incorrect ->  audio
					}
				}
				
							// A touch in the corner box ends the activity with exit 0 and no
							// status values.
							if ( map.whereAmI( pen2oid.getX(), pen2oid.getY() ).compareTo( "exit" ) == 0 ){
					
								Intent intent = new Intent();
								intent.putExtra("exit", 0);
								setResult(RESULT_CANCELED, intent);
								
								finish();
								
								}	
			}
		}
		
		
		if ( mButtonDevice.e() == true ){
			int temp_button = mButtonDevice.read();
			Log.d("hospitaldbg", "ButtonButton : " + temp_button);
		}
		
		
		frontOID=-1;
		if ( mFrontOIDDevice.e() == true ){
			temp_front = mFrontOIDDevice.read();
			
			frontOID=temp_front;
			
			// Card values of 50000 or less are skipped. A larger value is compared only with the
			// selected bone's card.
			if ( frontOID > 50000 ){
				for(int i=0;i<SkeletonBtnId.length;i++){
					int temp_btnid=SkeletonBtnId[i];
						if( btnId == temp_btnid){
							int temp_cardinfo=cardinfo[i];  //현재 들어온 카드 정보 값이.. 
							if ( frontOID==temp_cardinfo ){ //product 카드의 정보값과 같을경우
								SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_correct); //if correct ->  audio
								Message msg = handler.obtainMessage();
								msg.what = SkeletonBtnId[i];
								msg.arg1 = SkeletonBtnId[i];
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
    public void onDeviceDataChanged( Device device, Object values, long timestamp ) {

    	// Logs pen and button values from product 1 devices without changing game state.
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
