/*
 * Lets a child pick a zoo animal, either by holding an animal card to the robot's front OID sensor
 * or by touching an animal area on the mat read by the downward OID sensor; each pick shows an
 * image and label and plays the animal's sound. onCreate builds the mat regions and buttons,
 * onInitialized finds the devices, and onExecute reads them and acts on the values. Touching the
 * "학습" area after a pick, or the quiz button, opens ParkZooWorldLeangAndQuiz. The "종료" area or the
 * exit button finishes with RESULT_CANCELED. The pick is held in selectId, name and audioId, which
 * imgSet writes and the handler and launch intent read.
 */
package com.mellerel.game.park;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.CardInfo;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.map.FunkiPlace;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class ParkZooWorldInitActivity extends MyRobotActivity
{
	/**
	 * Grid size handed to pen2oid, so decoded mat coordinates fall in 0..52 across and 0..36 down,
	 * the range the FunkiPlace regions below use.
	 */
	private static final int MAP_WIDTH = 53;	// 가로지면의 가로 OID 넓이
	private static final int MAP_HEIGHT = 37;	// 세로지면의 세로 OID 높이

	Device mOIDDevice;
	Device mButtonDevice;
	Device mFrontOIDDevice;
	
	Button btnQuiz;
	Button btnEnd;

	/**
	 * Drawable id of the chosen animal, or -1 before any pick; the "학습" area does nothing while it
	 * is -1.
	 */
	int selectId;
	int audioId;
	int frontOID;
	String name;
	ImageView fenceImg;
	TextView animalText;

	PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates(MAP_WIDTH, MAP_HEIGHT);

	FunkiMap map = new FunkiMap();

	/**
	 * imgSet posts here instead of touching the views itself, so the image and label change on the
	 * thread that built this handler, not on the thread that called imgSet; msg.what carries the
	 * drawable id.
	 */
	Handler imghandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			fenceImg.setImageResource(msg.what);
			animalText.setText(name);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_park_zooworld_init);

		turnOnFrontOIDLight();	// 정면 OID 사용을 위해 반사등 Light On

		// activity결과 값 reset
		Intent resultIntent = new Intent();
		resultIntent.putExtra("StatusHealth", 0);
		resultIntent.putExtra("StatusHungry", 0);
		resultIntent.putExtra("StatusHappy", 0);
		resultIntent.putExtra("StatusSmart", 0);
		// Set up front so that leaving by any route other than the handled ones still returns
		// RESULT_CANCELED with all four status values at 0.
		setResult(RESULT_CANCELED, resultIntent);

		selectId = -1;	// 선택된 동물

		fenceImg = (ImageView) findViewById(R.id.game_park_zooworld_selected_animal);
		animalText = (TextView) findViewById(R.id.game_park_zooworld_selected_animal_text);
		
		// 가로지면과 좌표값을 매칭하여 구성
		map.addPlace(new FunkiPlace(30, 12, 34, 17, "양"));
		map.addPlace(new FunkiPlace(30, 18, 35, 24, "원숭이"));
		map.addPlace(new FunkiPlace(16, 12, 21, 17, "토끼"));
		map.addPlace(new FunkiPlace(23, 12, 27, 17, "호랑이"));
		map.addPlace(new FunkiPlace(11, 13, 14, 21, "기린"));
		map.addPlace(new FunkiPlace(17, 18, 21, 24, "토끼"));
		map.addPlace(new FunkiPlace(16, 12, 21, 17, "사슴"));
		map.addPlace(new FunkiPlace(38, 12, 42, 17, "사자"));
		map.addPlace(new FunkiPlace(24, 18, 28, 24, "코끼리"));
		map.addPlace(new FunkiPlace(38, 18, 42, 24, "얼룩말"));
		map.addPlace(new FunkiPlace(0, 0, 5, 3, "종료"));
		map.addPlace(new FunkiPlace(48, 0, 52, 3, "학습"));

		// 퀴즈풀기 버튼
		btnQuiz = (Button) findViewById(R.id.game_park_zooworld_quiz);
		btnQuiz.setOnClickListener(new View.OnClickListener() {    //버튼인식 
			public void onClick(View v) 
			{
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);	// 효과음 출력
				
				// 퀴즈풀기 액티비티 실행
				Intent intent = new Intent(ParkZooWorldInitActivity.this, ParkZooWorldLeangAndQuiz.class);
				// Started without the animal, name or audio extras that the mat's "학습" path adds.
				startActivityForResult(intent, 0);
			}
		});

		// 종료버튼
		btnEnd = (Button) findViewById(R.id.game_park_zooworld_exit);
		btnEnd.setOnClickListener(new View.OnClickListener() {    //버튼인식
			public void onClick(View v) 
			{
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);	// 효과음 출력
				
				// activity결과 값
				Intent resultIntent = new Intent();
				resultIntent.putExtra("StatusHealth", 0);
				resultIntent.putExtra("StatusHungry", 0);
				resultIntent.putExtra("StatusHappy", 0);
				resultIntent.putExtra("StatusSmart", 0);
				setResult(RESULT_CANCELED, resultIntent);

				finish();
			}
		});
	}
	
	
	@Override
	public void onInitialized(Robot robot)
	{
		super.onInitialized(robot);
		
		// The front sensor's device id differs by robot model, so the robot id chooses which one
		// to look up.
		if ("kr.robomation.physical.alpha".equals(robot.getId()) == true) {
			mFrontOIDDevice = robot.findDeviceById(0x00100011);	// 정면 OID코드인식
		}
		else {
			mFrontOIDDevice = robot.findDeviceById(0x00200011);    // 정면 OID코드인식
		}

		mOIDDevice = robot.findDeviceById(1, 0x80100002);		// 아래로 향한 OID코드인식
		mButtonDevice = robot.findDeviceById(1, 0x80100003);	// 버튼읽기
	}
	
	
	@Override
	public void onExecute()
	{
		super.onExecute();
		
		// Cleared each pass so a value from an earlier read can't pick an animal again.
		frontOID = -1;	// 정면 OID reset
		if (mFrontOIDDevice.e())
		{
			// Card picks pass lower-case names such as "sheep", while mat picks pass upper-case
			// ones; whichever came last is the name sent to the quiz.
			frontOID = mFrontOIDDevice.read();	// 정면 OID 값

			// 정면 OID로 읽은 동물카드에 따라 선택
			if (frontOID == CardInfo.SHEEP) {
				imgSet(R.drawable.game_park_zoworld_sheep, "sheep", R.raw.game_park_zoo_sheep);
			}
			if (frontOID == CardInfo.ZEBRA) {
				imgSet(R.drawable.game_park_zoworld_zebra, "zebra", R.raw.game_park_zoo_zebra);
			}
			if (frontOID == CardInfo.ELEPHANT) {
				imgSet(R.drawable.game_park_zoworld_elephant, "elephant", R.raw.game_park_zoo_elephant);
			}
			if (frontOID == CardInfo.MONKEY) {
				imgSet(R.drawable.game_park_zoworld_monkey, "monkey", R.raw.game_park_zoo_monkey);
			}
			if (frontOID == CardInfo.RABBIT) {
				imgSet(R.drawable.game_park_zoworld_rabbit, "rabbit", R.raw.game_park_zoo_rabbit);
			}
			if (frontOID == CardInfo.LION) {
				imgSet(R.drawable.game_park_zoworld_lion, "lion", R.raw.game_park_zoo_lion);
			}
			if (frontOID == CardInfo.TIGER) {
				imgSet(R.drawable.game_park_zoworld_tiger, "tiger", R.raw.game_park_zoo_tiger);
			}
			if (frontOID == CardInfo.GIRAFFE) {
				imgSet(R.drawable.game_park_zoworld_giraffe, "giraffe", R.raw.game_park_zoo_giraffe);
			}
			if (frontOID == CardInfo.DEER) {
				imgSet(R.drawable.game_park_zoworld_deer, "deer", R.raw.game_park_zoo_deer);
			}
		}

		
		if (mOIDDevice.e())
		{
			int oid = mOIDDevice.read();	// OID 값 읽어들이기

			// After this, getX and getY give the touched grid cell, and whereAmI turns that cell
			// into a region label that the checks below compare one by one.
			pen2oid.putOidValue(oid);	// 읽어들인 OID 값을 OID넓이와 높이 값에 각각 할당

			// 지면에서 짚은 동물 영역에 따라 선택
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("양") == 0) {
				imgSet(R.drawable.game_park_zoworld_sheep, "SHEEP", R.raw.game_park_zoo_sheep);
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("원숭이") == 0) {
				imgSet(R.drawable.game_park_zoworld_monkey, "MONKEY", R.raw.game_park_zoo_monkey);
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("토끼") == 0) {
				imgSet(R.drawable.game_park_zoworld_rabbit, "RABBIT", R.raw.game_park_zoo_rabbit);
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("호랑이") == 0) {
				imgSet(R.drawable.game_park_zoworld_tiger, "TIGER", R.raw.game_park_zoo_tiger);
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("사슴") == 0) {
				imgSet(R.drawable.game_park_zoworld_deer, "DEER", R.raw.game_park_zoo_deer);
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("기린") == 0 ) {
				imgSet(R.drawable.game_park_zoworld_giraffe, "GIRAFFE", R.raw.game_park_zoo_giraffe);
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("사자") == 0) {
				imgSet(R.drawable.game_park_zoworld_lion, "LION", R.raw.game_park_zoo_lion);
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("코끼리") == 0) {
				imgSet(R.drawable.game_park_zoworld_elephant, "ELEPHANT", R.raw.game_park_zoo_elephant);
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("얼룩말") == 0) {
				imgSet(R.drawable.game_park_zoworld_zebra, "ZEBRA", R.raw.game_park_zoo_zebra);
			}
			// 학습 수행
			if(map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("학습") == 0 && selectId != -1 ){
				
				// Sends the last pick: the drawable id as "animal", its name and its sound
				// resource.
				Intent intent = new Intent(this, ParkZooWorldLeangAndQuiz.class);
				
				intent.putExtra("animal", selectId);	// 선택한 동물id 값 전달
				intent.putExtra("name", name);	// 선택한 동물이름 값 전달
				intent.putExtra("audio", audioId);
				startActivityForResult(intent, 0);
			}
			// 종료 수행
			if(map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("종료") == 0 ){
				// activity결과 값
				Intent resultIntent = new Intent();
				// Same zeroed result as the exit button, so both ways out report the same thing.
				resultIntent.putExtra("StatusHealth", 0);
				resultIntent.putExtra("StatusHungry", 0);
				resultIntent.putExtra("StatusHappy", 0);
				resultIntent.putExtra("StatusSmart", 0);
				setResult(RESULT_CANCELED, resultIntent);

				finish();
			}
		}

		// 버튼 읽기 (값은 사용하지 않음)
		if (mButtonDevice.e()) 
		{
			mButtonDevice.read();
		}
	}


	/**
	 * Only product 1 devices reach the switch, and its single default case ignores them, so all
	 * sensor handling stays in onExecute.
	 */
	@Override
	public void onDeviceDataChanged(Device device, Object values, long timestamp)
	{
		if (device.getProductId() == 1)
		{
			switch (device.getId()) 
			{
				default:
					// Ignore All
					break;
			}
		}
	}
	
	// 선택된 이미지 변경하여 보여줌.
	public void imgSet(int id, String animalName, int audioIdIn){
		// The fields are stored before the message is posted, so by the time the handler runs they
		// hold this pick.
		selectId = id;
		name = animalName;
		audioId = audioIdIn;

		// 오디오 재생
		SoundPlayer.playSound(getApplicationContext(), audioIdIn);

		// obtainMessage(id) sets what to the drawable id. The handler reads name from the field
		// when it runs, so if two picks come before it runs, it shows the newer name.
		Message msg = imghandler.obtainMessage(id);
		imghandler.sendMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Hands the quiz activity's data back to this activity's caller but always with
		// RESULT_CANCELED, whatever result code the quiz returned.
		setResult(RESULT_CANCELED, data);
	}
}
