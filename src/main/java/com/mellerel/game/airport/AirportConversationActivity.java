/*
 * Supplies the content for two airport dialogues to the generic conversation selector it extends.
 * Each of the first two button handlers passes one conversation's matched set of speaker names,
 * line texts, image resources, image indexes, per-line sounds and book coordinates to
 * startConversationActivity. The third button closes the screen.
 */
package com.mellerel.game.airport;

import com.mellerel.funkidsworld.R;
import com.mellerel.game.conversation.ConversationSelectorActivity;

public class AirportConversationActivity extends ConversationSelectorActivity {
	/*
	 * conversation 01
	 */
	private final static String nameA01 = "Staff";
	private final static String nameA02 = "Staff";
	private final static String nameB01 = "Daddy";
	private final static String nameB02 = "David";

	/**
	 * Speaker A's lines in order; each entry pairs by index with soundResIdA01, so both arrays
	 * must keep the same length (two here). The same rule holds for txtB01 and soundResIdB01.
	 */
	private final static String txtA01[] = { 
		"Hello, can I help you?",
		"Oh, yes let\u2019s check the seats." };
	private final static String txtB01[] = {
		"Yes, I\u2019d like to book a flight to New York.",
		"10am flight, Please." 
		};
	/**
	 * Sixteen integers handed unchanged to startConversationActivity as this conversation's book
	 * coordinates.
	 */
	private final static int bookCoord01[] = { 35, 1, 51, 3, 23, 3, 51, 5, 31,
			5, 51, 7, 35, 8, 51, 9 };
	private final static int imgResources01[] = { R.drawable.conversation_airport_action01_01 };
	/**
	 * Two entries, both 0, each pointing into imgResources01; every value must stay below that
	 * array's length of one.
	 */
	private final static int imgIndex01[] = { 0, 0 };
	private final static int soundResIdA01[] = { R.raw.conversation_airport_action01_a_01, R.raw.conversation_airport_action01_a_02 };
	private final static int soundResIdB01[] = { R.raw.conversation_airport_action01_b_01, R.raw.conversation_airport_action01_b_02 };

	/*
	 * conversation 02
	 */
	private final static String txtA02[] = { 
		"Do you want something to drink?", 
		"Coke, orange juice, apple juice, tomato juice and milk." };
	private final static String txtB02[] = { 
		"What kind of drinks do you have?", 
		"Umm, milk please." };
	/**
	 * Conversation 02 also has a single image, so imgIndex02 may only hold 0. Its speaker names
	 * come from nameA02 and nameB02.
	 */
	private final static int imgResources02[] = { R.drawable.conversation_airport_action02_01 };
	private final static int imgIndex02[] = { 0, 0 };
	private final static int bookCoord02[] = { 26, 1, 51, 3, 25, 3, 51, 5, 13,
			5, 51, 7, 35, 8, 51, 9 };
	private final static int soundResIdA02[] = { R.raw.conversation_airport_action02_a_01, R.raw.conversation_airport_action02_a_02 };
	private final static int soundResIdB02[] = { R.raw.conversation_airport_action02_b_01, R.raw.conversation_airport_action02_b_02 };
	
	/**
	 * Supplies the airport conversation logo to the base class.
	 */
	@Override
	protected void setLogoImage() {
		setLogoImage(R.drawable.game_airport_conversation);		
	}

	@Override
	protected void button01Click() {
		startConversationActivity(this, nameA01, nameB01, txtA01, txtB01, imgResources01, imgIndex01, soundResIdA01, soundResIdB01, bookCoord01);
	}

	@Override
	protected void button02Click() {
		startConversationActivity(this, nameA02, nameB02, txtA02, txtB02, imgResources02, imgIndex02, soundResIdA02, soundResIdB02, bookCoord02);
	}

	/**
	 * The third button has no conversation and simply closes this selector.
	 */
	@Override
	protected void button03Click() {
		finish();
	}
}
