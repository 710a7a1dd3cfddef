/*
 * Shows the all_lvl_passed layout with the app icon at the left of the title bar. Its OK button
 * hands MainActivity.ACTIVITY_RESULT_GO_TO_MENU back to the caller and closes the screen, and the
 * screen also closes itself whenever it stops.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.R;

public class AllLvlPassed extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Show an icon on the left side of the window title
		requestWindowFeature(Window.FEATURE_LEFT_ICON);

		setContentView( R.layout.all_lvl_passed );

		// Runs after setContentView, while requestWindowFeature above had to come before it.
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.icon);

		// OK button closes the screen with result 2
		Button lOkButton = (Button) findViewById(R.id.button_all_passed_ok);
		lOkButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setResult(MainActivity.ACTIVITY_RESULT_GO_TO_MENU);
				finish();
			}
		});
	}


	@Override
	protected void onStop()
	{
		finish();
		super.onStop();
	}
}
