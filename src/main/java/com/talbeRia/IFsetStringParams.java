/*
 * Contract for passing a channel ID string; SDKInterface has a method with the same signature.
 */
package com.talbeRia;

public interface IFsetStringParams {
	public void setChannelId(String channelId);	
}
