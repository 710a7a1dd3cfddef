/*
 * Runs the labyrinth game mode. Levels come from a character map in which grid cells sit at even
 * coordinates and thin walls, marked '-', sit at the odd positions between them. initialiseObjects
 * sizes the grid from the logical screen in 37-unit cells and creates the waiting queue, gravity
 * manager and thin-wall propagater. It then calls loadLevel, which clears both grids, rebuilds
 * thin walls and cell objects, and adds them to the shared game object collection. The mode
 * registers itself for ball-hide and gravity-stop events, and each event re-applies the current
 * gravity. After balls hide, nextLvlCheck decides whether the level is cleared, which records
 * level state and either loads the next level or shows the all-levels-passed window.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BallGravityMoveStopListener;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Arcade.GravityManagerArcade;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.EmptyGroupObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameBackground.BackgroundGraphic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeLoadedFromFile;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GravityManagerArcadeManual;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelLoader.LevelInformations;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.LogicWaitingQueue;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeighSeekBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameRequest;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.AbcWidths;
import com.telleria.JellyBalls.PreferenceIdCollection;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.RenderSystem.SpriteLibrary;
import com.telleria.JellyBalls.SmartGameObjects.SlowedActionObject;
import com.telleria.JellyBalls.UserActionTransmiter;

/**
 * Tryb labiryntu: poziomy ladowane z pliku, z cienkimi scianami pomiedzy polami siatki.
 */
public class GameModeLabirynth extends GameModeLoadedFromFile implements BallHideListener,BallGravityMoveStopListener{
	
	/**
	 * Thin-wall info per grid cell, indexed [x][y] with the same size as mGroupObjGrid.
	 * loadLevelThinWalls fills every cell, clearCollections empties it, and it is handed to
	 * ThinWallActionPropagater and to each ThinWallNeighbourSeeker.
	 */
	ZoneThinWallInfo[][] mThinWallGrid;
	
	/**
	 * Colour source for black balls. loadLevel resets it to 100, and each 'q' symbol
	 * pre-increments it, so black balls get 101, 102 and so on, all above the limit of 100 that
	 * nextLvlCheck uses.
	 */
	private int mBlackCounter;
	
	/**
	 * Only forwards to the parent; the grids, gravity and level objects are created in
	 * initialiseObjects.
	 */
	public GameModeLabirynth(Context inContext, BaseLogic inBaseLogic,SharedPreferences inPrefsWithLastState) {
		super(inContext, inBaseLogic,inPrefsWithLastState);
	}
	

	@Override
	public void cleanUp(){
		
	}
	
