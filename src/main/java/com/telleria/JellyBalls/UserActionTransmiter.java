/*
 * Buffers input arriving from UI and sensor callbacks and hands it to registered listeners once
 * per game-loop step. Touch events and accelerometer readings are stored by the singleton's
 * instance methods and delivered only when doLogic runs. A screen size change, by contrast, is
 * forwarded to listeners at once on the caller's thread. All state lives in static fields of three
 * nested classes, so registering, saving and dispatching share one global set of listeners and
 * pending values.
 */
package com.telleria.JellyBalls;

import android.view.MotionEvent;

import com.telleria.JellyBalls.RenderSystem.SimpeRenderer;

public class UserActionTransmiter{
	private UserActionTransmiter(){	}
	
	
	/**
	 * Lazily created by getInstance; the instance carries no state of its own.
	 */
	private static UserActionTransmiter mInstance;
	
	/**
	 * Delivers pending touches, then the latest accelerometer reading if one arrived since the
	 * previous call; input saved between two calls is delivered by the second.
	 */
	public static void doLogic(){
		// Touches are sent and reset under the lock that saving takes, so a touch saved meanwhile
		// waits for the next call instead of being cleared undelivered.
		synchronized (TouchActions.class) {
			TouchActions.sendTouchState2Listeners();
			TouchActions.resetState();
		}
		
		AccelerometerActions.sendAccelerometerReading2Listeners();
	}
	
	/**
	 * Register touch listener
	 */
	public synchronized static void registerTouchListener( ScreenTouchListener inTouchListener ){
		TouchActions.mTouchListeners.add(inTouchListener);
	}
	
	public synchronized static void registerScreenSizeListener( ScreenSizeListener inScreenListener){
		ScreenSizeActions.mScreenSizeListeners.add(inScreenListener);
	}
	
	public synchronized static void registerAccelerometerListener( AccelerometerListener inAccelerometerListener ){
		AccelerometerActions.mAccelerometerListeners.add(inAccelerometerListener);
	}
	
	/**
	 * Reset all listeners from registeredUserAction listener
	 * 
	 */
	public synchronized static void resetAllListeners(){
		TouchActions.mTouchListeners.clear();
		ScreenSizeActions.mScreenSizeListeners.clear();
		AccelerometerActions.mAccelerometerListeners.clear();
	}
	
	/**
	 * Reset accelerator listeners
	 * 
	 */
	public synchronized static void resetAccelerometerListeners(){
		AccelerometerActions.mAccelerometerListeners.clear();
	}
	
	public static UserActionTransmiter getInstance(){
		if(mInstance == null){
			mInstance = new UserActionTransmiter();
		}
		
		return mInstance;
	}
	
	
	/**
	 * Returns true in every case, whatever the event type and whether or not it was stored.
	 */
	public synchronized boolean saveMotionTouchEventState( MotionEvent e ){
		return TouchActions.saveMotionTouchEventState(e);
	}
	
	public synchronized void screenSizeChange( float inW, float inH ){
		ScreenSizeActions.saveAndSendNewSize(inW, inH);
	}
	
	public synchronized void saveAccelerometerRead( float inX, float inY, float inZ ){
		AccelerometerActions.saveAccelerometerRead(inX, inY, inZ);
	}
	
	/**
	 * Holds only the newest reading: several reads between two doLogic calls collapse into the
	 * last one, and isNewReading stops the same reading from being sent twice.
	 */
	private static class AccelerometerActions{
		private static boolean isNewReading = false;
		private static float mLastReadX;
		private static float mLastReadY;
		private static float mLastReadZ;
		private static FixedSizeArray<AccelerometerListener> mAccelerometerListeners = 
			new FixedSizeArray<AccelerometerListener>( 50 );
		
		private synchronized static void saveAccelerometerRead( float inX, float inY, float inZ ){
			mLastReadX = inX;
			mLastReadY = inY;
			mLastReadZ = inZ;
			
			isNewReading = true;
		}
		
		private synchronized static void sendAccelerometerReading2Listeners(){
			if(isNewReading){
				for(int i = 0; i < mAccelerometerListeners.getCount(); i++)
				{					
					mAccelerometerListeners.get(i).onStateChange(mLastReadX, mLastReadY, mLastReadZ );					
				}
				
				isNewReading = false;
			}
		}
		
	}
	
	/**
	 * Unlike touches, sizes are sent immediately from saveAndSendNewSize rather than from doLogic.
	 */
	private static class ScreenSizeActions{
		private static FixedSizeArray<ScreenSizeListener> mScreenSizeListeners = new FixedSizeArray<ScreenSizeListener>(250);
		static boolean mIsSizeChanged = false;
		private static float mScreenSizeH;
		private static float mScreenSizeW;
		
