/*
 * Abstract base for the ball-grid game states. It keeps a grid of group objects and turns finger
 * moves into highlighting the group under the finger, with a cloud showing that group's score, and
 * turns a finger lift into activating that group. It saves the score panel and the grid to shared
 * preferences and rebuilds both from a '%'-field, '/'-joined string. It opens the goal, passed,
 * lose and end-game screens after pausing. initialiseObjects must run before touch handling,
 * because it creates the shared finger-cloud manager, and prepare2Close clears every listener
 * holder and drops the grid.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameEventsCollection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BonusesObjects.InnerBallActivateCounter;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameBackground.BackgroundGraphic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeighSeekBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Group;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.GameRequest;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.GameState;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud.FingerCloudInfoManager;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;
import com.telleria.JellyBalls.LogicSystem.WaitingGroupObjectQueue;
import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.OpenFeintActions;
import com.telleria.JellyBalls.PreferenceIdCollection;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.ScreenTouchListener;
import com.telleria.JellyBalls.SmartGameObjects.SlowedActionObject;
import com.telleria.JellyBalls.Sound.SoundManager;
import com.telleria.JellyBalls.UserActionTransmiter;

/**
 * Subclasses provide nextLvl and are expected to build mGroupObjGrid as mGridW by mGridH, plus the
 * panel, gravity, waiting queue and propagater that restored balls are wired to.
 */
public abstract class GameMode extends GameState implements ScreenTouchListener
{
	//menu game mode
	public static final int ID_MODE_LOOK_UP_EASY = 6;
	public static final int ID_MODE_LOOK_UP_MEDIUM = 7;
	public static final int ID_MODE_LOOK_UP_HARD = 8;
	
	/**
	 * Mode ids come in easy, medium and hard triples: continuous 0-2, shield 3-5, look-up 6-8 and
	 * relax 9-11.
	 */
	public static final int ID_MODE_RELAX_EASY = 9;
	public static final int ID_MODE_RELAX_MEDIUM = 10;
	public static final int ID_MODE_RELAX_HARD = 11;
	
	//ID MODE
	public static final int ID_MODE_CONTINOUS_EASY = 0;
	public static final int ID_MODE_CONTINOUS_MEDIUM = 1;
	public static final int ID_MODE_CONTINOUS_HARD = 2;
	
	public static final int ID_MODE_SHIELD_EASY = 3;
	public static final int ID_MODE_SHIELD_MEDIUM = 4;
	public static final int ID_MODE_SHIELD_HARD = 5;
	
	/**
	 * Static, so it is shared by every GameMode instance; initialiseObjects replaces it each time
	 * a mode initialises its objects.
	 */
	protected static FingerCloudInfoManager mCloudInfoManager;
	
	/**
	 * Static bonus switches shared across the game; initialiseObjects sets all of them back to
	 * false except IS_BONUS_COUNTER_COLOUR_CHANGER.
	 */
	public static boolean IS_BONUS_COUNTER_COLOUR_CHANGER;
	public static boolean IS_BONUS_COUNTER; 
	public static boolean IS_BONUS_RAINBOW;
	public static boolean IS_BONUS_RAINBOW_BOMB;
	public static boolean IS_BONUS_BLACK_BALL;
	public static boolean IS_BONUS_BLACK_BALL_BOMB;
	public static boolean IS_BONUS_2x;
	public static boolean IS_BONUS_TIME;
	public static boolean IS_BONUS_PERCENT_LVL;
	
	/**
	 * SHIFT_X and SHIFT_Y are mutable statics that initialiseObjects copies back from their _BASE
	 * values, so a change made during one game does not carry into the next.
	 */
	public static float SHIFT_Y = 2;
	public static float SHIFT_Y_BASE = 2;
	public static float SHIFT_X = 10;
	public static float SHIFT_X_BASE = 10;
	
	protected int mGridW;
	protected int mGridH;
	protected int mIdGameMode;
	protected GroupObject [][] mGroupObjGrid;
	protected NeightbourActionPropagater mActionPropagater;
	protected UpperPanelManager mPanel;
	protected WaitingGroupObjectQueue mWaitingGroup;
	protected GravityManager mGravity;
	protected BackgroundGraphic mBackground;
	protected SlowedActionObject mSlowedActionObj;
	/**
	 * Read once when the object is built, so GameSettings must already be initialised; after that
	 * only SoundOn and SoundOff requests change it.
	 */
	private boolean mPlaySound = GameSettings.getInstanceIfInitialised().getSoundState() == GameSettings.GAME_SOUND_ON;
	protected SoundManager mSoundManager = new SoundManager();
	
