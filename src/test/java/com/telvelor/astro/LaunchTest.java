/*
 * Launches the app from its launcher activity through Launcher and checks what that cover screen
 * does before it finishes. It covers the intent started for HomeActivity, the readings cached in
 * SharedPrefsHelper under today's date, the offline toast, and the cover image picked from the
 * online loading parameter. The MobclickAgent stub reads that parameter from a system property, so
 * each test sets the property and the @After hook clears it to keep the tests apart.
 */
package com.telvelor.astro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ImageView;

import com.telvelor.astro.activity.HomeActivity;
import com.telvelor.astro.entity.Astro;
import com.telvelor.astro.helper.SharedPrefsHelper;
import com.telvelor.astro.helper.TimeUntil;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Launch and today's readings, and the cover image from the online config. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@BeforeClass
	public static void serve() throws Exception {
		Launcher.serve();
	}

	@After
	public void clearOnlineConfig() {
		System.clearProperty("loading");
	}

	private static SharedPrefsHelper prefs() {
		return new SharedPrefsHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void launchLoadsTheReadingsAndOpensHome() throws Exception {
		Activity cover = Launcher.launch();
		Intent next = Launcher.nextStarted();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		List<Astro> astros = (List<Astro>) next.getSerializableExtra("astros");
		assertEquals(12, astros.size());
		assertEquals(12, astros.get(11).getAstroType());
		assertEquals(R.anim.fade_in, shadowOf(cover).getPendingTransitionEnterAnimationResourceId());
		assertEquals(TimeUntil.getNowTime(), prefs().getAstroDate());
		assertTrue(prefs().getAstroDataJson().startsWith("["));
	}

	@Test
	public void todaysCacheIsUsedInsteadOfTheServer() throws Exception {
		// Saves a one-entry list under today's date; the launch must pass it on unchanged instead
		// of the server's 12 entries.
		prefs().saveAstroData("[{\"color\":\"c\",\"number\":\"1\",\"match\":0,\"financing\":0,"
				+ "\"love\":0,\"content\":\"cached\",\"astro_type\":1,\"timestamp\":0,\"title\":\"t\"}]",
				TimeUntil.getNowTime());
		Launcher.launch();
		List<Astro> astros = (List<Astro>) Launcher.nextStarted().getSerializableExtra("astros");
		assertEquals(1, astros.size());
		assertEquals("cached", astros.get(0).getContent());
	}

	@Test
	public void noNetworkToastsAndFinishes() throws Exception {
		// A null active network makes NetWorkHelper report none.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity cover = Launcher.launch();
		assertTrue(cover.isFinishing());
		// No HomeActivity intent is started while offline.
		assertNull(Launcher.nextStarted());
		assertEquals("没有可用的网络，请稍后再试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlineCoverIsSavedAndShownFromTheNextLaunch() throws Exception {
		System.setProperty("loading", "http://localhost:8917/cover.png");
		ImageView first = (ImageView) Launcher.launch().findViewById(R.id.cover_img);
		File photo = new File(Environment.getExternalStorageDirectory(), "astro/cover.png");
		assertTrue(photo.length() > 0);
		assertEquals("cover.png", prefs().getCoverPhotoName());
		ImageView next = (ImageView) Launcher.launch().findViewById(R.id.cover_img);
		// The first launch saves the cover to external storage but still shows the built-in
		// loading drawable. Only the next launch shows the saved file, whose bitmap is 30 px wide.
		assertEquals(R.drawable.loading, shadowOf(first.getDrawable()).getCreatedFromResId());
		assertEquals(30, ((BitmapDrawable) next.getDrawable()).getBitmap().getWidth());

		// A value that is not a URL makes the cover fetch fail, and the launch records that as a
		// false cover result.
		System.setProperty("loading", "doudou");
		Launcher.launch();
		assertFalse(prefs().getCoverResult());
	}
}
