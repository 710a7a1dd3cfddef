/*
 * Builds and runs the game's menu: every object for the main screen, the logical, arcade, options
 * and game-options sub-screens and the three level choosers is created once in initialiseObjects
 * and added to the shared object collection. A static menu-state integer records which screen the
 * menu is on. Button actions and the static setter write it, and other classes can read it through
 * the static getter. About thirty interface objects are also gathered into a local list, so that a
 * level chooser can disable them while it moves in and re-enable them when it moves off.
 * loadTextures fills three parallel 80-slot arrays of sprite ids, flags and crop values for
 * SpriteLibrary, and prepare2Close and cleanUp tear down the collections and listener holders
 * afterwards.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameEventsCollection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.GameRequest;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.GameState;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.AbcWidths;
import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.RenderSystem.SpriteLibrary;
import com.openfeint.api.ui.Dashboard;

import static com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentFlyInOut.FLY_DIRECTION_FROM_DOWN;
import static com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentFlyInOut.FLY_DIRECTION_FROM_LEFT;
import static com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentFlyInOut.FLY_DIRECTION_FROM_RIGHT;

/*
 * Represents state of game - menu game. Initialises, updates all menu activities
 */

public class StateGameMenu extends GameState{

	/**
	 * Menu screen ids kept in mMenuState and passed to buttons and choosers; values run from 0 to
	 * 10 and are all distinct, so one int comparison identifies a screen.
	 */
	public static final int MENU_STATE_START=0;
	public static final int MENU_STATE_MAIN=1;
	public static final int MENU_STATE_LOGICAL=2;
	public static final int MENU_STATE_ARCADE=3;
	public static final int MENU_STATE_OPTIONS=4;

	public static final int MENU_STATE_HOW_TO=5;
	public static final int MENU_STATE_CREDITS=6;

	public static final int MENU_STATE_LVL_CHOOSE_CLASSICAL=7;
	public static final int MENU_STATE_LVL_CHOOSE_GET_ALL_LVL_CHOOSE=8;
	public static final int MENU_STATE_LVL_CHOOSE_LABIRYNTH_LVL_CHOOSE=9;

	public static final int MENU_STATE_GAME_OPTIONS=10;

	/**
	 * Static so the static changeState can reach it; it is assigned only near the end of
	 * initialiseObjects, which must therefore run before changeState is called.
	 */
	private static LoadingInfo mLoadingInfo;
    /**
     * The three level choosers are kept as fields because their move-in and move-off actions can
     * only be attached after all the interface objects they hide have been created.
     */
    private LevelChooserClassic mChooserClassic;
	private LevelChooserGetAll mChooserGetAll;
	private LevelChooserLabirynth mChooserLabirynth;
	
	/**
	 * Shared by every instance and by static callers such as button actions; any int is accepted
	 * by the setter without range checking.
	 */
	private static int mMenuState;
	private static final int NUMBER_OF_MAIN_BUTTONS_IN_MENU=7;
	/**
	 * Vertical step between stacked buttons: a 40-unit button plus a 2-unit gap.
	 */
	private static final float BUTTON_SHIFT_Y=42.0f;
	/**
	 * Distance below the logo anchor of the first button in each column; every screen's column is
	 * reset to this value so its rows line up with the main screen's.
	 */
	private static final float BUTTON_START_SHIFT_Y=52.0f;
	
	/**
	 * Sets the main screen so that getGameMenuState already reports MENU_STATE_MAIN before
	 * initialiseObjects runs.
	 */
	public StateGameMenu(Context inContext, BaseLogic inBaseLogic, SharedPreferences inPrefsWithLastState) {
		super(inContext, inBaseLogic, inPrefsWithLastState);
		mMenuState=MENU_STATE_MAIN;
	}

	@Override
	protected void initialiseObjects(){
		// Reset here as well so that re-initialising the menu always starts on the main screen,
		// whatever sub-screen was last shown.
		mMenuState=MENU_STATE_MAIN;
		// Registers a fresh menu-state-change event each time; cleanUp calls its static
		// clearAndDestroy to release it.
		GameEventsCollection.registerEvent(new GameEventMenuStateChange());

		// The preference file named here is opened in private mode and shared by all three level
		// choosers.
		SharedPreferences lPrefs=mContext.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE);

		// Collects the objects that must vanish while a level chooser is on screen; 29 are added
		// below, well under the 90 slots. The variable is never reassigned, which lets the
		// anonymous hide and show actions capture it.
		FixedSizeArray<GameObject> lGameObj2DisableOnLvlChooser=new FixedSizeArray<GameObject>(90);

		// The background is added first, before the bubbles, choosers and buttons.
		GameObject lGameObj=new MainMenuBackground();
		mGameObjCol.addGameObject2Collection(lGameObj);
		
