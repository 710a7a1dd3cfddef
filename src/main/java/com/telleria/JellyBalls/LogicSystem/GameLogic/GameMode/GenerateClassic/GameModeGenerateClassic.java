/*
 * Runs a grid game mode in which a full board of arcade balls is built, hidden balls leave gaps,
 * gravity slides the rest along, and queued balls refill the grid, until the combination checker's
 * callback opens a lose screen. initialiseObjects builds every cell. All balls share one waiting
 * queue, gravity manager, neighbour propagater, panel and cloud manager, and this object
 * subscribes to ball-hide and gravity-stop events. Each of those events reapplies the current
 * gravity, pushes queued balls back in from that direction, then starts the combination check.
 * resetState refills empty cells and puts every ball back at its cell. loadTextures declares the
 * sprite list, crop rectangles and text glyph widths.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GenerateClassic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BallGravityMoveStopListener;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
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
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.LogicWaitingQueue;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.LogicalCombinationChecker;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeighSeekBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.RelaxMode.PanelRelax;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.AbcWidths;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud.FingerCloudInfoManager;
import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.RenderSystem.SpriteLibrary;
import com.telleria.JellyBalls.SmartGameObjects.SlowedActionObject;
import com.telleria.JellyBalls.UserActionTransmiter;

public class GameModeGenerateClassic
extends GameMode
implements BallHideListener, BallGravityMoveStopListener {

	protected SlowedActionObject mSlowedAction4LoseCheck;
	/**
	 * Built at the end of initialiseObjects with activateLoseWindow as its callback; both event
	 * handlers start its check.
	 */
	protected LogicalCombinationChecker mCombChecker;
	/**
	 * Built over the same grid once every cell holds a ball; resetState resets it after the balls
	 * are restored.
	 */
	protected HorizontalLinker mHorizontalLinker;
	protected Action mLoseCheckAction;

	public GameModeGenerateClassic( Context inContext, BaseLogic inBaseLogic, SharedPreferences inPrefsWithLastState ) {
		super( inContext, inBaseLogic, inPrefsWithLastState );
	}

	@Override
	protected void initialiseObjects() {
		// The superclass setup runs first; the cloud manager made next is given the shared game
		// object collection and is later passed to every ball.
		super.initialiseObjects();
		mCloudInfoManager = new FingerCloudInfoManager( mGameObjCol );

		// The three holders must be registered with the event collection for their events to be
		// delivered; registering this object afterwards is what makes onBallsHide and
		// onBallGravityMoveStop run.
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder( BallGravityMoveStopListenersHolder.getInstance() );
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder( BallHideListenersHolder.getInstance() );
		GameSimpleEventsCollection.getInstance().registerEventListenersHolder( TimeIntervalPassListenersHolder.getInstance() );
		BallHideListenersHolder.registerListener( this );
		BallGravityMoveStopListenersHolder.registerListener( this );

		// Everything below is sized from these two values; for example a 6 by 8 grid gives a
		// waiting queue of 48 slots, enough to hold every ball at once.
		mGridW = determinateMaxGridW();
		mGridH = determinateMaxGridH();
		mGroupObjGrid = new GroupObject[ mGridW ][ mGridH ];
		// The gravity manager and each ball's NeighSeekBall receive the same array reference, so
		// cells written later, by the loop or by resetState, are seen by all of them.
		mGravity = new GravityManagerLogical( mGroupObjGrid, mGridW, mGridH );
		mWaitingGroup = new LogicWaitingQueue( mGridW * mGridH );
		// The high-detail flag is true only when the graphic quality equals the high setting.
		mBackground = new BackgroundGraphic( 1, 32.0F, GameSettings.getGraphicQuality() == GameSettings.GAME_GRAPHIC_DETAILS_HIGH );
		mGameObjCol.addGameObject2Collection( mBackground );
		// Settings must already be initialised, because the returned instance is used without a
		// null check; the colour count for the chosen difficulty is passed to every ball.
		GameSettings lGameSetIns = GameSettings.getInstanceIfInitialised();
		int lNumOfBalls = GameSettings.getColoursAmount4Difficulty( lGameSetIns.getGameDifficulty(), this );

		mActionPropagater = new NeightbourActionPropagater();
		// Made before the balls, which each keep it. nextLvl is empty in this class and the second
		// action does nothing, so neither panel callback has an effect unless a subclass overrides
		// nextLvl.
		mPanel = new PanelRelax( mGameObjCol, new Action(){
			@Override
			public void doAction()
				{
					nextLvl();
				}
		}, new Action(){
			@Override
			public void doAction()
				{
				}
		}, mContext );
		// Cells are filled column by column, so balls enter the collection in that order, after
		// the panel.
		for ( int i = 0; i < mGridW; i++ ) {
			for ( int j = 0; j < mGridH; j++ ) {
				// Each ball gets its own neighbour seeker over the shared grid, but the queue,
				// gravity, propagater, panel and cloud manager are the single instances made
				// above.
				GroupObjectBall lGroupObj = new GroupObjectBallArcade( lNumOfBalls,
									i, j,
									new NeighSeekBall( mGroupObjGrid, mGridW, mGridH ),
									mWaitingGroup,
									mGravity,
									mActionPropagater,
									mPanel, mCloudInfoManager
									);
				mGroupObjGrid[ i ][ j ] = lGroupObj;
				mGameObjCol.addGameObject2Collection( lGroupObj );
			}
		}
		// Needs the grid already full, so it comes after the loop.
		mHorizontalLinker = new HorizontalLinker( mGroupObjGrid, mGridW, mGridH );
		// The panel objects were added before the balls, so they go back on top of them.
		mPanel.pushAllPanelObjectOnTopOfHierarhy( mGameObjCol );
		mSlowedActionObj = new SlowedActionObject();
		// The action opens the goal window with the text from getLvlGoalCommunicate, which a
		// subclass can override to show its own goal.
		mSlowedActionObj.setAction2Perform( 2, new Action(){
			@Override
			public void doAction()
				{
					startGoalWindow( getLvlGoalCommunicate(), false );
				}
		} );
		mGameObjCol.addGameObject2Collection( mSlowedActionObj );
		// Clouds are pushed last, so they end above the balls and the panel.
		mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy( mGameObjCol );
		// The checker reads the same grid; when its action runs, the lose window opens with the
		// panel's score.
		mCombChecker = new LogicalCombinationChecker().init( mGameObjCol, new Action(){
			@Override
			public void doAction()
				{
					activateLoseWindow();
				}
		},
			mGroupObjGrid, mGridW, mGridH );
		// Touch input is registered only after all objects exist.
		UserActionTransmiter.registerTouchListener( this );
	}

	@Override
	protected void restoreState( SharedPreferences inPrefsWithLastState ) {
		// drop the current balls before the saved state is loaded
		for ( int i = 0; i < mGridW; i++ ) {
			for ( int j = 0; j < mGridH; j++ ) {
				// Each ball is taken out of the collection as well as the grid; otherwise the old
				// balls would stay in the collection beside the restored ones.
				if ( mGroupObjGrid[ i ][ j ] != null ) {
					mGameObjCol.removeGameObject( mGroupObjGrid[ i ][ j ] );
					mGroupObjGrid[ i ][ j ] = null;
					}
				}
			}

		// The superclass receives a grid in which every cell is null.
		super.restoreState( inPrefsWithLastState );

	}

	/**
	 * Uses the panel's overall score as the points shown; protected so a subclass can replace how
	 * a loss is reported.
	 */
	protected void activateLoseWindow() {
		startLoseGenerateLogicalWindow( mPanel.getOverallScore() );
	}

	protected String getLvlGoalCommunicate() {
		return mContext.getString( R.string.goal_communicate_generate_classic );
	}

	protected void startLoseGenerateLogicalWindow( int inPoints ) {
		// mContext must be a MainActivity or these casts throw ClassCastException; the game is
		// paused only when the activity window has focus, then the lose activity is started for a
		// result with the points as an extra.
		if ( ( (MainActivity)mContext ).hasWindowFocus() ) ( (MainActivity)mContext ).manualPause();
		Intent lLvlLoseIntent = new Intent( mContext, GenerateLogicLoseActivity.class );
		lLvlLoseIntent.putExtra( GenerateLogicLoseActivity.KEY_LOSE_COMMUNICATE_POINTS, inPoints );
		( (MainActivity)mContext ).startActivityForResult( lLvlLoseIntent, MainActivity.ACTIVITY_LOGICAL_GAME_LOSE_ID );
	}

	@Override
	public void resetState() {
		super.resetState();
		for ( int i = 0; i < mGridW; i++ ) {
			for ( int j = 0; j < mGridH; j++ ) {
				if ( mGroupObjGrid[ i ][ j ] == null ) {
					// An empty cell first reuses the last ball from the waiting queue; that ball
					// is already in the collection, so it is not added again.
					mGroupObjGrid[ i ][ j ] = mWaitingGroup.getlastObjFromQueue();
					}
				// Only when the queue gives null is a new ball made, with the colour count for the
				// current difficulty, and added to the collection.
				if ( mGroupObjGrid[ i ][ j ] == null ) {
					GameSettings lGameSetIns = GameSettings.getInstanceIfInitialised();
					int lNumOfBalls = GameSettings.getColoursAmount4Difficulty( lGameSetIns.getGameDifficulty(), this );

					mGroupObjGrid[ i ][ j ] = new GroupObjectBallArcade( lNumOfBalls,
									i, j,
									new NeighSeekBall( mGroupObjGrid, mGridW, mGridH ),
									mWaitingGroup,
									mGravity,
									mActionPropagater,
									mPanel, mCloudInfoManager
									);

					mGameObjCol.addGameObject2Collection( mGroupObjGrid[ i ][ j ] );
					}

				if ( mGroupObjGrid[ i ][ j ] != null ) {

					// Every ball is reset, has its jelly effect temporarily disabled, and gets its
					// grid position and pixel position recomputed from i and j, so reused queued
					// balls land exactly on their new cell.
					mGroupObjGrid[ i ][ j ].resetState();
					( (GroupObjectBall)mGroupObjGrid[ i ][ j ] ).disableTemporarilyJelly();
					mGroupObjGrid[ i ][ j ].refreshGridPossitions( i, j );
					mGroupObjGrid[ i ][ j ].setX( GroupObject.getXFromGridX( i ) );
					mGroupObjGrid[ i ][ j ].setY( GroupObject.getYFromGridY( j ) );
					// colours 6 and 7 are turned back into colour 1
					if ( mGroupObjGrid[ i ][ j ].getCurrentColour() == GroupObject.TYPE_RAINBOW ||
								mGroupObjGrid[ i ][ j ].getCurrentColour() == GroupObject.TYPE_BLACK ) {
						mGroupObjGrid[ i ][ j ].setCurrentColour( GroupObject.TYPE_RED );
						}
					// The bitmap is refreshed last so it matches any colour change made just
					// above.
					mGroupObjGrid[ i ][ j ].refreshBitmap();
					}

				}
			}
		// The panel is reset after the balls, and the linker after that, so the linker works on
		// the final grid.
		mPanel.resetState();

		mHorizontalLinker.resetLinker();

		// Pushed again because balls newly added by this method sit above the clouds in the
		// collection.
		mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy( mGameObjCol );
	}

	/**
	 * Reapplies the gravity action matching the current direction so the remaining balls slide
	 * into gaps; if the direction is none of the four, nothing moves.
	 */
	private void refreshGravity() {
		if ( mGravity.getGravityDirection() == ScreenDirection.UP ) {
			mGravity.gravityUpAction();
			}
		if ( mGravity.getGravityDirection() == ScreenDirection.RIGHT ) {
			mGravity.gravityRightAction();
			}
		if ( mGravity.getGravityDirection() == ScreenDirection.DOWN ) {
			mGravity.gravityDownAction();
			}
		if ( mGravity.getGravityDirection() == ScreenDirection.LEFT ) {
			mGravity.gravityLeftAction();
			}
	}

	@Override
	public void onBallGravityMoveStop() {
		refreshGravity();
		mWaitingGroup.pushWaitingObj2Game( mGroupObjGrid, mGridW, mGridH, mGravity.getGravityDirection() );
		mCombChecker.startCheckinIfNoMoreCombinations();
	}

	@Override
	public void onBallsHide() {
		refreshGravity();
		mWaitingGroup.pushWaitingObj2Game( mGroupObjGrid, mGridW, mGridH, mGravity.getGravityDirection() );
		mCombChecker.startCheckinIfNoMoreCombinations();
	}

	@Override
	public void nextLvl() {
	}

	@Override
	public void cleanUp() {
	}

	@Override
	protected void loadTextures() {
		// All three arrays are sized 102, matching the last slot 101 and the loop bounds below.
		int[] sprite2Load = new int[ 102 ];
		int[][] lCropList = new int[ 102 ][ 4 ];
		boolean[] lSpriteFlags2Set = new boolean[ 102 ];

		sprite2Load[ 0 ] = R.drawable.ball_green;
		sprite2Load[ 1 ] = R.drawable.ball_red;
		sprite2Load[ 2 ] = R.drawable.ball_blue;
		sprite2Load[ 3 ] = R.drawable.ball_yellow;
		sprite2Load[ 4 ] = R.drawable.ball_violet;
		sprite2Load[ 5 ] = R.drawable.empty_bitmap;
		sprite2Load[ 6 ] = R.drawable.ball_light;
		sprite2Load[ 7 ] = R.drawable.upper_panel_labirynth;
		sprite2Load[ 8 ] = R.drawable.empty_bitmap;
		sprite2Load[ 9 ] = R.drawable.abc_0;
		sprite2Load[ 10 ] = R.drawable.abc_1;
		sprite2Load[ 11 ] = R.drawable.abc_2;
		sprite2Load[ 12 ] = R.drawable.abc_3;
		sprite2Load[ 13 ] = R.drawable.abc_4;
		sprite2Load[ 14 ] = R.drawable.abc_5;
		sprite2Load[ 15 ] = R.drawable.abc_6;
		sprite2Load[ 16 ] = R.drawable.abc_7;
		sprite2Load[ 17 ] = R.drawable.abc_8;
		sprite2Load[ 18 ] = R.drawable.abc_9;
		sprite2Load[ 19 ] = R.drawable.empty_bitmap;
		sprite2Load[ 20 ] = R.drawable.empty_bitmap;
		sprite2Load[ 21 ] = R.drawable.empty_bitmap;
		sprite2Load[ 22 ] = R.drawable.empty_bitmap;
		sprite2Load[ 23 ] = R.drawable.empty_bitmap;
		sprite2Load[ 24 ] = R.drawable.empty_bitmap;
		sprite2Load[ 25 ] = R.drawable.empty_bitmap;

		sprite2Load[ 26 ] = R.drawable.ball_rainbow;
		sprite2Load[ 27 ] = R.drawable.ball_black;

		sprite2Load[ 28 ] = R.drawable.ball_green_2x;
		sprite2Load[ 29 ] = R.drawable.ball_green_percent_lvl;
		sprite2Load[ 30 ] = R.drawable.ball_green_time;
		sprite2Load[ 31 ] = R.drawable.ball_red_2x;
		sprite2Load[ 32 ] = R.drawable.ball_red_percent_lvl;
		sprite2Load[ 33 ] = R.drawable.ball_red_time;
		sprite2Load[ 34 ] = R.drawable.ball_blue_2x;
		sprite2Load[ 35 ] = R.drawable.ball_blue_percent_lvl;
		sprite2Load[ 36 ] = R.drawable.ball_blue_time;
		sprite2Load[ 37 ] = R.drawable.ball_yellow_2x;
		sprite2Load[ 38 ] = R.drawable.ball_yellow_percent_lvl;
		sprite2Load[ 39 ] = R.drawable.ball_yellow_time;
		sprite2Load[ 40 ] = R.drawable.ball_violet_2x;
		sprite2Load[ 41 ] = R.drawable.ball_violet_percent_lvl;
		sprite2Load[ 42 ] = R.drawable.ball_violet_time;

		sprite2Load[ 43 ] = R.drawable.abc_red_0;
		sprite2Load[ 44 ] = R.drawable.abc_red_1;
		sprite2Load[ 45 ] = R.drawable.abc_red_2;
		sprite2Load[ 46 ] = R.drawable.abc_red_3;
		sprite2Load[ 47 ] = R.drawable.abc_red_4;
		sprite2Load[ 48 ] = R.drawable.abc_red_5;
		sprite2Load[ 49 ] = R.drawable.abc_red_6;
		sprite2Load[ 50 ] = R.drawable.abc_red_7;
		sprite2Load[ 51 ] = R.drawable.abc_red_8;
		sprite2Load[ 52 ] = R.drawable.abc_red_9;

		sprite2Load[ 53 ] = R.drawable.abc_orange_0;
		sprite2Load[ 54 ] = R.drawable.abc_orange_1;
		sprite2Load[ 55 ] = R.drawable.abc_orange_2;
		sprite2Load[ 56 ] = R.drawable.abc_orange_3;
		sprite2Load[ 57 ] = R.drawable.abc_orange_4;
		sprite2Load[ 58 ] = R.drawable.abc_orange_5;
		sprite2Load[ 59 ] = R.drawable.abc_orange_6;
		sprite2Load[ 60 ] = R.drawable.abc_orange_7;
		sprite2Load[ 61 ] = R.drawable.abc_orange_8;
		sprite2Load[ 62 ] = R.drawable.abc_orange_9;

		sprite2Load[ 63 ] = R.drawable.abc_yellow_0;
		sprite2Load[ 64 ] = R.drawable.abc_yellow_1;
		sprite2Load[ 65 ] = R.drawable.abc_yellow_2;
		sprite2Load[ 66 ] = R.drawable.abc_yellow_3;
		sprite2Load[ 67 ] = R.drawable.abc_yellow_4;
		sprite2Load[ 68 ] = R.drawable.abc_yellow_5;
		sprite2Load[ 69 ] = R.drawable.abc_yellow_6;
		sprite2Load[ 70 ] = R.drawable.abc_yellow_7;
		sprite2Load[ 71 ] = R.drawable.abc_yellow_8;
		sprite2Load[ 72 ] = R.drawable.abc_yellow_9;

		sprite2Load[ 73 ] = R.drawable.abc_plus;
		sprite2Load[ 74 ] = R.drawable.abc_percent;
		sprite2Load[ 75 ] = R.drawable.abc_t_small;
		sprite2Load[ 76 ] = R.drawable.abc_i_small;
		sprite2Load[ 77 ] = R.drawable.abc_m_small;
		sprite2Load[ 78 ] = R.drawable.abc_e_small;
		sprite2Load[ 79 ] = R.drawable.abc_l_small;
		sprite2Load[ 80 ] = R.drawable.abc_v_small;

		sprite2Load[ 81 ] = R.drawable.gravity_light_bottom;
		sprite2Load[ 82 ] = R.drawable.gravity_light_up;
		sprite2Load[ 83 ] = R.drawable.gravity_light_right;
		sprite2Load[ 84 ] = R.drawable.gravity_light_left;

		sprite2Load[ 85 ] = R.drawable.background_0;
		sprite2Load[ 86 ] = R.drawable.background_1;
		sprite2Load[ 87 ] = R.drawable.background_2;
		sprite2Load[ 88 ] = R.drawable.background_3;
		sprite2Load[ 89 ] = R.drawable.background_4;
		sprite2Load[ 90 ] = R.drawable.background_5;
		sprite2Load[ 91 ] = R.drawable.empty_bitmap;
		sprite2Load[ 92 ] = R.drawable.empty_bitmap;
		sprite2Load[ 93 ] = R.drawable.empty_bitmap;
		sprite2Load[ 94 ] = R.drawable.empty_bitmap;
		sprite2Load[ 95 ] = R.drawable.empty_bitmap;
		sprite2Load[ 96 ] = R.drawable.empty_bitmap;
		sprite2Load[ 97 ] = R.drawable.empty_bitmap;

		sprite2Load[ 98 ] = R.drawable.gravity_arrow_up;
		sprite2Load[ 99 ] = R.drawable.gravity_arrow_down;
		sprite2Load[ 100 ] = R.drawable.gravity_arrow_left;
		sprite2Load[ 101 ] = R.drawable.gravity_arrow_right;

		int lIdx;
		// Every one of the 102 slots gets its flag set to true.
		for ( lIdx = 0 ; lIdx < 102 ; lIdx++ ) {
			lSpriteFlags2Set[ lIdx ] = true;
			}

		// crop entries: { x, y, width, -height }
		lCropList[ 0 ][ 0 ] = 0;
		// Plain balls in slots 0 to 4 use a 37 by 37 area starting at x 0, y 64.
		lCropList[ 0 ][ 1 ] = 64;
		lCropList[ 0 ][ 2 ] = 37;
		lCropList[ 0 ][ 3 ] = -37;

		lCropList[ 1 ][ 0 ] = 0;
		lCropList[ 1 ][ 1 ] = 64;
		lCropList[ 1 ][ 2 ] = 37;
		lCropList[ 1 ][ 3 ] = -37;

		lCropList[ 2 ][ 0 ] = 0;
		lCropList[ 2 ][ 1 ] = 64;
		lCropList[ 2 ][ 2 ] = 37;
		lCropList[ 2 ][ 3 ] = -37;

		lCropList[ 3 ][ 0 ] = 0;
		lCropList[ 3 ][ 1 ] = 64;
		lCropList[ 3 ][ 2 ] = 37;
		lCropList[ 3 ][ 3 ] = -37;

		lCropList[ 4 ][ 0 ] = 0;
		lCropList[ 4 ][ 1 ] = 64;
		lCropList[ 4 ][ 2 ] = 37;
		lCropList[ 4 ][ 3 ] = -37;

		// Slot 5 gets an all-zero crop; slots 20 to 24 are never set and keep Java's zero
		// defaults, and the same holds for the arrow slots 98 to 101.
		lCropList[ 5 ][ 0 ] = 0;
		lCropList[ 5 ][ 1 ] = 0;
		lCropList[ 5 ][ 2 ] = 0;
		lCropList[ 5 ][ 3 ] = 0;

		lCropList[ 6 ][ 0 ] = 0;
		lCropList[ 6 ][ 1 ] = 43;
		lCropList[ 6 ][ 2 ] = 43;
		lCropList[ 6 ][ 3 ] = -43;

		// The top panel in slot 7 is a 320 by 32 strip.
		lCropList[ 7 ][ 0 ] = 0;
		lCropList[ 7 ][ 1 ] = 64;
		lCropList[ 7 ][ 2 ] = 320;
		lCropList[ 7 ][ 3 ] = -32;

		lCropList[ 8 ][ 0 ] = 0;
		lCropList[ 8 ][ 1 ] = 32;
		lCropList[ 8 ][ 2 ] = 201;
		lCropList[ 8 ][ 3 ] = -16;

		// Each digit's glyph width for text layout is set next to its crop, so the two must be
		// edited together.
		AbcWidths.WIDTH_0 = 12.0F;
		lCropList[ 9 ][ 0 ] = 0;
		lCropList[ 9 ][ 1 ] = 32;
		lCropList[ 9 ][ 2 ] = 12;
		lCropList[ 9 ][ 3 ] = -15;

		AbcWidths.WIDTH_1 = 6.0F;
		lCropList[ 10 ][ 0 ] = 0;
		lCropList[ 10 ][ 1 ] = 32;
		lCropList[ 10 ][ 2 ] = 6;
		lCropList[ 10 ][ 3 ] = -15;

		AbcWidths.WIDTH_2 = 12.0F;
		lCropList[ 11 ][ 0 ] = 0;
		lCropList[ 11 ][ 1 ] = 32;
		lCropList[ 11 ][ 2 ] = 12;
		lCropList[ 11 ][ 3 ] = -15;

		AbcWidths.WIDTH_3 = 12.0F;
		lCropList[ 12 ][ 0 ] = 0;
		lCropList[ 12 ][ 1 ] = 32;
		lCropList[ 12 ][ 2 ] = 12;
		lCropList[ 12 ][ 3 ] = -15;

		AbcWidths.WIDTH_4 = 12.0F;
		lCropList[ 13 ][ 0 ] = 0;
		lCropList[ 13 ][ 1 ] = 32;
		lCropList[ 13 ][ 2 ] = 12;
		lCropList[ 13 ][ 3 ] = -15;

		AbcWidths.WIDTH_5 = 12.0F;
		lCropList[ 14 ][ 0 ] = 0;
		lCropList[ 14 ][ 1 ] = 32;
		lCropList[ 14 ][ 2 ] = 14;
		lCropList[ 14 ][ 3 ] = -15;

		AbcWidths.WIDTH_6 = 12.0F;
		lCropList[ 15 ][ 0 ] = 0;
		lCropList[ 15 ][ 1 ] = 32;
		lCropList[ 15 ][ 2 ] = 12;
		lCropList[ 15 ][ 3 ] = -15;

		AbcWidths.WIDTH_7 = 12.0F;
		lCropList[ 16 ][ 0 ] = 0;
		lCropList[ 16 ][ 1 ] = 32;
		lCropList[ 16 ][ 2 ] = 12;
		lCropList[ 16 ][ 3 ] = -15;

		AbcWidths.WIDTH_8 = 12.0F;
		lCropList[ 17 ][ 0 ] = 0;
		lCropList[ 17 ][ 1 ] = 32;
		lCropList[ 17 ][ 2 ] = 12;
		lCropList[ 17 ][ 3 ] = -15;

		AbcWidths.WIDTH_9 = 12.0F;
		lCropList[ 18 ][ 0 ] = 0;
		lCropList[ 18 ][ 1 ] = 32;
		lCropList[ 18 ][ 2 ] = 12;
		lCropList[ 18 ][ 3 ] = -15;

		lCropList[ 19 ][ 0 ] = 0;
		lCropList[ 19 ][ 1 ] = 256;
		lCropList[ 19 ][ 2 ] = 256;
		lCropList[ 19 ][ 3 ] = -140;

		lCropList[ 25 ][ 0 ] = 0;
		lCropList[ 25 ][ 1 ] = 16;
		lCropList[ 25 ][ 2 ] = 202;
		lCropList[ 25 ][ 3 ] = -16;

		// Slots 26 to 42 are the rainbow and black balls plus the fifteen bonus variants, all
		// cropped like the plain balls at 37 by 37.
		for ( lIdx = 26; lIdx < 43; lIdx++ ) {
			lCropList[ lIdx ][ 0 ] = 0;
			lCropList[ lIdx ][ 1 ] = 64;
			lCropList[ lIdx ][ 2 ] = 37;
			lCropList[ lIdx ][ 3 ] = -37;
			}

		// Slots 43 to 72 are the thirty red, orange and yellow digits, all 14 wide and 15 high; no
		// AbcWidths value is set for them here.
		for ( lIdx = 43; lIdx < 73; lIdx++ ) {
			lCropList[ lIdx ][ 0 ] = 0;
			lCropList[ lIdx ][ 1 ] = 32;
			lCropList[ lIdx ][ 2 ] = 14;
			lCropList[ lIdx ][ 3 ] = -15;
			}

		// The plus, percent and small letter glyphs each set a width for text layout along with
		// their own crop.
		AbcWidths.WIDTH_plus = 11.0F;
		lCropList[ 73 ][ 0 ] = 0;
		lCropList[ 73 ][ 1 ] = 16;
		lCropList[ 73 ][ 2 ] = 11;
		lCropList[ 73 ][ 3 ] = -11;

		AbcWidths.WIDTH_percent = 18.0F;
		lCropList[ 74 ][ 0 ] = 0;
		lCropList[ 74 ][ 1 ] = 32;
		lCropList[ 74 ][ 2 ] = 17;
		lCropList[ 74 ][ 3 ] = -15;

		AbcWidths.WIDTH_t = 7.0F;
		lCropList[ 75 ][ 0 ] = 0;
		lCropList[ 75 ][ 1 ] = 16;
		lCropList[ 75 ][ 2 ] = 7;
		lCropList[ 75 ][ 3 ] = -15;

		AbcWidths.WIDTH_i = 4.0F;
		lCropList[ 76 ][ 0 ] = 0;
		lCropList[ 76 ][ 1 ] = 16;
		lCropList[ 76 ][ 2 ] = 4;
		lCropList[ 76 ][ 3 ] = -15;

		AbcWidths.WIDTH_m = 18.0F;
		lCropList[ 77 ][ 0 ] = 0;
		lCropList[ 77 ][ 1 ] = 16;
		lCropList[ 77 ][ 2 ] = 18;
		lCropList[ 77 ][ 3 ] = -12;

		AbcWidths.WIDTH_e = 14.0F;
		lCropList[ 78 ][ 0 ] = 0;
		lCropList[ 78 ][ 1 ] = 16;
		lCropList[ 78 ][ 2 ] = 14;
		lCropList[ 78 ][ 3 ] = -12;

		AbcWidths.WIDTH_l = 4.0F;
		lCropList[ 79 ][ 0 ] = 0;
		lCropList[ 79 ][ 1 ] = 16;
		lCropList[ 79 ][ 2 ] = 4;
		lCropList[ 79 ][ 3 ] = -15;

		AbcWidths.WIDTH_v = 12.0F;
		lCropList[ 80 ][ 0 ] = 0;
		lCropList[ 80 ][ 1 ] = 16;
		lCropList[ 80 ][ 2 ] = 12;
		lCropList[ 80 ][ 3 ] = -12;

		// Slots 81 and 82 are 320 by 10 horizontal strips; slots 83 and 84 are the same size
		// turned on end, 10 by 320.
		lCropList[ 81 ][ 0 ] = 0;
		lCropList[ 81 ][ 1 ] = 10;
		lCropList[ 81 ][ 2 ] = 320;
		lCropList[ 81 ][ 3 ] = -10;

		lCropList[ 82 ][ 0 ] = 0;
		lCropList[ 82 ][ 1 ] = 10;
		lCropList[ 82 ][ 2 ] = 320;
		lCropList[ 82 ][ 3 ] = -10;

		lCropList[ 83 ][ 0 ] = 0;
		lCropList[ 83 ][ 1 ] = 320;
		lCropList[ 83 ][ 2 ] = 10;
		lCropList[ 83 ][ 3 ] = -320;

		lCropList[ 84 ][ 0 ] = 0;
		lCropList[ 84 ][ 1 ] = 320;
		lCropList[ 84 ][ 2 ] = 10;
		lCropList[ 84 ][ 3 ] = -320;

		// Slots 85 to 97, the six backgrounds and the empty slots after them, all use a 320 by 480
		// crop.
		for ( int lCropIdxBg = 85 ; lCropIdxBg < 98 ; lCropIdxBg++ ) {
			lCropList[ lCropIdxBg ][ 0 ] = 0;
			lCropList[ lCropIdxBg ][ 1 ] = 480;
			lCropList[ lCropIdxBg ][ 2 ] = 320;
			lCropList[ lCropIdxBg ][ 3 ] = -480;
			}

		// All three arrays go in one call, so a slot's sprite, flag and crop always share the same
		// index.
		SpriteLibrary.setList2Load( sprite2Load, lSpriteFlags2Set, lCropList );
	}

}
