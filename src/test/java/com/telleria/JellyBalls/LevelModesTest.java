/*
 * Plays the level modes end to end through GameHarness: it taps the GL menu at logic coordinates,
 * waits for pictures in the last drawn frame, and reads the board, score and level from the
 * running GameMode by reflection. Each dialog the game starts, such as goal, passed, lose, all
 * passed or generated end, is drained from the started intents, built, clicked and its result
 * handed back. Stored level states are set in the preferences before start and checked after a
 * pass or give-up. Boards are popped group by group with pop, which settles the board before each
 * tap.
 */
package com.telleria.JellyBalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.AllLvlPassed;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameMode;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GenerateClassic.GenerateLogicLoseActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelGoalActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelPassedActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LoseActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.StateGameMenu;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The level modes (classical, get them all, labyrinth, generated classic) played from the menu. */
@RunWith(RobolectricTestRunner.class)
public class LevelModesTest {
	/**
	 * Rows on the Logical menu screen, counted from the top; tapMenu turns a row into y = 329 - 42
	 * * row, so LABYRINTH gives 245.
	 */
	static final int CLASSIC = 0, GET_ALL = 1, LABYRINTH = 2, GENERATED = 3;
	/**
	 * Item ids of the in-game options menu, looked up with findItem on a menu the activity filled
	 * itself.
	 */
	static final int RESTART = 1, GIVE_UP = 6, SHOW_GOAL = 7;
	private final GameHarness game = new GameHarness();
	/**
	 * Started intents already drained from the shadow but not yet claimed by started(); start()
	 * clears it so nothing from an earlier run can match.
	 */
	private final List<Intent> mStarted = new ArrayList<>();

	@After
	public void tearDown() {
		// Ends the game and GL threads so they do not keep running into the next test.
		game.stop();
	}

	@Test
	public void classicalPassShowsPassedWindowLoadsNextLevelAndOpensItsDot() {
		// Levels 1 to 11 are stored, and the dot at 250,60 starts level 11, which the pop loop
		// below depends on.
		GameHarness.prefs().edit().putString("levels_state_classical", "1,2,3,4,5,6,7,8,9,10,11,").commit();
		playLevel(CLASSIC, 250, 60, 2, "170");
		int lFirst = pop(true);
		// The first pop takes the largest group of n balls and must score n(n+1)/2; a group of 4
		// gives 10.
		assertEquals(lFirst * (lFirst + 1) / 2, score());
		// pop does all the work in the condition: it ends once level 11 is passed or no group is
		// left.
		while (level() == 11 && pop(true) > 0) {
		}
		started(LevelPassedActivity.class).findViewById(R.id.button_passed_ok).performClick();
		game.focusBack();
		// Passing loads level 12, whose goal text holds "160", with the score reset to 0.
		closeGoal("160");
		assertEquals(0, score());
		// The pass appends 12 to the stored classical state.
		assertTrue(GameHarness.prefs().getString("levels_state_classical", "").endsWith(",10,11,12"));
		// Losing level 12 is just the way back to the menu, where the first dot of the second
		// sheet must now be open.
		LoseActivity lLose = playToLoss();
		lLose.findViewById(R.id.button_lose_return_to_menu).performClick();
		game.returnResult(lLose);
		GameHarness.await("menu", () -> game.stateId() == 1);
		openChooser(CLASSIC);
		nextSheet();
		awaitShownAt(R.drawable.lvl_dot_available, 13, 85);
	}

