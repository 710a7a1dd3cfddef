/*
 * Holds two static render lists and a shared lock object; swapBuffers exchanges which list is
 * drawn and which is filled.
 */
package com.telleria.JellyBalls.RenderSystem;

public class GLThreadSynhronizer2 {
	public static Object mThreadLocker = new Object();
	
	public static RenderList mDrawList = new RenderList();
	public static RenderList mLogicList = new RenderList();
	private static  RenderList mBuffor;
	
	public static  void swapBuffers(){
		mBuffor = mDrawList;
		mDrawList = mLogicList;
		mLogicList = mBuffor;
	}
}
