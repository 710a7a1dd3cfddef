/*
 * Builds and runs a continuous ball-grid game mode. initialiseObjects turns bonus kinds on or off
 * by difficulty and registers this object for ball-hide and gravity-stop events. It then fills a
 * grid in which every cell holds a ball group sharing one waiting queue, gravity manager,
 * neighbour propagator, panel and cloud manager. loadTextures hands the sprite library parallel
 * tables of drawables, load flags and crop values, and sets glyph widths in AbcWidths. Each hide
 * or gravity-stop event reapplies gravity and pushes queued objects back into the grid. nextLvl
 * only changes the background, and resetState refills and resets every cell.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BallGravityMoveStopListener;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Arcade.ArcadeWaitingQueue;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Arcade.GravityManagerArcade;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameBackground.BackgroundGraphic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameMode;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GravityManagerArcadeManual;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBallArcade;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelLoader.LevelInformations;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeighSeekBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.AbcWidths;
import com.telleria.JellyBalls.OpenFeintActions;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.RenderSystem.SpriteLibrary;
import com.telleria.JellyBalls.SmartGameObjects.SlowedActionObject;
import com.telleria.JellyBalls.UserActionTransmiter;

/**
 * Both listener handlers below do the same work, so either event type triggers a gravity refresh
 * followed by a refill from the waiting queue.
 */
public class GameModeContinous extends GameMode implements BallHideListener, BallGravityMoveStopListener {

	public static LevelInformations mStartLevelInfo = null;

	public GameModeContinous(Context inContext, BaseLogic inBaseLogic,
			SharedPreferences inPrefsWithLastState) {
		super(inContext, inBaseLogic, inPrefsWithLastState);
	}

	@Override
	public void cleanUp() {

	}