	@Test
	public void classicalLossOffersTryAgainThatLosesAgainAndGiveUpOpensNextLevel() {
		GameHarness.prefs().edit().putString("levels_state_classical", "1,2,3,4,5,6,7,8,9,10,11,12,").commit();
		start();
		openChooser(CLASSIC);
		nextSheet();
		awaitShownAt(R.drawable.lvl_dot_available, 13, 85);
		startDot(13, 85, 2, "160");
		int lBalls = balls();
		LoseActivity lLose = playToLoss();
		// The lose window is started for a result with request code 2.
		assertEquals(2, shadowOf(game.activity).getNextStartedActivityForResult().requestCode);
		lLose.findViewById(R.id.button_lose_try_again).performClick();
		game.returnResult(lLose);
		game.focusBack();
		closeGoal("160");
		assertEquals(0, score());
		// Try again reloads the same level: score 0 and as many balls as at the first start.
		assertEquals(lBalls, balls());
		lLose = playToLoss();
		lLose.findViewById(R.id.button_lose_give_up).performClick();
		game.returnResult(lLose);
		game.focusBack();
		closeGoal("210");
		// Giving up moves on to level 13 and stores 12 with a "g", as the next line checks.
		assertEquals(13, level());
		assertTrue(GameHarness.prefs().getString("levels_state_classical", "").endsWith(",11,12g,13"));
	}

	@Test
	public void choosersShowTheStoredLevelStatesAndAGivenUpDotStartsItsLevel() {
		// A trailing "g" marks a given-up level, the form the give-up in the other tests writes.
		GameHarness.prefs().edit().putString("levels_state_classical", "1,2g,3,")
				.putString("levels_state_get_all", "1,2g,").putString("levels_state_labirynth", "1,2,3g,").commit();
		start();
		openChooser(GET_ALL);
		// In get all, level 2's given-up dot shows the surrender picture; the back button drawn at
		// -65,10 is then tapped at 60,30.
		awaitShownAt(R.drawable.lvl_dot_surrender, 190, 390);
		awaitShownAt(R.drawable.lvl_dot_unavailable, 30, 305);
		awaitShownAt(R.drawable.menu_back_button, -65, 10);
		tapMenu(60, 30);
		awaitShownAt(R.drawable.menu_classic_button, 24, 309);
		// 329 - 42 * 2 = 245 taps the labyrinth row, whose level 3 is the given-up one.
		tapMenu(130, 329 - 42 * LABYRINTH);
		awaitShownAt(R.drawable.lvl_dot_surrender, 30, 305);
		awaitShownAt(R.drawable.lvl_dot_available, 190, 390);
		awaitShownAt(R.drawable.menu_back_button, -65, 10);
		tapMenu(60, 30);
		awaitShownAt(R.drawable.menu_classic_button, 24, 309);
		tapMenu(130, 329 - 42 * CLASSIC);
		awaitShownAt(R.drawable.lvl_dot_available, 40, 415);
		awaitShownAt(R.drawable.lvl_dot_available, 85, 355);
		awaitShownAt(R.drawable.lvl_dot_unavailable, 50, 280);
		nextSheet();
		awaitShownAt(R.drawable.lvl_dot_unavailable, 13, 85);
		// Tapping at 162,32 goes back to the first sheet.
		game.tap(162, 32);
		awaitShownAt(R.drawable.lvl_dot_available, 40, 415);
		awaitShownAt(R.drawable.lvl_dot_unavailable, 50, 280);
		// A tap inside an unavailable dot starts nothing, so the game stays in state 1, the menu.
		game.tap(50 + 32, 280 + 32);
		GameHarness.idle(1500);
		assertEquals(1, game.stateId());
		// The given-up level 2 dot still starts its level.
		startDot(190, 390, 2, "120");
		assertEquals(2, level());
	}

	@Test
	public void getAllSwipeMovesTheBallsAndClearingTheLevelLoadsTheNext() {
		start();
		openChooser(GET_ALL);
		awaitShownAt(R.drawable.lvl_dot_available, 40, 415);
		startDot(40, 415, 7, game.activity.getString(R.string.goal_communicate_breake_all));
		settle();
		// The grid is indexed [column][row], with rows counted up from the bottom as pop's tap
		// position shows; [2][0] is the bottom of the third column.
		GroupObject lBall = grid()[2][0];
		// Swiping up from y 100 to 300 must carry that same object to the top cell [2][4]; swiping
		// down brings it back.
		game.swipe(160, 100, 160, 300);
		GameHarness.await("ball moved up", () -> grid()[2][4] == lBall);
		settle();
		game.swipe(160, 300, 160, 100);
		GameHarness.await("ball back down", () -> grid()[2][0] == lBall);
		while (level() == 1 && pop(true) > 0) {
		}
		started(LevelPassedActivity.class).findViewById(R.id.button_passed_ok).performClick();
		game.focusBack();
		// Passing get-all level 1 stores exactly "1,2", with no trailing comma.
		assertEquals("1,2", GameHarness.prefs().getString("levels_state_get_all", ""));
		assertTrue(balls() > 0);
	}