    /**
     * Utworzenie wszystkich obiektow logicznych potrzebnych do zaladowania levelu.
     */
    @Override
    protected void initialiseObjects() {
    	super.initialiseObjects();
    	
    	// The three listener holders are registered with the shared event collection, and this
    	// mode then joins two of them so that onBallsHide and onBallGravityMoveStop are called
    	// back.
    	GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallGravityMoveStopListenersHolder.getInstance());
    	GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallHideListenersHolder.getInstance());
    	GameSimpleEventsCollection.getInstance().registerEventListenersHolder(TimeIntervalPassListenersHolder.getInstance());
    	
    	BallHideListenersHolder.registerListener(this);
    	BallGravityMoveStopListenersHolder.registerListener(this);
    	
    	GameSettings lSettings = GameSettings.getInstanceIfInitialised(); 
    	
    	mCurrentLevel = mlvlCollection.getLabirynthLevel(startLvlNumber);
    	// For example, a logical screen of 320 by 480 gives 320/37 = 8.6, truncated to 8 columns,
    	// and 480/37 = 12.97, truncated to 12 and minus one, so 11 rows.
    	mGridW = determinateGridW();
    	mGridH = determinateGridH()-1;

		// Both grids share [x][y] indexing and one size; every loop in this class walks them
		// together with mGridW and mGridH.
		mGroupObjGrid = new GroupObject[mGridW][mGridH];		
		mThinWallGrid = new ZoneThinWallInfo[mGridW][mGridH];
		
		mSlowedActionObj = new SlowedActionObject();
		// The action shows the level goal text in the goal window; the object is added to the game
		// object collection right after.
		mSlowedActionObj.setAction2Perform(2, new Action(){
			@Override
			public void doAction() {
				String lGoalString = getLvlGoalCommunicate();
				startGoalWindow(lGoalString, false);
			}
		});
		mGameObjCol.addGameObject2Collection(mSlowedActionObj);
		
		
		// One queue slot per grid cell, for example 8 * 11 = 88.
		mWaitingGroup = new LogicWaitingQueue(mGridW*mGridH);
		
		

		mBackground = new BackgroundGraphic(mCurrentLevel.getLvlNumb(),32.f,GameSettings.getGraphicQuality()==GameSettings.GAME_GRAPHIC_DETAILS_HIGH);
		mGameObjCol.addGameObject2Collection(mBackground);
		
		// The manual manager also gets an Action that ends finger handling and releases the
		// current cloud; in both branches the result is then cast to GravityManagerArcade to turn
		// on the gravity lights.
		if(lSettings.getManualChangeGravityLogicalOption()==true){
			mGravity = new GravityManagerArcadeManual(mGroupObjGrid,mGridW,mGridH,lSettings.areGravityArrowsInLogical(),new Action(){

				@Override
				public void doAction() {
					actionWhenFingerOffTheBall();
					mCloudInfoManager.relaseCUrrentCloud();
				}
				
			});
		}else{
			mGravity = new GravityManagerArcade(mGroupObjGrid,mGridW,mGridH,lSettings.areGravityArrowsInLogical());
		}
		((GravityManagerArcade)mGravity).ActiveGravityLights(mGameObjCol);
		

    	GameSettings lGameSetIns = GameSettings.getInstanceIfInitialised();
    	GameSettings.getColoursAmount4Difficulty(lGameSetIns.getGameDifficulty());
    	
		// The propagater, gravity manager and waiting queue are all created before loadLevel,
		// because getGroupObjFromCharSymbol hands each of them to every ball it builds.
		mActionPropagater = new ThinWallActionPropagater(mThinWallGrid);
								
		loadLevel(mCurrentLevel);
			
		// The panel is created after loadLevel, which is why loadLevel checks mPanel for null; the
		// level number is set here instead.
		mPanel = new PanelLabirynth(mGameObjCol);
		mPanel.setLvlNumb(mCurrentLevel.getLvlNumb());
		
		mCloudInfoManager.disableThisManager();
		
		UserActionTransmiter.registerTouchListener(this);
    }
    
    
    
    /**
     * Metoda wywolywana do jednorazowego zrobienia wstepnego zaladowania tekstur w metodzie initialise. Mozna wywolac jej ponownie ale nie ma takiej potrzeby
     */
    protected  void loadTextures(){
    	// Builds three parallel arrays of 72 slots (drawable id, four-int crop row and flag) and
    	// hands them together to SpriteLibrary. Slot layout: 0-4 plain balls, 5-12 menu
    	// background, light, wall, trapper, two thin walls and two borders, 13-22 digits, 23
    	// panel, 24-27 empty, 28-44 ball variants, 45-49 borders, 50 silver, 51-54 gravity lights,
    	// 55-67 backgrounds, 68-71 arrows.
    	int[] sprite2Load = new int[72];
    	int[][] lCropList = new int[sprite2Load.length][4];
    	boolean[] lSpriteFlags2Set = new boolean[sprite2Load.length];
    	
    	sprite2Load[0] = R.drawable.ball_green;
    	sprite2Load[1] = R.drawable.ball_red;
    	sprite2Load[2] = R.drawable.ball_blue;
    	sprite2Load[3] = R.drawable.ball_yellow;
    	sprite2Load[4] = R.drawable.ball_violet;
    	sprite2Load[5] = R.drawable.bg_menu;
    	sprite2Load[6] = R.drawable.ball_light;
    	
    	sprite2Load[7] = R.drawable.wall_static;
    	sprite2Load[8] = R.drawable.ball_trapper;
    	sprite2Load[9] = R.drawable.thin_wall_horizontal;
    	sprite2Load[10] = R.drawable.thin_wall_vertical;
    	
    	sprite2Load[11] = R.drawable.border_8x6;
    	
    	sprite2Load[12] = R.drawable.border_8x10;
    	
    	sprite2Load[13] = R.drawable.abc_0;
    	sprite2Load[14] = R.drawable.abc_1;
    	sprite2Load[15] = R.drawable.abc_2;
    	sprite2Load[16] = R.drawable.abc_3;
    	sprite2Load[17] = R.drawable.abc_4;
    	sprite2Load[18] = R.drawable.abc_5;
    	sprite2Load[19] = R.drawable.abc_6;
    	sprite2Load[20] = R.drawable.abc_7;
    	sprite2Load[21] = R.drawable.abc_8;
    	sprite2Load[22] = R.drawable.abc_9;
    	
    	sprite2Load[23] = R.drawable.upper_panel_labirynth;
    	sprite2Load[24] = R.drawable.empty_bitmap;
    	sprite2Load[25] = R.drawable.empty_bitmap;
    	sprite2Load[26] = R.drawable.empty_bitmap;
    	sprite2Load[27] = R.drawable.empty_bitmap;
    	
    	// Runs from 28 to 45: two balls plus five colours times three variants make 17 slots,
    	// ending exactly where the fixed slot 45 begins, so an extra entry here would be
    	// overwritten by border_8x7.
    	int lIdxBall = 28;
    	sprite2Load[lIdxBall++] = R.drawable.ball_rainbow;
    	sprite2Load[lIdxBall++] = R.drawable.ball_black;
    	
    	sprite2Load[lIdxBall++] = R.drawable.ball_green_2x;
    	sprite2Load[lIdxBall++] = R.drawable.ball_green_percent_lvl;
    	sprite2Load[lIdxBall++] = R.drawable.ball_green_time;
    	
    	sprite2Load[lIdxBall++] = R.drawable.ball_red_2x;
    	sprite2Load[lIdxBall++] = R.drawable.ball_red_percent_lvl;
    	sprite2Load[lIdxBall++] = R.drawable.ball_red_time;
    	
    	sprite2Load[lIdxBall++] = R.drawable.ball_blue_2x;
    	sprite2Load[lIdxBall++] = R.drawable.ball_blue_percent_lvl;
    	sprite2Load[lIdxBall++] = R.drawable.ball_blue_time;
    	
    	sprite2Load[lIdxBall++] = R.drawable.ball_yellow_2x;
    	sprite2Load[lIdxBall++] = R.drawable.ball_yellow_percent_lvl;
    	sprite2Load[lIdxBall++] = R.drawable.ball_yellow_time;
    	
    	sprite2Load[lIdxBall++] = R.drawable.ball_violet_2x;
    	sprite2Load[lIdxBall++] = R.drawable.ball_violet_percent_lvl;
    	sprite2Load[lIdxBall++] = R.drawable.ball_violet_time;
    	
    	
    	sprite2Load[45] = R.drawable.border_8x7;
    	sprite2Load[46] = R.drawable.border_8x8;
    	sprite2Load[47] = R.drawable.border_8x9;
    	sprite2Load[48] = R.drawable.border_8x4;
    	sprite2Load[49] = R.drawable.border_8x5;
    	
    	sprite2Load[50] = R.drawable.ball_silver;
    	
    	int lIdxLight = 51;
    	sprite2Load[lIdxLight++] = R.drawable.gravity_light_bottom;
    	sprite2Load[lIdxLight++] = R.drawable.gravity_light_up;
    	sprite2Load[lIdxLight++] = R.drawable.gravity_light_right;
    	sprite2Load[lIdxLight++] = R.drawable.gravity_light_left;
    	
    	// Six backgrounds plus seven empty bitmaps fill 13 slots, 55 to 67, ending just before the
    	// arrow slots at 68.
    	int lIdxBg = 55;
    	sprite2Load[lIdxBg++] = R.drawable.background_0;
    	sprite2Load[lIdxBg++] = R.drawable.background_1;
    	sprite2Load[lIdxBg++] = R.drawable.background_2;
    	sprite2Load[lIdxBg++] = R.drawable.background_3;
    	sprite2Load[lIdxBg++] = R.drawable.background_4;
    	sprite2Load[lIdxBg++] = R.drawable.background_5;
    	
    	sprite2Load[lIdxBg++] = R.drawable.empty_bitmap;
    	sprite2Load[lIdxBg++] = R.drawable.empty_bitmap;
    	sprite2Load[lIdxBg++] = R.drawable.empty_bitmap;
    	sprite2Load[lIdxBg++] = R.drawable.empty_bitmap;
    	sprite2Load[lIdxBg++] = R.drawable.empty_bitmap;
    	sprite2Load[lIdxBg++] = R.drawable.empty_bitmap;
    	sprite2Load[lIdxBg++] = R.drawable.empty_bitmap;
    	
    	sprite2Load[68] = R.drawable.gravity_arrow_up;
    	sprite2Load[69] = R.drawable.gravity_arrow_down;
    	sprite2Load[70] = R.drawable.gravity_arrow_left;
    	sprite2Load[71] = R.drawable.gravity_arrow_right;
    	
    	for(int i = 0; i<sprite2Load.length; ++i){
    		lSpriteFlags2Set[i] = true;
    	}
    	
    	// Crop rows never assigned keep Java's default zeros, which covers slots 9, 10, 24, 26, 27
    	// and 68-71.
    	lCropList[0][0] = 0; lCropList[0][1] = 64; lCropList[0][2] = 37; lCropList[0][3] = -37;
    	lCropList[1][0] = 0; lCropList[1][1] = 64; lCropList[1][2] = 37; lCropList[1][3] = -37;
    	lCropList[2][0] = 0; lCropList[2][1] = 64; lCropList[2][2] = 37; lCropList[2][3] = -37; 
    	lCropList[3][0] = 0; lCropList[3][1] = 64; lCropList[3][2] = 37; lCropList[3][3] = -37;
    	lCropList[4][0] = 0; lCropList[4][1] = 64; lCropList[4][2] = 37; lCropList[4][3] = -37;
    	
    	lCropList[5][0] = 0; lCropList[5][1] = 0; lCropList[5][2] = 0; lCropList[5][3] = 0;
    	
    	lCropList[6][0] = 0; lCropList[6][1] = 42; lCropList[6][2] = 42; lCropList[6][3] = -42;
    	
    	lCropList[7][0] = 0; lCropList[7][1] = 64; lCropList[7][2] = 36; lCropList[7][3] = -36;
    	
    	lCropList[8][0]=0; lCropList[8][1]=64; lCropList[8][2]=36; lCropList[8][3]=-36;
    	
    	lCropList[11][0]=0; lCropList[11][1]=256; lCropList[11][2]=304; lCropList[11][3]=-230;
    	// Rows 12 to 22 are written together with the static AbcWidths digit widths, so every call
    	// to loadTextures also resets those widths. Row 12 is written again further down, and that
    	// later value is the one passed on.
    	lCropList[12][0] = 0; lCropList[12][1] = 32; lCropList[12][2] = 12; lCropList[12][3] = -21; AbcWidths.WIDTH_0 = 12.f;
    	lCropList[13][0] = 0; lCropList[13][1] = 32; lCropList[13][2] = 12; lCropList[13][3] = -15; AbcWidths.WIDTH_1 = 6.f;
    	lCropList[14][0] = 0; lCropList[14][1] = 32; lCropList[14][2] = 6; lCropList[14][3] = -15; AbcWidths.WIDTH_2 = 12.f;
    	lCropList[15][0] = 0; lCropList[15][1] = 32; lCropList[15][2] = 12; lCropList[15][3] = -15; AbcWidths.WIDTH_3 = 12.f;
    	lCropList[16][0] = 0; lCropList[16][1] = 32; lCropList[16][2] = 12; lCropList[16][3] = -15; AbcWidths.WIDTH_4 = 12.f;
    	lCropList[17][0] = 0; lCropList[17][1] = 32; lCropList[17][2] = 12; lCropList[17][3] = -15; AbcWidths.WIDTH_5 = 12.f;
    	lCropList[18][0] = 0; lCropList[18][1] = 32; lCropList[18][2] = 14; lCropList[18][3] = -15; AbcWidths.WIDTH_6 = 12.f;
    	lCropList[19][0] = 0; lCropList[19][1] = 32; lCropList[19][2] = 12; lCropList[19][3] = -15; AbcWidths.WIDTH_7 = 12.f;
    	lCropList[20][0] = 0; lCropList[20][1] = 32; lCropList[20][2] = 12; lCropList[20][3] = -15; AbcWidths.WIDTH_8 = 12.f;
    	lCropList[21][0] = 0; lCropList[21][1] = 32; lCropList[21][2] = 12; lCropList[21][3] = -15; AbcWidths.WIDTH_9 = 12.f;
    	lCropList[22][0] = 0; lCropList[22][1] = 32; lCropList[22][2] = 12; lCropList[22][3] = -15;
    	
    	lCropList[23][0]=0; lCropList[23][1]=64; lCropList[23][2]=320; lCropList[23][3]=-33;
    	lCropList[25][0]=0; lCropList[25][1]=256; lCropList[25][2]=256; lCropList[25][3]=-140;
    	

    	// Gives the 17 variant slots, 28 to 44, the same crop as the plain balls in slots 0-4.
    	for(int i=28; i< 45; ++i){
    		lCropList[i][0]=0; lCropList[i][1]=64; lCropList[i][2]=37; lCropList[i][3]=-37;
    	}
    	// Overwrites the row 12 values set above.
    	lCropList[12][0]=0; lCropList[12][1]=512; lCropList[12][2]=304; lCropList[12][3]=-377;
    	lCropList[45][0]=0; lCropList[45][1]=512; lCropList[45][2]=304; lCropList[45][3]=-267;
    	lCropList[46][0]=0; lCropList[46][1]=512; lCropList[46][2]=304; lCropList[46][3]=-304;
    	lCropList[47][0]=0; lCropList[47][1]=512; lCropList[47][2]=304; lCropList[47][3]=-342;
    	lCropList[48][0]=0; lCropList[48][1]=256; lCropList[48][2]=304; lCropList[48][3]=-154;
    	lCropList[49][0]=0; lCropList[49][1]=256; lCropList[49][2]=304; lCropList[49][3]=-192;
    	
    	lCropList[50][0]=0; lCropList[50][1]=64; lCropList[50][2]=36; lCropList[50][3]=-36;
    	
    	int lIdxCropLight = 51;
    	// The first two light rows are 0,10,320,-10 and the last two swap the sizes to
    	// 0,320,10,-320.
    	lCropList[lIdxCropLight][0]=0; lCropList[lIdxCropLight][1]=10; lCropList[lIdxCropLight][2]=320; lCropList[lIdxCropLight][3]=-10;
    	lIdxCropLight += 1;
    	lCropList[lIdxCropLight][0]=0; lCropList[lIdxCropLight][1]=10; lCropList[lIdxCropLight][2]=320; lCropList[lIdxCropLight][3]=-10;
    	lIdxCropLight += 1;
    	lCropList[lIdxCropLight][0]=0; lCropList[lIdxCropLight][1]=320; lCropList[lIdxCropLight][2]=10; lCropList[lIdxCropLight][3]=-320;
    	lIdxCropLight += 1;
    	lCropList[lIdxCropLight][0]=0; lCropList[lIdxCropLight][1]=320; lCropList[lIdxCropLight][2]=10; lCropList[lIdxCropLight][3]=-320;
    	
    	int lCropIdxBg=55;
    	// Covers slots 55 to 67, including the seven empty bitmaps.
    	for(; lCropIdxBg < 68; ++lCropIdxBg){
    		lCropList[lCropIdxBg][0]=0;lCropList[lCropIdxBg][1]=480;lCropList[lCropIdxBg][2]=320;lCropList[lCropIdxBg][3]=-480;
    	}
    	
    	
    	SpriteLibrary.setList2Load(sprite2Load, lSpriteFlags2Set, lCropList);
    }
    
    
    protected void activateGroupObject(GroupObject inActivationSource){
    	inActivationSource.propagateAction(2);
    }
    
	/**
	 *  Przywrocenie stanu rozgrywki z zapisanych preferencji
	 *  @param inPrefsWithLastState preferencje z ostatnim stanem gry
	 */
	@Override
	protected void restoreState(SharedPreferences inPrefsWithLastState) {
		// The panel is restored first because the level number comes from it; the level is fetched
		// with that number minus one. After loadLevel builds a fresh grid, the saved grid state is
		// applied and the thin walls are rebuilt. fillLvlWithEmptyObj runs last, so it only
		// creates empty objects in cells that are still null.
		mPanel.restoreState(inPrefsWithLastState);
		mBackground.setBitmap4Lvl(mPanel.getLvlNumb());
		loadLevel(mlvlCollection.getLabirynthLevel(mPanel.getLvlNumb()-1));
		restoreGridCollFromPreffSate(inPrefsWithLastState);
		loadLevelThinWalls(mlvlCollection.getLabirynthLevel(mPanel.getLvlNumb()-1));
		fillLvlWithEmptyObj(mlvlCollection.getLabirynthLevel(mPanel.getLvlNumb()-1));
	}

	
	
	
	/**
	 * Uses the same out-of-level test as loadLevel, but only fills cells that are null, and unlike
	 * loadLevel it adds these empty objects to the game object collection. Null cells inside the
	 * level are left as they are.
	 */
	private void fillLvlWithEmptyObj(LevelInformations inLevel2Load){
		int lCurrentLvlW = inLevel2Load.getLvlWidth();
    	int lCurrentMaxNumBallsOnY = inLevel2Load.getLvlHeight()-1;
    	GroupObject lGroupObj;
    	for(int i=0;i<mGridW;++i){
    		for(int j=0;j<mGridH;++j){
    			// Example: for a level 15 wide and 15 high, column 7 is inside (15 < 14 is false)
    			// and column 8 is outside (15 < 16); row 8 is outside because 14 < 16.
    			if(lCurrentLvlW < (i*2) ||lCurrentMaxNumBallsOnY < (j*2) ){
    				if(mGroupObjGrid[i][j] == null){
	    				lGroupObj = new EmptyGroupObj(i,j,GroupObject.TYPE_EMPTY);
	    				mGameObjCol.addGameObject2Collection(lGroupObj);
	    				mGroupObjGrid[i][j] = lGroupObj;
    				}
    			}
    		}
    	}
	}
	
	
	/**
	 * Creates one ZoneThinWallInfo for every grid cell, including cells outside the level, and
	 * adds each to the game object collection. Cells without a wall are disabled but stay in the
	 * grid, so every cell still holds an object.
	 */
	private void loadLevelThinWalls(LevelInformations inLevel2Load){
		for(int i=0;i<mGridW;++i)
			for(int j=0;j<mGridH;++j){
				boolean isWallUp;
				boolean isWallDown;
				boolean isWallLeft;
				boolean isWallRight;
				
				isWallUp = false;
				isWallDown = false;
				isWallLeft = false;
				isWallRight = false;
				
				// Cell (1,2) reads its walls around map position (2,4): up at (2,5), down at
				// (2,3), left at (1,4) and right at (3,4). Up is the higher map row.
				if(inLevel2Load.getInfoAtXY(i*2,j*2+1)=='-')
					isWallUp = true;
				if(inLevel2Load.getInfoAtXY(i*2,j*2-1)=='-')
					isWallDown = true;
				if(inLevel2Load.getInfoAtXY(i*2-1,j*2)=='-')
					isWallLeft = true;
				if(inLevel2Load.getInfoAtXY(i*2+1,j*2)=='-')
					isWallRight = true;
				
				ZoneThinWallInfo lThinWall = new ZoneThinWallInfo(i,j,isWallUp,isWallDown,isWallLeft,isWallRight);
				
				mThinWallGrid[i][j] = lThinWall;
				mGameObjCol.addGameObject2Collection(lThinWall);
				if(isWallUp==false && isWallDown==false && isWallLeft==false &&isWallRight==false ){
					lThinWall.disableObject();
				}
				
			}
	}
	
	/**
     * Na podanej w argumencie strukturze utworzone zoststaja elementy okreslajace plansze do gry
     * @param inLevel2Load struktura ze wsazowkami dotyczacymi tego jak utozyc plansze do gry
     */
	@Override
    protected void loadLevel(LevelInformations inLevel2Load){
		// The old objects are removed while the grid sizes and arrays are still in place. The
		// changing-colour counter and the time listeners then start fresh for the new level.
		clearCollections();    
		mChangingColourBallCounter = 1;
		TimeIntervalPassListenersHolder.resetListeners();
		

		
    	
    	// H/2 and the subtraction are integer steps, and only the final halving is float. With
    	// mGridH 11 and a level height of 15: 15/2 = 7, 11 - 7 = 4, 4/2 = 2.0, so SHIFT_Y =
    	// SHIFT_Y_BASE + 74.
    	float lLevelShift = ((mGridH - inLevel2Load.getLvlHeight()/2)/2.f);
    	SHIFT_Y = SHIFT_Y_BASE + lLevelShift * 37.f;
		// Passes half of each map dimension, for example 7 and 7 for a 15 by 15 map.
		setBorderBitmap(inLevel2Load.getLvlWidth()/2, inLevel2Load.getLvlHeight()/2);

    	mCurrentLevel = inLevel2Load;	
    	int lCurrentLvlW = inLevel2Load.getLvlWidth();
    	int lCurrentMaxNumBallsOnY = inLevel2Load.getLvlHeight()-1;
    	mBlackCounter = 100;
    	
    	// Thin walls are rebuilt for every grid cell before the cell objects are created.
    	loadLevelThinWalls(inLevel2Load);
    	GroupObject lGroupObj;
    	for(int i=0;i<mGridW;++i){
    		for(int j=0;j<mGridH;++j){
    			
    			// Cells outside the level get an EmptyGroupObj that is stored in the grid but not
    			// added to the collection. Cells inside read their symbol at (2i, 2j). A symbol of
    			// 'x', or any symbol not handled, yields null, and that null is stored.
    			if(lCurrentLvlW < (i*2) ||lCurrentMaxNumBallsOnY < (j*2) ){
    				lGroupObj = new EmptyGroupObj(i,j,GroupObject.TYPE_EMPTY);
    			}else{
    			
    				char lSymbol = inLevel2Load.getInfoAtXY(i*2, j*2);
    				lGroupObj = getGroupObjFromCharSymbol(lSymbol, i, j);
    				mGameObjCol.addGameObject2Collection(lGroupObj);
    				
    			}
    			mGroupObjGrid[i][j] = lGroupObj;
    			
    		}
    	}
    	
    	// mPanel is still null on the first call, which comes from initialiseObjects.
    	if(mPanel != null)
    		mPanel.setLvlNumb(inLevel2Load.getLvlNumb());
		

		
    	pushInterfaceOnTheTopInHierarhy();
    	
    	// Requests garbage collection after a whole level's objects have been replaced; the
    	// runtime may ignore the request.
    	System.gc();
	} 
	
	/**
	 * Specification of communicate in text form made to the user before the game actually begin
	 * @return tekst celu poziomu
	 */
	@Override
	protected String getLvlGoalCommunicate(){
		return mContext.getString(R.string.goal_communicate_labirynth);
	}
	
	
	/**
	 * Obsluga zadania przekazanego do logiki gry.
	 * @param inRequestId Id zadania
	 */
	@Override
    public void onRequestReceived(GameRequest inRequestId){
		super.onRequestReceived(inRequestId);
		// This matches level completion in onBallsHide, except that the current level is stored
		// with state 3 instead of 2 before the next level loads.
		if(inRequestId==GameRequest.GiveUp){
			PreferenceIdCollection.changeLevelState(mContext,PreferenceIdCollection.PREFERENCE_STATE_LVL_LABIRYNTH, mPanel.getLvlNumb(), 3, true);
			PreferenceIdCollection.changeLevelState(mContext,PreferenceIdCollection.PREFERENCE_STATE_LVL_LABIRYNTH, mPanel.getLvlNumb()+1, 2, false);
			nextLvl();
		}
	}
	
	
	/**
	 * Decyduje na podstawie charSymbol co ma utworzyc jako groupObject i je zwraca.
	 */
	@Override
	protected GroupObject getGroupObjFromCharSymbol(char lSymbol,int i,int j){
		// Lowercase letters build movable GroupObjectBall objects whose neighbour seeker respects
		// thin walls. Uppercase letters build GroupObjectBallStatic objects with a plain
		// NeighSeekBall that never sees mThinWallGrid. Each symbol matches at most one branch, and
		// 'x' or an unknown symbol returns null.
		GroupObject lGroupObj = null;
		if(lSymbol=='r'){
			lGroupObj = new GroupObjectBall(0,i, j, new ThinWallNeighbourSeeker(mGroupObjGrid, mGridW, mGridH,mThinWallGrid) , mWaitingGroup, mGravity, GroupObject.TYPE_RED,mActionPropagater);
		}
		if(lSymbol=='R'){
			lGroupObj = new GroupObjectBallStatic(i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),mWaitingGroup, mGravity,GroupObject.TYPE_RED,mActionPropagater);
		}
		if(lSymbol=='g'){
			lGroupObj = new GroupObjectBall(0,i, j, new ThinWallNeighbourSeeker(mGroupObjGrid, mGridW, mGridH,mThinWallGrid), mWaitingGroup, mGravity, GroupObject.TYPE_GREEN,mActionPropagater);
			
		}	
		if(lSymbol=='G'){
			lGroupObj = new GroupObjectBallStatic(i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),mWaitingGroup, mGravity,GroupObject.TYPE_GREEN,mActionPropagater);
		}
		if(lSymbol=='b'){
			lGroupObj = new GroupObjectBall(0,i, j, new ThinWallNeighbourSeeker(mGroupObjGrid, mGridW, mGridH,mThinWallGrid), mWaitingGroup, mGravity, GroupObject.TYPE_BLUE,mActionPropagater);
		}
		if(lSymbol=='B'){
			lGroupObj = new GroupObjectBallStatic(i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),mWaitingGroup, mGravity,GroupObject.TYPE_BLUE,mActionPropagater);
		}
		if(lSymbol=='y'){
			lGroupObj = new GroupObjectBall(0,i, j, new ThinWallNeighbourSeeker(mGroupObjGrid, mGridW, mGridH,mThinWallGrid), mWaitingGroup, mGravity, GroupObject.TYPE_YELLOW,mActionPropagater);
		}
		if(lSymbol=='Y'){
			lGroupObj = new GroupObjectBallStatic(i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH), mWaitingGroup,mGravity,GroupObject.TYPE_YELLOW,mActionPropagater);
		}
		if(lSymbol=='v'){
			lGroupObj = new GroupObjectBall(0,i, j, new ThinWallNeighbourSeeker(mGroupObjGrid, mGridW, mGridH,mThinWallGrid), mWaitingGroup, mGravity, GroupObject.TYPE_VIOLET,mActionPropagater);
		}
		if(lSymbol=='V'){
			lGroupObj = new GroupObjectBallStatic(i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),mWaitingGroup,mGravity,GroupObject.TYPE_VIOLET,mActionPropagater);
		}
		
		if(lSymbol=='#'){
			lGroupObj = new StaticWall( i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH));
		}
		if(lSymbol=='q'){
			// Pre-increment, so the first black ball in a level gets 101. Every black ball gets
			// its own value above 100, which nextLvlCheck does not require to be cleared.
			lGroupObj = new GroupObjectBall(0,i, j, new ThinWallNeighbourSeeker(mGroupObjGrid, mGridW, mGridH,mThinWallGrid), mWaitingGroup, mGravity, GroupObject.TYPE_BLACK,mActionPropagater);
			((GroupObjectBall)lGroupObj).setCurrentColour(++mBlackCounter);
		}
		if(lSymbol=='c'){
			// The ball takes the counter before its post-increment, and the counter is then
			// increased again and wrapped at 6. Starting from 1, three balls get 1 (counter to 3),
			// 3 (counter to 5) and 5 (counter to 7, wrapped to 1). 'c' and 'C' share this
			// sequence.
			lGroupObj = new GroupObjectBall(0,i, j, new ThinWallNeighbourSeeker(mGroupObjGrid, mGridW, mGridH,mThinWallGrid), mWaitingGroup, mGravity, mChangingColourBallCounter++,mActionPropagater);
			((GroupObjectBall)lGroupObj).setBonusCounterColourChanger(true);
			((GroupObjectBall)lGroupObj).getBonusCounter().setCountDownAction(((GroupObjectBall)lGroupObj).getBallChangeColourAction4CounterBonus());
			((GroupObjectBall)lGroupObj).getBonusCounter().setCountDownTime(3);
			((GroupObjectBall)lGroupObj).getBonusCounter().enableObject();
			// overallColourAmount is static, so setting it here changes the value for every
			// GroupObjectBall, not just this one.
			GroupObjectBall.overallColourAmount = 5;
			
			++mChangingColourBallCounter;
			if(mChangingColourBallCounter>=6)
				mChangingColourBallCounter = 1;
		}
		if(lSymbol=='C'){
			lGroupObj = new GroupObjectBallStatic(i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),mWaitingGroup,mGravity,mChangingColourBallCounter++,mActionPropagater);
			((GroupObjectBall)lGroupObj).setBonusCounterColourChanger(true);
			((GroupObjectBall)lGroupObj).getBonusCounter().setCountDownAction(((GroupObjectBall)lGroupObj).getBallChangeColourAction4CounterBonus());
			((GroupObjectBall)lGroupObj).getBonusCounter().setCountDownTime(3);
			((GroupObjectBall)lGroupObj).getBonusCounter().enableObject();
			GroupObjectBall.overallColourAmount = 5;
			
			++mChangingColourBallCounter;
			if(mChangingColourBallCounter>=6)
				mChangingColourBallCounter = 1;
		}
		if(lSymbol=='n'){
			// Marks the ball as a rainbow bonus and switches its renderer to the rainbow bitmap
			// resource.
			lGroupObj = new GroupObjectBall(0,i, j, new ThinWallNeighbourSeeker(mGroupObjGrid, mGridW, mGridH,mThinWallGrid), mWaitingGroup, mGravity, GroupObject.TYPE_RAINBOW,mActionPropagater);
			((GroupObjectBall)lGroupObj).setIsBonusRainbowBall(true);
			int lBitResId = ((GroupObjectBall)lGroupObj).getBitmapResId(GroupObject.TYPE_RAINBOW);
			((GroupObjectBall)lGroupObj).getInnerObjRep().changeBallRendererBitmap(lBitResId);
		}
		if(lSymbol=='N'){
			lGroupObj = new GroupObjectBallStatic(i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),mWaitingGroup,mGravity,GroupObject.TYPE_RAINBOW,mActionPropagater);
			((GroupObjectBall)lGroupObj).setIsBonusRainbowBall(true);
			int lBitResId = ((GroupObjectBall)lGroupObj).getBitmapResId(GroupObject.TYPE_RAINBOW);
			((GroupObjectBall)lGroupObj).getInnerObjRep().changeBallRendererBitmap(lBitResId);
		}
		if(lSymbol=='s'){
			// Silver balls do not use mActionPropagater; each gets its own propagater that runs
			// the action only on the ball itself and always reports a similar neighbour.
			lGroupObj = new GroupObjectBall(0,i,j,new ThinWallNeighbourSeeker(mGroupObjGrid, mGridW, mGridH,mThinWallGrid),mWaitingGroup,mGravity,GroupObject.TYPE_SILVER,new NeightbourActionPropagater(){
				@Override
				public void propagateAction(GroupObject inBaseGroupObj,
						int inActionId) {
					inBaseGroupObj.getAction(inActionId).doAction();
				}
				
				@Override
				public boolean isThereSimilarNeightbour(GroupObject inBaseGroupObj){
					return true ;
				}
			});
		}
		if(lSymbol=='S'){
			lGroupObj = new GroupObjectBallStatic(i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),mWaitingGroup,mGravity,GroupObject.TYPE_SILVER,new NeightbourActionPropagater(){
				@Override
				public void propagateAction(GroupObject inBaseGroupObj,
						int inActionId) {
					inBaseGroupObj.getAction(inActionId).doAction();
				}
				
				@Override
				public boolean isThereSimilarNeightbour(GroupObject inBaseGroupObj){
					return true ;
				}
			});
		}
		// Same result as an unrecognised symbol; loadLevel stores the null in the grid.
		if(lSymbol=='x'){
			lGroupObj = null;
		}
		return lGroupObj;
	}
	
	/**
	 * Usuniecie z kolekcji obiektow z kolejki oczekujacych oraz z siatek obiektow i cienkich scian
	 */
	@Override
	protected void clearCollections (){
		// Drains the waiting queue until it returns null and removes each object from the game
		// object collection. Every cell of both grids is then removed from the collection and set
		// to null, including out-of-level empty objects that loadLevel never added.
		GroupObject lGroupObj = mWaitingGroup.getlastObjFromQueue();
		
		while(lGroupObj!=null){
			mGameObjCol.removeGameObject(lGroupObj);
			lGroupObj = mWaitingGroup.getlastObjFromQueue();
		}
		
		for(int i=0; i<mGridW; ++i){
			for(int j=0; j<mGridH; ++j){
				
				mGameObjCol.removeGameObject(mThinWallGrid[i][j]);
				mGameObjCol.removeGameObject(mGroupObjGrid[i][j]);
				
				mGroupObjGrid[i][j] = null;
				mThinWallGrid[i][j] = null;
			}
		}
		
	}
	
	private int determinateGridW(){
		// 37 is the cell size also used for the row shift in loadLevel and the ball crop width in
		// loadTextures.
		return (int)(BaseLogic.getLogicScreenW()/37.f);
	}

	private int determinateGridH(){
		return (int)(BaseLogic.getLogicScreenH()/37.f);
	}
	
    private void refreshGravity(){
    	// Re-runs the action for the current direction; the four checks are independent and only
    	// the matching one fires.
    	if(mGravity.getGravityDirection()==ScreenDirection.UP)
			mGravity.gravityUpAction();
		if(mGravity.getGravityDirection()==ScreenDirection.RIGHT)
			mGravity.gravityRightAction();
		if(mGravity.getGravityDirection()==ScreenDirection.DOWN)
			mGravity.gravityDownAction();
		if(mGravity.getGravityDirection()==ScreenDirection.LEFT)
			mGravity.gravityLeftAction();
    }

    /**
     * Obsluga zdarzenia zgloszonego przez wezel siatki
     */
	@Override
	public void onBallsHide() {
		
		// Gravity is re-applied before the completion check. On completion the current level is
		// stored with state 2, the next level with state 2 and false, and then the next level
		// loads.
		refreshGravity();
		
		if(nextLvlCheck()==true){
			PreferenceIdCollection.changeLevelState(mContext,PreferenceIdCollection.PREFERENCE_STATE_LVL_LABIRYNTH, mPanel.getLvlNumb(), 2, true);
			PreferenceIdCollection.changeLevelState(mContext,PreferenceIdCollection.PREFERENCE_STATE_LVL_LABIRYNTH, mPanel.getLvlNumb()+1, 2, false);
			nextLvl();
		}
	}
	
	/**
     * Obsluga zdarzenia zgloszonego przez wezel siatki
     */
	@Override
	public void onBallGravityMoveStop() {
		refreshGravity();
	}

	@Override
	public boolean touchDownAction(float rawX, float rawY) {
		// Returns false for every touch-down, and this mode does nothing else with it.
		return false;
	}

	@Override
	public void nextLvl() {
		// When there is no next level, the all-levels-passed window opens instead. Otherwise the
		// background advances and loadLevel also updates the panel number, because mPanel is set
		// by then.
		LevelInformations lNextLvl = mlvlCollection.getNextLabirynthLevel(mCurrentLevel);
		if(lNextLvl!=null){
			mBackground.showNextBackground();
			loadLevel(lNextLvl);
		}else{
			fireUpAllLvlPassedActivityWindow();
		}
	}
	
	private boolean nextLvlCheck(){
		// The cells loadLevel reads from the level are scanned. For example, a level 15 chars high
		// is checked for rows 0 to 7.
		int lLvlW = (mCurrentLevel.getLvlWidth()+1)/2;
		int lLvlH = (mCurrentLevel.getLvlHeight()+1)/2;
    	for(int i=0;i<lLvlW;++i){
    		for(int j=0;j<lLvlH;++j){
				// The level is still open while any scanned cell holds something other than null,
				// a static wall, silver, empty, or a colour above 100. Only black balls use
				// colours above 100, so they never block completion.
				if( mGroupObjGrid[i][j]!=null && mGroupObjGrid[i][j].getCurrentColour() != GroupObject.TYPE_STATIC_WALL ){
					if(mGroupObjGrid[i][j].getCurrentColour() != GroupObject.TYPE_SILVER && mGroupObjGrid[i][j].getCurrentColour() != GroupObject.TYPE_EMPTY && mGroupObjGrid[i][j].getCurrentColour() <= 100)
						
							return false;
					
				}
			}
		}
    	return true;
	}
}
