/*
 * Maps a character and a font id to an Android drawable resource id, so text can be drawn one
 * glyph bitmap at a time. The caller passes one of the ID_FONT constants. Blue is the only font
 * that also maps '+', '%' and the lowercase letters e, t, l, v, i and m; red, orange and yellow
 * map digits only. Any pair without a mapping falls through every branch and yields -1.
 */
package com.telleria.JellyBalls.LogicSystem.DynamicText;

import com.telleria.JellyBalls.R;

public class BitmapGetterFromChar {
	
	public static final int ID_FONT_BLUE = 1;
	public static final int ID_FONT_RED = 2;
	public static final int ID_FONT_ORANGE = 3;
	public static final int ID_FONT_YELLOW = 4;

	/**
	 * The font tests run in turn and a matched case returns at once. A character the chosen font
	 * lacks drops out of that switch, passes the later font tests (which cannot match) and ends at
	 * -1. For example, ('7', ID_FONT_RED) returns abc_red_7, while ('+', ID_FONT_RED) returns -1.
	 */
	public static int getResId4Char(char inChar , int inIdFont){
		// There are no braces here, so this if governs only the switch statement that follows; the
		// red test below still runs for every other font id.
		if(inIdFont == ID_FONT_BLUE)
		switch (inChar) {
		case '0':{
			return R.drawable.abc_0;
		}
		case '1':{
			return R.drawable.abc_1;
		}
		case '2':{
			return R.drawable.abc_2;
		}
		case '3':{
			return R.drawable.abc_3;
		}
		case '4':{
			return R.drawable.abc_4;
		}
		case '5':{
			return R.drawable.abc_5;
		}
		case '6':{
			return R.drawable.abc_6;
		}
		case '7':{
			return R.drawable.abc_7;
		}
		case '8':{
			return R.drawable.abc_8;
		}
		case '9':{
			return R.drawable.abc_9;
		}
		case ('+'):{
			return R.drawable.abc_plus;
		}
		case ('%'):{
			return R.drawable.abc_percent;
		}
		
		
			case ('e'):{
				return R.drawable.abc_e_small;
			}
			case ('t'):{
				return R.drawable.abc_t_small;
			}
			case ('l'):{
				return R.drawable.abc_l_small;
			}
			case ('v'):{
				return R.drawable.abc_v_small;
			}
			case ('i'):{
				return R.drawable.abc_i_small;
			}
			case ('m'):{
				return R.drawable.abc_m_small;
			}
		}
		
		if(inIdFont == ID_FONT_RED)
		{
			switch (inChar) {
			case '0':{
				return R.drawable.abc_red_0;
			}
			case '1':{
				return R.drawable.abc_red_1;
			}
			case '2':{
				return R.drawable.abc_red_2;
			}
			case '3':{
				return R.drawable.abc_red_3;
			}
			case '4':{
				return R.drawable.abc_red_4;
			}
			case '5':{
				return R.drawable.abc_red_5;
			}
			case '6':{
				return R.drawable.abc_red_6;
			}
			case '7':{
				return R.drawable.abc_red_7;
			}
			case '8':{
				return R.drawable.abc_red_8;
			}
			case '9':{
				return R.drawable.abc_red_9;
			}
			}
			
		}
		
		if(inIdFont == ID_FONT_ORANGE)
		{
			switch (inChar) {
			case '0':{
				return R.drawable.abc_orange_0;
			}
			case '1':{
				return R.drawable.abc_orange_1;
				
			}
			case '2':{
				return R.drawable.abc_orange_2;
				
			}
			case '3':{
				return R.drawable.abc_orange_3;
				
			}
			case '4':{
				return R.drawable.abc_orange_4;
			}
			case '5':{
				return R.drawable.abc_orange_5;
			}
			case '6':{
				return R.drawable.abc_orange_6;
			}
			case '7':{
				return R.drawable.abc_orange_7;
			}
			case '8':{
				return R.drawable.abc_orange_8;
			}
			case '9':{
				return R.drawable.abc_orange_9;
			}
			}
			
		}
		
		if(inIdFont == ID_FONT_YELLOW)
		{
			switch (inChar) {
			case '0':{
				return R.drawable.abc_yellow_0;
			}
			case '1':{
				return R.drawable.abc_yellow_1;
				
			}
			case '2':{
				return R.drawable.abc_yellow_2;
			}
			case '3':{
				return R.drawable.abc_yellow_3;
			}
			case '4':{
				return R.drawable.abc_yellow_4;
			}
			case '5':{
				return R.drawable.abc_yellow_5;
			}
			case '6':{
				return R.drawable.abc_yellow_6;
			}
			case '7':{
				return R.drawable.abc_yellow_7;
			}
			case '8':{
				return R.drawable.abc_yellow_8;
			}
			case '9':{
				return R.drawable.abc_yellow_9;
			}
			}
			
		}
		
		// Reached for an unknown font id, or for a character the chosen font has no bitmap for.
		return -1;
	}
	
}