		private static void sendScreenSizeIfChange2Listeners(){
			if( mIsSizeChanged ){
				for(int i = 0; i < mScreenSizeListeners.getCount(); i++)
				{
					mScreenSizeListeners.get(i).onScreenChangeSize(mScreenSizeW, mScreenSizeH);
				}
			}
			
			// The flag is cleared after sending; only saveAndSendNewSize sets it, and it sends
			// right away.
			mIsSizeChanged = false;
		}
		
		private static void saveAndSendNewSize( float inW, float inH ){
			mScreenSizeW = inW;
			mScreenSizeH = inH;
			mIsSizeChanged = true;
			
			sendScreenSizeIfChange2Listeners();
		}
		
	}
	
	
	/**
	 * Keeps at most one pending event per action type between resets.
	 */
	private static class TouchActions{
		private static FixedSizeArray<ScreenTouchListener> mTouchListeners = new FixedSizeArray<ScreenTouchListener>(50);
		static boolean mIsThereNotHandledTouchUp = false,
			mIsThereNotHandledTouchMove = false,
			mIsThereNotHandledTouchDown = false;
			
		static float mLastTouchMoveActionX, mLastTouchMoveActionY,
		mLastTouchUpActionX, mLastTouchUpActionY,
		mLastTouchDownActionX, mLastTouchDownActionY;
		
		/**
		 * Method that add user touch action to queue to handle between gamecycle
		 */
		private synchronized static boolean saveMotionTouchEventState( MotionEvent e ){
			// When down, move and up are all pending, nothing more can be stored, so the event is
			// dropped early.
			if( mIsThereNotHandledTouchUp && mIsThereNotHandledTouchMove && mIsThereNotHandledTouchDown){
				//If all action types were not handeled, discard this one
				return true;
			}
			
			// Actions other than down, move and up, such as cancel or pointer events, match no
			// case and are not saved.
			switch(e.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Only the first down since the last reset is kept, and later ones are ignored
				// until doLogic clears the flag. Move works the same way, so a drag's later
				// positions wait for the next step.
				if (!mIsThereNotHandledTouchDown){
					mLastTouchDownActionX = e.getRawX();
					// Y is flipped so it counts up from the bottom of the screen: with a height of
					// 800, a raw Y of 100 becomes 700. Raw coordinates are screen-relative, not
					// view-relative.
					mLastTouchDownActionY = SimpeRenderer.getScreenHeight() - e.getRawY();
					mIsThereNotHandledTouchDown = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mIsThereNotHandledTouchMove){
					mLastTouchMoveActionX = e.getRawX();
					mLastTouchMoveActionY = SimpeRenderer.getScreenHeight() - e.getRawY();
					mIsThereNotHandledTouchMove = true;					
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!mIsThereNotHandledTouchUp){
					mLastTouchUpActionX = e.getRawX();
					mLastTouchUpActionY = SimpeRenderer.getScreenHeight() - e.getRawY();
					mIsThereNotHandledTouchUp = true;
				}
				break;
			}

			return true;
		}
		
		/**
		 * Each event goes to listeners in registration order until one returns true, and the rest
		 * never see it. This method is not synchronized itself; doLogic calls it under the
		 * TouchActions lock.
		 */
		private static void sendTouchState2Listeners(){
			int i = 0;
			
			// Delivery order is always down, move, up, so a tap within one step ends released.
			if(mIsThereNotHandledTouchDown){
				for(i = 0; i < mTouchListeners.getCount(); i++)
				{
					if(mTouchListeners.get(i).touchDownAction(mLastTouchDownActionX, mLastTouchDownActionY)){
						break;
					}
				}
			}
			
			if(mIsThereNotHandledTouchMove){
				for(i = 0; i < mTouchListeners.getCount(); i++)
				{
					if(mTouchListeners.get(i).touchMoveAction(mLastTouchMoveActionX, mLastTouchMoveActionY)){
						break;
					}
				}
			}
			
			if(mIsThereNotHandledTouchUp){
				for(i = 0; i < mTouchListeners.getCount(); i++)
				{
					if(mTouchListeners.get(i).touchUpAction(mLastTouchUpActionX, mLastTouchUpActionY)){
						break;
					}
				}
			}
		}
		
		
		/**
		 * Clears all three pending flags together, including those for events that no listener
		 * consumed.
		 */
		private synchronized static void resetState(){
			mIsThereNotHandledTouchUp = false;
			mIsThereNotHandledTouchMove = false;
			mIsThereNotHandledTouchDown = false;
		}
		
	}
	
	
	
	
}
