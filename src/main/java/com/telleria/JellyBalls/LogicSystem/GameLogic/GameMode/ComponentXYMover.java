/*
 * Moves a game object to a destination along X, Y or both, each axis on its own. Every doAction
 * call adds the axis's velocity step to its speed and the speed to the position, so the object
 * accelerates until it passes the destination and is snapped onto it. The start methods set the
 * destination and direction from the step's sign. The component deactivates only once neither axis
 * is still moving.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentXYMover extends GameComponent
{
	private boolean mIsHorizontalMoving;
	private boolean mIsVerticalMoving;
	private float mDestY;
	private float mDestX;
	private float mvelocityXStep;
	private float mvelocityYStep;
	private boolean mIsVerticalMoveUp;
	private boolean mIsHorizontalMoveRight;
	private GameObject mParent;
	private float mSpeedX;
	private float mSpeedY;
	/**
	 * Read once in the constructor; a negative step subtracts this size from the destination.
	 */
	private final float mParentW;
	private final float mParentH;
	
	
	public ComponentXYMover( GameObject inParentObj )
	{
		mParent = inParentObj;
		mIsHorizontalMoving = false;
		mIsVerticalMoving = false;
		mParentW = mParent.getLogicalBitmapW();
		mParentH = mParent.getLogicalBitmapH();
	}
	
	public void startHorizontalMove( float inDist, float inVelocityStep )
	{
		setActive(true);
		// Only this axis restarts; a move running on the other axis goes on.
		mSpeedX = 0;
		mvelocityXStep = 0;
		
		// A zero step starts no move on this axis, though the component has already been set
		// active.
		if ( inVelocityStep > 0 )
		{
			mDestX = mParent.getX()+inDist;
			this.mIsHorizontalMoveRight = true;
		}		
		else if ( inVelocityStep < 0 )
		{
			// Example: X 100, distance 10, width 20 and step -1 give a destination of 70. Speeds
			// of -1, -2 and so on carry X to 64 on the eighth call, which snaps it to 70.
			mDestX = mParent.getX()-inDist-mParentW;
			this.mIsHorizontalMoveRight = false;
		}
		else 
		{
			return;
		}
		
		mvelocityXStep = inVelocityStep;
		mIsHorizontalMoving = true;
	}
	
	public void startVerticalMove( float inDist, float inVelocityStep )
	{
		this.setActive(true);
		mSpeedY = 0;
		mvelocityYStep = 0;
		
		if ( inVelocityStep > 0 )
		{
			mDestY = mParent.getY()+inDist;
			this.mIsVerticalMoveUp = true;
		}		
		else if ( inVelocityStep < 0 )
		{
			mDestY = mParent.getY()-inDist-mParentH;
			this.mIsVerticalMoveUp = false;
		}
		else 
		{
			return;
		}
		
		mvelocityYStep = inVelocityStep;
		mIsVerticalMoving = true;
	}
	
	/**
	 * The moving flags and destinations are left as they are.
	 */
	public void resetState()
	{
		mSpeedX = 0;
		mSpeedY = 0;
		mvelocityXStep = 0;
		mvelocityYStep = 0;
	}
	
	@Override
	public void doAction()
	{
		if ( mIsHorizontalMoving )
		{
			mSpeedX += mvelocityXStep;
			mParent.add2X(mSpeedX);
			
			boolean lIsHorizontalMoveEnding;
			if ( this.mIsHorizontalMoveRight )
			{
				// Only a position strictly past the destination ends the move; landing exactly on
				// it takes one more call.
				if ( mParent.getX() > mDestX )
				{
					lIsHorizontalMoveEnding = true;
				}
				else
				{
					lIsHorizontalMoveEnding = false;
				}
			}
			else
			{
				if ( mParent.getX() < mDestX )
				{
					lIsHorizontalMoveEnding = true;
				}
				else
				{
					lIsHorizontalMoveEnding = false;
				}
			}
			
			if ( lIsHorizontalMoveEnding )
			{
				mIsHorizontalMoving = false;
				mParent.setX(mDestX);
				mSpeedX = 0;
				mvelocityXStep = 0;
				
				if ( !mIsVerticalMoving )
				{
					setActive(false);
				}
			}
		}
		
		/**Same handling for the Y position, skipped if vertical moving is not active*/
		if ( mIsVerticalMoving )
		{
			mSpeedY += mvelocityYStep;
			mParent.add2Y(mSpeedY);
			
			boolean lIsVerticalMoveEnding;
			if ( this.mIsVerticalMoveUp )
			{
				if ( mParent.getY() > mDestY )
				{
					lIsVerticalMoveEnding = true;
				}
				else
				{
					lIsVerticalMoveEnding = false;
				}
			}
			else
			{
				if ( mParent.getY() < mDestY )
				{
					lIsVerticalMoveEnding = true;
				}
				else
				{
					lIsVerticalMoveEnding = false;
				}
			}
			
			if ( lIsVerticalMoveEnding )
			{
				mIsVerticalMoving = false;
				mParent.setY(mDestY);
				mSpeedY = 0;
				mvelocityYStep = 0;
				
				if ( !mIsHorizontalMoving )
				{
					setActive(false);
				}
			}
		}
	}
}
