/*
 * Shows the level-passed dialog with the app icon; pressing OK or the screen being stopped both
 * finish it.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.telleria.JellyBalls.R;

public class LevelPassedActivity extends Activity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.lvl_passed);
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                        R.drawable.icon);
                
        Button lOkButton = (Button) findViewById(R.id.button_passed_ok);
        
        lOkButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		finish();
        		}
        });
        
    }
    
    @Override
    protected void onStop()
    {
    	// Finishing when stopped keeps the dialog off the back stack once another screen covers
    	// it, so going back never shows it again.
    	this.finish();
    	super.onStop();
    }

}
