package com.go.livewallpaper.fractalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.preference.CheckBoxPreference;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.go.livewallpaper.downloadGL.ThemeRegistration;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.egl.StandInGpu;
import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	// Three hands, and at each tip the clock again, five levels deep: 3 + 9 + 27 + 81 + 243.
	private static final int ALL_HANDS = 363;
	// The hour and minute hands alone: 2 + 4 + 8 + 16 + 32.
	private static final int NO_SECONDS = 62;

	private final Application application = RuntimeEnvironment.getApplication();
	private WallpaperService.Engine engine;
	private SurfaceHolder holder;

	private void showWallpaper() {
		engine = Robolectric.setupService(FractalClock_WPS.class).onCreateEngine();
		holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGB_565, 480, 800);
		engine.onVisibilityChanged(true);
	}

	private static void awaitFrames(int frames) throws InterruptedException {
		assertTrue(StandInGpu.awaitSwaps(StandInGpu.swaps() + frames, 10000));
	}

	@After
	public void destroyWallpaper() {
		if (engine != null) {
			engine.onVisibilityChanged(false);
			engine.onSurfaceDestroyed(holder);
			engine.onDestroy();
		}
	}

	@Test
	public void drawsTheClockWhileShownAndEndsItsThreadWhenDestroyed() throws Exception {
		showWallpaper();
		awaitFrames(1);
		assertEquals(ALL_HANDS, StandInGpu.drawn(GL10.GL_LINES) / 2);
		assertEquals(4, StandInGpu.drawn(GL10.GL_TRIANGLE_STRIP));

		engine.onVisibilityChanged(false);
		Thread.sleep(1500);
		int swaps = StandInGpu.swaps();
		Thread.sleep(1200);
		assertEquals(swaps, StandInGpu.swaps());
		engine.onVisibilityChanged(true);
		awaitFrames(1);

		destroyWallpaper();
		engine = null;
		assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("GLThread")));
	}

	@Test
	public void settingsScreenChangesReachTheRunningWallpaper() throws Exception {
		showWallpaper();
		FractalClockSetting settings = Robolectric.setupActivity(FractalClockSetting.class);

		((CheckBoxPreference) settings.findPreference("SecFlash")).setChecked(true);
		Set<Integer> lines = new HashSet<>();
		for (int frame = 0; frame < 8; frame++) {
			awaitFrames(1);
			lines.add(StandInGpu.drawn(GL10.GL_LINES) / 2);
		}
		assertEquals(Set.of(ALL_HANDS, NO_SECONDS), lines);

		((CheckBoxPreference) settings.findPreference("ShowClock")).setChecked(false);
		awaitFrames(2);
		assertEquals(0, StandInGpu.drawn(GL10.GL_LINES));
		assertEquals(4, StandInGpu.drawn(GL10.GL_TRIANGLE_STRIP));
	}

	@Test
	public void aboutMailsSupport() {
		FractalClockSetting settings = Robolectric.setupActivity(FractalClockSetting.class);
		settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("about"));
		Intent mail = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:support@company.example", mail.getDataString());
	}

	@Test
	public void firstVisibleCallPromptsOnceUntilSetupIsDone() {
		showWallpaper();
		Intent prompt = shadowOf(application).getNextStartedActivity();
		assertEquals(MyThemes.class.getName(), prompt.getComponent().getClassName());
		assertTrue((prompt.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Intent hide = shadowOf(application).getBroadcastIntents().get(0);
		assertEquals("com.jiubang.intent.action.HIDE_OTHERS_ICON", hide.getAction());
		assertEquals(application.getPackageName() + FractalClock_WPS.class.getName(), hide.getStringExtra("name"));

		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertNull(shadowOf(application).getNextStartedActivity());

		destroyWallpaper();
		ThemeRegistration.onLauncherInstalled(application, application.getPackageName(), MyThemes.class.getName());
		showWallpaper();
		assertNull(shadowOf(application).getNextStartedActivity());
	}
}