	/**
	 * Registers the boop resource under sound id 1, which fireUpGroupIfNeed plays when a group
	 * fires.
	 */
	public GameMode(Context inContext, BaseLogic inBaseLogic,SharedPreferences inPrefsWithLastState){
		super(inContext,inBaseLogic,inPrefsWithLastState);
		mSoundManager.initSounds(mContext);
		mSoundManager.addSound(1, R.raw.boop);
		
	}
	
	//override for game version
	protected int determinateMaxGridW(){
		// The cast truncates, so a logic width of 480 gives 480 / 37.0 = 12.97, which becomes 12
		// columns.
		return (int)(BaseLogic.getLogicScreenW() / 37.0F);
	}
	
	//override for game version
	protected int determinateMaxGridH(){
		// 32 is taken off the height before dividing, so a logic height of 800 gives 768 / 37.0 =
		// 20.75, which becomes 20 rows.
		return (int)((BaseLogic.getLogicScreenH() - 32.0F) / 37.0F);
	}

	/**
	 * after won level
	 */
	public abstract void nextLvl();
	
	@Override
	public void resetState() {
		Log.i("SameDroid2: GameMode", "ResetState()");
		
	}

	@Override
	public boolean touchDownAction(float inRawCoordX,float inRawCoordY)
	{
		return false;
	}

	@Override
	public boolean touchMoveAction(float inRawCoordX,float inRawCoordY)
	{
		// Every highlighted ball is put to sleep before the ball under the finger is woken, so
		// only the current group stays highlighted as the finger slides. The result is false only
		// when the finger is outside the grid.
		boolean lReturn = false;
		actionWhenFingerOffTheBall();
		lReturn = actionWhenFingerOnTheBall(inRawCoordX,inRawCoordY);
		return lReturn;
	}

	@Override
	public boolean touchUpAction(float inRawCoordX,float inRawCoordY)
	{
		// The cloud is released before activation, so it never outlives the touch, even when the
		// lift lands outside the grid.
		mCloudInfoManager.relaseCUrrentCloud();
		return fireUpGroupIfNeed(inRawCoordX,inRawCoordY);
	}
	
	/**
	 * Returns true for any point inside the grid, even when that cell is empty or has no similar
	 * neighbour and nothing fires. Returns false for points outside the grid, for example a grid x
	 * of -1 or a grid y equal to mGridH.
	 */
	protected boolean fireUpGroupIfNeed(float inX, float inY){
		boolean lReturn = true;
		int lGridX = GroupObject.getGridXFromX(inX);
		int lGridY = GroupObject.getGridYFromY(inY);
		if(lGridX >= 0 && lGridY >= 0){
			if( lGridX < mGridW && lGridY < mGridH){
				if(mGroupObjGrid[lGridX][lGridY] != null && mGroupObjGrid[lGridX][lGridY].haveSimilarNeighbours()){
					activateGroupObject(mGroupObjGrid[lGridX][lGridY]);//fire up whole group of similar balls
					if(mPlaySound){
						mSoundManager.playSound(1);
					}
				}
			}else{
				lReturn = false;
			}
		}else{
			lReturn = false;
		}
		return lReturn;
	}
	
	/**
	 * Propagation to the whole group comes first, so the score refresh and the achievement counts
	 * read from the static Group data cover that activation. Group.resetData then clears those
	 * counts; if it ran earlier, zeros would be reported.
	 */
	protected void activateGroupObject(GroupObject inActivationSource){
		inActivationSource.propagateAction(GroupObjectBall.ID_ACTION_ACTIVATE);
		mPanel.refreshScore();
		OpenFeintActions.refreshFeintDynamicAchievements(this.mContext, Group.getBallCount(), 
														 						Group.getBonusCountRainbow(),
														 						Group.getBonusCount2x(),
														 						Group.getBonusCountTime(),
														 						Group.getBonusCountPercentLvl());
		Group.resetData();
	}
	