	@Override
	protected void initialiseObjects() {
		super.initialiseObjects();
		// Settings must already be initialised: the instance is dereferenced below with no null
		// check.
		GameSettings lGameSetIns = GameSettings.getInstanceIfInitialised();
		

		IS_BONUS_COUNTER = true;
		IS_BONUS_COUNTER_COLOUR_CHANGER = true;
		IS_BONUS_BLACK_BALL = true;
		IS_BONUS_BLACK_BALL_BOMB = true;
		IS_BONUS_RAINBOW = true;
		IS_BONUS_RAINBOW_BOMB = true;
		IS_BONUS_2x = true;

		IS_BONUS_PERCENT_LVL = true;
		// Easy difficulty switches off the time and percent-level bonuses; medium, hard or any
		// other value switches both on.
		if (lGameSetIns.getGameDifficulty() == GameSettings.GAME_DIFFICULTY_EASY) {
			IS_BONUS_TIME = false;
			IS_BONUS_PERCENT_LVL = false;
		}else{
			IS_BONUS_TIME = true;
			IS_BONUS_PERCENT_LVL = true;
		}

		// register game events
		GameSimpleEventsCollection.getInstance()
				.registerEventListenersHolder(
						BallGravityMoveStopListenersHolder.getInstance());
		// The event holders are registered with the shared event collection before this object
		// adds itself as a listener to two of them.
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(
				BallHideListenersHolder.getInstance());
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(
				TimeIntervalPassListenersHolder.getInstance());

		// now register listener
		BallHideListenersHolder.registerListener(this);
		BallGravityMoveStopListenersHolder.registerListener(this);

		// game mode id depends on difficulty
		switch (lGameSetIns.getGameDifficulty()) {
		// Any difficulty outside the three known values falls back to the easy mode id. Every
		// branch also copies the chosen id into a static game-mode field of OpenFeintActions.
		case GameSettings.GAME_DIFFICULTY_EASY:
			mIdGameMode = ID_MODE_CONTINOUS_EASY;
			OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
			break;
		case GameSettings.GAME_DIFFICULTY_MEDIUM:
			mIdGameMode = ID_MODE_CONTINOUS_MEDIUM;
			OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
			break;
		case GameSettings.GAME_DIFFICULTY_HARD:
			mIdGameMode = ID_MODE_CONTINOUS_HARD;
			OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
			break;
		default:
			mIdGameMode = ID_MODE_CONTINOUS_EASY;
			OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
			break;
		}

		/* now calculate grid of game playing */
		mGridW = determinateMaxGridW();
		// Both grid dimensions must be known here, because the grid array, the queue capacity and
		// the cell loop below are all sized from them.
		mGridH = determinateMaxGridH();

		/* init grid */
		mGroupObjGrid = new GroupObject[mGridW][mGridH];

		
		/* now create all elements of game */
		// first slowed action object for specified action must be declared
		mSlowedActionObj = new SlowedActionObject();
		// The goal window with the continuous-mode text is not opened directly but is run later
		// through the slowed action object, which joins the object collection like the other game
		// objects.
		mSlowedActionObj.setAction2Perform(
				2,
				new Action() {

					@Override
					public void doAction() {
						String lGoalString = mContext
								.getString(R.string.goal_communicate_continous);
						startGoalWindow(lGoalString, true);
					}
				});
		mGameObjCol.addGameObject2Collection(mSlowedActionObj);

		/* now create waiting group for arcade mode */
		mWaitingGroup = new ArcadeWaitingQueue(mGridW * mGridH);

		
		/* init background */
		mBackground = new BackgroundGraphic(
				1,
				32.0f,
				GameSettings.getGraphicQuality() == GameSettings.GAME_GRAPHIC_DETAILS_HIGH);
		// The background is built with its high-detail option only when the graphic-quality
		// setting equals the high value. It is added to the collection before the grid cells are.
		mGameObjCol.addGameObject2Collection(mBackground);
		
		/* gravity */
		if (lGameSetIns.getManualChangeGravityArcadeOption()) {
			// gravity manual
			mGravity = new GravityManagerArcadeManual(mGroupObjGrid, mGridW,
					mGridH, lGameSetIns.areGravityArrowsInArcade(),
					new Action() {

						@Override
						public void doAction() {
							// Used only by the manual gravity manager: this callback runs the
							// finger-off-ball handling and then releases the current info cloud.
							actionWhenFingerOffTheBall();
							mCloudInfoManager.relaseCUrrentCloud();
						}
					});
		} else {
			// gravity automated
			mGravity = new GravityManagerArcade(mGroupObjGrid, mGridW, mGridH,
					lGameSetIns.areGravityArrowsInArcade());
		}

		/* now objects for combination */
		int lNumOfBalls = GameSettings
				.getColoursAmount4Difficulty(lGameSetIns.getGameDifficulty());
		// lNumOfBalls, the colour count for the current difficulty, is passed to every cell
		// created below. This single propagator instance is shared by all cells.
		mActionPropagater = new NeightbourActionPropagater();

		// create panel
		mPanel = new PanelContinous(mGameObjCol, new Action() {

			@Override
			public void doAction() {
				// The panel's first callback advances the level, which in this mode only swaps the
				// background (see nextLvl).
				nextLvl();
			}

		}, new Action() {

			@Override
			public void doAction() {
				// The panel's second callback opens the end-game window.
				startEndGameWindow();
			}

		}, mContext);

		/* on each grid place create object with balls for combination */
		for (int i = 0; i < mGridW; i++) {
			// Each cell gets its own NeighSeekBall over the shared grid array, but shares every
			// other collaborator. For example, an 8 by 10 grid creates 80 objects, and the queue
			// created above has room for 80.
			for (int j = 0; j < mGridH; j++) {
				// create object
				GroupObjectBall lGroupObj = new GroupObjectBallArcade(
						lNumOfBalls, i, j, new NeighSeekBall(mGroupObjGrid,
								mGridW, mGridH), mWaitingGroup, mGravity,
						mActionPropagater, mPanel, mCloudInfoManager);
				// put this in to grid
				mGroupObjGrid[i][j] = lGroupObj;
				// immediately add to collection
				mGameObjCol.addGameObject2Collection(lGroupObj);
			}
		}

		 /* show lights for gravity */
		 ((GravityManagerArcade) mGravity) .ActiveGravityLights(mGameObjCol);
		 /* panel must stay on top of the gravity lights */
		 mPanel.pushAllPanelObjectOnTopOfHierarhy(mGameObjCol);

		 /* show arrows for gravity */
		 ((GravityManagerArcade) mGravity) .ActiveGravityArrows(mGameObjCol);
		 /* clouds must stay on top of the gravity arrows */
		 mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy(mGameObjCol);


		 /* now add game as listener of user actions */
        UserActionTransmiter.registerTouchListener(this);
	}

