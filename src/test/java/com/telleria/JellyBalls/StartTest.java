/*
 * Checks that starting the game enters state 1 and draws the main menu: the background, the logo
 * and all seven buttons in one column.
 */
package com.telleria.JellyBalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.stop();
	}

	@Test
	public void startDrawsTheMainMenu() {
		game.start();
		assertEquals(1, game.stateId());
		// Polls until a frame with the menu arrives; the per-button checks then run on that frame.
		GameHarness.await("main menu", () -> GameHarness.shows(R.drawable.bg_menu)
				&& GameHarness.shows(R.drawable.logo)
				&& GameHarness.showsAt(R.drawable.menu_arcade_button, 24, 309));
		int[] lButtons = {R.drawable.menu_arcade_button, R.drawable.menu_logical_button, R.drawable.menu_options_button,
				R.drawable.menu_hi_score_button, R.drawable.menu_achievements_button, R.drawable.menu_howto_button,
				R.drawable.menu_credits_button};
		// Each button sits 42 lower in y than the one before, from 309 for the top button down to
		// 309 - 252 = 57 for Credits.
		for (int i = 0; i < lButtons.length; i++) {
			assertTrue("button " + i, GameHarness.showsAt(lButtons[i], 24, 309 - 42 * i));
		}
	}
}
