/*
 * Plays the market menu's two games through Robolectric. In how much, three picked items are paid
 * for by digit cards or by the pen; in what's next, six belt items must be named in order by card.
 * Both games start at the menu, pass its tutorial and walk back with AppHost.returnTo to read the
 * hunger reward. Items are identified by matching drawable resource ids against the
 * MarketShelfItemList tables through index.
 */
package com.mellerel.game.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerel.funkidsworld.AppHost;
import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.CardInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 10 and 11: the market menu's two games. The how-much clock reads System time, hence the instrumenting. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mellerel.game")
public class MarketGamesTest {

	private static final int FRONT_CARD = 0x00200011, PEN = 0x80100002;
	/**
	 * Card codes indexed by digit, so DIGIT_CARDS[7] pays a 7.
	 */
	private static final int[] DIGIT_CARDS = { CardInfo.ZERO, CardInfo.ONE, CardInfo.TWO, CardInfo.THREE,
			CardInfo.FOUR, CardInfo.FIVE, CardInfo.SIX, CardInfo.SEVEN, CardInfo.EIGHT, CardInfo.NINE };
	private Activity menu, tutorial;

	@Before
	public void setUp() {
		AppHost.tellSounds();
	}

	@Test
	public void howMuchPaysTheCartTotal() {
		Activity game = startGame(R.id.game_selector_btn01);
		int[] count = new int[12];
		int total = 0;
		// The second shelf slot is tapped three times. Its item is looked up from the background
		// on each tap, so the counts stay right whichever item it shows.
		for (int tap = 0; tap < 3; tap++) {
			View item = game.findViewById(R.id.game_market_howmuch_item_btn02);
			int i = index(MarketShelfItemList.ITEM_IDS, shadowOf(item.getBackground()).getCreatedFromResId());
			assertEquals(MarketShelfItemList.ITEM_PRICES[i] + "", text(game, R.id.game_market_howmuch_item_price_txtView02));
			item.performClick();
			count[i]++;
			total += MarketShelfItemList.ITEM_PRICES[i];
		}
		assertEquals("3", text(game, R.id.game_market_howmuch_cart_number_txtView));
		// 10.5 s of waiting runs the game's clock out and shows the time-over image.
		AppHost.idle(10500);
		View timeover = game.findViewById(R.id.game_market_howmuch_timover_imgView);
		assertEquals(View.VISIBLE, timeover.getVisibility());
		timeover.performClick();
		Activity result = AppHost.open(game);
		// Count ids are built from the 1-based item number, so item 0 reads ..._count_txtView01.
		for (int i = 0; i < 12; i++)
			assertEquals(count[i] + "", text(result, id("game_market_howmuch_result_item_count_txtView%02d", i + 1)));

		// The total is paid one digit card at a time: 1250 gives ONE, TWO, FIVE, ZERO.
		for (char digit : String.valueOf(total).toCharArray())
			write(FRONT_CARD, DIGIT_CARDS[digit - '0']);
		ImageView verdict = result.findViewById(R.id.game_market_howmuch_result_result_imgView);
		// The answer is shown with grouping separators, 1250 as "1,250".
		assertEquals(String.format("%,d", total), text(result, R.id.game_market_howmuch_result_answer_txtView));
		assertEquals(View.VISIBLE, verdict.getVisibility());
		assertEquals(R.drawable.game_common_good, shadowOf(verdict.getBackground()).getCreatedFromResId());
		verdict.performClick();
		AppHost.returnTo(game, result);
		AppHost.returnTo(tutorial, game);
		AppHost.returnTo(menu, tutorial);
		assertEquals(15, shadowOf(menu).getResultIntent().getIntExtra("StatusHungry", 0));

		// Paying more, here by the pen's digit row, shows sorry and no reward.
		result = AppHost.start(result.getIntent());
		for (char digit : String.valueOf(total + 100).toCharArray())
			penDigit(digit - '0');
		verdict = result.findViewById(R.id.game_market_howmuch_result_result_imgView);
		assertEquals(R.drawable.game_common_sorry, shadowOf(verdict.getBackground()).getCreatedFromResId());
		// No hunger reward is set on the result, so the default -1 comes back.
		assertEquals(-1, shadowOf(result).getResultIntent().getIntExtra("StatusHungry", -1));
	}

