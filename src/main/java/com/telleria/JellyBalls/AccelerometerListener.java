package com.telleria.JellyBalls;

/*
 * Interface for receiving accelerometer readings.
 */
public interface AccelerometerListener {
	/**
	 * Each call delivers one reading, with one value per axis x, y and z.
	 */
	public void onStateChange(float x, float y, float z);
}
