/*
 * Written as a single JUnit test so that the Robolectric runner supplies the application and its
 * resources. The output is a text outline of one or two screens, with no assertions.
 */
package com.valnolor.raltator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import unnamed.Jobs;

/**
 * The README's start command, not a test: starts the stand-in server, launches MainActivity as the
 * launcher does, opens the screen it starts and prints the texts that screen shows, then those of
 * any screen it opens on top once the stand-in has answered.
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Jobs.startServer();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// setup() takes MainActivity through create, start and resume, and MainActivity then
		// starts its first screen; that intent is taken off the queue on the next line.
		Robolectric.buildActivity(MainActivity.class).setup();
		Activity first = open(app.getNextStartedActivity());
		// The wait stops once a second screen has been started or 3 s have passed; idleUntil
		// itself gives up after 5000 ms.
		long end = System.currentTimeMillis() + 3000;
		Jobs.idleUntil(() -> app.peekNextStartedActivity() != null || System.currentTimeMillis() > end, 5000);
		print(first);
		// Only one further screen is followed; anything that screen starts is not printed.
		if (app.peekNextStartedActivity() != null) {
			print(open(app.getNextStartedActivity()));
		}
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent names its target only by class name, so the class is loaded and checked to be
		// an Activity before it is built.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A hidden or gone view skips its whole subtree, since its children are not on screen
		// either.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their labels and contents print as well;
		// empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		// Depth first, in child order, so the texts come out in the order of the view tree.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
