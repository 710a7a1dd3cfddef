/*
 * Runs the level mode in which a loaded level must be cleared of its ordinary balls.
 * initialiseObjects builds a grid of group objects sized from the logical screen, a gravity
 * manager and a waiting queue that share that grid, and registers this class for ball-hide and
 * gravity-stop events. Each event re-applies gravity in the current direction and pushes waiting
 * objects into the grid. After balls hide, nextLvlCheck decides whether the level is cleared; if
 * so, the slowed action object is given an action that records level states and advances.
 * restoreState rebuilds a saved session by loading the level and then overlaying the saved grid.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeAll;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BallGravityMoveStopListener;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Arcade.GravityManagerArcade;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.EmptyGroupObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameBackground.BackgroundGraphic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeLoadedFromFile;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GravityManagerArcadeManual;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelLoader.LevelInformations;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.LogicWaitingQueue;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameRequest;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.AbcWidths;
import com.telleria.JellyBalls.PreferenceIdCollection;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.RenderSystem.SpriteLibrary;
import com.telleria.JellyBalls.SmartGameObjects.SlowedActionObject;
import com.telleria.JellyBalls.UserActionTransmiter;

public class GameModeGetAll extends GameModeLoadedFromFile implements BallHideListener, BallGravityMoveStopListener
{
/////////////////////////////// CONSTRUCTORS /////////////////////////////////////////////////////////////////////////

    public GameModeGetAll(Context inContext, BaseLogic inBaseLogic, SharedPreferences inPrefsWithLastState)
    {
        super(inContext, inBaseLogic, inPrefsWithLastState);
    }

/////////////////////////////// ABSTRACT PARENT METHODS //////////////////////////////////////////////////////////////

    @Override
    protected void initialiseObjects()
    {
        // Parent setup runs first, because the steps below use inherited fields such as
        // mlvlCollection, mGameObjCol and mCloudInfoManager.
        super.initialiseObjects();

        // restoreState passes the saved level number minus one to this same lookup, so
        // startLvlNumber is used here without adjustment.
        mCurrentLevel = mlvlCollection.getGetAllLevel(startLvlNumber);

        // events collection register
        GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallGravityMoveStopListenersHolder.getInstance());
        // The three holders are registered with the shared event collection; the two listener
        // registrations below make this class receive onBallsHide and onBallGravityMoveStop.
        GameSimpleEventsCollection.getInstance().registerEventListenersHolder(BallHideListenersHolder.getInstance());
        GameSimpleEventsCollection.getInstance().registerEventListenersHolder(TimeIntervalPassListenersHolder.getInstance());

        // game objets linking
        BallHideListenersHolder.registerListener(this);
        BallGravityMoveStopListenersHolder.registerListener(this);

        GameSettings lSettings = GameSettings.getInstanceIfInitialised();

        ///////////////// array of groups ////////////

        mGridW = determinateGridW();
        // Width and height count whole 37-unit cells, and one row is dropped from the height. For
        // example, a 320x480 logical screen gives 8 columns and 12 - 1 = 11 rows.
        mGridH = determinateGridH()-1;

        // The grid is indexed [x][y]. Every cell starts null until a level or fillLvlWithEmptyObj
        // fills it.
        mGroupObjGrid = new GroupObject[mGridW][mGridH];

        // The first action shows the level goal text; onBallsHide later hands this same object a
        // different action once a level is cleared.
        mSlowedActionObj = new SlowedActionObject();
        mSlowedActionObj.setAction2Perform(2, new Action() {
            @Override
            public void doAction() {
                startGoalWindow(getLvlGoalCommunicate(), false);
            } });

        mGameObjCol.addGameObject2Collection(mSlowedActionObj);

        // The queue receives the total cell count, for example 8 * 11 = 88.
        mWaitingGroup = new LogicWaitingQueue(mGridW*mGridH);

        // The background starts from the current level number, and the last argument is true only
        // when graphics quality is set to high.
        mBackground = new BackgroundGraphic(mCurrentLevel.getLvlNumb(), 32, (GameSettings.getGraphicQuality()==GameSettings.GAME_GRAPHIC_DETAILS_HIGH));
        mGameObjCol.addGameObject2Collection(mBackground);


        // if MANUAL CHNGING GRAVITY LOGICAL OPTION - manual change gravity option
        if( lSettings.getManualChangeGravityLogicalOption() )
        {
            // WHAT TO DO WHEN FINGER IS RELASED THE SCREEN
            mGravity = new GravityManagerArcadeManual(mGroupObjGrid, mGridW, mGridH, lSettings.areGravityArrowsInLogical(), new Action() {
                @Override
                public void doAction() {
                    // Runs when the finger leaves the screen in manual gravity mode: the
                    // finger-off handling runs first, then the current info cloud is released.
                    actionWhenFingerOffTheBall();
                    mCloudInfoManager.relaseCUrrentCloud();
                }
            });
        }
        else
        {
            // Both gravity managers receive the same grid array, so their moves change the cells
            // that nextLvlCheck and fillLvlWithEmptyObj read.
            mGravity = new GravityManagerArcade(mGroupObjGrid, mGridW, mGridH, lSettings.areGravityArrowsInLogical());
        }

        ((GravityManagerArcade)mGravity).ActiveGravityLights(mGameObjCol);


        // neightbours action propagater
        mActionPropagater = new NeightbourActionPropagater();

        ////////////////////// loading level ////////////////

        loadLevel(mCurrentLevel);
        // The panel is created after the level is loaded and shows the number of the level
        // actually loaded.
        mPanel = new PanelGetThemAll(mGameObjCol);
        mPanel.setLvlNumb(mCurrentLevel.getLvlNumb());
        // Clouds are raised last, after the background and panel were added, so nothing added
        // later in this method lands above them.
        mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy(mGameObjCol);

        // Register as touch listener
        UserActionTransmiter.registerTouchListener(this);
    }

    @Override
    protected void loadTextures()
    {
        // The three arrays are parallel: sprite index n uses the crop row at index n and flag n.
        int[] sprite2Load = new int [70];
        final int[][] lCropList = new int [70][4];
        boolean[] lSpriteFlags2Set = new boolean[70];

        sprite2Load[0] = R.drawable.ball_green;
        sprite2Load[1] = R.drawable.ball_red;
        sprite2Load[2] = R.drawable.ball_blue;
        sprite2Load[3] = R.drawable.ball_yellow;
        sprite2Load[4] = R.drawable.ball_violet;
        sprite2Load[5] = R.drawable.bg_menu;
        sprite2Load[6] = R.drawable.ball_light;
        sprite2Load[7] = R.drawable.wall_static;
        sprite2Load[8] = R.drawable.border_8x6;
        sprite2Load[9] = R.drawable.border_8x7;
        sprite2Load[10] = R.drawable.abc_0;
        sprite2Load[11] = R.drawable.abc_1;
        sprite2Load[12] = R.drawable.abc_2;
        sprite2Load[13] = R.drawable.abc_3;
        sprite2Load[14] = R.drawable.abc_4;
        sprite2Load[15] = R.drawable.abc_5;
        sprite2Load[16] = R.drawable.abc_6;
        sprite2Load[17] = R.drawable.abc_7;
        sprite2Load[18] = R.drawable.abc_8;
        sprite2Load[19] = R.drawable.abc_9;
        sprite2Load[20] = R.drawable.upper_panel_breake_all;
        sprite2Load[21] = R.drawable.empty_bitmap;
        sprite2Load[22] = R.drawable.empty_bitmap;
        sprite2Load[23] = R.drawable.empty_bitmap;
        sprite2Load[24] = R.drawable.empty_bitmap;
        sprite2Load[25] = R.drawable.empty_bitmap;
        sprite2Load[26] = R.drawable.ball_rainbow;
        sprite2Load[27] = R.drawable.ball_black;
        sprite2Load[28] = R.drawable.ball_green_2x;
        sprite2Load[29] = R.drawable.ball_green_percent_lvl;
        sprite2Load[30] = R.drawable.ball_green_time;
        sprite2Load[31] = R.drawable.ball_red_2x;
        sprite2Load[32] = R.drawable.ball_red_percent_lvl;
        sprite2Load[33] = R.drawable.ball_red_time;
        sprite2Load[34] = R.drawable.ball_blue_2x;
        sprite2Load[35] = R.drawable.ball_blue_percent_lvl;
        sprite2Load[36] = R.drawable.ball_blue_time;
        sprite2Load[37] = R.drawable.ball_yellow_2x;
        sprite2Load[38] = R.drawable.ball_yellow_percent_lvl;
        sprite2Load[39] = R.drawable.ball_yellow_time;
        sprite2Load[40] = R.drawable.ball_violet_2x;
        sprite2Load[41] = R.drawable.ball_violet_percent_lvl;
        sprite2Load[42] = R.drawable.ball_violet_time;
        sprite2Load[43] = R.drawable.border_8x7;
        sprite2Load[44] = R.drawable.border_8x8;
        sprite2Load[45] = R.drawable.border_8x9;
        sprite2Load[46] = R.drawable.border_8x4;
        sprite2Load[47] = R.drawable.border_8x5;
        sprite2Load[48] = R.drawable.border_8x10;
        sprite2Load[49] = R.drawable.gravity_light_bottom;
        sprite2Load[50] = R.drawable.gravity_light_up;
        sprite2Load[51] = R.drawable.gravity_light_right;
        sprite2Load[52] = R.drawable.gravity_light_left;
        sprite2Load[53] = R.drawable.background_0;
        sprite2Load[54] = R.drawable.background_1;
        sprite2Load[55] = R.drawable.background_2;
        sprite2Load[56] = R.drawable.background_3;
        sprite2Load[57] = R.drawable.background_4;
        sprite2Load[58] = R.drawable.background_5;
        sprite2Load[59] = R.drawable.empty_bitmap;
        sprite2Load[60] = R.drawable.empty_bitmap;
        sprite2Load[61] = R.drawable.empty_bitmap;
        sprite2Load[62] = R.drawable.empty_bitmap;
        sprite2Load[63] = R.drawable.empty_bitmap;
        sprite2Load[64] = R.drawable.empty_bitmap;
        sprite2Load[65] = R.drawable.ball_silver;
        sprite2Load[66] = R.drawable.gravity_arrow_up;
        sprite2Load[67] = R.drawable.gravity_arrow_down;
        sprite2Load[68] = R.drawable.gravity_arrow_left;
        sprite2Load[69] = R.drawable.gravity_arrow_right;

        // Ustawianie wszystkich na TRUE
        for(int i=0; i< 70; i++)
        {
            lSpriteFlags2Set[i] = true;
        }

        // lIdxCrops follows the sprite index. A step of 2 leaves the next row all zeros. For
        // example, after row 8 (border_8x6) it jumps to 10, so row 9 (border_8x7) keeps zeros and
        // row 10 is abc_0.
        int lIdxCrops = 0;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 64;
        lCropList[lIdxCrops][2] = 37;
        lCropList[lIdxCrops][3] = -37;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 64;
        lCropList[lIdxCrops][2] = 37;
        lCropList[lIdxCrops][3] = -37;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 64;
        lCropList[lIdxCrops][2] = 37;
        lCropList[lIdxCrops][3] = -37;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 64;
        lCropList[lIdxCrops][2] = 37;
        lCropList[lIdxCrops][3] = -37;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 64;
        lCropList[lIdxCrops][2] = 37;
        lCropList[lIdxCrops][3] = -37;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 0;
        lCropList[lIdxCrops][2] = 0;
        lCropList[lIdxCrops][3] = 0;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 42;
        lCropList[lIdxCrops][2] = 42;
        lCropList[lIdxCrops][3] = -42;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 64;
        lCropList[lIdxCrops][2] = 36;
        lCropList[lIdxCrops][3] = -36;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 256;
        lCropList[lIdxCrops][2] = 304;
        lCropList[lIdxCrops][3] = -230;
        lIdxCrops += 2; // the following sprite keeps an empty crop

        // Each digit width is stored in AbcWidths next to the crop row for that digit sprite, rows
        // 10 to 19.
        AbcWidths.WIDTH_0 = 12;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 12;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        AbcWidths.WIDTH_1 = 6;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 6;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        AbcWidths.WIDTH_2 = 12;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 12;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        AbcWidths.WIDTH_3 = 12;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 12;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        AbcWidths.WIDTH_4 = 12;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 12;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        AbcWidths.WIDTH_5 = 12;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 14;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        AbcWidths.WIDTH_6 = 12;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 12;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        AbcWidths.WIDTH_7 = 12;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 12;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        AbcWidths.WIDTH_8 = 12;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 12;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        AbcWidths.WIDTH_9 = 12;
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 32;
        lCropList[lIdxCrops][2] = 12;
        lCropList[lIdxCrops][3] = -15;
        lIdxCrops++;

        // Row 20 is the upper panel. The steps of 2 here leave rows 21, 23 and 25 at zeros, while
        // rows 22 and 24 get the 256-sized crop.
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 64;
        lCropList[lIdxCrops][2] = 320;
        lCropList[lIdxCrops][3] = -33;
        lIdxCrops += 2; // the following sprite keeps an empty crop

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 256;
        lCropList[lIdxCrops][2] = 256;
        lCropList[lIdxCrops][3] = -140;
        lIdxCrops += 2; // the following sprite keeps an empty crop

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 256;
        lCropList[lIdxCrops][2] = 256;
        lCropList[lIdxCrops][3] = -140;
        lIdxCrops += 2; // the following sprite keeps an empty crop

        // Covers rows 26 to 42: the rainbow and black balls and the fifteen coloured 2x, percent
        // and time balls, all with the plain ball crop.
        for(int i=lIdxCrops; i<(lIdxCrops+17); i++)
        {
            lCropList[i][0] = 0;
            lCropList[i][1] = 64;
            lCropList[i][2] = 37;
            lCropList[i][3] = -37;
        }
        lIdxCrops+=17;

        // Rows 43 to 48 are the border sprites in the order 8x7, 8x8, 8x9, 8x4, 8x5 and 8x10. Each
        // border gets its own crop.
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 512;
        lCropList[lIdxCrops][2] = 304;
        lCropList[lIdxCrops][3] = -267;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 512;
        lCropList[lIdxCrops][2] = 304;
        lCropList[lIdxCrops][3] = -304;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 512;
        lCropList[lIdxCrops][2] = 304;
        lCropList[lIdxCrops][3] = -342;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 256;
        lCropList[lIdxCrops][2] = 304;
        lCropList[lIdxCrops][3] = -154;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 256;
        lCropList[lIdxCrops][2] = 304;
        lCropList[lIdxCrops][3] = -192;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 512;
        lCropList[lIdxCrops][2] = 304;
        lCropList[lIdxCrops][3] = -377;
        lIdxCrops++;

        // Rows 49 and 50, the bottom and up gravity lights, get a wide, flat crop. Rows 51 and 52,
        // right and left, get the transposed tall one.
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 10;
        lCropList[lIdxCrops][2] = 320;
        lCropList[lIdxCrops][3] = -10;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 10;
        lCropList[lIdxCrops][2] = 320;
        lCropList[lIdxCrops][3] = -10;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 320;
        lCropList[lIdxCrops][2] = 10;
        lCropList[lIdxCrops][3] = -320;
        lIdxCrops++;

        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 320;
        lCropList[lIdxCrops][2] = 10;
        lCropList[lIdxCrops][3] = -320;
        lIdxCrops++;

        // Covers rows 53 to 64: six background sprites followed by six empty bitmaps.
        for(int i=lIdxCrops; i<(lIdxCrops+12); i++)
        {
             lCropList[i][0] = 0;
             lCropList[i][1] = 480;
             lCropList[i][2] = 320;
             lCropList[i][3] = -480;
        }
        lIdxCrops+=12;

        // Row 65 is the silver ball. Rows 66 to 69, the gravity arrows, keep the zeros of a new
        // int array.
        lCropList[lIdxCrops][0] = 0;
        lCropList[lIdxCrops][1] = 64;
        lCropList[lIdxCrops][2] = 37;
        lCropList[lIdxCrops][3] = -37;

        // The parallel sprite, flag and crop arrays are handed to the sprite library together.
        SpriteLibrary.setList2Load(sprite2Load, lSpriteFlags2Set, lCropList);
    }

    @Override
    protected void restoreState(SharedPreferences inPrefsWithLastState)
    {
        // If no level number was saved, the default is 1, which makes the lookup below use index
        // 0.
        int lNumblvl2Load = inPrefsWithLastState.getInt(PreferenceIdCollection.PREFERENCE_LVL_NUMB, 1);
        LevelInformations lLvl2Load = mlvlCollection.getGetAllLevel(lNumblvl2Load-1);

        // The saved level is loaded before the panel, background and grid are restored. The saved
        // grid is then overlaid on the loaded level.
        loadLevel(lLvl2Load);

        mPanel.restoreState(inPrefsWithLastState);
        mBackground.setBitmap4Lvl(lNumblvl2Load);
        restoreGridCollFromPreffSate(inPrefsWithLastState);
        // Runs after the saved grid is restored, so empty objects only go into cells that the
        // restore left null.
        fillLvlWithEmptyObj(lLvl2Load);
        mCloudInfoManager.pushAllCloudsOnTheTOpOfHierarhy(mGameObjCol);

        // Gravity elements are raised after the clouds, so they end up above the clouds in the
        // hierarchy.
        mGravity.pushAllElementsOnTopHierarhy(mGameObjCol);
    }

    @Override
    protected String getLvlGoalCommunicate()
    {
        // This text is what the goal-window action set up in initialiseObjects displays.
        return mContext.getString(R.string.goal_communicate_breake_all);
    }

/////////////////////////////// PUBLIC METHODS ///////////////////////////////////////////////////////////////////////

    @Override
    public void cleanUp() {

    }

    /**
     * Only cells outside the level area are filled: i >= width or j > height-1, and only where
     * the cell is still null. For example, width 6 and height 7 put empty objects from column 6
     * and from row 7 onwards. Cells inside the area are left as they are.
     */
    private void fillLvlWithEmptyObj(LevelInformations inLevel2Load)
    {
        int lCurrentLvlW = inLevel2Load.getLvlWidth();
        // The level height is turned into the highest row index. For example, height 7 allows rows
        // 0 to 6.
        int lCurrentMaxNumBallsOnY = inLevel2Load.getLvlHeight() - 1;


        for(int i=0; i<mGridW; i++)
        {
            for(int j=0; j<mGridH; j++)
            {
                // wstawianie w zwyklych pustych obiektow (Te z ukladem plansz pominiete)
                if( (lCurrentLvlW <= i || lCurrentMaxNumBallsOnY < j) && mGroupObjGrid[i][j] == null)
                {
                    // Each empty object is added both to the drawable collection and to its grid
                    // cell, so the cell is no longer null.
                    GroupObject lGroupObj = new EmptyGroupObj(i, j, GroupObject.TYPE_EMPTY);
                    mGameObjCol.addGameObject2Collection(lGroupObj);
                    mGroupObjGrid[i][j] = lGroupObj;
                }
            }
        }
    }

    private int determinateGridW()
    {
        // The cast truncates. For example, 320 / 37 = 8.65 gives 8 columns.
        return (int)(BaseLogic.getLogicScreenW() / 37f);
    }

    private int determinateGridH()
    {
        return (int)(BaseLogic.getLogicScreenH() /37f);
    }

    private void refreshGravity()
    {
        // The separate ifs re-read the direction each time. Exactly one branch runs as long as the
        // chosen action leaves the direction unchanged.
        if(mGravity.getGravityDirection() == ScreenDirection.UP)
            mGravity.gravityUpAction();

        if(mGravity.getGravityDirection() == ScreenDirection.RIGHT)
            mGravity.gravityRightAction();

        if(mGravity.getGravityDirection() == ScreenDirection.DOWN)
            mGravity.gravityDownAction();

        if(mGravity.getGravityDirection() == ScreenDirection.LEFT)
            mGravity.gravityLeftAction();
     }

