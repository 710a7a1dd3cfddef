/*
 * Defines a ball that gravity never moves: every gravity hook is overridden as a no-op, so it
 * neither falls nor passes gravity checks on to the objects above it. It carries one inner trapper
 * image, which is switched off once the ball is prepared for the waiting queue.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GravityManager;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.NeighbourSeeker;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.WaitingGroupObjectQueue;

public class GroupObjectBallStatic extends GroupObjectBall{
	private static final int INNER_OBJ_NUMBER=  1;
	
	public GroupObjectBallStatic(int inGridX, int inGridY,NeighbourSeeker inNeighbourSeeker, WaitingGroupObjectQueue inWaitGroupRef, GravityManager inGravityManagerRef, int inType,
			NeightbourActionPropagater inActionPropagaterRef) {
		super(INNER_OBJ_NUMBER, inGridX, inGridY, inNeighbourSeeker, inWaitGroupRef, inGravityManagerRef, inType, inActionPropagaterRef);
	// mObjTrapper already exists here, because field initializers run right after super returns
	// and before this line.
	addInnerObj2List(mObjTrapper);
	}
	
	InnerObjTrapper mObjTrapper= new InnerObjTrapper(this);
	@Override
	public void checkGravity(ScreenDirection inGravity) {
		//Nie moze byc grawitowany
	}
	@Override
	public void checkAllUpperObjectsGravity(ScreenDirection inGravityDirection) {
		//Nic powyzej nie obchodzi klocka -> nie jest grawitowany
		//I sam nie moze grawitowac
	}
	@Override
	public void GravityForceMoveLeft(ScreenDirection inLeft) {
		
	}
	
	@Override
	public String toString() {
		return super.toString() +"%k";
	}
	@Override
	protected void getReady2Go2Queue() {
		super.getReady2Go2Queue();
		// The trapper overlay is hidden only after the base preparation has run, so a queued ball
		// no longer draws it.
		mObjTrapper.turnOffRenderer();
	}
		
}
