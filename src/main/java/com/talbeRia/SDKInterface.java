/*
 * Links the Java side to native game code and to pluggable SDK providers. Login, purchase,
 * pre-promotion and publisher providers are registered through setters into static fields. Later
 * queries forward to whichever provider is set, and fall back to fixed defaults (false, null, 0,
 * or true for single-store support) when none is set. Purchase results, channel IDs and account
 * data go to the game through native methods. The providers and the notify URL are static, so
 * every instance sees the same ones; only the platform-name list belongs to an instance.
 */
package com.talbeRia;

import android.util.Log;

import java.util.ArrayList;

public class SDKInterface {
	private final String LogTag = "SDKInterface";
	
	private static SDKInterface g_interface = null;
	private static IFSDKLogin g_Login = null;
	private static IFSDKPurchase g_Purchase = null;
	private static IFSDKPrePromotion g_PrePromotion = null;
	private static IFSDKPublisher g_Publisher = null;
	
	/**
	 * Raw list of platform names that addUniPayPaltform fills and isSupportUniPayPaltform
	 * searches; it stays null until the first add.
	 */
	private ArrayList mListUNIPlatform = null;

	//中国联通计费用到的异步通知地址
	private static String g_UNICOMNotifyUrl;
	
	/**
	 * Lazily creates the shared instance. The second null check inside the lock stops two threads
	 * that both passed the first check from each creating one.
	 */
	public static SDKInterface getInstance()
	{
		if(g_interface == null)
		{
			synchronized(SDKInterface.class)
			{
				if(g_interface == null)
				{
					g_interface = new SDKInterface();
				}
			}
		}
		return g_interface;
	}
	
	/**
	 * Routes a purchase result. A non-empty sNum goes to IncreasedEnergy only when bCancel is
	 * false, so a cancelled one is dropped. An empty sNum reports bCancel to native code instead.
	 * A null sNum takes the non-empty path, because "".equals(null) is false.
	 */
	public void UpdateUserPurchase(boolean bCancel, String sNum){
		if(!"".equals(sNum)) {
			if(!bCancel)
				getInstance().IncreasedEnergy(sNum);
		}else{
			getInstance().UpdateUserPurchaseFromGame(bCancel);
		}
	}
	
	private native void UpdateUserPurchaseFromGame(boolean bCancel);
	
	public void setChannelId(String ChannelID)
	{
		SetChannelIdtoGame(ChannelID);
	}
	
	public native void SetAccessFlag(boolean bFlag);
	private native void SetChannelIdtoGame(String ChannelId);
	public native void IncreasedEnergy(String sNum);
	
	/**
	 * Registering a login provider also sets the native access flag to true; login() and logout()
	 * do nothing until a provider has been set.
	 */
	public void setLogin(IFSDKLogin Login)
	{
		Log.d(LogTag, "setLogin successed");
		g_Login = Login;
		SetAccessFlag(true);
	}
	
	private native void SetLCtoGame(String strLc,String Account);
	public void setLc(String Lc,String Account)
	{
		Log.d(LogTag, "setLc lc:" + Lc + "account: " + Account);
		SetLCtoGame(Lc, Account);		
	}
	

	/**
	 * Static, so it can be called without an instance; it does nothing when no login provider is
	 * registered.
	 */
	public static void login()
	{
		if(g_Login != null)
		{
			g_Login.sdkLogin();
		}		
	}
	
	public static void logout()
	{
		if(g_Login != null)
		{
			g_Login.sdkLogout();
		}
	}

	
	public void setPurchase(IFSDKPurchase Purchase)
	{
		g_Purchase = Purchase;
		Log.d(LogTag, "setPurchase successed");
	}
	
	public native void sendCanUseSmsMM(boolean bCanUse);
	public native boolean getCanUseSmsMM();
	public native void sendCanUseSmsUNICOM(boolean bCanUse, int i);
	public native boolean getCanUseUNICOM();
	
