/*
 * Holds the static catalog of twelve items in index-matched arrays, so ITEM_NAMES[i], ITEM_IDS[i],
 * CARD_IDS[i] and ITEM_PRICES[i] all describe item i. Each instance keeps a queue in
 * shelfItemList, refilled by stackAnotherSet in the index order from
 * ProbabilityHandler.randomDiceList. getDrawableIds and getPrices read the first btns.length
 * entries, topping up the queue first. popByButtonID removes an item by its button id, so the next
 * read shows the items that follow.
 */
package com.mellerel.game.market;

import android.widget.Button;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.card.CardInfo;
import com.mellerel.funkidsworld.util.ProbabilityHandler;

public class MarketShelfItemList {

	public static final int TOTAL_ITEM_NUMBER = 12;
	public static final String[] ITEM_NAMES = {"Coke","Ice Cream","Candy","Noodle","Gum","Milk","Snack","Apple","Banana","Juice","Jam","Bread"};
	public static final int[] ITEM_IDS = {R.drawable.game_market_howmuch_item_coke_btn,
										  R.drawable.game_market_howmuch_item_ice_cream_btn,
										  R.drawable.game_market_howmuch_item_candy_btn,
										  R.drawable.game_market_howmuch_item_noodle_btn,
										  R.drawable.game_market_howmuch_item_gum_btn,
										  R.drawable.game_market_howmuch_item_milk_btn,
										  R.drawable.game_market_howmuch_item_snack_btn,
										  R.drawable.game_market_howmuch_item_apple_btn,
										  R.drawable.game_market_howmuch_item_banana_btn,
										  R.drawable.game_market_howmuch_item_juice_btn,
										  R.drawable.game_market_howmuch_item_jam_btn,
										  R.drawable.game_market_howmuch_item_bread_btn};
	public static final int[] CARD_IDS = { CardInfo.COKE, CardInfo.ICE_CREAM, CardInfo.CANDY,
			CardInfo.NOODLE, CardInfo.GUM, CardInfo.MILK, CardInfo.SNACK, CardInfo.APPLE,
			CardInfo.BANANA, CardInfo.JUICE, CardInfo.JAM, CardInfo.BREAD };
	
	/**
	 * Maps a card id to its catalog index through CARD_IDS; returns -1 for an input of -1 or an
	 * unknown card.
	 */
	public static int getIndexByCardID(int id)
	{
		if(id != -1)
		{
			int result=-1;

			for(int i=0;i<TOTAL_ITEM_NUMBER;i++)
			{
				if(id == CARD_IDS[i])
				{
					result = i;
					break;
				}
			}
			return result;
		}else
		return -1;
	}

	public static int getIndexByItemName(String name)
	{
		for(int i = 0 ; i < ITEM_NAMES.length ; i++)
		{
			if(ITEM_NAMES[i].equals(name))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Prices in ITEM_NAMES order, e.g. index 5 (Milk) costs 600; the result screen multiplies
	 * these by counts.
	 */
	public static final int[] ITEM_PRICES = {100,200,300,400,500,600,700,800,900,100,200,300}; 
	
	MarketItemList shelfItemList = new MarketItemList();

	Button[] btns;
	
	public MarketShelfItemList(Button[] buttons)
	{
		this.btns = buttons;
		stackAnotherSet();
	}
	
	public synchronized int[] getDrawableIds()
	{
		int[] result = new int[btns.length];
		for(int i=0;i<btns.length;i++)
		{
			// The queue is refilled before index i is read, so getID never hits its out-of-range
			// -1; the button id is then rebound to whichever item now sits at index i.
			if(shelfItemList.getSize()<btns.length)
			{
				stackAnotherSet();
			}
			shelfItemList.setBtnId(i, btns[i].getId());
			result[i]=shelfItemList.getID(i);
		}
		return result;
	}
	
	public synchronized int[] getPrices()
	{
		int[] result = new int[btns.length];
		for(int i=0;i<btns.length;i++)
		{
			if(shelfItemList.getSize()<btns.length)
			{
				stackAnotherSet();
			}		
			result[i]=shelfItemList.getPrice(i);
		}
		return result;
	}
	
	private void stackAnotherSet()
	{
		int[] listNumber = ProbabilityHandler.randomDiceList(TOTAL_ITEM_NUMBER);
		
		// Adds one item per button, so each refill grows the queue by btns.length.
		for(int i=0; i<btns.length; i++)
		{
			shelfItemList.addItem(new MarketItem(ITEM_NAMES[listNumber[i]],ITEM_IDS[listNumber[i]],ITEM_PRICES[listNumber[i]],btns[i].getId()));
		}
	}
	
	public MarketItem popByButtonID(int id)
	{
		MarketItem result = null;
		
		// Pops only when id belongs to one of btns; otherwise it returns null and leaves the queue
		// untouched.
		for(int i=0;i<btns.length;i++)
		{
			if(btns[i].getId()==id)
			{
				result = shelfItemList.popItemByBtnId(id);
			}
		}
		
		return result;

	}
}
