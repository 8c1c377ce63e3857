/*
 * Plays sound resources through two static MediaPlayer slots shared by the whole process, one for
 * effects and one for voice. An effect request is ignored while the previous effect is still
 * playing, but each voice request releases the old voice player and starts the new one; every
 * method is synchronized on the class.
 */
package com.mellerel.media.soundplayer;

import android.content.Context;
import android.media.MediaPlayer;

public class GoodSorrySoundPlayer {

	private static MediaPlayer voiceMpPlayer = null;
	private static MediaPlayer mpPlayer = null;
	
	public synchronized static void playSound(Context context, int sound)
	{
		if(mpPlayer != null)
		{
			if(mpPlayer.isPlaying())
				return;
			else
			{
				mpPlayer.release();
			}
		}
		
		mpPlayer = MediaPlayer.create(context, sound);
		mpPlayer.start();
	}
	
	public synchronized static void playVoiceSound(Context context, int sound)
	{
		if(voiceMpPlayer != null)
		{
			 voiceMpPlayer.release();
			 
		}
		
		voiceMpPlayer = MediaPlayer.create(context, sound);
		voiceMpPlayer.start();

	}
	
	/**
	 * Duration in milliseconds of the latest voice clip, or 0 if no voice player has been created
	 * yet.
	 */
	public synchronized static int getVoiceSoundLength(){

		int length = 0;
		if(voiceMpPlayer != null){
			length = voiceMpPlayer.getDuration();
		}
		return length;
	}
	

	
	public synchronized static void playstop(){
		if (mpPlayer != null) {
			if(mpPlayer.isPlaying()){
				mpPlayer.stop();
			}
		}
	}
}
