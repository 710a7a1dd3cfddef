/*
 * Creates a silver ball whose action propagater runs a requested action only on the object it is
 * given, calling getAction(id).doAction() directly without looking at neighbours. The type is
 * fixed to TYPE_SILVER, and the caller supplies the inner object count and grid position.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GravityManager;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.NeighbourSeeker;
import com.telleria.JellyBalls.LogicSystem.WaitingGroupObjectQueue;

public class SingleBallSilver extends GroupObjectBall{

	public SingleBallSilver(int inInnerObjNumb, int inGridX, int inGridY,NeighbourSeeker inNeighbourSeeker, WaitingGroupObjectQueue inWaitGroupRef, GravityManager inGravityManagerRef) {
		super(inInnerObjNumb, inGridX, inGridY, inNeighbourSeeker, inWaitGroupRef, inGravityManagerRef, TYPE_SILVER, new NeightbourActionPropagater() {
			
			@Override
			public void propagateAction(GroupObject inBaseGroupObj, int inActionId) {
				inBaseGroupObj.getAction(inActionId).doAction();
			}
		});
	}

}
