/*
 * Tests how DeviceContent reads the SIM and the device. DeviceContent keeps the carrier it first
 * found for the whole process. So carrier() clears that memory after setting the SIM, as a newly
 * started game would; otherwise each lookup would return the first carrier. One test checks that
 * the kept carrier outlasts a SIM change.
 */
package com.fensaria.gt365.common;

import static com.fensaria.gt365.fish.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.fensaria.gt365.fish.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceContentTest {

	/** The carrier for that SIM, as a newly started game finds it. */
	private String carrier(MainActivity activity, String operator) {
		sim(operator);
		forgetCarrier();
		return DeviceContent.GetSimCardState(activity);
	}

	@Test
	public void simCardStateForEachCarrier() {
		MainActivity activity = start();
		// Each operator code maps to the carrier name beside it, spelt as the code spells it.
		// 31026 matches none and gives unknown, and no SIM gives noSimCard.
		for (String code : new String[] { "46000", "46002", "46007", "898600" })
			assertEquals("chinaMoblie", carrier(activity, code));
		for (String code : new String[] { "46001", "46006" })
			assertEquals("chinaUnicom", carrier(activity, code));
		for (String code : new String[] { "46003", "46005" })
			assertEquals("chinaTelecom", carrier(activity, code));
		assertEquals("unknown", carrier(activity, "31026"));
		assertEquals("noSimCard", carrier(activity, null));

		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// A SIM waiting for its PIN is neither ready nor absent. Its state reads error, its
		// operator reads empty, and the carrier check fails.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
		assertEquals("error", DeviceContent.GetSimCardState(activity));
		assertEquals("", new DeviceContent().GetSimCardOperator(activity));
		assertFalse(DeviceContent.CheckSimState(activity, "chinaUnicom"));
	}

	@Test
	public void aFoundCarrierIsKept() {
		MainActivity activity = start();
		assertEquals("chinaUnicom", carrier(activity, "46001"));
		assertEquals("46001", new DeviceContent().GetSimCardOperator(activity));
		// The SIM becomes 46000, yet the kept Unicom answer still holds, and the card still counts
		// for SMS.
		sim("46000");
		assertTrue(DeviceContent.CheckSimState(activity, "chinaUnicom"));
		assertTrue(DeviceContent.CheckSMSSimCard(activity));
	}

	@Test
	public void deviceReads() {
		MainActivity activity = start();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("中国移动");
		assertEquals("中国移动", DeviceContent.GetSimCardName(activity));
		assertNotNull(DeviceContent.GetMacAddress(activity));
		assertEquals("1.0", DeviceContent.GetVersion(activity));

		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// ActiveWifi turns Wi-Fi back on when it is off.
		wifi.setWifiEnabled(false);
		DeviceContent.ActiveWifi(activity);
		assertTrue(wifi.isWifiEnabled());

		// No app with that package is installed, so ActiveApp opens the link with a view intent.
		DeviceContent.ActiveApp(activity, "com.example.none", "http://game.example/get");
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://game.example/get", link.getDataString());
	}
}
