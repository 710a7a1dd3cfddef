/*
 * Tests the game activity's shell around play: the options menu, whose visible items depend on the
 * current game state and on the sound and music settings, the Back-key dialogs in a game and on
 * the main menu, and saving a running Relax game so that a fresh start restores its state, grid,
 * score and level. The menu is rebuilt for each check through onCreateOptionsMenu and
 * onPrepareOptionsMenu, and its items are clicked through the Robolectric activity shadow. Game
 * navigation uses the shared helpers of MenuTest and OptionsTest.
 */
package com.telleria.JellyBalls;

import static com.telleria.JellyBalls.MenuTest.awaitTopButton;
import static com.telleria.JellyBalls.OptionsTest.back;
import static com.telleria.JellyBalls.OptionsTest.enterRelax;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;

import com.android.internal.view.menu.MenuBuilder;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameMode;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelGoalActivity;
import com.telleria.JellyBalls.host.GlSurfaceViewShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The in-game options menu, the Back dialogs, and a game kept across the process. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
	// MainActivity's option item ids
	static final int HI_SCORE = 0, RESTART = 1, SOUND_ON = 2, SOUND_OFF = 3, MUSIC_ON = 4, MUSIC_OFF = 5,
			GIVE_UP = 6, SHOW_GOAL = 7;
	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.stop();
	}

	/** The options menu as the window builds it before showing it, or null when none is shown. */
	private Menu optionsMenu() {
		MenuBuilder lMenu = new MenuBuilder(game.activity);
		game.activity.onCreateOptionsMenu(lMenu);
		// A false from onPrepareOptionsMenu means no menu is shown, as on the main menu.
		return game.activity.onPrepareOptionsMenu(lMenu) ? lMenu : null;
	}

	private void assertVisible(Menu inMenu, int... inItems) {
		// Checks every id from HI_SCORE to SHOW_GOAL, so an item that shows without being listed
		// fails just as a listed item that is hidden does.
		for (int lId = HI_SCORE; lId <= SHOW_GOAL; lId++) {
			boolean lExpected = false;
			for (int lItem : inItems) lExpected |= lItem == lId;
			assertEquals("item " + lId, lExpected, inMenu.findItem(lId).isVisible());
		}
	}

	@Test
	public void inGameMenuShowsEachStateItsItemsAndSwitchesSoundAndMusic() {
		ShadowMediaPlayer.setMediaInfoProvider(inSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		game.start();
		assertEquals(null, optionsMenu());
		GameMode lRelax = enterRelax(game);
		// In Relax the menu offers the opposite of each current setting: sound is on, so Sound off
		// shows, and music is off, so Music on shows.
		assertVisible(optionsMenu(), RESTART, SOUND_OFF, MUSIC_ON);
		shadowOf(game.activity).clickMenuItem(MUSIC_ON);
		assertTrue(OptionsTest.music().isPlaying());
		shadowOf(game.activity).clickMenuItem(SOUND_OFF);
		assertVisible(optionsMenu(), RESTART, SOUND_ON, MUSIC_OFF);
		OptionsTest.popAGroup(game, lRelax);
		// Sound off keeps the pop silent; turning sound back on stores 1, music off stores 4, and
		// the next pop plays boop.
		assertFalse(shadowOf(OptionsTest.soundPool(lRelax)).wasResourcePlayed(R.raw.boop));
		shadowOf(game.activity).clickMenuItem(SOUND_ON);
		shadowOf(game.activity).clickMenuItem(MUSIC_OFF);
		assertFalse(OptionsTest.music().isPlaying());
		assertEquals(1, GameHarness.prefs().getInt("GameSettings_sound", 0));
		assertEquals(4, GameHarness.prefs().getInt("GameSettings_music", 0));
		OptionsTest.popAGroup(game, lRelax);
		assertTrue(shadowOf(OptionsTest.soundPool(lRelax)).wasResourcePlayed(R.raw.boop));

		OptionsTest.exitToMenu(game);
		MenuTest.tapRow(game, 0);
		awaitTopButton(R.drawable.menu_continuous_button);
		MenuTest.tapRow(game, 0);
		// Arcade row 0 then its row 0 reach Continuous, state 4, which adds the hi score item.
		GameHarness.await("continuous", () -> game.stateId() == 4);
		assertVisible(optionsMenu(), HI_SCORE, RESTART, SOUND_OFF, MUSIC_ON);

		OptionsTest.exitToMenu(game);
		OptionsTest.startLevel1(game, 0);
		// Logical's first mode is Classic, state 2, which adds Give up and Show goal; the goal
		// window opens once on start and again from Show goal.
		GameHarness.await("classic", () -> game.stateId() == 2);
		assertVisible(optionsMenu(), RESTART, SOUND_OFF, MUSIC_ON, GIVE_UP, SHOW_GOAL);
		MenuTest.awaitStarted(game, LevelGoalActivity.class);
		shadowOf(game.activity).clickMenuItem(SHOW_GOAL);
		MenuTest.awaitStarted(game, LevelGoalActivity.class);
	}

	@Test
	public void backInAGameAsksNoPlaysOnYesLeavesForTheMenu() {
		game.start();
		AlertDialog lOnline = MenuTest.answer(game, DialogInterface.BUTTON_NEGATIVE);
		enterRelax(game);
		// The first dialog is the online-scores question; Back in a game raises a different one,
		// and No keeps state 8.
		back(game);
		AlertDialog lExitToMenu = MenuTest.answer(game, DialogInterface.BUTTON_NEGATIVE);
		assertNotSame(lOnline, lExitToMenu);
		assertEquals(8, game.stateId());
		GlSurfaceViewShadow.awaitFrames(5, GameHarness.TIMEOUT);
		// Saving instance state writes the current state id to preferences; leaving for the menu
		// then updates it to 1 without another save.
		game.controller.saveInstanceState(new Bundle());
		assertEquals(8, GameHarness.prefs().getInt("BaseLogic_game_state_id", 0));
		OptionsTest.exitToMenu(game);
		assertEquals(1, GameHarness.prefs().getInt("BaseLogic_game_state_id", 0));
	}

	@Test
	public void backOnTheMenuAsksToExitAndNoKeepsTheApp() {
		game.start();
		AlertDialog lOnline = MenuTest.answer(game, DialogInterface.BUTTON_NEGATIVE);
		// Back on the menu asks to exit; No must leave the activity running and the menu
		// responsive.
		back(game);
		AlertDialog lExit = MenuTest.answer(game, DialogInterface.BUTTON_NEGATIVE);
		assertNotSame(lOnline, lExit);
		assertFalse(game.activity.isFinishing());
		MenuTest.tapRow(game, 0);
		awaitTopButton(R.drawable.menu_continuous_button);
	}

	@Test
	public void aRunningGameIsSavedAndTheNextStartRestoresIt() {
		game.start();
		GameMode lRelax = enterRelax(game);
		OptionsTest.popAGroup(game, lRelax);
		// 1500 ms lets the pop and the falling balls settle, so the snapshot matches what gets
		// saved.
		GameHarness.idle(1500);
		int[][] lGrid = colours(lRelax);
		game.controller.saveInstanceState(new Bundle());
		int lScore = GameHarness.prefs().getInt("ScoreManager_overall_score", -1);
		int lLevel = GameHarness.prefs().getInt("ScoreManager_lvl_numb", -1);
		assertTrue("scored", lScore > 1);
		game.controller.pause().stop().destroy();
		// Destroying the activity must remove it as a sensor listener.
		assertFalse(shadowOf(MainActivity.sensorMgr).hasListener(game.activity));

		game.stop();
		game.start();
		// A new start comes back in Relax, shows the restore toast and has the same grid; a second
		// save yields the saved score and level.
		assertEquals(8, game.stateId());
		assertEquals("Restoring Game Play...", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(lGrid, colours(OptionsTest.mode(game)));
		game.controller.saveInstanceState(new Bundle());
		assertEquals(lScore, GameHarness.prefs().getInt("ScoreManager_overall_score", -1));
		assertEquals(lLevel, GameHarness.prefs().getInt("ScoreManager_lvl_numb", -1));
	}

	private static int[][] colours(GameMode inMode) {
		GroupObject[][] lGrid = (GroupObject[][]) GameHarness.get(inMode, "mGroupObjGrid");
		int[][] lColours = new int[lGrid.length][];
		for (int x = 0; x < lGrid.length; x++) {
			lColours[x] = new int[lGrid[x].length];
			for (int y = 0; y < lGrid[x].length; y++) {
				// Empty cells are written as 0, so grids with holes can still be compared with
				// assertArrayEquals.
				lColours[x][y] = lGrid[x][y] == null ? 0 : lGrid[x][y].getCurrentColour();
			}
		}
		return lColours;
	}
}
