/*
 * Holds shared layout values for the main screen: a static density that any code can assign, and
 * three fixed integer sizes.
 */
package com.raltaza.ktbapp.gui.constants;

public class KTBMainActivityConstants {
	
	/*=====================================================
	 * 
	 *						FIELDS 
	 * 
	 *=====================================================*/

	public static float density;
	
	public static final int coverFlowMenuHeightDPI = 150;
	public static final int curtainButtonHeightDPI = 44;
	public static final int curtainControlsDPI = 194;
}
