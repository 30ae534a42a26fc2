/*
 * Robolectric tests of NormalPlugIn's static helpers: the leave-game dialog, finishing to the home
 * screen, copying save files to and from external storage, support mail intents with a zip of
 * saves, app and device queries, the rating dialog's Unity callbacks, and the progress dialog.
 * Setup turns on Wi-Fi, mounts external storage, clears the static progress dialog, starts the
 * activity and writes the two save files "_0" and "OwnItems.dat" into its files directory.
 */
package com.fensaria.normalplugin;

import static com.fensaria.gt365.fish.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.fensaria.gt365.fish.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NormalPlugInTest {
	private Activity activity;

	@Before
	public void app() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// mProgressDialog is static, so it is cleared before each test. progressDialogShowsAndGoes
		// reads it directly after showing the dialog.
		NormalPlugIn.mProgressDialog = null;
		activity = start();
		// "level=7" is 7 UTF-8 bytes, the length that the backup and restore checks compare
		// against.
		write(new File(activity.getFilesDir(), "_0"), "level=7");
		write(new File(activity.getFilesDir(), "OwnItems.dat"), "net,bomb");
	}

	private static void write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/**
	 * Backups are expected at the public external directory "backup", then the package name, then
	 * the file name.
	 */
	private File backup(String name) {
		return new File(Environment.getExternalStoragePublicDirectory("backup"), activity.getPackageName() + "/" + name);
	}

	private Intent mail() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real mail intent in EXTRA_INTENT, and that inner intent is what
		// gets returned.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void leaveGameConfirmEndsCancelKeeps() {
		// true gives the traditional-character prompt and false the simplified one. The negative
		// button keeps the activity, and the positive button finishes it.
		NormalPlugIn.LeaveGame(activity, true);
		assertEquals("請問要離開遊戲嗎?", alertMessage());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		NormalPlugIn.LeaveGame(activity, false);
		assertEquals("请问要离开游戏吗?", alertMessage());
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void activityFinishStartsTheHomeScreen() {
		NormalPlugIn.ActivityFinish(activity);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void backupToExternalStorageAndBack() throws Exception {
		NormalPlugIn.SaveDataToSDCard(activity);
		assertEquals(7, backup("_0").length());
		assertTrue(backup("OwnItems.dat").exists());
		// No "_1" was written in setup, and none is created by the backup.
		assertFalse(backup("_1").exists());
		assertEquals("net,bomb", NormalPlugIn.GetDataFromSDCard(activity, "OwnItems.dat"));

		File saved = new File(activity.getFilesDir(), "_0");
		assertTrue(saved.delete());
		// After "_0" is deleted from the files directory, restoring it from storage brings back
		// all 7 bytes.
		NormalPlugIn.CopySDFileToAPKFilesDir(activity, "_0");
		assertEquals(7, saved.length());
	}

	@Test
	public void unmountedStorageDoesNothing() {
		// With storage unmounted, the save writes nothing, the read returns null and the restore
		// leaves the deleted file missing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		NormalPlugIn.SaveDataToSDCard(activity);
		assertFalse(backup("_0").exists());
		assertNull(NormalPlugIn.GetDataFromSDCard(activity, "_0"));
		new File(activity.getFilesDir(), "_0").delete();
		NormalPlugIn.CopySDFileToAPKFilesDir(activity, "_0");
		assertFalse(new File(activity.getFilesDir(), "_0").exists());
	}

	@Test
	public void supportMailsCarryTheSaveFiles() throws Exception {
		// The zip is expected at Pictures/_6.zip. The test creates that directory first.
		File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "_6.zip");
		zip.getParentFile().mkdirs();
		NormalPlugIn.IWantSendMail(activity, "1001", true, "info");
		Intent mail = mail();
		assertEquals("開心補魚客服回報", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("UID:1001\ninfo"));
		assertEquals("file://" + zip, mail.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		ZipFile saves = new ZipFile(zip);
		assertNotNull(saves.getEntry("_0"));
		// Only "_0" goes into the zip, even though OwnItems.dat also exists.
		assertEquals(1, saves.size());
		saves.close();

		NormalPlugIn.IWantSendMail(activity, "1001", false, "info");
		assertEquals("开心补鱼客服回报", mail().getStringExtra(Intent.EXTRA_SUBJECT));
		NormalPlugIn.IWantSendMail_CN(activity, "1001", "info");
		mail = mail();
		assertEquals("客服回报", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The _CN form uses a fixed subject and adds the package name and versionCode to the body.
		// The Ex form takes the subject as given and joins the body and info with a newline.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("PackageName:com.fensaria.gt365.fish(versionCode:1"));
		NormalPlugIn.IWantSendMailEx(activity, "1001", false, "标题", "内容", "info");
		mail = mail();
		assertEquals("标题", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("内容\ninfo", mail.getStringExtra(Intent.EXTRA_TEXT));

		// With no network, none of the three mail calls starts an activity.
		network(null);
		NormalPlugIn.IWantSendMail(activity, "1001", true, "info");
		NormalPlugIn.IWantSendMail_CN(activity, "1001", "info");
		NormalPlugIn.IWantSendMailEx(activity, "1001", true, "标题", "内容", "info");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void appQueries() {
		assertEquals("gt365_fish", NormalPlugIn.GetMetaData(activity, "BackstageID"));
		// A key missing from the meta-data gives null.
		assertNull(NormalPlugIn.GetMetaData(activity, "UMENG_CHANNEL"));
		assertEquals("com.fensaria.gt365.fish", NormalPlugIn.GetPackageName(activity));
		assertEquals(activity.getFilesDir().getPath(), NormalPlugIn.InternalWritePath(activity));
		assertEquals(R.layout.billing_main, NormalPlugIn.getLayoutResIDByName(activity, "billing_main"));
		ShadowBuild.setManufacturer("xiaomi");
		ShadowBuild.setModel("MI 9");
		// The manufacturer is capitalised and put before the model: "xiaomi" plus "MI 9" gives
		// "Xiaomi MI 9". When the model already starts with "xiaomi", the manufacturer is not
		// repeated, and the result is the same.
		assertEquals("Xiaomi MI 9", NormalPlugIn.getDeviceName());
		ShadowBuild.setModel("xiaomi MI 9");
		assertEquals("Xiaomi MI 9", NormalPlugIn.getDeviceName());
	}

	@Test
	public void levelUpDialogButtons() {
		NormalPlugIn.LvUP_EvaluateDialog(activity, "升级", "给个评价吧", "好", "不了");
		click(DialogInterface.BUTTON_POSITIVE);
		NormalPlugIn.LvUP_EvaluateDialog(activity, "升级", "给个评价吧", "好", "不了");
		click(DialogInterface.BUTTON_NEGATIVE);
		// The positive button sends callback 0 and the negative button sends 1, in click order.
		assertEquals(java.util.List.of("GTMuse.LvUP_EvaluateDialogCallback(0)", "GTMuse.LvUP_EvaluateDialogCallback(1)"), unity());
	}

	@Test
	public void progressDialogShowsAndGoes() {
		NormalPlugIn.showProgressDialog("读取中", activity);
		ProgressDialog dialog = NormalPlugIn.mProgressDialog;
		assertTrue(dialog.isShowing());
		assertEquals("读取中", shadowOf(dialog).getMessage().toString());
		NormalPlugIn.dismissProgressDialog(activity);
		assertFalse(dialog.isShowing());
		// The one-argument form shows the same dialog object again, but only after the main looper
		// runs its queued work.
		NormalPlugIn.showProgressDialog(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
	}
}
