/*
 * Commands the game state can receive through onRequestReceived.
 */
package com.telleria.JellyBalls.LogicSystem;

public enum GameRequest {
	StartNextLevel,
	GiveUp,
	SoundOn,
	SoundOff,
	MusicOn,
	MusicOff,
	ShowGoal
}
