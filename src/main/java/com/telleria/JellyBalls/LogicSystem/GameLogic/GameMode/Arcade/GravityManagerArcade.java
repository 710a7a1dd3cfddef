/*
 * Holds the arcade gravity direction and, on a change, updates the on-screen indicators and has
 * every resting object in the shared grid re-check gravity. The constructor registers the instance
 * as accelerometer listener, so onStateChange is the usual entry: it maps tilt to a direction for
 * changeGravityIfNeeded, which will not switch while ComponentGravity.isThereAnyGravityMove() is
 * true. A switch updates the side light, stores the direction, animates the matching arrow, fires
 * the stop event and sweeps the grid. Lights and arrows reach rendering only after
 * ActiveGravityLights and ActiveGravityArrows add them to a GameObjectCollection.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Arcade;

import com.telleria.JellyBalls.AccelerometerListener;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ComponentGravity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GravityArrow;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GravityManager;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopEventOccurInfo;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayGameObj;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.UserActionTransmiter;

public class GravityManagerArcade extends GravityManager implements AccelerometerListener
{	
	private static final float BASE_ARROW_POZ_X = 96;
	private static final float BASE_ARROW_POZ_Y  = 176;
	
	/**
	 * Long-side length of the side lights, used to centre the left and right lights vertically:
	 * screen height 480 gives y = (480-320)/2 = 80.
	 */
	private static float LONGER_SITE_OF_LIGHT = 320;
	
	private ScreenDirection mGravity = ScreenDirection.DOWN;
	
	private GravityArrow mUpArrow;
	private GravityArrow mDownArrow;
	private GravityArrow mRightArrow;
	private GravityArrow mLeftArrow;
	
	private SimpleDisplayGameObj mBottomLight;
	private SimpleDisplayGameObj mUpperLight;
	private SimpleDisplayGameObj mRightLight;
	private SimpleDisplayGameObj mLeftLight;
	
	/**
	 * The array reference the caller passed, not a copy, so sweeps see cell changes made elsewhere
	 * through the same array.
	 */
	private GroupObject[][] mGroupObjRef;
	
	private int mGridW;
	private int mGridH;
	
	/**
	 * When false the arrows are never added to a collection, so only the lights show.
	 */
	private boolean mIsGravityArrowsOn;
	
	
	public 
	GravityManagerArcade(GroupObject[][] inGroupObjRef, int inGridW, int inGridH, boolean inIsGravityArrowOn)
	{
		UserActionTransmiter.registerAccelerometerListener(this);
		
		mGroupObjRef = inGroupObjRef;
		mGridW = inGridW;
		mGridH = inGridH;
		mIsGravityArrowsOn = inIsGravityArrowOn;
		
		mBottomLight = new SimpleDisplayGameObj(R.drawable.gravity_light_bottom, 0, 0);
		mUpperLight = new SimpleDisplayGameObj(R.drawable.gravity_light_up, 0, BaseLogic.getLogicScreenH() - 42);
		mRightLight = new SimpleDisplayGameObj(R.drawable.gravity_light_right, BaseLogic.getLogicScreenW() - 10, (BaseLogic.getLogicScreenH() - LONGER_SITE_OF_LIGHT)/2);
		mLeftLight = new SimpleDisplayGameObj(R.drawable.gravity_light_left, 0, (BaseLogic.getLogicScreenH() - LONGER_SITE_OF_LIGHT)/2);
		
		mUpArrow = new GravityArrow(R.drawable.gravity_arrow_up, BASE_ARROW_POZ_X, BASE_ARROW_POZ_Y, ScreenDirection.UP);
		mDownArrow = new GravityArrow(R.drawable.gravity_arrow_down, BASE_ARROW_POZ_X, BASE_ARROW_POZ_Y, ScreenDirection.DOWN);
		mRightArrow = new GravityArrow(R.drawable.gravity_arrow_right, BASE_ARROW_POZ_X, BASE_ARROW_POZ_Y, ScreenDirection.RIGHT);
		mLeftArrow = new GravityArrow(R.drawable.gravity_arrow_left, BASE_ARROW_POZ_X, BASE_ARROW_POZ_Y, ScreenDirection.LEFT);
		
		mBottomLight.enableRendering();
		mUpperLight.enableRendering();
		mRightLight.enableRendering();
		mLeftLight.enableRendering();
		
		// Only the upper light starts enabled, matching the initial DOWN gravity
		// (updateGravityLight lights the side opposite gravity); every arrow starts disabled, so
		// none shows before the first change.
		mBottomLight.disableObject();
		mRightLight.disableObject();
		mLeftLight.disableObject();
		
		mUpArrow.disableObject();
		mDownArrow.disableObject();
		mRightArrow.disableObject();
		mLeftArrow.disableObject();
	}
	
	@Override
	public ScreenDirection
	getGravityDirection()
	{
		return mGravity;
	}	
	
	/**
	 * Stores the direction only; unlike changeGravityIfNeeded it changes no light or arrow and
	 * moves no object.
	 */
	@Override
	public void
	setGravityDirection(ScreenDirection inGravityDirection)
	{
		mGravity = inGravityDirection;
	}
	
	@Override
	public void 
	onStateChange(float inX, float inY, float inZ)
	{
		// Starting from the current direction means readings in the dead zone (y from -2 to 2.5
		// with x between -3.5 and 3.5) keep it.
		ScreenDirection lNewGravity = mGravity;
		
		if(inY < -2)
		{
			lNewGravity = ScreenDirection.UP;
		}
		
		if(inY > 2.5)
		{
			lNewGravity = ScreenDirection.DOWN;
		}		
		
		// Later tests override earlier ones: x = 4, y = 3 first picks DOWN, then LEFT because y
		// lies within ±5; positive x gives LEFT and negative x gives RIGHT.
		if((inY < 5 && inY > -5) && inX >= 3.5) 
		{
			lNewGravity = ScreenDirection.LEFT;	
		}
		
		if((inY <= 5 && inY >= -5) && inX <= -3.5)
		{
			lNewGravity = ScreenDirection.RIGHT;
		}
		
		changeGravityIfNeeded(lNewGravity, false);
	}
	
	protected void
	changeGravityIfNeeded(ScreenDirection inNewGravity, boolean forceChange)
	{
		// A request made during a gravity move is dropped, not queued. A forced change to the same
		// direction leaves the lights alone, since updateGravityLight compares old and new, but
		// still re-animates the arrow and re-sweeps the grid.
		if( (inNewGravity != mGravity || forceChange) && ComponentGravity.isThereAnyGravityMove() == false)
		{
			updateGravityLight(mGravity, inNewGravity); //najpierw musze zrobic aktualizacje
			mGravity = inNewGravity;
			updateGravityArrows();
			// The stop event fires after the direction and arrows change but before the sweep
			// starts new moves.
			GameSimpleEventsCollection.eventOccur(BallGravityMoveStopEventOccurInfo.getInstance());
			
			if(mGravity == ScreenDirection.UP)
				gravityUpAction();
			else if(mGravity == ScreenDirection.DOWN)
				gravityDownAction();
			else if(mGravity == ScreenDirection.LEFT)
				gravityLeftAction();
			else if(mGravity == ScreenDirection.RIGHT)
				gravityRightAction();
		}
	}
	
	@Override
	public void 
	gravityDownAction()
	{
		// Sweeps from index 0, the end opposite where ArcadeWaitingQueue spawns new objects for
		// DOWN; objects already moving are skipped.
		for(int lX=0; lX < mGridW; lX++)
		{
			for(int lY=0; lY < mGridH; lY++)
			{
				if(mGroupObjRef[lX][lY] != null && mGroupObjRef[lX][lY].isMoving() == false)
					mGroupObjRef[lX][lY].checkGravity(ScreenDirection.DOWN);
			}
		}
	}
	
	@Override
	public void
	gravityLeftAction()
	{
		for(int lX=0; lX < mGridW; lX++)
		{
			for(int lY=0; lY < mGridH; lY++)
			{
				if(mGroupObjRef[lX][lY] != null && mGroupObjRef[lX][lY].isMoving() == false)
					mGroupObjRef[lX][lY].checkGravity(ScreenDirection.LEFT);
			}
		}
	}
	
	@Override
	public void
	gravityRightAction()
	{
		// Sweeps from the highest indices, again the end opposite where ArcadeWaitingQueue spawns
		// for this direction.
		for(int lX = mGridW-1; lX > -1; lX--)
		{
			for(int lY = mGridH-1; lY> -1; lY--)
			{
				if(mGroupObjRef[lX][lY] != null && mGroupObjRef[lX][lY].isMoving() == false)
					mGroupObjRef[lX][lY].checkGravity(ScreenDirection.RIGHT);
			}
		}
	}
	
	@Override
	public void
	gravityUpAction()
	{
		for(int lX = mGridW-1; lX > -1; lX--)
		{
			for(int lY = mGridH-1; lY> -1; lY--)
			{
				if(mGroupObjRef[lX][lY] != null && mGroupObjRef[lX][lY].isMoving() == false)
					mGroupObjRef[lX][lY].checkGravity(ScreenDirection.UP);
			}
		}
	}
	
	/**
	 * Adds all four lights; which one shows is set by enable and disable calls, not by membership.
	 */
	public void
	ActiveGravityLights(GameObjectCollection inGameObjColl)
	{
		inGameObjColl.addGameObject2Collection(mBottomLight);
		inGameObjColl.addGameObject2Collection(mUpperLight);
		inGameObjColl.addGameObject2Collection(mRightLight);
		inGameObjColl.addGameObject2Collection(mLeftLight);
	}
	
	public void
	ActiveGravityArrows(GameObjectCollection inGameObjColl)
	{
		if(mIsGravityArrowsOn)
		{
			inGameObjColl.addGameObject2Collection(mUpArrow);
			inGameObjColl.addGameObject2Collection(mDownArrow);
			inGameObjColl.addGameObject2Collection(mRightArrow);
			inGameObjColl.addGameObject2Collection(mLeftArrow);
		}
	}
	
	private void
	updateGravityLight(ScreenDirection inOldGravity, ScreenDirection inNewGravity)
	{
		// Lights the side opposite the new gravity (UP lights the bottom, LEFT the right) and
		// switches off the other three.
		if(inOldGravity != inNewGravity)
		{
			if(inNewGravity == ScreenDirection.UP)
			{
				mBottomLight.enableObject();
				mUpperLight.disableObject();
				mRightLight.disableObject();
				mLeftLight.disableObject();
			}
			else if(inNewGravity == ScreenDirection.DOWN)
			{
				mUpperLight.enableObject();
				mBottomLight.disableObject();
				mRightLight.disableObject();
				mLeftLight.disableObject();
			}
			else if(inNewGravity == ScreenDirection.LEFT)
			{
				mRightLight.enableObject();
				mBottomLight.disableObject();
				mUpperLight.disableObject();
				mLeftLight.disableObject();
			}
			else if(inNewGravity == ScreenDirection.RIGHT)
			{
				mLeftLight.enableObject();
				mBottomLight.disableObject();
				mUpperLight.disableObject();
				mRightLight.disableObject();
			}
		}
	}
	
	private void
	updateGravityArrows()
	{
		// Exactly one arrow is enabled and animated; all four share the position (96, 176), so
		// they occupy one spot.
		if(mGravity == ScreenDirection.UP)
		{
			mUpArrow.enableObject();
			mUpArrow.startArrowAnimation();
			
			mDownArrow.disableObject();
			mRightArrow.disableObject();
			mLeftArrow.disableObject();
		}
		else if(mGravity == ScreenDirection.DOWN)
		{
			mDownArrow.enableObject();
			mDownArrow.startArrowAnimation();
			
			mUpArrow.disableObject();
			mRightArrow.disableObject();
			mLeftArrow.disableObject();
		}
		else if(mGravity == ScreenDirection.LEFT)
		{
			mLeftArrow.enableObject();
			mLeftArrow.startArrowAnimation();
			
			mUpArrow.disableObject();
			mDownArrow.disableObject();
			mRightArrow.disableObject();
		}
		else if(mGravity == ScreenDirection.RIGHT)
		{
			mRightArrow.enableObject();
			mRightArrow.startArrowAnimation();
			
			mUpArrow.disableObject();
			mDownArrow.disableObject();
			mLeftArrow.disableObject();
		}
	}

	@Override
	public void 
	pushAllElementsOnTopHierarhy(GameObjectCollection inGameObjColl)
	{
		// Arrows are removed even when they are off, and are re-added only through
		// ActiveGravityArrows, which honours mIsGravityArrowsOn; the lights are not touched.
		inGameObjColl.removeGameObject(mUpArrow);
		inGameObjColl.removeGameObject(mDownArrow);
		inGameObjColl.removeGameObject(mLeftArrow);
		inGameObjColl.removeGameObject(mRightArrow);
		
		ActiveGravityArrows(inGameObjColl);
	}
}