	/**
	 * Queries the provider twice, once for the log line and once for the result; with no provider
	 * it returns false.
	 */
	public boolean isSDKPurchaseInstalled(String PaymentPlatform)
	{
		boolean sdkPurchaseInstalled = false;
		if (g_Purchase != null) {
			Log.d(LogTag, PaymentPlatform + " isSDKPurchaseInstalled return "
					+ g_Purchase.isSDKPurchaseInstalled(PaymentPlatform));

			sdkPurchaseInstalled = g_Purchase
					.isSDKPurchaseInstalled(PaymentPlatform);
		}
		return sdkPurchaseInstalled;
	}
	
	/**
	 * Returns false when no provider is registered. Otherwise it returns the provider's result,
	 * which is logged together with every argument.
	 */
	public boolean startPurchaseRequest(String PaymentPlatform, String OrderID, String PurchaseName, String PurchaseID, float PurchaseAmount, int Value)
	{	
		boolean activityFlag = false;
		
		if(g_Purchase != null)
		{
			activityFlag = g_Purchase.startPurchaseRequest(PaymentPlatform,OrderID, PurchaseName, PurchaseID, PurchaseAmount, Value);
			Log.d(LogTag, "startPurchaseRequest PaymentPlatform=" + PaymentPlatform + " OrderID=" + OrderID + " PurchaseName=" + PurchaseName + " PurchaseID=" + PurchaseID + " PurchaseAmount=" + PurchaseAmount + " Value=" + Value + " return=" + activityFlag);
		}
		
		return activityFlag;
	}
	
	/**
	 * Defaults to true when no purchase provider is set, unlike the other purchase queries, which
	 * default to false.
	 */
	public boolean isSupportSingleStore() {
		if (g_Purchase != null) {
			return g_Purchase.isSupportSingleStore();
		}
		return true;
	}
		
	public void setPrePromotion(IFSDKPrePromotion PrePromotion)
	{
		g_PrePromotion = PrePromotion;
		Log.d(LogTag, "setPrePromotion successed");
	}
	
	public String getPromotionImage()
	{
		if(g_PrePromotion != null)
			return g_PrePromotion.getPromotionImage();
		else
			return null;
	}
	
	public float getPromotionTime()
	{
		if(g_PrePromotion != null)
			return g_PrePromotion.getPromotionTime();
		else
			return 0;
	}
	
	public int getPromotionImageRotation()
	{
		if(g_PrePromotion != null)
			return g_PrePromotion.getPromotionImageRotation();
		else
			return 0;
	}
	
	public void setPublisher(IFSDKPublisher Publisher)
	{
		g_Publisher = Publisher;
		Log.d(LogTag, "setPublisher successed");
	}
	
	public boolean willBeDistributed()
	{
		if(g_Publisher != null)
			return g_Publisher.willBeDistributed();
		else
			return false;
	}
	
	/**
	 * Creates the list on first use. Duplicates are kept, so adding "X" twice stores it twice.
	 */
	public void addUniPayPaltform(final String strPlatform){
		if(mListUNIPlatform == null){
			mListUNIPlatform = new ArrayList();
		}
		mListUNIPlatform.add(strPlatform);
	}
	
	/**
	 * Linear scan that matches by reference or by equals, so a null argument matches only a stored
	 * null. Returns false if nothing was ever added.
	 */
	public boolean isSupportUniPayPaltform(String strPlatform){
		boolean bVal = false;
		if(mListUNIPlatform == null){
			return bVal;
		}
		for(Object obj : mListUNIPlatform){
			String item = (String) obj;
			if(strPlatform == item || (strPlatform != null && strPlatform.equals(item))){
				bVal = true;
				break;
			}
		}
		return bVal;
	}
	
	/**
	 * Static field, so one URL is shared by every caller; it is null until this is called.
	 */
	public void setChinaUnicomNotifyUrl(String strUrl){
		g_UNICOMNotifyUrl = strUrl;
	}
	
	public String getChinaUnicomNotifyUrl(){
		return g_UNICOMNotifyUrl;
	}
}
