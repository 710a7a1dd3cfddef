/*
 * Loads effects into a SoundPool that plays at most four at once, and plays one by key at the
 * device's music volume; initSounds must run before addSound or playSound.
 */
package com.telleria.JellyBalls.Sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short sound effects played through a SoundPool, under the keys given to addSound.
 */
public class SoundManager {
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private AudioManager mAudioManager;
	private Context mContext;

	public void initSounds(Context inContext) {
		mContext = inContext;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void addSound(int inKey, int inSoundResId) {
		// A repeated key replaces the sound id stored earlier.
		mSoundPoolMap.put(inKey, mSoundPool.load(mContext, inSoundResId, 1));
	}

	public void playSound(int inKey) {
		// The music stream's level as a fraction, e.g. 6 of 15 gives 0.4, is used for both
		// channels; the key must have gone through addSound.
		float lVolume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mSoundPool.play(mSoundPoolMap.get(inKey), lVolume, lVolume, 1, 0, 1.0f);
	}
}
