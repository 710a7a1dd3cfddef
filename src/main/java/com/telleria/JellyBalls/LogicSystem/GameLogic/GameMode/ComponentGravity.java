package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.util.Log;

import com.telleria.JellyBalls.ApplicationThread;
import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopEventOccurInfo;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;

/**
 * Flies a ball toward its current grid cell with speed that accelerates and is capped. The ball is
 * stretched along each axis in proportion to its speed.
 */
public class ComponentGravity extends GameComponent
{
	private static final float ACCELERATION_X = 54;
	private static final float ACCELERATION_Y = 54;
	
	/**
	 * 
	 * max ball speed in seconds
	 * 
	 */
	public static final float MAX_SPEED = 1185;
	
	/**
	 * Scale added to the ball at full speed
	 * SpeedYInPercent = SpeedY * ApplicationThread.thread_secperframe / (ApplicationThread.thread_secperframe * MAX_SPEED)
	 * scale = 1 + SpeedInPercent * MAX_SCALE
	 */
	private static final float MAX_SCALE = 9;
	/**
	 * Shared by all instances and changed only on real active/inactive transitions. Every
	 * constructor resets it to 0, which discards counts from balls still moving.
	 */
	public static int mAnimatingObjectsCounter = 0;
	private GroupObject mGameObjRef;
 	private NeighbourSeeker mNeighSeekRef;
	private float mScale = 1;
 	private float mSpeedY;
	private float mSpeedX;
	private boolean mIsMoving = false;
	ScreenDirection mFlyingDirection;
	SpeedManager mSpeedManager;
	
	public ComponentGravity( GroupObject inGameObject )
	{
		mGameObjRef = inGameObject;
		mNeighSeekRef = inGameObject.getNeighbourSeeker();
		mSpeedManager = new SpeedManager();
		mAnimatingObjectsCounter = 0;
	}
	
	@Override
	public void doAction()
	{
		if ( mIsMoving )
		{
			mSpeedManager.increaseYSpeed();
			mSpeedManager.increaseXSpeed();
			mSpeedManager.increaseScaleSpeed();

			// The ball has arrived when the distance left is within one frame's speed. If the next
			// cell is free it keeps falling, otherwise it stops next frame.
			if ( isClose2Destination() )
			{
				if ( mNeighSeekRef.isNeighbourCellFree(mFlyingDirection) )
				{
					checkAllUpperObjectsGravity(mFlyingDirection);
				}
				else mIsMoving = false;
			}
		}
		else
		{
			// Stopping frame: snap to the exact grid position and clear velocity and stretch
			// before deactivating.
			mSpeedY = 0;
			mSpeedX = 0;
			mGameObjRef.setYVelocity(0);
			mGameObjRef.setXVelocity(0);
			mGameObjRef.setY(mGameObjRef.getYFromCurrentGridY());
			mGameObjRef.setX(mGameObjRef.getXFromCurrentGridX());
			mGameObjRef.setScalingFactorHeight(1);
			mGameObjRef.setScalingFactorWidth(1);

			setActive(false);
			
			/** notice that any upper moving object means that is still sth happening in upper gameMode rows
			 *  not all moving just ended
			 * */
			if ( ComponentGravity.mAnimatingObjectsCounter == 0 )
			GameSimpleEventsCollection.eventOccur(BallGravityMoveStopEventOccurInfo.getInstance());
		}
	}
	
	public static boolean isThereAnyGravityMove()
	{
		if (ComponentGravity.mAnimatingObjectsCounter > 0)
		{
			return true;
		}
		if (ComponentGravity.mAnimatingObjectsCounter == 0)
		{
			return false;
		}
		else
		{
			// A negative count means more deactivations than activations; it is logged and forced
			// back to 0.
			Log.e("SameDroid2: ComponentGravity", "SomethingWrong! I have negative number of gravity moving objects!");
			ComponentGravity.mAnimatingObjectsCounter = 0;
			return false;
		}
	}
	
	/**
	 * Moves this ball as far as free cells allow, then asks the ball on the opposite side to do
	 * the same. The whole line of balls behind it collapses in turn.
	 */
	public  void checkAllUpperObjectsGravity( ScreenDirection inGravityDirection )
	{		
		/* we move into only EMPTY cells so cell under next to the moved ball
		 * should be treated as free cell also (only in maximum move mode)  
		 * */
		if (mNeighSeekRef.isNeighbourCellFree( inGravityDirection ))
		{
			/* check upper ball to also move down */
			GroupObject lGroupObj = mNeighSeekRef.getNeightbour( this.getDirectionOppositive2Move() );
						
			/* move to maximum possible empty cell */
			directionBallMaxMove( inGravityDirection );
	         
	        mIsMoving = true;
        	setActive(true);
        	if ( lGroupObj != null ) lGroupObj.checkAllUpperObjectsGravity(inGravityDirection);
		}
	}
	
