/*
 * Builds and updates an upper panel made of a background image and two text objects, one for the
 * overall score and one for the level number, all added to the given GameObjectCollection in the
 * constructor. Score changes go through refreshScore and level changes through setLvlNumb, while
 * refreshUIData rewrites both texts from the current values.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeAll;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayGameObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Group;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.ScoreLogical;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;
import com.telleria.JellyBalls.R;

public class PanelGetThemAll extends UpperPanelManager {


    private static final float PANEL_H = 32;

    SimpleDisplayGameObj mUpperPanel;

    DynamicText mPointsRepresentation;

    DynamicText mLvlRepresentation;

    public PanelGetThemAll(GameObjectCollection inGameObjCol) {
        // The ScoreLogical is handed to the superclass and read here as mScore.
        super(new ScoreLogical(), inGameObjCol);

        mUpperPanel = new SimpleDisplayGameObj(R.drawable.upper_panel_breake_all, 0, BaseLogic.getLogicScreenH() - PANEL_H);
        inGameObjCol.addGameObject2Collection(mUpperPanel);

        mPointsRepresentation = new DynamicText();
        mPointsRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
        mPointsRepresentation.setX(165);
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
        inGameObjCol.addGameObject2Collection(mPointsRepresentation);

        mLvlRepresentation = new DynamicText();
        mLvlRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
        mLvlRepresentation.setX(BaseLogic.getLogicScreenW() - 25);
        mLvlRepresentation.setText(Integer.toString(mLvlNumb));
        inGameObjCol.addGameObject2Collection(mLvlRepresentation);
    }


    @Override
    public void refreshScore() {
        // The total is recomputed before it is formatted, so the text reflects the latest groups.
        mScore.refreshOverallScore();
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
    }



    /**
     * Does nothing, so the panel objects keep the place in the collection they got in the
     * constructor.
     */
    @Override
    public void pushAllPanelObjectOnTopOfHierarhy(GameObjectCollection inGameObjCollection) {
    }



    @Override
    public void setLvlNumb(int inLvlNumb) {
        mLvlNumb = inLvlNumb;
        mLvlRepresentation.setText(Integer.toString(mLvlNumb));
    }


    @Override
    public void resetScore() {
        // Group's shared data is reset along with the score; the level text is left as it was.
        Group.resetData();
        mScore.resetScore();
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
    }


    /**
     * Rewrites both texts from mScore and mLvlNumb, for when those have changed without going
     * through the setters.
     */
    @Override
    protected void refreshUIData() {
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
        mLvlRepresentation.setText(Integer.toString(mLvlNumb));
    }
}
