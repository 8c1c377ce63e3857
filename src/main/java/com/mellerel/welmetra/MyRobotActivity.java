/*
 * Ties a screen to the WelmeTra robot link through its callbacks. onInitialized finds the two eye
 * devices by fixed IDs and, on robots other than the alpha one, the front OID light. Each
 * onExecute marks the robot connected, writes the requested light state and writes this session's
 * random eye color. onDeactivated, or onStateChanged with state 3 or 4, clears isRobotConnected,
 * and the next connection check replaces the layout with a disconnected screen whose image closes
 * the activity.
 */
package com.mellerel.welmetra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.util.ProbabilityHandler;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;
import org.welmetra.android.WelmeTra;

/**
 * Base class for robot screens. WelmeTra is active only between onResume and onPause, the screen
 * stays on, and connection is polled every second.
 */
public class MyRobotActivity extends Activity implements WelmeTra.Callback,
		Device.DeviceDataChangedListener {

	/**
	 * frontOIDLightDevice stays null on the alpha robot, so each use of it is null-checked.
	 */
	private Device 
		mLeftEyeDevice, 
		mRightEyeDevice, 
		frontOIDLightDevice = null;
	
	private int[] randomEyeColor;
	
	/**
	 * Requested light state; onExecute applies it, so a change shows on the next execute cycle.
	 */
	private boolean isFrontOIDOn = false;
	
	/**
	 * When false, the connection check does nothing.
	 */
	private static final boolean ONLY_WORKS_WHEN_CONNECTED = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires requestWindowFeature before setContentView, which the subclasses call
		// after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	protected void onPause() {
		super.onPause();
		
		// Switches the light off before the link is deactivated.
		if(frontOIDLightDevice != null)
			frontOIDLightDevice.write(0);
		
		// A deactivation error is only logged, so stopping the connection check below still runs.
		try {
			WelmeTra.deactivate();
		} catch (Exception e) {
			 e.printStackTrace();
		}
		
		robotConnectionCheckHandler.stopEvent();
	}
	
	private boolean isRobotConnected = false;
	
	protected void onResume() {
		super.onResume();
		
		WelmeTra.activate(getApplicationContext(), this);
		robotConnectionCheckHandler.startEvent();
		
		randomEyeColor = new int[]{ // randomly generate eye color for entire session
				ProbabilityHandler.randomDice(0, 255),
				ProbabilityHandler.randomDice(0, 255),
				ProbabilityHandler.randomDice(0, 255)					
		};		
	}

	/**
	 * The first check that finds no connection shows the disconnected layout and stops itself, so
	 * the layout is set once; onResume starts the check again. A check that runs before any
	 * onExecute has arrived sees the initial false.
	 */
	private ProbabilityHandler robotConnectionCheckHandler = new ProbabilityHandler(1000, 1.0){

		@Override
		public void handleEvent() {
			
			if(ONLY_WORKS_WHEN_CONNECTED){
				if(! isRobotConnected){
					whenRobotDisconnected();
					stopEvent();
				}
			}
			
		}
	};
	
	public MyRobotActivity() {

	}

	@Override
	public void onInitialized(Robot robot) {

		robot.addDeviceDataChangedListener(this);
		
		// The alpha robot uses the 0x001000xx eye IDs and has no front light; any other robot ID
		// uses 0x002000xx IDs and also gets the light device.
		if("kr.robomation.physical.alpha".equals(robot.getId())){		// Alpha Robot
			mLeftEyeDevice = robot.findDeviceById(0x00100005);
			mRightEyeDevice = robot.findDeviceById(0x00100006);
		}
		else{
			mLeftEyeDevice = robot.findDeviceById(0x00200005);
			mRightEyeDevice = robot.findDeviceById(0x00200006);
			frontOIDLightDevice = robot.findDeviceById(0x00200014);
		}
	}

	@Override
	public void onDeviceDataChanged(Device device, Object values, long timestamp) {

	}

	@Override
	public void onActivated() {

	}

	@Override
	public void onDeactivated() {

		// Robot과의 연결이 종료될 때

		isRobotConnected = false;

	}

	@Override
	public void onDisposed() {
		finish();

	}

	@Override
	public void onExecute() {
		// The only place isRobotConnected becomes true, so the connection check relies on execute
		// cycles arriving.
		isRobotConnected = true;
		
		// control front oid light
		if(frontOIDLightDevice != null){
			if(isFrontOIDOn)
				frontOIDLightDevice.write(1);
			else
				frontOIDLightDevice.write(0);
		}
		
		// Rewrites the session color every cycle, so any other eye write lasts at most until the
		// next cycle.
		changeEyeColorRandom();
	}

	@Override
	public void onNameChanged(String name) {

	}

	@Override
	public void onStateChanged(int state) {
		// connection failed or lost
		if (state == 3 || state == 4) {
			isRobotConnected = false;
		}

	}
	
	/**
	 * Expects onInitialized to have found both eye devices, since neither is null-checked here.
	 */
	private void changeEyeColorRandom(){
		mLeftEyeDevice.write(randomEyeColor);
		mRightEyeDevice.write(randomEyeColor);
	}
	
	private void changeEyeColorByPlace(){
		
		String pkgName = getComponentName().toString();
		
		for(int i = 0; i < EyeColor.PLACE_NUMBER; i++){
			if(pkgName.contains(EyeColor.PACKAGE_NAME[i])){
				mLeftEyeDevice.write(randomEyeColor);
				mRightEyeDevice.write(randomEyeColor);
				return;
			}
		}
		
		// Game Selector, Main Activity, etc..
		mLeftEyeDevice.write(EyeColor.DEFAULT);
		mRightEyeDevice.write(EyeColor.DEFAULT);
	}

	/**
	 * Replaces the current layout with the disconnected one; tapping its power-off image finishes
	 * the activity.
	 */
	private void whenRobotDisconnected(){
		setContentView(R.layout.main_disconnected_activity);
		
		findViewById(R.id.main_robot_poweroff_imgView).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Only sets the flag; the light changes on the next onExecute.
	 */
	protected void turnOnFrontOIDLight(){
		isFrontOIDOn = true;
	}
	
	protected void turnOffFrontOIDLight(){
		isFrontOIDOn = false;
	}
}
