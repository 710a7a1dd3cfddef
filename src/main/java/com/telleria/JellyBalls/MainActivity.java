/*
 * Hosts the game: it builds a GL surface whose renderer owns the game logic and game thread, and
 * it sends accelerometer readings to a shared transmitter. Menu picks, Back presses, dialog
 * buttons and child-activity results become calls or queued requests on that logic. Game state is
 * written to the SharedPreferences file "SameDroid2Prefs" in onSaveInstanceState and read back in
 * onCreate, which also hands those preferences to the renderer. OpenFeint starts in a mode chosen
 * by a stored setting, and a reflective installer check can end the process at startup. A
 * bright-screen wake lock is held from onResume to onPause.
 */
package com.telleria.JellyBalls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameRequest;
import com.telleria.JellyBalls.RenderSystem.GlGameView;
import com.telleria.JellyBalls.RenderSystem.SimpeRenderer;
import com.telleria.JellyBalls.Sound.MusicSingleton;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.ui.Dashboard;

import java.lang.reflect.Method;

/**
 * Implements SensorEventListener itself so it can be registered directly with the sensor manager
 * in onCreate and unregistered in onDestroy.
 */
public class MainActivity extends Activity implements SensorEventListener {
	static final boolean PROT = true;
	/**
	 * Resolved once at class load through reflection; it stays null if the lookup throws, and
	 * getIdInstallation then sets its result to -100, which counts as a pass.
	 */
	static final Method CHECK_METHOD;
	static {
		Method lMeth = null;
		try {
			Class[] lParamTypes = new Class[1];
			lParamTypes[0] = String.class;
			lMeth = PackageManager.class.getMethod("getInstallerPackageName", lParamTypes);
		}
		catch(Throwable t) {}
		CHECK_METHOD = lMeth;
	}
	/**
	 * Created in onCreate, acquired in each onResume and released in each onPause, so the screen
	 * is held bright only while the activity is in the foreground.
	 */
	PowerManager.WakeLock mWakeLock;
	private final String POWER_TAG = "SameDroid2: Power Manager (DynamicDrawingView)";
	/**
	 * Set only by getIdInstallation; onCreate ends the process when it is false.
	 */
	private boolean mIsCheckInstallPass;
	/**
	 * Holds the game logic (getBaseLogic) and the game thread (mGameThread) that the menu, dialog,
	 * key and result handlers here drive.
	 */
	public SimpeRenderer mRend;
	/**
	 * Editor on "SameDroid2Prefs", shared by saveState in onSaveInstanceState and by the
	 * return-to-menu paths; onSaveInstanceState is where it is committed.
	 */
	private SharedPreferences.Editor mPrefsEditor;
	private GlGameView mGlView;


	/**
	 * Interval handed to the SimpeRenderer constructor in onCreate.
	 */
	public static final long INTERVAL_GRAPHIC_THREAD = 27;

