/*
 * Single method that takes a wait flag, an order ID and a pay rate.
 */
package com.talbeRia;

public interface IFsendPurchaseToServer {
	public abstract void sendPurchaseToServer(boolean waitSCInfo, String strOrderID, String strPayRate);		
}
