/*
 * Static menu logo: a one-component game object placed at the given position, whose only component
 * is an active renderer drawing the logo drawable.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;

public class GameMenuLogo extends GameObject {
	private static int NUMBER_OF_COMPONENTS = 1;
	private ComponentRenderer mCompRenderer;

	public GameMenuLogo(float inX, float inY) {
		super(NUMBER_OF_COMPONENTS);
		setX(inX);
		setY(inY);
		mCompRenderer = new ComponentRenderer(this, R.drawable.logo);
		mCompRenderer.setActive(true);

		addComp2List(mCompRenderer);
	}

}
