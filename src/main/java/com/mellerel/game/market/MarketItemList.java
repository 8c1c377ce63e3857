/*
 * Keeps an ordered list of MarketItem that allows duplicates, and answers counts, price sums and
 * per-index lookups over it. Index getters return -1, and setBtnId does nothing, when the index is
 * out of range. The pop methods remove and return the first item matching an item id or button id,
 * or null when none matches.
 */
package com.mellerel.game.market;

import java.util.ArrayList;

public class MarketItemList 
{
	private ArrayList<MarketItem> itemList = new ArrayList<MarketItem>();
	
	public MarketItemList(){};
	
	public MarketItemList(ArrayList<MarketItem> list)
	{
		// clone gives a shallow copy: the list is separate, but the MarketItem objects are shared
		// with the caller.
		this.itemList = (ArrayList<MarketItem>)list.clone();
	}
	
	public void addItem(MarketItem item)
	{
		itemList.add(item);
	}
	
	public int getSize()
	{
		return itemList.size();
	}
	public int getSize(int ID)
	{
		int result=0;
		for(MarketItem temp : itemList)
		{
			if(temp.getItemID()==ID) result++;
		}
		return result;
	}
	
	public int totalPrice()
	{
		int result=0;
		for(MarketItem temp : itemList)
		{
			result+=temp.getItemPrice();
		}
		return result;
	}
	public int totalPrice(int ID)
	{
		int result=0;
		for(MarketItem temp : itemList)
		{
			if(temp.getItemID()==ID)result+=temp.getItemPrice();
		}
		return result;
	}
	
	public int getID(int index)
	{
		return (index<=itemList.size()-1 && index >= 0)?(itemList.get(index).getItemID()):-1;
	}
	public int getPrice(int index)
	{
		return (index<=itemList.size()-1 && index >= 0)?(itemList.get(index).getItemPrice()):-1; 
	}
	public int getBtnID(int index)
	{
		return (index<=itemList.size()-1 && index >= 0)?itemList.get(index).getBtnID():-1;
	}
	public void setBtnId(int index,int id)
	{
		if(index<=itemList.size()-1 && index >= 0)itemList.get(index).setBtnId(id);
	}
	
	public MarketItem popItemById(int ID)
	{
		MarketItem result = null;

		for(int i=0;i<getSize();i++)
		{
			if(itemList.get(i).getItemID()==ID)
			{
				result = itemList.get(i);
				itemList.remove(i);
				break;
			} 
		}
		return result;
	}

	
	public MarketItem popItemByBtnId(int BtnID)
	{
		MarketItem result = null;

		for(int i=0;i<getSize();i++)
		{
			if(itemList.get(i).getBtnID()==BtnID)
			{
				result = itemList.get(i);
				itemList.remove(i);
				break;
			} 
		}
		return result;
	}

	
	public ArrayList<MarketItem> getArrayList()
	{
		// Returns the live list, so changes made by the caller alter this object.
		return itemList;
	}
}
