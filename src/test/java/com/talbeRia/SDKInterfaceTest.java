/*
 * Tests SDKInterface, which answers through implementations registered in its static fields
 * g_Login, g_Purchase, g_PrePromotion and g_Publisher. Each test first checks the answers with
 * nothing registered, then registers anonymous implementations and checks that the calls and
 * results pass through. Calls to the native game side are observed as "GameNative" log lines.
 */
package com.talbeRia;

import static com.fensaria.gt365.fish.AppHarness.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SDKInterfaceTest {
	private final SDKInterface sdk = SDKInterface.getInstance();
	/**
	 * Records each call that reaches a registered implementation, in order.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void nothingRegistered() {
		// The fields are static on the singleton, so each is nulled by reflection before every
		// test; otherwise one test's registrations would leak into the next.
		for (String field : new String[] { "g_Login", "g_Purchase", "g_PrePromotion", "g_Publisher" })
			ReflectionHelpers.setStaticField(SDKInterface.class, field, null);
	}

	@Test
	public void loginReachesTheRegisteredLogin() {
		// These run with nothing registered and add nothing to calls. Across all four calls only
		// one SetAccessFlag(true) is logged.
		SDKInterface.login();
		SDKInterface.logout();
		sdk.setLogin(new IFSDKLogin() {
			public void setLc(String Lc, String Account) { calls.add("lc"); }
			public void sdkLogin() { calls.add("login"); }
			public void sdkLogout() { calls.add("logout"); }
		});
		SDKInterface.login();
		SDKInterface.logout();
		assertEquals(List.of("login", "logout"), calls);
		assertEquals(List.of("SetAccessFlag(true)"), logs("GameNative"));
	}

	@Test
	public void purchaseQueriesAnswerFromTheRegisteredPurchase() {
		// With nothing registered, the purchase queries answer false, false and true.
		assertFalse(sdk.isSDKPurchaseInstalled("ALIPAY"));
		assertFalse(sdk.startPurchaseRequest("ALIPAY", "o1", "crystal", "p1", 6f, 30));
		assertTrue(sdk.isSupportSingleStore());
		sdk.setPurchase(new IFSDKPurchase() {
			public boolean isSDKPurchaseInstalled(String platform) { return platform.equals("ALIPAY"); }
			public boolean startPurchaseRequest(String platform, String orderId, String name, String id, float amount, int value) {
				calls.add(platform + " " + orderId + " " + amount + " " + value);
				return true;
			}
			public boolean isSupportSingleStore() { return false; }
		});
		assertTrue(sdk.isSDKPurchaseInstalled("ALIPAY"));
		assertFalse(sdk.isSDKPurchaseInstalled("WECHAT"));
		assertTrue(sdk.startPurchaseRequest("ALIPAY", "o1", "crystal", "p1", 6f, 30));
		assertEquals(List.of("ALIPAY o1 6.0 30"), calls);
		assertFalse(sdk.isSupportSingleStore());
	}

	@Test
	public void promotionAndPublisherQueries() {
		assertNull(sdk.getPromotionImage());
		assertEquals(0f, sdk.getPromotionTime(), 0f);
		assertEquals(0, sdk.getPromotionImageRotation());
		assertFalse(sdk.willBeDistributed());
		sdk.setPrePromotion(new IFSDKPrePromotion() {
			public String getPromotionImage() { return "promo.png"; }
			public float getPromotionTime() { return 3.5f; }
			public int getPromotionImageRotation() { return 90; }
		});
		// The publisher is given as a lambda, so its interface has a single method.
		sdk.setPublisher(() -> true);
		assertEquals("promo.png", sdk.getPromotionImage());
		assertEquals(3.5f, sdk.getPromotionTime(), 0f);
		assertEquals(90, sdk.getPromotionImageRotation());
		assertTrue(sdk.willBeDistributed());
	}

	@Test
	public void uniPayPlatformsAndNotifyUrl() {
		assertFalse(sdk.isSupportUniPayPaltform("CHINA_UNICOM"));
		sdk.addUniPayPaltform("CHINA_UNICOM");
		// A new String instance still matches, so platforms are compared by value.
		assertTrue(sdk.isSupportUniPayPaltform(new String("CHINA_UNICOM")));
		assertFalse(sdk.isSupportUniPayPaltform("CHINA_TELECOM"));
		sdk.setChinaUnicomNotifyUrl("http://pay.example/unicom");
		assertEquals("http://pay.example/unicom", sdk.getChinaUnicomNotifyUrl());
	}

	@Test
	public void channelIdAndLcReachTheGame() {
		sdk.setChannelId("2200000001");
		sdk.setLc("lc7", "player1");
		assertEquals(List.of("SetChannelIdtoGame(2200000001)", "SetLCtoGame(lc7,player1)"), logs("GameNative"));
	}

	@Test
	public void updateUserPurchase() {
		// false with "150" logs IncreasedEnergy(150), and true with "150" logs
		// UpdateUserPurchaseFromGame(true). true with an empty string logs nothing.
		sdk.UpdateUserPurchase(false, "150");
		sdk.UpdateUserPurchase(true, "150");
		sdk.UpdateUserPurchase(true, "");
		assertEquals(List.of("IncreasedEnergy(150)", "UpdateUserPurchaseFromGame(true)"), logs("GameNative"));
	}
}
