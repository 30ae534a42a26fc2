/*
 * Robolectric tests of FishMain's payment flows. Before each test the device gets a SIM value and
 * a mobile network, and a local PayServer is started with its address published in the
 * fish.payserver system property. Each test calls SetNecessaryData and then Pay or DirectPay,
 * clicks a button or a list row, and then checks the started WebPay intent, the server's recorded
 * requests, the logged SDK calls, the alert text and the Unity messages. Teardown resets the
 * static paid flags of Purchase and PayTask, so every test starts unpaid.
 */
package com.fensaria.gt365.fish;

import static com.fensaria.gt365.fish.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayWrapperTest {
	private PayServer server;

	@Before
	public void device() throws Exception {
		sim("46000");
		network(ConnectivityManager.TYPE_MOBILE);
		server = new PayServer();
		// Expected URLs and request paths are built from server.address(), so the property must
		// name this test's server before any test calls start().
		System.setProperty("fish.payserver", server.address());
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("fish.payserver");
		// Both flags are static and outlive the test, so a paid run left set would turn later
		// failure checks into successes.
		Purchase.setPaid(false);
		PayTask.setPaid(false);
	}

	/**
	 * Pay with true and amount 0 is the form these tests follow with clicks on mBillingListView
	 * rows. Pay with false and an amount is followed by button clicks on mBillingMainView instead.
	 */
	private FishMain itemList(String channel) {
		FishMain fish = start().mFishMain;
		fish.SetNecessaryData(channel, "http://news.game.example/fish", "FISH");
		fish.Pay("crystals", "1001", true, 0);
		return fish;
	}

	private Intent webPay(FishMain fish) {
		// getNextStartedActivity consumes the intent, so each call checks the next activity
		// started, not the same one again.
		Intent intent = shadowOf(fish.mActivity).getNextStartedActivity();
		assertEquals(WebPay.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private boolean unityGot(String message) {
		return unity().contains(message);
	}

	@Test
	public void webChannelsOpenWebPay() {
		FishMain fish = start().mFishMain;
		fish.SetNecessaryData("ShenzhouYiFaKu/CaiFuTong", "http://news.game.example/fish", "FISH");
		fish.Pay("crystals", "1001", false, 30);
		// With channels "ShenzhouYiFaKu/CaiFuTong", ImgBtn1 picks the first channel. The amount 30
		// shows up as rmb=30.0 and point=30 in the URL.
		fish.mBillingMainView.findViewById(R.id.ImgBtn1).performClick();
		Intent intent = webPay(fish);
		assertEquals("神州付", intent.getStringExtra("Title"));
		assertEquals("http://" + server.address() + "/gt365/shenzhoufu.php?uid=1001&rmb=30.0&COMPANY_PRODUCT_ID=FISH&point=30",
				intent.getStringExtra("Url"));

		fish = itemList("CaiFuTong");
		// Row 5 of the CaiFuTong list costs rmb 500.0 for 2500 points, while row 5 of the
		// ChinaMobile list below costs 30.0 for 150.
		fish.mBillingListView.performItemClick(null, 5, 5);
		intent = webPay(fish);
		assertEquals("财付通", intent.getStringExtra("Title"));
		assertTrue(intent.getStringExtra("Url").endsWith("/gt365/tenpay.php?uid=1001&rmb=500.0&COMPANY_PRODUCT_ID=FISH&point=2500"));
	}

	@Test
	public void webPayShowsItsTitleAndClosesByItsBackButton() {
		Intent intent = new Intent().putExtra("Url", "http://pay.example/x").putExtra("Title", "财付通");
		WebPay page = Robolectric.buildActivity(WebPay.class, intent).setup().get();
		assertEquals("财付通", ((TextView) page.findViewById(R.id.title_txt)).getText().toString());
		((Button) page.findViewById(R.id.back_btn)).performClick();
		assertTrue(page.isFinishing());

		// putExtra changes the same intent, so this second activity gets the title but an empty
		// Url, and it is already finishing once setup returns.
		ActivityController<WebPay> empty = Robolectric.buildActivity(WebPay.class, intent.putExtra("Url", ""));
		assertTrue(empty.setup().get().isFinishing());
	}

	@Test
	public void carrierItemOrdersBySms() throws Exception {
		FishMain fish = itemList("ChinaMobile");
		fish.mBillingListView.performItemClick(null, 5, 5);
		// Purchase starts unpaid, so the first order ends in the failure alert and the item list
		// stays on screen. The trade number 1001000001 begins with the uid 1001.
		await(() -> "支付失败，请稍后再试".equals(alertMessage()));
		assertTrue(server.requests.get(0), server.requests.get(0).startsWith("mmserver?uid=1001&rmb=30.0&COMPANY_PRODUCT_ID=FISH&point=150&mac="));
		assertTrue(logs("MMPurchase").get(0).contains("paycode=30000804123806 count=1 trade=1001000001"));
		assertSame(fish.mBillingItemListView, screen(fish.mActivity));

		// Once paid, row 1 reports 25 to Unity and the screen returns to playerView.
		Purchase.setPaid(true);
		fish.mBillingListView.performItemClick(null, 1, 1);
		await(() -> unityGot("GameMain.PaySuccess(25)"));
		assertSame(fish.playerView, screen(fish.mActivity));
	}

	@Test
	public void alipayItemPaysTheServersOrder() throws Exception {
		FishMain fish = itemList("Alipay");
		fish.mBillingListView.performItemClick(null, 0, 0);
		await(() -> "支付失败，请稍后再试".equals(alertMessage()));
		assertTrue(server.requests.get(0).startsWith("aliserver?uid=1001&rmb=10.0"));
		// The order number the server assigns is passed to PayTask as out_trade_no, together with
		// row 0's price 10.0 and 50 points.
		assertEquals("pay out_trade_no=1001000001&total_fee=10.0&point=50", logs("AlipayPayTask").get(0));

		PayTask.setPaid(true);
		fish.mBillingListView.performItemClick(null, 0, 0);
		await(() -> unityGot("GameMain.PaySuccess(50)"));
		assertSame(fish.playerView, screen(fish.mActivity));
	}

	@Test
	public void noPayServerGivesTheErrorAndNoLoading() throws Exception {
		// The server is stopped before the order, so the request fails. The test checks the
		// failure alert, that no ProgressDialog is left showing, and that MMPurchase is never
		// reached.
		server.stop();
		FishMain fish = itemList("ChinaMobile");
		fish.mBillingListView.performItemClick(null, 0, 0);
		await(() -> "支付失败，请稍后再试".equals(alertMessage()));
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog)
				assertFalse(dialog.isShowing());
		assertTrue(logs("MMPurchase").isEmpty());
	}

	@Test
	public void anAmountIsPaidWithoutTheList() throws Exception {
		FishMain fish = start().mFishMain;
		fish.SetNecessaryData("Alipay/ChinaMobile", "http://news.game.example/fish", "FISH");
		fish.Pay("crystals", "1001", false, 30);
		// ImgBtn2 picks the second channel of "Alipay/ChinaMobile", so the order goes to mmserver,
		// not aliserver.
		fish.mBillingMainView.findViewById(R.id.ImgBtn2).performClick();
		await(() -> !logs("MMPurchase").isEmpty());
		assertTrue(server.requests.get(0).startsWith("mmserver?uid=1001&rmb=30.0"));
		assertTrue(logs("MMPurchase").get(0).contains("paycode=30000804123806"));
	}

	@Test
	public void directPayOrdersWithTheGamesUid() throws Exception {
		// No SetNecessaryData or Pay call comes first, yet the order still carries rmb=30.0 and
		// the uid passed here.
		start().mFishMain.DirectPay("4004");
		await(() -> !logs("MMPurchase").isEmpty());
		assertTrue(server.requests.get(0), server.requests.get(0).startsWith("mmserver?uid=4004&rmb=30.0"));
		assertTrue(logs("MMPurchase").get(0).contains("paycode=30000804123806"));
	}

	@Test
	public void channelAndBackstageIds() {
		// Nothing is set up here, so both ids come from the app as the harness starts it.
		FishMain fish = start().mFishMain;
		assertEquals("2200000001", fish.GetChannelID());
		assertEquals("gt365_fish", fish.GetBackstageID());
	}
}
