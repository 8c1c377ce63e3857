/*
 * Offers the market-themed conversation scenes in a selector screen. Each of two buttons passes
 * one fixed set of speaker names, lines, images, image indexes, sounds and coordinates to the
 * inherited startConversationActivity, and the third button closes the screen. Within a set, the
 * two line arrays, the image-index array and the two sound arrays have the same length, one entry
 * per position.
 */
package com.mellerel.game.market;

import com.mellerel.funkidsworld.R;
import com.mellerel.game.conversation.ConversationSelectorActivity;

public class MarketConversationActivity extends ConversationSelectorActivity
{
	private static final String	nameA01			= "Mommy";
	private static final String	nameA02			= "Staff";
	private static final String	nameB01			= "David";
	private static final String	nameB02			= "David";
	private static final String[]	txtA01			=
	{
			"I have a list of things we need to buy. Let\u2019s start with some fruit.",
			"Good job! You found the apples. We will get this one." };
	private static final String[]	txtB01			=
	{ "Yes!. I found the apples. They look delicious.", "Mommy. What is next section?" };
	private static final int imgResources01[] = { R.drawable.conversation_market_action01_01 };
	/**
	 * Zero-filled with one entry per txtA01 line, so every turn points at index 0, the only image
	 * in imgResources01.
	 */
	private static final int imgIndex01[] = new int[txtA01.length];
	private static final int[] bookCoord01 = { 25, 1, 52, 3, 34, 4, 52, 7, 28, 7, 52, 9, 30, 10, 52, 11 };
	/**
	 * Two sounds per speaker, one for each line in txtA01 and txtB01.
	 */
	private static final int[] soundResIdA01 = { R.raw.conversation_market_action01_a_01, R.raw.conversation_market_action01_a_02 };
	private static final int[] soundResIdB01 = { R.raw.conversation_market_action01_b_01, R.raw.conversation_market_action01_b_02 };

	private static final String	txtA02[]		=
	{ "Hello, Good morning.", "I will check for you, oh apples are for sale! They are 8,000 won.",
			"Here is your change. Have a nice day. Bye bye." };
	private static final String	txtB02[]		=
	{ "Hello, How much are they?", "Here is 10,000won.", "Thank you. Bye bye." };
	private static final int imgResources02[] = { R.drawable.conversation_market_action02_01, R.drawable.conversation_market_action02_02 };
	/**
	 * Three entries to match the three lines: the first two turns use image 0 and the last uses
	 * image 1.
	 */
	private static final int imgIndex02[] = { 0, 0, 1 };
	private static final int[] bookCoord02 = { 28, 1, 52, 2, 22, 3, 52, 5, 11, 6, 52, 9, 29, 10, 52, 11 };
	/**
	 * Three sounds per speaker, one for each line in txtA02 and txtB02.
	 */
	private static final int[] soundResIdA02 = { R.raw.conversation_market_action02_a_01, R.raw.conversation_market_action02_a_02, R.raw.conversation_market_action02_a_03 };
	private static final int[] soundResIdB02 = { R.raw.conversation_market_action02_b_01, R.raw.conversation_market_action02_b_02, R.raw.conversation_market_action02_b_03 };

	@Override
	protected void setLogoImage() {
		setLogoImage(R.drawable.game_market_conversation_logo);
	}
	
	@Override
	protected void button01Click()
	{
		startConversationActivity(this, nameA01, nameB01, txtA01, txtB01, imgResources01, imgIndex01, soundResIdA01, soundResIdB01, bookCoord01);
	}

	@Override
	protected void button02Click()
	{
		// Uses the same argument order as button01Click, with the second set of arrays.
		startConversationActivity(this, nameA02, nameB02, txtA02, txtB02, imgResources02, imgIndex02, soundResIdA02, soundResIdB02, bookCoord02);
	}

	@Override
	protected void button03Click()
	{
		// Closes this selector without starting a conversation.
		finish();
	}
}
