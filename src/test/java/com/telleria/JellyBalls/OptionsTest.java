/*
 * Checks the Options and Game options screens end to end: each toggle is tapped until its picture
 * changes, then its stored value is read back from shared preferences or the game's SQLite options
 * table. The game is then restarted to see the values persist, and a game is entered to see each
 * setting take effect in drawing, sound, music, colour count or gravity input. The static helpers
 * in the second half (enterRelax, startLevel1, exitToMenu, back, popAGroup, soundPool, music,
 * mode) are shared with ShellTest and reach private game fields by name through GameHarness.get.
 * Each test starts the game, and tearDown stops it.
 */
package com.telleria.JellyBalls;

import static com.telleria.JellyBalls.MenuTest.awaitTopButton;
import static com.telleria.JellyBalls.MenuTest.awaitVisibleAt;
import static com.telleria.JellyBalls.MenuTest.tapBack;
import static com.telleria.JellyBalls.MenuTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.openfeint.api.OpenFeint;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameMode;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelGoalActivity;
import com.telleria.JellyBalls.Sound.MusicSingleton;
import com.telleria.JellyBalls.host.GlFrame;
import com.telleria.JellyBalls.host.GlSurfaceViewShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.Set;

/** The Options and Game options screens: each toggle is stored, shown, survives a restart and takes effect. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.stop();
	}

	private void toOptions() {
		// Requires the main menu to be drawn; row 2 opens Options, whose top row is the graphic
		// quality toggle.
		awaitTopButton(R.drawable.menu_arcade_button);
		tapRow(game, 2);
		awaitTopButton(R.drawable.menu_graphic_high);
	}

	/** Taps row inRow (again while unchanged, as a player whose touch was lost) until its picture becomes inResId. */
	private void toggle(int inRow, int inResId) {
		// Keeps tapping while the row's picture is unchanged, so a lost tap is retried; the check
		// uses the same row geometry as tapRow, for example row 3 at y 309 - 126 = 183.
		GameHarness.untilDone("row " + inRow + " shows " + inResId, () -> tapRow(game, inRow),
				() -> MenuTest.visibleAt(inResId, 24, 309 - 42 * inRow));
	}

	private void expectRow(int inRow, int inResId) {
		awaitVisibleAt(inResId, 24, 309 - 42 * inRow);
	}

	@Test
	public void togglesAreStoredShownAndSurviveARestart() {
		game.start();
		toOptions();
		tapRow(game, 3); // not asked yet (state 0): the toggle leaves it alone
		GameHarness.idle(300);
		// The online-scores key must still be absent before the first-start question is answered;
		// No then stores status 2.
		assertFalse(GameHarness.prefs().contains("GameSettings_open_feint_status"));
		MenuTest.answer(game, DialogInterface.BUTTON_NEGATIVE);
		// Sound off is stored as 2 and music on as 3; with no media info provider set, music()
		// returns null after the toggle.
		toggle(1, R.drawable.menu_sound_off);
		assertEquals(2, GameHarness.prefs().getInt("GameSettings_sound", 0));
		toggle(2, R.drawable.menu_music_on); // no music known to the player: nothing plays
		assertEquals(3, GameHarness.prefs().getInt("GameSettings_music", 0));
		assertEquals(null, music());
		// While the status is 2 (declined) the row shows the openfeint_on picture; toggling to the
		// off picture approves with status 1, and toggling back declines with 2.
		expectRow(3, R.drawable.menu_openfeint_on);
		toggle(3, R.drawable.menu_openfeint_off);
		assertEquals(1, GameHarness.prefs().getInt("GameSettings_open_feint_status", 0));
		assertTrue(OpenFeint.isApproved());
		toggle(3, R.drawable.menu_openfeint_on);
		assertEquals(2, GameHarness.prefs().getInt("GameSettings_open_feint_status", 0));
		assertTrue(OpenFeint.isDeclined());
		toggle(3, R.drawable.menu_openfeint_off);
		// Row 4 opens Game options, whose rows 0 to 4 are difficulty, arcade arrows, arcade manual
		// gravity, logical arrows and logical manual gravity.
		tapRow(game, 4);
		expectRow(0, R.drawable.menu_dif_medium);
		toggle(0, R.drawable.menu_dif_hard);
		// Difficulty is read from the database rather than preferences; hard reads as 3.
		assertEquals(3, dbOption("difficulty"));
		toggle(1, R.drawable.menu_arcade_arrow_off);
		toggle(2, R.drawable.menu_manual_arcade_gravity_on);
		toggle(3, R.drawable.menu_logical_arrow_off);
		toggle(4, R.drawable.menu_manual_gravity_off);
		assertFalse(GameHarness.prefs().getBoolean("GameSettings_gravity_arrows_in_arcade", true));
		assertTrue(GameHarness.prefs().getBoolean("GameSettings_arcade_manual_gravity", false));
		assertFalse(GameHarness.prefs().getBoolean("GameSettings_gravity_arrows_in_logical", true));
		assertFalse(GameHarness.prefs().getBoolean("GameSettings_logical_manual_gravity", true));

		// After a full stop and start, every picture must be redrawn from the stored values.
		game.stop();
		game.start();
		toOptions();
		expectRow(1, R.drawable.menu_sound_off);
		expectRow(2, R.drawable.menu_music_on);
		expectRow(3, R.drawable.menu_openfeint_off);
		tapRow(game, 4);
		expectRow(0, R.drawable.menu_dif_hard);
		expectRow(1, R.drawable.menu_arcade_arrow_off);
		expectRow(2, R.drawable.menu_manual_arcade_gravity_on);
		expectRow(3, R.drawable.menu_logical_arrow_off);
		expectRow(4, R.drawable.menu_manual_gravity_off);
	}

	@Test
	public void lowGraphicQualityIsStoredAndDrawsWithoutColourMasks() {
		game.start();
		toOptions();
		// At high quality some frame must use more than one colour before the switch, otherwise
		// the one-colour check below would prove nothing.
		GlSurfaceViewShadow.awaitFrame(f -> colours(f) > 1, GameHarness.TIMEOUT);
		toggle(0, R.drawable.menu_graphic_low);
		// Low is stored as 2 in the DETAILS option; after 300 ms for the change to reach the
		// renderer, ten consecutive frames must each use a single RGBA for all draws.
		assertEquals(2, dbOption("DETAILS"));
		GameHarness.idle(300);
		for (int i = 0; i < 10; i++) {
			GlSurfaceViewShadow.awaitFrames(1, GameHarness.TIMEOUT);
			assertEquals("one colour for every draw", 1, colours(GlSurfaceViewShadow.lastFrame()));
		}
		toggle(0, R.drawable.menu_graphic_high);
		assertEquals(1, dbOption("DETAILS"));
		GlSurfaceViewShadow.awaitFrame(f -> colours(f) > 1, GameHarness.TIMEOUT);
	}

	@Test
	public void musicPlaysOrPausesAndSoundOffSilencesThePop() {
		// Gives every media source a 60000 ms duration so the shadow player can prepare and play
		// the music.
		ShadowMediaPlayer.setMediaInfoProvider(inSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		game.start();
		toOptions();
		expectRow(2, R.drawable.menu_music_off);
		toggle(2, R.drawable.menu_music_on);
		assertEquals(3, GameHarness.prefs().getInt("GameSettings_music", 0));
		// Music on stores 3 and plays; music off stores 4 and stops the same player.
		assertTrue(music().isPlaying());
		toggle(2, R.drawable.menu_music_off);
		assertEquals(4, GameHarness.prefs().getInt("GameSettings_music", 0));
		assertFalse(music().isPlaying());
		toggle(1, R.drawable.menu_sound_off);
		tapBack(game);
		GameMode lMode = enterRelax(game);
		// With sound off, popping a group in Relax must not play the boop sound.
		popAGroup(game, lMode);
		assertFalse(shadowOf(soundPool(lMode)).wasResourcePlayed(R.raw.boop));
	}

	@Test
	public void difficultyGivesANewGameThreeFourOrFiveColours() {
		game.start();
		// The default difficulty fills a new Relax grid with 4 distinct colours, hard with 5, and
		// easy, stored as 1, with 3.
		assertEquals(4, colours(enterRelax(game)));
		exitToGameOptions();
		toggle(0, R.drawable.menu_dif_hard);
		backToMain();
		assertEquals(5, colours(enterRelax(game)));
		exitToGameOptions();
		toggle(0, R.drawable.menu_dif_easy);
		assertEquals(1, dbOption("difficulty"));
		backToMain();
		assertEquals(3, colours(enterRelax(game)));
	}

	@Test
	public void arcadeManualGravityTurnsOnSwipesAndArrowsOffHidesThem() {
		game.start();
		enterRelax(game);
		// With defaults the game activity starts with gravity_manual false, and a tilt lights the
		// right gravity indicator at 310,80 and shows an arrow.
		assertFalse(game.lastStarted.getBooleanExtra("gravity_manual", true));
		game.tilt(8, 0, 3);
		awaitVisibleAt(R.drawable.gravity_light_right, 310, 80);
		GameHarness.await("arrow", () -> GameHarness.shows(R.drawable.gravity_arrow_left));
		exitToGameOptions();
		toggle(1, R.drawable.menu_arcade_arrow_off);
		toggle(2, R.drawable.menu_manual_arcade_gravity_on);
		backToMain();
		enterRelax(game);
		assertTrue(game.lastStarted.getBooleanExtra("gravity_manual", false));
		game.tilt(8, 0, 3);
		// With manual gravity on, a tilt must leave the indicator unlit even after 500 ms.
		GameHarness.idle(500);
		assertFalse(visible(R.drawable.gravity_light_right));
		// A swipe, with the down at x 250 and the move and up at x 60 on y 240, 60 ms apart, must
		// light the right indicator instead.
		for (int lAction : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			game.touch(lAction, lAction == MotionEvent.ACTION_DOWN ? 250 : 60, 240);
			GameHarness.idle(60);
		}
		awaitVisibleAt(R.drawable.gravity_light_right, 310, 80);
		// The left arrow must be absent from ten frames in a row, so it is hidden rather than only
		// blinking.
		for (int i = 0; i < 10; i++) {
			GlSurfaceViewShadow.awaitFrames(1, GameHarness.TIMEOUT);
			assertFalse(GameHarness.shows(R.drawable.gravity_arrow_left));
		}
	}

	@Test
	public void logicalTiltGravityAndArrowsOffReachGetThemAll() {
		game.start();
		toOptions();
		tapRow(game, 4);
		toggle(3, R.drawable.menu_logical_arrow_off);
		toggle(4, R.drawable.menu_manual_gravity_off);
		backToMain();
		startLevel1(game, 1);
		// Logical's row 1 mode reports state 7; its goal window is closed with OK before the
		// gravity extra is read.
		GameHarness.await("get them all", () -> game.stateId() == 7);
		MenuTest.awaitStarted(game, LevelGoalActivity.class).get().findViewById(R.id.button_goal_ok).performClick();
		assertFalse(game.lastStarted.getBooleanExtra("gravity_manual", true));
		game.focusBack();
		// Tilt gravity still works here, while no arrow is drawn.
		game.tilt(8, 0, 3);
		awaitVisibleAt(R.drawable.gravity_light_right, 310, 80);
		for (int i = 0; i < 10; i++) {
			GlSurfaceViewShadow.awaitFrames(1, GameHarness.TIMEOUT);
			assertFalse(GameHarness.shows(R.drawable.gravity_arrow_left));
		}
	}

	/** From Game options with its Back button, then the Options one. */
	private void backToMain() {
		// The first Back waits for Options to be drawn; after the second, the caller waits for the
		// main menu itself.
		tapBack(game);
		awaitTopButton(R.drawable.menu_graphic_high);
		tapBack(game);
	}

	/** Back to the menu, then Options, Game options. */
	private void exitToGameOptions() {
		exitToMenu(game);
		toOptions();
		tapRow(game, 4);
	}

	// ---- helpers shared with ShellTest ----

	/** Arcade, Relax, and the level goal window closed with OK as the user would. */
	static GameMode enterRelax(GameHarness inGame) {
		// Relax is row 3 of the Arcade screen, drawn at y 309 - 42*3 = 183; the state must become
		// 8 before the goal window is awaited.
		awaitTopButton(R.drawable.menu_arcade_button);
		tapRow(inGame, 0);
		awaitVisibleAt(R.drawable.menu_relax_button, 24, 183);
		tapRow(inGame, 3);
		GameHarness.await("relax", () -> inGame.stateId() == 8);
		LevelGoalActivity lGoal = MenuTest.awaitStarted(inGame, LevelGoalActivity.class).get();
		lGoal.findViewById(R.id.button_goal_ok).performClick();
		inGame.focusBack();
		// Returns the live GameMode so callers can inspect its grid and sound pool.
		return mode(inGame);
	}

	/** From the main menu: Logical, the mode in inRow, and level 1 on the chooser. */
	static void startLevel1(GameHarness inGame, int inRow) {
		awaitTopButton(R.drawable.menu_arcade_button);
		tapRow(inGame, 1);
		awaitTopButton(R.drawable.menu_classic_button);
		tapRow(inGame, inRow);
		// Waits for the first level dot at 40,415, then taps 32 to the right of it and 32 above
		// it, at 72,447.
		awaitVisibleAt(R.drawable.lvl_dot_available, 40, 415);
		inGame.tap(72, 447);
	}

	static GameMode mode(GameHarness inGame) {
		// Reads the current game state object from the renderer's base logic by field name.
		return (GameMode) GameHarness.get(inGame.activity.mRend.getBaseLogic(), "mGameState");
	}

	/** Back, then Yes in the "exit to menu" dialog. */
	static void exitToMenu(GameHarness inGame) {
		// Back must raise the exit dialog; Yes returns to state 1, and the main menu is awaited
		// before the method returns.
		back(inGame);
		MenuTest.answer(inGame, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, inGame.stateId());
		awaitTopButton(R.drawable.menu_arcade_button);
	}

	static void back(GameHarness inGame) {
		// Calls onKeyDown directly rather than dispatching through the window, then idles 50 ms
		// for the dialog to appear.
		inGame.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameHarness.idle(50);
	}

	/** Taps a ball that has a neighbour of its colour, and waits until it is gone. */
	static void popAGroup(GameHarness inGame, GameMode inMode) {
		GroupObject[][] lGrid = (GroupObject[][]) GameHarness.get(inMode, "mGroupObjGrid");
		// Each poll rescans the grid from column 0, since balls move between polls; the lambda
		// returns true only after tapping, so a single tap is made.
		GameHarness.await("a group to pop", () -> {
			for (int x = 0; x < lGrid.length; x++) {
				for (int y = 0; y < lGrid[x].length; y++) {
					GroupObject lBall = lGrid[x][y];
					if (lBall != null && !lBall.isMoving() && lBall.haveSimilarNeighbours()) {
						// Adds 18 to the cell's screen origin so the tap lands inside the ball
						// rather than on its corner.
						inGame.tap(GroupObject.getXFromGridX(x) + 18, GroupObject.getYFromGridY(y) + 18);
						// Leaves 300 ms for the pop before the await ends.
						GameHarness.idle(300);
						return true;
					}
				}
			}
			return false;
		});
	}

	static SoundPool soundPool(GameMode inMode) {
		// Two reads by field name: the mode's sound manager, then its SoundPool, whose Robolectric
		// shadow records which sounds were played.
		return (SoundPool) GameHarness.get(GameHarness.get(inMode, "mSoundManager"), "mSoundPool");
	}

	static MediaPlayer music() {
		// The player held by the shared music singleton; it can be null, as after music is turned
		// on without a media info provider.
		return (MediaPlayer) GameHarness.get(MusicSingleton.getInstance(RuntimeEnvironment.getApplication()), "mMediaPlayer");
	}

	/** Reads a field declared by the object's class or one of its superclasses. */

	private static int colours(GameMode inMode) {
		// Counts distinct colour values over non-null balls, so empty cells add nothing.
		Set<Integer> lTypes = new HashSet<>();
		for (GroupObject[] lColumn : (GroupObject[][]) GameHarness.get(inMode, "mGroupObjGrid")) {
			for (GroupObject lBall : lColumn) {
				if (lBall != null) lTypes.add(lBall.getCurrentColour());
			}
		}
		return lTypes.size();
	}

	/** How many different draw colours a frame has. */
	private static int colours(GlFrame inFrame) {
		Set<String> lColours = new HashSet<>();
		for (GlFrame.Draw lDraw : inFrame.draws()) {
			// Keys each draw by an RGBA string, so draws with equal colours fall into one set
			// entry.
			lColours.add(lDraw.red() + "," + lDraw.green() + "," + lDraw.blue() + "," + lDraw.alpha());
		}
		return lColours.size();
	}

	private static boolean visible(int inResId) {
		GlFrame.Draw lDraw = GameHarness.drawOf(inResId);
		// drawOf gives null when the resource is not in the last frame, and a faded draw also
		// counts as not visible.
		return lDraw != null && lDraw.alpha() > 0.5f;
	}

	private int dbOption(String inName) {
		// Reads the options table straight from the game's data database, read-only;
		// try-with-resources closes the cursor and database even when the assertion fails.
		String lPath = game.activity.getDatabasePath("data").getPath();
		try (SQLiteDatabase lDb = SQLiteDatabase.openDatabase(lPath, null, SQLiteDatabase.OPEN_READONLY);
				Cursor lCursor = lDb.rawQuery("select walue from options where name = ?", new String[] {inName})) {
			// A missing row fails with the option's name instead of yielding a default.
			assertTrue(inName, lCursor.moveToFirst());
			return lCursor.getInt(0);
		}
	}
}
