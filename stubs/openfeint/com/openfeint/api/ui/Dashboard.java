// Stand-in for the discontinued OpenFeint online score service SDK, keeping only the members the
// game calls. Nothing here talks to a network; it keeps in memory what the game sent.
package com.openfeint.api.ui;

import java.util.ArrayList;
import java.util.List;

/** The online pages. Opening one only records its name; no screen is shown. */
public class Dashboard {
	public static final String PAGE_DASHBOARD = "dashboard";
	public static final String PAGE_LEADERBOARDS = "leaderboards";
	public static final String PAGE_ACHIEVEMENTS = "achievements";

	private static final List<String> sOpenedPages = new ArrayList<String>();

	public static void open() { record(PAGE_DASHBOARD); }

	public static void openLeaderboards() { record(PAGE_LEADERBOARDS); }

	public static void openAchievements() { record(PAGE_ACHIEVEMENTS); }

	private static synchronized void record(String page) {
		sOpenedPages.add(page);
	}

	// ---- Recorded state, for tests ----

	/** Pages opened so far, oldest first (PAGE_* values). */
	public static synchronized List<String> getOpenedPages() {
		return new ArrayList<String>(sOpenedPages);
	}

	public static synchronized void reset() {
		sOpenedPages.clear();
	}
}
