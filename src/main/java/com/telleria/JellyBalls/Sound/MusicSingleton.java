package com.telleria.JellyBalls.Sound;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.R;

/**
 * The one looping background music player of the process. MediaPlayer.create gives null where
 * the music cannot be opened; then nothing plays.
 */
public class MusicSingleton {
	private static MusicSingleton mInstance;
	private MediaPlayer mMediaPlayer;
	private Context mContext;

	private MusicSingleton(Context inContext) {
		mContext = inContext.getApplicationContext();
	}

	public static synchronized MusicSingleton getInstance(Context inContext) {
		if (mInstance == null) {
			mInstance = new MusicSingleton(inContext);
		}
		return mInstance;
	}

	public void startMusic(Activity inActivity) {
		if (mMediaPlayer == null) {
			mMediaPlayer = MediaPlayer.create(mContext, R.raw.muza);
			if (mMediaPlayer == null) return;
			mMediaPlayer.setLooping(true);
		}
		if (!mMediaPlayer.isPlaying()) {
			mMediaPlayer.start();
		}
	}

	public void pauseMusic(Activity inActivity) {
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
	}

	/**
	 * An activity came to the front: music goes on if the settings want it.
	 */
	public void activityRegisterIn(Activity inActivity) {
		if (GameSettings.getInstanceIfInitialised().getMusicState() == GameSettings.GAME_MUSIC_ON) {
			startMusic(inActivity);
		}
	}

	/**
	 * The activity left the front: music pauses until one registers in again.
	 */
	public void activityRegisterOut() {
		pauseMusic(null);
	}
}
