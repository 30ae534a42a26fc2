/*
 * Answers two network questions for an activity, using the active network from
 * ConnectivityManager: whether it is connected, and whether it is Wi-Fi. With no active network,
 * both answers are false.
 */
package com.fensaria.gt365.state;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectState {

public ConnectState()
{
	
}

// The active network is connected
public boolean CheckNetwork(Activity activity)
{
	NetworkInfo info = getActiveNetwork(activity);
	return info != null && info.isConnected();
}

// The active network is Wi-Fi
public boolean CheckWifiNetwork(Activity activity)
{
	NetworkInfo info = getActiveNetwork(activity);
	// Only the type is checked, so a Wi-Fi network that has not finished connecting still counts.
	return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
}

private NetworkInfo getActiveNetwork(Activity activity)
{
	ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	return connManager.getActiveNetworkInfo();
}
}
