/*
 * Declares an empty class with no fields or methods.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic;

public class sSystemRegistry
{	

}
