/*
 * A GLSurfaceView that puts the renderer's game thread into manual sleep when window focus is lost
 * and ends that sleep when focus returns. It also hands every touch event to the
 * UserActionTransmiter singleton and records whether onPause or onResume ran last. forceOnPause
 * and forceOnResume call the base lifecycle methods directly and leave those two flags as they
 * were.
 */
package com.telleria.JellyBalls.RenderSystem;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.telleria.JellyBalls.UserActionTransmiter;

public class GlGameView extends GLSurfaceView{

	SimpeRenderer mRendRef;
	Context mContext;
	boolean mLastlyCallOnPause, mLastlyCallOnResume;
	
	public GlGameView(Context context, SimpeRenderer inRenderer) {
		super(context);
		
		mContext = context;
		mRendRef = inRenderer;
		mLastlyCallOnPause = false;
		mLastlyCallOnResume = false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		Log.i("Focus","Focus sie zmienil");
		// mGameThread stays null until the renderer's first onSurfaceChanged creates it, so focus
		// changes before then do nothing.
		if(mRendRef.mGameThread != null){
		    if(!hasWindowFocus)
		    	mRendRef.mGameThread.manualLocalSleep();
		    else{
		    	Log.i("GlGameView", "GameThread: EndManualLocalSleep");
		    	mRendRef.mGameThread.endManualLocalSleep();
		    }
		}
	}
	
	public void forceOnPause(){
		super.onPause();
		super.destroyDrawingCache();
	}
	
	public void forceOnResume(){
		super.onResume();
		super.requestFocus();
	}

	@Override
	public void onPause() {
		Log.i("GlGameView", "Child call OnPause");
		super.onPause();
		mLastlyCallOnResume = false;
		mLastlyCallOnPause = true;
	}

	@Override
	public void onResume() {
		Log.i("GlGameView", "Child call OnResume");
		super.onResume();
		mLastlyCallOnResume = true;
		mLastlyCallOnPause = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		UserActionTransmiter lUserActionTransmiter = UserActionTransmiter.getInstance();
		return lUserActionTransmiter.saveMotionTouchEventState( e);
	}
}
