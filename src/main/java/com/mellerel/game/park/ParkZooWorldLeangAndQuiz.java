/*
 * Runs a spelling quiz for nine zoo animals. A random animal's picture is shown with three letters
 * of its upper-case name replaced by underscores, and its sound is played. Letters arrive as cards
 * read by the robot's front OID device, or as pen touches that PenOIDtoCoordinates turns into grid
 * coordinates and FunkiMap turns into a region label. Each letter goes to charmaching, which fills
 * only the leftmost blank and posts view updates through two handlers. Tapping the end image after
 * a solved word either starts the next animal or, after the fourth word, finishes with a result
 * that adds health.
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
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.media.soundplayer.GoodSorrySoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class ParkZooWorldLeangAndQuiz extends MyRobotActivity {

	/**
	 * Grid size passed to the pen converter; every FunkiPlace bound added in onCreate lies within
	 * x 0..52 and y 0..36.
	 */
	private static final int MAP_WIDTH = 53;
	private static final int MAP_HEIGHT = 37;

	PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates(MAP_WIDTH, MAP_HEIGHT);	
	FunkiMap map = new FunkiMap();
	int frontOID;	
	/**
	 * animalIdArray, animalNameArray and animalAudioArray are parallel: one random index from
	 * extractAnimalInfo picks a picture, a name and a sound together. All three must keep the same
	 * order and hold nine entries, matching the multiplier 9 used there.
	 */
	public static final int[] animalIdArray = {
			R.drawable.game_park_zoworld_lion, 
			R.drawable.game_park_zoworld_sheep,
			R.drawable.game_park_zoworld_tiger,
			R.drawable.game_park_zoworld_deer,
			R.drawable.game_park_zoworld_zebra,
			R.drawable.game_park_zoworld_monkey,
			R.drawable.game_park_zoworld_elephant,
			R.drawable.game_park_zoworld_rabbit,
			R.drawable.game_park_zoworld_giraffe
	};
	/**
	 * Names are upper case because charmaching compares them by exact character with the single
	 * upper-case letter labels A to Z.
	 */
	public static final String[] animalNameArray ={
		"LION",
		"SHEEP",
		"TIGER",
		"DEER",
		"ZEBRA",
		"MONKEY",
		"ELEPHANT",
		"RABBIT",
		"GIRAFFE"
	};
	public static final int[] animalAudioArray = {
		R.raw.game_park_zoo_lion, 
		R.raw.game_park_zoo_sheep,
		R.raw.game_park_zoo_tiger,
		R.raw.game_park_zoo_deer,
		R.raw.game_park_zoo_zebra,
		R.raw.game_park_zoo_monkey,
		R.raw.game_park_zoo_elephant,
		R.raw.game_park_zoo_rabbit,
		R.raw.game_park_zoo_giraffe
	};
	/**
	 * quizanimalName is the displayed name with '_' blanks and animalName is the full answer; both
	 * have the same length, so an index in one maps to the other.
	 */
	String quizanimalName;
	int animalId;
	int animalAudio;
	String animalName;
	/**
	 * Counts the words already solved and moved past; it starts at 0 and is raised in the end
	 * image click handler.
	 */
	int problemCount;
	
	ImageView backimg;
	TextView txtanimalName;
	Button ExitImg;
	ImageView EndImg;	

	Device mFrontOIDDevice;
	Device mOIDDevice;
	Device mButtonDevice;

	/**
	 * Runs when no blank is left: it reveals the end image, plays the success sound and replaces
	 * the pending result with the intent from RobotStatus.getPark01resultIntent().
	 */
	Handler endhandler = new Handler() {
	    public void handleMessage(Message msg) {
		    EndImg.setVisibility(View.VISIBLE);	 
			GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_good);
			setResult(RESULT_CANCELED, RobotStatus.getPark01resultIntent());
			EndImg.setImageResource(R.drawable.game_common_good);
	    }
	};
	
	/**
	 * Pushes the current quizanimalName and animalId into the views. extractAnimalInfo and
	 * charmaching, which onExecute can reach, change the state first and then post here instead of
	 * touching the views themselves.
	 */
	Handler txthandler = new Handler() {
	    public void handleMessage(Message msg) {
		    txtanimalName.setText(quizanimalName);			
			backimg.setImageResource(animalId);			
	    }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_park_zooworld_leaningandquiz);
		turnOnFrontOIDLight();
		 
		// Default result with every status at 0, so leaving before finishing any word gives no
		// reward; the exit button sends the same values.
		Intent getintent = new Intent();
		getintent.putExtra("exit", 1); 
		getintent.putExtra("StatusHappy", 0);
		getintent.putExtra("StatusHealth", 0);
		getintent.putExtra("StatusHungry", 0);
		getintent.putExtra("StatusSmart", 0); 
		setResult(RESULT_CANCELED, getintent); 
		

		// Regions on the pen grid. The two top-right regions at x 43..52 and the top-left one
		// share y 0..3, and of these only the one labelled 소리듣기 is acted on in onExecute, where it
		// replays the animal sound.
		map.addPlace(new FunkiPlace(48, 0, 52, 3, "학습"));
		map.addPlace(new FunkiPlace(43, 0, 47, 3, "소리듣기"));
		
		map.addPlace(new FunkiPlace(0, 0, 5, 3, "종료"));

		// Letter keys sit in two bands. A to N run right to left along y 28..30, starting at x
		// 49..52, and O to Z continue right to left along y 33..35, so Z sits at x 8..10.
		map.addPlace(new FunkiPlace(49, 28, 52, 30, "A"));
		map.addPlace(new FunkiPlace(45, 28, 48, 30, "B"));
		map.addPlace(new FunkiPlace(42, 28, 44, 30, "C"));
		map.addPlace(new FunkiPlace(38, 28, 41, 30, "D"));
		map.addPlace(new FunkiPlace(34, 28, 37, 30, "E"));
		map.addPlace(new FunkiPlace(31, 28, 33, 30, "F"));
		map.addPlace(new FunkiPlace(27, 28, 29, 30, "G"));
		map.addPlace(new FunkiPlace(23, 28, 26, 30, "H"));
		map.addPlace(new FunkiPlace(20, 28, 22, 30, "I"));
		map.addPlace(new FunkiPlace(16, 28, 18, 30, "J"));
		map.addPlace(new FunkiPlace(12, 28, 14, 30, "K"));
		map.addPlace(new FunkiPlace(8, 28, 10, 30, "L"));
		map.addPlace(new FunkiPlace(4, 28, 7, 30, "M"));
		map.addPlace(new FunkiPlace(0, 28, 3, 30, "N"));
		map.addPlace(new FunkiPlace(49, 33, 52, 35, "O"));
		map.addPlace(new FunkiPlace(45, 33, 48, 35, "P"));
		map.addPlace(new FunkiPlace(42, 33, 44, 35, "Q"));
		map.addPlace(new FunkiPlace(38, 33, 41, 35, "R"));
		map.addPlace(new FunkiPlace(34, 33, 37, 35, "S"));
		map.addPlace(new FunkiPlace(31, 33, 33, 35, "T"));
		map.addPlace(new FunkiPlace(27, 33, 29, 35, "U"));
		map.addPlace(new FunkiPlace(23, 33, 26, 35, "V"));
		map.addPlace(new FunkiPlace(20, 33, 22, 35, "W"));
		map.addPlace(new FunkiPlace(16, 33, 18, 35, "X"));
		map.addPlace(new FunkiPlace(12, 33, 14, 35, "Y"));
		map.addPlace(new FunkiPlace(8, 33, 10, 35, "Z"));
				
		backimg = (ImageView)findViewById(R.id.game_park_zooworld_animal);
		txtanimalName= (TextView)findViewById(R.id.game_park_zooworld_animal_name);
		
		
		ExitImg = (Button)findViewById(R.id.game_park_zooworld_result_btn_exit);
		ExitImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
				
				Intent intent = new Intent();
				intent.putExtra("exit", 1); 
				intent.putExtra("StatusHappy", 0);
				intent.putExtra("StatusHealth", 0);
				intent.putExtra("StatusHungry", 0);
				intent.putExtra("StatusSmart", 0); 
				
				setResult(RESULT_CANCELED, intent); 
				
				ParkZooWorldLeangAndQuiz.this.finish();	
			}
		});
		
		
		EndImg = (ImageView)findViewById(R.id.game_park_zooworld_result_img);
		EndImg.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// problemCount is 0 on the first word, so the clicks after words 1 to 3 fall to
				// the else branch (0→1, 1→2, 2→3). The click after the fourth word, with
				// problemCount at 3, finishes with StatusHealth 10.
				if(problemCount>2){
					Intent intent = new Intent();
					intent.putExtra("exit", 1); 
					intent.putExtra("StatusHappy", 0);
					intent.putExtra("StatusHealth", 10);
					intent.putExtra("StatusHungry", 0);
					intent.putExtra("StatusSmart", 0); 
						
					setResult(RESULT_CANCELED, intent); 
						
					ParkZooWorldLeangAndQuiz.this.finish();	
				}
				else{
					// The new word is drawn and posted before the end image is hidden; once
					// hidden, the image cannot take another click until endhandler shows it again.
					problemCount++;
					extractAnimalInfo();
					EndImg.setVisibility(View.GONE);
				}
			}
		});
		// Draws the first word; later words come only from clicks on the end image.
		extractAnimalInfo();		
	} 
	

	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
		// The front OID device id depends on the robot id string, while the pen OID and button
		// devices are looked up on product 1.
		if ("kr.robomation.physical.alpha".equals(robot.getId())) {
			mFrontOIDDevice = robot.findDeviceById(0x00100011);
		}else{
			mFrontOIDDevice = robot.findDeviceById(0x00200011);
		}
		mOIDDevice = robot.findDeviceById(1, 0x80100002);
		mButtonDevice = robot.findDeviceById(1, 0x80100003);
	}

	@Override
	public void onExecute() {
		super.onExecute();
		// Reset every tick so a value from an earlier tick is not matched again. A card whose
		// value equals a CardInfo letter constant sends that letter to charmaching, and any other
		// value is ignored.
		frontOID = -1;
		if (mFrontOIDDevice.e()) {			
			frontOID = mFrontOIDDevice.read();
			if(frontOID==CardInfo.A) charmaching("A");
			if(frontOID==CardInfo.B) charmaching("B");
			if(frontOID==CardInfo.C) charmaching("C");
			if(frontOID==CardInfo.D) charmaching("D");
			if(frontOID==CardInfo.E) charmaching("E");
			if(frontOID==CardInfo.F) charmaching("F");
			if(frontOID==CardInfo.G) charmaching("G");
			if(frontOID==CardInfo.H) charmaching("H");
			if(frontOID==CardInfo.I) charmaching("I");
			if(frontOID==CardInfo.J) charmaching("J");
			if(frontOID==CardInfo.K) charmaching("K");
			if(frontOID==CardInfo.L) charmaching("L");
			if(frontOID==CardInfo.M) charmaching("M");
			if(frontOID==CardInfo.N) charmaching("N");
			if(frontOID==CardInfo.O) charmaching("O");
			if(frontOID==CardInfo.P) charmaching("P");
			if(frontOID==CardInfo.Q) charmaching("Q");
			if(frontOID==CardInfo.R) charmaching("R");
			if(frontOID==CardInfo.S) charmaching("S");
			if(frontOID==CardInfo.T) charmaching("T");
			if(frontOID==CardInfo.U) charmaching("U");
			if(frontOID==CardInfo.V) charmaching("V");
			if(frontOID==CardInfo.W) charmaching("W");
			if(frontOID==CardInfo.X) charmaching("X");
			if(frontOID==CardInfo.Y) charmaching("Y");
			if(frontOID==CardInfo.Z) charmaching("Z");
		}
		if (mOIDDevice.e()) {
			int oid = mOIDDevice.read();
			// The OID is fed to the converter, whose getX and getY give the grid point that
			// map.whereAmI turns into a region label. A label that is neither a letter nor the
			// sound region triggers nothing here.
			pen2oid.putOidValue(oid);

			// Touching the sound region replays the current animal's audio and leaves the quiz
			// unchanged.
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("소리듣기") == 0) {
				SoundPlayer.playSound(getApplicationContext(), animalAudio);
			}
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("소리듣기")==0 )
				SoundPlayer.playSound(getApplicationContext(),animalAudio);	
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("A")==0 )
				charmaching("A");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("B")==0 )
				charmaching("B");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("C")==0 )
				charmaching("C");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("D")==0 )
				charmaching("D");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("E")==0 )
				charmaching("E");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("F")==0 )
				charmaching("F");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("G")==0 )
				charmaching("G");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("H")==0 )
				charmaching("H");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("I")==0 )
				charmaching("I");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("J")==0 )
				charmaching("J");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("K")==0 )
				charmaching("K");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("L")==0 )
				charmaching("L");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("M")==0 )
				charmaching("M");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("N")==0 )
				charmaching("N");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("O")==0 )
				charmaching("O");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("P")==0 )
				charmaching("P");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("Q")==0 )
				charmaching("Q");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("R")==0 )
				charmaching("R");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("S")==0 )
				charmaching("S");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("T")==0 )
				charmaching("T");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("U")==0 )
				charmaching("U");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("V")==0 )
				charmaching("V");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("W")==0 )
				charmaching("W");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("X")==0 )
				charmaching("X");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("Y")==0 )
				charmaching("Y");
			if( map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("Z")==0 )
				charmaching("Z");
		}
		if (mButtonDevice.e()) {
			mButtonDevice.read();			
		}
	}

	@Override
	public void onDeviceDataChanged(Device device, Object values, long timestamp) {
		if (device.getProductId() == 1) {
			switch (device.getId()) {
			default:
				break;
			}
		}
	}
	
	/**
	 * Blanks exactly three distinct positions of animalName: when the random index already holds
	 * '_', i is stepped back so the pass repeats. For DEER, picks 1, 1, 3, 0 give D_ER, a retry,
	 * D_E_, then __E_. Every name has at least four letters, so three distinct positions always
	 * exist.
	 */
	public void randExtractword(){
		StringBuffer sfd = new StringBuffer(animalName);
		for(int i=0; i<3; i++){
			int random= (int)(Math.random()*animalName.length());
			if(sfd.charAt(random)=='_') i--;			
			else{
				sfd.replace(random, random+1, "_");				
			}
			// Assigned on each pass; only the value after the third blank is kept.
			quizanimalName = sfd.toString();
		}
	}
	
	/**
	 * Every letter, right or wrong, plays the insert sound. A correct letter fills only the
	 * leftmost blank: with the answer LION shown as _I__, an L gives LI__, while an O is ignored
	 * until the L is in place.
	 */
	public void charmaching(String word){
		
		int index = -1;
		SoundPlayer.playSound(getApplicationContext(),R.raw.common_insert_submenu);
		// the letter must fill the first remaining blank
		for(int i=quizanimalName.length()-1; i>=0; i--){
			// Scanning from the end and overwriting index leaves the lowest blank position, or -1
			// when there is none.
			if(quizanimalName.charAt(i)=='_') index=i;
		}
			
		// An index of -1 means no blank was left, and it also short-circuits the charAt call.
		if(index!=-1 && animalName.charAt(index)==word.charAt(0)){
			StringBuffer stb = new StringBuffer(quizanimalName);			
			stb.replace(index, index+1, word);
			quizanimalName = stb.toString();
			txthandler.obtainMessage();
			txthandler.sendEmptyMessage(0);
		}
		index = -1;
		// Rescans after the possible fill and posts endhandler if no blank remains. With no blanks
		// left, any later letter also reaches this branch and posts endhandler again.
		for(int i=quizanimalName.length()-1; i>=0; i--){
			if(quizanimalName.charAt(i)=='_') index=i;
		}
		if(index==-1){
			endhandler.obtainMessage();
			endhandler.sendEmptyMessage(0);
		}

	}
	
	public void extractAnimalInfo(){
		int animalRand;
		// Math.random() is below 1, so the index is 0..8, and the same animal can come up twice in
		// a row.
		animalRand = (int)(Math.random()*9);
		animalId=animalIdArray[animalRand];
		animalName=animalNameArray[animalRand];
		animalAudio = animalAudioArray[animalRand];
		// Must follow the assignment of animalName, since the blanks are cut from it; the post and
		// the sound then show and voice the new word.
		randExtractword();
		txthandler.obtainMessage();
		txthandler.sendEmptyMessage(0);
		SoundPlayer.playSound(getApplicationContext(), animalAudio);
	}
}
