/*
 * Game object placed and tinted relative to a parent. Its position adds the parent's absolute
 * position to its own offset, while scale and colour masks multiply the parent's values by its
 * own. The scaling-anchor flags are not stored locally; they read and write the parent's fields.
 * The Inner getters return the raw offset.
 */
package com.telleria.JellyBalls.LogicSystem;

public class InnerGameObject extends GameObject {
	private GameObject mParentGameObjRef;
	

	public InnerGameObject(GameObject inParentGameObj, int inCompNum) {
		super(inCompNum);
		initMembers();
		 mParentGameObjRef = inParentGameObj;
	}

	public InnerGameObject(GameObject inParentGameObj,int inCompNum, int inInnerObjNum) {
		super(inCompNum, inInnerObjNum);
		initMembers();
		mParentGameObjRef = inParentGameObj;
	}

	public InnerGameObject(GameObject inParentGameObj) {
		super(0);
		// Here the parent is set before initMembers and in the other constructors after it;
		// initMembers does not touch it, so the order has no effect.
		mParentGameObjRef = inParentGameObj;
		initMembers();
	}

	@Override
	public float getX() {
		// With parent x 100 and offset 10 this returns 110; if the parent is itself inner, its
		// parent is added too, so offsets chain.
		return mParentGameObjRef.getX() + super.getX();
	}
	public float getXInner() {
		return super.getX();
	}
	@Override
	public float getY() {
		return mParentGameObjRef.getY() + super.getY();
	}
	public float getYInner() {
		return super.getY();
	}

	@Override
	public float getZ() {
		return mParentGameObjRef.getZ() + super.getZ();
	}
	public float getZInner() {
		return super.getZ();
	}

	@Override
	public synchronized float getScalingFactorWidth() {
		return mParentGameObjRef.getScalingFactorWidth() * super.getScalingFactorWidth();
	}

	@Override
	public synchronized float getScalingFactorHeight() {
		return mParentGameObjRef.getScalingFactorHeight() * super.getScalingFactorHeight();
	}

	@Override
	public void setScalingFromCenter(boolean inScaleFrom) {
		// This changes the parent's flag, so it affects the parent and every inner object sharing
		// it.
		mParentGameObjRef.mIsScaleFromCenter = inScaleFrom;
	}

	@Override
	public void setScalingFromRight(boolean inScaleFrom) {
		mParentGameObjRef.mIsScaleFromRight = inScaleFrom;
	}

	@Override
	public void setScalingFromUp(boolean inScaleFrom) {
		mParentGameObjRef.mIsScaleFromUp = inScaleFrom;
	}

	@Override
	public boolean isScalingFromCenter() {
		return mParentGameObjRef.mIsScaleFromCenter;
	}

	@Override
	public boolean isScalingFromRight() {
		return mParentGameObjRef.mIsScaleFromRight;
	}

	@Override
	public boolean isScalingFromUp() {
		return mParentGameObjRef.mIsScaleFromUp;
	}

	@Override
	public float getAlphaMask() {
		// A parent alpha of 0.5 and an own alpha of 0.8 give 0.4.
		return mParentGameObjRef.getAlphaMask()*super.getAlphaMask();
	}

	@Override
	public float getRedMask() {
		return mParentGameObjRef.getRedMask()*super.getRedMask();
	}

	@Override
	public float getGreenMask() {
		return mParentGameObjRef.getGreenMask()*super.getGreenMask();
	}

	@Override
	public float getBlueMask() {
		return mParentGameObjRef.getBlueMask()*super.getBlueMask();
	}

	/**
	 * Resets to identity values, zero offset and velocity with masks and scale of 1, so an
	 * untouched child reports its parent's position, scale and masks.
	 */
	private void initMembers(){
		x = 0;
		y = 0;
		z = 0;
		xVelocity = 0;
		yVelocity = 0;
		zVelocity = 0;
		mRedMask = 1;
		mGreenMask = 1;
		mBlueMask = 1;
		mAlphaMask = 1;
		mScaleFactorW = 1;
		mScaleFactorH = 1;
	}

	@Override
	public boolean isPointOnObject(float inX, float inY) {
		// Uses the absolute position and logic bitmap size, not the scaling factors; left and bottom
		// edges count, right and top do not.
		return ((getX() <= inX)&&(getX()+ mBitmapLogicWidth  > inX)	&&	(getY()	<= inY)	&&	(getY()+ mBitmapLogicHeight > inY));
	}
	
}
