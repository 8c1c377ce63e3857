/*
 * Keeps one looping background track and one voice clip in static MediaPlayer slots shared across
 * screens. playSound creates a track only when the current one is not playing, so repeated calls,
 * such as each onStart of the menu screen, leave a running track alone. playstop stops the track
 * without releasing it; the next playSound releases that player and creates a new one.
 */
package com.mellerel.media.soundplayer;

import android.content.Context;
import android.media.MediaPlayer;

public class MainSoundPlayer {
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
		// Looping keeps isPlaying true until playstop, which is what makes later playSound calls
		// return early.
		mpPlayer.setLooping(true);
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
	
	public synchronized static void playstop(){
		if (mpPlayer != null) {
			if(mpPlayer.isPlaying()){
				mpPlayer.stop();
			}
		}
	}
	
}
