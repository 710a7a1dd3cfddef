/*
 * Groups three text clouds, starting at Y 0, 20 and 40, into one game object that flies them in
 * and out together. The constructor registers each cloud as an inner object.
 * changeFingerCloudState passes the fly state on to all three clouds. The text setters put the
 * points text in the top cloud and the bonus texts in the two lower clouds. Only the fly-in and
 * fly-out ids do anything; any other id is ignored.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud;

import com.telleria.JellyBalls.LogicSystem.GameObject;

public class FingerCloudInfo extends GameObject {
	
	private static final int COMPONENT_NUMBER = 0;
	private static final int INNER_OBJ_NUMBER = 3;
	
	InnerFingerCloudRepresentation mInnerPointCloud;
	InnerFingerCloudRepresentation mInnerBonusCloud1;
	InnerFingerCloudRepresentation mInnerBonusCloud2;
	
	public static final int STATE_ID_WAITING = 1;
	public static final int STATE_ID_FLYING_IN = 2;
	public static final int STATE_ID_FLYING_OUT = 3;
	
	int mNumberOfCommunicates;
	
	/**
	 * Each offset is a cloud's start Y. Every cloud flies the same 50 units per leg, so the three
	 * stay 20 apart while they move.
	 */
	public FingerCloudInfo() {
		super(COMPONENT_NUMBER, INNER_OBJ_NUMBER);
		mInnerPointCloud = new InnerFingerCloudRepresentation(this, 0);
		mInnerBonusCloud1 = new InnerFingerCloudRepresentation(this, 20);
		mInnerBonusCloud2 = new InnerFingerCloudRepresentation(this, 40);
		addInnerObj2List(mInnerPointCloud);
		addInnerObj2List(mInnerBonusCloud1);
		addInnerObj2List(mInnerBonusCloud2);
	}
	
	public void changeFingerCloudState(int inIdState) {
		if (inIdState == STATE_ID_FLYING_IN) {	
			// The parent is enabled before its clouds start, so their fly-in can be seen. On
			// fly-out, each cloud's end-of-fly-out callback disables that cloud.
			enableObject();
			// The component ids (2 and 3) have the same values as the cloud's own ids, so passing
			// them through works.
			mInnerPointCloud.changeFlyState(InnerCompCloudFlyInOut.STATE_ID_FLYING_IN);
			mInnerBonusCloud1.changeFlyState(InnerCompCloudFlyInOut.STATE_ID_FLYING_IN);
			mInnerBonusCloud2.changeFlyState(InnerCompCloudFlyInOut.STATE_ID_FLYING_IN);
		}
		else if (inIdState == STATE_ID_FLYING_OUT) {
			mInnerPointCloud.changeFlyState(InnerCompCloudFlyInOut.STATE_ID_FLYING_OUT);
			mInnerBonusCloud1.changeFlyState(InnerCompCloudFlyInOut.STATE_ID_FLYING_OUT);
			mInnerBonusCloud2.changeFlyState(InnerCompCloudFlyInOut.STATE_ID_FLYING_OUT);
		}
	}
	
	public void setPointText(String inText) {
		mInnerPointCloud.changeText(inText);
	}
	
	/**
	 * Non-empty texts are packed upward, so a lone text always lands in the first bonus cloud and
	 * the second is blanked; for example ("", "x") shows x in the first cloud. Both arguments are
	 * dereferenced, so a null argument throws NullPointerException.
	 */
	public void setBonusText(String inText1, String inText2) {
		int lLenghtText1 = inText1.length();
		int lLenghtText2 = inText2.length();
		
		if (lLenghtText1 > 0 && lLenghtText2 > 0) {
			mInnerBonusCloud1.changeText(inText1);
			mInnerBonusCloud2.changeText(inText2);
		}
		else if (lLenghtText1 > 0) {
			mInnerBonusCloud1.changeText(inText1);
			mInnerBonusCloud2.changeText("");
		}
		else if (lLenghtText2 > 0) {
			mInnerBonusCloud1.changeText(inText2);
			mInnerBonusCloud2.changeText("");
		}
		else {
			mInnerBonusCloud1.changeText("");
			mInnerBonusCloud2.changeText("");
		}
	}
	
}
