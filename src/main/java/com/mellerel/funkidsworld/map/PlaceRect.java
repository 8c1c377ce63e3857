package com.mellerel.funkidsworld.map;

public class PlaceRect {
	
	protected int x1, y1, x2, y2;
	
	protected PlaceRect(int fromX, int fromY, int toX, int toY) {
		this.x1 = fromX;
		this.y1 = fromY;
		this.x2 = toX;
		this.y2 = toY;
	}

	/**
	 * check if given (x, y) is in this rect
	 * @param x 
	 * @param y
	 * @return true if it's in this rect.
	 */
	public boolean isInRect(int x, int y) {
		boolean result;
		// Both edges are inclusive, so a place spanning 0 to 5 accepts x = 5 as well.
		if ((x >= x1)&&(x <= x2) && (y >= y1)&&(y <= y2)) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
}