	@Test
	public void clearingTheLastGetAllOrLabyrinthLevelShowsAllPassedAndOkReturnsToMenu() {
		// Game state 7 is get all (as startDot uses it) and 3 is labyrinth; 20 and 15 are taken as
		// their last levels.
		for (int lState : new int[] {7, 3}) {
			String lKey = lState == 7 ? "levels_state_get_all" : "levels_state_labirynth";
			int lLast = lState == 7 ? 20 : 15;
			// a game saved near the end of the last level: two red balls left
			GameHarness.prefs().edit().putInt("BaseLogic_game_state_id", lState).putInt("panel_lvl_numb", lLast)
					.putString("GameMode_grid_balls", "a1%b0%c1/a1%b0%c0").commit();
			// With a saved state id, start() resumes that level straight away instead of opening
			// the menu.
			start();
			// An empty part matches any goal text.
			closeGoal("");
			assertEquals(2, balls());
			// The two remaining balls form one group, so a single pop clears the last level.
			pop(true);
			Activity lAll = started(AllLvlPassed.class);
			// The all-passed window is started for a result with request code 5.
			assertEquals(5, shadowOf(game.activity).getNextStartedActivityForResult().requestCode);
			lAll.findViewById(R.id.button_all_passed_ok).performClick();
			game.returnResult(lAll);
			game.focusBack();
			GameHarness.await("menu", () -> game.stateId() == 1);
			assertTrue(GameHarness.prefs().getString(lKey, "").contains(lLast + ""));
			// Stopped inside the loop, so the second round's start() begins with a fresh process.
			game.stop();
		}
	}

	@Test
	public void inGameMenuShowsGoalRestartsAndGivesUp() {
		start();
		openChooser(CLASSIC);
		awaitShownAt(R.drawable.lvl_dot_available, 40, 415);
		startDot(40, 415, 2, "115");
		// A RoboMenu is filled by the activity itself, so the items chosen below are the ids the
		// game really defines.
		Menu lMenu = new RoboMenu(game.activity);
		game.activity.onCreateOptionsMenu(lMenu);
		game.activity.onOptionsItemSelected(lMenu.findItem(SHOW_GOAL));
		closeGoal("115");
		int lBalls = balls();
		// The smallest group is 2 balls, so the score is 2*3/2 = 3.
		assertEquals(2, pop(false));
		assertEquals(3, score());
		game.activity.onOptionsItemSelected(lMenu.findItem(RESTART));
		GameHarness.await("level reloaded", () -> score() == 0 && balls() == lBalls);
		closeGoal("115");
		game.activity.onOptionsItemSelected(lMenu.findItem(GIVE_UP));
		// Giving up from the menu moves on to level 2, whose goal holds "120", and marks level 1
		// with a "g".
		closeGoal("120");
		assertEquals(2, level());
		assertEquals("1g,2", GameHarness.prefs().getString("levels_state_classical", ""));
	}

