/*
 * Base for every cell on the game grid. It holds a grid position, a colour type code and a set of
 * bonus flags, and leaves movement, gravity, neighbour and action behaviour to subclasses. Grid
 * indices map to screen coordinates through a fixed 37-unit cell plus the GameMode shift, in both
 * directions. The bonus flags feed three paths: toString writes them as tokens after the type and
 * position, getBitmapResId picks a drawable from the type and flags, and resetBonus clears them
 * all. Constructors register the object with its NeighbourSeeker when one is given, and later
 * calls reach the waiting queue through the stored reference.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BonusesObjects.InnerBallActivateCounter;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.WaitingGroupObjectQueue;
import com.telleria.JellyBalls.R;

/**
 * Class that describes most of elements in game. Block, ball, hidden block
 * etc.
 */
public abstract class GroupObject extends GameObject {

	/**
	 * Cell size used by every grid-to-coordinate conversion below.
	 */
	public static final float DEFAULT_GROUP_OBJ_GRID_WIDTH = 37;
	public static final float DEFAULT_GROUP_OBJ_GRID_HEIGHT = 37;
	
	/**
	 * Codes stored in mCurrentType; EMPTY and STATIC_WALL have no drawable and map to -1 in
	 * getBitmapResId.
	 */
	public static final int TYPE_EMPTY = 100;
	public static final int TYPE_RED = 1;
	public static final int TYPE_GREEN = 2;
	public static final int TYPE_BLUE = 3;
	public static final int TYPE_YELLOW = 4;
	public static final int TYPE_VIOLET = 5;
	public static final int TYPE_RAINBOW = 6;
	public static final int TYPE_BLACK = 7;
	public static final int TYPE_SILVER = 8;
	public static final int TYPE_STATIC_WALL = 11;

	public boolean isInQueue = false;
	public NeighbourSeeker mNeighSeek;
	
	/**
	 * Public and also updated through refreshGridPossitions; the pixel getters read these on each
	 * call, so nothing else needs refreshing.
	 */
	public int mGridX;
	public int mGridY;
	
	/**
	 * Bonus flags: toString writes them, the per-colour drawable choice reads three of them, and
	 * resetBonus clears all of them.
	 */
	protected boolean mIsBonusCounterColourChanger;
	protected boolean mIsBonusCounterDisapear;
	protected InnerBallActivateCounter mBonusCounter;
	protected boolean mIsBonusRainbowBall;
	protected boolean mIsBonusBlackBall;
	protected boolean mIsBonus2x;
	protected boolean mIsBonusPercentLvl;
	protected boolean mIsBonusTime;
	
	/**
	 * Read without a null check in registerInWaiting2ReturnQueue, so objects built with null must
	 * not call it.
	 */
	protected WaitingGroupObjectQueue mWaitingGroupRef;
	protected GravityManager mGravityRef;
	protected int mCurrentType;
	
	/**
	 * registerGroupObject runs before mGridX and mGridY are assigned, so during that call they
	 * still hold 0.
	 */
	public GroupObject(int inCompNumb, float inLogicW, float inLogicH, 
			NeighbourSeeker inNeighbourSeeker, int inGridX, int inGridY,
			WaitingGroupObjectQueue inWaitGroupRef, GravityManager inGravityManagerRef){
		super(inCompNumb, inLogicW, inLogicH);
		mNeighSeek = inNeighbourSeeker;
		if (mNeighSeek != null) {
			mNeighSeek.registerGroupObject(this);
		}
		mGridX = inGridX;
		mGridY = inGridY;
		mWaitingGroupRef = inWaitGroupRef;
		mGravityRef = inGravityManagerRef;
	}
	
	/**
	 * Same setup as the other constructor, but also passes an inner object count to GameObject.
	 */
	public GroupObject(int inCompNumb, int inInnerObjNumb, float inLogicW,
			float inLogicH, NeighbourSeeker inNeighbourSeeker, 
			int inGridX, int inGridY, WaitingGroupObjectQueue inWaitGroupRef,
			GravityManager inGravityManagerRef) {
		super(inCompNumb, inInnerObjNumb, inLogicW, inLogicH);
		mNeighSeek = inNeighbourSeeker;
		if (mNeighSeek != null) {
			mNeighSeek.registerGroupObject(this);
		}
		mGridX = inGridX;
		mGridY = inGridY;
		mWaitingGroupRef = inWaitGroupRef;
		mGravityRef = inGravityManagerRef;
	}
	
	public int getGridX() {
		return mGridX;
	}
	
	public int getGridY() {
		return mGridY;
	}

	public void refreshGridPossitions(int inGridX, int inGridY) {
		mGridX = inGridX;
		mGridY = inGridY;
	}
	
