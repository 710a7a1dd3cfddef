/*
 * Shows the lost-level dialog and hands the player's choice back to the caller as an activity
 * result. The three choices are try again, return to menu and give up. The message text is read
 * from the extras under KEY_LOSE_COMMUNICATE.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.R;

public class LoseActivity extends Activity {
	
	public static final String KEY_LOSE_COMMUNICATE = "lose_communicate";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.lvl_losed);
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                android.R.drawable.ic_dialog_info);
        
        
        // Without extras, the lose text keeps the value from the layout.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	String lCommunicate = extras.getString(KEY_LOSE_COMMUNICATE);
            TextView lTextView =  (TextView)findViewById(R.id.lose_text);
            lTextView.setText(lCommunicate); 
        }
        
        
        
        Button lTryAgainButton = (Button) findViewById(R.id.button_lose_try_again);
        lTryAgainButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		Log.e("MainActivity", "Send Restart Current Game Communicate!");
        		// Each button sets its own MainActivity result code before finish, so a caller
        		// that started this activity for a result can tell the choices apart.
        		setResult(MainActivity.ACTIVITY_RESULT_RESTART_CURRENT_GAME);
	            finish();
        		}
        });
        // Leaving by the back key sets none of these codes, so the caller gets the default
        // cancelled result.
        Button lMenuButton = (Button) findViewById(R.id.button_lose_return_to_menu);
        lMenuButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	            setResult(MainActivity.ACTIVITY_RESULT_GO_TO_MENU);
	            finish();
        		}
        });
        Button lGiveUpButton = (Button) findViewById(R.id.button_lose_give_up);
        lGiveUpButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	            setResult(MainActivity.ACTIVITY_RESULT_GIVE_UP_CURRENT_GAME);
	            finish();
        		}
        });

    }
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    }
}
