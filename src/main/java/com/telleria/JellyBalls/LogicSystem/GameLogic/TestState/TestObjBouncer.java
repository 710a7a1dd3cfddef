package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

/**
 * Bounce handler for a TestObject. It uses a fixed 35-unit square at the object's position, and
 * getWidth and getHeigth report 0.
 */
public class TestObjBouncer implements BounceListener{
	
	private TestObject gameObjRef;
	public TestObjBouncer(TestObject inGameObj){
		gameObjRef = inGameObj;
		GameEventBounce.registerNewBounceListener(this);
	}
	
	public void checkCollision (BounceListener inBounce){
		float lX1 = gameObjRef.getX(); float lX2 = inBounce.getPossitionX();
		float lXWidth1 = gameObjRef.getX() + 35; float lXWidth2 = inBounce.getPossitionX() + 35;
		float lY1 = gameObjRef.getY() + 35; float lY2 = inBounce.getPossitionY() + 35;
		float lYWidth1 = gameObjRef.getY() ; float lYWidth2 = inBounce.getPossitionY() ;
		
		// The boxes overlap unless one lies wholly above, below, left or right of the other. Boxes
		// that only touch at an edge count as no hit.
		if ( !(lYWidth1 >= lY2 ||
			   lY1 <=     lYWidth2 ||
			   lXWidth1 <= lX2 ||
			   lX1 >= lXWidth2
			)) {
			// On a hit, both objects reverse both velocity components: this one here, and the
			// other one through testResult.
			gameObjRef.setYVelocity( -gameObjRef.getYVelocity() );
			gameObjRef.setXVelocity( -gameObjRef.getXVelocity() );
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
