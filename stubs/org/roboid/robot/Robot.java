/*
 * Stand-in for the robot's library (the FUNKI robot is a device that can't be had here).
 * One connected robot: one device per id, the same object on every call.
 */
package org.roboid.robot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Robot {

	private final Map<Long, Device> devices = new LinkedHashMap<Long, Device>();
	private final List<Device.DeviceDataChangedListener> listeners = new ArrayList<Device.DeviceDataChangedListener>();

	public String getId() {
		return "org.roboid.robot.stub";
	}

	public Device findDeviceById(int id) {
		return findDeviceById(0, id);
	}

	public Device findDeviceById(int productId, int id) {
		long key = ((long) productId << 32) | (id & 0xffffffffL);
		Device device = devices.get(key);
		if (device == null) {
			device = new Device(this, productId, id);
			devices.put(key, device);
		}
		return device;
	}

	public void addDeviceDataChangedListener(Device.DeviceDataChangedListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	void dataChanged(Device device, int[] values) {
		for (Device.DeviceDataChangedListener listener : new ArrayList<Device.DeviceDataChangedListener>(listeners))
			listener.onDeviceDataChanged(device, values, System.currentTimeMillis());
	}

	/** Marks the devices written since the last tick; WelmeTra calls it before each onExecute. */
	public void tick() {
		for (Device device : devices.values())
			device.tick();
	}
}
