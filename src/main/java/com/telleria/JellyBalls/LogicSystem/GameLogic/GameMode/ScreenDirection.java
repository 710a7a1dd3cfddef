/*
 * Lists the four directions the neighbour lookups use to name an adjacent grid cell.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

public enum ScreenDirection 
{
	UP, DOWN, LEFT, RIGHT
}
