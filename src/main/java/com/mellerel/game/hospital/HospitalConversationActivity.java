/*
 * Supplies the hospital conversation screen: two scripted doctor-patient dialogues and a close
 * button, each dialogue played through the superclass's startConversationActivity. A dialogue is a
 * set of parallel arrays: two speaker names, each speaker's lines, one sound per line, images with
 * a per-line index into them, and book coordinates.
 */
package com.mellerel.game.hospital;

import com.mellerel.funkidsworld.R;
import com.mellerel.game.conversation.ConversationSelectorActivity;

/**
 * 병원놀이 - 대화하기
 * 
 */
public class HospitalConversationActivity extends ConversationSelectorActivity {
	@Override
	protected void setLogoImage() {
		setLogoImage(R.drawable.game_hospital_conversation);
	}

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
		// The third button only closes the screen and sets no result here.
		this.finish();
	}
	
	/**
	 * User Conversation 정의
	 */
	private static final String nameA01 = "Doctor";
	private static final String nameB01 = "Emily";
	
	private static final String[] txtA01 = {
	        "Hello, you look sick. Where does it hurt?", "Oh. Let’s check your condition."
	    };
	private static final String[] txtB01 = { 
	        "I have a stomachache.", "Yes"
	    };
	private static final int[] imgResources01 = {
			R.drawable.conversation_hospital_action01_01
		};
		
	/**
	 * Entries index into imgResources01, which holds one image, so each entry is 0.
	 */
	private static final int[] imgIndex01 = {
	        0,0
		};
	
	/**
	 * Sixteen numbers, taken as four groups of four such as 10,2,51,3, whose use is decided by
	 * startConversationActivity.
	 */
	private static final int[] bookCoord01 = {
		    10,2,51,3,
		    27,5,51,6,
		    19,8,51,9,
		    42,10,51,12
	};
	/**
	 * One sound per line of txtA01 and txtB01, in the same order.
	 */
	private static final int[] soundResIdA01 = { R.raw.conversation_hospital_action01_a_01, R.raw.conversation_hospital_action01_a_02 };
	private static final int[] soundResIdB01 = { R.raw.conversation_hospital_action01_b_01, R.raw.conversation_hospital_action01_b_02 };
	
	
	private static final String nameA02 = "Doctor";
	private static final String nameB02 = "Emilty";
	
	private static final String[] txtA02 = {
		"Hmm… You seem to have a cold. Do you have a headache too?", "Okay. I will give you a pill. You should take this three times a day."	 				
		};
	private static final String[] txtB02 = {
		"Yes. My head hurts.", "Thank you doctor."	 				
	    };
	private static final int[] imgResources02 = {
			R.drawable.conversation_hospital_action01_01
		}; 
	private static final int[] imgIndex02 = {
			0,0
		};
	
	/**
	 * Four groups of four in the same layout as bookCoord01.
	 */
	private static final int[] bookCoord02 = {
		    17,1,51,4,
		    30,5,51,7,
		    13,8,51,12,
		    31,13,51,14
	};
	private static final int[] soundResIdA02 = { R.raw.conversation_hospital_action02_a_01, R.raw.conversation_hospital_action02_a_02 };
	private static final int[] soundResIdB02 = { R.raw.conversation_hospital_action02_b_01, R.raw.conversation_hospital_action02_b_02 };
}
