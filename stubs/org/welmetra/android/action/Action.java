/*
 * Stand-in for the robot's library (the FUNKI robot is a device that can't be had here).
 * An action has its own devices; activate() posts onCompleted to the main thread.
 */
package org.welmetra.android.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class Action {

	public interface OnCompletedListener {
		void onCompleted(Action action);
	}

	private final Robot devices = new Robot();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnCompletedListener listener;

	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			if (listener != null)
				listener.onCompleted(Action.this);
		}
	};

	public static Action obtain(Context context, String name) {
		return new Action();
	}

	public void setOnCompletedListener(OnCompletedListener listener) {
		this.listener = listener;
	}

	public Device findDeviceById(int id) {
		return devices.findDeviceById(id);
	}

	public void activate() {
		handler.post(completion);
	}

	public void deactivate() {
		handler.removeCallbacks(completion);
	}

	public void dispose() {
		deactivate();
		listener = null;
	}
}
