/*
 * Keeps static counters of balls and of each bonus type, shared by every caller in the process.
 * increaseBonusCount reads a GroupObjectBall's five bonus flags and bumps the matching counters.
 * The counters return to zero only through resetData.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBall;

public class Group {
	
	private static int mBallCount = 0;
	
	private static int mBonusConutTime = 0;
	private static int mBonusConut2x = 0;
	private static int mBonusConutPercentLvl = 0;
	private static int mBonusConutBlack = 0;
	private static int mBonusConutRainbow = 0;
	
	public static void increaseBallCount()
	{
		mBallCount++;
	}
	
	public static int getBallCount()
	{
		return mBallCount;
	}
	
	/**
	 * Each flag is tested on its own, so a ball with both the 2x and time flags adds one to both
	 * counters.
	 */
	public static void increaseBonusCount(GroupObjectBall inGroupObjectBall)
	{
		if(inGroupObjectBall.getBonusRainbowBall() == true) mBonusConutRainbow++;
		if(inGroupObjectBall.getBonusBlackBall() == true) mBonusConutBlack++;
		if(inGroupObjectBall.getBonus2x() == true) mBonusConut2x++;
		if(inGroupObjectBall.getBonusTime() == true) mBonusConutTime++;
		if(inGroupObjectBall.getBonusPercentLvl() == true) mBonusConutPercentLvl++;
	}
	
	public static int getBonusCount2x()
	{
		return mBonusConut2x;
	}
	
	public static int getBonusCountTime()
	{
		return mBonusConutTime;
	}
	
	public static int getBonusCountPercentLvl()
	{
		return mBonusConutPercentLvl;
	}
	
	public static int getBonusCountBlack()
	{
		return mBonusConutBlack;
	}
	
	public static int getBonusCountRainbow()
	{
		return mBonusConutRainbow;
	}
	
	public static void resetData()
	{
		mBallCount = 0;	
		mBonusConutTime = 0;
		mBonusConut2x = 0;
		mBonusConutPercentLvl = 0;
		mBonusConutBlack = 0;
		mBonusConutRainbow = 0;
	}
	

}
