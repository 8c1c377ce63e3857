/*
 * Holds one shop item: name, item id (the shelf list passes a drawable id), price and the id of
 * the button showing it; only the button id can change after construction.
 */
package com.mellerel.game.market;

public class MarketItem 
{
	private String itemName="Item";
	private int itemPrice=100;
	private int itemID=0;
	private int btnID = 0;

	/**
	 * With this constructor the name stays "Item".
	 */
	public MarketItem(int ID,int price,int buttonID)
	{
		itemID = ID;
		itemPrice = price;
		btnID = buttonID;
	}

	public MarketItem(String name, int ID, int price, int buttonID)
	{
		itemName = name;
		itemID = ID;
		itemPrice = price;
		btnID = buttonID;
	}

	public String getItemName()
	{
		return itemName;
	}
	public int getItemPrice()
	{
		return itemPrice;
	}
	public int getItemID()
	{
		return itemID;
	}
	public int getBtnID()
	{
		return btnID;
	}
	public void setBtnId(int id)
	{
		this.btnID = id;
	}
}
