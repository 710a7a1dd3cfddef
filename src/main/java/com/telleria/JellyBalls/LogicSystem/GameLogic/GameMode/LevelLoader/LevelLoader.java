/*
 * Reads a level from an Android raw resource, using its first line as the map size and every later
 * non-empty line not starting with '!' as one row. The rows are handed to LevelInformations in
 * file order, and its lookup flips them so the first row read is the top of the map.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelLoader;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LevelLoader {
	
	public static final LevelInformations loadLevelFromFile (int inFileResId, Context inContext) throws IOException {

		Resources lRes = inContext.getResources();		
        InputStream lInStream = lRes.openRawResource(inFileResId);
        
        BufferedReader lReader = new BufferedReader(new InputStreamReader(lInStream), 1024);
        
        String lSingleLvlWerse;
        LevelInformations lReturnLevelInfo;

        lSingleLvlWerse = lReader.readLine(); //Read first werse - dimensions of map

        int lWidth, lHeight;
        String lStrW, lStrH;

    	// The first line must look like "12x8": splitting on "x" gives width 12 and height 8. A
    	// missing first line or text that is not a number throws before any row is read.
    	lStrW = lSingleLvlWerse.split("x")[0];
    	lStrH = lSingleLvlWerse.split("x")[1];

    	lWidth = new Integer(lStrW);
    	lHeight = new Integer(lStrH);
    	
    	lReturnLevelInfo = new LevelInformations(lWidth, lHeight);
    	
    	while (true) {
    		
    		lSingleLvlWerse = lReader.readLine();
    		if (lSingleLvlWerse == null) break;   //  Reach end of lines
    		
    		// Empty lines are skipped before the '!' check, so charAt(0) never runs on an empty
    		// string.
    		if (lSingleLvlWerse.length() > 0) {
    			if (lSingleLvlWerse.charAt(0) == '!') continue;   //  Lines starting with '!' are comments
    			
    			lReturnLevelInfo.addNewWerse(lSingleLvlWerse);
    		}

    	}
        
    	lReader.close();
    	
		return lReturnLevelInfo;
	}

}
