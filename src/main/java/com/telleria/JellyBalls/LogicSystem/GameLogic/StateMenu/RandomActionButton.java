package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;

/**
 * Klasa przycisku do wywolywania dowolnej akcji przy
 * ekranie menu.
 */
public class RandomActionButton extends MenuStateObject {

	/**Liczba komponentow bazowo w klasie*/
	private static final int COMPONENT_NUMBER = 2;
	/** liczba obiektow w klasie */
	private static final int INNER_OJECT = 0;

	/** akcja do wykonania podczas przycisniecia obszaru*/
	Action mActionWhenClick;
	

	/** komponent od rysowania textury */
	private ComponentRenderer mRenderer;
	/** komponent obslugujacy latanie przycisku*/
	private ComponentFlyInOut mFlyInOut;

	/**
	 * Konstruktor klasy
	 * @param inDefaultState - kiedy sie wyswietla przycisk
	 * @param inX
	 * @param inY
	 * @param inLogicW - szerokosc logiczna tekstury
	 * @param inLogicH - wyskosc logiczna tekstury
	 * @param inBitmapResId - bitmapa do wyswietlenia
	 * @param inDirection2Fly - kierunek latania
	 * @param inDistance2Fly - dystans latania
	 * @param isActiveAtStart - czy aktywny przy wyswietleniu
	 * @param inBaseAlpha - bazowa alpha mask
	 * @param inClickAction - akcje podczas przycisniecia
	 */
	public RandomActionButton(int inDefaultState, 
							  float inX, 
						      float inY,
						      float inLogicW,
						      float inLogicH,
						      int inBitmapResId, 
						      int inDirection2Fly, 
						      float inDistance2Fly,
						      boolean isActiveAtStart,
						      float inBaseAlpha,
						      Action inClickAction){
		// Passes its 2 components and no inner objects; the base class adds its own slot.
		super(COMPONENT_NUMBER, INNER_OJECT,inDefaultState, inX, inY, inLogicW, inLogicH);	
		mActionWhenClick = inClickAction;
		setAlphaMask(inBaseAlpha);
		
		mRenderer = new ComponentRenderer(this, inBitmapResId);
		mFlyInOut = new ComponentFlyInOut(this, inDirection2Fly, inDistance2Fly);
		
		// Renderer and fly component share the same start flag.
		if(isActiveAtStart) {
			mRenderer.setActive(true);
			mFlyInOut.setActive(true);	
		} else {
			mRenderer.setActive(false);
			mFlyInOut.setActive(false);
		}
		
		addComp2List(mRenderer);
		addComp2List(mFlyInOut);
	}


	@Override
	protected void onMenuStateChange2Different() {
		// wylot poza ekran
		mFlyInOut.setInternalState(2);
	}

	@Override
	protected void onMenuStateChange2Similar() {
		// powrot na ekran
		mFlyInOut.setInternalState(1);
		// setInternalState activates mFlyInOut again; the renderer is activated here.
		mRenderer.setActive(true);
	}

	@Override
	protected void onUserFingerMove(float inX, float inY) {
		
	}

	@Override
	protected void onUserFingerMoveOff(float inX, float inY) {
		
	}

	@Override
	protected void onUserFingerDown(float inX, float inY) {
		
	}

	@Override
	protected void onUserFingerUp(float inX, float inY) {
		// Runs the action at once on release over the button, with no delay and no menu state
		// change.
		mActionWhenClick.doAction();
	}
	
	/**
	 * Ustawia w tym przycisku nowa bazowa alpha
	 * @param inNewBaseAlpha
	 */
	public void setNewBaseAlpha(float inNewBaseAlpha){
		// The new base alpha goes to the fly component, not to the alpha mask set in the
		// constructor.
		mFlyInOut.setBaseAlpha(inNewBaseAlpha);
	}
	
	

}