	@Test
	public void whatsNextTakesTheBeltOrder() {
		Activity game = startGame(R.id.game_selector_btn02);
		int[] order = new int[6];
		// Item index of each of the six belt images, in belt order.
		for (int i = 0; i < 6; i++)
			order[i] = index(MarketShelfItemList.ITEM_IDS, image(game, id("game_market_whatsnext_item_imgView%02d", i + 1)));
		View stop = game.findViewById(R.id.game_market_whatsnext_stop_imgView);
		for (int s = 0; s < 60 && stop.getVisibility() != View.VISIBLE; s++)
			AppHost.idle(1000);
		assertEquals(View.VISIBLE, stop.getVisibility());
		// The sixth item's left margin below -99 shows the belt has moved it past the left edge.
		assertTrue(((RelativeLayout.LayoutParams) game.findViewById(R.id.game_market_whatsnext_item_imgView06).getLayoutParams()).leftMargin < -99);
		stop.performClick();

		// The first slot wrong: sorry and "again".
		Activity answer = AppHost.open(game);
		// The first slot gets order[1]'s card, and the loop then gives slots 2 to 6 their right
		// cards: six cards, with the first one wrong.
		write(FRONT_CARD, MarketShelfItemList.CARD_IDS[order[1]]);
		for (int i = 1; i < 6; i++)
			write(FRONT_CARD, MarketShelfItemList.CARD_IDS[order[i]]);
		assertEquals(R.drawable.game_common_sorry, image(answer, R.id.game_market_whatsnext_result_result_imgView01));
		View again = answer.findViewById(R.id.game_market_whatsnext_result_btn_again);
		assertEquals(View.VISIBLE, again.getVisibility());
		again.performClick();
		AppHost.returnTo(game, answer);

		// The answer opens again with the five right slots kept: one card finishes it.
		answer = AppHost.open(game);
		// The sixth slot still holds its right item when the answer screen opens again.
		assertEquals(MarketShelfItemList.ITEM_IDS[order[5]], image(answer, R.id.game_market_whatsnext_result_item06));
		write(FRONT_CARD, MarketShelfItemList.CARD_IDS[order[0]]);
		assertEquals(R.drawable.game_common_good, image(answer, R.id.game_market_whatsnext_result_result_imgView01));
		// Finishing what's next sets a hunger reward of 20 on the answer screen.
		assertEquals(20, shadowOf(answer).getResultIntent().getIntExtra("StatusHungry", 0));
	}

	private Activity startGame(int button) {
		menu = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MarketMainSelectorActivity.class));
		menu.findViewById(R.id.game_selector_imgViewLogo).performClick();
		menu.findViewById(button).performClick();
		tutorial = AppHost.open(menu);
		tutorial.findViewById(R.id.conversation_main_exit_btn).performClick();
		return AppHost.open(tutorial);
	}

	private static void write(int id, int value) {
		AppHost.device(id).write(value);
		AppHost.idle(40);
	}

	/** The pen on digit d of the result screen's printed row (a 53 x 38 page). */
	private static void penDigit(int d) {
		// Column of each digit on the printed row, indexed by digit: 0 at x 4, then 1 to 9 from x
		// 47 leftwards.
		int[] x = { 4, 47, 42, 38, 33, 28, 23, 19, 14, 9 };
		// Row 34 of the page, counted down from 37, times 53, plus the digit's column, plus 2;
		// digit 0 writes 3 * 53 + 4 + 2 = 165.
		AppHost.device(1, PEN).write((37 - 34) * 53 + x[d] + 1 + 1);
		AppHost.idle(40);
	}

	private static int id(String format, int n) {
		// Looks up an id by its formatted resource name; getIdentifier gives 0 when there is none.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(String.format(format, n), "id", "com.mellerel.funkidsworld");
	}

	private static int index(int[] table, int value) {
		for (int i = 0; i < table.length; i++)
			if (table[i] == value)
				return i;
		// A value not in the table fails the test, naming the value.
		throw new AssertionError(value);
	}

	private static int image(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