	protected void actionWhenFingerOffTheBall(){
		for(int x=0; x < mGridW; x++){
			for(int y=0; y<mGridH; y++){
				// Scans every cell, so the cost grows with mGridW * mGridH on each move event.
				if(mGroupObjGrid[x][y] != null && mGroupObjGrid[x][y].getWakeUpStatus() == GroupObjectBall.STATUS_ACTION_ACTIVE){
					mGroupObjGrid[x][y].goSleep();
				}
			}
		}
	}
	
	protected boolean actionWhenFingerOnTheBall(float inRawCoordX,float inRawCoordY){
		boolean lReturn = true;
		int lGridX = GroupObject.getGridXFromX(inRawCoordX);
		int lGridY = GroupObject.getGridYFromY(inRawCoordY);
		if(lGridX >= 0 && lGridY >= 0){
			if( lGridX < mGridW && lGridY < mGridH){
				if(mGroupObjGrid[lGridX][lGridY] != null && mGroupObjGrid[lGridX][lGridY].haveSimilarNeighbours()){
					// The cloud text is read from mPanel after the wake-up propagation and before
					// Group.resetData clears the shared Group data. This lets the cloud show the
					// score and bonus texts of the group just woken.
					mGroupObjGrid[lGridX][lGridY].propagateAction(GroupObjectBall.ID_ACTION_WAKE_UP);
					mCloudInfoManager.setXCurrentCloud(inRawCoordX);
					mCloudInfoManager.setYCurrentCloud(inRawCoordY);
					mCloudInfoManager.startFingerCloud(Integer.toString(mPanel.getScoreForCurrentGroup()),mPanel.getBonusText1ForCurrentGroup(),mPanel.getBonusText2ForCurrentGroup());
					Group.resetData();
				}
			}else{
				lReturn = false;
			}
		}else{
			lReturn = false;
		}
		return lReturn;
	}
	
	
	
	
	
	@Override
	protected void initialiseObjects() {
		IS_BONUS_COUNTER = false; 
		IS_BONUS_RAINBOW = false;
		IS_BONUS_RAINBOW_BOMB = false;
		IS_BONUS_BLACK_BALL = false;
		IS_BONUS_BLACK_BALL_BOMB = false;
		IS_BONUS_2x = false;
		IS_BONUS_TIME = false;
		IS_BONUS_PERCENT_LVL = false;
		
		SHIFT_X = SHIFT_X_BASE;
		SHIFT_Y = SHIFT_Y_BASE;
		
		// Built over the current game object collection, so the clouds belong to this state's
		// objects; touchUpAction and touchMoveAction depend on it existing.
		mCloudInfoManager = new FingerCloudInfoManager( mGameObjCol );
		
	}
	
	/**
	 * Removing and then re-adding moves the object to wherever addGameObject2Collection places new
	 * objects, which this class treats as the top of the hierarchy.
	 */
	protected void pushObjectOnTheTopOfHierarhy(GameObject inGameObj){
		mGameObjCol.removeGameObject(inGameObj);
		mGameObjCol.addGameObject2Collection(inGameObj);
	}

	@Override
	public void prepare2Close() {
		//removing gobjects
		mGameObjCol.ClearAndDestroy();
		
		//clearing timebomb listeners
		TimeIntervalPassListenersHolder.getInstance();
		// Each listener holder's instance is obtained before its static reset is called.
		TimeIntervalPassListenersHolder.resetListeners();
		
		//clearing ball hide listener
		BallHideListenersHolder.getInstance();
		BallHideListenersHolder.resetListeners();
		
		//clearing ball move end listener
		BallGravityMoveStopListenersHolder.getInstance();
		BallGravityMoveStopListenersHolder.resetListeners();
		
		//clearing simple game events listeners
		GameSimpleEventsCollection.getInstance();
		GameSimpleEventsCollection.getInstance(). ClearAndDestroy();
		
		
		GameEventsCollection.ClearAndDestroy();
		UserActionTransmiter.resetAllListeners();
		GameEventsCollection.ClearAndDestroy();
		mNewGameEvents.ClearAndDestroy();
		
		// After this, the grid-reading methods (touch handling, saving, restoring) must not run.
		mGroupObjGrid = null;
	}
	
	protected int getGridW(){
		return mGridW;
	}
	