		// Forty-two decorative bubbles follow, drawn from seven drawables; each of those drawables
		// is listed in loadTextures at indexes 2 to 8.
		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu1);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu1);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu1);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu1);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu1);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu2);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu2);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu2);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu2);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu2);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu2);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu3);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu3);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu3);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu3);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu3);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu3);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu3);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu4);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu4);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu4);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu4);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu4);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu4);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu5);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu5);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu5);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu5);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu5);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu5);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu6);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu6);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu6);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu6);
		mGameObjCol.addGameObject2Collection(lGameObj);
		
       
        // The choosers are built with their own menu-state constants and the shared prefs; the
        // hide and show actions that replace nothing here are attached at the end of this method.
        mChooserClassic=new LevelChooserClassic(MENU_STATE_LVL_CHOOSE_CLASSICAL, mBaseLogic, lPrefs, null, null);
        mGameObjCol.addGameObject2Collection(mChooserClassic);
        
        mChooserGetAll=new LevelChooserGetAll(MENU_STATE_LVL_CHOOSE_GET_ALL_LVL_CHOOSE, mBaseLogic, lPrefs, null, null);
        mGameObjCol.addGameObject2Collection(mChooserGetAll);
        
        // The labyrinth chooser is added between the sixth-drawable bubbles, with two bubbles of
        // that drawable and six of the seventh created after it.
        mChooserLabirynth=new LevelChooserLabirynth(MENU_STATE_LVL_CHOOSE_LABIRYNTH_LVL_CHOOSE, mBaseLogic, lPrefs, null, null);
        mGameObjCol.addGameObject2Collection(mChooserLabirynth);
		
		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu6);
		mGameObjCol.addGameObject2Collection(lGameObj);
		
		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu6);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu7);
		mGameObjCol.addGameObject2Collection(lGameObj);
		
		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu7);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu7);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu7);
		mGameObjCol.addGameObject2Collection(lGameObj);
		

		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu7);
		mGameObjCol.addGameObject2Collection(lGameObj);
		
		lGameObj=new MainMenuBgBubble1(R.drawable.bubble_menu7);
		mGameObjCol.addGameObject2Collection(lGameObj);

		// Logo width used to centre it horizontally.
		float lButtonLogoW=280.0f;
		// Top margin that centres a 242-unit block of logo and buttons vertically. For example, a
		// logic height of 480 gives (480-242)/2 = 119. The int cast truncates, so a height of 481
		// gives 119 rather than 119.5.
		int lShiftYFromUpEdge=(int) ((BaseLogic.getLogicScreenH()-(242.0f))/2);

		// Centred horizontally: with a logic width of 320, x = 160-140 = 20. The y value is the
		// height minus the margin, 480-119 = 361 in the example above. The back buttons at y = 10
		// sit at the bottom, so y grows upward.
		lGameObj=new GameMenuLogo(((BaseLogic.getLogicScreenW()/2)-(lButtonLogoW/2)), BaseLogic.getLogicScreenH()-lShiftYFromUpEdge);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);

		// Default size for column buttons; back buttons temporarily switch the width to 170.
		float lButtonW=217.0f;
		float lButtonH=40.0f;
		float lShiftBetweenButtons=BUTTON_SHIFT_Y;
		// How far each column button flies when it enters or leaves; back buttons use 30 instead.
		int lFlyDistance=20;
		float lShiftFromFirstButton=BUTTON_START_SHIFT_Y;
		float lPosX;
		float lPosY;

		// The x offset is a fixed 136 left of centre, independent of lButtonW; with a width of 320
		// it is 24.
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		// Each row sits lower than the last. With the numbers above, the first button is at 361-52
		// = 309, then 267, 225 and so on in 42-unit steps.
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Navigation buttons take the screen they lead to before the fly direction and the screen
		// they sit on after the drawable; the back buttons below follow the same order with the
		// main screen as their target.
		lGameObj=new MainMenuButton(3, lButtonW, lButtonH, lPosX, lPosY, MENU_STATE_ARCADE, FLY_DIRECTION_FROM_LEFT, lFlyDistance, R.drawable.menu_arcade_button, StateGameMenu.MENU_STATE_MAIN, true);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		// Advance one row; the main screen stacks seven buttons with this step, alternating fly-in
		// sides.
		lShiftFromFirstButton+=lShiftBetweenButtons;

		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new MainMenuButton(3, lButtonW, lButtonH, lPosX, lPosY, MENU_STATE_LOGICAL, FLY_DIRECTION_FROM_RIGHT, lFlyDistance, R.drawable.menu_logical_button, StateGameMenu.MENU_STATE_MAIN, true);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new MainMenuButton(3, lButtonW, lButtonH, lPosX, lPosY, MENU_STATE_OPTIONS, FLY_DIRECTION_FROM_RIGHT, lFlyDistance, R.drawable.menu_options_button, StateGameMenu.MENU_STATE_MAIN, true);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;

		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Hi-score button. The action is posted to the UI thread because showing a dialog or
		// opening the leaderboard screen is Android UI work.
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_LEFT, lFlyDistance, R.drawable.menu_hi_score_button, true, MENU_STATE_MAIN, new Action(){
			public void doAction(){
				((MainActivity)mContext).runOnUiThread(new Runnable(){
					public void run() { 
						// The game is paused only while the activity window has focus.
						if(((MainActivity)mContext).hasWindowFocus()){
							((MainActivity)mContext).manualPause();
						}
						GameSettings lGameSettings=GameSettings.getInitialisedInstance(((MainActivity)mContext));
						// Any OpenFeint setting other than turned-on shows the activation dialog
						// instead of opening the leaderboards.
						if(lGameSettings.getOpenFeintState()!=GameSettings.OPEN_FEINT_STATE_TURN_ON){
							((MainActivity)mContext).showDialog(MainActivity.DIALOG_WINDOW_ACTIVATE_OPEN_FEINT);	
						}
						else{
							Dashboard.openLeaderboards();
						}
					}});

			}}, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;


		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Achievements button; it follows the same pause-then-check sequence as the hi-score
		// button, but it opens the achievements view when OpenFeint is on.
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_RIGHT, lFlyDistance, R.drawable.menu_achievements_button, true, MENU_STATE_MAIN, new Action(){
			public void doAction(){
				((MainActivity)mContext).runOnUiThread(new Runnable(){
					public void run() { 
						if(((MainActivity)mContext).hasWindowFocus()){
							((MainActivity)mContext).manualPause();
						}
						GameSettings lGameSettings=GameSettings.getInitialisedInstance(((MainActivity)mContext));
						if(lGameSettings.getOpenFeintState()!=GameSettings.OPEN_FEINT_STATE_TURN_ON){
							((MainActivity)mContext).showDialog(MainActivity.DIALOG_WINDOW_ACTIVATE_OPEN_FEINT);	
						}else{
							Dashboard.openAchievements();
						}
					}});

			} }, false);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;

		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// How-to button. It pauses if focused and starts the how-to activity directly from the
		// calling thread, without runOnUiThread.
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_LEFT, lFlyDistance, R.drawable.menu_howto_button, true, MENU_STATE_MAIN, new Action(){
			public void doAction(){
				if(((MainActivity)mContext).hasWindowFocus()){
					((MainActivity)mContext).manualPause();
				}
				// With FLAG_ACTIVITY_CLEAR_TOP, if that activity is already in the task, the
				// activities above it are cleared and the existing instance is reused rather than
				// stacked again.
				mContext.startActivity(new Intent(mContext, HowToActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}}, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;

		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Credits button; it follows the same pattern as the how-to button, with the credits
		// activity as the target.
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_RIGHT, lFlyDistance, R.drawable.menu_credits_button, true, MENU_STATE_MAIN, new Action(){
			public void doAction(){
				if(((MainActivity)mContext).hasWindowFocus()){
					((MainActivity)mContext).manualPause();
				}
				mContext.startActivity(new Intent(mContext, CreditsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

			}}, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		// Start a new column for the logical screen at the same first-row offset as the main
		// screen.
		lShiftFromFirstButton=BUTTON_START_SHIFT_Y;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Instead of being a MainMenuButton, this button's action sets the static menu state to
		// the classic chooser's constant, the same constant the classic chooser was constructed
		// with.
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_RIGHT, lFlyDistance, R.drawable.menu_classic_button, false, MENU_STATE_LOGICAL, new Action(){
			public void doAction(){
				Log.i("StateGamemenu", "LevelChooser Classical should be flying in!");
				setGameMenuState(MENU_STATE_LVL_CHOOSE_CLASSICAL);
			}}, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Same pattern as the classic button, for the get-all chooser's constant.
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_LEFT, lFlyDistance, R.drawable.menu_get_all_button, false, MENU_STATE_LOGICAL, new Action(){
			public void doAction(){
				setGameMenuState(MENU_STATE_LVL_CHOOSE_GET_ALL_LVL_CHOOSE);
				
			} }, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		
		lShiftFromFirstButton+=lShiftBetweenButtons;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Same pattern again, for the labyrinth chooser's constant.
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_RIGHT, lFlyDistance, R.drawable.menu_labirynth_button, false, MENU_STATE_LOGICAL, new Action(){
			public void doAction(){
				setGameMenuState(MENU_STATE_LVL_CHOOSE_LABIRYNTH_LVL_CHOOSE);
				
			} }, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		
		lShiftFromFirstButton+=lShiftBetweenButtons;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Leaves the menu entirely by switching the main game state to the generated classic mode.
		// This constructor call omits the trailing boolean used by the buttons above.
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_LEFT, lFlyDistance, R.drawable.menu_generated_classic, false, MENU_STATE_LOGICAL, new Action(){
			public void doAction(){
				mBaseLogic.setMainGameState(BaseLogic.GAME_STATE_GAME_GENERATE_CLASSIC);
				
			} });
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		
		// Back buttons sit in the bottom-left corner at 170 by 40 and fly 30 units. The width
		// goes back to 217 afterwards for the next screen's buttons.
		lButtonW=170.0f;
		lButtonH=40.0f;
		lPosX=0.0f;
		lPosY=10.0f;
		// Back button on the logical screen, with the main screen as its target.
		lGameObj=new MainMenuButton(3, lButtonW, lButtonH, lPosX, lPosY, MENU_STATE_MAIN, FLY_DIRECTION_FROM_LEFT, 30, R.drawable.menu_back_button, StateGameMenu.MENU_STATE_LOGICAL, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lButtonW=217.0f;
		
		// Start the arcade screen's column at the first-row offset.
		lShiftFromFirstButton=BUTTON_START_SHIFT_Y;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Each arcade button switches the main game state straight to its mode, so choosing one
		// leaves the menu.
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_RIGHT, lFlyDistance, R.drawable.menu_continuous_button, false, StateGameMenu.MENU_STATE_ARCADE, new Action(){
			public void doAction(){
				mBaseLogic.setMainGameState(BaseLogic.GAME_STATE_GAME_CONTINOUS); }} );

		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;

		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_LEFT, lFlyDistance, R.drawable.menu_breake_shield_button, false, StateGameMenu.MENU_STATE_ARCADE, new Action(){
			public void doAction(){
				mBaseLogic.setMainGameState(BaseLogic.GAME_STATE_GAME_BREAK_THE_SHIELD); } }  );
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;

		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_RIGHT, lFlyDistance, R.drawable.menu_look_up, false, StateGameMenu.MENU_STATE_ARCADE, new Action(){
			public void doAction(){
				mBaseLogic.setMainGameState(BaseLogic.GAME_STATE_GAME_CEILING); }  });
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;

		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new MenuButton(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_LEFT, lFlyDistance, R.drawable.menu_relax_button, false, StateGameMenu.MENU_STATE_ARCADE, new Action(){
			public void doAction(){
				mBaseLogic.setMainGameState(BaseLogic.GAME_STATE_GAME_RELAX); } });
		mGameObjCol.addGameObject2Collection(lGameObj);
		
		// Back button for the arcade screen: 170 by 40 at the bottom-left, returning to the main
		// screen. The width is restored to 217 afterwards.
		lButtonW=170.0f;
		lButtonH=40.0f;
		lPosX=0.0f;
		lPosY=10.0f;
		lGameObj=new MainMenuButton(3, lButtonW, lButtonH, lPosX, lPosY, MENU_STATE_MAIN, FLY_DIRECTION_FROM_LEFT, 30, R.drawable.menu_back_button, StateGameMenu.MENU_STATE_ARCADE, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lButtonW=217.0f;
		
		// Start the options screen's column; the toggles take the screen constant first and the
		// size after the position.
		lShiftFromFirstButton=BUTTON_START_SHIFT_Y;
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Of the toggle buttons, only the graphic-quality one is given the context.
		lGameObj=new ButtonGraphicQuality(mContext, MENU_STATE_OPTIONS, lPosX, lPosY, lButtonW, lButtonH, FLY_DIRECTION_FROM_RIGHT, lFlyDistance);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lShiftFromFirstButton+=lShiftBetweenButtons;
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new ButtonChangeSound(MENU_STATE_OPTIONS, lPosX, lPosY, lButtonW, lButtonH, FLY_DIRECTION_FROM_LEFT, lFlyDistance);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lShiftFromFirstButton+=lShiftBetweenButtons;
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new ButtonChangeMusic(MENU_STATE_OPTIONS, lPosX, lPosY, lButtonW, lButtonH, FLY_DIRECTION_FROM_RIGHT, lFlyDistance);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lShiftFromFirstButton+=lShiftBetweenButtons;
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new ButtonChangeFeintState(MENU_STATE_OPTIONS, lPosX, lPosY, lButtonW, lButtonH, FLY_DIRECTION_FROM_RIGHT, lFlyDistance);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);


		lShiftFromFirstButton+=lShiftBetweenButtons;
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		// Fifth options row: a navigation button from the options screen into the game-options
		// screen.
		lGameObj=new MainMenuButton(3, lButtonW, lButtonH, lPosX, lPosY, MENU_STATE_GAME_OPTIONS, FLY_DIRECTION_FROM_LEFT, lFlyDistance, R.drawable.menu_game_options, StateGameMenu.MENU_STATE_OPTIONS, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lButtonW=170.0f;
		lButtonH=40.0f;
		lPosX=0.0f;
		lPosY=10.0f;
		// Back button on the options screen, returning to the main screen.
		lGameObj=new MainMenuButton(3, lButtonW, lButtonH, lPosX, lPosY, MENU_STATE_MAIN, FLY_DIRECTION_FROM_LEFT, 30, R.drawable.menu_back_button, MENU_STATE_OPTIONS, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lButtonW=217.0f;

		// Start the game-options column at the first-row offset.
		lShiftFromFirstButton=BUTTON_START_SHIFT_Y;
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
        // The difficulty button takes its size first and its screen constant near the end, unlike
        // the toggle buttons that follow, so the argument order must be checked when editing.
        lGameObj=new GameMenuButtonDifficulty(lButtonW, lButtonH, lPosX, lPosY, FLY_DIRECTION_FROM_LEFT, lFlyDistance, MENU_STATE_GAME_OPTIONS, false);
        lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new ButtonGravityArrowsInArcade(MENU_STATE_GAME_OPTIONS, lPosX, lPosY, lButtonW, lButtonH, FLY_DIRECTION_FROM_RIGHT, lFlyDistance);
        lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new ButtonManualChangeArcadeGravity(MENU_STATE_GAME_OPTIONS, lPosX, lPosY, lButtonW, lButtonH, FLY_DIRECTION_FROM_LEFT, lFlyDistance);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new ButtonGravityArrowsLogical(MENU_STATE_GAME_OPTIONS, lPosX, lPosY, lButtonW, lButtonH, FLY_DIRECTION_FROM_RIGHT, lFlyDistance);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);
		lShiftFromFirstButton+=lShiftBetweenButtons;
		
		lPosX=(BaseLogic.getLogicScreenW()/2)-136.0f;
		lPosY=(BaseLogic.getLogicScreenH()-lShiftYFromUpEdge)-lShiftFromFirstButton;
		lGameObj=new ButtonManualChangeLogicalGravity(MENU_STATE_GAME_OPTIONS, lPosX, lPosY, lButtonW, lButtonH, FLY_DIRECTION_FROM_LEFT, lFlyDistance);
        lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);

		lButtonW=170.0f;
		lButtonH=40.0f;
		lPosX=0.0f;
		lPosY=10.0f;
		// This back button returns to the options screen rather than the main screen, because game
		// options is reached from options.
		lGameObj=new MainMenuButton(3, lButtonW, lButtonH, lPosX, lPosY, MENU_STATE_OPTIONS, FLY_DIRECTION_FROM_LEFT, 30, R.drawable.menu_back_button, MENU_STATE_GAME_OPTIONS, false);
		lGameObj2DisableOnLvlChooser.add(lGameObj);
		mGameObjCol.addGameObject2Collection(lGameObj);

        // Disables each collected object in list order; used when a chooser moves in.
        Action lActHideInterface=new Action(){

        public void doAction() {
            for (int i = 0; i < lGameObj2DisableOnLvlChooser.getCount(); i++) {
                lGameObj2DisableOnLvlChooser.get(i).disableObject();
            }
        }};
        
        // Re-enables the same objects when a chooser moves off, so a hide and a show leave each
        // object enabled.
        Action lActShowInterface=new Action(){

            public void doAction() {
                for (int i = 0; i < lGameObj2DisableOnLvlChooser.getCount(); i++) {
                    lGameObj2DisableOnLvlChooser.get(i).enableObject();
                }
            }};
            
       
        
        // Each chooser gets the shared hide and show actions and its own back button, 65 units off
        // the left edge. That back button was never added to the list, so it stays enabled while
        // the rest of the interface is hidden, and it returns to the logical screen.
        mChooserClassic.setNewActionMoveIn(lActHideInterface);
        mChooserClassic.setNewActionMoveOff(lActShowInterface);
        mGameObjCol.addGameObject2Collection(new MainMenuButton(3, 170.0f, 40.0f, -65.0f, 10.0f, MENU_STATE_LOGICAL, FLY_DIRECTION_FROM_LEFT, 30, R.drawable.menu_back_button, MENU_STATE_LVL_CHOOSE_CLASSICAL, false));
        
        mChooserGetAll.setNewActionMoveIn(lActHideInterface);
        mChooserGetAll.setNewActionMoveOff(lActShowInterface);
        mGameObjCol.addGameObject2Collection(new MainMenuButton(3, 170.0f, 40.0f, -65.0f, 10.0f, MENU_STATE_LOGICAL, FLY_DIRECTION_FROM_LEFT, 30, R.drawable.menu_back_button, MENU_STATE_LVL_CHOOSE_GET_ALL_LVL_CHOOSE, false));
        
        mChooserLabirynth.setNewActionMoveIn(lActHideInterface);
        mChooserLabirynth.setNewActionMoveOff(lActShowInterface);
        mGameObjCol.addGameObject2Collection(new MainMenuButton(3, 170.0f, 40.0f, -65.0f, 10.0f, MENU_STATE_LOGICAL, FLY_DIRECTION_FROM_LEFT, 30, R.drawable.menu_back_button, MENU_STATE_LVL_CHOOSE_LABIRYNTH_LVL_CHOOSE, false));
        
        //bottom info in main menu
        float lBottomInfoW=110.0f;
        float lBottomInfoH=100.0f;
        int lBottomInfoFlyDistance=35;
        // Info button in the bottom-right corner, 128 units in from the right edge at y = 0,
        // flying up from below by 35 units. Its action uses the same UI-thread, pause and
        // OpenFeint-check sequence as the hi-score button, but it opens the main dashboard.
        lGameObj=new RandomActionButton(MENU_STATE_MAIN, BaseLogic.getLogicScreenW()-128.0f, 0, lBottomInfoW, lBottomInfoH, R.drawable.menu_bottom_info, FLY_DIRECTION_FROM_DOWN, lBottomInfoFlyDistance, true, 0.9f, new Action(){

			public void doAction() {
				((MainActivity)mContext).runOnUiThread(new Runnable(){
					public void run() { 
						if(((MainActivity)mContext).hasWindowFocus()){
							((MainActivity)mContext).manualPause();
						}
						GameSettings lGameSettings=GameSettings.getInitialisedInstance(((MainActivity)mContext));
						if(lGameSettings.getOpenFeintState()!=GameSettings.OPEN_FEINT_STATE_TURN_ON){
							((MainActivity)mContext).showDialog(MainActivity.DIALOG_WINDOW_ACTIVATE_OPEN_FEINT);	
						}else{
							Dashboard.open();
						}
					}});
			}});
		mGameObjCol.addGameObject2Collection(lGameObj);

        // Created last and stored in the static field that changeState uses.
        mLoadingInfo=new LoadingInfo();
        mGameObjCol.addGameObject2Collection(mLoadingInfo);
        
        // Logs how many objects the hide and show actions will toggle.
        Log.i("StateGameMenuTest", "lGameObj2DisableOnLvlChooser.getCount(): "+lGameObj2DisableOnLvlChooser.getCount());
	}

	/**
	 * Writes the shared menu state directly; button actions call this from inside their doAction.
	 */
	public static void setGameMenuState(int inState){
		mMenuState=inState;
	}
	
	public static int getGameMenuState(){
		return mMenuState;
	}

    /**
     * Forwards the fixed value 2 to the loading info; mLoadingInfo stays null until
     * initialiseObjects has run.
     */
    public static void changeState(){
        mLoadingInfo.changeState(2);
    }

	/**
	 * Index i in the three arrays describes one sprite. Adding a sprite means growing all three
	 * 80-element arrays together and keeping the hard-coded start indexes below consistent.
	 */
	protected void loadTextures() {
		int []sprite2Load=new int[80];
		int [][]lCropList=new int[80][4];
		boolean []lSpriteFlags2Set=new boolean[80];
		
		sprite2Load[0]=R.drawable.loading;
		sprite2Load[1]=R.drawable.ball_red;
		sprite2Load[2]=R.drawable.bubble_menu1;
		sprite2Load[3]=R.drawable.bubble_menu2;
		sprite2Load[4]=R.drawable.bubble_menu3;
		sprite2Load[5]=R.drawable.bubble_menu4;
		sprite2Load[6]=R.drawable.bubble_menu5;
		sprite2Load[7]=R.drawable.bubble_menu6;
		sprite2Load[8]=R.drawable.bubble_menu7;
		sprite2Load[9]=R.drawable.menu_logical_button;
		sprite2Load[10]=R.drawable.menu_arcade_button;
		sprite2Load[11]=R.drawable.menu_options_button;
		sprite2Load[12]=R.drawable.menu_howto_button;
		sprite2Load[13]=R.drawable.menu_credits_button;
		sprite2Load[14]=R.drawable.menu_back_button;
		sprite2Load[15]=R.drawable.logo;
		sprite2Load[16]=R.drawable.bg_menu;
        sprite2Load[17]=R.drawable.menu_dif_easy;
		sprite2Load[18]=R.drawable.menu_dif_medium;
		sprite2Load[19]=R.drawable.menu_dif_hard;
		sprite2Load[20]=R.drawable.menu_classic_button;
		sprite2Load[21]=R.drawable.menu_get_all_button;
		sprite2Load[22]=R.drawable.menu_labirynth_button;
		sprite2Load[23]=R.drawable.menu_continuous_button;
		sprite2Load[24]=R.drawable.menu_breake_shield_button;
		sprite2Load[25]=R.drawable.menu_look_up;
		sprite2Load[26]=R.drawable.menu_openfeint_on;
		sprite2Load[27]=R.drawable.menu_openfeint_off;
		sprite2Load[28]=R.drawable.menu_graphic_high;
		sprite2Load[29]=R.drawable.menu_graphic_low;
		sprite2Load[30]=R.drawable.menu_sound_off;
		sprite2Load[31]=R.drawable.menu_sound_on;
		sprite2Load[32]=R.drawable.menu_music_on;
		sprite2Load[33]=R.drawable.menu_music_off;
		
		sprite2Load[34]=R.drawable.menu_bottom_info;
		sprite2Load[35]=R.drawable.menu_generated_classic;
		
		//0-9
		int lIdxAbcnumbers=36;
		sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_0;
        sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_1;
        sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_2;
        sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_3;
        sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_4;
        sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_5;
        sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_6;
        sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_7;
        sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_8;
        sprite2Load[lIdxAbcnumbers++]=R.drawable.abc_9;
        
        //letters
        int lIdxAbcLetters=46;
        sprite2Load[lIdxAbcLetters++]=R.drawable.abc_plus;
        sprite2Load[lIdxAbcLetters++]=R.drawable.abc_percent;
        sprite2Load[lIdxAbcLetters++]=R.drawable.abc_t_small;
        sprite2Load[lIdxAbcLetters++]=R.drawable.abc_i_small;
        sprite2Load[lIdxAbcLetters++]=R.drawable.abc_m_small;
        sprite2Load[lIdxAbcLetters++]=R.drawable.abc_e_small;
        sprite2Load[lIdxAbcLetters++]=R.drawable.abc_l_small;
        sprite2Load[lIdxAbcLetters++]=R.drawable.abc_v_small;
        
        // Level dots occupy 54 to 58, followed by fixed indexes 59 to 79.
        int lIdxLvlDot=54;
        sprite2Load[lIdxLvlDot++]=R.drawable.lvl_dot_available;
        sprite2Load[lIdxLvlDot++]=R.drawable.lvl_dot_choose;
        sprite2Load[lIdxLvlDot++]=R.drawable.lvl_dot_surrender;
        sprite2Load[lIdxLvlDot++]=R.drawable.lvl_dot_surrender_choose;
        sprite2Load[lIdxLvlDot++]=R.drawable.lvl_dot_unavailable;
        
        sprite2Load[59]=R.drawable.map_sheet_next;
        sprite2Load[60]=R.drawable.map_sheet_next_bright;
        sprite2Load[61]=R.drawable.map_sheet_prev;
        sprite2Load[62]=R.drawable.map_sheet_prev_bright;
        
        sprite2Load[63]=R.drawable.map_sheet_classic_1;
        sprite2Load[64]=R.drawable.map_sheet_classic_2;
        
        sprite2Load[65]=R.drawable.menu_relax_button;
        sprite2Load[66]=R.drawable.menu_achievements_button;
        sprite2Load[67]=R.drawable.menu_hi_score_button;
        sprite2Load[68]=R.drawable.menu_manual_gravity_on;
        sprite2Load[69]=R.drawable.menu_manual_gravity_off;
        sprite2Load[70]=R.drawable.menu_arcade_arrow_off;
        sprite2Load[71]=R.drawable.menu_arcade_arrow_on;
        sprite2Load[72]=R.drawable.menu_logical_arrow_off;
        sprite2Load[73]=R.drawable.menu_logical_arrow_on;
        sprite2Load[74]=R.drawable.menu_game_options;
        sprite2Load[75]=R.drawable.menu_manual_arcade_gravity_off;
        sprite2Load[76]=R.drawable.menu_manual_arcade_gravity_on;
        sprite2Load[77]=R.drawable.map_sheet_classic_3;
        sprite2Load[78]=R.drawable.menu_additional_info;
        sprite2Load[79]=R.drawable.empty_bitmap;

		// Every flag is set to true; the loop uses sprite2Load.length, which is also the length of
		// the other two arrays.
		for(int i=0;i<sprite2Load.length;i++){
			lSpriteFlags2Set[i]=true;
		}
		
		//crop loading sprite to its size
		lCropList[0][0]=0;
		lCropList[0][1]=512;
		lCropList[0][2]=320;
		lCropList[0][3]=-512;
		
		//crop ball to its size
		lCropList[1][0]=0;
		lCropList[1][1]=64;
		lCropList[1][2]=37;
		lCropList[1][3]=-37;
		
		//crop background to its size
		lCropList[16][0]=0;
		lCropList[16][1]=480;
		lCropList[16][2]=320;
		lCropList[16][3]=-480;
		
		//crop numbers indexer 0-9
		for(int i=36;i<46;i++){
			lCropList[i][0]=0;
			lCropList[i][1]=32;
			lCropList[i][2]=14;
			lCropList[i][3]=-15;
		}
		
		//abc rectangles
		AbcWidths.WIDTH_0=12.0f;
		AbcWidths.WIDTH_1=6.0f;
		AbcWidths.WIDTH_2=12.0f;
		AbcWidths.WIDTH_3=12.0f;
		AbcWidths.WIDTH_4=12.0f;
		AbcWidths.WIDTH_5=12.0f;
		AbcWidths.WIDTH_6=12.0f;
		AbcWidths.WIDTH_7=12.0f;
		AbcWidths.WIDTH_8=12.0f;
		AbcWidths.WIDTH_9=12.0f;
		
		//crop letters, they start right after the numbers (36+10)
		
		//plus rect
		int lIdxLetters1Crop=46;
		AbcWidths.WIDTH_plus=11.0f;
		lCropList[lIdxLetters1Crop][0]=0;
		lCropList[lIdxLetters1Crop][1]=16;
		lCropList[lIdxLetters1Crop][2]=11;
		lCropList[lIdxLetters1Crop++][3]=-11;
		
		//percent rect
		AbcWidths.WIDTH_percent=18.0f;
		lCropList[lIdxLetters1Crop][0]=0;
		lCropList[lIdxLetters1Crop][1]=32;
		lCropList[lIdxLetters1Crop][2]=17;
		lCropList[lIdxLetters1Crop++][3]=-15;
		
		//t_small rect
		AbcWidths.WIDTH_t=7.0f;
		lCropList[lIdxLetters1Crop][0]=0;
		lCropList[lIdxLetters1Crop][1]=16;
		lCropList[lIdxLetters1Crop][2]=7;
		lCropList[lIdxLetters1Crop++][3]=-15;
		
		//i_small rect
		AbcWidths.WIDTH_i=4.0f;
		lCropList[lIdxLetters1Crop][0]=0;
		lCropList[lIdxLetters1Crop][1]=16;
		lCropList[lIdxLetters1Crop][2]=4;
		lCropList[lIdxLetters1Crop++][3]=-15;
		
		//m_small rect
		AbcWidths.WIDTH_m=18.0f;
		lCropList[lIdxLetters1Crop][0]=0;
		lCropList[lIdxLetters1Crop][1]=16;
		lCropList[lIdxLetters1Crop][2]=18;
		lCropList[lIdxLetters1Crop++][3]=-12;
		
		//e_small rect
		AbcWidths.WIDTH_e=14.0f;
		lCropList[lIdxLetters1Crop][0]=0;
		lCropList[lIdxLetters1Crop][1]=16;
		lCropList[lIdxLetters1Crop][2]=14;
		lCropList[lIdxLetters1Crop++][3]=-12;
		
		//l_small rect
		AbcWidths.WIDTH_l=4.0f;
		lCropList[lIdxLetters1Crop][0]=0;
		lCropList[lIdxLetters1Crop][1]=16;
		lCropList[lIdxLetters1Crop][2]=4;
		lCropList[lIdxLetters1Crop++][3]=-15;
		
		//v_small rect
		AbcWidths.WIDTH_v=12.0f;
		lCropList[lIdxLetters1Crop][0]=0;
		lCropList[lIdxLetters1Crop][1]=16;
		lCropList[lIdxLetters1Crop][2]=12;
		// The last letter, v at row 53, doesn't move the index forward because no letter row
		// follows.
		lCropList[lIdxLetters1Crop][3]=-12;
		
		// Map sheets 1 and 2 sit at 63 and 64 and share one full-screen crop; sheet 3 is at 77, so
		// it gets its own row below.
		for(int idxMapSheets=63; idxMapSheets<65; idxMapSheets ++){
		    lCropList[idxMapSheets][0]=0;
		    lCropList[idxMapSheets][1]=480;
		    lCropList[idxMapSheets][2]=320;
		    lCropList[idxMapSheets][3]=-480;
		}
		
		//crop third map sheet to its size
        lCropList[77][0]=0;
        lCropList[77][1]=480;
        lCropList[77][2]=320;
        lCropList[77][3]=-480;
		
		// Hands all three arrays to the sprite library in one static call.
		SpriteLibrary.setList2Load(sprite2Load, lSpriteFlags2Set, lCropList);

	}
	
	/**
	 * Destroys the menu objects, resets the three listener holders (calling each getInstance
	 * before its static reset), and clears both event collections.
	 */
	public void prepare2Close() {

		mGameObjCol.ClearAndDestroy();
		TimeIntervalPassListenersHolder.getInstance();
		TimeIntervalPassListenersHolder.resetListeners();
		BallHideListenersHolder.getInstance();
		BallHideListenersHolder.resetListeners();
		BallGravityMoveStopListenersHolder.getInstance();
		BallGravityMoveStopListenersHolder.resetListeners();
		
		GameSimpleEventsCollection.getInstance();
		GameSimpleEventsCollection.getInstance().ClearAndDestroy();
		GameEventsCollection.ClearAndDestroy();
		
		GameEventsCollection.ClearAndDestroy();
		GameSimpleEventsCollection.getInstance().ClearAndDestroy();
		
	}
	
	/**
	 * Unregisters the menu-state-change event, destroys objects and events, then nulls both
	 * collection fields. After this, prepare2Close or anything else that uses mGameObjCol would
	 * throw a NullPointerException, so it must run last.
	 */
	public void cleanUp() {
		GameEventMenuStateChange.clearAndDestroy();
		mGameObjCol.ClearAndDestroy();
		GameEventsCollection.ClearAndDestroy();
		mGameEvents=null;
		mGameObjCol=null;
		
	}

	/**
	 * The menu keeps no state between sessions, so nothing is written to the editor.
	 */
	@Override
	public void saveStateIntoPrefEdit(
			SharedPreferences.Editor inPrefsEditor) {
		
	}
	
	/**
	 * There is no saved menu state to restore; initialiseObjects always starts on the main screen.
	 */
	@Override
	protected void restoreState(SharedPreferences inPrefsWithLastState) {
		
	}

	/**
	 * Resetting does nothing here; the menu state only changes through the constructor,
	 * initialiseObjects and setGameMenuState.
	 */
	@Override
	public void resetState() {
		
	}

	/**
	 * Requests are ignored while the menu is active.
	 */
	@Override
	public void onRequestReceived(GameRequest inRequestId) {
		
	}

	
	
}
