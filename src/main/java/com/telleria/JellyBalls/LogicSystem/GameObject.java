/*
 * Base for game entities. It holds position, velocity, colour masks, scale factors with direction
 * flags, a logical bitmap size and an enabled flag, plus a fixed-capacity list of components and
 * an optional list of inner objects. Each doLogic call fires every active component in insertion
 * order, then runs each enabled inner object. Capacities are fixed by the constructor. The
 * velocity and scale accessors are synchronized, while the position, colour and size accessors are
 * not, so they are unguarded against other threads.
 */
package com.telleria.JellyBalls.LogicSystem;

import com.telleria.JellyBalls.FixedSizeArray;

public abstract class GameObject {
	
	/**
	 * Values for the three scale-direction flags, which this class only stores and returns.
	 */
	public static final boolean IS_SCALING_FROM_DIRECTION = true;
	public static final boolean IS_NOT_SCALING_FROM_DIRECTION = false;
	
	/**
	 * Nothing in this class adds velocity to position; the fields are only read, set or
	 * incremented through the accessors below.
	 */
	protected float x, xVelocity, y, yVelocity, z, zVelocity;

	protected float mRedMask = 1.0f;
	protected float mGreenMask = 1.0f;
	protected float mBlueMask = 1.0f;
	/**
	 * Masks start at 1.0, and neither the setters nor add2AlphaMask clamp, so alpha can leave
	 * 0..1; ComponentAlphaHider snaps it back to 0.
	 */
	protected float mAlphaMask = 1.0f;

	
	protected float mScaleFactorW = 1.0f;
	protected float mScaleFactorH = 1.0f;
	
	protected boolean mIsScaleFromCenter = IS_NOT_SCALING_FROM_DIRECTION;
	protected boolean mIsScaleFromUp = IS_NOT_SCALING_FROM_DIRECTION;
	protected boolean mIsScaleFromRight = IS_NOT_SCALING_FROM_DIRECTION;
	
	/**
	 * Stays 0 unless a sizing constructor or setter changes it, and at zero size isPointOnObject
	 * always returns false.
	 */
	protected float mBitmapLogicWidth = 0.0f;
	protected float mBitmapLogicHeight = 0.0f;

	protected boolean mIsEnabled = true;
	
	private FixedSizeArray<GameComponent> mComponentList;
	/**
	 * Backing arrays are cached once so doLogic can index and cast elements directly instead of
	 * going through the list.
	 */
	private final Object[] mComponentArray;
	
	private final Object[] mInnerObjArray;
	
	/**
	 * Null for objects built without an inner-object count, so addInnerObj2List works only on
	 * objects made by the two constructors that take one.
	 */
	private FixedSizeArray<InnerGameObject> mInnerObjectsList;

	/**
	 * Component capacity is fixed here by inCompNumb; no inner-object list is created.
	 */
	public GameObject(int inCompNumb) {
		mComponentList = new FixedSizeArray<GameComponent>(inCompNumb);
		mComponentArray = mComponentList.getArray();
		mInnerObjArray = null;
	}
	
	public GameObject(int inCompNumb, float inLogicBitmapW, float inLogicBitmapH) {
		mComponentList = new FixedSizeArray<GameComponent>(inCompNumb);	
		mBitmapLogicWidth = inLogicBitmapW;
		mBitmapLogicHeight = inLogicBitmapH;
		mComponentArray = mComponentList.getArray();
		mInnerObjArray = null;
	}

	public GameObject(int inCompNumb, int inInnerObjNum) {
		mComponentList = new FixedSizeArray<GameComponent>(inCompNumb);
		mInnerObjectsList = new FixedSizeArray<InnerGameObject>(inInnerObjNum);
		
		mComponentArray = mComponentList.getArray();
		mInnerObjArray = mInnerObjectsList.getArray();
		
	}
	public GameObject(int inCompNumb, int inInnerObjNumb, float inLogicBitmapW, float inLogicBitmapH) {
		mComponentList = new FixedSizeArray<GameComponent>(inCompNumb);
		mInnerObjectsList = new FixedSizeArray<InnerGameObject>(inInnerObjNumb);
		mBitmapLogicWidth = inLogicBitmapW;
		mBitmapLogicHeight = inLogicBitmapH;
		
		mComponentArray = mComponentList.getArray();
		mInnerObjArray = mInnerObjectsList.getArray();
	}

	public void doLogic() {
		// Counts are read once per call, so anything added while components run is first processed
		// on the next call.
		int lNumbOfComponents = mComponentList.getCount();
		for (int i = 0; i < lNumbOfComponents; i++) {
			((GameComponent)mComponentArray[i]).fireUpIfActive();
		}
		
		if (mInnerObjectsList != null) {
			int lNumbOfInnerObj = mInnerObjectsList.getCount();
			for (int i = 0; i < lNumbOfInnerObj; i++) {
				if (((InnerGameObject)mInnerObjArray[i]).mIsEnabled) {
					((InnerGameObject)mInnerObjArray[i]).doLogic();
				}
			}
		}
	}

	protected void addComp2List(GameComponent inComp) {
		mComponentList.add(inComp);
	}
	
	public void addInnerObj2List(InnerGameObject inInnerObj) {
		mInnerObjectsList.add(inInnerObj);
	}

