package com.mellerel.funkidsworld.map;

import java.util.ArrayList;

/**
 * Registry of named rectangular places. Every lookup scans the list in insertion order.
 */
public class FunkiMap {
	
	public static final String PLACE_BOOK_EXIT = "Exit"; // Exit placeName in the bookRoom
	
	private ArrayList<FunkiPlace> placesList = new ArrayList<FunkiPlace>();

	public synchronized void addPlace(FunkiPlace place) {
		placesList.add(place);
	}
	
	/**
	 * Removes only the first place with this name. Returns false if no place matches.
	 */
	public synchronized boolean removePlace(String placeName) {
		boolean result = false;
		for (FunkiPlace temp : placesList) {
			if (temp.getLocationName().equals(placeName)) {
				// The break is required, because continuing a for-each after removing from the
				// list would throw ConcurrentModificationException.
				result=placesList.remove(temp);
				break;
			}
		}
		return result;
	}
	
	public synchronized String[] getPlaceNames() {
		int size = placesList.size();
		String[] names = new String[size];
		for (int i=0; i<size ; i++) {
			names[i] = placesList.get(i).getLocationName();
		}
		return names;
	}
	
	/**
	 * Check if given (x, y) in within one of registered locations and return that name
	 * @param x x position
	 * @param y y position
	 * @return return the location name
	 */
	public synchronized String whereAmI(int x, int y) {
		// There is no early return, so where places overlap, the last one added wins. Returns null
		// when no place contains the point.
		String name = null;
		for (FunkiPlace temp : placesList) {
			if (temp.isInRect(x, y))
				name = temp.getLocationName();
		}
		return name;
	}
	
	/**
	 * get location centerX by location name
	 * @param locationName
	 * @return centerX position
	 */
	public synchronized int getLocationCenterX(String locationName) {
		// -1 means no place has this name. With duplicate names, the last one added wins.
		int _x = -1;
		for (FunkiPlace temp : placesList) {
			if (temp.getLocationName().equals(locationName))
				_x = temp.getLocationCenterX();
		}
		return _x;
	}
	
	/**
	 * get location centerY by location name
	 * @param locationName
	 * @return centerY position
	 */
	public synchronized int getLocationCenterY(String locationName) {
		int _y = -1;
		for (FunkiPlace temp : placesList) {
			if (temp.getLocationName().equals(locationName))
				_y = temp.getLocationCenterY();
		}
		return _y;
	}
	
	/**
	 * get location center by location name
	 * @param locationName
	 * @return centerX(index:0) and centerY(index:1)
	 */
	public synchronized int[] getLocationCenter(String locationName) {
		// {-1, -1} is returned when the name is not found. With duplicate names, the last match
		// wins.
		int[] result = {-1, -1};
		for (FunkiPlace temp : placesList) {
			if (temp.getLocationName().equals(locationName))
				result = temp.getLocationCenter();
		}
		return result;
	}
	
	// add exit place of the book room and its position
	public synchronized void addBookExitPlace() {
		// Corners are inclusive, so this place covers x 0..5 and y 0..4.
		placesList.add(new FunkiPlace(0, 0, 5, 4, PLACE_BOOK_EXIT));
	}
}