	@Override
	protected void loadTextures() {
		/* prepare array of files to load */
		int[] lList2Load = new int[102];
		// The three arrays are parallel: index i of each describes one sprite. Fixed ranges are
		// used: 0-4 plain balls, 5 menu background, 6 light, 7-8 panel, 9-18 digits, 19-24 empty
		// and clock slots, 25 progress bar, 26-42 special and bonus balls, 43-72 coloured digits,
		// 73-80 extra glyphs, 81-84 lights, 85-97 backgrounds, and 98-101 arrows.
		int[][] lCropList = new int[102][4];
		boolean[] lSpriteFlags2Set = new boolean[102];

		// normal balls
		lList2Load[0] = R.drawable.ball_green;
		lList2Load[1] = R.drawable.ball_red;
		lList2Load[2] = R.drawable.ball_blue;
		lList2Load[3] = R.drawable.ball_yellow;
		lList2Load[4] = R.drawable.ball_violet;
		//background
		lList2Load[5] = R.drawable.bg_menu;
		//other single objects
		lList2Load[6] = R.drawable.ball_light;
		// Panel
		lList2Load[7] = R.drawable.upper_panel;
		lList2Load[8] = R.drawable.upper_panel_background;
		// Score letters
		lList2Load[9] = R.drawable.abc_0;
		lList2Load[10] = R.drawable.abc_1;
		lList2Load[11] = R.drawable.abc_2;
		lList2Load[12] = R.drawable.abc_3;
		lList2Load[13] = R.drawable.abc_4;
		lList2Load[14] = R.drawable.abc_5;
		lList2Load[15] = R.drawable.abc_6;
		lList2Load[16] = R.drawable.abc_7;
		lList2Load[17] = R.drawable.abc_8;
		lList2Load[18] = R.drawable.abc_9;
		// empty sprites
		lList2Load[19] = R.drawable.empty_bitmap;
		// Slots 20-24 have no crop row set below, so their rows keep the zeros Java gives a new
		// int array. The same holds for the arrow rows 98-101.
		lList2Load[20] = R.drawable.empty_bitmap;
		lList2Load[21] = R.drawable.empty_bitmap;
		lList2Load[22] = R.drawable.empty_bitmap;
		// clock
		lList2Load[23] = R.drawable.upper_panel_clock;
		lList2Load[24] = R.drawable.empty_bitmap;
		// paint board for percent lvl
		lList2Load[25] = R.drawable.upper_panel_progress_bar;
		// special balls
		lList2Load[26] = R.drawable.ball_rainbow;
		lList2Load[27] = R.drawable.ball_black;
		// bonus balls
		lList2Load[28] = R.drawable.ball_green_2x;
		lList2Load[29] = R.drawable.ball_green_percent_lvl;
		lList2Load[30] = R.drawable.ball_green_time;
		lList2Load[31] = R.drawable.ball_red_2x;
		lList2Load[32] = R.drawable.ball_red_percent_lvl;
		lList2Load[33] = R.drawable.ball_red_time;
		lList2Load[34] = R.drawable.ball_blue_2x;
		lList2Load[35] = R.drawable.ball_blue_percent_lvl;
		lList2Load[36] = R.drawable.ball_blue_time;
		lList2Load[37] = R.drawable.ball_yellow_2x;
		lList2Load[38] = R.drawable.ball_yellow_percent_lvl;
		lList2Load[39] = R.drawable.ball_yellow_time;
		lList2Load[40] = R.drawable.ball_violet_2x;
		lList2Load[41] = R.drawable.ball_violet_percent_lvl;
		lList2Load[42] = R.drawable.ball_violet_time;
		// other colours for counter
		lList2Load[43] = R.drawable.abc_red_0;
		lList2Load[44] = R.drawable.abc_red_1;
		lList2Load[45] = R.drawable.abc_red_2;
		lList2Load[46] = R.drawable.abc_red_3;
		lList2Load[47] = R.drawable.abc_red_4;
		lList2Load[48] = R.drawable.abc_red_5;
		lList2Load[49] = R.drawable.abc_red_6;
		lList2Load[50] = R.drawable.abc_red_7;
		lList2Load[51] = R.drawable.abc_red_8;
		lList2Load[52] = R.drawable.abc_red_9;
		lList2Load[53] = R.drawable.abc_orange_0;
		lList2Load[54] = R.drawable.abc_orange_1;
		lList2Load[55] = R.drawable.abc_orange_2;
		lList2Load[56] = R.drawable.abc_orange_3;
		lList2Load[57] = R.drawable.abc_orange_4;
		lList2Load[58] = R.drawable.abc_orange_5;
		lList2Load[59] = R.drawable.abc_orange_6;
		lList2Load[60] = R.drawable.abc_orange_7;
		lList2Load[61] = R.drawable.abc_orange_8;
		lList2Load[62] = R.drawable.abc_orange_9;
		lList2Load[63] = R.drawable.abc_yellow_0;
		lList2Load[64] = R.drawable.abc_yellow_1;
		lList2Load[65] = R.drawable.abc_yellow_2;
		lList2Load[66] = R.drawable.abc_yellow_3;
		lList2Load[67] = R.drawable.abc_yellow_4;
		lList2Load[68] = R.drawable.abc_yellow_5;
		lList2Load[69] = R.drawable.abc_yellow_6;
		lList2Load[70] = R.drawable.abc_yellow_7;
		lList2Load[71] = R.drawable.abc_yellow_8;
		lList2Load[72] = R.drawable.abc_yellow_9;
		// other abecadle letters
		lList2Load[73] = R.drawable.abc_plus;
		lList2Load[74] = R.drawable.abc_percent;
		lList2Load[75] = R.drawable.abc_t_small;
		lList2Load[76] = R.drawable.abc_i_small;
		lList2Load[77] = R.drawable.abc_m_small;
		lList2Load[78] = R.drawable.abc_e_small;
		lList2Load[79] = R.drawable.abc_l_small;
		lList2Load[80] = R.drawable.abc_v_small;
		// lights
		lList2Load[81] = R.drawable.gravity_light_bottom;
		lList2Load[82] = R.drawable.gravity_light_up;
		lList2Load[83] = R.drawable.gravity_light_right;
		lList2Load[84] = R.drawable.gravity_light_left;
		// backgrounds
		lList2Load[85] = R.drawable.background_0;
		lList2Load[86] = R.drawable.background_1;
		lList2Load[87] = R.drawable.background_2;
		lList2Load[88] = R.drawable.background_3;
		lList2Load[89] = R.drawable.background_4;
		lList2Load[90] = R.drawable.background_5;
		lList2Load[91] = R.drawable.empty_bitmap;
		lList2Load[92] = R.drawable.empty_bitmap;
		lList2Load[93] = R.drawable.empty_bitmap;
		lList2Load[94] = R.drawable.empty_bitmap;
		lList2Load[95] = R.drawable.empty_bitmap;
		lList2Load[96] = R.drawable.empty_bitmap;
		lList2Load[97] = R.drawable.empty_bitmap;

		// arrows
		lList2Load[98] = R.drawable.gravity_arrow_up;
		lList2Load[99] = R.drawable.gravity_arrow_down;
		lList2Load[100] = R.drawable.gravity_arrow_left;
		lList2Load[101] = R.drawable.gravity_arrow_right;


		// fill boolean list
		for (int i = 0; i < lList2Load.length; i++) {
			// Every one of the 102 load flags is set to true.
			lSpriteFlags2Set[i] = true;
		}

		// normal sprites
		for (int i = 0; i < 5; i++) {
			// The five plain balls share one crop row, and the same values are reused for slots
			// 26-42 further down.
			lCropList[i][0] = 0;
			lCropList[i][1] = 64;
			lCropList[i][2] = 37;
			lCropList[i][3] = -37;
		}
		// background
		lCropList[5][0] = 0;
		lCropList[5][1] = 0;
		lCropList[5][2] = 0;
		lCropList[5][3] = 0;
		//other
		lCropList[6][0] = 0;
		lCropList[6][1] = 43;
		lCropList[6][2] = 43;
		lCropList[6][3] = -43;
		//panel holder
		lCropList[7][0] = 0;
		lCropList[7][1] = 32;
		lCropList[7][2] = 320;
		lCropList[7][3] = -32;
		//panel background
		lCropList[8][0] = 0;
		lCropList[8][1] = 32;
		lCropList[8][2] = 201;
		lCropList[8][3] = -16;
		// score letters
		// setting for 0
		AbcWidths.WIDTH_0 = 12.0f;
		// Each AbcWidths field is written next to the crop row of the same glyph, so any change to
		// a glyph's crop should be made together with its width.
		lCropList[9][0] = 0;
		lCropList[9][1] = 32;
		lCropList[9][2] = 12;
		lCropList[9][3] = -15;
		// setting for 1
		AbcWidths.WIDTH_1 = 6.0f;
		lCropList[10][0] = 0;
		lCropList[10][1] = 32;
		lCropList[10][2] = 6;
		lCropList[10][3] = -15;
		// setting for 2
		AbcWidths.WIDTH_2 = 12.0f;
		lCropList[11][0] = 0;
		lCropList[11][1] = 32;
		lCropList[11][2] = 12;
		lCropList[11][3] = -15;
		// 3
		AbcWidths.WIDTH_3 = 12.0f;
		lCropList[12][0] = 0;
		lCropList[12][1] = 32;
		lCropList[12][2] = 12;
		lCropList[12][3] = -15;
		// 4
		AbcWidths.WIDTH_4 = 12.0f;
		lCropList[13][0] = 0;
		lCropList[13][1] = 32;
		lCropList[13][2] = 12;
		lCropList[13][3] = -15;
		// 5
		AbcWidths.WIDTH_5 = 12.0f;
		lCropList[14][0] = 0;
		lCropList[14][1] = 32;
		lCropList[14][2] = 14;
		lCropList[14][3] = -15;
		// 6
		AbcWidths.WIDTH_6 = 12.0f;
		lCropList[15][0] = 0;
		lCropList[15][1] = 32;
		lCropList[15][2] = 12;
		lCropList[15][3] = -15;
		// 7
		AbcWidths.WIDTH_7 = 12.0f;
		lCropList[16][0] = 0;
		lCropList[16][1] = 32;
		lCropList[16][2] = 12;
		lCropList[16][3] = -15;
		// 8
		AbcWidths.WIDTH_8 = 12.0f;
		lCropList[17][0] = 0;
		lCropList[17][1] = 32;
		lCropList[17][2] = 12;
		lCropList[17][3] = -15;
		// 9
		AbcWidths.WIDTH_9 = 12.0f;
		lCropList[18][0] = 0;
		lCropList[18][1] = 32;
		lCropList[18][2] = 12;
		lCropList[18][3] = -15;

		// next sprite
		lCropList[19][0] = 0;
		// Only slot 19 of the empty-bitmap slots gets its own crop row.
		lCropList[19][1] = 256;
		lCropList[19][2] = 256;
		lCropList[19][3] = -140;

		// paint board for percent lvl
		lCropList[25][0] = 0;
		// Crop row for the progress-bar sprite in slot 25. The clock in slot 23 is given no crop
		// row.
		lCropList[25][1] = 16;
		lCropList[25][2] = 202;
		lCropList[25][3] = -16;
		
		// special balls crop
		for (int i = 26; i < 43; i++) {
			lCropList[i][0] = 0;
			lCropList[i][1] = 64;
			lCropList[i][2] = 37;
			lCropList[i][3] = -37;
		}

		// other colours for counter
		for (int i = 43; i < 73; i++) {
			// Covers 30 slots: ten digits in each of the red, orange and yellow sets.
			lCropList[i][0] = 0;
			lCropList[i][1] = 32;
			lCropList[i][2] = 14;
			lCropList[i][3] = -15;
		}
		// other abbecadle
		// plus
		AbcWidths.WIDTH_plus = 11.0f;
		// The remaining glyphs follow: each width is set next to the crop row of the same sprite.
		lCropList[73][0] = 0;
		lCropList[73][1] = 16;
		lCropList[73][2] = 11;
		lCropList[73][3] = -11;
		// percent
		AbcWidths.WIDTH_percent = 18.0f;
		lCropList[74][0] = 0;
		lCropList[74][1] = 32;
		lCropList[74][2] = 17;
		lCropList[74][3] = -15;
		// t
		AbcWidths.WIDTH_t = 7.0f;
		lCropList[75][0] = 0;
		lCropList[75][1] = 16;
		lCropList[75][2] = 7;
		lCropList[75][3] = -15;
		// i
		AbcWidths.WIDTH_i = 4.0f;
		lCropList[76][0] = 0;
		lCropList[76][1] = 16;
		lCropList[76][2] = 4;
		lCropList[76][3] = -15;
		// m
		AbcWidths.WIDTH_m = 18.0f;
		lCropList[77][0] = 0;
		lCropList[77][1] = 16;
		lCropList[77][2] = 18;
		lCropList[77][3] = -12;
		// e
		AbcWidths.WIDTH_e = 14.0f;
		lCropList[78][0] = 0;
		lCropList[78][1] = 16;
		lCropList[78][2] = 14;
		lCropList[78][3] = -12;
		// l
		AbcWidths.WIDTH_l = 4.0f;
		lCropList[79][0] = 0;
		lCropList[79][1] = 16;
		lCropList[79][2] = 4;
		lCropList[79][3] = -15;
		// v
		AbcWidths.WIDTH_v = 12.0f;
		lCropList[80][0] = 0;
		lCropList[80][1] = 16;
		lCropList[80][2] = 12;
		lCropList[80][3] = -12;
		// lights
		// bottom
		lCropList[81][0] = 0;
		// The bottom and up lights share one crop row, and the right and left lights share another
		// with the two sizes swapped.
		lCropList[81][1] = 10;
		lCropList[81][2] = 320;
		lCropList[81][3] = -10;
		// up
		lCropList[82][0] = 0;
		lCropList[82][1] = 10;
		lCropList[82][2] = 320;
		lCropList[82][3] = -10;
		// right
		lCropList[83][0] = 0;
		lCropList[83][1] = 320;
		lCropList[83][2] = 10;
		lCropList[83][3] = -320;
		// left
		lCropList[84][0] = 0;
		lCropList[84][1] = 320;
		lCropList[84][2] = 10;
		lCropList[84][3] = -320;
		//backgrounds
		for(int i = 85;i < 98;i++){
		lCropList[i][0] = 0;
		lCropList[i][1] = 480;
		lCropList[i][2] = 320;
		lCropList[i][3] = -480;
		}

		// The three tables are handed to the sprite library in one call; this class keeps no
		// reference to them.
		SpriteLibrary.setList2Load(lList2Load, lSpriteFlags2Set, lCropList);
	}