	@Test
	public void generatedClassicEndShowsScoreAndHiScoreRestartAndMenu() {
		// A hi score too high to beat, so the first end must keep it and show it.
		GameHarness.prefs().edit().putInt("Generate_Classic_HiScore", 1000000).commit();
		start();
		// Its window focused, as on a phone, the game pauses itself when the end window opens, so a
		// lose check that follows cannot open it a second time.
		game.controller.windowFocusChanged(true);
		openChooser(GENERATED);
		// Generated classic runs as game state 9.
		GameHarness.await("generated classic", () -> game.stateId() == 9);
		closeGoal(game.activity.getString(R.string.goal_communicate_generate_classic));
		// Every object on the board must hold the mode's own panel, the one score() reads.
		for (GroupObject[] lCol : grid()) for (GroupObject lObj : lCol) assertSame(panel(), GameHarness.get(lObj, "mUpperPanelRef"));
		int lBalls = balls();
		GenerateLogicLoseActivity lEnd = playGeneratedToEnd();
		assertEquals("1000000", text(lEnd, R.id.generate_classic_hi_score_points));
		assertEquals(1000000, GameHarness.prefs().getInt("Generate_Classic_HiScore", 0));
		lEnd.findViewById(R.id.generate_classic_button_restart).performClick();
		game.returnResult(lEnd);
		game.focusBack();
		GameHarness.await("new board", () -> score() == 0 && balls() == lBalls);
		// A hi score of 1, so the second end beats it and must store and show the new score.
		GameHarness.prefs().edit().putInt("Generate_Classic_HiScore", 1).commit();
		lEnd = playGeneratedToEnd();
		assertEquals(score() + "", text(lEnd, R.id.generate_classic_hi_score_points));
		assertEquals(score(), GameHarness.prefs().getInt("Generate_Classic_HiScore", 0));
		lEnd.findViewById(R.id.generate_classic_button_menu).performClick();
		game.returnResult(lEnd);
		GameHarness.await("menu", () -> game.stateId() == 1);
	}

	private GenerateLogicLoseActivity playGeneratedToEnd() {
		// Pops the largest group until none is left, which ends the generated board.
		while (pop(true) > 0) {
		}
		return started(GenerateLogicLoseActivity.class);
	}

	private static String text(Activity inActivity, int inId) {
		return ((TextView) inActivity.findViewById(inId)).getText().toString();
	}

	/** Plays the level popping the smallest group each time until the lose window opens. */
	private LoseActivity playToLoss() {
		int lLevel = level();
		while (pop(false) > 0) {
			// Any pass during the loop fails the test, since the smallest-group play must lose.
			assertEquals("passed instead of lost", lLevel, level());
		}
		return started(LoseActivity.class);
	}

	// ---- helpers ----

	/** From the main menu opens the Logical screen's entry inRow (a chooser or generated classic). */
	private void openChooser(int inRow) {
		awaitShownAt(R.drawable.menu_arcade_button, 24, 309);
		// 329 - 42 = 287 is the second row of the main menu, tapped to reach the Logical screen.
		tapMenu(130, 329 - 42);
		awaitShownAt(R.drawable.menu_classic_button, 24, 309);
		tapMenu(130, 329 - 42 * inRow);
	}

	/**
	 * Taps a menu button that changes the menu's screen or starts a game; the player taps again
	 * while the screen stays (a touch can be lost), but not once the loading picture shows (the
	 * game starts 40 steps after the tap, and a new tap starts that wait again).
	 */
	private void tapMenu(float inX, float inY) {
		int lFrom = StateGameMenu.getGameMenuState();
		// True once the menu has moved to another screen or the game has left the menu state 1.
		BooleanSupplier lLeft = () -> StateGameMenu.getGameMenuState() != lFrom || game.stateId() != 1;
		GameHarness.await("menu takes the tap on screen " + lFrom, () -> {
			// No new tap while the loading picture shows, since a tap would restart the 40-step
			// wait.
			if (!lLeft.getAsBoolean() && !GameHarness.shows(R.drawable.loading)) game.tap(inX, inY);
			GameHarness.idle(500);
			return lLeft.getAsBoolean() || GameHarness.shows(R.drawable.loading);
		});
		// The loading picture only ends the first wait, so this one waits for the screen or state
		// to really change.
		GameHarness.await("menu leaves screen " + lFrom, lLeft);
	}

	/** Starts the app, opens chooser inRow and starts the level of the dot at inX,inY. */
	private void playLevel(int inRow, float inX, float inY, int inState, String inGoal) {
		start();
		openChooser(inRow);
		awaitShownAt(R.drawable.lvl_dot_available, inX, inY);
		startDot(inX, inY, inState, inGoal);
	}

