/*
 * Models one ball on the game grid: it places itself from its grid cell, builds gravity,
 * delayed-action, left-move and jelly-scaling components, and holds a screen representation and a
 * hidden bonus countdown as inner objects. Neighbour propagation drives the ball through two
 * actions returned by getAction. Wake-up counts the ball in Group and marks it active. Activate
 * also counts it, starts hiding, stops gravity and sets isInQueue, then after a delay runs the
 * sleep action. Sleep disables the ball, registers it in the waiting queue, frees its grid cell
 * and raises the ball-hide event, after which resetState can bring it back. A rainbow ball takes a
 * neighbour's colour when compared, and the colour-changer bonus cycles the ball through the
 * active colours.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BonusesObjects.InnerBallActivateCounter;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideEventOccurInfo;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.ComponentJellyScaller;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.ComponentMoveLink2Left;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Group;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentSlowedActionPerform;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.WaitingGroupObjectQueue;

public class GroupObjectBall extends GroupObject{
	
	protected ComponentGravity mGravityComp;
	ComponentSlowedActionPerform mCompSlowAction;
	public ComponentMoveLink2Left mCompLeftLinkMover;
	protected ComponentJellyScaller mJelly;
	
	/**
	 * Lets the anonymous actions pass the ball itself to Group.increaseBonusCount, because inside
	 * them this is the Action.
	 */
	private GroupObjectBall mSelfRef;
	//za wskazywanie na swoj element w liscie
	protected InnerBallRepresentation mInnerBallRep;
	//za odwzorowywanie na ekranie
	
	protected int mWakeUpStatus;
	/**
	 * STATUS_ACTION_INACTIVE after init and STATUS_ACTION_ACTIVE once the activate action has run;
	 * read through getActionStatus.
	 */
	protected int mActionActivateStatus;
	protected Action mActionSleep;
	private Action mWakeUpAction;
	private Action mActivateAction;
	protected Action mBallChangeColourAction4CounterBonus;//przekazywana do kontenera obj wewnetrznego
	//dane dotyczace akcji ktore mozna fizycznie wykonac w grupie elem
	
	NeightbourActionPropagater mActionPropagaterRef;
	
	private BallHideEventOccurInfo mEventOccurBallHide;
	
	public static final int MAX_INNER_OBJECTS_NUMBER = 2;
	public static final int EVENT_ID_BALL_BEAT = 1;
	public static final int STATUS_ACTION_ACTIVE = 1;
	public static final int STATUS_ACTION_INACTIVE = 2;
	public static final int COMPONENT_NUMBER = 6;
	public static final int ID_ACTION_WAKE_UP = 1;
	public static final int ID_ACTION_ACTIVATE = 2;
	/**
	 * Static, so it is shared by every ball; it bounds the colour-changer cycle, so a value of 4
	 * allows types 1 to 4.
	 */
	public static int overallColourAmount;
	public static final float mLogicW = 36,
			mLogicH = 36;
	/**
	 * 37 pixels, one more than the logic size; init uses it as the pitch between grid cells.
	 */
	public static final int BITMAP_W = (int)(mLogicW + 1), //j/w za duzo bitmapa bitmap jest o 1 pix wieksza
			BITMAP_H = (int)(mLogicH + 1);
	
	
	//konst i init
	public GroupObjectBall(int inInnerObjNumb, int inGridX, int inGridY, NeighbourSeeker inNeighbourSeeker, 
			WaitingGroupObjectQueue inWaitGroupRef, GravityManager inGravityManagerRef, int inType,
			NeightbourActionPropagater inNeighActionPropagater){
		// The caller's inner-object count is raised by two, matching the representation and bonus
		// counter that init adds as inner objects.
		super(COMPONENT_NUMBER, inInnerObjNumb + 2, mLogicW, mLogicH, inNeighbourSeeker,  
				inGridX, inGridY, inWaitGroupRef, inGravityManagerRef);
		
		// Assigned before init builds the actions that read it.
		mSelfRef = this;
		
		init(inType, inNeighActionPropagater);
		
	}
	
	
	public void resetState(){//zerujemy cala kulke i jelo
		// Clearing isInQueue lets checkGravity switch gravity back on for the recycled ball.
		isInQueue = false;	
		enableObject();
		mJelly.reset2StartState();
		mJelly.setActive(true);		
		mInnerBallRep.resetInnerObjLightBlinker();
		setAlphaMask(1.0f);
	}
	

	/**
	 * Only the wake-up and activate ids reach the propagater; any other id is ignored.
	 */
	public void propagateAction(int inIdAction){
		if(inIdAction == ID_ACTION_WAKE_UP)//alg przy uderzaniu w kol
			mActionPropagaterRef.propagateAction(this, ID_ACTION_WAKE_UP);
		else if(inIdAction == ID_ACTION_ACTIVATE)//alg przy stwierdzeniu bonusu
			mActionPropagaterRef.propagateAction(this, ID_ACTION_ACTIVATE);
	}
	/**
	 * Unknown ids give null, so a caller must check the result before running it.
	 */
	public Action getAction(int inIdAction){
		Action lAction = null;
		if(inIdAction == ID_ACTION_WAKE_UP)
			lAction = mWakeUpAction;
		else if(inIdAction == ID_ACTION_ACTIVATE)//alg przy stwierdzeniu bonusu
			lAction = mActivateAction;
		return lAction;
	}
	
	public void goSleep(){
		mWakeUpStatus = STATUS_ACTION_INACTIVE;
		// Mirrors the inactive wake-up status into the representation; the activate status is left
		// untouched.
		mInnerBallRep.setObjectState(STATUS_ACTION_INACTIVE);
	}
	
	public int getWakeUpStatus(){
		return mWakeUpStatus;
	}
	public int getActionStatus(int inIdAction){
		if(inIdAction == ID_ACTION_WAKE_UP)//alg przy uderzaniu w kol
			return mWakeUpStatus;
		else if(inIdAction == ID_ACTION_ACTIVATE)//alg przy stwierdzeniu bonusu
			return mActionActivateStatus;
		// 0 matches neither status constant, so an unknown id never reads as active or inactive.
		return 0;
	}
	
	public boolean haveSimilarNeighbours(){
		return mActionPropagaterRef.isThereSimilarNeightbour(this);
	}
	
	public void checkGravity(ScreenDirection inGravity){
		// Balls already on their way to the queue keep gravity off, because the activate action
		// disabled it and set isInQueue.
		if(!isInQueue){
			mGravityComp.setActive(true, inGravity);
			mJelly.setActive(true);
		}
	}
	public void checkAllUpperObjectsGravity(ScreenDirection inGravityDirection){
		setScaleTurnFromGravity(inGravityDirection);
		// The scaling anchor is turned toward the gravity side before the gravity component runs
		// its check.
		mGravityComp.checkAllUpperObjectsGravity(inGravityDirection);			
		mJelly.setActive(true);
	}
		
	public void GravityForceMoveLeft(ScreenDirection inLeft){
		setScalingFromRight(false);
		mCompLeftLinkMover.increaseLeftCounter();
	}
	
	
	public static boolean isAnyBallGravityMoving(){
		return ComponentGravity.isThereAnyGravityMove();
	}
	public int getCurrentColour(GroupObject inGroupObject){
		// A rainbow ball answers with the other ball's colour so that the two match: compared with
		// a colour-3 ball, it returns 3. A silver ball yields the fixed value 1110 instead. A
		// colour of 100 or more leaves the rainbow ball's own type.
		if(mIsBonusRainbowBall == false)
			return getCurrentColour();
		else if(inGroupObject.getCurrentColour() < 100){
			if(inGroupObject.getCurrentColour() == TYPE_SILVER)
				return 1110;
			return inGroupObject.getCurrentColour();
		}
		else
			return mCurrentType;
	}

	
	public boolean isMoving(){
		return (mGravityComp.isActive() || mCompLeftLinkMover.isActive());
	}
	
	
	//bonusy
	//ustawianie
	
	public boolean getBonusRainbowBall(){
		return mIsBonusRainbowBall;
	}
	public void setBonusCounterColourChanger(boolean isBonusColourChanger){
		mIsBonusCounterColourChanger = isBonusColourChanger;
	}
	public void setIsBonusRainbowBall(boolean inIsBonusRainbowBall){
		mIsBonusRainbowBall = inIsBonusRainbowBall;
	}

	//pobieranie
	public synchronized InnerBallActivateCounter getBonusCounter(){
		return mBonusCounter;
	}
	public Action getBallChangeColourAction4CounterBonus(){
		return mBallChangeColourAction4CounterBonus;
	}
	public boolean getBonusBlackBall(){
		return mIsBonusBlackBall;
	}
	public boolean getBonus2x(){
		return mIsBonus2x;
	}
	public boolean getBonusTime(){
		return mIsBonusTime;
	}
	public boolean getBonusPercentLvl(){
		return mIsBonusPercentLvl;
	}
	public boolean getBonusCounterColourChanger(){
		return mIsBonusCounterColourChanger;
	}
	
	
	//ZEWNETRZNE WIDOKOWE
	public InnerBallRepresentation getInnerObjRep(){
		return mInnerBallRep;
	}
	public void refreshBitmap(){// dodalem obijent aby kula wiedziala jaki aktualny kolor
		int lBitResId = getBitmapResId(mCurrentType);
		mInnerBallRep.changeBallRendererBitmap( lBitResId );
	}
	
	
	public void refreshCountingAction(int inCountingTime){
		Log.i("SameDroid2: GroupObjectBall", "refreshCountingAction()");
		// Only the colour-changer bonus re-arms the countdown here; for other balls the time is
		// ignored.
		if(mIsBonusCounterColourChanger){
			mBonusCounter.setCountDownTime(inCountingTime);//czas zegara
			mBonusCounter.setCountDownAction(mBallChangeColourAction4CounterBonus);//akcja jaka ma wykonac po zakonczeniu
		}
	}
	public void disableTemporarilyJelly(){
		mJelly.reset2StartState();
		mJelly.setActive(false);
	}
	public void disableGravityMove(){
		mGravityComp.setActive(false);
	}
	/**
	 * Called from the sleep action. It queues the ball for reuse, releases its grid cell and then
	 * raises the shared hide event.
	 */
	protected void getReady2Go2Queue(){//gdy kulka zostanie uderzona musi przestac blokowac pole ktore zajmowala oraz razem z tym niech sam wskaze swoj obiekt kolejki grup
		registerInWaiting2ReturnQueue();		
		mNeighSeek.freePossitionInGroupGrid();
		
		GameSimpleEventsCollection.eventOccur(mEventOccurBallHide);
	}
	protected final void setScaleTurnFromGravity(ScreenDirection inGravity){
		// Right and up gravity anchor scaling to that edge on both the ball and its representation
		// and turn off centre scaling. Other directions only clear the right or up flag and leave
		// centre scaling as it was.
		if(inGravity == ScreenDirection.RIGHT){
			setScalingFromRight(true);
			
			mInnerBallRep.setScalingFromRight(true);
			mInnerBallRep.setScalingFromCenter(false);
			setScalingFromCenter(false);
		}
		else
			setScalingFromRight(false);
		
		if(inGravity == ScreenDirection.UP){
			setScalingFromUp(true);
			
			mInnerBallRep.setScalingFromUp(true);
			mInnerBallRep.setScalingFromCenter(false);
			setScalingFromCenter(false);
		}
		else{
			setScalingFromUp(false);
			mInnerBallRep.setScalingFromUp(false);
		}
	}
	
	
	//INIT
	//komponenty
	private void initComponents(){
		mGravityComp = new ComponentGravity(this);
		mCompSlowAction = new ComponentSlowedActionPerform();
		mCompLeftLinkMover = new ComponentMoveLink2Left(this);
		mJelly = new ComponentJellyScaller(this);
		
		//inicjalizacja komponentow
		mGravityComp.setActive(false);
		mCompSlowAction.setActive(false);
		mCompLeftLinkMover.setActive(false);
		// Jelly is the only component started active; the other three stay off until gravity,
		// activation or a left move switches them on.
		mJelly.setActive(true);
		
		//dodanie komponentow do listy specjalnej
		addComp2List(mGravityComp);
		addComp2List(mCompSlowAction);
		addComp2List(mCompLeftLinkMover);
		addComp2List(mJelly);
	}
	
	//akcje
	private void initActions(){
	
		// Adds the ball to Group's ball and bonus tallies, then marks both the ball and its
		// representation active.
		mWakeUpAction = new Action(){
			@Override
			public void doAction(){
				Group.increaseBallCount();//do obliczenia ilosci zdejmowanych kulek
				Group.increaseBonusCount(mSelfRef);
				mWakeUpStatus = STATUS_ACTION_ACTIVE;
				mInnerBallRep.setObjectState(STATUS_ACTION_ACTIVE);
			}
		};
		
		// Setting isInQueue and stopping gravity keep the hiding ball still. The sleep action
		// follows through the delayed-action component, which is given the argument 4.
		mActivateAction = new Action(){//to jest to co ma zostac wykonane
			@Override
			public void doAction(){
				mActionActivateStatus = STATUS_ACTION_ACTIVE;
				Group.increaseBallCount();//do obliczenia ilosci zdejmowanych kulek
				Group.increaseBonusCount(mSelfRef);
				mInnerBallRep.prepare2Hide();
				mGravityComp.setActive(false);
				isInQueue = true;
				mCompSlowAction.fireUpSlowedAction(4, mActionSleep);
			}
		};
		mActionSleep = new Action(){
			@Override
			public void doAction(){
				// Runs after the activate delay; the left mover is stopped before the ball is
				// disabled and queued.
				mCompLeftLinkMover.deactive();
				disableObject();
				getReady2Go2Queue();
			}
		};
		
		// Shows the countdown again and steps the colour 1, 2, 3, 4, 5 and back to 1, returning to
		// 1 early when overallColourAmount is smaller: with 4 colours, 3 goes to 4 and 4 goes to
		// 1. Types outside 1 to 5 stay unchanged, but the bitmap is still refreshed.
		mBallChangeColourAction4CounterBonus = new Action(){
			@Override
			public void doAction(){
				mBonusCounter.enableObject();
				mBonusCounter.refreshCountDownCurrentText();

				//kolejny kolor kulki w cyklu
				if(mCurrentType == 1)mCurrentType = 2;
				else if(mCurrentType == 2)mCurrentType = 3;
				else if(mCurrentType == 3){
				if(overallColourAmount > 3)
					mCurrentType = 4;
				else
					mCurrentType = 1;
				}
				else if(mCurrentType == 4){
					if(overallColourAmount > 4)
						mCurrentType = 5;
					else
						mCurrentType = 1;
				}
				else if(mCurrentType == 5)mCurrentType = 1;
				mInnerBallRep.changeBallRendererBitmap(getBitmapResId(mCurrentType));
			}
		};
		
	}
	
	//inicjalizator
	private void init(int inType, NeightbourActionPropagater inNeighActionPropagater){
		// Pixel position is the grid cell times the 37-pixel pitch plus the mode's shift, so
		// column 2 lands at 74 plus GameMode.SHIFT_X.
		setX( mGridX * BITMAP_W + GameMode.SHIFT_X );
		setY( mGridY * BITMAP_H + GameMode.SHIFT_Y );
		mActionPropagaterRef = inNeighActionPropagater;

		// Every bonus flag starts cleared.
		mIsBonusRainbowBall = false;
		mIsBonusCounterDisapear = false;
		mIsBonusCounterColourChanger = false;
		mIsBonusBlackBall = false;
		mIsBonus2x = false;
		mIsBonusPercentLvl = false;
		mIsBonusTime = false;
		
		mEventOccurBallHide = BallHideEventOccurInfo.getInstance();
		
		mWakeUpStatus = STATUS_ACTION_INACTIVE;
		mActionActivateStatus = STATUS_ACTION_INACTIVE;
		mCurrentType = inType;
		int lBitResId = getBitmapResId(mCurrentType);

		// Components are built before the inner objects, which are constructed with this ball.
		initComponents();

		//inicjalizacja obiektu wewnetrzego
		mInnerBallRep = new InnerBallRepresentation(this, lBitResId);
		mBonusCounter = new InnerBallActivateCounter(this);
		// Starts hidden; the colour-change action enables it again.
		mBonusCounter.disableObject();
		
		addInnerObj2List(mInnerBallRep);
		addInnerObj2List(mBonusCounter);
		
		initActions();
	}

}
