/*
 * Runs a body-part matching quiz. Tapping one of nine buttons plays its prompt and arms that
 * button as the target. The player then answers either by touching the matching region of a
 * printed map with the pen OID reader or by showing the matching card to the front OID reader.
 * onExecute polls the devices, turns pen OIDs into map coordinates, and compares the region name
 * or the card value with the armed button. A correct answer marks checkPoint, disarms the target
 * and posts a message; the handler restores the button, recounts answers, and shows the success
 * image once all nine are correct.
 */
package com.mellerel.game.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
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

/*
 * 병원놀이 - 인체 기관 퀴즈
 */
public class HospitalBodypart extends MyRobotActivity{

	int correctCount;
	ImageView correctImg;
	Button exit;

	/**
	 * btn, checkPoint and cardinfo share index i with HospitalStaticValue.BodyBtnId, BodyBtnTxt
	 * and BodyAudio. The arrays hold nine slots, so BodyBtnId must not be longer than nine.
	 * checkPoint[i] becomes 1 once item i is answered and is not reset while this activity lives.
	 */
	Button[] btn = new Button[9];
	int[] checkPoint = new int[9];
	private Device mFrontOIDDevice;
	Device mOIDDevice;
	Device mButtonDevice;
	/**
	 * frontOID holds the front reader value read in the current cycle, or -1 if none was read.
	 * btnId is the resource id of the armed button, and 0 when no question is armed.
	 */
	int frontOID;
	int btnId;

	/**
	 * Pen OIDs are converted to a 53 by 37 grid, and the FunkiPlace numbers below use these grid
	 * units.
	 */
	private static final int MAP_WIDTH = 53;
	private static final int MAP_HEIGHT = 37;
	int[] btnid;
	PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates(MAP_WIDTH, MAP_HEIGHT);
	FunkiMap map = new FunkiMap();

