/*
 * Seesaw balancing game: the player must match a random opponent weight by adding or removing 1, 5
 * or 10 kg, using cards read by the robot's front OID sensor or map areas read by the hands OID
 * device. onInitialized looks up the devices, onExecute polls them and posts each step as a
 * Message, and the handler subtracts the step from the remaining difference, rotates the seesaw
 * image to that difference in degrees and shows the success image at zero. The finishCheck flag
 * shared by both stops all input once the game is won.
 */
package com.mellerel.game.park;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.CardInfo;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.map.FunkiPlace;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.funkidsworld.util.ProbabilityHandler;
import com.mellerel.media.soundplayer.GoodSorrySoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

/**
 * 놀이공원(seesaw)
 * 
 * 놀이공원 시소 탑승
 */
public class ParkSeesawActivity extends MyRobotActivity
{
	/**
	 * Opponent weight, fixed at start; the player's shown weight is always initotherWeight minus
	 * currentWeight.
	 */
	int initotherWeight;
	/**
	 * currentWeight is the remaining difference and also the tilt angle in degrees;
	 * precurrentWeight keeps the previous value so each animation starts where the last one ended.
	 */
	int currentWeight,precurrentWeight;	
	ImageView mImageview, mImageEnding;
	RotateAnimation mRotateAnimation;
	TextView myWeight, otherWeight;
	Button endBtn;
	/**
	 * True while input is accepted; the handler clears it on a win, which makes onExecute skip
	 * every device.
	 */
	boolean finishCheck;
	Device mButtonDevice, mOIDDevice, mFrontOIDDevice;
	int frontOID;
	
