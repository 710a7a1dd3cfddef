/*
 * Runs the given Action on its own thread, which then serves a message loop until that looper is
 * quit.
 */
package com.telleria.JellyBalls;

import android.os.Looper;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;

public class LooperThread extends Thread {
	Action mAction;
	public LooperThread(Action inAction){
		mAction = inAction;
	}
    @Override
    public void run() {
        // Preparing first lets the action create Handlers bound to this thread.
        Looper.prepare();
        mAction.doAction();
        Looper.loop();
        Looper.myLooper().quit();
        
    }
}
