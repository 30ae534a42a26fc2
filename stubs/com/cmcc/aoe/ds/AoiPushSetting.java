package com.cmcc.aoe.ds;

import android.content.Context;

/**
 * Stand-in for the push SDK's settings: the LID (the client's id at the gateway) kept in the app's
 * preferences.
 */
public class AoiPushSetting {
	public static final String PREFS = "aoi_push_setting";

	public static String readLid(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("lid", "");
	}
}
