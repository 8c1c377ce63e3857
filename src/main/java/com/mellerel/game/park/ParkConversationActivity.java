/*
 * Supplies the two amusement-park dialogues to the shared conversation selector. The first two
 * buttons each pass one conversation's fixed names, lines, images, sounds and coordinate table to
 * startConversationActivity, and the third button closes the screen.
 */
package com.mellerel.game.park;

import com.mellerel.funkidsworld.R;
import com.mellerel.game.conversation.ConversationSelectorActivity;

/**
 * 놀이공원(대화)
 */
public class ParkConversationActivity extends ConversationSelectorActivity {
	
	// conversation 01
	private static final String nameA01 = "Staff" ;
	private static final String nameB01 = "Daddy" ;
	/**
	 * Speaker A's lines in order; txtB01 holds the replies, and each sound array holds one clip
	 * per line, so all four arrays must keep the same length (three here, two in conversation 02).
	 */
	private static final String[] txtA01 = {
		"Hello, good morning.",	
		"Yes, just a moment please.",
		"Here are your tickets. Child is 2,000won, adult is 5,000won, 12,000 for all of it.",
	};
	private static final String[] txtB01 = {
		 "Hello, one child and two adult tickets please.",	
		 "How much are the tickets per person?",
		 "Here you are. Thank you. Bye",
	};
	private static final int[] imgResources01 = {
		R.drawable.conversation_park_action01_01
	};
	/**
	 * Holds three zeros, the same count as each speaker's lines in this conversation.
	 */
	private static final int[] imgIndex01 = {
		0, 0, 0
	};
	/**
	 * Passed unchanged to startConversationActivity; its 24 values are written four to a row,
	 * giving six rows here against four in bookCoord02.
	 */
	private static final int[] bookCoord01 = {
		31, 1,	51, 3,
		14, 3,	51, 5,
		28, 5,	51, 7,
		19, 8,	51, 9,
		6, 10,	51, 13,
		22, 14,	51, 15,
	};
	private static final int[] soundResIdA01 = { R.raw.conversation_park_action01_a_01, R.raw.conversation_park_action01_a_02, R.raw.conversation_park_action01_a_03 };
	private static final int[] soundResIdB01 = { R.raw.conversation_park_action01_b_01, R.raw.conversation_park_action01_b_02, R.raw.conversation_park_action01_b_03 };
	
	// conversation 02
	private static final String nameA02 = "Staff";
	private static final String nameB02 = "David";
	private static final String[] txtA02 = {
		 "Excuse me. Could I check your height? This ride has a limit height.",	
		 "Oh, you can go on this ride. Have a good time.",	
	};
	private static final String[] txtB02 = {
		  "Oh please. I have been waiting for really long time!",	
		  "Really?! Wow Thank you so much.",	
	};
	private static final int[] imgResources02 = {
		R.drawable.conversation_park_action02_01
	};	
	private static final int[] imgIndex02 = {
		0, 0
	};
	private static final int[] bookCoord02 = {
		25, 1,	51, 3,
		17, 4,	51, 5,
		31, 7,	51, 9,
		27, 9,	51, 10,
	};
	private static final int[] soundResIdA02 = { R.raw.conversation_park_action02_a_01, R.raw.conversation_park_action02_a_02 };
	private static final int[] soundResIdB02 = { R.raw.conversation_park_action02_b_01, R.raw.conversation_park_action02_b_02 };
	
	
	@Override
	protected void setLogoImage() {
		setLogoImage(R.drawable.game_park_conversation);
	}
	
	@Override
	protected void button01Click() {
		// Arguments go in the order names, A lines, B lines, images, image indexes, A sounds, B
		// sounds, coordinates; swapping same-typed arrays would still compile but pair the wrong
		// content.
		startConversationActivity(this, nameA01, nameB01, txtA01, txtB01, imgResources01, imgIndex01, soundResIdA01, soundResIdB01, bookCoord01);
	}
	
	@Override
	protected void button02Click() {
		startConversationActivity(this, nameA02, nameB02, txtA02, txtB02, imgResources02, imgIndex02, soundResIdA02, soundResIdB02, bookCoord02);
	}
	
	@Override
	protected void button03Click() {
		// Ends this selector, so the activity that started it is shown again.
		finish();
	}
	
}
