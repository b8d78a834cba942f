/*
 * Keeps a static reference to itself, set in onCreate, so instance() returns null before the
 * application is created. A lifecycle callback counts started minus stopped activities to tell
 * whether any screen is visible. A few helpers convert sizes using the display density.
 */
package com.valnolor.wallet.comm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

/**
 * The application: one instance for the process, holding the class name of the page on screen.
 */
public class App extends Application {

	private static App instance;

	/**
	 * Class name of the page last resumed, set by BaseActivityW.
	 */
	public String current = "";

	/**
	 * Activities started and not yet stopped: above 0 the app is on screen.
	 */
	private int startedCount = 0;

	public static App instance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStarted(Activity activity) {
				// Counting starts rather than resumes keeps the count above 0 while one activity
				// replaces another, since the new one starts before the old one stops.
				startedCount++;
			}

			@Override
			public void onActivityStopped(Activity activity) {
				startedCount--;
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	public boolean appIsShow() {
		return startedCount > 0;
	}

	public String getDeviceType(Context context) {
		return Build.MODEL;
	}

	public int dip2px(float dipValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dipValue * scale + 0.5f);
	}

	public float sp2pxF(float spValue) {
		// Not rounded, and scaledDensity includes the user's font size setting.
		return spValue * getResources().getDisplayMetrics().scaledDensity;
	}

	/**
	 * Folder for cached files, below the external storage folder.
	 */
	public String getCachePath() {
		return "/" + getPackageName() + "/cache/";
	}
}