	private void refreshGravity() {
		// Reapplies gravity by calling the action that matches the current direction. The
		// direction is read again before each test, and a value other than the four listed
		// triggers no action.
		if (mGravity.getGravityDirection() == ScreenDirection.UP)
			mGravity.gravityUpAction();
		if (mGravity.getGravityDirection() == ScreenDirection.RIGHT)
			mGravity.gravityRightAction();
		if (mGravity.getGravityDirection() == ScreenDirection.DOWN)
			mGravity.gravityDownAction();
		if (mGravity.getGravityDirection() == ScreenDirection.LEFT)
			mGravity.gravityLeftAction();
	}

	@Override
	public void onBallsHide() {
		// Gravity is reapplied first. Then queued objects are pushed into the grid, using the
		// direction read after that refresh.
		refreshGravity();
		mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid, mGridW, mGridH,
				mGravity.getGravityDirection());
	}

	@Override
	public void onBallGravityMoveStop() {
		// Same sequence as onBallsHide, so both events leave the grid refreshed in the same way.
		refreshGravity();
		mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid, mGridW, mGridH,
				mGravity.getGravityDirection());
	}
	
	//what it would be called when next level is started
	//in continous mode, it changes backgrounds
	@Override
	public void nextLvl(){
		// Unlike other modes' level changes, this only steps the background; the grid, queue and
		// panel are left as they are.
		mBackground.showNextBackground();
	}

	@Override
	public void resetState() {
		// The base reset runs first, then each cell is handled. An empty cell takes the queue's
		// last object; a cell still empty after that is skipped.
		super.resetState();
		for (int i = 0; i < mGridW; i++) {
			for (int j = 0; j < mGridH; j++) {

				if (mGroupObjGrid[i][j] == null) {
					mGroupObjGrid[i][j] = mWaitingGroup.getlastObjFromQueue();
				}
				if (mGroupObjGrid[i][j] != null) {
					// reset ball state
					mGroupObjGrid[i][j].resetState();
					// Both the state and the bonus are cleared, and jelly is disabled for now. The
					// cast assumes every filled cell holds a GroupObjectBall.
					mGroupObjGrid[i][j].resetBonus();
					((GroupObjectBall) mGroupObjGrid[i][j])
							.disableTemporarilyJelly();
					// put this in to grid
					mGroupObjGrid[i][j].refreshGridPossitions(i, j);
					// Grid indexes and screen coordinates are both rewritten from (i, j), because
					// an object taken from the queue may carry a position from elsewhere.
					mGroupObjGrid[i][j].setX(GroupObject.getXFromGridX(i));
					mGroupObjGrid[i][j].setY(GroupObject.getYFromGridY(j));
					// lets also refresh grapical representation
					if(mGroupObjGrid[i][j].getCurrentColour() == GroupObject.TYPE_RAINBOW || mGroupObjGrid[i][j].getCurrentColour() == GroupObject.TYPE_BLACK){
						// change special colours to a normal one
						mGroupObjGrid[i][j].setCurrentColour(GroupObject.TYPE_RED);
					}
					// The bitmap is refreshed last so it matches any colour change made just
					// above, such as a rainbow or black ball turned red.
					mGroupObjGrid[i][j].refreshBitmap();
				}
			}
		}
		
		// The panel is reset only after every grid cell has been reset.
		mPanel.resetState();
	}

	

}
