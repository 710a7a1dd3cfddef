/*
 * Shows the end-of-round screen for the classic generated mode. It reads the round's points from
 * the launching intent and compares them to the best score stored in private shared preferences.
 * It then either saves and highlights a new record or shows the stored best. Both buttons only set
 * a result code and finish, so the calling activity decides whether to restart or go back to the
 * menu.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GenerateClassic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.PreferenceIdCollection;
import com.telleria.JellyBalls.R;

public class GenerateLogicLoseActivity extends Activity {
   
    /**
     * Intent extra key for the round's points; the caller must store an int under it, because
     * getInt returns 0 when the key is missing or holds another type.
     */
    public static final String KEY_LOSE_COMMUNICATE_POINTS=    "points_number"; // INT!
     private static final float SHADOW_X = 0.0f;
	private static final float SHADOW_Y = 0.0f;
	/**
	 * ARGB glow colour for the record text; with both offsets at 0 the shadow spreads evenly
	 * around the glyphs as a halo of radius 3.5.
	 */
	private static final int SHADOW_COLOR = 0xAFF3FA00;
	private static final float SHADOW_RADIUS = 3.5f;
	private static final int TEXT_COLOR= 0xFFFFFFFF; //full white
	private static final int NEW_SCORE_TEXT_SIZE= 25;
	private static final int NORMAL_TEXT_SIZE= 20;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_LEFT_ICON);//przed contentwiev !!!
		setContentView(R.layout.generate_classic_end_game); 
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
		//odbieranie wiadomo£ci o punktach
		Bundle extras=getIntent().getExtras();
		//sprawdzenie extras
		if (extras!=null){
			//odbieranie uzyskanych punktuw
			int lPoints=extras.getInt(KEY_LOSE_COMMUNICATE_POINTS);
			
			//info o hi-score
			TextView lHiScoreTextView=(TextView)findViewById(R.id.generate_classic_hi_score_text);
			// If the intent carried no extras, this whole block is skipped and both texts keep
			// their layout defaults, but the buttons below are still wired.
			TextView lPointsTextView=(TextView)findViewById(R.id.generate_classic_hi_score_points);
			
			//obsluga ostatniego hi-score
			SharedPreferences lPrefs=getSharedPreferences(PreferenceIdCollection.PREFERENCE_NAME , MODE_PRIVATE);
			SharedPreferences.Editor lPrefsEditor=lPrefs.edit();
			// Defaults to 0 when no record exists yet, so any positive score becomes the first
			// record. The test below is strictly greater, so stored 120 and points 120 takes the
			// else branch.
			int lLastHiScore=lPrefs.getInt(PreferenceIdCollection.PREFERENCE_GENERATE_CLASSIC_HI_SCORE, 0  );
			//sprawdzamy czy jest nowy HI score
			if (lPoints>lLastHiScore){
				//nowy hisore
				String lScoreCommunicate= getString(R.string.generate_classic_new_hiscore);
				lHiScoreTextView.setShadowLayer(SHADOW_RADIUS, SHADOW_X, SHADOW_Y , SHADOW_COLOR);
				lHiScoreTextView.setTextSize(NEW_SCORE_TEXT_SIZE);
				lHiScoreTextView.setTextColor(TEXT_COLOR);
				lHiScoreTextView.setText(lScoreCommunicate);
				lPointsTextView.setText(Integer.toString(lPoints));
				//zmiana parametr˜w w preferencach
				lPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_GENERATE_CLASSIC_HI_SCORE, lPoints);
				// commit writes synchronously, so the new record is stored before the user can
				// press a button and leave.
				lPrefsEditor.commit();
			}else {
				//stary hi score
				String lScoreCommunicate= getString(R.string.generate_classic_old_score);
				lHiScoreTextView.setTextSize(NORMAL_TEXT_SIZE);
				lHiScoreTextView.setTextColor(TEXT_COLOR);
				lHiScoreTextView.setText(lScoreCommunicate);
				// The points text shows the stored best, not this round's points; for example,
				// stored 300 and points 150 shows 300.
				lPointsTextView.setText(Integer.toString(lLastHiScore));
			}
			
			
			
		}		
		//przycisk start new game
		Button lTryAgainButton=(Button)findViewById(R.id.generate_classic_button_restart);
		lTryAgainButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				//wysylanie do aktywnosci guwnej nowej gry
				GenerateLogicLoseActivity.this.setResult(MainActivity.ACTIVITY_RESULT_RESTART_CURRENT_GAME);
				GenerateLogicLoseActivity.this.finish();
			}
		});
		//przycisk exit do menu
		Button lMenuButton=(Button)findViewById(R.id.generate_classic_button_menu);
		lMenuButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				//wysylanie do aktywnosci guwnej prosby o powrot do menu
				GenerateLogicLoseActivity.this.setResult(MainActivity.ACTIVITY_RESULT_GO_TO_MENU);
				GenerateLogicLoseActivity.this.finish();
			}
		});
	}
}