	/** OID 좌표를 계산하기 위한 변수들 */
	private static final int MAP_WIDTH = 53;
	private static final int MAP_HEIGHT = 37;
	/**
	 * Turns a pen OID reading into x and y for a map sized by MAP_WIDTH and MAP_HEIGHT, which map
	 * then resolves to a step label.
	 */
	PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates(MAP_WIDTH, MAP_HEIGHT);
	FunkiMap map = new FunkiMap();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_park_seesaw_main);		
		
		// assign the light from front oid sensor
		turnOnFrontOIDLight();
		
		// initialize variables
		finishCheck = true;
		
		// setting the return result
		Intent resultIntent = new Intent();
		// Result if the player leaves before winning; a win sets RESULT_CANCELED again but with
		// RobotStatus.getPark01resultIntent() as the data.
		setResult(RESULT_CANCELED, resultIntent);
		
		// assign the exit button
		endBtn = (Button)findViewById(R.id.game_park_seesaw_result_btn_exit);
		endBtn.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {				
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
				finish();
			}
		});
		
		// set start image resource and weights that I and the opponent have.
		precurrentWeight = 0;
		// Example: a roll of 30 makes the opponent 30 kg and the player 0 kg, and the board
		// animates from 0 to 30 degrees.
		currentWeight = ProbabilityHandler.randomDice(25, 35);
		mImageEnding = (ImageView)findViewById(R.id.game_park_seesaw_result_img);
		mImageview = (ImageView)findViewById(R.id.game_park_seesaw_img);
		myWeight = (TextView)findViewById(R.id.txtmyweight);
		otherWeight = (TextView)findViewById(R.id.txtotherweight);
		initotherWeight = currentWeight;
		otherWeight.setText(String.valueOf(initotherWeight) + "kg");
		myWeight.setText(String.valueOf(0) + "kg");
		// The pivot is half the image width and 90% of its height, so the board swings around a
		// point near its bottom centre; fill-after holds the final angle once the animation ends.
		mRotateAnimation = new RotateAnimation(precurrentWeight, currentWeight, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.9f);
		mRotateAnimation.setFillAfter(true);
		mImageview.startAnimation(mRotateAnimation);
		mRotateAnimation = null;
		
		/**
		 * 좌표맵 설정
		 * 
		 * 펜으로 찍은 영역에 따라 무게를 +10, +5, +1, -1, -5, -10 만큼 바꾼다.
		 */
		map.addPlace(new FunkiPlace(39,4, 45,8, "+10"));
		map.addPlace(new FunkiPlace(33,4, 37,8, "+5"));
		map.addPlace(new FunkiPlace(27,4, 31,8, "+1"));
		
		map.addPlace(new FunkiPlace(20,4, 24,8, "-1"));
		map.addPlace(new FunkiPlace(15,4, 19,8, "-5"));		
		map.addPlace(new FunkiPlace(8,4, 13,8, "-10"));
		
		// process for existing the page
		mImageEnding.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	public void onInitialized(Robot robot)
	{
		super.onInitialized(robot);
		
		/**
		 * load devices
		 */
		if( "kr.robomation.physical.alpha".equals( robot.getId()	))	
		{
			// The front sensor id depends on whether the robot id equals the alpha string; any
			// other robot gets the second id.
			mFrontOIDDevice = robot.findDeviceById(0x100011); //FUNKI Alpha
		}
		else 
		{
			mFrontOIDDevice = robot.findDeviceById(0x200011); //FUNKI Beta
		}
		mOIDDevice = robot.findDeviceById(1, 0x80200002); 	//hands oid 
		mButtonDevice = robot.findDeviceById(1, 0x80200003); 	//hands button
	}

	@Override
	public void onExecute()
	{
		super.onExecute();		
		
		if(finishCheck == true)
		{
			// when the front oid sensor reads a card,
			// send a message to the handler to change the weight
			 frontOID = -1;
			if( mFrontOIDDevice.e() )
			{
				// get front oid
				frontOID = mFrontOIDDevice.read();
				// Plus steps are allowed only while the player's weight is under 40 and minus
				// steps only while it is above 0; the check uses the weight before the step, so
				// +10 at 39 kg gives 49 kg and -5 at 3 kg gives -2 kg.
				if(frontOID == CardInfo.PLUSONE && initotherWeight-currentWeight < 40)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = 1;
					// Steps go through the handler instead of changing fields here, so the weight,
					// text and animation are updated together in handleMessage.
					handler.sendMessage(msg); 
				}
				else if(frontOID == CardInfo.PLUSFIVE && initotherWeight-currentWeight < 40)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = 5;
					handler.sendMessage(msg); 
				}
				else if(frontOID == CardInfo.PLUSTEN && initotherWeight-currentWeight < 40)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = 10;
					handler.sendMessage(msg); 
				}
				else if(frontOID == CardInfo.MINUSONE && initotherWeight-currentWeight > 0)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = -1;
					handler.sendMessage(msg); 
				}
				else if(frontOID == CardInfo.MINUSFIVE && initotherWeight-currentWeight > 0)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = -5;
					handler.sendMessage(msg); 
				}
				else if(frontOID == CardInfo.MINUSTEN && initotherWeight-currentWeight > 0)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = -10;
					handler.sendMessage(msg); 
				}
				// Shows the ending view and sets the park result when the difference is zero;
				// unlike handleMessage it neither changes the image nor clears finishCheck.
				if(currentWeight == 0)
				{
					mImageEnding.setVisibility(View.VISIBLE);
					setResult(RESULT_CANCELED, RobotStatus.getPark01resultIntent());					
				}
			}

			if( mOIDDevice.e()	)
			{
				int oid = mOIDDevice.read();

				// The reading is fed to pen2oid first; getX and getY then give its position, which
				// whereAmI turns into one of the six labels.
				pen2oid.putOidValue(oid);	
				// The pen areas follow the same limits and step sizes as the cards, so the "+10"
				// area posts 10 just as the plus-ten card does.
				if(map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("+10") == 0 && initotherWeight-currentWeight < 40)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = 10;
					handler.sendMessage(msg); 
				}
				if(map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("+5") == 0 && initotherWeight-currentWeight < 40)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = 5;
					handler.sendMessage(msg); 
				}
				if(map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("+1") == 0 && initotherWeight-currentWeight < 40)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = 1;
					handler.sendMessage(msg); 
				}
				if(map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("-1") == 0 && initotherWeight-currentWeight > 0)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = -1;
					handler.sendMessage(msg); 
				}
				if(map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("-5") == 0 && initotherWeight-currentWeight > 0)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = -5;
					handler.sendMessage(msg); 
				}
				if(map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("-10") == 0 && initotherWeight-currentWeight > 0)
				{
					SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	
					Message msg = handler.obtainMessage();
					msg.what = -10;
					handler.sendMessage(msg); 
				}
			}

			// consume the hands button value
			if( mButtonDevice.e() )
			{	
				mButtonDevice.read();
			}
		}		
	}
	
	/**
	 * perform some actions here, when sensor devices get new data
	 */
	@Override
	public void onDeviceDataChanged(Device device, Object values, long timestamp)
	{
		// Only product id 1 is checked and its switch has just a default branch, so no device data
		// is handled here; input comes from polling in onExecute.
		if( device.getProductId() == 1 )
		{
			switch(device.getId())
			{
				default:
				break;
			}
		}
	}
	

	/** A handler for processing messages from sensor input devices */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{			
			precurrentWeight = currentWeight;
			// msg.what is the step in kg, and subtracting it shrinks the difference. Example: with
			// a difference of 30, a +5 card leaves 25, the board rotates from 30 to 25 degrees and
			// the player's text reads 5kg.
			currentWeight -= msg.what; 
			mRotateAnimation = new RotateAnimation(precurrentWeight, currentWeight, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.9f);
			myWeight.setText(String.valueOf(initotherWeight-currentWeight) + "kg");
			mRotateAnimation.setFillAfter(true);
			mImageview.startAnimation(mRotateAnimation);
			mRotateAnimation = null;

			// Only an exact zero wins; stepping past zero leaves the game running with a negative
			// difference and the board tilted the other way.
			if(currentWeight == 0 )
			{
				finishCheck = false;
				GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_good);
				mImageEnding.setImageResource(R.drawable.game_common_good);
				mImageEnding.setVisibility(View.VISIBLE);				
				setResult(RESULT_CANCELED, RobotStatus.getPark01resultIntent());
			}
		}
	};
}
