package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

import com.telleria.JellyBalls.LogicSystem.GameObject;

public class MainMenuButtonNewLogical extends GameObject {

	/** liczba komponentow w tej klasie*/
	public static final int NUMBER_OF_COMPONENTS = 3;
	
	/** wysokosc logiczna bitmapy*/
	private static final float mBitmapLogicHeight = 40;
	/** szerokosc logicza bitmapy*/
	private static final float mBitmapLogicWidth = 217; 
	
	/**
	 * Sits at x 60, y 300, continuing the 50-unit step below the arcade button at 250.
	 */
	public MainMenuButtonNewLogical(){
		super(NUMBER_OF_COMPONENTS, mBitmapLogicWidth, mBitmapLogicHeight);
		
		x = 60;
		y = 300;
	}
}
