/*
 * Counts down the seconds left in the continuous mode, shows them in a DynamicText and fires a
 * lose Action once the count drops below zero. The constructor registers the clock with
 * TimeIntervalPassListenersHolder, whose onTimeIntervalPass calls drive the countdown. A second is
 * taken only when more wall-clock milliseconds than the current interval have passed since the
 * last decrement. After each change of the count, checkCurrentTime4Interval picks a new interval
 * and font colour, so the clock drains faster when much time is left and slower near zero.
 * VibrationLocal buzzes the device when ten seconds and one second remain.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.telleria.JellyBalls.LogicSystem.DynamicText.BitmapGetterFromChar;
import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayPulseObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;

/**
 * Clock counting remaining time, and call lost event,
 * when time left drops below 0.
 * 
 */
public class ContinousClock implements TimeIntervalPassListener {

    /**
     * Milliseconds that must pass per lost second, chosen from the remaining time by
     * checkCurrentTime4Interval; a smaller value drains the clock faster.
     */
    private final int REALLY_SLOW_TIME_PASS_TO_INTERVAL_IN_MS = 1400;
    private final int SLOW_TIME_PASS_TO_INTERVAL_IN_MS = 1150;
    private final int NORMAL_TIME_PASS_TO_INTERVAL_IN_MS = 900;
    private final int FASTER_THAN_NORMAL_TIME_PASS_TO_INTERVAL_IN_MS = 700;
    private final int FAST_TIME_PASS_TO_INTERVAL_IN_MS = 400;
    private final int REALLY_FAST_TIME_PASS_TO_INTERVAL_IN_MS = 200;

    /**
     * Remaining-time thresholds for checkCurrentTime4Interval; the three upper ones are tested
     * with strict greater-than and the two lower ones with strict less-than.
     */
    private final int REMAINING_TIME_BORDER_REALLY_SLOW = 3;
    private final int REMAINING_TIME_BORDER_SLOW = 7;
    private final int REMAINING_TIME_BORDER_FASTER_THAN_NORMAL = 55;
    private final int REMAINING_TIME_BORDER_FAST = 56;
    private final int REMAINING_TIME_BORDER_REALLY_FAST = 75;

    private final int TIME_FIRST_VIBRATE = 10;
    private final int TIME_SECOND_VIBRATE = 1;

    private final int DEFAULT_START_TIME = 40;

	// Variables
	private DynamicText mTimeRepresentation;
    private VibrationLocal mVibrator;
	
	/**
	 * Called the first time the count goes below zero; mWasLoseActionActivated blocks repeats
	 * until resetState clears it.
	 */
	private Action mLoseAction;
	
	private int mCurrentRemainingTime;
	private boolean mWasLoseActionActivated;
	/**
	 * Wall-clock time of the last decrement; only decreaseRemainingTime updates it, so adding time
	 * does not restart the running interval.
	 */
	private long mLastTimePassed;
	
	private int mCurrentTimePass2Interval;
	
	protected SimpleDisplayPulseObject mClockIcon;
	
	// Methods
	public ContinousClock(DynamicText inTimeRepresentation,
            Action inActionWhenLose, SimpleDisplayPulseObject inClockIcon, Context inContext) {
		super();
		mClockIcon = inClockIcon;
		
		mLoseAction = inActionWhenLose;
		mTimeRepresentation = inTimeRepresentation;
		mWasLoseActionActivated = false;
		mCurrentRemainingTime = DEFAULT_START_TIME;
        mLastTimePassed = System.currentTimeMillis();
		mCurrentTimePass2Interval = NORMAL_TIME_PASS_TO_INTERVAL_IN_MS;

        // prepare vibration
        mVibrator = new VibrationLocal(inContext);
        
        //Translate remaining time into text
        mTimeRepresentation.setText(Integer.toString(mCurrentRemainingTime));
        
        // Register to observe
        TimeIntervalPassListenersHolder.registerListener(this);
	}
	
	/**
	 * Only re-arms the lose action; the count itself must be set separately, e.g. with
	 * setRemainingTime.
	 */
	public void resetState() {
		mWasLoseActionActivated = false;
	}
    
	/**
	 * Increase remaining time by given value.
	 * Refresh the interna data and make touch effects.
	 * 
	 * @param inTime2Increase Given value of increasing.
	 */
	public void increaseRemainingTime(int inTime2Increase) {
		mCurrentRemainingTime += inTime2Increase;
		mTimeRepresentation.setText(Integer.toString(mCurrentRemainingTime));
		// Recomputes the interval at once, so a bonus lifting the count from 50 to 80 switches
		// straight to 200 ms ticks and the orange font.
		checkCurrentTime4Interval();
		mClockIcon.pulse();
	}
	
	@Override
	public void onTimeIntervalPass() {
        // With the normal 900 ms interval, a call 950 ms after the last decrement takes a second,
        // while a call at 850 ms does nothing.
        if ( (System.currentTimeMillis() - mLastTimePassed) > mCurrentTimePass2Interval) {
			decreaseRemainingTime();
			checkCurrentTime4Interval();
			pulseClockIconIfNeed();
            // Alerts are checked only after a tick, never when time is added.
            mVibrator.runAlertVibrateIfNeed(mCurrentRemainingTime);
        }
	}

	public void setRemainingTime(int inTime) {
		mCurrentRemainingTime = inTime;
		mTimeRepresentation.setText(Integer.toString(mCurrentRemainingTime));
		checkCurrentTime4Interval();
	}

