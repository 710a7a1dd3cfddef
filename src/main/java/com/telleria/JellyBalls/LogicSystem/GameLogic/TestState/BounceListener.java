package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

/**
 * Objects tested in pairs; checkCollision is called on one object of each pair with the other as
 * argument.
 */
public interface BounceListener {
	/**
	 * porownuj czy jest kolizja pomiedzy dwoma obiektami
	 * @param other - drugi obiekt bounce listener
	 */
	public void checkCollision(BounceListener other);
	/**
	 * Odpowiedz logiki kolizji
	 * @param inResult
	 */
	public void testResult(boolean inResult);
	/**
	 * Zwraca pozycje x
	 * @return
	 */
	public float getPossitionX();
	/**
	 * Zwraca pozycje y
	 * @return
	 */
	public float getPossitionY();
	/**
	 * Zwraca szerokosc
	 * @return
	 */
	public float getWidth();
	/**
	 * Zwraca wysokosc
	 * @return
	 */
	public float getHeigth();
	
	

}
