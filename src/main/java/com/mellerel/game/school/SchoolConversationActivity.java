/*
 * Supplies the data for two school conversations to ConversationSelectorActivity: the first two
 * buttons each pass one set to startConversationActivity, and the third closes the screen.
 */
package com.mellerel.game.school;

import com.mellerel.funkidsworld.R;
import com.mellerel.game.conversation.ConversationSelectorActivity;

public class SchoolConversationActivity extends ConversationSelectorActivity {
	@Override
	protected void setLogoImage() {
		setLogoImage(R.drawable.game_school_conversation);
	}
	
	/**
	 * Each conversation's arrays run in parallel: txtA and soundResIdA hold one entry per line of
	 * the first speaker, txtB and soundResIdB one per line of the second, and imgIndex picks an
	 * entry of imgResources for each exchange, here always index 0 of a one-image array.
	 */
	private static final String nameA01 = "Teacher";
	private static final String nameA02 = "Teacher";
	
	private static final String nameB01 = "Emily";
	private static final String nameB02 = "Students";
	
	private static final String[] txtA01 = new String[] { "Is anybody absent today?",	"Thank you for letting me know." };
	private static final String[] txtB01 = new String[] { "David, didn’t come He has a cold.",	"You are welcome." };
	private static final int[] imgResources01 = new int[] { R.drawable.conversation_school_action01_01 };
	private static final int[] imgIndex01 = new int[] { 0, 0 };
	/**
	 * bookCoord01 holds sixteen numbers and bookCoord02 eight, four for each line of its
	 * conversation; both are passed on unchanged.
	 */
	private static final int[] bookCoord01 = new int[] { 31, 1, 51, 3, 36, 4, 51, 6, 28, 7, 51, 8, 37, 9, 51, 10 };
	private static final int[] soundResIdA01 = new int[] { R.raw.conversation_school_action01_a_01, R.raw.conversation_school_action01_a_02 };
	private static final int[] soundResIdB01 = new int[] { R.raw.conversation_school_action01_b_01, R.raw.conversation_school_action01_b_02 };

	private static final String[] txtA02 = new String[] { "I hope you have a nice weekend. See you next week." };
	private static final String[] txtB02 = new String[] { "Good bye, Mrs. Ann. See you on Monday." };
	private static final int[] imgResources02 = new int[] { R.drawable.conversation_school_action02_01 };
	private static final int[] imgIndex02 = new int[] { 0 };
	private static final int[] bookCoord02 = new int[] { 5, 2, 51, 3, 12, 5, 52, 6 };
	private static final int[] soundResIdA02 = new int[] { R.raw.conversation_school_action02_a_01 };
	private static final int[] soundResIdB02 = new int[] { R.raw.conversation_school_action02_b_01 };
	
	@Override
	protected void button01Click() {
		startConversationActivity(this, nameA01, nameB01, txtA01, txtB01, imgResources01, imgIndex01, soundResIdA01, soundResIdB01, bookCoord01);
	}
	
	@Override
	protected void button02Click() {
		startConversationActivity(this, nameA02, nameB02, txtA02, txtB02, imgResources02, imgIndex02, soundResIdA02, soundResIdB02, bookCoord02);
	}

	@Override
	protected void button03Click() {
		finish();
	}
}