	public boolean isMoving()
	{
		return mIsMoving;
	}
	
	private boolean isClose2Destination()
	{
		float lCurDistYPow2 = (float)Math.pow(Math.abs(mGameObjRef.getY() - mGameObjRef.getYFromCurrentGridY()), 2);
		float lCurDistXPow2 = (float)Math.pow(Math.abs(mGameObjRef.getX() - mGameObjRef.getXFromCurrentGridX()), 2);
		float lCurrentFlyingDist = (float)Math.sqrt( lCurDistYPow2+lCurDistXPow2 );
		
		// Signed X and Y speeds are summed. For example, a distance of 10 with speeds 4 and 3 is
		// not close, since 10 > 7.
		return Math.abs(lCurrentFlyingDist) <= Math.abs(mSpeedY+mSpeedX);
	}
	
	private ScreenDirection getDirectionOppositive2Move()
	{
		return mFlyingDirection == ScreenDirection.UP ? ScreenDirection.DOWN: 
			mFlyingDirection == ScreenDirection.DOWN ? ScreenDirection.UP: 
			mFlyingDirection == ScreenDirection.LEFT ? ScreenDirection.RIGHT: 
			mFlyingDirection == ScreenDirection.RIGHT ? ScreenDirection.LEFT: ScreenDirection.DOWN;
	}
	
	@Override
	public void setActive( boolean isActive )
	{
		if (!isActive )
		{
			// Counting only on transitions keeps repeated calls from changing the counter twice.
			if ( mActive ) mAnimatingObjectsCounter--;
			mActive = false;
		}
		else
		{
			if ( !mActive ) mAnimatingObjectsCounter++;
			// Activating also sets mIsMoving, so the next doAction runs the moving branch.
			mIsMoving = true;
			mActive = true;
		}
	}
	
	/**
	 * @param isActive
	 * @param inDirection
	 * 
	 * It makes gravity free move in one direction
	 */
	public void setActive( boolean isActive, ScreenDirection inDirection )
	{
		/** refuse from any action if there is moving*/
		if ( mIsMoving == false )
		{
			/* move requested */
			if ( isActive )
			{
				// If the neighbour cell is not free, nothing moves and the component stays
				// inactive.
				mFlyingDirection = inDirection;
				
				/** move action if neighbour free*/
		       if (mNeighSeekRef.isNeighbourCellFree( mFlyingDirection ))
		       {
		    	   directionBallMaxMove(mFlyingDirection);
		    	   setActive(isActive);
		       }
			}
			else
			{
				setActive(isActive);
			}
		}	
	}
	
	/**
	 * @param inDirection
	 * 
	 * Moves the ball one cell to the left without checking the neighbour cell
	 */
	public void forceMove2Left( ScreenDirection inDirection)
	{
		if ( inDirection == ScreenDirection.LEFT )
		{
			/** move action only if not moving and not turned on any other gravity*/
			if ( !mIsMoving && !mActive )
			{
				// Swaps the grid position one cell left without checking that cell.
				mNeighSeekRef.replaceGridPozWithNeigh(inDirection);
				setActive(true);
			}
		}	
	}
	
	public void resetSpeed()
	{
		mSpeedX = 0;
		mSpeedY = 0;
	}
	
	/**
	 * 
	 * @param inDirection
	 * @return true if something moved
	 * 
	 * check for neighbor ballNode 
	 * if neighbor node exists fall to it make it existing node
	 * and make it not existing
	 * 
	 */
	private boolean directionBallMaxMove( ScreenDirection inDirection )
	{
		boolean lReturn = false;
		
		/** return false if direction are not valid */
		if ( inDirection == null )
		{
			lReturn = false;
		}
		else
		{
			/** move action if neighbour is FREE */
			if ( mNeighSeekRef.isNeighbourCellFree(inDirection) )
			{
				/** set neighbour pos 2 current(our) pos and set one free ball 
				 * to new grid pos(ours) */
				mNeighSeekRef.replaceGridPozWithNeigh(inDirection);
				// Recurses once per free cell and stops at the first cell that is not free, so the
				// recursion depth equals the number of cells moved.
				directionBallMaxMove(inDirection);
				
				/* if i moved (at least one ball) set bits an true */
				lReturn = true;
			}
		}
	
		return lReturn;
	}
	
