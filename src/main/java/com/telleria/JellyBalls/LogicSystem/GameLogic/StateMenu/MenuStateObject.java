package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.ScreenTouchListener;
import com.telleria.JellyBalls.UserActionTransmiter;

/**
 * Base for menu objects visible in one menu state; touches and state changes reach the abstract
 * hooks only when that state is involved.
 */
public abstract class MenuStateObject extends GameObject implements MenuStateChangeListener, ScreenTouchListener {

	/** ile bazowo komponentow ma ta klasa*/
	private static final int COMPONENTS_NUMBER = 1;
	/** czy ostatnim razem finger move bylo wewnatrz, bo jesli to byloby na zewnatrz, trzeba wykonac raz dzialanie*/
	private boolean mWasLastMoveInside;

	/** menu w jakim ma byc widoczny dany obiekt*/
	private int mDefaultState;
	
	/** Konstruktor klasy potomnej
	 * @param inCompNumb - ile nowych komponentow w klasie potomnej
	 * @param innerObjNum - ile obiektow wewnetrznych
	 * @param inDefaultState - stan, w jakim ma byc widoczny obiekt
	 * @param inX
	 * @param inY
	 * @param inLogicW - szerokosc logiczna tekstury
	 * @param inLogicH - wysokosc logiczna tekstury 
	 */
	public MenuStateObject(int inCompNumb,
			               int innerObjNum,
			               int inDefaultState,
						   float inX, 
						   float inY,
			               float inLogicW,
			               float inLogicH){
		// One slot is reserved here on top of the subclass count, so subclasses pass only their
		// own components; RandomActionButton passes 2, giving 3.
		super(inCompNumb + COMPONENTS_NUMBER, innerObjNum, inLogicW, inLogicH);
		setX(inX);
		setY(inY);
		mDefaultState = inDefaultState;
		mWasLastMoveInside = false;
		
		GameEventMenuStateChange.registerNewMenuStateListener(this);
		UserActionTransmiter.registerTouchListener(this);
	}
	
	
	@Override
	public void menuStateChange(int inCurrentState, int inLastState) {
		// Leaving is reported only when the previous state was this object's; a change between two
		// other states calls neither hook.
		if(mDefaultState != inCurrentState) {
			if(mDefaultState == inLastState) {
				onMenuStateChange2Different();
			}
		} else {
			// Called whenever the new state is this object's, even if the previous one was the
			// same.
			onMenuStateChange2Similar();
		}
		
	}

	@Override
	public boolean touchMoveAction(float rawX, float rawY) {
		if(StateGameMenu.getGameMenuState() != mDefaultState) {
			return false;
		}
		
		if(isPointOnObject(rawX, rawY)) {
			onUserFingerMove(rawX, rawY);
			mWasLastMoveInside = true;
			return true;
		}
		
		// The flag makes onUserFingerMoveOff run once per exit, not on every move outside the
		// object.
		if(mWasLastMoveInside) {
			onUserFingerMoveOff(rawX, rawY);
			mWasLastMoveInside = false;
		}
		
		return false;
	}

	@Override
	public boolean touchUpAction(float rawX, float rawY) {
		if(StateGameMenu.getGameMenuState() != mDefaultState) {
			return false;
		}
		
		// Release outside the object reaches no hook and is not consumed.
		if(isPointOnObject(rawX, rawY)) {
			onUserFingerUp(rawX, rawY);
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean touchDownAction(float rawX, float rawY) {
		if(StateGameMenu.getGameMenuState() != mDefaultState) {
			return false;
		}
		
		if(isPointOnObject(rawX, rawY)) {
			onUserFingerDown(rawX, rawY);
			return true;
		}
		
		return false;
	}
	
	/** Akcja sie stanie, jelsi stan jest inny, a stary byl mojej roboty*/
	protected abstract void onMenuStateChange2Different();
	/** Akcja sie stanie, jelsi stan jest ten dla przycisku do wyswietlania*/
	protected abstract void onMenuStateChange2Similar();
	/**Akcja, gdy palec przesuwa sie po obiekcie*/
	protected abstract void onUserFingerMove(float rawX, float rawY);
	/**Akcja, gdy palec zjechal z obiektu*/
	protected abstract void onUserFingerMoveOff(float rawX, float rawY);
	/**akcja, jesli userFingerDownIsPerformed*/
	protected abstract void onUserFingerDown(float rawX, float rawY);
	/**Akcja, jesli finger up na obiekcie*/
	protected abstract void onUserFingerUp(float rawX, float rawY);
}
