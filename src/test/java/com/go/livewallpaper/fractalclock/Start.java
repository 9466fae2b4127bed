package com.go.livewallpaper.fractalclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.StandInGpu;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as Android would, with Robolectric for the host: the launcher activity, then
 * the live wallpaper drawing three frames through the GPU stand-in. No test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Activity page = Robolectric.setupActivity(MyThemes.class);
		System.out.println(page.isFinishing()
				? "MyThemes forwards to " + shadowOf(page).getNextStartedActivity().getComponent().getShortClassName()
				: "MyThemes shows the launcher download page");

		FractalClock_WPS service = Robolectric.setupService(FractalClock_WPS.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGB_565,
				Integer.getInteger("width", 480), Integer.getInteger("height", 800));
		engine.onVisibilityChanged(true);
		int swaps = StandInGpu.swaps();
		for (int frame = 1; frame <= 3; frame++) {
			StandInGpu.awaitSwaps(swaps + frame, 10000);
			System.out.println("frame " + frame + ": " + StandInGpu.drawn(GL10.GL_LINES) / 2 + " line segments, "
					+ (StandInGpu.drawn(GL10.GL_TRIANGLE_STRIP) == 4 ? "date and time texture" : "no texture"));
		}
		engine.onVisibilityChanged(false);
		engine.onSurfaceDestroyed(holder);
		engine.onDestroy();
	}
}
