package com.mellerel.game.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.util.ProbabilityHandler;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

import java.text.DecimalFormat;

import org.roboid.robot.Robot;

/**
 * Timed shopping round. After the logo, the player taps shelf items into the cart until
 * TOTAL_GIVEN_TIME runs out. The cart counts then go to MarketHowmuchGameResultActivity, and its
 * result is passed back to the caller.
 */
public class MarketHowmuchGameActivity extends MyRobotActivity implements View.OnClickListener {

	// -------------------------------------------------------------------------
	//	Constants
	// -------------------------------------------------------------------------

	/**
	 * 타이머 화면 갱신 주기
	 */
	private static final int TIMER_UPDATE_RATE = 1000/30;
	/**
	 * 타임오버 이미지 보여지는 시간
	 */
	private static final int TIMEOVER_SHOW_TIME = 10000;
	/**
	 * 시작 로고 증지 보여지는 시간
	 */
	private static final int FIRST_LOGO_SHOW_TIME = 10000;
	/**
	 * 기본으로 주어지는 시간 단위:MS
	 */
	private static final int TOTAL_GIVEN_TIME = 10000;
	/**
	 * 총 버튼 개수
	 */
	private static final int TOTAL_BUTTON_NUMBER = 8;
	public static final String GAME_TO_RESULT_EXTRA = "GAME_TO_RESULT_EXTRA";

	// -------------------------------------------------------------------------
	//	Variables
	// -------------------------------------------------------------------------
	ImageView mainLogoImgView;
	ImageView timeoverImgView;
	TextView cartItemNumberTxtView;
	TextView leftTimeTxtView;
	/**
	 * Both arrays have TOTAL_BUTTON_NUMBER slots, filled in onCreate from eight layout ids.
	 * updateItemIcons also needs the shelf's icon and price arrays to have at least that many
	 * entries.
	 */
	Button itemBtn[] = new Button[TOTAL_BUTTON_NUMBER];
	TextView itemPriceTxtview[] = new TextView[TOTAL_BUTTON_NUMBER];


	// -------------------------------------------------------------------------
	//	Private Variables
	// -------------------------------------------------------------------------
	/**
	 * 게임에 필요한 아이템들을 저장할 저장소
	 */
	private MarketShelfItemList shelfItemList;
	/**
	 * 카트에 실어줄 아이템들을 임시 저장하는 저장소
	 */
	private MarketItemList cartItemList = new MarketItemList();
	/**
	 * 남은 시간 저장소
	 */
	private int leftTime = TOTAL_GIVEN_TIME;
	/**
	 * 시작시간 저장용 변수
	 */
	private long startTime = -1;
	/**
	 * 게임 시작 여부를 저장한다. false 일때는 처음시작해서 시작 로고를 보여줘야 하는 상태이다.
	 */
	boolean isGameStarted = false;
	/**
	 * 게임 종료를 저장한다. true 일때는 타이머가 종료되었다는 뜻이다.
	 */
	boolean isGameFinished = false;
	
