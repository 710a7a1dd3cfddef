/*
 * Builds the ball grid of a level-based game mode, either from a level description or from a grid
 * string saved in preferences. Each cell's symbol becomes a game object. loadLevel clears the old
 * grid and waiting queue and centres the level vertically. It then sets the border bitmap, fills
 * every cell of mGroupObjGrid, moves interface objects back to the top of the collection and
 * resets the panel. restoreGridCollFromPreffSate turns each saved entry back into one of the same
 * symbols and calls getGroupObjFromCharSymbol, so both paths build objects the same way.
 * Subclasses supply the goal text that a ShowGoal request displays.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BonusesObjects.InnerBallActivateCounter;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth.StaticWall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelLoader.LevelInformations;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelLoader.LevelsCollection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeighSeekBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameRequest;
import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.R;

public abstract class GameModeLoadedFromFile extends GameMode {

	//static variables
	public static int startLvlNumber;
	/**
	 * When mChangingColourBallCounter reaches this value it wraps back to 1, so colour-changing
	 * balls cycle through colours 1 to 5.
	 */
	protected final static int mChangingColourBallCounterLimit=6;
	//variables
	
	protected int mChangingColourBallCounter=1;
	/**
	 * Level last passed to loadLevel. resetState reloads it, so it must be set by a loadLevel call
	 * before resetState runs.
	 */
	protected LevelInformations mCurrentLevel;
	protected LevelsCollection mlvlCollection;
	/**
	 * Reset to 100 on each load and pre-incremented for every black ball. The first 'q' gets
	 * colour 101, the second 102, and so on, so no two black balls share a colour within one
	 * level.
	 */
	private int mBlackCounter;
	
	/** object is used only for presenting border - one which is only set to
	 * another bitmap in level loader*/
	protected SimpleDisplayGameObj mBorder;
	

	public GameModeLoadedFromFile(Context inContext, BaseLogic inBaseLogic,
			SharedPreferences inPrefsWithLastState) {
		super(inContext, inBaseLogic, inPrefsWithLastState);
	}
	
	@Override
	public void resetState(){
		super.resetState();
		
		loadLevel(mCurrentLevel);//level pointer is owned by this class
	}
	
	@Override
	protected void initialiseObjects(){
		super.initialiseObjects();
		// Collection of level descriptions, created from the context once objects are initialised.
		mlvlCollection = new LevelsCollection( mContext);
	}
	
	protected void loadLevel(LevelInformations inLevel2Load){
		
		// Removes the previous grid and queued objects from the game object collection before new
		// ones are added.
		clearCollections();
		// Every load starts the colour-changer cycle again from colour 1.
		mChangingColourBallCounter=1;
		TimeIntervalPassListenersHolder.resetListeners();
		// Half the unused rows, in grid cells. With mGridH 10 and a level height of 6 this gives
		// 2, so SHIFT_Y grows by 37 × 2 = 74 over its base.
		float lLevelShift = (mGridH-inLevel2Load.getLvlHeight())/2f;
		SHIFT_Y=SHIFT_Y_BASE+37f*lLevelShift;
		// Runs after SHIFT_Y is updated, so the border is placed with the new vertical shift.
		setBorderBitmap( inLevel2Load.getLvlWidth() , inLevel2Load.getLvlHeight() );
		
		//set current level pointer
		mCurrentLevel = inLevel2Load;
		int lCurrentLvlW=inLevel2Load.getLvlWidth();
		// Used with >= below, so rows 0 through height-1 are filled. A level of height 6 fills
		// rows 0 to 5.
		int lCurrentMaxNumBallsOnY=inLevel2Load.getLvlHeight()-1;
		mBlackCounter=100;
		for(int i=0;i<mGridW;i++){
			for(int j=0;j<mGridH;j++){
				GroupObject lGroupObj;
				// Only cells inside the level read a symbol and are added to the collection. Cells
				// outside it get an EmptyGroupObj that is stored in the grid but never added to
				// the collection.
				if( lCurrentLvlW>i && lCurrentMaxNumBallsOnY>=j){
					char lSymbol = inLevel2Load.getInfoAtXY(i, j);
					lGroupObj=getGroupObjFromCharSymbol(lSymbol, i, j);
					mGameObjCol.addGameObject2Collection(lGroupObj);
				}
				else{
					lGroupObj = new EmptyGroupObj( i, j , GroupObject.TYPE_EMPTY);
				}
				mGroupObjGrid[i][j]=lGroupObj;
			}
		}
		// The grid objects were just appended to the collection, so clouds, panel and gravity
		// elements are moved back to the top after them.
		pushInterfaceOnTheTopInHierarhy();
		// The panel may be absent. When present, its score is cleared and the level's pass score
		// and number are shown.
		if(mPanel!=null){
			mPanel.resetScore();
			mPanel.setScore4EndLvl( inLevel2Load.getPoints2PassLvl() );
			mPanel.setLvlNumb( inLevel2Load.getLvlNumb() );
		}
		System.gc();
	}
	
	@Override
	public void onRequestReceived(GameRequest inRequestId) {
		super.onRequestReceived(inRequestId);
		
		if(inRequestId==GameRequest.ShowGoal){
			// The goal window is opened through mSlowedActionObj instead of directly; the
			// subclass's goal text is read only when the action runs.
			mSlowedActionObj.setAction2Perform(2, new Action() {
				
				@Override
				public void doAction() {
					startGoalWindow(getLvlGoalCommunicate(), false);					
				}
			});
		}		
	}
	
	/**
	 * Maps one level symbol to a new object at grid cell (i, j). Each ball gets its own
	 * NeighSeekBall over the shared grid. The checks are separate ifs, but the symbols differ, so
	 * at most one branch builds an object. 'x' and any symbol not listed return null.
	 */
	protected GroupObject getGroupObjFromCharSymbol(char lSymbol, int i, int j) {
		GroupObject lRetGroupObj=null;
		if(lSymbol=='r'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_RED , mActionPropagater);
		}
		if(lSymbol=='g'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_GREEN , mActionPropagater);
		}
		if(lSymbol=='b'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_BLUE , mActionPropagater);
		}
		if(lSymbol=='y'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_YELLOW , mActionPropagater);
		}
		if(lSymbol=='v'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity,  GroupObject.TYPE_VIOLET , mActionPropagater);
		}
		if(lSymbol=='#'){
			lRetGroupObj = new StaticWall(i,j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH));
		}
		// The black ball's colour comes from mBlackCounter, which gives each black ball in the
		// level a distinct value above 100.
		if(lSymbol=='q'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity,  GroupObject.TYPE_BLACK , mActionPropagater);
			((GroupObjectBall)lRetGroupObj).setCurrentColour(++mBlackCounter);
		}
		
		// A colour-changing ball takes its colour from the cycling counter and starts a countdown
		// that triggers its colour change. In a level with six 'c' symbols, the balls get colours
		// 1, 2, 3, 4, 5 and then 1 again.
		if(lSymbol=='c'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, mChangingColourBallCounter , mActionPropagater);
			((GroupObjectBall) lRetGroupObj).mIsBonusCounterColourChanger=true;
			((GroupObjectBall) lRetGroupObj).mBonusCounter.setCountDownAction(((GroupObjectBall) lRetGroupObj).mBallChangeColourAction4CounterBonus);
			((GroupObjectBall) lRetGroupObj).mBonusCounter.setCountDownTime(InnerBallActivateCounter.COUNT_NUMBER_FOR_CHANGING_COLOUR);
	    	((GroupObjectBall) lRetGroupObj).mBonusCounter.refreshCountDownCurrentText();
	    	((GroupObjectBall) lRetGroupObj).mBonusCounter.enableObject();
	    	// Static value, so it applies to every GroupObjectBall and not just this one.
	    	GroupObjectBall.overallColourAmount = 5;
	    	
	    	mChangingColourBallCounter++;
	    	if(mChangingColourBallCounter==mChangingColourBallCounterLimit){//return to first colour
	    		mChangingColourBallCounter=1;
	    	}
	    	Log.i("SameDroid2: GameModeLoadedFromFile", "Setting new colour changing counter");
		}
		// Rainbow bonus ball: it is flagged as such and its renderer is switched to the rainbow
		// bitmap.
		if(lSymbol=='n'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_RAINBOW , mActionPropagater);
			((GroupObjectBall) lRetGroupObj).mIsBonusRainbowBall=true;
			//now change ball visual
			int lBitResId = ((GroupObjectBall) lRetGroupObj).getBitmapResId( GroupObject.TYPE_RAINBOW );
			((GroupObjectBall) lRetGroupObj).mInnerBallRep.changeBallRendererBitmap( lBitResId );			
		}
		// The symbols '^', '&', '*', '(' and ')' are the 2x bonus versions of red, green, blue,
		// yellow and violet. Each sets mIsBonus2x and refreshes the bitmap for its colour.
		if(lSymbol=='^'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_RED , mActionPropagater);
			((GroupObjectBall) lRetGroupObj).mIsBonus2x =true;
			//now change ball visual
			int lBitResId = ((GroupObjectBall) lRetGroupObj).getBitmapResId( GroupObject.TYPE_RED );
			((GroupObjectBall) lRetGroupObj).mInnerBallRep.changeBallRendererBitmap( lBitResId );			
		}
		if(lSymbol=='&'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_GREEN , mActionPropagater);
			((GroupObjectBall) lRetGroupObj).mIsBonus2x =true;
			//now change ball visual
			int lBitResId = ((GroupObjectBall) lRetGroupObj).getBitmapResId( GroupObject.TYPE_GREEN );
			((GroupObjectBall) lRetGroupObj).mInnerBallRep.changeBallRendererBitmap( lBitResId );			
		}
		if(lSymbol=='*'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_BLUE , mActionPropagater);
			((GroupObjectBall) lRetGroupObj).mIsBonus2x =true;
			//now change ball visual
			int lBitResId = ((GroupObjectBall) lRetGroupObj).getBitmapResId( GroupObject.TYPE_BLUE );
			((GroupObjectBall) lRetGroupObj).mInnerBallRep.changeBallRendererBitmap( lBitResId );			
		}
		if(lSymbol=='('){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_YELLOW , mActionPropagater);
			((GroupObjectBall) lRetGroupObj).mIsBonus2x =true;
			//now change ball visual
			int lBitResId = ((GroupObjectBall) lRetGroupObj).getBitmapResId( GroupObject.TYPE_YELLOW );
			((GroupObjectBall) lRetGroupObj).mInnerBallRep.changeBallRendererBitmap( lBitResId );			
		}
		if(lSymbol==')'){
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity, GroupObject.TYPE_VIOLET , mActionPropagater);
			((GroupObjectBall) lRetGroupObj).mIsBonus2x =true;
			//now change ball visual
			int lBitResId = ((GroupObjectBall) lRetGroupObj).getBitmapResId( GroupObject.TYPE_VIOLET );
			((GroupObjectBall) lRetGroupObj).mInnerBallRep.changeBallRendererBitmap( lBitResId );			
		}
		
		//Special ball section
		
		if(lSymbol=='s'){
			// The silver ball gets its own propagater. It always reports a similar neighbour and
			// runs the action only on the ball itself, so it acts alone without needing a group.
			lRetGroupObj = new GroupObjectBall(0, i, j, new NeighSeekBall(mGroupObjGrid, mGridW, mGridH),
					 mWaitingGroup, mGravity,  GroupObject.TYPE_SILVER , new NeightbourActionPropagater(){
														/*this strange ball even doesnt have group... it's a single ball
														 that is able to act */ 
														@Override
														public boolean isThereSimilarNeightbour (GroupObject inBaseGroupObj){
															return true;
														}
														@Override
														public void propagateAction( //Really only one object to evaluate
																GroupObject inBaseGroupObj, int inActionId  
														) {
															inBaseGroupObj.getAction(inActionId).doAction();
															} //propagateAction
														} //inner class	 
												);//GroupObject ctor
			}
			if(lSymbol=='x'){
				lRetGroupObj=null;
			}
		return lRetGroupObj;
	}

	/**
	 * Saved format: entries are separated by "/" and fields by "%", and each field is tagged by
	 * its first character. The tags are a (type), b (x), c (y), d (rainbow), e (black), f (2x), j
	 * (changer) and k (trapped). For example, "a<type>%b2%c5%f" restores a 2x ball of that type at
	 * x 2, y 5.
	 */
	protected void restoreGridCollFromPreffSate(SharedPreferences inPrefsWithLastState) {
		
		String lGridString=inPrefsWithLastState.getString("GameMode_grid_balls", "");
    	// An empty or missing string leaves the current grid untouched; nothing is cleared.
    	if(!"".equals(lGridString)){
    		clearCollections();
    		String[] lBallStringArray=lGridString.split("/");
    		for(int i=0;i<lBallStringArray.length;i++){
    			if(!"".equals(lBallStringArray[i])){
    				String[] lBallElementStringArray = lBallStringArray[i].split("%");
    				// Fields missing from an entry default to type 0, position (0,0) and no flags.
    				int lBallType=0;
    				int lBallGridX=0;
    				int lBallGridY=0;
    				boolean lIsBonus2x=false;
    				char lBallSymbol=' ';
    				boolean lIsBallStaticTrapped=false;
    				for(int j=0;j<lBallElementStringArray.length;j++){
    					// Empty fields are skipped, since charAt(0) would throw on them.
    					if(lBallElementStringArray[j].length()!=0){
    						switch(lBallElementStringArray[j].charAt(0)){
    							case 'a':
    								// parseInt throws NumberFormatException on non-numeric text,
    								// and nothing here catches it.
    								lBallType = Integer.parseInt( lBallElementStringArray[j].substring(1) );
    								break;
    							case 'b':
    								lBallGridX = Integer.parseInt( lBallElementStringArray[j].substring(1) );
    								break;
    							case 'c':
    								lBallGridY = Integer.parseInt( lBallElementStringArray[j].substring(1) );
    								break;
    							case 'd':
    								lBallSymbol = 'n';
    								break;
    							case 'e':
    								lBallSymbol = 'q';
    								break;
    							case 'f':
    								lIsBonus2x=true;
    								break;
    							case 'j':
    								lBallSymbol = 'c';
    								break;
    							case 'k':
    								lIsBallStaticTrapped=true;
    								break;
    						}//switch
    					}//if
    				}//for(elements of ball state)    		
    				//final Converting
    				if(lBallSymbol!='c'){
	    				if(lBallType==GroupObject.TYPE_RED){
	    					lBallSymbol='r';
	    					if(lIsBonus2x==true){
	    						lBallSymbol='^';
	    					}
	    					if(lIsBallStaticTrapped==true){
	    						// A trapped ball is marked by upper-casing its symbol.
	    						lBallSymbol=Character.toUpperCase(lBallSymbol);
	    					}
	    				}    			
	    				else if(lBallType==GroupObject.TYPE_GREEN){
	    					lBallSymbol='g';
	    					if(lIsBonus2x==true){
	    						lBallSymbol='&';
	    					}
	    					if(lIsBallStaticTrapped==true){
	    						lBallSymbol=Character.toUpperCase(lBallSymbol);
	    					}
	    				}
	    				else if(lBallType==GroupObject.TYPE_BLUE){
	    					lBallSymbol='b';
	    					if(lIsBonus2x==true){
	    						lBallSymbol='*';
	    					}
	    					if(lIsBallStaticTrapped==true){
	    						lBallSymbol=Character.toUpperCase(lBallSymbol);
	    					}
	    				}
	    				else if(lBallType==GroupObject.TYPE_YELLOW){
	    					lBallSymbol='y';
	    					if(lIsBonus2x==true){
	    						lBallSymbol='(';
	    					}
	    					if(lIsBallStaticTrapped==true){
	    						lBallSymbol=Character.toUpperCase(lBallSymbol);
	    					}
	    				}
	    				else if(lBallType==GroupObject.TYPE_VIOLET){
	    					lBallSymbol='v';
	    					if(lIsBonus2x==true){
	    						lBallSymbol=')';
	    					}
	    					if(lIsBallStaticTrapped==true){
	    						lBallSymbol=Character.toUpperCase(lBallSymbol);
	    					}
	    				}
	    				else if(lBallType==GroupObject.TYPE_RAINBOW){
	    					lBallSymbol='n';
	    					if(lIsBallStaticTrapped==true){
	    						lBallSymbol=Character.toUpperCase(lBallSymbol);
	    					}
	    				}
	    				else if(lBallType==GroupObject.TYPE_STATIC_WALL){
	    					lBallSymbol='#';
	    				}
	    				else if(lBallType==GroupObject.TYPE_BLACK || lBallType>100){
	    					lBallSymbol='q';
	    					if(lIsBallStaticTrapped==true){
	    						lBallSymbol=Character.toUpperCase(lBallSymbol);
	    					}
	    				}
	    				else if(lBallType==GroupObject.TYPE_SILVER){
	    					lBallSymbol='s';
	    					if(lIsBallStaticTrapped==true){
	    						lBallSymbol=Character.toUpperCase(lBallSymbol);
	    					}
	    				}    				
    				}//if(when if there is no colour changer)
    				GroupObject lGroupObj;
    				// Empty entries become EmptyGroupObj and, as in loadLevel, are kept out of the
    				// collection.
    				if(lBallType==GroupObject.TYPE_EMPTY){//- id of free cell
    					lGroupObj = new EmptyGroupObj(lBallGridX , lBallGridY , GroupObject.TYPE_EMPTY);
    				}
    				else{
    					lGroupObj = getGroupObjFromCharSymbol(lBallSymbol, lBallGridX, lBallGridY);
    					mGameObjCol.addGameObject2Collection(lGroupObj);
    				}
    				// Saved x and y index the grid directly, so values outside mGridW × mGridH
    				// throw ArrayIndexOutOfBoundsException.
    				mGroupObjGrid[lBallGridX][lBallGridY]=lGroupObj;
    			}//if(ball string is not empty)
    		}//for(balls on grid)
    	}//if(grid can be loaded from string)
		
	}

	/**
	 * On the first call, creates the border and adds it to the collection once. Only width 8 with
	 * heights 4 to 10 changes the bitmap and position; any other size keeps the previous bitmap
	 * and position.
	 */
	protected void setBorderBitmap(int inLvlWidth, int inLvlHeight) {
		//first parameter is WIDTH - second is HEIGHT!
		//prepare handler on obj if it's first call
		if(mBorder==null){
			// Starts with the 8x6 bitmap, 4 units up and left of the grid origin.
			mBorder = new SimpleDisplayGameObj(R.drawable.border_8x6, SHIFT_X-4, SHIFT_Y-4);
			mGameObjCol.addGameObject2Collection( mBorder );
		}
		if(inLvlWidth==8 && inLvlHeight==4){
			mBorder.setNewBitmap(R.drawable.border_8x4);
			// Repositioned on every match because SHIFT_Y depends on the level height.
			mBorder.setX(SHIFT_X-4);
			mBorder.setY(SHIFT_Y-4);
		}
		if(inLvlWidth==8 && inLvlHeight==5){
			mBorder.setNewBitmap(R.drawable.border_8x5);
			mBorder.setX(SHIFT_X-4);
			mBorder.setY(SHIFT_Y-4);
		}
		if(inLvlWidth==8 && inLvlHeight==6){
			mBorder.setNewBitmap(R.drawable.border_8x6);
			mBorder.setX(SHIFT_X-4);
			mBorder.setY(SHIFT_Y-4);
		}
		if(inLvlWidth==8 && inLvlHeight==7){
			mBorder.setNewBitmap(R.drawable.border_8x7);
			mBorder.setX(SHIFT_X-4);
			mBorder.setY(SHIFT_Y-4);
		}
		if(inLvlWidth==8 && inLvlHeight==8){
			mBorder.setNewBitmap(R.drawable.border_8x8);
			mBorder.setX(SHIFT_X-4);
			mBorder.setY(SHIFT_Y-4);
		}
		if(inLvlWidth==8 && inLvlHeight==9){
			mBorder.setNewBitmap(R.drawable.border_8x9);
			mBorder.setX(SHIFT_X-4);
			mBorder.setY(SHIFT_Y-4);
		}
		if(inLvlWidth==8 && inLvlHeight==10){
			mBorder.setNewBitmap(R.drawable.border_8x10);
			mBorder.setX(SHIFT_X-4);
			mBorder.setY(SHIFT_Y-4);
		}		
	}

	/**
	 * Drains the waiting queue, removing each object from the collection, then removes every grid
	 * cell and sets it to null. mBorder is not in the grid, so it survives.
	 */
	protected void clearCollections(){
		GroupObject lGroupObj  =  mWaitingGroup.getlastObjFromQueue();
		// getlastObjFromQueue returns null once the queue is empty, which ends the loop.
		while(lGroupObj!=null){
			mGameObjCol.removeGameObject(lGroupObj);
			lGroupObj  =  mWaitingGroup.getlastObjFromQueue();
		} //while(there still objects inside queue)		
		for(int i=0;i<mGridW;i++){
			for(int j=0;j<mGridH;j++){
				mGameObjCol.removeGameObject(mGroupObjGrid[i][j]);
				mGroupObjGrid[i][j]=null;
			}
		}
	}
	
	/**
	 * The panel and gravity may be null and are skipped if so; the cloud manager is used without a
	 * check.
	 */
	protected void pushInterfaceOnTheTopInHierarhy() {
		mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy(mGameObjCol);
		if(mPanel!=null){
			mPanel.pushAllPanelObjectOnTopOfHierarhy( mGameObjCol );
		}
		if( mGravity!=null ){
			mGravity.pushAllElementsOnTopHierarhy( mGameObjCol );
		}
	}//pushInterfaceOnTheTopInHierarhy function
	
	
	
	/**
	 * Pauses only when the activity has window focus, then starts AllLvlPassed for a result under
	 * ACTIVITY_RESULT_ALL_LVL_PASSED. mContext must be a MainActivity or the casts throw
	 * ClassCastException.
	 */
	protected void fireUpAllLvlPassedActivityWindow() {
		if(  ((MainActivity)mContext).hasWindowFocus() ){
			((MainActivity)mContext).manualPause();
		}
		Intent lAllLvlPassedIntent = new Intent(mContext, AllLvlPassed.class);
		((MainActivity)mContext).startActivityForResult(lAllLvlPassedIntent, MainActivity.ACTIVITY_RESULT_ALL_LVL_PASSED);	
	}//fireUpAllLvlPassedActivityWindow function
	
	/**text describing the goal of the current level*/
	protected abstract String getLvlGoalCommunicate();
	
}//end of class
