package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.ScreenTouchListener;
import com.telleria.JellyBalls.UserActionTransmiter;

/**
 * Menu button shown in one menu state (mDefaultState); it highlights on touch and runs its click
 * action through the slowed-action component on release.
 */
public class MenuButton extends GameObject implements MenuStateChangeListener, ScreenTouchListener {

	/** Ile komponentów posiada dany przycisk*/
	private static final int COMPONENT_NUMBER = 4;
	/** Akcja do wykonania po przycisnieciu przycisku*/
	Action mActionClick;
	/** czy przycisk ma wyzwalac fade inna i pokazywac loading screen*/
	boolean mFireUpLoadingScreenOnActivate;
	/** Stan domyslny - w jakim przycisk ma sie wyswietlac*/
	private int mDefaultState;


	/** Komponent przycisku. Obsluguje rysowanie przycisku*/
	private ComponentRenderer mCompRenderer;
	/** Komponent przycisku. Obsluguje zmiane koloru na dotyk*/
	private ComponentChangeColorOnTouch mCompChangeColourOnTouch;
	/** Komponent przycisku. Obsluguje wlatywanie i wylatywanie poza ekran*/
	private ComponentFlyInOut mCompFlyInOut;
	/** Komponent przycisku. Obsluguje wykonanie akcji po jakims czasie od przycisniecia*/
	private ComponentSlowedActionPerform mSlowAction;



	/** Konstruktor przcisku menu
	 * @param inLogicBitmapW - szerokosc logiczna bitmap
	 * @param inLogicBitmapH - wysokosc logiczna bitmapy
	 * @param inX
	 * @param inY
	 * @param inDirection2FlyFrom
	 * @param inDistance2Fly
	 * @param inDrawableResId - zasob bitmapy
	 * @param inActivateCompOnStart - czy aktywowac komponenty poczatkowo
	 * @param inDefaultState
	 * @param inActionOnClick
	 */
	public MenuButton(float inLogicBitmapW,
					  float inLogicBitmapH,
			          float inX,
			          float inY, 
			          int inDirection2FlyFrom,
			          float inDistance2Fly,
			          int inDrawableResId,
			          boolean inActivateCompOnStart,
			          int inDefaultState,
			          Action inActionOnClick) {
		super(COMPONENT_NUMBER, inLogicBitmapW, inLogicBitmapH);
		init(inX, 
			 inY, 
			 inDirection2FlyFrom, 
			 inDistance2Fly, 
			 inDrawableResId, 
			 inActivateCompOnStart, 
			 inDefaultState,
			 inActionOnClick);
		// This constructor always turns the loading-screen path on, so release delays the action
		// and calls StateGameMenu.changeState.
		mFireUpLoadingScreenOnActivate = true;
	}

	public MenuButton(float inLogicBitmapW,
					  float inLogicBitmapH,
			          float inX,
			          float inY, 
			          int inDirection2FlyFrom,
			          float inDistance2Fly,
			          int inDrawableResId,
			          boolean inActivateCompOnStart,
			          int inDefaultState,
			          Action inActionOnClick,
			          boolean inFireUpLoadingOnActivate){
		super(COMPONENT_NUMBER, inLogicBitmapW, inLogicBitmapH);
		init(inX, 
			 inY, 
			 inDirection2FlyFrom, 
			 inDistance2Fly, 
			 inDrawableResId, 
			 inActivateCompOnStart, 
			 inDefaultState,
			 inActionOnClick);
		mFireUpLoadingScreenOnActivate = inFireUpLoadingOnActivate;
	}
	
	
	@Override
	public void menuStateChange(int inCurrentState, int inLastState) {
		// Entering this button's state reactivates drawing, touch colouring and flying; leaving it
		// turns off only touch colouring, so the renderer stays active while the button flies out.
		if(mDefaultState == inCurrentState) {
			mCompRenderer.setActive(true);
			mCompChangeColourOnTouch.setActive(true);
			mCompFlyInOut.setActive(true);
			// powrot na ekran
			mCompFlyInOut.setInternalState(1);
		} else if(mDefaultState == inLastState) {
			mCompChangeColourOnTouch.setActive(false);
			// wylot poza ekran
			mCompFlyInOut.setInternalState(2);
		}
	}



