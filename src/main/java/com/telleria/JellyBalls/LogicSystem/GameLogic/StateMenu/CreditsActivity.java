/*
 * Shows the credits layout; both the back button and the screen leaving the foreground finish it.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telleria.JellyBalls.R;

public class CreditsActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credits);
		
		Button lOkButton = (Button)findViewById(R.id.button_credits_back);
		lOkButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CreditsActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void onStop() {
		// Finishing here destroys the screen once it is hidden, so it is not kept to return to.
		finish();
		super.onStop();
	}

}
