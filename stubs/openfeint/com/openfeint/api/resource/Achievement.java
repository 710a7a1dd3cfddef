// Stand-in for the discontinued OpenFeint online score service SDK, keeping only the members the
// game calls. Nothing here talks to a network; it keeps in memory what the game sent.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.openfeint.api.OpenFeint;

/**
 * An achievement named by its id. unlock records it (while the user is logged in) and answers
 * on the main thread like Score.submitTo.
 */
public class Achievement {
	private static final Set<String> sUnlocked = new LinkedHashSet<String>();

	private final String mId;

	public Achievement(String id) {
		mId = id;
	}

	/** Accepted: onSuccess(true if this call unlocked it, false if it was already unlocked). */
	public void unlock(final UnlockCB cb) {
		if (!OpenFeint.isLoggedIn()) {
			Score.deliver(new Runnable() {
				public void run() { if (cb != null) cb.onFailure("user not logged in"); }
			});
			return;
		}
		final boolean newlyUnlocked;
		synchronized (Achievement.class) {
			newlyUnlocked = sUnlocked.add(mId);
		}
		Score.deliver(new Runnable() {
			public void run() { if (cb != null) cb.onSuccess(newlyUnlocked); }
		});
	}

	public static abstract class UnlockCB {
		public abstract void onSuccess(boolean newlyUnlocked);
		public abstract void onFailure(String exceptionMessage);
	}

	// ---- Recorded state, for tests ----

	public static synchronized boolean isUnlocked(String id) {
		return sUnlocked.contains(id);
	}

	/** Unlocked ids, in unlock order. */
	public static synchronized List<String> getUnlockedIds() {
		return new ArrayList<String>(sUnlocked);
	}

	public static synchronized void reset() {
		sUnlocked.clear();
	}
}
