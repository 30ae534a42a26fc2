/*
 * Payment provider contract; SDKInterface forwards to it and falls back to false, or to true for
 * isSupportSingleStore, when no provider is registered.
 */
package com.talbeRia;

public interface IFSDKPurchase {
	public boolean isSDKPurchaseInstalled(String PaymentPlatform);
	public boolean startPurchaseRequest(String PaymentPlatform, String OrderID, String PurchaseName, String PurchaseID, float PurchaseAmount, int Value);
	public boolean isSupportSingleStore();
}
