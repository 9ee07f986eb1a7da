/*
 * Starts activities as the system would. launch resolves the launcher activity through the package
 * manager and runs it until it finishes. home follows the intent that activity started into
 * HomeActivity. nextStarted pops started intents off the application shadow. serve starts the
 * readings server once per JVM, since a second start on the same port fails to bind.
 */
package com.telvelor.astro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telvelor.astro.activity.HomeActivity;

import java.io.File;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ReadingsServer;

/** Starts the app as a phone's launcher does, with the readings server stand-in up. */
public class Launcher {

	public static void serve() throws Exception {
		try {
			// The data path is relative to the working directory, so the tests must run from the
			// project root.
			ReadingsServer.start(ReadingsServer.PORT, new File("stubs/server/data"));
		} catch (BindException e) {
			// already serving, from an earlier test class
		}
	}

	/** Starts the activity that intent names, as the system would. */
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start, post-create, resume and visible, so the activity's onCreate
		// work is done on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Launches the app's launcher activity and waits until it has finished loading. */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Activity cover = start(intent.setClassName(app, name));
		await(cover::isFinishing);
		return cover;
	}

	/** Launches the app and follows the launcher activity's intent into the home screen. */
	public static HomeActivity home() throws Exception {
		launch();
		return (HomeActivity) start(nextStarted());
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the main looper until done, for at most 10 s. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Sleeping lets background threads progress, and idling then runs whatever they posted
			// to the main looper.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
