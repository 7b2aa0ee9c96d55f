/*
 * Reads and writes strings in the app's default SharedPreferences, turning any exception into an
 * empty result on read and into a silent no-op on write.
 */
package com.zaltanix.buydiscounts.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {

	public static String getPreferenceString(Context context, String key) {
		try {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			// A missing key returns the same empty string as a failed read.
			return preferences.getString(key, "");
		} catch (Exception e) {
			return "";
		}
	}

	public static void putPreferenceString(Context context, String key, String value) {
		try {
			SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
			preferences.putString(key, value);
			// commit writes synchronously on the calling thread, and its success flag is ignored.
			preferences.commit();
		} catch (Exception e) {
		}
	}
}
