package com.mellerel.funkidsworld.map;

public class FunkiPlace extends PlaceRect {

	private String locationName;
	private int locationWidth;
	private int locationHeight;
	
	/**
	 * FunkiPlace constructor
	 * @param fromX left top
	 * @param fromY left top
	 * @param toX right bottom
	 * @param toY right bottom
	 * @param locationName
	 */
	public FunkiPlace(int fromX, int fromY, int toX, int toY, String locationName) {
		// Width and height are the corner differences. For example, x 10..25 gives width 15 and
		// center x 10 + 15/2 = 17.
		super(fromX, fromY, toX, toY);
		this.locationName = locationName;
		this.locationWidth = toX - fromX;
		this.locationHeight = toY - fromY;
	}
	
	/**
	 * FunkiPlace constructor
	 * @param fromX left top
	 * @param fromY left top
	 * @param width width
	 * @param height height
	 * @param locationName
	 * @param nothing parameter for different method signature
	 */
	public FunkiPlace(int fromX, int fromY, int width, int height, String locationName, int nothing) {
		// The trailing int only separates this signature from the corner-based constructor, which
		// has the same leading types.
		super(fromX, fromY, fromX+width, fromY+height);
		this.locationName = locationName;
		this.locationWidth = width;
		this.locationHeight = height;
	}
	
	/**
	 * Square place, size by size, starting at the given top-left corner.
	 */
	public FunkiPlace(int fromX, int fromY, int size, String locationName) {
		super(fromX, fromY, fromX+size, fromY+size);
		this.locationName = locationName;
		this.locationWidth = size;
		this.locationHeight = size;
	}
	
	public int getLocationWidth() {
		return locationWidth;
	}

	public int getLocationHeight() {
		return locationHeight;
	}

	public String getLocationName() {
		return locationName;
	}
	
	public int getLocationCenterX() {
		// Integer division rounds the center toward the left edge for odd widths.
		return x1 + (locationWidth/2);
	}
	
	public int getLocationCenterY() {
		return y1 + (locationHeight/2);
	}
	
	public int[] getLocationCenter() {
		return new int[] {getLocationCenterX(), getLocationCenterY()};
	}

}
