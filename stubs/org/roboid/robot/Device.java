/*
 * Stand-in for the robot's library (the FUNKI robot is a device that can't be had here).
 * A device keeps the values last written; e() is true during the first tick after a write.
 */
package org.roboid.robot;

public class Device {

	public interface DeviceDataChangedListener {
		void onDeviceDataChanged(Device device, Object values, long timestamp);
	}

	private final Robot robot;
	private final int productId, id;
	private int[] values = new int[1];
	private boolean written = false, event = false;

	Device(Robot robot, int productId, int id) {
		this.robot = robot;
		this.productId = productId;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getProductId() {
		return productId;
	}

	public int read() {
		return read(0);
	}

	public int read(int index) {
		return index < values.length ? values[index] : 0;
	}

	public void write(int value) {
		write(0, value);
	}

	public void write(int index, int value) {
		if (index >= values.length) {
			int[] grown = new int[index + 1];
			System.arraycopy(values, 0, grown, 0, values.length);
			values = grown;
		}
		values[index] = value;
		changed();
	}

	public void write(int[] values) {
		this.values = values.clone();
		changed();
	}

	public boolean e() {
		return event;
	}

	/** Called before each onExecute: a value written since the last tick is an event now. */
	void tick() {
		event = written;
		written = false;
	}

	private void changed() {
		written = true;
		if (robot != null)
			robot.dataChanged(this, values.clone());
	}
}
