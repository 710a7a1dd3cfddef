/*
 * Runs a game mode in which balls fill a grid sized from the logical screen. Every ball object is
 * created once up front and kept disabled in a waiting queue. The panel's action pushes waiting
 * balls into the grid with direction DOWN, but only when its check passes, which it does while the
 * horizontal linker is not linking. The mode listens for balls being hidden and for state being
 * restored, and in both cases re-applies gravity in its current direction. On reset, the grid is
 * emptied back into the queue. The texture list is built as three parallel arrays, indexed by
 * sprite slot, and handed to SpriteLibrary.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeCeiling;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.CheckAction;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameBackground.BackgroundGraphic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameMode;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBallArcade;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.GravityManagerLogical;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.HorizontalLinker;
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
 * Implements BallHideListener so that onBallsHide can re-apply gravity. The registration that
 * makes it receive those events happens in initialiseObjects.
 */
public class GameModeCeiling extends GameMode implements BallHideListener {

	/**
	 * Created in initialiseObjects and shared with the panel's push check. resetState clears it
	 * through resetLinker.
	 */
	HorizontalLinker mHorizontalLinker;
	
	public GameModeCeiling(Context inContext, BaseLogic inBaseLogic,
			SharedPreferences inPrefsWithLastState) {
		super(inContext, inBaseLogic, inPrefsWithLastState);		
	}

	/**
	 * Nothing is released here; the method body is empty.
	 */
	@Override
	public void cleanUp() {
		
	}

