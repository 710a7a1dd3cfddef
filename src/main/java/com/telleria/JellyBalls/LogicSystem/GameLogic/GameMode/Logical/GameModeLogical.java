/*
 * Runs the classic level mode of the ball game. initialiseObjects sizes a grid of GroupObject
 * cells from the logical screen, loads the start level, and builds the gravity manager, waiting
 * queue, background, panel and combination checker around that grid. The grid array is handed by
 * reference to the gravity manager, horizontal linker and combination checker, so they all work on
 * the same cells. When balls hide or a gravity move stops, the mode reapplies gravity, lets
 * waiting objects into the grid and starts the checker, whose action opens the lose window. The
 * action given to the panel and the GiveUp request both record level states in preferences and
 * advance to the next classic level. loadLevel queues a goal window on mSlowedActionObj whenever
 * that object exists.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BallGravityMoveStopListener;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameBackground.BackgroundGraphic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeLoadedFromFile;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelLoader.LevelInformations;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Group;
import com.telleria.JellyBalls.LogicSystem.GameRequest;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.AbcWidths;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.LogicalPanel;
import com.telleria.JellyBalls.PreferenceIdCollection;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.RenderSystem.SpriteLibrary;
import com.telleria.JellyBalls.SmartGameObjects.SlowedActionObject;
import com.telleria.JellyBalls.UserActionTransmiter;

public class GameModeLogical extends GameModeLoadedFromFile implements BallHideListener, 
																		BallGravityMoveStopListener{
	
	/**
	 * Built near the end of initialiseObjects over the shared grid; both ball listeners below
	 * start it after each grid change.
	 */
	protected LogicalCombinationChecker mCombChecker;
	/**
	 * Created after loadLevel, over the same grid array and dimensions that the gravity manager
	 * gets.
	 */
	protected HorizontalLinker mHorizontalLinker;
	
	
	public GameModeLogical(	Context inContext, 
							BaseLogic inBaseLogic, 
							SharedPreferences inPrefsWithLastState) {
		super(inContext, inBaseLogic, inPrefsWithLastState);
		
	}
	
	@Override
	public void cleanUp() {

	}
	
	@Override
	protected void initialiseObjects() {
		super.initialiseObjects();
		
		// getting last lvl
		mCurrentLevel = mlvlCollection.getClassicLevel(startLvlNumber);
		
		// register listeners holders
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallGravityMoveStopListenersHolder.getInstance());
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallHideListenersHolder.getInstance());
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder(TimeIntervalPassListenersHolder.getInstance());
		
		// register as listener
		BallHideListenersHolder.registerListener(this);
		// Once registered, onBallsHide and onBallGravityMoveStop below run when those holders
		// fire.
		BallGravityMoveStopListenersHolder.registerListener(this);
		
		// getting number of col/rows
		mGridW = determinateMaxGridW();
		// Cells are 37 logical units square. For example, a logical screen of 320 by 480 gives 8
		// columns and 12 - 1 = 11 rows, with the top row left for the panel.
		mGridH = determinateMaxGridH() - 1; // to exclude upper panel
		
		// initialising obj grid
		mGroupObjGrid = new GroupObject[mGridW][mGridH];
		
		// creation of gravity manager
		mGravity = new GravityManagerLogical(mGroupObjGrid, mGridW, mGridH);
				
		// creation of waiting group
		mWaitingGroup = new LogicWaitingQueue(mGridW * mGridH);
		
		mBackground = new BackgroundGraphic(mCurrentLevel.getLvlNumb(), 
											32.0F, 
											GameSettings.getGraphicQuality() == GameSettings.GAME_GRAPHIC_DETAILS_HIGH );
		mGameObjCol.addGameObject2Collection(mBackground);
		
		// getting the colours amount for the difficulty level 
		GameSettings lGameSetIns = GameSettings.getInstanceIfInitialised();
		GameSettings.getColoursAmount4Difficulty( lGameSetIns.getGameDifficulty() );
		
		mActionPropagater = new NeightbourActionPropagater();
		
		// loading level
		loadLevel(mCurrentLevel);
		
		// creating the horizontal linker
		mHorizontalLinker = new HorizontalLinker(mGroupObjGrid, mGridW, mGridH);

		//
		// creating of panel instance
		mPanel = new LogicalPanel(	mGameObjCol, new Action(){
										// Runs when the panel fires its action. The level change
										// is deferred through mSlowedActionObj in two nested
										// steps, and the inner step is set with
										// forceSetAction2Perform, so nothing happens on the
										// panel's own call.
										public void doAction()	{
											mSlowedActionObj.setAction2Perform(1, new Action(){
												public void doAction()	{
													
													mSlowedActionObj.forceSetAction2Perform(1, new Action(){
														public void doAction()	{
															// Both the finished level and the next one get state
															// 2, and they differ only in the last flag: true for
															// the current level, false for the next.
															PreferenceIdCollection.changeLevelState(	mContext, 
																									PreferenceIdCollection.PREFERENCE_STATE_LVL_CLASSICAL, 
																									mPanel.getLvlNumb(), 
																									2, 
																									true);
															PreferenceIdCollection.changeLevelState(	mContext, 
																									PreferenceIdCollection.PREFERENCE_STATE_LVL_CLASSICAL, 
																									mPanel.getLvlNumb() + 1, 
																									2, 
																									false);
															// Check if there is some level left, before nextLvl()
															// moves mCurrentLevel to it.
															LevelInformations lNextLvl = mlvlCollection.getNextClassicalLevel(mCurrentLevel);
															nextLvl();
															
															// A non-null next level means nextLvl has just
															// loaded it, so the congratulations window follows.
															// Null means the last classic level was finished and
															// nextLvl changed nothing.
															if (lNextLvl != null )	{
																startCongratulationsWindow();
															}	else	{
																fireUpAllLvlPassedActivityWindow();
															} // if (next lvl not null)
														}
													});
													
												} // doAction
												
											}); // setAction2Perform
											
									}	});
		// The panel's target score and level number come from mCurrentLevel as loaded above.
		mPanel.setScore4EndLvl(mCurrentLevel.getPoints2PassLvl());
		mPanel.setLvlNumb(mCurrentLevel.getLvlNumb());
		
		mSlowedActionObj = new SlowedActionObject();
		// This runs after the goal action that loadLevel skipped above, so it is the only goal
		// action queued on first start.
		mSlowedActionObj.setAction2Perform(2, new Action(){
			public void doAction()	{
				startGoalWindow(getLvlGoalCommunicate(), false);
			}
		});
		mGameObjCol.addGameObject2Collection(mSlowedActionObj);
		
		mCombChecker = (new LogicalCombinationChecker()).init(mGameObjCol,  new Action(){
											public void doAction()	{
												activateLoseWindow();
											}}, mGroupObjGrid, mGridW, mGridH);
		
		UserActionTransmiter.registerTouchListener(this);
	} // initialiseObjects
	
	
	@Override
    public void onRequestReceived(GameRequest inRequestId)  {
		// The base class handles every request first; only GiveUp gets extra work here.
		super.onRequestReceived(inRequestId);

		if (inRequestId == GameRequest.GiveUp)	{
			// Giving up stores state 3 for the current level and state 2 for the next one. The
			// completion path in the panel action above stores 2 for both.
			PreferenceIdCollection.changeLevelState(	mContext, 
													PreferenceIdCollection.PREFERENCE_STATE_LVL_CLASSICAL, 
													mPanel.getLvlNumb(), 
													3, 
													false);
			PreferenceIdCollection.changeLevelState(	mContext, 
													PreferenceIdCollection.PREFERENCE_STATE_LVL_CLASSICAL, 
													mPanel.getLvlNumb() + 1, 
													2, 
													false);
			// Unlike the panel path, giving up opens no congratulations or final window. On the
			// last classic level, nextLvl leaves everything as it is.
			nextLvl();
		} // giveUp
		
	} // onRequestReceived
	
	@Override
	protected void loadTextures()	{

		// Exactly 61 slots are filled: 27 fixed indices, then iCount runs from 27 up to 61. Adding
		// a sprite means raising this constant, or the next iCount++ write throws
		// ArrayIndexOutOfBoundsException.
		final int CONST_AMOUNT_IMGS = 61;
		
		int sprite2Load[] = new int[CONST_AMOUNT_IMGS];
		// Row i of lCropList and entry i of lSpriteFlags2Set belong to sprite i, so the three
		// arrays must stay aligned index by index.
		int lCropList[][] = new int[CONST_AMOUNT_IMGS][4];
		boolean lSpriteFlags2Set[] = new boolean[CONST_AMOUNT_IMGS];
		
		sprite2Load[0] = R.drawable.ball_green;
		sprite2Load[1] = R.drawable.ball_red;
		sprite2Load[2] = R.drawable.ball_blue;
		sprite2Load[3] = R.drawable.ball_yellow;
		sprite2Load[4] = R.drawable.ball_violet;
		
		sprite2Load[5] = R.drawable.bg_menu;
		
		sprite2Load[6] = R.drawable.ball_light;

		sprite2Load[7] = R.drawable.border_8x6;
		sprite2Load[8] = R.drawable.border_8x10;
		
		sprite2Load[9] = R.drawable.abc_0;
		sprite2Load[10] = R.drawable.abc_1;
		sprite2Load[11] = R.drawable.abc_2;
		sprite2Load[12] = R.drawable.abc_3;
		sprite2Load[13] = R.drawable.abc_4;
		sprite2Load[14] = R.drawable.abc_5;
		sprite2Load[15] = R.drawable.abc_6;
		sprite2Load[16] = R.drawable.abc_7;
		sprite2Load[17] = R.drawable.abc_8;
		sprite2Load[18] = R.drawable.abc_9;
		
		sprite2Load[19] = R.drawable.upper_panel;
		sprite2Load[20] = R.drawable.upper_panel_background;
		
		sprite2Load[21] = R.drawable.empty_bitmap;
		sprite2Load[22] = R.drawable.empty_bitmap;
		sprite2Load[23] = R.drawable.empty_bitmap;
		sprite2Load[24] = R.drawable.empty_bitmap;
		
		sprite2Load[25] = R.drawable.upper_panel_progress_bar;
		
		sprite2Load[26] = R.drawable.empty_bitmap;
		
		// From here on, indices follow insertion order. Inserting a line shifts every later sprite
		// and must be matched in the crop rows set below, which are addressed by fixed index.
		int iCount = 27;
		
		sprite2Load[iCount++] = R.drawable.ball_black;
		
		sprite2Load[iCount++] = R.drawable.ball_green_2x;
		sprite2Load[iCount++] = R.drawable.ball_green_percent_lvl;
		sprite2Load[iCount++] = R.drawable.ball_green_time;
		
		sprite2Load[iCount++] = R.drawable.ball_red_2x;
		sprite2Load[iCount++] = R.drawable.ball_red_percent_lvl;
		sprite2Load[iCount++] = R.drawable.ball_red_time;
		
		sprite2Load[iCount++] = R.drawable.ball_blue_2x;
		sprite2Load[iCount++] = R.drawable.ball_blue_percent_lvl;
		sprite2Load[iCount++] = R.drawable.ball_blue_time;

		sprite2Load[iCount++] = R.drawable.ball_yellow_2x;
		sprite2Load[iCount++] = R.drawable.ball_yellow_percent_lvl;
		sprite2Load[iCount++] = R.drawable.ball_yellow_time;

		sprite2Load[iCount++] = R.drawable.ball_violet_2x;
		sprite2Load[iCount++] = R.drawable.ball_violet_percent_lvl;
		sprite2Load[iCount++] = R.drawable.ball_violet_time;
		
		/////////////////////////
		// border imgs
		sprite2Load[iCount++ ] = R.drawable.border_8x7;
		sprite2Load[iCount++ ] = R.drawable.border_8x8;
		sprite2Load[iCount++ ] = R.drawable.border_8x9;
		
		sprite2Load[iCount++ ] = R.drawable.border_8x4;
		sprite2Load[iCount++ ] = R.drawable.border_8x5;
		
		///////////////////////
		// backgrounds
		sprite2Load[iCount++ ] = R.drawable.background_0;
		sprite2Load[iCount++ ] = R.drawable.background_1;
		sprite2Load[iCount++ ] = R.drawable.background_2;
		
		sprite2Load[iCount++ ] = R.drawable.background_3;
		sprite2Load[iCount++ ] = R.drawable.background_4;
		sprite2Load[iCount++ ] = R.drawable.background_5;
		
		sprite2Load[iCount++ ] = R.drawable.empty_bitmap;
		
		sprite2Load[iCount++ ] = R.drawable.empty_bitmap;
		sprite2Load[iCount++ ] = R.drawable.empty_bitmap;
		sprite2Load[iCount++ ] = R.drawable.empty_bitmap;

		sprite2Load[iCount++ ] = R.drawable.empty_bitmap;
		sprite2Load[iCount++ ] = R.drawable.empty_bitmap;
		sprite2Load[iCount++ ] = R.drawable.empty_bitmap;	
		
		for (int i = 0; i < CONST_AMOUNT_IMGS; ++i)	{
			lSpriteFlags2Set[i] = true;
		}
		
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
		lCropList[7][1] = 256;
		lCropList[7][2] = 304;
		lCropList[7][3] = -230;

		lCropList[8][0] = 0;
		lCropList[8][1] = 512;
		lCropList[8][2] = 304;
		lCropList[8][3] = -377;
		
		// Digit widths are written into AbcWidths while their crops are set. Anything reading
		// those widths before this method runs sees whatever they held before.
		AbcWidths.WIDTH_0 = 12;
		lCropList[9][0] = 0;
		lCropList[9][1] = 32;
		lCropList[9][2] = 12;
		lCropList[9][3] = -15;

		AbcWidths.WIDTH_1 = 6;
		lCropList[10][0] = 0;
		lCropList[10][1] = 32;
		lCropList[10][2] = 6;
		lCropList[10][3] = -15;

		AbcWidths.WIDTH_2 = 12;
		lCropList[11][0] = 0;
		lCropList[11][1] = 32;
		lCropList[11][2] = 12;
		lCropList[11][3] = -15;

		AbcWidths.WIDTH_3 = 12;
		lCropList[12][0] = 0;
		lCropList[12][1] = 32;
		lCropList[12][2] = 12;
		lCropList[12][3] = -15;

		AbcWidths.WIDTH_4 = 12;
		lCropList[13][0] = 0;
		lCropList[13][1] = 32;
		lCropList[13][2] = 12;
		lCropList[13][3] = -15;	

		AbcWidths.WIDTH_5 = 12;
		lCropList[14][0] = 0;
		lCropList[14][1] = 32;
		lCropList[14][2] = 14;
		lCropList[14][3] = -15;	

		AbcWidths.WIDTH_6 = 12;
		lCropList[15][0] = 0;
		lCropList[15][1] = 32;
		lCropList[15][2] = 12;
		lCropList[15][3] = -15;	

		AbcWidths.WIDTH_7 = 12;
		lCropList[16][0] = 0;
		lCropList[16][1] = 32;
		lCropList[16][2] = 12;
		lCropList[16][3] = -15;
		
		AbcWidths.WIDTH_8 = 12;
		lCropList[17][0] = 0;
		lCropList[17][1] = 32;
		lCropList[17][2] = 12;
		lCropList[17][3] = -15;	
		
		AbcWidths.WIDTH_9 = 12;
		lCropList[18][0] = 0;
		lCropList[18][1] = 32;
		lCropList[18][2] = 12;
		lCropList[18][3] = -15;	

		lCropList[19][0] = 0;
		lCropList[19][1] = 32;
		lCropList[19][2] = 320;
		lCropList[19][3] = -32;
		

		lCropList[20][0] = 0;
		lCropList[20][1] = 32;
		lCropList[20][2] = 201;
		lCropList[20][3] = -16;


		lCropList[21][0] = 0;
		lCropList[21][1] = 256;
		lCropList[21][2] = 256;
		lCropList[21][3] = -140;
		
		lCropList[22][0] = 0;
		lCropList[22][1] = 256;
		lCropList[22][2] = 256;
		lCropList[22][3] = -140;		
		
		
		// Rows 23, 24 and 26 are never assigned, so they keep the zeros Java puts in a new int
		// array.
		lCropList[25][0] = 0;
		lCropList[25][1] = 16;
		lCropList[25][2] = 202;
		lCropList[25][3] = -16;
		
		// Rows 27 to 42 are the black ball and the fifteen variants (five colours times 2x,
		// percent and time). They reuse the crop of the plain balls in rows 0 to 4.
		for (int i = 27; i < 43; i++)	{
			lCropList[i][0] = 0;
			lCropList[i][1] = 64;
			lCropList[i][2] = 37;
			lCropList[i][3] = -37;
		}
		
		// Rows 43 to 47 are the extra borders in sprite order 8x7, 8x8, 8x9, 8x4, 8x5, each with
		// its own crop.
		lCropList[43][0] = 0;
		lCropList[43][1] = 512;
		lCropList[43][2] = 304;
		lCropList[43][3] = -267;
		
		lCropList[44][0] = 0;
		lCropList[44][1] = 512;
		lCropList[44][2] = 304;
		lCropList[44][3] = -304;
		
		lCropList[45][0] = 0;
		lCropList[45][1] = 512;
		lCropList[45][2] = 304;
		lCropList[45][3] = -342;
		
		lCropList[46][0] = 0;
		lCropList[46][1] = 256;
		lCropList[46][2] = 304;
		lCropList[46][3] = -154;
		
		lCropList[47][0] = 0;
		lCropList[47][1] = 256;
		lCropList[47][2] = 304;
		lCropList[47][3] = -192;		
		
		
		// Rows 48 to 60 cover the six backgrounds and the seven trailing empty bitmaps, all with
		// the same values.
		for (int i = 48; i < CONST_AMOUNT_IMGS; i++)	{
			lCropList[i][0] = 0;
			lCropList[i][1] = 480;
			lCropList[i][2] = 320;
			lCropList[i][3] = -480;
		}
		
		SpriteLibrary.setList2Load(sprite2Load, lSpriteFlags2Set, lCropList);
		
		
	} // loadTextures
	
	@Override
	protected void restoreState(SharedPreferences inPrefsWithLastState)	{
		
		// When no level number was saved this falls back to 1, so the next line asks for classic
		// level 0.
		int lNumblvl2Load = inPrefsWithLastState.getInt(PreferenceIdCollection.PREFERENCE_LVL_NUMB, 1);
		
		loadLevel(mlvlCollection.getClassicLevel(lNumblvl2Load - 1));
		
		mPanel.restoreState(inPrefsWithLastState);

		// The background follows the panel's restored level number, not the LevelInformations
		// passed to loadLevel.
		mBackground.setBitmap4Lvl(mPanel.getLvlNumb());
		
		restoreGridCollFromPreffSate(inPrefsWithLastState);
		
		// Builds the same text as getLvlGoalCommunicate. It reads mCurrentLevel when the action
		// runs, not when it is queued.
		mSlowedActionObj.setAction2Perform(2, new Action(){
			public void doAction()	{
				String lGoalString = 
					mContext.getString(R.string.goal_communicate_classical_head) + " " + 
					mCurrentLevel.getPoints2PassLvl() + " " + 
					mContext.getString(R.string.goal_communicate_classical_tail);
				
				startGoalWindow(lGoalString, false);
			}
		});
		
		// Clouds and then the gravity manager's elements are moved to the top of mGameObjCol's
		// hierarchy only after the grid has been rebuilt from preferences.
		mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy(mGameObjCol);
		mGravity.pushAllElementsOnTopHierarhy(mGameObjCol);
	} // restoreState
	
	@Override
	protected void activateGroupObject(GroupObject inActivationSource)	{
		// Propagation runs before the score refresh so the panel reads the result of this
		// activation. Group.resetData then clears Group's static data for the next activation.
		inActivationSource.propagateAction(2);
		
		mPanel.refreshScore();
		Group.resetData();
	}
	
	@Override
	protected int determinateMaxGridW()	{
		// The cast truncates, so a partial cell at the screen edge is dropped.
		return (int) (BaseLogic.getLogicScreenW() / 37.0F);
	}
	
	@Override
	protected int determinateMaxGridH()	{
		return (int) (BaseLogic.getLogicScreenH() / 37.0F);
	}
	
	
	@Override
	public void nextLvl() {
		// Without a next classic level, both the current level and the background stay unchanged.
		LevelInformations lNextLvl = mlvlCollection.getNextClassicalLevel(mCurrentLevel);
		if (lNextLvl != null)	{
			loadLevel(lNextLvl);
			mBackground.showNextBackground();
		}
	} // nextLvl
	
	private void refreshGravity()	{
		// Each direction is tested separately rather than with else. Because the direction is read
		// again for each test, exactly one branch runs unless a gravity action changes the
		// direction.
		if (mGravity.getGravityDirection() == ScreenDirection.UP)	{
			mGravity.gravityUpAction();
		}
		
		if (mGravity.getGravityDirection() == ScreenDirection.RIGHT)	{
			mGravity.gravityRightAction();
		}
		
		if (mGravity.getGravityDirection() == ScreenDirection.DOWN)	{
			mGravity.gravityDownAction();
		}
		
		if (mGravity.getGravityDirection() == ScreenDirection.LEFT)	{
			mGravity.gravityLeftAction();
		}
	} // gravity
	
	@Override
	public void onBallsHide()	{
		// Order matters here. Gravity settles the grid first, then waiting objects enter in the
		// gravity direction, then the checker looks at the final grid.
		refreshGravity();
		mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid, mGridW, mGridH, mGravity.getGravityDirection());
		mCombChecker.startCheckinIfNoMoreCombinations();
	} // onBallsHide
	
	@Override
	protected void loadLevel(LevelInformations inLevel2Load) {
		super.loadLevel(inLevel2Load);
		
		if (mSlowedActionObj != null)	{
			// The text is built when the action runs, so it reflects whatever level is current at
			// that moment.
			mSlowedActionObj.setAction2Perform(2, new Action(){
				public void doAction()	{
					String lGoalString = getLvlGoalCommunicate();
					
					startGoalWindow(lGoalString, false);
				}
			});
		} // if there's the slowed action object
		
	} // loadLevel
	
	@Override
	protected String getLvlGoalCommunicate()	{
		// For a level needing 500 points, this gives the head string, " 500 ", then the tail
		// string; the spaces are added here, not in the resources.
		return mContext.getString(R.string.goal_communicate_classical_head) + " " + 
				mCurrentLevel.getPoints2PassLvl() + " " + 
				mContext.getString(R.string.goal_communicate_classical_tail);
	} // getLvlGoalCommunicate
	
	protected void activateLoseWindow()	{

		// Same head, points and tail shape as the goal text, using the lose strings. It is reached
		// through the action given to the combination checker.
		startLoseLogicalWindow(	mContext.getString(R.string.lvl_lose_text_head) + " " + 
								mCurrentLevel.getPoints2PassLvl() + " " + 
								mContext.getString(R.string.lvl_lose_text_tail));
		
	} // activateLoseWindow
	
	@Override
	public void onBallGravityMoveStop() {
		// Same sequence as onBallsHide, triggered when a gravity move stops rather than when balls
		// hide.
		refreshGravity();
		mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid, mGridW, mGridH, mGravity.getGravityDirection());
		mCombChecker.startCheckinIfNoMoreCombinations();
	}
	
	@Override
	public boolean touchDownAction(float rawX, float rawY)	{
		return false;
	}
} // GameModeLogical
