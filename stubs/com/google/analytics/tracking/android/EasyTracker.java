// Stand-in for the Google Analytics SDK's EasyTracker, which no registry serves here. It keeps one
// tracker per process and only logs the screen starts and stops that the activities report; it
// sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {

	private static EasyTracker instancia;

	/**
	 * Ignores the context, unlike the SDK, which reads its settings through it.
	 */
	public static EasyTracker getInstance(Context contexto) {
		if (instancia == null) {
			instancia = new EasyTracker();
		}
		return instancia;
	}

	public void activityStart(Activity actividad) {
		Log.d("EasyTracker", "activityStart: " + actividad.getClass().getSimpleName());
	}

	public void activityStop(Activity actividad) {
		Log.d("EasyTracker", "activityStop: " + actividad.getClass().getSimpleName());
	}
}
