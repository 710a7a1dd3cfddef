// Stand-in for the discontinued OpenFeint online score service SDK, keeping only the members the
// game calls. Nothing here talks to a network; it keeps in memory what the game sent.
package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

import com.openfeint.api.OpenFeint;

/**
 * A score with its display text. submitTo stores it at once (while the user is logged in) and
 * answers on the main thread: directly when called there, otherwise posted to the main looper,
 * because the game's onFailure shows a Toast and is also called from the game thread.
 */
public class Score {
	private final long mScore;
	private final String mDisplayText;

	public Score(long score, String displayText) {
		mScore = score;
		mDisplayText = displayText;
	}

	public long getScore() { return mScore; }

	public String getDisplayText() { return mDisplayText; }

	/** Accepted: onSuccess(true when it beats the best score kept for that leaderboard). */
	public void submitTo(Leaderboard leaderboard, final SubmitToCB cb) {
		if (!OpenFeint.isLoggedIn()) {
			deliver(new Runnable() {
				public void run() { if (cb != null) cb.onFailure("user not logged in"); }
			});
			return;
		}
		final boolean newHighScore = Leaderboard.add(leaderboard.mId, this);
		deliver(new Runnable() {
			public void run() { if (cb != null) cb.onSuccess(newHighScore); }
		});
	}

	/** Runs r on the main thread: now if already there (or if there is no main looper), else posted. */
	static void deliver(Runnable r) {
		Looper main = Looper.getMainLooper();
		if (main == null || main.getThread() == Thread.currentThread()) {
			r.run();
		} else {
			new Handler(main).post(r);
		}
	}

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);
		public abstract void onFailure(String exceptionMessage);
	}
}
