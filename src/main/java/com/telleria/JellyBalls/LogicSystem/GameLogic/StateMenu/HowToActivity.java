/*
 * Shows the how_to layout and finishes itself in onStop, so leaving the screen closes it rather
 * than keeping it on the back stack.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.app.Activity;
import android.os.Bundle;

import com.telleria.JellyBalls.R;

public class HowToActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.how_to);
	}
	
	@Override
	protected void onStop() {
		finish();
		super.onStop();
	}
}
