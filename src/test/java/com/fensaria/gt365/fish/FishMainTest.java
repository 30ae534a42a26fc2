/*
 * Drives FishMain as the Unity scripts would, under Robolectric, with a China Mobile SIM and a
 * connected mobile network by default. Pay with a channel list builds the channel screen. The
 * tests inspect it through its buttons, their drawable ids and the view in the activity's content,
 * and check item lists, the declaration page and dialogs the same way. What reached the game's
 * scripts is read from the UnityPlayer log, and started activities from the shadow activity.
 */
package com.fensaria.gt365.fish;

import static com.fensaria.gt365.fish.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FishMainTest {
	private static final String LINK = "http://news.game.example/fish";

	@Before
	public void device() {
		// A test that needs another SIM or network sets it before calling start.
		sim("46000");
		network(ConnectivityManager.TYPE_MOBILE);
	}

	/**
	 * Sets the channel list, link and code name, then calls Pay with uid 1001 and the flag true,
	 * which replaces the player with a pay screen.
	 */
	private FishMain payScreen(MainActivity activity, String channels) {
		FishMain fish = activity.mFishMain;
		fish.SetNecessaryData(channels, LINK, "FISH");
		fish.Pay("crystals", "1001", true, 0);
		return fish;
	}

	private View button(FishMain fish, int id) {
		return fish.mBillingMainView.findViewById(id);
	}

	/** The drawable resource that a channel button shows. */
	private int picture(FishMain fish, int id) {
		// The shadow records which resource built the drawable, so a channel's picture can be
		// compared by resource id.
		return shadowOf(((ImageButton) button(fish, id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheUnityPlayer() {
		MainActivity activity = start();
		assertTrue(screen(activity) instanceof UnityPlayer);
		assertSame(activity.mFishMain.playerView, screen(activity));
	}

	@Test
	public void channelScreenShowsAButtonForEachAcceptedChannel() {
		FishMain fish = payScreen(start(), "Alipay/CaiFuTong/ChinaMobile");
		assertSame(fish.mBillingMainView, screen(fish.mActivity));
		// Three accepted channels fill buttons 1 to 3 and leave button 4 hidden. CaiFuTong, second
		// in the list, gets the tenpay picture.
		assertEquals(View.VISIBLE, button(fish, R.id.ImgBtn3).getVisibility());
		assertEquals(View.INVISIBLE, button(fish, R.id.ImgBtn4).getVisibility());
		assertEquals(R.drawable.btn_tenpay, picture(fish, R.id.ImgBtn2));
		// Opening the pay screen pauses the game.
		assertTrue(unity().contains("pause"));

		// With a Unicom SIM and four channels listed, still only three buttons show, and the third
		// shows the unknown picture.
		sim("46001");
		fish = payScreen(start(), "Alipay/CaiFuTong/ChinaMobile/Unicom");
		assertEquals(View.VISIBLE, button(fish, R.id.ImgBtn3).getVisibility());
		assertEquals(View.INVISIBLE, button(fish, R.id.ImgBtn4).getVisibility());
		assertEquals(R.drawable.btn_unknown, picture(fish, R.id.ImgBtn3));
	}

	@Test
	public void oneChannelOpensItsItemListAtOnce() {
		// A single channel skips the channel screen and opens its own item list with its own
		// adapter.
		FishMain fish = payScreen(start(), "Alipay");
		assertSame(fish.mBillingItemListView, screen(fish.mActivity));
		assertSame(fish.mAdapter_Alipay, fish.mBillingListView.getAdapter());
	}

	@Test
	public void noChannelGivesTheNoServiceMessage() {
		// With no SIM, neither SMS channel is accepted, so the no-service message comes up instead
		// of a screen.
		sim(null);
		payScreen(start(), "ChinaMobile/Telecom");
		assertEquals("暂无可用的支付方式", alertMessage());
	}

	@Test
	public void channelButtonOpensItsItemList() {
		FishMain fish = payScreen(start(), "CaiFuTong/Alipay");
		button(fish, R.id.ImgBtn2).performClick();
		assertSame(fish.mBillingItemListView, screen(fish.mActivity));
		Billing_item_Adapter adapter = (Billing_item_Adapter) fish.mBillingListView.getAdapter();
		// Row 2 of CaiFuTong's list, with its name and price text as the adapter formats them.
		View row = adapter.getView(2, null, fish.mBillingListView);
		assertEquals("250水晶", ((TextView) row.findViewById(R.id.billing_item_Name)).getText().toString());
		assertEquals("花费 ¥50元 购买", ((TextView) row.findViewById(R.id.billing_item_Desc)).getText().toString());
	}

	@Test
	public void itemWithoutNetworkGivesNetworkNotConnected() {
		FishMain fish = payScreen(start(), "Alipay");
		// The network goes away after the list opens, so the check happens when an item is
		// clicked.
		network(null);
		fish.mBillingListView.performItemClick(null, 0, 0);
		assertEquals("网络未连接，请检查网络设置", alertMessage());
	}

	@Test
	public void backButtonsReturnToTheGame() {
		FishMain fish = payScreen(start(), "Alipay/CaiFuTong");
		// Back on the channel screen returns the player and resumes the game.
		button(fish, R.id.billing_main_BackBtn).performClick();
		assertSame(fish.playerView, screen(fish.mActivity));
		assertTrue(unity().contains("resume"));

		fish.Pay("crystals", "1001", true, 0);
		button(fish, R.id.ImgBtn1).performClick();
		// Back on an item list returns to the channel screen when one was shown.
		fish.mBillingItemListView.findViewById(R.id.billing_itemlistview_BackBtn).performClick();
		assertSame(fish.mBillingMainView, screen(fish.mActivity));

		fish = payScreen(start(), "Alipay");
		// When a single channel opened the list directly, Back goes to the player instead.
		fish.mBillingItemListView.findViewById(R.id.billing_itemlistview_BackBtn).performClick();
		assertSame(fish.playerView, screen(fish.mActivity));

		fish.OpenDeclaration();
		fish.mDeclarationView.findViewById(R.id.declarationBack_ImgBtn).performClick();
		assertSame(fish.playerView, screen(fish.mActivity));
		// Closing the declaration also calls the login UI's close handler.
		assertTrue(unity().contains("LoginUiViewModel.OnCloseClick()"));
	}

	@Test
	public void declarationLoadsTheGivenLink() {
		FishMain fish = start().mFishMain;
		fish.SetNecessaryData("Alipay", LINK, "FISH");
		fish.OpenDeclaration();
		assertSame(fish.mDeclarationView, screen(fish.mActivity));
		WebView web = fish.mDeclarationView.findViewById(R.id.declarationWebView);
		// The page loads the link that was given to SetNecessaryData.
		assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void commentDialogButtons() {
		MainActivity activity = start();
		activity.mFishMain.ShowCommentDialog("好评", "给个好评吧", LINK);
		// The positive button sends the cancel call. The negative one sends the comment call and
		// opens the link.
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(unity().contains("GameMain.ClickCommentCancelBtn()"));

		activity.mFishMain.ShowCommentDialog("好评", "给个好评吧", LINK);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(unity().contains("GameMain.ClickCommentBtn()"));
		assertEquals(LINK, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void updateDialogOpensTheLinkAndAForcedOneLeaves() {
		MainActivity activity = start();
		activity.mFishMain.ShowUpdateDialog("更新", "有新版本", LINK, false);
		// On an optional update, negative opens the link and positive leaves the activity running.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(LINK, shadowOf(activity).getNextStartedActivity().getDataString());
		activity.mFishMain.ShowUpdateDialog("更新", "有新版本", LINK, false);
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(activity.isFinishing());

		// A forced update labels its positive button 离开; clicking it finishes the activity and
		// exits the process.
		activity.mFishMain.ShowUpdateDialog("更新", "有新版本", LINK, true);
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("离开", forced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		SecurityManager before = System.getSecurityManager();
		// A real exit would end the test run, so this manager turns it into a SecurityException.
		// It lets every other permission check through, and the old manager is restored
		// afterwards.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			click(DialogInterface.BUTTON_POSITIVE);
			fail("the process should exit");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sendEmailOpensAChooserForSupport() {
		MainActivity activity = start();
		activity.mFishMain.SendEmail(activity, "1001", "info");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The mail goes to the support address, with the version, uid and info in its body.
		assertArrayEquals(new String[] { "service@support.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("客服回报", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("versionCode:1  VersionName: 1.0") && text.contains("UID:1001\ninfo"));

		// Without a network, no mail chooser is started.
		network(null);
		activity.mFishMain.SendEmail(activity, "1001", "info");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void deviceQueries() {
		FishMain fish = start().mFishMain;
		assertEquals("1.0", fish.GetVersion());
		assertTrue(fish.GetTime().matches("\\d{14}"));
		assertTrue(fish.CheckSMSCard());
		assertTrue(fish.NetWorkConnected());
		// A mobile network counts as connected but not Wi-Fi. Switching the active network to
		// Wi-Fi changes that, and having none at all reads as disconnected.
		assertFalse(fish.NetWorkWifi());
		network(ConnectivityManager.TYPE_WIFI);
		assertTrue(fish.NetWorkWifi());
		network(null);
		assertFalse(fish.NetWorkConnected());

		// The carrier is kept for the whole process, so a new start, which clears it, is needed
		// before the missing SIM is seen.
		sim(null);
		assertFalse(start().mFishMain.CheckSMSCard());
	}

	@Test
	public void callUmengBringsTheGameBack() {
		FishMain fish = payScreen(start(), "Alipay/CaiFuTong");
		// Reporting a success closes the pay screen and resumes the game, then passes the amount
		// on.
		fish.CallUmeng("PaySuccess", "150");
		assertSame(fish.playerView, screen(fish.mActivity));
		assertTrue(unity().contains("resume"));
		assertTrue(unity().contains("GameMain.PaySuccess(150)"));
	}

	@Test
	public void startMJLaunchesTheInstalledAppElseOpensTheLink() {
		MainActivity activity = start();
		// With nothing installed, StartDDZ opens the link.
		activity.mFishMain.StartDDZ(LINK);
		assertEquals(LINK, shadowOf(activity).getNextStartedActivity().getDataString());

		// Registering a launcher activity for that package makes StartMJ launch the app instead of
		// opening the link.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ages.star31cn");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.ages.star31cn";
		info.activityInfo.name = "com.ages.star31cn.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
		activity.mFishMain.StartMJ(LINK);
		assertEquals("com.ages.star31cn", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void payWithAnEmptyUidDoesNotLockLaterPays() {
		FishMain fish = start().mFishMain;
		fish.SetNecessaryData("Alipay/CaiFuTong", LINK, "FISH");
		// A pay with an empty uid opens nothing, and must not stop later pays from opening. The
		// following pay with false keeps the player, and the one with true shows the channel
		// screen.
		fish.Pay("crystals", "", true, 0);
		fish.Pay("crystals", "1001", false, 0);
		assertSame(fish.playerView, screen(fish.mActivity));
		fish.Pay("crystals", "1001", true, 0);
		assertSame(fish.mBillingMainView, screen(fish.mActivity));
	}
}
