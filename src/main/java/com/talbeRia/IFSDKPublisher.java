/*
 * Single flag query that SDKInterface forwards, returning false when no implementation is set.
 */
package com.talbeRia;

public interface IFSDKPublisher
{
	public abstract boolean willBeDistributed();
}