	private class SpeedManager
	{
		private final void increaseYSpeed()
		{
			/** accelerate towards the target grid position*/
       		if ( ( mGameObjRef.getY() < mGameObjRef.getYFromCurrentGridY() + Math.abs(ComponentGravity.this.mSpeedY) ) )
       		{
   		    	// Speed is distance per frame. If thread_secperframe is 0.02, each frame adds
   		    	// 54*0.02 = 1.08, capped at 1185*0.02 = 23.7.
   		    	ComponentGravity.this.mSpeedY += ApplicationThread.thread_secperframe*ACCELERATION_Y;
   	        	if ( ComponentGravity.this.mSpeedY > ApplicationThread.thread_secperframe* MAX_SPEED ) 
   	        		ComponentGravity.this.mSpeedY = ApplicationThread.thread_secperframe*MAX_SPEED;
   	        	// Within one frame the speed can drop to zero but never flip sign.
   	        	if ( ComponentGravity.this.mSpeedY < 0 ) 
   	        		ComponentGravity.this.mSpeedY = 0;
       		}
       		else if ( mGameObjRef.getY() >  mGameObjRef.getYFromCurrentGridY() + Math.abs( ComponentGravity.this.mSpeedY ) )
            {
		    	/*   reverse acceleration force*/
            	ComponentGravity.this.mSpeedY -= ApplicationThread.thread_secperframe*ACCELERATION_Y;
	        	if ( ComponentGravity.this.mSpeedY < ApplicationThread.thread_secperframe*-MAX_SPEED ) 
	        		ComponentGravity.this.mSpeedY = ApplicationThread.thread_secperframe*-MAX_SPEED;
	        	if ( ComponentGravity.this.mSpeedY > 0 ) 
	        		ComponentGravity.this.mSpeedY = 0;
            
            }
        	mGameObjRef.add2Y(mSpeedY);
        	mGameObjRef.setYVelocity(mSpeedY);

		}
		
		private final void increaseXSpeed()
		{
			/** accelerate towards the target grid position*/
       		if ( ( mGameObjRef.getX() < mGameObjRef.getXFromCurrentGridX() + Math.abs(ComponentGravity.this.mSpeedX ) ) )
       		{
   		    	ComponentGravity.this.mSpeedX += ApplicationThread.thread_secperframe*ACCELERATION_X;
   	        	if ( ComponentGravity.this.mSpeedX > ApplicationThread.thread_secperframe*MAX_SPEED ) 
   	        		ComponentGravity.this.mSpeedX = ApplicationThread.thread_secperframe*MAX_SPEED;
   	        	if ( ComponentGravity.this.mSpeedX < 0 ) 
   	        		ComponentGravity.this.mSpeedX = 0;
                }
       		else if ( mGameObjRef.getX() > mGameObjRef.getXFromCurrentGridX() + Math.abs( ComponentGravity.this.mSpeedX ) )
            {
		    	/*   reverse acceleration force*/
            	ComponentGravity.this.mSpeedX -= ApplicationThread.thread_secperframe*ACCELERATION_X;
	        	if ( ComponentGravity.this.mSpeedX < ApplicationThread.thread_secperframe*-MAX_SPEED ) 
	        		ComponentGravity.this.mSpeedX = ApplicationThread.thread_secperframe*-MAX_SPEED;
	        	if ( ComponentGravity.this.mSpeedX > 0 ) 
	        		ComponentGravity.this.mSpeedX = 0;
            
            }
        	mGameObjRef.add2X(mSpeedX);
        	mGameObjRef.setXVelocity(mSpeedX);
		}
		
		private final void increaseScaleSpeed()
		{
			// Frame time cancels, leaving |mSpeedY|/MAX_SPEED. Because speed is capped at frame
			// time times MAX_SPEED, a cap of 23.7 at 0.02 s/frame gives 0.02 and a scale of 1.18.
			float currentSpeedYInPercent = Math.abs(ComponentGravity.this.mSpeedY)* ApplicationThread.thread_secperframe / (ApplicationThread.thread_secperframe*MAX_SPEED);
			float currentSpeedXInPercent = Math.abs(ComponentGravity.this.mSpeedX)* ApplicationThread.thread_secperframe / (ApplicationThread.thread_secperframe*MAX_SPEED);;
            
            mGameObjRef.setScalingFactorHeight(1+currentSpeedYInPercent*MAX_SCALE);
            mGameObjRef.setScalingFactorWidth(1+currentSpeedXInPercent*MAX_SCALE);
		}
	}
}
