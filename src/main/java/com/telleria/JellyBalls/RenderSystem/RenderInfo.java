/*
 * Holds what one draw call needs: a sprite id, an x, y, z position, an RGBA colour mask, and
 * optional width and height scale factors with an anchor choice. Setters and getters lock the
 * instance. RenderList reads the fields directly and calls reset once an entry has been drawn.
 */
package com.telleria.JellyBalls.RenderSystem;

public class RenderInfo{
    /**
     * -1 is the value reset restores after each draw, so a slot carries no sprite until it is set
     * again.
     */
    protected int mIdSprite = -1;
    protected float mX, mY, mZ;
    protected float mRedMaskColour = 1.0f, mGreenMaskColour = 1.0f, mBlueMaskColour = 1.0f, mAlphaMaskColour = 1.0f;

    protected boolean isScalled = false;
    protected float mScaleFactorW = 1.0f, mScaleFactorH = 1.0f;
    protected boolean isScalingFromCenter, isScalingFromRight, isScalingFromUp;
    
    public synchronized float getRedMaskColour()   { return mRedMaskColour; }
    public synchronized float getGreenMaskColour() { return mGreenMaskColour; }
    public synchronized float getBlueMaskColour()  { return mBlueMaskColour; }
    public synchronized float getAlphaMaskColour() { return mAlphaMaskColour; }
    
    public synchronized float getmX() { return mX; }
    public synchronized void setmX(float mX) { this.mX = mX; }
    public synchronized float getmY() { return mY; }
    public synchronized void setmY(float mY) { this.mY = mY; }
    public synchronized float getmZ() { return mZ; }
    public synchronized void setmZ(float mZ) { this.mZ = mZ; }

    public synchronized void setSpriteID(int inSpriteId){ mIdSprite = inSpriteId; }
    
    /**
     * Sets the sprite and position, restores an opaque white mask and turns scaling off. The old
     * scale factors and anchor flags stay, but RenderList ignores them while isScalled is false.
     */
    public synchronized void setIdXYZ(int idSprite, float inX, float inY, float inZ){
        mIdSprite =idSprite;
        mX = inX;
        mY = inY;
        mZ = inZ;
        
        mRedMaskColour = 1.0f;
        mGreenMaskColour = 1.0f;
        mBlueMaskColour = 1.0f;
        mAlphaMaskColour = 1.0f;
        
        isScalled = false;
    }
    
    /**
     * Works like setIdXYZ but turns scaling on; in RenderList's shift calculation inCenterScaling
     * wins over the right and up flags.
     */
    public synchronized void setIdXYZSkaleFactor(int idSprite, float inX, float inY, float inZ, float inScaleWidth, float inScaleHeight, boolean inCenterScaling, boolean inIsScalingFromRight, boolean inIsScalingFromUp){
        mIdSprite =idSprite;
        mX = inX;
        mY = inY;
        mZ = inZ;
        
        mRedMaskColour = 1.0f;
        mGreenMaskColour = 1.0f;
        mBlueMaskColour = 1.0f;
        mAlphaMaskColour = 1.0f;
        
        mScaleFactorW = inScaleWidth;
        mScaleFactorH = inScaleHeight;
        isScalingFromCenter = inCenterScaling;
        isScalingFromRight = inIsScalingFromRight;
        isScalingFromUp = inIsScalingFromUp;
        isScalled = true;
    }
    
    public synchronized void setMaskRGBA(float inRed, float inGreen, float inBlue, float inAlpha){
    	mRedMaskColour =inRed;
    	mGreenMaskColour = inGreen;
    	mBlueMaskColour = inBlue;
    	mAlphaMaskColour = inAlpha;
    }
    
    /**
     * Called by RenderList.draw after each drawn entry. Position and anchor flags keep their old
     * values until the next set call.
     */
    public void reset() {
        mIdSprite = -1;
    	
        mRedMaskColour = 1.0f;
        mGreenMaskColour = 1.0f;
        mBlueMaskColour = 1.0f;
        mAlphaMaskColour = 1.0f;
        
        isScalled = false;
        mScaleFactorW = 1.0f;
        mScaleFactorH = 1.0f;
    }
}
