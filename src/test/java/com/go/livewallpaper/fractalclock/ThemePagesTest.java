package com.go.livewallpaper.fractalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;

import com.go.livewallpaper.downloadGL.SetupChecker;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemePagesTest {
	private static final String CHOOSER = "android.service.wallpaper.LIVE_WALLPAPER_CHOOSER";
	private final Application application = RuntimeEnvironment.getApplication();

	private void installLauncher() {
		PackageInfo launcher = new PackageInfo();
		launcher.packageName = "com.gau.go.launcherex";
		shadowOf(application.getPackageManager()).installPackage(launcher);
	}

	private static void downloadApk() throws Exception {
		File apk = DownloadService.apkFile();
		apk.getParentFile().mkdirs();
		apk.createNewFile();
	}

	private static Button downloadButton(MyThemes page) {
		return page.findViewById(R.id.download);
	}

	@Test
	public void launcherMissingShowsTheDownloadPage() throws Exception {
		MyThemes page = Robolectric.setupActivity(MyThemes.class);
		assertFalse(page.isFinishing());
		ImageView mark = page.findViewById(R.id.markman);
		assertEquals(R.drawable.markman_en, shadowOf(mark.getBackground()).getCreatedFromResId());
		assertEquals(application.getString(R.string.download_button), downloadButton(page).getText().toString());
		assertEquals(application.getPackageName() + "/" + MyThemes.class.getName(),
				application.getSharedPreferences("theme_registration", 0).getString("component", null));
		assertFalse(SetupChecker.isDone(application));
		assertEquals("com.jiubang.intent.action.HIDE_OTHERS_ICON",
				shadowOf(application).getBroadcastIntents().get(0).getAction());

		downloadApk();
		page = Robolectric.setupActivity(MyThemes.class);
		assertEquals(application.getString(R.string.install_button), downloadButton(page).getText().toString());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseLocaleShowsTheChineseMark() {
		ImageView mark = Robolectric.setupActivity(MyThemes.class).findViewById(R.id.markman);
		assertEquals(R.drawable.markman_cn, shadowOf(mark.getBackground()).getCreatedFromResId());
	}

	@Test
	public void launcherInstalledForwardsToHowTo() {
		installLauncher();
		MyThemes page = Robolectric.setupActivity(MyThemes.class);
		Intent howTo = shadowOf(page).getNextStartedActivity();
		assertEquals(HowToActivity.class.getName(), howTo.getComponent().getClassName());
		assertTrue((howTo.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(page.isFinishing());
	}

	@Test
	public void howToOpensTheWallpaperChooserWhereThereIsOne() {
		installLauncher();
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "LiveWallpaperChooser";
		shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(CHOOSER), chooser);

		HowToActivity howTo = Robolectric.setupActivity(HowToActivity.class);
		assertEquals(CHOOSER, shadowOf(howTo).getNextStartedActivity().getAction());
		assertEquals(application.getString(R.string.howto_ok), ShadowToast.getTextOfLatestToast());
		assertTrue(howTo.isFinishing());
		assertTrue(SetupChecker.isDone(application));
	}

	@Test
	public void howToSaysSoWithoutAWallpaperChooser() {
		HowToActivity howTo = Robolectric.setupActivity(HowToActivity.class);
		assertNull(shadowOf(howTo).getNextStartedActivity());
		assertEquals(application.getString(R.string.howto_nosupport), ShadowToast.getTextOfLatestToast());
		assertTrue(howTo.isFinishing());
		assertFalse(SetupChecker.isDone(application));
	}

	@Test
	public void downloadButtonAsksFirstAndInstallsOnceDownloaded() throws Exception {
		MyThemes page = Robolectric.setupActivity(MyThemes.class);
		downloadButton(page).performClick();
		assertEquals(PopActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());

		downloadApk();
		page = Robolectric.setupActivity(MyThemes.class);
		downloadButton(page).performClick();
		assertEquals(InstallActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void promptStartsTheDownloadOnYesOnly() {
		PopActivity prompt = Robolectric.setupActivity(PopActivity.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(DownloadService.class.getName(), shadowOf(prompt).getNextStartedService().getComponent().getClassName());
		assertTrue(prompt.isFinishing());

		prompt = Robolectric.setupActivity(PopActivity.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(prompt).getNextStartedService());
		assertTrue(prompt.isFinishing());
	}

	@Test
	public void installOpensThePackageInstallerOnTheApk() {
		InstallActivity install = Robolectric.setupActivity(InstallActivity.class);
		Intent installer = shadowOf(install).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(DownloadService.apkFile()), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertTrue(install.isFinishing());
	}
}
