package com.mellerel.funkidsworld.util;

import android.os.Handler;
import android.os.Message;

/**
 * Abstract 클래스.<p>
 * 확률 기반으로 동작하는 Event를 설정해주는 Handler
 * @see #startEvent()
 * @see #stopEvent()
 *  */
public abstract class ProbabilityHandler {

	/**
	 * Check intervals shorter than 10 ms are raised to 10 ms.
	 */
	private static final int MIIN_RATE = 10;
	private double probability = 0.5;	//event를 실행할 확률
	private int checkRate = 500;		//이벤트 실행 시간간격
	private boolean isRunning=false;
	
	/** @param updateMilSec - event를 반복 실행될 간격(millisecond), 값이 MIIN_RATE보다 작으면 MIIN_RATE로 설정.
	 *  @param probability - event가 실행될 확률(0.0~1.0).값이 1보다크거나 0보다작으면 0.5로 설정. */
	public ProbabilityHandler(int updateMilSec, double probability){
		
		//update 주기가 MIIN_RATE 미만인 경우 MIIN_RATE로 설정
		int rate =  updateMilSec<MIIN_RATE ? MIIN_RATE : updateMilSec;
		// Values outside 0 to 1 become 0.5, while exactly 0 and 1 are kept.
		double prob =  probability>1 || probability<0 ? 0.5 : probability;
		this.probability = prob;
		this.checkRate = rate;

	}
	
	public void startEvent(){
		isRunning =true;
		// Old messages are cleared first, so calling this twice does not stack two timers.
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, checkRate);
	}
	
	public void stopEvent(){
		isRunning = false;
		mHandler.removeMessages(0);
	}
	   
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// A probability of 1 skips the random draw.
			if(probability>=1){
				handleEvent();
			}else if(isProbabilityOver(probability)){
				handleEvent();
			}
			
			// The next tick is scheduled only while running, so stopEvent called inside
			// handleEvent ends the loop.
			mHandler.removeMessages(0);

			if(isRunning){
				mHandler.sendEmptyMessageDelayed(0, checkRate);
			}
			
			
		}
	};
	
	/** 현재 확률을 기준으로 true/false 설정
	 *  @return boolean  */ 
	public static boolean isProbabilityOver(double percent){
		double current = percent;
		if(current<0)
			current=0;
		else if(current>1)
			current = 1;

		// Math.random is in [0,1), so a probability of 0 passes only on an exact 0.
		return Math.random()<=current ? true : false;
	}
	
	/**min과 max값 사이의 난수 1개를 출력(시작값과 끝값)
	 *  @param min
	 *  @param max 
	 *  @return int  */
	public static int randomDice(int min, int max){
		// Both ends are included: min 1 and max 6 give values 1 to 6.
		int value = (int) (Math.random()*(max-min+1))+min;
		return value;
		
	}
	
	/**min과 max값 사이의 난수 1개를 출력(시작값과 끝값)
	 *  @param min
	 *  @param max 
	 *  @param butThis -제외하고 싶은 특정값
	 *  @return int  */
	public static int randomDice(int min, int max,int butThis){
		int value =0;

		while(true){
			 // Draws again until the value differs from butThis.
			 value = randomDice(min, max);
			if(value != butThis){
				return value;
			}
			
		}
	}
	
	/**con 개수의 난수를 만들어 반환(0부터 시작)
	 *  @param con 개수
	 *  @return int[]  */
	public static int[]randomDiceList(int con){
		
		
		int[] randomArray = new int[con];
		int[] check = new int[con];
		
		for(int i=0;i<con;i++){
			check[i]=1;
		}
		
		int temp=0;
		int count=0;
		while(count<con){
			// Draws until every index is taken once, giving a shuffled 0 to con-1. When con is 0,
			// the result is an empty array.
			temp = (int) (con * Math.random());
			if(check[temp] == 1){
				check[temp]=0;
				randomArray[count++]=temp;
			}
		}
		
		return randomArray;
	}
	
	public abstract void handleEvent();

}