	@Override
	protected void initialiseObjects() {
		// The base class setup runs before the bonus flags, holders, grid and panel below are set
		// up, and those steps use fields such as mGameObjCol, mContext and mCloudInfoManager.
		super.initialiseObjects();
		IS_BONUS_COUNTER = true;
		IS_BONUS_COUNTER_COLOUR_CHANGER = true;
		IS_BONUS_BLACK_BALL = true;
		IS_BONUS_BLACK_BALL_BOMB = true;
		IS_BONUS_RAINBOW = true;
		IS_BONUS_RAINBOW_BOMB = true;
		IS_BONUS_2x = true;
		IS_BONUS_TIME = false;
		IS_BONUS_PERCENT_LVL = true;
		// The three listener holders are registered with the event collection before this object
		// registers itself as a ball-hide listener.
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder
			(BallGravityMoveStopListenersHolder.getInstance());
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder
			(BallHideListenersHolder.getInstance());
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder
			(TimeIntervalPassListenersHolder.getInstance());
		/*
		 * Rejestruje siebie, jako listenera oddajacego eventy od uslyszenia ze kulki zostaly
		 * ukryte lub pokazane
		 */
		BallHideListenersHolder.registerListener(this);
		
		// The result is dereferenced straight away, so GameSettings must already be initialised
		// before this mode is set up.
		GameSettings lGameSetIns = GameSettings.getInstanceIfInitialised();
		// Each branch also copies the chosen id into the static
		// OpenFeintActions.mOpenFeintGameMode. Any difficulty value that is not one of the three
		// constants falls back to the easy id.
		switch (lGameSetIns.getGameDifficulty()) {
		case GameSettings.GAME_DIFFICULTY_EASY:
			mIdGameMode = ID_MODE_LOOK_UP_EASY;
			OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
			break;
		case GameSettings.GAME_DIFFICULTY_MEDIUM:
			mIdGameMode = ID_MODE_LOOK_UP_MEDIUM;
			OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
			break;
		case GameSettings.GAME_DIFFICULTY_HARD:
			mIdGameMode = ID_MODE_LOOK_UP_HARD;
			OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
			break;
		default:
			mIdGameMode = ID_MODE_LOOK_UP_EASY;
			OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
			break;
		}
		
		//Ustalam, ilosc elementow w siatce grywalnej
		mGridW = determinateGridW();
		// Both sizes must be set before the grid, gravity, waiting group and linker are built,
		// because all of them take mGridW and mGridH.
		mGridH = determinateGridH();
		
		//Inicjalizuje tablice oraz "symulator" grawitacji
		mGroupObjGrid = new GroupObjectBall[mGridW][mGridH];
		// The gravity manager receives the same array reference as mGroupObjGrid, so cells changed
		// here or by the balls are the cells it moves.
		mGravity = new GravityManagerLogical(mGroupObjGrid, mGridW, mGridH);
		
		//Tworze obiekt - ruchoma kulka, z customizowanymi akcjami.
		mSlowedActionObj = new SlowedActionObject();
		// Two logic steps after the start, this object opens the goal window, with the tip
		// shown.
		mSlowedActionObj.setAction2Perform(2,
				new Action() {					
					@Override
					public void doAction() {
						String lGoalString = mContext.
								getString(R.string.goal_communicate_look_up);
						//Wyswietlam goal - propozycja kontynuacji gry
						startGoalWindow(lGoalString, true);
					}
				});
		// The delayed object is added to the game object collection, which lets it count the two
		// steps and then fire the goal window.
		mGameObjCol.addGameObject2Collection(mSlowedActionObj);
		
		//Tworze obiekt, ktory zajmuje sie obiektami ktore czekaja na 
		//rzucenie ich na gridW
		mWaitingGroup = new CeilingWaitingGroup((mGridW*mGridH)+1, mGroupObjGrid, 
				mGridW, mGridH, new Action() {					
					@Override
					public void doAction() {
						startEndGameWindow();						
					}
				});
		
		
		// One background is used, with 32.0F passed in and a flag that is true only at high
		// graphic quality. nextLvl later advances it through showNextBackground.
		int lNumOfBackgrounds = 1;
		mBackground = new BackgroundGraphic(lNumOfBackgrounds, 32.0F,
				GameSettings.getGraphicQuality() == GameSettings.GAME_GRAPHIC_DETAILS_HIGH);		
		mGameObjCol.addGameObject2Collection(mBackground);
		
				
		//Na ilu kulkach bedzie sie operowalo.
		int lNumOfBalls = GameSettings.getColoursAmount4Difficulty
			(lGameSetIns.getGameDifficulty());
		
		//Tworze obiekt - zalatwiajacy komunikacje pomiedzy kulkami, aby mogly sobie przekazywac
		//akcje rezyserowane z zewnatrz.
		mActionPropagater = new NeightbourActionPropagater();
		
		//Obiekt pilnujacy, aby tylko jedno polaczenie mogoe oderwac kilka kulek naraz.
		mHorizontalLinker = new HorizontalLinker(mGroupObjGrid, mGridW, mGridH);
		
		//Tworze panel - logike do zarzadzania i rysowania za pomoca niego danych na ekranie
		//W odpowiednich momentach warto go poinformowac o nastepnym poziomie.
		mPanel = new PanelCeiling(mGameObjCol, new Action() {		
			@Override
			public void doAction() {
				nextLvl();
			}
		}, new Action() {			
			@Override
			public void doAction() {
				// This moves objects from the waiting queue into the shared grid, using direction
				// DOWN.
				mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid, mGridW, mGridH, ScreenDirection.DOWN);
			}
		}, 5, new CheckAction() {			
			@Override
			public boolean doCheck() {					
				// Returns false while the linker is busy, so the panel's check fails during a
				// link.
				return !mHorizontalLinker.isLinkingNow();
			}
		}, mContext);
						
		// Fills the pool with one ball per grid cell. Each ball gets its own NeighSeekBall over
		// the shared grid, plus the shared waiting group, gravity, propagater, panel and cloud
		// manager.
		for(int i = 0; i < mGridW; ++i){
			for(int j = 0; j < mGridH; ++j){
				GroupObjectBall lGroupObj = 
					new GroupObjectBallArcade(
							lNumOfBalls, -10, -10, 
							new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
							mWaitingGroup, mGravity, mActionPropagater, mPanel, mCloudInfoManager);
				// The ball starts disabled at -10, -10 and sits in the waiting queue until the
				// waiting group releases it into the grid.
				lGroupObj.disableObject();
				mWaitingGroup.addObj2Queue(lGroupObj);
				mGameObjCol.addGameObject2Collection(lGroupObj);
			}
		} 
		