	private void start() {
		mStarted.clear();
		game.start();
	}

	private void nextSheet() {
		awaitShownAt(R.drawable.map_sheet_next, 230, 0);
		// The next-sheet arrow drawn at 230,0 is tapped 32 units inside, at 262,32.
		game.tap(262, 32);
	}

	/** Taps the open dot at inX,inY, waits for game state inState and closes its goal window. */
	private void startDot(float inX, float inY, int inState, String inGoal) {
		// Dots are tapped 32 units right of and above their drawn corner, inside the picture.
		game.tap(inX + 32, inY + 32);
		GameHarness.await("level state", () -> game.stateId() == inState);
		closeGoal(inGoal);
	}

	private void closeGoal(String inGoalPart) {
		LevelGoalActivity lGoal = started(LevelGoalActivity.class);
		String lText = ((TextView) lGoal.findViewById(R.id.goal_text)).getText().toString();
		// The goal text must contain inGoalPart; an empty part passes any text, and the full text
		// is the failure message.
		assertTrue(lText, lText.contains(inGoalPart));
		lGoal.findViewById(R.id.button_goal_ok).performClick();
		game.focusBack();
	}

	private GameMode mode() {
		// The current game mode is read by reflection from the base logic's state field.
		return (GameMode) GameHarness.get(game.activity.mRend.getBaseLogic(), "mGameState");
	}

	private GroupObject[][] grid() {
		return (GroupObject[][]) GameHarness.get(mode(), "mGroupObjGrid");
	}

	private UpperPanelManager panel() {
		return (UpperPanelManager) GameHarness.get(mode(), "mPanel");
	}

	private int score() {
		return panel().getOverallScore();
	}

	private int level() {
		return panel().getLvlNumb();
	}

	private static boolean isBall(GroupObject inObj) {
		// Only GroupObjectBall objects with a colour below 100 and other than 7, 8 or 11 count as
		// balls.
		return inObj instanceof GroupObjectBall && inObj.getCurrentColour() < 100 && inObj.getCurrentColour() != 7
				&& inObj.getCurrentColour() != 8 && inObj.getCurrentColour() != 11;
	}

	private int balls() {
		int lCount = 0;
		for (GroupObject[] lCol : grid()) for (GroupObject lObj : lCol) if (isBall(lObj)) lCount++;
		return lCount;
	}

	/** A picture of the board: each cell's object and colour. */
	private String snapshot() {
		StringBuilder lOut = new StringBuilder();
		GroupObject[][] lGrid = grid();
		// A null grid, such as between levels, gives an empty snapshot.
		if (lGrid == null) return "";
		for (GroupObject[] lCol : lGrid) {
			for (GroupObject lObj : lCol) {
				// Any moving object turns the whole snapshot into "moving", so settle never takes
				// a board still in motion.
				if (lObj != null && lObj.isMoving()) return "moving";
				// Identity hashes tell objects apart, so a ball replaced by another of the same
				// colour still counts as a change.
				lOut.append(lObj == null ? "-" : System.identityHashCode(lObj) + ":" + lObj.getCurrentColour()).append(',');
			}
		}
		return lOut.toString();
	}

	/** Waits until the board has not changed for a while. */
	private void settle() {
		GameHarness.await("board settles", () -> {
			String lNow = snapshot();
			GameHarness.idle(250);
			// Settled means two snapshots 250 ms apart are equal and neither was taken while
			// something moved.
			return !lNow.equals("moving") && lNow.equals(snapshot());
		});
	}

	/**
	 * Waits for the game to start an activity of inClass and builds it as the system would. Other
	 * started activities are kept for later calls, so their order does not matter.
	 */
	private <T extends Activity> T started(Class<T> inClass) {
		GameHarness.await(inClass.getSimpleName(), () -> {
			// Drains every newly started intent into mStarted, so one of another class started
			// first is kept for a later call.
			for (Intent i = game.nextStarted(); i != null; i = game.nextStarted()) mStarted.add(i);
			for (Intent i : mStarted) {
				if (i.getComponent().getClassName().equals(inClass.getName())) {
					// Removing is safe here because the loop returns at once.
					mStarted.remove(i);
					game.lastStarted = i;
					return true;
				}
			}
			return false;
		});
		return org.robolectric.Robolectric.buildActivity(inClass, game.lastStarted).setup().get();
	}