	/**
	 * Gets the current block colour.
	 * @return the current type of this object
	 */
	public int getCurrentColour() {
		return mCurrentType;
	}

	/**
	 * 
	 * @param inType accept only a NOT specialised type, it DOES NOT accept empty or static wall posibilities
	 */
	public void setCurrentColour(int inType) {
		mCurrentType = inType;
	}
	
	
	public int getCurrentColour(GroupObject inGroupObject) {
		return mCurrentType;
	}
	
	public NeighbourSeeker getNeighbourSeeker() {
		return mNeighSeek;
	}
	
	/**
	 * Method shows if one block has some neighbours with the same property.
	 * @return boolian, true if any neighbours are of same type
	 */
	public abstract boolean haveSimilarNeighbours();

	/**
	 * Method that left all connected balls in still state. Main idea here is to 
	 * tell this ball that protocol started and that second ball will be similar.
	 */
	public abstract void propagateAction(int inIdAction);
	
	/** Metoda, ktora zmienia properties connected inner konkretnej pilki na kolor
	 * wybranej.
	 */
	public abstract void refreshCountingAction(int inCountingTime);

	/**
	 * Places this object in the queue waiting for return objects.
	 */
	public void registerInWaiting2ReturnQueue() {
		mWaitingGroupRef.addObj2Queue(this);
	}

	/**
	 * Grid index times cell size plus shift; e.g. mGridX 3 gives 111 + SHIFT_X.
	 */
	public float getXFromCurrentGridX() {
		return ((mGridX*DEFAULT_GROUP_OBJ_GRID_WIDTH) + GameMode.SHIFT_X);
	}
	
	public float getYFromCurrentGridY() {
		return ((mGridY*DEFAULT_GROUP_OBJ_GRID_HEIGHT) + GameMode.SHIFT_Y);
	}
	
	public static float getXFromGridX(int inGridX) {
		return ((inGridX*DEFAULT_GROUP_OBJ_GRID_WIDTH) + GameMode.SHIFT_X);
	}
	
	public static float getYFromGridY(int inGridY) {
		return ((inGridY*DEFAULT_GROUP_OBJ_GRID_HEIGHT) + GameMode.SHIFT_Y);
	}
	
	/**
	 * Inverse of getXFromGridX with the int cast truncating toward zero; SHIFT_X + 80 gives 80/37
	 * = 2.16, so 2, and values just left of SHIFT_X give 0 as well.
	 */
	public static int getGridXFromX(float inX) {
		return (int) ((inX - GameMode.SHIFT_X) / DEFAULT_GROUP_OBJ_GRID_WIDTH);
	}

	public static int getGridYFromY(float inY) {
		return (int) ((inY - GameMode.SHIFT_Y) / DEFAULT_GROUP_OBJ_GRID_HEIGHT);
	}
	
	public abstract boolean isMoving();
	public abstract void goSleep();
	public abstract int getWakeUpStatus(); 
	public abstract void checkAllUpperObjectsGravity(ScreenDirection inGravityDirection);
	public abstract void checkGravity(ScreenDirection inGravityDirection);
	public abstract void GravityForceMoveLeft(ScreenDirection inGravityDirection);
	public abstract void resetState();
	public abstract int getActionStatus(int inIdAction);
	public abstract void refreshBitmap();
	public abstract Action getAction(int inIdAction);
	public abstract void disableGravityMove();

	/**
	 * Encodes the object as tokens; e.g. type 2 at grid (4,5) with only the 2x bonus gives
	 * "%a2%b4%c5%f", and the bonus tokens always follow the order below.
	 */
	@Override
	public String toString() {
		//%aType%bGridX%cGridY, then bonuses: %d rainbow, %e black, %f 2x, %g time, %h percent lvl, %i counter, %j colour changer
		String lReturnBonusString = "";
		if (mIsBonusRainbowBall) {
			lReturnBonusString += "%d";
		}
		if (mIsBonusBlackBall){ 
			lReturnBonusString += "%e";
		}
		if (mIsBonus2x) {
			lReturnBonusString += "%f";
		}
		if (mIsBonusTime) {
			lReturnBonusString += "%g";
		}
		if (mIsBonusPercentLvl) {
			lReturnBonusString += "%h";
		}
		if (mIsBonusCounterDisapear) {
			// Needs mBonusCounter to be set whenever this flag is on, since getCount is called on
			// it directly.
			lReturnBonusString += "%i" + mBonusCounter.getCount();
		}
		if (mIsBonusCounterColourChanger) {
			// Writes the class constant rather than this counter's current count.
			lReturnBonusString += "%j" + InnerBallActivateCounter.COUNT_NUMBER_FOR_CHANGING_COLOUR;
			Log.i("SameDroid2: GroupObjectBall","toString, changing colour save");
		}
		return "%a"+mCurrentType+"%b"+mGridX+"%c"+mGridY + lReturnBonusString;
	}

