package com.go.livewallpaper.fractalclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import apkserver.ApkServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private static final String APK = "/launcher.apk";
	private final Application application = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) application.getSystemService(Application.NOTIFICATION_SERVICE));

	private DownloadService download(String url) {
		application.getSharedPreferences("com.go.livewallpaper.fractalclock_preferences", 0)
				.edit().putString("DownloadUrl", url).commit();
		return Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void downloadsTheApkWithProgressThenOffersToInstallIt() throws Exception {
		byte[] apk = new byte[40000];
		new Random(7).nextBytes(apk);
		Path served = Files.createTempFile("launcher", ".apk");
		Files.write(served, apk);
		try (ApkServer server = new ApkServer(APK, served)) {
			DownloadService service = download(server.url(APK));
			Notification progress = notifications.getNotification(18);
			TextView percent = progress.contentView.apply(application, new FrameLayout(application)).findViewById(R.id.tv);
			assertEquals("0%", percent.getText().toString());

			await(() -> notifications.getNotification(19) != null);
			assertNull(notifications.getNotification(18));
			assertEquals(InstallActivity.class.getName(), shadowOf(notifications.getNotification(19).contentIntent)
					.getSavedIntent().getComponent().getClassName());
			assertArrayEquals(apk, Files.readAllBytes(DownloadService.apkFile().toPath()));
			assertTrue(shadowOf(service).isStoppedBySelf());
		}
	}

	@Test
	public void errorAnswerCancelsTheProgressNotification() throws Exception {
		Path served = Files.createTempFile("launcher", ".apk");
		try (ApkServer server = new ApkServer(APK, served)) {
			download(server.url("/missing.apk"));
			assertNotNull(notifications.getNotification(18));
			await(() -> notifications.getNotification(18) == null);
			assertNull(notifications.getNotification(19));
		}
	}
}
