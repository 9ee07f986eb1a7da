/*
 * Runs both Weibo share flows end to end. The home menu starts a share screen, which starts
 * AuthorizeActivity, whose WebViewClient turns the callback URL into an intent that the manifest
 * routes back to the share screen's onNewIntent. share() checks each hop and returns the share
 * screen, so a test can read the toast and see that the screen finished.
 */
package com.telvelor.astro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;

import com.telvelor.astro.activity.AuthorizeActivity;
import com.telvelor.astro.activity.HomeActivity;
import com.telvelor.astro.activity.QQShareActivity;
import com.telvelor.astro.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sharing to Tencent Weibo and to Sina Weibo through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShareWeiboTest {

	@BeforeClass
	public static void serve() throws Exception {
		Launcher.serve();
	}

	/**
	 * Picks the menu item on the home screen, runs the share screen it starts, authorizes on
	 * the authorize page on top and delivers the service's redirect as the manifest
	 * routes it. Returns the share screen.
	 */
	private static Activity share(int item, Class<? extends Activity> screen) throws Exception {
		HomeActivity home = Launcher.home();
		shadowOf(home).clickMenuItem(item);
		Intent intent = Launcher.nextStarted();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ActivityController<? extends Activity> share = Robolectric.buildActivity(screen, intent)
				.setup();
		Intent page = Launcher.nextStarted();// the page on top
		assertNull(Launcher.nextStarted());// one request token, one page
		Activity authorize = Launcher.start(page);
		// Pausing the share screen mirrors the page covering it, so the redirect reaches a paused
		// activity as it would on a device.
		share.pause();
		// The token is read back from the page URL so the callback carries the one the share
		// screen issued; any other token would skip the access-token step.
		String token = Uri.parse(page.getStringExtra("url")).getQueryParameter("oauth_token");
		WebView web = (WebView) authorize.findViewById(R.id.web);
		assertEquals(page.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		String host = screen.getSimpleName();
		// True means the WebView was told not to load the callback itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"founderdoudou://" + host + "?oauth_token=" + token + "&oauth_verifier=123"));
		Intent redirect = Launcher.nextStarted();
		assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(redirect, 0).activityInfo.name);
		share.newIntent(redirect);
		// The static instance must be the page started here, since the share screen finishes
		// whatever it holds.
		assertSame(AuthorizeActivity.webInstance, authorize);
		assertTrue(authorize.isFinishing());
		return share.get();
	}

	@Test
	public void qqShareEndsInTheSuccessToast() throws Exception {
		Activity share = share(R.id.qq, QQShareActivity.class);
		assertEquals("已经成功分享到您的腾讯微博∩_∩", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
	}

	@Test
	public void sinaShareEndsInTheSuccessToast() throws Exception {
		Activity share = share(R.id.sina, SplashActivity.class);
		assertEquals("已经成功分享到您的新浪微博∩_∩", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
	}

	@Test
	public void qqWithNoNetworkOnlyToasts() throws Exception {
		HomeActivity home = Launcher.home();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shadowOf(home).clickMenuItem(R.id.qq);
		// Offline, the QQ item starts nothing and only shows a toast.
		assertNull(Launcher.nextStarted());
		assertEquals("没有可用的网络，请稍后再试！", ShadowToast.getTextOfLatestToast());
	}
}
