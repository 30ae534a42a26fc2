/*
 * Tests SmsPurchaseAPI under Robolectric, with the app started on a 46000 SIM, which
 * DeviceContentTest maps to China Mobile. The SDK's init answer reaches IAPHandler as a
 * main-looper message, so a test idles the looper to let init finish. Purchase outcomes are
 * gathered as strings by the recorder listener, and what the SDK did is read from the logs.
 */
package belneTix.sms.aspire;

import static com.fensaria.gt365.fish.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fensaria.gt365.fish.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsPurchaseAPITest {
	private final List<String> results = new ArrayList<String>();
	private final SmsPurchaseAPI.IPurchaseListener recorder = new SmsPurchaseAPI.IPurchaseListener() {
		public void onPaySuccess(int result) { results.add("success " + result); }
		public void onPayFailed(int result) { results.add("failed " + result); }
		public void onPayCanel(int result) { results.add("cancel " + result); }
	};
	private MainActivity activity;

	@Before
	public void app() {
		sim("46000");
		activity = start();
	}

	/** A new SmsPurchaseAPI whose SDK init has not answered yet. */
	private SmsPurchaseAPI fresh() {
		// Clearing the static instance makes getInstance build a new one, so an init finished in
		// an earlier test does not carry over.
		SmsPurchaseAPI.g_smsPurchase = null;
		SmsPurchaseAPI sms = SmsPurchaseAPI.getInstance();
		sms.isSMSMMSupportCheck(activity, "CHINA_MOBILE", false);
		sms.InitSmsPurchase("300008041238", "YOUR_MM_APP_KEY");
		return sms;
	}

	@Test
	public void supportCheckAcceptsOnlyChinaMobileOnAReadySim() {
		List<String> channels = new ArrayList<String>();
		SmsPurchaseAPI sms = SmsPurchaseAPI.getInstance();
		// Each check reports a channel id, even when support is refused, so three checks give
		// three ids.
		sms.setChannelId(channels::add);
		assertTrue(sms.isSMSMMSupportCheck(activity, "CHINA_MOBILE", true));
		// DeviceContentTest maps 46001 to Unicom, so China Mobile support is refused; a missing
		// SIM is refused too.
		sim("46001");
		assertFalse(sms.isSMSMMSupportCheck(activity, "CHINA_MOBILE", true));
		sim(null);
		assertFalse(sms.isSMSMMSupportCheck(activity, "CHINA_MOBILE", true));
		assertEquals(3, channels.size());
		assertEquals("2200000001", channels.get(2));
	}

	@Test
	public void noOrderBeforeASuccessfulInit() throws Exception {
		SmsPurchaseAPI sms = fresh();
		sms.sendRequestPurchase("o1", "30000804123801", 5, recorder);
		// The looper has not run, so init has not answered and the purchase never reaches the
		// MMPurchase log.
		assertTrue(logs("MMPurchase").isEmpty());

		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("IAPHandler").contains("初始化结果：初始化成功"));
		sms.sendRequestPurchase("o2", "30000804123801", 5, recorder);
		await(() -> results.size() == 1);
		// After init the purchase goes out. The listener hears failure 401, and the log shows o2's
		// pay code, a count of 1 and its trade id.
		assertEquals("failed 401", results.get(0));
		assertTrue(logs("MMPurchase").get(0).contains("paycode=30000804123801 count=1 trade=o2"));
	}

	@Test
	public void quickOrderOrdersInQuickModeAndPostsTheStateToTheGame() throws Exception {
		SmsPurchaseAPI sms = fresh();
		SmsPurchaseAPI.quickMMSMSOrder("30000804123802", "q1");
		// As with an ordinary purchase, a quick order made before init answers is not taken.
		assertFalse(sms.checkQuickPurchase());

		shadowOf(Looper.getMainLooper()).idle();
		SmsPurchaseAPI.quickMMSMSOrder("30000804123802", "q2");
		assertTrue(sms.checkQuickPurchase());
		await(() -> !logs("MMPurchase").isEmpty());
		assertTrue(logs("MMPurchase").get(0).contains("trade=q2"));

		// The game call gets true for code 401 and false for 102, and a null trade id is sent as
		// empty.
		sms.postPurchaseStateToServer("30000804123802", 401, null);
		sms.postPurchaseStateToServer("30000804123802", 102, "t9");
		assertTrue(logs("GameNative").containsAll(
				List.of("sendMMPurchaseToServerCN(true,401,)", "sendMMPurchaseToServerCN(false,102,t9)")));
	}

	@Test
	public void channelKeys() {
		SmsPurchaseAPI sms = fresh();
		assertTrue(sms.checkChannelKey("CHINA_MOBILE"));
		assertFalse(sms.checkChannelKey("CHINA_UNICOM"));
		// Only CHINA_MOBILE is accepted until setPaltFormUesSmsMM adds another channel key.
		sms.setPaltFormUesSmsMM("CHINA_UNICOM");
		assertTrue(sms.checkChannelKey("CHINA_UNICOM"));
	}

	@Test
	public void channelIdIsEmptyWithoutMmiapXml() {
		File channels = new File("target/classes/mmiap.xml");
		File away = new File("target/classes/mmiap.xml.away");
		// Moving mmiap.xml out of the build output leaves LoadChannelID with no file to read. The
		// finally block puts it back for later tests.
		assertTrue(channels.renameTo(away));
		try {
			SmsPurchaseAPI.mChannelID = "";
			assertEquals("", SmsPurchaseAPI.LoadChannelID(activity));
		} finally {
			away.renameTo(channels);
		}
		assertEquals("2200000001", SmsPurchaseAPI.LoadChannelID(activity));
	}

	@Test
	public void listenerCodes() {
		fresh().sendRequestPurchase("o", "p", 0, recorder);
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		// The pending purchase's listener hears codes 102, 104 and 1001 as success, and 401 and
		// 103 as failure.
		for (int code : new int[] { 102, 104, 1001, 401, 103 })
			listener.onBillingFinish(code, null);
		assertEquals(List.of("success 102", "success 104", "success 1001", "failed 401", "failed 103"), results);
	}
}
