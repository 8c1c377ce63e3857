/*
 * Shows the cart from the previous market screen and lets the child enter its total price, then
 * scores the entry. onCreate reads per-item counts from the launching intent, fills the twelve
 * item rows, sums price times count into answer, and builds a map of ten digit spots for pen
 * input. onExecute polls the robot's front and pen sensors, feeds each reading to cardNumber and
 * signals answerTxtViewUpdateHandler, which shows the number and calls checkAnswer. Once an entry
 * is judged, isGameFinished blocks further input, and gameFinishHandler closes the screen after a
 * delay unless the exit button or result image closes it first.
 */
package com.mellerel.game.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.NumberCard;
import com.mellerel.funkidsworld.map.FunkiMap;
import com.mellerel.funkidsworld.map.FunkiPlace;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.media.soundplayer.GoodSorrySoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.pen.PenOIDtoCoordinates;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class MarketHowmuchGameResultActivity extends MyRobotActivity implements View.OnClickListener
{
	//Constants
	private static final int GAME_FINISH_DELAY = 10000,//how long delay to finish this game
							 CORRECT_REWARD_POINT = 30,
							 INCORRECT_REWARD_POINT = -5;

	private final int MAX_MONEY_VALUE = 999999;
	/**
	 * Digit labels index-matched with NUMBER_MAP_X: the place at x=4 yields "0", the one at x=9
	 * yields "9", and so on down to x=47, which yields "1".
	 */
	private final String[] NUMBER_STR = {"0","9","8","7","6","5","4","3","2","1"};
	private final int[] NUMBER_MAP_X = {4,9,14,19,23,28,33,38,42,47};
	/**
	 * All ten places share this row; NUMBER_WIDTH and NUMBER_HEIGHT give each place its size in
	 * the coordinates that pen2oid produces.
	 */
	private final int NUMBER_MAP_Y = 33;

	private final int NUMBER_WIDTH = 3,NUMBER_HEIGHT = 4;
	
	//Variables
	TextView answerTxtView;
	ImageView resultImageView;
	Button exitBtn;
	MarketItemList cartList;
	
	private Device frontOidDevice,penOidDevice;
	private FunkiMap numberMap = new FunkiMap();
	/**
	 * Turns a raw pen OID reading into x/y on a page of BOOK_WIDTH by BOOK_HEIGHT, which numberMap
	 * then looks up.
	 */
	private PenOIDtoCoordinates pen2oid = new PenOIDtoCoordinates(PenOIDtoCoordinates.BOOK_WIDTH, PenOIDtoCoordinates.BOOK_HEIGHT);
	/**
	 * These arrays and the loops in onCreate are sized by
	 * MarketShelfItemList.TOTAL_ITEM_NUMBER.
	 */
	ImageView[] itemImgView = new ImageView[MarketShelfItemList.TOTAL_ITEM_NUMBER];
	TextView[] itemPriceTxtView = new TextView[MarketShelfItemList.TOTAL_ITEM_NUMBER];
	TextView[] itemCountTxtView = new TextView[MarketShelfItemList.TOTAL_ITEM_NUMBER];
	/**
	 * Builds the number entered from cards or pen digits; its current value is what checkAnswer
	 * compares.
	 */
	NumberCard cardNumber = new NumberCard();
	private int[] itemCount = new int[MarketShelfItemList.TOTAL_ITEM_NUMBER];
	/**
	 * Sum of price times count over all items, computed once in onCreate.
	 */
	private int answer=0;
	private int rewardPoint=INCORRECT_REWARD_POINT;
	/**
	 * Set by either judgement; it stops sensor input, drops queued updates and makes onResume
	 * restart the close timer.
	 */
	private boolean isGameFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_market_howmuch_result_activity);
		
		//initalizing views
		{//Item views
			// Index i of every view array must follow the order of MarketShelfItemList.ITEM_NAMES,
			// since the receive loop pairs view i with name, price and image i.
			itemImgView[0]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView01);
			itemImgView[1]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView02);
			itemImgView[2]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView03);
			itemImgView[3]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView04);
			itemImgView[4]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView05);
			itemImgView[5]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView06);
			itemImgView[6]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView07);
			itemImgView[7]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView08);
			itemImgView[8]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView09);
			itemImgView[9]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView10);
			itemImgView[10]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView11);
			itemImgView[11]=(ImageView)findViewById(R.id.game_market_howmuch_result_item_imgView12);
			
			itemPriceTxtView[0] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView01);
			itemPriceTxtView[1] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView02);
			itemPriceTxtView[2] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView03);
			itemPriceTxtView[3] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView04);
			itemPriceTxtView[4] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView05);
			itemPriceTxtView[5] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView06);
			itemPriceTxtView[6] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView07);
			itemPriceTxtView[7] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView08);
			itemPriceTxtView[8] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView09);
			itemPriceTxtView[9] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView10);
			itemPriceTxtView[10] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView11);
			itemPriceTxtView[11] = (TextView)findViewById(R.id.game_market_howmuch_result_item_price_txtView12);
			
			itemCountTxtView[0] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView01);
			itemCountTxtView[1] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView02);
			itemCountTxtView[2] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView03);
			itemCountTxtView[3] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView04);
			itemCountTxtView[4] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView05);
			itemCountTxtView[5] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView06);
			itemCountTxtView[6] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView07);
			itemCountTxtView[7] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView08);
			itemCountTxtView[8] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView09);
			itemCountTxtView[9] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView10);
			itemCountTxtView[10] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView11);
			itemCountTxtView[11] = (TextView)findViewById(R.id.game_market_howmuch_result_item_count_txtView12);
			
		}

		resultImageView = (ImageView)findViewById(R.id.game_market_howmuch_result_result_imgView);
		answerTxtView = (TextView)findViewById(R.id.game_market_howmuch_result_answer_txtView);
		exitBtn=(Button)findViewById(R.id.game_market_howmuch_result_exit_btn);
		// The exit button and, after a judgement, the result image share onClick; the view id
		// picks the branch.
		exitBtn.setOnClickListener(this);
		
		//Receive intent
		{
			Intent mIntent = getIntent();
			for (int i=0;i<MarketShelfItemList.TOTAL_ITEM_NUMBER;i++)
			{
				// Counts arrive as int extras keyed by item name; Bundle.getInt gives 0 for a name
				// the sender left out, so that item shows 0 and adds nothing.
				itemCount[i] = mIntent.getExtras().getInt(MarketShelfItemList.ITEM_NAMES[i]);
				itemCountTxtView[i].setText(itemCount[i]+"");
				itemPriceTxtView[i].setText(MarketShelfItemList.ITEM_PRICES[i]+"");
				itemImgView[i].setBackgroundResource(MarketShelfItemList.ITEM_IDS[i]);
			}
		}
		
		{//Calculating answer
			for (int i=0;i<MarketShelfItemList.TOTAL_ITEM_NUMBER;i++)
			{
				// Example: 2 Coke at 100 and 1 Milk at 600 give 2*100 + 1*600 = 800.
				answer+=MarketShelfItemList.ITEM_PRICES[i]*itemCount[i];
			}

		}
		
		{//FunkiMap for numberInput
			for(int i = 0 ; i < NUMBER_MAP_X.length ; i++)
			{
				// Each digit becomes a NUMBER_WIDTH by NUMBER_HEIGHT place at its x on row
				// NUMBER_MAP_Y, labelled with the digit string that whereAmI later returns.
				numberMap.addPlace(new FunkiPlace(NUMBER_MAP_X[i],NUMBER_MAP_Y,NUMBER_WIDTH,NUMBER_HEIGHT,NUMBER_STR[i],0));
			}
		}
		
		//Result intent
		Intent testIntent = new Intent();
		// The default result is RESULT_CANCELED with an empty intent, so leaving before a correct
		// answer reports nothing extra; checkAnswer replaces it after each entry.
		setResult(Activity.RESULT_CANCELED, testIntent);
		
		//Enable FrontOID sensor
		turnOnFrontOIDLight();
	}
	@Override
	public void onInitialized(Robot robot) {
		super.onInitialized(robot);
		// The front OID device id depends on the connected robot's id; the pen device is looked up
		// the same way for both.
		if("kr.robomation.physical.alpha".equals(robot.getId())) {
			frontOidDevice = robot.findDeviceById(0x00100011);
		} else {
			frontOidDevice = robot.findDeviceById(0x00200011);
		}
		penOidDevice = robot.findDeviceById(1, 0x80100002);	
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Drops a pending auto-close so the activity is not finished while paused.
		gameFinishHandler.removeMessages(0);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The pending close was removed in onPause, so it is posted again with the full
		// GAME_FINISH_DELAY rather than the time that was left.
		if(isGameFinished)
		{
			gameFinishHandler.sendEmptyMessageDelayed(0, GAME_FINISH_DELAY);
		}
	}
	@Override
	public void onExecute()
	{
		super.onExecute();
		// Both devices are read on every call even when no input is accepted; they are set in
		// onInitialized, which must run before this.
		int frontOidValue = frontOidDevice.read();
		int penOidValue = penOidDevice.read();

		if(frontOidDevice.e() && !isGameFinished)
		{
			// A card under the front sensor feeds cardNumber; the view update goes through the
			// handler, which runs on the thread that created it, the main thread.
			cardNumber.putCardOidValue(frontOidValue);
			answerTxtViewUpdateHandler.sendEmptyMessage(0);
		}
		if(penOidDevice.e() && !isGameFinished)
		{
			pen2oid.putOidValue(penOidValue);
			// whereAmI gives the label of the place containing the point, or null when the pen
			// touched outside every digit spot, in which case the tap is ignored.
			String whereAmi = numberMap.whereAmI(pen2oid.getX(), pen2oid.getY());
			if(whereAmi != null)
			{
				// The label is a single digit string such as "7", added to the number being built.
				cardNumber.addNumber(Integer.valueOf(whereAmi));
				answerTxtViewUpdateHandler.sendEmptyMessage(0);
			}
		}
	}
	Handler answerTxtViewUpdateHandler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg) 
		{
			super.handleMessage(msg);
			// Input queued before the game ended no longer counts.
			if(isGameFinished) return;
			SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
			// Shows the entered number and then judges it, so each pen digit or card re-runs the
			// check.
			answerTxtView.setText(cardNumber.getStringCurrentNumber());
			checkAnswer(cardNumber.getCurrentNumber());
		}
	};
	/**
	 * Compares the entered number with answer. An equal entry is marked correct and puts
	 * RobotStatus's market result intent in the result. A greater entry is marked incorrect. A
	 * smaller one leaves the game open for more digits: with answer 800, an entry of 80 does
	 * nothing yet. The result is reset on each call, and after a judgement no more calls happen,
	 * so the last one stands.
	 */
	private void checkAnswer(int value)
	{
		Intent resultIntent = new Intent();

		if(value==answer)
		{
			whenCorrectAnswer();
			resultIntent = RobotStatus.getMarket01resultIntent();
		}
		else if (cardNumber.getCurrentNumber()>answer){
			whenIncorrectAnswer();
		}
		setResult(Activity.RESULT_CANCELED, resultIntent);
	}
	/**
	 * Shows the good image, makes it tappable to close at once, and starts the GAME_FINISH_DELAY
	 * countdown; whenIncorrectAnswer does the same with the sorry image and
	 * INCORRECT_REWARD_POINT.
	 */
	private void whenCorrectAnswer()
	{
		resultImageView.setVisibility(View.VISIBLE);
		GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_good);
		resultImageView.setBackgroundResource(R.drawable.game_common_good);
		resultImageView.setOnClickListener(this);

		rewardPoint = CORRECT_REWARD_POINT;
		isGameFinished = true;
		gameFinishHandler.sendEmptyMessageDelayed(0, GAME_FINISH_DELAY);
	}
	private void whenIncorrectAnswer()
	{
		resultImageView.setVisibility(View.VISIBLE);
		GoodSorrySoundPlayer.playSound(getApplicationContext(), R.raw.common_sorry);
		resultImageView.setBackgroundResource(R.drawable.game_common_sorry);
		resultImageView.setOnClickListener(this);

		rewardPoint = INCORRECT_REWARD_POINT;
		isGameFinished = true;
		gameFinishHandler.sendEmptyMessageDelayed(0, GAME_FINISH_DELAY);
	}	
	Handler gameFinishHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			// Reuses the result-image branch of onClick, so the timeout closes the screen the same
			// way a tap does, without the back sound.
			onClick(resultImageView);
		}
	};
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		// Exit plays the back sound before finishing, while the result image finishes silently;
		// any other view id does nothing.
		case R.id.game_market_howmuch_result_exit_btn : 
			SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
			finish();
			break;
		case R.id.game_market_howmuch_result_result_imgView:
			finish();
			break;
		}
	}
}
