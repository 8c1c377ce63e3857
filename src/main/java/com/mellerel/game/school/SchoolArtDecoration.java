/*
 * Lets the user load a photo, lay a decoration frame over it, change its brightness or add red,
 * green or blue, reset it and save it as a PNG. It is driven both by on-screen buttons and by pen
 * taps read through the robot framework. Three bitmaps hold the state: initselPhoto is the
 * untouched scaled photo, selPhoto_back is that photo with the latest frame laid on, and selPhoto
 * is the working copy that brightness and colour steps change and that save writes out.
 * selPhoto_backHandler and initHandler copy their bitmap into selPhoto, and all three handlers
 * show selPhoto in the ImageView. Each edit, reset and save returns at once until onActivityResult
 * has loaded a photo.
 */
package com.mellerel.game.school;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.map.FunkiPlace;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class SchoolArtDecoration extends MyRobotActivity {
	public static final int GALLARYINTENT = 0;
	private static final int MAP_WIDTH = 53;
	private static final int MAP_HEIGHT = 37;
	
	Device mOIDDevice, mButtonDevice;
	/**
	 * Pen codes are turned into x and y on this 53 by 37 grid, the same grid the FunkiPlace
	 * regions in onCreate are laid out on.
	 */
	PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates(MAP_WIDTH, MAP_HEIGHT);
	Bitmap selPhoto,selPhoto_back, backImage, initselPhoto;
	FunkiMap map = new FunkiMap();
	
	ImageView photoImage;
	Button loadBtn, saveBtn,resetBtn,exitBtn;
	String filename;
	
	String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
	String IMAGE_PATH = SD_PATH+"/Mellerel/image/";
	
	/**
	 * A Handler built with no arguments is bound to the thread that creates the activity, so
	 * messages sent by the edit methods update the ImageView on that thread; this one only shows
	 * selPhoto as it stands after a brightness or colour pass.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			photoImage.setImageBitmap(selPhoto);
		}

	};
	/**
	 * Copying out of selPhoto_back keeps the composite unchanged, so later brightness or colour
	 * steps on selPhoto do not reach it.
	 */
	Handler selPhoto_backHandler = new Handler() {
		public void handleMessage(Message msg) {
			selPhoto = selPhoto_back.copy(Bitmap.Config.ARGB_8888, true);
			photoImage.setImageBitmap(selPhoto); 
		}
	};
	Handler initHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Copying keeps initselPhoto untouched, so reset can be repeated any number of times.
			// Before a photo is loaded there is nothing to reset.
			if (initselPhoto == null) return;
			selPhoto = initselPhoto.copy(Bitmap.Config.ARGB_8888, true);
			photoImage.setImageBitmap(selPhoto); 
		}
	};
	
	/** 액티비티가 처음 생성될 때 호출되는 로직을 작성한다. */	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_school_art_decoration);	
		
		// Creates the save folder up front; saveFile checks again before each write.
		File path = new File(IMAGE_PATH);
		if(!path.isDirectory()){
			path.mkdirs();
		}
		
		photoImage = (ImageView)this.findViewById(R.id.game_school_art_photoimage);
		loadBtn = (Button)this.findViewById(R.id.game_school_art_decoration_load);
		saveBtn = (Button)this.findViewById(R.id.game_school_art_decoration_save);
		resetBtn = (Button)this.findViewById(R.id.game_school_art_decoration_reset);
		exitBtn =(Button)this.findViewById(R.id.game_school_art_decoration_exit);
		
		// These four buttons do the same as the "로드", "저장", "리셋" and "종료" pen regions in
		// onExecute.
		loadBtn.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
            	SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
        		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                startActivityForResult(i, GALLARYINTENT);	
                
            }
        });
		
		saveBtn.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
            	SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
            	saveFile(selPhoto);
            			            	
            }
        });
		resetBtn.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
            	SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
    			Message msg = initHandler.obtainMessage();
    			initHandler.sendMessage(msg);
            	            	
            }
        });
		exitBtn.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
            	SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
            	finish();
            }
        });
		
		/**
		 * 매 객체들을 초기적으로 설정해 줍니다.
		 * addPlace의 다섯개 변수는 차례로 (왼쪽 최소 x, 아래쪽 y, 오른쪽 x, 위쪽 최대 y, 이름 ) 의 순서로 구성되어 있습니다.
		 */
		map.addPlace(new FunkiPlace(28, 20, 41, 27, "배경1"));
		// Region names are matched as exact strings in onExecute, so a place renamed here must be
		// renamed there as well; the four small regions along y 0 to 3 mirror the on-screen
		// buttons.
		map.addPlace(new FunkiPlace(11, 20, 24, 27, "배경2"));
		map.addPlace(new FunkiPlace(38, 29, 50, 35, "배경3"));
		map.addPlace(new FunkiPlace(20, 29, 32, 35, "배경4"));
		map.addPlace(new FunkiPlace(3, 29, 15, 35, "배경5"));
		map.addPlace(new FunkiPlace(27, 12, 38, 18, "빨강"));
		map.addPlace(new FunkiPlace(2, 12, 13, 18, "파랑"));
		map.addPlace(new FunkiPlace(14, 12, 26, 18, "초록"));
		map.addPlace(new FunkiPlace(34, 4, 45, 10, "밝게"));
		map.addPlace(new FunkiPlace(7, 4, 19, 10, "어둡게"));
		map.addPlace(new FunkiPlace(21, 4, 32, 10, "배경리셋"));
		map.addPlace(new FunkiPlace(49, 0, 52, 2, "로드"));
		map.addPlace(new FunkiPlace(45, 0, 48, 2, "저장"));
		map.addPlace(new FunkiPlace(41, 0, 44, 2, "리셋"));
		map.addPlace(new FunkiPlace(0, 0, 4, 3, "종료"));
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the gallery request is handled, and any result that carries data is taken as a
		// chosen photo.
		switch (requestCode) {
		case GALLARYINTENT:
			if (data != null) {
				Uri selPhotoUri = data.getData();
				
				try {
					Bitmap tempSelPhoto_back = MediaStore.Images.Media.getBitmap(
							getContentResolver(), selPhotoUri);

					// Wider-than-tall photos are stretched to 800 by 600 and all others to 600 by
					// 800, without keeping the aspect; for example a 1024 by 1024 photo fails the
					// strict test and becomes 600 by 800.
					if (tempSelPhoto_back.getWidth() > tempSelPhoto_back.getHeight()) { // 가로사진일때
						double d = tempSelPhoto_back.getWidth()/ tempSelPhoto_back.getHeight();

						// Only selPhoto is painted pixel by pixel later; initselPhoto is only ever
						// read, so reset always returns to this scaled photo.
						selPhoto = Bitmap.createScaledBitmap(tempSelPhoto_back.
								copy(Bitmap.Config.ARGB_8888, true), 800, 600, true);
						selPhoto_back = Bitmap.createScaledBitmap(tempSelPhoto_back, 800, 600, true);
						initselPhoto = Bitmap.createScaledBitmap(tempSelPhoto_back, 800, 600, true);
						photoImage.setImageBitmap(selPhoto);
					} else { 	// 세로사진일때
						selPhoto = Bitmap.createScaledBitmap(
								tempSelPhoto_back.copy(
								Bitmap.Config.ARGB_8888, true), 600, 800, true);
						selPhoto_back = Bitmap.createScaledBitmap(
								tempSelPhoto_back, 600, 800, true);
						initselPhoto = Bitmap.createScaledBitmap(
								tempSelPhoto_back, 600, 800, true);
						photoImage.setImageBitmap(selPhoto);
					}
					// Saving writes IMAGE_PATH + this name + ".png", so saving twice from the same
					// source overwrites one file. It changes only with the photo.
					filename=UrigetRealImagePath(selPhotoUri); 	// 저장할 때 쓸 이미지 파일 이름
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					// Running out of memory is the only failure the user is told about; the other
					// failures are only printed to the log.
					Toast.makeText(getApplicationContext(),"잘못된 사진 입니다.\n다른 사진을 선택 해주세요.", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
			break;
		}
	}
	
	//방해픽셀 삭제 , 사진합쳐주기위해
	public void sumBackImage(Bitmap initselPhoto, Bitmap resized) {
		
			// Lays the frame over a fresh copy of the given photo: each pixel of resized that is
			// not pure white replaces the photo's pixel, so white areas of the frame let the photo
			// show through. Alpha is ignored, so 0x00FFFFFF is skipped while 0x00000000 is copied.
			// resized must be at least the photo's size, which ImageSum ensures by scaling to it.
			selPhoto_back  = initselPhoto.copy(Bitmap.Config.ARGB_8888, true);
			for (int i = 0; i < selPhoto_back.getHeight(); i++) {
			
				for (int j = 0; j < selPhoto_back.getWidth(); j++) {
					

					int pixel = resized.getPixel(j, i);
					int r = (pixel >> 16) & 0xff;
					int g = (pixel >> 8) & 0xff;
					int b = pixel & 0xff;

					if (r != 255 || g != 255 || b != 255) {
						selPhoto_back.setPixel(j, i, pixel);
					} 
				}
			}
			
		
	}

	/** 로봇이 시작될 때 호출되며, 일반적으로는 출력할 화면을 XML을 기반으로 생성하고, 로우레벨 장치의 초기화를 담당한다. */
	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
		// Both devices are looked up by fixed ids once the robot is ready; onExecute uses them
		// directly, so it relies on this having run first.
		mOIDDevice = robot.findDeviceById(1, 0x80100002);
		mButtonDevice = robot.findDeviceById(1, 0x80100003);
	}
	
	/** 로봇이 실행되며, 반복적으로 호출된다. */
	@Override
	public void onExecute() {
		super.onExecute();
		// When mOIDDevice.e() is true, one pen code is read, mapped to grid x and y, and whichever
		// named region holds that point is run.
		if (mOIDDevice.e()) {
			int oid = mOIDDevice.read();
			pen2oid.putOidValue(oid);
			
			// The region is looked up again for each test, and names are compared exactly.
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("배경1") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
				ImageSum(R.drawable.game_school_art_decoration_img1);				
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("배경2") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
				ImageSum(R.drawable.game_school_art_decoration_img2);				
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("배경3") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
				ImageSum(R.drawable.game_school_art_decoration_img3);				
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("배경4") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
				ImageSum(R.drawable.game_school_art_decoration_img4);			
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("배경5") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
				ImageSum(R.drawable.game_school_art_decoration_img5);				
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("밝게") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
					// "밝게" and "어둡게" pass 1 and -1; any other value would rebuild each pixel
					// without changing it.
					sumAndSubImage(1);				
			}
			if (map.whereAmI(pen2oid.getX(), pen2oid.getY()).compareTo("어둡게") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
					sumAndSubImage(-1);
			}
			if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo("빨강") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
					// "빨강" passes 1, "초록" 0 and "파랑" -1, the codes rgbSumAndSubImage uses to pick
					// the channel.
					rgbSumAndSubImage(1);
			}
			if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo("초록") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
					rgbSumAndSubImage(0);
			}
			if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo("파랑") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
					rgbSumAndSubImage(-1);
			}
			// "리셋" and "배경리셋" both restore initselPhoto, dropping the frame and the colour changes
			// alike.
			if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo("리셋") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
					Message msg = initHandler.obtainMessage();
					initHandler.sendMessage(msg);
			}
			if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo("로드") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
						// Starts the same gallery pick as the load button, and onActivityResult
						// handles its result.
						Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		                i.setType("image/*");
		                startActivityForResult(i, GALLARYINTENT);	
			}
			
			if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo("저장") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
					saveFile(selPhoto);
			}
			
			if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo("배경리셋") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
					Message msg = initHandler.obtainMessage();
					initHandler.sendMessage(msg);
			}
			if (map.whereAmI(pen2oid.getX(),pen2oid.getY()).compareTo("종료") == 0) {
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
					finish();
			}
			
		}
		if (mButtonDevice.e()) {
			mButtonDevice.read();
		}
		
	}

	/** 디바이스에 이벤트가 발생할 경우 수신되며, 일반적으로는 UI 갱신을 담당한다. */
	@Override
	public void onDeviceDataChanged(Device device, Object values, long timestamp) {
		if (device.getProductId() == 1) { // mobile robot이 보낸 값인지를 비교한다.
			switch (device.getId()) {
			default:
				break;
			}
		}
	}
	
	//확장자를 뺀 이미지 파일 이름 리턴함수
	public String UrigetRealImagePath(Uri uriPath) {
		String filePath = null;
		String[] proj = {MediaStore.Images.Media.DATA};
		// A null cursor, a missing column, an empty result or a null value all lead to the
		// fallback below.
		Cursor cursor = managedQuery(uriPath, proj, null, null, null);
		int index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		// Without a file path (a document provider's uri, say) the uri's last segment names it.
		if (index == -1 || !cursor.moveToFirst() || cursor.getString(index) == null)
			return uriPath.getLastPathSegment();
	
		// Keeps the last "/" segment of the path and cuts off its last four characters, so
		// ".../DCIM/cat.jpg" gives "cat".
		String temp[] = cursor.getString(index).substring(5).split("/");
		String last = temp[temp.length-1];
		filePath = last.substring(0,(last.length()-4));

		return filePath;
	}
	
	//이미지 저장
	public void saveFile(Bitmap bitmap){
		// Before a photo is loaded there is nothing to save.
		if (bitmap == null) return;
		try{
			File path = new File(IMAGE_PATH);
			if(!path.isDirectory()){
				path.mkdirs();
			}
		
			// An existing file with the same name is replaced; the quality 100 has no effect for
			// PNG, which is lossless.
			FileOutputStream out = new FileOutputStream(IMAGE_PATH+filename+".png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// The dialog and the media scan run only after the stream closes without error; a
			// failed open or write skips both and shows nothing.
			new AlertDialog.Builder(this)
			.setTitle("저장완료").setMessage("저장이 완료 되었습니다.")
			.setPositiveButton("확인", null).show();
			// The scan broadcast makes the new file show up in gallery apps.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					/*실제 주소*/Uri.parse("file://" + IMAGE_PATH + filename + ".png")));

		} catch(FileNotFoundException e){
			
		} catch(IOException e){
		
		}
	}
	
	/**
	 * 배경 이미지를 사진 크기에 맞춰 사진 위에 합친다.
	 */
	public void ImageSum(int imageID){
		// Decodes the frame resource, stretches it to the photo's size and lays it over
		// initselPhoto through sumBackImage, then has selPhoto_backHandler copy the result into
		// selPhoto, so earlier brightness or colour changes are lost.
		if (selPhoto_back == null) return;	// no photo loaded yet
		backImage =  BitmapFactory.decodeResource(getResources(), imageID);   
		Bitmap resized = Bitmap.createScaledBitmap(backImage,selPhoto_back.getWidth(), selPhoto_back.getHeight(), true).copy(Bitmap.Config.ARGB_8888, true);
		sumBackImage(initselPhoto,resized);
		Message msg = selPhoto_backHandler.obtainMessage();
		selPhoto_backHandler.sendMessage(msg);
	}
	/**
	 * Moves each pixel's HSV value up by 0.1 for 1 or down for -1, so a value of 0.5 becomes 0.6;
	 * hue and saturation are kept, and HSVToColor gives an opaque colour. Repeated taps add up on
	 * selPhoto.
	 */
	public void sumAndSubImage(int settingValue) {
		if (selPhoto == null) return;	// no photo loaded yet
		float hsv[] = new float[3];  
		for (int i = 0; i < selPhoto.getHeight(); i++) {
			for (int j = 0; j < selPhoto.getWidth(); j++) {
					int pixel = selPhoto.getPixel(j, i);
					Color.colorToHSV(pixel, hsv);
			
					if(settingValue == 1) hsv[2] += 0.1f;
					if(settingValue == -1) hsv[2] -= 0.1f;
					pixel = Color.HSVToColor(hsv);
					selPhoto.setPixel(j, i, pixel);
			}
		}
		Message msg = handler.obtainMessage();
		handler.sendMessage(msg);
	}
	/**
	 * Adds 10 to one channel, capped at 255, so red 250 becomes 255 and red 100 becomes 110; the
	 * other two channels are kept.
	 */
	public void rgbSumAndSubImage(int settingValue) {
		if (selPhoto == null) return;	// no photo loaded yet
		for (int i = 0; i < selPhoto.getHeight(); i++) {
			for (int j = 0; j < selPhoto.getWidth(); j++) {
					
					int pixel = selPhoto.getPixel(j, i);
					int r = (pixel >> 16) & 0xff;
					int g = (pixel >> 8) & 0xff;
					int b = pixel & 0xff;
					
					if (settingValue == 1) r  = r  + 10 > 255 ? 255 : r + 10;		//r
					if (settingValue == 0) g  = g  + 10 > 255 ? 255 : g + 10;		//g
					if (settingValue == -1) b = b + 10 > 255 ? 255 : b + 10;		//b
	
					// Alpha is forced to 0xFF; since each channel is at most 255, the sum works
					// like a bitwise or.
					pixel = (0xff << 24) + (r << 16) + (g << 8) + b;
					selPhoto.setPixel(j, i, pixel);
			}
		}
		
		Message msg = handler.obtainMessage();
		handler.sendMessage(msg);
	}
}