		//Tworze obiekt dla WaitingGrid, ktory bedzie zapasowa kula, gdyz metoda przenoszaca kulki z 
		//grupy czekajacej, zaklada ze w grupie czekajacej zawsze cos jest
		GroupObjectBall lGroupObj = 
			new GroupObjectBallArcade(
					lNumOfBalls, -10, -10,
					new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					mWaitingGroup, mGravity, mActionPropagater, mPanel, mCloudInfoManager);
		lGroupObj.disableObject();
		mWaitingGroup.addObj2Queue(lGroupObj);
		mGameObjCol.addGameObject2Collection(lGroupObj);
		
		/*
		 * Rzuaczam informacje do panelu, aby wrzucil je na szczyt
		 * drzewa hierarchi rzutowania.
		 */
		mPanel.pushAllPanelObjectOnTopOfHierarhy(mGameObjCol);
		// These calls run after every ball and the background have been added to the collection,
		// so that the panel and cloud objects end up after them in the collection.
		mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy(mGameObjCol);
		
		//Rejestruje siebie, jako listneera ktoremu ogloszone zostana akcji dotkniecia.
		UserActionTransmiter.registerTouchListener(this);

	
	}

	@Override
	protected void loadTextures() {		
		// This count sizes all three parallel arrays. It must stay one more than the highest slot
		// filled below, which is 94.
		int lSpriteAmount = 95;
		int[] sprite2Load = new int [lSpriteAmount];
		int[][] lCropList = new int [lSpriteAmount][4];
		boolean[] lSpriteFlags2Set = new boolean[lSpriteAmount];

		sprite2Load [0] = R.drawable.ball_green;
		sprite2Load [1] = R.drawable.ball_red;
		sprite2Load [2] = R.drawable.ball_blue;
		sprite2Load [3] = R.drawable.ball_yellow;
		sprite2Load [4] = R.drawable.ball_violet;
		sprite2Load [5] = R.drawable.bg_menu;
		sprite2Load [6] = R.drawable.ball_light;
		
		sprite2Load [7] = R.drawable.upper_panel;
		sprite2Load [8] = R.drawable.upper_panel_background;
		sprite2Load [9] = R.drawable.abc_0;
		sprite2Load [10] = R.drawable.abc_1;
		sprite2Load [11] = R.drawable.abc_2;
		sprite2Load [12] = R.drawable.abc_3;
		sprite2Load [13] = R.drawable.abc_4;
		sprite2Load [14] = R.drawable.abc_5;
		sprite2Load [15] = R.drawable.abc_6;
		sprite2Load [16] = R.drawable.abc_7;
		sprite2Load [17] = R.drawable.abc_8;
		sprite2Load [18] = R.drawable.abc_9;

		// Slots 19 to 23 and slot 25 hold empty_bitmap placeholders. Their crop rows, and row 26,
		// are never written, so they keep the default zeros.
		sprite2Load [19] = R.drawable.empty_bitmap; //Tutaj bedzie boosts_progress
		sprite2Load [20] = R.drawable.empty_bitmap; //Tutaj bedzie level_progress
		
		sprite2Load [21] = R.drawable.empty_bitmap; //Tutaj bedzie upper_panel_item1
		sprite2Load [22] = R.drawable.empty_bitmap; //Tutaj bedzie upper_panel_item2
		sprite2Load [23] = R.drawable.empty_bitmap; //Tutaj bedzie upper_panel_item3
		
		sprite2Load [24] = R.drawable.upper_panel_progress_bar;
		sprite2Load [25] = R.drawable.empty_bitmap; //Tutaj bedzie upper_panel_progress_bar_progress
		sprite2Load [26] = R.drawable.upper_panel_clock;
				
		sprite2Load [27] = R.drawable.ball_rainbow;
		sprite2Load [28] = R.drawable.ball_black;		
		sprite2Load [29] = R.drawable.ball_green_2x;
		sprite2Load [30] = R.drawable.ball_green_percent_lvl;
		sprite2Load [31] = R.drawable.ball_green_time;	
		
		sprite2Load [32] = R.drawable.ball_red_2x;
		sprite2Load [33] = R.drawable.ball_red_percent_lvl;
		sprite2Load [34] = R.drawable.ball_red_time;
		sprite2Load [35] = R.drawable.ball_blue_2x;
		sprite2Load [36] = R.drawable.ball_blue_percent_lvl;
		
		sprite2Load [37] = R.drawable.ball_blue_time;
		sprite2Load [38] = R.drawable.ball_yellow_2x;
		sprite2Load [39] = R.drawable.ball_yellow_percent_lvl;
		sprite2Load [40] = R.drawable.ball_yellow_time;
		sprite2Load [41] = R.drawable.ball_violet_2x;
		
		sprite2Load [42] = R.drawable.ball_violet_percent_lvl;
		sprite2Load [43] = R.drawable.ball_violet_time;
		
		sprite2Load [44] = R.drawable.abc_red_0;
		sprite2Load [45] = R.drawable.abc_red_1;
		sprite2Load [46] = R.drawable.abc_red_2;
		sprite2Load [47] = R.drawable.abc_red_3;
		sprite2Load [48] = R.drawable.abc_red_4;
		
		sprite2Load [49] = R.drawable.abc_red_5;
		sprite2Load [50] = R.drawable.abc_red_6;
		sprite2Load [51] = R.drawable.abc_red_7;
		sprite2Load [52] = R.drawable.abc_red_8;
		sprite2Load [53] = R.drawable.abc_red_9;
		
		sprite2Load [54] = R.drawable.abc_orange_0;
		sprite2Load [55] = R.drawable.abc_orange_1;
		sprite2Load [56] = R.drawable.abc_orange_2;
		sprite2Load [57] = R.drawable.abc_orange_3;
		sprite2Load [58] = R.drawable.abc_orange_4;
		
		sprite2Load [59] = R.drawable.abc_orange_5;
		sprite2Load [60] = R.drawable.abc_orange_6;
		sprite2Load [61] = R.drawable.abc_orange_7;
		sprite2Load [62] = R.drawable.abc_orange_8;
		sprite2Load [63] = R.drawable.abc_orange_9;
		
		sprite2Load [64] = R.drawable.abc_yellow_0;
		sprite2Load [65] = R.drawable.abc_yellow_1;
		sprite2Load [66] = R.drawable.abc_yellow_2;
		sprite2Load [67] = R.drawable.abc_yellow_3;
		sprite2Load [68] = R.drawable.abc_yellow_4;
		
		sprite2Load [69] = R.drawable.abc_yellow_5;
		sprite2Load [70] = R.drawable.abc_yellow_6;
		sprite2Load [71] = R.drawable.abc_yellow_7;
		sprite2Load [72] = R.drawable.abc_yellow_8;
		sprite2Load [73] = R.drawable.abc_yellow_9;

		sprite2Load [74] = R.drawable.abc_plus;
		sprite2Load [75] = R.drawable.abc_percent;
		sprite2Load [76] = R.drawable.abc_t_small;
		sprite2Load [77] = R.drawable.abc_i_small;
		sprite2Load [78] = R.drawable.abc_m_small;
		
		sprite2Load [79] = R.drawable.abc_e_small;
		sprite2Load [80] = R.drawable.abc_l_small;
		sprite2Load [81] = R.drawable.abc_v_small;
		
		sprite2Load [82] = R.drawable.background_0;
		sprite2Load [83] = R.drawable.background_1;
		sprite2Load [84] = R.drawable.background_2;
		sprite2Load [85] = R.drawable.background_3;
		sprite2Load [86] = R.drawable.background_4;
		
		sprite2Load [87] = R.drawable.background_5;
		sprite2Load [88] = R.drawable.empty_bitmap;
		sprite2Load [89] = R.drawable.empty_bitmap;
		sprite2Load [90] = R.drawable.empty_bitmap;
		sprite2Load [91] = R.drawable.empty_bitmap;
		
		sprite2Load [92] = R.drawable.empty_bitmap;
		sprite2Load [93] = R.drawable.empty_bitmap;
		sprite2Load [94] = R.drawable.empty_bitmap;
		
		//Wszystkie bity flag dla sprite'ow sa inicjalizowane - uzywane przy rysowaniu
		for(int i = 0; i < lSpriteFlags2Set.length; ++i){
			lSpriteFlags2Set[i] = true;
		}
		
		// Each crop row holds four ints for the sprite at the same index. Rows 0 to 4 share one
		// set of values for the five ball colours.
		lCropList[0][0] = 0;
		lCropList[0][1] = 64;
		lCropList[0][2] = 37;
		lCropList[0][3] = -37;
		
		lCropList[1][0] = 0;
		lCropList[1][1] = 64;
		lCropList[1][2] = 37;
		lCropList[1][3] = -37;
		
		lCropList[2][0] = 0;
		lCropList[2][1] = 64;
		lCropList[2][2] = 37;
		lCropList[2][3] = -37;
		
		lCropList[3][0] = 0;
		lCropList[3][1] = 64;
		lCropList[3][2] = 37;
		lCropList[3][3] = -37;
		
		lCropList[4][0] = 0;
		lCropList[4][1] = 64;
		lCropList[4][2] = 37;
		lCropList[4][3] = -37;
		
		lCropList[5][0] = 0;
		lCropList[5][1] = 0;
		lCropList[5][2] = 0;
		lCropList[5][3] = 0;
		
		lCropList[6][0] = 0;
		lCropList[6][1] = 42;
		lCropList[6][2] = 42;
		lCropList[6][3] = -42;
		
		lCropList[7][0] = 0;
		lCropList[7][1] = 32;
		lCropList[7][2] = 320;
		lCropList[7][3] = -32;
		
		lCropList[8][0] = 0;
		lCropList[8][1] = 32;
		lCropList[8][2] = 201;
		lCropList[8][3] = -16;
		
		// The static AbcWidths digit widths are set here, and most digit rows use them as their
		// third crop value. This keeps the widths read from AbcWidths in step with those rows.
		AbcWidths.WIDTH_0 = 12;
		lCropList[9][0] = 0;
		lCropList[9][1] = 32;
		lCropList[9][2] = (int) AbcWidths.WIDTH_0;
		lCropList[9][3] = -15;
		
		AbcWidths.WIDTH_1 = 6;
		lCropList[10][0] = 0;
		lCropList[10][1] = 32;
		lCropList[10][2] = (int) AbcWidths.WIDTH_1;
		lCropList[10][3] = -15;
		
		AbcWidths.WIDTH_2 = 12;
		lCropList[11][0] = 0;
		lCropList[11][1] = 32;
		lCropList[11][2] = (int) AbcWidths.WIDTH_2;
		lCropList[11][3] = -15;
		
		AbcWidths.WIDTH_3 = 12;
		lCropList[12][0] = 0;
		lCropList[12][1] = 32;
		lCropList[12][2] = (int) AbcWidths.WIDTH_3;
		lCropList[12][3] = -15;
		
		AbcWidths.WIDTH_4 = 12;
		lCropList[13][0] = 0;
		lCropList[13][1] = 32;
		lCropList[13][2] = (int) AbcWidths.WIDTH_4;
		lCropList[13][3] = -15;
		
		AbcWidths.WIDTH_5 = 12;
		lCropList[14][0] = 0;
		lCropList[14][1] = 32;
		lCropList[14][2] = 14;
		lCropList[14][3] = -15;
		
		AbcWidths.WIDTH_6 = 12;
		lCropList[15][0] = 0;
		lCropList[15][1] = 32;
		lCropList[15][2] = (int) AbcWidths.WIDTH_6;
		lCropList[15][3] = -15;
		
		AbcWidths.WIDTH_7 = 12;
		lCropList[16][0] = 0;
		lCropList[16][1] = 32;
		lCropList[16][2] = (int) AbcWidths.WIDTH_7;
		lCropList[16][3] = -15;
		
		AbcWidths.WIDTH_8 = 12;
		lCropList[17][0] = 0;
		lCropList[17][1] = 32;
		lCropList[17][2] = (int) AbcWidths.WIDTH_8;
		lCropList[17][3] = -15;
		
		AbcWidths.WIDTH_9 = 12;
		lCropList[18][0] = 0;
		lCropList[18][1] = 32;
		lCropList[18][2] = (int) AbcWidths.WIDTH_9;
		lCropList[18][3] = -15;
		
		//19 - tutaj bedzie zalozony boosts_progress
		
		//20 - tutaj bedzie zalozony level_progress
		lCropList[20][0] = 0;
		// Row 20 is the only placeholder slot that gets crop values; the others are left at zero.
		lCropList[20][1] = 256;
		lCropList[20][2] = 256;
		lCropList[20][3] = -140;
		
		// 21 - tutaj bedzie zalozony item1
		
		// 22 - tutaj bedzie zalozony item2
		
		// 23 - tutaj bedzie zalozony item3
		
		lCropList[24][0] = 0;
		lCropList[24][1] = 16;
		lCropList[24][2] = 202;
		lCropList[24][3] = -16;
		
		// 25 - tutaj bedzie zalozony progress bar progress
		
		// 26 - tutaj bedzie zalozony licznik
		for (int i = 27; i < 44; ++i) {
			lCropList[i][0] = 0;
			lCropList[i][1] = 64;
			lCropList[i][2] = 37;
			lCropList[i][3] = -37;
		}
		
		// Rows 44 to 73 are the 30 red, orange and yellow digit sprites, ten per colour, and all
		// share one crop.
		for (int i = 44; i < 74; ++i) {
			lCropList[i][0] = 0;
			lCropList[i][1] = 32;
			lCropList[i][2] = 14;
			lCropList[i][3] = -15;
		}
		
		
		// The index moves forward after each glyph, from 74 for plus to 81 for v. There is no step
		// after v, so row 82 is left for the loop below.
		int lIdxLetters = 74;		
		AbcWidths.WIDTH_plus = 11;
		lCropList[lIdxLetters][0] = 0;
		lCropList[lIdxLetters][1] = 16;
		lCropList[lIdxLetters][2] = (int) AbcWidths.WIDTH_plus;
		lCropList[lIdxLetters][3] = -11;
		++lIdxLetters;
		
		AbcWidths.WIDTH_percent = 18;
		lCropList[lIdxLetters][0] = 0;
		lCropList[lIdxLetters][1] = 32;
		lCropList[lIdxLetters][2] = 17;
		lCropList[lIdxLetters][3] = -15;
		++lIdxLetters;

		AbcWidths.WIDTH_t = 7;
		lCropList[lIdxLetters][0] = 0;
		lCropList[lIdxLetters][1] = 16;
		lCropList[lIdxLetters][2] = (int) AbcWidths.WIDTH_t;
		lCropList[lIdxLetters][3] = -15;
		++lIdxLetters;

		AbcWidths.WIDTH_i = 4;
		lCropList[lIdxLetters][0] = 0;
		lCropList[lIdxLetters][1] = 16;
		lCropList[lIdxLetters][2] = (int) AbcWidths.WIDTH_i;
		lCropList[lIdxLetters][3] = -15;
		++lIdxLetters;

		AbcWidths.WIDTH_m = 18;
		lCropList[lIdxLetters][0] = 0;
		lCropList[lIdxLetters][1] = 16;
		lCropList[lIdxLetters][2] = (int) AbcWidths.WIDTH_m;
		lCropList[lIdxLetters][3] = -12;
		++lIdxLetters;

		AbcWidths.WIDTH_e = 14;
		lCropList[lIdxLetters][0] = 0;
		lCropList[lIdxLetters][1] = 16;
		lCropList[lIdxLetters][2] = (int) AbcWidths.WIDTH_e;
		lCropList[lIdxLetters][3] = -12;
		++lIdxLetters;

		AbcWidths.WIDTH_l = 4;
		lCropList[lIdxLetters][0] = 0;
		lCropList[lIdxLetters][1] = 16;
		lCropList[lIdxLetters][2] = (int) AbcWidths.WIDTH_l;
		lCropList[lIdxLetters][3] = -15;
		++lIdxLetters;

		AbcWidths.WIDTH_v = 12;
		lCropList[lIdxLetters][0] = 0;
		lCropList[lIdxLetters][1] = 16;
		lCropList[lIdxLetters][2] = (int) AbcWidths.WIDTH_v;
		lCropList[lIdxLetters][3] = -12;


		
		// This loop fills rows 82 to the end of the array, which covers backgrounds 0 to 5 and the
		// seven empty_bitmap slots from 88 to 94.
		int lIdxBgCrop = 82;
		//Inicjalizuje jego cropowania
		for (; lIdxBgCrop < lCropList.length; ++lIdxBgCrop) {
			lCropList[lIdxBgCrop][0] = 0;
			lCropList[lIdxBgCrop][1] = 480;
			lCropList[lIdxBgCrop][2] = 320;
			lCropList[lIdxBgCrop][3] = -480;
		}
		
		// The three parallel arrays, sprite ids, flags and crops, all use the same index for each
		// sprite.
		SpriteLibrary.setList2Load(sprite2Load, lSpriteFlags2Set, lCropList);
	}	
	
	/**
	 * The number of columns is the logical width divided by 37, truncated. For example, a width of
	 * 320 gives 320 / 37 = 8.6, so 8 columns.
	 */
	private int determinateGridW(){
		return (int)( BaseLogic.getLogicScreenW() / 37.0F );
	}
	
	/**
	 * The height loses 32 logical units before dividing by 37, and the result is truncated. For
	 * example, a height of 480 gives (480 - 32) / 37 = 12.1, so 12 rows.
	 */
	private int determinateGridH(){
		return (int)( ( BaseLogic.getLogicScreenH() - 32.0F) / 37.0F );
	}

	/**
	 * Called through BallHideListenersHolder after balls are hidden. It re-runs gravity so that
	 * the remaining balls move into the gaps.
	 */
	@Override
	public void onBallsHide() {
		refreshGravity();
	}
	
	/**
	 * The base class restores the saved state first. Gravity is then re-applied so that the
	 * restored balls settle in the current direction.
	 */
	@Override
	protected void restoreState(SharedPreferences inPrefsWithLastState) {
		super.restoreState(inPrefsWithLastState);
		refreshGravity();
	}
	
	/**
	 * Each test reads the direction again and calls the action that matches it. A direction other
	 * than the four tested triggers nothing.
	 */
	private void refreshGravity(){		
		if (mGravity.getGravityDirection() == ScreenDirection.UP) {
			mGravity.gravityUpAction();
		}
		
		if (mGravity.getGravityDirection() == ScreenDirection.RIGHT) {
			mGravity.gravityRightAction();
		}
		
		if (mGravity.getGravityDirection() == ScreenDirection.DOWN) {
			mGravity.gravityDownAction();
		}
		
		if (mGravity.getGravityDirection() == ScreenDirection.LEFT) {
			mGravity.gravityLeftAction();
		}
	}

	/**
	 * Touch input is never consumed here, even though this object is registered as a touch
	 * listener; it always returns false.
	 */
	@Override
	public boolean touchDownAction(float rawX, float rawY) {
		//Nie DOTYKAM!!!
		return false;
	}
	
	
	/**
	 * Reached through the panel's first action. It switches to the next background image.
	 */
	@Override
	public void nextLvl(){
		mBackground.showNextBackground();
	}

	@Override
	public void resetState() {
		// The base reset runs first. Then every occupied cell has its gravity movement stopped, is
		// disabled, is returned to the waiting queue and is cleared. This keeps the pool complete
		// for the next game.
		super.resetState();		
		//Przeszukuje siatke i wszystkie pozostale obiekty kasuje i dodaje do kolejki.
		for (int i = 0; i < mGridW; ++i) {
			for (int j = 0; j < mGridH; ++j) {
				if (mGroupObjGrid[i][j] != null) {
					mGroupObjGrid[i][j].disableGravityMove();
					mGroupObjGrid[i][j].disableObject();
					mWaitingGroup.addObj2Queue(mGroupObjGrid[i][j]);
					mGroupObjGrid[i][j] = null;
				}
			}
		}		
		Log.i("GameModeCeiling", "Resetuje");
		// The panel, the linker and the waiting group's loss flag are reset after the grid is
		// emptied. The cast relies on mWaitingGroup having been created as a CeilingWaitingGroup
		// in initialiseObjects.
		mPanel.resetState();
		mHorizontalLinker.resetLinker();	
		((CeilingWaitingGroup)mWaitingGroup).resetLoseState();
	}
	
	@Override
	protected void activateGroupObject(GroupObject inActivationSource) {
		// After the base activation, the panel is told that an object was activated. The cast
		// holds because initialiseObjects creates mPanel as a PanelCeiling.
		super.activateGroupObject(inActivationSource);
		((PanelCeiling)mPanel).tellClockObjectWasActivated();				
	}
}
