/*
 * Computes the Euclidean distance between two points; for (0,0) and (3,4) it returns 5.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic;

public class DistanceOperations {
	
	public static float getDist4Points(float inXPoint1,float inYPoint1,float inXPoint2,float inYPoint2)
	{
		float lCurDistYPow2, lCurDistXPow2;
		// Taking the absolute value first does not change the square.
		lCurDistYPow2 =  (float)Math.pow(Math.abs(inYPoint1-inYPoint2), 2);
		lCurDistXPow2 =  (float)Math.pow(Math.abs(inXPoint1-inXPoint2), 2);
		return (float) Math.sqrt(lCurDistYPow2+lCurDistXPow2);
	}

}
