/*
 * Counts down, on the shared time-interval ticks, how long a bonus stays inside its
 * GroupObjectBall parent, and shows the remaining count as a text inner object. The constructor
 * places the text and registers with TimeIntervalPassListenersHolder, but ticks only count while
 * the object is enabled, which setCountDownAction does. Each visible step takes
 * mInnerCount2ChangeInterval + 1 ticks. At zero the object waits until the parent stops moving,
 * then disables itself, reloads the count and runs the stored action.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BonusesObjects;

import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud.InnerDynamicText;

/**
 * Klasa obslugujaca inner obiekt logiczny bonusu, zliczajacy czas jego istnienia w obiekcie grupowym
 */
public class InnerBallActivateCounter extends InnerGameObject implements TimeIntervalPassListener  {


/**
 * How many objectOfList belongs to this block
 */
    private final static int INNER_OBJECT_NUMBER = 1;

    private final static int COMPONENT_NUMBER = 1;

    public final static int COUNT_NUMBER_FOR_CHANGING_COLOUR = 3;

    /**
     * Starting count, used until setCountDownTime replaces it.
     */
    private static final int MAX_INTERVAL = 38;

    private static final int MINIMUM_INTERVAL = 5;

    private static final int INNER_COUNT_2_CHANGE_INTERVAL_COUNT_DEFAULT = 2;

/**
 * Referencja do obiektu grupowego do którego należy
 */
    GroupObjectBall mParent;

    /**
     * Ticks seen since the last visible decrement; it runs from 0 up to mInnerCount2ChangeInterval
     * and then wraps back to 0.
     */
    int mInnerCounter = 0;

    InnerDynamicText mCountText;

    Action mActionCountDown;

    boolean mWasMoved;

    /**
     * Reload value: the count restored each time a countdown finishes.
     */
    int mNumberOfCount;

    /**
     * Visible count, shown in mCountText and returned by getCount.
     */
    int mIntervalCounter;

    /**
     * Extra ticks per visible step. With the default 2, each decrement takes 3 ticks (inner
     * counter 0 to 1, 1 to 2, then decrement), so a count of 38 takes 114 ticks to reach zero.
     */
    int mInnerCount2ChangeInterval;



    public InnerBallActivateCounter(final GroupObjectBall inParentGameObj) {

        super(inParentGameObj, INNER_OBJECT_NUMBER, COMPONENT_NUMBER);

        mParent = inParentGameObj;

        mNumberOfCount = MAX_INTERVAL;

        mIntervalCounter = mNumberOfCount;

        mInnerCount2ChangeInterval = INNER_COUNT_2_CHANGE_INTERVAL_COUNT_DEFAULT;

        mCountText = new InnerDynamicText(inParentGameObj);
        mCountText.setText(Integer.toString(mIntervalCounter));
        mCountText.setX(18);
        mCountText.setY(10);
        mCountText.setAlphaMask(0.9f);
        addInnerObj2List(mCountText);

        TimeIntervalPassListenersHolder.registerListener(this);
    }


    @Override
    public void onTimeIntervalPass() {
        if(mIsEnabled) {

            // The text is set before the decrement, so after each tick the display shows the value
            // from before that tick.
            mCountText.setText(Integer.toString(mIntervalCounter));

            if(mIntervalCounter == 0) {
                // While the parent is moving, the count stays at zero and the action is tried
                // again on every later tick.
                if (!mParent.isMoving()) {
                    disableObject();
                    // Reloading here means the next enable starts a full countdown again.
                    mIntervalCounter = mNumberOfCount;
                    mActionCountDown.doAction();
                }
            }
            else {
                decreaseCounters();
            }
        }
    }


    public int getCount() {
        return mIntervalCounter;
    }


    public void refreshCountDownCurrentText() {
        mCountText.setText(Integer.toString(mIntervalCounter));
    }


    /**
     * Enabling here is what makes the ticks count; the action runs once each time the countdown
     * reaches zero.
     */
    public void setCountDownAction(final Action inActionWhenCountDown) {
        enableObject();
        mActionCountDown = inActionWhenCountDown;

    }


    /**
     * Replaces both the reload value and the current count but leaves the text alone, so call
     * refreshCountDownCurrentText to update it. mInnerCounter is kept, so the first step after
     * this can come in fewer ticks.
     */
    public void setCountDownTime(final int inCountDownTime) {
        mNumberOfCount = inCountDownTime;
        mIntervalCounter = inCountDownTime;
        Log.i("SameDroid2: InnerBallActivateCounter", "setCountDownTime: new mIntervalCounter: " + mIntervalCounter);
    }



    /**
     * Sets how many extra ticks each visible step needs; 0 makes every tick a step.
     */
    public void setInnerCounterInterval(final int inInterval) {
        mInnerCount2ChangeInterval = inInterval;
    }



    private void decreaseCounters() {
        if(mInnerCounter == mInnerCount2ChangeInterval) {
            --mIntervalCounter;
            mInnerCounter = 0;
        }
        else {
            ++mInnerCounter;
        }
    }
}
