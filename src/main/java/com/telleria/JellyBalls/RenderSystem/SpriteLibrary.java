/*
 * Keeps one pending sprite list and one uploaded sprite array, both static and guarded by the
 * class lock, so any thread can set the list while the GL thread loads it. setList2Load replaces
 * the pending arrays and raises the logic's loading flag. loadSprites copies their references,
 * decodes and uploads each bitmap outside the lock, then publishes the new Sprite array in one
 * step. Lookups read the published array, and freeResources empties it before deleting the
 * textures.
 */
package com.telleria.JellyBalls.RenderSystem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Holds the sprites of the current state. A state sets its list with setList2Load while it is
 * built; the GL thread uploads it with loadSprites on the next frame. Sprite ids are the indexes
 * in that list.
 */
public class SpriteLibrary {

	private static int[] mResIds2Load = new int[0];
	private static boolean[] mFlags2Load = new boolean[0];
	private static int[][] mCrops2Load = new int[0][];
	private static Sprite[] mSprites = new Sprite[0];

	private final Context mContext;
	private final BitmapFactory.Options mBitmapOptions;

	public SpriteLibrary(Context inContext) {
		mContext = inContext;
		mBitmapOptions = new BitmapFactory.Options();
		// Unscaled decoding keeps the resource's own pixel size, which then sets the crop and the
		// sprite size.
		mBitmapOptions.inScaled = false;
		mBitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}

	/**
	 * The three arrays are matched by index. The renderer uploads them on its next frame.
	 */
	public static synchronized void setList2Load(int[] inResIds, boolean[] inFlags, int[][] inCrops) {
		mResIds2Load = inResIds;
		mFlags2Load = inFlags;
		mCrops2Load = inCrops;
		BaseLogic.isInLoadingTexturesState = true;
	}

	/**
	 * Searches the pending list, so an id found here matches getTextureById only after loadSprites
	 * has run; a repeated resource gives its first index.
	 */
	public static synchronized int findTextureByResId(int inResId) {
		for (int i = 0; i < mResIds2Load.length; i++) {
			if (mResIds2Load[i] == inResId) {
				return i;
			}
		}
		return -1;
	}

	public static synchronized Sprite getTextureById(int inId) {
		// Out-of-range ids, and any id before the first load or after freeResources, give null.
		if (inId < 0 || inId >= mSprites.length) {
			return null;
		}
		return mSprites[inId];
	}

	public void loadSprites(GL10 gl) {
		int[] lResIds;
		boolean[] lFlags;
		int[][] lCrops;
		synchronized (SpriteLibrary.class) {
			lResIds = mResIds2Load;
			lFlags = mFlags2Load;
			lCrops = mCrops2Load;
		}
		Sprite[] lSprites = new Sprite[lResIds.length];
		int[] lTextureNames = new int[1];
		for (int i = 0; i < lResIds.length; i++) {
			Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(), lResIds[i], mBitmapOptions);
			int[] lCrop = lCrops[i];
			// An all-zero crop means the whole bitmap: a 64x32 image gets {0, 32, 64, -32},
			// starting at its top edge with a negative height, so the sprite is 64 wide and 32
			// high.
			if (lCrop[0] == 0 && lCrop[1] == 0 && lCrop[2] == 0 && lCrop[3] == 0) {
				lCrop = new int[] {0, lBitmap.getHeight(), lBitmap.getWidth(), -lBitmap.getHeight()};
			}
			gl.glGenTextures(1, lTextureNames, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, lTextureNames[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			// Modulate multiplies the texture by the current colour, so drawing colour can tint or
			// fade a sprite.
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, lBitmap, 0);
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, lCrop, 0);
			lBitmap.recycle();

			Sprite lSprite = new Sprite();
			lSprite.id = i;
			lSprite.resId = lResIds[i];
			lSprite.mTexture = lTextureNames[0];
			lSprite.width = lCrop[2];
			lSprite.height = -lCrop[3];
			lSprite.freeOnStateChange = lFlags[i];
			lSprites[i] = lSprite;
		}
		synchronized (SpriteLibrary.class) {
			mSprites = lSprites;
		}
	}

	public void freeResources(GL10 gl) {
		Sprite[] lSprites;
		synchronized (SpriteLibrary.class) {
			lSprites = mSprites;
			// The empty array goes in first, so lookups give null while the textures are deleted;
			// this must run on the GL thread.
			mSprites = new Sprite[0];
		}
		for (Sprite lSprite : lSprites) {
			if (lSprite != null) {
				gl.glDeleteTextures(1, new int[] {lSprite.mTexture}, 0);
			}
		}
	}
}
