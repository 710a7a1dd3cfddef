/*
 * Android activity shown when a game ends. On create it switches the saved game state to menu and
 * reads points, game mode and level from the intent extras. It wires the restart and menu buttons
 * so each finishes with a result code for MainActivity. When OpenFeint is turned on in the
 * settings, it posts the score to a leaderboard chosen by game mode. Back behaves like the menu
 * button, onCreateDialog builds a progress dialog and a rate prompt, and onResume hands the
 * activity to OpenFeint.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.AlertWindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.PreferenceIdCollection;
import com.telleria.JellyBalls.R;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

public class EndGamePlayActivity extends Activity
{
//**********************************************************************************************  
    final private static int DIALOG_SENDING = 1;   
    /**
     * Ids passed to onCreateDialog; each one selects a case there.
     */
    final private static int DIALOG_MARKET_RATE_ID = 2;
    
    /**
     * Kept only when the DIALOG_SENDING dialog is built in onCreateDialog.
     */
    private Dialog mSendingDialog;
    /**
     * The three fields stay 0 when the intent carries no extras.
     */
    private int    mUserPoints;
    private int    mGameMode;
    private int    mUserLvl;
    
    /**
     * Extra keys the launching code must use to pass the final points, game mode and level.
     */
    public static final String KEY_POINTS = "points";
    public static final String KEY_HISCORES_GAME_MODE = "game_mode";
    public static final String KEY_LVL = "level";
  
//**********************************************************************************************    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, otherwise Android throws;
        // setFeatureDrawableResource below then sets the left icon.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.end_game_play);          
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                                               android.R.drawable.ic_dialog_info);     
        
        SharedPreferences lSharedPref = getSharedPreferences("SameDroid2Prefs",
                                                             MODE_PRIVATE);
        
        Log.i("SameDroid2: EndGamePlayActivity",
              "onCreate, I'm firing up changeGameState2Menu");
        // The menu state is written first, before any button is pressed, so it is stored even if
        // the player leaves this screen some other way.
        PreferenceIdCollection.changeGameState2Menu(lSharedPref.edit());
  
        Bundle extras = getIntent().getExtras();
        // Without extras, mode, level and points all stay 0, so with OpenFeint on, mode 0's
        // leaderboard receives 0 points at level 0.
        if (extras != null)
        {
            // A missing key reads as 0 for all three values.
            mUserPoints = extras.getInt(KEY_POINTS, 0);
            mGameMode = extras.getInt(KEY_HISCORES_GAME_MODE);
            mUserLvl  = extras.getInt(KEY_LVL);
        }
        
        Button lRestartButton = (Button) findViewById(R.id.button_restart);
        lRestartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // The result code reaches the caller's onActivityResult once finish() closes this
                // activity.
                setResult(MainActivity.ACTIVITY_RESULT_RESTART_CURRENT_GAME);
                finish();                
            }
        });
        
        Button lMenuButton = (Button) findViewById(R.id.button_menu);
        lMenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                setResult(MainActivity.ACTIVITY_RESULT_GO_TO_MENU);
                finish();              
            }
        });        
       
        GameSettings lGameSettings = GameSettings.getInitialisedInstance(this);
        
        // Scores are submitted only when the player turned OpenFeint on in the game settings.
        if (lGameSettings.getOpenFeintState() == GameSettings.OPEN_FEINT_STATE_TURN_ON)
        {
            // Each mode from 0 to 8 maps to one leaderboard id, and a mode outside that range
            // submits nothing. Mode 1 also unlocks an achievement from level 15 up, so level 15
            // gives a score and the achievement, while level 14 gives the score only.
            if (mGameMode == 2)
            {
                submitScore2Feint("498153", mUserLvl, mUserPoints);
            }
            
            if (mGameMode == 1)
            {
                submitScore2Feint("498143", mUserLvl, mUserPoints);
                
                if(mUserLvl >= 15)
                {
                    submitAchievement2Feint("655432");
                }
                
            }
            
            if (mGameMode == 0)
            {
                submitScore2Feint("498083", mUserLvl, mUserPoints);
            }
            
            if (mGameMode == 5)
            {
                submitScore2Feint("498183", mUserLvl, mUserPoints);
            }
            
            if (mGameMode == 4)
            {
                submitScore2Feint("498173", mUserLvl, mUserPoints);
            }
            
            if (mGameMode == 3)
            {
                submitScore2Feint("498163", mUserLvl, mUserPoints);
            }
            
            if (mGameMode == 8)
            {
                submitScore2Feint("498213", mUserLvl, mUserPoints);
            }
            
            if (mGameMode == 7)
            {
                submitScore2Feint("498203", mUserLvl, mUserPoints);
            }
            
            if (mGameMode == 6)
            {
                submitScore2Feint("498193", mUserLvl, mUserPoints);
            }
        }
    }
    
