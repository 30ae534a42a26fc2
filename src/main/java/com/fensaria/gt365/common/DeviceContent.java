/*
 * Static facade over four device-state helpers. Each method forwards its Activity to a SIM, Wi-Fi,
 * connectivity or package helper and returns that helper's result unchanged; the exception is
 * GetBuildSerial, which reads Build.SERIAL directly. The helpers are single static instances
 * created when the class loads, so every caller shares them and any state they hold.
 */
package com.fensaria.gt365.common;

import android.app.Activity;
import android.os.Build;

import com.fensaria.gt365.state.ConnectState;
import com.fensaria.gt365.state.PackageState;
import com.fensaria.gt365.state.SimState;
import com.fensaria.gt365.state.WifiState;

public class DeviceContent {

    private static  SimState mSimState = new SimState();
    private static WifiState mWifiState = new WifiState();
    private static ConnectState mConnectState = new ConnectState();
    private static PackageState mPackageState = new PackageState();


    /**
     * Unlike the other forwarders this is an instance method, so it needs a DeviceContent object,
     * but it still goes through the shared static SIM helper.
     */
    public String GetSimCardOperator(Activity context) {
        return mSimState.GetSimCardOperator(context);
    }

    public static String GetSimCardState(Activity context) {
        return mSimState.GetSimCardState(context);
    }

    public static String GetSimCardName(Activity context) {
        return mSimState.GetSimCardName(context);
    }

    public static boolean CheckSMSSimCard(Activity context) {
        return mSimState.CheckSMSSimCard(context);
    }

    /**
     * The expected state string is passed through untouched; how it is compared is up to the SIM
     * helper.
     */
    public static boolean CheckSimState(Activity context,String simState) {
        return mSimState.CheckSimState(context,simState);
    }


    public static String GetMacAddress(Activity context) {
        return mWifiState.GetMacAddress(context);
    }

    public static void ActiveWifi(Activity context) {
        mWifiState.ActiveWifi(context);
    }

    public static String GetBuildSerial() {
        return  Build.SERIAL;
    }


    public static boolean CheckNetwork(Activity context) {
        return mConnectState.CheckNetwork(context);
    }

    public static boolean CheckWifiNetwork(Activity context) {
        return mConnectState.CheckWifiNetwork(context);
    }

    public static String GetVersion(Activity context) {
         return mPackageState.GetVersion(context);
    }

    //**開Android內建程式
    public static void ActiveApp(Activity context,String packageName, String activeName){
        mPackageState.ActiveApp(context,packageName,activeName);
    }
}
