/*
 * Builds each of the game's dialog-style activities with Robolectric and checks that its layout
 * inflates and holds the views the activity's code looks up, so a broken layout or a moved id
 * fails here without a level being played.
 */
package com.telleria.JellyBalls;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.AllLvlPassed;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelGoalActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelPassedActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LoseActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SterringInfoActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.AlertWindow.EndGamePlayActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GenerateClassic.GenerateLogicLoseActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.CreditsActivity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.HowToActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	private static void assertInflates(Class<? extends Activity> inClass, int... inViewIds) {
		// Every activity is built with a "points" extra of 10 in its intent, so any window that
		// reads that extra while it is created gets a value.
		Intent lIntent = new Intent(RuntimeEnvironment.getApplication(), inClass).putExtra("points", 10);
		// setup() takes the activity through create, start and resume, so a layout that cannot
		// inflate throws here, before any id is looked up.
		Activity lActivity = Robolectric.buildActivity(inClass, lIntent).setup().get();
		// With no ids given, as for HowToActivity, only the inflation itself is checked.
		for (int lId : inViewIds) {
			// The message names both the activity and the id, so a failure says which view went
			// missing.
			assertNotNull(inClass.getSimpleName() + " view " + lId, lActivity.findViewById(lId));
		}
	}

	@Test
	public void everyLayoutInflatesInItsActivity() {
		assertInflates(AllLvlPassed.class, R.id.button_all_passed_ok);
		assertInflates(CreditsActivity.class, R.id.button_credits_back);
		assertInflates(HowToActivity.class);
		assertInflates(EndGamePlayActivity.class, R.id.button_restart, R.id.button_menu);
		assertInflates(GenerateLogicLoseActivity.class, R.id.generate_classic_hi_score_text,
				R.id.generate_classic_hi_score_points, R.id.generate_classic_button_restart, R.id.generate_classic_button_menu);
		assertInflates(LevelGoalActivity.class, R.id.goal_text, R.id.tip, R.id.button_goal_ok);
		assertInflates(LoseActivity.class, R.id.lose_text, R.id.button_lose_try_again,
				R.id.button_lose_return_to_menu, R.id.button_lose_give_up);
		assertInflates(LevelPassedActivity.class, R.id.button_passed_ok);
		assertInflates(SterringInfoActivity.class, R.id.stering_info_text, R.id.stering_gravity_picture,
				R.id.show_stering_info_box, R.id.stering_ok);
	}
}
