/*
 * Reports game results to OpenFeint, but only when the stored OpenFeint setting is on. It maps a
 * game mode and a level, or running ball counts, to a leaderboard score submission and a set of
 * achievement unlocks, each named by a fixed ID string. Both public methods read the setting
 * through GameSettings and then pass every request to the two private helpers. Those helpers start
 * asynchronous OpenFeint calls and react only to failures, with a short Toast. The static mode
 * field must be set before the ball-count method runs, because that method reads it instead of
 * taking a mode argument.
 */
package com.telleria.JellyBalls;

import android.content.Context;
import android.widget.Toast;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

public class OpenFeintActions {
	/**
	 * Game mode read by refreshFeintDynamicAchievements. Nothing in this class assigns it, so
	 * callers must set it first; its default of 0 keeps that method from unlocking anything.
	 */
	public static int mOpenFeintGameMode;
	
	
	/**
	 * Checks running ball totals against thresholds. The checks are nested, so 80 balls unlocks
	 * both the over-39 and the over-79 achievement, while 40 to 79 unlocks only the first. The
	 * special-ball achievement uses the sum of the 2x, time and percent counts, e.g. 15 + 15 + 10
	 * = 40 passes.
	 */
	public static void refreshFeintDynamicAchievements(Context inContext, int inNumberOfAllBalls, int inNumbRainbowBalls, int inNumb2xBalls, int inNumbOfTimeBalls, int inNumbOfPercentBalls){
		// The cast requires the context to be a MainActivity; any other Context throws
		// ClassCastException.
		GameSettings lGameSettings = GameSettings.getInitialisedInstance((MainActivity) inContext); 
		
		
		if(lGameSettings.getOpenFeintState() == GameSettings.OPEN_FEINT_STATE_TURN_ON){
			if( (mOpenFeintGameMode == 1) || (mOpenFeintGameMode == 2) ||
					(mOpenFeintGameMode == 4) || (mOpenFeintGameMode == 5) ){
				
				if(inNumberOfAllBalls > 39){
					submitAchievement2Feint("601182", inContext);
					if(inNumberOfAllBalls > 79){
						submitAchievement2Feint("655872", inContext);
					}
				}
				
				if((inNumb2xBalls + inNumbOfTimeBalls + inNumbOfPercentBalls) > 39){
					submitAchievement2Feint("655582", inContext);
				}
				
			}
			
		}
		
		
		
	}
	
	/**
	 * Submits the final score to the leaderboard of the given mode, then unlocks level
	 * achievements for modes 1, 2, 4, 5, 7 and 8. Modes 1, 4 and 7 test levels above 14, 24 and
	 * 34; modes 2, 5 and 8 test above 9, 14 and 19. The two higher checks sit inside the lowest,
	 * so level 30 in mode 1 unlocks the first two but not the third. Modes 0, 3 and 6 only submit
	 * a score, and any other mode sends nothing.
	 */
	public static void refreshFeintEndGameScoreAndAchievements(int inGameMode, long inUserScore, int inUserLvl, Context inContext){
		GameSettings lGameSettings = GameSettings.getInitialisedInstance((MainActivity) inContext);
		
		if(lGameSettings.getOpenFeintState() == GameSettings.OPEN_FEINT_STATE_TURN_ON){
			if(inGameMode == 0){
				//score
				submitScore2Feint("498083", inUserLvl, inUserScore, inContext);
			}
		
			if(inGameMode == 1){
				//score
				submitScore2Feint("498143", inUserLvl, inUserScore, inContext);
				//achivements
				if(inUserLvl > 14){
					submitAchievement2Feint("655432", inContext);
					if(inUserLvl > 24){
						submitAchievement2Feint("655822", inContext);
					}
					if(inUserLvl > 34){
						submitAchievement2Feint("655832", inContext);
					}
				}
			}
			
			if(inGameMode == 2){
				//score
				submitScore2Feint("498153", inUserLvl, inUserScore, inContext);
				//achievments
				if(inUserLvl > 9){
					submitAchievement2Feint("655842", inContext);
					if(inUserLvl > 14){
						submitAchievement2Feint("655852", inContext);
					}
					if(inUserLvl > 19){
						submitAchievement2Feint("655862", inContext);
					}
				}
			}
			
			if(inGameMode == 3){
				//score
				submitScore2Feint("498163", inUserLvl, inUserScore, inContext);
			}
			
			if(inGameMode == 4){
				//score
				submitScore2Feint("498173", inUserLvl, inUserScore, inContext);
				//achievments
				if(inUserLvl > 14){
					submitAchievement2Feint("655812", inContext);
					if(inUserLvl > 24){
						submitAchievement2Feint("655592", inContext);
					}
					if(inUserLvl > 34){
						submitAchievement2Feint("655882", inContext);
					}
				}
			}
			
			if(inGameMode == 5){
				//score
				submitScore2Feint("498183", inUserLvl, inUserScore, inContext);
				//achievements
				if(inUserLvl > 9){
					submitAchievement2Feint("655892", inContext);
					if(inUserLvl > 14){
						submitAchievement2Feint("655902", inContext);
					}
					if(inUserLvl > 19){
						submitAchievement2Feint("655912", inContext);
					}
				}
			}
			
			if(inGameMode == 6){
				//score
				submitScore2Feint("498193", inUserLvl, inUserScore, inContext);
			}
			
			if(inGameMode == 7){
				//score
				submitScore2Feint("498203", inUserLvl, inUserScore, inContext);
				//achievements
				if(inUserLvl > 14){
					submitAchievement2Feint("655922", inContext);
					if(inUserLvl > 24){
						submitAchievement2Feint("655932", inContext);
					}
					if(inUserLvl > 34){
						submitAchievement2Feint("655942", inContext);
					}
				}
			}
			
			if(inGameMode == 8){
				//score
				submitScore2Feint("498213", inUserLvl, inUserScore, inContext);
				//achievements
				if(inUserLvl > 9){
					submitAchievement2Feint("655952", inContext);
					if(inUserLvl > 14){
						submitAchievement2Feint("655962", inContext);
					}
					if(inUserLvl > 19){
						submitAchievement2Feint("655972", inContext);
					}
				}
			}
			
		}
		
	}
	
	/**
	 * Builds a Score whose display text joins score and level, e.g. 1200 and 7 give "1200, lvl 7",
	 * and submits it asynchronously. The context is final because the failure callback uses it for
	 * a Toast; success, even a new high score, is ignored.
	 */
	private static void
	submitScore2Feint( String inHiScoreId, int inLvl, long inScore, final Context inContext ) {
		Score s = new Score(inScore, inScore + ", lvl " + inLvl);
		Leaderboard l = new Leaderboard(inHiScoreId);
		s.submitTo(l, new Score.SubmitToCB() {
			@Override
			public void onSuccess(boolean newHighScore) {
			}
			@Override
			public void onFailure(String exceptionMessage){
				Toast.makeText(inContext, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Unlocks one achievement by ID asynchronously; a failure shows a short Toast with the
	 * message, and success needs no action.
	 */
	private static void
	submitAchievement2Feint( String inAchievementId, final Context inContext){
		Achievement a = new Achievement(inAchievementId);
		a.unlock(new Achievement.UnlockCB(){
			@Override
			public void onSuccess(boolean inUnlockState) {
			}
			@Override
			public void onFailure(String exceptionMessage) {
				Toast.makeText(inContext, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
			}
		}); 
	}

}
