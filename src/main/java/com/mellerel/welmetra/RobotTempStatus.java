/*
 * Accumulates four status deltas, health, hungry, happy and smart, that start at 0 and change only
 * by addition. setStatusFromIntent adds whichever of the four Status extras an Intent carries, and
 * getResultIntent writes all four totals under the same keys, so one instance's result can feed
 * another's setStatusFromIntent.
 */
package com.mellerel.welmetra;

import android.content.Intent;

public class RobotTempStatus {

	private int
			health = 0,
			hungry = 0,
			happy = 0,
			smart = 0;

	public int getHealth(){
		return health;
	}
	
	public int getHungry(){
		return hungry;
	}
	
	public int getHappy(){
		return happy;
	}
	
	public int getSmart(){
		return smart;
	}
	
	public void plusHealth(int _value){
		health += _value;
	}
	
	public void plusHungry(int _value){
		hungry +=_value;		
	}
	
	public void plusHappy(int _value){
		happy +=_value;		
	}
	
	public void plusSmart(int _value){
		smart += _value;
	}
	
	public void plusStatus(int _health, int _hungry, int _happy, int _smart){
		health += _health;
		hungry += _hungry;		
		happy += _happy;				
		smart += _smart;		
	}
	
	public void setStatusFromIntent(Intent data) {
		if (data != null) {
			// -999 marks a missing extra, so a real delta of -999 is skipped as if absent. An
			// Intent carrying only StatusHappy 3 adds 3 to happy and leaves the other three
			// unchanged.
			int _health = data.getIntExtra("StatusHealth", -999),
					_hungry = data.getIntExtra("StatusHungry", -999),
					_happy = data.getIntExtra("StatusHappy", -999),
					_smart = data.getIntExtra("StatusSmart", -999);
			
			if(_health != -999)
				plusHealth(_health);
			
			if(_hungry != -999)
				plusHungry(_hungry);
			
			if(_happy != -999)
				plusHappy(_happy);			
			
			if(_smart != -999)
				plusSmart(_smart);
		}		
	}
	
	public Intent getResultIntent(){
		Intent resultIntent = new Intent();
		resultIntent.putExtra("StatusHealth", getHealth());
		resultIntent.putExtra("StatusHungry", getHungry());
		resultIntent.putExtra("StatusHappy", getHappy());
		resultIntent.putExtra("StatusSmart", getSmart());
		
		return resultIntent;
	}
}
