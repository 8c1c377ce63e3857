/*
 * Uses the same two-slot scheme as the other players, with no stop method: an effect starts only
 * once the previous effect has finished, while each voice request releases the current voice
 * player and starts the new clip. getVoiceSoundLength gives the latest voice clip's duration in
 * milliseconds, or 0 before any voice player exists.
 */
package com.mellerel.media.soundplayer;

import android.content.Context;
import android.media.MediaPlayer;

public class MainStateSoundPlayer {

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
	
	public synchronized static int getVoiceSoundLength(){

		int length = 0;
		if(voiceMpPlayer != null){
			length = voiceMpPlayer.getDuration();
		}
		return length;
	}
}
