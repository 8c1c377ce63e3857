package com.mellerel.funkidsworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.mellerel.media.soundplayer.GoodSorrySoundPlayer;
import com.mellerel.media.soundplayer.MainSoundPlayer;
import com.mellerel.media.soundplayer.MainStateSoundPlayer;
import com.mellerel.media.soundplayer.SoundPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.roboid.robot.Device;
import org.welmetra.android.WelmeTra;

/**
 * Host setup for runs under Robolectric: tells ShadowMediaPlayer about the app's sounds, and plays
 * the robot's side through the stand-in robot that WelmeTra connects.
 */
public final class AppHost {

	/** Every sound of the app but the looped music plays this long under the host. */
	public static final int SOUND_MS = 1000;

	private static final List<String> LOOPED = Arrays.asList("game_main_sound", "audio_start_main", "audio_bgm_active");

	private AppHost() {
	}

	/**
	 * Tells ShadowMediaPlayer about each of the app's sounds, and drops the players that the app's
	 * sound players kept from an earlier test (their ends never come under this test's clock).
	 * The music that MainSoundPlayer loops lasts ten minutes, so no run reaches a loop, on each of
	 * which the host's media player would double its queued events.
	 */
	public static void tellSounds() {
		try {
			for (Class<?> player : new Class<?>[] { SoundPlayer.class, MainSoundPlayer.class,
					MainStateSoundPlayer.class, GoodSorrySoundPlayer.class })
				for (Field kept : player.getDeclaredFields())
					if (kept.getType() == MediaPlayer.class) {
						kept.setAccessible(true);
						kept.set(null, null);
					}
			for (Field raw : R.raw.class.getFields())
				ShadowMediaPlayer.addMediaInfo(
						DataSource.toDataSource("android.resource://com.mellerel.funkidsworld/" + raw.getInt(null)),
						new ShadowMediaPlayer.MediaInfo(LOOPED.contains(raw.getName()) ? 600_000 : SOUND_MS, 0));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The connected robot's device with that id (product 1 for the pen's devices). */
	public static Device device(int productId, int id) {
		return WelmeTra.robot().findDeviceById(productId, id);
	}

	public static Device device(int id) {
		return WelmeTra.robot().findDeviceById(id);
	}

	/** Lets the main thread run for that long: robot ticks, handlers, sounds. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the activity that the intent names, as the app asked for it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the screen that from asked for, pausing from as a phone does (so it keeps its layout). */
	public static <T extends Activity> T open(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		host().callActivityOnPause(from);
		return start(intent);
	}

	/** Hands the finished child's result back; the caller resumes unless that closed it. */
	public static void returnTo(Activity caller, Activity child) {
		if (!child.isFinishing())
			throw new AssertionError(child.getClass().getSimpleName() + " is not finishing");
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		if (!caller.isFinishing())
			host().callActivityOnResume(caller);
	}

	/** The host's instrumentation, which pauses, resumes and saves screens as a phone does. */
	public static Instrumentation host() {
		return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
	}

	/** Starts the next activity that the given one started. */
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
		return start(intent);
	}
}
