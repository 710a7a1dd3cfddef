/*
 * Shows the level-goal dialog. The goal text comes from the launching intent's extras, and the tip
 * line is hidden unless it is requested. The OK button can open the steering info screen before
 * this dialog closes. The two gravity flags read from the extras are copied into final locals so
 * the click listener can use them.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telleria.JellyBalls.R;
import com.openfeint.api.OpenFeint;

public class LevelGoalActivity extends Activity {

	public static final String KEY_GOAL_COMMUNICATE = "goal_communicate";
	public static final String KEY_TIP_COMMUNICATE = "tip_info";
	public static final String KEY_SHOULD_SHOW_GRAVITY_INFO = "gravity_info_show";
	public static final String KEY_IS_GRAVITY_MANUAL = "gravity_manual";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, so the icon feature is
        // requested first and its drawable is set only after the layout exists.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.lvl_goal);
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                android.R.drawable.ic_dialog_info);
        
        
        boolean lIsGravityManual = false;
        boolean lShouldShowSteringInfo = false;
        
        // With no extras, the goal text keeps its layout value, the tip stays visible and both
        // flags stay false, so OK just closes the dialog.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	// getBoolean returns false for a missing key, so the tip is hidden unless the caller
        	// puts true here.
        	boolean lIsShowingTipInfo = extras.getBoolean(KEY_TIP_COMMUNICATE);
        	
        	String lCommunicate = extras.getString(KEY_GOAL_COMMUNICATE);
            TextView lTextView =  (TextView)findViewById(R.id.goal_text);
            lTextView.setText(lCommunicate); 
        	
        	if(!lIsShowingTipInfo) {
        		TextView lTipView =  (TextView)findViewById(R.id.tip);
        		lTipView.setVisibility(TextView.GONE);
        	}
        	
        	
        	lIsGravityManual = extras.getBoolean(KEY_IS_GRAVITY_MANUAL);   
        	lShouldShowSteringInfo = extras.getBoolean(KEY_SHOULD_SHOW_GRAVITY_INFO);
        }
        
        
                        
        Button lOkButton = (Button) findViewById(R.id.button_goal_ok);
        // The anonymous listener captures these final copies of the values read above.
        final boolean shouldShowSteringInfo;
        final boolean isGravityManual;
        
        shouldShowSteringInfo = lShouldShowSteringInfo;
        isGravityManual = lIsGravityManual;
        
        lOkButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		if(shouldShowSteringInfo) {
        			
        			// CLEAR_TOP is set, and the manual-gravity flag is passed under the steering
        			// screen's own key, whose string equals KEY_IS_GRAVITY_MANUAL here.
        			Intent lIntent = new Intent(LevelGoalActivity.this, SterringInfoActivity.class)
        					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			lIntent.putExtra(SterringInfoActivity.KEY_IS_GRAVITY_MANUAL, isGravityManual);
        			
        			startActivity(lIntent);
        			
        		}
        		// Runs on both paths, so this dialog closes whether or not the steering screen was
        		// started.
        		finish();
        	}
        });
        
	}
    @Override
    protected void onResume()
    {
    	// Registers this activity with OpenFeint as the current one before the base onResume runs.
    	OpenFeint.setCurrentActivity(this);
    	super.onResume();
    }
    

}
