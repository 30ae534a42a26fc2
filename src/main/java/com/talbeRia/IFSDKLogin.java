/*
 * Login provider contract; SDKInterface stores an implementation and forwards its login and logout
 * calls to it.
 */
package com.talbeRia;

public interface IFSDKLogin {
	public void setLc(String Lc, String Account);
	public abstract void sdkLogin();
	public abstract void sdkLogout();
	
}
