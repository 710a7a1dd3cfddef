/*
 * Runs a shield-breaking variant of the arcade ball game. initialiseObjects builds the pieces and
 * adds them to the shared game object collection: a grid of arcade ball groups sized from the
 * logic screen, a Shield starting at grid row mGridH-4, a panel, a background and a gravity
 * manager. Touches above the shield's upper edge are ignored, so groups there cannot be dragged or
 * fired. After balls hide or a gravity move stops, the current gravity is applied again and queued
 * groups are pushed back into the grid. Panel callbacks trigger level changes, move the shield
 * down and open the end-game window, and the shield's state is saved and restored ahead of the
 * base mode's state.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeShield;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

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
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeighSeekBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.AbcWidths;
import com.telleria.JellyBalls.OpenFeintActions;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.RenderSystem.SpriteLibrary;
import com.telleria.JellyBalls.SmartGameObjects.SlowedActionObject;
import com.telleria.JellyBalls.UserActionTransmiter;

public class GameModeBreakeShield extends GameMode implements BallHideListener, BallGravityMoveStopListener{


	/**
	 * Created in initialiseObjects and read by touch handling, saving, restoring and reset, so
	 * those must only run after initialisation has built it.
	 */
	Shield mShield;
	/**
	 * Only forwards to GameMode; the objects of this mode are built in initialiseObjects.
	 */
	public GameModeBreakeShield(Context inContext, BaseLogic inBaseLogic, SharedPreferences inPrefsWithLastState) {
		super(inContext, inBaseLogic, inPrefsWithLastState);
		
		
	}

	@Override
	public void cleanUp() {

	}

	@Override
	protected void initialiseObjects() {
		// Base objects come first, because mGameObjCol, mContext and mCloudInfoManager are used
		// below but are not assigned in this class.
		super.initialiseObjects();

		GameSettings lGameSetIns = GameSettings.getInstanceIfInitialised();
	
		// These bonus switches are static, so they are shared rather than held per instance. Every
		// switch is turned on first, and the difficulty check below then adjusts two of them.
		GameModeBreakeShield.IS_BONUS_COUNTER = true;
		GameModeBreakeShield.IS_BONUS_COUNTER_COLOUR_CHANGER = true;
		
		GameModeBreakeShield.IS_BONUS_BLACK_BALL = true;
		GameModeBreakeShield.IS_BONUS_BLACK_BALL_BOMB = true;
		
		GameModeBreakeShield.IS_BONUS_RAINBOW = true;
		GameModeBreakeShield.IS_BONUS_RAINBOW_BOMB = true;
		
		GameModeBreakeShield.IS_BONUS_2x = true;
		GameModeBreakeShield.IS_BONUS_TIME = true;
		GameModeBreakeShield.IS_BONUS_PERCENT_LVL = true;
		
		// On easy, the time and percent-level bonuses are turned off. Every other difficulty keeps
		// them on, so the else branch only restates the values set above.
		if(lGameSetIns.getGameDifficulty() == GameSettings.GAME_DIFFICULTY_EASY)
		{
			GameModeBreakeShield.IS_BONUS_TIME = false;
			GameModeBreakeShield.IS_BONUS_PERCENT_LVL = false;
		}else
		{
			GameModeBreakeShield.IS_BONUS_TIME = true;
			GameModeBreakeShield.IS_BONUS_PERCENT_LVL = true;
		}
		
		// The three listener holders are registered with the shared event collection before this
		// mode adds itself to two of them as a listener.
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallGravityMoveStopListenersHolder.getInstance());
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallHideListenersHolder.getInstance());
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(TimeIntervalPassListenersHolder.getInstance());
		
		BallHideListenersHolder.registerListener(this);
		BallGravityMoveStopListenersHolder.registerListener(this);
		
		
		// Maps the difficulty to a shield mode id and copies it into OpenFeintActions. Any unknown
		// difficulty falls back to the easy shield id.
		switch(lGameSetIns.getGameDifficulty())
		{
			case GameSettings.GAME_DIFFICULTY_EASY:
			{
				mIdGameMode = ID_MODE_SHIELD_EASY;
				OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
				break;
			}
			
			case GameSettings.GAME_DIFFICULTY_MEDIUM:
			{
				mIdGameMode = ID_MODE_SHIELD_MEDIUM;
				OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
				break;
			}
			case GameSettings.GAME_DIFFICULTY_HARD:
			{
				mIdGameMode = ID_MODE_SHIELD_HARD;
				OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
				break;
			}
			default:
			{
				mIdGameMode = ID_MODE_SHIELD_EASY;
				OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
			}
		}
		
		
	    // The grid size comes from the logic screen size, so it must be computed before the grid
	    // array, the queue and the shield, which all use it.
	    mGridW = determinateGridW();
	    mGridH = determinateGridH();
	    int lGrid[] = new int[2];
        lGrid[0] = mGridW;
        lGrid[1] = mGridH;

        //przygotuj siatke obiektow
        mGroupObjGrid = new GroupObjectBall[lGrid[0]][lGrid[1]];
		
		mSlowedActionObj = new SlowedActionObject();
		// The first argument, 2, is passed to SlowedActionObject unchanged. The action it runs
		// shows the shield goal string through startGoalWindow.
		mSlowedActionObj.setAction2Perform(2 , new Action() {
			
			@Override
			public void doAction() {
			
				
				
				String lGoalString = mContext.getString(R.string.goal_communicate_shield);
				startGoalWindow(lGoalString, true);
			}
		});
		mGameObjCol.addGameObject2Collection(mSlowedActionObj);

        // The shield starts at grid row mGridH-4, so with a 12-row grid it sits at row 8.
        // resetState puts it back at this same row.
        mShield = new Shield(mGridH-4);
        
        // The queue capacity equals the number of cells, for example 8 x 12 = 96, so it can hold
        // every group in the grid.
        mWaitingGroup = new ArcadeWaitingQueue(mGridW * mGridH);
        // The last argument turns on detailed background drawing only when graphic quality is set
        // to high.
        mBackground = new BackgroundGraphic(1, 32.0f, GameSettings.getGraphicQuality() == GameSettings.GAME_GRAPHIC_DETAILS_HIGH);
        mGameObjCol.addGameObject2Collection(mBackground);

        int lNumOfBalls = GameSettings.getColoursAmount4Difficulty(lGameSetIns.getGameDifficulty());
        
        // The propagater is built around the same Shield instance that this mode holds.
        mActionPropagater = new BreakeShieldNeightbourActionPropagater(mShield);
        
        // The panel gets three callbacks, in this order: advance the level (which here only swaps
        // the background), move the shield down, and open the end-game window.
        mPanel = new PanelBreakeShield(mGameObjCol, new Action() {
			
			@Override
			public void doAction() {
			   nextLvl();
			}
		},
		new Action() {
			
			@Override
			public void doAction() {
			  mShield.flyDown();
			}
		},
		
		new Action() {
			@Override
			public void doAction() {
				startEndGameWindow();
			}
		},mContext);

        
        // Manual gravity gets an extra callback that runs the finger-off handling and releases the
        // current info cloud. Otherwise the plain arcade gravity manager is used.
        if(lGameSetIns.getManualChangeGravityArcadeOption())
        {
        	mGravity = new GravityManagerArcadeManual(mGroupObjGrid , mGridW , mGridH , lGameSetIns.areGravityArrowsInArcade() , new Action() {
				@Override
				public void doAction() {
					actionWhenFingerOffTheBall();
					mCloudInfoManager.relaseCUrrentCloud();
				}
    		});
        }else
        {
        	mGravity = new GravityManagerArcade(mGroupObjGrid, mGridW , mGridH , lGameSetIns.areGravityArrowsInArcade());
        }
        
        //wstaw grupy   
        for(int i=0; i<mGridW; i++)
         for(int j=0; j< mGridH; j++)
          {
        	 // Each cell gets its own group with coordinates i, j and a new NeighSeekBall over the
        	 // same grid. All groups share the same queue, gravity, propagater, panel and cloud
        	 // manager.
        	 GroupObjectBall lGroupObj = new  GroupObjectBallArcade(lNumOfBalls, i, j, new NeighSeekBall(mGroupObjGrid , mGridW , mGridH) , mWaitingGroup, mGravity,mActionPropagater, mPanel, mCloudInfoManager);
             mGroupObjGrid[i][j] = lGroupObj;
             mGameObjCol.addGameObject2Collection(lGroupObj);
          }
       
        // The calls below keep this order in mGameObjCol: groups are added, the panel is pushed on
        // top, the shield is added, then gravity lights and arrows are activated, and finally the
        // clouds are pushed on top.
        mPanel.pushAllPanelObjectOnTopOfHierarhy(mGameObjCol);
        
        mGameObjCol.addGameObject2Collection(mShield);
 
        ((GravityManagerArcade)mGravity).ActiveGravityLights(mGameObjCol);
        ((GravityManagerArcade)mGravity).ActiveGravityArrows(mGameObjCol);
        mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy(mGameObjCol);

        UserActionTransmiter.registerTouchListener(this);       //zarejerstruj sie do otrzymywania zdarzen usera
	}

	@Override
	protected void loadTextures() {
		//zaladuj texture jakie trzeba zaladowac
		
		int lSprite2Load[] = new int[103];
		// Three parallel arrays with 103 slots each; the same index in every array describes one
		// sprite. The arrays are handed over together, so their lengths and indices must stay in
		// step.
		int lCropList[][] = new int[103][4];
		boolean lSpriteFlags2Set[] = new boolean[103];
		
		lSprite2Load[0] = R.drawable.ball_green;
		lSprite2Load[1] = R.drawable.ball_red;
		lSprite2Load[2] = R.drawable.ball_blue;
		lSprite2Load[3] = R.drawable.ball_yellow;
		lSprite2Load[4] = R.drawable.ball_violet;
		lSprite2Load[5] = R.drawable.bg_menu;
		lSprite2Load[6] = R.drawable.ball_light;
		lSprite2Load[7] = R.drawable.upper_panel;
		lSprite2Load[8] = R.drawable.upper_panel_background;
		
		lSprite2Load[9] = R.drawable.abc_0;
		lSprite2Load[10] = R.drawable.abc_1;
		lSprite2Load[11] = R.drawable.abc_2;
		lSprite2Load[12] = R.drawable.abc_3;
		lSprite2Load[13] = R.drawable.abc_4;
		lSprite2Load[14] = R.drawable.abc_5;
		lSprite2Load[15] = R.drawable.abc_6;
		lSprite2Load[16] = R.drawable.abc_7;
		lSprite2Load[17] = R.drawable.abc_8;
		lSprite2Load[18] = R.drawable.abc_9;
		
		lSprite2Load[19] = R.drawable.shield;
		
		// Slots 20 to 23, 25 and 91 to 97 hold empty_bitmap, so every index up to 102 is filled.
		lSprite2Load[20] = R.drawable.empty_bitmap;
		lSprite2Load[21] = R.drawable.empty_bitmap;
		lSprite2Load[22] = R.drawable.empty_bitmap;
		
		lSprite2Load[23] = R.drawable.empty_bitmap;
		
		lSprite2Load[24] = R.drawable.upper_panel_progress_bar;
		lSprite2Load[25] = R.drawable.empty_bitmap;
		lSprite2Load[26] = R.drawable.upper_panel_clock;
		
		lSprite2Load[27] = R.drawable.ball_rainbow;
		lSprite2Load[28] = R.drawable.ball_black;
		
		lSprite2Load[29] = R.drawable.ball_green_2x;
		lSprite2Load[30] = R.drawable.ball_green_percent_lvl;
		lSprite2Load[31] = R.drawable.ball_green_time;
		lSprite2Load[32] = R.drawable.ball_red_2x;
		lSprite2Load[33] = R.drawable.ball_red_percent_lvl;
		lSprite2Load[34] = R.drawable.ball_red_time;
		lSprite2Load[35] = R.drawable.ball_blue_2x;
		lSprite2Load[36] = R.drawable.ball_blue_percent_lvl;
		lSprite2Load[37] = R.drawable.ball_blue_time;
		lSprite2Load[38] = R.drawable.ball_yellow_2x;
		lSprite2Load[39] = R.drawable.ball_yellow_percent_lvl;
		lSprite2Load[40] = R.drawable.ball_yellow_time;
		lSprite2Load[41] = R.drawable.ball_violet_2x;
		lSprite2Load[42] = R.drawable.ball_violet_percent_lvl;
		lSprite2Load[43] = R.drawable.ball_violet_time;
		
		lSprite2Load[44] = R.drawable.abc_red_0;
		lSprite2Load[45] = R.drawable.abc_red_1;
		lSprite2Load[46] = R.drawable.abc_red_2;
		lSprite2Load[47] = R.drawable.abc_red_3;
		lSprite2Load[48] = R.drawable.abc_red_4;
		lSprite2Load[49] = R.drawable.abc_red_5;
		lSprite2Load[50] = R.drawable.abc_red_6;
		lSprite2Load[51] = R.drawable.abc_red_7;
		lSprite2Load[52] = R.drawable.abc_red_8;
		lSprite2Load[53] = R.drawable.abc_red_9;
		
		lSprite2Load[54] = R.drawable.abc_orange_0;
		lSprite2Load[55] = R.drawable.abc_orange_1;
		lSprite2Load[56] = R.drawable.abc_orange_2;
		lSprite2Load[57] = R.drawable.abc_orange_3;
		lSprite2Load[58] = R.drawable.abc_orange_4;
		lSprite2Load[59] = R.drawable.abc_orange_5;
		lSprite2Load[60] = R.drawable.abc_orange_6;
		lSprite2Load[61] = R.drawable.abc_orange_7;
		lSprite2Load[62] = R.drawable.abc_orange_8;
		lSprite2Load[63] = R.drawable.abc_orange_9;
		
		lSprite2Load[64] = R.drawable.abc_yellow_0;
		lSprite2Load[65] = R.drawable.abc_yellow_1;
		lSprite2Load[66] = R.drawable.abc_yellow_2;
		lSprite2Load[67] = R.drawable.abc_yellow_3;
		lSprite2Load[68] = R.drawable.abc_yellow_4;
		lSprite2Load[69] = R.drawable.abc_yellow_5;
		lSprite2Load[70] = R.drawable.abc_yellow_6;
		lSprite2Load[71] = R.drawable.abc_yellow_7;
		lSprite2Load[72] = R.drawable.abc_yellow_8;
		lSprite2Load[73] = R.drawable.abc_yellow_9;
		
		lSprite2Load[74] = R.drawable.abc_plus;
		lSprite2Load[75] = R.drawable.abc_percent;
		
		lSprite2Load[76] = R.drawable.abc_t_small;
		lSprite2Load[77] = R.drawable.abc_i_small;
		lSprite2Load[78] = R.drawable.abc_m_small;
		lSprite2Load[79] = R.drawable.abc_e_small;
		lSprite2Load[80] = R.drawable.abc_l_small;
		// Slot 102, the last slot, holds the small v glyph even though it is set here among the
		// other letters.
		lSprite2Load[102] = R.drawable.abc_v_small;
		
		lSprite2Load[81] = R.drawable.gravity_light_bottom;
		lSprite2Load[82] = R.drawable.gravity_light_up;
		lSprite2Load[83] = R.drawable.gravity_light_right;
		lSprite2Load[84] = R.drawable.gravity_light_left;
		
		lSprite2Load[85] = R.drawable.background_0;
		lSprite2Load[86] = R.drawable.background_1;
		lSprite2Load[87] = R.drawable.background_2;
		lSprite2Load[88] = R.drawable.background_3;
		lSprite2Load[89] = R.drawable.background_4;
		lSprite2Load[90] = R.drawable.background_5;
		lSprite2Load[91] = R.drawable.empty_bitmap;
		lSprite2Load[92] = R.drawable.empty_bitmap;
		lSprite2Load[93] = R.drawable.empty_bitmap;
		lSprite2Load[94] = R.drawable.empty_bitmap;
		lSprite2Load[95] = R.drawable.empty_bitmap;
		lSprite2Load[96] = R.drawable.empty_bitmap;
		lSprite2Load[97] = R.drawable.empty_bitmap;
		
		lSprite2Load[98] = R.drawable.gravity_arrow_up;
		lSprite2Load[99] = R.drawable.gravity_arrow_down;
		lSprite2Load[100] = R.drawable.gravity_arrow_left;
		lSprite2Load[101] = R.drawable.gravity_arrow_right;
		
		//flagi zaladowania
		for(int i = 0 ; i< lSprite2Load.length; i++)
		{
			// Every one of the 103 slots is flagged true.
			lSpriteFlags2Set[i] = true;
		}
		
		//crop list
		
		//bubles
		lCropList[0][0] =  0;
		// Each crop row holds four ints passed to SpriteLibrary.setList2Load. Rows that are never
		// written, such as 21 to 23, 25 and 26, keep Java's default zeros.
		lCropList[0][1] =  64;
		lCropList[0][2] =  37;
		lCropList[0][3] = -37;

		lCropList[1][0] =  0;
		lCropList[1][1] =  64;
		lCropList[1][2] =  37;
		lCropList[1][3] = -37;
		
		lCropList[2][0] =  0;
		lCropList[2][1] =  64;
		lCropList[2][2] =  37;
		lCropList[2][3] = -37;
		
		lCropList[3][0] =  0;
		lCropList[3][1] =  64;
		lCropList[3][2] =  37;
		lCropList[3][3] = -37;
		
		lCropList[4][0] =  0;
		lCropList[4][1] =  64;
		lCropList[4][2] =  37;
		lCropList[4][3] = -37;
		
				
		// Slot 5 is written as all zeros explicitly, which are the same values that unwritten rows
		// get by default.
		lCropList[5][0] =  0;
		lCropList[5][1] =  0;
		lCropList[5][2] =  0;
		lCropList[5][3] = 0;
		
		lCropList[6][0] =  0;
		lCropList[6][1] =  42;
		lCropList[6][2] =  42;
		lCropList[6][3] = -42;
		
		//upper panel
		lCropList[7][0] =  0;
		lCropList[7][1] =  32;
		lCropList[7][2] =  320;
		lCropList[7][3] = -32;
		
		//upper background
		lCropList[8][0] =  0;
		lCropList[8][1] =  32; 
		lCropList[8][2] =  202 - 1;
		lCropList[8][3] = -16;
		
		//shield

		lCropList[19][0] =  0;
		// The shield's crop row matches the one used for the background slots 85 to 97.
		lCropList[19][1] =  480;
		lCropList[19][2] =  320;
		lCropList[19][3] = -480;
		
		//Abc 
		AbcWidths.WIDTH_0 = 12;
		// The AbcWidths values are set next to the digit crops but are separate from the crop
		// width. For example, digit 1 gets width 6 while its crop row still uses 12.
		lCropList[9][0] =  0;
		lCropList[9][1] =  32;
		lCropList[9][2] =  12;
		lCropList[9][3] = -21;
		
		AbcWidths.WIDTH_1 = 6;
		lCropList[10][0] =  0;
		lCropList[10][1] =  32;
		lCropList[10][2] =  12;
		lCropList[10][3] = -21;
		
		
		AbcWidths.WIDTH_2 = 12;
		lCropList[11][0] =  0;
		lCropList[11][1] =  32;
		lCropList[11][2] =  12;
		lCropList[11][3] = -21;
		
		AbcWidths.WIDTH_3 = 12;
		lCropList[12][0] =  0;
		lCropList[12][1] =  32;
		lCropList[12][2] =  12;
		lCropList[12][3] = -21;
		
		AbcWidths.WIDTH_4 = 12;
		lCropList[13][0] =  0;
		lCropList[13][1] =  32;
		lCropList[13][2] =  12;
		lCropList[13][3] = -21;
		
		AbcWidths.WIDTH_5 = 12;
		lCropList[14][0] =  0;
		lCropList[14][1] =  32;
		lCropList[14][2] =  12;
		lCropList[14][3] = -21;
		
		AbcWidths.WIDTH_6 = 12;
		lCropList[15][0] =  0;
		lCropList[15][1] =  32;
		lCropList[15][2] =  12;
		lCropList[15][3] = -21;
				
		AbcWidths.WIDTH_7 = 12;
		lCropList[16][0] =  0;
		lCropList[16][1] =  32;
		lCropList[16][2] =  12;
		lCropList[16][3] = -21;
				
		AbcWidths.WIDTH_8 = 12;
		lCropList[17][0] =  0;
		lCropList[17][1] =  32;
		lCropList[17][2] =  12;
		lCropList[17][3] = -21;
				
		AbcWidths.WIDTH_9 = 12;
		lCropList[18][0] =  0;
		lCropList[18][1] =  32;
		lCropList[18][2] =  12;
		lCropList[18][3] = -21;
		
		lCropList[20][0] =  0;
		lCropList[20][1] =  256;
		lCropList[20][2] =  256;
		lCropList[20][3] = -140;
		
		//progress bar
		lCropList[24][0] =  0;
		lCropList[24][1] =  16;
		lCropList[24][2] =  202;
		lCropList[24][3] = -16;
		
		//CROPS
		for(int i = 27; i < 44; i++)
		{
			// Slots 27 to 43 (the rainbow, black and bonus ball variants) use the same crop values
			// as the plain balls in slots 0 to 4.
			lCropList[i][0] =  0;
			lCropList[i][1] =  64;
			lCropList[i][2] =  37;
			lCropList[i][3] = -37;
		}
		
		
		for(int i = 44; i < 74; i++)
		{
			// Slots 44 to 73 cover the red, orange and yellow digit sets, ten slots each.
			lCropList[i][0] =  0;
			lCropList[i][1] =  32;
			lCropList[i][2] =  14;
			lCropList[i][3] = -15;
		}
		
		
		//plus
		AbcWidths.WIDTH_plus = 11;
		lCropList[74][0] =  0;
		lCropList[74][1] =  16;
		lCropList[74][2] =  11;
		lCropList[74][3] = -11;
		
		//percent
		AbcWidths.WIDTH_percent = 18;
		lCropList[75][0] =  0;
		lCropList[75][1] =  32;
		lCropList[75][2] =  17;
		lCropList[75][3] = -15;
		
		//t
		AbcWidths.WIDTH_t = 7;
		lCropList[76][0] =  0;
		lCropList[76][1] =  16;
		lCropList[76][2] =  7;
		lCropList[76][3] = -15;
		
		//i
		AbcWidths.WIDTH_i = 4;
		lCropList[77][0] =  0;
		lCropList[77][1] =  16;
		lCropList[77][2] =  4;
		lCropList[77][3] = -15;
		
		//m
		AbcWidths.WIDTH_m = 18;
		lCropList[78][0] =  0;
		lCropList[78][1] =  16;
		lCropList[78][2] =  18;
		lCropList[78][3] = -12;
		
		//e
		AbcWidths.WIDTH_e = 14;
		lCropList[79][0] =  0;
		lCropList[79][1] =  16;
		lCropList[79][2] =  14;
		lCropList[79][3] = -12;
		
		//l
		AbcWidths.WIDTH_l = 4;
		lCropList[80][0] =  0;
		lCropList[80][1] =  16;
		lCropList[80][2] =  4;
		lCropList[80][3] = -15;
		
		//v
		AbcWidths.WIDTH_v = 12;
		lCropList[102][0] =  0;
		lCropList[102][1] =  16;
		lCropList[102][2] =  12;
		lCropList[102][3] = -12;
		
		//gravity lights
		lCropList[81][0] =  0;
		// The bottom and up lights share one crop row; the right and left lights use the same
		// values with 10 and 320 swapped.
		lCropList[81][1] =  10;
		lCropList[81][2] =  320;
		lCropList[81][3] =  -10;
		
		lCropList[82][0] =  0;
		lCropList[82][1] =  10;
		lCropList[82][2] =  320;
		lCropList[82][3] =  -10;
		
		lCropList[83][0] =  0;
		lCropList[83][1] =  320;
		lCropList[83][2] =  10;
		lCropList[83][3] =  -320;
		
		lCropList[84][0] =  0;
		lCropList[84][1] =  320;
		lCropList[84][2] =  10;
		lCropList[84][3] =  -320;
		
		//backgrounds
		for(int i = 85 ; i< 98; i++ )
		{
			// Gives backgrounds 85 to 90 and the empty slots 91 to 97 the same crop values as the
			// shield in slot 19.
			lCropList[i][0] =  0;
			lCropList[i][1] =  480;
			lCropList[i][2] =  320;
			lCropList[i][3] = -480;
		}
		
		SpriteLibrary.setList2Load(lSprite2Load, lSpriteFlags2Set ,lCropList);
	
	}
	 
	 @Override
		public void saveStateIntoPrefEdit(SharedPreferences.Editor inPrefsEditor) {
			
		 Log.i("GameModeBreakShield", "Saving current shield state");
			
		 // The shield writes its entries before the base mode writes its own, and restoreState
		 // reads them in the same order.
		 mShield.saveStateIntoPrefEdit(inPrefsEditor);
		 super.saveStateIntoPrefEdit(inPrefsEditor);
		 
		}

		@Override
		protected void restoreState(SharedPreferences inPrefsWithLastState) {
			// Restores the shield first, in the same order as saveStateIntoPrefEdit. mShield must
			// already exist when this runs.
			mShield.restoreState(inPrefsWithLastState);
			super.restoreState(inPrefsWithLastState);
		}


		
	private int determinateGridW()
	{
		// The column count is the logic screen width divided by 37 and truncated by the int cast;
		// for example, 320 / 37 = 8.6 gives 8. The 37 is the same number used as the width in the
		// ball crop rows.
		return (int)(BaseLogic.getLogicScreenW()/37);
	}
	
  private int determinateGridH()
  {
	// Removes 32 from the height before dividing by 37; for example, (480 - 32) / 37 = 12.1 gives
	// 12 rows.
	return (int)((BaseLogic.getLogicScreenH()-32)/37);
  }

	private void refreshGravity()
	{
		   
	        // Runs the action for the current gravity direction again. The direction is read
	        // afresh before each of the four checks rather than once.
	        if(mGravity.getGravityDirection() == ScreenDirection.UP)
	        {
	        	mGravity.gravityUpAction();
	     	   
	        }
	        
	        if(mGravity.getGravityDirection() == ScreenDirection.RIGHT)
	        {
	        	mGravity.gravityRightAction();
	     	   
	        }
	        
	        if(mGravity.getGravityDirection() == ScreenDirection.DOWN)
	        {
	        	mGravity.gravityDownAction();
	     	   
	        }
	        
	        if(mGravity.getGravityDirection() == ScreenDirection.LEFT)
	        {
	        	mGravity.gravityLeftAction();
	     	   
	        }
	   }
	
	@Override
	public boolean touchMoveAction(float inX, float inY) {
		// actionWhenFingerOffTheBall runs on every move, before the position check. The move is
		// only handled when inY is at or past the shield's upper edge; otherwise the method
		// returns false.
		actionWhenFingerOffTheBall();
		
		if(inY >= mShield.getUpEdgePossition())
			return actionWhenFingerOnTheBall(inX , inY);
		else
		{
			return false;
		}
	}
	
	@Override
	public void onBallsHide() {

		  // Gravity is applied first so that the queue fills the gaps along the direction in force
		  // after it.
		  refreshGravity();
	      mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid , mGridW , mGridH , mGravity.getGravityDirection());
		
	}
	
	@Override
	public void onBallGravityMoveStop() {
		
		 refreshGravity();
	     // Handled the same way as onBallsHide, so either event leads to one refill from the
	     // queue.
	     mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid , mGridW , mGridH , mGravity.getGravityDirection());
	}


	@Override
	public boolean touchDownAction(float inX, float inY) {
		
		// Input in this mode goes through touchMoveAction and fireUpGroupIfNeed, so a touch-down
		// alone is never consumed.
		return false;
	}


	@Override
	public void nextLvl() {
		
		// The panel's next-level callback ends up here. In this mode a level change only shows the
		// next background.
		mBackground.showNextBackground();
	}


	@Override
	public void resetState() {
		super.resetState();

        // resetuj wszystkie grupy
		for (int i = 0; i < mGridW; i++) {
			for (int j = 0; j < mGridH; j++) {
				// Empty cells are refilled from the waiting queue. If the queue gives back null,
				// the cell stays empty and the block below skips it.
				if(mGroupObjGrid[i][j] == null )
				{
					//jak nie ma to skocz po grupe
					mGroupObjGrid[i][j] = mWaitingGroup.getlastObjFromQueue();
				}
				
				if(mGroupObjGrid[i][j] != null)
				{
				
				// Each group has its state and bonus cleared and is moved back to the position of
				// cell i, j. Its bitmap is refreshed last, so it shows any colour change made just
				// before.
				mGroupObjGrid[i][j].resetState();
				mGroupObjGrid[i][j].resetBonus();
				((GroupObjectBall) mGroupObjGrid[i][j]).disableTemporarilyJelly();
				mGroupObjGrid[i][j].refreshGridPossitions(i, j);
				mGroupObjGrid[i][j].setX(GroupObject.getXFromGridX(i));
				mGroupObjGrid[i][j].setY(GroupObject.getYFromGridY(j));
				// Rainbow and black colours do not survive a reset; those groups become red.
				if(mGroupObjGrid[i][j].getCurrentColour() == GroupObject.TYPE_RAINBOW || mGroupObjGrid[i][j].getCurrentColour() == GroupObject.TYPE_BLACK)
				{
					mGroupObjGrid[i][j].setCurrentColour(GroupObject.TYPE_RED);
				}
				mGroupObjGrid[i][j].refreshBitmap();
				}
			}
		}

		// The panel is reset only after every grid cell has been rebuilt.
		mPanel.resetState();

		// Puts the shield back at row mGridH-4, the row it starts on in initialiseObjects.
		mShield.setShieldGridYFromUp(mGridH-4);
		
		// Any groups still in the queue are pushed into the grid along the current gravity
		// direction.
		mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid, mGridW, mGridH, mGravity.getGravityDirection());
	}

	@Override
	protected boolean fireUpGroupIfNeed(float inX, float inY) {
		// Uses the same shield check as touchMoveAction: firing a group above the shield's upper
		// edge is refused and the method returns false.
		if(inY >= mShield.getUpEdgePossition())
			return super.fireUpGroupIfNeed(inX, inY);
		else
		{
			return false;
		}
	}

}
