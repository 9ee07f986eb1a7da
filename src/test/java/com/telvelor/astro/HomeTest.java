/*
 * Drives HomeActivity under Robolectric after a full launch through Launcher, against the readings
 * server that Launcher.serve starts. Each test compares the screen with the Astro list in the home
 * intent's astros extra, indexed by the sign that today() computes. The expected values therefore
 * follow the served data and the current date. idle runs pending main-looper tasks such as panel
 * slides and dialog clicks.
 */
package com.telvelor.astro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvelor.astro.activity.HomeActivity;
import com.telvelor.astro.entity.Astro;
import com.telvelor.astro.helper.SharedPrefsHelper;
import com.telvelor.astro.helper.TimeUntil;
import com.telvelor.astro.panel.Panel;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen, picking a sign, the panel and Back, the share menu, e-mail and SMS. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@BeforeClass
	public static void serve() throws Exception {
		Launcher.serve();
	}

	private static int today() {
		String[] strs = TimeUntil.getMonth();
		// getMonth gives the month and day as strings, and getXingZuo maps them to a 0-based sign
		// index; RulesTest shows 3/21 gives 0.
		return TimeUntil.getXingZuo(Integer.valueOf(strs[0]), Integer.valueOf(strs[1]));
	}

	private static List<Astro> astros(HomeActivity home) {
		// Unchecked cast: the extra is the 12-entry list that LaunchTest checks.
		return (List<Astro>) home.getIntent().getSerializableExtra("astros");
	}

	private static String text(HomeActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private static Panel panel(HomeActivity home) {
		return (Panel) home.findViewById(R.id.leftPanel1);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeOpensOnTodaysSign() throws Exception {
		HomeActivity home = Launcher.home();
		Astro astro = astros(home).get(today());
		assertTrue(panel(home).isOpen());
		assertEquals(astro.getContent(), text(home, R.id.content));
		assertEquals(astro.getColor(), text(home, R.id.color));
		assertEquals(astro.getNumber(), text(home, R.id.number));
		assertEquals(TimeUntil.getDate("" + astro.getTimestamp()), text(home, R.id.today));
		assertEquals(12, ((GridView) home.findViewById(R.id.astro_gridview)).getAdapter().getCount());
	}

	@Test
	public void homeOpensOnTheSavedSignAriesToo() throws Exception {
		// Saves index 0, so the home screen must show the first sign even when it is not today's.
		new SharedPrefsHelper(RuntimeEnvironment.getApplication()).saveLastOpenAstro(0);
		HomeActivity home = Launcher.home();
		assertEquals(astros(home).get(0).getContent(), text(home, R.id.content));
	}

	@Test
	public void gridTapOnAClosedPanelShowsAndSavesThatSign() throws Exception {
		HomeActivity home = Launcher.home();
		GridView grid = (GridView) home.findViewById(R.id.astro_gridview);
		int other = 7;// its match is 12, shown as the last sign
		grid.performItemClick(null, other, other);
		// While the panel is open, the tap leaves today's reading shown. Only after the close
		// button shuts the panel does the same tap reopen it on sign 7 and save 7.
		assertEquals(astros(home).get(today()).getContent(), text(home, R.id.content));

		home.findViewById(R.id.button).performClick();
		assertFalse(panel(home).isOpen());
		grid.performItemClick(null, other, other);
		assertTrue(panel(home).isOpen());
		assertEquals(astros(home).get(other).getContent(), text(home, R.id.content));
		assertEquals("双鱼座", text(home, R.id.astro));
		assertEquals(other, new SharedPrefsHelper(home).getLastOpenAstro());
	}

	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		// Sends DOWN, then UP 50 ms later; Panel toggles only on the UP.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	@Test
	public void handleTogglesThePanelAndCloseButtonClosesIt() throws Exception {
		HomeActivity home = Launcher.home();
		View handle = home.findViewById(R.id.panelHandle);
		View content = home.findViewById(R.id.panelContent);
		tap(handle);
		assertFalse(panel(home).isOpen());
		// One second covers a slide of the default 750 ms, after which settle hides the content.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(View.GONE, content.getVisibility());
		tap(handle);
		// isOpen turns true at once, and the content is visible at once too, because setOpen shows
		// it before sliding.
		assertTrue(panel(home).isOpen());
		assertEquals(View.VISIBLE, content.getVisibility());
		home.findViewById(R.id.button).performClick();
		assertFalse(panel(home).isOpen());
	}

	@Test
	public void backClosesThePanelThenAsksToExit() throws Exception {
		HomeActivity home = Launcher.home();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertFalse(panel(home).isOpen());
		// The first Back only closes the panel; no exit dialog appears yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		home.dispatchKeyEvent(back);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button leaves the activity running, and the positive one below finishes it.
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(back);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void shareButtonOpensTheShareMenu() throws Exception {
		HomeActivity home = Launcher.home();
		// No options menu exists until the share button is clicked.
		assertNull(shadowOf(home).getOptionsMenu());
		home.findViewById(R.id.share).performClick();
		Menu menu = shadowOf(home).getOptionsMenu();
		assertEquals(4, menu.size());
		assertEquals("新浪微博", menu.findItem(R.id.sina).getTitle());
		assertEquals("腾讯微博", menu.findItem(R.id.qq).getTitle());
		assertEquals("邮件", menu.findItem(R.id.email).getTitle());
		assertEquals("短信", menu.findItem(R.id.phone).getTitle());
	}

	@Test
	public void emailSharesTheShownSign() throws Exception {
		HomeActivity home = Launcher.home();
		shadowOf(home).clickMenuItem(R.id.email);
		// nextStarted pops the intent the activity started, without running it.
		Intent mail = Launcher.nextStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("来自豆豆星座客户端分享", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Astro astro = astros(home).get(today());
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(astro.getContent()));
		assertTrue(text.contains("幸运数字：" + astro.getNumber()));
	}

	@Test
	public void smsSharesTheTextAsSmsBody() throws Exception {
		HomeActivity home = Launcher.home();
		shadowOf(home).clickMenuItem(R.id.phone);
		Intent sms = Launcher.nextStarted();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// The SMS text travels in the sms_body extra, not in EXTRA_TEXT as for mail.
		assertTrue(sms.getStringExtra("sms_body").contains(astros(home).get(today()).getContent()));
	}
}