//**********************************************************************************************
    /**
     * Test whether or not to open rate window. 
     * @return Methods returns true or false depending on test.
     */
    private boolean rateWindowScoreTest()
    {
        // Thresholds differ by mode: mode 1 from level 14, mode 7 from level 15, mode 4 from level
        // 20. For example, mode 7 at level 14 gives false, and any other mode always gives false.
        if (mGameMode == 1 &&
            mUserLvl >= 14)
        {
            return true;
        }
        if (mGameMode == 7 &&
            mUserLvl >= 15)
        {
            return true;
        }
        if (mGameMode == 4 &&
            mUserLvl >= 20)
        {
            return true;
        }
        
        return false;        
    }

//**********************************************************************************************
    /**
     * Method submits score (given in the lvl and points) to Open Feint leaderboards.
     * @param inHiScoreId Leaderboard id.
     * @param inLvl Lvl that player has achieved.
     * @param inScore Score that player has achieved.
     */
    private void submitScore2Feint(String inHiScoreId,
                                   int inLvl, long inScore)
    {

            // The score value is the points, and the display text adds the level, so 1200 points
            // at level 7 becomes "1200, lvl 7". The int points widen to long here.
            Score lScore = new Score( inScore, inScore+", lvl "+inLvl );
            Leaderboard lLeaderboard = new Leaderboard(inHiScoreId);
            // Submission is asynchronous, so the callbacks run after onCreate has returned.
            lScore.submitTo(lLeaderboard, new Score.SubmitToCB() {

                @Override
                public void onSuccess(boolean newHighScore)
                {                   
                    //in here I can pass true for new high score, but don't care right now.
                }
                
                @Override
                public void onFailure(String exceptionMessage)
                {
                    // Only failure is shown, as a short toast with the library's message; success
                    // is ignored.
                    Toast.makeText(EndGamePlayActivity.this, "Error ("+exceptionMessage+") posting score.", Toast.LENGTH_SHORT).show();
                }
                
            });
    }
    
//**********************************************************************************************
    /**
     * Submits achievement to Open Feint
     * @param inAchievementId Achievement id given in achievement.
     */
    private void submitAchievement2Feint(String inAchievementId)
    {
        Achievement lAchievement = new Achievement("655432");
        
        // Unlocking is asynchronous; as with scores, only failure is reported to the player.
        lAchievement.unlock(new Achievement.UnlockCB()
        {

            @Override
            public void onSuccess(boolean inUnlockState)
            {                    
            }
            
            @Override
            public void onFailure(String exceptionMessage)
            {
                Toast.makeText(EndGamePlayActivity.this, "Error ("+exceptionMessage+") unlocking achievement.", Toast.LENGTH_SHORT).show();    
            }
        });
    }
    
//**********************************************************************************************
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        // Back gives the same result as the menu button and returns true, so the default back
        // handling does not run as well.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            setResult(MainActivity.ACTIVITY_RESULT_GO_TO_MENU);
            finish();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, msg);
        }
    }
    
//**********************************************************************************************
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // An id matched by neither case returns null.
        Dialog dialog = null;
        switch (id)
        {
        case DIALOG_SENDING:
            ProgressDialog sendingDialog = new ProgressDialog(this);
            sendingDialog.setMessage("Connecting...");
            sendingDialog.setIndeterminate(true);
            // The progress dialog cannot be cancelled by the user, so only code can close it,
            // through mSendingDialog.
            sendingDialog.setCancelable(false);
            mSendingDialog = sendingDialog;
            dialog = sendingDialog;
            break;
            
        case DIALOG_MARKET_RATE_ID:
            dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.rate_window_title)
                .setMessage(R.string.rate_window_post_a_market_comment)
                .setPositiveButton(R.string.rate_window_button_ok,
                                   new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // A VIEW intent on the store URI opens this app's listing; the negative
                        // button just closes the dialog.
                        Intent lVideoIntent = new Intent(Intent.ACTION_VIEW,
                                                         Uri.parse("market://details?id=com.telleria.JellyBalls"));
                        EndGamePlayActivity.this.startActivity(lVideoIntent);
                    }
                })
                .setNegativeButton(R.string.rate_window_button_no,
                                   new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        /* User clicked Cancel */
                    }
                })
                .create();
            break;
        }

        return dialog;
    }

//**********************************************************************************************
    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so OpenFeint always holds the activity that is currently in the
        // foreground.
        OpenFeint.setCurrentActivity(this);
    }
    
//**********************************************************************************************
}