	/**
	 * mComponentList is null afterwards, so neither doLogic, addComp2List nor this method may be
	 * called on the object again.
	 */
	protected void destroyInnerObjAndComponents() {
		//clearning collections
		if (mInnerObjectsList != null) {
			mInnerObjectsList.clear();
		}
		mComponentList.clear();
		//destroing collections
		mComponentList = null;
		mInnerObjectsList = null;
	}
	
	public float getRedMask() {
		return mRedMask;
	}

	public void setRedMask(float inRed) {
		mRedMask = inRed;
	}

	public float getGreenMask() {
		return mGreenMask;
	}

	public void setGreenMask(float inGreen) {
		mGreenMask = inGreen;
	}

	public float getBlueMask() {
		return mBlueMask;
	}

	public void setBlueMask(float inBlue) {
		mBlueMask = inBlue;
	}
	
	public float getAlphaMask() {
		return mAlphaMask;
	}

	public void setAlphaMask(float inAlpha) {
		mAlphaMask = inAlpha;
	}
	
	public void add2AlphaMask(float inAlpha) {
		mAlphaMask += inAlpha;
	}
	
	public float getX() {
		return x;
	}

	public void setX(float inX) {
		x = inX;
	}

	public void add2X(float x2Add) {
		this.x += x2Add;
	}

	public float getY() {
		return y;
	}

	public void setY(float inY) {
		y = inY;
	}

	public void add2Y(float y2Add) {
		this.y += y2Add;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float inZ) {
		z = inZ;
	}

	/**
	 * Velocity and scale accessors synchronize on the object, so the add2 read-modify-write
	 * updates cannot interleave with each other or with these getters.
	 */
	public synchronized float getXVelocity() {
		return xVelocity;
	}

	public synchronized void setXVelocity(float inXVelocity) {
		xVelocity = inXVelocity;
	}
	

	public synchronized void add2XVelocity(float inAdd2XVelocity) {
		xVelocity += inAdd2XVelocity;
	}

	public synchronized float getYVelocity() {
		return yVelocity;
	}

	public synchronized void setYVelocity(float inYVelocity) {
		yVelocity = inYVelocity;
	}
	
	public synchronized void add2YVelocity(float inAdd2YVelocity) {
		yVelocity += inAdd2YVelocity;
	}

	public synchronized float getZVelocity() {
		return zVelocity;
	}

	public synchronized void setZVelocity(float inZVelocity) {
		zVelocity = inZVelocity;
	}
	
	public synchronized void add2ZVelocity(float inAdd2ZVelocity) {
		this.zVelocity += inAdd2ZVelocity;
	}
	
	public synchronized float getScalingFactorWidth() {
		return mScaleFactorW;
	}
	
	public synchronized float getScalingFactorHeight() {
		return mScaleFactorH;
	}
	
	public synchronized void setScalingFactorWidth(float inScaleFW) {
		mScaleFactorW = inScaleFW;
	}
	
	public synchronized void setScalingFactorHeight(float inScaleFH) {
		mScaleFactorH = inScaleFH;
	}
	
	public synchronized void add2ScalingFactorWidth(float inScaleFW2Add) {
		mScaleFactorW += inScaleFW2Add;
	}
	
	public synchronized void add2ScalingFactorHeight(float inScaleFH2Add) {
		mScaleFactorH += inScaleFH2Add;
	}
	
	public void setScalingFromCenter(boolean inScaleFrom) {
		mIsScaleFromCenter = inScaleFrom;
	}
	
	public void setScalingFromRight(boolean inScaleFrom) {
		mIsScaleFromRight = inScaleFrom;
	}
	
	public void setScalingFromUp(boolean inScaleFrom) {
		mIsScaleFromUp = inScaleFrom;
	}
	
	public boolean isScalingFromCenter() {
		return mIsScaleFromCenter;
	}
	
	public boolean isScalingFromRight() {
		return mIsScaleFromRight;
	}

	public boolean isScalingFromUp() {
		return mIsScaleFromUp;
	}
	
	public float getLogicalBitmapW() {
		return mBitmapLogicWidth;
	}
	
	public float getLogicalBitmapH() {
		return mBitmapLogicHeight;
	}
	
	public void setLogicalBitmapW(float inLogicW) {
		mBitmapLogicWidth = inLogicW;
	}
	
	public void setLogicalBitmapH(float inLogicH) {
		mBitmapLogicHeight = inLogicH;
	}
	
	public void enableObject() {
		mIsEnabled = true;
	}
	
	public void disableObject() {
		mIsEnabled = false;
	}
	
	public boolean isEnabled() {
		return mIsEnabled;
	}
	
	/**
	 * Bounds are half-open, so the left and bottom edges count as inside and the right and top
	 * edges do not (y grows upward). Example: with x=10 and width 20, points from 10 up to but
	 * not including 30 match.
	 */
	public boolean isPointOnObject (float inX, float inY) {
		//if point lies inside the object's logical bitmap bounds...
		if (x <= inX && (x + mBitmapLogicWidth) > inX)
		{
			if (y <= inY && (y + mBitmapLogicHeight) > inY)
			{
				return true;
			}
		}

		// Also returned for zero or negative width or height, since then no point satisfies both
		// bounds.
		return false;

	}
	
}
