package com.mellerel.game.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The how-much shelf and cart: MarketShelfItemList and MarketItemList. */
@RunWith(RobolectricTestRunner.class)
public class MarketItemListTest {

	@Test
	public void takingAShelfItemMovesItToTheCart() {
		Button[] buttons = new Button[8];
		for (int i = 0; i < 8; i++) {
			buttons[i] = new Button(RuntimeEnvironment.getApplication());
			buttons[i].setId(100 + i);
		}
		MarketShelfItemList shelf = new MarketShelfItemList(buttons);
		int[] shown = shelf.getDrawableIds(), prices = shelf.getPrices();
		MarketItemList cart = new MarketItemList();
		cart.addItem(shelf.popByButtonID(102));
		assertEquals(shown[2], cart.getID(0));
		assertNull(shelf.popByButtonID(7)); // no shelf button

		// The row closes up and stays full: the third button now shows the fourth item.
		assertEquals(shown[3], shelf.getDrawableIds()[2]);
		assertEquals(prices[3], shelf.getPrices()[2]);
		cart.addItem(shelf.popByButtonID(102));
		shelf.getDrawableIds(); // the screen redraws its row after each tap
		cart.addItem(shelf.popByButtonID(102));
		assertEquals(3, cart.getSize());
		assertEquals(1, cart.getSize(shown[3]));
		assertEquals(prices[2] + prices[3] + prices[4], cart.totalPrice());
		assertEquals(prices[3], cart.totalPrice(shown[3]));
	}
}
