/*
 * Maps characters to horizontal widths held in public static fields, which can be assigned from
 * outside.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager;

public class AbcWidths {
	/**
	 * These widths stay at Java's default 0.0f until assigned, since this class never sets them.
	 */
	public static float WIDTH_0; 
	public static float WIDTH_1;
	public static float WIDTH_2;
	public static float WIDTH_3;
	public static float WIDTH_4;
	public static float WIDTH_5;
	public static float WIDTH_6;
	public static float WIDTH_7;
	public static float WIDTH_8;
	public static float WIDTH_9;

	public static float WIDTH_i;  
	public static float WIDTH_e;
	public static float WIDTH_m; 
	public static float WIDTH_plus ;
	public static float WIDTH_percent;
	
	
	public static float WIDTH_l; 
	public static float WIDTH_t; 
	public static float WIDTH_v;

	

public static float WIDTH_DEFAULT = 12.0f;
	
/**
 * Matching is case-sensitive. Any character not listed, such as 'E' or a space, gets
 * WIDTH_DEFAULT. That is 12.0 unless reassigned, because the field is not final.
 */
public static float getWidthForChar(char inChar){
	float returnWidth = 0.0f;
	switch (inChar){
		case '0': returnWidth = WIDTH_0; break;
		case '1': returnWidth = WIDTH_1; break;
		case '2': returnWidth = WIDTH_2; break;
		case '3': returnWidth = WIDTH_3; break;
		case '4': returnWidth = WIDTH_4; break;
		case '5': returnWidth = WIDTH_5; break;
		case '6': returnWidth = WIDTH_6; break;
		case '7': returnWidth = WIDTH_7; break;
		case '8': returnWidth = WIDTH_8; break;
		case '9': returnWidth = WIDTH_9; break;
		case '+': returnWidth = WIDTH_plus; break;			
		case '%': returnWidth = WIDTH_percent; break;
		
		case 'e': returnWidth = WIDTH_e; break;
		case 'i': returnWidth = WIDTH_i; break;
		case 'l': returnWidth = WIDTH_l; break;
		case 'm': returnWidth = WIDTH_m; break;
		case 't': returnWidth = WIDTH_t; break;
		case 'v': returnWidth = WIDTH_v; break;
		
		default: returnWidth = WIDTH_DEFAULT;
			
	}
	return returnWidth;
}


}
