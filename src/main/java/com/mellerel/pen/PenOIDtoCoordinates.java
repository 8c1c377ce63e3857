package com.mellerel.pen;

public class PenOIDtoCoordinates {
	
	public final static int BOOK_WIDTH = 53;
	public final static int BOOK_HEIGHT = 38;
	
	private int mapX = -1, mapY = -1, penX = -1, penY = -1;
	
	public PenOIDtoCoordinates(int _mapX, int _mapY){
		mapX = _mapX;
		mapY = _mapY;
	}
	
	public synchronized void putOidValue(int _oidValue){
		
		// Example with mapX 53 and mapY 38: OID 54 gives penX = 53 % 53 = 0 and penY = 38 - (1 +
		// 1) = 36. mapX must not be 0, or the division throws.
		if(_oidValue >= 0 && _oidValue < 65535){   // valid OID value
			penX = (_oidValue - 1) % mapX;
			penY = mapY - (((_oidValue - 1) / mapX) + 1);			
			
			// on an invalid position, fall back to the book center
			if(penX < 0 || penY < 0){
				penX = mapX / 2;
				penY = mapY / 2;
			}
		}
		else{	// no OID
			penX = -1;
			penY = -1;
		}
	}
	
	public synchronized int getX(){
		return penX;
	}
	
	public synchronized int getY(){
		return penY;
	}
}
