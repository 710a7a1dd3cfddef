/*
 * Rebounds a TestObject when its square overlaps that of another bounce listener, by negating both
 * velocity components of each object. The constructor registers the instance with GameEventBounce.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

public class TestObjBouncer implements BounceListener{
	
	private TestObject gameObjRef;
	public TestObjBouncer(TestObject inGameObj){
		gameObjRef = inGameObj;
		GameEventBounce.registerNewBounceListener(this);
	}
	
	public void checkCollision (BounceListener inBounce){
		// Each box is a fixed 35 by 35 square from the object's x and y, with its top at y + 35.
		float lLeft1 = gameObjRef.getX(); float lLeft2 = inBounce.getPossitionX();
		float lRight1 = gameObjRef.getX() + 35; float lRight2 = inBounce.getPossitionX() + 35;
		float lTop1 = gameObjRef.getY() + 35; float lTop2 = inBounce.getPossitionY() + 35;
		float lBottom1 = gameObjRef.getY() ; float lBottom2 = inBounce.getPossitionY() ;
		
		// The squares overlap unless they are apart on some axis. For example, own (0,0) and other
		// (20,10) overlap, while an x gap of exactly 35 only touches and does not count.
		if ( !(lBottom1 >= lTop2 ||
			   lTop1 <=     lBottom2 ||
			   lRight1 <= lLeft2 ||
			   lLeft1 >= lRight2
			)) {
			gameObjRef.setYVelocity( -gameObjRef.getYVelocity() );
			gameObjRef.setXVelocity( -gameObjRef.getXVelocity() );
			// The other listener reverses its own object through testResult, which ignores its
			// argument.
			inBounce.testResult(true);
		}
	}
	
	public float getPossitionX ()   {return gameObjRef.getX();}
	public float getPossitionY ()   {return gameObjRef.getY();}
	public float getWidth ()        {return 0.0f;}
	public float getHeigth ()       {return 0.0f;}
	
	public void testResult (boolean inResult) {
		gameObjRef.setYVelocity( -gameObjRef.getYVelocity() );
		gameObjRef.setXVelocity( -gameObjRef.getXVelocity() );
	}
	
	
}