    /**
     * Save current state of this object.
     *
     * @param inPrefsEditor Where are standing to save data
     */
    public void saveState(SharedPreferences.Editor inPrefsEditor) {
        inPrefsEditor.putInt("ContinousClock_clock_time_left", mCurrentRemainingTime);
    }

    /**
     * Try to restore state from shared pref.
     *
     * @param inPrefsWithLastState Prefr with last state
     */
    public void restoreState(SharedPreferences inPrefsWithLastState) {
        // Falls back to DEFAULT_START_TIME when the key is absent; the interval and font are not
        // recomputed here and follow from the next checkCurrentTime4Interval call.
        mCurrentRemainingTime = inPrefsWithLastState.getInt("ContinousClock_clock_time_left", DEFAULT_START_TIME);
        mTimeRepresentation.setText(Integer.toString(mCurrentRemainingTime));
    }

	private void decreaseRemainingTime() {
		mCurrentRemainingTime--;
        mLastTimePassed = System.currentTimeMillis();
		// The lose action fires when the count reaches -1, one full interval after the display
		// first shows 0; lower counts keep showing "0".
		if(mCurrentRemainingTime > -1)
			mTimeRepresentation.setText(Integer.toString(mCurrentRemainingTime));
		else {
			mTimeRepresentation.setText("0");
			if(!mWasLoseActionActivated) {
				mLoseAction.doAction();
				mWasLoseActionActivated = true;
			}
		}
	}
	
	/**
	 * The order of the tests defines the bands: above 75 gives 200 ms orange, 57 to 75 gives 400
	 * ms yellow, exactly 56 gives 700 ms blue, below 3 gives 1400 ms red, 3 to 6 gives 1150 ms
	 * red, and 7 to 55 gives 900 ms blue; e.g. 5 seconds left yields 1150 ms per second.
	 */
	private void checkCurrentTime4Interval() {
		if( mCurrentRemainingTime > REMAINING_TIME_BORDER_REALLY_FAST) {
			mCurrentTimePass2Interval = REALLY_FAST_TIME_PASS_TO_INTERVAL_IN_MS;
			mTimeRepresentation.setFontId(BitmapGetterFromChar.ID_FONT_ORANGE);
        } else if( mCurrentRemainingTime > REMAINING_TIME_BORDER_FAST) {
			mCurrentTimePass2Interval = FAST_TIME_PASS_TO_INTERVAL_IN_MS;
			mTimeRepresentation.setFontId(BitmapGetterFromChar.ID_FONT_YELLOW);
		} else if( mCurrentRemainingTime > REMAINING_TIME_BORDER_FASTER_THAN_NORMAL) {
			mCurrentTimePass2Interval = FASTER_THAN_NORMAL_TIME_PASS_TO_INTERVAL_IN_MS;
            mTimeRepresentation.setFontId(BitmapGetterFromChar.ID_FONT_BLUE);
		} else if( mCurrentRemainingTime < REMAINING_TIME_BORDER_REALLY_SLOW) {
			mCurrentTimePass2Interval = REALLY_SLOW_TIME_PASS_TO_INTERVAL_IN_MS;
            mTimeRepresentation.setFontId(BitmapGetterFromChar.ID_FONT_RED);
        } else if( mCurrentRemainingTime < REMAINING_TIME_BORDER_SLOW) {
			mCurrentTimePass2Interval = SLOW_TIME_PASS_TO_INTERVAL_IN_MS;
            mTimeRepresentation.setFontId(BitmapGetterFromChar.ID_FONT_RED);
		} else {
			mCurrentTimePass2Interval = NORMAL_TIME_PASS_TO_INTERVAL_IN_MS;
            mTimeRepresentation.setFontId(BitmapGetterFromChar.ID_FONT_BLUE);
		}
	}
	
	private void pulseClockIconIfNeed() {
		// The icon pulses on every tick once fewer than 7 seconds remain.
		if(mCurrentRemainingTime < REMAINING_TIME_BORDER_SLOW)
			mClockIcon.pulse();
	}


    /** Class organizing vibration for context. */
    private class VibrationLocal {

        /**
         * Set after an alert and cleared by any call whose time is neither alert value, so a value
         * never buzzes twice in a row, e.g. when added time lifts 10 to 11 and the next tick
         * returns to 10.
         */
        private boolean isAlreadyVibrated = false;

        private Vibrator mVibrator;

        /**
         * Android pattern of alternating off and on durations in ms: no delay, buzz 35, pause 150,
         * buzz 40; repeat index -1 plays it once.
         */
        private final long[] mVibPattern = {0,35,150,40};

        VibrationLocal(Context inContext) {
            mVibrator = (Vibrator)inContext.getSystemService(Context.VIBRATOR_SERVICE);
        }

        /**
         * Run vibration if needed in current time.
         *
         * @param inTime Remaining time
         */
        public void runAlertVibrateIfNeed(int inTime) {
            if ( (inTime == ContinousClock.this.TIME_FIRST_VIBRATE)
                    || (inTime == ContinousClock.this.TIME_SECOND_VIBRATE) ) {
                if (!isAlreadyVibrated) {
                    if (inTime == ContinousClock.this.TIME_FIRST_VIBRATE) {
                        mVibrator.vibrate(35);
                    } else if (inTime == ContinousClock.this.TIME_SECOND_VIBRATE) {
                        mVibrator.vibrate(mVibPattern, -1);
                    }
                    isAlreadyVibrated = true;
                }
            } else
                isAlreadyVibrated = false;
        }
    }

}