	protected int getGridH(){
		return mGridH;
	}

	/**
	 * The logic pauses only when the activity has window focus, so a screen already covered is not
	 * paused a second time.
	 */
	protected void startGoalWindow(String inGoalString,boolean inShowTip) {
		if(((MainActivity)mContext).hasWindowFocus()){
			((MainActivity)mContext).manualPauseLogic();
		}
		
		SharedPreferences prefs = mContext.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE);
		Intent lLvlGoalIntent = new Intent(mContext,LevelGoalActivity.class);
		lLvlGoalIntent.putExtra("goal_communicate", inGoalString);
		boolean lShowSteeringInfo = false;
		GameSettings lGameSetIns = GameSettings.getInstanceIfInitialised();
		if(lGameSetIns != null)
		{
			// Get-them-all and labyrinth states follow the logical manual-gravity option, while
			// continuous, shield and relax follow the arcade one. Manual gravity selects the
			// gesture preference and otherwise the rotate preference; both default to true, so
			// steering info shows until that preference is stored as false.
			if(mBaseLogic.getCurrentStateId() == BaseLogic.GAME_STATE_GAME_GET_THEM_ALL || mBaseLogic.getCurrentStateId() == BaseLogic.GAME_STATE_GAME_LABIRYNTH){
				if(lGameSetIns.getManualChangeGravityLogicalOption()){
					lShowSteeringInfo = prefs.getBoolean("SterringInfoActivity_gesture_show", true);
					lLvlGoalIntent.putExtra("gravity_manual", true);
				}else{
					lShowSteeringInfo = prefs.getBoolean("SterringInfoActivity_rotate_show", true);
					lLvlGoalIntent.putExtra("gravity_manual", false);
				}
			}else if(mBaseLogic.getCurrentStateId() == BaseLogic.GAME_STATE_GAME_CONTINOUS || mBaseLogic.getCurrentStateId() == BaseLogic.GAME_STATE_GAME_BREAK_THE_SHIELD || mBaseLogic.getCurrentStateId() == BaseLogic.GAME_STATE_GAME_RELAX){
				if(lGameSetIns.getManualChangeGravityArcadeOption()){
					lShowSteeringInfo = prefs.getBoolean("SterringInfoActivity_gesture_show", true);
					lLvlGoalIntent.putExtra("gravity_manual", true);
				}else{
					lShowSteeringInfo = prefs.getBoolean("SterringInfoActivity_rotate_show", true);
					lLvlGoalIntent.putExtra("gravity_manual", false);
				}
			}else{
				lLvlGoalIntent.putExtra("gravity_info_show", false);
			}
		}

