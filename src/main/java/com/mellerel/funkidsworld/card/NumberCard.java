/*
 * Builds a decimal number from digit cards: putCardOidValue maps a CardInfo code to a digit and
 * appends it through addNumber, so the cards ONE, TWO and ZERO give 1, then 12, then 120.
 */
package com.mellerel.funkidsworld.card;

import java.text.DecimalFormat;

public class NumberCard {
	private int currentNumber = 0;
	
	public int putCardOidValue ( int oid ) {
		int oidNumber = 0;
		switch ( oid ) {
		case CardInfo.ONE :
			oidNumber = 1;
			break;
		case CardInfo.TWO :
			oidNumber = 2;
			break;
		case CardInfo.THREE :
			oidNumber = 3;
			break;
		case CardInfo.FOUR :
			oidNumber = 4;
			break;
		case CardInfo.FIVE :
			oidNumber = 5;
			break;
		case CardInfo.SIX :
			oidNumber = 6;
			break;
		case CardInfo.SEVEN :
			oidNumber = 7;
			break;
		case CardInfo.EIGHT :
			oidNumber = 8;
			break;
		case CardInfo.NINE :
			oidNumber = 9;
			break;
		case CardInfo.ZERO :
			// A zero entered before any other digit returns 0 without appending, which drops
			// leading zeros; an unknown code returns -1 and leaves the number unchanged.
			if ( currentNumber == 0 )
				return 0;
			else
				oidNumber = 0;
			break;
		default :
			return -1;
		}
		
		addNumber( oidNumber );
		return currentNumber;
	}
	
	public void addNumber( int number ) {
		// Java int arithmetic wraps silently, so appending beyond about ten digits gives a wrong
		// value that may be negative.
		currentNumber = ( currentNumber * 10 ) + number;
	}
	
	public int getCurrentNumber () {
		return currentNumber;
	}
	
	public String getStringCurrentNumber () {
		 // Groups thousands with the default locale's separator, e.g. 1234567 becomes "1,234,567"
		 // in an English locale and 0 stays "0".
		 DecimalFormat df1 = new DecimalFormat("#,##0"); 
		 String tmpValue = df1.format(currentNumber); 
		 return tmpValue;
	}
}
