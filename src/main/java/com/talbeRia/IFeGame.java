/*
 * Contract for setting test and landscape flags and for paying by pay code, app ID and order
 * number, either directly or by SMS with an editable flag.
 */
package com.talbeRia;

public interface IFeGame {
	public void isTest(boolean isTest, boolean isLandscape);
	public void pay(String leasePayCode, int appID, String orderNumber);
	public void payBySms(String leasePayCode, int appID, boolean editable, String orderNumber);
}
