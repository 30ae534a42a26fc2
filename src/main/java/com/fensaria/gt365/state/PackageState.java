/*
 * Gives an Activity two package-level helpers: reading its own version name, and opening another
 * app by package name. If that app cannot be launched, the helper opens a web link instead. Every
 * call uses the PackageManager of the given Activity, and no state is kept between calls.
 */
package com.fensaria.gt365.state;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PackageState {
	private final String _TAG = "IGSCommon";
	
public PackageState()
{
	
}

    //Add for check Application Version=========
	public String GetVersion(Activity activity)
	{
		// Stays empty when the lookup throws, so callers get "" rather than an exception.
		String mVersion =  "" ;
		try { 
			PackageManager manager = activity.getPackageManager();
			// Flag 0 requests only basic package info, which is enough for versionName.
			PackageInfo info = manager.getPackageInfo( activity.getPackageName(), 0);  
			mVersion = info. versionName ; 
		} catch (PackageManager.NameNotFoundException e) {
		}
		return mVersion ;
	}

	//Add for Active App.===============
	// Launches the installed app; if that fails, opens linkUrl instead
	public void ActiveApp(Activity activity, String appName , String linkUrl )
	{
		try {
			Intent intent = new Intent();
		    PackageManager mPackageManager = activity.getPackageManager();
		    // Returns null when the package is not installed or has no launcher activity;
		    // addCategory then throws NullPointerException, which sends control to the link
		    // fallback.
		    intent = mPackageManager.getLaunchIntentForPackage(appName);
		    intent.addCategory(Intent.CATEGORY_LAUNCHER);
		    activity.startActivity(intent);
		} catch(Exception e) {
			try{ 
				// Any app that handles ACTION_VIEW for the URI may open it; a failure here is
				// swallowed, so the caller never learns whether anything started.
				Intent intent = new Intent(Intent. ACTION_VIEW ); 
			    intent.setData(Uri.parse(linkUrl)); 
			    activity.startActivity(intent);
				
			}catch(Exception ee){ 
			} 
		}
	}
}
