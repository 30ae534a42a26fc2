/*
 * Wraps WifiManager, taken from the application context, to read the Wi-Fi MAC address and to turn
 * Wi-Fi on if it is off.
 */
package com.fensaria.gt365.state;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiState {

private final String _TAG = "IGSCommon";

public WifiState()
{
	
}
	
public String GetMacAddress(Activity activity)
{
    WifiManager wifiMan = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	WifiInfo wifiInf = wifiMan.getConnectionInfo();
	return wifiInf.getMacAddress(); 
}

public void ActiveWifi(Activity activity)
{
	try {
		WifiManager wifiManager = (WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Only requests enabling when Wi-Fi is off; any exception, such as a missing permission,
		// is swallowed.
		if(!wifiManager.isWifiEnabled()){
		   wifiManager.setWifiEnabled(true);
		} 
	
	}catch(Exception e){ 
			 
	}
}
}