	@Override
	public boolean touchMoveAction(float rawX, float rawY) {
		// Touches are ignored unless the menu is in this button's state, so buttons of other
		// states never consume them.
		if(StateGameMenu.getGameMenuState() != mDefaultState) {
			return false;
		}
		// 1 - rozjasnienie przy dotyku, 3 - przyciemnienie
		if( isPointOnObject(rawX, rawY)) {
			mCompChangeColourOnTouch.setInternalState(1);
			return true;
		} else if ( mCompChangeColourOnTouch.getInternalState() == 1){
			mCompChangeColourOnTouch.setInternalState(3);
		}

		return false;
	}

	@Override
	public boolean touchUpAction(float rawX, float rawY) {
		if(StateGameMenu.getGameMenuState() != mDefaultState) {
			return false;
		}
		
		// Dimmed on every release in this state, even outside the button, so the highlight never
		// stays after the finger lifts.
		mCompChangeColourOnTouch.setInternalState(3);

		if( isPointOnObject(rawX, rawY)) {
			if(mFireUpLoadingScreenOnActivate) {
				// Action waits 40 in the slowed-action component while StateGameMenu.changeState
				// is called straight away.
				mSlowAction.fireUpSlowedAction(40, mActionClick);
				StateGameMenu.changeState();
			} else {
				// Without the loading screen the action is queued with delay 0 and the menu state
				// is not changed here.
				mSlowAction.fireUpSlowedAction(0, mActionClick);
			}
			
			return true;
		}

		return false;
	}
	
	
	@Override
	public boolean touchDownAction(float rawX, float rawY) {

		// Press-down is never consumed; the button acts only on release.
		return false;
	}

	
	/**
	 * Inicjalizacja przycisku
	 * @param inX
	 * @param inY
	 * @param inDirection2FlyFrom
	 * @param inDistance2Fly
	 * @param inDrawableResId
	 * @param inActivateCompOnStart
	 * @param inDefaultState - w jakim stanie menu ma sie dany przycisk wyswietlac
	 * @param inActionOnClick
	 */
	private void init(float inX, float inY, int inDirection2FlyFrom, float inDistance2Fly, int inDrawableResId,
			boolean inActivateCompOnStart, int inDefaultState, Action inActionOnClick) {
		x = inX;
		y = inY;

		mAlphaMask = 0.85f;

		mActionClick = inActionOnClick;

		mDefaultState = inDefaultState;

		// Both constructors register here, so every constructed button receives menu state changes
		// and touches.
		GameEventMenuStateChange.registerNewMenuStateListener(this);


		UserActionTransmiter.registerTouchListener(this);

		mCompRenderer = new ComponentRenderer(this, inDrawableResId);
		mCompChangeColourOnTouch = new ComponentChangeColorOnTouch(this);
		mCompFlyInOut = new ComponentFlyInOut(this, inDirection2FlyFrom, inDistance2Fly);
		mSlowAction = new ComponentSlowedActionPerform();


		mCompRenderer.setActive(inActivateCompOnStart);
		mCompChangeColourOnTouch.setActive(inActivateCompOnStart);
		mCompFlyInOut.setActive(inActivateCompOnStart);
		// Stays inactive whatever inActivateCompOnStart says; it is only used through
		// fireUpSlowedAction.
		mSlowAction.setActive(false);

		// Four components are added, matching COMPONENT_NUMBER = 4 passed to super; a new
		// component needs that constant raised.
		addComp2List(mCompRenderer);
		addComp2List(mCompChangeColourOnTouch);
		addComp2List(mCompFlyInOut);
		addComp2List(mSlowAction);
	}
}
