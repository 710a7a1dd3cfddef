/*
 * Shows steering help for the chosen gravity mode: gesture text and picture when manual gravity is
 * set, rotate text and picture otherwise. On OK, a checked box writes a per-mode flag into shared
 * preferences before the screen closes.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.JellyBalls.R;
import com.openfeint.api.OpenFeint;

public class SterringInfoActivity extends Activity 
{
	
	


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.stering_info);
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                android.R.drawable.ic_dialog_info);
        
        
        boolean lIsGravityManual = false;
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	// Missing extras or a missing key both leave the flag false, which selects the rotate
        	// text and picture.
        	lIsGravityManual = extras.getBoolean(KEY_IS_GRAVITY_MANUAL);   
        }
        
        TextView lText = (TextView) findViewById(R.id.stering_info_text);
        if(lIsGravityManual) 
        {
        	lText.setText(R.string.stering_info_gesture_text);
        }
        else
        {
        	lText.setText(R.string.stering_info_rotate_text);
        }
        
        ImageView lImage = (ImageView) findViewById(R.id.stering_gravity_picture);
        if(lIsGravityManual) 
        {
        	lImage.setImageResource(R.drawable.gravity_info_gesture);
        }
        else
        {
        	lImage.setImageResource(R.drawable.gravity_info_rotate);
        }
        
        // Final so the click listener can read the box state at the moment OK is pressed.
        final CheckBox lCheck = (CheckBox) findViewById(R.id.show_stering_info_box);
        
        Button lOkButton = (Button) findViewById(R.id.stering_ok);
        final boolean isGravityManual ;
        
        isGravityManual = lIsGravityManual;
        
        lOkButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		// Writes only when the box is checked; the stored value is the negation of
        		// isChecked, so it is always false, and an unchecked box leaves any earlier value
        		// in place.
        		if(lCheck.isChecked()) {
        			// Mode 0 opens the file privately; code that reads these flags must use the
        			// same file name and key strings.
        			SharedPreferences prefs = SterringInfoActivity.this.getSharedPreferences("SameDroid2Prefs", 0);
        			SharedPreferences.Editor lEdit = prefs.edit();
        			
        			if(isGravityManual)	{
        				lEdit.putBoolean("SterringInfoActivity_gesture_show", !lCheck.isChecked());
        			}
        			else {
        				lEdit.putBoolean("SterringInfoActivity_rotate_show", !lCheck.isChecked());
        			}
        			// commit writes synchronously and returns only after the change is stored.
        			lEdit.commit();
        		}
        		SterringInfoActivity.this.finish();
        	}
        });
        
        
	}
	
    @Override
    protected void onResume()
    {
    	OpenFeint.setCurrentActivity(this);
    	super.onResume();
    }
    
    /**
     * Same string as LevelGoalActivity.KEY_IS_GRAVITY_MANUAL; callers put the manual-gravity flag
     * under this key.
     */
    public static final String KEY_IS_GRAVITY_MANUAL = "gravity_manual";
}
