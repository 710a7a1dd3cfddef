// Stand-in for the discontinued OpenFeint online score service SDK, keeping only the members the
// game calls. Nothing here talks to a network; it keeps in memory what the game sent.
package com.openfeint.api;

import android.app.Activity;

import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.ui.Dashboard;

/**
 * Sign-in state. initialize() and userApprovedFeint() log the user in;
 * initializeWithoutLoggingIn() and userDeclinedFeint() leave or log the user out. Scores and
 * achievements are accepted only while the user is logged in.
 */
public class OpenFeint {
	private static boolean sInitialized;
	private static boolean sInitializedWithLogin;
	private static boolean sApproved;
	private static boolean sDeclined;
	private static boolean sLoggedIn;
	private static OpenFeintSettings sSettings;
	private static Activity sCurrentActivity;

	public static synchronized void initialize(Activity activity, OpenFeintSettings settings,
			OpenFeintDelegate delegate) {
		start(activity, settings, true);
	}

	public static synchronized void initializeWithoutLoggingIn(Activity activity,
			OpenFeintSettings settings, OpenFeintDelegate delegate) {
		start(activity, settings, false);
	}

	private static void start(Activity activity, OpenFeintSettings settings, boolean withLogin) {
		sInitialized = true;
		sInitializedWithLogin = withLogin;
		sLoggedIn = withLogin;
		sSettings = settings;
		sCurrentActivity = activity;
	}

	public static synchronized void setCurrentActivity(Activity activity) {
		sCurrentActivity = activity;
	}

	public static synchronized void userApprovedFeint() {
		sApproved = true;
		sDeclined = false;
		sLoggedIn = true;
	}

	public static synchronized void userDeclinedFeint() {
		sApproved = false;
		sDeclined = true;
		sLoggedIn = false;
	}

	// ---- Recorded state, for tests ----

	public static synchronized boolean isInitialized() { return sInitialized; }

	/** True when the last initialisation was initialize(), false for initializeWithoutLoggingIn(). */
	public static synchronized boolean wasInitializedWithLogin() { return sInitializedWithLogin; }

	/** True after userApprovedFeint() until userDeclinedFeint(). */
	public static synchronized boolean isApproved() { return sApproved; }

	/** True after userDeclinedFeint() until userApprovedFeint(). */
	public static synchronized boolean isDeclined() { return sDeclined; }

	/** Whether scores and achievements are accepted now. */
	public static synchronized boolean isLoggedIn() { return sLoggedIn; }

	public static synchronized OpenFeintSettings getSettings() { return sSettings; }

	public static synchronized Activity getCurrentActivity() { return sCurrentActivity; }

	/** Forgets everything: sign-in state, opened pages, scores and unlocked achievements. */
	public static void reset() {
		synchronized (OpenFeint.class) {
			sInitialized = false;
			sInitializedWithLogin = false;
			sApproved = false;
			sDeclined = false;
			sLoggedIn = false;
			sSettings = null;
			sCurrentActivity = null;
		}
		Dashboard.reset();
		Leaderboard.reset();
		Achievement.reset();
	}
}