	private GameSettings mGameSettings;
	private boolean isInOnCreate;
	private boolean isInOnRestart;
	private boolean isInOnStop;
	private boolean isInOnSaveInstance;
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog.
	 */
	public static final int DIALOG_WINDOW_ID_ABANDON_GAME = 0x0001;
	public static final int DIALOG_WINDOW_ID_EXIT_GAME = 0x0002;
	public static final int DIALOG_WINDOW_END_RANDOM_GAME = 0x0003;
	public static final int DIALOG_WINDOW_END_LOADED_GAME = 0x0004;
	public static final int DIALOG_WINDOW_ACTIVATE_OPEN_FEINT = 0x0005;
	/**
	 * Each item added in onCreateOptionsMenu sits in its own group, except the two logical-mode
	 * items, which share one, so onPrepareOptionsMenu can show or hide items with setGroupVisible.
	 */
	private static final int MENU_GROUP_GAME_PLAY = 0x0002;
	private static final int MENU_GROUP_GAME_PLAY_LOGICAL = 0x0003;
	private static final int MENU_GROUP_GAME_PLAY_ARCADE = 0x0004;
	private static final int MENU_GROUP_SOUND_ON = 0x0005;
	private static final int MENU_GROUP_SOUND_OFF = 0x0006;
	private static final int MENU_GROUP_MUSIC_ON = 0x0007;
	private static final int MENU_GROUP_MUSIC_OFF = 0x0008;
	private static final int MENU_GROUP_MAIN_MENU = 0x0001;
	private static final int MENU_ITEM_RESTART_CURRENT_GAME = 0x0001;
	private static final int MENU_ITEM_GIVE_UP_CURRENT_GAME = 0x0006;
	private static final int MENU_ITEM_SHOW_LVL_GOAL = 0x0007;
	private static final int MENU_ITEM_HI_SCORE = 0x0000;
	private static final int MENU_ITEM_SOUND_ON = 0x0002;
	private static final int MENU_ITEM_SOUND_OFF = 0x0003;
	private static final int MENU_ITEM_MUSIC_ON = 0x0004;
	private static final int MENU_ITEM_MUSIC_OFF = 0x0005;
	/**
	 * Request codes are compared against requestCode and result codes against resultCode in
	 * onActivityResult, so ACTIVITY_LOGICAL_GAME_LOSE_ID and ACTIVITY_RESULT_GO_TO_MENU can share
	 * the value 2 without clashing.
	 */
	public static final int ACTIVITY_GAME_OVER_ID = 0x0001;
	public static final int ACTIVITY_LOGICAL_GAME_LOSE_ID = 0x0002;
	public static final int ACTIVITY_RESULT_GO_TO_MENU = 0x0002;
	public static final int ACTIVITY_RESULT_RESTART_CURRENT_GAME = 0x0003;
	public static final int ACTIVITY_RESULT_GIVE_UP_CURRENT_GAME = 0x0004;
	public static final int ACTIVITY_RESULT_ALL_LVL_PASSED = 0x0005;
	private static final int SCORE_NUMBER_OF_MOODES = 0x9;
	/**
	 * Static; assigned in onCreate and used again in onDestroy to unregister this listener.
	 */
	public static SensorManager sensorMgr;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isInOnCreate = true;
		Log.i("MainActivity","onCreate()");
		// Window features must be requested before setContentView, which comes later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.mGameSettings = GameSettings.getInitialisedInstance(this);
	    OpenFeintSettings ofSettings = new OpenFeintSettings("JellyBalls", "YOUR_PRODUCT_KEY", "YOUR_PRODUCT_SECRET", "YOUR_APP_ID");
		// The stored state picks the start-up mode: turned on logs in, turned off starts without
		// login, and any other value also starts without login but asks the user through the
		// activation dialog.
		int lOpenFeintState = mGameSettings.getOpenFeintState();
		if (lOpenFeintState == GameSettings.OPEN_FEINT_STATE_TURN_ON)
		{
			OpenFeint.initialize(this, ofSettings, new OpenFeintDelegate() {});
		} else if(lOpenFeintState == GameSettings.OPEN_FEINT_STATE_TURN_OFF) {
			OpenFeint.initializeWithoutLoggingIn(this, ofSettings, new OpenFeintDelegate() {});
		} else {
			OpenFeint.initializeWithoutLoggingIn(this, ofSettings, new OpenFeintDelegate() {});
			this.showDialog(DIALOG_WINDOW_ACTIVATE_OPEN_FEINT);
		}
		// Same file that onSaveInstanceState writes; a stored state other than the main menu means
		// a game was in progress, so a toast announces the restore and the renderer receives these
		// preferences.
		SharedPreferences lPrefs = getSharedPreferences("SameDroid2Prefs", 0);
		mPrefsEditor = lPrefs.edit();
		int lCurrentState = lPrefs.getInt("BaseLogic_game_state_id", BaseLogic.GAME_STATE_MAIN_MENU);
		if (lCurrentState != BaseLogic.GAME_STATE_MAIN_MENU) {
			Toast.makeText(this, "Restoring Game Play...", Toast.LENGTH_LONG).show();
		}
		mRend = new SimpeRenderer(this,lPrefs,INTERVAL_GRAPHIC_THREAD);
		mGlView = new GlGameView(this,mRend);
		mGlView.setRenderer(mRend);
		// Frames are drawn only when requestRender is called, until setRenderContinous switches
		// the mode.
		mGlView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		setContentView(mGlView);
		sensorMgr = (SensorManager)getSystemService(SENSOR_SERVICE);
		// Assumes the device reports at least one accelerometer; get(0) on an empty list throws
		// IndexOutOfBoundsException.
		Sensor acc = sensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
		sensorMgr.registerListener(this, acc, SensorManager.SENSOR_DELAY_UI);
		PowerManager lPWMan = (PowerManager)getSystemService(Context.POWER_SERVICE);
		mWakeLock = lPWMan.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, POWER_TAG);
		System.gc();
		Runtime r = Runtime.getRuntime();
		r.gc();
		// The return value is ignored; only the mIsCheckInstallPass flag it sets decides whether
		// the process exits with status 1.
		getIdInstallation();
		if (!mIsCheckInstallPass) {
    		Log.i("SameDroid2:MainActivity", "Trying to start...");
    		Log.i("SameDroid2:MainActivity", "... your package propably is broken... try to reinstall");
    		System.exit(1);
    	} else {
    		Log.i("SameDroid2:MainActivity", "Starting...");
    	}
		isInOnRestart = false;
		isInOnStop = false;
		isInOnSaveInstance = false;
		isInOnCreate = false;
	}
	
	/**
	 * Puts the renderer's game thread into its manual local sleep; manualStartLogic ends that
	 * sleep.
	 */
	public void manualPauseLogic() {
		Log.i("MainActivitu","ManualPauseLogic");
		mRend.mGameThread.manualLocalSleep();
	}
	
	public void manualStartLogic() {
		Log.i("MainActivitu","ManualStartLogic");
		mRend.mGameThread.endManualLocalSleep();
	}
	
	public void requestRender()
	{
		mGlView.requestRender();
	}
	/**
	 * Switches the GL view back to drawing only on requestRender; setRenderContinous switches it
	 * to redraw every frame.
	 */
	public void setRenderDirty()
	{
		mGlView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
	public void setRenderContinous()
	{
		mGlView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}
	/**
	 * Uses GLSurfaceView.onResume, whereas manualPauseView and
	 * manualResumeViewAndLoadCurrentStateTextures call the view's forced variants.
	 */
	public void manualStartRender()
	{
		mGlView.onResume();
	}
	public void manualPauseView()
	{
		Log.i("MainActivity","Manual pausing View NOW");
		mGlView.forceOnPause();
	}
	public void manualResumeViewAndLoadCurrentStateTextures()
	{
		Log.i("MainActivity","Manual resuming View NOW");
		mGlView.forceOnResume();
	}
	
	/**
	 * Same effect as manualPauseLogic, but it skips the call while the game thread has not been
	 * created yet.
	 */
	public void manualPause() {
		Log.i("MainActivity","Manual Pause");
		if (mRend.mGameThread != null)
			mRend.mGameThread.manualLocalSleep();
	}
	
	public void manualStart() {
		Log.i("MainActivity","Manual Start");
		mRend.mGameThread.endManualLocalSleep();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.i("MainActivity","Trying to save state...");
    	Log.i("MainActivity", "SavingState: mRend == null: "+(mRend == null));
    	Log.i("MainActivity", "SavingState: mRend.getBaseLogic() == null: "+(mRend.getBaseLogic() == null));       
    	Log.i("MainActivity", "SavingState: mPrefsEditor == null: "+(mPrefsEditor == null));
		mRend.getBaseLogic().saveState(mPrefsEditor);
		mPrefsEditor.commit();
		// -5 is only the default that is logged when the key is absent.
		Log.i("MainActivity", "Saved State: "+getSharedPreferences("SameDroid2Prefs", 0).getInt("BaseLogic_game_state_id", -5));
		Log.i("MainActivity", "State should be Saved");
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		Log.i("MainActivity","onStart()");
		super.onStart();
		// Registers this activity with the music singleton while it is visible; onStop registers
		// it out, so the two stay paired.
		MusicSingleton.getInstance(this).activityRegisterIn(this);
	}
	@Override
	protected void onStop() {
		Log.i("MainActivity","onStop()");
		super.onStop();
		MusicSingleton.getInstance(this).activityRegisterOut();
	}
	@Override
	protected void onPause() {
		Log.i("MainActivity","onPause()");
		super.onPause();
		// The GL view is paused here only when Build.VERSION.RELEASE begins with "1" (for example
		// "1.6"); onResume applies the same test, so pause and resume stay paired.
		if (Build.VERSION.RELEASE.startsWith("1"))
		{
			mGlView.onPause();
		}
		// The game thread is put to sleep on every pause once it exists.
		if (mRend.mGameThread != null)
		{
			mRend.mGameThread.manualLocalSleep();
		}
		// Releases the lock acquired in onResume; a default counted wake lock throws if released
		// more times than acquired, so the two calls must stay paired.
		mWakeLock.release();
	}
	@Override
	protected void onResume() {
		Log.i("MainActivity","onResume()");
		// OpenFeint is told the current activity before super.onResume runs.
		OpenFeint.setCurrentActivity(this);
		super.onResume();
		if (Build.VERSION.RELEASE.startsWith("1"))
		{
			mGlView.onResume();
		}
		mWakeLock.acquire();
	}
	@Override
	protected void onDestroy() {
		Log.i("MainActivity","onDestroy() Action");
		super.onDestroy();
		// Unregisters the accelerometer listener registered in onCreate.
		sensorMgr.unregisterListener(this);
		Log.i("MainActivity", "State before exit: "+getSharedPreferences("SameDroid2Prefs", 0).getInt("BaseLogic_game_state_id", -5));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu inMenu) {
		super.onCreateOptionsMenu(inMenu);
		// All eight items are added once; which ones are visible is decided each time the menu
		// opens, in onPrepareOptionsMenu.
		inMenu.add(MENU_GROUP_GAME_PLAY_ARCADE,MENU_ITEM_HI_SCORE, 0, 
				R.string.in_game_menu_show_hi_score);
		inMenu.add(MENU_GROUP_GAME_PLAY,MENU_ITEM_RESTART_CURRENT_GAME, 0, 
				R.string.in_game_menu_restart_current_game);
		inMenu.add(MENU_GROUP_MUSIC_ON,MENU_ITEM_MUSIC_ON, 0,R.string.in_game_menu_music_on);
		inMenu.add(MENU_GROUP_MUSIC_OFF,MENU_ITEM_MUSIC_OFF, 0,R.string.in_game_menu_music_off);
		inMenu.add(MENU_GROUP_SOUND_ON,MENU_ITEM_SOUND_ON, 0,R.string.in_game_menu_sound_on);
		inMenu.add(MENU_GROUP_SOUND_OFF,MENU_ITEM_SOUND_OFF, 0,R.string.in_game_menu_sound_off);
		inMenu.add(MENU_GROUP_GAME_PLAY_LOGICAL,MENU_ITEM_GIVE_UP_CURRENT_GAME, 0, 
				R.string.in_game_menu_give_up);
		inMenu.add(MENU_GROUP_GAME_PLAY_LOGICAL,MENU_ITEM_SHOW_LVL_GOAL, 0, 
				R.string.in_game_menu_show_goal);
		return true;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Log.i("MainActivity","OnPrepareOptionsMenu");
		// Returning false keeps the menu from opening, both before the logic exists and while on
		// the main menu.
		if (mRend.getBaseLogic() == null) return false;
		int lCurrentStateId = mRend.getBaseLogic().getCurrentStateId();
		// state 1 is the main menu
		if (lCurrentStateId == BaseLogic.GAME_STATE_MAIN_MENU) return false;
		/* There's a game running; show the 'playing' options. */
		menu.setGroupVisible(MENU_GROUP_GAME_PLAY, true);
		// Only the toggle that would change the current setting is shown: with sound on the user
		// sees "sound off", and the same holds for music.
		if (this.mGameSettings.getSoundState() == GameSettings.GAME_SOUND_ON) {
			menu.setGroupVisible(MENU_GROUP_SOUND_OFF, true);
			menu.setGroupVisible(MENU_GROUP_SOUND_ON, false);
		} else {
			menu.setGroupVisible(MENU_GROUP_SOUND_ON, true);
			menu.setGroupVisible(MENU_GROUP_SOUND_OFF, false);			
		}
		if (this.mGameSettings.getMusicState() == GameSettings.GAME_MUSIC_ON) {
			menu.setGroupVisible(MENU_GROUP_MUSIC_OFF, true);
			menu.setGroupVisible(MENU_GROUP_MUSIC_ON, false);
		} else {
			menu.setGroupVisible(MENU_GROUP_MUSIC_ON, true);
			menu.setGroupVisible(MENU_GROUP_MUSIC_OFF, false);			
		}
		// Logical, get-them-all and labyrinth modes show give-up and goal; relax and
		// generate-classic show neither mode group; any other in-game state shows the hi-score
		// item.
		if (lCurrentStateId == BaseLogic.GAME_STATE_GAME_LOGICAL || lCurrentStateId == BaseLogic.GAME_STATE_GAME_GET_THEM_ALL ||
				lCurrentStateId == BaseLogic.GAME_STATE_GAME_LABIRYNTH) {
			menu.setGroupVisible(MENU_GROUP_GAME_PLAY_LOGICAL, true);
			menu.setGroupVisible(MENU_GROUP_GAME_PLAY_ARCADE, false);
		} else if (lCurrentStateId == BaseLogic.GAME_STATE_GAME_RELAX || lCurrentStateId == BaseLogic.GAME_STATE_GAME_GENERATE_CLASSIC) {
			menu.setGroupVisible(MENU_GROUP_GAME_PLAY_ARCADE, false);
			menu.setGroupVisible(MENU_GROUP_GAME_PLAY_LOGICAL, false);
		}else {
			menu.setGroupVisible(MENU_GROUP_GAME_PLAY_LOGICAL, false);
			menu.setGroupVisible(MENU_GROUP_GAME_PLAY_ARCADE, true);
		}
			/* Delegate back to our parent to make the correct OS calls */
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only restart reports the selection as consumed; every other case breaks out and returns
		// false. Sound and music items send requests to the logic rather than changing
		// GameSettings here.
		switch (item.getItemId()) {
			case MENU_ITEM_RESTART_CURRENT_GAME:
				mRend.getBaseLogic().resetCurrentState();
				return true;
			case MENU_ITEM_SHOW_LVL_GOAL:
				mRend.getBaseLogic().sendRequest(GameRequest.ShowGoal);
				break;
			case MENU_ITEM_HI_SCORE:
				// Opens the OpenFeint leaderboards when enabled, offers the activation dialog when
				// disabled, and does nothing for any other stored state.
				int lOpenFeintState = this.mGameSettings.getOpenFeintState();
				if (lOpenFeintState == GameSettings.OPEN_FEINT_STATE_TURN_ON) {
				    Dashboard.openLeaderboards();
				} else if (lOpenFeintState == GameSettings.OPEN_FEINT_STATE_TURN_OFF) {
					this.showDialog(MainActivity.DIALOG_WINDOW_ACTIVATE_OPEN_FEINT);
				}
				break;
			case MENU_ITEM_GIVE_UP_CURRENT_GAME:
				mRend.getBaseLogic().sendRequest(GameRequest.GiveUp);
				break;
			case MENU_ITEM_MUSIC_ON:
				mRend.getBaseLogic().sendRequest(GameRequest.MusicOn);
				break;
			case MENU_ITEM_MUSIC_OFF:
				mRend.getBaseLogic().sendRequest(GameRequest.MusicOff);
				break;
			case MENU_ITEM_SOUND_ON:
				mRend.getBaseLogic().sendRequest(GameRequest.SoundOn);
				break;
			case MENU_ITEM_SOUND_OFF:
				mRend.getBaseLogic().sendRequest(GameRequest.SoundOff);
				break;
		}
		return false;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The framework calls this the first time each id is shown and reuses the dialog on later
		// showDialog calls; DIALOG_WINDOW_END_LOADED_GAME and unknown ids return null.
		Dialog lRetDialog = null;
        switch (id) {
        case DIALOG_WINDOW_ID_ABANDON_GAME:
            OnClickListener listner = new OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int whichButton) {
            		// Yes returns to the main menu: the stored state changes first, then the live
            		// logic state, and then an action is queued on the game thread.
            		PreferenceIdCollection.changeGameState2Menu(mPrefsEditor);
            		mRend.getBaseLogic().setMainGameState(BaseLogic.GAME_STATE_MAIN_MENU);
        			mRend.mGameThread.setQueueAction(new Runnable() {
        				public void run() {
        				}
        			});
                }
            };
            lRetDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.dialog_exit_to_menu_title)
            .setMessage(R.string.dialog_exit_to_menu_text)
            .setPositiveButton(R.string.dialog_button_yes, listner)
            .setNegativeButton(R.string.dialog_button_no,
            		new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        	// No resumes play: focus is handed back to the GL view before the game
                        	// thread is unpaused.
                        	mGlView.requestFocusFromTouch();
                    		mGlView.requestFocus();
            				mGlView.onWindowFocusChanged(true);
                    		mRend.mGameThread.unPause();
        			    }
                    })
            .create();
            break;
        case DIALOG_WINDOW_END_RANDOM_GAME:
            // Yes restarts the current game and resumes play; No and cancel both return to the
            // main menu through the stored state and then the logic state.
            lRetDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.game_end_activity_title)
            .setMessage(R.string.end_game_dialog_text)
            .setPositiveButton(R.string.dialog_button_yes, new OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int whichButton) {
        			mRend.getBaseLogic().resetCurrentState();
        			mGlView.requestFocusFromTouch();
            		mGlView.requestFocus();
    				mGlView.onWindowFocusChanged(true);
            		mRend.mGameThread.unPause();
                }
            })
            .setNegativeButton(R.string.dialog_button_no, new OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int whichButton) {
            		/* User clicked No */
            		PreferenceIdCollection.changeGameState2Menu(mPrefsEditor);
    				mRend.getBaseLogic().setMainGameState(BaseLogic.GAME_STATE_MAIN_MENU);
                }
            })
            .setOnCancelListener(new OnCancelListener() {
            	@Override
				public void onCancel(DialogInterface dialog) {
            		/* User clicked Cancel */
            		PreferenceIdCollection.changeGameState2Menu(mPrefsEditor);
    				mRend.getBaseLogic().setMainGameState(BaseLogic.GAME_STATE_MAIN_MENU);
            }})
            .create();
            break;
        case DIALOG_WINDOW_END_LOADED_GAME:
        	break;
        case DIALOG_WINDOW_ACTIVATE_OPEN_FEINT:
        	lRetDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.enable_feint_dialog_title_text)
            .setMessage(R.string.enable_feint_dialog_text)
            .setPositiveButton(R.string.dialog_button_yes, new OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int whichButton) {
            		// Stores the user's choice so onCreate and the hi-score item take the matching
            		// path next time, and reports it to OpenFeint.
            		mGameSettings.setOpenFeintState(GameSettings.OPEN_FEINT_STATE_TURN_ON);
            		OpenFeint.userApprovedFeint();
                }
            })
            .setNegativeButton(R.string.dialog_button_no, new OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int whichButton) {
            		mGameSettings.setOpenFeintState(GameSettings.OPEN_FEINT_STATE_TURN_OFF);
            		OpenFeint.userDeclinedFeint();
                }
            })
            .create();
            break;
        case DIALOG_WINDOW_ID_EXIT_GAME:
            OnClickListener myListner = new OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int whichButton) {
					// Yes ends the whole process at once with exit status 1; No only closes the
					// dialog.
					System.exit(1);
                }
            };
            lRetDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.dialog_exit_game_title)
            .setMessage(R.string.dialog_exit_game_text)
            .setPositiveButton(R.string.dialog_button_yes, myListner)
            .setNegativeButton(R.string.dialog_button_no,
            		new DialogInterface.OnClickListener() {
            			@Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        	/* User clicked No */
        			    }
                    })
            .create();
        }
        return lRetDialog;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ACTIVITY_GAME_OVER_ID)
		{
			// After game over, going to the menu updates the stored state and the logic directly,
			// while the logical-lose and all-levels-passed paths queue the state change on the
			// game thread instead.
			if (resultCode == ACTIVITY_RESULT_GO_TO_MENU)
			{
				// end game...
				PreferenceIdCollection.changeGameState2Menu(mPrefsEditor);
				mRend.getBaseLogic().setMainGameState(BaseLogic.GAME_STATE_MAIN_MENU);
			}
			if (resultCode == ACTIVITY_RESULT_RESTART_CURRENT_GAME)
			{
				Log.e("MainActivity", "RestartCurrent Game Result!");
				mRend.getBaseLogic().resetCurrentState();
			}
		}
		if (requestCode == ACTIVITY_LOGICAL_GAME_LOSE_ID) {
			if (resultCode == ACTIVITY_RESULT_GO_TO_MENU) {
				// end game...
				mRend.mGameThread.setQueueAction(new Runnable() {
    				public void run() {
    					mRend.getBaseLogic().setMainGameState(BaseLogic.GAME_STATE_MAIN_MENU);
    				}
    			});
			}
			if (resultCode == ACTIVITY_RESULT_RESTART_CURRENT_GAME) {
				mRend.getBaseLogic().resetCurrentState();
			}
			if (resultCode == ACTIVITY_RESULT_GIVE_UP_CURRENT_GAME) {
				// Giving up after a logical loss reuses the same GiveUp request as the in-game
				// menu item.
				mRend.getBaseLogic().sendRequest(GameRequest.GiveUp);
			}
		}
		// ACTIVITY_RESULT_ALL_LVL_PASSED is compared here as a request code; its value 5 differs
		// from both request ids, 1 and 2.
		if (requestCode == ACTIVITY_RESULT_ALL_LVL_PASSED)
		{
			if (resultCode == ACTIVITY_RESULT_GO_TO_MENU)
			{
				// end game...
				mRend.mGameThread.setQueueAction(new Runnable() {
    				public void run() {
    					mRend.getBaseLogic().setMainGameState(BaseLogic.GAME_STATE_MAIN_MENU);
    				}
    			});
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}
	@Override
	public void onSensorChanged(SensorEvent inEvent) {
		Sensor mySensor = inEvent.sensor; 
		if (mySensor.getType()==Sensor.TYPE_ACCELEROMETER) {
			// Passes the raw x, y and z values to the UserActionTransmiter singleton at the
			// SENSOR_DELAY_UI rate registered in onCreate.
			UserActionTransmiter.getInstance().saveAccelerometerRead(inEvent.values[0], inEvent.values[1], inEvent.values[2]);
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean lRet;
    	// Back inside a game asks whether to abandon it, Back on the main menu asks whether to
    	// exit, and every other key gets default handling. Returning true consumes Back, so the
    	// activity is not finished by it.
    	if (mRend.getBaseLogic().getCurrentStateId()!=BaseLogic.GAME_STATE_MAIN_MENU && (keyCode == KeyEvent.KEYCODE_BACK))
    	{
    		showDialog(DIALOG_WINDOW_ID_ABANDON_GAME);
    		lRet = true;
    	}else if (mRend.getBaseLogic().getCurrentStateId()==BaseLogic.GAME_STATE_MAIN_MENU && (keyCode == KeyEvent.KEYCODE_BACK)) {
    		showDialog(DIALOG_WINDOW_ID_EXIT_GAME);
    		lRet = true;
    	}
    	else
    	{
    		lRet = super.onKeyDown(keyCode, event);
    	}
    	return lRet;
    }
	
	private int getIdInstallation() {
		int j;
		int i;
		int lRet = 0;
		// Passes only when the result is negative. If the installer lookup could not be resolved,
		// the result is -100, which passes.
		if (CHECK_METHOD != null) {
			j = 24;
			for (i = 0; i < 5; i++) j+=i;
			try {
				// The position of "goog" in the installer package name is subtracted from zero.
				// Example: a name with it at index 4 gives -4 and passes; a name without it gives
				// -(-1) = 1 and fails; a name starting with it gives 0 and fails; a null name
				// throws here and leaves 0, which fails.
				lRet -= ((String)CHECK_METHOD.invoke(getPackageManager(), getPackageName())).indexOf("goog");
			}
			catch(Throwable t) {
				for (i = 0; i < 5; i++) j+=i;
			}
		}
		else {
			lRet = -100;
		}
		mIsCheckInstallPass = (lRet < 0);
		return lRet;
	}
}
