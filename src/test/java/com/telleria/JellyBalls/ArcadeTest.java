/*
 * Robolectric tests that launch MainActivity, go through the main and arcade menus into each
 * arcade mode and check play through drawn sprites, saved preferences, leaderboard and achievement
 * records, and private fields of the running mode reached by reflection. Each test seeds
 * preferences with start, enters a mode with play, and dismisses the goal and steering windows
 * with ok and close before touching the grid. The game runs on its own threads, so most checks
 * wait on GameHarness conditions instead of asserting at once, and helpers such as pop and turn
 * repeat their input until the wanted state appears. Field and method names passed as strings must
 * match the game classes, or fieldOf and invoke fail the test.
 */
package com.telleria.JellyBalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.ui.Dashboard;
import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.AlertWindow.EndGamePlayActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ComponentGravity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GravityManager;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelGoalActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SterringInfoActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.StateGameMenu;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;
import com.telleria.JellyBalls.host.GlFrame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/** Arcade modes (continuous, break shield, look up, relax) and the end of a game, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeTest {
	/**
	 * Balls are counted and searched below this bound: 12 rows of 37 from y 2 end at 2 + 444 =
	 * 446, so count(TOP) of 96 means every cell of the 8x12 grid holds an enabled ball.
	 */
	private static final float TOP = 446; // upper edge of the 8x12 grid (rows 37 high from y 2)
	/**
	 * Break shield draws the shield sprite at this y minus 480 and scores only groups at or above
	 * it.
	 */
	private static final float SHIELD_ROW_Y = GroupObject.getYFromGridY(8);
	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.stop();
	}

	/**
	 * Continuous is state 4. Its goal window shows the tip, all 96 cells fill and the rotate
	 * steering window follows; ticking its box stores false under
	 * SterringInfoActivity_rotate_show, so after leaving by back key and confirming, entering
	 * again opens no steering window.
	 */
	@Test
	public void continuousStartsWithFullGridGoalAndSteeringInfoThatCanBeSwitchedOff() {
		start(2, false, true);
		LevelGoalActivity lGoal = play(R.drawable.menu_continuous_button, 309, 4);
		assertEquals(lGoal.getString(R.string.goal_communicate_continous), text(lGoal, R.id.goal_text));
		assertEquals(View.VISIBLE, lGoal.findViewById(R.id.tip).getVisibility());
		// A cell passes when a ball of any of the five colours is drawn at its grid coordinates;
		// one empty cell fails the whole check.
		GameHarness.await("a ball drawn in every cell", () -> {
			for (int x = 0; x < 8; x++) {
				for (int y = 0; y < 12; y++) {
					if (!ballDrawnAt(GroupObject.getXFromGridX(x), GroupObject.getYFromGridY(y))) return false;
				}
			}
			return true;
		});
		SterringInfoActivity lInfo = ok(lGoal);
		assertEquals(lInfo.getString(R.string.stering_info_rotate_text), text(lInfo, R.id.stering_info_text));
		assertEquals(R.drawable.gravity_info_rotate, picture(lInfo));
		close(lInfo, true);
		assertFalse(GameHarness.prefs().getBoolean("SterringInfoActivity_rotate_show", true));

		// The back key asks first; the positive button returns to the menu, state 1.
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		GameHarness.await("menu", () -> game.stateId() == 1);
		assertNull("steering info shown again", ok(play(R.drawable.menu_continuous_button, 309, 4)));
	}

	/**
	 * After pops, the refill, pop sound, progress bar and points cloud are checked; switching
	 * sound off through menu item 3 stops the pop sound and stores 2 under GameSettings_sound.
	 */
	@Test
	public void poppingScoresRefillsFromTheTopAndPlaysThePopSoundOnlyWithSoundOn() {
		start(2, false, true);
		close(ok(play(R.drawable.menu_continuous_button, 309, 4)), false);
		// The listener is set up before the pop so it sees the refill; a ball above TOP is one
		// entering from outside the top.
		boolean[] lFromTop = afterRefill(b -> b.getY() > TOP);
		pop(0);
		GameHarness.await("pop sound", () -> sounds().wasResourcePlayed(R.raw.boop));
		GameHarness.await("new balls entering from the top", () -> lFromTop[0]);
		awaitSettled();
		// The bar is drawn at x -120 with no progress and moves right as points come.
		GameHarness.await("progress bar moved", () -> GameHarness.drawOf(R.drawable.upper_panel_progress_bar).x() > -120);
		// a finger moved onto a group starts a points cloud, which flies out when it lifts
		GameHarness.await("a cloud that has flown out comes round", () -> {
			awaitSettled();
			GroupObject lBall = find(0, TOP);
			if (cloud().isEnabled()) game.swipe(lBall.getX() + 18, lBall.getY() + 18, lBall.getX() + 18, lBall.getY() + 18);
			GameHarness.idle(500);
			return !cloud().isEnabled();
		});
		awaitSettled();
		GroupObject lBall = find(0, TOP);
		// Down and then move on one point show the cloud; up releases it again.
		game.touch(MotionEvent.ACTION_DOWN, lBall.getX() + 18, lBall.getY() + 18);
		game.touch(MotionEvent.ACTION_MOVE, lBall.getX() + 18, lBall.getY() + 18);
		GameHarness.await("the cloud shows again", () -> cloud().isEnabled());
		game.touch(MotionEvent.ACTION_UP, lBall.getX() + 18, lBall.getY() + 18);

		menu(0x0003); // sound off
		// Earlier plays are forgotten so the check below sees only the pop made with sound off.
		sounds().clearPlayed();
		pop(0);
		GameHarness.idle(200);
		assertFalse(sounds().wasResourcePlayed(R.raw.boop));
		assertEquals(2, GameHarness.prefs().getInt("GameSettings_sound", 0));
	}

	/**
	 * With tilt steering, tilt (5, 0, 9) turns gravity left and (0, -5, 9) up; the light is drawn
	 * on the side opposite the gravity and the arrow shows its direction. With gravity up, new
	 * balls come in below y 0, and a swipe changes nothing.
	 */
	@Test
	public void tiltTurnsGravityLightAndArrowAndNewBallsComeFromTheOppositeSide() {
		start(2, false, true);
		close(ok(play(R.drawable.menu_continuous_button, 309, 4)), false);
		awaitSettled();
		turn(ScreenDirection.LEFT, () -> game.tilt(5, 0, 9));
		GameHarness.await("left gravity shown", () -> GameHarness.showsAt(R.drawable.gravity_light_right, 310, 80)
				&& GameHarness.showsAt(R.drawable.gravity_arrow_left, 96, 176) && !GameHarness.shows(R.drawable.gravity_light_up));
		awaitSettled();
		turn(ScreenDirection.UP, () -> game.tilt(0, -5, 9));
		GameHarness.await("up gravity shown", () -> GameHarness.showsAt(R.drawable.gravity_light_bottom, 0, 0)
				&& GameHarness.showsAt(R.drawable.gravity_arrow_up, 96, 176) && !GameHarness.shows(R.drawable.gravity_arrow_left));
		awaitSettled();
		// Here refill balls are expected to start below y 0, on the side opposite the gravity.
		boolean[] lFromBelow = afterRefill(b -> b.getY() < 0);
		pop(0);
		GameHarness.await("new balls entering from below", () -> lFromBelow[0]);
		awaitSettled();
		game.swipe(20, 200, 315, 200); // a swipe does not steer without manual gravity
		GameHarness.idle(300);
		assertEquals(ScreenDirection.UP, gravity());
	}

	/**
	 * Break shield, state 5, with manual gravity and arrows off: the gesture steering window
	 * stores its own flag and leaves the rotate one set; tilt leaves gravity down, while a
	 * left-to-right swipe turns it right and a swipe from y 60 to 470 turns it up.
	 */
	@Test
	public void swipeTurnsGravityWithManualGravityWhileTiltDoesNot() {
		start(2, true, false);
		SterringInfoActivity lInfo = ok(play(R.drawable.menu_breake_shield_button, 267, 5));
		assertEquals(lInfo.getString(R.string.stering_info_gesture_text), text(lInfo, R.id.stering_info_text));
		assertEquals(R.drawable.gravity_info_gesture, picture(lInfo));
		close(lInfo, true);
		assertFalse(GameHarness.prefs().getBoolean("SterringInfoActivity_gesture_show", true));
		assertTrue(GameHarness.prefs().getBoolean("SterringInfoActivity_rotate_show", true));
		awaitSettled();
		game.tilt(5, 0, 9);
		GameHarness.idle(300);
		assertEquals(ScreenDirection.DOWN, gravity());
		// Swipes are counted inside the lambda, since turn may repeat them before gravity changes.
		int[] lSwipes = {0};
		int lCloud = cloudIndex();
		turn(ScreenDirection.RIGHT, () -> {
			lSwipes[0]++;
			game.swipe(20, 200, 315, 200);
		});
		// Each swipe moves the cloud index one step, wrapping at 3: from index 2, two swipes give
		// (2 + 2) % 3 = 1.
		assertEquals("one cloud released a swipe", (lCloud + lSwipes[0]) % 3, cloudIndex());
		GameHarness.await("right gravity shown", () -> GameHarness.showsAt(R.drawable.gravity_light_left, 0, 80));
		assertFalse("arrows are off", GameHarness.shows(R.drawable.gravity_arrow_right));
		awaitSettled();
		turn(ScreenDirection.UP, () -> game.swipe(160, 60, 160, 470));
		GameHarness.await("up gravity shown", () -> GameHarness.showsAt(R.drawable.gravity_light_bottom, 0, 0));
	}

	/**
	 * scoreJustBelow and one pop move continuous to level 2; the clock gains at least 30, the
	 * level digit and background 2 are drawn, and the bar shows how much of level 2 is done.
	 */
	@Test
	public void continuousLevelUpRaisesLevelTextBackgroundProgressAndTime() {
		start(2, false, true);
		close(ok(play(R.drawable.menu_continuous_button, 309, 4)), false);
		Object lClock = GameHarness.get(panel(), "mClock");
		scoreJustBelow(2);
		int lTime = (Integer) GameHarness.get(lClock, "mCurrentRemainingTime");
		pop(0);
		GameHarness.await("level 2 with more time", () -> panel().getLvlNumb() == 2
				&& (Integer) GameHarness.get(lClock, "mCurrentRemainingTime") >= lTime + 30);
		GameHarness.await("level 2 shown", () -> GameHarness.showsAt(R.drawable.abc_2, 305, 456)
				&& GameHarness.shows(R.drawable.background_2));
		Object lScore = GameHarness.get(panel(), "mScore");
		// Points past the level's start score over its whole score range.
		float lDone = (float) (panel().getOverallScore() - (Integer) GameHarness.get(lScore, "mScoreStartLvl"))
				/ ((Integer) GameHarness.get(lScore, "mScoreEndLvl") - (Integer) GameHarness.get(lScore, "mScoreStartLvl"));
		// The bar moves over 200 from x -120, so half done is -120 + 100 = -20, within 1.
		assertEquals("progress within level 2", -120 + 200 * lDone, GameHarness.drawOf(R.drawable.upper_panel_progress_bar).x(), 1);
	}

	/**
	 * On easy break shield, a tap below the shield scores nothing, a ball with the bonus flag
	 * shows its small text while held, level 3 moves the shield down one row, and the clock's end
	 * records "points, lvl N" under one leaderboard id while the other stays empty.
	 */
	@Test
	public void breakShieldPopsOnlyAboveTheShieldLowersItEveryThirdLevelAndScoresOnItsEasyBoard() {
		start(1, false, true);
		GameSettings.getInstanceIfInitialised().updateOption(GameSettings.DB_COLUMN_NAME_DIFFICULTY, 1); // easy
		LevelGoalActivity lGoal = play(R.drawable.menu_breake_shield_button, 267, 5);
		assertEquals(lGoal.getString(R.string.goal_communicate_shield), text(lGoal, R.id.goal_text));
		close(ok(lGoal), false);
		GameHarness.await("shield", () -> GameHarness.showsAt(R.drawable.shield, 0, SHIELD_ROW_Y - 480));
		awaitSettled();
		// The bound SHIELD_ROW_Y - 1 keeps the chosen group below the shield.
		tapBall(find(0, SHIELD_ROW_Y - 1));
		GameHarness.idle(300);
		assertEquals("popped below the shield", 0, panel().getOverallScore());

		GroupObject lBonus = find(SHIELD_ROW_Y, TOP);
		// Forcing the flag on the chosen ball makes it show the bonus text under the finger.
		setField(lBonus, "mIsBonusPercentLvl", true);
		game.touch(MotionEvent.ACTION_DOWN, lBonus.getX() + 18, lBonus.getY() + 18);
		GameHarness.idle(80);
		game.touch(MotionEvent.ACTION_MOVE, lBonus.getX() + 18, lBonus.getY() + 18);
		GameHarness.awaitShown(R.drawable.abc_v_small); // "+N%lvl" over the finger
		game.touch(MotionEvent.ACTION_UP, lBonus.getX() + 18, lBonus.getY() + 18);
		GameHarness.await("popped", () -> panel().getOverallScore() > 0);

		Object lClock = GameHarness.get(panel(), "mClock");
		scoreJustBelow(3);
		int lTime = (Integer) GameHarness.get(lClock, "mCurrentRemainingTime");
		pop(SHIELD_ROW_Y);
		GameHarness.await("level 3 with more time", () -> panel().getLvlNumb() >= 3
				&& (Integer) GameHarness.get(lClock, "mCurrentRemainingTime") >= lTime + 30);
		// One row lower: 37 below the starting y, with the same 480 offset.
		GameHarness.await("shield one row down", () -> GameHarness.showsAt(R.drawable.shield, 0, SHIELD_ROW_Y - 37 - 480));
		endByClock();
		assertEquals(panel().getOverallScore() + ", lvl " + panel().getLvlNumb(),
				Leaderboard.getScores("498163").get(0).getDisplayText());
		assertTrue(Leaderboard.getScores("498173").isEmpty());
	}

	@Test
	public void lookUpStartsEmptyDropsLinesFasterEachLevelFromTheTopAndEndsWhenALineCannotDrop() {
		start(2, false, true);
		LevelGoalActivity lGoal = play(R.drawable.menu_look_up, 225, 6);
		assertEquals(lGoal.getString(R.string.goal_communicate_look_up), text(lGoal, R.id.goal_text));
		assertNull("no steering info in look up", ok(lGoal));
		game.focusBack();
		// Five lines of 8 balls lie below grid row 5's y, and nothing is falling.
		GameHarness.await("five start lines", () -> count(GroupObject.getYFromGridY(5)) == 40
				&& !ComponentGravity.isThereAnyGravityMove());
		// A bound 100 above the grid's top also takes in balls outside the grid, so 40 here means
		// there are no others.
		assertEquals("only the dropped lines", 40, count(TOP + 100));
		Object lClock = GameHarness.get(panel(), "mCountDownClock");
		// 21 at level 1 agrees with the 22 minus level checked below.
		assertEquals(21, GameHarness.get(lClock, "mNumberOfCount2DropInThisLvl"));
		scoreJustBelow(2);
		pop(0);
		// one interval less per level gained up to level 10 (a big group may pass more than one level here)
		GameHarness.await("a level up with a shorter drop interval", () -> panel().getLvlNumb() >= 2
				&& (Integer) GameHarness.get(lClock, "mNumberOfCount2DropInThisLvl") == 22 - panel().getLvlNumb());

		boolean[] lAtTop = {false};
		// Runs at each time interval; the flag is ORed, so one sighting of a ball above TOP is
		// enough.
		TimeIntervalPassListenersHolder.registerListener(() -> lAtTop[0] |= anyBall(b -> b.getY() > TOP));
		setField(lClock, "mNumberOfCount2DropInThisLvl", 1); // from now on a line every time interval
		setField(lClock, "mCounter2Drop", 1);
		awaitEndDialog();
		assertTrue("lines enter at the top", lAtTop[0]);
		assertTrue("OpenFeint is off", Leaderboard.getScores("498203").isEmpty() && Achievement.getUnlockedIds().isEmpty());
	}

	/**
	 * Relax, state 8, hides the tip, shows the bar at x -120 and moves it after a pop; zeroing its
	 * clock brings no end dialog and the mode stays.
	 */
	@Test
	public void relaxShowsItsGoalWithoutTipAndTheProgressBarAndNeverEnds() {
		start(1, false, true);
		LevelGoalActivity lGoal = play(R.drawable.menu_relax_button, 183, 8);
		assertEquals(lGoal.getString(R.string.goal_communicate_relax), text(lGoal, R.id.goal_text));
		assertEquals(View.GONE, lGoal.findViewById(R.id.tip).getVisibility());
		close(ok(lGoal), false);
		GameHarness.await("progress bar", () -> GameHarness.showsAt(R.drawable.upper_panel_progress_bar, -120, 456));
		pop(0);
		GameHarness.await("progress bar moved", () -> GameHarness.drawOf(R.drawable.upper_panel_progress_bar).x() > -120);
		// Relax's clock is reached through the score object's mClockRef, not the panel's mClock
		// that endByClock uses.
		invoke(GameHarness.get(GameHarness.get(panel(), "mScore"), "mClockRef"), "setRemainingTime", 0);
		GameHarness.idle(2000);
		assertNull("relax ended", ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(8, game.stateId());
	}

	/**
	 * In a game the give-up item 6 is hidden; restart (1) resets points to 0 and draws the digit
	 * 0; hi-scores (0) opens the leaderboards page with status 1, and with status 2 opens no page
	 * but the enable dialog.
	 */
	@Test
	public void optionsMenuRestartsAndOpensHiScoresOrTheActivationDialog() {
		start(1, false, true);
		close(ok(play(R.drawable.menu_continuous_button, 309, 4)), false);
		assertFalse("give up", prepareMenu().findItem(0x0006).isVisible());
		pop(0);
		menu(0x0001); // restart
		GameHarness.await("restarted", () -> panel().getOverallScore() == 0);
		GameHarness.await("score text 0", () -> GameHarness.showsAt(R.drawable.abc_0, 185, 456));
		menu(0x0000); // hi-scores
		assertEquals(Dashboard.PAGE_LEADERBOARDS, Dashboard.getOpenedPages().get(0));
		// Stored straight into preferences; the menu call that follows is expected to act on it.
		GameHarness.prefs().edit().putInt("GameSettings_open_feint_status", 2).commit();
		menu(0x0000);
		assertEquals(1, Dashboard.getOpenedPages().size());
		assertEquals(game.activity.getString(R.string.enable_feint_dialog_title_text),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	/**
	 * Ending at level 26 records the score as best with its "points, lvl 26" text, unlocks two
	 * achievements but not a third, and stores menu state 1; play again resets points, level and
	 * the 40 clock, and the negative button goes back to the menu.
	 */
	@Test
	public void clockRunningOutAsksToPlayAgainAndSendsScoreAndLevelAchievements() {
		start(1, false, true);
		close(ok(play(R.drawable.menu_continuous_button, 309, 4)), false);
		scoreJustBelow(26);
		pop(0);
		GameHarness.await("level 26", () -> panel().getLvlNumb() == 26);
		int lScore = panel().getOverallScore();
		endByClock();
		assertEquals(lScore, (long) Leaderboard.getBestScore("498143"));
		assertEquals(lScore + ", lvl 26", Leaderboard.getScores("498143").get(0).getDisplayText());
		assertTrue(Achievement.isUnlocked("655432") && Achievement.isUnlocked("655822"));
		assertFalse(Achievement.isUnlocked("655832"));
		assertEquals(1, GameHarness.prefs().getInt("BaseLogic_game_state_id", 0));

		clickDialog(DialogInterface.BUTTON_POSITIVE); // play again
		assertEquals(0, panel().getOverallScore());
		assertEquals(1, panel().getLvlNumb());
		assertEquals(40, GameHarness.get(GameHarness.get(panel(), "mClock"), "mCurrentRemainingTime"));
		GameHarness.await("clock runs again", () -> (Integer) GameHarness.get(GameHarness.get(panel(), "mClock"), "mCurrentRemainingTime") < 40);

		endByClock();
		clickDialog(DialogInterface.BUTTON_NEGATIVE); // back to the menu
		GameHarness.await("menu", () -> game.stateId() == 1);
		awaitButton(R.drawable.menu_arcade_button, 309);
	}

	/**
	 * Opens the game-over screen directly: it records the given points as best on the mode's
	 * board; restart returns result 3 and puts the game back in state 4 at 0 points, and menu
	 * returns 2 and goes to state 1.
	 */
	@Test
	public void endGamePlayScreenRestartsOrGoesToTheMenu() {
		start(1, false, true);
		close(ok(play(R.drawable.menu_continuous_button, 309, 4)), false);
		pop(0);
		EndGamePlayActivity lEnd = endScreen(1, 15, 1234);
		assertEquals(1234L, (long) Leaderboard.getBestScore("498143"));
		assertTrue(Achievement.isUnlocked("655432"));
		lEnd.findViewById(R.id.button_restart).performClick();
		assertEquals(3, shadowOf(lEnd).getResultCode());
		game.returnResult(lEnd);
		assertEquals(0, panel().getOverallScore());
		assertEquals(4, game.stateId());

		lEnd = endScreen(7, 3, 99);
		assertEquals(99L, (long) Leaderboard.getBestScore("498203"));
		lEnd.findViewById(R.id.button_menu).performClick();
		assertEquals(2, shadowOf(lEnd).getResultCode());
		game.returnResult(lEnd);
		GameHarness.await("menu", () -> game.stateId() == 1);
	}

	// ---- helpers ----

	/** Settings an earlier session left (OpenFeint state, manual gravity and arrows in arcade), then the app starts. */
	private void start(int inOpenFeint, boolean inManualGravity, boolean inArrows) {
		// commit stores the values before the app starts.
		GameHarness.prefs().edit().putInt("GameSettings_open_feint_status", inOpenFeint)
				.putBoolean("GameSettings_arcade_manual_gravity", inManualGravity)
				.putBoolean("GameSettings_gravity_arrows_in_arcade", inArrows).commit();
		game.start();
	}

	/** Main menu: Arcade, then the mode's button; returns the goal window the mode opens. */
	private LevelGoalActivity play(int inButton, float inY, int inState) {
		awaitButton(R.drawable.menu_arcade_button, 309);
		// The tap repeats only while the main menu is up, so a lost tap is retried and none lands
		// on the arcade screen.
		GameHarness.untilDone("arcade screen", () -> {
			if (StateGameMenu.getGameMenuState() == StateGameMenu.MENU_STATE_MAIN) game.tap(132, 329);
		}, () -> StateGameMenu.getGameMenuState() == StateGameMenu.MENU_STATE_ARCADE);
		awaitButton(inButton, inY);
		// x 132 and 20 below the button's drawn y fall inside the button.
		game.tap(132, inY + 20);
		GameHarness.await("mode " + inState, () -> game.stateId() == inState);
		return game.awaitStarted(LevelGoalActivity.class).get();
	}

	/** Waits until the menu button is drawn in place and not faded out. */
	private static void awaitButton(int inResId, float inY) {
		GameHarness.await("button " + inResId, () -> {
			GlFrame.Draw lDraw = GameHarness.drawOf(inResId);
			// Menu buttons sit at x 24; the alpha test passes over a button still faded out.
			return lDraw != null && lDraw.alpha() > 0.5f && Math.abs(lDraw.x() - 24) < 1 && Math.abs(lDraw.y() - inY) < 1;
		});
	}

	/** OK on the goal window; returns the steering window it opens (built as the system would), or null. */
	private SterringInfoActivity ok(LevelGoalActivity inGoal) {
		inGoal.findViewById(R.id.button_goal_ok).performClick();
		assertTrue(inGoal.isFinishing());
		Intent lNext = shadowOf(inGoal).getNextStartedActivity();
		// The next activity is not launched by itself in the test, so it is built from the
		// recorded intent; no intent means no steering window.
		return lNext == null ? null : Robolectric.buildActivity(SterringInfoActivity.class, lNext).setup().get();
	}

	private void close(SterringInfoActivity inInfo, boolean inDontShowAgain) {
		((CheckBox) inInfo.findViewById(R.id.show_stering_info_box)).setChecked(inDontShowAgain);
		inInfo.findViewById(R.id.stering_ok).performClick();
		assertTrue(inInfo.isFinishing());
		// With the window finished, focus is handed back to the game before it is touched.
		game.focusBack();
	}

	private static String text(Activity inActivity, int inId) {
		return ((TextView) inActivity.findViewById(inId)).getText().toString();
	}

	private static int picture(Activity inActivity) {
		return shadowOf(((ImageView) inActivity.findViewById(R.id.stering_gravity_picture)).getDrawable()).getCreatedFromResId();
	}

	private Object mode() {
		return GameHarness.get(game.activity.mRend.getBaseLogic(), "mGameState");
	}

	private UpperPanelManager panel() {
		return (UpperPanelManager) GameHarness.get(mode(), "mPanel");
	}

	private org.robolectric.shadows.ShadowSoundPool sounds() {
		return shadowOf((SoundPool) GameHarness.get(GameHarness.get(mode(), "mSoundManager"), "mSoundPool"));
	}

	/**
	 * Index of the finger cloud that the next touch on a group uses.
	 */
	private int cloudIndex() {
		return (Integer) GameHarness.get(GameHarness.get(mode(), "mCloudInfoManager"), "mCurrentIdx");
	}

	/** The points cloud of the finger cloud that the next touch on a group starts. */
	private InnerGameObject cloud() {
		Object[] lClouds = (Object[]) GameHarness.get(GameHarness.get(mode(), "mCloudInfoManager"), "mFingerCloudArray");
		return (InnerGameObject) GameHarness.get(lClouds[cloudIndex()], "mInnerPointCloud");
	}

	private ScreenDirection gravity() {
		return ((GravityManager) GameHarness.get(mode(), "mGravity")).getGravityDirection();
	}

	/** Gives inInput (as a phone keeps reporting it) until the gravity points inDirection. */
	private void turn(ScreenDirection inDirection, Runnable inInput) {
		GameHarness.await("gravity " + inDirection, () -> {
			inInput.run();
			return gravity() == inDirection;
		});
	}

	private void awaitSettled() {
		// All 96 cells filled and no ball falling, the start point for most taps and swipes.
		GameHarness.await("full, resting grid", () -> count(TOP) == 96 && !ComponentGravity.isThereAnyGravityMove());
	}

	/** Enabled balls in the grid below inMaxY. */
	private int count(float inMaxY) {
		int lCount = 0;
		for (GroupObject[] lColumn : (GroupObject[][]) GameHarness.get(mode(), "mGroupObjGrid")) {
			for (GroupObject lBall : lColumn) {
				if (lBall != null && lBall.isEnabled() && lBall.getY() < inMaxY) lCount++;
			}
		}
		return lCount;
	}

	private boolean anyBall(Predicate<GroupObject> inCondition) {
		for (GroupObject[] lColumn : (GroupObject[][]) GameHarness.get(mode(), "mGroupObjGrid")) {
			for (GroupObject lBall : lColumn) {
				if (lBall != null && inCondition.test(lBall)) return true;
			}
		}
		return false;
	}

	/** Whether, right after the mode refills the grid from its waiting balls, a ball starts as inCondition says. */
	private boolean[] afterRefill(Predicate<GroupObject> inCondition) {
		// A one-element array lets the listener set the flag; once true it stays true.
		boolean[] lSeen = {false};
		BallHideListenersHolder.registerListener(() -> lSeen[0] |= anyBall(inCondition)); // runs after the mode's own
		return lSeen;
	}

	private static boolean ballDrawnAt(float inX, float inY) {
		for (int lBall : new int[] {R.drawable.ball_green, R.drawable.ball_red, R.drawable.ball_blue,
				R.drawable.ball_yellow, R.drawable.ball_violet}) {
			if (GameHarness.showsAt(lBall, inX, inY)) return true;
		}
		return false;
	}

	/** A resting ball with like neighbours, y in [inMinY, inMaxY). */
	private GroupObject find(float inMinY, float inMaxY) {
		GroupObject lFound = null;
		for (GroupObject[] lColumn : (GroupObject[][]) GameHarness.get(mode(), "mGroupObjGrid")) {
			for (GroupObject lBall : lColumn) {
				if (lFound == null && lBall != null && lBall.getY() >= inMinY && lBall.getY() < inMaxY
						&& !lBall.isMoving() && lBall.haveSimilarNeighbours()) lFound = lBall;
			}
		}
		// Fails the test when no resting group exists in the range.
		assertTrue("a group to pop", lFound != null);
		return lFound;
	}

	private void tapBall(GroupObject inBall) {
		// 18 is about half of a 37-unit row, aiming at the ball's middle.
		game.tap(inBall.getX() + 18, inBall.getY() + 18);
	}

	/** Taps a group at or above inMinY while the grid rests (again if it changed colour first), until it scores. */
	private void pop(float inMinY) {
		int lScore = panel().getOverallScore();
		GameHarness.untilDone("points", () -> {
			if (!ComponentGravity.isThereAnyGravityMove()) tapBall(find(inMinY, TOP));
		}, () -> panel().getOverallScore() > lScore);
	}

	/** Puts the mode's points (in its own score object) just below the border of inLevel. */
	private void scoreJustBelow(int inLevel) {
		Object lScore = GameHarness.get(panel(), "mScore");
		// The end score of level inLevel - 1 minus one: if level 1 ended at 500, points become 499
		// and the next pop passes into level 2.
		setField(lScore, "mOverallScore", (Integer) invoke(lScore, "calculateEndScore4LvlNotUpdate", inLevel - 1) - 1);
	}

	private void endByClock() {
		invoke(GameHarness.get(panel(), "mClock"), "setRemainingTime", 0);
		awaitEndDialog();
	}

	private void awaitEndDialog() {
		// The title check keeps other dialogs, such as the back-key question or the enable dialog,
		// from passing.
		GameHarness.await("play again dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& game.activity.getString(R.string.game_end_activity_title)
						.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
	}

	private void clickDialog(int inButton) {
		// Short pauses around the click give the game threads time to handle it; focus then goes
		// back to the game.
		GameHarness.idle(50);
		ShadowAlertDialog.getLatestAlertDialog().getButton(inButton).performClick();
		GameHarness.idle(50);
		game.focusBack();
	}

	/** The game-over screen, opened for MainActivity's request 1 with points, mode and level. */
	private EndGamePlayActivity endScreen(int inMode, int inLevel, int inPoints) {
		// The request code makes the result return to MainActivity as a game-over result.
		game.activity.startActivityForResult(new Intent(game.activity, EndGamePlayActivity.class)
				.putExtra(EndGamePlayActivity.KEY_POINTS, inPoints)
				.putExtra(EndGamePlayActivity.KEY_HISCORES_GAME_MODE, inMode)
				.putExtra(EndGamePlayActivity.KEY_LVL, inLevel), MainActivity.ACTIVITY_GAME_OVER_ID);
		return game.awaitStarted(EndGamePlayActivity.class).get();
	}

	private Menu prepareMenu() {
		// A PopupMenu supplies a real Menu for the activity to fill; prepare must return true for
		// the menu to show.
		Menu lMenu = new PopupMenu(game.activity, new View(game.activity)).getMenu();
		game.activity.onCreateOptionsMenu(lMenu);
		assertTrue(game.activity.onPrepareOptionsMenu(lMenu));
		return lMenu;
	}

	/** Opens the options menu as the system would and picks a visible item. */
	private void menu(int inItemId) {
		MenuItem lItem = prepareMenu().findItem(inItemId);
		assertTrue("menu item " + inItemId + " visible", lItem.isVisible());
		game.activity.onOptionsItemSelected(lItem);
		GameHarness.idle(50);
	}

	private static Field fieldOf(Object inObj, String inName) {
		// Walks from the class up through its superclasses, so inherited private fields are found;
		// the nearest declaration wins.
		for (Class<?> c = inObj.getClass(); c != null; c = c.getSuperclass()) {
			for (Field lField : c.getDeclaredFields()) {
				if (lField.getName().equals(inName)) {
					lField.setAccessible(true);
					return lField;
				}
			}
		}
		throw new AssertionError("no field " + inName);
	}


	private static void setField(Object inObj, String inName, Object inValue) {
		try {
			fieldOf(inObj, inName).set(inObj, inValue);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/** Calls the object's own method inName(int), declared in its class or a superclass. */
	private static Object invoke(Object inObj, String inName, int inArg) {
		// Matches by name only, nearest class first, so overloads are not told apart and the int
		// is boxed for the call.
		for (Class<?> c = inObj.getClass(); c != null; c = c.getSuperclass()) {
			for (Method lMethod : c.getDeclaredMethods()) {
				if (lMethod.getName().equals(inName)) {
					try {
						lMethod.setAccessible(true);
						return lMethod.invoke(inObj, inArg);
					} catch (ReflectiveOperationException e) {
						throw new AssertionError(e);
					}
				}
			}
		}
		throw new AssertionError("no method " + inName);
	}
}
