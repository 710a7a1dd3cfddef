/*
 * Stores which sides of one grid cell have a thin wall, and draws the up and left ones. The cell's
 * screen position comes from its grid coordinates, and two inner objects render the up and left
 * walls. The down and right flags are stored and readable but get no image of their own here.
 * setNewState is where all four flags are set and the two images are switched.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;
import com.telleria.JellyBalls.R;

public class ZoneThinWallInfo extends GameObject {
	private static final int INNER_OBJECTS_NUMBER= 4;
	private static final int COMPONENT_NUMBER= 1;
	
	private int mGridX;
	private int mGridY;
	
	private boolean mIsWallFromUp;
	private boolean mIsWallFromDown;
	private boolean mIsWallFromLeft;
	private boolean mIsWallFromRight;
	
	public ZoneThinWallInfo( int inGridX, int inGridY, boolean inWallFromUp, boolean inWallFromDown, boolean inWallFromLeft, boolean inWallFromRight){
		super(COMPONENT_NUMBER, INNER_OBJECTS_NUMBER);
		mGridX=inGridX;
		mGridY=inGridY;
		super.setX(GroupObject.getXFromGridX(mGridX));
		super.setY(GroupObject.getYFromGridY(mGridY));
		// Both images must exist before setNewState runs, because it switches their renderers.
		mWallUp= new ThinWallRepresentation(this,ScreenDirection.UP);
		mWallLeft= new ThinWallRepresentation(this, ScreenDirection.LEFT);
		setNewState(inWallFromUp, inWallFromDown, inWallFromLeft, inWallFromRight);
	}
	//klasa wewnetrzna bedaca reprezentacja ,grafikowa sciany
	//oraz sluzaca jej do logicznej obslugi ogolnej
	private class ThinWallRepresentation extends InnerGameObject{
		private static final int COMPONENTS_NUMBER= 1;
		
		ComponentRenderer mCompRender;		
		
		/**
		 * Each representation registers itself with the parent and starts hidden. Its drawable and
		 * its offset within the cell depend on the side, and any side other than UP or LEFT keeps
		 * resource id 0.
		 */
		public ThinWallRepresentation(GameObject inParentGameObj, ScreenDirection inWallFrom) {
			super(inParentGameObj, COMPONENTS_NUMBER);
			int lBitmapResId=0;
			if(inWallFrom==ScreenDirection.UP){
				lBitmapResId=R.drawable.thin_wall_horizontal;
				super.setY(34f);
				super.setX(2f);
			}
			if(inWallFrom==ScreenDirection.LEFT){
				lBitmapResId= R.drawable.thin_wall_vertical;
				super.setX(-2);
				super.setY(2f);
			}
			mCompRender= new ComponentRenderer(this, lBitmapResId);
			mCompRender.setActive(false);
			addComp2List(mCompRender);
			inParentGameObj.addInnerObj2List(this);
		}		
		public void setRendererOn(){
			mCompRender.setActive(true);
		}
		public void setRendererOff(){
			mCompRender.setActive(false);
		}
	}
	//obiekt reprezentuj¹cy scianê i sluzacy do jej rysowania
	
	ThinWallRepresentation	mWallUp;
	ThinWallRepresentation	mWallLeft;
	//getters
	public boolean getIsWallFromUp(){
		return mIsWallFromUp;
	}
	public boolean getIsWallFromDown(){
		return mIsWallFromDown;
	}
	public boolean getIsWallFromLeft(){
		return mIsWallFromLeft;
	}
	public boolean getIsWallFromRight(){
		return mIsWallFromRight;
	}
	
	/**
	 * Replaces all four flags at once, but only the up and left flags change what is drawn; for
	 * example, (false, true, true, false) shows the left wall alone, while the down wall is only
	 * reported through getIsWallFromDown.
	 */
	public void setNewState(boolean inWallFromUp, boolean inWallFromDown, boolean inWallFromLeft, boolean inWallFromRight){
		mIsWallFromUp= inWallFromUp;
		mIsWallFromDown= inWallFromDown;
		mIsWallFromRight=inWallFromRight;
		mIsWallFromLeft=inWallFromLeft;
		if(mIsWallFromUp){
			mWallUp.setRendererOn();
		}else{
			mWallUp.setRendererOff();
		}
		if(mIsWallFromLeft){
			mWallLeft.setRendererOn();
		}else{
			mWallLeft.setRendererOff();
		}
		
	}
}
