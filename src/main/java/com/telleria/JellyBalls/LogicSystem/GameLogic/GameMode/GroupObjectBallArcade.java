/*
 * Arcade ball that picks a random colour on creation and on every resetState, then rolls for a
 * bonus. The roll maps small numbers to rainbow, black, double, time, level-percent or
 * colour-changer bonuses, each gated by a GameMode switch. It may also attach a countdown that
 * later activates the ball's group. A counter shared by all arcade balls usually forces a time
 * bonus after 200 resets without a qualifying bonus. resetState then refreshes the bitmap,
 * statuses and gravity in the current direction.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BonusesObjects.InnerBallActivateCounter;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Group;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud.FingerCloudInfoManager;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;
import com.telleria.JellyBalls.LogicSystem.WaitingGroupObjectQueue;

import java.util.Random;

public class GroupObjectBallArcade extends GroupObjectBall{
	
	private static final int MAX_NUMB_OF_RESETS_WITHOUT_BONUSES = 200;
	private static final int BONUS_PROPABILITY_FACTOR = 550;
	
	/**
	 * Static, so it counts resets across all arcade balls; each constructor also sets it back to
	 * 0.
	 */
	private static int mBonusResetCounter;
	
	private final UpperPanelManager mUpperPanelRef;
	private Action mBallActivateAction4CounterBonus;
	private Random mRand;
	//konst init

	public GroupObjectBallArcade(int inColorAmount, int inGridX, int inGridY, NeighbourSeeker inNeighbourSeeker, 
			WaitingGroupObjectQueue inWaitGroupRef, GravityManager inGravityManagerRef, 
			NeightbourActionPropagater inNeighActionPropagater, UpperPanelManager inPanel, final FingerCloudInfoManager inFingerCloud){
		// The colour comes from a static method because arguments to super cannot use instance
		// fields such as mRand.
		super(0, inGridX, inGridY, inNeighbourSeeker, inWaitGroupRef, inGravityManagerRef, 
				pseudoRandomColor(inColorAmount), inNeighActionPropagater);
		
		// Static field shared with every ball, so the colour count of the most recently
		// constructed ball applies to all of them.
		overallColourAmount = inColorAmount;
		mUpperPanelRef = inPanel;
		mBonusResetCounter = 0;
		mRand = new Random();
		
		// Countdown result for disappearing bonuses. It activates this ball's group through the
		// propagater and shows a finger cloud 15 units right of the ball with the group's score
		// and bonus texts. It then refreshes the score and calls Group.resetData last, after the
		// panel values have been read.
		mBallActivateAction4CounterBonus = new Action(){
			@Override
			public void doAction(){
				propagateAction(ID_ACTION_ACTIVATE);
				inFingerCloud.setXCurrentCloud(getX() + 15.0f);
				inFingerCloud.setYCurrentCloud(getY());
				inFingerCloud.startFingerCloud( Integer.toString(inPanel.getScoreForCurrentGroup()), inPanel.getBonusText1ForCurrentGroup(), inPanel.getBonusText2ForCurrentGroup() );
				inFingerCloud.relaseCUrrentCloud();
				inPanel.refreshScore();
				Group.resetData();
			}
		};
	}
	

	public void resetState(){//zerujemy cala kulke i jelo
		super.resetState();
		
		//zmiana typu
		mCurrentType = randomColor(overallColourAmount);
		resetBonus();
		
		if(mUpperPanelRef != null){
			// Higher levels shrink the roll range: at level 10 the roll is 0 to 529, and only
			// values 1 to 12 map to bonuses.
			int lCurrentPropability = BONUS_PROPABILITY_FACTOR - (mUpperPanelRef.getLvlNumb()*2);
			setBonus( Math.abs(mRand.nextInt())%lCurrentPropability, Math.random() );
		}
		if(GameMode.IS_BONUS_TIME){
			++mBonusResetCounter;
			if(mBonusResetCounter >= MAX_NUMB_OF_RESETS_WITHOUT_BONUSES){
				// At 200 resets there is an 80% chance of a time bonus (roll 8; 0.8 avoids the
				// extra countdown), and the counter restarts. Otherwise the counter drops to 150,
				// so the next try comes 50 resets later.
				if(Math.random() > 0.2){
					setBonus(8, 0.8);
					Log.i("GroupObjectBallArcade", "Push bonus time because of bad luck");
					mBonusResetCounter = 0;
				}
				else{
					mBonusResetCounter = MAX_NUMB_OF_RESETS_WITHOUT_BONUSES-50;
				}
			}
		}
		
		
		//zmiana obiektu reprezentujacego
		int lBitResId = getBitmapResId(mCurrentType);
		// The bitmap is chosen after the bonus roll because the rainbow and black bonuses replace
		// mCurrentType.
		mInnerBallRep.changeBallRendererBitmap( lBitResId );
		mInnerBallRep.enableComponentRenderAndMover();
		mInnerBallRep.resetAlpha();
		mInnerBallRep.resetScale();

		//reset grawitacji
		mGravityComp.resetSpeed();
		// Gravity restarts in the manager's current direction, and goSleep leaves the ball waiting
		// for a wake-up.
		mGravityComp.mFlyingDirection = mGravityRef.getGravityDirection();
		mGravityComp.setActive(true);
		mWakeUpStatus = STATUS_ACTION_INACTIVE;
		mActionActivateStatus = STATUS_ACTION_INACTIVE;

		goSleep();
		setScaleTurnFromGravity( mGravityRef.getGravityDirection() );
	}
	public void refreshCountingAction(int inCountingTime){
		// Unlike the base class, a disappearing bonus is also re-armed, with the activate action
		// as its result; the colour changer takes precedence.
		if(mIsBonusCounterColourChanger){
			mBonusCounter.setCountDownTime(inCountingTime);//czas zegara
			mBonusCounter.setCountDownAction(mBallChangeColourAction4CounterBonus);//akcja jaka ma wykonac po zakonczeniu
		}
		else if(mIsBonusCounterDisapear){
			mBonusCounter.setCountDownTime(inCountingTime);
			mBonusCounter.setCountDownAction(mBallActivateAction4CounterBonus);
		}
	}
	
	
	//LOGIKA
	private static int pseudoRandomColor(int inColorAmount){
		int lColour;
		// Math.random times n truncates to 0..n-1, so the result is 1..n: with 5 colours, 0.99
		// gives 5.
		lColour = (int)(Math.random()*inColorAmount) + 1;
		
		return lColour;
	}
	private int randomColor(int inColorAmount){//Losuj nr poczynajac od 1 do inColoramount
		int lColour;
		lColour = Math.abs(mRand.nextInt())%inColorAmount + 1;

		return lColour;
	}
	
	
	//LOGIKA BONUSOW
	
	private void setBonus(int inRandomNumber, double inRandom2){
			// In counter mode, roll 1 becomes a disappear countdown of 6 to 30, so rainbow then
			// comes only from rolls 2 and 3.
			if(GameMode.IS_BONUS_COUNTER && inRandomNumber == 1){
				mIsBonusCounterDisapear = true;
				mBonusCounter.setCountDownAction(mBallActivateAction4CounterBonus);
				mBonusCounter.setCountDownTime((int)(Math.random()*25) + 6);
			}
			else{
				setBonusFlagsAndTypes(inRandomNumber, inRandom2);
				
				// A countdown set by the type roll gets a length by ball kind: black 75 to 199,
				// rainbow 20 to 59, others 20 to 39. Without counter mode the flag is dropped.
				if(mIsBonusCounterDisapear && !mIsBonusCounterColourChanger){
					if(GameMode.IS_BONUS_COUNTER){
						mBonusCounter.setCountDownAction(mBallActivateAction4CounterBonus);
						
						if(mIsBonusBlackBall)
							mBonusCounter.setCountDownTime((int)(Math.random()*125) + 75);
						else if(mIsBonusRainbowBall)
							mBonusCounter.setCountDownTime((int)(Math.random()*40) + 20);
						else
							mBonusCounter.setCountDownTime((int)(Math.random()*20) + 20);
					}
					else{
						mIsBonusCounterDisapear = false;
					}
				}
				// Black balls and colour changers do not restart the bad-luck counter.
				if(mIsBonusRainbowBall || mIsBonus2x || mIsBonusTime || mIsBonusPercentLvl){
					mBonusResetCounter = 0;
				}
			}
	}
	private void setBonusFlagsAndTypes(int inRandomNumer, double inRandom2){
		// Rolls 1 to 3 give rainbow (countdown if inRandom2 is below 0.15), 4 and 5 black (below
		// 0.5), 6 and 7 double, 8 and 9 time, 10 and 11 level percent, and 12 colour changer.
		// Other values set nothing, and each bonus also needs its GameMode switch.
		if(inRandomNumer == 1 || inRandomNumer == 2 || inRandomNumer == 3){
			//kula tecZowa
			if(GameMode.IS_BONUS_RAINBOW){
				mIsBonusRainbowBall = true;
				mCurrentType = TYPE_RAINBOW;
				if(GameMode.IS_BONUS_RAINBOW_BOMB && inRandom2 < 0.15) mIsBonusCounterDisapear = true;
			}
		}
		else if(inRandomNumer == 4 || inRandomNumer == 5){
			//kula czarna
			if(GameMode.IS_BONUS_BLACK_BALL){
				mIsBonusBlackBall = true;
				mCurrentType = TYPE_BLACK;
				if(GameMode.IS_BONUS_BLACK_BALL_BOMB && inRandom2 < 0.5) mIsBonusCounterDisapear = true;
			}
		}
		else if(inRandomNumer == 6 || inRandomNumer == 7){
			//bonus x2
			if(GameMode.IS_BONUS_2x){
				mIsBonus2x = true;
			}
		}
		else if(inRandomNumer == 8 || inRandomNumer == 9){
			//bonus ekstra czas
			if(GameMode.IS_BONUS_TIME){
				mIsBonusTime = true;
			}
		}
		else if(inRandomNumer == 10 || inRandomNumer == 11){
			//bonus wiecej % do lvla
			if(GameMode.IS_BONUS_PERCENT_LVL){
				mIsBonusPercentLvl = true;
			}
		}
		else if(inRandomNumer == 12){
			//bonus zmiany koloru po odliczaniu
			
			if(GameMode.IS_BONUS_COUNTER_COLOUR_CHANGER){
				mIsBonusCounterColourChanger = true;
				mBonusCounter.setCountDownAction(mBallChangeColourAction4CounterBonus);
				mBonusCounter.setCountDownTime(InnerBallActivateCounter.COUNT_NUMBER_FOR_CHANGING_COLOUR);
			}
			
		}
		
		// Any of these bonuses also gets a countdown when inRandom2 is below 0.1, in addition to
		// the bomb chances above.
		if(mIsBonusPercentLvl || mIsBonusTime || mIsBonus2x || mIsBonusRainbowBall || mIsBonusBlackBall){
			if(inRandom2 < 0.1) mIsBonusCounterDisapear = true;
		}
	}
	
}