/////////////////////////////// INTERFACES METHODS ///////////////////////////////////////////////////////////////////

    @Override
    public void onBallsHide()
    {
	    // Gravity is re-applied before waiting objects are pushed in from the current gravity
	    // direction. Only then is the board checked for a cleared level.
	    refreshGravity();
        mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid, mGridW, mGridH, mGravity.getGravityDirection());

        // Add next level to the scheduler
        if( nextLvlCheck() )
        {
            // dodaenie do scheduler-a action po upadnieciu kul i wywietleniu napisu !!!
            mSlowedActionObj.setAction2Perform(1, new Action() {
                @Override
                public void doAction() {

                    // The current level is marked with state 2 and true, and the next level with
                    // state 2 and false. The give-up path uses state 3 for the current level
                    // instead.
                    PreferenceIdCollection.changeLevelState(mContext, PreferenceIdCollection.PREFERENCE_STATE_LVL_GET_ALL, mPanel.getLvlNumb(), 2, true);
                    PreferenceIdCollection.changeLevelState(mContext, PreferenceIdCollection.PREFERENCE_STATE_LVL_GET_ALL, mPanel.getLvlNumb()+1, 2, false);

                    // sprawdzanie czy to byla ostatnia plansza
                    LevelInformations lNextLvl = mlvlCollection.getNextGetAllLevel(mCurrentLevel);

                    // uruchamianie nastepnego poziomu
                    nextLvl();

                    // The next level is looked up before nextLvl() reloads anything. A null result
                    // means the cleared level was the last one: nextLvl loads nothing, and the
                    // all-levels-passed window opens instead of the congratulations window.
                    if(lNextLvl != null)
                    {
                        startCongratulationsWindow();
                    }
                    else
                    {
                        // tworzenie anktywnosci "zwyciestwo nad wszystkimi poziomamy"
                        fireUpAllLvlPassedActivityWindow();
                    }

                }
            });

        }
	}

    @Override
    public void onBallGravityMoveStop()
    {
        // Same refresh as in onBallsHide, without the level-clear check, so the board settles
        // after every gravity move.
        refreshGravity();
        mWaitingGroup.pushWaitingObj2Game(mGroupObjGrid, mGridW, mGridH, mGravity.getGravityDirection());
    }

    @Override
    public boolean touchDownAction(float rawX, float rawY)
    {
        // Touch-down is not consumed by this mode and always returns false.
        return false;
    }

    @Override
    public void onRequestReceived(GameRequest inRequestId)
    {
        // The parent handles every request first; only GiveUp gets extra handling here.
        super.onRequestReceived(inRequestId);

        if(inRequestId == GameRequest.GiveUp)
        {
            // Set GIVE UP flag for current level
            PreferenceIdCollection.changeLevelState(mContext, PreferenceIdCollection.PREFERENCE_STATE_LVL_GET_ALL, mPanel.getLvlNumb(), 3, false);

            // Set NOW PLAYING flag for new level
            PreferenceIdCollection.changeLevelState(mContext, PreferenceIdCollection.PREFERENCE_STATE_LVL_GET_ALL, mPanel.getLvlNumb()+1, 2, false);

            // The level flags are written before the advance. If no next level exists, nextLvl
            // leaves the current one loaded.
            nextLvl(); // start next level
        }
    }

    @Override
    public void nextLvl()
    {
        // A null next level means there is none. Nothing is then loaded and the background stays
        // as it is.
        LevelInformations lNextLvl = mlvlCollection.getNextGetAllLevel(mCurrentLevel);

        if(lNextLvl != null)
        {
            loadLevel(lNextLvl);
            mBackground.showNextBackground();
        }
    }

    private boolean nextLvlCheck()
    {
        // Only the level's own width by height area is scanned; cells outside it are ignored.
        int lLvlW = mCurrentLevel.getLvlWidth();
        int lLvlH = mCurrentLevel.getLvlHeight();

        for(int i=0; i< lLvlW; i++)
        {
            for(int j=0; j< lLvlH; j++)
            {
                // A cell blocks the clear only when it holds an object whose colour is not a
                // static wall, not silver and below 100. For example, a board left with only
                // walls, silver balls and null cells returns true.
                if(mGroupObjGrid[i][j] != null && mGroupObjGrid[i][j].getCurrentColour() != GroupObject.TYPE_STATIC_WALL &&
                        mGroupObjGrid[i][j].getCurrentColour() != GroupObject.TYPE_SILVER && mGroupObjGrid[i][j].getCurrentColour() < 100)
                    return false;
            }
        }

        return true;
    }

}