	/** Waits until inResId is drawn, not faded out, at inX,inY. */
	private static void awaitShownAt(int inResId, float inX, float inY) {
		GameHarness.await("resource " + inResId + " at " + inX + "," + inY, () -> isShownAt(inResId, inX, inY));
	}

	private static boolean isShownAt(int inResId, float inX, float inY) {
		{
			for (com.telleria.JellyBalls.host.GlFrame.Draw lDraw : com.telleria.JellyBalls.host.GlSurfaceViewShadow.lastFrame().draws()) {
				// Alpha above 0.5 leaves out pictures that are fading, and a position within 1
				// unit of inX,inY counts as a match.
				if (GameHarness.resIdOf(lDraw.texture()) == inResId && lDraw.alpha() > 0.5f
						&& Math.abs(lDraw.x() - inX) < 1 && Math.abs(lDraw.y() - inY) < 1)
					return true;
			}
			return false;
		}
	}



	/**
	 * Pops the largest (or smallest) group of one colour on the settled board by tapping it, and
	 * returns its size, or 0 when no group is left or the level has changed meanwhile.
	 */
	private int pop(boolean inLargest) {
		int lLevel = level();
		settle();
		// A level change while settling means the last pop passed the level, so 0 ends the
		// callers' pop loops.
		if (level() != lLevel) return 0;
		GroupObject[][] lGrid = grid();
		List<int[]> lBest = null;
		boolean[][] lSeen = new boolean[lGrid.length][lGrid[0].length];
		for (int i = 0; i < lGrid.length; i++) {
			for (int j = 0; j < lGrid[0].length; j++) {
				// Cells already grouped, objects that are not balls, and balls that report no
				// similar neighbours cannot start a group.
				if (lSeen[i][j] || !isBall(lGrid[i][j]) || !lGrid[i][j].haveSimilarNeighbours()) continue;
				List<int[]> lGroup = new ArrayList<>();
				lGroup.add(new int[] {i, j});
				lSeen[i][j] = true;
				// Breadth-first flood fill: lGroup grows while k walks it, adding same-coloured
				// unseen balls to the right, left, above and below.
				for (int k = 0; k < lGroup.size(); k++) {
					int[] lCell = lGroup.get(k);
					for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
						int x = lCell[0] + d[0], y = lCell[1] + d[1];
						if (x >= 0 && y >= 0 && x < lGrid.length && y < lGrid[0].length && !lSeen[x][y]
								&& isBall(lGrid[x][y]) && lGrid[x][y].getCurrentColour() == lGrid[i][j].getCurrentColour()) {
							lSeen[x][y] = true;
							lGroup.add(new int[] {x, y});
						}
					}
				}
				// The strict comparison keeps the first group found on a tie.
				if (lBest == null || (inLargest ? lGroup.size() > lBest.size() : lGroup.size() < lBest.size()))
					lBest = lGroup;
			}
		}
		if (lBest == null) return 0;
		int[] lCell = lBest.get(0);
		GroupObject lObj = lGrid[lCell[0]][lCell[1]];
		// Cells are 37 units apart and 18 is half a cell, so cell [2][0] is tapped at SHIFT_X +
		// 92, SHIFT_Y + 18.
		float lX = GameMode.SHIFT_X + 37 * lCell[0] + 18, lY = GameMode.SHIFT_Y + 37 * lCell[1] + 18;
		int lScore = score();
		game.tap(lX, lY);
		// The pop is taken once the tapped cell holds another object, the score has moved, or the
		// grid is gone because the level was left.
		GameHarness.await("group popped", () -> grid() == null || grid()[lCell[0]][lCell[1]] != lObj || score() != lScore);
		return lBest.size();
	}

}
