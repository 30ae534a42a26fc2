/*
 * Contract for sending a purchase request built from an order ID, a system order ID and a pay
 * rate.
 */
package com.talbeRia;

public interface IFRequestPurchase {
	public void sendRequestPurchase(String strOrderID, String strSysOrderId, String strPayRate);
}