		// This put sets the final gravity_info_show value, so it stays false when settings are
		// missing or the state matches none of the listed ids.
		lLvlGoalIntent.putExtra("gravity_info_show", lShowSteeringInfo);
		lLvlGoalIntent.putExtra("tip_info", inShowTip);
		((MainActivity)mContext).startActivity(lLvlGoalIntent);
	}

	protected void startCongratulationsWindow() {
		if(((MainActivity)mContext).hasWindowFocus()){
			((MainActivity)mContext).manualPause();
		}
		Intent lIntent = new Intent(mContext,LevelPassedActivity.class);
		((MainActivity)mContext).startActivity(lIntent);
	}
	
	/**
	 * Started for a result under MainActivity.ACTIVITY_LOGICAL_GAME_LOSE_ID, so the outcome comes
	 * back to the activity under that request code.
	 */
	protected void startLoseLogicalWindow(String inTextLose) {
		if(((MainActivity)mContext).hasWindowFocus()){
			((MainActivity)mContext).manualPause();
		}
		Intent lLvlLoseIntent = new Intent(mContext,LoseActivity.class);
		lLvlLoseIntent.putExtra("lose_communicate", inTextLose);
		((MainActivity)mContext).startActivityForResult(lLvlLoseIntent, MainActivity.ACTIVITY_LOGICAL_GAME_LOSE_ID);
	}
	
	protected void startEndGameWindow(){
		if(((MainActivity)mContext).hasWindowFocus()){
			((MainActivity)mContext).manualPause();
		}
		SharedPreferences prefs = mContext.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor lEditor =prefs.edit();
		// The saved game state is switched to menu before the score is submitted, so a later start
		// does not resume the finished game.
		PreferenceIdCollection.changeGameState2Menu(lEditor);
		
		// Submits the mode id, the overall score and the level number reached.
		OpenFeintActions.refreshFeintEndGameScoreAndAchievements(this.mIdGameMode, mPanel.getOverallScore(), mPanel.getLvlNumb(), this.mContext);
		
		((MainActivity)mContext).runOnUiThread(new Runnable()
        {
             // The dialog is posted with runOnUiThread because Android requires dialogs to be
             // shown from the UI thread, and this method may be called from the logic thread.
             @Override
             public void run()
             {
                  ((MainActivity)mContext).showDialog(MainActivity.DIALOG_WINDOW_END_RANDOM_GAME);
             }
        });
	}

	@Override
	public void saveStateIntoPrefEdit(SharedPreferences.Editor inPrefsEditor) {
		// The panel is committed before the grid is written. Each log line reads the stored state
		// id back, with -5 shown when the key is absent.
		Log.i("GameMode","Saving current state");
		mPanel.saveState(inPrefsEditor);
		inPrefsEditor.commit();
		Log.i("GameMode","After Panel Saved State: " + mContext.getSharedPreferences("SameDroid2Prefs",Context.MODE_PRIVATE).getInt("BaseLogic_game_state_id", -5));
		saveGridColl2PreffSate(inPrefsEditor);
		inPrefsEditor.commit();
		Log.i("GameMode","After Grid Saved State: " + mContext.getSharedPreferences("SameDroid2Prefs",Context.MODE_PRIVATE).getInt("BaseLogic_game_state_id", -5));
	}
	
	/**
	 * Walks column by column (x outer, y inner) and joins the toString of each non-empty cell with
	 * "/". restoreGridCollFromPreffSate splits on the same separator.
	 */
	private void saveGridColl2PreffSate(SharedPreferences.Editor inPrefsEditor){
		String lReturnString = "";
		for(int x = 0; x<mGridW; x++){
			for(int y = 0; y<mGridH; y++){
				if(mGroupObjGrid[x][y] != null){
					if(x==0 && y ==0){
						lReturnString +=mGroupObjGrid[x][y].toString();
					}else{
						lReturnString +="/" + mGroupObjGrid[x][y].toString();
					}
				}
			}
		}
		inPrefsEditor.putString("GameMode_grid_balls", lReturnString);
	}

	@Override
	public void onRequestReceived(GameRequest inRequestId) {
		if(inRequestId == GameRequest.StartNextLevel){
			nextLvl();
		}else if(inRequestId == GameRequest.SoundOn){
			mPlaySound = true;
			GameSettings.getInstanceIfInitialised().setSoundState(GameSettings.GAME_SOUND_ON);
			Log.i("GameMode","SoundOn");
		}else if(inRequestId == GameRequest.SoundOff){
			mPlaySound = false;
			GameSettings.getInstanceIfInitialised().setSoundState(GameSettings.GAME_SOUND_OFF);
			Log.i("GameMode","SoundOff");
		}else if(inRequestId == GameRequest.MusicOn){
			GameSettings.getInstanceIfInitialised().setMusicState(GameSettings.GAME_MUSIC_ON);
			Log.i("GameMode","MusicOn");
		}else if(inRequestId == GameRequest.MusicOff){
			GameSettings.getInstanceIfInitialised().setMusicState(GameSettings.GAME_MUSIC_OFF);
			Log.i("GameMode","MusicOff");
		}
	
	}
	
	private void restoreGridCollFromPreffSate(SharedPreferences inPrefsWithLastState){
		// An empty or missing string leaves the grid as the subclass built it.
		String lGridString = inPrefsWithLastState.getString("GameMode_grid_balls", "");
		if(lGridString != ""){
			String [] lBallStringArray = lGridString.split("/");
			for(int i = 0; i<lBallStringArray.length; i++){
				if(lBallStringArray[i] != ""){
					// Each ball is a list of '%'-separated fields keyed by their first letter. For
					// example, "a3%b2%c5%d" gives type 3 at grid x 2, y 5 with the rainbow flag
					// set. Empty fields are skipped, and letters with no case are ignored.
					String []lBallElementStringArray = lBallStringArray[i].split("%");
					int lBallType = 0;
					int lBallGridX = 0;
					int lBallGridY = 0;
					
					boolean lIsBonusRainbow = false;
					boolean lIsBonusBlackBall = false;
					boolean lIsBonus2x = false;
					boolean lIsBonusTime = false;
					boolean lIsBonusPercentLvl = false;
					boolean lIsBonusCounterDisapear = false;
					boolean lIsBonusCounterColourChange = false;
					
					int lCountingTime = 0;
					
					
					for(int j=0; j< lBallElementStringArray.length; j++){
						if(lBallElementStringArray[j].length() != 0){
							char c = lBallElementStringArray[j].charAt(0);
							
							switch(c){
								case 'a'://ball id
									lBallType = Integer.parseInt(lBallElementStringArray[j].substring(1));
									break;
								case 'b'://grid x
									lBallGridX = Integer.parseInt(lBallElementStringArray[j].substring(1));
									break;
								case 'c'://grid y
									lBallGridY = Integer.parseInt(lBallElementStringArray[j].substring(1));
									break;
								case 'd'://bonus rainbow
									lIsBonusRainbow = true;
									break;
								case 'e'://bonus black ball
									lIsBonusBlackBall = true;
									break;
								case 'f'://bonus x2
									lIsBonus2x = true;
									break;
								case 'g'://bonus time addition
									lIsBonusTime = true;
									break;
								case 'h'://bonus percent lvl completion
									lIsBonusPercentLvl = true;
									break;
								case 'i'://bonus counter disappear
									// If both 'i' and 'j' fields appear, the later one sets
									// lCountingTime, since each assignment overwrites it.
									lCountingTime = Integer.parseInt(lBallElementStringArray[j].substring(1));
									lIsBonusCounterDisapear = true;
									break;
								case 'j'://bonus counter colour changer
									lCountingTime = InnerBallActivateCounter.COUNT_NUMBER_FOR_CHANGING_COLOUR;
									lIsBonusCounterColourChange = true;
									break;
								default:
									break;
							}
						}
					}
					// A type of 0 means no 'a' field was found (or it read "a0"), so nothing is
					// placed. An empty piece between separators ends up here too.
					if(lBallType != 0){
						// An empty cell gets a new arcade ball sized to the colour count for the
						// current difficulty, wired to the shared grid, queue, gravity,
						// propagater, panel and clouds. It is added to the game object collection
						// so it is drawn; an existing ball is reused and only overwritten below.
						if(mGroupObjGrid[lBallGridX][lBallGridY] == null){
							int lNumOfBalls = GameSettings.getColoursAmount4Difficulty(GameSettings.getInstanceIfInitialised().getGameDifficulty());
							GroupObjectBall lGroupObj = new GroupObjectBallArcade(lNumOfBalls, lBallGridX, lBallGridY, new NeighSeekBall(mGroupObjGrid,mGridW,mGridH), this.mWaitingGroup,this.mGravity ,this.mActionPropagater,this.mPanel, mCloudInfoManager);
							mGroupObjGrid[lBallGridX][lBallGridY] = lGroupObj;
							mGameObjCol.addGameObject2Collection(lGroupObj);
						}
						mGroupObjGrid[lBallGridX][lBallGridY].mCurrentType = lBallType;
						mGroupObjGrid[lBallGridX][lBallGridY].mIsBonusRainbowBall = lIsBonusRainbow;
						mGroupObjGrid[lBallGridX][lBallGridY].mIsBonusBlackBall = lIsBonusBlackBall;
						mGroupObjGrid[lBallGridX][lBallGridY].mIsBonus2x = lIsBonus2x;
						mGroupObjGrid[lBallGridX][lBallGridY].mIsBonusTime = lIsBonusTime;
						mGroupObjGrid[lBallGridX][lBallGridY].mIsBonusPercentLvl = lIsBonusPercentLvl;
						mGroupObjGrid[lBallGridX][lBallGridY].mIsBonusCounterDisapear = lIsBonusCounterDisapear;
						mGroupObjGrid[lBallGridX][lBallGridY].mIsBonusCounterColourChanger = lIsBonusCounterColourChange;
						// The counter only restarts for balls that carry a counter bonus, so other
						// balls keep their counting state.
						if(lIsBonusCounterDisapear || lIsBonusCounterColourChange){
							mGroupObjGrid[lBallGridX][lBallGridY].refreshCountingAction(lCountingTime);
						}
						// Runs last so the bitmap reflects the type and bonus flags just assigned.
						mGroupObjGrid[lBallGridX][lBallGridY].refreshBitmap();
					}
				}
			}
		}
	}

	@Override
	protected void restoreState(SharedPreferences inPrefsWithLastState) {
		// The panel is restored first because the background is chosen from the panel's level
		// number.
		mPanel.restoreState(inPrefsWithLastState);
		mBackground.setBitmap4Lvl(mPanel.getLvlNumb());
		restoreGridCollFromPreffSate(inPrefsWithLastState);
		
		//adding panel on top of screen
		mPanel.pushAllPanelObjectOnTopOfHierarhy(mGameObjCol);
		mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy(mGameObjCol);
		mGravity.pushAllElementsOnTopHierarhy(mGameObjCol);
	}
	
	/**
	 * Writes 20 consecutive resource ids starting at inIdxStart, so insprite2Load needs at least
	 * inIdxStart + 20 entries or the write throws ArrayIndexOutOfBoundsException.
	 */
	private void loadStandardLogicalBitmaps(int []insprite2Load,int [][]inCropList,boolean []inSpriteFlags2Set,int inIdxStart){
		int lIdx = inIdxStart;
		insprite2Load[lIdx++] = R.drawable.ball_green;
		insprite2Load[lIdx++] = R.drawable.ball_red;
		insprite2Load[lIdx++] = R.drawable.ball_blue;
		insprite2Load[lIdx++] = R.drawable.ball_yellow;
		insprite2Load[lIdx++] = R.drawable.ball_violet; 
		insprite2Load[lIdx++] = R.drawable.bg_menu; 
		insprite2Load[lIdx++] = R.drawable.ball_light; 
		insprite2Load[lIdx++] = R.drawable.border_8x6;  
		insprite2Load[lIdx++] = R.drawable.border_8x10;  
		insprite2Load[lIdx++] = R.drawable.abc_0;
		insprite2Load[lIdx++] = R.drawable.abc_1;
		insprite2Load[lIdx++] = R.drawable.abc_2; 
		insprite2Load[lIdx++] = R.drawable.abc_3; 
		insprite2Load[lIdx++] = R.drawable.abc_4; 
		insprite2Load[lIdx++] = R.drawable.abc_5;  
		insprite2Load[lIdx++] = R.drawable.abc_6;  
		insprite2Load[lIdx++] = R.drawable.abc_7;  
		insprite2Load[lIdx++] = R.drawable.abc_8;
		insprite2Load[lIdx++] = R.drawable.abc_9;
		insprite2Load[lIdx++] = R.drawable.abc_9;
	}

	
	/**
	 * Writes the same 20 resource ids as loadStandardLogicalBitmaps, but at fixed indices 0 to 19,
	 * so the array needs at least 20 entries.
	 */
	private void loadStandardArcadeBitmaps(int []insprite2Load,int [][]inCropList,boolean []inSpriteFlags2Set){
		insprite2Load[0] = R.drawable.ball_green;
		insprite2Load[1] = R.drawable.ball_red;
		insprite2Load[2] = R.drawable.ball_blue;
		insprite2Load[3] = R.drawable.ball_yellow;
		insprite2Load[4] = R.drawable.ball_violet; 
		insprite2Load[5] = R.drawable.bg_menu; 
		insprite2Load[6] = R.drawable.ball_light; 
		insprite2Load[7] = R.drawable.border_8x6;  
		insprite2Load[8] = R.drawable.border_8x10;  
		insprite2Load[9] = R.drawable.abc_0;
		insprite2Load[10] = R.drawable.abc_1;
		insprite2Load[11] = R.drawable.abc_2; 
		insprite2Load[12] = R.drawable.abc_3; 
		insprite2Load[13] = R.drawable.abc_4; 
		insprite2Load[14] = R.drawable.abc_5;  
		insprite2Load[15] = R.drawable.abc_6;  
		insprite2Load[16] = R.drawable.abc_7;  
		insprite2Load[17] = R.drawable.abc_8;
		insprite2Load[18] = R.drawable.abc_9;
		insprite2Load[19] = R.drawable.abc_9;
	}

}
