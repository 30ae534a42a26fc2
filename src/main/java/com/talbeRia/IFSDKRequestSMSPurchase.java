/*
 * Contract for sending an SMS purchase request with order IDs, pay rate, amount and billing index.
 */
package com.talbeRia;

public interface IFSDKRequestSMSPurchase {
	public abstract void sendSMSRequestPurchase(String strOrderID, String strSysOrderId, String strPayRate, float purchaseAmount, int billingIndex);
}
