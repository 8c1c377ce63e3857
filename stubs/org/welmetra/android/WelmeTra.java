/*
 * Stand-in for the robot's library (the FUNKI robot is a device that can't be had here).
 * activate() connects the one robot and ticks onExecute on the main thread every 20 ms until
 * deactivate(). robot() gives that robot, so a run can write its sensor values.
 */
package org.welmetra.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.roboid.robot.Robot;

public final class WelmeTra {

	public interface Callback {
		void onInitialized(Robot robot);
		void onActivated();
		void onDeactivated();
		void onDisposed();
		void onExecute();
		void onNameChanged(String name);
		void onStateChanged(int state);
	}

	private static final int TICK_MS = 20;
	private static Robot robot = new Robot();
	private static Callback callback;
	private static Handler handler;

	private static final Runnable tick = new Runnable() {
		@Override
		public void run() {
			Callback current = callback;
			robot.tick();
			current.onExecute();
			if (callback == current)
				handler.postDelayed(this, TICK_MS);
		}
	};

	private WelmeTra() {
	}

	public static Robot robot() {
		return robot;
	}

	public static void activate(Context context, Callback newCallback) {
		deactivate();
		handler = new Handler(Looper.getMainLooper());
		callback = newCallback;
		callback.onInitialized(robot);
		callback.onActivated();
		handler.postDelayed(tick, TICK_MS);
	}

	public static void deactivate() {
		if (callback == null)
			return;
		handler.removeCallbacks(tick);
		Callback old = callback;
		callback = null;
		old.onDeactivated();
	}
}
