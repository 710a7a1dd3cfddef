package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.NeighbourSeeker;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.R;

/**
 * Immovable cell of type 11. It has no actions, no gravity and no matching.
 */
public class StaticWall extends GroupObject{
	private static final int COMPONENT_NUMBER=1;
	private static final int BITMAP_H= 37;
	private static final int BITMAP_W= 37;


	ComponentRenderer mRenderer;

	public StaticWall(int inGridX, int inGridY,NeighbourSeeker inNeighbourSeeker) {
		// The position is computed from the grid once; the wall never moves, so it is never
		// recomputed.
		super(COMPONENT_NUMBER,BITMAP_W,BITMAP_H,inNeighbourSeeker, inGridX, inGridY, null, null);
		super.setX(getXFromCurrentGridX());
		super.setY(getYFromCurrentGridY());
		mCurrentType=TYPE_STATIC_WALL;
		mRenderer=new ComponentRenderer(this,R.drawable.wall_static);
		mRenderer.setActive(true);
		super.addComp2List(mRenderer);
	}

	@Override
	public boolean isMoving() {
		return false;
	}

	@Override
	public Action getAction(int inIdAction) {
		// Always null, so callers must not call doAction on the result for a wall.
		return null;
	}

	@Override
	public int getActionStatus(int inId) {
		// Always 0, never 2, so ThinWallActionPropagater never forwards an action into a wall.
		return 0;
	}

	@Override
	public void propagateAction(int inId) {
		//nic nie robi bo to waly
	}

	@Override
	public boolean haveSimilarNeighbours() {
		// Always false, so a wall never counts as the start of a match.
		return false;
	}

	@Override
	public void GravityForceMoveLeft(ScreenDirection inLeft) {
	}
	@Override
	public void checkAllUpperObjectsGravity(ScreenDirection inGravityDirection) {
		//nie musi robic bo nie tyka go grawitacja takze nie 
		//propaguje dalej
	}
	@Override
	public void checkGravity(ScreenDirection inGravity) {
		//nic nie robi. Bo nie jest grawitowany
	}
	@Override
	public int getWakeUpStatus() {
		return 0;
	}
	@Override
	public void goSleep() {
		//nie robi bo nic nie moze go rusyc
	}
	@Override
	public void resetState() {
		//nie trzeba
	}
	@Override
	public void refreshCountingAction(int inCountingTime) {
		//nie trzeba
	}
	@Override
	public void refreshBitmap() {
		//nie trzeba
	}
	@Override
	public void disableGravityMove() {
		 //do nothing. nikt nie grawituje wali 
	}
	@Override
	public String toString() {
		return super.toString()+"%l";
	}
}
