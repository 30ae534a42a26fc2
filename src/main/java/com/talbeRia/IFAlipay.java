/*
 * Contract to start an Alipay request for an order and report whether Alipay is installed.
 */
package com.talbeRia;

public interface IFAlipay {
	public void startAlipayRequest(final String orderId, final String purchaseName, final String purchaseId, final int purchaseAmount);
	public boolean isAlipayInstalled();
}