	/**
	 * Expected card value for each button index; for example, button index 0 expects
	 * CardInfo.HEAD.
	 */
	public int[] cardinfo = { CardInfo.HEAD, CardInfo.EYES, CardInfo.MOUTH, CardInfo.HAND,
			CardInfo.FOOT, CardInfo.EAR, CardInfo.SHOULDER, CardInfo.ARM, CardInfo.LEG };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_hospital_bodypart);
		turnOnFrontOIDLight();
		// The default result carries exit 1, so leaving by back returns to the learning screen
		// without closing it, because that screen finishes only on exit 0.
		Intent intent = new Intent();
		intent.putExtra("exit", 1);
		setResult(RESULT_CANCELED, intent);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Each place is named with BodyBtnTxt[i], so the region name that whereAmI returns can be
		// matched against the same text in onExecute; the last place is named "exit".
		map.addPlace(new FunkiPlace(13,  5, 20,  7, HospitalStaticValue.BodyBtnTxt[0]));
		map.addPlace(new FunkiPlace(35,  7, 42,  9, HospitalStaticValue.BodyBtnTxt[1]));
		map.addPlace(new FunkiPlace(38, 14, 45, 16, HospitalStaticValue.BodyBtnTxt[2]));
		map.addPlace(new FunkiPlace(39, 22, 45, 24, HospitalStaticValue.BodyBtnTxt[3]));
		map.addPlace(new FunkiPlace(37, 30, 44, 32, HospitalStaticValue.BodyBtnTxt[4]));
		map.addPlace(new FunkiPlace(10,  9, 17, 12, HospitalStaticValue.BodyBtnTxt[5]));
		map.addPlace(new FunkiPlace( 7, 14, 14, 17, HospitalStaticValue.BodyBtnTxt[6]));
		map.addPlace(new FunkiPlace( 6, 20, 13, 23, HospitalStaticValue.BodyBtnTxt[7]));
		map.addPlace(new FunkiPlace( 7, 27, 14, 29, HospitalStaticValue.BodyBtnTxt[8]));
		map.addPlace(new FunkiPlace( 0,  0,  5,  5, "exit"));
		correctImg = (ImageView) findViewById(R.id.game_hospital_bodypart_result_img);
		correctImg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Tapping the success image returns the RobotStatus hospital result and closes the
				// quiz.
				setResult(RESULT_CANCELED, RobotStatus.getHospital01resultIntent());
				finish();
			}
		});

		exit = (Button) findViewById(R.id.game_hospital_bodypart_exit);
		exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.playSound(HospitalBodypart.this.getApplicationContext(), R.raw.common_back);
				// Quitting with this button returns exit 0 with fixed status values (health 20,
				// smart 8, happy and hungry 0), which the learning and menu screens pass upward.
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

		frontOID = -1;
		btnId = 0;

		// Walks every button. The tapped one gets the quiz background and becomes the armed
		// question through buttonAct, and all the others get the plain background, so only one
		// question is highlighted at a time.
		OnClickListener ol = new OnClickListener() {
			public void onClick(View v) {
				int buttonId = v.getId();
				for (int i = 0; i < HospitalStaticValue.BodyBtnId.length; i++) {
					int index = HospitalStaticValue.BodyBtnId[i];
					if (buttonId == index) {
						btn[i].setBackgroundResource(R.drawable.game_hospital_common_box_quiz);
						buttonAct(
								 HospitalStaticValue.BodyAudio[i], 
								 cardinfo[i], 
								 HospitalStaticValue.BodyBtnId[i]
								);
					} else {
						btn[i].setBackgroundResource(R.drawable.game_hospital_common_box);
					}
				}
			}
		};

		for (int i = 0; i < HospitalStaticValue.BodyBtnId.length; i++) {
			btn[i] = (Button) findViewById(HospitalStaticValue.BodyBtnId[i]);
			btn[i].setOnClickListener(ol);
		}

	}

	/**
	 * msg.what is the id of the button just answered; views are updated here rather than inside
	 * onExecute.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Recounts from checkPoint on every message instead of incrementing, so an item
			// answered twice still counts once.
			correctCount = 0;

			for (int ch = 0; ch < checkPoint.length; ch++) {
				if (checkPoint[ch] == 1) {
					correctCount++;
				}
			}

			for (int i = 0; i < HospitalStaticValue.BodyBtnId.length; i++) {
				if (msg.what == HospitalStaticValue.BodyBtnId[i]) {
					btn[i].setBackgroundResource(R.drawable.game_hospital_common_box);
					btn[i].setText(HospitalStaticValue.BodyBtnTxt[i]);
				}
			}
			// Once six or more items are correct, leaving by back returns the RobotStatus hospital
			// result instead of the default exit 1 intent.
			if(correctCount > 5){
				setResult(RESULT_CANCELED, RobotStatus.getHospital01resultIntent());
			}
			if (correctCount == 9) {
				GoodSorrySoundPlayer.playSound(HospitalBodypart.this.getApplicationContext(), R.raw.common_good);
				correctImg.setImageResource(R.drawable.game_common_good);
				correctImg.setVisibility(View.VISIBLE);
				
			}
			handler.removeMessages(msg.what);
		}
	};

	/**
	 * 
	 * @param musicParameter
	 * @param input_fontOID
	 *            (해당 OID번호)
	 * @param input_btnId
	 *            (해당 버튼id)
	 */
	public void buttonAct(int musicParameter, int input_fontOID, int input_btnId) {
		// Arms a question: plays its prompt, stores the expected card value, and stores the button
		// id that onExecute compares answers against.
		SoundPlayer.playSound(getApplicationContext(), musicParameter);
		frontOID = input_fontOID;
		btnId = input_btnId;
	}

	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);

		// Chooses the front reader's device id according to the robot's id.
		if ("kr.robomation.physical.alpha".equals(robot.getId())){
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
		// When the pen reader has data, its OID is converted to grid coordinates before the region
		// lookup.
		if (mOIDDevice.e()) {
			int oid = mOIDDevice.read();
			pen2oid.putOidValue(oid);

			// For each button whose text names the touched region, the answer counts if that
			// button is armed. Otherwise the incorrect sound plays, including when no question is
			// armed (btnId 0).
			for (int i = 0; i < HospitalStaticValue.BodyBtnId.length; i++) {
				int buttonId = HospitalStaticValue.BodyBtnId[i];
				if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo(HospitalStaticValue.BodyBtnTxt[i]) == 0) {

					if(btnId==HospitalStaticValue.BodyBtnId[i]){
						SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_correct);
						checkPoint[i] = 1;
						Message msg = handler.obtainMessage();
						msg.what = HospitalStaticValue.BodyBtnId[i];
						msg.arg1 =  HospitalStaticValue.BodyBtnId[i];
						handler.sendMessage(msg);
						// Disarming means touching the same region again plays the incorrect sound
						// until a button is tapped again.
						btnId = 0;
					}else{
						SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_incorrect);
					}
				} 
				if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo("exit") == 0){
					Intent intent = new Intent();
					intent.putExtra("exit", 0);
					setResult(RESULT_CANCELED, intent);
					finish();
				} 
			}
		}
		if(mButtonDevice.e()){
			int button = mButtonDevice.read();
		}
		// Reset every cycle, so a front reading counts only in the cycle in which it was read.
		frontOID = -1;
		if (mFrontOIDDevice.e()) {
			frontOID = mFrontOIDDevice.read();
			// Only readings above 50000 are compared with cards, and only at the armed button's
			// index. For example, with the first button armed, a reading equal to CardInfo.HEAD is
			// correct and any other value plays the incorrect sound.
			if (frontOID > 50000) {
				for (int i = 0; i < HospitalStaticValue.BodyBtnId.length; i++) {
					int index = HospitalStaticValue.BodyBtnId[i];
					int cardIndex = cardinfo[i];

					if (btnId == index) {
						if (frontOID == cardIndex) {
							SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_correct);
							checkPoint[i] = 1;
							Message msg = handler.obtainMessage();
							msg.what = HospitalStaticValue.BodyBtnId[i];
							msg.arg1 = HospitalStaticValue.BodyBtnId[i];
							handler.sendMessage(msg);
							btnId = 0;
						} else {
							SoundPlayer.playSound(getApplicationContext(), R.raw.audio_hospital_incorrect);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDeviceDataChanged(Device device, Object values, long timestamp) {
		if (device.getProductId() == 1) {
			switch (device.getId()) {
			default:break;
			}
		}
	}
}
