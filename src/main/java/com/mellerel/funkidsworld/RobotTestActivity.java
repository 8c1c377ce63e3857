/*
 * Spins the robot back and forth and then finishes with a random status result. onInitialized
 * looks up the two wheels and the light by id, so it must run before onExecute, which writes to
 * them. Each onExecute call advances tmpCount, which picks the spin direction until the 80th call
 * ends the activity.
 */
package com.mellerel.funkidsworld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

/**
 * Test activity that turns the robot back and forth, then finishes
 * with random status values in the result intent.
 */
public class RobotTestActivity extends MyRobotActivity {
	private static final String TAG = "Robot:TestActivity";

	Device oidLight;
	Device leftWheel;
	Device rightWheel;
	int tmpCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_activity_robot_main);
	}
	
	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
		leftWheel = robot.findDeviceById(0x00200003);
		rightWheel = robot.findDeviceById(0x00200004);
		oidLight = robot.findDeviceById(0x00200014);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	
	@Override
	public void onActivated() {
			super.onActivated();
	}

	@Override
	public void onDeactivated() {
		super.onDeactivated();
	}
	
	@Override
	public void onExecute() {
		super.onExecute();
		int mSpeed = -40;
		tmpCount++;
		// Calls 1–19 and 40–59 write -40 to the left wheel and +40 to the right, and calls 20–39
		// and 60–79 write the reverse, so the robot turns in place and changes direction every 20
		// calls.
		if ( tmpCount < 20 ) { 
			leftWheel.write ( mSpeed );
			rightWheel.write ( -mSpeed );
		}
		else if ( tmpCount < 40 ) {
		 leftWheel.write ( -mSpeed );
			rightWheel.write ( mSpeed );
		}
		else if ( tmpCount < 60 ) {
			leftWheel.write ( mSpeed );
			rightWheel.write ( -mSpeed );			
		}
		else if ( tmpCount < 80 ) {
			leftWheel.write ( -mSpeed );
			rightWheel.write ( mSpeed );
		}
		else {
			Intent resultIntent = new Intent();
			// n lies between -0.999999 and about 1.000001, so n / |n| is a sign of -1 or 1 that
			// all four statuses share; each (int)(-random*50) is in -49..0, so the extras all land
			// in -49..0 or all in 0..49.
			double n = Math.random() * 2 - 0.999999;
			int power = (int) (n / Math.abs(n));
			resultIntent.putExtra("StatusHealth", (int) (-Math.random() * 50) * power);
			resultIntent.putExtra("StatusHungry", (int) (-Math.random() * 50) * power);
			resultIntent.putExtra("StatusHappy", (int) (-Math.random() * 50) * power);
			resultIntent.putExtra("StatusSmart", (int) (-Math.random() * 50) * power);
			setResult(Activity.RESULT_CANCELED, resultIntent);
			finish();
		}
		// Runs on every call, including the one that calls finish(), because finish() does not
		// return from this method.
		oidLight.write( 1 );
	}
	
	
}
