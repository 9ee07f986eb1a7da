/*
 * Builds the home screen through Launcher against the readings server, prints five views' text by
 * resource entry name, and draws the decor view into an ARGB bitmap saved as a PNG. The NATIVE
 * graphics mode is what makes Canvas drawing produce real pixels under Robolectric.
 */
package com.telvelor.astro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.telvelor.astro.activity.HomeActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a phone's launcher does (mvn test -Dtest=Start), prints
 * what the home screen's panel shows and writes a screenshot to target/home.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Launcher.serve();
		HomeActivity home = Launcher.home();
		for (int id : new int[] { R.id.today, R.id.content, R.id.color, R.id.number, R.id.astro }) {
			System.out.println(home.getResources().getResourceEntryName(id) + ": "
					+ ((TextView) home.findViewById(id)).getText());
		}
		View decor = home.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/home.png");
	}
}
