/*
 * Reads boolean and int values from a private preferences file named "prefs", and holds shared
 * loading messages and an accent color.
 */
package com.veltavo.satellite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public final class PrefsHelper {
	public static boolean getBooleanPref(Context context, String key) {
	    final SharedPreferences settings = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	    // A missing key reads as false, so an unset "premium" flag means ads are shown.
	    return settings.getBoolean(key, false);
	}
	
	public static int getIntPref(int defaultValue, Context context, String key) {
	    final SharedPreferences settings = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	    return settings.getInt(key, defaultValue);
	}

	public static final String[] loadingMessages =
		{ 
		"3D Satellite, Loading Satellites", 
			"No network! refresh / check your connection" ,
			"Loading Satellites", 
				"Satellites" ,
				
				};
	/**
	 * Parsed once when the class is initialized.
	 */
	public static final int accentColor = Color.parseColor("#5555FF"); 

}
