/*
 * Fills a grid position with a group object that has no components and no inner objects. Every
 * overridden behaviour does nothing, and each query returns a fixed answer: not moving, no similar
 * neighbours, status 0 or no action.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;

public class EmptyGroupObj extends GroupObject{
	/**
	 * Both limits are zero, so the superclass is built with no component or inner-object capacity.
	 */
	public final static int MAX_INNER_OBJECTS_NUMBER = 0;
	public final static int COMPONENT_NUMBER = 0;
	
	public EmptyGroupObj(int inGridX, int inGridY, int inType ) {
		super(COMPONENT_NUMBER, MAX_INNER_OBJECTS_NUMBER, 37.0F, 37.0F, null, inGridX, inGridY, null, null);

	}

	@Override
	public void GravityForceMoveLeft( ScreenDirection inDirection ){
	}
	
	@Override
	public void resetState(){
	}		

	@Override
	public boolean isMoving(){
		// Always false, since none of the gravity methods here change position.
		return false;
	}

	@Override
	public void refreshBitmap(){
	}
	
	@Override
	public void checkAllUpperObjectsGravity( ScreenDirection inGravityDirection ) {		
	}

	@Override
	public boolean haveSimilarNeighbours() {
		return false;				
	}
	
	@Override
	public void propagateAction( int inIdAction ){
	}

	public void refreshCountingAction( int inCountingTime ){
	}		
	
	public int getActionStatus( int inIdAction ){
		return 0;
	}

	public void checkGravity( ScreenDirection inGravity )
	{
	}	

	public Action getAction( int inIdAction ) {
		// Returns null for every id, so a caller must check the result before using it.
		return null;
	}	

	public void goSleep( ) 
	{
	}

	public int getWakeUpStatus() 
	{
		return 0;
	}

	public void disableGravityMove() 
	{
	}	

	
}