	/**
	 * Clears every bonus flag and disables the counter object when there is one; the counter
	 * reference itself is kept.
	 */
	public void resetBonus() {
		if (mIsBonusCounterColourChanger) {
			Log.i("SameDroid2: GroupObjectBall","resetBonus, object was changing colour ball");
		}
		mIsBonusCounterColourChanger = false;
		mIsBonusCounterDisapear = false;
		mIsBonusRainbowBall = false;
		mIsBonusBlackBall = false;
		mIsBonus2x = false;
		mIsBonusPercentLvl = false;
		mIsBonusTime = false;
		if (mBonusCounter != null) {
			mBonusCounter.disableObject();
		}		
	}

	
	/**
	 * Takes the type as an argument, yet the colour cases still read this object's bonus flags.
	 */
	public int getBitmapResId(int inBallType) {
		int lResId;
		switch(inBallType) {
		case TYPE_RED:
			lResId = this.getBitResId4Red();
			break;
		case TYPE_GREEN:
			lResId = getBitResId4Green();
			break;
		case TYPE_BLUE:
			lResId = getBitResId4Blue();
			break;
		case TYPE_YELLOW:
			lResId = getBitResId4Yellow();
			break;
		case TYPE_VIOLET:
			lResId = getBitResId4Violet();
			break;
		case TYPE_RAINBOW:
			lResId = R.drawable.ball_rainbow;
			break;
		case TYPE_BLACK:
			lResId = R.drawable.ball_black;
			break;
		case TYPE_SILVER:
			lResId = R.drawable.ball_silver;		
			break;
		// EMPTY, STATIC_WALL and any unknown code end here with -1.
		default:
			lResId = -1;
			break;
		}
	
		return lResId;
		
	}
	
	/**
	 * Priority 2x, then percent level, then time, then plain, so with several flags set only the
	 * first of these shows.
	 */
	private int getBitResId4Red() {
		int lResId;
		if (mIsBonus2x) {
			lResId = R.drawable.ball_red_2x;
		} else {
			if (mIsBonusPercentLvl) {
				lResId = R.drawable.ball_red_percent_lvl;
			} else {
				if (mIsBonusTime) {
					lResId = R.drawable.ball_red_time;
				} else {
					lResId = R.drawable.ball_red;
				}
			}
		}
		return lResId;
	}
	
	/**
	 * Same flag priority as the red variant.
	 */
	private int getBitResId4Green() {
		int lResId;
		if (mIsBonus2x) {
			lResId = R.drawable.ball_green_2x;
		} else {
			if (mIsBonusPercentLvl) {
				lResId = R.drawable.ball_green_percent_lvl;
			} else {
				if (mIsBonusTime) {
					lResId = R.drawable.ball_green_time;
				} else {
					lResId = R.drawable.ball_green;
				}
			}
		}
		return lResId;
	}
	
	/**
	 * Same flag priority as the red variant.
	 */
	private int getBitResId4Violet() {
		int lResId;
		if (mIsBonus2x) {
			lResId = R.drawable.ball_violet_2x;
		} else {
			if (mIsBonusPercentLvl) {
				lResId = R.drawable.ball_violet_percent_lvl;
			} else {
				if (mIsBonusTime) {
					lResId = R.drawable.ball_violet_time;
				} else {
					lResId = R.drawable.ball_violet;
				}
			}
		}
		return lResId;
	}
	
	/**
	 * Same flag priority as the red variant.
	 */
	private int getBitResId4Yellow() {
		int lResId;
		if (mIsBonus2x) {
			lResId = R.drawable.ball_yellow_2x;
		} else {
			if (mIsBonusPercentLvl) {
				lResId = R.drawable.ball_yellow_percent_lvl;
			} else {
				if (mIsBonusTime) {
					lResId = R.drawable.ball_yellow_time;
				} else {
					lResId = R.drawable.ball_yellow;
				}
			}
		}
		return lResId;
	}
	
	/**
	 * Same flag priority as the red variant.
	 */
	private int getBitResId4Blue() {
		int lResId;
		if (mIsBonus2x) {
			lResId = R.drawable.ball_blue_2x;
		} else {
			if (mIsBonusPercentLvl) {
				lResId = R.drawable.ball_blue_percent_lvl;
			} else {
				if (mIsBonusTime) {
					lResId = R.drawable.ball_blue_time;
				} else {
					lResId = R.drawable.ball_blue;
				}
			}
		}
		return lResId;
	}
}
