/*
 * Starts MainActivity under Robolectric with native graphics, draws its whole window into a bitmap
 * and saves it as a PNG. The result is a screenshot of the first screen after start-up, not an
 * assertion.
 */
package com.dalritro.cronometro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dalritro.cronometro.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs MainActivity as Android starts it and writes its window to target/tela.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs work posted to the main looper during start-up, so the window is laid out before it
		// is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View janela = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's measured size; a zero width or height makes
		// createBitmap throw.
		Bitmap tela = Bitmap.createBitmap(janela.getWidth(), janela.getHeight(), Bitmap.Config.ARGB_8888);
		janela.draw(new Canvas(tela));
		// FileOutputStream fails if the target folder does not exist, and try-with-resources
		// closes the file even when compress throws.
		try (FileOutputStream out = new FileOutputStream("target/tela.png")) {
			tela.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
