/*
 * Runs the relax game mode: it sets which bonus ball kinds are on, picks the mode id from the game
 * difficulty, and fills a grid of ball objects that share one waiting queue, gravity manager,
 * neighbour action propagater, panel and cloud manager. It registers itself for ball-hide and
 * gravity-move-stop events, and each of those events re-applies the current gravity and then has
 * the waiting queue push its objects into the grid. initialiseObjects has to run before those
 * callbacks, resetState or nextLvl, because they use the grid, queue, gravity manager, panel and
 * background it creates.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.RelaxMode;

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

public class GameModeRelax extends GameMode implements BallHideListener, BallGravityMoveStopListener {

	/**
	 * Static, so every instance shares it; it starts as null and this class never assigns it.
	 */
	public static LevelInformations mStartLevelInfo = null;
	
	/**
	 * Does no work of its own; all objects are built later, in initialiseObjects.
	 */
	public GameModeRelax(Context inContext, BaseLogic inBaseLogic,
			SharedPreferences inPrefsWithLastState) {
		super(inContext, inBaseLogic, inPrefsWithLastState);
		
	}
	
	@Override
	public void cleanUp(){
		
	}

	/**
	 * Builds the whole mode in a fixed order, because later objects are handed the earlier ones.
	 * The grid comes first, then the queue, background and gravity (both take the grid or its
	 * size), then the panel, then the balls (each gets the queue, gravity, propagater and panel),
	 * and then the panel and clouds are raised above the balls.
	 */
	@Override
	protected void initialiseObjects() {
		super.initialiseObjects();
		
		// These flags are assigned after the super call, so they replace whatever values it may
		// have set.
		IS_BONUS_COUNTER = false;
		IS_BONUS_COUNTER_COLOUR_CHANGER = true;
		IS_BONUS_BLACK_BALL = true;
		IS_BONUS_BLACK_BALL_BOMB = false;
		IS_BONUS_RAINBOW = true;
		IS_BONUS_RAINBOW_BOMB = false;
		IS_BONUS_2x = true;
		IS_BONUS_TIME = false;
		IS_BONUS_PERCENT_LVL = true;
		
		// Registers the three listener holders with the shared event collection, then adds this
		// object to two of them. Those two registrations are what route the events to onBallsHide
		// and onBallGravityMoveStop.
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallGravityMoveStopListenersHolder.getInstance());
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallHideListenersHolder.getInstance());
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(TimeIntervalPassListenersHolder.getInstance());
		BallHideListenersHolder.registerListener(this);
		BallGravityMoveStopListenersHolder.registerListener(this);
		
		// The settings come from getInstanceIfInitialised and are used without a null check, so
		// the settings must already be set up before this mode is built.
		GameSettings lGameSetIns = GameSettings.getInstanceIfInitialised();
		 // Each difficulty maps to its relax mode id, and any other value falls back to the medium
		 // id. The chosen id is also copied into the static game-mode field of the actions class.
		 switch(lGameSetIns.getGameDifficulty()){
		 case GameSettings.GAME_DIFFICULTY_EASY:
		 	mIdGameMode = ID_MODE_RELAX_EASY;
		 	OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
		 	break;
		 	
		 case GameSettings.GAME_DIFFICULTY_MEDIUM:
		 	mIdGameMode = ID_MODE_RELAX_MEDIUM;
		 	OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
		 	break;
		 	
		 case GameSettings.GAME_DIFFICULTY_HARD:
		 	mIdGameMode = ID_MODE_RELAX_HARD;
		 	OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
		 	break;
		 	
	      default:
	    	mIdGameMode = ID_MODE_RELAX_MEDIUM;
	    	OpenFeintActions.mOpenFeintGameMode = mIdGameMode;
	      	break;
		 }
		 
		 // The grid size is set before the array and the queue are made, since both depend on
		 // mGridW and mGridH.
		 mGridW = determinateMaxGridW();
		 mGridH = determinateMaxGridH();
		 
		 mGroupObjGrid = new GroupObject[mGridW][mGridH];
		 
		 mSlowedActionObj = new SlowedActionObject();
		 // Gives the slowed action object an action that shows the goal window with the relax goal
		 // text. The object is then added to the game collection like the other game objects.
		 mSlowedActionObj.setAction2Perform(2, new Action() {
			
			@Override
			public void doAction() {
				String  lGoalString=mContext.getString(R.string.goal_communicate_relax);
				startGoalWindow(lGoalString,false);
			}
		});
		 mGameObjCol.addGameObject2Collection(mSlowedActionObj);
		
		 // The queue is sized from the cell count; for example, a 6 by 8 grid gives 48.
		 mWaitingGroup = new ArcadeWaitingQueue(mGridW*mGridH);
		 mBackground = new BackgroundGraphic(1,32.0F, GameSettings.getGraphicQuality() == GameSettings.GAME_GRAPHIC_DETAILS_HIGH);
		 mGameObjCol.addGameObject2Collection(mBackground);
		 // The manual gravity option picks the manual manager, whose callback first runs the
		 // finger-off-ball action and then releases the current info cloud. Without that option,
		 // the plain arcade manager is used.
		 if(lGameSetIns.getManualChangeGravityArcadeOption()){
			 mGravity = new GravityManagerArcadeManual(mGroupObjGrid, mGridW , mGridH, lGameSetIns.areGravityArrowsInArcade(),new Action() {
				
				@Override
				public void doAction() {
					actionWhenFingerOffTheBall();
					mCloudInfoManager.relaseCUrrentCloud();
				}
			});
		 } else {
			 mGravity = new GravityManagerArcade(mGroupObjGrid, mGridW , mGridH, lGameSetIns.areGravityArrowsInArcade());
		 }
		
		 // The number of colours comes from the difficulty and is passed to every ball below.
		 int lNumOfBalls = GameSettings.getColoursAmount4Difficulty(lGameSetIns.getGameDifficulty());
		
		 mActionPropagater = new NeightbourActionPropagater();
		 // The panel's first action advances to the next level through nextLvl. Its second action
		 // is empty.
		 mPanel = new PanelRelax(mGameObjCol,new Action() {
			
				@Override
				public void doAction() {
					nextLvl();
					
				}
			}, new Action() {
				
				@Override
				public void doAction() {
				
					
				}
			}
			,mContext);
		 
		
		 // Each cell gets its own ball object with its own neighbour seeker, but every seeker
		 // looks at the same shared grid array. Each ball is stored at [i][j] and added to the
		 // collection, so the grid and the collection hold the same objects.
		 for(int i=0;i<mGridW;i++){			 //Add balls to grid
			 for(int j=0;j<mGridH;j++){
				  GroupObjectBall lGroupObj = new GroupObjectBallArcade(lNumOfBalls, i, j,   
						  new  NeighSeekBall(mGroupObjGrid,mGridW,mGridH),  //neighbour seeker
						  mWaitingGroup,mGravity,mActionPropagater,mPanel,mCloudInfoManager);
						  
				  mGroupObjGrid[i][j] = lGroupObj;
				  mGameObjCol.addGameObject2Collection(lGroupObj);
			 }
		 }
		 ((GravityManagerArcade)mGravity).ActiveGravityLights(mGameObjCol);
		 ((GravityManagerArcade)mGravity).ActiveGravityArrows(mGameObjCol);
		 // This is called after every ball has been added, so the panel's objects are placed again
		 // after the balls in the collection's hierarchy.
		 mPanel.pushAllPanelObjectOnTopOfHierarhy(mGameObjCol);
		 mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy(mGameObjCol);
		 // Touch events reach this object through touchDownAction, which always returns false in
		 // this class.
		 UserActionTransmiter.registerTouchListener(this);
	}

	/**
	 * Builds three parallel arrays of 102 slots each: the drawable resource, a load flag and four
	 * crop values per slot. Each array is indexed by slot number. The three are passed together to
	 * the sprite library at the end.
	 */
	@Override
	protected void loadTextures() {	
		 int [] sprite2Load = new int[102];
		 int [][] lCropList = new int[102][4];
		
		 boolean[] lSpriteFlags2Set = new boolean[102];
		
		
		 //0-6	 balls
		 sprite2Load[ 0 ]               	   = R.drawable.ball_green;
		 sprite2Load[ 1 ]               	   = R.drawable.ball_red;
		 sprite2Load[ 2 ]               	  = R.drawable.ball_blue;
		 sprite2Load[ 3 ]               	= R.drawable.ball_yellow;
		 sprite2Load[ 4 ]               	= R.drawable.ball_violet;
		 sprite2Load[ 5 ] 				  	= R.drawable.empty_bitmap;
		 sprite2Load[ 6 ] 				= R.drawable.ball_light;
	
		 
		 //Panel textures
		 sprite2Load[ 7 ] = R.drawable.upper_panel_labirynth;
		 
		 sprite2Load[ 8 ]             	   = R.drawable.empty_bitmap;
			
		 //Score numbers			
		 sprite2Load[ 9 ]  						= R.drawable.abc_0;
		 sprite2Load[ 10 ]  						= R.drawable.abc_1;
		 sprite2Load[ 11 ]  						= R.drawable.abc_2;
		 sprite2Load[ 12 ]  						= R.drawable.abc_3;
		 sprite2Load[ 13 ]  						= R.drawable.abc_4;
		 sprite2Load[ 14 ]  						= R.drawable.abc_5;
		 sprite2Load[ 15 ]  						= R.drawable.abc_6;
		 sprite2Load[ 16 ]  						= R.drawable.abc_7;
		 sprite2Load[ 17 ]  						= R.drawable.abc_8;
		 sprite2Load[ 18 ]  						= R.drawable.abc_9;
	     //19-25
		sprite2Load[ 19 ] 				  	= R.drawable.empty_bitmap;
		sprite2Load[ 20 ] 				  	= R.drawable.empty_bitmap;
		sprite2Load[ 21 ] 				  	= R.drawable.empty_bitmap;
		sprite2Load[ 22 ] 				  	= R.drawable.empty_bitmap;
		sprite2Load[ 23 ] 				  	= R.drawable.empty_bitmap;
		sprite2Load[ 24 ] 				  	= R.drawable.empty_bitmap;
		sprite2Load[ 25 ] 				  	= R.drawable.upper_panel_progress_bar;
		
		//26-42 bonus balls
		sprite2Load[ 26 ]               	   = R.drawable.ball_rainbow;
		sprite2Load[ 27 ]               	   = R.drawable.ball_black;
		sprite2Load[ 28 ]               	   = R.drawable.ball_green_2x;
		sprite2Load[ 29 ]               	   = R.drawable.ball_green_percent_lvl;
		sprite2Load[ 30 ]               	   = R.drawable.ball_green_time;
		
		sprite2Load[ 31 ]               	   = R.drawable.ball_red_2x;
		sprite2Load[ 32 ]               	   = R.drawable.ball_red_percent_lvl;
		sprite2Load[ 33 ]               	   = R.drawable.ball_red_time;
		
		sprite2Load[ 34 ]               	   = R.drawable.ball_blue_2x;
		sprite2Load[ 35 ]               	   = R.drawable.ball_blue_percent_lvl;
		sprite2Load[ 36 ]               	   = R.drawable.ball_blue_time;
		
		sprite2Load[ 37 ]               	   = R.drawable.ball_yellow_2x;
		sprite2Load[ 38 ]               	   = R.drawable.ball_yellow_percent_lvl;
		sprite2Load[ 39 ]               	   = R.drawable.ball_yellow_time;
		
		sprite2Load[ 40 ]               	   = R.drawable.ball_violet_2x;
		sprite2Load[ 41 ]               	   = R.drawable.ball_violet_percent_lvl;
		sprite2Load[ 42 ]               	   = R.drawable.ball_violet_time;
		
		
		sprite2Load[ 43 ]  						= R.drawable.abc_red_0;
		sprite2Load[ 44 ]  						= R.drawable.abc_red_1;
		sprite2Load[ 45 ]  						= R.drawable.abc_red_2;
		sprite2Load[ 46 ]  						= R.drawable.abc_red_3;
		sprite2Load[ 47 ]  						= R.drawable.abc_red_4;
		sprite2Load[ 48 ]  						= R.drawable.abc_red_5;
		sprite2Load[ 49 ]  						= R.drawable.abc_red_6;
		sprite2Load[ 50 ]  						= R.drawable.abc_red_7;
		sprite2Load[ 51 ]  						= R.drawable.abc_red_8;
		sprite2Load[ 52 ]  						= R.drawable.abc_red_9;
		
		sprite2Load[ 53 ]  						= R.drawable.abc_orange_0;
		sprite2Load[ 54 ]  						= R.drawable.abc_orange_1;
		sprite2Load[ 55 ]  						= R.drawable.abc_orange_2;
		sprite2Load[ 56 ]  						= R.drawable.abc_orange_3;
		sprite2Load[ 57 ]  						= R.drawable.abc_orange_4;
		sprite2Load[ 58 ]  						= R.drawable.abc_orange_5;
		sprite2Load[ 59 ]  						= R.drawable.abc_orange_6;
		sprite2Load[ 60 ]  						= R.drawable.abc_orange_7;
		sprite2Load[ 61 ]  						= R.drawable.abc_orange_8;
		sprite2Load[ 62 ]  						= R.drawable.abc_orange_9;
		
		sprite2Load[ 63 ]  						= R.drawable.abc_yellow_0;
		sprite2Load[ 64 ]  						= R.drawable.abc_yellow_1;
		sprite2Load[ 65 ]  						= R.drawable.abc_yellow_2;
		sprite2Load[ 66 ]  						= R.drawable.abc_yellow_3;
		sprite2Load[ 67 ]  						= R.drawable.abc_yellow_4;
		sprite2Load[ 68 ]  						= R.drawable.abc_yellow_5;
		sprite2Load[ 69 ]  						= R.drawable.abc_yellow_6;
		sprite2Load[ 70 ]  						= R.drawable.abc_yellow_7;
		sprite2Load[ 71 ]  						= R.drawable.abc_yellow_8;
		sprite2Load[ 72 ]  						= R.drawable.abc_yellow_9;
		
		sprite2Load[ 73 ] = R.drawable.abc_plus;
		sprite2Load[ 74 ]    = R.drawable.abc_percent;
		sprite2Load[ 75 ] 					= R.drawable.abc_t_small;
		sprite2Load[ 76 ] 					= R.drawable.abc_i_small;
		sprite2Load[ 77 ] 					= R.drawable.abc_m_small;
		sprite2Load[ 78 ] 					= R.drawable.abc_e_small;
		sprite2Load[ 79 ] 					= R.drawable.abc_l_small;
		sprite2Load[ 80 ] 					= R.drawable.abc_v_small;
		
	
		sprite2Load[ 81 ]    = R.drawable.gravity_light_bottom;
		sprite2Load[ 82 ]    = R.drawable.gravity_light_up;
		sprite2Load[ 83 ] = R.drawable.gravity_light_right;
		sprite2Load[ 84 ] =  R.drawable.gravity_light_left;
		
		 sprite2Load[ 85 ] = R.drawable.background_0;  //Backgrounds
		 sprite2Load[ 86 ] = R.drawable.background_1;
		 sprite2Load[ 87 ] = R.drawable.background_2;
		 sprite2Load[ 88 ] = R.drawable.background_3;
		 sprite2Load[ 89 ] = R.drawable.background_4;
		 sprite2Load[ 90 ] = R.drawable.background_5;
		 sprite2Load[ 91 ] =R.drawable.empty_bitmap;
		 sprite2Load[ 92 ] =R.drawable.empty_bitmap;
		 sprite2Load[ 93 ] =R.drawable.empty_bitmap;
		 sprite2Load[ 94 ] =R.drawable.empty_bitmap;
		 sprite2Load[ 95 ] =R.drawable.empty_bitmap;
		 sprite2Load[ 96 ] =R.drawable.empty_bitmap;
		 sprite2Load[ 97 ] =R.drawable.empty_bitmap;
		 
		 sprite2Load[ 98 ] =  R.drawable.gravity_arrow_up;
		 sprite2Load[ 99 ] =  R.drawable.gravity_arrow_down;
		 sprite2Load[ 100 ] =  R.drawable.gravity_arrow_left;
		 sprite2Load[ 101 ] =  R.drawable.gravity_arrow_right;
		 
		 
		
		// Every slot is flagged true, including the slots that hold empty bitmaps.
		for(int i=0;i<102;i++){
			lSpriteFlags2Set[i] = true;
		}
		 
		
		//Balls (circle) crops
		lCropList[ 0 ][0]  =  0;
		lCropList[ 0 ][1]  = 64;
		lCropList[ 0 ][2]  = 37;
		lCropList[ 0 ][3]  = -37;
		
		lCropList[ 1 ][0]  =  0;
		lCropList[ 1 ][1]  = 64;
		lCropList[ 1 ][2]  = 37;
		lCropList[ 1 ][3]  = -37;
		
		lCropList[ 2 ][0]  =  0;
		lCropList[ 2 ][1] = 64;
		lCropList[ 2 ][2] = 37;
		lCropList[ 2 ][3] = -37;
		
		lCropList[ 3 ][0]  =  0;
		lCropList[ 3 ][1]  = 64;
		lCropList[ 3 ][2]  = 37;
		lCropList[ 3 ][3]  = -37;
		
		lCropList[ 4 ][0]  =  0;
		lCropList[ 4 ][1]  = 64;
		lCropList[ 4 ][2]  = 37;
		lCropList[ 4 ][3]  = -37;
		
		// The empty-bitmap ball slot gets all-zero crop values.
		lCropList[ 5 ][0]  =  0;
		lCropList[ 5 ][1]  =   0;
		lCropList[ 5 ][2]  =   0;
		lCropList[ 5 ][3]  =  0;
		
		lCropList[ 6 ][0] = 0;
		lCropList[ 6 ][1] = 43;
		lCropList[ 6 ][2] = 43;
		lCropList[ 6 ][3] = -43;
		
		
	    lCropList[ 7 ][0]  =  0;
	    lCropList[ 7 ][1]  = 64;
	    lCropList[ 7 ][2]  = 320;
	    lCropList[ 7 ][3]  = -32;
		
		lCropList[ 8 ][0] = 0;
		lCropList[ 8 ][1] = 32;
	    lCropList[ 8 ][2] = 201;
	    lCropList[ 8 ][3] = -16;
		
		//Score numbers
	    lCropList[ 9 ][0] = 0;
		lCropList[ 9 ][1] = 32;
	    lCropList[ 9 ][2] = 12;
	    lCropList[ 9 ][3] = -15;
	    AbcWidths.WIDTH_0 = 12;
	    
	    lCropList[ 10 ][0] = 0;
		lCropList[ 10 ][1] = 32;
	    lCropList[ 10 ][2] = 6;
	    lCropList[ 10 ][3] = -15;
	    AbcWidths.WIDTH_1 = 6;
	    
	    lCropList[ 11 ][0] = 0;
		lCropList[ 11 ][1] = 32;
	    lCropList[ 11 ][2] = 12;
	    lCropList[ 11 ][3] = -15;
	    AbcWidths.WIDTH_2 = 12;
	    
	    lCropList[ 12 ][0] = 0;
		lCropList[ 12 ][1] = 32;
	    lCropList[ 12 ][2] = 12;
	    lCropList[ 12 ][3] = -15;
	    AbcWidths.WIDTH_3 = 12;
	    
	    lCropList[ 13 ][0] = 0;
		lCropList[ 13 ][1] = 32;
	    lCropList[ 13 ][2] = 12;
	    lCropList[ 13 ][3] = -15;
	    AbcWidths.WIDTH_4 = 12;
	    
	    lCropList[ 14 ][0] = 0;
		lCropList[ 14 ][1] = 32;
	    lCropList[ 14 ][2] = 14;
	    lCropList[ 14 ][3] = -15;
	    AbcWidths.WIDTH_5 = 12;
	    
	    lCropList[ 15 ][0] = 0;
		lCropList[ 15 ][1] = 32;
	    lCropList[ 15 ][2] = 12;
	    lCropList[ 15 ][3] = -15;
	    AbcWidths.WIDTH_6 = 12;
	    
	    lCropList[ 16 ][0] = 0;
		lCropList[ 16 ][1] = 32;
	    lCropList[ 16 ][2] = 12;
	    lCropList[ 16 ][3] = -15;
	    AbcWidths.WIDTH_7 = 12;
	    
	    lCropList[ 17 ][0] = 0;
		lCropList[ 17 ][1] = 32;
	    lCropList[ 17 ][2] = 12;
	    lCropList[ 17 ][3] = -15;
	    AbcWidths.WIDTH_8 = 12;
	    
	    lCropList[ 18 ][0] = 0;
		lCropList[ 18 ][1] = 32;
	    lCropList[ 18 ][2] = 12;
	    lCropList[ 18 ][3] = -15;
	    AbcWidths.WIDTH_9 = 12;
	    
	    
	    // Only slot 19 of the empty slots 19 to 24 gets crop values. Slots 20 to 24 keep Java's
	    // default zeros.
	    lCropList[ 19 ][0]  =  0;
	    lCropList[ 19 ][1]  =   256;
	    lCropList[ 19 ][2]  =   256;
	    lCropList[ 19 ][3]  =  -140;
	    
	    // Slot 25 holds the upper panel's progress bar sprite.
	    lCropList[ 25 ][0] = 0;
		lCropList[ 25 ][1] = 16;
	    lCropList[ 25 ][2] = 202;
	    lCropList[ 25 ][3] = -16;
	    
	    // Slots 26 through 42 are the bonus balls, and they use the same crop values as the plain
	    // balls in slots 0 to 4.
	    for(int i=26;i<43;i++){
		    lCropList[ i ][0] = 0;
			lCropList[ i ][1] = 64;
		    lCropList[ i ][2] = 37;
		    lCropList[ i ][3] = -37;
	    }
	    
	    // Slots 43 through 72 are the red, orange and yellow digit sets, ten of each, all with the
	    // same crop values. None of them writes a width into AbcWidths.
	    for(int i=43;i<73;i++){
		    lCropList[ i ][0] = 0;
			lCropList[ i ][1] = 32;
		    lCropList[ i ][2] = 14;
		    lCropList[ i ][3] = -15;
	    }
	    
	    // The symbol and small-letter slots 73 to 80 set their crop values and write matching
	    // widths into AbcWidths. The percent slot is the exception: crop 17, AbcWidths 18.
	    lCropList[ 73 ][0] = 0;
		lCropList[ 73 ][1] = 16;
	    lCropList[ 73 ][2] = 11;
	    lCropList[ 73 ][3] = -11;
	    AbcWidths.WIDTH_plus = 11;
	    
	    lCropList[ 74 ][0] = 0;
		lCropList[ 74 ][1] = 32;
	    lCropList[ 74 ][2] = 17;
	    lCropList[ 74 ][3] = -15;
	    AbcWidths.WIDTH_percent = 18;
	    
	    lCropList[ 75 ][0] = 0;
		lCropList[ 75 ][1] = 16;
	    lCropList[ 75 ][2] = 7;
	    lCropList[ 75 ][3] = -15;
	    AbcWidths.WIDTH_t = 7;
	    
	    lCropList[ 76 ][0] = 0;
		lCropList[ 76 ][1] = 16;
	    lCropList[ 76 ][2] = 4;
	    lCropList[ 76 ][3] = -15;
	    AbcWidths.WIDTH_i = 4;
	    
	    lCropList[ 77 ][0] = 0;
		lCropList[ 77 ][1] = 16;
	    lCropList[ 77 ][2] = 18;
	    lCropList[ 77 ][3] = -12;
	    AbcWidths.WIDTH_m = 18;
	    
	    lCropList[ 78 ][0] = 0;
		lCropList[ 78 ][1] = 16;
	    lCropList[ 78 ][2] = 14;
	    lCropList[ 78 ][3] = -12;
	    AbcWidths.WIDTH_e = 14;
	    
	    lCropList[ 79 ][0] = 0;
		lCropList[ 79 ][1] = 16;
	    lCropList[ 79 ][2] = 4;
	    lCropList[ 79 ][3] = -15;
	    AbcWidths.WIDTH_l = 4;
	    
	    lCropList[ 80 ][0] = 0;
		lCropList[ 80 ][1] = 16;
	    lCropList[ 80 ][2] = 12;
	    lCropList[ 80 ][3] = -12;
	    AbcWidths.WIDTH_v = 12;
	    
	    // The top and bottom lights (81, 82) are wide and short, and the left and right lights
	    // (83, 84) are narrow and tall. The third crop value therefore swaps between 320 and 10.
	    lCropList[ 81 ][0] =0;				//for arcade gravity lights
	    lCropList[ 81 ][1] = 10;
	    lCropList[ 81 ][2] = 320;
	    lCropList[ 81 ][3] = -10;
	    
	    lCropList[ 82 ][0] =0;
	    lCropList[ 82 ][1] = 10;
	    lCropList[ 82 ][2] = 320;
	    lCropList[ 82 ][3] = -10;
	    
	    lCropList[ 83 ][0] =0;
	    lCropList[ 83 ][1] = 320;
	    lCropList[ 83 ][2] = 10;
	    lCropList[ 83 ][3] = -320;
	    
	    lCropList[ 84 ][0] =0;
	    lCropList[ 84 ][1] = 320;
	    lCropList[ 84 ][2] = 10;
	    lCropList[ 84 ][3] = -320;
	    
	    // Slots 85 through 97 all get the background crop, including the empty-bitmap slots 91 to
	    // 97. The gravity arrow slots 98 to 101 get no crop values and stay zero.
	    for( int i=85;i<98;i++){   //Backgrounds
	    	lCropList[ i ][0] =0;				
		    lCropList[ i ][1] = 480;
		    lCropList[ i ][2] = 320;
		    lCropList[ i ][3] = -480;
	    }
	    
		 SpriteLibrary.setList2Load(sprite2Load,lSpriteFlags2Set,lCropList);  //send list to be loaded to sprite library
	
	}

	/**
	 * Calls the gravity action that matches the current direction. Each check reads the direction
	 * again, and if the direction matches none of the four, nothing is called.
	 */
	private void refreshGravity(){
		
		if(mGravity.getGravityDirection() == ScreenDirection.UP  ){
			mGravity.gravityUpAction();
		}
		if(mGravity.getGravityDirection() == ScreenDirection.RIGHT  ){
			mGravity.gravityRightAction();
		}
		if(mGravity.getGravityDirection() == ScreenDirection.DOWN  ){
			mGravity.gravityDownAction();
		}
		if(mGravity.getGravityDirection() == ScreenDirection.LEFT  ){
			mGravity.gravityLeftAction();
		}
		
	
	}
	
	/**
	 * Both event callbacks do the same two steps in this order. First they re-apply gravity in the
	 * current direction on the grid. Then they pass the grid, its size and that same direction to
	 * the waiting queue's push method.
	 */
	@Override
	public void onBallsHide() {
		refreshGravity();
		mWaitingGroup.pushWaitingObj2Game(  mGroupObjGrid, mGridW, mGridH, mGravity.getGravityDirection());
		
	}

	@Override
	public void onBallGravityMoveStop() {
		refreshGravity();
		mWaitingGroup.pushWaitingObj2Game(  mGroupObjGrid, mGridW, mGridH, mGravity.getGravityDirection());
		
	}
	
	/**
	 * Always returns false, so this mode handles no touch-down itself.
	 */
	@Override
	public boolean touchDownAction(float rawX, float rawY) {
	
		return false;
	}
	
	/**
	 * Reached through the panel's first action. Here it only switches the background to its next
	 * image.
	 */
	@Override
	public void nextLvl(){
		mBackground.showNextBackground();
	}
	
	/**
	 * Runs after the super reset and before the panel reset, and walks every cell. An empty cell
	 * is filled with the last object from the waiting queue. If the queue also returns null, the
	 * cell stays empty and is skipped.
	 */
	@Override
	public void resetState(){
		super.resetState();
		for(int i=0;i<mGridW;i++){			 //Reset balls in grid
			 for(int j=0;j<mGridH;j++){
				 // A ball taken from the queue is placed into this cell before the reset steps
				 // below, so those steps move it to the cell's own grid and screen position.
				 if( mGroupObjGrid[i][j] == null) mGroupObjGrid[i][j] = mWaitingGroup.getlastObjFromQueue(); //if no object in grid - take one from queue
				 if( mGroupObjGrid[i][j] != null ){
					 // Each ball clears its state and bonus and has jelly disabled for now. Its
					 // grid indices and its X and Y are then set from (i, j).
					 mGroupObjGrid[i][j].resetState();
					 mGroupObjGrid[i][j].resetBonus();
					 ((GroupObjectBall)mGroupObjGrid[i][j]).disableTemporarilyJelly();
					 mGroupObjGrid[i][j].refreshGridPossitions(i,j);
					 mGroupObjGrid[i][j].setX( GroupObject.getXFromGridX( i ) );
					 mGroupObjGrid[i][j].setY( GroupObject.getYFromGridY( j ) );
					 // Rainbow and black balls are turned into red ones, so none of them survive a
					 // reset. For example, a black ball at (2, 3) comes back as a red ball at that
					 // cell.
					 if(mGroupObjGrid[i][j].getCurrentColour() == GroupObject.TYPE_RAINBOW ||
							 mGroupObjGrid[i][j].getCurrentColour() == GroupObject.TYPE_BLACK) mGroupObjGrid[i][j].setCurrentColour(GroupObject.TYPE_RED);
					 // Refreshes the ball's bitmap last, after any colour change above.
					 mGroupObjGrid[i][j].refreshBitmap();
				 }
			 }
		 }
		   
		// The panel is reset only after every grid cell has been handled.
		mPanel.resetState();
	}

}
