/*
 * Drives the started game through its main menu by tapping screen coordinates and waiting on what
 * the GL surface draws. It checks that each menu button opens its screen and Back returns, that
 * How to and Credits start and finish their activities, and that the online-score buttons open
 * dashboard pages or ask the sign-in question again. The static helpers here (tapRow,
 * awaitTopButton, visibleAt, answer, awaitStarted) are shared with the other menu tests, which
 * pass in their own GameHarness. Every check polls the last drawn frame until it matches or
 * GameHarness.await gives up, and each test starts the game itself while tearDown stops it.
 */
package com.telleria.JellyBalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.CreditsActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.HowToActivity;
import com.telleria.JellyBalls.host.GlFrame;
import com.telleria.JellyBalls.host.GlSurfaceViewShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The main menu's screens, its Back buttons, How to, Credits and the online-score buttons. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Row indices of the main-menu buttons, in the top-to-bottom order StartTest checks; HOW_TO is
	 * row 5, so tapRow taps y 329 - 42*5 = 119.
	 */
	static final int HI_SCORES = 3, ACHIEVEMENTS = 4, HOW_TO = 5, CREDITS = 6;
	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		// Runs after every test, even a failing one, so the next test starts from a fresh harness.
		game.stop();
	}


	/** Taps the menu button in row inRow (0 is the top one, at y 309). */
	static void tapRow(GameHarness inGame, int inRow) {
		// Taps 20 above the row's drawn y of 309 - 42*row, so row 0 taps y 329 and row 2 taps y
		// 245.
		inGame.tap(130, 329 - 42 * inRow);
	}


	/** Waits until inResId is drawn, not faded out, where the top button of a screen sits. */
	static void awaitTopButton(int inResId) {
		awaitVisibleAt(inResId, 24, 309);
	}



	/** GameHarness.awaitStarted once the game has started some activity. */
	static <T extends Activity> ActivityController<T> awaitStarted(GameHarness inGame, Class<T> inClass) {
		// Polls with zero-length idles until the activity has a started intent pending, so the
		// harness is asked for the activity only once one exists.
		GameHarness.await("an activity started", () -> {
			GameHarness.idle(0);
			return shadowOf(inGame.activity).peekNextStartedActivity() != null;
		});
		return inGame.awaitStarted(inClass);
	}

	static void awaitVisibleAt(int inResId, float inX, float inY) {
		// The description names the resource and point, so a timeout says what was missing.
		GameHarness.await("resource " + inResId + " at " + inX + "," + inY, () -> visibleAt(inResId, inX, inY));
	}

	/** The last frame draws inResId at inX, inY, not faded out. */
	static boolean visibleAt(int inResId, float inX, float inY) {
		// A draw matches only within one unit of the point on both axes and with alpha above 0.5,
		// so a button fading in or out, or drawn one row off, does not count.
		for (GlFrame.Draw lDraw : GlSurfaceViewShadow.lastFrame().draws()) {
			if (GameHarness.resIdOf(lDraw.texture()) == inResId && lDraw.alpha() > 0.5f
					&& Math.abs(lDraw.x() - inX) < 1 && Math.abs(lDraw.y() - inY) < 1)
				return true;
		}
		return false;
	}

	static void tapBack(GameHarness inGame) {
		inGame.tap(60, 30);
	}

	static AlertDialog answer(GameHarness inGame, int inButton) {
		// Takes the most recent dialog, so a caller must answer before another dialog is built;
		// returning the same object lets a test poll later whether it shows again.
		AlertDialog lDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("dialog shown", lDialog.isShowing());
		lDialog.getButton(inButton).performClick();
		// Gives the click 50 ms of idle time to run its handler, then returns focus to the game so
		// taps reach the surface again.
		GameHarness.idle(50);
		inGame.focusBack();
		return lDialog;
	}

	@Test
	public void eachButtonOpensItsScreenAndBackReturns() {
		game.start();
		awaitTopButton(R.drawable.menu_arcade_button);
		// Row 0 opens a screen topped by the continuous button, row 1 one topped by classic, and
		// row 2 Options, topped by the graphic quality toggle.
		tapRow(game, 0);
		awaitTopButton(R.drawable.menu_continuous_button);
		tapBack(game);
		awaitTopButton(R.drawable.menu_arcade_button);
		tapRow(game, 1);
		awaitTopButton(R.drawable.menu_classic_button);
		tapBack(game);
		awaitTopButton(R.drawable.menu_arcade_button);
		tapRow(game, 2);
		awaitTopButton(R.drawable.menu_graphic_high);
		// Row 4 of Options opens Game options; two Backs return first to Options, then to the main
		// menu, whose state id is 1.
		tapRow(game, 4);
		awaitTopButton(R.drawable.menu_dif_medium);
		tapBack(game);
		awaitTopButton(R.drawable.menu_graphic_high);
		tapBack(game);
		awaitTopButton(R.drawable.menu_arcade_button);
		assertEquals(1, game.stateId());
	}

	@Test
	public void aTouchThatComesWhileTouchesAreHandedOnIsKeptAndAQuickTapLeavesTheArrowReleased()
			throws InterruptedException {
		game.start();
		awaitTopButton(R.drawable.menu_arcade_button);
		int[] lDowns = {0};
		CountDownLatch lHandingOnUp = new CountDownLatch(1);
		// The listener counts downs and blocks its first touch-up for 300 ms, so the down sent
		// below arrives while that up is still being handed on and must not be dropped.
		UserActionTransmiter.registerTouchListener(new ScreenTouchListener() {
			public boolean touchMoveAction(float inX, float inY) {
				return false;
			}

			public boolean touchUpAction(float inX, float inY) {
				if (lHandingOnUp.getCount() > 0) {
					lHandingOnUp.countDown();
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
					}
				}
				return false;
			}

			public boolean touchDownAction(float inX, float inY) {
				lDowns[0]++;
				return false;
			}
		});
		game.touch(MotionEvent.ACTION_UP, 5, 200);
		// The down is sent only once the listener is inside the blocking up.
		assertTrue(lHandingOnUp.await(5, TimeUnit.SECONDS));
		game.touch(MotionEvent.ACTION_DOWN, 5, 200);
		GameHarness.await("the down handed on", () -> lDowns[0] == 1);

		// Logical, then its row 0 mode, reaches a map whose next-sheet arrow is drawn at 230,0.
		tapRow(game, 1);
		awaitTopButton(R.drawable.menu_classic_button);
		tapRow(game, 0);
		awaitVisibleAt(R.drawable.map_sheet_next, 230, 0);
		// down and up within one game step
		game.touch(MotionEvent.ACTION_DOWN, 262, 32);
		game.touch(MotionEvent.ACTION_UP, 262, 32);
		GameHarness.await("next sheet", () -> GameHarness.shows(R.drawable.map_sheet_classic_2));
		// Three more frames give a stuck pressed state time to show; the bright arrow must not be
		// drawn once the quick tap has ended.
		GlSurfaceViewShadow.awaitFrames(3, GameHarness.TIMEOUT);
		assertFalse(GameHarness.shows(R.drawable.map_sheet_next_bright));
	}

	@Test
	public void howToAndCreditsOpenTheirScreensAndTheMenuRunsOnAfter() {
		game.start();
		awaitTopButton(R.drawable.menu_arcade_button);
		tapRow(game, HOW_TO);
		ActivityController<HowToActivity> lHowTo = awaitStarted(game, HowToActivity.class);
		// Stopping How to must make it finish; Credits instead finishes through its own back
		// button.
		lHowTo.pause().stop();
		assertTrue(lHowTo.get().isFinishing());
		game.focusBack();
		tapRow(game, CREDITS);
		CreditsActivity lCredits = awaitStarted(game, CreditsActivity.class).get();
		lCredits.findViewById(R.id.button_credits_back).performClick();
		assertTrue(lCredits.isFinishing());
		game.focusBack();
		// Once both activities have closed, the menu must still react to a tap.
		tapRow(game, 0);
		awaitTopButton(R.drawable.menu_continuous_button);
	}

	@Test
	public void firstStartAsksForOnlineScoresAndYesOpensTheirPages() {
		game.start();
		// Yes in the first-start dialog stores status 1 and approves the sign-in.
		answer(game, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, GameHarness.prefs().getInt("GameSettings_open_feint_status", 0));
		assertTrue(OpenFeint.isApproved());
		awaitTopButton(R.drawable.menu_arcade_button);
		tapRow(game, HI_SCORES);
		// Dashboard records pages in opening order, so each button adds one entry: hi scores the
		// leaderboards, achievements their page, and the tap at 250,50 the dashboard itself.
		awaitPages(Dashboard.PAGE_LEADERBOARDS);
		game.focusBack();
		tapRow(game, ACHIEVEMENTS);
		awaitPages(Dashboard.PAGE_LEADERBOARDS, Dashboard.PAGE_ACHIEVEMENTS);
		game.focusBack();
		game.tap(250, 50);
		awaitPages(Dashboard.PAGE_LEADERBOARDS, Dashboard.PAGE_ACHIEVEMENTS, Dashboard.PAGE_DASHBOARD);
	}

	@Test
	public void withOnlineScoresOffEachOnlineButtonAsksAgain() {
		game.start();
		// No stores status 2; the same dialog object is reused whenever the game asks again, which
		// is why the test polls its isShowing.
		AlertDialog lDialog = answer(game, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, GameHarness.prefs().getInt("GameSettings_open_feint_status", 0));
		assertTrue(OpenFeint.isDeclined());
		assertFalse(lDialog.isShowing());
		awaitTopButton(R.drawable.menu_arcade_button);
		tapRow(game, HI_SCORES);
		GameHarness.await("dialog again", lDialog::isShowing);
		answer(game, DialogInterface.BUTTON_NEGATIVE);
		tapRow(game, ACHIEVEMENTS);
		GameHarness.await("dialog again", lDialog::isShowing);
		answer(game, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(OpenFeint.isDeclined());
		game.tap(250, 50);
		GameHarness.await("dialog again", lDialog::isShowing);
		answer(game, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, GameHarness.prefs().getInt("GameSettings_open_feint_status", 0));
		assertTrue(OpenFeint.isApproved());
		// A Yes given in a repeated question only approves, and no page opens for the button that
		// asked.
		assertEquals(Collections.emptyList(), Dashboard.getOpenedPages());
	}

	private static void awaitPages(String... inPages) {
		// Compares the whole list in order, so an extra or reordered page fails.
		GameHarness.await("pages " + Arrays.toString(inPages),
				() -> Dashboard.getOpenedPages().equals(Arrays.asList(inPages)));
	}
}
