// Stand-in for the discontinued OpenFeint online score service SDK, keeping only the members the
// game calls. Nothing here talks to a network; it keeps in memory what the game sent.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A leaderboard named by its id; the scores accepted for each id are kept here. */
public class Leaderboard {
	private static final Map<String, List<Score>> sScores = new HashMap<String, List<Score>>();

	final String mId;

	public Leaderboard(String id) {
		mId = id;
	}

	/** Stores the score and tells whether it beats every score kept before for this id. */
	static synchronized boolean add(String id, Score score) {
		Long best = getBestScore(id);
		List<Score> list = sScores.get(id);
		if (list == null) {
			list = new ArrayList<Score>();
			sScores.put(id, list);
		}
		list.add(score);
		return best == null || score.getScore() > best;
	}

	// ---- Recorded state, for tests ----

	/** Scores accepted for this leaderboard id, oldest first (empty if none). */
	public static synchronized List<Score> getScores(String id) {
		List<Score> list = sScores.get(id);
		return list == null ? new ArrayList<Score>() : new ArrayList<Score>(list);
	}

	/** Highest score accepted for this leaderboard id, or null if none. */
	public static synchronized Long getBestScore(String id) {
		List<Score> list = sScores.get(id);
		if (list == null) {
			return null;
		}
		Long best = null;
		for (Score s : list) {
			if (best == null || s.getScore() > best) {
				best = s.getScore();
			}
		}
		return best;
	}

	public static synchronized void reset() {
		sScores.clear();
	}
}
