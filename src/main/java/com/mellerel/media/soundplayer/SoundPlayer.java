/*
 * Plays one-shot effects and voice clips through two static MediaPlayer slots shared by the
 * process. An effect request is dropped while the previous effect is still playing; a voice
 * request always releases the previous voice player and starts the new one. Callers can also stop
 * either slot, ask whether voice is still playing, and read the current voice clip's duration.
 */
package com.mellerel.media.soundplayer;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {
	private static MediaPlayer mpPlayer = null;
	private static MediaPlayer voiceMpPlayer = null;
	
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
	
	public synchronized static void playStop(){
		if(mpPlayer != null){
			if(mpPlayer.isPlaying()){
				mpPlayer.stop();
			}
		}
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
	
	/**
	 * Stops but keeps the player; the next playVoiceSound releases it before creating another.
	 */
	public synchronized static void stopPlayVoiceSound(){
		if(voiceMpPlayer != null){
			voiceMpPlayer.stop();
		}
	}
	
	public synchronized static boolean isVoicePlaying(){
		// The null test comes first, so this returns false before the first voice clip has been
		// created.
		return voiceMpPlayer != null && voiceMpPlayer.isPlaying();
	}
}