	// -------------------------------------------------------------------------
	//	Life-cycle
	// -------------------------------------------------------------------------

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_market_howmuch);
		//화면 holding(화면 멈추지 않게)옵션주기
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// ================================
		// 화면 View 참조 획득
		// ================================
		mainLogoImgView = (ImageView) findViewById(R.id.game_market_howmuch_main_logo_imgView);
		// The listener is removed again when the logo is dismissed, so it only covers the tap
		// before the game starts.
		mainLogoImgView.setOnClickListener(this);
		timeoverImgView = (ImageView) findViewById(R.id.game_market_howmuch_timover_imgView);
		itemBtn[0] = (Button) findViewById(R.id.game_market_howmuch_item_btn01);
		itemBtn[1] = (Button) findViewById(R.id.game_market_howmuch_item_btn02);
		itemBtn[2] = (Button) findViewById(R.id.game_market_howmuch_item_btn03);
		itemBtn[3] = (Button) findViewById(R.id.game_market_howmuch_item_btn04);
		itemBtn[4] = (Button) findViewById(R.id.game_market_howmuch_item_btn05);
		itemBtn[5] = (Button) findViewById(R.id.game_market_howmuch_item_btn06);
		itemBtn[6] = (Button) findViewById(R.id.game_market_howmuch_item_btn07);
		itemBtn[7] = (Button) findViewById(R.id.game_market_howmuch_item_btn08);
		itemPriceTxtview[0] = (TextView) findViewById(R.id.game_market_howmuch_item_price_txtView01);
		itemPriceTxtview[1] = (TextView) findViewById(R.id.game_market_howmuch_item_price_txtView02);
		itemPriceTxtview[2] = (TextView) findViewById(R.id.game_market_howmuch_item_price_txtView03);
		itemPriceTxtview[3] = (TextView) findViewById(R.id.game_market_howmuch_item_price_txtView04);
		itemPriceTxtview[4] = (TextView) findViewById(R.id.game_market_howmuch_item_price_txtView05);
		itemPriceTxtview[5] = (TextView) findViewById(R.id.game_market_howmuch_item_price_txtView06);
		itemPriceTxtview[6] = (TextView) findViewById(R.id.game_market_howmuch_item_price_txtView07);
		itemPriceTxtview[7] = (TextView) findViewById(R.id.game_market_howmuch_item_price_txtView08);
		leftTimeTxtView = (TextView) findViewById(R.id.game_market_howmuch_remain_time_txtView01);
		cartItemNumberTxtView = (TextView) findViewById(R.id.game_market_howmuch_cart_number_txtView);
				// The shelf is built from itemBtn, so this must come after all eight buttons are
				// looked up and before updateItemIcons reads the shelf.
				shelfItemList = new MarketShelfItemList(itemBtn);

		// 결과창 리턴값을 default로 리셋
		setResult( RESULT_CANCELED, new Intent() );
	
		// ================================
		// 게임 Setup
		// ================================
		updateItemIcons();
		
		// Dismisses the logo and starts the timer at once. Because this runs before onResume,
		// isGameStarted is already true there, so the first-logo delay is not scheduled on a fresh
		// start.
		onClick(mainLogoImgView);
	}//end:OnCreate()
	
	/**
	 * 버튼에 들어갈 아이템 아이콘과 가격을 현재 얻을수 있는 아이템으로 대체한다.
	 */
	private void updateItemIcons() {
		//아이템 아이콘 붙이기
		int[] iconId = shelfItemList.getDrawableIds();
		int[] prices = shelfItemList.getPrices();
		for(int i=0;i<TOTAL_BUTTON_NUMBER;i++) {
			itemBtn[i].setBackgroundResource(iconId[i]);
			itemPriceTxtview[i].setText(prices[i]+"");
		}
	}
	
	//-------------------------------------------------------------------------
	//	Lifecycle 설정
	//-------------------------------------------------------------------------
	@Override
	protected void onPause() {
		// Pending messages are dropped while paused. onResume restarts the tick with a fresh
		// startTime, so the paused span is not taken off leftTime.
		super.onPause();
		// Handler 중지
		timerHandler.removeMessages(0);
		firstLogoHideHandler.removeMessages(0);
		timeOverLogoHideHandler.removeMessages(0);
	}//end:onPause()

	/**
	 * onResume:<br/>
	 * 화면복귀시 멈춰둔 핸들러를 다시 시작한다.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if( isGameStarted ) {
			startTime = System.currentTimeMillis();
			// onCreate has already queued a tick. The handler's removeMessages drops the extra
			// one, so the tick rate does not double.
			timerHandler.sendEmptyMessageDelayed(0, TIMER_UPDATE_RATE);	
		}else {
			firstLogoHideHandler.sendEmptyMessageDelayed(0, FIRST_LOGO_SHOW_TIME);
		}
		
		// The tick posted above does nothing once isGameFinished is true, so only this message
		// acts after time-over.
		if(isGameFinished)
			timeOverLogoHideHandler.sendEmptyMessageDelayed(0, TIMEOVER_SHOW_TIME);
	}//end:onResume()

	//-------------------------------------------------------------------------
	//	로봇관련 인터페이스 구현
	//-------------------------------------------------------------------------
	@Override
	public void onInitialized( Robot robot ) {
		super.onInitialized( robot );
	}//end:onInitialized()

	@Override
	public void onExecute() {
		super.onExecute();
	}
	
	//-------------------------------------------------------------------------
	//	Button on Click 구현
	//-------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_market_howmuch_item_btn01:
			// Each item button moves that button's item from the shelf into the cart. The shared
			// code after the switch then redraws icons, prices and the cart count.
			cartItemList.addItem(shelfItemList.popByButtonID(R.id.game_market_howmuch_item_btn01));
			break;
		case R.id.game_market_howmuch_item_btn02:
			cartItemList.addItem(shelfItemList.popByButtonID(R.id.game_market_howmuch_item_btn02));
			break;
		case R.id.game_market_howmuch_item_btn03:
			cartItemList.addItem(shelfItemList.popByButtonID(R.id.game_market_howmuch_item_btn03));
			break;
		case R.id.game_market_howmuch_item_btn04:
			cartItemList.addItem(shelfItemList.popByButtonID(R.id.game_market_howmuch_item_btn04));
			break;
		case R.id.game_market_howmuch_item_btn05:
			cartItemList.addItem(shelfItemList.popByButtonID(R.id.game_market_howmuch_item_btn05));
			break;
		case R.id.game_market_howmuch_item_btn06:
			cartItemList.addItem(shelfItemList.popByButtonID(R.id.game_market_howmuch_item_btn06));
			break;
		case R.id.game_market_howmuch_item_btn07:
			cartItemList.addItem(shelfItemList.popByButtonID(R.id.game_market_howmuch_item_btn07));
			break;
		case R.id.game_market_howmuch_item_btn08:
			cartItemList.addItem(shelfItemList.popByButtonID(R.id.game_market_howmuch_item_btn08));
			break;
		case R.id.game_market_howmuch_main_logo_imgView://로고 클릭시 이벤트 : 클릭하면 로고 사라짐
			// Reached both by a tap and by firstLogoHideHandler. The isGameStarted check below
			// keeps the timer from being started twice.
			mainLogoImgView.setOnClickListener(null);
			mainLogoImgView.setVisibility(View.GONE);
			for(int i=0;i<TOTAL_BUTTON_NUMBER;i++)
				itemBtn[i].setOnClickListener(this);
			//여기서도 혹시나 해서 해주는 체크
			if( !isGameStarted ) {
				timerHandler.sendEmptyMessageDelayed(0, TIMER_UPDATE_RATE);
				isGameStarted = true;
			}
			break;
		case R.id.game_market_howmuch_timover_imgView://타임오버 로고 클릭시 이벤트 : 게임 결과창으로 간다.
			// ====================================================
			// 결과창으로 이동
			// ====================================================
			Intent mIntent = new Intent (MarketHowmuchGameActivity.this, MarketHowmuchGameResultActivity.class);
			// For each of the first 12 ITEM_IDS, sends how many of that item are in the cart,
			// keyed by the matching ITEM_NAMES entry. Both arrays need at least 12 entries.
			for(int i=0; i<MarketShelfItemList.TOTAL_ITEM_NUMBER ;i++) {
				mIntent.putExtra(MarketShelfItemList.ITEM_NAMES[i], cartItemList.getSize(MarketShelfItemList.ITEM_IDS[i]));
			}
			startActivityForResult(mIntent, 0);
			// Returns instead of breaking, so going to the results skips the icon refresh and the
			// click sound.
			return;
		default:
			break;
		}//end:switch()
		//아이템 정보 창 업데이트
		updateItemIcons();
		cartItemNumberTxtView.setText(cartItemList.getSize()+"");
		
		SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
	}//end:onClick()
	
	/**
	 * 시간 다 끝났을때
	 */
	private void whenTimeisUp()
	{
		//시간이다 되기 전에 아무것도 안 했으면 한 아이템을 선택한다.
		if( cartItemList.getSize() == 0 )
			onClick(itemBtn[ProbabilityHandler.randomDice(0,TOTAL_BUTTON_NUMBER-1)]);
		
		//	버튼 모두 누르지 못하게 한다.
		for(int i=0;i<TOTAL_BUTTON_NUMBER;i++)
			itemBtn[i].setOnClickListener(null);
		//타임오버 이미지를 보여준다.
		//클릭을 할 걸어 놓는다.
		timeoverImgView.setOnClickListener(this);
		timeoverImgView.setVisibility(View.VISIBLE);
		// Goes on to the results by itself after TIMEOVER_SHOW_TIME if the image is not tapped.
		timeOverLogoHideHandler.sendEmptyMessageDelayed(0, TIMEOVER_SHOW_TIME);
	}

	//-------------------------------------------------------------------------
	//	Handler
	//-------------------------------------------------------------------------
	/**
	 * 타이머 핸들러: 실제 남은 시간을 계산해서 화면에 업데이트 해준다.
	 */
	private Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//남은 시간이 0초가 되면 멈춘다.
			if( !isGameFinished ) {
			    // ===============================
			    // 남은 시간 계산(초는 초 대로 밀리세컨드 
				// 두자리 까지만 표현이지만 계산을 할때는 실제로 반영해서 처리한다.)
			    // ===============================
			    if(startTime==-1)
			        startTime = System.currentTimeMillis();
			    if(leftTime > 0) {
			    	// Subtracts the real time since the last tick rather than TIMER_UPDATE_RATE,
			    	// so a late tick does not slow the countdown.
			    	leftTime -= (int)(System.currentTimeMillis()-startTime);
			        startTime = System.currentTimeMillis();
			        // Removing before posting keeps at most one tick queued.
			        timerHandler.removeMessages(0);
			        timerHandler.sendEmptyMessageDelayed(0, TIMER_UPDATE_RATE);
			    }else {
			        // Reached on the tick after leftTime was clamped to 0, so 00:00 is shown
			        // first. No new tick is posted, so the timer stops here.
			        timerHandler.removeMessages(0);
			        //타임오버 이미지를 보여준다.
			        whenTimeisUp();
			        isGameFinished = true;
			    }
			    //음수가 되면 안되기 때문에 음수가 될시 0초로 리셋한다.
			    if( leftTime < 0 ) leftTime = 0;

				// ===============================
				// 문자열로 바꾸기 
				// ===============================
				DecimalFormat df = new DecimalFormat("00");
				// Seconds within the minute, then hundredths. For example, 7345 ms shows "07:34",
				// and the starting 10000 ms shows "10:00". Whole minutes are not shown.
				String strLeftTime = ""+df.format((int)((leftTime%60000)*0.001))+":"+df.format((int)((leftTime%1000)*0.1));
				
				// ===============================
				// 사용자에게 보여주기
				// ===============================
				leftTimeTxtView.setText(strLeftTime);

			}// end: if( !isGameFinished )
		}//end:handleMessage();
	};//end:timerHandler();

	/**
	 * Dismisses the start logo through the same path as a tap if nothing happens for
	 * FIRST_LOGO_SHOW_TIME.
	 */
	private Handler firstLogoHideHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			firstLogoHideHandler.removeMessages(0);
			onClick(mainLogoImgView);
		}// end:handleMessage();
	};// end:firstLogoHideHandler();
	
	/**
	 * onPause removes this message, so it cannot open the results a second time while the results
	 * screen is on top.
	 */
	private Handler timeOverLogoHideHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			timeOverLogoHideHandler.removeMessages(0);
			onClick(timeoverImgView);
		}// end:handleMessage();
	};// end:timeOverLogoHideHandler();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The data received from the results screen is handed on, and this screen always closes,
		// whatever the codes.
		setResult( RESULT_CANCELED, data );
		finish();
	}

}//end:MarketHowmuchGameActivity
